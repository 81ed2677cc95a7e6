/*
 * Callbacks that deliver a HomeStateBean or signal a failure without details.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.HomeStateBean;

public interface HomeStateView {
    void showHomeState(HomeStateBean stockBean);

    void onError();
}
