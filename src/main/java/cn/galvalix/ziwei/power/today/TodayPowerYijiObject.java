/*
 * Parses a section's title and its array of lines into PowerYijiTextObjects, keeping the array's
 * order.
 */
package cn.galvalix.ziwei.power.today;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A titled section of the day's energy ("jinRiYiJi", "jinRiZuiQiang"): its title and lines.
 */
public class TodayPowerYijiObject {

	private String sectionTitle = "";
	private List<PowerYijiTextObject> texts = new ArrayList<>();

	public TodayPowerYijiObject(JSONObject json) {
		// A null section leaves the defaults, an empty title and an empty list, so neither getter
		// returns null.
		if (json == null) {
			return;
		}
		sectionTitle = json.optString("sectionTitle");
		JSONArray array = json.optJSONArray("texts");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				// Entries that are not JSON objects are skipped, so they never become empty lines.
				if (item != null) {
					texts.add(new PowerYijiTextObject(item));
				}
			}
		}
	}

	public String getSectionTitle() {
		return sectionTitle;
	}

	public List<PowerYijiTextObject> getTexts() {
		return texts;
	}
}
