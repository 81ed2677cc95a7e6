/*
 * Callbacks that deliver a MineHePanBean and, separately, a list of SortPopBean relation entries.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.MineHePanBean;
import cn.galvalix.ziwei.bean.SortPopBean;

import java.util.List;

public interface MineHePanView {
    void showData(MineHePanBean bean);

    void showRelation(List<SortPopBean> list);
}
