/*
 * Presents a full-screen dialog with year, month and day wheels plus a solar/lunar radio choice,
 * and reports the picked date to listeners. The constructor inflates the layout, wires the
 * listeners and fills the fixed year list. It then calls reloadDate, which rebuilds the month and
 * day lists from the current year, month index and calendar type. Each wheel's scroll-finish
 * callback stores its index in the static selection fields, and year, month and calendar changes
 * all trigger reloadDate so the dependent lists and clamped indices stay consistent. Pressing OK
 * formats the selection, notifies each listener that is set and dismisses the dialog.
 */
package cn.galvalix.ziwei.dingpan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.FullScreenDialog;
import cn.galvalix.ziwei.util.Tools;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.WheelViewAdapter;

public class DingPanDateSelect {
	private static final int START_YEAR = 1925;
	private static final int END_YEAR = 2025;
	private static final int DEAFULT_YEAR = 2000;
	public static final int SOLAR_CALENDAR = 1;
	public static final int LUNAR_CALENDRA = 2;
	/**
	 * Static, so the calendar type is shared by every instance; the constructor resets it to solar
	 * each time.
	 */
	private static int mYearType = -1;
	private float mTextSize;

	/**
	 * Selection state held as statics: mYYYY is the actual year (e.g. 2000), while mMM and mDD are
	 * zero-based indices into mMonthArray and mDayArray, not calendar numbers.
	 */
	private static int mYYYY;
	private static int mMM;
	private static int mDD;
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
	private String[] mYearArray = null;
	private String[] mMonthArray = null;
	private String[] mDayArray = null;
	private Dialog mDialog = null;
	private FullScreenDialog fullScreenDialog;
	private DateSelectClickListener mDateSelectClickListener = null;
	private DingPanListener mDingPanListener = null;
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Builds "type_year_month_day_" from the array entries, e.g. "1_2000年_..." for solar
			// year 2000; the year entry sits at mYYYY - START_YEAR, so 2000 maps to index 75.
			try {
				StringBuilder dateString = new StringBuilder();
				dateString.append(mYearType);
				dateString.append("_");
				dateString.append(mYearArray[mYYYY - START_YEAR]);
				dateString.append("_");
				dateString.append(mMonthArray[mMM]);
				dateString.append("_");
				dateString.append(mDayArray[mDD]);
				dateString.append("_");

				if (mDateSelectClickListener != null) {
					mDateSelectClickListener.setString(dateString.toString());
				}
				// The second listener gets the year without its "年" suffix, e.g. "2000", plus the
				// raw month and day strings.
				if (mDingPanListener != null) {
					mDingPanListener.setDingPanTime(mYearType,
							mYearArray[mYYYY - START_YEAR].replace("年", ""),
							mMonthArray[mMM], mDayArray[mDD]);
				}
				mDialog.dismiss();
			} catch (Exception e) {
				// Any exception from the lookups, callbacks or dismiss is caught here and reported
				// by a toast, and the dialog stays open.
				e.printStackTrace();
				Toast.makeText(mContext, "日期选择错误，无法获取信息", Toast.LENGTH_LONG)
						.show();
			}

		}
	};

	private RadioGroup.OnCheckedChangeListener lis = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == R.id.userinfo_solar) {
				mYearType = SOLAR_CALENDAR;
			} else if (checkedId == R.id.userinfo_lunar) {
				mYearType = LUNAR_CALENDRA;
			}
			// Switching calendars changes the month and day lists, so they are rebuilt and the
			// indices clamped.
			reloadDate();
		}

	};

	private OnWheelScrollListener mDayScrollingListener = new OnWheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Only the day index is stored; nothing depends on the day, so no reload is needed.
			mDD = wheel.getCurrentItem();
		}

	};

	private OnWheelScrollListener mYearScroolListener = new OnWheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Wheel positions map to years by offset, e.g. item 75 becomes 2000.
			mYYYY = START_YEAR + wheel.getCurrentItem();

			reloadDate();
		}

	};

	private OnWheelScrollListener mMonthScroollListener = new OnWheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// A month change can change the number of days, so the day list is rebuilt.
			mMM = wheel.getCurrentItem();
			reloadDate();
		}

	};

	public interface DateSelectClickListener {

		void setLunarDate(String year, String month, String day, String hour,
				String shichen);

		void setSolarDate(String year, String month, String day, String hour,
				String shichen);

		@Deprecated
		void setString(String info);
	}

	public interface DingPanListener {
		void setDingPanTime(int calendar, String year, String month, String day);
	}

	public DingPanDateSelect(Context context) {
		this(context, R.layout.userinfo_date);
	}

	public DingPanDateSelect(Context context, int layoutId) {
		mContext = context;
		// Inflated with no parent; showSelectDialog later sets this view as the dialog content.
		mDialogView = LayoutInflater.from(mContext).inflate(layoutId, null);
		mYearType = SOLAR_CALENDAR;
		mTextSize = mContext.getResources().getDimension(R.dimen.user_date_size);
		// Order matters: initViews must find the wheels before initData attaches the year adapter,
		// and initData must set mYYYY before reloadDate reads it.
		initViews();
		initData();
		reloadDate();
	}

	public void setDateSelectClickListener(
			DateSelectClickListener dateSelectClickListener) {
		mDateSelectClickListener = dateSelectClickListener;
	}

	private void initViews() {
		mYear = (WheelView) mDialogView.findViewById(R.id.userinfo_year);
		mYear.addScrollingListener(mYearScroolListener);
		mMonth = (WheelView) mDialogView.findViewById(R.id.userinfo_month);
		mMonth.addScrollingListener(mMonthScroollListener);
		mDay = (WheelView) mDialogView.findViewById(R.id.userinfo_day);
		mDay.addScrollingListener(mDayScrollingListener);
		((RadioGroup) mDialogView.findViewById(R.id.userinfo_calendar))
				.setOnCheckedChangeListener(lis);
		mButtonSure = (Button) mDialogView.findViewById(R.id.userinfo_date_ok);
		mButtonSure.setOnClickListener(onClickListener);
	}

	private void initData() {
		int year = 0;

		// END_YEAR is exclusive, giving 100 entries labelled "1925年" through "2024年".
		mYearArray = new String[END_YEAR - START_YEAR];
		for (int index = START_YEAR; index < END_YEAR; index++) {
			year = index - START_YEAR;
			mYearArray[year] = index + "年";
		}

		mYYYY = DEAFULT_YEAR;
		mMM = 0;
		mDD = 0;
		mYearAdapter = new WheelAdapter(mContext, mYearArray, 0);
		mYear.setViewAdapter(mYearAdapter);
		// This position is temporary; the constructor's following reloadDate call moves the wheel
		// to mYYYY - START_YEAR.
		mYear.setCurrentItem(0);
	}

	public void setUnknowTime(DingPanListener l) {
		mDingPanListener = l;

	}

	private void reloadDate() {
		// Month names come from Tools for the current year and calendar; a fresh adapter replaces
		// the old one on every reload.
		mMonthArray = Tools.getAllMonth(mYYYY, mYearType == LUNAR_CALENDRA);
		mMonthAdapter = new WheelAdapter(mContext, mMonthArray);
		mMonth.setViewAdapter(mMonthAdapter);

		// Clamps the month index when the new list is shorter, e.g. an index of 12 with a 12-entry
		// list becomes 11.
		if (mMM >= mMonthArray.length) {
			mMM = mMonthArray.length - 1;
		}

		// mMM + 1 turns the zero-based index into a one-based month number for Tools.getAllDays.
		mDayArray = Tools.getAllDays(mYYYY, mMM + 1, mYearType == LUNAR_CALENDRA);
		mDayAdapter = new WheelAdapter(mContext, mDayArray);
		mDay.setViewAdapter(mDayAdapter);

		// Same clamp for days: if mDD is 30 and the new list has 29 entries, it becomes 28.
		if (mDD >= mDayArray.length) {
			mDD = mDayArray.length - 1;
		}

		// Wheels are repositioned last, after both lists and both clamps are settled.
		mYear.setCurrentItem(mYYYY - START_YEAR);
		mMonth.setCurrentItem(mMM);
		mDay.setCurrentItem(mDD);
	}

	public void showSelectDialog() {
		// The dialog is created once and reused, so later calls reshow the same view with its
		// previous selection.
		if (fullScreenDialog == null) {
			fullScreenDialog = new FullScreenDialog(mContext);
			fullScreenDialog.setContentView(mDialogView);
			mDialog = fullScreenDialog;
		}
		fullScreenDialog.show();
	}

	/**
	 * Array adapter that draws every wheel item in sans-serif at the size read from
	 * R.dimen.user_date_size.
	 */
	private class WheelAdapter extends ArrayWheelAdapter<String> {

		public WheelAdapter(Context context, String[] items) {
			super(context, items);
		}

		public WheelAdapter(Context context, String[] items, int current) {
			super(context, items);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			// getDimension returns pixels, hence COMPLEX_UNIT_PX.
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);

			return view;
		}

	}
}
