/*
 * Carries the home-screen response fields on top of MKBaseResponse as plain strings and string
 * lists, with getters and setters and no parsing or logic of its own.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import cn.galvalix.ziwei.network.dataCenter.base.MKBaseResponse;

import java.util.List;

public class TodayHomeResponse extends MKBaseResponse {
    /**
     * continueDay is kept as text, so a caller needing a number must parse it.
     */
    private String continueDay;
    /**
     * signed is a string rather than a boolean, so callers must compare its text value.
     */
    private String signed;

    public List<String> getCodeArray() {
        return codeArray;
    }

    public void setCodeArray(List<String> codeArray) {
        this.codeArray = codeArray;
    }

    public String getSigned() {
        return signed;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    /**
     * codeArray and extendArray start null and stay null until a setter assigns them; there is no
     * default empty list.
     */
    private List<String>codeArray;

    public String getContinueDay() {
        return continueDay;
    }

    public void setContinueDay(String continueDay) {
        this.continueDay = continueDay;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public String getLunarYear() {
        return lunarYear;
    }

    public void setLunarYear(String lunarYear) {
        this.lunarYear = lunarYear;
    }

    public String getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(String msgNum) {
        this.msgNum = msgNum;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public List<String> getExtendArray() {
        return extendArray;
    }

    public void setExtendArray(List<String> extendArray) {
        this.extendArray = extendArray;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    private String horoscope;
    private String lunarYear;
    /**
     * msgNum is text as well and must be parsed before any arithmetic.
     */
    private String msgNum;
    private String role;
    private List<String> extendArray;
    private String avatar;
}
