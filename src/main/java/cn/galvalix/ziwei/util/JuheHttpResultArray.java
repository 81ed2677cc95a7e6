/*
 * Counterpart of JuheHttpResult for replies whose "result" is a JSON array. After construction,
 * isOK is true only when parsing succeeded and error_code is 0.
 */
package cn.galvalix.ziwei.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果返回类 返回的都是JSON格式
 */
public class JuheHttpResultArray {

    public int aResultCode = 0;//0成功
    public JSONArray JsonResult = null;
    public boolean isOK = false;

    /**
     * Null, empty, "null" and "NULL" inputs return early with isOK false and JsonResult null.
     */
    public JuheHttpResultArray(String result){
        super();
        try {
            if(result == null){
                isOK = false;
                JsonResult = null;
                return;
            }
            if(result.length() <= 0){
                isOK = false;
                JsonResult = null;
                return;
            }
            if(result.equals("null")){
                isOK = false;
                JsonResult = null;
                return;
            }
            if(result.equals("NULL")){
                isOK = false;
                JsonResult = null;
                return;
            }
            JSONObject json = new JSONObject(result);
            aResultCode = json.optInt("error_code");
            // optJSONArray gives null when "result" is missing or is not an array, yet isOK can
            // still be true. Check JsonResult for null separately.
            JsonResult = json.optJSONArray("result");
            isOK = aResultCode == 0;
        }catch (JSONException e){
            isOK = false;
            JsonResult = null;
            e.printStackTrace();
        }
    }
}
