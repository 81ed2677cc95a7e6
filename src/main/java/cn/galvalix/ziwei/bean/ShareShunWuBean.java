/*
 * Groups six strings, among them two URLs, a thumbnail, a title and a description, behind plain
 * accessors; none is checked, trimmed or defaulted, so each reads null until its setter runs.
 */
package cn.galvalix.ziwei.bean;

/*
*
* 分享顺物
* */
public class ShareShunWuBean {

    /**
     * URL fields are kept as plain strings; nothing here validates their format before they are
     * handed on.
     */
    private String goodsShareDetailUrl;
    private String username;
    private String thumImage;//略缩图
    private String title;
    private String descr;
    /**
     * Its accessors follow the field name exactly, as getWeChartUrl and setWeChartUrl.
     */
    private String weChartUrl;

    public String getGoodsShareDetailUrl() {
        return goodsShareDetailUrl;
    }

    public void setGoodsShareDetailUrl(String goodsShareDetailUrl) {
        this.goodsShareDetailUrl = goodsShareDetailUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWeChartUrl() {
        return weChartUrl;
    }

    public void setWeChartUrl(String weChartUrl) {
        this.weChartUrl = weChartUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getThumImage() {
        return thumImage;
    }

    public void setThumImage(String thumImage) {
        this.thumImage = thumImage;
    }
}
