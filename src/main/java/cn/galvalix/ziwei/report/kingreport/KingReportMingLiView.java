/*
 * Fills the fate-chart section of a report from one JSON object. setData stores three long
 * descriptions, sets the title views, builds a UserBaZi from the "allbaZiInfo" string to fill the
 * da yun view and the grid, then parses that same string again for the short attributes shown in
 * tvJishu. setTextContent renders everything. The three description views carry tags 1 to 3 and
 * share a single ClickableSpan, whose click toggles one section, closes the other two and
 * re-renders. setData has to run before any click, since the span reads the views and strings it
 * sets.
 */
package cn.galvalix.ziwei.report.kingreport;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bazi.SanCaiWuGeFragment;
import cn.galvalix.ziwei.ui.BaZiDaYunView;
import cn.galvalix.ziwei.userinfo.UserBaZi;

import org.json.JSONException;
import org.json.JSONObject;

public class KingReportMingLiView {

	private Activity mActivity;

	/**
	 * Full description texts; optString makes them "" rather than null when a key is missing,
	 * which getText relies on.
	 */
	private String mingJuDesp;
	private String geJuDesp;
	private String xiYongShenDesp;

	private String jiSe;
	private String jiShu;
	private String jiWei;
	private String minggong;
	private String taiYuan;
	private String riKong;
	private String daYunBeginYear;
	private String qiDaYun;

	private TextView tvMingJuContent;
	private TextView tvGeJuContent;
	private TextView tvXiYongShengContent;
	private TextView tvJishu;

	/**
	 * After any click at most one of these is true, so the three sections behave like an
	 * accordion.
	 */
	private boolean isMingJuOpen = false;
	private boolean isGeJuOpen = false;
	private boolean isXiYongShenOpen = false;


	private UserBaZi mUserBaZi = null;

