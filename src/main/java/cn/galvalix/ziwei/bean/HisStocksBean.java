/*
 * Wraps one list of StocksBean under hisStocks; the getter returns that list itself, or null if it
 * was never set.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

/**
 * 历史搜索
 */
public class HisStocksBean {
    private List<StocksBean> hisStocks;

    public List<StocksBean> getHisStocks() {
        return hisStocks;
    }

    public void setHisStocks(List<StocksBean> hisStocks) {
        this.hisStocks = hisStocks;
    }
}
