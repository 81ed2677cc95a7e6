/*
 * Hosts a horizontal list of hourly energy entries backed by HomeHourAdapter. Data may arrive
 * before or after the view exists. setData stores the object and passes it to the adapter only if
 * the adapter has been created, and initView applies any stored object once it builds the adapter.
 * Either order leaves the adapter showing the latest non-null object.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.fragment.today.HourEnergyObject;

public class TodayHourFragment extends BaseFragment {
    private RecyclerView rv_home_hour;
    private HomeHourAdapter adapter;
    public HourEnergyObject object = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mAllView is assigned before initView runs, because initView looks up the RecyclerView
        // inside it.
        mAllView = inflater.inflate(getLayoutId(), null);
        initView();
        initData();
        initBack();
        return mAllView;
    }

    public static final String ARGUMENT = "ARGUMENT";
    public static TodayHourFragment createFragment(String str){
        Bundle mBundle = new Bundle();
        mBundle.putString(ARGUMENT, str);
        TodayHourFragment mFragment = new TodayHourFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {

        rv_home_hour = (RecyclerView) mAllView.findViewById(R.id.rv_home_hour);
        adapter=new HomeHourAdapter(getActivity());
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_home_hour.setLayoutManager(linearLayoutManager);
        rv_home_hour.setAdapter(adapter);



        // This covers setData having been called before the view was created, when no adapter
        // existed yet to receive the data.
        if (object!= null){
            //每个时辰对应的能量
            adapter.setGongweiStatus(object.getGongweiStatus());
            adapter.notifyDataSetChanged();
        }

    }

    public void setData(HourEnergyObject object) {
        // A null object is ignored, so data shown earlier stays in place.
        if (object == null){
            return;
        }
        this.object=object;
        // Before onCreateView the adapter is still null, so the object is only stored here and
        // initView applies it later.
        if (adapter != null){
            adapter.setGongweiStatus(this.object.getGongweiStatus());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_hour_enery_layout;
    }

    @Override
    protected void setMessage(Message msg) {

    }
}
