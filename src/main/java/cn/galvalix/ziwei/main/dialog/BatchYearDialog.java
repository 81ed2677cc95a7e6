/*
 * Shows a titled, scrollable block of text in a transparent-styled dialog that closes on its close
 * icon or on a touch outside the window. Callers build it from an Activity and call init() to
 * inflate the layout and wire the close icon. They then call setText() to fill the title and body.
 * setText reads the view that init stores, so init must run first. Closing is handled both by the
 * click listener and by the outside-touch check in onTouchEvent.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public class BatchYearDialog extends Dialog {

    Handler handler = new Handler();

    private Activity mActivity;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The switch does nothing for the close icon, so every click routed here reaches the
            // dismiss call below.
            switch (v.getId()) {
                case R.id.iv_dismiss:
                    break;
            }
            dismiss();
        }
    };
    private View mView;

    public BatchYearDialog(Context context) {
        super(context, R.style.transparent_dialog);
        // The cast throws ClassCastException when the context is not an Activity, so this dialog
        // has to be built from an Activity.
        mActivity = (Activity) context;
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_batch_year, null);
        getWindow().setContentView(view);
        view.findViewById(R.id.iv_dismiss).setOnClickListener(onClickListener);
        mView = view;

        setCanceledOnTouchOutside(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutOfBounds(getContext(), event)) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断触摸点是否在窗口之外（含触摸容差）
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // Event coordinates are relative to the window's top-left corner, so a point left of or
        // above minus slop, or beyond the decor size plus slop, is outside. With a slop of 16 px
        // and a 300 px wide window, x = 310 still counts as inside and x = 317 is outside.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    public void setText(String title, String text) {
        ((TextView) mView.findViewById(R.id.tv_title)).setText(title);
        TextView textView = (TextView) mView.findViewById(R.id.tv_content);
        textView.setText(text);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // During press and drag the content asks its parent not to intercept, so the text scrolls
        // instead of its container, and on release interception is handed back. Returning false
        // lets the TextView's scrolling movement method still receive every event.
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }
}
