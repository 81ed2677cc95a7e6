package cn.galvalix.ziwei.paipan;

import android.os.Message;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;

/**
 * The 喜盘 tab of MingPanActivity: its page (fragment_xipan), with nothing loaded into it.
 */
public class XiPanFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xipan;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected void setMessage(Message msg) {
    }
}
