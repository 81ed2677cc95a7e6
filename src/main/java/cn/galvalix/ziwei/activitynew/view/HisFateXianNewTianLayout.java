/*
 * Fills a report screen from a fate JSON object and a data JSON object, all through
 * setXianTianZongYun. That method first feeds the palace array to the power grid and the fixed
 * palace text views. It then builds the positive-energy tags, the energy-index gifs, the main-star
 * layout, the bazi details and the collapsible mingju and geju descriptions. Every view is looked
 * up under the root view given to the constructor, so that view must contain every id used here.
 * Clickable spans and the shared click listener start other screens from the held Activity.
 */
package cn.galvalix.ziwei.activitynew.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.ZhuXingManHuaLayout;
import cn.galvalix.ziwei.name.NameActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.userinfo.UserBaZi;

import com.ant.liao.GifView;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class HisFateXianNewTianLayout{
	private Activity mActivity;
	private View mView;//根view
	private GridPowerCircleNewLayout mGridPowerCircleLayout;
	/**
	 * Only changes the wording chosen in setPowerTitle, so it must be set before
	 * setXianTianZongYun writes that label.
	 */
	private boolean isMineData = true;
	private String mingJuDesp, geJuDesp;
	/**
	 * Read once at construction and used by setTitleStye and the mingli size span.
	 */
	final float titleSize = MainApplication.getInstance().getResources().getDimension(R.dimen.rp_title);
	
	public HisFateXianNewTianLayout(Activity activity, View view){
		this.mActivity = activity;
		this.mView = view;
		mGridPowerCircleLayout = new GridPowerCircleNewLayout((GridView)mView.findViewById(R.id.grid));
	}
	
	public void setMineData(boolean isMineData) {
		this.isMineData = isMineData;
	}
	/**
	 * Assigned in setXianTianZongYun just before initShouFang, whose runnables and listeners read
	 * them.
	 */
	private LinearLayout shoufangLl,shoufangLl1;
	private ImageView shoufangIv,shoufangIv1;
	private TextView shoufangTv,shoufangTv1,tvMingJuContent,tvGeJuContent;
	
	/**
	 * Order matters here: the description views and collapse-row fields must be assigned before
	 * initShouFang runs. The helpers call length() directly on the arrays returned by
	 * optJSONArray, so the fate JSON needs xianTianGongWeiYunShi, positiveEnergy and energyIndex.
	 */
	public void setXianTianZongYun(JSONObject fateJson , JSONObject dataJson){
		JSONArray xianTianGongWeiYunShiJsonArray = fateJson.optJSONArray("xianTianGongWeiYunShi");
		setXianTianPower(xianTianGongWeiYunShiJsonArray);
		setContent(xianTianGongWeiYunShiJsonArray);
		initPositiveEnergy(fateJson.optJSONArray("positiveEnergy"));
		initZhiShu(fateJson.optJSONArray("energyIndex"));
		initZhuXin(fateJson.optJSONArray("zhuXing"));
		initMingZiBaZi(fateJson);
		initQiMingJieMing();
		setPowerTitle();
		ImageView mImageView = (ImageView) mView.findViewById(R.id.xiantian_jinnang);//锦囊妙计
		mImageView.setVisibility(View.GONE);
		
		// optString returns an empty string when the key is absent, so trim and Html.fromHtml
		// below still get a non-null value.
		mingJuDesp = dataJson.optString("mingJuDesp");
		geJuDesp = dataJson.optString("geJuDesp");
		TextView mTextView = (TextView)mView.findViewById(R.id.tv_mingju_title);
		mTextView.setText("紫微命局："+dataJson.optString("mingJu"));
		tvMingJuContent = (TextView)mView.findViewById(R.id.tv_mingju_content);
		shoufangLl=(LinearLayout) mView.findViewById(R.id.shoufangLl);
		shoufangTv=(TextView) mView.findViewById(R.id.shoufangTv);
		shoufangIv=(ImageView) mView.findViewById(R.id.shoufangIv);
		// Raw line breaks are removed before parsing, so only HTML markup decides where the
		// rendered description breaks.
		tvMingJuContent.setText(Html.fromHtml(mingJuDesp.trim().replaceAll("\n", "")));	
		
		TextView gejuTitleView = (TextView)mView.findViewById(R.id.tv_geju_title);
		tvGeJuContent = (TextView)mView.findViewById(R.id.tv_geju_content);
		shoufangLl1=(LinearLayout) mView.findViewById(R.id.shoufangLl1);
		shoufangTv1=(TextView) mView.findViewById(R.id.shoufangTv1);
		shoufangIv1=(ImageView) mView.findViewById(R.id.shoufangIv1);
		tvGeJuContent.setText(Html.fromHtml(geJuDesp.trim().replaceAll("\n", "")));
		String value = dataJson.optString("geJu");
		// A geju name of zero or one character hides both its title and its content, so an empty
		// geJu hides them while a two-character value is shown.
		if(value.length() >1){
			gejuTitleView.setText("紫微格局："+value);
		}else{
			gejuTitleView.setVisibility(View.GONE);
			tvGeJuContent.setVisibility(View.GONE);
		}
		initShouFang();
		
		//八字
		TextView baziView = (TextView) mView.findViewById(R.id.bzContent);
		baziView.setText(dataJson.optString("bazi"));
	}
	
	/**
	 * Puts xiYongShen and the six UserBaZi fields built from the same fate JSON into their text
	 * views, then styles and shows the report bazi and the bazi character text.
	 */
	private void  initMingZiBaZi(JSONObject fateJson){
		String jinString = fateJson.optString("xiYongShen");
		TextView txAxis = (TextView) mView.findViewById(R.id.jin);
		txAxis.setText(jinString);
		UserBaZi userBaZi = new UserBaZi(fateJson);
		TextView jls = (TextView) mView.findViewById(R.id.jls);
		TextView mg = (TextView) mView.findViewById(R.id.mg);
		TextView jw = (TextView) mView.findViewById(R.id.jw);
		TextView ty = (TextView) mView.findViewById(R.id.ty);
		TextView jsky = (TextView) mView.findViewById(R.id.jsky);
		TextView rk = (TextView) mView.findViewById(R.id.rk);
		jls.setText(userBaZi.getJiShu());
		mg.setText(userBaZi.getMingGong());
		jw.setText(userBaZi.getJiWei());
		ty.setText(userBaZi.getTaiYuan());
		jsky.setText(userBaZi.getJiSe());
		rk.setText(userBaZi.getRiKong());
		//命例
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		SpannableStringBuilder mingLiContent = userBaZi.getReportBaZi();
		// The colour and size spans cover the whole returned text before it is appended to ssb.
		mingLiContent.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, mingLiContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mingLiContent.setSpan(new AbsoluteSizeSpan((int)titleSize), 0, mingLiContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.append(mingLiContent);
		
		final TextView tvMingLi = (TextView) mView.findViewById(R.id.mingli);
		tvMingLi.setText(ssb);
		
		//八字
		TextView bazi = (TextView)mView.findViewById(R.id.bazi);
		// Only the heading range gets the title style, and because the spans are exclusive, the
		// text appended after it stays unstyled.
		SpannableStringBuilder builder = new SpannableStringBuilder("八字性格:\n");
		setTitleStye(builder, 0, builder.length());
		builder.append(userBaZi.getBaZiXingGe());
		bazi.setText(builder);
	}

	/**
	 * True means the section is clipped and its toggle offers to expand.
	 */
	Boolean mingJuCollapsed = true;
	Boolean geJuCollapsed = true;
	private void initShouFang(){
		// The line count is only known after layout, so the check is posted to run later. More
		// than two lines clips the text to two and shows the toggle row; otherwise the row is
		// hidden.
		tvMingJuContent.post(new Runnable() {
			@Override
			public void run() {
				if(tvMingJuContent.getLineCount()>2){
					tvMingJuContent.setMaxLines(2);
					shoufangLl.setVisibility(View.VISIBLE);
				}else{
					shoufangLl.setVisibility(View.GONE);
				}
			}
		});
		// The open icon matches the collapsed starting state.
		shoufangIv.setBackgroundResource(R.drawable.icon_look_open);
		shoufangLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Expanding clears ellipsize and calls setSingleLine(false), which removes the
				// line limit. Collapsing caps the text at three lines.
				if(mingJuCollapsed){
					mingJuCollapsed=false;
					tvMingJuContent.setEllipsize(null);
					tvMingJuContent.setSingleLine(mingJuCollapsed);
					shoufangTv.setText("收起");
					shoufangIv.setBackgroundResource(R.drawable.icon_look_close);
				}else{
					mingJuCollapsed=true;
					tvMingJuContent.setMaxLines(3);
					shoufangTv.setText("展开");
					shoufangIv.setBackgroundResource(R.drawable.icon_look_open);
				}
			}
		});
		tvGeJuContent.post(new Runnable() {
			@Override
			public void run() {
				if(tvGeJuContent.getLineCount()>2){
					tvGeJuContent.setMaxLines(2);
					shoufangLl1.setVisibility(View.VISIBLE);
				}else{
					shoufangLl1.setVisibility(View.GONE);
				}
			}
		});
		shoufangIv1.setBackgroundResource(R.drawable.icon_look_open);
		shoufangLl1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same toggle as the mingju one, driven by geJuCollapsed and the second set of row
				// views.
				if(geJuCollapsed){
					geJuCollapsed=false;
					tvGeJuContent.setEllipsize(null);
					tvGeJuContent.setSingleLine(geJuCollapsed);
					shoufangTv1.setText("收起");
					shoufangIv1.setBackgroundResource(R.drawable.icon_look_close);
				}else{
					geJuCollapsed=true;
					tvGeJuContent.setMaxLines(3);
					shoufangTv1.setText("展开");
					shoufangIv1.setBackgroundResource(R.drawable.icon_look_open);
				}
			}
		});
	}
	
	/* 设置正能量标题（是TA的，还是你自己的）*/
	private void setPowerTitle(){
		TextView zhengNengLiat = (TextView)mView.findViewById(R.id.xiantian_power_str);
		// Only this label depends on isMineData; the energy-index label below is fixed.
		zhengNengLiat.setText(isMineData?"您的正能量为:":"TA的正能量为:");
		TextView nengLiangZhiShut = (TextView)mView.findViewById(R.id.xiantian_zhishu_str);
		nengLiangZhiShut.setText("TA的能量指数");
	}
	
	/* 设置先天宫位 */
	private void setXianTianPower(JSONArray xianTianGongWeiYunShiJsonArray){
		ArrayList<String> mTitles = new ArrayList<String>();
		ArrayList<Integer> titleColors = new ArrayList<Integer>();
		ArrayList<Integer> powerCircle = new ArrayList<Integer>();
		
		int length = xianTianGongWeiYunShiJsonArray.length();
		for(int i=0; i<length; i++){
			JSONObject contentTitleJson = xianTianGongWeiYunShiJsonArray.optJSONObject(i);
			mTitles.add(contentTitleJson.optString("gongWei"));
			titleColors.add(Color.parseColor(contentTitleJson.optString("gongWeiForeColor")));
			powerCircle.add(contentTitleJson.optInt("energy"));
		}
		// Set before setTitleAndPower so the adapter created there already uses this colour for
		// the level text.
		mGridPowerCircleLayout._Color = mActivity.getResources().getColor(R.color.textcolor);
		mGridPowerCircleLayout.setTitleAndPower(powerCircle, mTitles, titleColors);
	}
	
	/* 先天宫位内容 */
	private void setContent(JSONArray xianTianJson){
		TextView xianTianTitle1 = (TextView)mView.findViewById(R.id.title1);
		TextView xianTianTitle2 = (TextView)mView.findViewById(R.id.title2);
		TextView xianTianTitle3 = (TextView)mView.findViewById(R.id.title3);
		TextView xianTianTitle4 = (TextView)mView.findViewById(R.id.title4);
		TextView xianTianTitle5 = (TextView)mView.findViewById(R.id.title5);
		TextView xianTianTitle6 = (TextView)mView.findViewById(R.id.title6);
		TextView xianTianContent1 = (TextView)mView.findViewById(R.id.content1);
		TextView xianTianContent2 = (TextView)mView.findViewById(R.id.content2);
		TextView xianTianContent3 = (TextView)mView.findViewById(R.id.content3);
		TextView xianTianContent4 = (TextView)mView.findViewById(R.id.content4);
		TextView xianTianContent5 = (TextView)mView.findViewById(R.id.content5);
		TextView xianTianContent6 = (TextView)mView.findViewById(R.id.content6);
		TextView xianTianContent7 = (TextView)mView.findViewById(R.id.content7);
		float titleSize = MainApplication.getInstance().getResources().getDimension(R.dimen.rp_title);
		
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		
		int length = xianTianJson.length();
		for(int i=0; i<length; i++){
			JSONObject contentJson = xianTianJson.optJSONObject(i);
			String content = contentJson.optString("energyDesp");
			String hasNegativeEnergy = contentJson.optString("hasNegativeEnergy", "");
			boolean mark = hasNegativeEnergy.equals("Y");
			String negativeEnergyText = contentJson.optString("negativeEnergyText");
			int start = ssb.length();
			int lastStart = ssb.length();
			
			if(mark){
				ssb.append(negativeEnergyText);
				int negativeStart = ssb.length();
				// The heading starts with a newline so it sits below the negative-energy text, and
				// only the heading's range is styled.
				ssb.append("\n负能量化解方法:");
				int negativeEnd = ssb.length();
				setTitleStye(ssb, negativeStart, negativeEnd);
				JSONArray jsonArray = contentJson.optJSONArray("redirects");
				if(jsonArray != null){
					int jsonArrayLength = jsonArray.length();
					for(int j=0; j<jsonArrayLength; j++){
						JSONObject redirectJson = jsonArray.optJSONObject(j);
						final String module = redirectJson.optString("module");
						String text = redirectJson.optString("text");
						ssb.append("\n\n");
						// lastStart is taken after the blank line, so the clickable span covers
						// only the redirect text: four characters appended at length 20 get the
						// span 20..24.
						lastStart = ssb.length();
						ssb.append(text);
						int end = ssb.length();
						// Each span keeps its own module, so tapping a line opens the destination
						// named by that redirect.
						ssb.setSpan(new ClickableSpanNew(module), lastStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					if(i != length-1){
						ssb.append("\n");
					}
				}
			}
			
			// No newline is added after the last palace, so the built text does not end with a
			// blank line. A palace with redirects gets a second newline here, on top of the one
			// added above.
			if(i != length-1){
				ssb.append("\n");
			}
			JSONArray content1 = contentJson.optJSONArray("gongWeiText");
			
			// With fewer than seven entries this palace leaves the views untouched. Entries 0 and
			// 1 fill title1 and content1, entries 2 and 3 are split on the full-width colon, and
			// entries 4 to 6 take their titles from tagText.
			if(content1.length() >= 7){
				xianTianTitle1.setText(content1.optJSONObject(0).optString("text").trim().replaceAll("\n", ""));
				xianTianContent1.setText(content1.optJSONObject(1).optString("text").trim().replaceAll("\n", ""));
				String commonTitle2 = content1.optJSONObject(2).optString("text").trim().replaceAll("\n", "");
				if(commonTitle2.contains("：")){
					// A limit of -1 keeps trailing empty pieces, so index 1 always exists once the
					// colon is present. "A：B：C" shows A and B and drops C.
					String[] commonTitle2Arr = commonTitle2.split("：", -1);
					xianTianTitle2.setText(commonTitle2Arr[0]);
					xianTianContent2.setText(commonTitle2Arr[1]);
				}else{
					xianTianContent2.setText(commonTitle2);
				}
				
				String commonTitle3 = content1.optJSONObject(3).optString("text").trim().replaceAll("\n", "");
				if(commonTitle3.contains("：")){
					String[] commonTitle3Arr = commonTitle3.split("：", -1);
					xianTianTitle3.setText(commonTitle3Arr[0]);
					xianTianContent3.setText(commonTitle3Arr[1]);
				}else{
					xianTianContent3.setText(commonTitle3);
				}
				
				JSONObject tagTextJson4 = content1.optJSONObject(4);
				String commonTitle4 = tagTextJson4.optString("text").trim().replaceAll("\n", "");
				xianTianTitle4.setText(tagTextJson4.optString("tagText").trim().replaceAll("\n", ""));
				xianTianContent4.setText(commonTitle4);
				
				JSONObject tagTextJson5 = content1.optJSONObject(5);
				String commonTitle5 = tagTextJson5.optString("text").trim().replaceAll("\n", "");
				xianTianTitle5.setText(tagTextJson5.optString("tagText").trim().replaceAll("\n", ""));
				xianTianContent5.setText(commonTitle5);;
				
				JSONObject tagTextJson6 = content1.optJSONObject(6);
				String commonTitle6 = tagTextJson6.optString("text").trim().replaceAll("\n", "");
				xianTianTitle6.setText(tagTextJson6.optString("tagText").trim().replaceAll("\n", ""));
				xianTianContent6.setText(commonTitle6);
				
				// 第八项可能不存在（只有7项时）
				JSONObject textJson7 = content1.optJSONObject(7);
				// optJSONObject returns null past the end of the array, which is what this check
				// catches when there are exactly seven entries.
				if(textJson7 != null){
					String commonTitle7 = textJson7.optString("text").trim().replaceAll("\n", "");
					xianTianContent7.setText(commonTitle7);
				}
			}
		}
	}
	
	 ///设置二级标题样式
	 private void setTitleStye(SpannableStringBuilder ssb, int start, int end){
		 ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		 ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		 ssb.setSpan(new AbsoluteSizeSpan((int) titleSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	 }
	
	/* 添加正能量标签 */
	private void initPositiveEnergy(JSONArray positiveEnergy){
		FlowLayout mFlowLayout = (FlowLayout)mView.findViewById(R.id.flowlayout);
		// Clearing first means each call replaces the tags instead of adding to the earlier ones.
		mFlowLayout.removeAllViews();
		LayoutInflater mInflater = LayoutInflater.from(mActivity);
		int length = positiveEnergy.length();
		for(int i=0; i<length; i++){
			String contentStr = positiveEnergy.optString(i);
			// One tag per string in the array, inflated without a parent so the FlowLayout
			// supplies its layout params when the tag is added.
			View zhuXinView = mInflater.inflate(R.layout.userinfo_zhishu, null);
			TextView positiveTv = (TextView)zhuXinView.findViewById(R.id.text);
			positiveTv.setText(contentStr);
			mFlowLayout.addView(zhuXinView);
		}
	}
	
	/* 添加能量指数 */
	private void initZhiShu(JSONArray nengLiangJsonArray){
		FlowLayout mFlowLayout = (FlowLayout)mView.findViewById(R.id.flowlayout_zhishu);
		mFlowLayout.removeAllViews();
		LayoutInflater mInflater = LayoutInflater.from(mActivity);
		// The pixel size every gif is shown at, read once for the whole loop.
		int w = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_width);;
		int h = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_height);;
		int length = nengLiangJsonArray.length();
		for(int i=0; i<length; i++){
			// Each entry is a two-element array: [0] is the label and [1] a numeric string.
			// Integer.parseInt throws NumberFormatException when [1] is not an integer, including
			// the empty string that a missing element yields.
			JSONArray zhiShuJson = nengLiangJsonArray.optJSONArray(i);
			
			View zhiShuView = mInflater.inflate(R.layout.report_zhishu, null);
			TextView mZhiShuTv = (TextView)zhiShuView.findViewById(R.id.zhishu);
			mZhiShuTv.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
			mZhiShuTv.setText(zhiShuJson.optString(0));
			int zhiShu = Integer.parseInt(zhiShuJson.optString(1));
			GifView mGifView = (GifView)zhiShuView.findViewById(R.id.gif_zhishu);
			mGifView.setBackground(null);
			mGifView.setGifImageType(GifView.GifImageType.WAIT_FINISH);
			mGifView.setShowDimension(w, h);
			// The level picks the gif: 3 gives zhishu_3.
			mGifView.setGifImage(getZhiShuIdByPower(zhiShu));
			mGifView.showAnimation();
			mFlowLayout.addView(zhiShuView);
		}
	}
	/* 添加紫微主星 */
	private void initZhuXin(JSONArray zhuXingManHua){
		ZhuXingManHuaLayout mManHuaLayout = new ZhuXingManHuaLayout(mView.findViewById(R.id.layout_manhua), mActivity);
		mManHuaLayout.setManHuaData(zhuXingManHua);
	}
	
	/*******给查询起名 解名打广告 ********/
	private void initQiMingJieMing(){
		TextView qiJieTv = (TextView)mView.findViewById(R.id.layout_to_jieming);
		SpannableStringBuilder ssb = new SpannableStringBuilder("#测一测我的起名解名#");
		ssb.setSpan(new UnderlineSpan(), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		qiJieTv.setText(ssb);
		qiJieTv.setTextColor(Color.RED);
		qiJieTv.setOnClickListener(onClickListener);
	}
	
	/**
	 * 根据能量指数，返回动态图的id
	 * @param power 能量指数
	 * @return 动态图的id
	 */
	private int getZhiShuIdByPower(int power){
		int gifId = R.drawable.zhishu_6;
		switch (power) {
		case 1:
			gifId = R.drawable.zhishu_1;
			break;
		case 2:
			gifId = R.drawable.zhishu_2;
			break;
		case 3:
			gifId = R.drawable.zhishu_3;
			break;
		case 4:
			gifId = R.drawable.zhishu_4;
			break;
		case 5:
			gifId = R.drawable.zhishu_5;
			break;
		case 6:
			gifId = R.drawable.zhishu_6;
			break;
		default:
			break;
		}
		return gifId;
	}
	
	/**
	 * Dispatches on the clicked view's id to the name screen, the recharge screen, or HomeTools
	 * with module YYJN.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			switch (viewId) {
			case R.id.layout_to_jieming:
				Intent qjIntent = new Intent(mActivity, NameActivity.class);
				mActivity.startActivity(qjIntent);
				break;
			case R.id.gif_zhishu:
				Intent chargeGif = new Intent(mActivity, ChargeActivity.class);
				mActivity.startActivity(chargeGif);
				break;
			case R.id.xiantian_jinnang:
				HomeTools.toDiffActivity(mActivity, "YYJN", "");
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Passes its redirect module to HomeTools.toDiffActivity on tap. updateDrawState replaces the
	 * default link styling with a red underline.
	 */
	private class ClickableSpanNew extends ClickableSpan {
		private String module;
		public ClickableSpanNew(String module){
			this.module = module;
		}
		 @Override
		 public void onClick(View widget) {
			 HomeTools.toDiffActivity(mActivity, module, null);
		 }
		 
		 @Override
		 public void updateDrawState(TextPaint ds) {
			 ds.setUnderlineText(true);
			 ds.setColor(Color.RED);
		}
	}
	
}
