/*
 * Callbacks that show a DoushuYiJiBean or hide that content again.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.DoushuYiJiBean;

public interface HomeView {
    void showDoushuYiJi(DoushuYiJiBean bean);
    void hideDoushuYiJi();
}
