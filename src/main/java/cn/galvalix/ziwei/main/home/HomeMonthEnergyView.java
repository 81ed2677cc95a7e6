/*
 * Builds the month-energy card from a JSON array: setData turns each element into an
 * AllMonthObject, picks the month to show, then calls initView to wire the RecyclerViews and fills
 * their adapters with that month's LiuYueGongWeiYunShi data. The horizontal palace list (rv_gong)
 * and the horizontal month strip (rv_month_top) are set up for every user. The vertical
 * description list (rv_des) is used only for diamond VIP users; other users see the rl_des_normal
 * panel, whose taps go to HomeTools.toDiffActivity. The position field is shared with
 * HomeMonthPageAdapter, which reads it and writes it when the month strip is tapped.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.month.AllMonthObject;
import cn.galvalix.ziwei.main.home.fragment.month.MonthDesAdapter;
import cn.galvalix.ziwei.main.home.fragment.month.MonthGongAdapter;
import cn.galvalix.ziwei.main.home.fragment.month.MonthTopAdapter;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeMonthEnergyView {
    private Activity mActivity;
    private View mView;
 
    private FragmentManager fManager;
    private RecyclerView rv_gong, rv_month_top, rv_des;

    private MonthGongAdapter adapter;
    private MonthDesAdapter desAdapter;

    /**
     * Replaced with a new list on each non-empty setData call and empty before then.
     */
    private List<AllMonthObject> allMonthObjects = new ArrayList<>();
    /**
     * Stays null until the first non-empty setData call and is replaced by a new adapter on each
     * later one, so callers must check for null and re-attach listeners after every setData.
     */
    public MonthTopAdapter monthTopAdapter;
    /**
     * Index into allMonthObjects of the month currently shown; HomeMonthPageAdapter also writes it
     * when a month in the strip is tapped.
     */
    public int position = 0;
    /**
     * Null until setData has run initView; it is created with an empty label, which the caller
     * then replaces through setText.
     */
    public HomeShowBuyContentView buyContentView;

    public HomeMonthEnergyView(FragmentManager fManager, Activity activity, View mView) {
        this.fManager = fManager;
        this.mActivity = activity;
        this.mView = mView;
    }

    /**
     * Runs inside every non-empty setData call, so layout managers, adapters, buyContentView and
     * click listeners are rebuilt each time and replace the previous ones; it must finish before
     * setData fills the adapters.
     */
    private void initView() {
        rv_gong = mView.findViewById(R.id.rv_gong);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        adapter = new MonthGongAdapter(mActivity);
        rv_gong.setLayoutManager(manager);
        rv_gong.setAdapter(adapter);

        buyContentView = new HomeShowBuyContentView(mActivity, mView.findViewById(R.id.no_vip_year_energy), "");

        rv_month_top = mView.findViewById(R.id.rv_month_top);
        LinearLayoutManager topManager = new LinearLayoutManager(mActivity);
        topManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        monthTopAdapter = new MonthTopAdapter(mActivity);
        rv_month_top.setVisibility(View.VISIBLE);
        rv_month_top.setLayoutManager(topManager);
        rv_month_top.setAdapter(monthTopAdapter);

        rv_des = mView.findViewById(R.id.rv_des);
        LinearLayout llDesNormal = mView.findViewById(R.id.ll_des_normal);
        RelativeLayout rlDesNormal = mView.findViewById(R.id.rl_des_normal);

        // VIP status is read once here, so desAdapter exists only if the user was a diamond VIP
        // when the view was built.
        if (UserInfo.getInstance().isDiamondVIP()) {
            rv_des.setVisibility(View.VISIBLE);
            rlDesNormal.setVisibility(View.GONE);

            FullyLinearLayoutManager manager2 = new FullyLinearLayoutManager(mActivity);
            desAdapter = new MonthDesAdapter(mActivity);
            rv_des.setLayoutManager(manager2);
            rv_des.setAdapter(desAdapter);
        } else {
            rv_des.setVisibility(View.GONE);
            rlDesNormal.setVisibility(View.VISIBLE);
            rlDesNormal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user whose pkId equals this fixed id is sent to the "DLTC" target; every
                    // other user goes to "HUIYUAN" with the argument 115.
                    if("339344".equals(UserInfo.getInstance().getPkId())){
                        HomeTools.toDiffActivity(mActivity,"DLTC",null);
                    }else{
                        HomeTools.toDiffActivity(mActivity,"HUIYUAN",String.valueOf(115));
                    }
                }
            });
            // The palace-list click handler is registered only for non-VIP users, and it checks
            // VIP status again at tap time, so a VIP user's tap does nothing.
            adapter.setOnItemClickListener(new MonthGongAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    if("339344".equals(UserInfo.getInstance().getPkId())){
                        HomeTools.toDiffActivity(mActivity,"DLTC",null);
                    }else{
                        if(!UserInfo.getInstance().isDiamondVIP()){
                            HomeTools.toDiffActivity(mActivity,"HUIYUAN",String.valueOf(115));
                        }
                    }
                }
            });
        }
    }

    public void setData(JSONArray monthEnergyArray) {
        // A null or empty array leaves the card untouched, keeping the previous list, position and
        // adapters.
        if(monthEnergyArray != null && monthEnergyArray.length() > 0){
            allMonthObjects = new ArrayList<>();
            for(int i = 0; i < monthEnergyArray.length(); i++){
                allMonthObjects.add(new AllMonthObject(monthEnergyArray.optJSONObject(i)));
            }
            // With several "Y" entries the last one wins; with none, position keeps its previous
            // value, which is 0 on first use, or falls back to 0 if past the end of the new list.
            for(int i = 0; i < allMonthObjects.size(); i++){
                if(allMonthObjects.get(i).getShowFlag().equals("Y")){
                    position = i;
                }
            }
            if(position >= allMonthObjects.size()){
                position = 0;
            }
            initView();
            // The palace list and, for VIP users, the description list both receive the same
            // month's LiuYueGongWeiYunShi, taken from the selected position.
            adapter.setLiuYueGongWeiYunShi(allMonthObjects.get(position).getMonthFateEnergy().getLiuYueYunShi().getLiuYueGongWeiYunShi());
            adapter.notifyDataSetChanged();
            // Same check as in initView, because desAdapter is created only on the VIP branch.
            if (UserInfo.getInstance().isDiamondVIP()) {
                desAdapter.setLiuYueGongWeiYunShi(allMonthObjects.get(position).getMonthFateEnergy().getLiuYueYunShi().getLiuYueGongWeiYunShi());
                desAdapter.notifyDataSetChanged();
            }
            monthTopAdapter.setAllMonthObjects(allMonthObjects);
            monthTopAdapter.notifyDataSetChanged();
            // Brings the selected month into view; for example, flags N, N, Y give position 2, and
            // the strip scrolls to item 2.
            rv_month_top.scrollToPosition(position);
        }
    }

}
