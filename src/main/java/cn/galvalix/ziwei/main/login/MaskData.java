/*
 * One task entry parsed from JSON; missing keys give empty strings, finish is true only for "Y",
 * and isToDetail is derived from the button text.
 */
package cn.galvalix.ziwei.main.login;

import org.json.JSONObject;

public class MaskData{
	/**
	 * The initializer is always overwritten in the constructor.
	 */
	public boolean isToDetail = true;
	public boolean finish ;
	public String taskBtn;
	public String taskDesp;
	public String taskName;
	
	public MaskData(JSONObject JsonBody){
		finish = JsonBody.optString("finish", "").equals("Y");
		taskBtn = JsonBody.optString("taskBtn");
		taskDesp = JsonBody.optString("taskDesp");
		taskName = JsonBody.optString("taskName");
		// sign-in tasks have no detail view
		isToDetail = (taskBtn.equals("去签到") || taskBtn.equals("去簽到")) ? false : true;
	}
}
