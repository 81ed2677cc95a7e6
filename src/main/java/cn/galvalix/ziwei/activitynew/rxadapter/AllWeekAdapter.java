/*
 * Shows a two-row list. Row 0 holds energy views for this week and next week, built from two JSON
 * objects set through the setters, and row 1 is an empty filler layout. onBindViewHolder passes
 * each non-null object to its HomeWeekEnergyView and leaves the filler row untouched.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.HomeWeekEnergyView;
import cn.galvalix.ziwei.main.home.fragment.HomeItemTitleNoMoreView;

import org.json.JSONObject;

public class AllWeekAdapter extends RecyclerView.Adapter {
    public static final int HOME_TODAY_ENERGY = 0;
    /**
     * Type code for the filler row. getItemViewType returns it for position 1, so the code does
     * not need to match the position.
     */
    public static final int HPAN_EMPTY = 4;
    private Activity mActivity;
    private FragmentManager fragmentManager;
    private JSONObject weekJson;
    private JSONObject nextweekJson;

    public AllWeekAdapter(Activity mActivity, FragmentManager fragmentManager) {
        this.mActivity = mActivity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == HOME_TODAY_ENERGY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout
                    .allhepan_week_layout, null);
        } else if (viewType == HPAN_EMPTY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout
                    .hepan_empty_layout, null);
        }
        HomePageViewHolder holder = new HomePageViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomePageViewHolder homePageViewHolder = (HomePageViewHolder) holder;
        // Only row 0 is filled. A null week object leaves that view as it was, so callers must set
        // the JSON before the rows bind.
        if (getItemViewType(position) == HOME_TODAY_ENERGY) {
            if (weekJson != null) {
                homePageViewHolder.weekEnergyView.setWeekData(weekJson);
            }
            if (nextweekJson != null) {
                homePageViewHolder.nextWeekEnergyView.setWeekData(nextweekJson);
            }
        }
    }

    public JSONObject getWeekJson() {
        return weekJson;
    }

    public void setWeekJson(JSONObject weekJson) {
        this.weekJson = weekJson;
    }

    public JSONObject getNextweekJson() {
        return nextweekJson;
    }

    public void setNextweekJson(JSONObject nextweekJson) {
        this.nextweekJson = nextweekJson;
    }

    @Override
    public int getItemCount() {
        // There are always two rows, whatever JSON has been set, so the filler row appears even
        // when there is no week data.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return HOME_TODAY_ENERGY;
            case 1:
                return HPAN_EMPTY;
        }
        return -1;
    }

    private class HomePageViewHolder extends RecyclerView.ViewHolder {
        private HomeItemTitleNoMoreView weekEnergyTitle;
        private HomeWeekEnergyView weekEnergyView;

        private HomeItemTitleNoMoreView nextWeekEnergyTitle;
        private HomeWeekEnergyView nextWeekEnergyView;

        public HomePageViewHolder(View view, int viewType) {
            super(view);
            if (viewType == HOME_TODAY_ENERGY) {
                // Row 0's holder wraps the four sub-views of allhepan_week_layout in helper
                // objects once, at creation, and binding reuses those same objects.
                weekEnergyTitle = new HomeItemTitleNoMoreView(mActivity, view.findViewById(R.id.week_energy_title), "TA本周能量");
                weekEnergyView = new HomeWeekEnergyView(mActivity, view.findViewById(R.id.week_energy_content));
                nextWeekEnergyTitle = new HomeItemTitleNoMoreView(mActivity, view.findViewById(R.id.next_week_energy_title), "TA下周能量");
                nextWeekEnergyView = new HomeWeekEnergyView(mActivity, view.findViewById(R.id.next_week_energy_content));
            }
        }
    }
}
