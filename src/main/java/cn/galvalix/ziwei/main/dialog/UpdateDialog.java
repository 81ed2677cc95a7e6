/*
 * Shows an update prompt and reports the user's choice through MainNotify. Confirming opens the
 * update address via HomeTools and reports an agree operation. A touch outside the window reports
 * a refuse operation, then the base handler cancels. _Create runs init, show, initUpdateText and
 * an eight-second auto-dismiss in that order; the auto-dismiss reports nothing.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.MainNotify;
import cn.galvalix.ziwei.main.ui.HomeTools;

public class UpdateDialog extends Dialog {

    Handler handler = new Handler();
    public WeekLoginDialogClickListener _ClickListener;

    private View mView;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissed before the switch, so the update action runs once the dialog is closing;
            // the dismiss button needs no extra step.
            dismiss();
            switch (v.getId()) {
                case R.id.dismiss:
                    break;
                case R.id.update_ok:
                    HomeTools.toUpdateURL(getContext());
                    MainNotify.uploadOperation(MainNotify.NotificationType_NewVersion,MainNotify.operation_agree,"");
                    break;
            }
            dismiss();
        }
    };

    public UpdateDialog(Context context) {
        super(context, R.style.transparent_dialog);
    }

    public void init(){
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.update_dialog,null);
        this.getWindow().setContentView(rootView);

        rootView.findViewById(R.id.dismiss).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.update_ok).setOnClickListener(onClickListener);

        mView=rootView;
        // Lets the base onTouchEvent, called after the refuse report, cancel the dialog on an
        // outside touch.
        setCanceledOnTouchOutside(true);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutOfBounds(getContext(), event)) {
            // Sent only for touches past the window edge plus slop; the dismiss button and the
            // timer send nothing.
            onTouchOutside();
        }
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

    private void onTouchOutside() {
        MainNotify.uploadOperation(MainNotify.NotificationType_NewVersion,MainNotify.operation_refuse,"");
    }

    /**
     * 延时关闭弹出
     */
    public void setDismissDelay(){
        // The runnable is never removed and still fires after a manual close, where the isShowing
        // check makes it do nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isShowing()){
                    dismiss();
                }
            }
        },8000L);
    }

    public void initUpdateText(String txt){
        // Needs init first for mView; _Create calls this after show, so the text fills the already
        // visible dialog.
        TextView update_text = (TextView)mView.findViewById(R.id.update_text);
        update_text.setText(txt);
    }


    public static UpdateDialog _Create(Context context,String update_text){
        UpdateDialog dialog = new UpdateDialog(context);
        dialog.init();
        dialog.show();
        dialog.initUpdateText(update_text);
        dialog.setDismissDelay();
        return dialog;
    }

    public interface WeekLoginDialogClickListener{
        void clickGetRewardBtn();
    }
}
