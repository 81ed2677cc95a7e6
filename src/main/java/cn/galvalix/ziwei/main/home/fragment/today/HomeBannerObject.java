/*
 * Copies one banner's JSON fields into read-only fields in the constructor, and nothing is parsed
 * later. Missing strings become empty, a missing itemId becomes 0 and a missing viewed becomes
 * false.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One banner of the home page top carousel or activity strip. The type says where a tap leads;
 * itemId, url, liuNian and galvalixProductAlias carry what that target needs.
 */
public class HomeBannerObject implements Serializable {
    private String type;
    private String img;
    private String url;
    private String color;
    private int itemId;
    private String liuNian;
    private String galvalixProductAlias;
    private boolean viewed;

    public HomeBannerObject(JSONObject json) {
        type = json.optString("type");
        img = json.optString("img");
        url = json.optString("url");
        // Without a color key, the banner uses #f45267.
        color = json.optString("color", "#f45267");
        // optInt also accepts a numeric string, so "12" gives 12; any other value gives 0.
        itemId = json.optInt("itemId");
        liuNian = json.optString("liuNian");
        galvalixProductAlias = json.optString("galvalixProductAlias");
        // optBoolean accepts true or the string "true"; anything else, including a missing key, is
        // false.
        viewed = json.optBoolean("viewed");
    }

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getColor() {
        return color;
    }

    public int getItemId() {
        return itemId;
    }

    public String getLiuNian() {
        return liuNian;
    }

    public String getGalvalixProductAlias() {
        return galvalixProductAlias;
    }

    public boolean isViewed() {
        return viewed;
    }
}
