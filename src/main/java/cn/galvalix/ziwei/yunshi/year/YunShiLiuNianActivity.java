/*
 * Shows the yearly report screen: it inflates the layout, finds the embedded report fragment, and
 * passes it the chart-owner flag and year taken from the launching intent.
 */
package cn.galvalix.ziwei.yunshi.year;

import android.content.Intent;
import android.os.Bundle;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;

public class YunShiLiuNianActivity extends BaseActivity {

    private YunShiLiuNianFragment fgLiuNianFragment;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yunshi_report_year_all);

        fgLiuNianFragment = (YunShiLiuNianFragment) getFragment(R.id.ys_report_all);
        // Must run after the fragment lookup, because initData hands the values straight to that
        // fragment.
        initData();
    }

    public static final String YunShiIsMine = "YunShi2017Activity";
    public static final String YunShiYear = "YunShi2017ActivityYear";
    private boolean isMine = true;
    private int _Year ;
    private void initData() {
        Intent intent = this.getIntent();
        isMine = intent.getBooleanExtra(YunShiIsMine, false);
        // Missing extras give false and 2017, so the field's initial true is always replaced.
        _Year = intent.getIntExtra(YunShiYear, 2017);

        fgLiuNianFragment.load(isMine,_Year);
    }
}
