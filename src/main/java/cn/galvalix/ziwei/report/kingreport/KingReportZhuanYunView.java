/*
 * Turns a JSON array of functions into image-and-caption tiles in a flow layout, with each image
 * tagged with its entry and sharing one click listener. A click goes to a login route when the
 * view was set up as not logged in, and otherwise routes by the entry's "functionCode" and viewed
 * flag.
 */
package cn.galvalix.ziwei.report.kingreport;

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

public class KingReportZhuanYunView {
	
	private Activity mActivity;
	private boolean unLogin;
	
	/**
	 * dataObj must be non-null and every entry a JSON object, since the loop calls length() and
	 * optString on them directly. The layout is cleared first so repeated calls do not duplicate
	 * tiles.
	 */
	public void setData(Activity aty, JSONArray dataObj, View rootView, boolean unlg){
		mActivity = aty;
		unLogin = unlg;
		FlowLayout layout = (FlowLayout) rootView.findViewById(R.id.flowlayout_zhuanyun);
		layout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		
		View view;

		for (int i = 0; i < dataObj.length(); i++) { 
			JSONObject obj = dataObj.optJSONObject(i);
			
			view = inflater.inflate(R.layout.king_report_zhuanyun_item,null );
			TextView t = (TextView) view.findViewById(R.id.text);
			t.setText(obj.optString("functionDesp"));
			ImageView mImageView = (ImageView) view.findViewById(R.id.image);
			mImageView.setTag(obj);
			mImageView.setOnClickListener(onClickListener);
			AppData.displayDownloadImageNoOptions(obj.optString("functionImage"), mImageView);
			layout.addView(view);
		}
	}
	
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// unLogin is the value passed to the last setData, not a live login check.
			if (unLogin) {
				HomeTools.toDiffActivity(mActivity, "HJBG_DLTC", "REPORT");
			}else{
				JSONObject functionObj = (JSONObject)v.getTag();
				String functionCode = functionObj.optString("functionCode");
				boolean isViewed = true;
				// With no "param" object the function counts as viewed; otherwise only a "viewed"
				// value of exactly "Y" does.
				JSONObject o = functionObj.optJSONObject("param");
				if(o !=null){
					String viewd = o.optString("viewed", "");
					isViewed = viewd.equals("Y");
				}
				HomeTools.toDiffActivityByViewed(mActivity, functionCode,isViewed);
			}
			
			
		}
	};
	
}
