/*
 * Shows the monthly fortune page inside a pull-to-refresh scroll view. monthFate posts the year
 * and a lunar month name, and the reply reaches setMessage, which hands it to setMonthFateData.
 * That method fills up to four sections: daily questions, lucky actions, this month's energy and
 * the all-months energy strip, each shown only when its JSON key is present. A reload is started
 * by a pull, by onResume when the AppData month flag is set, by result 115 carrying isUpdate, and
 * by tapping a different month tile. Scrolling far enough hides or shows the top bar of
 * HomePageFragment.
 */
package cn.galvalix.ziwei.main.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.fragment.HomeItemTitleNoMoreView;
import cn.galvalix.ziwei.main.home.fragment.month.AllMonthEnergyView;
import cn.galvalix.ziwei.main.home.fragment.month.AllMonthObject;
import cn.galvalix.ziwei.main.home.fragment.month.MonthDailyView;
import cn.galvalix.ziwei.main.home.fragment.month.MonthStartLuckyView;
import cn.galvalix.ziwei.main.home.fragment.month.MonthTopAdapter;
import cn.galvalix.ziwei.main.home.fragment.month.ThisMonthEnergyView;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MonthHomeFragment extends BaseFragment {

    /**
     * Bundle key under which createFragment stores the tab string.
     */
    public static final String ARGUMENT = "ARGUMENT";
    private static final int HANDLER_CODE_New_Home = 111;
    private PullToRefreshScrollView svPullScrollView;
    private HomeItemTitleNoMoreView allMonthEnergyTitle;
    private AllMonthEnergyView allMonthEnergyView;
    private MonthStartLuckyView startLuckyView;
    private MonthDailyView monthDailyView;
    private HomeItemTitleNoMoreView dailyTitle;
    private HomeItemTitleNoMoreView startLuckyTitle;
    private HomeItemTitleNoMoreView thisMonthTitle;
    private ThisMonthEnergyView thisMonthEnergyView;
    private ScrollView mScrollView;
    private int lastPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // mAllView must be inflated before initView runs, because initViewAndClick and the section
        // views look up their children in it.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initBack();
        return mAllView;
    }

    public static MonthHomeFragment createFragment(String tab) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, tab);
        MonthHomeFragment fragment = new MonthHomeFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.i("hidden--->", "MonthHomeFragment--" + hidden);
        } else {
            Log.i("hidden--->", "MonthHomeFragment--" + hidden);
        }
    }

    @Override
    protected void initView() {
        initViewAndClick();
    }

    @SuppressLint("CutPasteId")
    private void initViewAndClick() {
        // The scroll view stays hidden while the section views and the pull view are being set up;
        // initPullView shows it again at the end.
        hideView(R.id.home_week_scrollview);

        // Only the all-months title is made here. The daily, lucky and this-month titles are made
        // in setMonthFateData because their text begins with the month name from the reply.
        allMonthEnergyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.all_month_energy_title), getResources().getString(R.string.home_month_energy));
        allMonthEnergyView = new AllMonthEnergyView(getChildFragmentManager(), getActivity(), mAllView.findViewById(R.id.all_month_energy_layout));
        startLuckyView = new MonthStartLuckyView(getActivity(), mAllView.findViewById(R.id.month_start_lucky_layout));
        monthDailyView = new MonthDailyView(getActivity(), mAllView.findViewById(R.id.month_daily_layout));

        thisMonthEnergyView = new ThisMonthEnergyView(getChildFragmentManager(), getActivity(), mAllView.findViewById(R.id.this_month_energy_layout));
        initPullView();
    }


    @SuppressLint("NewApi")
    private void initPullView() {
        svPullScrollView = (PullToRefreshScrollView) findViewById(R.id.home_week_scrollview);
        // Pulling only from the top starts a refresh, which calls monthFate with an empty month
        // string.
        svPullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        svPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                monthFate("");
            }
        });
        svPullScrollView.getRefreshableView();
        mScrollView = svPullScrollView.getRefreshableView();
        // View.OnScrollChangeListener only exists from API 23, so on older devices the top bar is
        // never hidden or shown by scrolling.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // A jump of more than 20 px is needed in either direction. For example,
                    // scrolling from 580 to 610 (+30, past 600) hides the top bar, and scrolling
                    // from 320 to 290 (−30, below 300) shows it. Between 300 and 600 nothing
                    // changes.
                    if (scrollY - oldScrollY > 20 && scrollY > 600) {
                        HomePageFragment.hideTop();
                    }
                    if (oldScrollY - scrollY > 20 && scrollY < 300) {
                        HomePageFragment.showTop();
                    }
                }
            });
        }

        showView(R.id.home_week_scrollview);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 115 is the request code passed with the "HUIYUAN" launch below. Only a returned isUpdate
        // of true reloads the page, and the result code is not checked.
        if (requestCode == 115) {
            if (data != null && data.getBooleanExtra("isUpdate", false)) {
                monthFate("");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("MonthHome-->", "onResume");

        if (AppData.isUpdateMonthData()) {
            // The flag is cleared before the request, so later resumes do not reload again unless
            // something sets it again.
            AppData.setUpdateMonthData(false);
            monthFate("");
        }
    }

    public void monthFate(String month) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // liuNian is the current year from Tools.getYear. In liuYue the characters 臘 and 閏 are
        // replaced with 腊 and 闰 before sending, so a tile label like 閏四月 goes out as 闰四月.
        params.add(new BasicNameValuePair("liuNian", Tools.getYear() + ""));
        params.add(new BasicNameValuePair("liuYue", month.replace("臘", "腊").replace("閏", "闰") + ""));
        String url = "https://api.fortune.example/home/monthFate";
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_New_Home);

    }

    @Override
    protected void setMessage(Message msg) {
        // Called for every message before the switch, so the pull spinner stops even when the
        // reply fails or has another code.
        svPullScrollView.onRefreshComplete();
        switch (msg.what) {
            case HANDLER_CODE_New_Home:
                setMonthFateData(msg.obj.toString());
                break;
        }
    }

    boolean isClickAllYear = true;

    private void setMonthFateData(String json) {
        HttpResult result = new HttpResult(json);
        if (result.isOK) {
            String currentMonth = "本月";//当前月
            isClickAllYear = true;

            if (result.JsonBody.optJSONObject("monthDailyQuestions") != null) {
                // The daily block is read first because its liuYue replaces the default month
                // text, and the lucky and energy titles below use that value as their prefix.
                currentMonth = result.JsonBody.optJSONObject("monthDailyQuestions").optString("liuYue");
                dailyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.month_daily_title), currentMonth + getResources().getString(R.string.daily_text));
                showView(R.id.month_daily_layout);
                showView(R.id.month_daily_title);
                monthDailyView.setData(result.JsonBody.optJSONObject("monthDailyQuestions").optJSONArray("buttons"), currentMonth);
            }
            // A section whose key is missing is not hidden here; it keeps whatever visibility and
            // data it already had.
            if (result.JsonBody.optJSONArray("monthMakeLuck") != null) {
                startLuckyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.month_start_lucky_title), currentMonth + getResources().getString(R.string.open_lucky));
                showView(R.id.month_start_lucky_title);
                showView(R.id.month_start_lucky_layout);
                startLuckyView.setMonthData(result.JsonBody.optJSONArray("monthMakeLuck"));
            }
            if (result.JsonBody.optJSONArray("monthEnergy") != null) {
                thisMonthTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.this_month_energy_title), currentMonth + getResources().getString(R.string.energy_text));
                showView(R.id.this_month_energy_layout);
                showView(R.id.this_month_energy_title);
                thisMonthEnergyView.setData(result.JsonBody.optJSONArray("monthEnergy"));
            }

            if (result.JsonBody.optJSONArray("monthFateEnergys") != null) {
                allMonthEnergyView.setData(result.JsonBody.optJSONArray("monthFateEnergys"));
                showView(R.id.all_month_energy_layout);
                showView(R.id.all_month_energy_title);
                //列表item点击事件
                if (allMonthEnergyView.monthTopAdapter != null) {
                    allMonthEnergyView.monthTopAdapter.setOnItemClickListener(new MonthTopAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                            // For the one pkId compared here, a tap opens the "DLTC" destination
                            // instead of loading a month.
                            if (!"339344".equals(UserInfo.getInstance().getPkId())) {
                                // only reload when a different month is selected
                                if (position != allMonthEnergyView.position) {
                                    // The position is stored before the request is sent, so
                                    // tapping the same tile again does not send a new request even
                                    // if this one fails.
                                    allMonthEnergyView.position = position;
                                    monthFate(allMonthEnergyView.monthTopAdapter.getAllMonthObjects().get(position).getLunarMonthName());
                                }
                            } else {
                                HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                            }
                        }
                    });
                }

            }
            // The banner is hidden first and shown again only for users who are not diamond VIP.
            // Its click passes "115" so that onActivityResult can reload the page after the user
            // returns.
            findViewById(R.id.image_vip).setVisibility(View.GONE);
            if (!UserInfo.getInstance().isDiamondVIP()) {
                findViewById(R.id.image_vip).setVisibility(View.VISIBLE);
                AppData.displayDownloadImageOriginal("http://image.fortune.example/data/sys/report/jieming_new_huiyuan.png", (ImageView) findViewById(R.id.image_vip));
                findViewById(R.id.image_vip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeTools.toDiffActivity(getActivity(), "HUIYUAN", String.valueOf(115));
                    }
                });
            } else {
                findViewById(R.id.image_vip).setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.month_home_fragment_layout;
    }
}
