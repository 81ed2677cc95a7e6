/*
 * Shows a panel that slides up from the bottom with year and month wheels, for picking a date in
 * one of three calendar modes, and passes the choice to whichever listeners are set. The day and
 * hour wheels are inflated but hidden. The constructor inflates the layout, wires the wheels and
 * mode buttons, fills the year lists, and then calls reloadDate, which rebuilds the month and day
 * lists from the stored selection. Every year or month scroll calls reloadDate again. The
 * selection lives in static fields, so all instances share it. showSelectDialog must run before
 * confirm, because it creates the dialog that confirm dismisses.
 */
package cn.galvalix.ziwei.paipan.dialog;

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

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.FullScreenDialog;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Solar;
import cn.galvalix.ziwei.util.Tools;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * 日期选择对话框
 */
public class LiuYueSelectNew {
    private Context mContext = null;
    private View mDialogView = null;
    private Button mButtonSure = null;
    private WheelView mYear = null;
    private WheelView mMonth = null;
    private WheelView mDay = null;
    private WheelView mTime = null;
    private WheelViewAdapter mYearAdapter = null;
    private WheelViewAdapter mMonthAdapter = null;
    private WheelViewAdapter mDayAdapter = null;
    /**
     * mYearArray and mGuYearArray run in parallel: index i holds year START_YEAR + i, as the
     * number plus 年 in the first and as the LunarCalendar.cyclicalByYear text in the second.
     */
    private String[] mYearArray = null;
    private String[] mGuYearArray = null;
    private String[] mMonthArray = null;
    private String[] mDayArray = null;
    private String[] mTimeArray = null;
    private Dialog mDialog = null;

    /**
     * Each constructor overwrites START_YEAR, and END_YEAR is exclusive, so the year lists hold
     * END_YEAR - START_YEAR entries; with 1925 that is 126 entries, 1925 to 2050.
     */
    private static int START_YEAR = 1925;
    private static final int END_YEAR = 2051;
    private static int DEAFULT_YEAR = 2021;

    /**
     * Holds the selected year as a number plus zero-based indices into the month, day and time
     * lists. Because they are static and the constructor resets only the year and month, mDD and
     * mHH keep whatever an earlier dialog left.
     */
    private static int mYYYY = 2021, mMM = 0, mDD = 0, mHH = 0;//mYYYY用选定年初始化
    public static final int SOLAR_CALENDAR = 1;
    public static final int LUNAR_CALENDRA = 2;
    public static final int GUDAI_CALENDRA = 3;


    private LinearLayout contentLl;
    /**
     * Holds one of SOLAR_CALENDAR, LUNAR_CALENDRA or GUDAI_CALENDRA and decides which branch the
     * confirm button takes.
     */
    private static int mYearType = -1;

    private Button userinfo_solar, userinfo_lunar, gu_lunar;
    private float mTextSize;

    private DateSelectClickListener mDateSelectClickListener = null;
    private HePanClickListener hePanClickListener = null;
    private DingPanListener mDingPanListener = null;
    private FullScreenDialog fullScreenDialog;

    public LiuYueSelectNew(Context context, int id, int start, int syear, int mm) {//id是布局文件
        super();
        mYearType = LUNAR_CALENDRA;
        mContext = context;
        mDialogView = LayoutInflater.from(mContext).inflate(id, null);
        // getDimension returns pixels, which is why WheelAdapter sets the text size with the pixel
        // unit.
        mTextSize = mContext.getResources().getDimension(R.dimen.user_date_size);
        //设置数据选择范围
        START_YEAR = start;
        mYYYY = syear;
        // The caller passes a one-based month; it is stored as a zero-based index into the month
        // list.
        mMM = mm - 1;
        // initViews must come first, because initData and reloadDate use the wheels it looks up.
        // initViews itself already runs reloadDate through the simulated solar click.
        initViews();
        initData();
        reloadDate();
    }

    public void setHePanClickListener(HePanClickListener hePanClickListener1) {
        hePanClickListener = hePanClickListener1;
    }

    public void setDateSelectClickListener(
            DateSelectClickListener dateSelectClickListener) {
        mDateSelectClickListener = dateSelectClickListener;
    }


