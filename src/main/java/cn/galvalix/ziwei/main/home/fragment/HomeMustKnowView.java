/*
 * Builds a three-tab pager that sits above a horizontal list of question cards, and keeps the list
 * in step with the selected tab. setData parses one HomeMustKnowObject per tab from a JSON array.
 * It then rebuilds both adapters and shows the list that belongs to the current tab. Changing tabs
 * swaps the list. Tapping a card does one of three things: it routes a fixed user id elsewhere, it
 * opens a report screen for diamond VIP users, or it shows a DiamondDialog to everyone else.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.dialog.DiamondDialog;
import cn.galvalix.ziwei.main.home.fragment.month.EmptyFragment;
import cn.galvalix.ziwei.main.home.fragment.today.HomeMustKnowObject;
import cn.galvalix.ziwei.main.home.fragment.today.QuestionObject;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.report.QuestionAnswerDetailActivity;
import cn.galvalix.ziwei.ui.NoViewPager;
import cn.galvalix.ziwei.userinfo.UserInfo;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeMustKnowView {



    /**
     * Index of the selected tab, starting at 0. It decides which tab's list the card list shows
     * and which report type a card click opens. It is kept across setData calls.
     */
    private int lastPosition = 0;
    private NoViewPager viewPager;
    private String[] titles;
    private TabPageIndicator mIndicator;
    private MustKnowAdapter hourPageAdapter;
    /**
     * One entry per tab, in JSON array order. It is replaced, never appended to, on each non-empty
     * setData.
     */
    private List<HomeMustKnowObject> objects = new ArrayList<>();
    /**
     * Each MustKnowAdapter appends titles.length fragments here. getItem reads by position, so
     * only the first titles.length entries are ever returned.
     */
    private ArrayList<EmptyFragment> alList = new ArrayList<>();

    private Activity mActivity;
    private View mView;
    private FragmentManager fManager;


    /**
     * The constructor builds the views at once, so v must already contain the pager, indicator and
     * list ids.
     */
    public HomeMustKnowView(FragmentManager fM, Activity activity, View v) {
        mActivity = activity;
        mView = v;
        fManager = fM;
        initView();
    }

    HomeMustKnowAdapter adapter;

    private void initView() {
        // titles must be set before MustKnowAdapter is built, because its constructor, getCount
        // and getPageTitle all read it. The three strings give three tabs.
        titles = new String[]{mActivity.getResources().getString(R.string.qingganhunyin_text)
                , mActivity.getResources().getString(R.string.shiyecaifu_text)
                , mActivity.getResources().getString(R.string.zhichanggongzuo_text)};
        viewPager = (NoViewPager) mView.findViewById(R.id.must_know_pager);
        hourPageAdapter = new MustKnowAdapter(fManager);
        viewPager.setAdapter(hourPageAdapter);

        mIndicator = (TabPageIndicator) mView.findViewById(R.id.must_know_title);
        mIndicator.setBackgroundColor(mView.getResources().getColor(R.color.white));
        mIndicator.setViewPager(viewPager);
        mIndicator.setVisibility(View.VISIBLE);

        // A limit equal to the tab count (3) keeps every page alive, so switching tabs never
        // recreates a fragment.
        viewPager.setOffscreenPageLimit(titles.length);


        RecyclerView rv_must_know = (RecyclerView) mView.findViewById(R.id.rv_must_know);
        // A fresh list adapter holds no list until a tab is selected or setData fills it.
        adapter = new HomeMustKnowAdapter(mActivity);

        LinearLayoutManager mTestLinearLayoutManager = new LinearLayoutManager(mActivity);
        mTestLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_must_know.setLayoutManager(mTestLinearLayoutManager);
        rv_must_know.setAdapter(adapter);

        //页签滑动事件
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-selecting the current tab does nothing; a tab with no entry in objects shows
                // an empty list.
                if (lastPosition != position) {
                    lastPosition = position;
                    adapter.setList(lastPosition < objects.size() ? objects.get(lastPosition).getList() : null);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //子项点击事件
        adapter.setOnItemClickListener(new HomeMustKnowAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int postion) {
                // A user whose id equals this fixed value is sent through HomeTools.toDiffActivity
                // with "DLTC" instead of opening a card.
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(mActivity, "DLTC", null);
                } else if (UserInfo.getInstance().isDiamondVIP()) {
                    // postion indexes the list now in the adapter, which belongs to the tab at
                    // lastPosition.
                    QuestionObject questionObject = adapter.getList().get(postion);
                    Intent i = new Intent(mActivity, QuestionAnswerDetailActivity.class);
                    // Tab 0 sends the question code, while tabs 1 and 2 send the question id. All
                    // three use the same "YinYuanCode" key, so the detail screen tells them apart
                    // by QuestionType.
                    switch (lastPosition) {
                        case 0:
                            i.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_Mine_YinYuan);
                            i.putExtra("TITLE", "姻缘锦囊");
                            i.putExtra("YinYuanCode", questionObject.getQuestionCode());
                            break;
                        case 1:
                            i.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_ShiYe);
                            i.putExtra("TITLE", "事业财富报告");
                            i.putExtra("YinYuanCode", questionObject.getQuestionId());
                            break;
                        case 2:
                            i.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_GongZuo);
                            i.putExtra("TITLE", "职场报告");
                            i.putExtra("YinYuanCode", questionObject.getQuestionId());
                            break;
                    }
                    i.putExtra("", 1);
                    mActivity.startActivity(i);
                } else {
                    // The dialog is created and initialised on the first non-VIP click only, then
                    // reused for later clicks.
                    if (dialog == null) {
                        dialog = new DiamondDialog(mView.getContext());
                        dialog.init();
                    }
                    dialog.show();
                }
            }
        });


    }

    DiamondDialog dialog;

    /**
     * Null or empty input leaves the current data untouched. lastPosition survives the reload; a
     * new array with no entry at that index leaves the list empty.
     */
    public void setData(JSONArray array) {
        if (array != null && array.length() > 0) {
            int length = array.length();
            // Each element becomes one HomeMustKnowObject. optJSONObject yields null for an
            // element that is not an object.
            objects = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                objects.add(new HomeMustKnowObject(array.optJSONObject(i)));
            }
            // initView finds the views again and replaces both adapters, so the new card adapter
            // starts empty and the block below refills it.
            initView();
            // Example: lastPosition 1 with a three-element array shows the second object's list;
            // with a one-element array the list stays empty.
            if (lastPosition < objects.size()) {
                adapter.setList(objects.get(lastPosition).getList());
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Serves one EmptyFragment per title, labelled with that title. Its constructor reads titles,
     * so titles must already be set.
     */
    private class MustKnowAdapter extends FragmentPagerAdapter {

        public MustKnowAdapter(FragmentManager fm) {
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

        /**
         * The default id is the position, so each page is keyed by its index.
         */
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

    }

}
