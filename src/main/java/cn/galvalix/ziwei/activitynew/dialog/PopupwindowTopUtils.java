/*
 * Shows a tip popup anchored to a given view as soon as an instance is constructed, after hiding
 * the soft keyboard. The two-argument constructor shifts it 66 dp higher than a plain drop-down.
 * The three-argument constructor shows topIv instead of bottomIv and keeps it directly under the
 * anchor. PopupwindowDismiss closes it only while it is showing, and the same instance is not
 * shown again.
 */
package cn.galvalix.ziwei.activitynew.dialog;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.databinding.PopupwindowLayoutBinding;
import cn.galvalix.ziwei.utils.DensityUtil;

public class PopupwindowTopUtils {
    private PopupWindow popupWindow;
    private Activity activity;

    public PopupwindowTopUtils(Activity activity, View view) {
        //Get the custom style
        PopupwindowLayoutBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.popupwindow_layout, null, false);
        //Set the content, width, height
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //Whether the prompt should get the focus
        popupWindow.setFocusable(false);
        this.activity = activity;
        // activity is assigned before this point because hideKeyboard reads it.
        // setFocusable(false) overrides the true passed to the PopupWindow constructor, so the
        // popup does not take input focus. It is shown only while the activity is not finishing.
        if (!activity.isFinishing() && !popupWindow.isShowing()) {
            hideKeyboard();
            // Offsets are 16 dp to the left and 66 dp up from the default spot below the anchor,
            // converted to pixels for the screen density.
            popupWindow.showAsDropDown(view, DensityUtil.dip2px(activity, -16), DensityUtil.dip2px(activity, -66));
        }
    }

    public void PopupwindowDismiss() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (null != popupWindow && !activity.isFinishing()) {
                        popupWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public PopupwindowTopUtils(Activity activity, View view, String tips) {
        this.activity = activity;
        //Get the custom style
        PopupwindowLayoutBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.popupwindow_layout, null, false);
        //Set the content, width, height
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // topIv is shown and bottomIv hidden, paired with a zero vertical offset that places the
        // popup right under the anchor.
        binding.topIv.setVisibility(View.VISIBLE);
        binding.bottomIv.setVisibility(View.GONE);
        //Whether the prompt should get the focus
        popupWindow.setFocusable(false);

        if (!activity.isFinishing() && !popupWindow.isShowing()) {
            hideKeyboard();
            popupWindow.showAsDropDown(view, DensityUtil.dip2px(activity, -16), 0);
        }
    }


    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the input method is active and a focused view with
            // a window token exists. Any exception is printed and swallowed, so showing the popup
            // goes on.
            if (inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
                if (activity.getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
