/*
 * Holds one titled item read from a JSON object. The constructor copies the content array line by
 * line into a list that always exists, so a missing array gives an empty list, never null. The
 * json argument is dereferenced at once and must not be null.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One titled item of a week's or a year's reading: its icon and its lines of text.
 */
public class ItemsObject implements Serializable {
    private String title;
    private String icon;
    private List<String> content = new ArrayList<>();

    public ItemsObject(JSONObject json) {
        title = json.optString("title");
        icon = json.optString("icon");
        JSONArray array = json.optJSONArray("content");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                content.add(array.optString(i));
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getContent() {
        return content;
    }
}
