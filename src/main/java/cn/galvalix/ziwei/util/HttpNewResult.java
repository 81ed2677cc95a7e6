/*
 * Everything happens in the constructor. On any failure the public fields keep their defaults, so
 * a caller checks isOK before reading JsonBody.
 */
package cn.galvalix.ziwei.util;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * A reply of the app's newer services whose data is an object.
 * A reply reads {"code": 0, "msg": "...", "data": ...}: code 0 is success (isOK), any other code
 * is kept in aResultCode; "NULL" (no reply), empty or malformed text is a failure.
 */
public class HttpNewResult {

    /**
     * Also -1 when the text is "null", malformed, or has no "code".
     */
    public int aResultCode = -1;
    public JSONObject JsonBody = null;
    public boolean isOK = false;

    public HttpNewResult(String result) {
        if (result == null || result.length() == 0 || result.equals("null") || result.equals("NULL")) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            aResultCode = json.optInt("code", -1);
            // Null when "data" is absent or is not an object, so a successful reply may still
            // carry no body.
            JsonBody = json.optJSONObject("data");
            isOK = aResultCode == 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
