/*
 * Hosts a JieHuoDetailPageFragment declared in its layout. The fragment is set up for the
 * two-person case and loads its question list for the contact id passed in the intent. The back
 * text finishes the screen.
 */
package cn.galvalix.ziwei.activitynew.hepannew;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.jiehuo.JieHuoDetailPageFragment;

/**
 * 解惑
 */

public class HepanJiehuoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hepan_jiehuo);
        TextView backTv = (TextView) findViewById(R.id.backTv);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String HePanContactId = getIntent().getStringExtra("HePanContactId");
        // The fragment is looked up after setContentView, so it already exists. Its flags are set
        // before the question list is requested.
        JieHuoDetailPageFragment fragment = (JieHuoDetailPageFragment) getSupportFragmentManager().findFragmentById(R.id.jiehuoFragment);
        fragment.setNoRefresh();
        fragment.setHePan(true);
        fragment.getQuestionList(HePanContactId);
    }
}
