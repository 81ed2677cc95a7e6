/*
 * Shows a full-screen sheet with four wheels (year, month, day, time) and three calendar-mode
 * buttons, and on confirm reports the picked date through listener callbacks. The constructor
 * inflates the layout, seeds the selection indices, wires the views, builds the label arrays and
 * fills the wheels. reloadDate rebuilds the year, month and day lists whenever the year or month
 * wheel stops or a mode button is pressed. The selection lives in static fields shared by every
 * instance, and the confirm handler reads labels from the arrays at those indices.
 * showSelectDialog creates the dialog that confirm dismisses, and setUnknowTime can swap in other
 * time labels and send "unknown time" picks to a DingPanListener.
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

public class LiuShiSelectNew {

    public static final int SOLAR_CALENDAR = 1;  //阳历
    public static final int LUNAR_CALENDRA = 2;  //阴历
    public static final int GUDAI_CALENDRA = 3;
    /**
     * Static, so every instance shares it; the constructor, initData and reloadDate each set it to
     * lunar, and the confirm handler branches on whatever it holds at click time.
     */
    private static int mYearType = -1;//1 阳历 2 阴历 3 古历

    /**
     * Static and overwritten by the constructor's startYear; index i of the year arrays is year
     * START_YEAR + i, so from 1925 the arrays hold 126 entries covering 1925 to 2050.
     */
    private static int START_YEAR = 1925;//1925 起始年
    /**
     * Exclusive bound: the year loops stop before 2051, so 2050 is the last year offered.
     */
    private static final int END_YEAR = 2051;

    private Context mContext = null;

    private View mDialogView = null;

    private Button userinfo_solar;
    private Button userinfo_lunar;
    private Button gu_lunar;

    private FullScreenDialog fullScreenDialog;
    private LinearLayout contentLl;

    /**
     * Only the starting value of mYYYY; the constructor replaces it with curYear.
     */
    private static int DEAFULT_YEAR = 2021;

    /**
     * Selected year as a calendar year, not an index; the year arrays are read at mYYYY -
     * START_YEAR.
     */
    private static int mYYYY = DEAFULT_YEAR;
    /**
     * Zero-based index into mMonthArray; reloadDate clamps it to the last entry when a new month
     * list is shorter.
     */
    private static int mMM = 0;
    /**
     * Zero-based index into mDayArray, clamped the same way by reloadDate.
     */
    private static int mDD = 0;
    /**
     * Index into mTimeArray, taken as given from the constructor's curHour and from the time
     * wheel.
     */
    private static int mHH = 0;


    private Button mButtonSure = null;
    private WheelView mYear = null;
    private WheelView mMonth = null;
    private WheelView mDay = null;
    private WheelView mTime = null;

    private WheelViewAdapter mYearAdapter = null;
    private WheelViewAdapter mMonthAdapter = null;
    private WheelViewAdapter mDayAdapter = null;

    private String[] mYearArray = null;
    /**
     * Cyclical year labels from LunarCalendar.cyclicalByYear, aligned index for index with
     * mYearArray.
     */
    private String[] mGuYearArray = null;
    private String[] mMonthArray = null;
    private String[] mDayArray = null;
    private String[] mTimeArray = null;
    /**
     * Assigned only in showSelectDialog; the confirm handler dismisses through it.
     */
    private Dialog mDialog = null;

    private DateSelectClickListener mDateSelectClickListener = null;
    private HePanClickListener hePanClickListener = null;

    private DingPanListener mDingPanListener = null;

    /**
     * Mode buttons: each records its type, greys the other two labels, moves the highlighted
     * background to itself, then rebuilds the wheels.
     */
    private View.OnClickListener onDateButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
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
            // reloadDate sets mYearType to lunar as its first step, so the wheels are rebuilt with
            // numeric year labels and lunar month and day lists whichever button was pressed.
            reloadDate();
        }
    };

    private float mTextSize;

    /**
     * Confirm handler: reads the label under each wheel by stored index, notifies whichever
     * listeners are registered, and dismisses only when nothing threw.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // 日期点击事件
            try {
                StringBuilder stringBuilder = new StringBuilder();
                // Underscore-joined form, e.g. type 2 with mYYYY 1990, START_YEAR 1925, mMM 0 and
                // mDD 4 gives "2_" + mYearArray[65] ("1990年") + "_" + mMonthArray[0] + "_" +
                // mDayArray[4] + "_" + the time label.
                stringBuilder.append(mYearType).append("_")
                        .append(mYearArray[mYYYY - START_YEAR]).append("_")
                        .append(mMonthArray[mMM]).append("_")
                        .append(mDayArray[mDD]).append("_")
                        .append(mTimeArray[mHH]);

                if (mDateSelectClickListener != null) {
                    mDateSelectClickListener.setString(stringBuilder.toString());
                }
                // Only labels from the unknown-time array loaded by setUnknowTime can match; when
                // one does, the date is sent without a time and the per-calendar callbacks below
                // are skipped.
                if (mDingPanListener != null && mTimeArray[mHH].contains("不")) {
                    if (mYearType == GUDAI_CALENDRA) {
                        // The year label loses its "年" suffix before being passed on; this branch
                        // uses the cyclical label instead of the numeric one.
                        mDingPanListener.setDingPanTime(mYearType, mGuYearArray[mYYYY - START_YEAR].replace("年", ""), mMonthArray[mMM], mDayArray[mDD]);

                    } else {
                        mDingPanListener.setDingPanTime(mYearType, mYearArray[mYYYY - START_YEAR].replace("年", ""), mMonthArray[mMM], mDayArray[mDD]);

                    }
                } else {
                    if (mYearType == LUNAR_CALENDRA) { //如果是农历
                        // The time label is converted through Tools and appended to the date text
                        // after a dash.
                        String lunarTimenew = Tools.getLunarTimenew(mTimeArray[mHH]);
                        LunarCalendar lunarCalendar = new LunarCalendar(mYearArray[mYYYY - START_YEAR], mMonthArray[mMM], mDayArray[mDD]);
                        if (mDateSelectClickListener != null) {
                            mDateSelectClickListener.setLunarDate(lunarCalendar.getYearString(), lunarCalendar.getMonthString(), lunarCalendar.getDayString(), lunarTimenew, lunarCalendar.getToString() + "-" + lunarTimenew, lunarCalendar.getToString() + "-" + lunarTimenew);
                        }
                        if (hePanClickListener != null) {
                            // Unlike the date listener, this listener gets the raw index mHH as
                            // text for the time and the untouched time label as the last argument.
                            hePanClickListener.setLunarDate(lunarCalendar.getYearString(), lunarCalendar.getMonthString(), lunarCalendar.getDayString(), mHH + "", lunarCalendar.getToString() + "-" + lunarTimenew, mTimeArray[mHH]);
                        }
                    } else if (mYearType == SOLAR_CALENDAR) {
                        // Built straight from the display labels, year still carrying its "年"
                        // suffix.
                        Solar solar = new Solar(mYearArray[mYYYY - START_YEAR], mMonthArray[mMM], mDayArray[mDD]);
                        String lunarTimenew = Tools.getLunarTimenew(mTimeArray[mHH]);
                        if (mDateSelectClickListener != null) {
                            mDateSelectClickListener.setSolarDate(solar.getYearString(), solar.getMonthString(), solar.getDayString(), lunarTimenew, solar.toFormatHttp() + "-" + lunarTimenew, mTimeArray[mHH]);
                        }
                        if (hePanClickListener != null) {
                            hePanClickListener.setSolarDate(solar.getYearString(), solar.getMonthString(), solar.getDayString(), lunarTimenew, solar.toFormatHttp() + "-" + lunarTimenew, mTimeArray[mHH]);
                        }
                    } else if (mYearType == GUDAI_CALENDRA) {
                        LunarCalendar lunarCalendar = new LunarCalendar(mYearArray[mYYYY - START_YEAR], mMonthArray[mMM], mDayArray[mDD]);
                        String lunarTimenew = Tools.getLunarTimenew(mTimeArray[mHH]);
                        // Passes the cyclical year label, month and day from LunarCalendar, the
                        // converted time, and the raw time label twice.
                        hePanClickListener.setGuLunarDate(mGuYearArray[mYYYY - START_YEAR], lunarCalendar.getMonthString(), lunarCalendar.getDayString(), lunarTimenew, mTimeArray[mHH], mTimeArray[mHH]);
                    }
                }

                // mDialog comes from showSelectDialog, so confirming only closes a dialog that has
                // been shown.
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "日期选择错误，无法获取信息", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * curMon and curDay are one-based and stored as zero-based indices; curHour is used directly
     * as the time index. These static writes replace the selection of any earlier instance, and
     * the final reloadDate puts each wheel on the stored selection.
     */
    public LiuShiSelectNew(Context context, int layoutId, int startYear, int curYear, int curMon, int curDay, int curHour) {
        mYearType = LUNAR_CALENDRA;
        mContext = context;
        mDialogView = LayoutInflater.from(mContext)
                .inflate(layoutId, null);
        START_YEAR = startYear;
        mYYYY = curYear;
        mMM = curMon - 1;
        mDD = curDay - 1;
        mHH = curHour;
        // getDimension returns pixels, which WheelAdapter applies with COMPLEX_UNIT_PX.
        mTextSize = context.getResources().getDimension(
                R.dimen.user_date_size);
        initViews();
        initData();
        reloadDate();
    }

    public void setHePanClickListener(HePanClickListener hePanClickListener) {
        this.hePanClickListener = hePanClickListener;
    }

    public void setDateSelectClickListener(
            DateSelectClickListener dateSelectClickListener) {
        this.mDateSelectClickListener = dateSelectClickListener;
    }

    /**
     * Exactly one button gets the rounded white background and the other two go transparent; a
     * type other than the three constants changes nothing.
     */
    private void manSelect(Button userinfo_solar, Button userinfo_lunar, Button gu_lunar, int type) {
        if (type == SOLAR_CALENDAR) {
            userinfo_solar.setBackgroundResource(R.drawable.aradius3_white_bg);
            userinfo_lunar.setBackgroundResource(R.color.transparent);
            gu_lunar.setBackgroundResource(R.color.transparent);

        } else if (type == LUNAR_CALENDRA) {
            userinfo_lunar.setBackgroundResource(R.drawable.aradius3_white_bg);
            userinfo_solar.setBackgroundResource(R.color.transparent);
            gu_lunar.setBackgroundResource(R.color.transparent);

        } else if (type == GUDAI_CALENDRA) {
            gu_lunar.setBackgroundResource(R.drawable.aradius3_white_bg);
            userinfo_lunar.setBackgroundResource(R.color.transparent);
            userinfo_solar.setBackgroundResource(R.color.transparent);

        }
    }

    /**
     * 初始化各个控件
     */
    private void initViews() {

        userinfo_solar = mDialogView.findViewById(R.id.userinfo_solar);
        userinfo_lunar = mDialogView.findViewById(R.id.userinfo_lunar);
        gu_lunar = mDialogView.findViewById(R.id.gu_lunar);

        // These colours are replaced at once by the simulated solar press below.
        userinfo_solar.setTextColor(MainApplication._RedTextColor);
        userinfo_lunar.setTextColor(MainApplication._BlankTextColor);
        gu_lunar.setTextColor(MainApplication._BlankTextColor);
        manSelect(userinfo_solar, userinfo_lunar, gu_lunar, SOLAR_CALENDAR);

        // The wheels must be found before the simulated press below, because it runs reloadDate,
        // which sets adapters and positions on all four.
        mYear = (WheelView) mDialogView.findViewById(R.id.userinfo_year);
        mYear.addScrollingListener(mYearScroolListener);

        mMonth = (WheelView) mDialogView.findViewById(R.id.userinfo_month);
        mMonth.addScrollingListener(mMonthScroollListener);

        mDay = (WheelView) mDialogView.findViewById(R.id.userinfo_day);
        mDay.addScrollingListener(mDayScrollingListener);

        mTime = (WheelView) mDialogView.findViewById(R.id.userinfo_time);
        mTime.addScrollingListener(timeListener);


        mDialogView.findViewById(R.id.userinfo_solar).setOnClickListener(onDateButtonClickListener);
        mDialogView.findViewById(R.id.userinfo_lunar).setOnClickListener(onDateButtonClickListener);
        mDialogView.findViewById(R.id.gu_lunar).setOnClickListener(onDateButtonClickListener);

        mButtonSure = (Button) mDialogView.findViewById(R.id.userinfo_date_ok);
        mButtonSure.setOnClickListener(onClickListener);
        // Simulated solar press: sets the initial highlight and runs a first reloadDate, which
        // builds its own year array and so does not need initData.
        onDateButtonClickListener.onClick(mDialogView.findViewById(R.id.userinfo_solar));

        contentLl = (LinearLayout) mDialogView.findViewById(R.id.contentLl);
        // Tapping the outer container slides the content away and closes the dialog only after the
        // slide ends.
        mDialogView.findViewById(R.id.allContentLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateDismiss();
            }
        });

        // Slides the content up from one own height below to its resting place over 300 ms, easing
        // out; setAnimation attaches it to play when the view is next drawn.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        contentLl.setAnimation(animation);
        if (contentLl.getVisibility() != View.VISIBLE) {
            contentLl.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Reverse slide: 200 ms downward by the content's own height, the content hidden with GONE,
     * and the dialog dismissed in onAnimationEnd.
     */
    private void animateDismiss() {

        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(200);
        contentLl.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (fullScreenDialog != null) {
                    fullScreenDialog.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The content stays GONE after closing, which is why showSelectDialog makes it visible
        // again.
        contentLl.setVisibility(View.GONE);

    }

    /**
     * 初始化静态资源及日历信息
     */
    private void initData() {
        mYearType = LUNAR_CALENDRA;
        // Size END_YEAR - START_YEAR; a startYear above 2051 makes this negative and the
        // allocation throws.
        mYearArray = new String[END_YEAR - START_YEAR];
        for (int i = START_YEAR; i < END_YEAR; i++) {
            mYearArray[i - START_YEAR] = i + "年";
        }

        mGuYearArray = new String[END_YEAR - START_YEAR];
        for (int i = START_YEAR; i < END_YEAR; i++) {
            // One cyclical label per year, in the same index order as mYearArray.
            mGuYearArray[i - START_YEAR] = LunarCalendar.cyclicalByYear(i);
        }

        mTimeArray = mContext.getResources().getStringArray(R.array.userinfo_lunar_time1);


        mYearAdapter = new WheelAdapter(mContext, mYearArray, 0);
        mYear.setViewAdapter(mYearAdapter);
        // Temporary position; the constructor's reloadDate moves it to mYYYY - START_YEAR and
        // replaces this adapter.
        mYear.setCurrentItem(0);

        WheelViewAdapter timeAdapter = new WheelAdapter(mContext, mTimeArray, 0);
        mTime.setViewAdapter(timeAdapter);

    }

    /**
     * Swaps in the unknown-time labels and registers the listener that confirm calls for labels
     * containing "不". mHH is kept and now indexes the new array.
     */
    public void setUnknowTime(DingPanListener dingPanListener) {
        this.mDingPanListener = dingPanListener;
        mTimeArray = mContext.getResources().getStringArray(R.array.userinfo_lunar_time_unknow);
        WheelViewAdapter timeAdapter = new WheelAdapter(mContext, mTimeArray, 0);
        mTime.setViewAdapter(timeAdapter);
    }

    /**
     * 通过年份和月份刷新天数数据
     */
    private void reloadDate() {
        // 始终按阴历刷新
        mYearType = LUNAR_CALENDRA;
        if (mYearType == LiuShiSelectNew.GUDAI_CALENDRA) {
            mGuYearArray = new String[END_YEAR - START_YEAR];
            for (int i = START_YEAR; i < END_YEAR; i++) {
                mGuYearArray[i - START_YEAR] = LunarCalendar.cyclicalByYear(i);
            }
            mYearAdapter = new WheelAdapter(mContext, mGuYearArray);
            mYear.setViewAdapter(mYearAdapter);
        } else {
            // Rebuilt on every call: each entry is the year number followed by "年".
            mYearArray = new String[END_YEAR - START_YEAR];
            for (int i = START_YEAR; i < END_YEAR; i++) {
                mYearArray[i - START_YEAR] = i + "年";
            }
            mYearAdapter = new WheelAdapter(mContext, mYearArray);
            mYear.setViewAdapter(mYearAdapter);
        }
        // Month labels depend on the selected year and on the lunar flag, which is true for types
        // 2 and 3.
        mMonthArray = Tools.getAllMonth(mYYYY, mYearType == LiuShiSelectNew.LUNAR_CALENDRA || mYearType == LiuShiSelectNew.GUDAI_CALENDRA);
        mMonthAdapter = new WheelAdapter(mContext, mMonthArray);
        mMonth.setViewAdapter(mMonthAdapter);
        // Keeps the index valid when the new year has fewer months, e.g. mMM 12 against a 12-entry
        // list becomes 11.
        if (mMM >= mMonthArray.length) {
            mMM = mMonthArray.length - 1;
        }
        // Month is passed one-based, so mMM 0 asks for month 1.
        mDayArray = Tools.getAllDays(mYYYY, mMM + 1, mYearType == LiuShiSelectNew.LUNAR_CALENDRA || mYearType == LiuShiSelectNew.GUDAI_CALENDRA);
        mDayAdapter = new WheelAdapter(mContext, mDayArray);
        mDay.setViewAdapter(mDayAdapter);
        // E.g. day 30 (mDD 29) followed by a switch to a 29-day month leaves mDD at 28.
        if (mDD >= mDayArray.length) {
            mDD = mDayArray.length - 1;
        }
        // The adapters were just replaced, so every wheel is repositioned from the stored indices,
        // including the time wheel.
        mYear.setCurrentItem(mYYYY - START_YEAR);
        mMonth.setCurrentItem(mMM);
        mDay.setCurrentItem(mDD);
        mTime.setCurrentItem(mHH);


    }


    /**
     * Day and time only record their index; the year and month listeners also call reloadDate
     * because the month and day lists depend on them.
     */
    private OnWheelScrollListener mDayScrollingListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            mDD = wheel.getCurrentItem();
        }
    };
    private OnWheelScrollListener mYearScroolListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Wheel position plus START_YEAR, e.g. item 65 with START_YEAR 1925 gives 1990.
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
            mHH = wheel.getCurrentItem();
        }
    };

    /**
     * Label adapter used for all four wheels; it only changes text size and typeface.
     */
    private class WheelAdapter extends ArrayWheelAdapter<String> {
        public WheelAdapter(Context context, String[] items) {
            super(context, items);
        }

        /**
         * The int argument is ignored, so this behaves exactly like the two-argument constructor.
         */
        public WheelAdapter(Context context, String[] items, int unused) {
            super(context, items);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // mTextSize is already in pixels from getDimension, so no further scaling is applied.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            view.setTypeface(Typeface.SANS_SERIF);

        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Creates the dialog on the first call and reuses it afterwards, setting mDialog for the
     * confirm handler.
     */
    public void showSelectDialog() {
        if (fullScreenDialog == null) {
            fullScreenDialog = new FullScreenDialog(mContext);
            fullScreenDialog.setContentView(mDialogView);
            mDialog = fullScreenDialog;
        }
        // Undoes the GONE left by animateDismiss so a reopened dialog shows its content.
        contentLl.setVisibility(View.VISIBLE);
        fullScreenDialog.show();
    }

    public interface DingPanListener {
        /**
         * Receives the type, the year label without "年", and the month and day labels, with no
         * time.
         */
        void setDingPanTime(int type, String year, String month, String day);
    }


    public interface DateSelectClickListener {
        @Deprecated
        void setString(String dateStr);

        /**
         * For lunar picks both of the last two arguments are the LunarCalendar text, a dash and
         * the converted time.
         */
        void setLunarDate(String year, String month, String day, String time, String weishengshi, String lunartime);

        /**
         * For solar picks weishengshi is toFormatHttp, a dash and the converted time, and
         * lunartime is the raw time label.
         */
        void setSolarDate(String year, String month, String day, String time, String weishengshi, String lunartime);

    }

    /**
     * 合盘
     */
    public interface HePanClickListener {

        void setLunarDate(String year, String month, String day, String time, String weishengshi, String lunartime);

        void setSolarDate(String year, String month, String day, String time, String weishengshi, String lunartime);

        /**
         * Guyear is the cyclical year label; weishengshi and lunartime both receive the raw time
         * label.
         */
        void setGuLunarDate(String Guyear, String month, String day, String time, String weishengshi, String lunartime);

    }
}
