/*
 * Drives the home screen: it wraps parts of the inflated layout in view helpers, loads the home
 * content over HTTP, and fills those helpers from the JSON reply. Each request posts its result to
 * the fragment's handler, and setMessage dispatches it by message code after first ending the
 * pull-to-refresh state. The scroll view stays hidden until the first home reply arrives. The
 * month panel is fetched only when its image is tapped. Each reply also supplies the signed flag
 * and consecutive day count, which feed the sign animation and the sign-in screen. Home data
 * reloads on every resume, on pull to refresh, and when a launched screen returns the expected
 * codes.
 */
package cn.galvalix.ziwei.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.article.ArticleTypeListActivity;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.contact.MineMsgListActivity;
import cn.galvalix.ziwei.main.login.DayLoginActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.json.JSONArray;

public class HomeFragment extends BaseFragment {

    private MostPowerView mMostPowerView; //今日power
    private DaShiJiYuView mDaShiJiYuView;
    private TodayDoThingView mTodayDoThingView;
    private TodayPowerView mTodayPowerView;
    private TomorrowPowerView mTodayPowers;
    private WeekPowerView mWeekPowers; //本周能量进度条
    private HomeMonthView mHomeMonthView;
    private PullToRefreshScrollView svPullScrollView;
    private ScrollView mScrollView;
    private Context mActivity;
    private View month_power_layout;


    @Override
    protected int getLayoutId() {
        return R.layout.new_home_layout;
    }


    @Override
    protected void initView() {
        initViewAndClick();
    }

    @SuppressLint("CutPasteId")
    private void initViewAndClick() {

        // Stays hidden until setMessage handles a home reply and shows it.
        hideView(R.id.home_pull_scrollview);

        mMostPowerView = new MostPowerView(getActivity(), mAllView.findViewById(R.id.most_power_layout));
        mDaShiJiYuView = new DaShiJiYuView(getActivity(), mAllView.findViewById(R.id.dashijiyu));
        mTodayDoThingView = new TodayDoThingView(getActivity(), mAllView.findViewById(R.id.today_do_things));
        mTodayPowerView = new TodayPowerView(getActivity(), findViewById(R.id.today_power_tip));
        mTodayPowers = new TomorrowPowerView(getActivity(), mAllView.findViewById(R.id.power_quantian));
        // This helper starts bound to layout_2. initRegionSequence replaces it on each successful
        // home reply, following the server's region order.
        mWeekPowers = new WeekPowerView(getActivity(), mAllView.findViewById(R.id.week_power_layout_2));
        mHomeMonthView = new HomeMonthView(getActivity(), mAllView.findViewById(R.id.month_power_layout));
        // Kept so scollview can read the month panel's Y position.
        month_power_layout = mAllView.findViewById(R.id.month_power_layout);
        initPullView();

        setClick(R.id.month);
        setClick(R.id.home_month_close);
        setClick(R.id.power_image);
        setClick(R.id.image);
        setClick(R.id.ziyao);
        setClick(R.id.home_mingri);
        setClick(R.id.home_kaiyun);
        setClick(R.id.home_mingpan);
        setClick(R.id.home_yaogua);
        setClick(R.id.home_qiandao);
        setClick(R.id.msg);

    }

