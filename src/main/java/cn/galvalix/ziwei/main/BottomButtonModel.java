/*
 * Holds one bottom navigation button's settings read from JSON, as in the sample above: name,
 * type, id, selected and unselected image paths, animation path and whether it is in use. Every
 * field uses an opt getter, so a missing key gives an empty string, or false for using, instead of
 * an exception. Implements Serializable, so instances can go through Java serialization.
 */
package cn.galvalix.ziwei.main;

import java.io.Serializable;

import org.json.JSONObject;

/*
 * "buttonName": "测测看",
 * "buttonType": "CHECK",
 * "pkId": "2",
 * "selectImg": "config\/app\/navigation\/icon_tab_check_s.png",
 * "selectedAnimation": "config\/app\/navigation\/check_select_annimation.xml"
 * "unselectedImg": "config\/app\/navigation\/icon_tab_check_n.png",
 * "using": true
 */
public class BottomButtonModel implements Serializable {
	public String buttonName;
	public String buttonType;
	public String pkId;
	public String selectImg;
	public String selectedAnimation;
	public String unselectedImg;
	public boolean using;

	public BottomButtonModel(JSONObject json) {
		buttonName = json.optString("buttonName");
		buttonType = json.optString("buttonType");
		pkId = json.optString("pkId");
		selectImg = json.optString("selectImg");
		selectedAnimation = json.optString("selectedAnimation");
		unselectedImg = json.optString("unselectedImg");
		using = json.optBoolean("using");
	}

}
