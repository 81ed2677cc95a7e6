/*
 * Holds one lucky entry's energy, month and status fields, read once from JSON, with a getter and
 * setter for each. Missing keys never throw: optInt gives 0 and optString gives "".
 */
package cn.galvalix.ziwei.main.home.fragment.week;

import org.json.JSONObject;

/**
 * 幸运实体类
 */
public class WeekLuckyObject {

    /**
     * 0 when "energy" is missing or not numeric; a numeric string such as "12" becomes 12.
     */
    private int energy;

    /**
     * Kept as the raw string from JSON, not converted to a boolean.
     */
    private String hasStatus;

    private String month;

    private String month2;

    /**
     * Colour values are stored exactly as given and are not parsed here.
     */
    private String month2Color;

    private String status;

    private String statusBackColor;

    private String statusForeColor;

    /**
     * 设置数据
     */
    public WeekLuckyObject(JSONObject weekLucky) {
        // weekLucky must be non-null; every field is read with an opt getter, so absent keys fall
        // back to defaults instead of throwing.
        this.energy = weekLucky.optInt("energy");
        this.hasStatus = weekLucky.optString("hasStatus");
        this.month = weekLucky.optString("month");
        this.month2 = weekLucky.optString("month2");
        this.month2Color = weekLucky.optString("month2Color");
        this.status = weekLucky.optString("status");
        this.statusBackColor = weekLucky.optString("statusBackColor");
        this.statusForeColor = weekLucky.optString("statusForeColor");
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public String getHasStatus() {
        return hasStatus;
    }

    public void setHasStatus(String hasStatus) {
        this.hasStatus = hasStatus;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonth2() {
        return month2;
    }

    public void setMonth2(String month2) {
        this.month2 = month2;
    }

    public String getMonth2Color() {
        return month2Color;
    }

    public void setMonth2Color(String month2Color) {
        this.month2Color = month2Color;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusBackColor() {
        return statusBackColor;
    }

    public void setStatusBackColor(String statusBackColor) {
        this.statusBackColor = statusBackColor;
    }

    public String getStatusForeColor() {
        return statusForeColor;
    }

    public void setStatusForeColor(String statusForeColor) {
        this.statusForeColor = statusForeColor;
    }
}
