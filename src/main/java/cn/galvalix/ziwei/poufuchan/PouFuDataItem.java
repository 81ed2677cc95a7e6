/*
 * Parses one question and its answer from JSON; missing keys give empty strings through optString,
 * and isExpand starts false until a caller sets it.
 */
package cn.galvalix.ziwei.poufuchan;

import org.json.JSONObject;

/**
 * One question of the date-selection answers, with its answer and whether it is unfolded.
 */
public class PouFuDataItem {

	public String qName;
	public String qAnswer;
	public boolean isExpand;

	public PouFuDataItem(JSONObject json) {
		qName = json.optString("question");
		qAnswer = json.optString("answer");
	}
}
