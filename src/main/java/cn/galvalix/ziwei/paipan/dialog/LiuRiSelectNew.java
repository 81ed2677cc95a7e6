/*
 * Shows a date picker in a full-screen dialog whose content panel slides in from below, with year,
 * month and day wheels, a hidden hour wheel and three calendar-mode buttons, and reports the
 * confirmed choice to optional listeners. The constructor inflates the layout, wires views in
 * initViews, fills the year and hour wheels in initData, and then calls reloadDate. reloadDate
 * rebuilds the year, month and day items from the selected year and month, and clamps the month
 * and day indexes to fit. Scroll listeners write wheel positions into static selection fields, and
 * a year or month change calls reloadDate again so the day list follows. The OK button maps those
 * indexes back to labels and picks a callback by calendar mode and by whether the hour label
 * contains 不.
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
 * 年月日选择对话框
 */
public class LiuRiSelectNew {
    /*日历显示层级 */
    /*默认农历*/
    public static final int LUNAR_CALENDRA = 2;
    /*公历*/
    public static final int SOLAR_CALENDAR = 1;
    /*古代历法（干支纪年）*/
    public static final int GUDAI_CALENDRA = 3;
    /*默认年份范围从1925到2050*/
    private static int START_YEAR = 1925;
    /**
     * Exclusive upper bound of the year wheel, so the last year offered is 2050.
     */
    private static final int END_YEAR = 2051;
    private View mDialogView = null;
    private Button mButtonSure = null;
    private WheelView mYear = null;
    private WheelView mMonth = null;
    private WheelView mDay = null;
    private WheelView mTime = null;
    private WheelViewAdapter mYearAdapter = null;
    private WheelViewAdapter mMonthAdapter = null;
    private WheelViewAdapter mDayAdapter = null;
    private Context mContext = null;
    private String[] mYearArray = null;
    private String[] mGuYearArray = null;
    private String[] mMonthArray = null;
    private String[] mDayArray = null;
    private String[] mTimeArray = null;
    private static int DEAFULT_YEAR = 2021;
    /**
     * The selection fields are static and shared by all instances; the constructor resets all of
     * them except mHH, so an hour index chosen in an earlier instance carries over.
     */
    private static int mYYYY = DEAFULT_YEAR;
    private static int mMM = 0;
    private static int mDD = 0;
    private static int mHH = 0;
    /*日历显示层级 */
    private static int mYearType = -1;
    private Dialog mDialog = null;
    private DateSelectClickListener mDateSelectClickListener = null;
    private HePanClickListener hePanClickListener=null;
    private DingPanListener mDingPanListener = null;
    private Button userinfo_solar, userinfo_lunar,gu_lunar;
    private LinearLayout contentLl;
    private FullScreenDialog fullScreenDialog;


    /**
     * month and day are 1-based here and are stored as 0-based wheel indexes. startYear must not
     * exceed END_YEAR, or the year arrays get a negative size. year should lie in [startYear,
     * END_YEAR) so that its index is valid in the year array.
     */
    public LiuRiSelectNew(Context context, int layoutId, int startYear, int year, int month, int day) {
        mContext = context;
        mYearType = LUNAR_CALENDRA;
        mDialogView = LayoutInflater.from(mContext).inflate(layoutId, null);
        // Assigned before initViews because the solar-button click at the end of initViews already
        // runs reloadDate, which indexes the year wheel by mYYYY - START_YEAR.
        START_YEAR = startYear;
        mYYYY = year;
        mMM = month - 1;
        mDD = day - 1;
        mTextSize = mContext.getResources().getDimension(R.dimen.user_date_size);
        initViews();
        initData();
        reloadDate();
    }

    public void setHePanClickListener(HePanClickListener hePanClickListener){
        this.hePanClickListener=hePanClickListener;
    }
    public void setDateSelectClickListener(DateSelectClickListener listener) {
        mDateSelectClickListener = listener;
    }

