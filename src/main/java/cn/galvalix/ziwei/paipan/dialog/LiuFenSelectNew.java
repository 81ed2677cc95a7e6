/*
 * Shows a full-screen date and time picker with wheels for year, month, day, a two-hour period and
 * a ten-minute slot, and reports the choice to whichever callbacks are registered. The constructor
 * inflates the layout, initViews wires the wheels and buttons, initData fills the fixed lists, and
 * reloadDate rebuilds the month and day lists from the stored selection. Scroll listeners write
 * the chosen indices into static fields, so every instance shares one selection. The confirm
 * button reads those indices, builds dates from the list labels and dispatches by calendar type.
 * The confirm button closes the dialog through mDialog, which exists only once showSelectDialog
 * has run.
 */
package cn.galvalix.ziwei.paipan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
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
 * 日期时间选择对话框
 * 
 */
public class LiuFenSelectNew {

	/**
	 * First selectable year and the offset between a year and its wheel index. It is static and
	 * each constructor overwrites it, so all instances use the value given by the newest one.
	 */
	private static int START_YEAR = 1925;

	/**
	 * Item text size in pixels, as returned by getDimension, which is why WheelAdapter applies it
	 * with COMPLEX_UNIT_PX.
	 */
	private float mTextSize;

	private Context mContext = null;

	/**
	 * Exclusive upper bound: the year lists end at 2050.
	 */
	private static final int END_YEAR = 2051;

	public static final int SOLAR_CALENDAR = 1;
	public static final int LUNAR_CALENDRA = 2;
	public static final int GUDAI_CALENDRA = 3;

	/**
	 * Active calendar type, shared statically. reloadDate sets it back to LUNAR_CALENDRA on every
	 * call, so the confirm handler sees the lunar value after any reload.
	 */
	private static int mYearType = -1;

	private static int DEAFULT_YEAR = 2021;

	/**
	 * Selected Gregorian year. mMM and mDD are zero-based indices into the current month and day
	 * lists, not calendar numbers.
	 */
	private static int mYYYY = DEAFULT_YEAR;
	private static int mMM;
	private static int mDD;
	private View mDialogView = null;

	/**
	 * mHH indexes mTimeArray and also picks which pair of hours mFen lists. minute is an index
	 * into the twelve ten-minute slots, not a minute count.
	 */
	private static int mHH;
	private static int minute;

	private Button mButtonSure = null;

	private WheelView mYear = null;
	private WheelView mMonth = null;
	private WheelView mDay = null;
	private WheelView mTime = null;
	private WheelView mFen = null;

	private WheelViewAdapter mYearAdapter = null;
	private WheelViewAdapter mMonthAdapter = null;
	private WheelViewAdapter mDayAdapter = null;
	/**
	 * mYearArray and mGuYearArray run in parallel: index i in each is year START_YEAR + i, one as
	 * a numbered label and one as a LunarCalendar.cyclicalByYear label.
	 */
	private String mYearArray[] = null;
	private String mGuYearArray[] = null;
	private String mMonthArray[] = null;
	private String mDayArray[] = null;
	private String[] mTimeArray = null;
	private String[] mFenArray = null;
	/**
	 * Created lazily by showSelectDialog and reused. mDialog refers to the same object and is what
	 * the confirm button dismisses.
	 */
	private FullScreenDialog fullScreenDialog;
	private LinearLayout contentLl;
	private Dialog mDialog = null;

	private DateSelectClickListener mDateSelectClickListener = null;// 日期选择
	private HePanClickListener hePanClickListener;// 合盘日期选择
	private DingPanListener mDingPanListener;// 不确定时间定盘
	private Button userinfo_solar;
	private Button userinfo_lunar;
	private Button gu_lunar;

