package cn.galvalix.ziwei.report.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import cn.galvalix.ziwei.report.views.ReportYinYuanCurveView;

/**
 * Hands all drawing to a new ReportYinYuanCurveView on each reset, passing the hosting context
 * cast to Activity, the item's yinYuanYunShi data, and this view.
 */
public class ReportContentView7 extends ReportContentView {
    public ReportContentView7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void resetViewInfo() {
        new ReportYinYuanCurveView().setData((Activity)getContext(),mReportContent.yinYuanYunShi,this);
    }
}
