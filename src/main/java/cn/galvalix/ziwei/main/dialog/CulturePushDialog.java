/*
 * Presents a prompt dialog with a go-open button and a dismiss icon, and reports each one to the
 * caller through its own listener interface before closing. _Create builds, initialises and shows
 * the dialog in one step, and callers attach the listeners with the setters on the instance it
 * returns. A touch outside the window, measured with the system window touch slop, is treated like
 * the dismiss icon and reports a cancel. Both listeners are invoked directly, so they must be set
 * before the user can tap or touch outside.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import cn.galvalix.ziwei.R;

public class CulturePushDialog extends Dialog {

    private Activity mActivity;

    private SureListener mSureListener;

    private CancelListener mCancelListener;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each branch notifies its listener first and only then dismisses, so the callback
            // runs while the dialog is still showing.
            switch (v.getId()) {
                case R.id.tv_go_open:
                    mSureListener.SureClick();
                    dismiss();
                    break;
                case R.id.iv_dismiss:
                    mCancelListener.CancelClick();
                    dismiss();
                    break;
            }
        }
    };
    private View mView;

    public CulturePushDialog(Context context) {
        super(context, R.style.transparent_dialog);
    }

    public void init(Activity activity) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_home_culture_push, null);
        Window window = getWindow();
        window.setContentView(view);

        // The attribute object returned by the window is edited in place to wrap the content and
        // centre it.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
        }
        mActivity = activity;

        view.findViewById(R.id.tv_go_open).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_dismiss).setOnClickListener(onClickListener);
        mView = view;
        setCanceledOnTouchOutside(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An outside touch reports a cancel exactly as the dismiss icon does, then closes the
        // dialog.
        if (isOutOfBounds(getContext(), event)) {
            mCancelListener.CancelClick();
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
        // Coordinates are relative to the window origin, so a touch up to slop pixels past any
        // edge still counts as inside.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * The dialog is already visible when it is returned, so listeners are attached to it after it
     * appears on screen.
     */
    public static CulturePushDialog _Create(Activity activity) {
        CulturePushDialog dialog = new CulturePushDialog(activity);
        dialog.init(activity);
        dialog.show();
        return dialog;
    }


    public interface SureListener {
        void SureClick();
    }

    public interface CancelListener {
        void CancelClick();
    }

    public SureListener getmSureListener() {
        return mSureListener;
    }

    public void setmSureListener(SureListener mSureListener) {
        this.mSureListener = mSureListener;
    }

    public CancelListener getmCancelListener() {
        return mCancelListener;
    }

    public void setmCancelListener(CancelListener mCancelListener) {
        this.mCancelListener = mCancelListener;
    }
}
