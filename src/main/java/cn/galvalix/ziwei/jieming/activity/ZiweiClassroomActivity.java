/*
 * Screen opened when a galvalixCourse row is tapped in MineCourseActivity; it only sets its
 * layout, because its initView and initListener hooks are empty.
 */
package cn.galvalix.ziwei.jieming.activity;

import android.os.Bundle;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;

public class ZiweiClassroomActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziwei_classroom);

        initView();

        initListener();
    }

    private void initView() {

    }

    private void initListener() {

    }
}
