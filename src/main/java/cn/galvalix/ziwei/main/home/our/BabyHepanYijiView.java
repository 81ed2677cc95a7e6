/*
 * Shows a list of BabyYijiObject rows in a RecyclerView. setData converts each JSON element into a
 * BabyYijiObject and hands the new list to a HepanYijiAadpter, then refreshes it. Every non-empty
 * setData call rebuilds the layout manager and the adapter in initView before filling them.
 */
package cn.galvalix.ziwei.main.home.our;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 宜忌
 */
public class BabyHepanYijiView {
    private Activity mActivity;

    private List<BabyYijiObject> objects = new ArrayList<>();

    private View mView;

    public BabyHepanYijiView(Activity mActivity,View view) {
        this.mActivity = mActivity;
        this.mView=view;
    }
    /**
     * Created in initView, so it is only non-null after setData has received a non-empty array.
     */
    HepanYijiAadpter adapter;
    private void initView() {
        RecyclerView rv_today_lucky = (RecyclerView) mView.findViewById(R.id.rv_today_lucky);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mActivity);
        rv_today_lucky.setLayoutManager(layoutManager);
        adapter = new HepanYijiAadpter(mActivity);
        rv_today_lucky.setAdapter(adapter);
    }

    public void setData(JSONArray jsonArray) {
        // A null or empty array returns before initView, so the previously shown list stays in
        // place.
        if (jsonArray == null || jsonArray.length() <= 0) return;

        initView();
        // A fresh list is built on each call, so the adapter never shares a list that is still
        // being filled.
        objects = new ArrayList<>();

        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            // Each element must be a JSON object, because the BabyYijiObject constructor reads
            // from it directly.
            objects.add(new BabyYijiObject(object));
        }
        adapter.setYijiObjects(objects);
        adapter.notifyDataSetChanged();

    }
}
