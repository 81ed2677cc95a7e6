/*
 * Holds one person's chart data as strings and turns it into styled text and table cells for
 * display. A constructor parses the chart from JSON in one of three layouts: a wrapper whose baZi
 * entry holds a nested object, a flat object, or an object whose per-pillar details sit in a
 * sub-object while the four pillars arrive as one dash-separated string. Each layout also fills
 * two parallel arrays for the luck periods: the years in one, and the stem-branch pairs split onto
 * two lines in the other. The builder methods then read these fields to produce spanned text or
 * grid cells; getZiWeiInfo also rewrites geJu. JSON errors are caught and printed, and any field
 * not yet assigned at that point stays null.
 */
package cn.galvalix.ziwei.userinfo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bazi.BaZiActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields start null. Fields read with optString become empty strings rather than null when their
 * key is missing, as long as the enclosing parse succeeded.
 */
public class UserBaZi {

	private String zhuXing;//主星
	private String geJu;//格局
	private String riYuan;//日元
	/**
	 * Set only by the first constructor and setShenRuo; the other constructors leave it null.
	 */
	private String shenRuo;//身弱
	/**
	 * Every constructor reads this from the outer object, never from the nested baZi.
	 */
	private String xiYongShen;
	/**
	 * Nested chart object parsed from the baZi entry. It is set only by the first constructor or
	 * by setBaZi, and getValue reads it.
	 */
	private JSONObject baZi;
	private String taiYuan;//胎元
	private String mingGong;//命宫

	private String riKong;//日空
	private String daYunBeginYear;//大运初始年数
	private String jiSe;
	private String jiShu;
	private String jiWei;
	private String nianCangGan;
	private String nianNaYinWuWuXing;
	private String nianShiShen;
	private String nianZhu;

	private String yueCangGan;
	private String yueNaYinWuXing;
	private String yueShiShen;
	private String yueZhu;

	private String riCangGan;
	private String riNaYinWuXing;
	private String riShiShen;
	private String riZhu;

	private String shiCangGan;
	private String shiNaYinWuXing;
	private String shiShiShen;
	private String shiZhu;
	private String baZiXingGe;

	/**
	 * Parallel to daYunBaZi: entry i is the start year of luck period i, taken from year or
	 * setYear.
	 */
	private String[] daYunYears;
	/**
	 * Entry i is the stem-branch pair of period i with a newline inserted between its two
	 * characters.
	 */
	private String[] daYunBaZi;
	
	/**
	 * Reads the summary fields with an empty-string default, then parses the baZi entry, which may
	 * be a JSON object or text holding one. If the key is missing, optString gives an empty string
	 * and the parse throws, so baZi and every detail field stay null.
	 */
	public UserBaZi(JSONObject baziInfo){
		zhuXing = baziInfo.optString("zhuXing", "");
		geJu = baziInfo.optString("geJu", "");
		riYuan = baziInfo.optString("riYuan", "");
		shenRuo = baziInfo.optString("shenRuo", "");
		xiYongShen = baziInfo.optString("xiYongShen", "");
		try {
			String baziStr = baziInfo.optString("baZi");
			// baZi must be assigned before initBaZi runs, because getValue reads this field rather
			// than the parameter.
			baZi = new JSONObject(baziStr);
			if(baZi != null){
				initBaZi(baZi);
			}
		} catch (JSONException e) {
			// A parse failure is only printed; construction still completes with the summary
			// fields set and the rest null.
			e.printStackTrace();
		}
	}

