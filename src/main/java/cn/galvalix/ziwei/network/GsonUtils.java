/*
 * Keeps one shared Gson, created when the class loads, for the app's conversions.
 */
package cn.galvalix.ziwei.network;

import com.google.gson.Gson;

/**
 * The app's one Gson.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
