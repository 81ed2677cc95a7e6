/*
 * Target of StockPresenter, which calls it only with data from a zero-code response.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.StockBean;

public interface StockView {
    void showStock(StockBean bean);
}
