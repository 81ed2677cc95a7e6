package cn.galvalix.ziwei.report.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.MineYunShiHisogram;
import cn.galvalix.ziwei.main.ui.TimeHistogramView;

import org.json.JSONObject;

/**
 * When graph is present, shows or hides the title and passes the graph JSON to a new
 * MineYunShiHisogram bound to the yunshi_hisogram view, then calls hideDimonVip on it.
 */
public class ReportContentView3 extends ReportContentView {
    private TimeHistogramView timeHistogramView;
    private TextView tv_title;
    public ReportContentView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void resetViewInfo() {

        timeHistogramView = (TimeHistogramView)findViewById(R.id.power_curve);
        tv_title = (TextView)findViewById(R.id.tv_title);
        // A null graph returns before the title is touched, so the title keeps whatever the
        // previous content left.
        if(mReportContent.graph==null)return;

        if(mReportContent.title!=null &&mReportContent.title.length()>0){
            tv_title.setText(mReportContent.title);
            tv_title.setVisibility(View.VISIBLE);
        }else{
            tv_title.setVisibility(View.GONE);
        }
        initHisogram(mReportContent.graph);
    }

    private void initHisogram(JSONObject data) {

        // The cast requires the hosting context to be an Activity; any other context throws
        // ClassCastException. A new helper is built on every reset.
        MineYunShiHisogram histogram = new MineYunShiHisogram((Activity)getContext(),findViewById(R.id.yunshi_hisogram));
        histogram.setData(data);
        histogram.hideDimonVip();
    }
}
