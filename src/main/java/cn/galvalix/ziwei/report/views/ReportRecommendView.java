/*
 * Builds a row of recommended entries from a JSON array, each with a "functionDesp" caption and an
 * image downloaded from "functionImage", and sends image taps to HomeTools for navigation. Each
 * entry's whole JSONObject rides on its image's tag, so the one shared listener can read
 * "functionCode" and "param" back on click.
 */
package cn.galvalix.ziwei.report.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.ui.HomeTools;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportRecommendView {
	private Activity mActivity;
	public void setData(Activity activity,JSONArray data,View view){
		// A null array returns before the visibility change, leaving the view as it was.
		if(data==null) return;
		view.setVisibility(View.VISIBLE);
		mActivity = activity;
		FlowLayout flowlayout_zhuanyun = (FlowLayout) view.findViewById(R.id.flowlayout_zhuanyun);
		// Cleared so repeated calls replace the entries.
		flowlayout_zhuanyun.removeAllViews();
		LayoutInflater infater = LayoutInflater.from(activity);
		for(int i=0;i<data.length();i++){
			JSONObject temp = data.optJSONObject(i);
			View zhuanyun = infater.inflate(R.layout.report_recommend_item, null);
			((TextView)zhuanyun.findViewById(R.id.text)).setText(temp.optString("functionDesp"));
			ImageView img = (ImageView)zhuanyun.findViewById(R.id.image);
			// The tag is the only link from the clicked image back to its entry data.
			img.setTag(temp);
			img.setOnClickListener(onClickListener);
			AppData.displayDownloadImageNoOptions(temp.optString("functionImage"), img);
			flowlayout_zhuanyun.addView(zhuanyun);
		}
	}
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			JSONObject data = (JSONObject)v.getTag();
			String functionCode = data.optString("functionCode");
			JSONObject param = data.optJSONObject("param");
			// With no "param" object the entry counts as viewed; with one, only the exact string
			// "Y" does, so a missing or other value gives false.
			boolean viewed = true;
			if(param!=null){
				viewed = param.optString("viewed", "").equals("Y");
			}
			HomeTools.toDiffActivityByViewed(mActivity, functionCode,viewed);
			
		}
	};
}
