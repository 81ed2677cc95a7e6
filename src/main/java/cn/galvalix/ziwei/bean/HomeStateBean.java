/*
 * Pairs a curVersion string with a show flag through plain accessors; show defaults to false, so a
 * bean never given a value reports not shown.
 */
package cn.galvalix.ziwei.bean;

public class HomeStateBean {

    private String curVersion;
    private boolean show;//审核通过

    public String getCurVersion() {
        return curVersion;
    }

    public void setCurVersion(String curVersion) {
        this.curVersion = curVersion;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

}
