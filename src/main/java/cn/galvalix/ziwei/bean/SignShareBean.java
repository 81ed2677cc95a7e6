/*
 * Holds a flat set of text fields plus an image address that callers fill through setters and read
 * back through getters. There is no logic, validation or defaulting, so any field that is not set
 * stays null.
 */
package cn.galvalix.ziwei.bean;

/**
 * Every field is a String, including isShared. A flag or a date therefore arrives as text, and any
 * test on it must compare strings rather than booleans or numbers.
 */
public class SignShareBean {

    private String mainText;
    private String week;
    private String yeartime;
    private String yeartimePre;
    /**
     * The -Pre and -Suf fields are stored apart from mainText and yeartime. Nothing here joins
     * them, so a caller that wants the combined text concatenates the pieces itself.
     */
    private String mainTextPre;
    private String mainTextSuf;
    /**
     * yeartimePrf and yeartimePre are two independent fields with their own accessors, so setting
     * one leaves the other unchanged.
     */
    private String yeartimePrf;
    private String yeartimeSuf;
    private String dayTime;
    private String imgUrl;
    private String isShared;
    private String jiYu;
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getYeartimePre() {
        return yeartimePre;
    }

    public void setYeartimePre(String yeartimePre) {
        this.yeartimePre = yeartimePre;
    }

    public String getYeartimePrf() {
        return yeartimePrf;
    }

    public void setYeartimePrf(String yeartimePrf) {
        this.yeartimePrf = yeartimePrf;
    }

    public String getYeartimeSuf() {
        return yeartimeSuf;
    }

    public void setYeartimeSuf(String yeartimeSuf) {
        this.yeartimeSuf = yeartimeSuf;
    }

    public String getMainTextPre() {
        return mainTextPre;
    }

    public void setMainTextPre(String mainTextPre) {
        this.mainTextPre = mainTextPre;
    }

    public String getMainTextSuf() {
        return mainTextSuf;
    }

    public void setMainTextSuf(String mainTextSuf) {
        this.mainTextSuf = mainTextSuf;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsShared() {
        return isShared;
    }

    public void setIsShared(String isShared) {
        this.isShared = isShared;
    }

    public String getJiYu() {
        return jiYu;
    }

    public void setJiYu(String jiYu) {
        this.jiYu = jiYu;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getYeartime() {
        return yeartime;
    }

    public void setYeartime(String yeartime) {
        this.yeartime = yeartime;
    }
}
