/*
 * Shows a full-screen dialog with a single wheel of the twelve sign names in horName and reports
 * the chosen name to a listener. The selected index lives in the static
 * HomeMineDayFragment.starInt. It sets the wheel's starting position, is overwritten whenever a
 * scroll finishes, and is read again when the confirm button is pressed. The panel slides in on
 * show and slides out before the dialog closes, and showSelectDialog must run before any dismiss
 * because it sets the panel and dialog references.
 */
package cn.galvalix.ziwei.userinfo.edit;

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
import cn.galvalix.ziwei.main.home.HomeMineDayFragment;
import cn.galvalix.ziwei.ui.FullScreenDialog;
import cn.galvalix.ziwei.util.ProvincesAndCities;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 星座选择控件
  */
public class StarSelect {
    private Context mContext = null;
    private View mDialogView = null;
    private Button mSure = null;
    private WheelView mProvince = null;
    private WheelView mCity = null;

    private ProvincesAndCities mProvincesAndCities = null;
    private String[] mProvincesArray = null;
    private String[] mCities = null;

    private int mProIndex = 2;
    private int mCityIndex = 0;

    private PlaceSelectListener mPlaceSelectListener = null;

    /**
     * Wheel entries in display order; starInt is an index into this array, so it must stay within
     * 0 to 11.
     */
    public String[] horName = new String[]{"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private LinearLayout contentLl;

    public void showSelectDialog() {
        LinearLayout userinfo_bath_place_toplay = mDialogView.findViewById(R.id.allContentLl);
        contentLl = mDialogView.findViewById(R.id.contentLl);
        FullScreenDialog fullScreenDialog = new FullScreenDialog(mContext);
        fullScreenDialog.setContentView(mDialogView);
        fullScreenDialog.show();
        // Whenever the dialog closes, by any route, ProvincesAndCities.distroy() is called.
        fullScreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ProvincesAndCities.distroy();
            }
        });
        // A click that reaches the outer container closes the picker without calling the listener.
        mDialogView.findViewById(R.id.allContentLl).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                animateDismiss();
            }
        });
        dialog = fullScreenDialog;
        // Slide-in: the panel moves up from one own height below (Y from 1 to 0) over 300 ms,
        // decelerating.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        translateAnimation.setDuration(300L);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        this.contentLl.setAnimation(translateAnimation);
        if (this.contentLl.getVisibility() != View.VISIBLE) {
            this.contentLl.setVisibility(View.VISIBLE);
        }
    }

    private Dialog dialog = null;

    private void animateDismiss() {
        // Slide-out reverses it in 200 ms; the dialog itself is dismissed only when the animation
        // ends, so the panel leaves view first.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        translateAnimation.setDuration(200L);
        this.contentLl.setAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                dialog.dismiss();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        this.contentLl.setVisibility(View.GONE);
    }


    public void setPlaceSelectListener(PlaceSelectListener placeSelectListener) {
        this.mPlaceSelectListener = placeSelectListener;
    }

    /**
     * 初始化
     */
    public StarSelect(Context context) {
        this(context, R.layout.userinfo_star);
    }

    /**
     * initView must run before initData, which fills the wheel that initView binds.
     */
    public StarSelect(Context context, int layoutRes) {
        this.mContext = context;
        mDialogView = LayoutInflater.from(mContext).inflate(layoutRes, null);
        initView();
        initData();
    }

    /***
     * 初始化各种UI组件
     */
    private void initView() {
        mProvince = mDialogView.findViewById(R.id.userinfo_bath_place_pro);
        mSure = mDialogView.findViewById(R.id.usering_place_ok);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name comes from the shared starInt, which is written only when a scroll
                // finishes, so confirming while the wheel still moves gives the last settled sign.
                String place = horName[HomeMineDayFragment.starInt];
                if (mPlaceSelectListener != null) {
                    mPlaceSelectListener.setPlace(place);
                }
                animateDismiss();
            }
        });
    }

    /***
     * 初始化滚轮数据
     */
    private void initData() {
        ProvincesAdapter provincesAdapter = new ProvincesAdapter(mContext, horName);
        provincesAdapter.setTextSize(18);
        provincesAdapter.setTextColor(Color.parseColor("#333333"));
        mProvince.setViewAdapter(provincesAdapter);
        // The wheel starts on the sign stored in starInt; for example, 2 selects "白羊座".
        mProvince.setCurrentItem(HomeMineDayFragment.starInt);
        mProvince.addScrollingListener(mProvincesListener);
    }


    //星座的Listener
    private OnWheelScrollListener mProvincesListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            mProIndex = wheel.getCurrentItem();
            // Writes the shared static index that initData and the confirm button read, so the
            // choice carries over to later picker instances.
            HomeMineDayFragment.starInt = wheel.getCurrentItem();
        }

    };


    private class ProvincesAdapter extends ArrayWheelAdapter<String> {
        public ProvincesAdapter(Context context, String[] items) {
            super(context, items);
        }

        public ProvincesAdapter(Context context, String[] items, int i) {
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


    /**
     * 场所选择监听器
     */
    public interface PlaceSelectListener {
        /**
         * 场所设置成功
         *
         * @param place the place
         */
        public void setPlace(String place);
    }

    /**
     * 显示星座选择控件
     *
     * @param context
     */
    public static final void showPlaceSelect(Context context, PlaceSelectListener placeSelectListener) {
        // Convenience entry point: builds the picker with the default layout, attaches the
        // listener and shows it at once.
        StarSelect placeSelect = new StarSelect(context);
        placeSelect.setPlaceSelectListener(placeSelectListener);
        placeSelect.showSelectDialog();
    }
}
