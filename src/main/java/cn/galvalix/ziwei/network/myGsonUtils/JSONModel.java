/*
 * Wraps JSONUtil parsing with an org.json pre-pass. Single models lose input that is not valid
 * JSON, and lists lose a data field that is not a JSON object or is an empty [] or {}. It also
 * builds JSON text from a string map.
 */
package cn.galvalix.ziwei.network.myGsonUtils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONModel {

    public static <T> T parseModel(String jsonstr, Class<T> clazz) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonstr);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        // Invalid JSON leaves jsonObject null and an empty object has length 0; in both cases
        // JSONUtil gets an empty string instead of the input.
        if (jsonObject != null && jsonObject.length() > 0) {
            return JSONUtil.parseModel(jsonObject.toString(), clazz);
        }
        return JSONUtil.parseModel("", clazz);
    }

    /**
     * 该方法为 一些字段返回的是[],而非{}
     */
    public static <T> List<T> parseList(String jsonStr, TypeToken<List<T>> typeToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = null;
        if (jsonObject != null) {

            try {
                data = jsonObject.optString("data");
            } catch (Exception e) {
            }
            try {
                // Any data value that does not parse as an object, such as an array or an empty
                // string, is removed, since put with a null value deletes the key.
                new JSONObject(data);
            } catch (Exception e) {
                try {
                    jsonObject.put("data", null);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        if (data != null && data.length() > 0) {
            // data still holds the text read earlier. Spaces are stripped so "[ ]" also counts as
            // empty, and data is non-null only when jsonObject is.
            data = data.trim().replace(" ", "");
            if (TextUtils.equals("[]", data) || TextUtils.equals("{}", data)) {
                try {
                    jsonObject.put("data", null);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return JSONUtil.parseModelList(jsonObject != null ? jsonObject.toString() : jsonStr, typeToken);
    }


    /**
     * Map转jsonStr
     */
    public static String mapToJsonStr(Map<String, String> mapJson) {
        if (mapJson == null || mapJson.isEmpty()) {

            return "";
        }
        String prex = "{";
        for (Object key : mapJson.keySet()) {
            if (mapJson.get(key) == null) {
                continue;
            }
            String value = mapJson.get(key);
            // A value containing { is inserted unquoted as nested JSON, so a=1 and b={"x":2} give
            // {"a":"1","b":{"x":2}}, with keys in the map's iteration order.
            if (value.contains("{")) {
                prex = prex + "\"" + key + "\"" + ":" + value + ",";
            } else {
                prex = prex + "\"" + key + "\"" + ":" + "\"" + value + "\"" + ",";
            }
        }
        String endfix = prex.substring(0, prex.length() - 1) + "}";
        return endfix.toString();
    }

    public String toJsonString() {
        return JSONUtil.objectToJson(this);
    }
}
