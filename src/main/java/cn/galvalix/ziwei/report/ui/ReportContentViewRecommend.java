/*
 * Shows a recommended report as a title and an image downloaded from the inherited mReportContent,
 * and opens that report when the image is tapped.
 */
package cn.galvalix.ziwei.report.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.report.ReportTools;

public class ReportContentViewRecommend extends ReportContentView {
    public ReportContentViewRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills the title and image from mReportContent; the click listener reads the same fields when
     * tapped, so it follows whatever content is current at that moment.
     */
    @Override
    protected void resetViewInfo() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(mReportContent.text);
        ImageView imageView = (ImageView) findViewById(R.id.recommend_image);
        AppData.displayDownloadImageOriginal(mReportContent.img, imageView);
        imageView.setOnClickListener(onClickListener);
    }

    /**
     * getContext() must be an Activity or the cast throws; the remaining toReport parameters get
     * fixed null and -1 values.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ReportTools.toReport((Activity) getContext(), mReportContent.code, mReportContent.reportType, mReportContent.viewed, mReportContent.isMine, null, -1, -1, null);
        }
    };
}