	/**
	 * Switches the calendar tab. It recolours the three buttons, moves the highlight background,
	 * then reloads the lists. reloadDate sets the type back to lunar immediately afterwards.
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
				manSelect(userinfo_solar, userinfo_lunar, gu_lunar, SOLAR_CALENDAR);
				break;
			case R.id.userinfo_lunar:
				mYearType = LUNAR_CALENDRA;
				userinfo_solar.setTextColor(Color.parseColor("#999999"));
				userinfo_lunar.setTextColor(Color.parseColor("#333333"));
				gu_lunar.setTextColor(Color.parseColor("#999999"));
				manSelect(userinfo_solar, userinfo_lunar, gu_lunar, LUNAR_CALENDRA);
				break;
			case R.id.gu_lunar:
				mYearType = GUDAI_CALENDRA;
				userinfo_solar.setTextColor(Color.parseColor("#999999"));
				userinfo_lunar.setTextColor(Color.parseColor("#999999"));
				gu_lunar.setTextColor(Color.parseColor("#333333"));
				manSelect(userinfo_solar, userinfo_lunar, gu_lunar, GUDAI_CALENDRA);
				break;
			}
			reloadDate();
		}
	};

	/**
	 * Confirm handler. Any exception, such as an out-of-range index or a missing dialog, is caught
	 * and shown as a toast. The dismiss call sits inside the try block, so the dialog stays open
	 * when that happens.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// Legacy string joined with underscores, for example
				// "2_2021年_<month>_<day>_<time>". With START_YEAR 1925 and mYYYY 2021, the year
				// comes from index 96.
				String time = mYearType + "_" + mYearArray[mYYYY - START_YEAR] + "_" + mMonthArray[mMM] + "_"
						+ mDayArray[mDD] + "_" + mTimeArray[mHH];
				if (mDateSelectClickListener != null) {
					mDateSelectClickListener.setString(time);
				}
				// An unknown-time list from setUnknowTime is detected by the chosen label
				// containing "不". In that case only the date goes to the DingPan callback, with
				// "年" removed, so "2021年" becomes "2021".
				if (mDingPanListener != null && mTimeArray[mHH].contains("不")) {
					if (mYearType == GUDAI_CALENDRA) {
						mDingPanListener.setDingPanTime(mYearType, mGuYearArray[mYYYY - START_YEAR].replace("年", ""), mMonthArray[mMM],
								mDayArray[mDD]);
					} else {
						mDingPanListener.setDingPanTime(mYearType, mYearArray[mYYYY - START_YEAR].replace("年", ""), mMonthArray[mMM],
								mDayArray[mDD]);
					}
				} else if (mYearType == LUNAR_CALENDRA) {
					// Lunar path. The period label is converted by Tools.getLunarTimenew, and
					// LunarCalendar is built from the visible year, month and day labels.
					String timeType = Tools.getLunarTimenew(mTimeArray[mHH]);
					LunarCalendar calendar = new LunarCalendar(mYearArray[mYYYY - START_YEAR], mMonthArray[mMM], mDayArray[mDD]);
					if (mDateSelectClickListener != null) {
						mDateSelectClickListener.setLunarDate(calendar.getYearString(), calendar.getMonthString(), calendar.getDayString(),
								timeType, calendar.getToString() + "-" + timeType, calendar.getToString() + "-" + timeType);
					}
					if (hePanClickListener != null) {
						// The merge callback receives the raw wheel indices mHH and minute as
						// strings, plus the period label, rather than formatted times.
						hePanClickListener.setLunarDate(calendar.getYearString(), calendar.getMonthString(), calendar.getDayString(), mHH + "", minute + "", mTimeArray[mHH]);
					}

				} else if (mYearType == SOLAR_CALENDAR) {
					// Solar path. Both callbacks receive the same arguments, including the
					// Solar.toFormatHttp date followed by "-" and the converted period.
					Solar solar = new Solar(mYearArray[mYYYY - START_YEAR], mMonthArray[mMM], mDayArray[mDD]);
					String timeType = Tools.getLunarTimenew(mTimeArray[mHH]);
					if (mDateSelectClickListener != null) {
						mDateSelectClickListener.setSolarDate(solar.getYearString(), solar.getMonthString(), solar.getDayString(), timeType,
								solar.toFormatHttp() + "-" + timeType, mTimeArray[mHH]);
					}
					if (hePanClickListener != null) {
						hePanClickListener.setSolarDate(solar.getYearString(), solar.getMonthString(), solar.getDayString(), timeType,
								solar.toFormatHttp() + "-" + timeType, mTimeArray[mHH]);
					}
				} else if (mYearType == GUDAI_CALENDRA) {
					// The month and day come from a LunarCalendar built from the numbered year,
					// while the year passed out is the cyclical label at the same index.
					LunarCalendar calendar = new LunarCalendar(mYearArray[mYYYY - START_YEAR], mMonthArray[mMM], mDayArray[mDD]);
					String timeType = Tools.getLunarTimenew(mTimeArray[mHH]);
					hePanClickListener.setGuLunarDate(mGuYearArray[mYYYY - START_YEAR], calendar.getMonthString(), calendar.getDayString(), timeType,
							mTimeArray[mHH], mTimeArray[mHH]);
				}
				// Closes the dialog directly, without the slide-out animation that animateDismiss
				// plays.
				mDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(mContext, "日期选择错误，无法获取信息", Toast.LENGTH_LONG).show();
			}
		}

	};

	/**
	 * _mm and _dd are one-based and become zero-based indices. _hh must already be an index into
	 * the period list. startYear must not exceed END_YEAR, or the year arrays get a negative size
	 * and allocation throws.
	 */
	public LiuFenSelectNew(Context context, int dialogresid, int startYear, int _yyyy, int _mm, int _dd, int _hh, int minute) {
		mYearType = LUNAR_CALENDRA;
		mContext = context;
		mDialogView = LayoutInflater.from(mContext).inflate(dialogresid, null);
		START_YEAR = startYear;
		mYYYY = _yyyy;
		mMM = _mm - 1;
		mDD = _dd - 1;
		mHH = _hh;
		// Converts minutes to a ten-minute slot, for example 37 becomes 3. Only slots 0 to 5 can
		// come from here, so the first hour of the pair is always the one selected.
		LiuFenSelectNew.minute = minute / 10;
		Log.e("fenjson", LiuFenSelectNew.minute + "");
		mTextSize = mContext.getResources().getDimension(R.dimen.user_date_size);
		// initViews must run first because initData and reloadDate use the wheel views it finds.
		initViews();
		initData();

		// initData has just reset the year wheel to item 0 and installed the period and minute
		// adapters. This reload puts every wheel back at the stored indices.
		this.reloadDate();
	}

