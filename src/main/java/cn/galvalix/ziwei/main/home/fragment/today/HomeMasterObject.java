/*
 * Reads a master's avatar and note text from one JSON object, once, in the constructor. Missing
 * keys give empty strings.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One master's note on the home page: the master's avatar and the note.
 */
public class HomeMasterObject implements Serializable {
    private String avatar;
    private String content;

    public HomeMasterObject(JSONObject json) {
        avatar = json.optString("avatar");
        content = json.optString("content");
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
