/*
 * Callbacks for hot stocks, stock history, clearing that history and stock search results, each
 * delivered as its own bean.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.HisStocksBean;
import cn.galvalix.ziwei.bean.HotStocksBean;
import cn.galvalix.ziwei.bean.SearchStockDOSBean;

public interface HotStocksView {
    void showHotStocks(HotStocksBean bean);

    void showHisStocks(HisStocksBean bean);

    void showHisStockClear();

    void showSearchStockDOS(SearchStockDOSBean bean);
}
