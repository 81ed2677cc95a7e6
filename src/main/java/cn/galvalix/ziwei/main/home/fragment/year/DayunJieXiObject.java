/*
 * Holds one entry's description, interval, name and four energy levels, read from a JSON object or
 * set through setters. The JSON constructor uses optString and optInt, so a missing key gives an
 * empty string or 0 instead of an exception. It also moves every opening parenthesis in the
 * description onto a new line. The no-argument constructor leaves the strings null and the levels
 * 0.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import java.io.Serializable;

import org.json.JSONObject;

public class DayunJieXiObject implements Serializable{

    private String daYunDesc;
    private String daYunInterval;
    private int daYunGeneralEnergy;
    private int daYunJobEnergy;
    private int daYunLoveEnergy;
    private int daYunWealthEnergy;
    private String daYunName;
    /**
     * Never read from JSON; it stays false unless setShowFlag is called.
     */
    private boolean showFlag;

    public DayunJieXiObject(JSONObject obj) {
        // obj must not be null. Every parenthesis is affected, not just the first: abc(d)(e)
        // becomes abc, then (d), then (e), each on its own line.
        this.daYunDesc = obj.optString("daYunDesc").replace("(", "\n(");
        this.daYunGeneralEnergy = obj.optInt("daYunGeneralEnergy");
        this.daYunInterval = obj.optString("daYunInterval");
        this.daYunJobEnergy = obj.optInt("daYunJobEnergy");
        this.daYunLoveEnergy = obj.optInt("daYunLoveEnergy");
        this.daYunName = obj.optString("daYunName");
        this.daYunWealthEnergy = obj.optInt("daYunWealthEnergy");
    }

    public boolean getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * Serves as DayunGongAdapter's initial value, so that strip shows zero levels until real data
     * is set.
     */
    public DayunJieXiObject() {
    }

    public String getDaYunDesc() {
        return daYunDesc;
    }

    public void setDaYunDesc(String daYunDesc) {
        this.daYunDesc = daYunDesc;
    }

    public String getDaYunInterval() {
        return daYunInterval;
    }

    public void setDaYunInterval(String daYunInterval) {
        this.daYunInterval = daYunInterval;
    }

    public String getDaYunName() {
        return daYunName;
    }

    public void setDaYunName(String daYunName) {
        this.daYunName = daYunName;
    }

    public int getDaYunGeneralEnergy() {
        return daYunGeneralEnergy;
    }

    public void setDaYunGeneralEnergy(int daYunGeneralEnergy) {
        this.daYunGeneralEnergy = daYunGeneralEnergy;
    }

    public int getDaYunJobEnergy() {
        return daYunJobEnergy;
    }

    public void setDaYunJobEnergy(int daYunJobEnergy) {
        this.daYunJobEnergy = daYunJobEnergy;
    }

    public int getDaYunLoveEnergy() {
        return daYunLoveEnergy;
    }

    public void setDaYunLoveEnergy(int daYunLoveEnergy) {
        this.daYunLoveEnergy = daYunLoveEnergy;
    }

    public int getDaYunWealthEnergy() {
        return daYunWealthEnergy;
    }

    public void setDaYunWealthEnergy(int daYunWealthEnergy) {
        this.daYunWealthEnergy = daYunWealthEnergy;
    }
}
