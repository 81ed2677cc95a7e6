/*
 * Shows a title and subtitle notice that closes when tapped, when touched outside, or on its own
 * five seconds after _Create schedules the timer. _Create runs init, fills both texts, posts the
 * timer and then shows the dialog. initTitleAndSubTitle reads the view that init stores, so init
 * must come first.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public class DayLoginDialog extends Dialog {
    private View mView;
    private Handler handler = new Handler();

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public DayLoginDialog(Context context) {
        super(context, R.style.transparent_dialog);
    }

    public View getmView() {
        return mView;
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_day_login, null);
        getWindow().setContentView(view);
        view.findViewById(R.id.dismiss).setOnClickListener(onClickListener);
        // Tapping the dialog body also closes it, not only the dismiss control.
        view.findViewById(R.id.dialog).setOnClickListener(onClickListener);
        mView = view;

        setCanceledOnTouchOutside(true);
    }

    public void initTitleAndSubTitle(String title, String subTitle) {
        TextView titleTv = mView.findViewById(R.id.title);
        TextView subtitleTv = mView.findViewById(R.id.login_detail);
        titleTv.setText(title);
        subtitleTv.setText(subTitle);
    }

    private void dismissHandler() {
        // The Handler field is created on the constructing thread's looper and runs the check 5000
        // ms after posting.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dismiss call if a tap or outside touch already closed the dialog
                // within those five seconds.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 5000);

    }


    public static DayLoginDialog _Create(Context context, String title, String subTitle) {
        DayLoginDialog dialog = new DayLoginDialog(context);
        dialog.init();
        dialog.initTitleAndSubTitle(title, subTitle);
        dialog.dismissHandler();
        dialog.show();
        return dialog;
    }
}
