/*
 * Holds one famous-person record read from a JSON object, with getters and setters for each field.
 * Every field is read with optString, so a missing key becomes an empty string instead of null.
 * Two fields are changed on the way: oldPerson becomes a boolean, and getGender turns the stored
 * code into a Chinese label. It implements Serializable, so a record can be put in an Intent or
 * Bundle.
 */
package cn.galvalix.ziwei.paipan.famouse;

import java.io.Serializable;

import org.json.JSONObject;

public class FamouseJson implements Serializable {
    private String avatar;
    private String birthday;
    private String gender;
    private String lunarBirthday;
    private String mainStar;
    private String mingGong;
    private boolean oldPerson;
    private String personCategory;
    private String personName;
    private String pkId;
    private String trueBirthday;

    public FamouseJson(JSONObject object) {
        this.avatar =  object.optString("avatar");
        this.birthday = object.optString("birthday");
        this.gender = object.optString("gender");
        this.lunarBirthday = object.optString("lunarBirthday");
        this.mainStar = object.optString("mainStar");
        this.mingGong =  object.optString("mingGong");
        // True only for the exact value "Y"; "y", "N", a missing key (which gives "") and anything
        // else all give false.
        this.oldPerson = object.optString("oldPerson").equals("Y");
        this.personCategory = object.optString("personCategory");
        this.personName = object.optString("personName");
        this.pkId = object.optString("pkId");
        this.trueBirthday = object.optString("trueBirthday");
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        // Returns a display label, not the stored value: "F" gives 女 and anything else, including
        // "" from a missing key, gives 男. setGender expects the raw code, so values passed through
        // getGender and back into setGender come out as 男.
        if (gender.equals("F")) {
            return "女";
        } else {
            return "男";
        }
    }

    /**
     * Stores the value as given; a null here makes getGender throw, since it calls equals on the
     * field.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLunarBirthday() {
        return lunarBirthday;
    }

    public void setLunarBirthday(String lunarBirthday) {
        this.lunarBirthday = lunarBirthday;
    }

    public String getMainStar() {
        return mainStar;
    }

    public void setMainStar(String mainStar) {
        this.mainStar = mainStar;
    }

    public String getMingGong() {
        return mingGong;
    }

    public void setMingGong(String mingGong) {
        this.mingGong = mingGong;
    }

    public boolean getOldPerson() {
        return oldPerson;
    }

    public void setOldPerson(boolean oldPerson) {
        this.oldPerson = oldPerson;
    }

    public String getPersonCategory() {
        return personCategory;
    }

    public void setPersonCategory(String personCategory) {
        this.personCategory = personCategory;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getTrueBirthday() {
        return trueBirthday;
    }

    public void setTrueBirthday(String trueBirthday) {
        this.trueBirthday = trueBirthday;
    }
}