    private void initPullView() {
        svPullScrollView = (PullToRefreshScrollView) findViewById(R.id.home_pull_scrollview);
        // Only a pull down from the top triggers a reload.
        svPullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        svPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getNewHome();
            }
        });
        svPullScrollView.getRefreshableView();
        mScrollView = svPullScrollView.getRefreshableView();
    }

    @Override
    protected void setMessage(Message msg) {
        // Ends the refresh indicator for every reply, including month replies and failed ones.
        svPullScrollView.onRefreshComplete();
        switch (msg.what) {
            case HANDLER_CODE_Month_Power:
                setMonthData(msg.obj.toString());
                break;
            case HANDLER_CODE_New_Home:
                // A home reply reveals the scroll view and redraws the sign animation from the
                // isSign value just parsed.
                SetHomeData(msg.obj.toString());
                showView(R.id.home_pull_scrollview);
                initIsSign();
                break;
        }
    }

    private static final int HANDLER_CODE_New_Home = 1;
    private static final int HANDLER_CODE_Month_Power = 2;

    /**
     * 获取首页数据
     */
    public void getNewHome() {
        // The reply comes back through setMessage under HANDLER_CODE_New_Home.
        MainApplication.getInstance().showProgressDialog(getActivity());
        HttpHandler.httpPost("https://api.horoscope-app.example/home/getContent3",
                HttpHandler.getDefultParams(), handler, HANDLER_CODE_New_Home);
    }

    private void SetHomeData(String txt) {
        HttpResult result = new HttpResult(txt);
        // On a failed result the helpers keep their earlier data, and isSign and continueDays keep
        // their old values.
        if (result.isOK) {
            // The region order is applied first so that mWeekPowers points at the visible weekly
            // layout before it receives data further down.
            initRegionSequence(result.JsonBody.optJSONArray("regionSequence"));
            mTodayPowerView.setData(result.JsonBody.optJSONObject("base"));
            mTodayDoThingView.setData(result.JsonBody.optJSONObject("jinRiYiJi"));
            mMostPowerView.setData(result.JsonBody.optJSONObject("jinRiZuiQiang"));
            mDaShiJiYuView.initData(result.JsonBody.optJSONArray("daShiJiYu"));
            setThisMonth(result.JsonBody.optString("benYue"));
            mTodayPowers.setData(result.JsonBody.optJSONObject("quanTianNengLiang"));
            mWeekPowers.setData(result.JsonBody.optJSONObject("benZhouNengLiang"));
            setUnReadMsgCount(result.JsonBody.optInt("msgNum"));
            // Only the exact string "Y" counts as signed; a missing key gives "" and so false. A
            // missing continueDays gives 0.
            isSign = result.JsonBody.optString("signed", "").equals("Y");
            continueDays = result.JsonBody.optInt("continueDays");
        }
    }

    private void setUnReadMsgCount(int count) {
        TextView msgCount = (TextView) findViewById(R.id.msg_count);
        ImageView msg = (ImageView) findViewById(R.id.msg);
        // Zero, or a missing msgNum (optInt gives 0), hides the badge and switches to the
        // empty-message icon.
        if (count > 0) {
            msgCount.setText("" + count);
            msgCount.setVisibility(View.VISIBLE);
            msg.setImageResource(R.drawable.home_msg);
        } else {
            msgCount.setVisibility(View.GONE);
            msg.setImageResource(R.drawable.home_msg_no);
        }
    }

    private void initRegionSequence(JSONArray regionSequence) {
        // The array text is stripped of brackets and split on commas; a missing array or one with
        // fewer than two entries selects layout_2. For example, [3,6,1] gives "3","6","1" and selects layout_1. String entries
        // keep their quotes, so ["3","6"] gives "\"6\"", which does not match "6".
        String[] regions = regionSequence == null ? new String[0]
                : regionSequence.toString().replace("[", "").replace("]", "").split(",");
        // A second entry of exactly "6" puts the weekly view in layout_1. Every other case uses
        // layout_2, and only one of the two stays visible.
        if (regions.length > 1 && regions[1].equals("6")) {
            mWeekPowers = new WeekPowerView(getActivity(), mAllView.findViewById(R.id.week_power_layout_1));
            mAllView.findViewById(R.id.week_power_layout_1).setVisibility(View.VISIBLE);
            mAllView.findViewById(R.id.week_power_layout_2).setVisibility(View.GONE);
        } else {
            mWeekPowers = new WeekPowerView(getActivity(), mAllView.findViewById(R.id.week_power_layout_2));
            mAllView.findViewById(R.id.week_power_layout_1).setVisibility(View.GONE);
            mAllView.findViewById(R.id.week_power_layout_2).setVisibility(View.VISIBLE);
        }
    }

    private void getMonthData() {
        // The reply comes back through setMessage under HANDLER_CODE_Month_Power.
        HttpHandler.httpPost("https://api.horoscope-app.example//home/getGregorianMonthData",
                HttpHandler.getDefultParams(), handler, HANDLER_CODE_Month_Power);
    }

    private void setMonthData(String txt) {
        HttpResult result = new HttpResult(txt);
        if (result.isOK) {
            mHomeMonthView.setData(result.JsonBody);
            // On success the month image is swapped for the month panel. On failure both keep
            // their current visibility.
            findViewById(R.id.month).setVisibility(View.GONE);
            findViewById(R.id.month_power_layout).setVisibility(View.VISIBLE);
            scollview();
        }

    }

    private void scollview() {
        // Waits 100 ms so the newly shown panel has time to be laid out before its Y is read and
        // the scroll view moves to that offset.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, (int) month_power_layout.getY());

            }
        }, 100l);
    }

    private void setThisMonth(String url) {
        // benYue is treated as an image URL and loaded into the month image, which is the tap
        // target that fetches the month panel.
        AppData.displayDownloadImageOriginal(url, (ImageView) findViewById(R.id.month));
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void onClickInFragment(int i) {
        switch (i) {

            case R.id.month:
                getMonthData();
                break;
            case R.id.image:
                startActivity(new Intent(getActivity(), ArticleTypeListActivity.class));
                break;
            case R.id.home_month_close:
                // Closing the panel brings back the month image, so the panel can be fetched
                // again.
                findViewById(R.id.month).setVisibility(View.VISIBLE);
                findViewById(R.id.month_power_layout).setVisibility(View.GONE);
                break;
            case R.id.power_image:
                startActivity(new Intent(getActivity(), PowerQuanQuanActivity.class));
                break;
            case R.id.home_mingpan:
                Intent intent = new Intent(getActivity(), MingPanActivity.class);
                intent.putExtra("PaipanActivity", MingPanActivity.PAIPAN_XianTian);
                startActivity(intent);
                break;
            case R.id.home_mingri:
                HomeTools.toDiffActivity(getActivity(), "MR", null);
                break;
            case R.id.home_qiandao:
                // The sign-in screen receives the day count and signed flag from the latest
                // successful home reply.
                Intent intent1 = new Intent(getActivity(), DayLoginActivity.class);
                intent1.putExtra("DayLogin_Sign_Days", continueDays);
                intent1.putExtra("DayLogin_Is_Sign", isSign);
                startActivity(intent1);
                break;

            // Both ids lead to the same HomeTools target, "ZY".
            case R.id.home_yaogua:
            case R.id.ziyao:
                HomeTools.toDiffActivity(getActivity(), "ZY", null);
                break;
            case R.id.home_kaiyun:
                HomeTools.toDiffActivity(getActivity(), "KYM", null);
                break;
            case R.id.msg:
                toSearchFriend();
                break;
        }
        // The base class handler runs for every id once the cases above are done.
        super.onClickInFragment(i);
    }

    private void toSearchFriend() {
        Intent intent = new Intent(getActivity(), MineMsgListActivity.class);
        startActivity(intent);
    }

    private String getShareUrl() {
        return "http://share.horoscope-app.example/zwshare/html/index.html?userId=" + UserInfo.getInstance().getPkId() + "&version="
                + AppData.getVersion();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the request code is 101 and the result code is 102.
        if (requestCode == RequestCode && resultCode == ResultCode) {
            getNewHome();
        }
    }

    @Override
    public void onResume() {
        // Draws the sign animation from the current isSign before the request goes out. setMessage
        // draws it again once the reply has updated the flag.
        initIsSign();
        getNewHome();
        super.onResume();
    }

    private void initIsSign() {

        // The animation is set as the background and started even when the view is hidden because
        // the user has already signed.
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.sign_icon_anim);
        ImageView iv = (ImageView) findViewById(R.id.sign_anim);
        if(isSign) {
            iv.setVisibility(View.GONE);
        }else {
            iv.setVisibility(View.VISIBLE);
        }
        iv.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();

    }

    /**
     * Stay false and 0 until a successful home reply reports other values.
     */
    private boolean isSign = false;
    private int continueDays = 0;

    public static final int RequestCode = 101;
    public static final int ResultCode = 102;
}
