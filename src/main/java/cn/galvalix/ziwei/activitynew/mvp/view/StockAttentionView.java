/*
 * Single success callback that reports which stock code the operation concerned.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

public interface StockAttentionView {
    void showSucceed(String stockCode);
}
