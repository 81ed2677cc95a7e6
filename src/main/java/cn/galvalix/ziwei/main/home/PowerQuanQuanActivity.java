/*
 * Hosts a PowerQuanQuanView over main_layout_quanquan and refreshes it every time the activity
 * returns to the foreground.
 */
package cn.galvalix.ziwei.main.home;

import android.os.Bundle;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseRecommendActivity;

public class PowerQuanQuanActivity extends BaseRecommendActivity {


    private PowerQuanQuanView mPowerQuanQuanView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout_quanquan);
        mPowerQuanQuanView = new PowerQuanQuanView(this,findViewById(R.id.allview));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just after creation, so the view restarts and fetches its data
        // again each time.
        mPowerQuanQuanView.toStartStat();
        mPowerQuanQuanView.getQuanQuanData();
        mPowerQuanQuanView.setHomeView(false);
    }

    @Override
    public void onBackPressed() {
        // The result code is set before the superclass call so the caller receives 102 when back
        // closes this screen.
        setResult(102);
        super.onBackPressed();
    }
}
