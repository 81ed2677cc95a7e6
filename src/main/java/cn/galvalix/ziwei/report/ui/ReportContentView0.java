package cn.galvalix.ziwei.report.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.PowerCircleView;

/**
 * Fills a row with the title, an optional tag, summary text sized to the content view, and a
 * palace name with a power circle that shows the energy. The name and the circle appear only when
 * gongWeiName is non-null and is not the word null in any letter case, so a value spelled that way
 * counts as missing.
 */
public class ReportContentView0 extends ReportContentView {

    public ReportContentView0(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void resetViewInfo(){

        TextView title = (TextView)findViewById(R.id.title);
        title.setText(mReportContent.title);
        title.setBackgroundColor(Color.TRANSPARENT);
        TextView tag = (TextView)findViewById(R.id.tag);
        tag.setText(mReportContent.tag);
        if(mReportContent.hasTag){
            tag.setVisibility(View.VISIBLE);
        }else{
            tag.setVisibility(View.GONE);
        }
        TextView content = (TextView)findViewById(R.id.content);
        // getTextSize returns pixels, so the summary is built for the size the content view
        // actually uses.
        content.setText(mReportContent.getSummarizeText(content.getTextSize()));

        TextView powerType = (TextView)findViewById(R.id.power_type_name);
        powerType.setText(mReportContent.gongWeiName);
        PowerCircleView pcv = (PowerCircleView)findViewById(R.id.power);
        // The energy is set before visibility is decided, so a hidden circle still holds the
        // current level.
        pcv.setPowerLevel(mReportContent.energy);

        if (mReportContent.gongWeiName != null &&
                !mReportContent.gongWeiName.equalsIgnoreCase("null")) {
            powerType.setVisibility(View.VISIBLE);
            pcv.setVisibility(View.VISIBLE);
        }else  {
            powerType.setVisibility(View.GONE);
            pcv.setVisibility(View.GONE);
        }
    }
}
