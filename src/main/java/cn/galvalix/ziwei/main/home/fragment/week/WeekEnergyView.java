/*
 * Fills the weekly energy section from one JSON object. Its "graph" object drives a
 * WeekYunShiLayout curve, and its "items" array becomes a vertical list through WeeKEnergyAdapter.
 * setWeekData is the only entry point and does both, curve first.
 */
package cn.galvalix.ziwei.main.home.fragment.week;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.year.ItemsObject;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.ui.WeekYunShiLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeekEnergyView {
    private Activity mActivity;

    private View mView;

    private WeekYunShiLayout mWeekYunShiLayout;


    private List<ItemsObject> items = new ArrayList<>();

    private RecyclerView week_recycle;

    public WeekEnergyView(Activity activity, View view) {
        this.mActivity = activity;
        this.mView = view;
    }


    private void setWeekCure(JSONObject weekData) {
        // A new layout wrapper is built on every call, bound to the view with id week.
        mWeekYunShiLayout = new WeekYunShiLayout(mActivity, mView.findViewById(R.id.week));
        mWeekYunShiLayout.setWeekData(weekData.optJSONObject("graph"));
        mWeekYunShiLayout.setHomeView();
    }


    /**
     * A null array skips all of this and leaves the list views untouched.
     */
    private void setText(JSONArray array) {
        if (array != null) {
            items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                ItemsObject object = new ItemsObject(array.optJSONObject(i));
                items.add(object);
            }
            // The list sits inside the week_recycle view, so the RecyclerView is found by its
            // inner id rv_today_lucky.
            week_recycle = mView.findViewById(R.id.week_recycle).findViewById(R.id.rv_today_lucky);
            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mActivity);
            WeeKEnergyAdapter dataAdapter = new WeeKEnergyAdapter(mActivity);

            week_recycle.setLayoutManager(fullyLinearLayoutManager);
            week_recycle.setAdapter(dataAdapter);

            // The items are set after the adapter is attached, so notifyDataSetChanged is needed
            // for the rows to appear.
            dataAdapter.setItems(items);
            dataAdapter.notifyDataSetChanged();

        }
    }


    /**
     * 解析数据
     */
    public void setWeekData(JSONObject week) {
        // A null object does nothing. A missing "items" key gives null from optJSONArray, which
        // setText ignores.
        if (week != null) {
            setWeekCure(week);
            setText(week.optJSONArray("items"));
        }
    }

}
