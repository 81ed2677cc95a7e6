/*
 * Shows a bottom-sliding full-screen dialog with a wheel of the twelve hour labels in horName and
 * reports the chosen index to a PlaceSelectListener. The constructor inflates the layout and calls
 * initView and then initData, which binds the wheel and the OK button. showSelectDialog must run
 * before any dismissal, because it stores the dialog that animateDismiss later closes. The
 * selected index lives in mProIndex. The wheel's scroll listener writes it, and the OK handler
 * reads it and passes it to the listener.
 */
package cn.galvalix.ziwei.paipan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.FullScreenDialog;
import cn.galvalix.ziwei.util.ProvincesAndCities;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class XianTianSelect {
    private Context mContext = null;
    private LinearLayout contentLl;
    private View mDialogView = null;
    private Button mSure = null;
    private WheelView mProvince = null;
    /**
     * Index into horName. It starts at the constructor argument and changes only when a wheel
     * scroll finishes.
     */
    private int mProIndex = 0;

    private PlaceSelectListener mPlaceSelectListener = null;

    /**
     * Wheel labels in order, so the index the listener receives is a position from 0 to 11 in this
     * array.
     */
    public String[] horName = {"子时","丑时","寅时","卯时","辰时","巳时","午时","未时","申时","酉时","戌时","亥时"};

    private Dialog dialog = null;

    /**
     * i must lie in 0..11, because the OK handler reads horName[mProIndex]. initView must run
     * before initData, since initData uses the wheel that initView looks up.
     */
    public XianTianSelect(Context mContext, int mViewID, int i){
        this.mContext = mContext;
        mDialogView = LayoutInflater.from(this.mContext).inflate(mViewID,
                null);
        mProIndex = i;
        initView();
        initData();
    }


    public void setPlaceSelectListener(
            PlaceSelectListener mPlaceSelectListener) {
        this.mPlaceSelectListener = mPlaceSelectListener;
    }

    /**
     * Each call wraps the same inflated view in a new FullScreenDialog and slides the content
     * panel up into place.
     */
    public void showSelectDialog() {
        LinearLayout parentLinearLayout = (LinearLayout) mDialogView.findViewById(R.id.allContentLl);
        contentLl = (LinearLayout) mDialogView.findViewById(R.id.contentLl);

        FullScreenDialog dialog = new FullScreenDialog(mContext);
        // A view that still has a parent cannot be set as content again, so it is detached from
        // any earlier dialog before it is reused.
        if (mDialogView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mDialogView.getParent()).removeView(mDialogView);
        }
        dialog.setContentView(mDialogView);
        dialog.show();
        // However the dialog closes, ProvincesAndCities.distroy() is called.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                ProvincesAndCities.distroy();
            }
        });
        // Tapping the outer container closes the dialog with the same slide-down used by the OK
        // button.
        mDialogView.findViewById(R.id.allContentLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateDismiss();
            }
        });
        // Stored in the field so animateDismiss can close it; the local variable shadows that
        // field above.
        this.dialog = dialog;

        // Moves from one panel height below its resting place to the resting place, over 300 ms
        // with deceleration.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        ta.setDuration(300);
        ta.setInterpolator(new DecelerateInterpolator());
        contentLl.setAnimation(ta);
        // animateDismiss leaves the panel GONE, so a reused view has to be made visible again for
        // the slide-in to show.
        if (contentLl.getVisibility() != View.VISIBLE)
            contentLl.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the panel down by its own height over 200 ms and dismisses the dialog only when that
     * animation ends.
     */
    private void animateDismiss() {
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        ta.setDuration(200);
        contentLl.setAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Hiding the view right after attaching the animation plays the slide once and leaves the
        // panel hidden until the dialog goes away.
        contentLl.setVisibility(View.GONE);
    }

    private void initView() {
        mProvince = (WheelView) mDialogView.findViewById(R.id.userinfo_bath_place_pro);
        mSure = (Button) mDialogView.findViewById(R.id.usering_place_ok);

        mSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String country = horName[mProIndex];

                // The listener gets the index, not the label. Because mProIndex updates only when
                // scrolling stops, a tap during a fling reports the previous item.
                if (mPlaceSelectListener != null) {
                    mPlaceSelectListener.select(mProIndex);
                }
                animateDismiss();
            }
        });
    }

    private void initData() {

        ProvincesAdapter mProvincesAdapter = new ProvincesAdapter(mContext,
                horName);
        mProvincesAdapter.setTextSize(18);

        mProvincesAdapter.setTextColor(Color.parseColor("#333333"));
        mProvince.setViewAdapter(mProvincesAdapter);

        // Shows the constructor's starting index on the wheel.
        mProvince.setCurrentItem(mProIndex);

        mProvince.addScrollingListener(mProvincesListener);
    }

    private OnWheelScrollListener mProvincesListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Takes the item the wheel settled on; this is the only place the selection changes
            // after construction.
            mProIndex = wheel.getCurrentItem();
        }
    };

    public interface PlaceSelectListener {
        public void select(int num);
    }

    private class ProvincesAdapter extends ArrayWheelAdapter<String> {

        public ProvincesAdapter(Context context, String[] items) {
            super(context, items);
        }

        public ProvincesAdapter(Context context, String[] items, int current) {
            super(context, items);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }
    }

}
