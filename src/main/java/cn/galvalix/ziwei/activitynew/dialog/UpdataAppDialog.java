/*
 * Shows a centered update prompt and asks, on creation, for permission to write external storage.
 * Tapping update_rl shows a progress toast, posts an EventUpDataApp on the default EventBus
 * carrying the address given to the constructor, and closes. Whatever subscribes to that event
 * does the actual download. Tapping the content view closes the dialog without posting anything.
 */
package cn.galvalix.ziwei.activitynew.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.event.EventUpDataApp;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.util.NotificationUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class UpdataAppDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    public OnClickListening onClickListening;
    private NotificationUtils notificationUtils;
    private String directory;
    private RelativeLayout update_rl;
    private TextView downloadSize;
    private ProgressBar progressBar;
    private String address;

    public interface OnClickListening {
        void onOk();
    }

    /**
     * address is only read when the update event is built. The window is made full-width and
     * centered before any content is set.
     */
    public UpdataAppDialog(Activity activity, String address) {
        super(activity, R.style.dialog_bottom_full);
        this.activity = activity;
        this.address = address;
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        //Dynamic effect
        window.setWindowAnimations(R.style.share_animation);
    }

    private void requestPermissions() {
        // RxPermissions is tied to the host activity; the request emits a Boolean saying whether
        // the permission was granted.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The result is not used
                        aBoolean.booleanValue();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Render style
        setContentView(R.layout.update_layout);
        initView();
        // Permission is requested each time the dialog is created, after the views are bound.
        requestPermissions();
    }


    private void initView() {
        update_rl = findViewById(R.id.update_rl);
        TextView update = findViewById(R.id.update);
        downloadSize = findViewById(R.id.downloadSize);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.content).setOnClickListener(this);
        // The event is posted before dismiss and is not waited on, so the dialog closes while the
        // download is left to the event's subscriber.
        update_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showMsg(MainApplication.getInstance(), "正在更新中,大概需要几分钟,在顶部消息栏可查看进度");
                EventBus.getDefault().post(new EventUpDataApp(address));
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the content view is handled here; update_rl gets its own listener in initView.
        switch (v.getId()) {
            case R.id.content:
                //The user clicks on the shadow layer above to close
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnClickListening(OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }
}
