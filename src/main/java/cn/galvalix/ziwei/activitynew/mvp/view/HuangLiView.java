/*
 * Callbacks that deliver a HuangLiBean and a JiuGongFeiXingBean, plus a request to hide the date
 * display.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.HuangLiBean;
import cn.galvalix.ziwei.bean.JiuGongFeiXingBean;

public interface HuangLiView {

    void showHuangLi(HuangLiBean bean);

    void hideDate();

    void showJiuGongFeiXing(JiuGongFeiXingBean bean);
}
