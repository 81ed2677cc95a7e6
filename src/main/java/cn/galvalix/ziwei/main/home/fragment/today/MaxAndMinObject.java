/*
 * Copies one energy extreme's fields from JSON in the constructor. Strings default to empty and
 * energyValue to 0, so an entry without a value reads as level 0.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One highest or lowest energy entry of a day or an hour: a title, its text, a picture, and the
 * palace (gong wei) it concerns with its energy level.
 */
public class MaxAndMinObject implements Serializable {
    private String title;
    private String text;
    private String img;
    private String gongWeiName;
    private int energyValue;

    public MaxAndMinObject(JSONObject json) {
        title = json.optString("title");
        text = json.optString("text");
        img = json.optString("img");
        gongWeiName = json.optString("gongWeiName");
        // optInt truncates a fractional value, so 72.8 gives 72.
        energyValue = json.optInt("energyValue");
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

    public String getGongWeiName() {
        return gongWeiName;
    }

    public int getEnergyValue() {
        return energyValue;
    }
}
