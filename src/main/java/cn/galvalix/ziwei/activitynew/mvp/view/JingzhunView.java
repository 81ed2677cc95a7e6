/*
 * Callback that delivers a whole list of JingzhunBean items for display at once.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.JingzhunBean;

import java.util.List;

public interface JingzhunView {
    void showJingzhun(List<JingzhunBean> list);
}
