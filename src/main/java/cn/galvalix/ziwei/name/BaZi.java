/*
 * Holds one birth chart of four pillars (year, month, day, hour), read from a JSON object, plus
 * the gender and two birthday strings, and turns it into display data. The JSON constructor fills
 * every chart field through optString, so a missing key gives an empty string. The birthdays are
 * filled only by the two setters. getAllXiShen flattens the chart into a 5-by-5 table for a grid.
 * getBaiZiFenXi builds the coloured header text from the birthdays, the gender and xiYongShen, so
 * the setters must run before it or the text shows "null".
 */
package cn.galvalix.ziwei.name;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class BaZi {
	/**
	 * Set only by the JSON constructor; an instance from the default constructor stays false and
	 * its header shows 女.
	 */
	private boolean isMale; // 是否男性

	//年
	private String nianZhu;
	private String nianShiShen;
	/**
	 * Holds the raw array text from JSON; getAllXiShen strips the brackets and quotes for display.
	 */
	private String nianCangGan;
	/**
	 * The field and its JSON key both use this spelling, unlike the other three pillars' na yin
	 * fields.
	 */
	private String nianNaYinWuWuXing;
	
	//月
	private String yueZhu;
	private String yueShiShen;
	private String yueCangGan;
	private String yueNaYinWuXing;
	
	//日
	private String riZhu;
	private String riShiShen;
	private String riCangGan;
	private String riNaYinWuXing;
	
	//时
	private String shiZhu;
	private String shiShiShen;
	private String shiCangGan;
	private String shiNaYinWuXing;

	/**
	 * These three are not part of the grid; they feed the getters and the header text.
	 */
	private String wuXingZhuLi;
	private String xiYongShen;
	private String baZiXingGe;
	
	/**
	 * Not in the JSON; null until setSolarBirthday is called.
	 */
	private String solarBirthday;// 出生日期
	private String luanBirthday;
	
	/**
	 * Leaves every string null, and getAllXiShen calls replace on the cang gan fields, so such an
	 * instance must not reach it.
	 */
	public BaZi() {
		
	}

	/**
	 * 根据json初始化类
	 * 已知性别
	 * @param json
	 * @param isMale
	 */
	public BaZi(JSONObject json, boolean isMale) {
		initWithJson(json);

		this.isMale = isMale;
	}
	
	/**
	 * 从json提取对应信息
	 * @param json
	 */
	private void initWithJson(JSONObject json) {
		
		//年
		nianZhu = json.optString("nianZhu");
		// optString gives an empty string rather than throwing when a key is absent, so a partial
		// JSON still builds a chart.
		nianShiShen = json.optString("nianShiShen");
		nianCangGan = json.optString("nianCangGan");
		nianNaYinWuWuXing = json.optString("nianNaYinWuWuXing");
		
		//月
		yueZhu = json.optString("yueZhu");
		yueShiShen = json.optString("yueShiShen");
		yueCangGan = json.optString("yueCangGan");
		yueNaYinWuXing = json.optString("yueNaYinWuXing");
		
		//日
		riZhu = json.optString("riZhu");
		riShiShen = json.optString("riShiShen");
		riCangGan = json.optString("riCangGan");
		riNaYinWuXing = json.optString("riNaYinWuXing");
		
		//时
		shiZhu = json.optString("shiZhu");
		shiShiShen = json.optString("shiShiShen");
		shiCangGan = json.optString("shiCangGan");
		shiNaYinWuXing = json.optString("shiNaYinWuXing");
	
		xiYongShen = json.optString("xiYongShen");
		baZiXingGe = json.optString("baZiXingGe");
		wuXingZhuLi = json.optString("wuXingZhuLi");
		
	}
	
	public boolean isMale() {
		return isMale;
	}
	
	public String getBaiZiXingGe() {
		// With an empty baZiXingGe the result is just the label line.
		return "八字性格分析:\n" + baZiXingGe;
	}
	
	public String getWuXingZhuLi() {
		return wuXingZhuLi;
	}
	
	public String getXiYongShen() {
		return xiYongShen;
	}
	
	/**
	 * Returns 25 cells in row-major order for a 5-column grid. The first row is a blank corner
	 * followed by the four pillar headings. Each later row starts with its label, followed by the
	 * year, month, day and hour values. JiaChiOne's adapter count is fixed to this size.
	 */
	public ArrayList<String> getAllXiShen() {
		ArrayList<String> arr = new ArrayList<String>();
		
		arr.add("");
		arr.add("年柱");
		arr.add("月柱");
		arr.add("日柱");
		arr.add("时柱");
		
		arr.add("十神");
		arr.add(nianShiShen);
		arr.add(yueShiShen);
		arr.add(riShiShen);
		arr.add(shiShiShen);
		
		arr.add("八字");
		arr.add(nianZhu);
		arr.add(yueZhu);
		arr.add(riZhu);
		arr.add(shiZhu);
		
		arr.add("藏干");
		// Commas become line breaks first and the brackets and quotes are then removed, so
		// ["A","B"] becomes "A", a newline, then "B", one stem per line in the cell.
		arr.add(nianCangGan.replace(",", "\n").replace("]", "").replace("[", "").replace("\"", ""));
		arr.add(yueCangGan.replace(",", "\n").replace("]", "").replace("[", "").replace("\"", ""));
		arr.add(riCangGan.replace(",", "\n").replace("]", "").replace("[", "").replace("\"", ""));
		arr.add(shiCangGan.replace(",", "\n").replace("]", "").replace("[", "").replace("\"", ""));
		
		arr.add("纳音");
		arr.add(nianNaYinWuWuXing);
		arr.add(yueNaYinWuXing);
		arr.add(riNaYinWuXing);
		arr.add(shiNaYinWuXing);
		
		return arr;
	}
	
	/**
	 * Must be set before getBaiZiFenXi, which concatenates it directly.
	 */
	public void setSolarBirthday(String solarBirthday) {
		this.solarBirthday = solarBirthday;
	}
	
	public void setLaunBirthday(String luanBirthday) {
		this.luanBirthday = luanBirthday;
	}
	
	/**
	 * 返回分析头部信息
	 * @return
	 */
	public SpannableStringBuilder getBaiZiFenXi() {
		Context ctx = MainApplication.getInstance();
		// Colours come from the application's resources, so no activity context is needed. Labels
		// use textColor and values use text_red_color.
		int textColor = ctx.getResources().getColor(R.color.textcolor);
		int textredColor = ctx.getResources().getColor(R.color.text_red_color);

	    SpannableStringBuilder builder = new SpannableStringBuilder();
	    
	    String strLuanBirthday = "阴历:";
	    // offset tracks where the next appended segment starts, so each span covers only that
	    // segment.
	    int offset = 0;
	    builder.append(strLuanBirthday);
	    // EXCLUSIVE_EXCLUSIVE keeps the span from spreading over text appended right after it.
	    builder.setSpan(new ForegroundColorSpan(textColor), 0, strLuanBirthday.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    offset += strLuanBirthday.length();
	    
	    // A null luanBirthday is concatenated as "null\n".
	    strLuanBirthday = luanBirthday + "\n";
	    builder.append(strLuanBirthday);
	    int end = offset + strLuanBirthday.length();
	    builder.setSpan(new ForegroundColorSpan(textredColor), offset, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        offset = end;
        
        strLuanBirthday = "阳历:";
	    builder.append(strLuanBirthday);
	    builder.setSpan(new ForegroundColorSpan(textColor), offset, offset+strLuanBirthday.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        offset += strLuanBirthday.length();
	    
	    strLuanBirthday = solarBirthday + "\n";
	    builder.append(strLuanBirthday);
	    end = offset + strLuanBirthday.length();
	    builder.setSpan(new ForegroundColorSpan(textredColor), offset, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        offset = end;
        
        strLuanBirthday = "性别:";
	    builder.append(strLuanBirthday);
	    builder.setSpan(new ForegroundColorSpan(textColor), offset, offset+strLuanBirthday.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // end still equals offset here, because offset was set to end just before, so this is
        // offset plus the label length.
        offset = end + strLuanBirthday.length();
        
        if (isMale) {
        	strLuanBirthday = "男";
		}else {
			strLuanBirthday = "女";
		}
	    
	    builder.append(strLuanBirthday);
	    end = offset + strLuanBirthday.length();
	    builder.setSpan(new ForegroundColorSpan(textredColor), offset, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        offset = end;
        
        strLuanBirthday = "\n喜用神:";
	    builder.append(strLuanBirthday);
	    builder.setSpan(new ForegroundColorSpan(textColor), offset, offset+strLuanBirthday.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // As with the gender label, end equals offset at this point, so the value span starts
        // right after "\n喜用神:".
        offset = end + strLuanBirthday.length();
		
        // The element is repeated inside the hint. For example, 木 gives "木（使用五行属木的字会更好）\n".
        strLuanBirthday = xiYongShen + "（使用五行属" + xiYongShen +"的字会更好）\n";
	    builder.append(strLuanBirthday);
	    end = offset + strLuanBirthday.length();
	    // This is the last segment, so offset is not advanced.
	    builder.setSpan(new ForegroundColorSpan(textredColor), offset, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	    return builder;
	}
}
