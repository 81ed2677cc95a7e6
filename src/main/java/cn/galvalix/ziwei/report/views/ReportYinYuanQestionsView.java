/*
 * Fills a section title from "sectionTitle" and a flow layout of image buttons, one for each
 * element of "redirectQuestions", each showing an image downloaded from its "image" URL. Every
 * button carries its JSON object as its tag and shares one click listener. setData stores the
 * activity that the inflater later uses, so it must run first.
 */
package cn.galvalix.ziwei.report.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportYinYuanQestionsView {
	private Activity mActivity;
	private boolean isMine;
	public void setData(Activity activity,JSONObject data,View view){
		mActivity = activity;
		((TextView)view.findViewById(R.id.report_yinyuan_question_title)).setText(data.optString("sectionTitle"));
		setQuestionImageView(data.optJSONArray("redirectQuestions"), (FlowLayout)view.findViewById(R.id.yinyaun_questions));
	}
	public void setMine(boolean mine){
		this.isMine=mine;
	}
	private void setQuestionImageView(JSONArray dataArray,FlowLayout flowlayout){
		// Cleared so repeated setData calls replace the buttons rather than adding more.
		flowlayout.removeAllViews();
		LayoutInflater infater = LayoutInflater.from(mActivity);
		// The "redirectQuestions" array must be present, since its length is read directly.
		for(int i=0;i<dataArray.length();i++){
			JSONObject temp = dataArray.optJSONObject(i);
			View button_layout = infater.inflate(R.layout.report_introduce_imagebutton_item, null);
			ImageView img = (ImageView)button_layout.findViewById(R.id.image);
			AppData.displayDownloadImageNoOptions(temp.optString("image"), img);
			button_layout.setOnClickListener(onImageClickListener);
			// The tag keeps the question object with its button for the listener.
			button_layout.setTag(temp);
			flowlayout.addView(button_layout);
		}
	}

	private View.OnClickListener onImageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};
}
