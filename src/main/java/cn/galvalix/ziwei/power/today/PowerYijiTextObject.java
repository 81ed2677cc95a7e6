/*
 * Holds one line of the day's energy list and never changes it after construction. Every field is
 * read with optString, so an absent key comes back as an empty string rather than null.
 */
package cn.galvalix.ziwei.power.today;

import org.json.JSONObject;

/**
 * One line of the day's good/bad list: an icon, the text and its energy status.
 */
public class PowerYijiTextObject {

	private String icon;
	private String text;
	private String status;

	public PowerYijiTextObject(JSONObject json) {
		icon = json.optString("icon");
		text = json.optString("text");
		status = json.optString("status");
	}

	public String getIcon() {
		return icon;
	}

	public String getText() {
		return text;
	}

	public String getStatus() {
		return status;
	}
}
