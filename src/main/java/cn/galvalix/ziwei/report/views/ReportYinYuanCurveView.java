/*
 * Turns a JSON array into StatutsData entries for a histogram view. When a bar is clicked, it
 * writes that entry's detail as styled text into a TextView under the same root view. setData
 * stores the root in mView, which both the data setup and the click callback read. As a result,
 * the listener can only act after setData.
 */
package cn.galvalix.ziwei.report.views;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.report.MainReportHistogramView;
import cn.galvalix.ziwei.report.StatutsData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportYinYuanCurveView {
	private View mView;
	public void setData(Activity activity,JSONArray data,View view){
		mView = view;
		setYinYuanData(data);
	}
	private void setYinYuanData(JSONArray yinyuanDataArray){
		MainReportHistogramView histView = (MainReportHistogramView)mView.findViewById(R.id.yinyuan_histogram);
		// The listener is assigned to a public field before the data is set, so any click after
		// loading reaches this class.
		histView.histogramViewClickListener = yuanHistogramViewClickListener;
		ArrayList<StatutsData> dataList = new ArrayList<StatutsData>();
		// Each element goes through StatutsData.createForYinYuan, and the array order is kept.
		for(int i=0;i<yinyuanDataArray.length();i++){
			JSONObject data = yinyuanDataArray.optJSONObject(i);
			dataList.add(StatutsData.createForYinYuan(data));
		}
		histView.setAllHunYinData(dataList);
	}
	/**
	 * Each detail object adds its "title" and two newlines, colored red and bolded over that range
	 * by HomeTools. It then adds each string of its "content" array, followed by a blank line.
	 */
	private void setAgeAnswerByJsonArray(JSONArray array){
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for(int i=0,s=array.length();i<s;i++){
			JSONObject infoObj = array.optJSONObject(i);
			int titlebefore = builder.length();
			builder.append(infoObj.optString("title")+"\n\n");
			int titleafter = builder.length();
			HomeTools.setRedColor(builder, titlebefore, titleafter);
			HomeTools.setBOLD(builder, titlebefore, titleafter);
			// The "content" array must be present, since its length is read directly.
			JSONArray contenArrary = infoObj.optJSONArray("content");
			
			for(int j=0,e=contenArrary.length();j<e;j++){
				int contentbefore = builder.length();
				String contentString = contenArrary.optString(j);
				int contentafter = builder.length();
				builder.append(contentString);
				// Empty content strings add nothing, so they leave no extra blank lines.
				if(contentString!=null&&contentString.length()>0)
					builder.append("\n\n");
			}
		}
		TextView tvFuci = (TextView)mView.findViewById(R.id.yinyuan_point_content);
		// Hidden until the first bar click, then shown with the clicked entry's detail.
		tvFuci.setVisibility(View.VISIBLE);
		tvFuci.setText(builder);
	}
	private MainReportHistogramView.YinYuanHistogramViewClickListener yuanHistogramViewClickListener = new MainReportHistogramView.YinYuanHistogramViewClickListener() {

		@Override
		public void click(StatutsData data) {
			 setAgeAnswerByJsonArray(data.getStatusDetail());
		}
	};
}
