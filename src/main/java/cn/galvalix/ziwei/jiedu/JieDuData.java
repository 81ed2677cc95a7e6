/*
 * Parses one reading entry from JSON. title, summary, img and energys come from the top level, and
 * the rest from a nested param object. When param is absent, those fields keep their Java
 * defaults: null, 0 or false.
 */
package cn.galvalix.ziwei.jiedu;

import org.json.JSONArray;
import org.json.JSONObject;

public class JieDuData {
	public int reportType;
	/**解读类型、专向解读*/
	public String name;
	public String title;
	public String summary;
	public String img;
	/**code  ZXJD*/
	public String code;
	/**是否已解锁*/
	public boolean viewed;
	public JSONArray energys;
	
	public String liuYueImg;
	public int liuNian;
	public boolean showLiuYue;
	
	public JieDuData(JSONObject object) {
		title = object.optString("title");
		summary = object.optString("summary");
		img = object.optString("img");
		energys = object.optJSONArray("energys");
		JSONObject json = object.optJSONObject("param");
		if (json != null) {
			reportType = json.optInt("reportType");
			name = json.optString("name");
			code = json.optString("code");
			// viewed and showLiuYue are true only for the exact string Y. Any other value or a
			// missing key gives false.
			viewed = json.optString("viewed", "").equals("Y");
			
			liuYueImg = json.optString("liuYueImg");
			liuNian = json.optInt("liuNian");
			showLiuYue = json.optString("showLiuYue", "").equals("Y");
			
		}
	}
	
}
