/*
 * Fragment that lists a YearDailyQuestionObject's category quizzes in a single RecyclerView
 * through HomeMustKnowAdapter. createFragment stores a title under ARGUMENT, and setData hands
 * over the data object. onCreateView inflates the layout, then runs initData, initView and
 * initBack in that order.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.fragment.HomeMustKnowAdapter;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;

public class HomeYearDailyFragment extends BaseFragment {
    public static final String ARGUMENT = "ARGUMENT";
    HomeMustKnowAdapter adapter;
    YearDailyQuestionObject object = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAllView = inflater.inflate(getLayoutId(),null);
        initData();
        initView();
        initBack();
        return mAllView;
    }

   public static HomeYearDailyFragment createFragment(String title){
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, title);
        HomeYearDailyFragment fragment = new HomeYearDailyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView() {
        RecyclerView rv_today_lucky = (RecyclerView) mAllView.findViewById(R.id.rv_today_lucky);
        adapter = new HomeMustKnowAdapter(getActivity());
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        rv_today_lucky.setLayoutManager(fullyLinearLayoutManager);
        rv_today_lucky.setAdapter(adapter);

        // The object is read only here, so setData has to be called before the view is created. A
        // later call does not refresh the list, and a null object leaves the list empty.
        if (object != null){
            adapter.setList(object.getCategoryQuizs());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_one_recycle_view;
    }

    @Override
    protected void setMessage(Message msg) {

    }
    public void setData(YearDailyQuestionObject object){
        this.object = object;
    }
}
