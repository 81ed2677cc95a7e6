/*
 * Drives the yearly energy section of a screen from a JSON array of yearly entries. setData parses
 * the array into YearFateEnergys, builds a title for each entry and a shortened date-range
 * subtitle for the flagged entry, and picks the selected index. Only then does it call initView,
 * so year already holds the selected entry's value. initView binds three RecyclerViews found in
 * the passed view. Depending on diamond VIP status at that moment, it shows either a detail list
 * or a locked panel whose clicks open another screen. The selected entry's gong info then feeds
 * the gong and detail adapters, while the top adapter gets the whole list.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.HomeShowBuyContentView;
import cn.galvalix.ziwei.main.home.fragment.month.EmptyFragment;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AllYearEnergyView {
    private RecyclerView rv_gong;
    private YearGongAdapter adapter;

    private RecyclerView rv_des;

    private RecyclerView rv_month_top;

    public YearTopAdapter yearTopAdapter;
    private YearDesAdapter desAdapter;
    private Activity mActivity;
    private View mView;

    /**
     * One text per parsed entry, taken from its getLiuNianIndex. setData fills it, and
     * AllYearPageAdapter reads it, so that adapter cannot be built before setData has run with
     * data.
     */
    public String[] titles;
    private String[] subTitles;
    private FragmentManager fManager;

    private ArrayList<EmptyFragment> alList = new ArrayList<EmptyFragment>();
    /**
     * Index of the selected entry. It is kept across setData calls, so a later array with no "Y"
     * entry reuses it while it is still in range.
     */
    public int lastPosition = 0;

    /**
     * Passed as text to HomeShowBuyContentView in initView. setData overwrites it with the flagged
     * entry's index before calling initView, so 2018 only stays if no entry has ever been flagged.
     */
    public int year = 2018;

    private List<YearFateEnergys> fateEnergys = new ArrayList<YearFateEnergys>();

    public AllYearEnergyView(FragmentManager fManager,Activity mActivity,View mView) {
        this.fManager = fManager;
        this.mActivity = mActivity;
        this.mView = mView;
    }

    /**
     * Creates new adapters on each call, so data set on earlier adapters is dropped. It runs from
     * setData, which fills the new adapters afterwards.
     */
    private void initView() {
        rv_gong = (RecyclerView) mView.findViewById(R.id.rv_gong);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mActivity);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new YearGongAdapter(mActivity);
        rv_gong.setLayoutManager(layoutManager2);
        rv_gong.setAdapter(adapter);

        rv_month_top = (RecyclerView) mView.findViewById(R.id.rv_month_top);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(mActivity);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        yearTopAdapter = new YearTopAdapter(mActivity);
        rv_month_top.setVisibility(View.VISIBLE);
        rv_month_top.setLayoutManager(layoutManager3);
        rv_month_top.setAdapter(yearTopAdapter);


        rv_des = (RecyclerView) mView.findViewById(R.id.rv_des);
        LinearLayout ll_des_normal = (LinearLayout) mView.findViewById(R.id.ll_des_normal);
        RelativeLayout rl_des_normal = (RelativeLayout) mView.findViewById(R.id.rl_des_normal);
        View qianshi = mView.findViewById(R.id.no_vip_year_energy);
        HomeShowBuyContentView homeShowBuyContentView = new HomeShowBuyContentView(mActivity, qianshi, year + "");
        // VIP status is read once here. The detail adapter only exists when this branch runs,
        // which is why setData checks the same status before using it.
        if (UserInfo.getInstance().isDiamondVIP()) {
            rv_des.setVisibility(View.VISIBLE);
            rl_des_normal.setVisibility(View.GONE);
            FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mActivity);
            desAdapter = new YearDesAdapter(mActivity);
            rv_des.setLayoutManager(layoutManager);
            rv_des.setAdapter(desAdapter);
        } else {
            rv_des.setVisibility(View.GONE);
            rl_des_normal.setVisibility(View.VISIBLE);

            // One specific pkId goes to the DLTC screen with no extra argument; every other user
            // goes to HUIYUAN with 115.
            ll_des_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if("339344".equals(UserInfo.getInstance().getPkId())){
                        HomeTools.toDiffActivity(mActivity, "DLTC", null);
                    }else {
                        HomeTools.toDiffActivity(mActivity, "HUIYUAN", String.valueOf(115));
                    }
                }
            });

            // This listener is only set for non-VIP users. It checks VIP status again at tap time,
            // so a user who has since become VIP gets no navigation unless they have that pkId.
            adapter.setOnItemClickListener(new YearGongAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if("339344".equals(UserInfo.getInstance().getPkId())){
                        HomeTools.toDiffActivity(mActivity, "DLTC", null);
                    }else {
                        if (!UserInfo.getInstance().isDiamondVIP())
                            HomeTools.toDiffActivity(mActivity, "HUIYUAN", String.valueOf(115));
                    }
                }
            });
        }
    }

    /**
     * Null or empty input leaves the views and every field untouched. Otherwise both lists are
     * replaced rather than appended to.
     */
    public void setData(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            fateEnergys = new ArrayList<>();
            alList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                fateEnergys.add(new YearFateEnergys(jsonArray.optJSONObject(i)));
            }
            titles = new String[fateEnergys.size()];
            subTitles = new String[fateEnergys.size()];
            for (int i = 0; i < fateEnergys.size(); i++) {
                titles[i] = fateEnergys.get(i).getLiuNianIndex() + "";
                // If several entries are flagged "Y", the last one wins. If none is, lastPosition
                // keeps its old value, or falls back to 0 if that is past the end of the new list.
                if (fateEnergys.get(i).getShowFlag().equals("Y")) {
                    year = fateEnergys.get(i).getLiuNianIndex();
                    String dateRange = fateEnergys.get(i).getLiuNianDateRange();
                    // Drops the first two characters on each side of the first dash. For
                    // XXabcd-YYefgh, indexOf gives 6, the left part is abcd and the right part
                    // starts at 9, giving abcd-efgh. A range with no dash makes substring throw.
                    subTitles[i] = dateRange.substring(2, dateRange.indexOf("-")) + "-" + dateRange.substring(dateRange.indexOf("-") + 3, dateRange.length());
                    lastPosition = i;
                } else {
                    subTitles[i] = "";
                }
            }

            // Guards against a lastPosition left from a longer earlier list. With lastPosition 11
            // and a new unflagged list of 5 entries, it resets to 0.
            if (lastPosition >= fateEnergys.size()) {
                lastPosition = 0;
            }

            // Must come after the loop, so that year and lastPosition are final, and before the
            // calls below, which use the adapters it creates.
            initView();
            //初始化选中的tab.
            adapter.setGongWeibasicInfo(fateEnergys.get(lastPosition).getLiuNianFateEnergy().getGongWeibasicInfo());
            adapter.notifyDataSetChanged();
            if (UserInfo.getInstance().isDiamondVIP()) {
                desAdapter.setGongWeibasicInfo(fateEnergys.get(lastPosition).getLiuNianFateEnergy().getGongWeibasicInfo());
                desAdapter.notifyDataSetChanged();
            }

            // The top list gets every entry, while the gong lists only get the selected one.
            yearTopAdapter.setFateEnergys(fateEnergys);
            yearTopAdapter.notifyDataSetChanged();


            // Brings the selected entry into view in the horizontal top list.
            rv_month_top.scrollToPosition(lastPosition);
        }
    }

    /**
     * Pager adapter with one EmptyFragment per title. It can only be built after setData has
     * filled titles and subTitles.
     */
    private class AllYearPageAdapter extends FragmentPagerAdapter {

        public AllYearPageAdapter(FragmentManager fm) {
            super(fm);
            //在初始化的时候就生成对应的Fragment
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
            // Two-line tab label. For the flagged entry it is the index over the shortened range;
            // for any other entry it is the index followed by an empty second line.
            return titles[position] + "\n" + subTitles[position];
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }
    }
}
