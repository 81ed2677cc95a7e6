package cn.galvalix.ziwei.report.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.galvalix.ziwei.report.ReportContentActivity;
import cn.galvalix.ziwei.report.data.ReportItemContent;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.util.UITools;

import java.util.ArrayList;

/**
 * Abstract base for report content rows. setReportContent stores a ReportItemContent, has the
 * subclass refill its child views through resetViewInfo, and installs a touch listener. A leftward
 * swipe of more than 200 pixels on content marked isMine opens a three-option feedback dialog.
 * Choosing either of the first two options sends Y or N through the hosting ReportContentActivity
 * and sets feedback, so the next swipe shows a toast instead.
 */
public abstract class ReportContentView extends RelativeLayout {

    protected ReportItemContent mReportContent;
    private float xStartPostion = 0f;
    private float xEndPostion = 0f;

    public ReportContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReportContent(ReportItemContent content) {
        // The comparison is by reference, so passing the same object again does not refresh the
        // views even if its fields changed.
        if (mReportContent == content) {
            return;
        }

        mReportContent = content;
        resetViewInfo();
        setOnTouchListener(onTouchListener);
    }

    abstract protected void resetViewInfo();

    private OnTouchListener onTouchListener = new OnTouchListener(){

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only down and up/cancel are handled. The distance is start minus end, so only a move
            // to the left counts: down at 500 and up at 250 gives 250, which is over 200.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                xStartPostion = event.getX();
            }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                xEndPostion = event.getX();
                if (xStartPostion - xEndPostion > 200) {
                    showRateDialog();
                }
            }

            // Returning true consumes every event, so this view's own onTouchEvent, including
            // click handling, does not run.
            return true;
        }
    };

    private SelectDialog.SelectDialogListener listener = new SelectDialog.SelectDialogListener(){

        @Override
        public void select(int pos,String text) {
            // Any other position sends nothing and leaves feedback false, so the dialog can be
            // opened again.
            if (pos == 0 || pos == 1) {
                sendFeedBack(text);
                // The flag is set even when sendFeedBack skipped the send because the context was
                // not a ReportContentActivity.
                mReportContent.feedback = true;
            }
        }
    };

    private void showRateDialog() {
        if (!mReportContent.isMine) {
            return ;
        }
        if (mReportContent.feedback) {
            UITools.showToast("已评价！");
        }else {
            ArrayList<String> list = new ArrayList<String>();
            list.add("准");
            list.add("不准");
            list.add("再看看");
            new SelectDialog().createNoCancelFeedBack(getContext(), mReportContent.title,
                    list, listener).show();
        }
    }

    protected void sendFeedBack(String text) {
        Context context = getContext();
        if (context instanceof ReportContentActivity) {
            ReportContentActivity activity = (ReportContentActivity) context;
            String feed = "N";
            // Only the exact text 准 maps to Y; every other text sends N.
            if (text.equals("准")) {
                feed = "Y";
            }
            activity.reportFeedBack(mReportContent.contentId + "", feed);
        }
    }
}
