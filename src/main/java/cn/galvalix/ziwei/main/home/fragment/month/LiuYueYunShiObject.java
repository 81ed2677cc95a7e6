/*
 * Builds a month's fortune data from JSON. The constructor copies yunShiText and turns each
 * element of the liuYueGongWeiYunShi array into a LiuYueGongWeiObject, keeping the array's order.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiuYueYunShiObject implements Serializable{

	private List<LiuYueGongWeiObject> liuYueGongWeiYunShi;
	private String yunShiText;
	
	public LiuYueYunShiObject(JSONObject jsonObject){
		liuYueGongWeiYunShi = new ArrayList<LiuYueGongWeiObject>();
		// optString yields an empty string, not null, when the key is absent.
		yunShiText = jsonObject.optString("yunShiText");
		JSONArray liuYueGongWeiYunShiArray = jsonObject.optJSONArray("liuYueGongWeiYunShi");
		// optJSONArray returns null for a missing or non-array key, so this constructor needs the
		// array to be present. An empty array just leaves the list empty.
		int arraySize = liuYueGongWeiYunShiArray.length();
		for(int i=0;i<arraySize;i++){
			JSONObject gongWeiObject = liuYueGongWeiYunShiArray.optJSONObject(i);
			liuYueGongWeiYunShi.add(new LiuYueGongWeiObject(gongWeiObject));
		}
		
	}
	public List<LiuYueGongWeiObject> getLiuYueGongWeiYunShi() {
		return liuYueGongWeiYunShi;
	}

	public void setLiuYueGongWeiYunShi(
			List<LiuYueGongWeiObject> liuYueGongWeiYunShi) {
		this.liuYueGongWeiYunShi = liuYueGongWeiYunShi;
	}
	public String getYunShiText() {
		return yunShiText;
	}
	public void setYunShiText(String yunShiText) {
		this.yunShiText = yunShiText;
	}
	
	
}
