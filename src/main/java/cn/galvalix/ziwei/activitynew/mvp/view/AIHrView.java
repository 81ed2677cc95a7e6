/*
 * Callback a screen implements to receive an AIHRBean through showHr.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.AIHRBean;

public interface AIHrView {
    void showHr(AIHRBean bean);
}
