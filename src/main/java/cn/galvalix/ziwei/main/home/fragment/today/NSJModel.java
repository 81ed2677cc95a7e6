/*
 * Holds a flat record of ten string fields read from a JSON object by key, with plain getters and
 * setters and no logic of its own.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

public class NSJModel implements Serializable {
    private String lunarYear;
    private String category;
    private String pushWord;
    private String colorStyle;
    private String descWord;
    private String gongWei;
    private String pkId;
    /**
     * priority is kept as text, so any ordering by it compares strings: "10" sorts before "9"
     * unless it is parsed first.
     */
    private String priority;
    private String recommendImg;
    private String recommendWord;
    /**
     * The object must be non-null. For a missing key, optString returns an empty string. A
     * non-string value comes back as its text form, e.g. a numeric pkId 42 becomes "42".
     */
    public NSJModel(JSONObject object){
        // colorStyle is stored as the raw string with no parsing into a color value.
        colorStyle = object.optString("colorStyle");
        descWord = object.optString("descWord");
        gongWei = object.optString("gongWei");
        lunarYear = object.optString("lunarYear");
        category = object.optString("category");
        pkId = object.optString("pkId");
        priority = object.optString("priority");
        pushWord = object.optString("pushWord");
        recommendImg = object.optString("recommendImg");
        recommendWord = object.optString("recommendWord");
    }

    public String getLunarYear() {
        return lunarYear;
    }

    public void setLunarYear(String lunarYear) {
        this.lunarYear = lunarYear;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getColorStyle() {
        return colorStyle;
    }

    public void setColorStyle(String colorStyle) {
        this.colorStyle = colorStyle;
    }

    public String getDescWord() {
        return descWord;
    }

    public void setDescWord(String descWord) {
        this.descWord = descWord;
    }

    public String getGongWei() {
        return gongWei;
    }

    public void setGongWei(String gongWei) {
        this.gongWei = gongWei;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getPushWord() {
        return pushWord;
    }

    public void setPushWord(String pushWord) {
        this.pushWord = pushWord;
    }

    public String getRecommendImg() {
        return recommendImg;
    }

    public void setRecommendImg(String recommendImg) {
        this.recommendImg = recommendImg;
    }

    public String getRecommendWord() {
        return recommendWord;
    }

    public void setRecommendWord(String recommendWord) {
        this.recommendWord = recommendWord;
    }
}
