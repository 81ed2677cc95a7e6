/*
 * One parse in the constructor sets the public fields. Failures leave code -1, body null and isOK
 * false, with nothing thrown to the caller.
 */
package cn.galvalix.ziwei.util;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;

/**
 * A reply of the app's server whose body is a list.
 * A reply reads {"code": 0, "msg": "...", "body": ...}: code 0 is success (isOK), any other code
 * is kept in aResultCode; "NULL" (no reply), empty or malformed text is a failure.
 */
public class HttpResultArray {

    public int aResultCode = -1;
    public JSONArray JsonBody = null;
    public boolean isOK = false;

    public HttpResultArray(String result) {
        if (result == null || result.length() == 0 || result.equals("null") || result.equals("NULL")) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // A code absent from the reply counts as -1, a failure.
            aResultCode = json.optInt("code", -1);
            // Read from "body"; null when that is missing or holds an object rather than a list,
            // whatever the code.
            JsonBody = json.optJSONArray("body");
            isOK = aResultCode == 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
