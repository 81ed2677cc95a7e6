/*
 * Turns a JSON array of year question categories into a tabbed screen: setData parses each entry
 * into a YearDailyQuestionObject, copies the category names into titles and then calls initView.
 * initView binds a NoViewPager whose pages are blank EmptyFragment instances, one per title, and a
 * TabPageIndicator for the tabs. The quizzes themselves live in one shared RecyclerView below the
 * pager, and selecting a tab swaps that list's data to the chosen category. setData must fill
 * titles, objects, lastPosition and liuYear before initView reads them.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.dialog.DiamondDialog;
import cn.galvalix.ziwei.main.home.HomeDailyAdapter;
import cn.galvalix.ziwei.main.home.fragment.month.EmptyFragment;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.ui.NoViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class YearDailyView {
    private View mView;
    private Activity mActivity;
    private String[] titles;
    private HomeDailyAdapter adapter;
    /**
     * Index of the category whose quizzes the list shows; setData resets it to 0 to match the
     * first tab.
     */
    private int lastPosition = 0;
    List<YearDailyQuestionObject> objects = new ArrayList<>();
    private NoViewPager viewPager;
    private HomeYearAdapter hourPageAdapter;
    private TabPageIndicator mIndicator;
    /**
     * Year handed to the list adapter as liuNian; setData overwrites this default with its liuNian
     * argument.
     */
    int liuYear=2018;
    private FragmentManager fManager;
    public YearDailyView(FragmentManager fManager,Activity mActivity, View mView) {
        this.mActivity = mActivity;
        this.mView = mView;
        this.fManager=fManager;
    }
    DiamondDialog dialog;

    /**
     * Needs titles and objects already filled by setData, because the pager adapter reads
     * titles.length and the list reads objects at lastPosition.
     */
    private void initView() {
        viewPager = (NoViewPager) mView.findViewById(R.id.must_know_pager);
        hourPageAdapter=new HomeYearAdapter(fManager);
        viewPager.setAdapter(hourPageAdapter);
        mIndicator = (TabPageIndicator) mView.findViewById(R.id.must_know_title);
        mIndicator.setBackgroundColor(
                mView.getResources().getColor(R.color.white)
        );
        mIndicator.setViewPager(viewPager);
        mIndicator.setVisibility(View.VISIBLE);
        // Keeps every tab page alive, for example all 5 pages when there are 5 categories, so none
        // is destroyed while swiping.
        viewPager.setOffscreenPageLimit(titles.length);
        RecyclerView rv_must_know = (RecyclerView) mView.findViewById(R.id.rv_must_know);
        adapter = new HomeDailyAdapter(mActivity);
        rv_must_know.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        rv_must_know.setAdapter(adapter);
        // setData only calls here with a nonempty list, so objects.get(0) exists for the first
        // bind.
        if (objects != null) {
            adapter.liuNian = liuYear;
            adapter.setDailyObjects(objects.get(lastPosition).getCategoryQuizs());
            adapter.notifyDataSetChanged();
        }
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the current tab skips the rebind. The year is set again before the
                // new category's quizzes are loaded.
                if (lastPosition != position) {
                    lastPosition = position;
                    adapter.liuNian = liuYear;
                    adapter.setDailyObjects(objects.get(lastPosition).getCategoryQuizs());
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Filled by the HomeYearAdapter constructor with one fragment per title, in title order;
     * getItem returns from it by position.
     */
    private ArrayList<EmptyFragment> alList = new ArrayList<EmptyFragment>();

    /**
     * Pages carry no content; each one only gives the indicator a tab titled with its category
     * name.
     */
    private class HomeYearAdapter extends FragmentPagerAdapter {


        public HomeYearAdapter(FragmentManager fm) {
            super(fm);
            for (int i = 0; i < titles.length; i++) {
                alList.add(EmptyFragment.createFragment(titles[i]));
            }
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
            // Delegates to the default, which uses the position as the id.
            return super.getItemId(position);
        }
    }
    /**
     * A null or empty array changes nothing. Otherwise it replaces all categories, resets to the
     * first tab, rebuilds the views and makes liuNian the year for the quiz list.
     */
    public void setData(JSONArray array,int liuNian) {
        if (array != null&&array.length()>0) {
            liuYear=liuNian;
            lastPosition = 0;
            int length = array.length();
            objects = new ArrayList<>();
            for (int i = 0; i < length; i++) {
               objects.add(new YearDailyQuestionObject(array.optJSONObject(i)));
            }
            titles = new String[objects.size()];
            for (int j = 0; j < objects.size(); j++) {
                titles[j] = objects.get(j).getCategoryName();
            }

            initView();
        }
    }
}
