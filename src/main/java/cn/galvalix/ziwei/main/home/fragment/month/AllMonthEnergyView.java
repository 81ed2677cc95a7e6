/*
 * Renders the monthly section: a horizontal month strip, a horizontal palace list, and either a
 * palace detail list for diamond VIP users or a tappable teaser for everyone else. The constructor
 * only keeps the fragment manager, activity and root view. setData parses the JSON months, picks
 * the selected month, and then calls initView to find the three RecyclerViews and create fresh
 * adapters. The selected month's palace data then feeds the palace adapter, and for diamond VIP
 * users the detail adapter too, while the whole month list goes to the strip.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AllMonthEnergyView {

    private View mView;
    private FragmentManager fManager;
    private Activity mActivity;

    private RecyclerView rv_month_top;
    /**
     * Null until the first setData call with a non-empty array, because initView is the only place
     * it is assigned.
     */
    public MonthTopAdapter monthTopAdapter;
    private List<AllMonthObject> allMonthObjects = new ArrayList<>();
    /**
     * Index of the month shown in the palace lists and scrolled to in the strip; it stays 0 until
     * a response selects another month.
     */
    public int position = 0;
    private RecyclerView rv_des;
    private MonthDesAdapter desAdapter;
    private RecyclerView rv_gong;
    private MonthGongAdapter adapter;

    public AllMonthEnergyView(FragmentManager fManager, Activity mActivity, View mView) {
        this.fManager = fManager;
        this.mActivity = mActivity;
        this.mView = mView;
    }


    /**
     * Runs on every non-empty setData, so layout managers, adapters and click listeners are
     * replaced each time. VIP status is read here, so the choice between the detail list and the
     * teaser follows the status at the latest setData.
     */
    private void initView() {


        rv_gong = (RecyclerView) mView.findViewById(R.id.rv_gong);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new MonthGongAdapter(mActivity);
        rv_gong.setLayoutManager(linearLayoutManager);
        rv_gong.setAdapter(adapter);

        rv_month_top = (RecyclerView) mView.findViewById(R.id.rv_month_top);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        monthTopAdapter = new MonthTopAdapter(mActivity);
        rv_month_top.setVisibility(View.VISIBLE);
        rv_month_top.setLayoutManager(linearLayoutManager1);
        rv_month_top.setAdapter(monthTopAdapter);

        rv_des = (RecyclerView) mView.findViewById(R.id.rv_des);

        LinearLayout ll_des_normal = (LinearLayout) mView.findViewById(R.id.ll_des_normal);
        RelativeLayout rl_des_normal = (RelativeLayout) mView.findViewById(R.id.rl_des_normal);

        if (UserInfo.getInstance().isDiamondVIP()) {
            rv_des.setVisibility(View.VISIBLE);
            rl_des_normal.setVisibility(View.GONE);
            FullyLinearLayoutManager linearLayoutManager2 = new FullyLinearLayoutManager(mActivity);
            desAdapter = new MonthDesAdapter(mActivity);
            rv_des.setLayoutManager(linearLayoutManager2);
            rv_des.setAdapter(desAdapter);
        } else {
            rv_des.setVisibility(View.GONE);
            rl_des_normal.setVisibility(View.VISIBLE);
            // For non-VIP users, a tap on the teaser goes to DLTC when the pkId matches the fixed
            // value, and otherwise to HUIYUAN with request code 115.
            rl_des_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        HomeTools.toDiffActivity(mActivity, "DLTC", null);
                    } else {
                        HomeTools.toDiffActivity(mActivity, "HUIYUAN", String.valueOf(115));
                    }
                }
            });
            // The palace list gets this listener only for non-VIP users. VIP status is checked
            // again at tap time, so a user who became diamond VIP since setData gets no
            // navigation.
            adapter.setOnItemClickListener(new MonthGongAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        HomeTools.toDiffActivity(mActivity, "DLTC", null);
                    } else {
                        if (!UserInfo.getInstance().isDiamondVIP()) {
                            HomeTools.toDiffActivity(mActivity, "HUIYUAN", String.valueOf(115));
                        }
                    }


                }
            });


        }
    }


    public void setData(JSONArray allMonthAray) {
        // A null or empty array leaves the lists, the adapters and position untouched.
        if (null != allMonthAray && allMonthAray.length() > 0) {
            allMonthObjects = new ArrayList<>();
            // Parses the entries in order; for example, three months flagged N, Y, N give position
            // 1 below.
            for (int i = 0; i < allMonthAray.length(); i++) {
                allMonthObjects.add(new AllMonthObject(allMonthAray.optJSONObject(i)));
            }
            // The last month flagged "Y" wins. With no "Y" flag, position keeps its earlier value,
            // or falls back to 0 if that is past the end of the new list.
            for (int i = 0; i < allMonthObjects.size(); i++) {
                if (allMonthObjects.get(i).getShowFlag().equals("Y")) {
                    position = i;
                }
            }
            if (position >= allMonthObjects.size()) {
                position = 0;
            }
            // initView must run before the adapter calls below, since it creates those adapters.
            initView();
            adapter.setLiuYueGongWeiYunShi(allMonthObjects.get(position).getMonthFateEnergy().getLiuYueYunShi().getLiuYueGongWeiYunShi());
            adapter.notifyDataSetChanged();
            if (UserInfo.getInstance().isDiamondVIP()) {
                desAdapter.setLiuYueGongWeiYunShi(allMonthObjects.get(position).getMonthFateEnergy().getLiuYueYunShi().getLiuYueGongWeiYunShi());
                desAdapter.notifyDataSetChanged();
            }

            monthTopAdapter.setAllMonthObjects(allMonthObjects);
            monthTopAdapter.notifyDataSetChanged();
            // Brings the selected month into view in the strip.
            rv_month_top.scrollToPosition(position);

        }
    }

}
