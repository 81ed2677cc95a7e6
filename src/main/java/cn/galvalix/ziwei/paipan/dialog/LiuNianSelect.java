/*
 * Shows a bottom sheet with a wheel of year labels and reports the chosen label's text to a
 * PlaceSelectListener. The constructor finds the starting row, fills the wheel and wires the
 * confirm button; showSelectDialog creates the dialog that the button dismisses, so it must run
 * before confirming. mIndex follows the wheel and indexes mItems when the choice is reported.
 */
package cn.galvalix.ziwei.paipan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.FullScreenDialog;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Dialog with one wheel listing the years a chart can be set to, laid out as XianTianSelect. The
 * wheel starts on the year the chart shows; the confirm button reports the chosen entry's text.
 */
public class LiuNianSelect {
    private Context mContext;
    private View mDialogView;
    private LinearLayout contentLl;
    private WheelView mWheel;
    private String[] mItems;
    private int mIndex;
    private Dialog dialog;
    private PlaceSelectListener mPlaceSelectListener;

    public LiuNianSelect(Context context, int viewId, String[] items, int year) {
        mContext = context;
        mItems = items;
        // Finds the row whose text equals the year: with items {"2023", "2024"} and year 2024 the
        // wheel starts at 1.
        mIndex = java.util.Arrays.asList(items).indexOf(String.valueOf(year));
        // A year missing from the list starts the wheel on its first row.
        if (mIndex < 0) {
            mIndex = 0;
        }
        mDialogView = LayoutInflater.from(context).inflate(viewId, null);
        mWheel = (WheelView) mDialogView.findViewById(R.id.userinfo_bath_place_pro);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, items);
        adapter.setTextSize(18);
        adapter.setTextColor(Color.parseColor("#333333"));
        mWheel.setViewAdapter(adapter);
        mWheel.setCurrentItem(mIndex);
        mWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Keeps mIndex on the item the wheel settled on after each scroll.
                mIndex = wheel.getCurrentItem();
            }
        });
        Button sure = (Button) mDialogView.findViewById(R.id.usering_place_ok);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel is read again on confirm, so a tap before a scroll has finished still
                // reports the row under the wheel.
                mIndex = mWheel.getCurrentItem();
                if (mPlaceSelectListener != null) {
                    // Reports the row's text rather than its index, so the listener receives the
                    // year string itself.
                    mPlaceSelectListener.select(mItems[mIndex]);
                }
                // dialog is only created in showSelectDialog, so this dismiss depends on that
                // call.
                dialog.dismiss();
            }
        });
    }

    public void setPlaceSelectListener(PlaceSelectListener listener) {
        mPlaceSelectListener = listener;
    }

    public void showSelectDialog() {
        contentLl = (LinearLayout) mDialogView.findViewById(R.id.contentLl);
        dialog = new FullScreenDialog(mContext);
        // Detaches the view from an earlier dialog, so showSelectDialog can be called again on the
        // same instance.
        if (mDialogView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mDialogView.getParent()).removeView(mDialogView);
        }
        dialog.setContentView(mDialogView);
        dialog.show();
        // Tapping the outer container dismisses without reporting a choice.
        mDialogView.findViewById(R.id.allContentLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Slides the content up from one own height below into place over 300 ms, slowing towards
        // the end.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        ta.setDuration(300);
        ta.setInterpolator(new DecelerateInterpolator());
        contentLl.setAnimation(ta);
        contentLl.setVisibility(View.VISIBLE);
    }

    public interface PlaceSelectListener {
        void select(String result);
    }
}
