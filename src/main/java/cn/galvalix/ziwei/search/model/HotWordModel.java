/*
 * Reads hotWord from a JSON object with optString, so a present object with no such key also gives
 * an empty string and getHotWord never returns null.
 */
package cn.galvalix.ziwei.search.model;

import org.json.JSONObject;

/**
 * One hot search word from the server. A null object gives an empty word.
 */
public class HotWordModel {
    private String hotWord = "";

    public HotWordModel(JSONObject object) {
        if (object == null) return;
        hotWord = object.optString("hotWord");
    }

    public String getHotWord() {
        return hotWord;
    }
}
