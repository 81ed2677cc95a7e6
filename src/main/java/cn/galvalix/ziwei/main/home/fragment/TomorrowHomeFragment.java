/*
 * Shows the "tomorrow" edition of the home screen as a pull-to-refresh list of sections.
 * initViewAndClick binds one helper object per title and content block of the inflated layout.
 * getNewHome posts a request with type "tomorrow", and the reply comes back through the inherited
 * handler to setMessage and then SetHomeData. SetHomeData hides every section, then shows and
 * fills only those the reply's codeArray names. A new fetch starts on pull-down, on resume when
 * AppData's tomorrow flag is set, and on a matching activity result; taps are routed through
 * onClickInFragment to other activities.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.contact.MineMsgListActivity;
import cn.galvalix.ziwei.main.home.HomePageFragment;
import cn.galvalix.ziwei.main.home.fragment.today.HomeZiYaoView;
import cn.galvalix.ziwei.main.home.fragment.today.ZiweiStarActivity;
import cn.galvalix.ziwei.main.login.DayLoginActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.power.today.TodayPowerActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TomorrowHomeFragment extends BaseFragment
{
    /**
     * Content helpers, each built in initViewAndClick around one subview of mAllView and later fed
     * JSON by SetHomeData according to the reply's contenId.
     */
    private HomeTodayDailyView dailyView;
    private TodayEnergyView todayEnergyView;
    private HomeTodayLuckyView todayLuckyView;
    private HomeMasterNoteView masterNoteView;
    private HomeMustKnowView mustKnowView;
    private HomeZiYaoView yaoView;
    private OliveDreamView oliveDreamView;
    private HomeHourEnergyView hourEnergyView;
    private HomeWholeDayView wholeDayView;
    /**
     * Title helpers, each given the activity, this fragment and a label; the trailing comments
     * give those labels.
     */
    private HomeItemTitleView energyTitle;//明日能量
    private HomeItemTitleView hourTitle;//时辰能量
    private HomeItemTitleView luckyTitle;//明日开运
    private HomeItemTitleView dailyTitle;//明日日常
    private HomeItemTitleView wholeDayTitle;//全天能量
    private HomeItemTitleView masterNoteTitle;//紫微大师笔记
    private HomeItemTitleView mustKnowTitle;//精准必知
    private HomeItemTitleView oliveDreamTitle;//周公解梦
    private HomeItemTitleView yaoTitle;//每日一爻
    /**
     * Bundle key under which createFragment stores its content string; no code in this class reads
     * it back.
     */
    public static final String ARGUMENT = "ARGUMENT";
    /**
     * Assigned in initPullView; setMessage calls onRefreshComplete on it, so it must be set before
     * any reply arrives.
     */
    private PullToRefreshScrollView svPullScrollView;
    /**
     * The inner ScrollView of svPullScrollView, kept only to attach the scroll listener that hides
     * and shows the page top.
     */
    private ScrollView mScrollView;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.i("hidden--->", "TomorrowHomeFragment--true");
        } else {
            // 重新显示到最前端中
            Log.i("hidden--->", "TomorrowHomeFragment--false");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // mAllView is the base-class root that the later lookups use, so it must be inflated
        // before initData, initView and initBack run, in that order.
        mAllView = inflater.inflate(getLayoutId(),null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initBack();
        return mAllView;
    }

    @Override
    protected int getLayoutId() {
        // The layout's section ids are the today_* ones that initViewAndClick and SetHomeData look
        // up.
        return R.layout.yesterday_home_fragment_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建一个Fragment
     */
    public static TomorrowHomeFragment createFragment(String content) {
        // Passing the string through setArguments keeps it in a Bundle the framework restores when
        // it recreates the fragment.
        Bundle args = new Bundle();
        args.putString(ARGUMENT, content);
        TomorrowHomeFragment fragment = new TomorrowHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView()
    {
        initViewAndClick();
    }
    @SuppressLint("CutPasteId")
    private void initViewAndClick()
    {
        // The scroll view stays hidden while the helpers are built; the last step of initPullView
        // shows it again.
        hideView(R.id.home_pull_scrollview);
        // Each title helper is paired with the content helper below it, bound to the matching
        // layout id; the ids are shared with the today screen while the labels say tomorrow.
        energyTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_energy_title),"明日能量");
        todayEnergyView = new TodayEnergyView(getActivity(),mAllView.findViewById(R.id.today_energy_layout));
        hourTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_hour_title),getResources().getString(R.string.today_hour_energy_title_text));
        // Hour energy, whole-day energy and must-know helpers also get the child fragment manager,
        // while the others take only the activity and view.
        hourEnergyView = new HomeHourEnergyView(getChildFragmentManager(),getActivity(),mAllView.findViewById(R.id.today_hour_energy_layout));
        luckyTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_lucky_title),"明日开运");
        todayLuckyView = new HomeTodayLuckyView(getActivity(),mAllView.findViewById(R.id.today_lucky_energy_layout));
        dailyTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_daily_title),"明日日常");
        // The daily helper is the only one told which day it serves, here "tomorrow".
        dailyView = new HomeTodayDailyView(getActivity(),mAllView.findViewById(R.id.today_daily_layout),"tomorrow");
        wholeDayTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_whole_day_energy_title),"全天能量");
        wholeDayView = new HomeWholeDayView(getChildFragmentManager(),getActivity(),mAllView.findViewById(R.id.today_whole_day_energy_layout));
        masterNoteTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_master_note_title),"紫微大师");
        masterNoteView = new HomeMasterNoteView(getActivity(),mAllView.findViewById(R.id.today_master_note_layout));
        mustKnowTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_must_know_title),"精准必知");
        mustKnowView = new HomeMustKnowView(getChildFragmentManager(),getActivity(),mAllView.findViewById(R.id.today_must_know_layout));
        oliveDreamTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_olive_dream_title),"周公解梦");
        oliveDreamView = new OliveDreamView(getActivity(),mAllView.findViewById(R.id.today_olive_dream_layout));
        yaoTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_everyday_yao_title),"每日一爻");
        yaoView = new HomeZiYaoView(getActivity(), mAllView.findViewById(R.id.today_everyday_yao_layout));
        // Runs last so the pull view is set up only after every section helper exists.
        initPullView();
    }

    @SuppressLint("NewApi")
    private void initPullView() {
        svPullScrollView = (PullToRefreshScrollView) findViewById(R.id.home_pull_scrollview);
        // PULL_FROM_START lets only a downward pull at the top trigger refresh; the reply later
        // reaches setMessage, which ends the refresh animation.
        svPullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        svPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getNewHome();
            }
        });
        // The returned view is discarded; the next line fetches the same view again and keeps it.
        svPullScrollView.getRefreshableView();
        mScrollView = svPullScrollView.getRefreshableView();
        // setOnScrollChangeListener exists only from API 23, so on older devices this fragment
        // never hides or shows the top by scrolling.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3)
                {
                    // 向下滚动超过 600 隐藏顶部，向上滚动回到 300 以内显示顶部
                    if (i1 - i3 > 20 && i1 > 600) {
                        HomePageFragment.hideTop();
                    }
                    if (i3 - i1 > 20 && i1 < 300) {
                        HomePageFragment.showTop();
                    }
                }
            });
        }
        showView(R.id.home_pull_scrollview);
    }

    @Override
    protected void setMessage(Message msg)
    {
        // Runs before the switch, so the pull spinner stops for every message code, including ones
        // with no case.
        svPullScrollView.onRefreshComplete();
        switch (msg.what) {
            case HANDLER_CODE_New_Home:
                // The reply body arrives as msg.obj; a null obj would throw NullPointerException
                // at toString.
                SetHomeData(msg.obj.toString());
                break;
            case HANDLER_CODE_Month_Power:
                break;
            default:
                break;
        }
    }

    /**
     * Request codes passed to httpPost and returned as msg.what; only HANDLER_CODE_New_Home is
     * sent by code in this class.
     */
    private static final int HANDLER_CODE_New_Home = 1;
    private static final int HANDLER_CODE_Month_Power = 2;
    /**
     * Sent to DayLoginActivity as DayLogin_Is_Sign; this class only ever sets it to false.
     */
    private boolean isSign = false;

    public void getNewHome()
    {
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // The default parameters plus type=tomorrow select tomorrow's content; the reply is posted
        // to handler with HANDLER_CODE_New_Home.
        params.add(new BasicNameValuePair("type", "tomorrow"));
        HttpHandler.httpPost("https://api.app.example/home2/getContent4", params, handler, HANDLER_CODE_New_Home);
    }

    private void SetHomeData(String str)
    {
        HttpResult result = new HttpResult(str);
        // When the result is not OK nothing changes, so the sections keep whatever the last good
        // reply showed.
        if (result.isOK)
        {
            // Hiding every section first means any section left out of codeArray this time
            // disappears, even if an earlier reply showed it.
            hideView(R.id.today_banner);
            hideView(R.id.today_five_banner);
            hideView(R.id.today_energy_title);
            hideView(R.id.today_energy_layout);
            hideView(R.id.today_hour_title);
            hideView(R.id.today_hour_energy_layout);
            hideView(R.id.today_hour_title);
            hideView(R.id.today_lucky_title);
            hideView(R.id.today_lucky_energy_layout);
            hideView(R.id.today_daily_title);
            hideView(R.id.today_daily_layout);
            hideView(R.id.today_whole_day_energy_title);
            hideView(R.id.today_whole_day_energy_layout);
            hideView(R.id.today_must_know_title);
            hideView(R.id.today_must_know_layout);
            hideView(R.id.home_liufen_energy_content);
            hideView(R.id.home_liufen_energy_title);
            hideView(R.id.home_liufen_energy_content);
            hideView(R.id.home_liufen_energy_title);
            hideView(R.id.home_today_sign_title);
            hideView(R.id.home_today_sign_content);
            hideView(R.id.today_everyday_yao_layout);
            hideView(R.id.today_everyday_yao_title);
            hideView(R.id.today_constellation_content);
            hideView(R.id.today_constellation_title);
            try {
                // codeArray's JSON text is stripped of brackets and split on commas to get indexes
                // into content. For [2,0,5] this gives "2","0","5", so content[2], content[0] and
                // content[5] are handled in that order. For [] the split yields one empty string,
                // which the length check skips. If codeArray is absent, optJSONArray returns null
                // and toString throws NullPointerException, which the JSONException handler does
                // not catch.
                String codes = result.JsonBody.optJSONArray("codeArray").toString();
                codes = codes.replace("[", "");
                codes = codes.replace("]", "");
                String[] array = codes.split(",");
                for (int i = 0; i < array.length; i++)
                {
                    if (array[i].length() == 0) {
                        continue;
                    }
                    // An index outside content makes getJSONObject throw JSONException, which ends
                    // the loop; sections already shown before that stay visible.
                    JSONObject cObj = result.JsonBody.optJSONArray("content").getJSONObject(Integer.parseInt(array[i]));
                    // contenId picks the section; values with no case, such as 7, leave the entry
                    // ignored. The on-screen order comes from the layout, not from codeArray.
                    switch (cObj.optInt("contenId"))
                    {
                        case 0: {
                            //上面的图
                            findViewById(R.id.today_banner).setVisibility(View.VISIBLE);
                            // Only the first element of "object" is used, and spaces in its img
                            // string are replaced with newlines before it is loaded into the
                            // banner.
                            String img = cObj.optJSONArray("object").getJSONObject(0).optString("img").replace(" ", "\n");
                            AppData.displayDownloadImageOriginal(img, ((ImageView) findViewById(R.id.today_banner)));
                            break;
                        }
                        case 1: {
                            //五个火热的图
                            findViewById(R.id.today_five_banner).setVisibility(View.VISIBLE);
                            // These ids are registered so taps reach onClickInFragment;
                            // home_mingpan has no case there and reaches only the base
                            // implementation.
                            setClick(R.id.home_qiandao);
                            setClick(R.id.home_ziweiwenhua);
                            setClick(R.id.home_kaiyun);
                            setClick(R.id.home_mingpan);
                            setClick(R.id.home_qifu);
                            break;
                        }
                        case 2:
                        {
                            setClick(R.id.tv_today);
                            findViewById(R.id.today_energy_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.today_energy_layout).setVisibility(View.VISIBLE);
                            // The energy section takes a JSONObject, while every other section
                            // takes the "object" value as a JSONArray.
                            todayEnergyView.setData(cObj.optJSONObject("object"));
                            break;
                        }
                        case 3:
                        {
                            findViewById(R.id.today_hour_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.today_hour_energy_layout).setVisibility(View.VISIBLE);
                            hourEnergyView.setData(cObj.optJSONArray("object"));
                            break;
                        }
                        case 4:
                        {
                            findViewById(R.id.today_lucky_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.today_lucky_energy_layout).setVisibility(View.VISIBLE);
                            todayLuckyView.setData(cObj.optJSONArray("object"));
                            break;
                        }
                        case 5:
                        {
                            findViewById(R.id.today_daily_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.today_daily_layout).setVisibility(View.VISIBLE);
                            dailyView.setData(cObj.optJSONArray("object"));
                            break;
                        }
                        case 6:
                        {
                            findViewById(R.id.today_whole_day_energy_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.today_whole_day_energy_layout).setVisibility(View.VISIBLE);
                            wholeDayView.setData(cObj.optJSONArray("object"));
                            break;
                        }
                        case 8: {
                            findViewById(R.id.today_must_know_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.today_must_know_layout).setVisibility(View.VISIBLE);
                            mustKnowView.setData(cObj.optJSONArray("object"));
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSON failure only prints the stack trace; sections handled before it keep
                // their new state.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onClickInFragment(int viewId)
    {
        switch (viewId)
        {
            case R.id.tv_today:
            {
                Intent intent = new Intent(getActivity(), TodayPowerActivity.class);
                // The same "tomorrow" type as the request, so TodayPowerActivity shows tomorrow's
                // data.
                intent.putExtra("type","tomorrow");
                startActivity(intent);
                break;
            }
            case R.id.home_qiandao:
            {
                Intent intent = new Intent(getActivity(),DayLoginActivity.class);
                intent.putExtra("DayLogin_Is_Sign",isSign);
                startActivity(intent);
                break;
            }
            case R.id.home_kaiyun:
            {
                startActivity(new Intent(getActivity(),ZiweiStarActivity.class));
                break;
            }
            case R.id.home_ziweiwenhua:
            {
                // HomeTools picks the destination from the key string; no extra data is passed.
                HomeTools.toDiffActivity(getActivity(),"ZWWZ",null);
                break;
            }
            case R.id.home_qifu:
            {
                HomeTools.toDiffActivity(getActivity(),"QFG",null);
                break;
            }
            case R.id.msg:
            {
                toSearchFriend();
                break;
            }
        }
        // Runs after the switch for every id, handled or not, so base-class click handling still
        // happens.
        super.onClickInFragment(viewId);
    }

    private void toSearchFriend()
    {
        startActivity(new Intent(getActivity(), MineMsgListActivity.class));
    }
    private String getShareUrl(){
        String url;
        // Built from the current user's pkId and the app version read at call time.
        url = "http://share.app.example/zwshare/html/index.html?userId="+UserInfo.getInstance().getPkId()+"&version="+AppData.getVersion();
        return url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match; a missing isUpdate extra counts as
        // false, so no reload happens.
        if (requestCode == 131 && resultCode == 132) {
            if (data != null) {
                boolean isUpdate = data.getBooleanExtra("isUpdate", false);
                if (isUpdate) {
                    Log.i("isUpdate", "tomorrow--true");
                    getNewHome();
                } else {
                    Log.i("isUpdate", "tomorrow--false");
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.i("tomorrowHome-->","onResume");
        // The flag is cleared before fetching, so each time it is set leads to a single reload on
        // the next resume.
        if (AppData.isUpdateTomorrowData()) {
            AppData.setUpdateTomorrowData(false);
            getNewHome();
        }
    }
}
