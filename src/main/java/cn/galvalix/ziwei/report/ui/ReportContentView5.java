package cn.galvalix.ziwei.report.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.report.views.ReportDaYunLiuNianGridView;

/**
 * Shows the item's title and a grid of year images through a ReportDaYunLiuNianGridView. It uses
 * imgs2 when that array is non-null and non-empty and falls back to imgs otherwise. The column
 * count and the chosen array's length then set the contain layout's height to a title height plus
 * one item height per row.
 */
public class ReportContentView5 extends ReportContentView {

    public ReportContentView5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void resetViewInfo() {

        TextView title = (TextView)findViewById(R.id.title);
        title.setText(mReportContent.title);
        title.setBackgroundColor(Color.TRANSPARENT);

        ReportDaYunLiuNianGridView gv = new ReportDaYunLiuNianGridView();
        gv.setColumn(mReportContent.column);

        if (mReportContent.imgs2 != null &&
                mReportContent.imgs2.length() > 0) {
            gv.setData((Activity) getContext(), mReportContent.imgs2, (GridView) findViewById(R.id.report_liunian_xiangjie));
            gv.setMine(mReportContent.isMine);
            resetHeight(mReportContent.column,mReportContent.imgs2.length());
        }
        else {
            // imgs is used without a null check, so a null imgs with no imgs2 throws at length()
            // below.
            gv.setData((Activity) getContext(), mReportContent.imgs, (GridView) findViewById(R.id.report_liunian_xiangjie));
            gv.setMine(mReportContent.isMine);
            resetHeight(mReportContent.column,mReportContent.imgs.length());
        }
    }

    /**
     * With a 40 px title, 100 px items, 7 items and 3 columns, the height becomes 40 + 3 × 100 =
     * 340 px.
     */
    private void resetHeight(int column,int count) {
        Resources r = getResources();
        int height = r.getDimensionPixelOffset(R.dimen.report_content_5_title_height);
        int itemH = r.getDimensionPixelOffset(R.dimen.report_content_5_height_item);
        // Rounding up counts a partial last row: 7 items in 3 columns give 3 rows of height.
        // A column of 0 throws.
        int allHeight = height + ((count + column - 1) / column) * itemH;

        LinearLayout ll = (LinearLayout) findViewById(R.id.contain);
        // getLayoutParams is typed as ViewGroup.LayoutParams, so this constructor copies only
        // width and height, and only the height is then replaced.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ll.getLayoutParams());
        params.height = allHeight;
        ll.setLayoutParams(params);
    }
}
