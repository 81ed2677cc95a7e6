/*
 * Fills a report screen from one JSON object. The entry points setXianTianData,
 * setXianTianDataDetail and setXianTianZongYun read the same four arrays ("xianTianGongWeiYunShi",
 * "positiveEnergy", "energyIndex", "zhuXing") and push them into a power grid, one styled
 * spannable text, two flow layouts of tags and animated gauges, and a comic-strip layout. They
 * differ only in how the bazi section is built and in whether the image at xiantian_jinnang is
 * loaded or hidden. setMineData must be called before a fill, because the "您"/"TA" wording is
 * chosen while the text is built. Only initBaZi stores the UserBaZi that showBaZi later draws, so
 * showBaZi does nothing until a detail fill has run.
 */
package cn.galvalix.ziwei.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bazi.SanCaiWuGeFragment;
import cn.galvalix.ziwei.name.NameActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.ui.BaZiDaYunView;
import cn.galvalix.ziwei.userinfo.UserBaZi;

import com.ant.liao.GifView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportXianTianLayout {
	private Activity mActivity ;
	private View mView ;
	private GridPowerCircleLayout mGridPowerCircleLayout ;
	/**
	 * Read only while text is being built, so changing it after a fill leaves the shown wording
	 * unchanged until the next fill.
	 */
	private boolean isMineData = true ;
	/**
	 * Assigned only in initBaZi and stays null until then; showBaZi uses that null to skip
	 * drawing.
	 */
	private UserBaZi mUserBaZi = null ;
	/**
	 * Pixel dimension read once per instance; every heading span truncates it to an int for
	 * AbsoluteSizeSpan.
	 */
	final float titleSize = MainApplication.getInstance().getResources().getDimension(R.dimen.rp_title) ;
	/**
	 * The grid wrapper is created once here and reused by every later fill, so the view must
	 * already contain R.id.grid.
	 */
	public ReportXianTianLayout(Activity activity , View view){
		mActivity = activity ;
		mView = view ;
		mGridPowerCircleLayout = new GridPowerCircleLayout((GridView)mView.findViewById(R.id.grid)) ;
	}
	public void setMineData(boolean isMineData){
		this.isMineData = isMineData ;
	}
	
	/**
	 * The "xianTianYunShi" key must be present, since its object is passed on and dereferenced
	 * without a check.
	 */
	public void setXianTianData(JSONObject data) {
		JSONObject xiantian = data.optJSONObject("xianTianYunShi") ;
		setXianTianDataDetail(xiantian);
	}
	
	/**
	 * Every helper called here calls length() on its array, so each of these keys must exist in
	 * the object; only "yinYuanJinNang" may be missing, in which case optString yields an empty
	 * URL for ImageLoader.
	 */
	public void setXianTianDataDetail(JSONObject object){
		JSONArray powerArray = object.optJSONArray("xianTianGongWeiYunShi");
		setXianTianPower(powerArray);
		setContent(powerArray);
		JSONArray positiveencery = object.optJSONArray("positiveEnergy") ;
		initPositiveEnergy(positiveencery);
		
		JSONArray zhiJuArray = object.optJSONArray("energyIndex");
		initZhiShu(zhiJuArray);
		
		JSONArray zhuXingArray = object.optJSONArray("zhuXing");
		initZhuXin(zhuXingArray);
		initBaZi(object);
		initQiMingJieMing();
		setPowerTitle();
		
		ImageView jiuming = (ImageView) mView.findViewById(R.id.xiantian_jinnang) ;
		String url = object.optString("yinYuanJinNang") ;
		ImageLoader.getInstance().displayImage(url, jiuming);
		jiuming.setOnClickListener(onClickListener);
	}
	
	/**
	 * Same sequence as setXianTianDataDetail except for two steps: the bazi text comes from
	 * initMingZiBaZi, which does not store mUserBaZi, and the jinnang image is hidden instead of
	 * loaded.
	 */
	public void setXianTianZongYun(JSONObject data){
		JSONArray powerArray = data.optJSONArray("xianTianGongWeiYunShi");
		setXianTianPower(powerArray);
		setContent(powerArray);
		JSONArray positiveencery = data.optJSONArray("positiveEnergy") ;
		initPositiveEnergy(positiveencery);
		
		JSONArray zhiJuArray = data.optJSONArray("energyIndex");
		initZhiShu(zhiJuArray);
		
		JSONArray zhuXingArray = data.optJSONArray("zhuXing");
		initZhuXin(zhuXingArray);
		initMingZiBaZi(data);
		initQiMingJieMing();
		setPowerTitle();
		
		ImageView jiuming = (ImageView) mView.findViewById(R.id.xiantian_jinnang) ;
		jiuming.setVisibility(View.GONE);
	}
	
	private void setPowerTitle(){
		((TextView)mView.findViewById(R.id.xiantian_power_str)).setText(isMineData?"您的正能量为:":"TA的正能量为:");
		((TextView)mView.findViewById(R.id.xiantian_zhishu_str)).setText(isMineData?"您的能量指数:":"TA的能量指数:");
	}
	
	/**
	 * Builds three index-aligned lists, one entry per palace, and hands them to the grid together.
	 * "energy" defaults to 0 when absent. "gongWeiForeColor" must be a string that
	 * Color.parseColor accepts, such as "#RRGGBB"; otherwise parseColor throws.
	 */
	private void setXianTianPower(JSONArray powerArray){
		ArrayList<String> gongweistr = new ArrayList<String>() ;
        ArrayList<Integer> gongweistrcolor = new ArrayList<Integer>() ;
        ArrayList<Integer> power = new ArrayList<Integer>() ;
        int len = powerArray.length() ;
        for(int i = 0 ;i < len;i++){
        	JSONObject one = powerArray.optJSONObject(i);
        	gongweistr.add(one.optString("gongWei"));
            int color = Color.parseColor(one.optString("gongWeiForeColor"));
            gongweistrcolor.add(color);
            power.add(one.optInt("energy"));
        }
        mGridPowerCircleLayout.setTitleAndPower(power, gongweistr, gongweistrcolor) ;
	}
	
	/**
	 * For each palace: a bold, white, title-size heading from "energyDesp" followed by a blank
	 * line, then its text lines. Only when "hasNegativeEnergy" is exactly "Y" does it also add the
	 * negative text, a styled heading and tappable redirect lines. The local titleSize has the
	 * same value as the field.
	 */
	private void setContent(JSONArray gongWeiPhilosophy){
		float titleSize = MainApplication.getInstance().getResources().getDimension(R.dimen.rp_title) ;
		SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
		int len = gongWeiPhilosophy.length() ;
		for(int i = 0 ;i < len ;i++){
			JSONObject one = gongWeiPhilosophy.optJSONObject(i) ;
			String title = one.optString("energyDesp") ;
			boolean hasNeagtive = one.optString("hasNegativeEnergy" , "").equals("Y") ;
			String negativetext = one.optString("negativeEnergyText") ;
			// The span covers the title and its two newlines.
			int start = contentBuilder.length() ;
			contentBuilder.append(title+"\n\n") ;
			int end = contentBuilder.length() ;
			contentBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        contentBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        contentBuilder.setSpan(new AbsoluteSizeSpan((int)titleSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        
			JSONArray contentArray = one.optJSONArray("gongWeiText") ;
			addContent(contentBuilder, contentArray);
			
			if(hasNeagtive){
				// The negative text stays unstyled. start1 is taken after it, so the heading's
				// leading newline falls inside the heading span.
				contentBuilder.append(negativetext) ;
				int start1 = contentBuilder.length() ;
				contentBuilder.append("\n负能量化解方法:");
				int end1 = contentBuilder.length() ;
				setTitleStye(contentBuilder, start1, end1);
				JSONArray redirectArray = one.optJSONArray("redirects") ;
				// Redirects are optional; without them the section ends at the heading.
				if(redirectArray != null){
					int lenred = redirectArray.length() ;
					for(int j = 0 ;j < lenred;j++){
						JSONObject red = redirectArray.optJSONObject(j) ;
						String mk = red.optString("module") ;
						String text = red.optString("text") ;
						contentBuilder.append("\n\n") ;
						int start2 = contentBuilder.length() ;
						contentBuilder.append(text) ;
						int end2 = contentBuilder.length() ;
						// Each redirect gets its own span that carries its module string, and the
						// module is used on tap.
						contentBuilder.setSpan(new ClickableSpanNew(mk), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					// When redirects exist, the entry gets this newline plus the one below. For
					// two entries where the first has redirects, the first therefore ends in
					// "\n\n" and the second in nothing.
					if(i != len -1){
						contentBuilder.append("\n");
					}
				}
			}
			// No separator follows the last entry.
			if(i != len -1){
				contentBuilder.append("\n");
			}
		}
		
		TextView contentView = (TextView) mView.findViewById(R.id.xiantian_introduce);
        contentView.setText(contentBuilder);
        // Without LinkMovementMethod, the ClickableSpanNew ranges would draw but not respond to
        // taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * Each item is passed to HomeTools.addZiWeiIcon with its "type" (-1 when absent) before its
	 * text is appended; each item ends in its own newline.
	 */
	private void addContent(SpannableStringBuilder contentBuilder , JSONArray contentArray){
		int len = contentArray.length() ;
		for(int k = 0 ;k < len ; k++){
			JSONObject one = contentArray.optJSONObject(k) ;
			int type = one.optInt("type" , -1) ;
			HomeTools.addZiWeiIcon(contentBuilder, type);
			contentBuilder.append(one.optString("text") +"\n") ;
		}
	}
	
	/**
	 * Applies the heading look: bold, white, titleSize. start is inclusive and end exclusive. The
	 * EXCLUSIVE_EXCLUSIVE flags keep text appended later at either edge unstyled, which is why
	 * builders can keep appending after styling.
	 */
	private void setTitleStye(SpannableStringBuilder contentBuilder , int start ,int end ){
		contentBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    contentBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    contentBuilder.setSpan(new AbsoluteSizeSpan((int)titleSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
	
	/**
	 * Clears old tags first so a refill does not stack them; one userinfo_zhishu view is inflated
	 * per string.
	 */
	private void initPositiveEnergy(JSONArray positiveArray) {
		FlowLayout flowLayout = (FlowLayout) mView.findViewById(R.id.flowlayout) ;
		flowLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(mActivity) ;
		int len = positiveArray.length() ;
		for(int i = 0 ; i < len ; i++){
			String str = positiveArray.optString(i) ;
			View view = inflater.inflate(R.layout.userinfo_zhishu, null) ;
			TextView textView = (TextView) view.findViewById(R.id.text) ;
			textView.setText(str);
			flowLayout.addView(view);
		}
	}
	
	/**
	 * Each element is a pair [label, level]. The level goes through Integer.parseInt, so it must
	 * be an integer string or a NumberFormatException ends the fill. Every gauge gets the same
	 * fixed pixel size w×h.
	 */
	private void initZhiShu(JSONArray zhishuarray){
		FlowLayout zhishuFlowLayout = (FlowLayout) mView.findViewById(R.id.flowlayout_zhishu) ;
		zhishuFlowLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(mActivity) ;
		int w = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_width) ;
		int h = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_height) ;
		int len = zhishuarray.length() ;
		for(int i = 0 ;i<len;i++){
			JSONArray one = zhishuarray.optJSONArray(i) ;
			View view = inflater.inflate(R.layout.report_zhishu, null) ;
			TextView text = (TextView) view.findViewById(R.id.zhishu) ;
			text.setText(one.optString(0));
			int jishu = Integer.parseInt(one.optString(1)) ;
			GifView  gifView = (GifView) view.findViewById(R.id.gif_zhishu) ;
			gifView.setBackground(null);
			gifView.setGifImageType(GifView.GifImageType.WAIT_FINISH) ;
			gifView.setShowDimension(w, h);
			// A level of 1–6 picks its own drawable; any other level falls back to zhishu_6.
			int zhishuId = getZhiShuIdByPower(jishu) ;
			gifView.setGifImage(zhishuId) ;
			gifView.showAnimation() ;
			zhishuFlowLayout.addView(view);
		}
		
	}
	
	private void initZhuXin(JSONArray zhuXingArray){
		// A fresh wrapper is created over layout_manhua on every fill.
		ZhuXingManHuaLayout manHuaLayout = new ZhuXingManHuaLayout(mView.findViewById(R.id.layout_manhua) , mActivity) ;
		manHuaLayout.setManHuaData(zhuXingArray);
	}
	
	private void initBaZi(JSONObject data){
		String mingju = data.optString("mingJu");
		String mingJuString = data.optString("mingJuText") ;
		
		String mingZhu = data.optString("mingZhu") ;
		String shenZhu = data.optString("shenZhu") ;
		
		JSONArray gejuarray = data.optJSONArray("geJu") ;
		
		String riyuan = data.optString("riYuan") ;
		String xiyongshen = data.optString("xiYongShen") ;
		String xiyongShenJsjg = data.optString("xiYongShenText") ;
				
		// Kept in the field so showBaZi can later draw the da yun view and grid from the same
		// data.
		mUserBaZi = new UserBaZi(data) ;
		
		SpannableStringBuilder mingliBuilder = new SpannableStringBuilder();
		// The "您/TA" heading spans from 0 to the current length, so only these characters are
		// styled.
		mingliBuilder.append(isMineData?"您的命理数据:\n\n":"TA的命理数据:\n\n");
		setTitleStye(mingliBuilder, 0, mingliBuilder.length());
		
		int start = mingliBuilder.length() ;
		mingliBuilder.append("紫微斗数:");
		int end = mingliBuilder.length();
		setTitleStye(mingliBuilder, start, end);
		
		
		int start1 = mingliBuilder.length() ;
		mingliBuilder.append("  命主:");
		mingliBuilder.append(mingZhu);
		mingliBuilder.append("  身主:");
		mingliBuilder.append(shenZhu+"\n\n");
		int end1 = mingliBuilder.length();
        // White and title-size but not bold, unlike the setTitleStye headings around it.
        mingliBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mingliBuilder.setSpan(new AbsoluteSizeSpan((int)titleSize), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
		mingliBuilder.append("命局:");
		mingliBuilder.append(mingju+"\n\n");
		int end2 = mingliBuilder.length() ;
		// The heading span starts at end1, so it covers "命局:", the mingJu value and its two
		// newlines.
		setTitleStye(mingliBuilder, end1, end2);
		mingliBuilder.append(mingJuString);
		// Each geJu element is [name, explanation]. Names are joined into the heading with two
		// spaces after each, and explanations are separated by blank lines, with the last ending
		// in a single newline. For [A,a],[B,b] the result is title "…格局:A  B  " and content
		// "a\n\nb\n".
		if(gejuarray != null){
			int len =gejuarray.length() ;
			String title = isMineData?"\n\n您的紫微格局:":"\n\nTA的紫微格局:" ;
			String content = "";
			// i is advanced inside the loop body
			for(int i = 0 ; i < len;){
				JSONArray one = gejuarray.optJSONArray(i) ;
				title += one.optString(0)+"  " ;
				// ++i both advances the loop and tests whether this element was the last.
				if(len != ++i){
					content += one.optString(1)+"\n\n";
				}else{
					content += one.optString(1)+"\n";
				}
			}
			int start4 = mingliBuilder.length() ;
			// For an empty array no heading is appended, the span has zero length, and content is
			// "".
			if(len != 0){
				mingliBuilder.append(title+"\n\n");
			}
			int end4 = mingliBuilder.length() ;
			setTitleStye(mingliBuilder, start4, end4);
			mingliBuilder.append(content) ;
		}
		
		mingliBuilder.append("\n\n");
		SpannableStringBuilder siZhuBuilder = mUserBaZi.getSiZhuBaZi() ;
		// Everything in the pillar builder up to the xiYongShen value, including the pillars
		// themselves, is styled as a heading; only the "xiYongShenText" explanation appended
		// afterwards stays plain.
		siZhuBuilder.append(isMineData?"\n\n您的八字喜用神:":"\n\nTA的八字喜用神:");
		siZhuBuilder.append(xiyongshen+"\n\n");
		setTitleStye(siZhuBuilder, 0, siZhuBuilder.length());
		siZhuBuilder.append(xiyongShenJsjg) ;
		
		mingliBuilder.append(siZhuBuilder);
		mingliBuilder.append("\n") ;
		SpannableStringBuilder baziStringBuilder = mUserBaZi.getReportBaZi();
		// The whole report bazi block is drawn white at title size, without bold.
		baziStringBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, baziStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    baziStringBuilder.setSpan(new AbsoluteSizeSpan((int)titleSize), 0, baziStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mingliBuilder.append(baziStringBuilder) ;
		
		TextView mingli = (TextView) mView.findViewById(R.id.mingli) ;
		mingli.setText(mingliBuilder);
		
		TextView bazi = (TextView) mView.findViewById(R.id.bazi) ;
		SpannableStringBuilder baziFenxiBuilder = new SpannableStringBuilder("八字性格分析:\n\n") ;
		setTitleStye(baziFenxiBuilder, 0, baziFenxiBuilder.length());
		String xingGe = mUserBaZi.getBaZiXingGe() ;
		baziFenxiBuilder.append(xingGe) ;
		bazi.setText(baziFenxiBuilder) ;
	}
	
	/**
	 * Short variant used by setXianTianZongYun: pillars with xiYongShen and the report bazi, but
	 * no ziwei, geJu or xiYongShen explanation, and single instead of double newlines. Its
	 * UserBaZi is local, so mUserBaZi is left as it was.
	 */
	private void initMingZiBaZi(JSONObject data){
		
		String xiyongshen = data.optString("xiYongShen");
		UserBaZi userBaZi = new UserBaZi(data) ;
		
		SpannableStringBuilder mingliBuilder = new SpannableStringBuilder();
		
		SpannableStringBuilder siZhuBuilder = userBaZi.getSiZhuBaZi() ;
		siZhuBuilder.append(isMineData?"\n您的八字喜用神:":"\nTA的八字喜用神:");
		siZhuBuilder.append(""+xiyongshen);
		setTitleStye(siZhuBuilder, 0, siZhuBuilder.length());
		mingliBuilder.append(siZhuBuilder) ;
		
		SpannableStringBuilder baziStringBuilder = userBaZi.getReportBaZi();
		baziStringBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, baziStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    baziStringBuilder.setSpan(new AbsoluteSizeSpan((int)titleSize), 0, baziStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mingliBuilder.append(baziStringBuilder) ;
		TextView mingli = (TextView) mView.findViewById(R.id.mingli) ;
		mingli.setText(mingliBuilder);
		TextView bazi = (TextView) mView.findViewById(R.id.bazi) ;
		SpannableStringBuilder baziFenxiBuilder = new SpannableStringBuilder("八字性格分析:\n") ;
		setTitleStye(baziFenxiBuilder, 0, baziFenxiBuilder.length());
		String xingGe = userBaZi.getBaZiXingGe() ;
		baziFenxiBuilder.append(xingGe) ;
		bazi.setText(baziFenxiBuilder);
	}
	
	/**
	 * Red underlined text; taps reach the shared listener through its id, layout_to_jieming, which
	 * opens NameActivity.
	 */
	private void initQiMingJieMing(){
		TextView nameString = (TextView) mView.findViewById(R.id.layout_to_jieming) ;
		SpannableStringBuilder nameBuilder = new SpannableStringBuilder("#测一测我的起名解名#") ;
		nameBuilder.setSpan(new UnderlineSpan(), 0, nameBuilder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		nameString.setText(nameBuilder);
		nameString.setTextColor(Color.RED) ;
		nameString.setOnClickListener(onClickListener);
	}
	
	/**
	 * Draws only after initBaZi has stored mUserBaZi; until then it is a silent no-op.
	 */
	public void showBaZi(){
		if(mUserBaZi != null){
			initBaZiDaYun(mUserBaZi);
			initBaZiGrid(mUserBaZi);
		}
	}
	
	private void initBaZiDaYun(UserBaZi baziDayun){
		BaZiDaYunView baziDaYun = (BaZiDaYunView)mView.findViewById(R.id.bazi_dayun) ;
		baziDaYun.setYears(baziDayun.getDaYunYears());
		baziDaYun.setBaZi(baziDayun.getDaYunBaZi());
		baziDaYun.setBackgroundColor(Color.WHITE) ;
		baziDaYun.setVisibility(View.VISIBLE);
	}
	/**
	 * Fills the grid with SanCaiWuGeFragment.JiaChiAdapter from getAllXiShen and makes it visible.
	 */
	private void initBaZiGrid(UserBaZi baziDayun){
		GridView metalGrid = (GridView) mView.findViewById(R.id.bazi_grid);
		metalGrid.setVisibility(View.VISIBLE);
		metalGrid.setAdapter(new SanCaiWuGeFragment.JiaChiAdapter(baziDayun.getAllXiShen(), mActivity));
		metalGrid.setBackgroundColor(mActivity.getResources().getColor(R.color.textcolor));
	}
	
	/**
	 * Levels 1–6 map one-to-one to zhishu_1…zhishu_6. Any other value, for example 0, -1 or 7,
	 * falls back to zhishu_6.
	 */
	private int getZhiShuIdByPower(int power){
    	switch (power) {
		case 1:
			return R.drawable.zhishu_1 ;
		case 2:
			return R.drawable.zhishu_2 ;
		case 3:
			return R.drawable.zhishu_3 ;
		case 4:
			return R.drawable.zhishu_4 ;
		case 5:
			return R.drawable.zhishu_5 ;
		case 6:
			return R.drawable.zhishu_6 ;
		default:
			return R.drawable.zhishu_6 ;
		}
    }
    
    /**
     * Shared by the jinnang image and the naming link and dispatched on view id. The image sends
     * "YYJN" with an empty string to HomeTools.toDiffActivity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.xiantian_jinnang:
				HomeTools.toDiffActivity(mActivity, "YYJN", "") ;
				break ;
			case R.id.layout_to_jieming:
				Intent intent = new Intent(mActivity , NameActivity.class);
				mActivity.startActivity(intent);
				break ;
			case R.id.gif_zhishu:
				Intent mintent = new Intent(mActivity , ChargeActivity.class);
				mActivity.startActivity(mintent);
				break ;
			}
		}
	};
	
	/**
	 * Link span for a redirect line: on tap it passes its stored module, with a null third
	 * argument, to HomeTools.toDiffActivity.
	 */
	private class ClickableSpanNew extends ClickableSpan{
		private String module ;
		public ClickableSpanNew(String mk){
			module = mk ;
		}
		
		@Override
		public void onClick(View v) {
			HomeTools.toDiffActivity(mActivity, module, null) ;
		}
		
		@Override
		public void updateDrawState(TextPaint ds) {
	        ds.setUnderlineText(true);
	        ds.setColor(Color.RED);
		}
	}
}
