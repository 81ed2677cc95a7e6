/*
 * Shows per-period energy as a tab pager whose tab count and labels come from the JSON data.
 * setData parses each entry into a LiufenObject, using getTianGan as the tab title and getTime as
 * the subtitle, and records the entry whose getIsNow is "Y". initView then builds the adapter,
 * pager and indicator, and both open on that entry. The adapter's constructor reads titles and
 * fills alList, so setData must reset and fill titles before initView runs.
 */
package cn.galvalix.ziwei.main.home.page;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.HomeTitleView;
import cn.galvalix.ziwei.main.home.fragment.today.LiufenObject;
import cn.galvalix.ziwei.ui.NoScrollViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LiuFenYunshiView {

	HomeTitleView titleView;
	public NoScrollViewPager viewPager;
	private LiufenAdapter hourPageAdapter;
	private TabPageIndicator mIndicator;
	private List<String> subTitles;
	private List<String> titles;
	List<LiufenObject> objects = new ArrayList<LiufenObject>();
	/**
	 * Index of the current entry. A later "Y" entry overwrites an earlier one, and with no "Y" the
	 * value from the last call is kept, which is 0 on first use.
	 */
	private int position = 0;
	private List<LiufenYunshiFragment> alList = new ArrayList<LiufenYunshiFragment>();

	private Activity mActivity;
	private View mView;
	private FragmentManager fManager;

	public LiuFenYunshiView(FragmentManager fManager, Activity activity, View liufenView, int mPosition) {
		mActivity = activity;
		mView = liufenView;
		this.fManager = fManager;

	}

	private void initView() {

		titleView = new HomeTitleView(mView, mActivity.getResources().getString(R.string.today_liufen_energy_title_text));

		viewPager = (NoScrollViewPager) mView.findViewById(R.id.liufen_pager);

		hourPageAdapter = new LiufenAdapter(fManager);

		viewPager.setAdapter(hourPageAdapter);

		mIndicator = (TabPageIndicator) mView.findViewById(R.id.liufen_title);

		mIndicator.setBackgroundColor(mView.getResources().getColor(R.color.white));
		mIndicator.setTextSize(14);
		mIndicator.setViewPager(viewPager);
		mIndicator.setVisibility(View.VISIBLE);

		// With the limit equal to the tab count, every page stays attached.
		viewPager.setOffscreenPageLimit(titles.size());

	}

	private class LiufenAdapter extends FragmentStatePagerAdapter {

		public LiufenAdapter(FragmentManager fm) {
			super(fm);
			// Appends one fragment per title to alList, which setData has just emptied, so alList
			// index i matches objects index i.
			for (int i = 0; i < titles.size(); i++) {
				LiufenYunshiFragment liufenFragment = LiufenYunshiFragment.createFragment(titles.get(i));
				alList.add(liufenFragment);
			}
		}

		@Override
		public Fragment getItem(int arg0) {
			// Gives the fragment its entry each time the pager asks for the page; the fragment
			// stores it and shows it once its views exist.
			alList.get(arg0).setData(objects.get(arg0));
			return alList.get(arg0);
		}

		@Override
		public int getCount() {

			return titles.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return titles.get(position) + "\n" + subTitles.get(position);
		}

		/**
		 * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
		 * all of the fragments are recreated.
		 */
		@Override
		public int getItemPosition(Object object)
		{
			return POSITION_NONE;
		}

	}

	public void setData(JSONArray liufenJsonArray) {
		if (liufenJsonArray == null || liufenJsonArray.length() <= 0) {
			return;
		}
		int size = liufenJsonArray.length();
		alList = new ArrayList<LiufenYunshiFragment>();
		objects = new ArrayList<LiufenObject>();
		titles = new ArrayList<String>();
		subTitles = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			objects.add(new LiufenObject(liufenJsonArray.optJSONObject(i)));

		}

		for (int i = 0; i < objects.size(); i++) {
			titles.add(objects.get(i).getTianGan());
			subTitles.add(objects.get(i).getTime());
			if (objects.get(i).getIsNow().equals("Y")) {
				position = i;
			}
		}
		initView();
		mIndicator.setCurrentItem(position);
		viewPager.setCurrentItem(position);
	}
}
