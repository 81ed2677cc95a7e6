/*
 * Callback a screen implements to receive a HePanBannerBean for display.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.HePanBannerBean;

public interface HePanBannerView {
    void showHepanBanner(HePanBannerBean bean);
}
