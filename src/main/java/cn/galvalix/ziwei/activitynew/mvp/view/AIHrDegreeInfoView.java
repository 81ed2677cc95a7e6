/*
 * Callback a screen implements to receive an AIHRDegreeInfoBean for display.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.AIHRDegreeInfoBean;

public interface AIHrDegreeInfoView {
    void showAIHrDegreeInfo(AIHRDegreeInfoBean bean);
}
