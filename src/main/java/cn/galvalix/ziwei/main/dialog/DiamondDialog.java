/*
 * Shows a message with two buttons: confirming opens ChargeActivity from the host Activity, and
 * either button closes the dialog. _Create builds the dialog with init and shows it. initContent
 * can be used instead of init; it inflates a fresh copy of the same layout and also sets the
 * message text, replacing any view init installed. Touches beyond the window touch slop close the
 * dialog. showLoginTianBi overlays a FlakeView on the window's decor view for four seconds.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.recharge.ChargeActivity;

import lengyue.apkdv.golddemo.flake.FlakeView;

public class DiamondDialog extends Dialog {

    Handler handler = new Handler();

    private Activity mActivity;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dismiss:
                    break;
                case R.id.tv_ok:
                    // The activity is started from the stored Activity, and the dismiss after the
                    // switch then closes the dialog, as it does for the other button.
                    Intent intent = new Intent(mActivity, ChargeActivity.class);
                    mActivity.startActivity(intent);
                    break;
            }
            dismiss();
        }
    };
    private View mView;

    public DiamondDialog(Context context) {
        super(context, R.style.transparent_dialog);
        // The cast throws ClassCastException when the context is not an Activity, and the confirm
        // button relies on this Activity to start ChargeActivity.
        mActivity = (Activity) context;
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_diamond_change, null);
        getWindow().setContentView(view);
        view.findViewById(R.id.tv_dismiss).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_ok).setOnClickListener(onClickListener);
        mView = view;

        setCanceledOnTouchOutside(true);
    }

    public void initContent(String content) {
        // Inflates a new layout instead of reusing mView, so calling this after init discards the
        // earlier view and rewires both buttons on the new one.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_diamond_change, null);
        getWindow().setContentView(view);
        TextView text = view.findViewById(R.id.content);
        text.setText(content);
        view.findViewById(R.id.tv_dismiss).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_ok).setOnClickListener(onClickListener);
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
        // Coordinates are relative to the window origin, so a touch up to slop pixels past any
        // edge still counts as inside and does not close the dialog.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    private void showLoginTianBi() {
        final ViewGroup mViewGroup = ((ViewGroup) getWindow().getDecorView());
        // The FlakeView is added on top of everything in the decor view with 8 flakes, and the
        // delayed runnable removes that same instance after 4000 ms.
        final FlakeView flakeView = new FlakeView(mActivity);
        mViewGroup.addView(flakeView);
        flakeView.addFlakes(8);
        // Forces software rendering for this overlay view only; the rest of the window is left as
        // it was.
        flakeView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //动画结束后移除飘落的视图
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(flakeView);
            }
        }, 4000);
    }

    public static DiamondDialog _Create(Context context) {
        DiamondDialog dialog = new DiamondDialog(context);
        dialog.init();
        dialog.show();
        return dialog;
    }
}