	public void setData(Activity aty, JSONObject dataObj, View rootView) {
		mActivity = aty;
		mingJuDesp = dataObj.optString("mingJuDesp");
		geJuDesp = dataObj.optString("geJuDesp");
		xiYongShenDesp = dataObj.optString("xiYongShenDesp");


		TextView tvMingJu = (TextView) rootView.findViewById(R.id.king_mingju_title);
		tvMingJu.setText("紫微命局：" + dataObj.optString("mingJu"));
		tvMingJuContent = (TextView) rootView
				.findViewById(R.id.king_mingju_content);
		// The tag tells the shared clickableSpan which section was clicked; tags 2 and 3 are set
		// on the other two content views below.
		tvMingJuContent.setTag(1);

		TextView tvGeJu = (TextView) rootView.findViewById(R.id.king_geju_title);
		tvGeJuContent = (TextView) rootView
				.findViewById(R.id.king_geju_content);
		tvGeJuContent.setTag(2);
		String geJu = dataObj.optString("geJu");
		// A missing or one-character geJu hides both the title and its description, though
		// setTextContent still renders text into the hidden view.
		if (geJu.length() > 1) {
			tvGeJu.setText("紫微格局：" + geJu);
		}else{
			tvGeJu.setVisibility(View.GONE);
			tvGeJuContent.setVisibility(View.GONE);
		}


		TextView tvBaziXG = (TextView) rootView
				.findViewById(R.id.king_xiyongshen_title);
		tvBaziXG.setText("四柱八字：" + dataObj.optString("baZi") 
				+ "\n" + "喜用神："+ dataObj.optString("xiYongShen"));

		tvXiYongShengContent = (TextView) rootView
				.findViewById(R.id.king_xiyongshen_content);
		tvJishu = (TextView) rootView
				.findViewById(R.id.king_jishu_title);
		tvXiYongShengContent.setTag(3);

		// Must be assigned before showBaZi, which only fills the da yun view and the grid when
		// mUserBaZi is non-null.
		mUserBaZi = new UserBaZi(dataObj.optString("allbaZiInfo"), 1);

		showBaZi(rootView);
		TextView tvBaziStyle = (TextView) rootView
				.findViewById(R.id.king_bazi_content);
		tvBaziStyle.setText(dataObj.optString("baZiXingGe"));



		// If "allbaZiInfo" is not valid JSON the exception is only printed and the eight fields
		// stay null, so the string concatenation in setTextContent shows them as "null".
		try {
			JSONObject allbaZiInfo = new JSONObject(dataObj.optString("allbaZiInfo"));
			jiSe = allbaZiInfo.optString("jiSe");
			jiShu = allbaZiInfo.optString("jiShu");
			jiWei = allbaZiInfo.optString("jiWei");
			minggong = allbaZiInfo.optString("mingGong");
			taiYuan = allbaZiInfo.optString("taiYuan");
			riKong = allbaZiInfo.optString("riKong");
			daYunBeginYear = allbaZiInfo.optString("daYunBeginYear");
			qiDaYun = allbaZiInfo.optString("qiDaYun");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setTextContent();
	}

	/**
	 * 点击事件，展开、收起内容
	 */
	private ClickableSpan clickableSpan = new ClickableSpan() {

		@Override
		public void onClick(View widget) {
			int tag = (Integer) widget.getTag();
			if(tag == 1){
				isMingJuOpen = !isMingJuOpen;
				isGeJuOpen = false;
				isXiYongShenOpen = false;
			}else if(tag == 2){
				isMingJuOpen = false;
				isGeJuOpen = !isGeJuOpen;
				isXiYongShenOpen = false;
			}else if(tag == 3){
				isMingJuOpen = false;
				isGeJuOpen = false;
				isXiYongShenOpen = !isXiYongShenOpen;
			}
			// Re-renders all three sections, so a section that was just closed collapses back to
			// its 30-character preview.
			setTextContent();
		}
	};

	private void setTextContent() {
		tvMingJuContent.setText(getText(mingJuDesp, isMingJuOpen));
		tvGeJuContent.setText(getText(geJuDesp, isGeJuOpen));
		tvJishu.setText(mActivity.getResources().getString(R.string.jishu_text) + jiShu + "\t\t" +
				mActivity.getResources().getString(R.string.jiwei_text) + jiWei + "\t\t" +
				mActivity.getResources().getString(R.string.jise_text) + jiSe + "\t\t" +
				mActivity.getResources().getString(R.string.jiwei_text) + jiWei + "\n" +
				mActivity.getResources().getString(R.string.minggong_text) + minggong + "\t\t" +
				mActivity.getResources().getString(R.string.taiyuan_text) +  taiYuan + "\t\t" +
				mActivity.getResources().getString(R.string.rikong_text) +  riKong + "\n" +
				qiDaYun);
		tvXiYongShengContent.setText(getText(xiYongShenDesp, isXiYongShenOpen));

		// LinkMovementMethod is what routes touches to the ClickableSpan; without it the "(点击查看)"
		// and "(点击收起)" markers would not respond to taps.
		tvMingJuContent.setMovementMethod(LinkMovementMethod.getInstance());
		tvGeJuContent.setMovementMethod(LinkMovementMethod.getInstance());
		tvXiYongShengContent.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private SpannableStringBuilder getText(String content, boolean isOpen) {

		SpannableStringBuilder s = new SpannableStringBuilder();
		// Empty text yields an empty builder with no link, so that section can never be expanded.
		if (content.length() <= 0) {
			return s;
		}
		// Both branches colour and link only the trailing six-character marker, never the body
		// text.
		if (isOpen) {
			s.append(content);
			s.append("(点击收起)");

			s.setSpan(clickableSpan, s.length() - "(点击收起)".length(),
					s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			ForegroundColorSpan span = new ForegroundColorSpan(
					MainApplication._RedTextColor);

			s.setSpan(span, s.length() - "(点击收起)".length(), s.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		} else {
			int totalLang = content.length();
			// The preview keeps min(30, length) characters. A 50-character text becomes 30 + "..."
			// + 6 = 39 characters with the link over 33..39. A 10-character text is shown whole
			// but still gets "...(点击查看)" appended, giving 19 characters with the link over 13..19.
			int subStringLength = 30 > totalLang ? totalLang : 30;
			String destr = content.substring(0, subStringLength) + "...(点击查看)";
			s.append(destr);

			s.setSpan(clickableSpan,
					s.length() - "(点击查看)".length(), s.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			ForegroundColorSpan span = new ForegroundColorSpan(
					MainApplication._RedTextColor);
			s.setSpan(span,
					s.length() - "(点击查看)".length(), s.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return s;
	}

	/**
	 * Does nothing until setData has created mUserBaZi; both chart views are made visible only
	 * through this path.
	 */
	public void showBaZi(View rootView) {
		if (mUserBaZi != null) {
			initBaZiDaYun(mUserBaZi, rootView);
			initBaZiGrid(mUserBaZi, rootView);
		}

	}

	private void initBaZiDaYun(final UserBaZi fortune, View rootView) {
		BaZiDaYunView mBaZiDaYun = (BaZiDaYunView)rootView.findViewById(R.id.bazi_dayun);
		mBaZiDaYun.setYears(fortune.getDaYunYears());
		mBaZiDaYun.setBaZi(fortune.getDaYunBaZi());
		mBaZiDaYun.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
		mBaZiDaYun.setVisibility(View.VISIBLE);
	}

	/**
	 * The grid's items come from getAllXiShen through the adapter defined in SanCaiWuGeFragment.
	 */
	private void initBaZiGrid(UserBaZi fortune, View rootView) {
		GridView mBaZiGrid = (GridView)rootView.findViewById(R.id.bazi_grid);
		mBaZiGrid.setVisibility(View.VISIBLE);
		mBaZiGrid.setAdapter(new SanCaiWuGeFragment.JiaChiAdapter(fortune.getAllXiShen(), mActivity));
		mBaZiGrid.setBackgroundColor(mActivity.getResources().getColor(R.color.textcolor));
	}

}
