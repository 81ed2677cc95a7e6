/*
 * Only isNotice can change after loading, so following or unfollowing updates that flag on the
 * same object; pkid and stockName stay as received.
 */
package cn.galvalix.ziwei.bean;

/**
 * One stock of a search or watch list; isNotice is "Y" when the user follows it.
 */
public class StocksBean {

    private String pkid;
    private String stockName;
    private String isNotice;

    public String getPkid() {
        return pkid;
    }

    public String getStockName() {
        return stockName;
    }

    public String getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(String isNotice) {
        this.isNotice = isNotice;
    }
}
