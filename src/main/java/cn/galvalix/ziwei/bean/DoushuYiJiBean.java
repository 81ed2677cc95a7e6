/*
 * Holds one day's data: four DateBean lists, several String lists, a list of HomeWholeObject
 * entries and a few single strings. Each getter returns the stored object and each setter replaces
 * it. Nothing is computed, copied or checked, so every field stays null until set.
 */
package cn.galvalix.ziwei.bean;

import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;

import java.util.List;

public class DoushuYiJiBean {

    /**
     * daoLi, wanxiangLi, foLi and overseasHoliday all hold DateBean entries but are set and read
     * separately.
     */
    private List<DateBean> daoLi;
    private List<DateBean> wanxiangLi;
    private List<DateBean> foLi;
    /**
     * List form of the yi text. The single string huangLiYiText is a separate field, and setting
     * one never fills the other; jiText and huangLiJiText work the same way.
     */
    private List<String> yiText;
    private List<String> jiText;
    private List<String> jiQiInfo;
    /**
     * postiveGong, negativeGong and neutrialGong are three independent lists; nothing stops the
     * same string from appearing in more than one.
     */
    private List<String> postiveGong;
    private List<String> negativeGong;
    private List<String> neutrialGong;
    private List<DateBean> overseasHoliday;

    private String huangLiYiText;
    private String huangLiJiText;

    /**
     * Element type comes from the imported HomeWholeObject rather than this package.
     */
    private List<HomeWholeObject> wholeDayEnergy;


    /**
     * siZhuNoShiZhu, lunarDate and currentJieQi are plain strings stored without parsing or format
     * checks.
     */
    private String siZhuNoShiZhu;
    private String lunarDate;
    private String currentJieQi;

    /**
     * Returns the same list object the setter stored, so edits through the returned list change
     * this bean.
     */
    public List<DateBean> getWanxiangLi() {
        return wanxiangLi;
    }

    public void setWanxiangLi(List<DateBean> wanxiangLi) {
        this.wanxiangLi = wanxiangLi;
    }

    public List<HomeWholeObject> getWholeDayEnergy() {
        return wholeDayEnergy;
    }

    public void setWholeDayEnergy(List<HomeWholeObject> wholeDayEnergy) {
        this.wholeDayEnergy = wholeDayEnergy;
    }

    public List<String> getNeutrialGong() {
        return neutrialGong;
    }

    public void setNeutrialGong(List<String> neutrialGong) {
        this.neutrialGong = neutrialGong;
    }

    public List<String> getNegativeGong() {
        return negativeGong;
    }

    public void setNegativeGong(List<String> negativeGong) {
        this.negativeGong = negativeGong;
    }

    public List<String> getPostiveGong() {
        return postiveGong;
    }

    public void setPostiveGong(List<String> postiveGong) {
        this.postiveGong = postiveGong;
    }

    public String getHuangLiJiText() {
        return huangLiJiText;
    }

    public void setHuangLiJiText(String huangLiJiText) {
        this.huangLiJiText = huangLiJiText;
    }

    public String getCurrentJieQi() {
        return currentJieQi;
    }

    public void setCurrentJieQi(String currentJieQi) {
        this.currentJieQi = currentJieQi;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }

    public String getSiZhuNoShiZhu() {
        return siZhuNoShiZhu;
    }

    public void setSiZhuNoShiZhu(String siZhuNoShiZhu) {
        this.siZhuNoShiZhu = siZhuNoShiZhu;
    }

    public String getHuangLiYiText() {
        return huangLiYiText;
    }

    public void setHuangLiYiText(String huangLiYiText) {
        this.huangLiYiText = huangLiYiText;
    }

    public List<DateBean> getDaoLi() {
        return daoLi;
    }

    public void setDaoLi(List<DateBean> daoLi) {
        this.daoLi = daoLi;
    }

    public List<DateBean> getOverseasHoliday() {
        return overseasHoliday;
    }

    public void setOverseasHoliday(List<DateBean> overseasHoliday) {
        this.overseasHoliday = overseasHoliday;
    }

    public List<DateBean> getFoLi() {
        return foLi;
    }

    public void setFoLi(List<DateBean> foLi) {
        this.foLi = foLi;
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

    public List<String> getJiQiInfo() {
        return jiQiInfo;
    }

    public void setJiQiInfo(List<String> jiQiInfo) {
        this.jiQiInfo = jiQiInfo;
    }

}
