/*
 * Builds a bottom-sheet date and hour picker for the solar or lunar calendar from four wheel views
 * inside a full-screen dialog, and reports the confirmed choice to listeners. The constructor
 * inflates the layout, wires the wheels and buttons, fills the year and hour lists, then runs
 * reloadDate to build the month and day lists for the default year. Scroll listeners and the
 * calendar-type buttons write the selection into shared index fields, and year, month or type
 * changes rebuild the month and day lists through reloadDate. The confirm button maps those
 * indices back through the arrays and hands the result to DateSelectClickListener or
 * DingPanListener.
 */
package cn.galvalix.ziwei.userinfo.edit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.FullScreenDialog;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Solar;
import cn.galvalix.ziwei.util.Tools;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.WheelViewAdapter;

public class UserDateSelect {
    /**
     * Values kept in mYearType; the confirm string begins with this number, so a solar pick starts
     * with "1_" and a lunar pick with "2_".
     */
    public static final int SOLAR_CALENDAR = 1;
    public static final int LUNAR_CALENDRA = 2;
    private Context mContext = null;
    private View mDialogView = null;
    /** 跨度为1925年到2050年 */
    private static final int START_YEAR = 1925, END_YEAR = 2051;
    /**
     * Starting year; in mYearArray it sits at index 2000 - 1925 = 75.
     */
    private static final int DEAFULT_YEAR = 2000;
    /**
     * These belong to each instance, so every picker keeps its own selection. The constructor sets
     * mYearType and initData sets the others.
     */
    private int mYearType = -1;
    /**
     * mYYYY holds the real year, while mMM, mDD and mHH are zero-based wheel positions into
     * mMonthArray, mDayArray and mTimeArray.
     */
    private int mYYYY, mMM, mDD, mHH;
    private Button mButtonSure = null;
    private WheelView mYear = null;
    private WheelView mMonth = null;
    private WheelView mDay = null;
    private WheelView mTime = null;
    private WheelViewAdapter mYearAdapter = null;
    private WheelViewAdapter mMonthAdapter = null;
    private WheelViewAdapter mDayAdapter = null;
    private float mTextSize;
    private String[] mYearArray = null;
    private String[] mMonthArray = null;
    private String[] mDayArray = null;
    private String[] mTimeArray = null;
    /**
     * Points at the same object as fullScreenDialog once showSelectDialog has run.
     */
    private Dialog mDialog = null;
    private DateSelectClickListener mDateSelectClickListener = null;