    /**
     * Recolours the three mode buttons and moves the highlight background. The closing reloadDate
     * resets mYearType to LUNAR_CALENDRA, so each press ends with lunar month and day lists.
     */
    private View.OnClickListener onDateButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.userinfo_solar:
                    mYearType = SOLAR_CALENDAR;
                    userinfo_solar.setTextColor(Color.parseColor("#333333"));
                    userinfo_lunar.setTextColor(Color.parseColor("#999999"));
                    gu_lunar.setTextColor(Color.parseColor("#999999"));
                    manSelect(userinfo_solar, userinfo_lunar,gu_lunar, SOLAR_CALENDAR);
                    break;
                case R.id.userinfo_lunar:
                    mYearType = LUNAR_CALENDRA;
                    userinfo_solar.setTextColor(Color.parseColor("#999999"));
                    userinfo_lunar.setTextColor(Color.parseColor("#333333"));
                    gu_lunar.setTextColor(Color.parseColor("#999999"));
                    manSelect(userinfo_solar, userinfo_lunar, gu_lunar,LUNAR_CALENDRA);
                    break;
                case R.id.gu_lunar:
                    mYearType = GUDAI_CALENDRA;
                    userinfo_solar.setTextColor(Color.parseColor("#999999"));
                    userinfo_lunar.setTextColor(Color.parseColor("#999999"));
                    gu_lunar.setTextColor(Color.parseColor("#333333"));
                    manSelect(userinfo_solar, userinfo_lunar, gu_lunar,GUDAI_CALENDRA);
                    break;
            }
            reloadDate();
        }
    };

    /**
     * 年月日阳历阴历切换
     **/
    private void manSelect(Button solarButton, Button lunarButton, Button guButton,int i) {
        // Any other value leaves the backgrounds unchanged.
        if (i == SOLAR_CALENDAR) {
            solarButton.setBackgroundResource(R.drawable.aradius3_white_bg);
            lunarButton.setBackgroundResource(R.color.transparent);
            guButton.setBackgroundResource(R.color.transparent);
        } else if(i==LUNAR_CALENDRA){
            lunarButton.setBackgroundResource(R.drawable.aradius3_white_bg);
            solarButton.setBackgroundResource(R.color.transparent);
            guButton.setBackgroundResource(R.color.transparent);
        } else if (i == GUDAI_CALENDRA) {
            guButton.setBackgroundResource(R.drawable.aradius3_white_bg);
            lunarButton.setBackgroundResource(R.color.transparent);
            solarButton.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Must run before initData and reloadDate, because both use the wheels found here.
     */
    private void initViews() {
        userinfo_solar = (Button) mDialogView.findViewById(R.id.userinfo_solar);
        userinfo_lunar = (Button) mDialogView.findViewById(R.id.userinfo_lunar);
        gu_lunar=(Button) mDialogView.findViewById(R.id.gu_lunar);
        userinfo_solar.setTextColor(MainApplication._RedTextColor);
        userinfo_lunar.setTextColor(MainApplication._BlankTextColor);
        gu_lunar.setTextColor(MainApplication._BlankTextColor);
        manSelect(userinfo_solar, userinfo_lunar, gu_lunar,SOLAR_CALENDAR);
        mYear = (WheelView) mDialogView.findViewById(R.id.userinfo_year);
        mYear.addScrollingListener(mYearScroolListener);
        mMonth = (WheelView) mDialogView.findViewById(R.id.userinfo_month);
        mMonth.addScrollingListener(mMonthScroollListener);
        mDay = (WheelView) mDialogView.findViewById(R.id.userinfo_day);
        mDay.addScrollingListener(mDayScrollingListener);
        mTime = (WheelView) mDialogView.findViewById(R.id.userinfo_time);
        mTime.addScrollingListener(timeListener);
        // The hour wheel stays hidden, so mHH keeps its current value unless the wheel is shown
        // and scrolled.
        mTime.setVisibility(View.GONE);
        mDialogView.findViewById(R.id.userinfo_solar)
                .setOnClickListener(onDateButtonClickListener);
        mDialogView.findViewById(R.id.userinfo_lunar).setOnClickListener(onDateButtonClickListener);
        mDialogView.findViewById(R.id.gu_lunar).setOnClickListener(onDateButtonClickListener);
        mButtonSure = (Button) mDialogView.findViewById(R.id.userinfo_date_ok);
        mButtonSure.setOnClickListener(onClickListener);
        // Simulates a solar-button press to apply the initial highlight and run a first
        // reloadDate.
        onDateButtonClickListener.onClick(mDialogView.findViewById(R.id.userinfo_solar));

        contentLl = (LinearLayout) mDialogView.findViewById(R.id.contentLl);

        //点击外部区域时带动画关闭
        mDialogView.findViewById(R.id.allContentLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateDismiss();
            }
        });

        // Starts the panel one full height below its place and slides it up over 300 ms.
        // setAnimation only schedules it, and it runs on the next draw.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        contentLl.setAnimation(animation);
        if (contentLl.getVisibility() != View.VISIBLE) {
            contentLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The slide-down takes 200 ms. The panel is hidden at once, and the dialog is dismissed only
     * in onAnimationEnd, so the animation plays before the window closes. showSelectDialog makes
     * the panel visible again.
     */
    private void animateDismiss() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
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

        contentLl.setVisibility(View.GONE);
    }

    /**
     * Each year array has END_YEAR - START_YEAR entries. With START_YEAR 1925 that is 126 entries,
     * index 0 being 1925年 and index 125 being 2050年. mGuYearArray holds the cyclical name of each
     * year at the same index.
     */
    private void initData() {
        mYearType = LUNAR_CALENDRA;
        mYearArray = new String[END_YEAR - START_YEAR];
        for (int i = START_YEAR; i < END_YEAR; i++) {
            mYearArray[i - START_YEAR] = i + "年";
        }
        mGuYearArray = new String[END_YEAR - START_YEAR];
        for (int i = START_YEAR; i < END_YEAR; i++) {
            mGuYearArray[i - START_YEAR] = LunarCalendar.cyclicalByYear(i);
        }
        mTimeArray = mContext.getResources().getStringArray(R.array.userinfo_lunar_time);
        mYearAdapter = new WheelAdapter(mContext, mYearArray);
        mYear.setViewAdapter(mYearAdapter);
        mYear.setCurrentItem(0);
        mTime.setViewAdapter(new WheelAdapter(mContext, mTimeArray));
    }

    /**
     * Swaps the hour list for the unknown-time variant. The OK handler calls mDingPanListener only
     * when the chosen hour label contains 不.
     */
    public void setUnknowTime(DingPanListener li) {
        mDingPanListener = li;
        mTimeArray = mContext.getResources().getStringArray(R.array.userinfo_lunar_time_unknow);
        mTime.setViewAdapter(new WheelAdapter(mContext, mTimeArray));
    }

    /**
     * Because mYearType is set to LUNAR_CALENDRA just above, the ganzhi branch never runs here,
     * and months and days are always built with the lunar flag set.
     */
    private void reloadDate() {
        //始终按农历显示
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

        mMonthArray = Tools.getAllMonth(mYYYY, mYearType == LUNAR_CALENDRA || mYearType == GUDAI_CALENDRA);
        mMonthAdapter = new WheelAdapter(mContext, mMonthArray);
        mMonth.setViewAdapter(mMonthAdapter);
        // Clamps indexes left over from the previous year or month. For example, a month index of
        // 12 against a 12-entry list becomes 11. The same rule applies to the day index below.
        if (mMM >= mMonthArray.length) {
            mMM = mMonthArray.length - 1;
        }
        // Tools.getAllDays takes a 1-based month, hence mMM + 1.
        mDayArray = Tools.getAllDays(mYYYY, mMM + 1,
                mYearType == LUNAR_CALENDRA || mYearType == GUDAI_CALENDRA);
        mDayAdapter = new WheelAdapter(mContext, mDayArray);
        mDay.setViewAdapter(mDayAdapter);
        if (mDD >= mDayArray.length) {
            mDD = mDayArray.length - 1;
        }
        // The year is not clamped, so mYYYY must already lie within the wheel's range.
        mYear.setCurrentItem(mYYYY - START_YEAR);
        mMonth.setCurrentItem(mMM);
        mDay.setCurrentItem(mDD);
    }

    private float mTextSize;

    /**
     * Applies the pixel text size read in the constructor, and the sans-serif face, to every wheel
     * item.
     */
    private class WheelAdapter extends ArrayWheelAdapter<String> {
        public WheelAdapter(Context context, String[] items) {
            super(context, items);

        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            view.setTypeface(Typeface.SANS_SERIF);
        }
    }

    /**
     * Produces a string such as 2_2021年_<month>_<day>_<hour> from the stored indexes. An exception
     * anywhere in the handler skips mDialog.dismiss, so the dialog stays open and a toast is
     * shown.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(mYearType).append("_").append(mYearArray[mYYYY - START_YEAR])
                        .append("_").append(mMonthArray[mMM]).append("_")
                        .append(mDayArray[mDD]).append("_").append(mTimeArray[mHH]);
                if (mDateSelectClickListener != null) {
                    mDateSelectClickListener.setString(stringBuilder.toString());
                }
                // This unknown-hour path reports only year, month and day, with 年 stripped from
                // the year label, and returns no hour.
                if (mDingPanListener != null && mTimeArray[mHH].contains("不")) {
                    if (mYearType == GUDAI_CALENDRA) {
                        mDingPanListener.setDingPanTime(mYearType,
                                mGuYearArray[mYYYY - START_YEAR].replace("年", ""), mMonthArray[mMM],
                                mDayArray[mDD]);
                    } else {
                        mDingPanListener.setDingPanTime(mYearType,
                                mYearArray[mYYYY - START_YEAR].replace("年", ""), mMonthArray[mMM],
                                mDayArray[mDD]);
                    }
                } else {
                    if (mYearType == LUNAR_CALENDRA) {
                        String lunarTimenew = Tools.getLunarTimenew(mTimeArray[mHH]);
                        // Builds the lunar date from the wheel labels. The combined date_time
                        // argument is its getToString() joined to the hour text with a hyphen.
                        LunarCalendar lunarCalendar=new LunarCalendar(mYearArray[mYYYY - START_YEAR],mMonthArray[mMM],mDayArray[mDD]);
                        if (mDateSelectClickListener != null) {
                            mDateSelectClickListener.setLunarDate(lunarCalendar.getYearString(), lunarCalendar.getMonthString(), lunarCalendar.getDayString(), lunarTimenew,lunarCalendar.getToString()+"-"+lunarTimenew,mTimeArray[mHH]);
                        }
                        if(hePanClickListener!=null){
                            // The fourth argument here is the 0-based day index as text, not the
                            // hour text passed to the date listener.
                            hePanClickListener.setLunarDate(lunarCalendar.getYearString(), lunarCalendar.getMonthString(), lunarCalendar.getDayString(),mDD+"",lunarCalendar.getToString()+"-"+lunarTimenew,mTimeArray[mHH]);

                        }
                    } else if (mYearType == SOLAR_CALENDAR) {
                        // The solar date is built from the same year, month and day labels, and
                        // its date_time argument uses toFormatHttp().
                        Solar solar=new Solar(mYearArray[mYYYY - START_YEAR],mMonthArray[mMM],mDayArray[mDD]);
                        String lunarTimenew = Tools.getLunarTimenew(mTimeArray[mHH]);
                        if (mDateSelectClickListener != null) {
                            mDateSelectClickListener.setSolarDate(solar.getYearString(), solar.getMonthString(), solar.getDayString(), lunarTimenew,solar.toFormatHttp()+"-"+lunarTimenew,mTimeArray[mHH]);
                        }
                        if(hePanClickListener!=null){
                            hePanClickListener.setSolarDate(solar.getYearString(), solar.getMonthString(), solar.getDayString(), lunarTimenew, solar.toFormatHttp()+"-"+lunarTimenew, mTimeArray[mHH]);
                        }
                    } else if(mYearType==GUDAI_CALENDRA){
                        // Takes the cyclical year name from mGuYearArray and the month and day
                        // from a LunarCalendar built on the numeric year labels.
                        String lunarTimenew = Tools.getLunarTimenew(mTimeArray[mHH]);
                        LunarCalendar lc=new LunarCalendar(mYearArray[mYYYY - START_YEAR],mMonthArray[mMM],mDayArray[mDD]);
                        hePanClickListener.setGuLunarDate(mGuYearArray[mYYYY - START_YEAR], lc.getMonthString(), lc.getDayString(), lunarTimenew,mTimeArray[mHH],mTimeArray[mHH]);
                    }
                }
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "日期选择错误，无法获取信息", Toast.LENGTH_LONG).show();
            }
        }
    };
    private OnWheelScrollListener mDayScrollingListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Only records the index; days need no reload.
            mDD = wheel.getCurrentItem();
        }
    };
    private OnWheelScrollListener mYearScroolListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Converts the wheel index back to a year, so index 5 with START_YEAR 1925 gives 1930.
            // The reload rebuilds the month and day lists for that year.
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
            // The month index feeds Tools.getAllDays in reloadDate, so the day list matches the
            // new month.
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
     * Creates the dialog on the first call only and reuses it afterwards. mDialog, which the OK
     * handler dismisses, is set only here.
     */
    public void showSelectDialog() {
        if (fullScreenDialog == null) {
            fullScreenDialog = new FullScreenDialog(mContext);
            fullScreenDialog.setContentView(mDialogView);
            mDialog = fullScreenDialog;
        }
        // Needed because animateDismiss leaves the panel GONE.
        contentLl.setVisibility(View.VISIBLE);
        fullScreenDialog.show();
    }

    /**
     * Receives the confirmed date, chosen by calendar mode, when the hour label does not contain
     * 不.
     */
    public interface DateSelectClickListener {
        //outputString 格式为 月份类型（即1是公历，2农历）_年_月_日_时
        @Deprecated
        public void setString(String outputString);

        //type 1是公历，2是农历
        void setLunarDate(String beforYear, String lunarMonth, String lunarDay, String time,String lunarDate,String timeText);

        void setSolarDate(String beforYear, String lunarMonth, String lunarDay,String time, String date_time,String timesolar);
    }

    /**
     * Used only after setUnknowTime has installed it.
     */
    public interface DingPanListener {
        /**
         * 时辰未知时回调所选日期
         *
         * @param type       阳历 还是阴历
         * @param beforeYear 阳历年份还是阴历年份
         * @param month      阳历月份 or 阴历月份
         * @param day        阳历日 or 阴历  日
         */
        public void setDingPanTime(int type, String beforeYear, String month, String day);
    }

    /**
     * Receives the same dates as DateSelectClickListener, plus a separate callback for the
     * cyclical-year mode.
     */
    public interface HePanClickListener{
        //type 1是公历，2是农历，3是干支纪年
        void setLunarDate(String beforeYear, String lunarMonth, String lunarDay, String time,String date_time,String timeText);
        void setSolarDate(String beforeYear, String lunarMonth, String lunarDay,String time, String date_time,String timesolar);
        void setGuLunarDate(String beforYear, String lunarMonth, String lunarDay, String time,String date_time,String timeText);
    }
}
