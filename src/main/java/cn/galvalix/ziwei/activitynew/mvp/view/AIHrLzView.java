/*
 * Callback a screen implements to receive an AIHrLzBean for display.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.AIHrLzBean;

public interface AIHrLzView {
    void showAIHrLz(AIHrLzBean bean);
}
