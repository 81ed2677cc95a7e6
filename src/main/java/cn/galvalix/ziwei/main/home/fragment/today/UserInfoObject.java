/*
 * Holds a user profile read from a JSON object and builds a full avatar address when it is read.
 * The constructor copies each key by name with optString, except gender, which is read as a
 * boolean. getAvatar is the only accessor with logic. It returns a value that already contains a
 * web scheme unchanged and prefixes any other value with a fixed static base.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * User profile read from JSON. A null object leaves avatar "", every other field null and gender
 * false.
 */
public class UserInfoObject implements Serializable {
    private String accountId;
    /**
     * The field starts non-null so getAvatar can call contains even when the constructor returns
     * early.
     */
    private String avatar = "";
    private String birthCity;
    private String birthCountry;
    private String birthProvince;
    private String birthday;
    private String birthdayAge;
    private boolean gender;
    private String hasUpdate;
    private String leftBirthdayDays;
    private String liveCity;
    private String liveCountry;
    private String liveProvince;
    private String lunarBirthday;
    private String mingGong;
    private String name;
    private String pkId;
    private String riZhu;
    public UserInfoObject(JSONObject obj){
        if(obj==null)return;
        accountId = obj.optString("accountId");
        // optString yields an empty string for a missing key, so avatar also stays non-null after
        // parsing.
        avatar = obj.optString("avatar");
        birthCity = obj.optString("birthCity");
        birthCountry = obj.optString("birthCountry");
        birthProvince = obj.optString("birthProvince");
        birthday = obj.optString("birthday");
        // birthdayAge and leftBirthdayDays are strings, and a numeric JSON value becomes its text
        // form, e.g. 12 becomes "12", so parse them before arithmetic.
        birthdayAge = obj.optString("birthdayAge");
        // optBoolean gives false for a missing key or a value it cannot read as a boolean, so
        // false also stands for an absent gender.
        gender = obj.optBoolean("gender");
        hasUpdate = obj.optString("hasUpdate");
        leftBirthdayDays = obj.optString("leftBirthdayDays");
        liveCity = obj.optString("liveCity");
        liveCountry = obj.optString("liveCountry");
        liveProvince = obj.optString("liveProvince");
        lunarBirthday = obj.optString("lunarBirthday");
        mingGong = obj.optString("mingGong");
        name = obj.optString("name");
        pkId = obj.optString("pkId");
        riZhu = obj.optString("riZhu");
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatar() {
        // The check uses contains, not startsWith, so a scheme anywhere in the value makes it
        // count as absolute and it is returned unchanged.
        if(avatar.contains("http://")||avatar.contains("https://"))return avatar;
        // Any other value is appended directly to the base with no separator added, e.g. a.png
        // becomes the base followed by a.png.
        return "https://static.example/avatars/" + avatar;
    }

    /**
     * Pass a non-null value, because getAvatar calls contains on this field without a null check.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthCity() {
        return birthCity;
    }

    public void setBirthCity(String birthCity) {
        this.birthCity = birthCity;
    }

    public String getBirthCountry() {
        return birthCountry;
    }

    public void setBirthCountry(String birthCountry) {
        this.birthCountry = birthCountry;
    }

    public String getBirthProvince() {
        return birthProvince;
    }

    public void setBirthProvince(String birthProvince) {
        this.birthProvince = birthProvince;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthdayAge() {
        return birthdayAge;
    }

    public void setBirthdayAge(String birthdayAge) {
        this.birthdayAge = birthdayAge;
    }

    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public String getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(String hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public String getLeftBirthdayDays() {
        return leftBirthdayDays;
    }

    public void setLeftBirthdayDays(String leftBirthdayDays) {
        this.leftBirthdayDays = leftBirthdayDays;
    }

    public String getLiveCity() {
        return liveCity;
    }

    public void setLiveCity(String liveCity) {
        this.liveCity = liveCity;
    }

    public String getLiveCountry() {
        return liveCountry;
    }

    public void setLiveCountry(String liveCountry) {
        this.liveCountry = liveCountry;
    }

    public String getLiveProvince() {
        return liveProvince;
    }

    public void setLiveProvince(String liveProvince) {
        this.liveProvince = liveProvince;
    }

    public String getLunarBirthday() {
        return lunarBirthday;
    }

    public void setLunarBirthday(String lunarBirthday) {
        this.lunarBirthday = lunarBirthday;
    }

    public String getMingGong() {
        return mingGong;
    }

    public void setMingGong(String mingGong) {
        this.mingGong = mingGong;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getRiZhu() {
        return riZhu;
    }

    public void setRiZhu(String riZhu) {
        this.riZhu = riZhu;
    }
}
