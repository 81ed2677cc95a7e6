/*
 * Turns one status entry from a JSON object into display values: an age or period label, energy, a
 * status text cut to two characters, a viewed flag, a coin count and colors. Colors are parsed
 * only from strings starting with "#". The first constructor reads month entries as well as yearly
 * ones. The second keeps only the flags, numbers and colors and blanks the labels.
 * createForYinYuan also keeps the "statusDetail" array.
 */
package cn.galvalix.ziwei.report;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatutsData {

	private String age;
	private String liuNian;
	private int energy;
	private boolean hasStatus;
	private String status;
	private int tianBi;
	private int statusBackColor;
	private int statusForeColor;
	private boolean viewed;
	private JSONArray statusDetail = null; //状态详细信息
	/**
	 * 状态项类型
	 */
	private int _StatutsType = 101;
	public boolean isMove = true;
	//月流年颜色
	private int month2Color = Color.BLACK;

	public StatutsData(JSONObject jo){
		age =  jo.optString("age","");
		// For a month entry the label comes from "month" and age is cleared, so the label and an
		// age are never both filled.
		if(jo.has("month")){
			liuNian =  jo.optString("month");
			age ="";
		}else{
			liuNian =  jo.optString("liuNian");
		}
		
		energy =   jo.optInt("energy");
		hasStatus = jo.optString("hasStatus","").equals("Y");
		status = jo.optString("status");
		// A non-empty status that is not the text "null" forces hasStatus true even when
		// "hasStatus" is not "Y"; a longer status is then cut, e.g. "大吉祥" becomes "大吉".
		if(status.length()>0 && !status.equalsIgnoreCase("null")){
			hasStatus = true;
		}
		if(status.length()>2){
			status =status.substring(0,2);
		}
		viewed = jo.optString("viewed","").equals("Y");
		tianBi = jo.optInt("tianBi");
		String backColor = jo.optString("statusBackColor");
		String foreColor = jo.optString("statusForeColor");
		String month2Color_ = jo.optString("month2Color");

		// Values without "#" leave the color at 0, or at BLACK for month2Color. A string like
		// "#12" makes Color.parseColor throw IllegalArgumentException out of the constructor.
		if(backColor.startsWith("#")){
			this.statusBackColor = Color.parseColor(backColor);
		}
		if(foreColor.startsWith("#")){
			this.statusForeColor = Color.parseColor(foreColor);
		}
		if(month2Color_.startsWith("#")){
			this.month2Color = Color.parseColor(month2Color_);
		}
		

	}
	
	
	/**
	 * hasStatus is worked out from the status before status is blanked below, so isHasStatus can
	 * be true while getStatus returns "".
	 */
	public StatutsData(JSONObject jo,boolean isDiPan){

		energy =   jo.optInt("energy");
		hasStatus = jo.optString("hasStatus","").equals("Y");
		status = jo.optString("status");
		if(status.length()>0 && !status.equalsIgnoreCase("null")){
			hasStatus = true;
		}
		if(status.length()>2){
			status =status.substring(0,2);
		}
		viewed = jo.optString("viewed","").equals("Y");
		tianBi = jo.optInt("tianBi");
		String backColor = jo.optString("statusBackColor");
		String foreColor = jo.optString("statusForeColor");

		if(backColor.startsWith("#")){
			this.statusBackColor = Color.parseColor(backColor);
		}
		if(foreColor.startsWith("#")){
			this.statusForeColor = Color.parseColor(foreColor);
		}
		this.age = "";
		this.status = "";
		this.liuNian = "";
	}

	public static StatutsData createForYinYuan(JSONObject jsonObject){
		StatutsData statutsData = new StatutsData(jsonObject);
		// statusDetail stays null when the key is missing or does not hold an array.
		JSONArray temp = jsonObject.optJSONArray("statusDetail");
		statutsData.statusDetail = temp;
		return statutsData;
	}

	public int getEnergy() {
		return energy;
	}

	public void setViewed(boolean viewed) {
		this.viewed = viewed;
	}

	public boolean isViewed() {
		return viewed;
	}
	public boolean isHasStatus() {
		return hasStatus;
	}

	public int getStatusBackColor() {
		return statusBackColor;
	}

	public int getStatusForeColor() {
		return statusForeColor;
	}

	public String getStatus() {
		return status;
	}

	public String getAge() {
		return age;
	}

	public String getLiuNian() {
		return liuNian;
	}

	public int getTianBi() {
		return tianBi;
	}

	public int get_StatutsType() {
		return _StatutsType;
	}

	public void set_StatutsType(int _StatutsType) {
		this._StatutsType = _StatutsType;
	}

	public int getMonth2Color() {
		return month2Color;
	}

	public JSONArray getStatusDetail() {
		return statusDetail;
	}

}
