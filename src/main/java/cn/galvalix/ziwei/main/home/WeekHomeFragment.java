/*
 * Hosts the weekly home tab: a pull-to-refresh scroll view holding blocks for this week's energy,
 * this week's taboos, lucky stars, next week's energy, next week's taboos, and a monthly fortune
 * chart. getNewHome posts the stored contactId to the weekFate endpoint, and the reply comes back
 * through setMessage. setHomeData then fills and shows each block whose JSON key is present. A
 * reload happens on pull-down, or on resume when AppData's update-week flag is set. On Android 6.0
 * and above, scrolling also hides or shows HomePageFragment's top bar.
 */
package cn.galvalix.ziwei.main.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.fragment.HomeItemTitleNoMoreView;
import cn.galvalix.ziwei.main.home.fragment.week.OneWeekStartView;
import cn.galvalix.ziwei.main.home.fragment.week.WeekEnergyView;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class WeekHomeFragment extends BaseFragment {
    /**
     * This is the what-code the request is posted with and that setMessage dispatches to
     * setHomeData. It must be distinct from HANDLER_CODE_Month_Power.
     */
    private static final int HANDLER_CODE_New_Home = 111;
    private static final int HANDLER_CODE_Month_Power = 2;

    private PullToRefreshScrollView svPullScrollView; //嵌套滚动ScrollView的下拉刷新布局控件

    private ScrollView mScrollView; //嵌套滚动ScrollView

    public final static String ARGUMENT = "ARGUMENT";
    /**
     * 本周能量
     */
    private WeekEnergyView weekEnergyView;
    private HomeItemTitleNoMoreView weekEnergyTitle;

    /**
     * 本周宜忌
     */
    private WeekTabooView weekTabooView;
    private HomeItemTitleNoMoreView weekTabooTitle;

    /**
     * 本周幸运和动起来
     */
    private OneWeekStartView weekStartView;
    private HomeItemTitleNoMoreView oneWeekStarTitle;

    /**
     * 下周能量
     */
    private WeekEnergyView nextWeekEnergyView;
    private HomeItemTitleNoMoreView nextWeekEnergyTitle;

    /**
     * 下周宜忌*
     */
    private WeekTabooView nextWeekTabooView;
    private HomeItemTitleNoMoreView nextWeekTabooTitle;

    /**
     * 12个月运势,幸运
     */
    private WeekLuckyView weekLuckyView;
    private HomeItemTitleNoMoreView weekLuckyTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mAllView has to be inflated before initView, because every helper view built there looks
        // up its child views in it.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initBack();
        return mAllView;
    }

    /**
     * The tab label is stored under ARGUMENT in the arguments bundle, so it survives fragment
     * recreation. Nothing shown here reads it back.
     */
    public static WeekHomeFragment createFragment(String tabItem) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, tabItem);
        WeekHomeFragment fragment = new WeekHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView() {
        initViewAndClick();
    }

    @SuppressLint("CutPasteId")
    private void initViewAndClick() {
        // Each block is a title helper plus a content helper, each bound to its own layout id. The
        // monthly block's title is built later, in setHomeData, because its text comes from the
        // server.
        weekEnergyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.week_energy_title), getResources().getString(R.string.this_week_energy));
        weekEnergyView = new WeekEnergyView(getActivity(), mAllView.findViewById(R.id.week_energy_content));
        weekTabooTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.week_taboo_title), getResources().getString(R.string.this_week_yiji));
        // The same WeekTabooView class serves both weeks. The flag is true for this week's block
        // here and false for next week's below.
        weekTabooView = new WeekTabooView(getActivity(), mAllView.findViewById(R.id.week_taboo_content), true);
        oneWeekStarTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.one_week_start_title), getResources().getString(R.string.one_week_lucky));
        weekStartView = new OneWeekStartView(getChildFragmentManager(), getActivity(), mAllView.findViewById(R.id.one_week_start_content));
        nextWeekEnergyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.next_week_energy_title), getResources().getString(R.string.next_week_energy));
        nextWeekEnergyView = new WeekEnergyView(getActivity(), mAllView.findViewById(R.id.next_week_energy_content));
        nextWeekTabooTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.next_week_taboo_title), getResources().getString(R.string.next_week_yiji));
        nextWeekTabooView = new WeekTabooView(getActivity(), mAllView.findViewById(R.id.next_week_taboo_content), false);
        weekLuckyView = new WeekLuckyView(getActivity(), mAllView.findViewById(R.id.week_lucky_content));
        initPullView();
    }

    @SuppressLint("NewApi")
    private void initPullView() {
        svPullScrollView = (PullToRefreshScrollView) findViewById(R.id.home_week_scrollview);
        // Only pulling down from the top triggers a refresh. Pulling up at the bottom does
        // nothing.
        svPullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        svPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull starts the same request as onResume. The refresh spinner is stopped in
                // setMessage when the reply arrives.
                getNewHome();
            }
        });


        mScrollView = svPullScrollView.getRefreshableView();

        // View.OnScrollChangeListener only exists from API 23 on. On older devices the top bar is
        // never hidden or shown by scrolling here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
             /*
    在API 23 中，可以给任意的View绑定一个回调，然后会在滑动时调用，
    api 里面是通过监听onTouchEvent 手势完成监听的，你可以利用这个完成回弹效果，
    判断是否滑到底部等功能了，以前的通过onScrollChanged
     */
