/*
 * Classifies a raw HTTP reply. Null, empty, or the literal text null/NULL fail early with
 * aResultCode left at 0. Otherwise isOK is true exactly when error_code reads as 0.
 */
package cn.galvalix.ziwei.util;

import org.json.JSONException;
import org.json.JSONObject;

public class ConstellationHttpResult {

	public int aResultCode = 0;
	public boolean isOK = false;
	
	public ConstellationHttpResult(String http) {
		try {
			
			if (http == null) {
				isOK = false;
				return;
			}
			
			if (http.length() <= 0) {
				isOK = false;
				return;
			}
			
			if (http.equals("null")) {
				isOK = false;
				return;
			}
			
			if (http.equals("NULL")) {
				isOK = false;
				return;
			}
			
			JSONObject jsonObject = new JSONObject(http);
			
			// optInt returns 0 when error_code is absent or not numeric, so a JSON object without
			// it counts as success.
			aResultCode = jsonObject.optInt("error_code");
			
			if (aResultCode == 0) {
				isOK = true;
			}
			else {
				isOK = false;
			}
			
		} catch (JSONException e) {
			isOK = false;
			e.printStackTrace();
		}
	}
	
}
