/*
 * Shows one HuiXiangJi in a JiItemView and reports to the host through JiDetailListener.
 * loadJiDetail has to run after the view exists, since it looks the item up in mAllView, and the
 * host sets _JiDetailListener before any tap. A praise tap sends a request with code 1 only if the
 * entry was not praised before.
 */
package cn.galvalix.ziwei.clifford;

import android.os.Message;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.clifford.data.HuiXiangJi;
import cn.galvalix.ziwei.clifford.data.QFGPerson;
import cn.galvalix.ziwei.ui.JiItemView;
import cn.galvalix.ziwei.util.HttpResult;

/**
 * One dedication at full length; its writer leads to all of that person's dedications.
 */
public class JiDetailFragment extends BaseFragment {

    public interface JiDetailListener {
        void showAllHuiXiangJi(QFGPerson person);

        void updateHuiXiangJi(HuiXiangJi ji);
    }

    public JiDetailListener _JiDetailListener;
    private HuiXiangJi mJi;

    @Override
    protected int getLayoutId() {
        return R.layout.qfg_ji_detail;
    }

    public void loadJiDetail(HuiXiangJi ji) {
        // Kept so the reply handler updates and redraws this same entry.
        mJi = ji;
        JiItemView item = (JiItemView) findViewById(R.id.qfg_ji_detail_item);
        item.setHuiXiangJi(ji);
        item._JiItemViewListener = new JiItemView.JiItemViewListener() {
            public void toAllByPerson(HuiXiangJi h) {
                _JiDetailListener.showAllHuiXiangJi(h);
            }

            public void toZan(HuiXiangJi h) {
                if (!h.isPraiseBefore()) {
                    JiAllFragment.zan(h, handler, 1);
                }
            }

            public void toDetail(HuiXiangJi h) {
            }
        };
    }

    /** A 赞 the server took counts on the shown entry and is handed on to the lists. */
    @Override
    protected void setMessage(Message msg) {
        // Other codes and failed replies are ignored.
        if (msg.what == 1 && new HttpResult(msg.obj.toString()).isOK) {
            mJi.praise();
            ((JiItemView) findViewById(R.id.qfg_ji_detail_item)).setHuiXiangJi(mJi);
            _JiDetailListener.updateHuiXiangJi(mJi);
        }
    }
}
