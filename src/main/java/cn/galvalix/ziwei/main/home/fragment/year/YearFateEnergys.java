/*
 * Holds one year's fate-energy record read from JSON: a show flag, a date range, an index and a
 * nested LiuNianFateEnergyObejct, and the class is Serializable.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import java.io.Serializable;

import org.json.JSONObject;

public class YearFateEnergys implements Serializable{
    private String showFlag;
    private String liuNianDateRange;
    private int liuNianIndex;
    private LiuNianFateEnergyObejct liuNianFateEnergy;
    /**
     * optString and optInt give "" and 0 for missing keys, so a partial object still builds. A
     * missing liuNianFateEnergy key passes null to the nested constructor.
     */
    public YearFateEnergys(JSONObject jsonObject){
        showFlag=jsonObject.optString("showFlag");
        liuNianDateRange=jsonObject.optString("liuNianDateRange");
        liuNianIndex=jsonObject.optInt("liuNianIndex");
        liuNianFateEnergy=new LiuNianFateEnergyObejct(jsonObject.optJSONObject("liuNianFateEnergy"));
    }

    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public LiuNianFateEnergyObejct getLiuNianFateEnergy() {
        return liuNianFateEnergy;
    }

    public void setLiuNianFateEnergy(LiuNianFateEnergyObejct liuNianFateEnergy) {
        this.liuNianFateEnergy = liuNianFateEnergy;
    }

    public String getLiuNianDateRange() {
        return liuNianDateRange;
    }

    public void setLiuNianDateRange(String liuNianDateRange) {
        this.liuNianDateRange = liuNianDateRange;
    }

    public int getLiuNianIndex() {
        return liuNianIndex;
    }

    public void setLiuNianIndex(int liuNianIndex) {
        this.liuNianIndex = liuNianIndex;
    }
}
