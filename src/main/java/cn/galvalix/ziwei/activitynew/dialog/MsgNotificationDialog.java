/*
 * Shows a centered confirmation dialog. The ok view calls the optional onOk listener and then
 * closes; the cancal view only closes.
 */
package cn.galvalix.ziwei.activitynew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public class MsgNotificationDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    public MsgNotificationDialog.OnClickListening onClickListening;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                // Without a listener, ok still closes the dialog.
                if (null != onClickListening) {
                    onClickListening.onOk();
                }
                dismiss();
                break;
            case R.id.cancal:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnClickListening {
        void onOk();
    }

    public void setOnClickListening(MsgNotificationDialog.OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }

    /**
     * Window setup runs in the constructor, before onCreate sets the content. The dialog is full
     * width and centered, with the shared enter and exit animation style.
     */
    public MsgNotificationDialog(Activity activity) {
        super(activity, R.style.dialog_bottom_full);
        this.activity = activity;
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        //Dynamic effect
        window.setWindowAnimations(R.style.share_animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Render style
        setContentView(R.layout.mag_notification_layout);
        //Click the event
        RelativeLayout ok = findViewById(R.id.ok);
        TextView caccel = findViewById(R.id.cancal);
        // Both views route to this class's onClick, which tells them apart by id.
        ok.setOnClickListener(this);
        caccel.setOnClickListener(this);
    }
}
