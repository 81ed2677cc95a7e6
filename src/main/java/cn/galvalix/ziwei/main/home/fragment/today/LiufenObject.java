/*
 * Holds one time-slot entry read from a JSON object, in the form LiufenEnergyView uses. That view
 * turns tianGan and time into a tab's title and subtitle, and selects the entry first when isNow
 * equals "Y".
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

public class LiufenObject implements Serializable {
    private String hour;
    private String mainTextImg;
    private String minute;
    private String liuShiGanzhi;
    private int energy;
    private String energyDesp;
    private String isNow;
    private String locationDesp;
    private String mainText;
    private String tianGan;
    private String time;
    /**
     * Each key is read with optString or optInt, so a missing key gives an empty string or 0
     * instead of throwing. The object itself must be non-null because it is dereferenced without a
     * check.
     */
    public LiufenObject(JSONObject obj){
        liuShiGanzhi = obj.optString("liuShiGanzhi");
        // energy is the only numeric field; a missing or non-numeric value falls back to 0.
        energy = obj.optInt("energy");
        energyDesp = obj.optString("energyDesp");
        // isNow is kept as text, and LiufenEnergyView compares it with "Y" exactly, so "y" or
        // "true" does not select the entry.
        isNow = obj.optString("isNow");
        locationDesp = obj.optString("locationDesp");
        mainText = obj.optString("mainText");
        tianGan = obj.optString("tianGan");
        time = obj.optString("time");
        // hour and minute are kept as strings; a numeric JSON value becomes its text form, e.g. 9
        // becomes "9", so parse before doing arithmetic.
        hour = obj.optString("hour");
        mainTextImg = obj.optString("mainTextImg");
        minute = obj.optString("minute");
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMainTextImg() {
        return mainTextImg;
    }

    public void setMainTextImg(String mainTextImg) {
        this.mainTextImg = mainTextImg;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getLiuShiGanzhi() {
        return liuShiGanzhi;
    }

    public void setLiuShiGanzhi(String liuShiGanzhi) {
        this.liuShiGanzhi = liuShiGanzhi;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public String getEnergyDesp() {
        return energyDesp;
    }

    public void setEnergyDesp(String energyDesp) {
        this.energyDesp = energyDesp;
    }

    public String getIsNow() {
        return isNow;
    }

    public void setIsNow(String isNow) {
        this.isNow = isNow;
    }

    public String getLocationDesp() {
        return locationDesp;
    }

    public void setLocationDesp(String locationDesp) {
        this.locationDesp = locationDesp;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getTianGan() {
        return tianGan;
    }

    public void setTianGan(String tianGan) {
        this.tianGan = tianGan;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
