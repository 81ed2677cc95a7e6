/*
 * Wraps one list of StocksBean under hotStocks, returned as stored, so it reads null until
 * setHotStocks runs.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class HotStocksBean {
    private List<StocksBean> hotStocks;

    public List<StocksBean> getHotStocks() {
        return hotStocks;
    }

    public void setHotStocks(List<StocksBean> hotStocks) {
        this.hotStocks = hotStocks;
    }
}
