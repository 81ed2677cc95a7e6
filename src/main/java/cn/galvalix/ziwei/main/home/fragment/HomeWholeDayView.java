/*
 * Builds a pager with one HomeWholeDayFragment tab per element of a JSON array, titled by each
 * element's title. setData parses the objects and fills the static titles. It then creates a new
 * WholePageAdapter, whose constructor rebuilds the fragment list, and binds the pager and tab
 * indicator to it. Each fragment receives its HomeWholeObject in getItem before it is returned, so
 * the data is present when its view is built.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;
import cn.galvalix.ziwei.ui.NoViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeWholeDayView {


    private NoViewPager viewPager;
    /**
     * Static, so one array is shared by every instance. It is set by setData and read by the
     * adapter and the pager limit.
     */
    public static String[] titles;
    private TabPageIndicator mIndicator;
    private WholePageAdapter hourPageAdapter;
    private List<HomeWholeObject> objects = new ArrayList<>();
    /**
     * Refilled by each new adapter, so indices 0 to n-1 return the fragments of the latest
     * setData.
     */
    private ArrayList<HomeWholeDayFragment> alList = new ArrayList<>();


    private Activity mActivity;
    private View mView;
    private FragmentManager fManager;


    /**
     * The constructor builds nothing; the pager appears only after the first non-empty setData.
     */
    public HomeWholeDayView(FragmentManager fragmentManager, Activity activity, View viewContainer) {
        mActivity = activity;
        mView = viewContainer;
        fManager = fragmentManager;
    }

    /**
     * Reads titles, so it needs a prior setData.
     */
    private void initView() {
        viewPager = (NoViewPager) mView.findViewById(R.id.whole_day_pager);
        hourPageAdapter = new WholePageAdapter(fManager);
        viewPager.setAdapter(hourPageAdapter);
        mIndicator = (TabPageIndicator) mView.findViewById(R.id.whole_day_title);
        mIndicator.setBackgroundColor(mView.getResources().getColor(R.color.white));
        mIndicator.setViewPager(viewPager);
        mIndicator.setVisibility(View.VISIBLE);
        viewPager.setOffscreenPageLimit(titles.length);

    }

    public void setData(JSONArray array) {
        if (array != null && array.length() > 0) {
            objects = new ArrayList<>();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                objects.add(new HomeWholeObject(array.optJSONObject(i)));
            }
            // One title per object. It must be filled before WholePageAdapter is built, because
            // that constructor loops over titles.
            titles = new String[array.length()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = objects.get(i).getTitle();
            }

            viewPager = (NoViewPager) mView.findViewById(R.id.whole_day_pager);
            // Each setData makes a new adapter, whose constructor clears alList and creates one
            // fragment per title.
            hourPageAdapter = new WholePageAdapter(fManager);
            viewPager.setAdapter(hourPageAdapter);
            mIndicator = (TabPageIndicator) mView.findViewById(R.id.whole_day_title);
            mIndicator.setBackgroundColor(mView.getResources().getColor(R.color.white));
            mIndicator.setViewPager(viewPager);
            mIndicator.setVisibility(View.VISIBLE);
            // A limit equal to the tab count keeps every page alive. Example: 4 tabs give a limit
            // of 4.
            viewPager.setOffscreenPageLimit(titles.length);

        }
    }


    private class WholePageAdapter extends FragmentPagerAdapter {

        public WholePageAdapter(FragmentManager fm) {
            super(fm);
            alList.clear();
            for (int i = 0; i < titles.length; i++) {
                alList.add(HomeWholeDayFragment.createFragment(titles[i]));
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Hands the matching object to the fragment before returning it, because the fragment
            // reads its data only in initView.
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

        /**
         * The default id is the position, so FragmentPagerAdapter calls getItem only when no
         * fragment is already attached under that index.
         */
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

    }
}
