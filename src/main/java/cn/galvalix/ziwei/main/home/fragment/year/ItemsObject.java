package cn.galvalix.ziwei.main.home.fragment.year;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One titled text item of a week's or a year's reading.
 */
public class ItemsObject implements Serializable {
    private String title;
    private String content;

    public ItemsObject(JSONObject json) {
        title = json.optString("title");
        content = json.optString("content");
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
