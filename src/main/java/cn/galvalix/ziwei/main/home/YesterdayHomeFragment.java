/*
 * Shows yesterday's home content as a pull-to-refresh list of sections fetched from the server.
 * onCreateView inflates the layout and wires a title helper and a content helper to each section.
 * A pull, a flagged onResume or a matching activity result calls getNewHome, which posts a request
 * with type "yesterday". The reply comes back through the inherited handler to setMessage, and
 * SetHomeData hides every section before showing only those listed in the reply. Clicks on section
 * controls go through onClickInFragment, which opens the matching activity.
 */
package cn.galvalix.ziwei.main.home;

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
import cn.galvalix.ziwei.main.home.fragment.HomeHourEnergyView;
import cn.galvalix.ziwei.main.home.fragment.HomeItemTitleView;
import cn.galvalix.ziwei.main.home.fragment.HomeMasterNoteView;
import cn.galvalix.ziwei.main.home.fragment.HomeMustKnowView;
import cn.galvalix.ziwei.main.home.fragment.HomeTodayDailyView;
import cn.galvalix.ziwei.main.home.fragment.HomeTodayLuckyView;
import cn.galvalix.ziwei.main.home.fragment.HomeWholeDayView;
import cn.galvalix.ziwei.main.home.fragment.OliveDreamView;
import cn.galvalix.ziwei.main.home.fragment.TodayEnergyView;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YesterdayHomeFragment extends BaseFragment{
    /**
     * Message code passed to httpPost in getNewHome; setMessage renders the reply only when
     * msg.what equals this value.
     */
    private static final int HANDLER_CODE_New_Home = 1;
    private static final int HANDLER_CODE_Month_Power = 2;
    /**
     * Bundle key under which createFragment stores its content string; nothing in this class reads
     * it back.
     */
    public static final String ARGUMENT = "ARGUMENT";
    public static final int RequestCode = 101;
    public static final int ResultCode = 102;

    private PullToRefreshScrollView svPullScrollView;
    private ScrollView mScrollView;
    private HomeItemTitleView hourTitle;
    private HomeHourEnergyView hourEnergyView;
    private HomeItemTitleView energyTitle;
    private TodayEnergyView todayEnergyView;
    private HomeItemTitleView wholeDayTitle;
    private HomeWholeDayView wholeDayView;
    private HomeItemTitleView dailyTitle;
    private HomeTodayDailyView dailyView;
    private HomeItemTitleView luckyTitle;
    private HomeTodayLuckyView todayLuckyView;
    private HomeItemTitleView masterNoteTitle;
    private HomeMasterNoteView masterNoteView;
    private HomeItemTitleView mustKnowTitle;
    private HomeMustKnowView mustKnowView;
    private HomeItemTitleView yaoTitle;
    private HomeZiYaoView yaoView;
    private HomeItemTitleView oliveDreamTitle;
    private OliveDreamView oliveDreamView;

    /**
     * Passed to the sign-in screen as "DayLogin_Is_Sign"; this class never changes it from false.
     */
    private boolean isSign = false;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mAllView must be set before initView, because every helper built in initViewAndClick
        // looks up its container through mAllView.findViewById.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initBack();

        return mAllView;
    }

    /**
     * Only logs the new visibility; it triggers no reload, so switching back to this tab shows the
     * data already loaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            Log.i("hidden--->","YesterdayHomeFragment--true");
        }else {
            Log.i("hidden--->","YesterdayHomeFragment--false");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Builds the fragment with its argument Bundle set through setArguments before the fragment is
     * attached.
     */
    public static YesterdayHomeFragment createFragment(String content) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT,content);
        YesterdayHomeFragment fragment = new YesterdayHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yesterday_home_fragment_layout;
    }

    @Override
    protected void initView() {
        initViewAndClick();
    }

    @SuppressLint("CutPasteId")
    private void initViewAndClick() {
        hideView(R.id.home_pull_scrollview);

        // Each section pairs a HomeItemTitleView for its header with a content helper bound to the
        // layout found by id; SetHomeData later calls setData on the content helpers.
        energyTitle  = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_energy_title), "昨日能量");
        todayEnergyView = new TodayEnergyView(getActivity(),mAllView.findViewById(R.id.today_energy_layout));

        hourTitle = new  HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_hour_title), getResources().getString(R.string.today_hour_energy_title_text));
        // The hourly, whole-day and must-know helpers get the child fragment manager, so any
        // fragments they host belong to this fragment's lifecycle.
        hourEnergyView = new HomeHourEnergyView(getChildFragmentManager(),getActivity(),mAllView.findViewById(R.id.today_hour_energy_layout));

        luckyTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_lucky_title), "昨日开运");
        todayLuckyView = new HomeTodayLuckyView(getActivity(),mAllView.findViewById(R.id.today_lucky_energy_layout));

        dailyTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_daily_title), "昨日日常");
        dailyView = new HomeTodayDailyView(getActivity(),mAllView.findViewById(R.id.today_daily_layout),"yesterday");

        wholeDayTitle=new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_whole_day_energy_title), "全天能量");
        wholeDayView=new HomeWholeDayView(getChildFragmentManager(),getActivity(),mAllView.findViewById(R.id.today_whole_day_energy_layout));

        masterNoteTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_master_note_title), "紫微大师");
        masterNoteView = new HomeMasterNoteView(getActivity(),mAllView.findViewById(R.id.today_master_note_layout));

        mustKnowTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_must_know_title), "精准必知");
        mustKnowView = new HomeMustKnowView(getChildFragmentManager(),getActivity(),mAllView.findViewById(R.id.today_must_know_layout));

        oliveDreamTitle = new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_olive_dream_title), "周公解梦");
        oliveDreamView = new OliveDreamView(getActivity(),mAllView.findViewById(R.id.today_olive_dream_layout));

        yaoTitle=new HomeItemTitleView(getActivity(),this,mAllView.findViewById(R.id.today_everyday_yao_title), "每日一爻");
        yaoView=new HomeZiYaoView(getActivity(),mAllView.findViewById(R.id.today_everyday_yao_layout));

        initPullView();
    }
    @SuppressLint("NewApi")
    private void initPullView() {
        svPullScrollView = (PullToRefreshScrollView) findViewById(R.id.home_pull_scrollview);

        // Only pulling down from the top is enabled, and each pull starts one getNewHome request.
        svPullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        svPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getNewHome();
            }
        });
        svPullScrollView.getRefreshableView();
        mScrollView = svPullScrollView.getRefreshableView();

        // The scroll listener needs API 23, so on older devices the top bar is never hidden or
        // shown by scrolling.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Hides the top bar after a downward jump of more than 20 px past 600; for
                    // example, 650 to 680 gives a delta of 30 and a position of 680, so it hides.
                    // Positions between 300 and 600 change nothing.
                    if ((scrollY-oldScrollY)>20&&scrollY>600) {
                        HomePageFragment.hideTop();
                    }
                    if ((oldScrollY-scrollY)>20&&scrollY<300) {
                        HomePageFragment.showTop();
                    }
                }
            });
        }

        showView(R.id.home_pull_scrollview);
    }
    @Override
    protected void setMessage(Message msg) {
        // The refresh indicator stops for every message code, so a failed or unrelated reply still
        // ends the pull animation.
        svPullScrollView.onRefreshComplete();

        switch (msg.what) {
            case Integer.MIN_VALUE:
                break;
            case HANDLER_CODE_New_Home:
                // Passes the reply body as text to SetHomeData, which parses it itself.
                SetHomeData(msg.obj.toString());
                break;

            default:
                break;
        }
    }

    public void getNewHome(){
        // Shows a progress dialog before the post; the request's own default parameters plus
        // type=yesterday make up the body.
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("type", "yesterday"));
        // The reply comes back asynchronously on handler with what set to HANDLER_CODE_New_Home,
        // which ends in setMessage.
        HttpHandler.httpPost("https://nginx.stars-app.example/home2/getContent4",
                params,
                handler,
                HANDLER_CODE_New_Home);
    }

    private void  SetHomeData(String responseString){
        HttpResult result=new HttpResult(responseString);
        // When the result is not OK nothing is hidden or shown, so the sections from the last good
        // load stay on screen.
        if (result.isOK){
            // Every section is hidden first so that only those named in this reply end up visible;
            // the six-minute energy, sign, yao and constellation blocks are hidden here, and no
            // case below shows them again.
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
            JSONObject jsonObject;
            try {
                JSONArray ja = result.JsonBody.optJSONArray("codeArray");
                // codeArray entries are read one by one as trimmed strings, so bare and quoted
                // integers both parse, and a missing or empty array yields no codes. For example
                // [2,0,5] yields "2","0","5".
                String[] jsonContenId = new String[ja == null ? 0 : ja.length()];
                for (int i = 0; i < jsonContenId.length; i++) {
                    jsonContenId[i] = ja.optString(i).trim();
                }
                for (int k = 0; k < jsonContenId.length; k++) {
                    // Each code is an index into the "content" array, and that entry's contenId
                    // picks the section, not its index. For example, code "2" selects content[2],
                    // and if its contenId is 5 the daily section is shown. An index out of range
                    // throws JSONException, which ends the loop, and sections already shown stay
                    // visible.
                    jsonObject  = result.JsonBody.optJSONArray("content").getJSONObject(Integer.parseInt(jsonContenId[k]));
                    // Only contenId values 0 to 6 and 8 are handled; any other value falls to
                    // default and shows nothing.
                    switch (jsonObject.optInt("contenId")) {
                        case 0: //一张大图banner
                            findViewById(R.id.today_banner).setVisibility(View.VISIBLE);
                            // Takes the img string of the first element of "object", with each
                            // space replaced by a newline, and loads it into the banner ImageView.
                            AppData.displayDownloadImageOriginal(jsonObject.optJSONArray("object").getJSONObject(0).optString("img").replace(" ","\n") ,
                                    (ImageView) findViewById(R.id.today_banner));
                            break;
                        case 1: //功能列表
                            findViewById(R.id.today_five_banner).setVisibility(View.VISIBLE);
                            // These registrations route taps to onClickInFragment, which opens the
                            // screen for each id it handles.
                            setClick(R.id.home_qiandao);
                            setClick(R.id.home_ziweiwenhua);
                            setClick(R.id.home_kaiyun);
                            setClick(R.id.home_mingpan);
                            setClick(R.id.home_qifu);
                            break;
                        case 2://昨日能量
                            // Registers the tap on tv_today, which opens TodayPowerActivity with
                            // type "yesterday".
                            setClick(R.id.tv_today);
                            findViewById(R.id.today_energy_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.today_energy_layout).setVisibility(View.VISIBLE);
                            // This section reads "object" as a JSONObject, while every other
                            // content section reads it as a JSONArray.
                            todayEnergyView.setData(jsonObject.optJSONObject("object"));
                            break;
                        case 3://当前时辰能量
                            findViewById(R.id.today_hour_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.today_hour_energy_layout).setVisibility(View.VISIBLE);
                            hourEnergyView.setData(jsonObject.optJSONArray("object"));
                            break;
                        case 4:
                            findViewById(R.id.today_lucky_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.today_lucky_energy_layout).setVisibility(View.VISIBLE);
                            todayLuckyView.setData(jsonObject.optJSONArray("object"));
                            break;
                        case 5:
                            findViewById(R.id.today_daily_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.today_daily_layout).setVisibility(View.VISIBLE);
                            dailyView.setData(jsonObject.optJSONArray("object"));
                            break;
                        case 6:
                            findViewById(R.id.today_whole_day_energy_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.today_whole_day_energy_layout).setVisibility(View.VISIBLE);
                            wholeDayView.setData(jsonObject.optJSONArray("object"));
                            break;
                        case 8:
                            findViewById(R.id.today_must_know_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.today_must_know_layout).setVisibility(View.VISIBLE);
                            mustKnowView.setData(jsonObject.optJSONArray("object"));
                            break;
                        default:break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    protected void onClickInFragment(int viewId) {
        // Each handled id starts an activity or a HomeTools route; the super call below runs for
        // every id, handled here or not.
        switch (viewId) {
            case R.id.tv_today:
                Intent _TodayPower = new Intent(getActivity(), TodayPowerActivity.class);
                _TodayPower.putExtra("type","yesterday");
                startActivity(_TodayPower);
                break;
            case R.id.home_qiandao:
                Intent _intent = new Intent(getActivity(), DayLoginActivity.class);
                // Forwards the sign flag so the sign-in screen receives the current state.
                _intent.putExtra("DayLogin_Is_Sign",isSign);
                startActivity(_intent);
                break;
            case R.id.home_kaiyun:
                startActivity(new Intent(getActivity(), ZiweiStarActivity.class));
                break;
            case R.id.home_ziweiwenhua:
                HomeTools.toDiffActivity(getActivity(), "ZWWZ", null);
                break;

            case R.id.home_qifu:
                HomeTools.toDiffActivity(getActivity(), "QFG", null);
                break;
            case R.id.msg:
                toSearchFriend();
                break;
        }
        super.onClickInFragment(viewId);
    }

    private void toSearchFriend() {
        startActivity(new Intent(getActivity(), MineMsgListActivity.class));
    }
    // 分享的链接
    private String getShareUrl(){
       return  "http://php.stars-app.example/zwshare/html/index.html?userId="
                +UserInfo.getInstance().getPkId()+"&version="
                + AppData.getVersion();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the request and result codes are both this exact pair, data
        // is present and its isUpdate extra is true; in any other case this fragment only calls
        // super.
        if(131 == requestCode && 132 == resultCode&&data!=null) {
            if(data.getBooleanExtra("isUpdate", false)){
                Log.i("isUpdate", "yesterday--true");
                getNewHome();
            }else{
                Log.i("isUpdate", "yesterday--false");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("yesterdayHome-->","onResume");
        // The flag is cleared before fetching, so one raised flag causes a single reload and later
        // resumes do not fetch again until it is set once more.
        if (AppData.isUpdateYesterdayData()){
            AppData.setUpdateYesterdayData(false);
            getNewHome();
        }
    }
}
