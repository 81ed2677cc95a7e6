/*
 * Shows a full-screen dialog with four wheels (year, month, day, time) and three calendar-mode
 * buttons, and reports the chosen birth date to registered callbacks. The constructor inflates the
 * layout, wires the wheels and buttons, fills the data and calls reloadDate, which rebuilds the
 * month and day lists from the current year, month and mode and clamps the selection to them. The
 * wheel scroll listeners write the chosen indexes into static fields, so the selection is shared
 * by every instance of the class. On confirm, the indexes are turned back into labels and sent
 * either to a DingPanListener or to the solar, lunar or ancient callbacks, then the dialog closes.
 * showSelectDialog must run before confirm, since it creates the dialog that confirm dismisses.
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

public class UserDateSelectNew
{
	public static final int	SOLAR_CALENDAR	= 1;			// 输入阳历
	public static final int	LUNAR_CALENDRA	= 2;			// 输入阴历
	public static final int	GUDAI_CALENDRA	= 3;			// 输入古年历
	/**
	 * Year wheels cover START_YEAR inclusive to END_YEAR exclusive, 126 entries from 1925 to 2050,
	 * and a year maps to wheel index year minus START_YEAR.
	 */
	private static final int	START_YEAR	= 1925;			// 开始年份
	private static final int	END_YEAR	= 2051;			// 结束的年份
	/**
	 * Initial year set by initData; with START_YEAR 1925 it lands on wheel index 75.
	 */
	private static final int	DEAFULT_YEAR	= 2000;	// 默认的年份
	private Context	mContext	= null;
	private View	mDialogView	= null;
	private float	mTextSize;								// 年 月 日的字体大小
	private Button	mButtonSure	= null;						// 确定
	private WheelView	mYear	= null;						// 年
	private WheelView	mMonth	= null;						// 月
	private WheelView	mDay	= null;						// 日
	private WheelView	mTime	= null;						// 时
	// 年 月 日、时 的适配
	private WheelViewAdapter	mYearAdapter		= null;
	private WheelViewAdapter	mMonthAdapter		= null;
	private WheelViewAdapter	mDayAdapter			= null;
	// 全部年 月 日 时的数据
	private String[]	mYearArray	= null;
	/**
	 * Ancient-mode labels, parallel to mYearArray: entry i belongs to year START_YEAR + i and
	 * comes from LunarCalendar.cyclicalByYear.
	 */
	private String[]	mGuYearArray	= null;
	/**
	 * Month and day arrays are rebuilt by every reloadDate, and mMM and mDD are clamped to them
	 * there.
	 */
	private String[]	mMonthArray	= null;
	private String[]	mDayArray	= null;
	/**
	 * Time labels come from a string-array resource; setUnknowTime swaps in a second resource, and
	 * mHH indexes whichever array is current.
	 */
	private String[]	mTimeArray	= null;
	// 阴阳历
	private static int	mYearType	= -1;	// 年类型
	/**
	 * Holds the actual year, not an index; the other three hold wheel indexes starting at 0.
	 */
	private static int	mYYYY;		// 年
	private static int	mMM;			// 月
	private static int	mDD;			// 日
	private static int	mHH;			// 时
	/**
	 * Same object as fullScreenDialog once showSelectDialog runs; null before that.
	 */
	private Dialog			mDialog					= null;
	private DateSelectClickListener	mDateSelectClickListener	= null;
	private HePanClickListener	hePanClickListener	= null;
	/**
	 * When set and the chosen time entry contains the marker character, confirm reports to this
	 * listener instead of the calendar callbacks.
	 */
	private DingPanListener mDingPanListener	= null;
	// 阳历阴历
	private Button	userinfo_solar, userinfo_lunar, gu_lunar;
	/**
	 * Panel that slides in and out; animateDismiss leaves it GONE until showSelectDialog makes it
	 * visible again.
	 */
	private LinearLayout	contentLl;
	private FullScreenDialog	fullScreenDialog;
	
	// 初始化
	public UserDateSelectNew(Context context)
	{
		this(context, R.layout.userinfonew_date);
	}
	
	// 初始化
	public UserDateSelectNew(Context context, int resourceId)
	{
		mContext = context;
		mDialogView = LayoutInflater.from(mContext).inflate(resourceId, null);
		mYearType = SOLAR_CALENDAR;
		mTextSize = mContext.getResources().getDimension(R.dimen.user_date_size);
		// initViews runs first; the onDateButtonClickListener field it uses is already set,
		// because instance field initializers run before the constructor body.
		initViews();
		// initData then sets the default year and indexes, and reloadDate applies them to the
		// wheels, replacing what the reload inside initViews set up.
		initData();
		reloadDate();
	}
	
	public void setHePanClickListener(HePanClickListener listener)
	{
		this.hePanClickListener = listener;
	}
	
	public void setDateSelectClickListener(DateSelectClickListener listener)
	{
		mDateSelectClickListener = listener;
	}
	/**
	 * Highlights the first, second or third button for type 1, 2 or 3 and clears the other two
	 * backgrounds; any other type leaves all three unchanged.
	 */
	private void manSelect(Button btnChange,Button btnChange1,Button btnChange2,int type)
	{
		if(type == 1)
		{
			btnChange.setBackgroundResource(R.drawable.aradius3_white_bg);
			btnChange1.setBackgroundResource(R.color.transparent);
			btnChange2.setBackgroundResource(R.color.transparent);
		}else if(type == 2)
		{
			btnChange1.setBackgroundResource(R.drawable.aradius3_white_bg);
			btnChange.setBackgroundResource(R.color.transparent);
			btnChange2.setBackgroundResource(R.color.transparent);
		}else if(type == 3)
		{
			btnChange2.setBackgroundResource(R.drawable.aradius3_white_bg);
			btnChange1.setBackgroundResource(R.color.transparent);
			btnChange.setBackgroundResource(R.color.transparent);
		}
	}
	// 初始化view
	private void initViews()
	{
		userinfo_solar = (Button)mDialogView.findViewById(R.id.userinfo_solar);
		userinfo_lunar = (Button)mDialogView.findViewById(R.id.userinfo_lunar);
		gu_lunar = (Button)mDialogView.findViewById(R.id.gu_lunar);
		// These colors are replaced at once when initViews below simulates a click on the solar
		// button.
		userinfo_solar.setTextColor(MainApplication._RedTextColor);
		userinfo_lunar.setTextColor(MainApplication._BlankTextColor);
		gu_lunar.setTextColor(MainApplication._BlankTextColor);
		manSelect(userinfo_solar, userinfo_lunar, gu_lunar, 1);
		// 年 月 日 时
		mYear = (WheelView)mDialogView.findViewById(R.id.userinfo_year);
		mYear.addScrollingListener(mYearScroolListener);
		mMonth = (WheelView)mDialogView.findViewById(R.id.userinfo_month);
		mMonth.addScrollingListener(mMonthScroollListener);
		mDay = (WheelView)mDialogView.findViewById(R.id.userinfo_day);
		mDay.addScrollingListener(mDayScrollingListener);
		mTime = (WheelView)mDialogView.findViewById(R.id.userinfo_time);
		mTime.addScrollingListener(timeListener);
		// 点击事件
		mDialogView.findViewById(R.id.userinfo_solar).setOnClickListener(onDateButtonClickListener);
		mDialogView.findViewById(R.id.userinfo_lunar).setOnClickListener(onDateButtonClickListener);
		mDialogView.findViewById(R.id.gu_lunar).setOnClickListener(onDateButtonClickListener);
		mButtonSure = (Button)mDialogView.findViewById(R.id.userinfo_date_ok);
		mButtonSure.setOnClickListener(onClickListener);
		
		// Calling the handler directly selects solar mode, restyles the buttons and runs
		// reloadDate, before initData has filled in the defaults.
		onDateButtonClickListener.onClick(mDialogView.findViewById(R.id.userinfo_solar));
		
		contentLl = (LinearLayout)mDialogView.findViewById(R.id.contentLl);
		// Clicks on the outer container start the slide-out close.
		mDialogView.findViewById(R.id.allContentLl).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				animateDismiss();
				
			}
		});
		// Slides the panel up from one full panel height below its place to its place over 300 ms,
		// easing out.
		TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		mShowAction.setDuration(300);
		mShowAction.setInterpolator(new DecelerateInterpolator());
		contentLl.setAnimation(mShowAction);
		if (contentLl.getVisibility() != View.VISIBLE)
			contentLl.setVisibility(View.VISIBLE);
		
	}
	
	private void animateDismiss()
	{
		// Reverse of the show animation: from its place down by its own height in 200 ms.
		TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		mHiddenAction.setDuration(200);
		contentLl.setAnimation(mHiddenAction);
		mHiddenAction.setAnimationListener(new Animation.AnimationListener()
		{
			
			@Override
			public void onAnimationStart(Animation arg0)
			{
				
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0)
			{
			}
			
			@Override
			public void onAnimationEnd(Animation arg0)
			{
				if(fullScreenDialog != null)fullScreenDialog.dismiss();
			}
		});
		// The panel is set GONE at once; the dialog itself is dismissed only when the animation
		// ends, and only if it was created.
		contentLl.setVisibility(View.GONE);
	}
	
	// 隐藏时辰选择
	public void setDingPan()
	{
		// Hides the time wheel and fixes the time index at 0, so confirm uses the first entry of
		// mTimeArray unless the hidden wheel is scrolled.
		mTime = (WheelView)mDialogView.findViewById(R.id.userinfo_time);
		mTime.setVisibility(View.GONE);
		mHH = 0;
	}
	// 初始化data
	private void initData()
	{
		// Builds 126 labels, each year number followed by a fixed suffix; index 0 is 1925 and
		// index 125 is 2050.
		mYearArray = new String[END_YEAR-START_YEAR];
		for (int i = START_YEAR; i < END_YEAR; i++)
		{
			mYearArray[i - START_YEAR] = i + "\u5e74";
		}
		mGuYearArray = new String[END_YEAR-START_YEAR];
		for (int i = START_YEAR; i < END_YEAR; i++)
		{
			mGuYearArray[i - START_YEAR] = LunarCalendar.cyclicalByYear(i);
		}
		mTimeArray = mContext.getResources().getStringArray(R.array.userinfo_lunar_time);
		// Defaults: year 2000 and the first month, day and time entries.
		mYYYY = DEAFULT_YEAR;
		mMM = 0;
		mDD = 0;
		mHH = 0;
		mYearAdapter = new WheelAdapter(mContext, mYearArray, 0);
		mYear.setViewAdapter(mYearAdapter);
		// reloadDate later moves this wheel to mYYYY - START_YEAR.
		mYear.setCurrentItem(0);
		mTime.setViewAdapter(new WheelAdapter(mContext, mTimeArray, 0));
	}
	
	public void setUnknowTime(DingPanListener listener)
	{
		this.mDingPanListener = listener;
		// Replaces the time list and its adapter; mHH is not reset, so it now indexes into the new
		// array.
		mTimeArray = mContext.getResources().getStringArray(R.array.userinfo_lunar_time_unknow);
		mTime.setViewAdapter(new WheelAdapter(mContext, mTimeArray, 0));
	}
	
	// 阴阳历切换
	private View.OnClickListener	onDateButtonClickListener	= new View.OnClickListener()
														{
															
															@Override
															public void onClick(View v)
															{
																// Sets the mode from the clicked button's id,
																// restyles the three buttons and then rebuilds the
																// wheels, since the year labels and the month and
																// day lists depend on the mode.
																switch (v.getId())
																{
																	case R.id.userinfo_solar:
																		mYearType = SOLAR_CALENDAR;
																		userinfo_solar.setTextColor(Color.parseColor("#333333"));
																		userinfo_lunar.setTextColor(Color.parseColor("#999999"));
																		gu_lunar.setTextColor(Color.parseColor("#999999"));
																		manSelect(userinfo_solar, userinfo_lunar, gu_lunar, 1);
																		break;
																	case R.id.userinfo_lunar:
																		mYearType = LUNAR_CALENDRA;
																		userinfo_solar.setTextColor(Color.parseColor("#999999"));
																		userinfo_lunar.setTextColor(Color.parseColor("#333333"));
																		gu_lunar.setTextColor(Color.parseColor("#999999"));
																		manSelect(userinfo_solar, userinfo_lunar, gu_lunar, 2);
																		break;
																	case R.id.gu_lunar:
																		mYearType = GUDAI_CALENDRA;
																		userinfo_solar.setTextColor(Color.parseColor("#999999"));
																		userinfo_lunar.setTextColor(Color.parseColor("#999999"));
																		gu_lunar.setTextColor(Color.parseColor("#333333"));
																		manSelect(userinfo_solar, userinfo_lunar, gu_lunar, 3);
																		break;
																}
																reloadDate();
															}
														};
	// 提交数据
	private View.OnClickListener	onClickListener	= new View.OnClickListener()
											{
												
												@Override
												public void onClick(View v)
												{
													try
													{
														// The joined string is the mode number, year, month,
														// day and time labels separated by underscores, e.g.
														// solar mode starts with 1; it goes to setString in
														// every mode.
														StringBuilder sBuilder = new StringBuilder();
														sBuilder.append(mYearType).append("_").append(mYearArray[mYYYY - START_YEAR]).append("_").append(mMonthArray[mMM]).append("_")
																.append(mDayArray[mDD]).append("_").append(mTimeArray[mHH]);
														if (mDateSelectClickListener != null)
															mDateSelectClickListener.setString(sBuilder.toString());
														// A marked time entry routes to DingPanListener and
														// skips every branch below, so no solar, lunar or
														// ancient callback fires in that case.
														if(mDingPanListener != null && mTimeArray[mHH].contains("\u4e0d"))
														{
															if(mYearType == GUDAI_CALENDRA)
															{
																// Ancient mode passes the cyclical label, other
																// modes the numeric label; replace removes the year
																// suffix wherever it appears.
																mDingPanListener.setDingPanTime(mYearType, mGuYearArray[mYYYY - START_YEAR].replace("\u5e74", ""), mMonthArray[mMM], mDayArray[mDD]);
															}else
															{
																mDingPanListener.setDingPanTime(mYearType, mYearArray[mYYYY - START_YEAR].replace("\u5e74", ""), mMonthArray[mMM], mDayArray[mDD]);
															}
														}else if (mYearType == LUNAR_CALENDRA)
														{
															// 转换时辰
															String lunarTime = Tools.getLunarTimenew(mTimeArray[mHH]);
															// LunarCalendar is built from the displayed labels,
															// and the converted time is appended after a dash to
															// its string form.
															LunarCalendar lunarCalendar = new LunarCalendar(mYearArray[mYYYY - START_YEAR], mMonthArray[mMM], mDayArray[mDD]);
															if (mDateSelectClickListener != null)
																mDateSelectClickListener.setLunarDate(lunarCalendar.getYearString(), lunarCalendar.getMonthString(), lunarCalendar.getDayString(), lunarTime,lunarCalendar.getToString() + "-" + lunarTime,lunarCalendar.getToString() + "-" + lunarTime);
															// The last argument differs per listener:
															// DateSelectClickListener gets the combined string
															// again, HePanClickListener gets the raw time label.
															if (hePanClickListener != null)
																hePanClickListener.setLunarDate(lunarCalendar.getYearString(), lunarCalendar.getMonthString(), lunarCalendar.getDayString(), lunarTime,lunarCalendar.getToString() + "-" + lunarTime,mTimeArray[mHH]);
														} else if (mYearType == SOLAR_CALENDAR)
														{
															// 阳历
															Solar solar = new Solar(mYearArray[mYYYY - START_YEAR], mMonthArray[mMM], mDayArray[mDD]);
															// 转换时辰
															String lunarTime = Tools.getLunarTimenew(mTimeArray[mHH]);
															// Both listeners get the same six values; the fifth
															// joins Solar.toFormatHttp and the converted time
															// with a dash.
															if(mDateSelectClickListener != null)mDateSelectClickListener.setSolarDate(solar.getYearString(), solar.getMonthString(), solar.getDayString(),lunarTime,solar.toFormatHttp()+ "-" +lunarTime,mTimeArray[mHH]);
															if(hePanClickListener != null)hePanClickListener.setSolarDate(solar.getYearString(), solar.getMonthString(), solar.getDayString(),lunarTime,solar.toFormatHttp()+ "-" +lunarTime,mTimeArray[mHH]);
														}else if(mYearType == GUDAI_CALENDRA)
														{
															// The calendar object is built from the numeric year
															// label, while the year sent on is the cyclical
															// label at the same index.
															LunarCalendar lunarCalendar = new LunarCalendar(mYearArray[mYYYY - START_YEAR], mMonthArray[mMM], mDayArray[mDD]);
															String lunarTime = Tools.getLunarTimenew(mTimeArray[mHH]);
															// Only the HePanClickListener takes this type; a
															// caller with only a DateSelectClickListener gets
															// it through setString above.
															if (hePanClickListener != null)
																hePanClickListener.setGuLunarDate(mGuYearArray[mYYYY - START_YEAR], lunarCalendar.getMonthString(), lunarCalendar.getDayString(),lunarTime,mTimeArray[mHH],mTimeArray[mHH]);
														}
														// Closing happens only when every step above
														// succeeded; mDialog is set only by
														// showSelectDialog.
														mDialog.dismiss();
													} catch (Exception e)
													{
														// Any exception thrown above keeps the dialog open
														// and shows a long toast instead.
														e.printStackTrace();
														Toast.makeText(mContext, "\u65e5\u671f\u9009\u62e9\u9519\u8bef\uff0c\u65e0\u6cd5\u83b7\u53d6\u4fe1\u606f", Toast.LENGTH_LONG).show();
													}
												}
											};
	// 天滚动
	private OnWheelScrollListener	mDayScrollingListener	= new OnWheelScrollListener()
															{
																
																@Override
																public void onScrollingStarted(WheelView wheel)
																{
																	
																}
																
																@Override
																public void onScrollingFinished(WheelView wheel)
																{
																	// Only stores the index; the day does not change any
																	// other list, so no reload.
																	mDD = wheel.getCurrentItem();
																}
															};
	// 年滚动监听
	private OnWheelScrollListener	mYearScroolListener		= new OnWheelScrollListener()
															{
																
																@Override
																public void onScrollingStarted(WheelView wheel)
																{
																	
																}
																
																@Override
																public void onScrollingFinished(WheelView wheel)
																{
																	// Wheel index to actual year, e.g. index 75 gives
																	// 2000; the reload then rebuilds months and days for
																	// that year.
																	mYYYY = wheel.getCurrentItem() + START_YEAR;
																	reloadDate();
																}
															};
	// 月滚动监听
	private OnWheelScrollListener	mMonthScroollListener	= new OnWheelScrollListener()
															{
																
																@Override
																public void onScrollingStarted(WheelView wheel)
																{
																	
																}
																
																@Override
																public void onScrollingFinished(WheelView wheel)
																{
																	// The month changes the day count, so the day list
																	// is rebuilt and mDD clamped.
																	mMM = wheel.getCurrentItem();
																	reloadDate();
																}
															};
	// 时辰选择变换监听
	private OnWheelScrollListener	timeListener			= new OnWheelScrollListener()
															{
																
																@Override
																public void onScrollingStarted(WheelView wheel)
																{
																	
																}
																
																@Override
																public void onScrollingFinished(WheelView wheel)
																{
																	// Stores the index into whichever time array is
																	// current.
																	mHH = wheel.getCurrentItem();
																}
															};
	/**
	 * Array adapter that draws each entry with mTextSize in pixels, as getDimension returns it,
	 * and a sans-serif face.
	 */
	private	class WheelAdapter extends ArrayWheelAdapter<String> {
		public WheelAdapter(Context context,
				String[] items) {
			super(context, items);
		}

		public WheelAdapter(Context context, String[] items, int current) {
			super(context, items);
		}
		@Override
		protected void configureTextView(TextView view) {
				super.configureTextView(view);
				view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
				view.setTypeface(Typeface.SANS_SERIF);
		}
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent)
		{
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Rebuilds all wheel data from the mode, mYYYY and mMM: the year list shows cyclical labels in
	 * ancient mode and numeric ones otherwise, and month and day lists are lunar in both lunar and
	 * ancient mode.
	 */
	private void reloadDate()
	{
			if(mYearType == GUDAI_CALENDRA){
				mGuYearArray = new String[END_YEAR-START_YEAR];
				for (int i = START_YEAR; i < END_YEAR; i++)
				{
					mGuYearArray[i - START_YEAR] = LunarCalendar.cyclicalByYear(i);
				}
				mYearAdapter = new WheelAdapter(mContext, mGuYearArray);
				mYear.setViewAdapter(mYearAdapter);
			}else{
				mYearArray = new String[END_YEAR-START_YEAR];
				for (int i = START_YEAR; i < END_YEAR; i++)
				{
					mYearArray[i - START_YEAR] = i + "\u5e74";
				}
				mYearAdapter = new WheelAdapter(mContext, mYearArray);
				mYear.setViewAdapter(mYearAdapter);
			}
			
			mMonthArray = Tools.getAllMonth(mYYYY, mYearType == LUNAR_CALENDRA || mYearType == GUDAI_CALENDRA);
			mMonthAdapter = new WheelAdapter(mContext, mMonthArray);
			mMonth.setViewAdapter(mMonthAdapter);
			// Keeps the month index inside the new list, e.g. an index of 12 with a 12-entry list
			// becomes 11.
			if (mMM >= mMonthArray.length)
				mMM = mMonthArray.length - 1;
			// The month is passed one-based, so index 0 asks for month 1.
			mDayArray = Tools.getAllDays(mYYYY, mMM + 1, mYearType == LUNAR_CALENDRA || mYearType == GUDAI_CALENDRA);
			mDayAdapter = new WheelAdapter(mContext, mDayArray);
			mDay.setViewAdapter(mDayAdapter);
			// Same clamp for days, e.g. index 30 with a 30-entry list becomes 29.
			if (mDD >= mDayArray.length)
				mDD = mDayArray.length - 1;
			// Wheels are moved to the stored indexes last, after their new adapters are in place.
			mYear.setCurrentItem(mYYYY - START_YEAR);
			mMonth.setCurrentItem(mMM);
			mDay.setCurrentItem(mDD);
	}
	
	// 显示对话框
	public void showSelectDialog()
	{
		// The dialog is created once and reused; later calls only show it again.
		if (fullScreenDialog == null)
		{
			fullScreenDialog = new FullScreenDialog(mContext);
			fullScreenDialog.setContentView(mDialogView);
			mDialog = fullScreenDialog;
		}
		// Needed because animateDismiss leaves the panel GONE.
		contentLl.setVisibility(View.VISIBLE);
		fullScreenDialog.show();
	}
	
	/**
	 * Receives the confirmed date in solar or lunar mode; setString is called on every confirm,
	 * including ancient mode and marked-time entries.
	 */
	public interface DateSelectClickListener
	{
		public void setSolarDate(String year, String month, String date, String shichen, String digua,String shichenxian);
		public void setLunarDate(String year, String month, String date, String shichen, String digua,String shichenxian);
		@Deprecated
		public void setString(String string);
	}
	
	/**
	 * Same solar and lunar calls as DateSelectClickListener, plus setGuLunarDate for ancient mode.
	 */
	public interface HePanClickListener
	{
		public void setSolarDate(String year, String month, String date, String shichen, String digua,String shichenxian);
		public void setLunarDate(String year, String month, String date, String shichen, String digua,String shichenxian);
		public void setGuLunarDate(String year, String month, String date, String shichen, String digua,String shichenxian);
	}
	
	/**
	 * Receives the mode, the year label without its suffix and the raw month and day labels when
	 * the chosen time entry carries the marker.
	 */
	public interface DingPanListener
	{
		public void setDingPanTime(int yearType, String year,String month,String day);
	}
}
