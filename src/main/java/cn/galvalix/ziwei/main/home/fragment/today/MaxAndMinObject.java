package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One highest or lowest energy entry of a day or an hour: a title, its text and a picture.
 */
public class MaxAndMinObject implements Serializable {
    private String title;
    private String text;
    private String img;

    public MaxAndMinObject(JSONObject json) {
        title = json.optString("title");
        text = json.optString("text");
        img = json.optString("img");
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImg() {
        return img;
    }
}
