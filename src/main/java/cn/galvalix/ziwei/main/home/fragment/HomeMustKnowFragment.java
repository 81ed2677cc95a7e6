/*
 * Fragment holding one RecyclerView driven by HomeMustKnowAdapter. Data must be handed in through
 * setData before the view is created, because initView copies object.getList() into the adapter
 * only once. createFragment places the given string under ARGUMENT in the fragment's arguments
 * bundle.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.fragment.today.HomeMustKnowObject;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;

public class HomeMustKnowFragment extends BaseFragment {

    public static final String ARGUMENT = "ARGUMENT";
    HomeMustKnowAdapter adapter;
    HomeMustKnowObject object = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mAllView must be assigned before initView runs, because initView finds the RecyclerView
        // through it.
        mAllView = inflater.inflate(getLayoutId(), null);
        initData();
        initView();
        initBack();
        return mAllView;
    }

    public static HomeMustKnowFragment createFragment(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        HomeMustKnowFragment fragment = new HomeMustKnowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView() {
        RecyclerView recyclerView = mAllView.findViewById(R.id.rv_today_lucky);
        adapter = new HomeMustKnowAdapter(getActivity());
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // With no object set, the adapter keeps its initial empty list and shows no rows.
        if (object != null){
            adapter.setList(object.getList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the object. A call made after the view is created changes nothing on screen
     * until initView runs again.
     */
    public void setData(HomeMustKnowObject object){
        this.object = object;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_one_recycle_view;
    }

    @Override
    protected void setMessage(Message mes) {

    }
}
