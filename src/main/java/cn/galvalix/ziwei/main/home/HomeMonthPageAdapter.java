/*
 * Drives the month page as a RecyclerView of exactly five fixed rows, one for each view-type
 * constant in order, or no rows at all while monthFateArray is null. Data arrives through setters
 * that only store references, and nothing redraws until the owner notifies the adapter. Each row
 * type gets a HomePageViewHolder that builds only that type's helper views and adapters.
 * onBindViewHolder then pushes the current data and the liuYue label into those helpers. Taps in
 * the month strip of the first row reach OnItemClickListener as the tapped month's lunar name.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.month.AllMonthObject;
import cn.galvalix.ziwei.main.home.fragment.month.MonthTopAdapter;
import cn.galvalix.ziwei.main.home.fragment.today.QuestionObject;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeMonthPageAdapter extends RecyclerView.Adapter {

    //月能量
    public static final int HOME_MONTH_ENERGY = 0;
    //运势指数
    public static final int HOME_MONTH_LUCKY = 1;
    //每日内容
    public static final int HOME_MONTH_DAILY = 2;
    //整月能量
    public static final int HOME_MONTH_WHOLE_ENERGY = 3;
    //底部布局
    public static final int FootLayout = 4;

    private Activity mActivity;
    private android.support.v4.app.FragmentManager fragmentManager;
    /**
     * Shown through luckyAdapter only when the user is a diamond VIP at bind time.
     */
    private List<DailyLuckModel> dailyLuckModels = new ArrayList<>();
    private List<QuestionObject> dailyObjects = new ArrayList<>();
    /**
     * Besides feeding the first row, this controls the row count: null means zero rows.
     */
    private JSONArray monthFateArray;
    private JSONArray wholeMonthArray;
    /**
     * May be null, in which case month-strip taps only update the stored position.
     */
    private OnItemClickListener clickListener;
    /**
     * Label placed before each row title and passed to the daily and whole-energy helpers; holders
     * read it when they are created, and again on every bind.
     */
    public String liuYue = "本月";
    /**
     * Only passed on to dailyAdapter during binding.
     */
    public int liuNian = 2018;

    public HomeMonthPageAdapter(Activity activity, android.support.v4.app.FragmentManager manager) {
        this.mActivity = activity;
        this.fragmentManager = manager;
    }


    /**
     * Receives the tapped view and the lunar month name of the tapped entry in the month strip.
     */
    public interface OnItemClickListener{
        void onMonthTopClick(View view, String monthName);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;

        if (viewType == HOME_MONTH_ENERGY) {
            v = LayoutInflater.from(mActivity).inflate(R.layout.item_home_month_energy, null);
        } else if (viewType == HOME_MONTH_LUCKY) {
            v = LayoutInflater.from(mActivity).inflate(R.layout.item_home_month_lucky, null);
        } else if (viewType == HOME_MONTH_DAILY) {
            v = LayoutInflater.from(mActivity).inflate(R.layout.item_home_daily, null);
        } else if(viewType == HOME_MONTH_WHOLE_ENERGY){
            v = LayoutInflater.from(mActivity).inflate(R.layout.item_home_whole_energy_month, null);
        } else if (viewType == FootLayout) {
            // Only the footer is inflated against the parent with attachToRoot false, so only its
            // root layout params are resolved against the RecyclerView; the other rows are
            // inflated without a parent.
            v = LayoutInflater.from(mActivity).inflate(R.layout.itme_foot_layout, parent, false);
        }

        return new HomePageViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // The cast holds because onCreateViewHolder returns only HomePageViewHolder instances.
        final HomePageViewHolder holder = (HomePageViewHolder)holder1;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case HOME_MONTH_ENERGY:
                // setData runs first because it creates monthTopAdapter and buyContentView; both
                // stay null if monthFateArray is empty, which is why the checks below exist.
                holder.monthEnergyView.setData(monthFateArray);
                if (holder.monthEnergyView.buyContentView != null) {
                    holder.monthEnergyView.buyContentView.setText(liuYue);
                }
                if(holder.monthEnergyView.monthTopAdapter != null){
                    // The listener is re-attached on every bind because each setData call replaces
                    // monthTopAdapter with a new instance that has no listener.
                    holder.monthEnergyView.monthTopAdapter.setOnItemClickListener(new MonthTopAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int index) {
                            if("339344".equals(UserInfo.getInstance().getPkId())){
                                HomeTools.toDiffActivity(mActivity,"DLTC",null);
                            }else{
                                // Example: with position 2, tapping index 5 stores 5 and reports
                                // the lunar name of entry 5; tapping 5 again does nothing, because
                                // the index now equals the stored position.
                                if(index != holder.monthEnergyView.position){
                                    holder.monthEnergyView.position = index;
                                    if(clickListener != null){
                                        clickListener.onMonthTopClick(view,holder.monthEnergyView.monthTopAdapter.getAllMonthObjects().get(index).getLunarMonthName());
                                    }
                                }
                            }
                        }
                    });
                }
                break;
            case HOME_MONTH_LUCKY:
                // VIP status is checked on each bind, so this row switches between the lucky list
                // and the purchase panel without creating a new holder.
                if (UserInfo.getInstance().isDiamondVIP()) {
                    holder.rl_des_normal.setVisibility(View.GONE);
                    holder.rv_daily.setVisibility(View.VISIBLE);
                    holder.dailyTitle.setText(liuYue + mActivity.getResources().getString(R.string.open_lucky));

                    holder.luckyAdapter.setDailyLuckModels(dailyLuckModels);
                    holder.luckyAdapter.notifyDataSetChanged();
                } else {
                    holder.buyContentView.setText(liuYue);

                    holder.rl_des_normal.setVisibility(View.VISIBLE);
                    holder.rv_daily.setVisibility(View.GONE);
                }
                // The handler is attached in both branches, but the panel is visible only on the
                // non-VIP branch.
                holder.rl_des_normal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if("339344".equals(UserInfo.getInstance().getPkId())){
                            HomeTools.toDiffActivity(mActivity,"DLTC",null);
                        }else{
                            HomeTools.toDiffActivity(mActivity,"HUIYUAN",String.valueOf(115));
                        }
                    }
                });
                break;
            case HOME_MONTH_DAILY:
                // Title text is set again on each bind, because the holder constructor used
                // whatever liuYue held when the holder was created.
                holder.todayDailyTitle.setText(liuYue + mActivity.getResources().getString(R.string.daily_text));
                holder.dailyAdapter.setDailyObjects(dailyObjects);
                // The daily list is told to hide costs, and it receives the same year and month
                // labels that this adapter holds.
                holder.dailyAdapter.setShowCost(false);
                holder.dailyAdapter.liuNian = liuNian;
                holder.dailyAdapter.liuYue = liuYue;
                holder.dailyAdapter.notifyDataSetChanged();
                break;
            case HOME_MONTH_WHOLE_ENERGY:
                holder.wholeDayTitle.setText(liuYue + mActivity.getResources().getString(R.string.energy_text));
                holder.wholeDayEnergyView.liuyue = liuYue;
                holder.wholeDayEnergyView.setData(wholeMonthArray);
                break;
            // The footer row has nothing to bind.
            case FootLayout:

                break;

        }
    }

    @Override
    public int getItemCount() {
        // The count does not depend on the other lists: any non-null monthFateArray gives five
        // rows, even an empty one.
        if(monthFateArray != null){
            return 5;
        }else{
            return 0;
        }
    }
    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<DailyLuckModel> getDailyLuckModels() {
        return dailyLuckModels;
    }

    /**
     * Stores the caller's list itself; later changes to it appear on the next bind.
     */
    public void setDailyLuckModels(List<DailyLuckModel> dailyLuckModels) {
        this.dailyLuckModels = dailyLuckModels;
    }

    public List<QuestionObject> getDailyObjects() {
        return dailyObjects;
    }

    public void setDailyObjects(List<QuestionObject> dailyObjects) {
        this.dailyObjects = dailyObjects;
    }

    public JSONArray getMonthFateArray() {
        return monthFateArray;
    }

    /**
     * Setting null empties the page once the adapter is notified; setting any array restores all
     * five rows.
     */
    public void setMonthFateArray(JSONArray monthFateArray) {
        this.monthFateArray = monthFateArray;
    }

    public JSONArray getWholeMonthArray() {
        return wholeMonthArray;
    }


    public void setWholeMonthArray(JSONArray wholeMonthArray) {
        this.wholeMonthArray = wholeMonthArray;
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone picks the type (0 to 4 map to the five constants in order); any other
        // position yields -1.
        int viewType = -1;
        switch (position) {
            case 0:
                viewType = HOME_MONTH_ENERGY;
                break;
            case 1:
                viewType = HOME_MONTH_LUCKY;
                break;
            case 2:
                viewType = HOME_MONTH_DAILY;
                break;
            case 3:
                viewType = HOME_MONTH_WHOLE_ENERGY;
                break;
            case 4:
                viewType = FootLayout;
                break;
            default:
                break;
        }
        return viewType;
    }

    /**
     * Only the fields belonging to the holder's view type are set; all the others stay null, and
     * onBindViewHolder touches only the fields of the same type.
     */
    private class HomePageViewHolder extends RecyclerView.ViewHolder{
        HomeTitleView monthEnergyTitle;
        HomeMonthEnergyView monthEnergyView;
        MonthLuckyAdapter luckyAdapter;
        HomeTitleView dailyTitle;
        RecyclerView rv_daily;

        View rl_no_vip;
        RelativeLayout rl_des_normal;
        HomeShowBuyContentView buyContentView;

        HomeDailyAdapter dailyAdapter;
        HomeTitleView todayDailyTitle;
        RecyclerView rv_home_daily;

        HomeTitleView wholeDayTitle;
        MonthWholeDayEnergyView wholeDayEnergyView;

        public HomePageViewHolder(View v, int viewType) {
            super(v);

            if (viewType == HOME_MONTH_ENERGY) {
                // Unlike the other titles, this one uses a fixed string resource and is never
                // updated on bind.
                monthEnergyTitle = new HomeTitleView(v, mActivity.getResources().getString(R.string.home_month_energy));
                monthEnergyView = new HomeMonthEnergyView(fragmentManager, mActivity, v);
            } else if (viewType == HOME_MONTH_LUCKY) {
                dailyTitle = new HomeTitleView(v, liuYue + mActivity.getResources().getString(R.string.open_lucky));

                rv_daily = v.findViewById(R.id.rv_daily);
                rl_des_normal = v.findViewById(R.id.rl_des_normal);
                rl_no_vip = v.findViewById(R.id.rl_no_vip);
                // The purchase prompt is attached to rl_no_vip inside this row and is relabelled
                // with liuYue on non-VIP binds.
                buyContentView = new HomeShowBuyContentView(mActivity, v.findViewById(R.id.rl_no_vip), liuYue);

                LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_daily.setLayoutManager(manager);
                luckyAdapter = new MonthLuckyAdapter(mActivity);
                rv_daily.setAdapter(luckyAdapter);

            } else if (viewType == HOME_MONTH_DAILY) {
                todayDailyTitle = new HomeTitleView(v, liuYue + mActivity.getResources().getString(R.string.daily_text));
                // Hides the title's ll_more area for the daily row.
                todayDailyTitle.ll_more.setVisibility(View.GONE);
                rv_home_daily = v.findViewById(R.id.rv_home_daily);
                dailyAdapter = new HomeDailyAdapter(mActivity);
                FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mActivity);
                rv_home_daily.setLayoutManager(linearLayoutManager);
                rv_home_daily.setAdapter(dailyAdapter);
            } else if(viewType == HOME_MONTH_WHOLE_ENERGY){
                wholeDayTitle = new HomeTitleView(v, liuYue + mActivity.getResources().getString(R.string.energy_text));
                wholeDayEnergyView = new MonthWholeDayEnergyView(fragmentManager, mActivity, v);
            }

        }
    }
}
