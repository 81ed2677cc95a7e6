/*
 * Shows one day's text entries in a vertical list inside a fragment. The WeekStartObject can
 * arrive through setData before or after onCreateView runs. initView fills the adapter if data is
 * already stored, and setData fills it if the adapter already exists. createFragment packs a
 * description string into the arguments bundle.
 */
package cn.galvalix.ziwei.main.home.fragment.week;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.fragment.TodayLuckAdapter;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;

/**
 * 一周之运
 */

public class OneWeekStartFragment extends BaseFragment {

    /**
     * Bundle key under which createFragment stores the description string.
     */
    public static final String ARGUMENT = "ARGUMENT";

    TodayLuckAdapter adapter;

    /**
     * Null until setData is called; initView and setData both check it before reading the everyday
     * text.
     */
    WeekStartObject weekStartObject = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied; initView then looks up its views inside mAllView.
        mAllView = inflater.inflate(getLayoutId(), null);
        initView();
        initData();
        initBack();
        return mAllView;
    }

    /**
     * 创建带参数的Fragment
     */
    public static OneWeekStartFragment createFragment(String description) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, description);
        OneWeekStartFragment fragment = new OneWeekStartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        RecyclerView rv = mAllView.findViewById(R.id.rv_today_lucky);
        // The adapter is created here, so setData can only push data into the list after this has
        // run.
        adapter = new TodayLuckAdapter(getActivity());
        rv.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        if (weekStartObject != null) {
            adapter.setObjects(weekStartObject.getEverydayText());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the object; once the view exists it also refreshes the list, else initView does.
     */
    public void setData(WeekStartObject weekStartObject) {
        this.weekStartObject = weekStartObject;
        if (adapter != null && weekStartObject != null) {
            adapter.setObjects(weekStartObject.getEverydayText());
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain a RecyclerView with id rv_today_lucky, which initView looks up.
        return R.layout.layout_home_one_recycle_view;
    }

    @Override
    protected void setMessage(Message message) {

    }


}
