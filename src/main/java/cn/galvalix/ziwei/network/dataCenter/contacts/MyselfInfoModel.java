/*
 * Holds the user's own profile, built from the "myself" JSON object. The constructor copies each
 * key into a String field with optString, so a missing key becomes an empty string. Only
 * lunarBirthday is changed while parsing, with two traditional characters replaced; every other
 * field keeps the text as received. Any field can be overwritten through its setter after
 * construction.
 */
package cn.galvalix.ziwei.network.dataCenter.contacts;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 自己的基本信息
 */

public class MyselfInfoModel implements Serializable {

    private String accountId;
    private String avatar;
    private String birthCity;
    private String birthCountry;
    private String birthProvince;
    private String birthday;
    /**
     * optString stores numbers as their text; for example, an age of 30 becomes "30", so callers
     * that need numbers must parse birthdayAge and leftBirthdayDays themselves.
     */
    private String birthdayAge;
    /**
     * Kept as received; this class does no mapping to 男 or 女.
     */
    private String gender;
    /**
     * Kept as text even when the JSON value is a boolean; for example, true becomes "true".
     */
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


    /**
     * A null argument throws NullPointerException at the first optString call; MyContactsModel
     * passes the result of optJSONObject("myself") here directly.
     */
    public MyselfInfoModel(JSONObject myselfJO){
        accountId = myselfJO.optString("accountId");
        avatar = myselfJO.optString("avatar");
        birthCity = myselfJO.optString("birthCity");
        birthCountry = myselfJO.optString("birthCountry");
        birthProvince = myselfJO.optString("birthProvince");
        birthday = myselfJO.optString("birthday");
        birthdayAge = myselfJO.optString("birthdayAge");
        gender = myselfJO.optString("gender");
        hasUpdate = myselfJO.optString("hasUpdate");
        leftBirthdayDays = myselfJO.optString("leftBirthdayDays");
        liveCity = myselfJO.optString("liveCity");
        liveCountry = myselfJO.optString("liveCountry");
        liveProvince = myselfJO.optString("liveProvince");
        // traditional characters are swapped for their simplified forms
        lunarBirthday = myselfJO.optString("lunarBirthday").replace("閏","闰").replace("臘","腊");
        mingGong = myselfJO.optString("mingGong");
        name = myselfJO.optString("name");
        pkId = myselfJO.optString("pkId");
        riZhu = myselfJO.optString("riZhu");
    }


    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatar() {
        return avatar;
    }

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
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

    /**
     * Returns the value normalized in the constructor, or whatever setLunarBirthday stored last.
     */
    public String getLunarBirthday() {
        return lunarBirthday;
    }

    /**
     * Stores the value as given, without the character swaps the constructor applies.
     */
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
