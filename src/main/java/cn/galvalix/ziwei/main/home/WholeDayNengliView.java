/*
 * Turns a list of HomeWholeObject items into a tabbed pager with one WholeDayNengLiFragment per
 * item, each tab titled by its item's title. setData does all of the work: it copies the items,
 * fills the static titles array and builds the fragments. It then attaches a fresh adapter and the
 * tab indicator to views found inside the view given to the constructor. The adapter reads titles
 * and alList directly, so both are filled before it is attached. Each call bumps dataVersion,
 * which the adapter folds into its item ids so that a new data set gets new fragments instead of
 * reattaching the old ones.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;
import cn.galvalix.ziwei.ui.NoViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class WholeDayNengliView {
	private TabPageIndicator mIndicator;
	private WholePageAdapter hourPageAdapter;
	private List<HomeWholeObject> objects = new ArrayList<HomeWholeObject>();
	private Activity mActivity;
	private NoViewPager viewPager;
	private List<WholeDayNengLiFragment> alList = new ArrayList<WholeDayNengLiFragment>();
	private View mView;
	public static String[] titles;
	private FragmentManager fManager;
	private int dataVersion;
	
	public WholeDayNengliView(FragmentManager m, Activity activity, View mView) {
		this.mActivity = activity;
		this.mView = mView;
		fManager = m;
	}

	/**
	 * Expects a non-null list; an empty one yields zero titles and zero pages. titles is static,
	 * so every instance of this class shares the last array written here.
	 */
	public void setData(List<HomeWholeObject> o) {
		objects = new ArrayList<HomeWholeObject>();
		objects.addAll(o);
		titles = new String[objects.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = objects.get(i).getTitle();
		}
		alList.clear();
		// Each fragment gets its item as a Serializable under the "ARGUMENT" key; index i in
		// alList matches index i in titles and in objects.
		for (int i = 0; i < titles.length; i++) {
			WholeDayNengLiFragment mFragment=new WholeDayNengLiFragment();
			Bundle mBundle=new Bundle();
			mBundle.putSerializable("ARGUMENT", objects.get(i));
			WholeDayNengLiFragment fragment= new WholeDayNengLiFragment();
			fragment.setArguments(mBundle);
			alList.add(fragment);
		}

		viewPager = (NoViewPager) mView.findViewById(R.id.whole_day_pager);
		// Incremented before the adapter is built, so every getItemId call on this adapter sees
		// the new version.
		dataVersion++;
		hourPageAdapter = new WholePageAdapter(fManager);
		viewPager.setAdapter(hourPageAdapter);
		hourPageAdapter.notifyDataSetChanged();
		
		mIndicator = (TabPageIndicator) mView.findViewById(R.id.whole_day_title);
		mIndicator.setBackgroundColor(mView.getResources().getColor(
						R.color.white));
		mIndicator.setViewPager(viewPager);
		mIndicator.setCurrentItem(0);
		mIndicator.setVisibility(View.VISIBLE);

		// Uses the page count as the limit, so every page of the set stays alive off screen while
		// swiping between tabs.
		viewPager.setOffscreenPageLimit(titles.length);
		viewPager
		.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position,
					float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private class WholePageAdapter extends FragmentPagerAdapter {

		public WholePageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return alList.get(position);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public long getItemId(int position) {
			// Puts dataVersion in the upper 32 bits and the base id, which for
			// FragmentPagerAdapter is the position, in the lower bits: version 2 and position 3
			// give (2 << 32) + 3 = 8589934595. FragmentPagerAdapter builds its fragment tag from
			// this id, so after setData runs again the pages come from getItem rather than being
			// reattached from the previous data.
			return ((long) dataVersion << 32) + super.getItemId(position);
		}
	}

}
