/*
 * Builds the yearly energy section from a JSON array of categories. setData parses each element
 * into a ThisYearObject and copies the category names into the static titles array. It then builds
 * a fragment pager with a tab indicator, plus a description list that shows the first category.
 * Visibility depends on whether the user is a diamond VIP. The page adapter's constructor reads
 * titles, so titles must be filled before the adapter is created. Selecting a tab updates the
 * header icon and name and, for VIPs, swaps the description data.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.home.HomeShowBuyContentView;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.ui.AutoAdapterRecyclerView;
import cn.galvalix.ziwei.ui.NoViewPager;
import cn.galvalix.ziwei.userinfo.UserInfo;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 *
 * 流年能量
 */
public class ThisYearEnergyView {
    private FragmentManager fManager;
    /**
     * Static, so it is shared by every instance. It is read by the page adapter for its page count
     * and tab labels.
     */
    public static String[] titles;
    public HomeShowBuyContentView buyContentView;
    public HomeShowBuyContentView buyContentViewChat;

    private Activity mActivity;
    private View mView;
    private TabPageIndicator mIndicator;
    private ThisYearPageAdapter hourPageAdapter;
    private ThisYearDesAdapter desAdapter;

    private NoViewPager viewPager; // 全部View

    /**
     * Kept index-aligned with titles and with the pager's fragments.
     */
    private List<ThisYearObject> objects = new ArrayList<ThisYearObject>();
    private LinearLayout ll_year_normal;

    private ImageView iv_logo;
    private TextView tv_title;
    private LinearLayout nengliangDesc;

    public ThisYearEnergyView(FragmentManager fManager, Activity activity, View view) {
        this.mActivity = activity;
        this.mView = view;
        this.fManager = fManager;
    }

    private void initView() {
        viewPager = (NoViewPager) mView.findViewById(R.id.whole_year_pager);
        hourPageAdapter = new ThisYearPageAdapter(fManager);
        viewPager.setAdapter(hourPageAdapter);

        mIndicator = (TabPageIndicator) mView.findViewById(R.id.whole_year_title);
        mIndicator.setBackgroundColor(mView.getResources().getColor(R.color.white));
        mIndicator.setViewPager(viewPager);
        mIndicator.setVisibility(View.VISIBLE);
        viewPager.setOffscreenPageLimit(titles.length);
    }

    public void setData(JSONArray jsonArray) {
        // A null or empty array leaves every view and field as it was.
        if (jsonArray != null && jsonArray.length() > 0) {
            objects = new ArrayList<ThisYearObject>();

            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                objects.add(new ThisYearObject(jsonArray.optJSONObject(i)));
            }
            // One title per parsed object, in array order.
            titles = new String[jsonArray.length()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = objects.get(i).getQuestionCategoryName();
            }

            buyContentView = new HomeShowBuyContentView(mActivity,
                    mView.findViewById(R.id.no_vip_month_energy), "");
            buyContentViewChat = new HomeShowBuyContentView(mActivity,
                    mView.findViewById(R.id.no_vip_month_energy_chat), "");


            ll_year_normal = (LinearLayout) mView.findViewById(R.id.ll_year_normal);
            nengliangDesc = (LinearLayout) mView.findViewById(R.id.nengliangDesc);

            // The adapter must be built after titles is filled. Its constructor creates one
            // fragment per title.
            viewPager = (NoViewPager) mView.findViewById(R.id.whole_year_pager);
            hourPageAdapter = new ThisYearPageAdapter(fManager);
            viewPager.setAdapter(hourPageAdapter);

            mIndicator = (TabPageIndicator) mView.findViewById(R.id.whole_year_title);
            mIndicator.setBackgroundColor(mView.getResources().getColor(R.color.white));
            mIndicator.setViewPager(viewPager);
            mIndicator.setVisibility(View.VISIBLE);
            // Setting the limit to the page count keeps every category page alive instead of
            // destroying off-screen ones. For example, 4 titles gives a limit of 4.
            viewPager.setOffscreenPageLimit(titles.length);

            AutoAdapterRecyclerView rv_year_energy_des = (AutoAdapterRecyclerView) mView.findViewById(R.id.rv_year_energy_des);
            RelativeLayout rl_des_normal = (RelativeLayout) mView.findViewById(R.id.rl_des_normal);
            iv_logo = (ImageView) mView.findViewById(R.id.iv_logo);
            tv_title = (TextView) mView.findViewById(R.id.tv_title);
            // The header starts on category 0. lastPosition is reset to match so that selecting
            // page 0 later does not reload it.
            AppData.displayDownloadImageNoOptions(objects.get(0).getIconUrl(), iv_logo);

            tv_title.setText(objects.get(0).getQuestionCategoryName());
            lastPosition = 0;

            FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(mActivity);
            desAdapter = new ThisYearDesAdapter(mActivity);

            LinearLayoutManager layoutmanager = new LinearLayoutManager(
                    mActivity) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);


