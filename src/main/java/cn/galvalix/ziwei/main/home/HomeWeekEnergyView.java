/*
 * Fills one week-energy row with a histogram built from the "graph" part of the JSON and a list of
 * text items built from its "items" array. setWeekData is the only public entry point. It sets up
 * the chart first and then the list, and each call creates a new HomeWeekEnergyLayout and a new
 * HomeWeekEnergyAdapter.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.year.ItemsObject;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeWeekEnergyView{
    private Activity mActivity;
    private View mView;

    private HomeWeekEnergyLayout mWeekYunShiLayout;

    private List<ItemsObject> items = new ArrayList<>();
    private RecyclerView week_recycle;

    public HomeWeekEnergyView(Activity mActivity,View mView) {
        this.mActivity = mActivity;
        this.mView = mView;


    }

    /**
     * setWeekData runs before setHomeView so that the stub under R.id.week is inflated and drawn
     * first. setHomeView then reuses the inflated view and only restyles the chart line.
     */
    private void setWeekCure(JSONObject graphObject){
        mWeekYunShiLayout = new HomeWeekEnergyLayout(mActivity, mView.findViewById(R.id.week));
        mWeekYunShiLayout.setWeekData(graphObject.optJSONObject("graph"));
        mWeekYunShiLayout.setHomeView();
    }

    /**
     * A null array returns early and leaves whatever list the RecyclerView already shows.
     */
    private void setText(JSONArray itemsArray){
        if(itemsArray!=null){
            items=new ArrayList<>();
            for (int i=0;i<itemsArray.length();i++){
                ItemsObject itemsObject=new ItemsObject(itemsArray.optJSONObject(i));
                items.add(itemsObject);
            }
        }else{
            return;
        }

        // The RecyclerView is looked up inside the week_recycle container, not directly in mView.
        week_recycle=(RecyclerView)mView.findViewById(R.id.week_recycle).findViewById(R.id.rv_today_lucky);

        FullyLinearLayoutManager linearLayoutManager=new FullyLinearLayoutManager(mActivity);
        HomeWeekEnergyAdapter homeMasterAdapter=new HomeWeekEnergyAdapter(mActivity);
        week_recycle.setLayoutManager(linearLayoutManager);
        week_recycle.setAdapter(homeMasterAdapter);
        // The items are set after the adapter is attached, so the notify call that follows is what
        // makes the rows appear.
        homeMasterAdapter.setItems(items);
        homeMasterAdapter.notifyDataSetChanged();

    }

    /**
     * A null object is ignored and leaves the row as it was.
     */
    public void setWeekData(JSONObject weekEnergyObject) {
        if(weekEnergyObject!=null){
            setWeekCure(weekEnergyObject);
            setText(weekEnergyObject.optJSONArray("items"));
        }
    }
}
