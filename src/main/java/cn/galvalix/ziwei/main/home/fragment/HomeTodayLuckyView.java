/*
 * Fills a vertical list with one TodayLuckyObject per element of a JSON array. The list and its
 * adapter are created in the constructor, so setData can be called at any time afterwards.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.TodayLuckyObject;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeTodayLuckyView {

    private Activity mActivity;
    private View mView;

    private TodayLuckAdapter adapter;


    private List<TodayLuckyObject> objects = new ArrayList<>();

    public HomeTodayLuckyView(Activity activity, View v) {
        mActivity = activity;
        mView = v;
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        RecyclerView rv_today_lucky = (RecyclerView) mView.findViewById(R.id.rv_today_lucky);

        FullyLinearLayoutManager fullyGridLayoutManager = new FullyLinearLayoutManager(mActivity);
        rv_today_lucky.setLayoutManager(fullyGridLayoutManager);

        adapter = new TodayLuckAdapter(mActivity);
        rv_today_lucky.setAdapter(adapter);

    }

    /**
     * A null or empty array keeps the current list. Otherwise the objects are rebuilt in array
     * order and the adapter is refreshed.
     */
    public void setData(JSONArray array) {
        if (array != null && array.length() > 0) {
            objects = new ArrayList<>();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                objects.add(new TodayLuckyObject(array.optJSONObject(i)));
            }
            adapter.setObjects(objects);
            adapter.notifyDataSetChanged();
        }
    }
}
