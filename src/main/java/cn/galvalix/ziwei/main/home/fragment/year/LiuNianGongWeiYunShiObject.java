/*
 * Parses one gong fortune entry: an energy level, texts, a foreground color, an icon address, a
 * time and an optional "gongWeiTexts" array. getTextContent turns that array into display text
 * with an energy icon before each paragraph. JixiTopAdapter reads the title, energy, color and
 * icon of this object for its cards.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.main.ui.HomeTools;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiuNianGongWeiYunShiObject implements Serializable {
    private int energy;
    private String energyText;
    private String gongWei;
    private String gongWeiForeColor;
    private String gongWeiText;
    private String iconUrl;
    private String time;

    private JSONArray array;


    public LiuNianGongWeiYunShiObject(JSONObject obj ){
        energy = obj.optInt("energy");
        energyText = obj.optString("energyText");
        gongWei = obj.optString("gongWei");
        gongWeiForeColor = obj.optString("gongWeiForeColor");
        gongWeiText = obj.optString("gongWeiText");
        iconUrl = obj.optString("iconUrl");
        time = obj.optString("time");
        // optJSONArray gives null when the key is missing or does not hold an array, and
        // getTextContent treats that as having no text.
        array = obj.optJSONArray("gongWeiTexts");
    }

    /**
     * Builds a new builder on each call. Every element gets the same icon, chosen from this
     * object's energy, and elements are separated by a blank line. For ["A", "B"] the result is
     * icon, A, blank line, icon, B. A null or empty array gives an empty builder.
     */
    public SpannableStringBuilder getTextContent(){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (array != null && array.length() > 0){
            int length = array.length();
            for (int i = 0; i < length; i++) {
                if (i != 0){
                    builder.append("\n\n");
                }
                HomeTools.addTodayEnergyIcon(builder, HomeTools.getJiXiEnergyType(energy));
                builder.append(array.optString(i));
            }
        }
       return builder;
    }

    public JSONArray getArray() {
        return array;
    }

    public void setArray(JSONArray array) {
        this.array = array;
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
