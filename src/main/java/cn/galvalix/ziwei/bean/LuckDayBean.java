/*
 * Pairs single-string forms huangLiYiText and huangLiJiText with list forms yiText and jiText,
 * plus a day string, all independent: setting a text leaves the matching list untouched and vice
 * versa.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class LuckDayBean {
    private String huangLiJiText,huangLiYiText,day;
    /**
     * Stored and returned by reference, so a caller's edits show up here; null until set.
     */
    private List<String> yiText;
    private List<String> jiText;

    public String getHuangLiJiText() {
        return huangLiJiText;
    }

    public void setHuangLiJiText(String huangLiJiText) {
        this.huangLiJiText = huangLiJiText;
    }

    public String getHuangLiYiText() {
        return huangLiYiText;
    }

    public void setHuangLiYiText(String huangLiYiText) {
        this.huangLiYiText = huangLiYiText;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<String> getYiText() {
        return yiText;
    }

    public void setYiText(List<String> yiText) {
        this.yiText = yiText;
    }

    public List<String> getJiText() {
        return jiText;
    }

    public void setJiText(List<String> jiText) {
        this.jiText = jiText;
    }
}
