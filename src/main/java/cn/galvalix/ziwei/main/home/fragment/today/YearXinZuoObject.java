/*
 * Holds one year's fortune read from a JSON object. The love and health arrays, and the text array
 * of the nested mima object, all pass through the shared texts helper, which turns a JSON array
 * into a String array. A null object sets error_code to -1 and leaves every field null. Otherwise
 * a Mima is always created, even when the reply has no mima, and in that case its text is null.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A sign's fortune for the year: texts for love and health, and the year's key (mima) with its
 * texts; an error_code of -1 means the year has no data.
 */
public class YearXinZuoObject implements Serializable {
    private int error_code;
    private String[] love;
    private String[] health;
    private Mima mima;

    public YearXinZuoObject(JSONObject json) {
        if (json == null) {
            error_code = -1;
            return;
        }
        error_code = json.optInt("error_code");
        love = texts(json.optJSONArray("love"));
        health = texts(json.optJSONArray("health"));
        mima = new Mima(json.optJSONObject("mima"));
    }

    /**
     * Copies each element with optString, so a number element becomes its text form. A missing
     * array gives null rather than an empty array, and callers have to check for that.
     */
    private static String[] texts(JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] texts = new String[array.length()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = array.optString(i);
        }
        return texts;
    }

    public int getError_code() {
        return error_code;
    }

    public String[] getLove() {
        return love;
    }

    public String[] getHealth() {
        return health;
    }

    public Mima getMima() {
        return mima;
    }

    /**
     * The year's key: its texts.
     */
    public static class Mima implements Serializable {
        private String[] text;

        Mima(JSONObject json) {
            text = json == null ? null : texts(json.optJSONArray("text"));
        }

        public String[] getText() {
            return text;
        }
    }
}
