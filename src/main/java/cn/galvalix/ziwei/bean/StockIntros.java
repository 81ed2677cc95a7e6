/*
 * Holds three text values, a title with a content string and a sub-content string, each null until
 * set. StockMarketDetailBean and StockSearchInfoBean keep lists of these.
 */
package cn.galvalix.ziwei.bean;

public class StockIntros {
    private String contentIntro;
    private String subContent;
    private String title;

    public String getContentIntro() {
        return contentIntro;
    }

    public void setContentIntro(String contentIntro) {
        this.contentIntro = contentIntro;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
