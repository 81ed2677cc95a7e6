/*
 * Callback a screen implements to receive a StockMarketDetailBean for display.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.StockMarketDetailBean;

public interface StockMarketDetailView {

    void showStockMarketDetail(StockMarketDetailBean bean);
}
