/*
 * Each instance is parsed from one JSON object in the monthly fortune data. Scalar fields come
 * straight from that object with org.json defaults, and getTextContent joins the gongWeiTexts
 * strings into one SpannableStringBuilder with a blank line between entries.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import android.text.SpannableStringBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Palace entry of a monthly fortune. It keeps the gongWeiTexts entries so getTextContent can
 * rebuild the joined text.
 */
public class LiuYueGongWeiObject implements Serializable {

    private int energy;
    private String energyText;
    private String gongWei;
    private String gongWeiForeColor;
    private String gongWeiText;
    private String iconUrl;
    private String time;
    /**
     * Marked transient, so Java serialization skips the raw array and writes only the copied
     * gongWeiTexts strings.
     */
    private transient JSONArray array;
    private String gongWeiTextSumarize;
    private List<String> gongWeiTexts;

    public String getGongWeiTextSumarize() {
        return gongWeiTextSumarize;
    }

    public void setGongWeiTextSumarize(String gongWeiTextSumarize) {
        this.gongWeiTextSumarize = gongWeiTextSumarize;
    }



    /**
     * Builds a new builder on each call and returns it empty for a null or empty list. For entries
     * A, B and C, the result is A, a blank line, B, a blank line, C, because \n\n goes before
     * every entry except the first.
     */
    public SpannableStringBuilder getTextContent() {

        SpannableStringBuilder style=new SpannableStringBuilder();

        if (null != gongWeiTexts && gongWeiTexts.size() > 0) {
            int len = gongWeiTexts.size();
            for (int i = 0; i < len; i++) {
                if(i!=0){
                    style.append("\n\n");
                }

                style.append(gongWeiTexts.get(i));
            }
        }
        return style;
    }

    public List<String> getGongWeiTexts() {
        return gongWeiTexts;
    }

    /**
     * Accepts null; getTextContent then returns an empty builder.
     */
    public void setGongWeiTexts(List<String> gongWeiTexts) {
        this.gongWeiTexts = gongWeiTexts;
    }

    /**
     * Missing keys fall back to org.json defaults: 0 for energy and an empty string for the text
     * fields. gongWeiTexts is always a new list after construction, and it is empty when the array
     * is missing or empty.
     */
    public LiuYueGongWeiObject(JSONObject optJSONObject) {
        this.energy = optJSONObject.optInt("energy");
        this.energyText = optJSONObject.optString("energyText");
        this.gongWei = optJSONObject.optString("gongWei");
        this.gongWeiForeColor = optJSONObject.optString("gongWeiForeColor");
        this.gongWeiText = optJSONObject.optString("gongWeiText");
        this.iconUrl = optJSONObject.optString("iconUrl");
        this.time = optJSONObject.optString("time");

        this.gongWeiTextSumarize = optJSONObject.optString("gongWeiTextSumarize");

        this.gongWeiTexts = new ArrayList<>();
        array = optJSONObject.optJSONArray("gongWeiTexts");
        if (null != array && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                gongWeiTexts.add(array.optString(i));
            }
        }
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public String getEnergyText() {
        return energyText;
    }

    public void setEnergyText(String energyText) {
        this.energyText = energyText;
    }

    public String getGongWei() {
        return gongWei;
    }

    public void setGongWei(String gongWei) {
        this.gongWei = gongWei;
    }

    public String getGongWeiForeColor() {
        return gongWeiForeColor;
    }

    public void setGongWeiForeColor(String gongWeiForeColor) {
        this.gongWeiForeColor = gongWeiForeColor;
    }

    public String getGongWeiText() {
        return gongWeiText;
    }

    public void setGongWeiText(String gongWeiText) {
        this.gongWeiText = gongWeiText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
