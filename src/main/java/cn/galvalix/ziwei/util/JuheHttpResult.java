/*
 * Wraps one JSON reply string whose top-level object holds "error_code" and a "result" object.
 * After construction, isOK is true only when parsing worked and error_code is 0.
 */
package cn.galvalix.ziwei.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果返回类 返回的都是JSON格式
 */
public class JuheHttpResult {

    public int aResultCode = 0;//0成功
    public JSONObject JsonResult = null;
    public boolean isOK = false;

    /**
     * Null, empty, "null" and "NULL" replies all leave isOK false and JsonResult null.
     */
    public JuheHttpResult(String result){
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
            // optInt returns 0 when the key is missing, so a reply like {"result":{}} still counts
            // as success.
            aResultCode = json.optInt("error_code");
            JsonResult = json.optJSONObject("result");
            isOK = aResultCode == 0;
        }catch (JSONException e){
            isOK = false;
            JsonResult = null;
            e.printStackTrace();
        }
    }
}
