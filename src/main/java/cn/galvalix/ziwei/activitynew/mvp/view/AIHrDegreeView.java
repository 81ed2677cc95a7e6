/*
 * Callback a screen implements to receive an AIHRDegreeBean for display.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.AIHRDegreeBean;

public interface AIHrDegreeView {
    void showAIHrDegree(AIHRDegreeBean bean);
}
