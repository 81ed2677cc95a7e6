/*
 * Stores an activity and a view on construction; setData accepts JSON but makes no change.
 */
package cn.galvalix.ziwei.mine;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class PowerCricleView {
	private Activity mActivity;
	private View mView;
	
	public PowerCricleView(Activity activity,View view){
		mActivity = activity;
		mView = view;
	}
	
	public void setData(JSONObject json){
	}
}
