/*
 * Holds one energy entry read from a JSON object. Each field uses optString, so a missing key
 * gives an empty string instead of throwing.
 */
package cn.galvalix.ziwei.jiedu;

import org.json.JSONObject;

public class GongWeiPower {
	public String energy;
	public String energyText;
	
	public String gongWeiText;
	public String gongWeiForeColor;
	
	public GongWeiPower(JSONObject json) {
		energy = json.optString("energy");
		energyText = json.optString("energyText");
		gongWeiForeColor = json.optString("gongWeiForeColor");
		gongWeiText = json.optString("gongWeiText");
	}
}
