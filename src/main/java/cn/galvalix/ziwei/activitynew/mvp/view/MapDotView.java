/*
 * Callbacks that deliver a MapDotBean and, separately, an AIDataListBean to the implementing
 * screen.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.AIDataListBean;
import cn.galvalix.ziwei.bean.MapDotBean;

public interface MapDotView {
    void showMapDot(MapDotBean bean);

    void showAIDataList(AIDataListBean bean);
}
