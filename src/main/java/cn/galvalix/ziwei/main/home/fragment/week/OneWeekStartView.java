/*
 * Shows a seven-tab week pager and, below it, a horizontal list of the selected day's lucky items,
 * with an empty-state layout when that day has none. setData is the entry point: it parses each
 * JSON entry into a WeekStartObject, renames the tabs from the entries' titles and picks the entry
 * marked as today. Only then does it call initView to build the views. The pager pages are
 * EmptyFragment instances; the per-day content comes from startObjects, indexed by the selected
 * tab through lastPosition.
 */
package cn.galvalix.ziwei.main.home.fragment.week;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.DailyLuckModel;
import cn.galvalix.ziwei.main.home.HomeLuckyAdapter;
import cn.galvalix.ziwei.main.home.fragment.month.EmptyFragment;
import cn.galvalix.ziwei.ui.NoViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OneWeekStartView {


    /**
     * Static, so it is shared by every instance. setData overwrites its entries with titles from
     * the data, and the default weekday names remain only in slots the data does not reach.
     */
    public static final String[] titles = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private Activity mActivity;

    private View mView;

    private OneWeekStartAdapter adapter;

    /**
     * Filled by the OneWeekStartAdapter constructor, one fragment per title, and read back by
     * getItem at the same index.
     */
    private List<EmptyFragment> alList = new ArrayList<>();

    private List<WeekStartObject> startObjects = new ArrayList<>();

    /**
     * 星期
     */
    private int position = 0;

    /**
     * Index of the day whose lucky list rv_start currently shows; onPageSelected compares against
     * it so that reselecting the same day does not reload.
     */
    private int lastPosition = 0;

    private FragmentManager fManager;

    private RecyclerView rv_start;

    private LinearLayout ll_no_data;

    private HomeLuckyAdapter weekLuckAdapter;

    public OneWeekStartView(FragmentManager fManager, Activity activity, View view) {
        this.mActivity = activity;
        this.mView = view;
        this.fManager = fManager;
    }


    /**
     * 初始化布局
     */
    private void initView() {
        NoViewPager pager = mView.findViewById(R.id.one_week_pager);
        adapter = new OneWeekStartAdapter(fManager);
        pager.setAdapter(adapter);

        ll_no_data = mView.findViewById(R.id.ll_no_data);

        TabPageIndicator tabPageIndicator = mView.findViewById(R.id.one_week_title);
        tabPageIndicator.setBackgroundColor(mView.getResources().getColor(R.color.white));
        tabPageIndicator.setViewPager(pager);
        tabPageIndicator.setVisibility(View.VISIBLE);
        // A limit equal to the page count keeps all seven tab fragments alive instead of
        // recreating them when the user swipes.
        pager.setOffscreenPageLimit(titles.length);
        pager.setCurrentItem(position);

        tabPageIndicator.setCurrentItem(position);


        // 家的幸运小改变
        rv_start = mView.findViewById(R.id.rv_start);

        weekLuckAdapter = new HomeLuckyAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_start.setItemAnimator(new DefaultItemAnimator());
        rv_start.setLayoutManager(layoutManager);
        rv_start.setAdapter(weekLuckAdapter);

        // Shows the initial day's lucky list. setData set lastPosition to the entry whose isToday
        // is "Y", or it stays 0.
        if (startObjects != null && lastPosition < startObjects.size()) {
            setNoData(startObjects.get(lastPosition).getLuckyObjects());
        }

        // The listener is registered on the indicator, which setViewPager above has bound to the
        // pager.
        tabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page with no matching entry in startObjects shows the empty view.
                if (lastPosition != position) {
                    lastPosition = position;
                    setNoData(lastPosition < startObjects.size()
                            ? startObjects.get(lastPosition).getLuckyObjects() : null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Chooses between the list and the empty state. A non-null, non-empty list replaces the
     * adapter's data and shows rv_start; null or empty hides rv_start and shows ll_no_data.
     */
    private void setNoData(List<DailyLuckModel> luckModels) {
        if (luckModels != null && luckModels.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            rv_start.setVisibility(View.VISIBLE);
            weekLuckAdapter.setDailyLuckModels(luckModels);
            weekLuckAdapter.notifyDataSetChanged();
        } else {
            rv_start.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    private class OneWeekStartAdapter extends FragmentPagerAdapter {
        public OneWeekStartAdapter(FragmentManager fm) {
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
            // Keeps the default FragmentPagerAdapter id, which is the position.
            return super.getItemId(position);
        }
    }


    /**
     * 解析数据
     */
    public void setData(JSONArray week) {
        // Null input changes nothing and initView is not called, so the views stay unbuilt.
        if (week != null) {
            startObjects = new ArrayList<>();
            for (int i = 0; i < week.length(); i++) {
                WeekStartObject weekStartObject = new WeekStartObject(week.optJSONObject(i));
                startObjects.add(weekStartObject);
            }

            // Expects no more entries than titles has slots (seven). Each entry's title replaces
            // the tab label at the same index.
            for (int i = 0; i < startObjects.size(); i++) {
                titles[i] = startObjects.get(i).getTitle();
                // optString gives "" for a missing isToday, so equals never sees null. If several
                // entries say "Y", the last one wins. For example, "Y" at index 3 sets position
                // and lastPosition to 3, so the pager opens on tab 3 and rv_start shows entry 3's
                // list.
                if (startObjects.get(i).getIsToday().equals("Y")) {
                    position = i;
                    lastPosition = i;
                }
            }
            // initView runs only here, after startObjects, titles and position are ready, because
            // it reads all three.
            initView();
        }
    }
}
