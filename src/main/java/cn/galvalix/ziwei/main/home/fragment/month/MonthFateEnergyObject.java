/*
 * Wraps the liuYueYunShi sub-object of a month's JSON. A null input leaves the field null.
 * Otherwise the sub-object is passed to LiuYueYunShiObject, whose constructor reads it directly.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import java.io.Serializable;

import org.json.JSONObject;

public class MonthFateEnergyObject implements Serializable{
	
	private LiuYueYunShiObject liuYueYunShi;
	public MonthFateEnergyObject(JSONObject jsonObject){
		if(jsonObject!=null){
			JSONObject liuYueYunShiObject = jsonObject.optJSONObject("liuYueYunShi");
			this.liuYueYunShi = new LiuYueYunShiObject(liuYueYunShiObject);
		}
		
	}
	public LiuYueYunShiObject getLiuYueYunShi() {
		return liuYueYunShi;
	}
	public void setLiuYueYunShi(LiuYueYunShiObject liuYueYunShi) {
		this.liuYueYunShi = liuYueYunShi;
	}
	
	
	

}
