/*
 * Carries two strings, imgUrl and viewed, through plain accessors; viewed is typed as String, not
 * boolean, so any check on it is a string comparison.
 */
package cn.galvalix.ziwei.bean;

public class HomeBannerBackBean {

    private String imgUrl;
    private String viewed;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }
}
