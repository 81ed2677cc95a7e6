/*
 * Fills a report section with a title made of the "gongWeiName" field plus the suffix 指数, and a
 * flow layout of index items read from the "indexes" array. setData stores the activity that
 * setZhiShu uses for its inflater, so setData is the entry point. Each item shows its "name" text
 * and an animated GIF picked from its integer "value".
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

public class ReportJieXiZhiShuView {
	private Activity mActivity;
	public void setData(Activity activity,JSONObject data,View view){
		mActivity = activity;
		((TextView)view.findViewById(R.id.report_jiexi_zhishu_title)).setText(data.optString("gongWeiName")+"指数");
		setZhiShu(data.optJSONArray("indexes"), (FlowLayout)view.findViewById(R.id.report_jiexi_zhishu));
	}
	@SuppressLint("NewApi") private void setZhiShu(JSONArray zhishuArray,FlowLayout container){
		// Clearing first means a second setData call on the same view replaces the items instead
		// of appending duplicates.
		container.removeAllViews();
		LayoutInflater infater = LayoutInflater.from(mActivity);
		// Width and height are read once per call and applied to every GIF, so all items get the
		// same size.
		int ZHISHU_W = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_width);
		int ZHISHU_H = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_height);
		// The "indexes" array must be present, since its length is read directly.
		int count = zhishuArray.length();
		for(int i=0;i<count;i++){
			JSONObject data = zhishuArray.optJSONObject(i);
			// Inflated without a parent; container.addView supplies the layout params.
			View view = infater.inflate(R.layout.report_jiexi_zhishu_item, null);
			TextView zhishu = (TextView)view.findViewById(R.id.zhishu);
			zhishu.setText(data.optString("name"));
			zhishu.setTextColor(MainApplication._BlankTextColor);
			// optInt gives 0 when "value" is absent or not numeric, and that 0 still selects a
			// GIF.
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