	public void setHePanClickListener(HePanClickListener hePanClickListener1) {
		this.hePanClickListener = hePanClickListener1;
	}

	public void setDateSelectClickListener(DateSelectClickListener dateSelectClickListener) {
		this.mDateSelectClickListener = dateSelectClickListener;
	}

	/**
	 * 点击时切换选择状态
	 */
	private void manSelect(Button btnsolar, Button btnlunar, Button btngu, int type) {
		// Gives the chosen button the rounded white background and makes the other two
		// transparent. An unknown type leaves all three unchanged.
		if (type == SOLAR_CALENDAR) {
			btnsolar.setBackgroundResource(R.drawable.aradius3_white_bg);
			btnlunar.setBackgroundResource(R.color.transparent);
			btngu.setBackgroundResource(R.color.transparent);
		} else if (type == LUNAR_CALENDRA) {
			btnlunar.setBackgroundResource(R.drawable.aradius3_white_bg);
			btnsolar.setBackgroundResource(R.color.transparent);
			btngu.setBackgroundResource(R.color.transparent);
		} else if (type == GUDAI_CALENDRA) {
			btngu.setBackgroundResource(R.drawable.aradius3_white_bg);
			btnlunar.setBackgroundResource(R.color.transparent);
			btnsolar.setBackgroundResource(R.color.transparent);
		}
	}

