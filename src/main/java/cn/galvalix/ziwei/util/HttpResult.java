/*
 * The constructor fills the three public fields once; malformed JSON is printed and leaves them at
 * -1, null and false.
 */
package cn.galvalix.ziwei.util;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * A reply of the app's server whose body is an object.
 * A reply reads {"code": 0, "msg": "...", "body": ...}: code 0 is success (isOK), any other code
 * is kept in aResultCode; "NULL" (no reply), empty or malformed text is a failure.
 */
public class HttpResult {

    public int aResultCode = -1;
    public JSONObject JsonBody = null;
    public boolean isOK = false;

    public HttpResult(String result) {
        if (result == null || result.length() == 0 || result.equals("null") || result.equals("NULL")) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // A missing "code" gives -1, so isOK is false.
            aResultCode = json.optInt("code", -1);
            // Read from "body", not "data"; null when it is absent or not an object, even when
            // isOK is true.
            JsonBody = json.optJSONObject("body");
            isOK = aResultCode == 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
