/*
 * Serves as the element type of LaoHuangLi's shiChengBasicInfoList, holding nine String values and
 * five String lists, each behind a plain getter and setter. No accessor checks, copies or defaults
 * anything, and no field is derived from another.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class ShenChenBean {

    /**
     * name, shike and shicheng are three separate strings; nothing derives one from another or
     * checks that they match.
     */
    private String name;
    private String shike;
    private String shicheng;
    private String xingShen;
    private String jiXiong;
    private String zhengChong;
    private String shenxiao;
    private String wuxing;
    private String shafang;
    /**
     * Each list is stored and returned by reference without copying, so a caller editing a
     * returned list changes this bean; unset lists read null, not empty, so loops over them need a
     * null check.
     */
    private List<String> jishens;
    private List<String> xiongshas;
    private List<String> shiyis;
    private List<String> shijis;
    /**
     * caixis follows the same rules as the other four lists.
     */
    private List<String> caixis;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShike() {
        return shike;
    }

    public void setShike(String shike) {
        this.shike = shike;
    }

    public String getShicheng() {
        return shicheng;
    }

    public void setShicheng(String shicheng) {
        this.shicheng = shicheng;
    }

    public String getXingShen() {
        return xingShen;
    }

    public void setXingShen(String xingShen) {
        this.xingShen = xingShen;
    }

    public String getJiXiong() {
        return jiXiong;
    }

    public void setJiXiong(String jiXiong) {
        this.jiXiong = jiXiong;
    }

    public String getZhengChong() {
        return zhengChong;
    }

    public void setZhengChong(String zhengChong) {
        this.zhengChong = zhengChong;
    }

    public String getShenxiao() {
        return shenxiao;
    }

    public void setShenxiao(String shenxiao) {
        this.shenxiao = shenxiao;
    }

    public String getWuxing() {
        return wuxing;
    }

    public void setWuxing(String wuxing) {
        this.wuxing = wuxing;
    }

    public String getShafang() {
        return shafang;
    }

    public void setShafang(String shafang) {
        this.shafang = shafang;
    }

    public List<String> getJishens() {
        return jishens;
    }

    public void setJishens(List<String> jishens) {
        this.jishens = jishens;
    }

    public List<String> getXiongshas() {
        return xiongshas;
    }

    public void setXiongshas(List<String> xiongshas) {
        this.xiongshas = xiongshas;
    }

    public List<String> getShiyis() {
        return shiyis;
    }

    public void setShiyis(List<String> shiyis) {
        this.shiyis = shiyis;
    }

    public List<String> getShijis() {
        return shijis;
    }

    public void setShijis(List<String> shijis) {
        this.shijis = shijis;
    }


    public List<String> getCaixis() {
        return caixis;
    }

    public void setCaixis(List<String> caixis) {
        this.caixis = caixis;
    }
}
