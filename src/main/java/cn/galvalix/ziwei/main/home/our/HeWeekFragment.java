/*
 * Shows another person's energy for this week and next in a pull-to-refresh scroll view, filled
 * from one HTTP post. onCreateView inflates the layout and runs initView, which wraps the four
 * title and content views, sends the request through contactWeekFate and then wires the pull view.
 * Pulling down sends the same request again. The reply reaches setMessage, which ends the refresh
 * animation and passes the body to setHomeData, where each section is shown only if its JSON
 * object is present.
 */
package cn.galvalix.ziwei.main.home.our;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.HomePageFragment;
import cn.galvalix.ziwei.main.home.fragment.HomeItemTitleNoMoreView;
import cn.galvalix.ziwei.main.home.fragment.week.WeekEnergyView;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 周能量
 */
public class HeWeekFragment extends BaseFragment {

    public static final String ARGUMENT = "ARGUMENT";
    private HomeItemTitleNoMoreView weekEnergyTitle;
    private WeekEnergyView weekEnergyView;
    private HomeItemTitleNoMoreView nextWeekEnergyTitle;
    private WeekEnergyView nextWeekEnergyView;
    private final static int HANDLER_CODE_New_Home = 122;
    private final static int HANDLER_CODE_Month_Power = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initBack();
        return mAllView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Factory that stores the given string in the arguments bundle under ARGUMENT, which Android
     * keeps across fragment recreation.
     */
    public static HeWeekFragment createFragment(String videoUrl) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT, videoUrl);
        HeWeekFragment fragment = new HeWeekFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

        initViewAndClick();
    }

    @SuppressLint("CutPasteId")
    private void initViewAndClick() {
        // The scroll view stays hidden while the pieces are built, and initPullView shows it again
        // at its end.
        hideView(R.id.home_week_scrollview);
        weekEnergyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.week_energy_title), "TA本周能量");
        weekEnergyView = new WeekEnergyView(getActivity(), mAllView.findViewById(R.id.week_energy_content));
        nextWeekEnergyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.next_week_energy_title), "TA下周能量");
        nextWeekEnergyView = new WeekEnergyView(getActivity(), mAllView.findViewById(R.id.next_week_energy_content));

        // The first request goes out here, so data loads without the user having to pull.
        contactWeekFate();
        initPullView();
    }

    /**
     * 初始化下拉视图
     */
    private PullToRefreshScrollView svPullScrollView;
    private ScrollView mScrollView;

    @SuppressLint("NewApi")
    private void initPullView() {
        svPullScrollView = (PullToRefreshScrollView) findViewById(R.id.home_week_scrollview);
        // Only pull-down from the top is enabled, and each pull reruns the whole request rather
        // than paging.
        svPullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        svPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                contactWeekFate();
            }
        });
        svPullScrollView.getRefreshableView();

        mScrollView = svPullScrollView.getRefreshableView();

        // View.OnScrollChangeListener exists only from API 23, so on older devices this fragment
        // never hides or shows the home header.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Hides the home header on a downward step of more than 20 px past 600: 650 to
                    // 680 hides it, but 650 to 660 does not. Between 300 and 600 neither branch
                    // fires.
                    if (scrollY - oldScrollY > 20 && scrollY > 600) {
                        HomePageFragment.hideTop();
                    }

                    // Shows the header on an upward step of more than 20 px that lands below 300,
                    // for example 320 to 290.
                    if (oldScrollY - scrollY > 20 && scrollY < 300) {
                        HomePageFragment.showTop();
                    }
                }
            });
        }
        showView(R.id.home_week_scrollview);
    }

    @Override
    protected void setMessage(Message msg) {
        // Every message ends the pull animation first, whatever its code, so any reply leaves the
        // spinner stopped.
        svPullScrollView.onRefreshComplete();
        switch (msg.what) {
            case Integer.MIN_VALUE:
                break;
            case HANDLER_CODE_Month_Power:
                break;
            case HANDLER_CODE_New_Home:
                setHomeData(msg.obj.toString());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.week_home_fragment_layout;
    }

    /**
     * Shows a progress dialog, then posts the default parameters plus the contactId saved in
     * shared preferences, sending an empty string when none is stored. The reply is delivered to
     * handler with HANDLER_CODE_New_Home.
     */
    public void contactWeekFate() {
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        SharedPreferences sp = AppData.getSharedPreferences();
        Log.i("contactId", sp.getString("contactId", ""));
        params.add(new BasicNameValuePair("contactId", sp.getString("contactId", "")));
        HttpHandler.httpPost("https://api.app.example/hepan/contactWeekFate", params, handler, HANDLER_CODE_New_Home);
    }

    private void setHomeData(String url) {
        dismissWaitDialog();
        // When isOK is false nothing below runs. Otherwise each section is revealed and filled
        // only if its key holds a JSON object, so a missing key leaves that section as it was.
        HttpResult httpResult = new HttpResult(url);

        if (httpResult.isOK) {

            if (httpResult.JsonBody.optJSONObject("week_energy") != null) {
                showView(R.id.week_energy_title);
                showView(R.id.week_energy_content);

                weekEnergyView.setWeekData(httpResult.JsonBody.optJSONObject("week_energy"));
            }

            if (httpResult.JsonBody.optJSONObject("next_week_energy") != null) {
                showView(R.id.next_week_energy_content);
                showView(R.id.next_week_energy_title);

                nextWeekEnergyView.setWeekData(httpResult.JsonBody.optJSONObject("next_week_energy"));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
