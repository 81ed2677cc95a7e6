/*
 * Callback a screen implements to receive an AIBigDataBean for display.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.AIBigDataBean;

public interface AIBigDataView {
    void showAIBigData(AIBigDataBean bean);
}