    private DingPanListener mDingPanListener = null;
    /**
     * Confirm handler that turns the stored indices back into text entries and routes them to
     * whichever listener applies.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(mYearType);
                sb.append("_");
                // The year array is indexed from START_YEAR, so 2000 reads slot 75, "2000年".
                sb.append(mYearArray[mYYYY - START_YEAR]);
                sb.append("_");
                sb.append(mMonthArray[mMM]);
                sb.append("_");
                sb.append(mDayArray[mDD]);
                sb.append("_");
                sb.append(mTimeArray[mHH]);

                // Receives the raw underscore-joined string, such as "1_2000年_" followed by the
                // month, day and time entries, before any typed callback.
                if (mDateSelectClickListener != null)
                    mDateSelectClickListener.setString(sb.toString());

                // A time entry containing 不 takes priority over both calendar branches; this entry
                // only appears after setUnknowTime loads its alternate array.
                if (mDingPanListener != null && mTimeArray[mHH].contains("不")) {
                    // The year suffix is stripped, so "2000年" is passed as "2000".
                    mDingPanListener.setDingPanTime(mYearType, mYearArray[mYYYY - START_YEAR].replace("年", ""),
                            mMonthArray[mMM], mDayArray[mDD]);
                } else if (mYearType == LUNAR_CALENDRA) {

                    // The hour wheel entry is converted through Tools before it is appended to the
                    // formatted date.
                    String time = Tools.getLunarTimenew(mTimeArray[mHH]);

                    LunarCalendar lunarCalendar = new LunarCalendar(mYearArray[mYYYY - START_YEAR],
                            mMonthArray[mMM], mDayArray[mDD]);
                    if (null != mDateSelectClickListener) {
                        // The last two arguments receive the same "date-time" string.
                        mDateSelectClickListener.setLunarDate(lunarCalendar.getYearString(),
                                lunarCalendar.getMonthString(), lunarCalendar.getDayString(), time,
                                lunarCalendar.getToString() + "-" + time, lunarCalendar.getToString() + "-" + time);
                    }
                } else if (mYearType == SOLAR_CALENDAR) {
                    Solar solar = new Solar(mYearArray[mYYYY - START_YEAR], mMonthArray[mMM], mDayArray[mDD]);
                    String time = Tools.getLunarTimenew(mTimeArray[mHH]);
                    if (null != mDateSelectClickListener) {
                        mDateSelectClickListener.setSolarDate(solar.getYearString(), solar.getMonthString(),
                                solar.getDayString(), time,
                                solar.toFormatHttp() + "-" + time, solar.toFormatHttp() + "-" + time);
                    }

                }
                // Reached only when no exception occurred, so a failed pick shows the toast and
                // leaves the dialog open.
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "日期选择错误，无法获取信息", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Switches between solar and lunar, restyles the two buttons so the chosen one looks active,
     * then rebuilds month and day lists because both depend on the calendar type.
     */
    private View.OnClickListener onDateButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            final int viewId = v.getId();
            if (viewId == R.id.userinfo_solar) {
                mYearType = SOLAR_CALENDAR;
                ((Button) mDialogView.findViewById(R.id.userinfo_solar)).setTextColor(Color.parseColor("#333333"));
                ((Button) mDialogView.findViewById(R.id.userinfo_solar)).setBackgroundResource(R.drawable.aradius3_white_bg);
                ((Button) mDialogView.findViewById(R.id.userinfo_lunar)).setTextColor(Color.parseColor("#999999"));
                ((Button) mDialogView.findViewById(R.id.userinfo_lunar)).setBackgroundResource(R.color.transparent);
            } else if (viewId == R.id.userinfo_lunar) {
                mYearType = LUNAR_CALENDRA;
                ((Button) mDialogView.findViewById(R.id.userinfo_lunar)).setTextColor(Color.parseColor("#333333"));
                ((Button) mDialogView.findViewById(R.id.userinfo_lunar)).setBackgroundResource(R.drawable.aradius3_white_bg);
                ((Button) mDialogView.findViewById(R.id.userinfo_solar)).setTextColor(Color.parseColor("#999999"));
                ((Button) mDialogView.findViewById(R.id.userinfo_solar)).setBackgroundResource(R.color.transparent);
            }
            reloadDate();
        }
    };
    private OnWheelScrollListener mDayScrollingListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(final WheelView view) {

        }

        @Override
        public void onScrollingFinished(final WheelView view) {
            // Day and hour changes only store the index, since no other list depends on them.
            mDD = view.getCurrentItem();

        }
    };
    private OnWheelScrollListener mYearScroolListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(final WheelView view) {

        }

        @Override
        public void onScrollingFinished(final WheelView view) {
            // Wheel positions start at 0, so position 75 becomes 1925 + 75 = 2000.
            mYYYY = view.getCurrentItem() + START_YEAR;
            reloadDate();
        }
    };
    private OnWheelScrollListener mMonthScroollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(final WheelView view) {

        }

        @Override
        public void onScrollingFinished(final WheelView view) {
            mMM = view.getCurrentItem();
            // A new month can have a different day count, so the day list is rebuilt.
            reloadDate();
        }
    };
    private OnWheelScrollListener timeListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(final WheelView view) {

        }

        @Override
        public void onScrollingFinished(final WheelView view) {
            mHH = view.getCurrentItem();
        }
    };

    public UserDateSelect(final Context context) {
        // Uses the default picker layout; the layout must provide every view id that initViews
        // looks up.
        this(context, R.layout.userinfo_date);
    }

    public UserDateSelect(final Context context, final int resource) {
        this.mContext = context;
        mDialogView = LayoutInflater.from(mContext).inflate(resource, null);
        mYearType = SOLAR_CALENDAR;
        mTextSize = mContext.getResources().getDimension(R.dimen.user_date_size);
        // initData relies on the wheels found in initViews, and the final reloadDate fills the
        // month and day wheels for the default year.
        initViews();
        initData();
        reloadDate();
    }

    public void setDateSelectClickListener(final DateSelectClickListener dateSelectClickListener) {
        this.mDateSelectClickListener = dateSelectClickListener;
    }

    private FullScreenDialog fullScreenDialog;
    private LinearLayout contentLl;

    private void initViews() {
        mYear = ((WheelView) mDialogView.findViewById(R.id.userinfo_year));
        mYear.addScrollingListener(mYearScroolListener);
        mMonth = ((WheelView) mDialogView.findViewById(R.id.userinfo_month));
        mMonth.addScrollingListener(mMonthScroollListener);
        mDay = ((WheelView) mDialogView.findViewById(R.id.userinfo_day));
        mDay.addScrollingListener(mDayScrollingListener);
        mTime = (WheelView) mDialogView.findViewById(R.id.userinfo_time);
        mTime.addScrollingListener(timeListener);
        mDialogView.findViewById(R.id.userinfo_solar).setOnClickListener(onDateButtonClickListener);
        mDialogView.findViewById(R.id.userinfo_lunar).setOnClickListener(onDateButtonClickListener);
        mButtonSure = (Button) mDialogView.findViewById(R.id.userinfo_date_ok);
        mButtonSure.setOnClickListener(onClickListener);

        // Simulates a tap on the solar button so the dialog opens with solar selected and styled.
        onDateButtonClickListener.onClick(mDialogView.findViewById(R.id.userinfo_solar));

        contentLl = (LinearLayout) mDialogView.findViewById(R.id.contentLl);
        // Tapping the outer area closes the picker through the slide-out animation.
        mDialogView.findViewById(R.id.allContentLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateDismiss();
            }
        });

        // Starts one full own height below its place and slides up to rest over 300 ms, slowing at
        // the end.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        contentLl.setAnimation(animation);
        if (contentLl.getVisibility() != View.VISIBLE) {
            contentLl.setVisibility(View.VISIBLE);
        }
    }

    private void animateDismiss() {
        // Slides the content down by its own height over 200 ms; the dialog itself is dismissed
        // only when this finishes.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(200);
        contentLl.setAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (fullScreenDialog != null)
                    fullScreenDialog.dismiss();
            }
        });
        // Hiding the view starts the attached animation; showSelectDialog makes it visible again
        // on the next show.
        contentLl.setVisibility(View.GONE);
    }

    /**
     * Hides the hour wheel and resets mHH to 0, so confirm always uses the first time entry.
     */
    public void setDingPan() {
        mTime = ((WheelView) mDialogView.findViewById(R.id.userinfo_time));
        mTime.setVisibility(View.GONE);
        mHH = 0;
    }

    private void initData() {
        // END_YEAR is exclusive, so this holds 2051 - 1925 = 126 entries, "1925年" through "2050年".
        mYearArray = new String[END_YEAR - START_YEAR];
        for (int i = START_YEAR; i < END_YEAR; i++) {
            mYearArray[i - START_YEAR] = (i + "年");
        }
        // Hour labels come from a string-array resource, so their count is set by resources rather
        // than code.
        mTimeArray = mContext.getResources().getStringArray(R.array.userinfo_lunar_time);
        mYYYY = DEAFULT_YEAR;
        mMM = 0;
        mDD = 0;
        mHH = 0;
        mYearAdapter = new WheelAdapter(mContext, mYearArray, 0);
        mYear.setViewAdapter(mYearAdapter);
        mYear.setCurrentItem(0);
        mTime.setViewAdapter(new WheelAdapter(mContext, mTimeArray, 0));
    }

    /**
     * Swaps in the alternate hour list and registers the listener that the confirm handler calls
     * when a 不 entry is chosen.
     */
    public void setUnknowTime(final DingPanListener dingPanListener) {
        mDingPanListener = dingPanListener;
        mTimeArray = mContext.getResources().getStringArray(R.array.userinfo_lunar_time_unknow);
        mTime.setViewAdapter(new WheelAdapter(mContext, mTimeArray, 0));
    }

    private void reloadDate() {
        // The month list depends on both the year and the calendar type, so it is rebuilt on each
        // of those changes.
        mMonthArray = Tools.getAllMonth(mYYYY, mYearType == LUNAR_CALENDRA);
        mMonthAdapter = new WheelAdapter(mContext, mMonthArray);
        mMonth.setViewAdapter(mMonthAdapter);
        // Keeps the month index valid when the new list is shorter; with mMM at 12 and a new
        // 12-entry list, mMM becomes 11.
        if (mMM >= mMonthArray.length) {
            mMM = mMonthArray.length - 1;
        }
        // mMM is zero-based, so the one-based month number mMM + 1 is passed.
        mDayArray = Tools.getAllDays(mYYYY, mMM + 1, mYearType == LUNAR_CALENDRA);
        mDayAdapter = new WheelAdapter(mContext, mDayArray);
        mDay.setViewAdapter(mDayAdapter);
        // Same clamp for days: a day index of 30 in a month list of 30 days becomes 29.
        if (mDD >= mDayArray.length) {
            mDD = mDayArray.length - 1;
        }

        // Moves all three wheels to the stored selection after their adapters were replaced.
        mYear.setCurrentItem(mYYYY - START_YEAR);
        mMonth.setCurrentItem(mMM);
        mDay.setCurrentItem(mDD);
    }

    public void showSelectDialog() {
        // The dialog is created once and reused, so later shows keep the previous selection.
        if (fullScreenDialog == null) {
            fullScreenDialog = new FullScreenDialog(mContext);
            fullScreenDialog.setContentView(mDialogView);
            mDialog = fullScreenDialog;
        }
        // Restores the content that animateDismiss left GONE.
        contentLl.setVisibility(View.VISIBLE);
        fullScreenDialog.show();

    }

    /**
     * Array adapter that applies the picker's own text size and font to each wheel row.
     */
    private class WheelAdapter extends ArrayWheelAdapter<String> {
        public WheelAdapter(final Context context, final String[] strings, final int currentItem) {
            super(context, strings);
        }

        public WheelAdapter(final Context context, final String[] strings) {
            super(context, strings);
        }

        @Override
        protected void configureTextView(final TextView view) {
            super.configureTextView(view);
            // mTextSize comes from getDimension, which is already in pixels, hence the pixel unit
            // here.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(final int index, final View cachedView, final ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

    }

    /**
     * Callbacks for a confirmed pick; setString fires first, then at most one of the date methods
     * according to mYearType.
     */
    public interface DateSelectClickListener {
        @Deprecated
        void setString(String text);

        void setSolarDate(String year, String month, String day, String time, String text, String formatHttp);

        void setLunarDate(String year, String month, String day, String time, String text, String formatHttp);
    }

    /**
     * Called instead of the date callbacks when the chosen hour entry contains 不; it carries no
     * time value.
     */
    public interface DingPanListener {

        void setDingPanTime(int yearType, String year, String month, String day);

    }

}
