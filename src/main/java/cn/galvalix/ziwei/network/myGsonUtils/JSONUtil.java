/*
 * Wraps the shared Gson. The two parse methods catch any exception, print it and return null, so
 * callers must treat null as a failed parse; objectToJson catches nothing.
 */
package cn.galvalix.ziwei.network.myGsonUtils;

import com.google.gson.reflect.TypeToken;

import cn.galvalix.ziwei.network.GsonUtils;

import java.util.List;

/**
 * Gson conversions between JSON text and models; text that does not parse gives null.
 */
public class JSONUtil {

    public static <T> T parseModel(String json, Class<T> clazz) {
        try {
            return GsonUtils.getGson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The TypeToken carries the list's element type, which a plain Class cannot express for a
     * List.
     */
    public static <T> List<T> parseModelList(String json, TypeToken<List<T>> typeToken) {
        try {
            return GsonUtils.getGson().fromJson(json, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String objectToJson(Object object) {
        return GsonUtils.getGson().toJson(object);
    }
}
