/*
 * Holds one month of the monthly list: a show flag, a lunar month name, a solar date range and a
 * nested MonthFateEnergyObject. Each value is read once from JSON and then exposed through plain
 * getters and setters.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import java.io.Serializable;

import org.json.JSONObject;

public class AllMonthObject implements Serializable {

    private String showFlag;
    private String lunarMonthName;
    private String  solarMonthTimeRange;
    private MonthFateEnergyObject monthFateEnergy;

    /**
     * optString turns missing keys into empty strings, so the string fields set here are never
     * null, which the equals("Y") check in AllMonthEnergyView depends on.
     */
    public AllMonthObject(JSONObject optJSONObject) {
        showFlag=optJSONObject.optString("showFlag");
        lunarMonthName=optJSONObject.optString("lunarMonthName");
        solarMonthTimeRange=optJSONObject.optString("solarMonthTimeRange");

        monthFateEnergy=new MonthFateEnergyObject(optJSONObject.optJSONObject("monthFateEnergy"));
    }

    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public MonthFateEnergyObject getMonthFateEnergy() {
        return monthFateEnergy;
    }

    public void setMonthFateEnergy(MonthFateEnergyObject monthFateEnergy) {
        this.monthFateEnergy = monthFateEnergy;
    }

    public String getLunarMonthName() {
        return lunarMonthName;
    }

    public void setLunarMonthName(String lunarMonthName) {
        this.lunarMonthName = lunarMonthName;
    }

    public String getSolarMonthTimeRange() {
        return solarMonthTimeRange;
    }

    public void setSolarMonthTimeRange(String solarMonthTimeRange) {
        this.solarMonthTimeRange = solarMonthTimeRange;
    }
}
