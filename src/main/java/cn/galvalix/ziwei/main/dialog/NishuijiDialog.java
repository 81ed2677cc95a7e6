/*
 * Shows a centred confirm-or-cancel popup from the dialog_home_nishuiji layout and sends the
 * user's choice to optional listeners. The open button calls SureListener.SureClick. The cancel
 * text and the close icon call CancelListener.CancelClick, and so does any touch event outside the
 * window bounds. Each of these paths then dismisses the dialog. _Create inflates and shows the
 * dialog, so callers attach listeners afterwards with the setters.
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

public class NishuijiDialog extends Dialog {
    private View mView;
    private NishuijiDialog.SureListener mSureListener;//确定监听
    private NishuijiDialog.CancelListener mCancelListener;//取消监听
    private Activity mActivity;

    public NishuijiDialog(Context context) {
        super(context, R.style.transparent_dialog);
    }

    /**
     * This must run before show(), because it supplies the content view and the click wiring.
     * Without it, findViewById has no content to search.
     */
    public void init(Activity activity) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_home_nishuiji, null);
        Window window = getWindow();
        window.setContentView(view);
        mActivity = activity;

        view.findViewById(R.id.tv_go_open).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_dismiss).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);

        mView = view;

        setCanceledOnTouchOutside(true);

        // The window is sized to wrap its content and centred, overriding the size and position
        // that come from the theme.
        if (null != window){
            WindowManager.LayoutParams attributes = window.getAttributes();
            if(null != attributes){
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }
        }

    }

    public void initUpdateText(String msg){
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            // tv_cancel is handled the same way as the close icon.
            switch (id){
                case R.id.tv_cancel:
                case R.id.iv_dismiss:
                    // Both listeners are optional. With none set, each button only dismisses the
                    // dialog.
                    if (null != mCancelListener) {
                        mCancelListener.CancelClick();
                    }
                    dismiss();
                    break;
                case R.id.tv_go_open:
                    if (null != mSureListener) {
                        mSureListener.SureClick();
                    }
                    dismiss();
                    break;
            }

        }
    };

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any out-of-bounds event, not just ACTION_DOWN, calls CancelClick before dismissing.
        if (isOutOfBounds(getContext(), event)) {
            //点击空白处的取消浮层
            if (null != mCancelListener) {
                mCancelListener.CancelClick();
            }
            dismiss();
        }
        return super.onTouchEvent(event);

    }

    /**
     * The dialog is already showing when this returns. Listeners set afterwards still work,
     * because onClickListener reads the fields at the moment of each click.
     */
    public static NishuijiDialog _Create(Activity activity) {
        NishuijiDialog dialog = new NishuijiDialog(activity);

        dialog.init(activity);
        dialog.show();

        return dialog;
    }

    public NishuijiDialog.SureListener getmSureListener() {
        return mSureListener;
    }

    /**
     * Passing null turns the confirm callback off. The open button then only dismisses.
     */
    public void setmSureListener(NishuijiDialog.SureListener mSureListener) {
        this.mSureListener = mSureListener;
    }

    public NishuijiDialog.CancelListener getmCancelListener() {
        return mCancelListener;
    }

    public void setmCancelListener(NishuijiDialog.CancelListener mCancelListener) {
        this.mCancelListener = mCancelListener;
    }



    public interface SureListener {
        void SureClick();
    }

    public interface CancelListener {
        void CancelClick();
    }

}
