/*
 * Callback a screen implements to receive an AIFengShuiBean for display.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.AIFengShuiBean;

public interface AIFengShuiView {
    void showAIFengShui(AIFengShuiBean bean);
}
