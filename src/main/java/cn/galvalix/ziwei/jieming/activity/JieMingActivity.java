/*
 * A bare screen that inflates layout_jieming on creation and keeps no data, listeners or state of
 * its own.
 */
package cn.galvalix.ziwei.jieming.activity;

import android.os.Bundle;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;

public class JieMingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_jieming);
    }
}