//为View添加滚动监听事件
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
//                参数一  所引用的View
//                参数二   范围改变后的x坐标
//                参数三   范围改变后的y坐标
//                参数四  view之前的x坐标
//                参数五   view之前的y坐标
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //Y轴上向下滑动
                    int move = scrollY - oldScrollY;
                    // A downward step of more than 20px while past 600px hides the top bar. For
                    // example, scrolling from 650 to 680 gives a move of 30, so the bar hides.
                    if (move > 20 && scrollY > 600) {
                        HomePageFragment.hideTop();
                    }
                    //Y轴上向上滑动
                    move = oldScrollY - scrollY;
                    // An upward step of more than 20px while above 300px shows the bar again, for
                    // example from 280 to 250. Between 300 and 600 neither rule fires, which keeps
                    // the bar from flickering.
                    if (move > 20 && scrollY < 300) {
                        HomePageFragment.showTop();
                    }

                }
            });
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("weekHome-->", "onResume");
        // The flag is cleared before the request, so one setUpdateWeekData(true) leads to exactly
        // one reload on the next resume.
        if (AppData.isUpdateWeekData()) {
            AppData.setUpdateWeekData(false);
            getNewHome();
        }
    }

    @Override
    protected void setMessage(Message msg) {
        // The spinner is stopped for every message, whatever its code, so a refresh that ends in
        // any of these cases still ends the pull animation.
        svPullScrollView.onRefreshComplete();
        switch (msg.what) {
            // This code and HANDLER_CODE_Month_Power are received but deliberately ignored.
            case Integer.MIN_VALUE:
                break;
            case HANDLER_CODE_Month_Power:
                break;
            case HANDLER_CODE_New_Home://新的首页布局
                setHomeData(msg.obj.toString());
                break;
        }
    }

    /**
     * Each block is independent. A key missing from the reply leaves that block's visibility and
     * contents as they were, and a failed result (isOK false) changes nothing.
     */
    private void setHomeData(String content) {
        HttpResult result = new HttpResult(content);
        if (result.isOK) {
            if (result.JsonBody.optJSONObject("week_energy") != null) {
                showView(R.id.week_energy_title);
                showView(R.id.week_energy_content);
                weekEnergyView.setWeekData(result.JsonBody.optJSONObject("week_energy"));
            }
            if (result.JsonBody.optJSONObject("benZhouCanDo") != null) {
                showView(R.id.week_taboo_title);
                showView(R.id.week_taboo_content);
                weekTabooView.setData(result.JsonBody.optJSONObject("benZhouCanDo"));
            }

            if (result.JsonBody.optJSONArray("weekLucky") != null) {
                showView(R.id.one_week_start_title);
                showView(R.id.one_week_start_content);
                weekStartView.setData(result.JsonBody.optJSONArray("weekLucky"));
            }

            if (result.JsonBody.optJSONObject("next_week_energy") != null) {
                showView(R.id.next_week_energy_content);
                showView(R.id.next_week_energy_title);
                nextWeekEnergyView.setWeekData(result.JsonBody.optJSONObject("next_week_energy"));
            }
            if (result.JsonBody.optJSONObject("xiaZhouCanDo") != null) {
                showView(R.id.next_week_taboo_title);
                showView(R.id.next_week_taboo_content);
                nextWeekTabooView.setData(result.JsonBody.optJSONObject("xiaZhouCanDo"));
            }

            if (result.JsonBody.optJSONObject("monthfate") != null) {
                // The monthly title joins a fixed prefix with the server's "monthStatusTitle". A
                // new helper is created on every successful load so the text reflects the latest
                // reply.
                weekLuckyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.week_lucky_title), getResources().getString(R.string.gongli_text) + result.JsonBody.optJSONObject("monthfate").optString("monthStatusTitle"));
                showView(R.id.week_lucky_title);
                showView(R.id.week_lucky_content);
                weekLuckyView.setData(result.JsonBody.optJSONObject("monthfate"));
            }
        }
    }

    public void getNewHome() {
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> nameValuePair = HttpHandler.getDefultParams();

        SharedPreferences sp = AppData.getSharedPreferences();
        // If no contactId has been saved, an empty string is sent as the parameter.
        String contactId = sp.getString("contactId", "");
        Log.i("contactId", contactId);
        nameValuePair.add(new BasicNameValuePair("contactId", contactId));
        // The reply is handed to the fragment's handler tagged HANDLER_CODE_New_Home, and that is
        // the case setMessage routes to setHomeData.
        HttpHandler.httpPost("https://app-server.example/home/weekFate", nameValuePair, handler, HANDLER_CODE_New_Home);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.week_home_fragment_layout;
    }
}
