/*
 * Stores and reads values in one private preferences file, "share_data". The value's runtime type
 * picks the typed put method, and the default's type picks the typed get method. A key must
 * therefore always be read with a default of the same type it was written with.
 */
package cn.galvalix.ziwei.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Small values kept across runs (the signed-in pkId, cached holiday JSON), typed by their default. */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any type other than the four boxed ones is stored as its toString text.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The preferences framework throws ClassCastException when the stored value's type differs
        // from the getter used, e.g. reading an int key with a String default.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Here the default must be a String or null.
        return sp.getString(key, (String) defaultObject);
    }
}
