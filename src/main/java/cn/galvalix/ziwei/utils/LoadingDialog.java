/*
 * A loading dialog whose progress image runs an animation only while it is shown: show starts the
 * animation before displaying, and dismiss clears it only when the dialog is showing.
 * showCancelalbe sets back-key and outside-touch cancelling from a single flag, then shows.
 */
package cn.galvalix.ziwei.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public class LoadingDialog extends Dialog {
    private ImageView progressView;
    private TextView contentText;
    /**
     * Field initializers run after the Dialog superclass constructor, so getContext already
     * returns the dialog's context here.
     */
    private Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading);

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog_style);
        setContentView(R.layout.dialog_layout_loading);

        progressView = (ImageView) findViewById(R.id.progressView);
        contentText = (TextView) findViewById(R.id.contentText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    @Override
    public void show() {
        progressView.startAnimation(loadAnimation);
        super.show();
    }

    public void showCancelalbe(boolean cancel) {
        this.setCancelable(cancel);
        this.setCanceledOnTouchOutside(cancel);
        this.show();
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            progressView.clearAnimation();
            super.dismiss();
        }
    }
}
