/*
 * Shows a contact's reading for "today" as up to five titled panels inside a pull-to-refresh
 * scroll view. onCreateView runs initView, which wraps each panel's views in helper objects, sends
 * the content request and then sets up the pull and scroll listeners. setMessage takes replies
 * tagged HANDLER_CODE_New_Home, stops the refresh indicator and hands the body to setHomeData,
 * which walks the server's ordering array and fills the matching panels. The contact comes from
 * the shared preference "contactId", both for the request and for the screen opened from the
 * energy panel.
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
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.HomePageFragment;
import cn.galvalix.ziwei.main.home.fragment.HomeHourEnergyView;
import cn.galvalix.ziwei.main.home.fragment.HomeItemTitleNoMoreView;
import cn.galvalix.ziwei.main.home.fragment.HomeTodayDailyView;
import cn.galvalix.ziwei.main.home.fragment.HomeTodayLuckyView;
import cn.galvalix.ziwei.main.home.fragment.HomeWholeDayView;
import cn.galvalix.ziwei.main.home.fragment.TodayEnergyView;
import cn.galvalix.ziwei.main.home.fragment.today.ZiweiStarActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.power.today.TodayPowerActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeTodayFragment extends BaseFragment {
    public static final String ARGUMENT = "ARGUMENT";
    public static final int RequestCode = 101;
    public static final int ResultCode = 102;
    private PullToRefreshScrollView svPullScrollView;
    private ScrollView mScrollView;

    /**
     * Each content helper wraps one region of the layout and is kept in a field so setHomeData can
     * pass it data later; the title helpers only set a heading text.
     */
    private TodayEnergyView todayEnergyView;
    private HomeItemTitleNoMoreView energyTitle;

    private HomeHourEnergyView hourEnergyView;
    private HomeItemTitleNoMoreView hourTitle;

    private HomeTodayLuckyView todayLuckyView;
    private HomeItemTitleNoMoreView luckyTitle;

    private HomeTodayDailyView dailyView;
    private HomeItemTitleNoMoreView dailyTitle;

    private HomeWholeDayView wholeDayView;
    private HomeItemTitleNoMoreView wholeDayTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no container's layout params are applied to
        // it. mAllView must be set before initView, because every lookup there goes through it.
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
     * The title goes into the arguments bundle under ARGUMENT rather than a constructor parameter,
     * because Android keeps a fragment's arguments when it recreates the fragment.
     */
    public static HeTodayFragment createFragment(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, title);
        HeTodayFragment fragment = new HeTodayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        initViewAndClick();
    }

    /**
     * Builds the panel helpers, then sends the request and sets up the pull view. getNewHome must
     * run after the helpers exist, because setHomeData calls setData on them.
     */
    @SuppressLint("CutPasteId")
    private void initViewAndClick() {
        // The scroll view stays hidden until initPullView has set it up and shows it again.
        hideView(R.id.home_pull_scrollview);
        energyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.he_today_energy_title), "TA今日能量");
        todayEnergyView = new TodayEnergyView(getActivity(), mAllView.findViewById(R.id.he_today_energy_layout));

        hourTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.he_today_hour_title), "TA"+getResources().getString(R.string.today_hour_energy_title_text));
        hourEnergyView = new HomeHourEnergyView(getChildFragmentManager(), getActivity(), mAllView.findViewById(R.id.he_today_hour_energy_layout));

        luckyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.he_today_lucky_title), "TA今日"+getResources().getString(R.string.open_lucky));
        todayLuckyView = new HomeTodayLuckyView(getActivity(),  mAllView.findViewById(R.id.he_today_lucky_energy_layout));

        dailyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.he_today_daily_title), "TA今日日常");
        dailyView = new HomeTodayDailyView(getActivity(), mAllView.findViewById(R.id.he_today_daily_layout), "today");

        wholeDayTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.he_today_whole_day_energy_title), "TA全天能量");
        wholeDayView = new HomeWholeDayView(getChildFragmentManager(), getActivity(), mAllView.findViewById(R.id.he_today_whole_day_energy_layout));

        // The request goes out before the listeners are set. setMessage calls
        // svPullScrollView.onRefreshComplete, so initPullView must have run before any reply is
        // handled.
        getNewHome();
        initPullView();

    }

    @SuppressLint("NewApi")
    private void initPullView() {
        svPullScrollView = (PullToRefreshScrollView) findViewById(R.id.home_pull_scrollview);
        // PULL_FROM_START means only a pull down from the top starts a refresh.
        svPullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 设置拉动监听器
        svPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Each pull resends the whole request. setHomeData only ever sets panels to
                // VISIBLE, so a panel shown by an earlier reply stays visible after a refresh.
                getNewHome();
            }
        });
        svPullScrollView.getRefreshableView();
        mScrollView = svPullScrollView.getRefreshableView();
        // View.setOnScrollChangeListener exists only from API 23, so on older devices this
        // fragment never hides or shows the top bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int Xview, int scrollY, int oldXview, int oldScrollY) {
                    // A move must exceed 20 px and pass a position threshold. From 590 to 620 is
                    // 30 down and ends past 600, so the top hides. From 320 to 290 is 30 up and
                    // ends under 300, so it shows. Between 300 and 600 neither fires, so the bar
                    // keeps its state.
                    if (scrollY - oldScrollY > 20 && scrollY > 600) {
                        HomePageFragment.hideTop();
                    }
                    if (oldScrollY - scrollY > 20 && scrollY < 300) {
                        HomePageFragment.showTop();
                    }
                }
            });
        }
        showView(R.id.home_pull_scrollview);
    }

    @Override
    protected void setMessage(Message msg) {
        // This runs for every message, so the pull indicator stops whatever the reply is,
        // including codes that are ignored.
        svPullScrollView.onRefreshComplete();
        switch (msg.what) {
            // Code 2 is accepted but has no effect.
            case HANDLER_CODE_Month_Power:
                break;
            case HANDLER_CODE_New_Home:
                setHomeData(msg.obj.toString());
                break;
        }
    }

    // 月运势：HANDLER_CODE_Month_Power = 2;  新首页：HANDLER_CODE_New_Home = 111
    private static final int HANDLER_CODE_Month_Power = 2;
    private static final int HANDLER_CODE_New_Home = 111;
    /**
     * Shows the progress dialog and posts the default parameters plus type "today" and the stored
     * contactId, which is an empty string when none is saved. The reply carries
     * HANDLER_CODE_New_Home, which setMessage routes to setHomeData.
     */
    public void getNewHome() {
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("type", "today"));
        SharedPreferences prefs = AppData.getSharedPreferences();
        Log.i("contactId", prefs.getString("contactId",""));
        params.add(new BasicNameValuePair("contactId", prefs.getString("contactId","")));
        HttpHandler.httpPost("https://api.horoscope-service.example/home2/getContent4", params, handler, HANDLER_CODE_New_Home);
    }

    private void setHomeData(String data) {
        // The wait dialog is closed before the result is checked, so it also closes on a failed
        // reply; when isOK is false nothing else changes.
        dismissWaitDialog();
        HttpResult result = new HttpResult(data);
        if (result.isOK){
            try {
                // The entries are read as integers, so numbers given as strings also work. A
                // missing codeArray or content, or an entry that is not a number, throws a
                // JSONException that the handler below catches.
                JSONArray homeSequence = result.JsonBody.getJSONArray("codeArray");
                JSONArray content = result.JsonBody.getJSONArray("content");
                // codeArray holds indexes into content, and sections are filled in that order.
                // With codeArray [1, 0] and content [{contenId:4}, {contenId:2}], the energy panel
                // is filled first and then the lucky panel. An index past the end of content
                // throws, and panels filled before it keep their data.
                for (int i = 0; i < homeSequence.length(); i++) {
                    JSONObject item = content.getJSONObject(homeSequence.getInt(i));
                    // A missing contenId reads as 0; like any value outside 2 to 6, it matches no
                    // case and the entry is skipped.
                    switch (item.optInt("contenId")) {
                        case 2: // 今日能量
                            findViewById(R.id.he_today_energy_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.he_today_energy_layout).setVisibility(View.VISIBLE);
                            // optJSONObject gives null when "object" is missing or is not an
                            // object; the panel is made visible either way.
                            todayEnergyView.setData(item.optJSONObject("object"));
                            // tv_today is passed to setClick only here, so its link to the power
                            // screen in onClickInFragment depends on an energy section arriving.
                            setClick(R.id.tv_today);
                            break;
                        case 3: // 今日时间能量
                            findViewById(R.id.he_today_hour_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.he_today_hour_energy_layout).setVisibility(View.VISIBLE);
                            hourEnergyView.setData(item.optJSONArray("object"));
                            break;
                        case 4: // 今日幸运数
                            findViewById(R.id.he_today_lucky_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.he_today_lucky_energy_layout).setVisibility(View.VISIBLE);
                            todayLuckyView.setData(item.optJSONArray("object"));
                            break;
                        case 5: // 今日日常
                            findViewById(R.id.he_today_daily_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.he_today_daily_layout).setVisibility(View.VISIBLE);
                            dailyView.setData(item.optJSONArray("object"));

                            break;
                        case 6: // 全天能量
                            findViewById(R.id.he_today_whole_day_energy_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.he_today_whole_day_energy_layout).setVisibility(View.VISIBLE);
                            wholeDayView.setData(item.optJSONArray("object"));
                            break;
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

        }
    }

    /**
     * A positive count is shown as text next to the home_msg icon, so 3 shows "3". Zero or a
     * negative count hides the text and switches to home_msg_no.
     */
    private void setUnReadMsgCount(int count){
        TextView msgCountTv = (TextView) findViewById(R.id.msg_count);
        ImageView msgIcon = (ImageView) findViewById(R.id.msg);
        if (count > 0){
            msgCountTv.setText ("" + count);
            msgCountTv.setVisibility(View.VISIBLE);
            msgIcon.setImageResource(R.drawable.home_msg);
        }else {
            msgCountTv.setVisibility(View.GONE);
            msgIcon.setImageResource(R.drawable.home_msg_no);
        }
    }

    private void initRegionSequence(JSONArray array) {
        String str = array.toString().replace("[", "").replace("]", "");
        String[] split = str.split(",");
    }

    @Override
    protected void onClickInFragment(int viewId) {
        // tv_today opens TodayPowerActivity with type "today" and the stored contactId; the other
        // ids open their own screens. super is called after the switch for every id, including the
        // ones handled here.
        switch (viewId) {
            case R.id.tv_today:
                SharedPreferences prefs = AppData.getSharedPreferences();
                Intent intent = new Intent(getActivity(), TodayPowerActivity.class);
                intent.putExtra("type", "today");
                intent.putExtra("contactId", prefs.getString("contactId", ""));
                startActivity(intent);
                break;
            case R.id.home_kaiyun: // 开运
                Intent kaiYun = new Intent(getActivity(), ZiweiStarActivity.class);
                startActivity(kaiYun);
                break;
            case R.id.home_ziweiwenhua: // 紫薇问诊
                HomeTools.toDiffActivity(getActivity(), "ZWWZ", null);
                break;
            case R.id.home_qifu: // 祈福
                HomeTools.toDiffActivity(getActivity(), "QFG", null);
                break;
        }
        super.onClickInFragment(viewId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.he_today_fragment_layout;
    }
}
