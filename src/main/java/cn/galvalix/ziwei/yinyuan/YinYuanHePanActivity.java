/*
 * Hosts the HePanFragment declared in its layout and switches it into its yin-yuan mode with
 * setYinYaun(true) as soon as the content view is inflated.
 */
package cn.galvalix.ziwei.yinyuan;

import android.os.Bundle;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.hepan.HePanFragment;

public class YinYuanHePanActivity extends BaseActivity {
    private HePanFragment fYiYuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_yinyuan_hepan);
        fYiYuan = (HePanFragment) getFragment(R.id.fragment_yinyuan_hepan);
        fYiYuan.setYinYaun(true);
    }
}
