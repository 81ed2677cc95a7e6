/*
 * Shows the day's hourly energy as a twelve-tab pager with a list below it. setData parses the
 * JSON array into TimeEnergyObject entries and builds one TodayHourFragment per entry. It then
 * calls initView to bind the title, pager and tab indicator, and opens them on the entry flagged
 * as the current hour. objects, alList and lastPosition are shared by setData, the pager adapter
 * and the page-change listener, so both lists must be filled before initView attaches the adapter.
 * Changing tabs refreshes that tab's fragment and gives the bottom list the entry's max and min
 * values.
 */
package cn.galvalix.ziwei.main.home.page;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.HomeTitleView;
import cn.galvalix.ziwei.main.home.fragment.TodayHourFragment;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.ui.NoScrollViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HourYunshiView {
	/**
	 * Tab labels: titles[i] is paired with subTitles[i] in getPageTitle, and the array's length of
	 * 12 sets both the page count and the offscreen limit.
	 */
	public static final String[] titles = { "子", "丑", "寅", "卯", "辰", "巳", "午",
			"未", "申", "酉", "戌", "亥" };
	/**
	 * Two-hour ranges in tab order; the first one crosses midnight, so index 0 covers 23:00 to
	 * 00:59.
	 */
	public static final String[] subTitles = { "23:00-00:59", "01:00-02:59",
			"03:00-04:59", "05:00-06:59", "07:00-08:59", "09:00-10:59",
			"11:00-12:59", "13:00-14:59", "15:00-16:59", "17:00-18:59",
			"19:00-20:59", "21:00-22:59" };

	HomeTitleView titleView;
	private TabPageIndicator mIndicator;
	public NoScrollViewPager viewPager;
	private HourPageAdapter hourPageAdapter;
	/**
	 * Parsed entries in JSON order; index i feeds pager page i and alList fragment i.
	 */
	private List<TimeEnergyObject> objects = new ArrayList<TimeEnergyObject>();
	/**
	 * Index of the page the bottom list currently shows; onPageSelected compares against it.
	 */
	private int lastPosition = 0;
	private List<TodayHourFragment> alList = new ArrayList<TodayHourFragment>();
	private FragmentManager fManager;
	private HourNewBottomAdapter bottomAdapter;

	private View mView;
	private Activity mActivity;

	/**
	 * Only stores references; no view is looked up until setData runs initView, and the position
	 * argument is not stored.
	 */
	public HourYunshiView(FragmentManager fManager, Activity context, View v,
			int position) {
		this.fManager = fManager;
		mActivity = context;
		mView = v;

	}

	/**
	 * Must run after objects and alList are filled, because the adapter reads both lists whenever
	 * the pager asks it for a page.
	 */
	private void initView() {

		titleView = new HomeTitleView(mView, mActivity.getResources()
				.getString(R.string.today_hour_energy_title_text));

		viewPager = (NoScrollViewPager) mView.findViewById(R.id.hour_pager);

		hourPageAdapter = new HourPageAdapter(fManager);

		viewPager.setAdapter(hourPageAdapter);

		mIndicator = (TabPageIndicator) mView.findViewById(R.id.hour_title);

		mIndicator.setBackgroundColor(mView.getResources().getColor(
				R.color.white));
		mIndicator.setViewPager(viewPager);
		mIndicator.setVisibility(View.VISIBLE);

		// A limit equal to the tab count keeps every page attached, so switching tabs never
		// destroys a fragment or its data.
		viewPager.setOffscreenPageLimit(titles.length);

	}

	private class HourPageAdapter extends FragmentPagerAdapter {

		public HourPageAdapter(FragmentManager fm) {
			super(fm);

		}

		/**
		 * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
		 * position yet, so later data reaches fragments through onPageSelected. Positions run from
		 * 0 to 11, so objects and alList need at least twelve entries.
		 */
		@Override
		public Fragment getItem(int position) {

			alList.get(position).setData(objects.get(position).energyObject);
			return alList.get(position);
		}

		@Override
		public int getCount() {

			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return titles[position] + "\n" + subTitles[position];
		}

		@Override
		public long getItemId(int position) {

			return super.getItemId(position);
		}
	}

	/**
	 * Returns the first entry with nowHour set; e.g. flags on indices 5 and 7 give 5, and no flag
	 * gives 0.
	 */
	private int getSelectPosition() {
		int pos = 0;
		for (int i = 0; i < objects.size(); i++) {
			if (objects.get(i).nowHour) {
				pos = i;
				break;
			}
		}
		return pos;
	}

	/**
	 * A null or empty array is ignored. Everything else rebuilds the lists, pager, indicator and
	 * bottom list, so call this once per view.
	 */
	public void setData(JSONArray hourEnergyJsonArray) {
		if (hourEnergyJsonArray == null || hourEnergyJsonArray.length() <= 0) {
			return;
		}
		objects = new ArrayList<TimeEnergyObject>();
		int heEnerygyLength = hourEnergyJsonArray.length();
		for (int i = 0; i < heEnerygyLength; i++) {
			objects.add(new TimeEnergyObject(hourEnergyJsonArray
					.optJSONObject(i)));
		}

		alList = new ArrayList<TodayHourFragment>();
		// Each fragment gets its entry's data before the pager adds it.
		for (int i = 0; i < heEnerygyLength; i++) {
			TodayHourFragment hourEnergyView = new TodayHourFragment();
			hourEnergyView.setData(objects.get(i).energyObject);
			alList.add(hourEnergyView);
		}

		initView();

		viewPager.setCurrentItem(getSelectPosition());
		mIndicator.setCurrentItem(getSelectPosition());
		lastPosition = getSelectPosition();
		RecyclerView rvHour = (RecyclerView) mView.findViewById(R.id.rv_hour);
		bottomAdapter = new HourNewBottomAdapter(mActivity);
		FullyLinearLayoutManager fiheringLayoutManager = new FullyLinearLayoutManager(
				mActivity);
		rvHour.setNestedScrollingEnabled(false);
		rvHour.setLayoutManager(fiheringLayoutManager);
		rvHour.setAdapter(bottomAdapter);

		// getSelectPosition returns 0 when no entry is marked, and objects holds at least one.
		bottomAdapter.setMaxAndMin(objects.get(getSelectPosition()).energyObject
				.getMaxAndMin());
		bottomAdapter.notifyDataSetChanged();

		// Set on the indicator, which initView bound to the pager, so both tab taps and swipes are
		// reported here.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int pos) {
				// lastPosition holds the tab opened on, so only a different tab refreshes the
				// bottom list.
				if (lastPosition != pos) {
					lastPosition = pos;
					// Pushes the data again, because getItem is not called for fragments that have
					// already been added.
					alList.get(lastPosition).setData(
							objects.get(lastPosition).energyObject);
					bottomAdapter.setMaxAndMin(objects.get(lastPosition).energyObject
							.getMaxAndMin());
					bottomAdapter.notifyDataSetChanged();
				}

			}
		});

	}
}
