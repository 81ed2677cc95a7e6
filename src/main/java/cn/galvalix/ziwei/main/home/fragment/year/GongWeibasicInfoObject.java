/*
 * Parses one gong record from a JSON object into energy values, a name, an icon address and a list
 * of SummarizeObject entries built from the "summarize" array. Only the constructor reads JSON.
 * energyTitle, questions and sectionTitle are never filled from it, so they stay null unless their
 * setters are called.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GongWeibasicInfoObject  implements Serializable {
    //能量值
    private int energy;
    private String energyColor ;
    private String energyText;
    private String energyTitle;

    private String gongWeiName;
    //宫位说明
    private List<SummarizeObject> summarize = new ArrayList<>();

    private String iconUrl;

    private String questions;
    private String sectionTitle;


    /**
     * Missing scalar keys fall back to the defaults of optInt and optString, so a missing energy
     * becomes 0. The object must hold a "summarize" array, whose length the loop reads directly.
     * Each element is passed on as optJSONObject returns it, so a non-object element reaches
     * SummarizeObject as null.
     */
    public GongWeibasicInfoObject(JSONObject object){
        energy = object.optInt("energy");
        energyColor = object.optString("energyColor");
        energyText = object.optString("energyText");
        gongWeiName = object.optString("gongWeiName");
        JSONArray summarizeArr = object.optJSONArray("summarize");
        for (int i = 0; i < summarizeArr.length(); i++) {
            summarize.add(new SummarizeObject(summarizeArr.optJSONObject(i)));
        }
        iconUrl = object.optString("iconUrl");

    }

    public String getEnergyColor() {
        return energyColor;
    }

    public void setEnergyColor(String energyColor) {
        this.energyColor = energyColor;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public String getEnergyTitle() {
        return energyTitle;
    }

    public void setEnergyTitle(String energyTitle) {
        this.energyTitle = energyTitle;
    }

    public String getGongWeiName() {
        return gongWeiName;
    }

    public void setGongWeiName(String gongWeiName) {
        this.gongWeiName = gongWeiName;
    }



    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public List<SummarizeObject> getSummarize() {
        return summarize;
    }

    public void setSummarize(List<SummarizeObject> summarize) {
        this.summarize = summarize;
    }

}
