/*
 * Callback a screen implements to receive an AIHealthBean for display.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.AIHealthBean;

public interface AIHealthView {
    void showAIHealth(AIHealthBean bean);
}