	/**
	 * mode为1时读取daYun，否则读取daYunPeriod
	 * @param json
	 * @param mode
	 */
	public UserBaZi(String json, int mode){
		// Flat layout: every field sits at the top level and is read with optString, which gives
		// an empty string for a missing key. If json itself does not parse, nothing is assigned.
		// Entries from daYun use the year and ganZhi keys, and entries from daYunPeriod use
		// setYear and setGanZhi.
		try {
			JSONObject obj = new JSONObject(json);
			baZiXingGe = obj.optString("baZiXingGe");
			daYunBeginYear = obj.optString("daYunBeginYear");
			jiSe = obj.optString("jiSe");
			jiShu = obj.optString("jiShu");
			jiWei = obj.optString("jiWei");
			mingGong = obj.optString("mingGong");
			nianCangGan = obj.optString("nianCangGan");
			nianNaYinWuWuXing = obj.optString("nianNaYinWuWuXing");
			nianShiShen = obj.optString("nianShiShen");
			riCangGan = obj.optString("riCangGan");
			riNaYinWuXing = obj.optString("riNaYinWuXing");
			riShiShen = obj.optString("riShiShen");
			shiCangGan = obj.optString("shiCangGan");
			shiNaYinWuXing = obj.optString("shiNaYinWuXing");
			shiShiShen = obj.optString("shiShiShen");
			yueCangGan = obj.optString("yueCangGan");
			yueNaYinWuXing = obj.optString("yueNaYinWuXing");
			yueShiShen = obj.optString("yueShiShen");
			nianZhu = obj.optString("nianZhu");
			yueZhu = obj.optString("yueZhu");
			riZhu = obj.optString("riZhu");
			shiZhu = obj.optString("shiZhu");
			riKong = obj.optString("riKong");
			taiYuan = obj.optString("taiYuan");
			xiYongShen = obj.optString("xiYongShen");
			// optString gives JSON text whether the value is stored as an array or as a string
			// holding one. A missing key gives an empty string, which fails to parse in the inner
			// catch and leaves both luck-period arrays null while keeping every field assigned
			// above.
			String daYunStr = mode==1?obj.optString("daYun"):obj.optString("daYunPeriod");
			try {
				JSONArray daYunArr = new JSONArray(daYunStr);
				int daYunSize = daYunArr.length();
				daYunYears = new String[daYunSize];
				daYunBaZi = new String[daYunSize];
				// Both arrays are sized from the same length, so index i in each refers to the
				// same period.
				for(int i=0;i<daYunSize;i++){
					JSONObject tempObj = daYunArr.getJSONObject(i);
					String tempBazi;
					if(mode==1){
						daYunYears[i] = tempObj.optString("year");
						tempBazi = tempObj.optString("ganZhi");
					}else{
						daYunYears[i] = tempObj.optString("setYear");
						tempBazi = tempObj.optString("setGanZhi");
					}
					// Each pair must have at least two characters, and characters past the second
					// are dropped. A shorter value throws StringIndexOutOfBoundsException, which
					// neither catch handles. For example, XY becomes X, newline, Y, so the pair
					// can stack in a narrow cell.
					daYunBaZi[i] = tempBazi.substring(0, 1)+"\n"+tempBazi.substring(1, 2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 四柱由第三个参数按"-"分隔给出
	 * @param json
	 * @param mode
	 * @param zhuXing
	 */
	public UserBaZi(String json, int mode, String zhuXing){
		// Same flow as the flat constructor, except that the CangGan, ShiShen and NaYin values
		// come from the shiShenAndCangGanAndNaYIn sub-object under shorter keys such as nianNaYin.
		// The zhuXing parameter shadows the field, so the zhuXing field is left unset here.
		try {
			JSONObject obj = new JSONObject(json);
			baZiXingGe = obj.optString("baZiXingGe");
			daYunBeginYear = obj.optString("daYunBeginYear");
			jiSe = obj.optString("jiSe");
			jiShu = obj.optString("jiShu");
			jiWei = obj.optString("jiWei");
			mingGong = obj.optString("mingGong");
			// The sub-object must be present. optJSONObject returns null for a missing or
			// non-object key, and the next line would then throw NullPointerException, which no
			// catch here handles.
			JSONObject siZhuInfo = obj.optJSONObject("shiShenAndCangGanAndNaYIn");
			nianCangGan = siZhuInfo.optString("nianCangGan");
			nianNaYinWuWuXing = siZhuInfo.optString("nianNaYin");
			nianShiShen = siZhuInfo.optString("nianShiShen");
			riCangGan = siZhuInfo.optString("riCangGan");
			riNaYinWuXing = siZhuInfo.optString("riNaYin");
			riShiShen = siZhuInfo.optString("riShiShen");
			shiCangGan = siZhuInfo.optString("shiCangGan");
			shiNaYinWuXing = siZhuInfo.optString("shiNaYin");
			shiShiShen = siZhuInfo.optString("shiShiShen");
			yueCangGan = siZhuInfo.optString("yueCangGan");
			yueNaYinWuXing = siZhuInfo.optString("yueNaYin");
			yueShiShen = siZhuInfo.optString("yueShiShen");
			// The string must split into at least four parts, in the order nianZhu, yueZhu, riZhu,
			// shiZhu. For example, A-B-C-D gives nianZhu A through shiZhu D. Extra parts are
			// ignored, and fewer than four throws ArrayIndexOutOfBoundsException.
			String[] siZhuStr = zhuXing.split("-");
			nianZhu = siZhuStr[0];
			yueZhu = siZhuStr[1];
			riZhu = siZhuStr[2];
			shiZhu = siZhuStr[3];
			riKong = obj.optString("riKong");
			taiYuan = obj.optString("taiYuan");
			xiYongShen = obj.optString("xiYongShen");
			// Luck periods are read exactly as in the flat constructor, with the same
			// two-character rule for each pair.
			String daYunStr = mode==1?obj.optString("daYun"):obj.optString("daYunPeriod");
			try {
				JSONArray daYunArr = new JSONArray(daYunStr);
				int daYunSize = daYunArr.length();
				daYunYears = new String[daYunSize];
				daYunBaZi = new String[daYunSize];
				for(int i=0;i<daYunSize;i++){
					JSONObject tempObj = daYunArr.getJSONObject(i);
					String tempBazi;
					if(mode==1){
						daYunYears[i] = tempObj.optString("year");
						tempBazi = tempObj.optString("ganZhi");
					}else{
						daYunYears[i] = tempObj.optString("setYear");
						tempBazi = tempObj.optString("setGanZhi");
					}
					daYunBaZi[i] = tempBazi.substring(0, 1)+"\n"+tempBazi.substring(1, 2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills the detail fields from the nested object through getValue, so a missing key yields an
	 * empty string rather than null. riYuan, xiYongShen and shenRuo are not touched and keep the
	 * values read from the outer object. Luck periods here always use the daYun, year and ganZhi
	 * keys, like mode 1 in the other constructors.
	 */
	private void initBaZi(JSONObject obj){
		taiYuan = getValue("taiYuan");
		mingGong = getValue("mingGong");
		riKong = getValue("riKong");
		daYunBeginYear = getValue("daYunBeginYear");
		jiSe = getValue("jiSe");
		jiShu = getValue("jiShu");
		jiWei = getValue("jiWei");
		nianCangGan = getValue("nianCangGan");
		nianNaYinWuWuXing = getValue("nianNaYinWuWuXing");
		nianShiShen = getValue("nianShiShen");
		nianZhu = getValue("nianZhu");
		yueCangGan = getValue("yueCangGan");
		yueNaYinWuXing = getValue("yueNaYinWuXing");
		yueShiShen = getValue("yueShiShen");
		yueZhu = getValue("yueZhu");
		riCangGan = getValue("riCangGan");
		riNaYinWuXing = getValue("riNaYinWuXing");
		riShiShen = getValue("riShiShen");
		riZhu = getValue("riZhu");
		shiCangGan = getValue("shiCangGan");
		shiNaYinWuXing = getValue("shiNaYinWuXing");
		shiShiShen = getValue("shiShiShen");
		shiZhu = getValue("shiZhu");
		baZiXingGe = getValue("baZiXingGe");
		// Reads from the parameter, which is the same object as baZi when the first constructor
		// calls this.
		String daYunStr = obj.optString("daYun");
		try {
			JSONArray daYunArr = new JSONArray(daYunStr);
			int daYunSize = daYunArr.length();
			daYunYears = new String[daYunSize];
			daYunBaZi = new String[daYunSize];
			for(int i=0;i<daYunSize;i++){
				JSONObject tempObj = daYunArr.getJSONObject(i);
				daYunYears[i] = tempObj.optString("year");
				String tempBazi = tempObj.optString("ganZhi");
				// Same rule as in the other constructors: XY becomes X, newline, Y, and a value
				// shorter than two characters throws.
				daYunBaZi[i] = tempBazi.substring(0, 1)+"\n"+tempBazi.substring(1, 2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks the key up in the baZi field, not in any argument, with an empty-string default; baZi
	 * must be non-null before this is called.
	 */
	private String getValue(String key){
		return baZi.optString(key,"");
	}
	/**
	 * Returns the internal array itself, so a caller's changes show up in this object. It is null
	 * if the luck periods were never parsed.
	 */
	public String[] getDaYunBaZi() {
		return daYunBaZi;
	}
	public String[] getDaYunYears() {
		return daYunYears;
	}

	/**
	 * Builds two labelled lines and colours only the labels with _RedTextColor. The geJu field
	 * itself is overwritten with brackets and double quotes removed, so array text such as
	 * ["A","B"] becomes A,B, and getGeJu returns that form from then on.
	 */
	public SpannableStringBuilder getZiWeiInfo(){
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append("主星:");
		int index = sb.length();
		sb.append(zhuXing+"\n");
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		geJu = geJu.replace("[", "").replace("]", "").replace("\"", "");
		// The section is added only when more than one character remains, so an empty array text
		// [] or a single-character geJu adds nothing.
		if(geJu.length()>1){
			int start = sb.length();
			sb.append("格局:");
			int end = sb.length();
			sb.append(geJu);
			sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return sb;
	}
	
	/**
	 * Same style as getZiWeiInfo: both labels are red, and the riYuan and xiYongShen values use
	 * the default colour. The second span is set before xiYongShen is appended, using the saved
	 * end, so it covers only the label.
	 */
	public SpannableStringBuilder getBaZiInfo(){
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append("日元:");
		int index = sb.length();
		sb.append(riYuan+"\n");
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		int start = sb.length(); 
		sb.append("喜用:");
		int end = sb.length();
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		sb.append(xiYongShen);
		return sb;
	}

	/**
	 * Builds the analysis block: a title sized by the wo_bazi_size dimension, then rows of
	 * label-value pairs. Each label gets _BlankTextColor and each value gets _RedTextColor. index,
	 * start and end are reused for every pair: index marks where the label begins, start where the
	 * value begins and end where it stops. Both spans of a pair are set from these offsets after
	 * the value is appended.
	 */
	public SpannableStringBuilder getBaiZiDetailInfo(){
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append("八字分析:"+"\n\n");
		int mSize = sb.length();
		sb.setSpan(new AbsoluteSizeSpan(MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.wo_bazi_size)), 0, mSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.append("阴历：");
		int start = sb.length();
		// Reads the static BaZiActivity._Birthday, which must be set before this runs. Dashes are
		// removed, so a-b-c is shown as abc followed by 时 and a blank line.
		sb.append(BaZiActivity._Birthday.replace("-", "")+"时\n\n");
		int end = sb.length();
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		int index = end;
		sb.append("胎元：");
		start = sb.length();
		sb.append(taiYuan);
		end = sb.length();
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._BlankTextColor), index, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.append("  命宫：");
		// The next label was appended just before this, but the span uses the end saved right
		// after taiYuan, so it covers only the value.
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		index = end;
		start = sb.length();
		sb.append(mingGong);
		end = sb.length();
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._BlankTextColor), index, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		index = end;
		sb.append("  日空：");
		start = sb.length();
		sb.append(riKong+"\n");
		end = sb.length();
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._BlankTextColor), index, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		index = end;
		sb.append("起大运：");
		start = sb.length();
		// daYunBeginYear is embedded in a sentence; with 3 the value reads 出生后第3年起大运 followed by a
		// blank line.
		sb.append("出生后第"+daYunBeginYear+"年起大运\n\n");
		end = sb.length();
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._BlankTextColor), index, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		index = end;
		sb.append("喜用神：");
		start = sb.length();
		sb.append(xiYongShen);
		end = sb.length();
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._BlankTextColor), index, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		index = end;
		sb.append("  日元：");
		start = sb.length();
		sb.append(riYuan);
		end = sb.length();
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._BlankTextColor), index, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		index = end;
		// The leading newline starts a new row, and the label span from index includes it.
		sb.append("\n吉数：");
		start = sb.length();
		sb.append(jiShu);
		end = sb.length();
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._BlankTextColor), index, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		index = end;
		sb.append("  吉位：");
		start = sb.length();
		sb.append(jiWei);
		end = sb.length();
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._BlankTextColor), index, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		index = end;
		sb.append("  吉色：");
		start = sb.length();
		sb.append(jiSe);
		end = sb.length();
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._BlankTextColor), index, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return sb;
	}

	/**
	 * A title followed by the raw baZiXingGe text, with no spans.
	 */
	public SpannableStringBuilder getBaZiResolve(){
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append("八字性格分析:"+"\n\n");
		sb.append(baZiXingGe);
		return sb;
	}

	/**
	 * 按表格顺序返回内容：表头行，然后十神、八字、藏干、纳音各一行，
	 * 每行首项为行标题，其后依次为年、月、日、时柱
	 * @return
	 */
	public ArrayList<String> getAllXiShen(){
		// Always returns 25 strings forming a 5 by 5 grid in row-major order, so item r*5+c is row
		// r, column c. Item 0 is the empty corner cell, items 1 to 4 are the column headers, and
		// items 5, 10, 15 and 20 are the row titles.
		ArrayList<String> items = new ArrayList<String>();
		items.add("");
		items.add("年柱");
		items.add("月柱");
		items.add("日柱");
		items.add("时柱");
		items.add("十神");
		items.add(nianShiShen);
		items.add(yueShiShen);
		items.add(riShiShen);
		items.add(shiShiShen);
		items.add("八字");
		items.add(nianZhu);
		items.add(yueZhu);
		items.add(riZhu);
		items.add(shiZhu);
		items.add("藏干");
		// CangGan values arrive as JSON array text. Commas become newlines before brackets and
		// quotes are removed, so ["A","B"] becomes A, newline, B for a stacked cell. A comma
		// inside a quoted item would also become a newline. Each CangGan field must be non-null
		// here, which holds once its constructor has reached it.
		items.add(nianCangGan.replace(",", "\n").replace("]", "").replace("[", "").replace("\"", ""));
		items.add(yueCangGan.replace(",", "\n").replace("]", "").replace("[", "").replace("\"", ""));
		items.add(riCangGan.replace(",", "\n").replace("]", "").replace("[", "").replace("\"", ""));
		items.add(shiCangGan.replace(",", "\n").replace("]", "").replace("[", "").replace("\"", ""));
		items.add("纳音");
		items.add(nianNaYinWuWuXing);
		items.add(yueNaYinWuXing);
		items.add(riNaYinWuXing);
		items.add(shiNaYinWuXing);
		return items;
	}

	public String getBaZiXingGe() {
		return baZiXingGe;
	}
	
	/**
	 * A bold label followed by the start sentence, all in the fixed colour #333333. With
	 * daYunBeginYear 5 the text is 起大运:  出生后第5年起大运.
	 */
	public SpannableStringBuilder getReportBaZi(){
		SpannableStringBuilder sb = new SpannableStringBuilder();
		int start = sb.length();
		sb.append("起大运:  ");
		int end = sb.length();
		sb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.append("出生后第"+daYunBeginYear+"年起大运");
		ForegroundColorSpan fs = new ForegroundColorSpan(Color.parseColor("#333333"));
		sb.setSpan(fs, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sb;
	}
	
	/**
	 * One line: a bold 四柱八字: label, the four pillars separated by single spaces, then a bold 日元:
	 * label and riYuan. The colour span is added last over the whole text, so it also covers both
	 * bold labels.
	 */
	public SpannableStringBuilder getSiZhuBaZi(){
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append("四柱八字:");
		sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.append(nianZhu+" "+yueZhu+" "+riZhu+" "+shiZhu);
		int end = sb.length();
		sb.append("  日元:");
		// end was saved before the label was appended, so the bold span covers only the label and
		// not the pillars before it.
		sb.setSpan(new StyleSpan(Typeface.BOLD), end, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.append(riYuan);
		ForegroundColorSpan fs = new ForegroundColorSpan(Color.parseColor("#333333"));
		sb.setSpan(fs, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sb;
	}

	public String getZhuXing() {
		return zhuXing;
	}

	public void setZhuXing(String zhuXing) {
		this.zhuXing = zhuXing;
	}

	/**
	 * Returns the stripped form once getZiWeiInfo has run.
	 */
	public String getGeJu() {
		return geJu;
	}

	public void setGeJu(String geJu) {
		this.geJu = geJu;
	}

	public String getRiYuan() {
		return riYuan;
	}

	public void setRiYuan(String riYuan) {
		this.riYuan = riYuan;
	}

	public String getShenRuo() {
		return shenRuo;
	}

	public void setShenRuo(String shenRuo) {
		this.shenRuo = shenRuo;
	}

	public String getXiYongShen() {
		return xiYongShen;
	}

	public void setXiYongShen(String xiYongShen) {
		this.xiYongShen = xiYongShen;
	}

	public JSONObject getBaZi() {
		return baZi;
	}

	/**
	 * Replaces only the stored object; initBaZi is not rerun, so the detail fields keep the values
	 * from construction.
	 */
	public void setBaZi(JSONObject baZi) {
		this.baZi = baZi;
	}

	public String getTaiYuan() {
		return taiYuan;
	}

	public void setTaiYuan(String taiYuan) {
		this.taiYuan = taiYuan;
	}

	public String getMingGong() {
		return mingGong;
	}

	public void setMingGong(String mingGong) {
		this.mingGong = mingGong;
	}

	public String getRiKong() {
		return riKong;
	}

	public void setRiKong(String riKong) {
		this.riKong = riKong;
	}

	public String getDaYunBeginYear() {
		return daYunBeginYear;
	}

	public void setDaYunBeginYear(String daYunBeginYear) {
		this.daYunBeginYear = daYunBeginYear;
	}

	public String getJiSe() {
		return jiSe;
	}

	public void setJiSe(String jiSe) {
		this.jiSe = jiSe;
	}

	public String getJiShu() {
		return jiShu;
	}

	public void setJiShu(String jiShu) {
		this.jiShu = jiShu;
	}

	public String getJiWei() {
		return jiWei;
	}

	public void setJiWei(String jiWei) {
		this.jiWei = jiWei;
	}

	public String getNianCangGan() {
		return nianCangGan;
	}

	public void setNianCangGan(String nianCangGan) {
		this.nianCangGan = nianCangGan;
	}

	public String getNianNaYinWuWuXing() {
		return nianNaYinWuWuXing;
	}

	public void setNianNaYinWuWuXing(String nianNaYinWuWuXing) {
		this.nianNaYinWuWuXing = nianNaYinWuWuXing;
	}

	public String getNianShiShen() {
		return nianShiShen;
	}

	public void setNianShiShen(String nianShiShen) {
		this.nianShiShen = nianShiShen;
	}

	public String getNianZhu() {
		return nianZhu;
	}

	public void setNianZhu(String nianZhu) {
		this.nianZhu = nianZhu;
	}

	public String getYueCangGan() {
		return yueCangGan;
	}

	public void setYueCangGan(String yueCangGan) {
		this.yueCangGan = yueCangGan;
	}

	public String getYueNaYinWuXing() {
		return yueNaYinWuXing;
	}

	public void setYueNaYinWuXing(String yueNaYinWuXing) {
		this.yueNaYinWuXing = yueNaYinWuXing;
	}

	public String getYueShiShen() {
		return yueShiShen;
	}

	public void setYueShiShen(String yueShiShen) {
		this.yueShiShen = yueShiShen;
	}

	public String getYueZhu() {
		return yueZhu;
	}

	public void setYueZhu(String yueZhu) {
		this.yueZhu = yueZhu;
	}

	public String getRiCangGan() {
		return riCangGan;
	}

	public void setRiCangGan(String riCangGan) {
		this.riCangGan = riCangGan;
	}

	public String getRiNaYinWuXing() {
		return riNaYinWuXing;
	}

	public void setRiNaYinWuXing(String riNaYinWuXing) {
		this.riNaYinWuXing = riNaYinWuXing;
	}

	public String getRiShiShen() {
		return riShiShen;
	}

	public void setRiShiShen(String riShiShen) {
		this.riShiShen = riShiShen;
	}

	public String getRiZhu() {
		return riZhu;
	}

	public void setRiZhu(String riZhu) {
		this.riZhu = riZhu;
	}

	public String getShiCangGan() {
		return shiCangGan;
	}

	public void setShiCangGan(String shiCangGan) {
		this.shiCangGan = shiCangGan;
	}

	public String getShiNaYinWuXing() {
		return shiNaYinWuXing;
	}

	public void setShiNaYinWuXing(String shiNaYinWuXing) {
		this.shiNaYinWuXing = shiNaYinWuXing;
	}

	public String getShiShiShen() {
		return shiShiShen;
	}

	public void setShiShiShen(String shiShiShen) {
		this.shiShiShen = shiShiShen;
	}

	public String getShiZhu() {
		return shiZhu;
	}

	public void setShiZhu(String shiZhu) {
		this.shiZhu = shiZhu;
	}

	public void setBaZiXingGe(String baZiXingGe) {
		this.baZiXingGe = baZiXingGe;
	}

	/**
	 * The constructors keep this array and daYunBaZi the same length, with matching indexes; these
	 * setters do not check that.
	 */
	public void setDaYunYears(String[] daYunYears) {
		this.daYunYears = daYunYears;
	}

	public void setDaYunBaZi(String[] daYunBaZi) {
		this.daYunBaZi = daYunBaZi;
	}
}
