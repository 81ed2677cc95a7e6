/*
 * Parses a JSON reply whose "body" field holds "Y" or "N" into an AccurateType, read back through
 * getAccurateType(). Any other body value, a missing field or unparsable text leaves
 * Accurate_Unknow.
 */
package cn.galvalix.ziwei.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Accurate{

	private AccurateType type = Accurate.AccurateType.Accurate_Unknow;

	public static enum AccurateType {
		/**
		 * Accurate_UnGet is never assigned in this class; parsing only yields the other three
		 * values.
		 */
		Accurate_Yes, Accurate_No, Accurate_Unknow, Accurate_UnGet
	};

	public Accurate(String Json) {
		try {
			JSONObject jsonObject = new JSONObject(Json);

			String iStar = jsonObject.getString("body");
			if (iStar.equals("Y")) {
				this.type = AccurateType.Accurate_Yes;
			} else if (iStar.equals("N")) {
				this.type = AccurateType.Accurate_No;
			} else {
				this.type = AccurateType.Accurate_Unknow;
			}
		} catch (JSONException e) {
			this.type = AccurateType.Accurate_Unknow;
			e.printStackTrace();
		}

	}

	public AccurateType getAccurateType() {
		return type;
	}

}
