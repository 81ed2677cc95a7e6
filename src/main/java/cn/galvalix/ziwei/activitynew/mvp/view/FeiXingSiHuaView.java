/*
 * Callbacks that deliver a FeiXingSiHuaBean and a separate success signal with no data.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.FeiXingSiHuaBean;

public interface FeiXingSiHuaView {
    void showFeiXingSiHua(FeiXingSiHuaBean bean);

    void showSucceed();
}
