/*
 * Renders one report card layout in two variants that write to the same view ids. setXianTianData
 * reads title, energy, tag and a "summarize" array, while setLiuNianData reads the gongWei keys, a
 * tag object and a plain string array. The static getDetail and addTagToSpand build summary text
 * in which each entry starts with an inline bitmap badge drawn from its "tagText" and colors, and
 * ReportLingYiBanView reuses them.
 */
package cn.galvalix.ziwei.report.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.IconImageSpan;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.util.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportXianTianView {
	
	public void setXianTianData(Activity activity,View view,JSONObject data){
		// A null object leaves the view untouched.
		if(data==null) return;
		((TextView)view.findViewById(R.id.report_item_title)).setText(data.optString("sectionTitle"));
		((TextView)view.findViewById(R.id.report_xiantian_title)).setText(getSubtTitle(data.optString("energyTitle"),data.optString("energyText")));
		((PowerCircleView) view.findViewById(R.id.report_xiantian_power)).setPowerLevel(data.optInt("energy"));
		((TextView)view.findViewById(R.id.report_xiantian_type_name)).setText(data.optString("gongWeiName"));
		((TextView)view.findViewById(R.id.report_xiantian_des)).setText(data.optString("tag"));
		TextView contentView = (TextView)view.findViewById(R.id.report_xiantian_content);
		contentView.setText(getDetail(data.optJSONArray("summarize"),contentView.getTextSize()));
	}
	/**
	 * Titles are built as gongWeiName plus the suffix 解析, and the content is plain joined text
	 * rather than the tagged summary.
	 */
	public void setLiuNianData(Activity activity,View view,JSONObject data){
		((TextView)view.findViewById(R.id.report_item_title)).setText(data.optString("gongWeiName")+"解析");
		((TextView)view.findViewById(R.id.report_xiantian_title)).setText(getSubtTitle(data.optString("gongWei"),data.optString("gongWeiEnergyText")));
		((PowerCircleView) view.findViewById(R.id.report_xiantian_power)).setPowerLevel(data.optInt("gongWeiEnergy"));
		((TextView)view.findViewById(R.id.report_xiantian_type_name)).setText(data.optString("gongWeiName"));
		TextView des = ((TextView)view.findViewById(R.id.report_xiantian_des));
		setTag(data.optJSONObject("gongWeiTag"),des);
		TextView content = ((TextView)view.findViewById(R.id.report_xiantian_content));
		setGongWeiJieXi(data.optJSONArray("gongWeiJieXi"), content);
	}
	private void setTag(JSONObject gongweitag,TextView tv){
		tv.setText(gongweitag.optString("tagText"));
	}
	/**
	 * Joins the array elements with no separator, e.g. ["ab","cd"] becomes "abcd".
	 */
	private void setGongWeiJieXi(JSONArray jiexi,TextView tv){
		StringBuilder sb = new StringBuilder();
		int count = jiexi.length();
		for(int i=0; i<count; i++){
			sb.append(jiexi.opt(i));
		}
		tv.setText(sb.toString());
	}
	/**
	 * Appends the title and then the second text, coloring only the second part with
	 * _RedTextColor; e.g. title "AB" and text "CDE" color the range 2 to 5.
	 */
	private SpannableStringBuilder getSubtTitle(String title,String greenText){
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		stringBuilder.append(title);
		int firstLength = stringBuilder.length();
		stringBuilder.append(greenText);
		// SPAN_EXCLUSIVE_INCLUSIVE lets text appended later at the end inherit the color.
		stringBuilder.setSpan(new ForegroundColorSpan(MainApplication._RedTextColor), firstLength, stringBuilder.length(), 
		        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return stringBuilder;
	}	
	public static SpannableStringBuilder getDetail(JSONArray summarizeArray,float size){
		// A null array yields an empty builder, so callers can set the result without checking.
		if(summarizeArray==null) return new SpannableStringBuilder();
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		for(int i=0;i<summarizeArray.length();i++){
			JSONObject s = summarizeArray.optJSONObject(i);
			addTagToSpand(stringBuilder, s,size);
			
			String text = s.optString("text");
			// Each entry ends with at least one newline so that entries sit on separate lines, and
			// a leading space separates the badge from the text.
			if(!text.endsWith("\n")) {
				text = text + "\n";
			}
			stringBuilder.append(" "+text);
		}
		return stringBuilder;
	}
	
	/**
	 * Appends three placeholder characters and covers them with an image span, so the badge bitmap
	 * from Tools.createByTag is drawn in their place. The colors default to black background and
	 * white text, and a field overrides its default only when it starts with '#'.
	 */
	public static void addTagToSpand(SpannableStringBuilder spandable,JSONObject data,float textSize){
		String tagBack = data.optString("tagBackColor","");
		String tagFore = data.optString("tagForeColor","");
		int tag_b_color = Color.BLACK;
		int tag_f_color = Color.WHITE;
		// Anything not starting with '#', such as a color name, keeps the default and never
		// reaches Color.parseColor.
		if(tagBack.startsWith("#")) {
			tag_b_color = Color.parseColor(tagBack);
		}
		if(tagFore.startsWith("#")){
			tag_f_color = Color.parseColor(tagFore);
		}
		
		String tagText = data.optString("tagText");
		// With empty tag text nothing is appended, so the entry starts directly with its text.
		if(tagText!=null&&tagText.length()!=0){
			int x = spandable.length();
			spandable.append("***");
			int x2 = spandable.length();

			Bitmap image = Tools.createByTag(tagText, textSize, tag_b_color, tag_f_color);
			Drawable d = new BitmapDrawable(image);
			// Bounds equal to the bitmap size are what the span uses to measure and place the
			// badge.
			d.setBounds(0, 0, image.getWidth(),image.getHeight());
			IconImageSpan span = new IconImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
			spandable.setSpan(span, x, x2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
