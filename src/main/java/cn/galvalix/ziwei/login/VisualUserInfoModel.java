/*
 * Holds a user's birth and chart data parsed from a JSON object, with a getter and setter for each
 * field. It is Serializable so that a whole instance can travel as an Intent extra, as
 * KingReportHtmlActivity does before it opens the report screen.
 */
package cn.galvalix.ziwei.login;

import java.io.Serializable;

import org.json.JSONObject;

public class VisualUserInfoModel implements Serializable {
    private String userName;
    private String birthday;
    private String lunarBirthday;
    private String userId;
    private boolean isBoy;
    private String mingGong;
    private String riZhu;

    /**
     * Missing keys don't throw: optString yields an empty string and optBoolean yields false. The
     * user name is never read from the JSON, so it stays null until setUserName is called.
     */
    public VisualUserInfoModel(JSONObject json) {
        birthday = json.optString("birthday");
        lunarBirthday = json.optString("lunarBirthday");
        userId = json.optString("userId");
        isBoy = json.optBoolean("isBoy");
        mingGong = json.optString("mingGong");
        riZhu = json.optString("riZhu");
    }


    public String getMingGong() {
        return mingGong;
    }

    public void setMingGong(String mingGong) {
        this.mingGong = mingGong;
    }

    public String getRiZhu() {
        return riZhu;
    }

    public void setRiZhu(String riZhu) {
        this.riZhu = riZhu;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLunarBirthday() {
        return lunarBirthday;
    }

    public void setLunarBirthday(String lunarBirthday) {
        this.lunarBirthday = lunarBirthday;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isBoy() {
        return isBoy;
    }

    public void setBoy(boolean boy) {
        isBoy = boy;
    }
}
