/*
 * Shows a static layout with no state and wires the back view through the base class's onBackPress
 * helper.
 */
package cn.galvalix.ziwei.setting;

import android.os.Bundle;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;

public class MianZeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_mian_ze_layout);
        onBackPress(R.id.back);
    }
}
