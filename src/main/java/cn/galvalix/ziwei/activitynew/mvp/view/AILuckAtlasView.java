/*
 * Callback a screen implements to receive an AILuckAtlasBean for display.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.AILuckAtlasBean;

public interface AILuckAtlasView {

    void showAILuckAtlas(AILuckAtlasBean bean);
}
