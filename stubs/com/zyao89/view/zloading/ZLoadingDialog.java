// Stand-in for com.zyao89.view.zloading.ZLoadingDialog (ZLoading): a loading dialog with a spinner in the given
// colour and a hint text below it.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog {
    private final Context context;
    private Z_TYPE type = Z_TYPE.DOUBLE_CIRCLE;
    private int loadingColor = Color.WHITE;
    private String hintText = "";
    private float hintTextSize = -1;
    private int hintTextColor = Color.WHITE;
    private Dialog dialog;
    private TextView hintView;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        this.type = type;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hintText = text;
        return this;
    }

    public ZLoadingDialog setHintTextSize(float sp) {
        hintTextSize = sp;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        hintTextColor = color;
        return this;
    }

    public Dialog show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            // The chosen Z_TYPE is never read: the spinner is always a plain ProgressBar, where
            // ZLoading draws the animation of the type given to setLoadingBuilder.
            ProgressBar spinner = new ProgressBar(context);
            spinner.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
            box.addView(spinner);
            hintView = new TextView(context);
            hintView.setTextColor(hintTextColor);
            if (hintTextSize > 0) {
                hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
            }
            box.addView(hintView);
            dialog.setContentView(box);
            dialog.setCancelable(true);
        }
        hintView.setText(hintText);
        dialog.show();
        return dialog;
    }

    public void updateHintText(String text) {
        hintText = text;
        if (hintView != null) {
            hintView.setText(text);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
