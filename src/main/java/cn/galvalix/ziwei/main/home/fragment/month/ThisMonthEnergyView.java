/*
 * Turns a JSON array of month data into a tabbed pager with one ThisMonthEnergyFragment per entry,
 * each tab titled from its entry. setData parses the array and fills the static titles array
 * before creating the page adapter, because the adapter's constructor builds the fragments from
 * titles. getItem then hands each fragment its data object just before returning it.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;
import cn.galvalix.ziwei.ui.NoViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ThisMonthEnergyView {

    private NoViewPager viewPager;
    private ThisMonthPageAdapter hourPageAdapter;
    private FragmentManager fManager;
    private Activity mActivity;
    private View mView;
    private TabPageIndicator mIndicator;   //这个指示器
    /**
     * Static, so it is shared by every instance of this class. The adapter reads its length for
     * the page count and its entries for tab titles.
     */
    public static String[] titles;
    private List<HomeWholeObject> objects = new ArrayList<>();
    private ArrayList<ThisMonthEnergyFragment> alList = new ArrayList<>();

    public ThisMonthEnergyView(FragmentManager fm, Activity mActivity, View mView) {
        this.mActivity = mActivity;
        this.mView = mView;
        this.fManager = fm;

    }

    private void initView() {
        viewPager = mView.findViewById(R.id.whole_day_pager);
        hourPageAdapter = new ThisMonthPageAdapter(fManager);
        viewPager.setAdapter(hourPageAdapter);
        mIndicator = mView.findViewById(R.id.whole_day_title);
        mIndicator.setBackgroundColor(mView.getResources().getColor(R.color.white));
        mIndicator.setViewPager(viewPager);
        mIndicator.setVisibility(View.VISIBLE);
        viewPager.setOffscreenPageLimit(titles.length);
    }

    public void setData(JSONArray wholeGroupDataJs) {
        // A null or empty array changes nothing, leaving any previous pages in place.
        if (wholeGroupDataJs != null && wholeGroupDataJs.length() > 0) {
            objects = new ArrayList<>();
            int len = wholeGroupDataJs.length();
            for (int i = 0; i < len; i++) {
                // optJSONObject returns null for an entry that is not a JSON object, and that null
                // is passed to HomeWholeObject.
                objects.add(new HomeWholeObject(wholeGroupDataJs.optJSONObject(i)));
            }
            // Filled before the adapter below is built, since its constructor and getCount read
            // this array.
            titles = new String[wholeGroupDataJs.length()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = objects.get(i).getTitle();
            }

            viewPager = mView.findViewById(R.id.whole_day_pager);
            hourPageAdapter = new ThisMonthPageAdapter(fManager);
            viewPager.setAdapter(hourPageAdapter);
            mIndicator = mView.findViewById(R.id.whole_day_title);
            mIndicator.setBackgroundColor(mView.getResources().getColor(R.color.white));
            mIndicator.setViewPager(viewPager);
            mIndicator.setVisibility(View.VISIBLE);
            // The offscreen limit equals the page count, so once loaded, every page stays created
            // while the user switches tabs.
            viewPager.setOffscreenPageLimit(titles.length);
        }
    }

    private class ThisMonthPageAdapter extends FragmentStatePagerAdapter {

        public ThisMonthPageAdapter(FragmentManager fm) {
            super(fm);
            // alList is cleared first, so after a second setData getItem indexes only the
            // fragments made for the current titles.
            alList.clear();
            for (int i = 0; i < titles.length; i++) {
                alList.add(ThisMonthEnergyFragment.createFragment(titles[i]));
            }

        }

        @Override
        public Fragment getItem(int position) {
            // setData is called before the fragment is returned, so object is already set when the
            // pager creates that fragment's view.
            alList.get(position).setData(objects.get(position));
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
    }
}