	private void initViews() {
		userinfo_solar = (Button) mDialogView.findViewById(R.id.userinfo_solar);
		userinfo_lunar = (Button) mDialogView.findViewById(R.id.userinfo_lunar);
		gu_lunar = (Button) mDialogView.findViewById(R.id.gu_lunar);
		// These application colours are immediately replaced by the simulated click further down,
		// which applies the fixed grey shades.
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
		mTime = (WheelView) mDialogView.findViewById(R.id.userinfo_time);
		mTime.addScrollingListener(timeListener);
		mFen = (WheelView) mDialogView.findViewById(R.id.userinfo_fen);
		mFen.addScrollingListener(timeListener1);

		mDialogView.findViewById(R.id.userinfo_solar).setOnClickListener(onDateButtonClickListener);
		mDialogView.findViewById(R.id.userinfo_lunar).setOnClickListener(onDateButtonClickListener);
		mDialogView.findViewById(R.id.gu_lunar).setOnClickListener(onDateButtonClickListener);
		mButtonSure = (Button) mDialogView.findViewById(R.id.userinfo_date_ok);
		mButtonSure.setOnClickListener(onClickListener);
		// Simulates a tap on the solar tab to set the colours and highlight. This also runs
		// reloadDate before initData, which works because reloadDate builds its own year list.
		onDateButtonClickListener.onClick(mDialogView.findViewById(R.id.userinfo_solar));

		// 选择日期栏木背景
		contentLl = (LinearLayout) mDialogView.findViewById(R.id.contentLl);
		// A tap on the outer container closes the dialog through the slide-out animation.
		mDialogView.findViewById(R.id.allContentLl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				animateDismiss();
			}
		});
		// Slides the panel up from one panel-height below its resting position, over 300 ms,
		// slowing as it arrives.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(300);
		animation.setInterpolator(new DecelerateInterpolator());
		contentLl.setAnimation(animation);
		if (contentLl.getVisibility() != View.VISIBLE) {
			contentLl.setVisibility(View.VISIBLE);
		}
	}

	// 结束动画，退出
	private void animateDismiss() {
		// Reverse of the entry animation: it slides the panel down by its own height over 200 ms.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		animation.setDuration(200);
		// The listener is attached after setAnimation. The dialog is dismissed only when the
		// animation ends, so the slide stays visible until then.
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
		// Leaves the panel GONE. showSelectDialog makes it visible again before the next show.
		contentLl.setVisibility(View.GONE);
	}

	/**
	 * Builds the fixed lists. With START_YEAR 1925, each year array has 126 entries, for 1925
	 * through 2050.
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
		mTimeArray = mContext.getResources().getStringArray(R.array.userinfo_lunar_time1);
		mYearAdapter = new WheelAdapter(mContext, mYearArray);
		mYear.setViewAdapter(mYearAdapter);
		// Placeholder position. The constructor's final reloadDate moves the wheel to mYYYY.
		mYear.setCurrentItem(0);

		mTime.setViewAdapter(new WheelAdapter(mContext, mTimeArray));
		// Builds the ten-minute list for the current mHH.
		mFen();

	}

	/**
	 * Fills twelve ten-minute labels for the period at index mHH. Case 0 covers 00:00–00:59, then
	 * 23:00–23:59. Each case k from 1 to 11 covers hours 2k−1 and 2k, for example k=4 gives 07:00
	 * through 08:59. Any mHH outside 0 to 11 matches no case, so every label stays null.
	 */
	private void mFen() {
		mFenArray = new String[12];
		switch (mHH) {
		case 0:
			// 00:00-00:09
			mFenArray[0] = "00:00-00:09";
			mFenArray[1] = "00:10-00:19";
			mFenArray[2] = "00:20-00:29";
			mFenArray[3] = "00:30-00:39";
			mFenArray[4] = "00:40-00:49";
			mFenArray[5] = "00:50-00:59";

			mFenArray[6] = "23:00-23:09";
			mFenArray[7] = "23:10-23:19";
			mFenArray[8] = "23:20-23:29";
			mFenArray[9] = "23:30-23:39";
			mFenArray[10] = "23:40-23:49";
			mFenArray[11] = "23:50-23:59";
			break;
		case 1:
			// 01:00-01:09

			mFenArray[0] = "01:00-01:09";
			mFenArray[1] = "01:10-01:19";
			mFenArray[2] = "01:20-01:29";
			mFenArray[3] = "01:30-01:39";
			mFenArray[4] = "01:40-01:49";
			mFenArray[5] = "01:50-01:59";

			mFenArray[6] = "02:00-02:09";
			mFenArray[7] = "02:10-02:19";
			mFenArray[8] = "02:20-02:29";
			mFenArray[9] = "02:30-02:39";
			mFenArray[10] = "02:40-02:49";
			mFenArray[11] = "02:50-02:59";
			break;
		case 2:
			// 03:00-03:09
			mFenArray[0] = "03:00-03:09";
			mFenArray[1] = "03:10-03:19";
			mFenArray[2] = "03:20-03:29";
			mFenArray[3] = "03:30-03:39";
			mFenArray[4] = "03:40-03:49";
			mFenArray[5] = "03:50-03:59";

			mFenArray[6] = "04:00-04:09";
			mFenArray[7] = "04:10-04:19";
			mFenArray[8] = "04:20-04:29";
			mFenArray[9] = "04:30-04:39";
			mFenArray[10] = "04:40-04:49";
			mFenArray[11] = "04:50-04:59";
			break;
		case 3:
			// 05:00-05:09
			mFenArray[0] = "05:00-05:09";
			mFenArray[1] = "05:10-05:19";
			mFenArray[2] = "05:20-05:29";
			mFenArray[3] = "05:30-05:39";
			mFenArray[4] = "05:40-05:49";
			mFenArray[5] = "05:50-05:59";

			mFenArray[6] = "06:00-06:09";
			mFenArray[7] = "06:10-06:19";
			mFenArray[8] = "06:20-06:29";
			mFenArray[9] = "06:30-06:39";
			mFenArray[10] = "06:40-06:49";
			mFenArray[11] = "06:50-06:59";
			break;
		case 4:
			// 07:00-07:09
			mFenArray[0] = "07:00-07:09";
			mFenArray[1] = "07:10-07:19";
			mFenArray[2] = "07:20-07:29";
			mFenArray[3] = "07:30-07:39";
			mFenArray[4] = "07:40-07:49";
			mFenArray[5] = "07:50-07:59";

			mFenArray[6] = "08:00-08:09";
			mFenArray[7] = "08:10-08:19";
			mFenArray[8] = "08:20-08:29";
			mFenArray[9] = "08:30-08:39";
			mFenArray[10] = "08:40-08:49";
			mFenArray[11] = "08:50-08:59";
			break;
		case 5:
			// 09:00-09:09
			mFenArray[0] = "09:00-09:09";
			mFenArray[1] = "09:10-09:19";
			mFenArray[2] = "09:20-09:29";
			mFenArray[3] = "09:30-09:39";
			mFenArray[4] = "09:40-09:49";
			mFenArray[5] = "09:50-09:59";

			mFenArray[6] = "10:00-10:09";
			mFenArray[7] = "10:10-10:19";
			mFenArray[8] = "10:20-10:29";
			mFenArray[9] = "10:30-10:39";
			mFenArray[10] = "10:40-10:49";
			mFenArray[11] = "10:50-10:59";
			break;

		case 6:
			// 11:00-11:09
			mFenArray[0] = "11:00-11:09";
			mFenArray[1] = "11:10-11:19";
			mFenArray[2] = "11:20-11:29";
			mFenArray[3] = "11:30-11:39";
			mFenArray[4] = "11:40-11:49";
			mFenArray[5] = "11:50-11:59";

			mFenArray[6] = "12:00-12:09";
			mFenArray[7] = "12:10-12:19";
			mFenArray[8] = "12:20-12:29";
			mFenArray[9] = "12:30-12:39";
			mFenArray[10] = "12:40-12:49";
			mFenArray[11] = "12:50-12:59";
			break;
		case 7:
			// 13:00-13:09
			mFenArray[0] = "13:00-13:09";
			mFenArray[1] = "13:10-13:19";
			mFenArray[2] = "13:20-13:29";
			mFenArray[3] = "13:30-13:39";
			mFenArray[4] = "13:40-13:49";
			mFenArray[5] = "13:50-13:59";

			mFenArray[6] = "14:00-14:09";
			mFenArray[7] = "14:10-14:19";
			mFenArray[8] = "14:20-14:29";
			mFenArray[9] = "14:30-14:39";
			mFenArray[10] = "14:40-14:49";
			mFenArray[11] = "14:50-14:59";
			break;
		case 8:
			// 15:00-15:09
			mFenArray[0] = "15:00-15:09";
			mFenArray[1] = "15:10-15:19";
			mFenArray[2] = "15:20-15:29";
			mFenArray[3] = "15:30-15:39";
			mFenArray[4] = "15:40-15:49";
			mFenArray[5] = "15:50-15:59";

			mFenArray[6] = "16:00-16:09";
			mFenArray[7] = "16:10-16:19";
			mFenArray[8] = "16:20-16:29";
			mFenArray[9] = "16:30-16:39";
			mFenArray[10] = "16:40-16:49";
			mFenArray[11] = "16:50-16:59";
			break;

		case 9:
			// 17:00-17:09
			mFenArray[0] = "17:00-17:09";
			mFenArray[1] = "17:10-17:19";
			mFenArray[2] = "17:20-17:29";
			mFenArray[3] = "17:30-17:39";
			mFenArray[4] = "17:40-17:49";
			mFenArray[5] = "17:50-17:59";

			mFenArray[6] = "18:00-18:09";
			mFenArray[7] = "18:10-18:19";
			mFenArray[8] = "18:20-18:29";
			mFenArray[9] = "18:30-18:39";
			mFenArray[10] = "18:40-18:49";
			mFenArray[11] = "18:50-18:59";
			break;

		case 10:
			// 19:00-19:09
			mFenArray[0] = "19:00-19:09";
			mFenArray[1] = "19:10-19:19";
			mFenArray[2] = "19:20-19:29";
			mFenArray[3] = "19:30-19:39";
			mFenArray[4] = "19:40-19:49";
			mFenArray[5] = "19:50-19:59";

			mFenArray[6] = "20:00-20:09";
			mFenArray[7] = "20:10-20:19";
			mFenArray[8] = "20:20-20:29";
			mFenArray[9] = "20:30-20:39";
			mFenArray[10] = "20:40-20:49";
			mFenArray[11] = "20:50-20:59";
			break;

		case 11:
			// 21:00-21:09
			mFenArray[0] = "21:00-21:09";
			mFenArray[1] = "21:10-21:19";
			mFenArray[2] = "21:20-21:29";
			mFenArray[3] = "21:30-21:39";
			mFenArray[4] = "21:40-21:49";
			mFenArray[5] = "21:50-21:59";

			mFenArray[6] = "22:00-22:09";
			mFenArray[7] = "22:10-22:19";
			mFenArray[8] = "22:20-22:29";
			mFenArray[9] = "22:30-22:39";
			mFenArray[10] = "22:40-22:49";
			mFenArray[11] = "22:50-22:59";
			break;
		}

		// A new adapter is installed each time, so the minute wheel always shows the labels for
		// the latest mHH.
		mFenAdapter = new WheelAdapter(mContext, mFenArray);
		mFen.setViewAdapter(mFenAdapter);
	}

	/**
	 * 设置不知道出生时间状态
	 */
	public void setUnknowTime(DingPanListener listener) {
		// Replaces the period list with the unknown-time resource array and keeps the listener.
		// The confirm handler then checks the chosen label for "不". The minute list is not rebuilt
		// here.
		mDingPanListener = listener;
		mTimeArray = mContext.getResources().getStringArray(R.array.userinfo_lunar_time_unknow);
		mTime.setViewAdapter(new WheelAdapter(mContext, mTimeArray));
	}

	/**
	 * Rebuilds the year, month and day lists for the stored year and month, clamps the stored
	 * indices to the new list sizes, and moves every wheel to its stored position.
	 */
	private void reloadDate() {
		mYearType = LUNAR_CALENDRA;
		// With the type set to lunar on the line above, only the numbered-year branch runs.
		if (mYearType == GUDAI_CALENDRA) {// 古代日期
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
		// Both month and day lists are requested with the lunar flag whenever the type is lunar or
		// ancient.
		mMonthArray = Tools.getAllMonth(mYYYY, (mYearType == LUNAR_CALENDRA) || (mYearType == GUDAI_CALENDRA));
		mMonthAdapter = new WheelAdapter(mContext, mMonthArray);
		mMonth.setViewAdapter(mMonthAdapter);
		// Keeps the month index valid when the new year has fewer entries. For example, index 12
		// against a 12-entry list becomes 11.
		if (mMM >= mMonthArray.length) {
			mMM = mMonthArray.length - 1;
		}

		// The day list is requested with mMM + 1, the month index converted back to a one-based
		// number.
		mDayArray = Tools.getAllDays(mYYYY, mMM + 1, (mYearType == LUNAR_CALENDRA) || (mYearType == GUDAI_CALENDRA));
		mDayAdapter = new WheelAdapter(mContext, mDayArray);
		mDay.setViewAdapter(mDayAdapter);
		// Same clamp for days. For example, index 29 against a 29-entry list becomes 28.
		if (mDD >= mDayArray.length) {
			mDD = mDayArray.length - 1;
		}

		// Positions follow the stored fields. The year index is the offset from START_YEAR, for
		// example 2021 − 1925 = 96.
		mYear.setCurrentItem(mYYYY - START_YEAR);
		mMonth.setCurrentItem(mMM);
		mDay.setCurrentItem(mDD);
		mTime.setCurrentItem(mHH);
		mFen.setCurrentItem(minute);

	}

	/**
	 * Each wheel listener acts only once scrolling finishes, so intermediate positions are never
	 * stored.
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
			// Converts the wheel index back to a year, then reloads, because the month and day
			// lists depend on the year.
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
			// Reloads so the day list matches the newly chosen month.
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
			// The ten-minute list depends on the period, so it is rebuilt after mHH changes.
			mHH = wheel.getCurrentItem();
			mFen();
		}
	};

	private OnWheelScrollListener timeListener1 = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Stores only the slot index. The confirm handler passes this index as-is to the merge
			// callback.
			minute = wheel.getCurrentItem();
		}
	};

	/**
	 * Reassigned by mFen every time the period changes.
	 */
	private WheelAdapter mFenAdapter;

	/**
	 * 显示选择对话框
	 */
	public void showSelectDialog() {
		// Builds the dialog on the first call and reuses it afterwards. This also sets mDialog,
		// which the confirm handler needs.
		if (fullScreenDialog == null) {
			fullScreenDialog = new FullScreenDialog(mContext);
			fullScreenDialog.setContentView(mDialogView);
			mDialog = fullScreenDialog;
		}
		// Restores the panel, which animateDismiss leaves GONE, so a dialog can be shown again
		// after it was closed.
		contentLl.setVisibility(View.VISIBLE);
		fullScreenDialog.show();

	}

	/**
	 * 时间选择回调
	 * 
	 */
	public interface DateSelectClickListener {

		/**
		 * Receives the underscore-joined string built by the confirm handler. It is called before
		 * any of the typed callbacks.
		 */
		@Deprecated
		void setString(String time);

		void setSolarDate(String info_year, String info_month, String info_date, String timeType, String timeFormat, String time1);

		void setLunarDate(String info_year, String info_month, String info_date, String timeType, String timeFormat, String time1);
	}

	/**
	 * 返回时间选择回调
	 * 
	 */
	public interface HePanClickListener {

		/**
		 * Receives the chosen date for the merge flow. In the lunar path, the last three arguments
		 * are the raw period index, the minute slot index and the period label.
		 */
		void setSolarDate(String info_year, String info_month, String info_date, String timeType, String timeFormat, String time1);

		void setLunarDate(String info_year, String info_month, String info_date, String timeType, String timeFormat, String time1);

		void setGuLunarDate(String info_year, String info_month, String info_date, String timeType, String timeFormat, String time1);
	}

	/**
	 * 返回时间选择回调
	 * 
	 */
	public interface DingPanListener {
		/**
		 * Called instead of the date callbacks when the chosen period label contains "不". The year
		 * arrives without "年".
		 */
		void setDingPanTime(int type, String info_year, String info_month, String info_date);
	}

	/**
	 * Array adapter that applies the pixel text size and a sans-serif face to every wheel item.
	 */
	private class WheelAdapter extends ArrayWheelAdapter<String> {

		public WheelAdapter(Context context, String[] items) {
			super(context, items);

		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			// mTextSize comes from getDimension, which already returns pixels, so the pixel unit
			// avoids scaling the value a second time.
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			return super.getItem(index, convertView, parent);
		}
	}
}
