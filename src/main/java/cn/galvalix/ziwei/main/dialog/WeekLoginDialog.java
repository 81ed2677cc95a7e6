/*
 * Builds and shows the consecutive-login sign-in dialog. _Create constructs it, then init inflates
 * the layout into the window and keeps it in mView, then initImages loads up to five day images,
 * then show displays it. Every method that looks up child views reads mView, so init must run
 * before initImages or setGetRewardListener. The reward button is set separately through
 * setGetRewardListener, which a caller can invoke on the dialog that _Create returns.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

/**
 * 连续登陆签到弹窗
 */
public class WeekLoginDialog extends Dialog {
    private View mView;

    public interface WeekLoginDialogClickListener {
        void clickGetRewardBtn();
    }

    public WeekLoginDialogClickListener _ClickListener;

    /**
     * A null listener gives the reward image its inactive look and clears any click handler. A
     * non-null listener gives it the active look and attaches the handler.
     */
    public void setGetRewardListener(View.OnClickListener listener) {
        ImageView bt_get_reward = (ImageView) mView.findViewById(R.id.login_week_warad);
        if (listener == null) {
            bt_get_reward.setImageResource(R.drawable.login_week_unact_award);
        } else {
            bt_get_reward.setImageResource(R.drawable.login_week_act_award);
        }
        bt_get_reward.setOnClickListener(listener);

    }

    public WeekLoginDialog(Context context) {
        super(context, R.style.transparent_dialog);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.week_login_dialog, null);
        getWindow().setContentView(view);
        // The close control only dismisses the dialog. setCanceledOnTouchOutside below also lets a
        // touch outside cancel it.
        view.findViewById(R.id.dismiss).setOnClickListener(onClickListener);
        mView = view;
        setCanceledOnTouchOutside(true);
    }

    public void initImages(String[] mods) {
        if (mods == null) {
            return;
        }
        int[] weeks = new int[]{R.id.week_1, R.id.week_2, R.id.week_3, R.id.week_4, R.id.week_5};
        // Urls map in order onto the five slots. With seven urls the last two are ignored; with
        // three, the last two slots are left untouched.
        for (int i = 0; i < mods.length; i++) {
            if (i >= weeks.length) {
                break;
            }
            ImageView imageview = (ImageView) mView.findViewById(weeks[i]);
            AppData.displayDownloadImageNoOptions(mods[i], imageview);
        }
    }

    public static WeekLoginDialog _Create(Context context, String[] mods) {
        WeekLoginDialog dialog = new WeekLoginDialog(context);
        dialog.init();
        dialog.initImages(mods);
        dialog.show();
        return dialog;
    }
}
