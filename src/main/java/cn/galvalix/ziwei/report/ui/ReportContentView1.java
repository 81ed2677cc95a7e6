package cn.galvalix.ziwei.report.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Shows the title, an optional tag and the body text of a report item. The title is hidden when it
 * is empty, and the whole content1 container is hidden when getContentText is empty.
 * TextUtils.isEmpty treats null and zero-length text alike.
 */
public class ReportContentView1 extends ReportContentView {

    public ReportContentView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void resetViewInfo() {

        TextView title = (TextView)findViewById(R.id.title);
        LinearLayout contentLayout = (LinearLayout)findViewById(R.id.content1);
        if(TextUtils.isEmpty(mReportContent.title)){
            title.setVisibility(View.GONE);
            title.setText(mReportContent.title);
        }else{
            title.setVisibility(View.VISIBLE);
            title.setText(mReportContent.title);
        }

        TextView tag = (TextView)findViewById(R.id.tag);
        tag.setText(mReportContent.tag);
        if(mReportContent.hasTag){
            tag.setVisibility(View.VISIBLE);
        }else{
            tag.setVisibility(View.GONE);
        }
        TextView content = (TextView)findViewById(R.id.content);
        // getContentText is called once for the check and again for the text, so it must return
        // the same value both times.
        if(TextUtils.isEmpty(mReportContent.getContentText())){
            contentLayout.setVisibility(View.GONE);
        }else{
            contentLayout.setVisibility(View.VISIBLE);
            content.setText(mReportContent.getContentText());
        }
    }
}
