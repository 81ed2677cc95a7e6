/*
 * Target of StockSearchInfoPresenter, which calls it only with data from a zero-code response.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.StockSearchInfoBean;

public interface StockSearchInfoView {
    void showStockSearchInfo(StockSearchInfoBean bean);
}
