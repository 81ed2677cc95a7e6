/*
 * Holds one contact's profile parsed from a JSON object. The constructor copies each known key
 * into a field with optString, so a missing key becomes an empty string, while type is read as an
 * int. getHePanType turns that type into one of three codes. The two getJS methods build a
 * saveUserBasicInfo(...) JavaScript call from the contact's gender and lunar birthday.
 */
package cn.galvalix.ziwei.network.dataCenter.contacts;

import cn.galvalix.ziwei.app.data.AppData;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 联系人及自己的基本信息
 */

public class ContactInfoModel implements Serializable {

    private String localLunarBirthdayFront;
    /**
     * Filled only by the constructor from "showLocalBirthday"; it has a getter but no setter.
     */
    private String showLocalBirthday;
    private String wanziFlag;
    private String localBirthdayFront;

    /**
     * Not read by the constructor, so it stays null until setAncientBirthday is called.
     */
    private String ancientBirthday;
    public String getAncientBirthday() {
        return ancientBirthday;
    }

    public void setAncientBirthday(String ancientBirthday) {
        this.ancientBirthday = ancientBirthday;
    }

    public String getShowLocalBirthday() {
        return showLocalBirthday;
    }

    /**
     * Read with optInt, so a missing or non-numeric "type" gives 0, which getHePanType maps to 9.
     */
    private int type;
    /**
     * Not read from JSON, so it stays null until setTypeName is called.
     */
    private String typeName;
    private String birthdayAge;
    private String contactId;
    private String entryTime;
    private String lastMsg;
    private String lastUpdateTime;
    private String leftBirthdayDays;
    private String localAvatar;
    private String localBirthday;
    private String localDayEnergy;
    private String localGeJu;
    private String localGender;
    /**
     * Kept as received: the constructor applies no character swaps here, unlike
     * MyselfInfoModel.lunarBirthday, and getJSForZiWei does its swaps only on the text it builds.
     */
    private String localLunarBirthday;
    private String localName;
    private String localPositiveEnergy;
    private String localRiYuan;
    private String localXiYongShen;
    private String localZhuXing;
    private String msgPush;
    private String otherId;
    private String privacy;
    private String setTop;
    private String setTopTime;
    private String showStatus;

    private String userId;
    private String wuXingRelation;



    public String getLocalBirthdayFront() {
        return localBirthdayFront;
    }

    public void setLocalBirthdayFront(String localBirthdayFront) {
        this.localBirthdayFront = localBirthdayFront;
    }

    public String getWanziFlag() {
        return wanziFlag;
    }

    public void setWanziFlag(String wanziFlag) {
        this.wanziFlag = wanziFlag;
    }

    public String getLocalLunarBirthdayFront() {
        return localLunarBirthdayFront;
    }

    public void setLocalLunarBirthdayFront(String localLunarBirthdayFront) {
        this.localLunarBirthdayFront = localLunarBirthdayFront;
    }

    /**
     * 1 or 2 gives 10 and 4 gives 11. 3, 8 or any other value gives 9, including 0 from a missing
     * key; for example, type 5 returns 9.
     */
    public int getHePanType(){
        if (type == 2 || type == 1){
            return 10;
        }else if (type == 4){
            return 11;
        }else if (type == 3 || type == 8){
            return 9;
        }else {
            return 9;
        }

    }

    /**
     * A null argument throws NullPointerException at the first optString call. Numeric JSON values
     * are stored as their text; for example, a birthdayAge of 30 becomes "30".
     */
    public ContactInfoModel(JSONObject contactInfoJO){
        birthdayAge = contactInfoJO.optString("birthdayAge");
        contactId = contactInfoJO.optString("contactId");
        entryTime = contactInfoJO.optString("entryTime");
        lastMsg = contactInfoJO.optString("lastMsg");
        lastUpdateTime = contactInfoJO.optString("lastUpdateTime");
        leftBirthdayDays = contactInfoJO.optString("leftBirthdayDays");
        localAvatar = contactInfoJO.optString("localAvatar");
        localBirthday = contactInfoJO.optString("localBirthday");
        localDayEnergy = contactInfoJO.optString("localDayEnergy");
        localGeJu = contactInfoJO.optString("localGeJu");
        localGender = contactInfoJO.optString("localGender");
        localLunarBirthday = contactInfoJO.optString("localLunarBirthday");
        localName = contactInfoJO.optString("localName");
        localPositiveEnergy = contactInfoJO.optString("localPositiveEnergy");
        localRiYuan = contactInfoJO.optString("localRiYuan");
        localXiYongShen = contactInfoJO.optString("localXiYongShen");
        localZhuXing = contactInfoJO.optString("localZhuXing");
        msgPush = contactInfoJO.optString("msgPush");
        otherId = contactInfoJO.optString("otherId");
        privacy = contactInfoJO.optString("privacy");
        setTop = contactInfoJO.optString("setTop");
        setTopTime = contactInfoJO.optString("setTopTime");
        showStatus = contactInfoJO.optString("showStatus");
        type = contactInfoJO.optInt("type");
        userId = contactInfoJO.optString("userId");
        wuXingRelation = contactInfoJO.optString("wuXingRelation");

        localLunarBirthdayFront = contactInfoJO.optString("localLunarBirthdayFront");
        showLocalBirthday = contactInfoJO.optString("showLocalBirthday");
        // wanziFlag is read from its own "wanziFlag" key.
        wanziFlag = contactInfoJO.optString("wanziFlag");
        localBirthdayFront = contactInfoJO.optString("localBirthdayFront");
    }