            // Nested scrolling is switched off only on API 21 and later, where the View method
            // exists. The list then scrolls with its parent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rv_year_energy_des.setNestedScrollingEnabled(false);
            }
            rv_year_energy_des.setHasFixedSize(true);
            rv_year_energy_des.setLayoutManager(mLayoutManager);
            rv_year_energy_des.setAdapter(desAdapter);

            // The description starts with category 0. notifyDataSetChanged is needed because the
            // setter does not refresh the list.
            desAdapter.setQuestionAnswer(objects.get(0).getQuestionAnswer());


            desAdapter.notifyDataSetChanged();

            // VIPs see the pager, the energy description and the list. Everyone else sees only
            // rl_des_normal, and ll_year_normal is hidden in both branches.
            if (UserInfo.getInstance().isDiamondVIP()) {
                rv_year_energy_des.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);

                ll_year_normal.setVisibility(View.GONE);
                nengliangDesc.setVisibility(View.VISIBLE);
                rl_des_normal.setVisibility(View.GONE);

            } else {


                ll_year_normal.setVisibility(View.GONE);
                nengliangDesc.setVisibility(View.GONE);
                rv_year_energy_des.setVisibility(View.GONE);

                rl_des_normal.setVisibility(View.VISIBLE);

                viewPager.setVisibility(View.GONE);
            }


            // The current user's pkId is compared as a string with one fixed value. A match opens
            // "DLTC" with no argument; any other user opens "HUIYUAN" with the argument "115".
            rl_des_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        HomeTools.toDiffActivity(mActivity, "DLTC", null);
                    } else {
                        HomeTools.toDiffActivity(mActivity, "HUIYUAN", String.valueOf(115));
                    }
                }
            });
            ll_year_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        HomeTools.toDiffActivity(mActivity, "DLTC", null);
                    } else {
                        HomeTools.toDiffActivity(mActivity, "HUIYUAN", String.valueOf(115));
                    }
                }
            });

            if (mIndicator != null) {
                mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {


                        // For the matching pkId, selecting a tab only opens "DLTC", and the header
                        // and description are not updated.
                        if ("339344".equals(UserInfo.getInstance().getPkId())) {
                            HomeTools.toDiffActivity(mActivity, "DLTC", null);
                        } else {
                            // Reselecting the current page does nothing. The description is
                            // swapped only for VIPs, so non-VIPs get only the new header icon and
                            // name.
                            if (lastPosition != position) {
                                lastPosition = position;
                                tv_title.setText(objects.get(lastPosition).getQuestionCategoryName());
                                AppData.displayDownloadImageNoOptions(objects.get(lastPosition).getIconUrl(), iv_logo);

                                if (UserInfo.getInstance().isDiamondVIP()) {
                                    desAdapter.setQuestionAnswer(objects.get(lastPosition).getQuestionAnswer());
                                    desAdapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1,
                                               int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });
            }

        }
    }

    /**
     * One FragmentStatePagerAdapter page per title, backed by the outer alList. The constructor
     * runs only from setData, after titles has been filled.
     */
    private class ThisYearPageAdapter extends FragmentStatePagerAdapter {
        public ThisYearPageAdapter(FragmentManager fm) {
            super(fm);
            // Rebuilds alList from the current titles, so a second setData drops the older
            // fragments.
            alList.clear();
            for (int i = 0; i < titles.length; i++) {
                alList.add(ThisYearPageFragment.createFragment(titles[i]));
            }
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment's data is set each time the pager asks for a page. Position i in
            // alList, objects and titles refers to the same category.
            alList.get(position).setData(objects.get(position));
            return alList.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows the static titles, so it changes whenever any instance calls
            // setData.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    private int lastPosition = 0;
    private ArrayList<ThisYearPageFragment> alList = new ArrayList<ThisYearPageFragment>();

}
