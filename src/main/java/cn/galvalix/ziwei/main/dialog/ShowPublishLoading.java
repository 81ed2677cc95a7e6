/*
 * Shows a publishing loading layout and is ready once constructed, because the constructor calls
 * init. The framework's cancel on outside touch is off, but onTouchEvent dismisses whenever a
 * touch lands past the window plus the scaled touch slop.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.galvalix.ziwei.R;

public class ShowPublishLoading extends Dialog {

    Handler handler = new Handler();
    private Activity mActivity;
    private View mView;

    public ShowPublishLoading(Context context) {
        super(context, R.style.transparent_dialog);
        // Passing a Context that is not an Activity throws ClassCastException.
        mActivity = (Activity) context;
        init();
    }

    public void init(){
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_loading_publish,null);
        this.getWindow().setContentView(rootView);

        setCanceledOnTouchOutside(false);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutOfBounds(getContext(), event)) {
            dismiss();
        }
        // Base handling still runs after a possible dismiss; with outside cancel off it does not
        // cancel again.
        return super.onTouchEvent(event);
    }

    /**
     * 判断是否点击取消
     * @param context
     * @param event
     * @return
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {

        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < (0 - slop)) || (y < (0 - slop))
                || (x > (decorView.getWidth() + slop))
                || (y > decorView.getHeight() + slop);
    }

}
