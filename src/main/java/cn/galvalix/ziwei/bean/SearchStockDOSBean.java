/*
 * Wraps one StocksBean list under searchStockDOS; an empty result and a never-set list differ,
 * since the getter returns null in the second case.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

/**
 * 返回搜索结果
 */
public class SearchStockDOSBean {


    private List<StocksBean> searchStockDOS;

    public List<StocksBean> getSearchStockDOS() {
        return searchStockDOS;
    }

    public void setSearchStockDOS(List<StocksBean> searchStockDOS) {
        this.searchStockDOS = searchStockDOS;
    }
}
