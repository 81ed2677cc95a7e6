/*
 * Fills a report section with a title from "sectionTitle", a rich summary from the "summarize"
 * array and a flow layout of index items from "indexes". The summary text is built by the static
 * ReportXianTianView.getDetail, so tags and line layout match that section. setData stores the
 * activity that setZhiShu then uses for inflating, so it must run first.
 */
package cn.galvalix.ziwei.report.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.UITools;

import com.ant.liao.GifView;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportLingYiBanView {
	private Activity mActivity;
	public void setData(Activity activity,JSONObject data,View view){
		mActivity = activity;
		((TextView)view.findViewById(R.id.report_lingyiban_title)).setText(data.optString("sectionTitle"));
		TextView contentView = (TextView)view.findViewById(R.id.report_lingyiban_content);
		// The TextView's own text size is passed on so getDetail can hand it to the tag bitmaps it
		// draws inline.
		contentView.setText(ReportXianTianView.getDetail(data.optJSONArray("summarize"),contentView.getTextSize()));
		setZhiShu(data.optJSONArray("indexes"), (FlowLayout)view.findViewById(R.id.yinyaun_zhishu));
	}
	@SuppressLint("NewApi") private void setZhiShu(JSONArray zhishuArray,FlowLayout container){
		// Cleared first so repeated setData calls replace items rather than adding to them.
		container.removeAllViews();
		LayoutInflater infater = LayoutInflater.from(mActivity);
		// Dimensions are read once and applied to every GIF in the loop.
		int ZHISHU_W = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_width);
		int ZHISHU_H = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_height);
		// The "indexes" array must be present, since its length is read directly.
		int count = zhishuArray.length();
		for(int i=0;i<count;i++){
			JSONObject data = zhishuArray.optJSONObject(i);
			// Uses the report_zhishu item layout, unlike the JieXi section which inflates
			// report_jiexi_zhishu_item.
			View view = infater.inflate(R.layout.report_zhishu, null);
			TextView zhishu = (TextView)view.findViewById(R.id.zhishu);
			zhishu.setText(data.optString("name"));
			zhishu.setTextColor(MainApplication._BlankTextColor);
			// optInt gives 0 for a missing or non-numeric "value", and the GIF is still chosen
			// from that 0.
			int zs_value = data.optInt("value");

	        GifView gf_zhishu = (GifView)view.findViewById(R.id.gif_zhishu);//查看指数
	        gf_zhishu.setBackground(null);
	        gf_zhishu.setGifImageType(GifView.GifImageType.WAIT_FINISH);
	        gf_zhishu.setShowDimension(ZHISHU_W, ZHISHU_H);
	        gf_zhishu.setGifImage(UITools.getZhiShuIdByPower(zs_value));
	        gf_zhishu.showAnimation();
			
			container.addView(view);
		}
	}
}
