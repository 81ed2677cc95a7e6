/*
 * Builds the hourly energy section: a ViewPager of twelve TodayHourFragment pages, one for each
 * two-hour period in titles/subTitles, a tab indicator, and a RecyclerView below showing the
 * max/min data of the selected page. setData parses the JSON into objects, builds the pager
 * through initView, jumps to the page for the current clock hour and fills the bottom list. After
 * that, page changes reported to the indicator's listener refill the bottom list. objects, alList
 * and lastPosition are shared by the pager adapter and that listener. objects needs at least
 * twelve entries, because getItem indexes it by page position.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.HourBottomAdapter;
import cn.galvalix.ziwei.main.home.fragment.today.HourEnergyObject;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.ui.NoViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class HomeHourEnergyView {

    /**
     * Parallel twelve-entry arrays: titles[i] names the period whose clock range is subTitles[i].
     * Page indices and getSelectPosition results index into both.
     */
    public static final String[] titles = {"子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥"};
    public static final String[] subTitles = {"23:00-00:59","01:00-02:59","03:00-04:59",
            "05:00-06:59","07:00-08:59","09:00-10:59",
            "11:00-12:59","13:00-14:59","15:00-16:59",
            "17:00-18:59","19:00-20:59","21:00-22:59"};
    private FragmentManager fManager;
    private Activity mActivity;
    private View mView;
    private HomeHourEnergyView.HourPageAdapter hourPageAdapter;
    private List<HourEnergyObject> objects = new ArrayList<>();
    private HourBottomAdapter bottomAdapter;
    /**
     * Index of the page whose data the bottom adapter shows; setData sets it to the current hour's
     * page.
     */
    private int lastPosition = 0;
    /**
     * Each HourPageAdapter construction appends one fragment per title to this list without
     * clearing it. getItem reads indices 0 to 11.
     */
    private ArrayList<TodayHourFragment> alList = new ArrayList<>();

    public HomeHourEnergyView(FragmentManager f, Activity activity, View view){
        fManager = f;
        mActivity = activity;
        mView = view;
    }
    private NoViewPager viewPager;
    private TabPageIndicator mIndicator;

    /**
     * Runs from setData, so each setData call builds a new page adapter and rebinds the indicator.
     */
    private void initView(){
        viewPager = mView.findViewById(R.id.hour_pager);
        hourPageAdapter = new HomeHourEnergyView.HourPageAdapter(fManager);
        viewPager.setAdapter(hourPageAdapter);


        mIndicator = mView.findViewById(R.id.hour_title);

        mIndicator.setBackgroundColor(mView.getResources().getColor(R.color.white));
        mIndicator.setViewPager(viewPager);
        mIndicator.setVisibility(View.VISIBLE);

        // An offscreen limit equal to the page count keeps all twelve pages alive, so swiping
        // never destroys and recreates a page's fragment.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    private class HourPageAdapter extends FragmentPagerAdapter{

        public HourPageAdapter(FragmentManager fm) {
            super(fm);

            for (int mInt = 0; mInt < titles.length; mInt++) {
                alList.add(TodayHourFragment.createFragment(titles[mInt]));
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Pushes the page's HourEnergyObject into the cached fragment before handing it out.
            // This is why setData must fill objects before initView attaches the adapter.
            alList.get(position).setData(objects.get(position));
            return alList.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Two-line tab label; position 1 gives "丑" above "01:00-02:59".
            return titles[position] + "\n" + subTitles[position];
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }
    }

    public void setData(JSONArray jsonArray){

        // A fresh list is assigned, so data from an earlier call is dropped instead of appended
        // to.
        objects = new ArrayList<>();
        int length = jsonArray.length();
        for (int i = 0 ;i < length; i++){
            objects.add(new HourEnergyObject(jsonArray.optJSONObject(i)));
        }
        // Called after parsing because attaching the adapter can make the pager request pages at
        // once, and getItem reads objects.
        initView();

        lastPosition = getSelectPosition();
        // Pager and indicator are moved to the same index, so the highlighted tab and the page
        // shown match lastPosition.
        viewPager.setCurrentItem(lastPosition);
        mIndicator.setCurrentItem(lastPosition);
        RecyclerView recyclerView = mView.findViewById(R.id.rv_hour);
        bottomAdapter = new HourBottomAdapter(mActivity);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        recyclerView.setAdapter(bottomAdapter);
        // Uses lastPosition, set to the selected page above; an empty array throws here.
        bottomAdapter.setMaxAndMin(objects.get(lastPosition).getMaxAndMin());
        bottomAdapter.notifyDataSetChanged();

        // Registered on the indicator, which was bound to the pager in initView. Only selection
        // events are used.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips the refresh when the selected page is already the one shown, for example
                // the page selected during setData.
                if (lastPosition != position) {
                    lastPosition = position;
                    bottomAdapter.setMaxAndMin(objects.get(lastPosition).getMaxAndMin());
                    bottomAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // Maps the current hour to the index of its two-hour period in titles
    private int getSelectPosition(){

        Date now = new Date();
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(now);
        int hour = nowCal.get(Calendar.HOUR_OF_DAY);
        // The 23:00-00:59 period spans midnight, so hours 23 and 0 both map to index 0.
        if (hour < 1 || hour >= 23){
            return 0;
        }
        // Even hours are the second hour of a period and odd hours the first, so the two cases
        // land on the same index. For example, hours 3 and 4 both give 2, matching 03:00-04:59.
        if (hour % 2 == 0){
            return hour / 2;
        }else{
            return hour / 2 + 1;
        }

    }
}