    private void initViews() {
        userinfo_solar = (Button) mDialogView.findViewById(R.id.userinfo_solar);
        userinfo_lunar = (Button) mDialogView.findViewById(R.id.userinfo_lunar);
        gu_lunar = (Button) mDialogView.findViewById(R.id.gu_lunar);

        userinfo_solar.setTextColor(MainApplication._RedTextColor);
        userinfo_lunar.setTextColor(MainApplication._BlankTextColor);
        gu_lunar.setTextColor(MainApplication._BlankTextColor);


        manSelect(userinfo_solar, userinfo_lunar, gu_lunar, SOLAR_CALENDAR);
        mYear = (WheelView) mDialogView.findViewById(R.id.userinfo_year);
        mYear.addScrollingListener(mYearScroolListener);
        mMonth = (WheelView) mDialogView.findViewById(R.id.userinfo_month);
        mMonth.addScrollingListener(mMonthScroollListener);
        mDay = (WheelView) mDialogView.findViewById(R.id.userinfo_day);
        mDay.addScrollingListener(mDayScrollingListener);
        // With the day and time wheels hidden, the user cannot scroll them, so confirm uses
        // whatever mDD and mHH hold.
        mDay.setVisibility(View.GONE);
        mTime = (WheelView) mDialogView.findViewById(R.id.userinfo_time);
        mTime.addScrollingListener(timeListener);
        mTime.setVisibility(View.GONE);
        mDialogView.findViewById(R.id.userinfo_solar).setOnClickListener(onDateButtonClickListener);

        mDialogView.findViewById(R.id.userinfo_lunar).setOnClickListener(onDateButtonClickListener);

        mDialogView.findViewById(R.id.gu_lunar).setOnClickListener(onDateButtonClickListener);

        mButtonSure = (Button) mDialogView.findViewById(R.id.userinfo_date_ok);
        mButtonSure.setOnClickListener(onClickListener);
        // Simulates a tap on the solar button, which sets colors and backgrounds and calls
        // reloadDate before initData has run. This works because reloadDate builds its own year
        // array.
        onDateButtonClickListener.onClick(mDialogView.findViewById(R.id.userinfo_solar));

        contentLl = mDialogView.findViewById(R.id.contentLl);
        // Tapping outside the content panel slides it down and then dismisses the dialog.
        mDialogView.findViewById(R.id.allContentLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animateDismiss();
            }
        });

        // Slides the panel from one own-height below into place over 300 ms. setAnimation attaches
        // it, so it plays when the panel is next drawn.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        contentLl.setAnimation(translateAnimation);
        if (contentLl.getVisibility() != View.VISIBLE) {
            contentLl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 缩回底部
     */
    private void animateDismiss() {

        // Reverse of the opening slide: from the panel's place down by its own height, over 200
        // ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
        );
        translateAnimation.setDuration(200);
        contentLl.setAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismisses only after the slide ends, so the panel is seen leaving. The field is
                // null if showSelectDialog was never called.
                if (fullScreenDialog != null) {
                    fullScreenDialog.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Hides the panel at once; showSelectDialog makes it visible again on the next show.
        contentLl.setVisibility(View.GONE);
    }

    /**
     * @Title: initData
     * @Description: 初始化数据
     */
    private void initData() {
        mYearType = LUNAR_CALENDRA;
        // A START_YEAR above END_YEAR makes this size negative and the allocation throws; a
        // START_YEAR equal to it gives empty lists.
        mYearArray = new String[END_YEAR - START_YEAR];
        for (int i = START_YEAR; i < END_YEAR; i++) {
            mYearArray[i - START_YEAR] = i + "年";
        }
        mGuYearArray = new String[END_YEAR - START_YEAR];
        for (int i = START_YEAR; i < END_YEAR; i++) {
            mGuYearArray[i - START_YEAR] = LunarCalendar.cyclicalByYear(i);
        }
        mTimeArray = mContext.getResources().getStringArray(
                R.array.userinfo_lunar_time);
        mYearAdapter = new WheelAdapter(mContext, mYearArray, 0);
        mYear.setViewAdapter(mYearAdapter);
        // This is only a starting position; the reloadDate called by the constructor afterwards
        // moves the wheel to mYYYY.
        mYear.setCurrentItem(0);
        mTime.setViewAdapter(new WheelAdapter(mContext, mTimeArray, 0));
    }

    /**
     * @Title: setUnknowTime
     * @Description: 设置时间为未知
     */
    public void setUnknowTime(DingPanListener listener) {
        // The listener only fires from confirm when the selected time label contains 不, so it goes
        // with the alternative time list loaded here.
        mDingPanListener = listener;
        mTimeArray = mContext.getResources().getStringArray(
                R.array.userinfo_lunar_time_unknow);
        // mHH is not reset here, so it indexes the new list with the position chosen in the old
        // one.
        mTime.setViewAdapter(new WheelAdapter(mContext, mTimeArray, 0));
    }

    private void reloadDate() {
        // Sets mYearType back to LUNAR_CALENDRA on every call, so the mode chosen just before this
        // call affects only the colors and backgrounds already set, and the lists below are built
        // with the lunar flag.
        mYearType = LUNAR_CALENDRA;
        if (mYearType == GUDAI_CALENDRA) {
            mGuYearArray = new String[END_YEAR - START_YEAR];
            for (int i = START_YEAR; i < END_YEAR; i++) {
                mGuYearArray[i - START_YEAR] = LunarCalendar.cyclicalByYear(i);
            }
            mYearAdapter = new WheelAdapter(mContext, mGuYearArray);
            mYear.setViewAdapter(mYearAdapter);
        } else {
            mYearArray = new String[END_YEAR - START_YEAR];
            for (int i = START_YEAR; i < END_YEAR; i++) {
                mYearArray[i - START_YEAR] = i + "年";
            }
            mYearAdapter = new WheelAdapter(mContext, mYearArray);
            mYear.setViewAdapter(mYearAdapter);
        }
        // The flag is true for the lunar and ancient modes and false for solar.
        mMonthArray = Tools.getAllMonth(mYYYY, mYearType == LUNAR_CALENDRA || mYearType == GUDAI_CALENDRA ? true : false);
        mMonthAdapter = new WheelAdapter(mContext, mMonthArray);
        mMonth.setViewAdapter(mMonthAdapter);
        // Keeps the stored month inside the new list; for example, index 12 in a year with 12
        // months becomes 11.
        if (mMM >= mMonthArray.length) {
            mMM = mMonthArray.length - 1;
        }

        // Passes the zero-based month index plus one. The day index is then clamped the same way
        // as the month.
        mDayArray = Tools.getAllDays(mYYYY, mMM + 1, mYearType == LUNAR_CALENDRA || mYearType == GUDAI_CALENDRA ? true : false);
        mDayAdapter = new WheelAdapter(mContext, mDayArray);
        mDay.setViewAdapter(mDayAdapter);
        if (mDD >= mDayArray.length) {
            mDD = mDayArray.length - 1;
        }

        // Year wheel positions are offsets from START_YEAR; 2021 with a start of 1925 gives item
        // 96.
        mYear.setCurrentItem(mYYYY - START_YEAR);
        mMonth.setCurrentItem(mMM);
        mDay.setCurrentItem(mDD);

    }

    /**
     * Confirm first calls setString with the underscore-joined selection, then setLunarDate or
     * setSolarDate depending on the mode.
     */
    public interface DateSelectClickListener {

        @Deprecated
        void setString(String str);

        /**
         * 设置阳历出生时间
         *
         * @param year   年
         * @param month  月
         * @param day    日
         * @param time   时辰
         * @param result 日期-时辰
         */
        void setSolarDate(String year, String month, String day, String time,
                          String result, String arg);

        /**
         * 设置阴历出生时间
         *
         * @param year   年
         * @param month  月
         * @param day    日
         * @param time   时辰
         * @param result 日期-时辰
         */
        void setLunarDate(String year, String month, String day, String time,
                          String result, String arg1);


    }


    //合盘接口
    public interface HePanClickListener {
        /**
         * Confirm calls this interface after DateSelectClickListener for the same mode;
         * setGuLunarDate is reached only in the ancient mode.
         */
        void setSolarDate(String year, String month, String day, String time,
                          String result, String arg);

        void setLunarDate(String year, String month, String day, String time,
                          String result, String arg1);


        void setGuLunarDate(String year, String month, String day, String time,
                            String result, String arg1);
    }

    /**
     * Receives the mode, the year label without 年, and the month and day labels as shown on the
     * wheels.
     */
    public interface DingPanListener {
        void setDingPanTime(int type, String year, String month, String day);
    }

    /**
     * Marks the tapped mode button with dark text and the white background, greys the other two,
     * then rebuilds the wheel lists.
     */
    private View.OnClickListener onDateButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.userinfo_solar) {
                mYearType = SOLAR_CALENDAR;
                userinfo_solar.setTextColor(Color.parseColor("#333333"));
                userinfo_lunar.setTextColor(Color.parseColor("#999999"));
                gu_lunar.setTextColor(Color.parseColor("#999999"));
                manSelect(userinfo_solar, userinfo_lunar, gu_lunar, SOLAR_CALENDAR);
            } else if (id == R.id.userinfo_lunar) {
                mYearType = LUNAR_CALENDRA;
                userinfo_solar.setTextColor(Color.parseColor("#999999"));
                userinfo_lunar.setTextColor(Color.parseColor("#333333"));
                gu_lunar.setTextColor(Color.parseColor("#999999"));
                manSelect(userinfo_solar, userinfo_lunar, gu_lunar, LUNAR_CALENDRA);
            } else if (id == R.id.gu_lunar) {
                mYearType = GUDAI_CALENDRA;
                userinfo_solar.setTextColor(Color.parseColor("#999999"));
                userinfo_lunar.setTextColor(Color.parseColor("#999999"));
                gu_lunar.setTextColor(Color.parseColor("#333333"));
                manSelect(userinfo_solar, userinfo_lunar, gu_lunar, GUDAI_CALENDRA);
            }
            reloadDate();
        }
    };

    /**
     * Gives the chosen button (1, 2 or 3 for solarButton, lunarButton, guButton) the white rounded
     * background and makes the other two transparent; any other value changes nothing.
     */
    private void manSelect(Button solarButton, Button lunarButton, Button guButton, int type) {
        if (type == SOLAR_CALENDAR) {
            solarButton.setBackgroundResource(R.drawable.aradius3_white_bg);
            lunarButton.setBackgroundResource(R.color.transparent);
            guButton.setBackgroundResource(R.color.transparent);

        } else if (type == LUNAR_CALENDRA) {
            lunarButton.setBackgroundResource(R.drawable.aradius3_white_bg);
            solarButton.setBackgroundResource(R.color.transparent);
            guButton.setBackgroundResource(R.color.transparent);
        } else if (type == GUDAI_CALENDRA) {
            guButton.setBackgroundResource(R.drawable.aradius3_white_bg);
            lunarButton.setBackgroundResource(R.color.transparent);
            solarButton.setBackgroundResource(R.color.transparent);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {

                // Joins mode, year, month, day and time labels with underscores, for example
                // "2_2021年_<month>_<day>_<time>".
                StringBuilder times = new StringBuilder();
                times.append(mYearType + "_")
                        .append(mYearArray[mYYYY - START_YEAR] + "_")
                        .append(mMonthArray[mMM] + "_")
                        .append(mDayArray[mDD] + "_")
                        .append(mTimeArray[mHH]);

                if (mDateSelectClickListener != null) {
                    mDateSelectClickListener.setString(times.toString());

                }//过渡

                // An unknown-time selection takes precedence over the mode branches below, so none
                // of the date listeners' mode methods run in that case.
                if (mDingPanListener != null && mTimeArray[mHH].contains("不")) {

                    if (mYearType == GUDAI_CALENDRA) {
                        // The ancient mode sends the cyclical year text; the other modes send the
                        // numeric year with 年 stripped, such as "2021".
                        mDingPanListener.setDingPanTime(mYearType, mGuYearArray[mYYYY - START_YEAR].replace("年", ""), mMonthArray[mMM], mDayArray[mDD]);
                    } else {
                        mDingPanListener.setDingPanTime(mYearType, mYearArray[mYYYY - START_YEAR].replace("年", ""), mMonthArray[mMM], mDayArray[mDD]);
                    }
                } else if (mYearType == LUNAR_CALENDRA) {
                    // Builds the lunar result from the displayed year, month and day strings; the
                    // result string is the date text, a dash and the hour.
                    String lunarTime = Tools.getLunarTimenew(mTimeArray[mHH]);//得到时辰
                    LunarCalendar lunarCalendar = new LunarCalendar(mYearArray[mYYYY - START_YEAR], mMonthArray[mMM], mDayArray[mDD]);
                    if (mDateSelectClickListener != null) {
                        mDateSelectClickListener.setLunarDate(lunarCalendar.getYearString(), lunarCalendar.getMonthString(),
                                lunarCalendar.getDayString(), lunarTime, lunarCalendar.getToString() + "-" + lunarTime, lunarCalendar.getToString() + "-" + lunarTime);
                    }
                    if (hePanClickListener != null) {//对合盘设置阴历出生时间
                                hePanClickListener.setLunarDate(lunarCalendar.getYearString(), lunarCalendar.getMonthString(), lunarCalendar.getDayString(), mMM + "", lunarCalendar.getToString() + "-" + lunarTime, mTimeArray[mHH]);
                    }


                } else if (mYearType == SOLAR_CALENDAR) {

                    // Builds a Solar value from the same displayed strings and passes its
                    // formatted text plus the hour as the result.
                    Solar sol = new Solar(mYearArray[mYYYY - START_YEAR], mMonthArray[mMM], mDayArray[mDD]);
                    String lunarTime = Tools.getLunarTimenew(mTimeArray[mHH]);//得到时辰
                    if (mDateSelectClickListener != null) {
                        mDateSelectClickListener.setSolarDate(sol.getYearString(), sol.getMonthString(), sol.getDayString(), lunarTime, sol.toFormatHttp() + "-" + lunarTime, mTimeArray[mHH]);
                    }
                    if (hePanClickListener != null) {
                        hePanClickListener.setSolarDate(sol.getYearString(), sol.getMonthString(), sol.getDayString(), lunarTime, sol.toFormatHttp() + "-" + lunarTime, mTimeArray[mHH]);
                    }

                } else if (mYearType == GUDAI_CALENDRA) {//这是对合盘的阴历（古代月日）的点击处理

                    // Takes month and day from a LunarCalendar but the year from the cyclical list
                    // at the same index.
                    LunarCalendar lunarCalendar = new LunarCalendar(mYearArray[mYYYY - START_YEAR], mMonthArray[mMM], mDayArray[mDD]);
                    String lunarTime = Tools.getLunarTimenew(mTimeArray[mHH]);//得到时辰
                    hePanClickListener.setGuLunarDate(mGuYearArray[mYYYY - START_YEAR], lunarCalendar.getMonthString(), lunarCalendar.getDayString(), lunarTime, mTimeArray[mHH], mTimeArray[mHH]);
                }

                // Reached only when nothing above threw. mDialog is set only by showSelectDialog.
                mDialog.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "日期选择错误，无法获取信息", Toast.LENGTH_LONG).show();
            }

        }

    };

    /** ------------月日时区----------- */
    private OnWheelScrollListener mDayScrollingListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Only records the index; day changes need no list rebuild.
            mDD = wheel.getCurrentItem();
        }
    };

    private OnWheelScrollListener mYearScroolListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Converts the wheel position back to a year, then rebuilds months and days, because
            // their counts depend on the year.
            mYYYY = wheel.getCurrentItem() + START_YEAR;
            reloadDate();
        }
    };

    private OnWheelScrollListener mMonthScroollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Rebuilding after a month change refreshes the day list for that month and clamps
            // mDD.
            mMM = wheel.getCurrentItem();
            reloadDate();

        }

    };
    private OnWheelScrollListener timeListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Records the index used to pick the time label on confirm.
            mHH = wheel.getCurrentItem();
        }
    };


    private class WheelAdapter extends ArrayWheelAdapter<String> {

        public WheelAdapter(Context context, String[] items2) {
            super(context, items2);
        }

        public WheelAdapter(Context context, String[] items2, int index) {
            super(context, items2);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // The size is already in pixels from getDimension, so it is applied as pixels rather
            // than scaled again.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

    }

    /**
     * Creates the dialog once and reuses it on later calls, keeping the same inflated view and
     * wheel state.
     */
    public void showSelectDialog() {
        if (fullScreenDialog == null) {
            fullScreenDialog = new FullScreenDialog(mContext);
            fullScreenDialog.setContentView(mDialogView);
            mDialog = fullScreenDialog;
        }
        // Undoes the hiding left by animateDismiss so the panel shows again on reopen.
        contentLl.setVisibility(View.VISIBLE);
        fullScreenDialog.show();
    }
}
