/*
 * Fills the main-star section. One line shows the main star and the horoscope, with only the star
 * name underlined, red and linked to zhuXingArticleUrl. A flow layout gets one inflated tag per
 * string in the "zhengNengLiang" array. The link responds only because setData installs
 * LinkMovementMethod on the same view.
 */
package cn.galvalix.ziwei.report.kingreport;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class KingReportZhuXingView {

	private Activity mActivity;


	/**
	 * Read at click time, so it holds the URL from the most recent setData.
	 */
	private String zhuXingArticleUrl;	//主星文章链接

	public void setData(Activity aty, JSONObject dataObj, View rootView) {
		mActivity = aty;


		TextView tvMain = (TextView)rootView.findViewById(R.id.zhuxing);
		String zhuxing = dataObj.optString("zhuXing");
		zhuXingArticleUrl = dataObj.optString("zhuXingArticleUrl");
		tvMain.setText(getBulider(zhuxing, dataObj.optString("horoscope")));
		tvMain.setMovementMethod(LinkMovementMethod.getInstance());
		addPostive(rootView, dataObj.optJSONArray("zhengNengLiang"));
	}


	private void addPostive(View rootView,JSONArray dataArry){

		FlowLayout layout = (FlowLayout) rootView.findViewById(R.id.flowlayout);
		// Clearing first keeps repeated setData calls from stacking duplicate tags; a missing
		// array leaves the layout empty.
		layout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View view;

		for (int i = 0; dataArry != null && i < dataArry.length(); i++) { 
			view = inflater.inflate(R.layout.userinfo_postive_item,null );
			TextView t = (TextView) view.findViewById(R.id.text);
			String s = dataArry.optString(i);
			t.setText(s);
			layout.addView(view);
		}
	}


	private SpannableStringBuilder getBulider(String main_star, String begin_star){
		SpannableStringBuilder s = new SpannableStringBuilder();
		String first = "主  星 ： ";
		s.append(first);
		// start marks where the star name begins, right after the fixed label.
		int start = s.length();
		String s_str = main_star + "     星  座 ：" +  begin_star;
		s.append(s_str);
		// All three spans cover only [start, start + main_star.length()). For a two-character star
		// they cover two characters and the horoscope text is never linked; an empty star gives
		// zero-length spans, leaving nothing clickable.
		s.setSpan(new UnderlineSpan(), start, start + main_star.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan span = new ForegroundColorSpan(MainApplication._RedTextColor);
		s.setSpan(span, start, start + main_star.length(), 
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.setSpan(firstClickableSpan, start, start + main_star.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return s;
	}


	/**
	 * A single instance whose onClick ignores which view was tapped and always opens the stored
	 * URL.
	 */
	private ClickableSpan firstClickableSpan = new ClickableSpan() {
		
		@Override
		public void updateDrawState(TextPaint ds) {
			// keep the styling set by the other spans instead of the default link style
		}
		
		@Override
		public void onClick(View widget) {
			
			Intent intent = new Intent();  
			intent.setAction("android.intent.action.VIEW");  
			// An empty or invalid URL still gets sent as a VIEW intent; if no app can handle it,
			// nothing is opened.
			Uri content_uri_browsers = Uri.parse(zhuXingArticleUrl);  
			intent.setData(content_uri_browsers);  
			try {
				mActivity.startActivity(intent);  
			} catch (ActivityNotFoundException e) {
				// no app can open this link
			}
		}
	};


}
