/*
 * Builds a slide-up date picker with year, month, day and hour wheels and a solar/lunar toggle,
 * and reports the chosen date to whichever callbacks are registered. Wheel scroll listeners store
 * the selection as a real year in mYYYY and zero-based indices in mMM, mDD and mHH. Year and month
 * changes and the calendar toggle call reloadDate, which rebuilds the month and day lists for the
 * current year and calendar type and clamps the indices to fit. The confirm button reads the
 * indices back through the label arrays, builds Solar or LunarCalendar values, calls the listeners
 * and dismisses the dialog that showSelectDialog created on first use.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.WheelViewAdapter;

public class UserDateSelect1 { 

	private LinearLayout contentLl;
	
	/**
	 * These values are stored in mYearType, passed as the type to setDingPanTime, and prefixed to
	 * the string given to setString.
	 */
	public static final int SOLAR_CALENDAR = 1;
	public static final int LUNAR_CALENDRA = 2;
	/**
	 * mYearArray covers START_YEAR inclusive to END_YEAR exclusive, so it has 126 entries, 1925 to
	 * 2050, and a year's index is mYYYY - START_YEAR.
	 */
	private static final int START_YEAR = 1925;
	private static final int END_YEAR = 2051;
	
	/**
	 * With START_YEAR 1925 this default sits at index 75 of the year wheel.
	 */
	private static final int DEAFULT_YEAR = 2000;
	private Context mContext = null;
	private View mDialogView = null;
	
	/**
	 * The solar/lunar choice, like the selected year, month, day and hour below, belongs to
	 * this instance only.
	 */
	private int mYearType = -1;

	private Button mButtonSure = null;
	private WheelView mYear = null;
	private WheelView mMonth = null;
	private WheelView mDay = null;
	private WheelView mTime = null;
	private WheelViewAdapter mYearAdapter = null;
	private WheelViewAdapter mMonthAdapter = null;
	private WheelViewAdapter mDayAdapter = null;
	private String[] mYearArray = null;
	private String[] mMonthArray = null;
	private String[] mDayArray = null;
	private String[] mTimeArray = null;
	
	private FullScreenDialog fullScreenDialog;
	
	private Dialog mDialog = null;
	private DateSelectClickListener mDateSelectClickListener = null;
	private HePanClickListener hePanClickListener = null;
	private DingPanListener mDingPanListener = null;
	
	private float mTextSize;

	/**
	 * mYYYY holds the calendar year itself, while mMM, mDD and mHH are zero-based indices into
	 * mMonthArray, mDayArray and mTimeArray.
	 */
	private int mYYYY;
	private int mMM;
	private int mDD;
	private int mHH;
	
	/**
	 * For a solar date, string1 is a yyyy-MM-dd date plus "-" and the converted hour, and string2
	 * is the raw hour label; for a lunar date both carry the lunar string plus "-" and the
	 * converted hour.
	 */
	public interface DateSelectClickListener {
		@Deprecated
		void setString(String date);
		void setSolarDate(String year, String month, String day,String time,String string1,String string2);
		void setLunarDate(String year, String month, String day,String time,String string1,String string2);
	}
	
	/**
	 * Unlike DateSelectClickListener, the last argument here is always the raw hour label, for
	 * lunar dates as well as solar ones.
	 */
	public interface HePanClickListener {
		void setSolarDate(String year, String month, String day,String time,String string1,String string2);
		void setLunarDate(String year, String month, String day,String time,String string1,String string2);
	}

	public void setHePanClickListener(HePanClickListener hePanClickListener) {
		this.hePanClickListener = hePanClickListener;
	}

	/**
	 * Receives the calendar type, the year label without "年", and the raw month and day labels
	 * when the chosen hour label contains "不".
	 */
	public interface DingPanListener {
		void setDingPanTime(int type, String year, String month, String day);
	}
	
	public UserDateSelect1(Context context) {
		this(context, R.layout.userinfo_date);
	}
	
	/**
	 * initViews already runs reloadDate once through the simulated solar tap, before initData sets
	 * mYYYY; the final reloadDate fills the wheels for the defaults from initData.
	 */
	public UserDateSelect1(Context context, int viewId) {
		mContext = context;
		mDialogView = LayoutInflater.from(mContext).inflate(viewId, null);
		mYearType = SOLAR_CALENDAR;
		// getDimension returns pixels, which is why WheelAdapter applies this size with
		// COMPLEX_UNIT_PX.
		mTextSize = context.getResources().getDimension(R.dimen.user_date_size);
		initViews();
		initData();
		reloadDate();
	}
	
	public void setDateSelectClickListener(DateSelectClickListener listener) {
		mDateSelectClickListener = listener;
	}

	private void initViews() {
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
		mButtonSure = (Button) mDialogView.findViewById(R.id.userinfo_date_ok);
		mButtonSure.setOnClickListener(onClickListener);
		
		// Simulates a tap on the solar button so mYearType and the toggle styling start in the
		// solar state.
		onDateButtonClickListener.onClick(mDialogView.findViewById(R.id.userinfo_solar));
		
		contentLl = (LinearLayout) mDialogView.findViewById(R.id.contentLl);
		// A tap on the outer area closes the picker through the slide-out animation rather than at
		// once.
		mDialogView.findViewById(R.id.allContentLl).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				animateDismiss();
			}
		});
		
		// Slides the content panel up from one panel height below its place over 300 ms.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(300);
		translateAnimation.setInterpolator(new DecelerateInterpolator());
		contentLl.setAnimation(translateAnimation);
		if(contentLl.getVisibility()!=View.VISIBLE){
			contentLl.setVisibility(View.VISIBLE);
		}
	}
	private void animateDismiss() {
		// Reverse of the entry slide; the dialog itself is dismissed only in onAnimationEnd so the
		// panel can finish sliding out.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		translateAnimation.setDuration(200);
		
		contentLl.setAnimation(translateAnimation);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if(fullScreenDialog != null){					
					fullScreenDialog.dismiss();
				}
			}
		});
		// The panel stays GONE after dismissal; showSelectDialog makes it visible again before the
		// next show.
		contentLl.setVisibility(View.GONE);
	}

	/**
	 * Hides the hour wheel and resets mHH to 0, so confirming then uses the first hour label.
	 */
	public  void setDingPan(){
		mTime = (WheelView) mDialogView.findViewById(R.id.userinfo_time);
		mTime.setVisibility(View.GONE);
		mHH =0;
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {				
				StringBuilder builder = new StringBuilder();
				// Joins type and labels with underscores, e.g. "1_2000年_" followed by the month,
				// day and hour labels for a solar date in 2000.
				builder.append(mYearType)
				.append("_")
				.append(mYearArray[mYYYY-START_YEAR])
				.append("_")
				.append(mMonthArray[mMM])
				.append("_")
				.append(mDayArray[mDD])
				.append("_")
				.append(mTimeArray[mHH]);
				if (mDateSelectClickListener != null) {
					mDateSelectClickListener.setString(builder.toString());
				}
				// 时辰未知时交给定盘回调
				if(mDingPanListener != null&&mTimeArray[mHH].contains("不")){
					mDingPanListener.setDingPanTime(mYearType, mYearArray[mYYYY-START_YEAR].replace("年", ""), mMonthArray[mMM],mDayArray[mDD]);
				}else{
					if (mYearType == LUNAR_CALENDRA) {
						String time = Tools.getLunarTimenew(mTimeArray[mHH]);
						LunarCalendar calendar = new LunarCalendar(mYearArray[mYYYY-START_YEAR],mMonthArray[mMM],mDayArray[mDD]);
						if (mDateSelectClickListener != null) {
							mDateSelectClickListener.setLunarDate(calendar.getYearString(),calendar.getMonthString(),
									calendar.getDayString(),time,calendar.getToString()+"-"+time,calendar.getToString()+"-"+time);
						}
						if (hePanClickListener != null) {
							hePanClickListener.setLunarDate(calendar.getYearString(),calendar.getMonthString(),
									calendar.getDayString(),time,calendar.getToString()+"-"+time,mTimeArray[mHH]);
						}
					} else if (mYearType == SOLAR_CALENDAR) {
						// The solar callback's date string is formatted here from the labels with
						// their 年, 月 and 日 suffixes stripped and parsed; a label that is not
						// numeric after stripping throws NumberFormatException.
						Solar solar = new Solar(mYearArray[mYYYY-START_YEAR],mMonthArray[mMM], mDayArray[mDD]);
						String time = Tools.getLunarTimenew(mTimeArray[mHH]);
						if (mDateSelectClickListener != null) {
							mDateSelectClickListener.setSolarDate(solar.getYearString(), 
									solar.getMonthString(),solar.getDayString(),time,
									toFormatHttp(Integer.parseInt(mYearArray[mYYYY-START_YEAR].replace("年", "")),
											Integer.parseInt(mMonthArray[mMM].replace("月", "")),
											Integer.parseInt(mDayArray[mDD].replace("日", "")))+"-"+time,
													mTimeArray[mHH]);
						}
						if (hePanClickListener != null) {
							hePanClickListener.setSolarDate(solar.getYearString(), 
									solar.getMonthString(),solar.getDayString(),time,
									solar.toFormatHttp()+"-"+time,mTimeArray[mHH]);
						}
					}
				}
				// Reached only when every callback returns normally, so any exception leaves the
				// dialog open with the toast shown.
				mDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(mContext, "日期选择错误，无法获取信息", Toast.LENGTH_LONG).show();
			}
		}
	};
	
	private View.OnClickListener onDateButtonClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (R.id.userinfo_solar == id) {
				mYearType = SOLAR_CALENDAR;
				((Button)mDialogView.findViewById(R.id.userinfo_solar)).setTextColor(Color.parseColor("#333333"));
				((Button)mDialogView.findViewById(R.id.userinfo_solar)).setBackgroundResource(R.drawable.aradius3_white_bg);
				((Button)mDialogView.findViewById(R.id.userinfo_lunar)).setTextColor(Color.parseColor("#999999"));
				((Button)mDialogView.findViewById(R.id.userinfo_lunar)).setBackgroundResource(R.color.transparent);
			} else if (R.id.userinfo_lunar == id){
				mYearType = LUNAR_CALENDRA;
				((Button)mDialogView.findViewById(R.id.userinfo_lunar)).setTextColor(Color.parseColor("#333333"));
				((Button)mDialogView.findViewById(R.id.userinfo_lunar)).setBackgroundResource(R.drawable.aradius3_white_bg);
				
				((Button)mDialogView.findViewById(R.id.userinfo_solar)).setTextColor(Color.parseColor("#999999"));
				((Button)mDialogView.findViewById(R.id.userinfo_solar)).setBackgroundResource(R.color.transparent);
			}
			reloadDate();
		}
	};
	
	private OnWheelScrollListener mDayScrollingListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Only the index is stored because the day does not change what the other wheels list.
			mDD = wheel.getCurrentItem();
		}
	};

	private OnWheelScrollListener mYearScroolListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Turns the wheel index back into a year, e.g. index 75 gives 2000, and reloads
			// because the month list and day counts depend on the year.
			mYYYY = wheel.getCurrentItem() + START_YEAR;
			reloadDate();
		}
	};
	
	private OnWheelScrollListener mMonthScroollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Reloads because the number of days depends on the month.
			mMM = wheel.getCurrentItem();
			reloadDate();
		}
	};
	
	private OnWheelScrollListener timeListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			mHH = wheel.getCurrentItem();
			
		}
	};

	private void initData() {
		// One slot per year from 1925 through 2050, labelled with the year and "年".
		mYearArray = new String[END_YEAR - START_YEAR];
		for (int i = START_YEAR; i < END_YEAR; i ++) {
			mYearArray[i - START_YEAR] = i + "年";
		}
		mTimeArray = mContext.getResources().getStringArray(cn.galvalix.ziwei.R.array.userinfo_lunar_time);
		// Resets the selection to January 1 of the default year; reloadDate then moves the
		// year wheel to it.
		mYYYY = DEAFULT_YEAR;
		mMM = 0;
		mDD = 0;
		mHH = 0;
		mYearAdapter = new WheelAdapter(mContext, mYearArray,0);
		mYear.setViewAdapter(mYearAdapter);
		mYear.setCurrentItem(0);
		mTime.setViewAdapter(new WheelAdapter(mContext, mTimeArray,0));
	}
	
	/**
	 * 切换为含“时辰未知”选项的时辰列表，并设置定盘回调
	 * @param mDingPanListener
	 */
	public void setUnknowTime(DingPanListener mDingPanListener){
		this.mDingPanListener = mDingPanListener;
		// Replaces the hour list with one holding the unknown-time option, which the confirm
		// handler detects by the "不" character.
		mTimeArray = mContext.getResources().getStringArray(cn.galvalix.ziwei.R.array.userinfo_lunar_time_unknow);
		mTime.setViewAdapter(new WheelAdapter(mContext, mTimeArray,0));
	}

	/**
	 * Rebuilds the month and day adapters for the current year and calendar type, then clamps the
	 * stored indices to fit. For example, a selected day index of 30 (the 31st) in a month whose
	 * new list has 28 entries becomes 27. The day list is asked for with the one-based month
	 * position mMM + 1.
	 */
	private void reloadDate() {
		mMonthArray = Tools.getAllMonth(mYYYY, mYearType == LUNAR_CALENDRA);
		mMonthAdapter = new WheelAdapter(mContext, mMonthArray);
		mMonth.setViewAdapter(mMonthAdapter);
		int monthLength = mMonthArray.length;
		// Switching calendar type or year can shorten the month list, so the month index is
		// clamped before the day list is built from it.
		if (mMM >= monthLength) {
			mMM = monthLength - 1;
		}
		mDayArray = Tools.getAllDays(mYYYY, mMM + 1, mYearType == LUNAR_CALENDRA);
		mDayAdapter = new WheelAdapter(mContext, mDayArray);
		mDay.setViewAdapter(mDayAdapter);
		int dayLength = mDayArray.length;
		if (mDD >= dayLength) {
			mDD = dayLength - 1;
		}
		// Positions are set after the adapters are replaced so each wheel shows the stored,
		// possibly clamped, selection.
		mYear.setCurrentItem(mYYYY - START_YEAR);
		mMonth.setCurrentItem(mMM);
		mDay.setCurrentItem(mDD);
	}

	/**
	 * The same FullScreenDialog and view are reused on every call, so the wheels keep the previous
	 * selection.
	 */
	public void showSelectDialog() {
		if (fullScreenDialog == null) {
			fullScreenDialog = new FullScreenDialog(mContext);
			fullScreenDialog.setContentView(mDialogView);
			mDialog= fullScreenDialog;
		}
		contentLl.setVisibility(View.VISIBLE);
		fullScreenDialog.show();
	}

	/**
	 * Applies the pixel size from mTextSize and a sans-serif face to each item the wheels draw.
	 */
	private class WheelAdapter extends ArrayWheelAdapter<String> {

		public WheelAdapter(Context context, String[] items) {
			super(context, items);
		}
		public WheelAdapter(Context context, String[] items, int requestID) {
			super(context, items);
		}

		
		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View v = super.getItem(index, cachedView, parent);
			return v;
		}
	}
	/**
	 * Formats numeric parts as yyyy-MM-dd, e.g. 2000, 1, 1 gives "2000-01-01".
	 */
	private String toFormatHttp(int year,int month,int day) {
		String dateformat = "yyyy-MM-dd";
		SimpleDateFormat sdate = new SimpleDateFormat(dateformat);
		
		return sdate.format(toCalendar(year, month, day).getTime());
	}

	/**
	 * Month is reduced by one because Calendar months are zero-based; time-of-day fields keep the
	 * current time, and a lenient Calendar rolls an out-of-range day over, e.g. month 4, day 31
	 * becomes May 1.
	 */
	private Calendar toCalendar(int y, int m, int d){
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, y);
		cal.set(Calendar.MONTH, m -1);
		cal.set(Calendar.DATE, d);
		return cal;
	}
}
