/*
 * Shows a full-window image popup and reports what the user did with it through
 * MainNotify.uploadOperation. Tapping the image opens the screen for functionCode and reports
 * "agree" for functionId. The close button, or an ACTION_DOWN outside the window bounds, reports
 * "refuse". _Create builds, shows and fills the dialog in one call. It also schedules an automatic
 * dismissal after 8 seconds, and that dismissal reports nothing.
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
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.MainNotify;
import cn.galvalix.ziwei.main.ui.HomeTools;

public class ModuleDialog extends Dialog {

    /**
     * The Handler is bound to the looper of the thread that constructs the dialog, so the delayed
     * dismissal runs on that thread.
     */
    Handler handler = new Handler();

    private View mView;
    private String functionCode;

    private boolean viewed;

    private String functionId;


    /**
     * This stays null when the context is not an Activity. In that case tapping the image only
     * reports, without navigating.
     */
    private Activity mActivity = null;


    public ModuleDialog(Context context) {
        super(context, R.style.transparent_dialog);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.image_dialog, null);
        getWindow().setContentView(view);

        view.findViewById(R.id.dismiss).setOnClickListener(onClickListener);
        view.findViewById(R.id.image).setOnClickListener(onClickListener);

        mView = view;

        setCanceledOnTouchOutside(true);
    }

    /**
     * Each call posts another 8000 ms dismissal, and nothing removes these posts. The isShowing
     * check makes a late or repeated run do nothing once the dialog is gone.
     */
    public void setDismissDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 8000);
    }

    public void setImage(String imagePath) {
        ImageView image = (ImageView) mView.findViewById(R.id.image);
        AppData.displayDownloadImageNoOptions(imagePath, image);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the switch, so both buttons close it no matter which
            // branch runs.
            dismiss();
            int id = v.getId();
            switch (id) {
                case R.id.dismiss: // 取消
                    onTouchOutside();
                    break;
                case R.id.image: // 跳转到相应界面
                    if (mActivity != null) {
                        HomeTools.toDiffActivityByViewed(mActivity, functionCode, viewed);
                    }
                    MainNotify.uploadOperation(MainNotify.NotificationType_Module, MainNotify.operation_agree, functionId);
                    break;
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so a single outside tap reports "refuse" once rather than
        // once per move or up event.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(getContext(), event)) {
            onTouchOutside();
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop)
                || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    private void onTouchOutside() {
        MainNotify.uploadOperation(MainNotify.NotificationType_Module, MainNotify.operation_refuse, functionId);
    }

    /**
     * show() runs before the image and fields are set. The click handlers read functionCode,
     * viewed and functionId only at click time, so they still see the values assigned here.
     */
    public static ModuleDialog _Create(Context context, String imagePath, String functionCode, String functionId, boolean viewed) {
        ModuleDialog moduleDialog = new ModuleDialog(context);
        moduleDialog.init();
        moduleDialog.show();
        moduleDialog.setDismissDelay();
        moduleDialog.setImage(imagePath);
        moduleDialog.functionCode = functionCode;
        moduleDialog.viewed = viewed;
        moduleDialog.functionId = functionId;
        return moduleDialog;
    }

}
