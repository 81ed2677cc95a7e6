package cn.galvalix.ziwei.clifford;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.clifford.data.HuiXiangJi;
import cn.galvalix.ziwei.clifford.data.QFGPerson;
import cn.galvalix.ziwei.ui.JiItemView;

/**
 * One dedication at full length; its writer leads to all of that person's dedications.
 */
public class JiDetailFragment extends BaseFragment {

    public interface JiDetailListener {
        void showAllHuiXiangJi(QFGPerson person);
    }

    public JiDetailListener _JiDetailListener;

    @Override
    protected int getLayoutId() {
        return R.layout.qfg_ji_detail;
    }

    public void loadJiDetail(HuiXiangJi ji) {
        JiItemView item = (JiItemView) findViewById(R.id.qfg_ji_detail_item);
        item.setHuiXiangJi(ji);
        item._JiItemViewListener = new JiItemView.JiItemViewListener() {
            public void toAllByPerson(HuiXiangJi h) {
                _JiDetailListener.showAllHuiXiangJi(h);
            }

            public void toZan(HuiXiangJi h) {
            }

            public void toDetail(HuiXiangJi h) {
            }
        };
    }
}