    /**
     * Joins several fields with commas: the AppData.getPPS_Text() value, the literal XXXX, 男 when
     * localGender is exactly "M" and 女 otherwise (so "m" or "" give 女), and the lunar birthday
     * with each "-" turned into "," followed directly by "时,true". For example, a birthday of
     * "a-b-c" yields "a,b,c时,true" at the end. JSONObject.quote wraps the text in double quotes
     * and escapes characters such as quotes and backslashes, so the text becomes one string
     * argument. A null gender or lunar birthday, possible only through the setters, throws
     * NullPointerException.
     */
    public String getJSForZiWei(){
        // traditional characters are swapped for the simplified ones the JS API expects
        String sBirthDay = AppData.getPPS_Text() + ",XXXX," + ( getLocalGender().equals("M") ? "男":"女")+"," + getLocalLunarBirthday().replace("-",",").replace("閏","闰").replace("臘","腊").replace("醜","丑")+"时,true";
        String msg = "saveUserBasicInfo(" + JSONObject.quote(sBirthDay) + ")";
        return msg;
    }

    /**
     * Same layout as getJSForZiWei, except that the first field is the fixed "0" instead of the
     * AppData.getPPS_Text() value. No character swaps are applied, so 閏, 臘 or 醜 in the lunar
     * birthday pass through unchanged.
     */
    public String getJSForZiWeiSanHe(){
        String sBirthDay = "0,XXXX," + ( getLocalGender().equals("M") ? "男":"女")+"," + getLocalLunarBirthday().replace("-",",")+"时,true";
        String msg = "saveUserBasicInfo(" + JSONObject.quote(sBirthDay) + ")";
        return msg;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBirthdayAge() {
        return birthdayAge;
    }

    public void setBirthdayAge(String birthdayAge) {
        this.birthdayAge = birthdayAge;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLeftBirthdayDays() {
        return leftBirthdayDays;
    }

    public void setLeftBirthdayDays(String leftBirthdayDays) {
        this.leftBirthdayDays = leftBirthdayDays;
    }

    public String getLocalAvatar() {
        return localAvatar;
    }

    public void setLocalAvatar(String localAvatar) {
        this.localAvatar = localAvatar;
    }

    public String getLocalBirthday() {
        return localBirthday;
    }

    public void setLocalBirthday(String localBirthday) {
        this.localBirthday = localBirthday;
    }

    public String getLocalDayEnergy() {
        return localDayEnergy;
    }

    public void setLocalDayEnergy(String localDayEnergy) {
        this.localDayEnergy = localDayEnergy;
    }

    public String getLocalGeJu() {
        return localGeJu;
    }

    public void setLocalGeJu(String localGeJu) {
        this.localGeJu = localGeJu;
    }

    public String getLocalGender() {
        return localGender;
    }

    public void setLocalGender(String localGender) {
        this.localGender = localGender;
    }

    public String getLocalLunarBirthday() {
        return localLunarBirthday;
    }

    /**
     * Both getJS methods use this value as stored, turning each "-" in it into "," when they build
     * their string.
     */
    public void setLocalLunarBirthday(String localLunarBirthday) {
        this.localLunarBirthday = localLunarBirthday;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getLocalPositiveEnergy() {
        return localPositiveEnergy;
    }

    public void setLocalPositiveEnergy(String localPositiveEnergy) {
        this.localPositiveEnergy = localPositiveEnergy;
    }

    public String getLocalRiYuan() {
        return localRiYuan;
    }

    public void setLocalRiYuan(String localRiYuan) {
        this.localRiYuan = localRiYuan;
    }

    public String getLocalXiYongShen() {
        return localXiYongShen;
    }

    public void setLocalXiYongShen(String localXiYongShen) {
        this.localXiYongShen = localXiYongShen;
    }

    public String getLocalZhuXing() {
        return localZhuXing;
    }

    public void setLocalZhuXing(String localZhuXing) {
        this.localZhuXing = localZhuXing;
    }

    public String getMsgPush() {
        return msgPush;
    }

    public void setMsgPush(String msgPush) {
        this.msgPush = msgPush;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getSetTop() {
        return setTop;
    }

    public void setSetTop(String setTop) {
        this.setTop = setTop;
    }

    public String getSetTopTime() {
        return setTopTime;
    }

    public void setSetTopTime(String setTopTime) {
        this.setTopTime = setTopTime;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public int getType() {
        return type;
    }

    /**
     * A new type changes getHePanType's result at once, since that result is worked out on each
     * call.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWuXingRelation() {
        return wuXingRelation;
    }

    public void setWuXingRelation(String wuXingRelation) {
        this.wuXingRelation = wuXingRelation;
    }
}
