/*
 * Drives the home tab: a pull-to-refresh header with search, message badge and a module or
 * clock-in button, a rotating banner whose colours tint the header, a two-row horizontal icon grid
 * tracked by a seek bar, and a pager of HomeMineDayFragment pages. Each server call goes through
 * HttpHandler.httpPost with a code, and setMessage dispatches the reply on that code. initView
 * must run before initFragments, since it fills myTitles, contain, custom_view and moguLayout,
 * which the pages and pager adapter read. When isHuaWeiPlay() holds and IfHOMEPAGE is false, only
 * three tabs and three icons appear. EventBus events trigger page reloads or swap the header
 * button.
 */
package cn.galvalix.ziwei.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.ModuleManageActivity;
import cn.galvalix.ziwei.activitynew.aifengshui.AIJuJiaActivity;
import cn.galvalix.ziwei.activitynew.hepannew.AllHePanFragment;
import cn.galvalix.ziwei.activitynew.mvp.presenter.HePanBannerPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.HePanBannerView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.bean.HePanBannerBean;
import cn.galvalix.ziwei.bean.HomeBannerBackBean;
import cn.galvalix.ziwei.clifford.QifuHtmlActivity;
import cn.galvalix.ziwei.contact.MineMsgListActivity;
import cn.galvalix.ziwei.culture.CultureDetailActivity;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.event.DailyclockEvent;
import cn.galvalix.ziwei.event.ModuleManageEvent;
import cn.galvalix.ziwei.hepan.AnyHepanActivity;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.login.DeviceTools;
import cn.galvalix.ziwei.login.activity.SingleWebViewActivity;
import cn.galvalix.ziwei.main.dialog.DailyclockDialog;
import cn.galvalix.ziwei.main.dialog.GetLuckyDialog;
import cn.galvalix.ziwei.main.home.fragment.today.HomeBannerObject;
import cn.galvalix.ziwei.main.home.our.BabyFiveObject;
import cn.galvalix.ziwei.main.home.our.HeTodayFragment;
import cn.galvalix.ziwei.main.home.our.HeTomorrowFragment;
import cn.galvalix.ziwei.main.home.our.HeWeekFragment;
import cn.galvalix.ziwei.main.home.our.OurTodayFragment;
import cn.galvalix.ziwei.main.home.our.OurTomorrowFragment;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.promotion.PromotionActivity;
import cn.galvalix.ziwei.report.kingreport.KingReportActivity;
import cn.galvalix.ziwei.search.SearchActivity;
import cn.galvalix.ziwei.shop.ShopFunctionActivity;
import cn.galvalix.ziwei.shop.ShopListActivity;
import cn.galvalix.ziwei.ui.GuideView;
import cn.galvalix.ziwei.ui.NoScrollViewPager;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.DensityUtil;
import cn.galvalix.ziwei.view.mogulayout.MoguLayout;
import cn.galvalix.ziwei.view.refreshview.XRefreshView;
import cn.galvalix.ziwei.view.refreshview.listener.OnBottomLoadMoreTime;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.TabSingleLinePageIndicator;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Also serves as the HePanBannerView that bannerPresenter calls back through showHepanBanner, and
 * as the click listener for the six tab containers.
 */
public class HomePageFragment extends BaseFragment implements OnClickListener, HePanBannerView {

    /**
     * Shown in place of msg1 only while the clock-in entry is offered, playing a looping coin
     * animation whose tap requests clock-in info.
     */
    private LottieAnimationView lottieAnimationView;

    /**
     * SharedPreferences key for the one-time home guide; isGuideShow reads it and setShowHomeGuide
     * sets it to true.
     */
    private static final String isShowGuide = "isShowHomePageGuide";

    /**
     * Handler what-codes handed to HttpHandler.httpPost; setMessage switches on them to decide how
     * to parse each reply, so every new request needs its own distinct code and a matching case
     * there.
     */
    private static final int HANDLER_CODE_MessageNum = 1;
    private static final int HANDLER_CODE_Month_Power = 2;
    private static final int HANDLER_CODE_TOP_BANNER_ICON = 3;
    private static final int HANDLER_CODE_Get_PhoneCode = 56;
    /**
     * Request code for MineHePanActivity, which is started through the host activity, so its
     * result is delivered to the activity and not to this fragment's onActivityResult.
     */
    public static final int HOME_REQUEST = 4;
    public static final int HOME_RESULT_CODE = 1;

    /**
     * Code for the shop login token reply, which setMessage passes to setToken.
     */
    protected static final int HANDLER_TOKEN = 201;
    private RecyclerView recyclerView;
    /**
     * Six tab headers for the pager; each text, underline view and clickable container share one
     * prefix, and onClick styles them as a group.
     */
    private TextView jinriTv, mingriTv, zuoriTv, zhouyunTv, yueyunTv, nianyunTv;
    private View jinriV, mingriV, zuoriV, zhouyunV, yueyunV, nianyunV;
    private LinearLayout jinriLl, mingriLl, zuoriLl, zhouyunLl, yueyunLl, nianyunLl;
    /**
     * Adapter and layout manager for the icon grid; layoutManager is only assigned in the two-row
     * horizontal mode, not in the reduced five-column mode.
     */
    private HomeTenIconAdapter tenIconAdapter;
    private GridLayoutManager layoutManager;

    public static final int ResultCode = 102;
    public static final int RequestCode = 101;
    LinearLayout ll_top;
    ImageView msg;//消息
    ImageView msg1;//模块管理

    /**
     * Pull-to-refresh container; its refresh callback posts the banner and icon request, and
     * setMessage ends the refresh when that reply or the Integer.MIN_VALUE message arrives.
     */
    XRefreshView custom_view;

    /**
     * Scroll container whose isTopHidden flag and scroll position are read and reset by refresh
     * handling, module changes and tab selection.
     */
    private MoguLayout moguLayout;
    /**
     * Static so hideTop and showTop can reach it without an instance; it holds the view found by
     * the most recent initView call.
     */
    private static RelativeLayout contain;


    /**
     * Scratch reference to the last page built in initFragments; the pages themselves live in
     * fragmentList.
     */
    private HomeMineDayFragment fragment;


    NoScrollViewPager mPager;//常用页面

    private String[] myTitles;
    /**
     * Number of pager pages; onCreateView lowers it to three in the reduced variant before
     * initFragments runs, matching the three entries initView puts in myTitles.
     */
    private int NUM_FRAGMENT = 6;//常用页面数量
    private List<String> titles = new ArrayList<>();//常用tap
    /**
     * Pages in tab order; MyHomePageAdapter serves them by position, and the module, VIP and
     * pull-down paths call getHomeData on each.
     */
    private List<HomeMineDayFragment> fragmentList = new ArrayList<>();//常用页面集合

    private ViewPager friendPager;//好友tap
    private String[] friendTitles;
    private String[] babyTitles;
    private ViewPager babyPager;//宝宝tap
    private OurTodayFragment babyTodayFragment;
    private OurTomorrowFragment babyTomorrowFragment;

    private TextView title;
    TextView tv_home_search;
    private Banner banner;
    private GetLuckyDialog luckyDialog;

    /**
     * Static contact model exposed through getModel; setModel replaces it for all instances at
     * once.
     */
    private static ContactInfoModel model;
    /**
     * Shared shop token read through the static field; setToken replaces it with a new object on
     * every reply and fills and syncs it only when the reply is OK.
     */
    public static YouzanToken youzanToken = new YouzanToken();
    /**
     * Last seek bar percentage computed by the icon grid's scroll listener; it is stored even when
     * the value is out of range and therefore not shown.
     */
    private int progress = 0;

    private SeekBar seekBar;

    private List<AllHePanFragment> fragmentHePanList = new ArrayList<>();

    private String otherUserId;
    private String otherUserPic;

    private ImmersionBar mImmersionBar;

    /**
     * Banners accepted for the rotating banner; showBanner builds its image list and click routing
     * from this list by position, so both must stay in the same order.
     */
    private List<HomeBannerObject> bannerObjects = new ArrayList<>();
    /**
     * Accepted activity banners; only the first entry decides where a tap on the activity banner
     * image leads.
     */
    private List<HomeBannerObject> activityBanners = new ArrayList<>();

    private ImageView iv_activity_banner;
    private ImageView iv_home_top;
    private ImageView baby_banner;
    private List<String> images = new ArrayList<>();
    /**
     * Colour the header tint animation starts from on the next banner page scroll; replaced by
     * each banner colour once that colour parses.
     */
    int beforeColor = 0xf45267;

    OurTodayFragment ourTodayFragment = new OurTodayFragment();//咱们模块今日
    OurTomorrowFragment ourTomorrowFragment = new OurTomorrowFragment();//咱们明日
    HeTodayFragment heTodayFragment = new HeTodayFragment();//他今日
    HeTomorrowFragment heTomorrowFragment = new HeTomorrowFragment();//他明日
    HeWeekFragment heWeekFragment = new HeWeekFragment();//他本周
    /**
     * Icons in display order for the grid adapter; initFragments and setBannerData each rebuild it
     * from scratch before handing it to tenIconAdapter.
     */
    List<BabyFiveObject> iconObjects = new ArrayList<>();
    /**
     * Passed to OurTodayFragment.createFragment when BabyHomePageAdapter is constructed.
     */
    String type = "";
    String typeNew = "";
    private HePanBannerPresenter bannerPresenter;
    // 是否显示签到入口（"Y"显示）
    private String showClockInInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adjust-pan keeps the layout size fixed when the keyboard opens, moving the window
        // instead of resizing the header and pager.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Transparent status bar with dark icons lets the tinted header image show beneath it;
        // onHiddenChanged reapplies the same settings when the fragment is shown again.
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarDarkFont(true).navigationBarColorTransform(R.color.black).navigationBarColor(R.color.black).statusBarColor(R.color.transparency).init();
        // Inflating without a parent means the root's own layout params from the XML are not
        // applied.
        mAllView = inflater.inflate(getLayoutId(), null);
        // msg1 and the animation view are found before initView, because initViewAndClick attaches
        // msg1's click listener and DailyclockEvent returns early while msg1 is still null.
        msg1 = findViewById(R.id.msg1);
        lottieAnimationView = findViewById(R.id.lottieAnimationView);
        initFindView();
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        // EventBus rejects a second registration of the same subscriber, so the check guards a
        // rebuilt view; unregistering waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Presenter that reports parsed banner data back into showHepanBanner on this fragment.
        bannerPresenter = new HePanBannerPresenter(getContext(), this);
        iv_activity_banner = findViewById(R.id.iv_activity_banner);
        seekBar = findViewById(R.id.seekBar);
        initData();
        initView();

        initBack();

        // In the reduced variant three pages are built, the week, month and year tabs are hidden
        // and the contain panel is hidden too; NUM_FRAGMENT must change here, before initFragments
        // builds the pages.
        if (AppData.isHuaWeiPlay() && !Constants.IfHOMEPAGE) {
            NUM_FRAGMENT = 3;
            zhouyunLl.setVisibility(View.GONE);
            yueyunLl.setVisibility(View.GONE);
            nianyunLl.setVisibility(View.GONE);
            contain.setVisibility(View.GONE);
        }
        // Any failure while building the icon grid and pager is printed and swallowed, so the view
        // is still returned, possibly without pages.
        try {
            initFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Requests the shop login token; the reply arrives under HANDLER_TOKEN and is applied in
        // setToken.
        openLogin();//youzanToken

        return mAllView;
    }

    //初始化控件
    private void initFindView() {
        // Looks up the six tab headers and wires their containers to onClick; the labels come from
        // the same string resources initView uses for myTitles, so tab text and pager titles
        // match.
        jinriTv = mAllView.findViewById(R.id.jinriTv);
        mingriTv = mAllView.findViewById(R.id.mingriTv);
        zuoriTv = mAllView.findViewById(R.id.zuoriTv);
        zhouyunTv = mAllView.findViewById(R.id.zhouyunTv);
        yueyunTv = mAllView.findViewById(R.id.yueyunTv);
        nianyunTv = mAllView.findViewById(R.id.nianyunTv);

        jinriV = mAllView.findViewById(R.id.jinriV);
        mingriV = mAllView.findViewById(R.id.mingriV);
        zuoriV = mAllView.findViewById(R.id.zuoriV);
        zhouyunV = mAllView.findViewById(R.id.zhouyunV);
        yueyunV = mAllView.findViewById(R.id.yueyunV);
        nianyunV = mAllView.findViewById(R.id.nianyunV);
        jinriV = mAllView.findViewById(R.id.jinriV);

        jinriLl = mAllView.findViewById(R.id.jinriLl);
        mingriLl = mAllView.findViewById(R.id.mingriLl);
        zuoriLl = mAllView.findViewById(R.id.zuoriLl);
        zhouyunLl = mAllView.findViewById(R.id.zhouyunLl);
        yueyunLl = mAllView.findViewById(R.id.yueyunLl);
        nianyunLl = mAllView.findViewById(R.id.nianyunLl);


        jinriLl.setOnClickListener(this);
        mingriLl.setOnClickListener(this);
        zuoriLl.setOnClickListener(this);
        zhouyunLl.setOnClickListener(this);
        yueyunLl.setOnClickListener(this);
        nianyunLl.setOnClickListener(this);

        jinriTv.setText(getActivity().getResources().getString(R.string.home_my_today));
        mingriTv.setText(getActivity().getResources().getString(R.string.home_my_tomorrow));
        zuoriTv.setText(getActivity().getResources().getString(R.string.home_my_yesterday));
        zhouyunTv.setText(getActivity().getResources().getString(R.string.home_my_week));
        yueyunTv.setText(getActivity().getResources().getString(R.string.home_my_month));
        nianyunTv.setText(getActivity().getResources().getString(R.string.home_my_year));
    }

    //根据签到信息切换签到动画或模块管理图标
    @Subscribe
    public void DailyclockEvent(DailyclockEvent event) {
        // The state is stored before the null check, so the scroll listener and later replies
        // still see the latest value even when the views are not yet found. With no threadMode
        // given, this runs on the thread that posted the event and changes views directly.
        showClockInInfo = event.getShowClockInInfo();
        if (msg1 == null) return;
        // "Y" swaps the module button for the looping coin animation, whose tap calls
        // getClockInInfo; any other value, including null, hides the animation and restores the
        // module icon.
        if ("Y".equals(showClockInInfo)) {
            lottieAnimationView.setVisibility(View.VISIBLE);
            msg1.setVisibility(View.GONE);
            lottieAnimationView.setAnimation("icon_share_coin_a.json");
            lottieAnimationView.loop(true);
            lottieAnimationView.playAnimation();
            lottieAnimationView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getClockInInfo();
                }
            });
        } else {
            lottieAnimationView.setVisibility(View.GONE);
            msg1.setVisibility(View.VISIBLE);
            msg1.setBackgroundResource(R.mipmap.home_mokuai);
        }

    }

    @Override
    public void onClick(View v) {
        // Each container moves the pager to its index, 0 to 5 in the same order as myTitles, then
        // highlights that tab and clears the other five; in the reduced variant only the first
        // three containers are visible.
        switch (v.getId()) {
            case R.id.jinriLl:
                mPager.setCurrentItem(0);
                selectTab(jinriTv, jinriV);
                unselectTab(mingriTv, mingriV);
                unselectTab(zuoriTv, zuoriV);
                unselectTab(zhouyunTv, zhouyunV);
                unselectTab(yueyunTv, yueyunV);
                unselectTab(nianyunTv, nianyunV);
                break;
            case R.id.mingriLl:
                mPager.setCurrentItem(1);
                unselectTab(jinriTv, jinriV);
                selectTab(mingriTv, mingriV);
                unselectTab(zuoriTv, zuoriV);
                unselectTab(zhouyunTv, zhouyunV);
                unselectTab(yueyunTv, yueyunV);
                unselectTab(nianyunTv, nianyunV);
                break;
            case R.id.zuoriLl:
                mPager.setCurrentItem(2);
                unselectTab(jinriTv, jinriV);
                unselectTab(mingriTv, mingriV);
                selectTab(zuoriTv, zuoriV);
                unselectTab(zhouyunTv, zhouyunV);
                unselectTab(yueyunTv, yueyunV);
                unselectTab(nianyunTv, nianyunV);
                break;
            case R.id.zhouyunLl:
                mPager.setCurrentItem(3);
                unselectTab(jinriTv, jinriV);
                unselectTab(mingriTv, mingriV);
                unselectTab(zuoriTv, zuoriV);
                selectTab(zhouyunTv, zhouyunV);
                unselectTab(yueyunTv, yueyunV);
                unselectTab(nianyunTv, nianyunV);
                break;
            case R.id.yueyunLl:
                mPager.setCurrentItem(4);
                unselectTab(jinriTv, jinriV);
                unselectTab(mingriTv, mingriV);
                unselectTab(zuoriTv, zuoriV);
                unselectTab(zhouyunTv, zhouyunV);
                selectTab(yueyunTv, yueyunV);
                unselectTab(nianyunTv, nianyunV);
                break;
            case R.id.nianyunLl:
                mPager.setCurrentItem(5);
                unselectTab(jinriTv, jinriV);
                unselectTab(mingriTv, mingriV);
                unselectTab(zuoriTv, zuoriV);
                unselectTab(zhouyunTv, zhouyunV);
                unselectTab(yueyunTv, yueyunV);
                selectTab(nianyunTv, nianyunV);
                break;
        }
    }


    private void initFragments() {
        recyclerView = findViewById(R.id.rv_ten_icons);
        // Reduced variant: the icon strip is fixed at 98dp and uses a plain five-column vertical
        // grid; otherwise a two-row horizontal grid is kept in layoutManager.
        if (AppData.isHuaWeiPlay() && !Constants.IfHOMEPAGE) {
            LinearLayout iconLl = findViewById(R.id.iconLl);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconLl.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(getActivity(), 98);
            iconLl.setLayoutParams(layoutParams);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        } else {
            // With two spans and horizontal orientation, items fill each column top then bottom,
            // so positions 0 and 1 form the first column, 2 and 3 the second, and so on; the icon
            // ordering below and the seek bar maths rely on this.
            layoutManager = new GridLayoutManager(getActivity(), 2);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }

        tenIconAdapter = new HomeTenIconAdapter(getActivity());
        recyclerView.setAdapter(tenIconAdapter);

        try {
            // Fills the grid from the bundled tenIcons JSON so icons appear before the server
            // reply replaces them in setBannerData.
            JSONArray jsonArray = new JSONArray(tenIcons);
            iconObjects = new ArrayList<BabyFiveObject>();
            int length = jsonArray.length();
            iconObjects.clear();
            // With fewer than ten entries nothing is added, and the adapter is handed an empty
            // list.
            if (length < 10) {

            } else {
                // Reduced variant takes only entries 1, 3 and 4 and hides the seek bar row.
                if (AppData.isHuaWeiPlay() && !Constants.IfHOMEPAGE) {
                    RelativeLayout seekBarRl = findViewById(R.id.seekBarRl);
                    seekBarRl.setVisibility(View.GONE);
                    iconObjects.add(new BabyFiveObject(jsonArray.optJSONObject(1)));
                    iconObjects.add(new BabyFiveObject(jsonArray.optJSONObject(3)));
                    iconObjects.add(new BabyFiveObject(jsonArray.optJSONObject(4)));
                } else {
                    // Interleaves the two halves as 0,5,1,6,2,7,3,8,4,9; filled column by column,
                    // the top row then reads entries 0 to 4 and the bottom row entries 5 to 9.
                    iconObjects.add(new BabyFiveObject(jsonArray.optJSONObject(0)));
                    iconObjects.add(new BabyFiveObject(jsonArray.optJSONObject(5)));
                    iconObjects.add(new BabyFiveObject(jsonArray.optJSONObject(1)));
                    iconObjects.add(new BabyFiveObject(jsonArray.optJSONObject(6)));
                    iconObjects.add(new BabyFiveObject(jsonArray.optJSONObject(2)));
                    iconObjects.add(new BabyFiveObject(jsonArray.optJSONObject(7)));
                    iconObjects.add(new BabyFiveObject(jsonArray.optJSONObject(3)));
                    iconObjects.add(new BabyFiveObject(jsonArray.optJSONObject(8)));
                    iconObjects.add(new BabyFiveObject(jsonArray.optJSONObject(4)));
                    iconObjects.add(new BabyFiveObject(jsonArray.optJSONObject(9)));
                }
            }

            tenIconAdapter.setIconObjects(iconObjects);
            tenIconAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shows the last computed progress, which is zero on first creation, so the seek bar
        // starts at the left.
        seekBar.setProgress(progress);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Estimates the horizontal scroll from the first visible item: each column holds
                // two items, so firstItemPosition / 2 is that item's column index.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取第一个可见view的位置
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                //获取第一个可见view
                View firstVisiableChildView = layoutManager.findViewByPosition(firstItemPosition);
                int itemWidth = firstVisiableChildView.getWidth();
                //列表已滚动的横向距离
                int itemPositionOffset = (itemWidth * (firstItemPosition / 2)) - (firstVisiableChildView.getRight()) + itemWidth;
                //偏移比例=偏移量除以四个item的宽度
                int itemPositionOffsetProgress = (int) ((float) itemPositionOffset / (float) (itemWidth * 4) * 100);
                progress = itemPositionOffsetProgress;
                // Out-of-range values leave the seek bar where it is, though progress keeps the
                // computed value.
                if (itemPositionOffset > itemWidth * 4 || itemPositionOffsetProgress > 100) {

                } else {
                    seekBar.setProgress(itemPositionOffsetProgress);
                }
            }
        });
        // Each page receives its index as the position argument and shares the same refresh and
        // scroll containers, so both must already exist from initView.
        for (int i = 0; i < NUM_FRAGMENT; i++) {
            fragment = new HomeMineDayFragment(custom_view, moguLayout);
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // Pager setup reads fragmentList, so it runs only after all pages are added.
        initMyPageAdapter();

        // banner is first assigned here; showBanner, called from the banner reply, depends on it.
        banner = mAllView.findViewById(R.id.home_banner);
    }

    //模块设置后，刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCountThread(ModuleManageEvent event) {
        try {
            // Scrolls the container and its list back to the top, restarts the pull-to-refresh and
            // reloads every page, so a changed module set shows at once; the event is delivered on
            // the main thread.
            moguLayout.scrollTo(0, 0);
            moguLayout.recyclerScrollTo();
            if (custom_view != null) {
                custom_view.setAutoRefresh(true);
                custom_view.setMoveForHorizontal(true);
                custom_view.startRefresh();
                if (fragmentList != null && fragmentList.size() > 0) {
                    for (HomeMineDayFragment fragment : fragmentList) {
                        fragment.getHomeData();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the reset is printed and ignored.
            e.printStackTrace();
        }
    }

    //常用模块tap横向viewpager
    private void initMyPageAdapter() {
        // getFragmentManager is the manager this fragment is attached to, not its child manager,
        // so the pages are added alongside this fragment.
        MyHomePageAdapter pagerAdapter = new MyHomePageAdapter(getFragmentManager());
        mPager = findViewById(R.id.my_pager);
        mPager.setAdapter(pagerAdapter);
        ImageView iv_head = findViewById(R.id.iv_head);

        // Header avatar is loaded here and again on every onResume.
        AppData.displayDownloadImageRound(AppData.getUserAvatar(), iv_head);

        TabSingleLinePageIndicator indicator = findViewById(R.id.my_titles);
        indicator.setBackgroundColor(getResources().getColor(R.color.white));
        indicator.setViewPager(mPager);
        indicator.setTypeStr("home");

        indicator.showLineEndText(MainApplication._RedTextColor, getResources().getDimensionPixelOffset(R.dimen.home_item_title_line_height), getResources().getDimensionPixelOffset(R.dimen.home_item_title_line_height));

        // The limit equals the page count, so every page stays created while tabs switch and none
        // loses its loaded data.
        mPager.setOffscreenPageLimit(myTitles.length);
        indicator.setCurrentItem(0);
        mPager.setCurrentItem(0);
        // Any page movement, selection or scroll-state change hides the soft keyboard.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                hideIputKeyboard(getActivity());
            }

            @Override
            public void onPageSelected(int position) {
                hideIputKeyboard(getActivity());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                hideIputKeyboard(getActivity());
            }
        });
        // Selecting a tab through the indicator scrolls moguLayout down to 1400 pixels unless
        // isTopHidden is already set.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (!moguLayout.isTopHidden) {
                    moguLayout.scrollTo(0, 1400);
                }
            }

            @Override
            public void onPageScrollStateChanged(int status) {

            }
        });
    }

    //选中tap样式
    private void selectTab(TextView textView, View view) {
        // Selected style is red, bold, 16sp with the underline shown; unselectTab reverses each of
        // these to gray, normal weight, 14sp with the underline gone.
        textView.setTextColor(Color.parseColor("#fff45267"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextSize(16);
        view.setVisibility(View.VISIBLE);
    }

    //未选中tap的样式
    private void unselectTab(TextView textView, View view) {
        textView.setTextColor(Color.parseColor("#ff666666"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextSize(14);
        // GONE rather than INVISIBLE, so a hidden underline takes no space in its container.
        view.setVisibility(View.GONE);
    }

    @Override
    protected void setMessage(Message msg) {
        // Every reply dismisses the shared progress dialog first, including replies that never
        // showed one; only getClockInInfo shows it here.
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_MessageNum:
                // Reply to getUserMessageNum, parsed with HttpResult to update the badge.
                SetHomeData(msg.obj.toString());
                break;
            case HANDLER_CODE_TOP_BANNER_ICON:
                // Banner and icon reply: ends the refresh, re-enables pull-up, clears the pinned
                // state set in onRefresh and unhides the top, then may show the first-run guide
                // before parsing.
                custom_view.stopRefresh(true);
                custom_view.setEnablePullUp(true);
                moguLayout.isTopHidden = false;
                custom_view.setPinnedContent(false);
                showHomeGuideDialog();//显示首页指引页
                setBannerData(msg.obj.toString());
                break;

            // Integer.MIN_VALUE gets the same state reset without parsing anything, so the refresh
            // view is released even when no data arrives.
            case Integer.MIN_VALUE:
                moguLayout.isTopHidden = false;
                custom_view.setPinnedContent(false);
                custom_view.stopRefresh(true);
                custom_view.setEnablePullUp(true);
                break;
            case HANDLER_CODE_Get_PhoneCode:
                // On success the clock-in entry is withdrawn: the flag becomes "N", the animation
                // is replaced by the module icon and the raw reply is handed to DailyclockDialog;
                // otherwise a toast reports the error.
                HttpNewResult clockInResult = new HttpNewResult(msg.obj.toString());
                if (clockInResult.isOK) {
                    showClockInInfo = "N";
                    lottieAnimationView.setVisibility(View.GONE);
                    msg1.setVisibility(View.VISIBLE);
                    msg1.setBackgroundResource(R.mipmap.home_mokuai);
                    new DailyclockDialog(getActivity(), msg.obj.toString()).show();
                } else {
                    UITools.showToast("访问出错");
                }
                break;
            case HANDLER_TOKEN:
                setToken(msg.obj.toString());
                break;

            default:
                break;
        }
    }

    //设置banner显示
    @Override
    public void showHepanBanner(HePanBannerBean bean) {
        // Only the first entry's image is loaded; the view is made visible whenever the list is
        // non-empty, even if that entry's image URL is empty.
        if (bean != null) {
            List<HomeBannerBackBean> hePanBanner = bean.getHePanBanner();
            if (hePanBanner != null && hePanBanner.size() > 0) {
                baby_banner.setVisibility(View.VISIBLE);
                HomeBannerBackBean homeBannerBackBean = hePanBanner.get(0);
                if (!TextUtils.isEmpty(homeBannerBackBean.getImgUrl())) {
                    AppData.displayDownloadImageNoOptions(homeBannerBackBean.getImgUrl(), baby_banner);

                }
            }
            List<BabyFiveObject> hePanSubSection = bean.getHePanSubSection();
            if (hePanSubSection != null && hePanSubSection.size() > 0) {
            }
        }
    }

    //设置页面数据
    private void setBannerData(String msg) {
        // Parses the topBannerAndIcon reply; when the reply is not OK nothing changes, so the
        // previous banners, icons and badge stay.
        HttpNewResult newResult = new HttpNewResult(msg);
        if (newResult.isOK) {
            // A missing banners key keeps the previous bannerObjects, while an empty array
            // replaces them with an empty list.
            JSONArray jsonArray = newResult.JsonBody.optJSONArray("banners");
            if (jsonArray != null) {
                bannerObjects = new ArrayList<HomeBannerObject>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    HomeBannerObject homeBannerObject = new HomeBannerObject(jsonArray.optJSONObject(i));
                    String type = homeBannerObject.getType();
                    // Entries are dropped in two cases: under isGooglePlay() the TMallHome,
                    // product, promotion and coupon types, and in the reduced variant the report,
                    // PLN, SHFX, RYHP and BZPP types; everything else is kept in server order.
                    if (type != null && AppData.isGooglePlay()
                            && (type.equals("TMallHome") || type.equals("product")
                            || type.equals("promotion") || type.equals("coupon"))) {

                    } else if (AppData.isHuaWeiPlay() && !Constants.IfHOMEPAGE
                            && (type.equals("report") || type.equals("PLN") || type.equals("SHFX") || type.equals("RYHP") || type.equals("BZPP"))) {

                    } else {
                        bannerObjects.add(homeBannerObject);
                        // showBanner runs after each kept entry, rebuilding the banner from the
                        // list so far, and the last call sees the complete list; if no entry is
                        // kept, the banner keeps what it showed before.
                        showBanner();
                    }
                }
            }
            // A missing msgNum reads as 0 and hides the badge.
            int msgNum = newResult.JsonBody.optInt("msgNum");
            setUnReadMsgCount(msgNum);
            JSONArray iconsJsonArray = newResult.JsonBody.optJSONArray("icons");
            if (iconsJsonArray != null) {
                iconObjects = new ArrayList<BabyFiveObject>();
                int length = iconsJsonArray.length();
                // Fewer than 10 icons are passed through in server order with no interleaving.
                // Top/bottom row placement then follows the grid's column-first fill, not the 0-4
                // / 5-9 split used for longer lists.
                if (length < 10) {
                    for (int i = 0; i < length; i++) {
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(i)));
                    }
                } else {
                    // Reduced variant keeps entries 1, 3 and 4, the same picks the bundled list
                    // gets in initFragments.
                    if (AppData.isHuaWeiPlay() && !Constants.IfHOMEPAGE) {
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(1)));
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(3)));
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(4)));
                    } else {
                        // Same interleave as in initFragments, so entries 0 to 4 land in the top
                        // row and 5 to 9 in the bottom row of the first five columns.
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(0)));
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(5)));
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(1)));
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(6)));
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(2)));
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(7)));
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(3)));
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(8)));
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(4)));
                        iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(9)));
                        // Exactly eighteen entries add a second block interleaved the same way,
                        // 10,14,11,15,12,16,13,17, giving top row 10 to 13 and bottom row 14 to
                        // 17; any other length over ten appends the extras in order, so with
                        // twelve entries 10 sits top and 11 bottom of the sixth column.
                        if (length == 18) {
                            iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(10)));
                            iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(14)));
                            iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(11)));
                            iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(15)));
                            iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(12)));
                            iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(16)));
                            iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(13)));
                            iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(17)));
                        } else {
                            for (int i = 10; i < length; i++) {
                                iconObjects.add(new BabyFiveObject(iconsJsonArray.optJSONObject(i)));
                            }
                        }
                    }
                }
                tenIconAdapter.setIconObjects(iconObjects);
                tenIconAdapter.notifyDataSetChanged();
            }
            // Activity banners are only rebuilt when the array is non-empty; a missing or empty
            // array keeps the previous list and click handler.
            JSONArray activityBannerArray = newResult.JsonBody.optJSONArray("activity");
            if (activityBannerArray != null) {
                if (activityBannerArray.length() > 0) {
                    activityBanners = new ArrayList<HomeBannerObject>();
                    int length = activityBannerArray.length();
                    for (int i = 0; i < length; i++) {
                        HomeBannerObject homeBannerObject = new HomeBannerObject(activityBannerArray.optJSONObject(i));
                        String type = homeBannerObject.getType();
                        // The activity filter also drops exchange under isGooglePlay(), unlike the
                        // top banner filter, and has no reduced-variant filter.
                        if (type != null && AppData.isGooglePlay() && (type.equals("TMallHome") || type.equals("product")
                                || type.equals("promotion") || type.equals("coupon") || type.equals("exchange"))) {

                        } else {
                            activityBanners.add(homeBannerObject);
                            // showBanner reads bannerObjects, so each kept activity entry rebuilds
                            // the top banner once more.
                            showBanner();
                        }
                    }
                    // The listener reads activityBanners when tapped, so a later reply that
                    // rebuilds the list changes the target without registering again.
                    iv_activity_banner.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activityBanners.isEmpty()) {
                                return;
                            }
                            String type = activityBanners.get(0).getType();
                            // Only promotion, coupon, web and exchange open anything; any other
                            // type does nothing.
                            switch (type) {
                                case "promotion":
                                    getActivity().startActivity(new Intent(getActivity(), PromotionActivity.class));
                                    break;
                                case "coupon":
                                    ShopFunctionActivity.intentShopFunction(getActivity(), 3, ShopFunctionActivity.URL_COUPONS);
                                    break;
                                case "web":
                                    SingleWebViewActivity.toWebView(getActivity(), activityBanners.get(0).getUrl(), "");
                                    break;
                                case "exchange":
                                    // A fixed pkId value is sent to HomeTools with "DLTC" instead;
                                    // the same check guards the banner, header and message clicks.
                                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                                        HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                                    } else {
                                        // Other users get a web page carrying their pkId, client A
                                        // and the app version as query parameters.
                                        SingleWebViewActivity.toWebView(getActivity(), "https://api.example/html/spreadAmb/exchange.html?userId="
                                                + UserInfo.getInstance().getPkId() + "&client=A&version=" + AppData.getVersion(), "兑换");
                                    }
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initView() {
        // Titles are built here because getActivity() is only available once the fragment is
        // attached; the reduced variant keeps three titles to match NUM_FRAGMENT.
        if (AppData.isHuaWeiPlay() && !Constants.IfHOMEPAGE) {
            myTitles = new String[]{getActivity().getResources().getString(R.string.home_my_today),
                    getActivity().getResources().getString(R.string.home_my_tomorrow),
                    getActivity().getResources().getString(R.string.home_my_yesterday)};
        } else {
            myTitles = new String[]{getActivity().getResources().getString(R.string.home_my_today),
                    getActivity().getResources().getString(R.string.home_my_tomorrow),
                    getActivity().getResources().getString(R.string.home_my_yesterday),
                    getActivity().getResources().getString(R.string.home_my_week),
                    getActivity().getResources().getString(R.string.home_my_month),
                    getActivity().getResources().getString(R.string.home_my_year)};
        }
        friendTitles = new String[]{getActivity().getResources().getString(R.string.home_our_today),
                getActivity().getResources().getString(R.string.home_our_tomorrow),
                getActivity().getResources().getString(R.string.home_hi_today),
                getActivity().getResources().getString(R.string.home_hi_tomorrow),
                getActivity().getResources().getString(R.string.home_hi_week)};
        babyTitles = new String[]{getActivity().getResources().getString(R.string.home_our_today),
                getActivity().getResources().getString(R.string.home_our_tomorrow)};
        // contain is needed by the variant check in onCreateView, which runs after this returns.
        contain = findViewById(R.id.contain);
        initViewAndClick();
    }

    //轮播文字以及icon
    public void topBannerAndIcon() {
        // Posts with the default parameters; the reply arrives as HANDLER_CODE_TOP_BANNER_ICON in
        // setMessage.
        HttpHandler.httpPost("https://api.example/home2/topBannerAndIcon", HttpHandler.getDefultParams(), handler, HANDLER_CODE_TOP_BANNER_ICON);
    }

    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent becomeVIPEvent) {
        // Each page refetches its data when VIP status changes; with no threadMode given, this
        // runs on the posting thread.
        if (fragmentList != null && fragmentList.size() > 0) {
            for (HomeMineDayFragment fragmentx : fragmentList) {
                fragmentx.getHomeData();
            }
        }
    }

    private void initRefrsh() {
        // Must run before the background alpha reset in initViewAndClick, which dereferences
        // custom_view.
        custom_view = findViewById(R.id.custom_view);
        // 设置是否可以自动刷新
        custom_view.setAutoRefresh(true);
        custom_view.setMoveForHorizontal(true);
        custom_view.startRefresh();
        custom_view.setOnBottomLoadMoreTime(new OnBottomLoadMoreTime() {
            @Override
            public boolean isBottom() {
                return false;
            }
        });

        custom_view.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            /**
             * 开始刷新回调
             *
             * @param isPullDown 是否是下拉刷新，如果为true：下拉刷新；false：自动刷新
             */
            @Override
            public void onRefresh(boolean isPullDown) {
                try {
                    // Content is pinned while the request runs; setMessage unpins it when the
                    // banner reply or the Integer.MIN_VALUE message arrives.
                    custom_view.setPinnedContent(true);
                    topBannerAndIcon();
                    // Only a pull-down reloads every page; an automatic refresh, with isPullDown
                    // false, just re-requests banners and icons.
                    if (isPullDown) {
                        if (fragmentList != null && fragmentList.size() > 0) {
                            for (HomeMineDayFragment fragmentx : fragmentList) {
                                fragmentx.getHomeData();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRefresh() {
            }

            /**
             * 释放到可刷新回调
             */
            @Override
            public void onRelease(float direction) {
            }

            /**
             * 拖动Header时的回调
             */
            @Override
            public void onHeaderMove(double fraction, int maxHeaderHeight) {
            }

            /**
             * 开始加载更多回调
             */
            @Override
            public void onLoadMore(boolean isSilence) {
            }

        });
    }

    private void showBanner() {
        // Rebuilds the image list from bannerObjects on each call, one URL per banner in the same
        // order, so banner positions map straight back to bannerObjects.
        images = new ArrayList<>();
        for (int i = 0; i < bannerObjects.size(); i++) {
            images.add(i, bannerObjects.get(i).getImg());
        }
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // Five-second autoplay with a centred circle indicator.
        banner.setDelayTime(5000);
        banner.setImages(images);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide loads each path as a string URL.
                Glide.with(context).load(String.valueOf(path)).into(imageView);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While pages scroll, the banner's colour string is parsed and the header image is
                // tinted from the previous colour to it; this fires on every scroll step, so many
                // short animations may start in a row.
                try {
                    if (bannerObjects != null && bannerObjects.size() > 0) {
                        int color = Color.parseColor(bannerObjects.get(position).getColor());
                        startAnimation(iv_home_top, beforeColor, color);
                        beforeColor = color;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks are routed by the banner's type; types with no case do nothing.
                if ("339344".equals(UserInfo.getInstance().getPkId())){
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else {
                    Intent intent;
                    switch (bannerObjects.get(position).getType()) {
                        case "TMallHome":
                            intent = new Intent(getActivity(), ShopListActivity.class);
                            startActivity(intent);
                            break;
                        case "article":
                            intent = new Intent(getActivity(), CultureDetailActivity.class);
                            intent.putExtra("sharePic", bannerObjects.get(position).getImg());
                            intent.putExtra("url", bannerObjects.get(position).getUrl());
                            // itemId is passed as a string, and position is always -1 from here.
                            intent.putExtra("id", bannerObjects.get(position).getItemId() + "");
                            intent.putExtra("position", -1);
                            startActivity(intent);
                            break;
                        case "RYHP":
                            intent = new Intent(getContext(), AnyHepanActivity.class);
                            startActivity(intent);
                            break;
                        case "product":
                            HomeTools.toDiffActivity(getActivity(), "DSXQ", bannerObjects.get(position).getGalvalixProductAlias());
                            break;
                        case "fengshui":
                            // Test users get the DLTC target instead of AIJuJiaActivity.
                            if (Tools.isTestUser()) {
                                HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                            } else {
                                intent = new Intent(getActivity(), AIJuJiaActivity.class);
                                startActivity(intent);
                            }
                            break;
                        case "SHFX":
                            intent = new Intent(getActivity(), MingPanActivity.class);
                            intent.putExtra("PaipanActivity", MingPanActivity.PAIPAN_XianTian);
                            intent.putExtra("banner", "banner");
                            getActivity().startActivity(intent);
                            break;
                        case "BZPP":
                            intent = new Intent(getContext(), MingPanActivity.class);
                            intent.putExtra("bazi", "4");
                            startActivity(intent);
                            break;
                        case "promotion":
                            startActivity(new Intent(getActivity(), PromotionActivity.class));
                            break;
                        case "coupon":
                            ShopFunctionActivity.intentShopFunction(getActivity(), 3, ShopFunctionActivity.URL_COUPONS);
                            break;
                        case "PLN":
                            HomeTools.toDiffActivity(getActivity(), "PLN", bannerObjects.get(position).getLiuNian());
                            break;
                        case "task":
                            HomeTools.toDiffActivity(getActivity(), "TBGL", null);
                            break;
                        case "DP":
                            Intent intent1 = new Intent(getActivity(), QifuHtmlActivity.class);
                            intent1.putExtra("webType", "mingxiang");
                            // The page URL carries the user's pkId, the app version, client A and
                            // a fixed status bar height of 30.
                            intent1.putExtra("url", "https://api.example/web-dingPan/index.html?userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData.getVersion() + "&client=A&statusBarHeight=30");
                            startActivity(intent1);
                            break;
                        case "report":
                            String typex = "";
                            // itemId 1 opens KingReportActivity directly; other ids map to a
                            // report code for HomeTools.
                            if (bannerObjects.get(position).getItemId() == 1) {
                                intent = new Intent(getActivity(), KingReportActivity.class);
                                startActivity(intent);
                                break;
                            }
                            switch (bannerObjects.get(position).getItemId()) {
                                case 2:
                                    typex = "YYJN";
                                    break;
                                case 5:
                                    // For itemId 5 the code follows liuNian: years 2017 to 2022
                                    // give LNBG plus the year, and any other value, such as
                                    // "2023", falls back to LNBG2018.
                                    switch (bannerObjects.get(position).getLiuNian()) {
                                        case "2017":
                                            typex = "LNBG2017";
                                            break;
                                        case "2018":
                                            typex = "LNBG2018";
                                            break;
                                        case "2019":
                                            typex = "LNBG2019";
                                            break;
                                        case "2020":
                                            typex = "LNBG2020";
                                            break;
                                        case "2021":
                                            typex = "LNBG2021";
                                            break;
                                        case "2022":
                                            typex = "LNBG2022";
                                            break;
                                        default:
                                            typex = "LNBG2018";
                                            break;
                                    }
                                    break;
                                case 7:
                                    typex = "LYBG";
                                    break;
                                case 12:
                                    typex = "DYBG";
                                    break;
                                case 13:
                                    typex = "JKBG";
                                    break;
                                case 14:
                                    typex = "CFBG";
                                    break;
                                case 15:
                                    typex = "SYBG";
                                    break;
                                case 18:
                                    typex = "XYKSBG";
                                    break;
                            }
                            // An itemId not listed, such as 3, leaves typex empty and still calls
                            // toDiffActivityByViewed with the viewed flag; execution then
                            // continues into default, which only breaks.
                            HomeTools.toDiffActivityByViewed(getActivity(), typex, bannerObjects.get(position).isViewed());
                    default:
                        break;
                    }
                }
            }
        });
    }

    //逐渐改变view的颜色：
    public void startAnimation(View view, int color, int otherColor) {
        ValueAnimator animator = null;
        // ArgbEvaluator interpolates alpha, red, green and blue separately between the two
        // colours.
        animator = ValueAnimator.ofObject(new ArgbEvaluator(), color, otherColor);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentColor = (Integer) animation.getAnimatedValue();
                // Each frame replaces the background's colour filter, adding the current colour to
                // the drawable's pixels.
                view.getBackground().setColorFilter(currentColor, PorterDuff.Mode.ADD);
            }
        });
        // Each transition lasts 200ms.
        animator.setDuration(200);
        animator.start();
    }


    //隐藏软件盘
    private void hideIputKeyboard(Context context) {
        // The context must be an Activity; the pager listener passes getActivity().
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //有焦点时隐藏输入法
                InputMethodManager inputMethodManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Without a focused view there is no window token to pass, so nothing is hidden
                // and the soft input mode stays as it is.
                if (activity.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
        });
    }

    //获取签到信息
    private void getClockInInfo() {
        // The progress dialog stays up until setMessage dismisses it on the reply.
        MainApplication.getInstance().showProgressDialog(getContext());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // Adds the device's Android ID as the idfa parameter to the default ones.
        params.add(new BasicNameValuePair("idfa", DeviceTools.getAndroidId(getActivity())));
        HttpHandler.httpPost("https://api.example/home/getClockInInfo", params, handler, HANDLER_CODE_Get_PhoneCode);
    }

    //初始化顶部控件和点击事件
    @SuppressLint("CutPasteId")
    private void initViewAndClick() {
        initRefrsh();
        title = findViewById(R.id.tv_title);
        // These ids are dispatched to onClickInFragment.
        setClick(R.id.msg);
        setClick(R.id.iv_head);
        setClick(R.id.rl_home_search);
        setClick(R.id.iv_head_other);

        View statusBarView = findViewById(R.id.top_view);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        // Spacer sized to the status bar height so the header starts below the transparent status
        // bar.
        params.height = getStatusBarHeight(getActivity());
        statusBarView.setLayoutParams(params);
        moguLayout = findViewById(R.id.layout);
        ll_top = findViewById(R.id.ll_top);
        msg = findViewById(R.id.msg);
        // msg1 was found in onCreateView before this runs, so the listener attaches to the real
        // view.
        msg1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("339344".equals(UserInfo.getInstance().getPkId())){
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else {
                    Intent intent2 = new Intent(getActivity(), ModuleManageActivity.class);
                    startActivity(intent2);
                }
            }
        });
        tv_home_search = findViewById(R.id.tv_home_search);

        // mutate() gives each view its own drawable state, so zeroing alpha here does not change
        // other views loading the same drawable; all four backgrounds start transparent, letting
        // the tinted header image show through.
        custom_view.getBackground().mutate().setAlpha(0);
        moguLayout.getBackground().mutate().setAlpha(0);
        ll_top.getBackground().mutate().setAlpha(0);
        contain.getBackground().mutate().setAlpha(0);
        tv_home_search.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv_home_search.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_search_home));

        msg.setImageResource(R.drawable.icon_home_msg);
        msg1.setBackgroundResource(R.mipmap.home_mokuai);
        iv_home_top = findViewById(R.id.iv_home_top);
        // Initial tint adds the red #f45267 to the header background before any banner colour is
        // known.
        iv_home_top.getBackground().setColorFilter(Color.parseColor("#f45267"), PorterDuff.Mode.ADD);

        // View.OnScrollChangeListener exists only from API 23, so older devices keep the
        // transparent header at every scroll position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            moguLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolling down by more than 4px while past 200px, such as 210 to 216, makes
                    // the backgrounds opaque and switches icons and search field to the dark
                    // style; scrolling up by more than 4px below 200px reverts. Smaller moves, or
                    // moves outside those zones, keep the current style.
                    if (scrollY - oldScrollY > 4 && scrollY > 200) {
                        moguLayout.getBackground().mutate().setAlpha(255);
                        custom_view.getBackground().mutate().setAlpha(255);
                        ll_top.getBackground().mutate().setAlpha(255);
                        contain.getBackground().mutate().setAlpha(255);
                        msg.setImageResource(R.drawable.icon_home_msg_black);
                        // While the clock-in animation is shown, msg1 is hidden, so its icon is
                        // left untouched.
                        if (!"Y".equals(showClockInInfo)){
                            msg1.setBackgroundResource(R.mipmap.home_mokuai_black);
                        }
                        Drawable drawablex = ContextCompat.getDrawable(getActivity(), R.drawable.search_icon);
                        // setCompoundDrawables needs explicit bounds, here the drawable's minimum
                        // size.
                        drawablex.setBounds(0, 0, drawablex.getMinimumWidth(), drawablex.getMinimumHeight());
                        tv_home_search.setCompoundDrawables(drawablex, null, null, null);
                        tv_home_search.setTextColor(getActivity().getResources().getColor(R.color.text_gray_color));
                        tv_home_search.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_search_gray));
                    }
                    if (oldScrollY - scrollY > 4 && scrollY < 200) {
                        moguLayout.getBackground().mutate().setAlpha(0);
                        ll_top.getBackground().mutate().setAlpha(0);
                        contain.getBackground().mutate().setAlpha(0);
                        custom_view.getBackground().mutate().setAlpha(0);
                        msg.setImageResource(R.drawable.icon_home_msg);
                        if (!"Y".equals(showClockInInfo)){
                            msg1.setBackgroundResource(R.mipmap.home_mokuai);
                        }
                        Drawable drawablex = ContextCompat.getDrawable(getActivity(), R.drawable.icon_search_home);
                        drawablex.setBounds(0, 0, drawablex.getMinimumWidth(), drawablex.getMinimumHeight());
                        tv_home_search.setCompoundDrawables(drawablex, null, null, null);
                        tv_home_search.setTextColor(getActivity().getResources().getColor(R.color.white));
                        tv_home_search.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_search_home));
                    }
                }
            });
        }
    }

    /**
     * 获取未读消息数量
     */
    public void getUserMessageNum() {
        HttpHandler.httpPost("https://api.example/home2/getUserMessageNum", HttpHandler.getDefultParams(), handler, HANDLER_CODE_MessageNum);
    }


    /**
     * 结果返回
     *
     * @param json
     */
    private void SetHomeData(String json) {
        // Uses HttpResult rather than HttpNewResult; only msgNum is read, and a failed reply
        // leaves the badge unchanged.
        dismissWaitDialog();
        HttpResult object = new HttpResult(json);
        if (object.isOK) {
            int msgNum = object.JsonBody.optInt("msgNum");
            setUnReadMsgCount(msgNum);
        }
    }

    /**
     * 设置消息数量
     *
     * @param count
     */
    @SuppressLint("SetTextI18n")
    public void setUnReadMsgCount(int count) {
        TextView textView = findViewById(R.id.msg_count);
        // Counts above 99 show "99+", such as for 150; 1 to 99 show the number itself; zero or a
        // negative count hides the badge.
        if (count > 0) {
            if (count > 99) {
                textView.setText("99+");
            } else {
                textView.setText(count + "");
            }
            textView.setVisibility(View.VISIBLE);

        } else {
            textView.setVisibility(View.GONE);
        }
    }


    private void openActivityByAction() {
        Intent intent = new Intent("com.huawei.codelabpush.intent.action.tuisongactivity");
        startActivity(intent);
    }


    @Override
    protected void onClickInFragment(int id) {
        // iv_head and iv_head_other both open MineHePanActivity through the activity with
        // HOME_REQUEST, unless the fixed pkId check redirects to DLTC.
        switch (id) {
            case R.id.iv_head:
                if ("339344".equals(UserInfo.getInstance().getPkId())){
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else {
                    Intent intent1 = new Intent(getActivity(), MineHePanActivity.class);
                    getActivity().startActivityForResult(intent1, HOME_REQUEST);
                }
                break;
            case R.id.iv_head_other:
                if ("339344".equals(UserInfo.getInstance().getPkId())){
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else {
                    Intent intent = new Intent(getActivity(), MineHePanActivity.class);
                    getActivity().startActivityForResult(intent, HOME_REQUEST);
                }
                break;
            // The message icon opens the message list through toSearchFriend.
            case R.id.msg: {
                toSearchFriend();
                break;
            }
            case R.id.rl_home_search:
                SearchActivity.toSearchContent(getActivity(), 0, getResources().getString(R.string.home_search_hint));
                break;
            default:
                break;
        }
        // The base handler runs after these cases for every id.
        super.onClickInFragment(id);
    }

    /**
     * 消息列表
     */
    private void toSearchFriend() {
        if ("339344".equals(UserInfo.getInstance().getPkId())){
            HomeTools.toDiffActivity(getActivity(), "DLTC", null);
        } else {
            Intent toMsg = new Intent(getActivity(), MineMsgListActivity.class);
            startActivity(toMsg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static ContactInfoModel getModel() {
        return model;
    }

    public void setModel(ContactInfoModel model) {
        // Writes the static field, so every instance and getModel see the new model.
        HomePageFragment.model = model;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread count and avatar are refreshed each time the fragment resumes.
        getUserMessageNum();
        ImageView iv_head = findViewById(R.id.iv_head);

        AppData.displayDownloadImageRound(AppData.getUserAvatar(), iv_head);

    }

    //宝宝模块tap横向viewpager
    private void initBabyPageAdapter() {
        // A new adapter, and with it new today and tomorrow fragments, is created on every call,
        // but it is only attached the first time, while babyPager is still null.
        BabyHomePageAdapter pagerAdapter = new BabyHomePageAdapter(getFragmentManager());
        if (babyPager == null) {
            babyPager = findViewById(R.id.baby_pager);
            babyPager.setAdapter(pagerAdapter);
            TabPageIndicator indicator = findViewById(R.id.baby_titles);
            indicator.setBackgroundColor(getResources().getColor(R.color.white));
            indicator.setViewPager(babyPager);
            indicator.setVisibility(View.VISIBLE);
            indicator.showLineEndText(MainApplication._RedTextColor, getResources().getDimensionPixelOffset(R.dimen.home_item_title_line_height), getResources().getDimensionPixelOffset(R.dimen.home_item_title_line_height));
            showView(R.id.background);
            // The limit equals the page count, so both pages stay created.
            babyPager.setOffscreenPageLimit(babyTitles.length);
            indicator.setCurrentItem(0);
            babyPager.setCurrentItem(0);
        }
    }

    /**
     * Serves fragmentList by position and uses myTitles for count and titles; both hold six
     * entries, or three in the reduced variant, and must stay the same length or getItem indexes
     * past fragmentList.
     */
    private class MyHomePageAdapter extends FragmentPagerAdapter {

        public MyHomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter only calls getItem for a position not yet added to the
         * FragmentManager; afterwards the existing fragment is reused.
         */
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getCount() {
            return myTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return myTitles[position];
        }

    }

    /**
     * Serves fragmentHePanList by position with the five friendTitles for count and titles.
     */
    private class FriendHomePageAdapter extends FragmentPagerAdapter {

        private Fragment fragment;

        public FriendHomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragmentHePanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getCount() {
            return friendTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return friendTitles[position];
        }

    }

    /**
     * Creates its two pages when constructed, the first from type and the second from otherUserId,
     * and returns them for positions 0 and 1; any other position returns the last fragment handed
     * out.
     */
    private class BabyHomePageAdapter extends FragmentPagerAdapter {

        private Fragment fragment;

        public BabyHomePageAdapter(FragmentManager fm) {
            super(fm);
            babyTodayFragment = OurTodayFragment.createFragment(type);

            babyTomorrowFragment = OurTomorrowFragment.createFragment(otherUserId);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    fragment = babyTodayFragment;
                    break;
                case 1:
                    fragment = babyTomorrowFragment;
                    break;

                default:
                    break;
            }

            return fragment;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getCount() {
            return babyTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return babyTitles[position];
        }
    }


    private void showHomeGuideDialog() {
        // The flag is saved before the guide is shown, so the guide appears only once.
        if (!isGuideShow()) {
            setShowHomeGuide();

            GuideView dialog = GuideView.createSureTopDialog(getActivity(), R.drawable.bg_home_guide);
            dialog.show();
            // For a first registration, dismissing the guide clears the flag and shows the lucky
            // dialog, which is created once and reused.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (AppData.isFristRegister()) {
                        AppData.setNotFirstRegister();
                        if (luckyDialog == null) {
                            luckyDialog = new GetLuckyDialog(getActivity());
                            luckyDialog.init();
                        }
                        luckyDialog.show();
                    }
                }
            });

        } else {
            // 判断自己是否是第一次注册
            if (AppData.isFristRegister()) {
                AppData.setNotFirstRegister();
                // Without the guide, first-registered users see the lucky dialog except when
                // isHuaWeiPlay() holds and IfHOMEPAGE is false; the flag is cleared in every case.
                if (AppData.isHuaWeiPlay()) {
                    if (Constants.IfHOMEPAGE) {
                        if (luckyDialog == null) {
                            luckyDialog = new GetLuckyDialog(getActivity());
                            luckyDialog.init();
                        }
                        luckyDialog.show();
                    }
                } else {
                    if (luckyDialog == null) {
                        luckyDialog = new GetLuckyDialog(getActivity());
                        luckyDialog.init();
                    }
                    luckyDialog.show();
                }
            }
        }
    }

    public static boolean isGuideShow() {
        SharedPreferences sp = AppData.getSharedPreferences();
        // Defaults to false, so a fresh install shows the guide on the first banner reply.
        return sp.getBoolean(isShowGuide, false);
    }

    public static void setShowHomeGuide() {
        SharedPreferences sp = AppData.getSharedPreferences();
        // apply() writes to disk in the background but updates the in-memory value at once, so
        // isGuideShow sees it immediately.
        sp.edit().putBoolean(isShowGuide, true).apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription lasts until the fragment itself is destroyed, which is why onCreateView
        // checks isRegistered before registering again for a rebuilt view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ImmersionBar set up in onCreateView; onHiddenChanged or the next
        // onCreateView builds a new one.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    //重新显示时重新设置状态栏和导航栏
    @SuppressLint("ResourceType")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the same transparent status bar and black navigation bar as onCreateView when
        // the fragment becomes visible again.
        if (!hidden) {
            mImmersionBar = ImmersionBar.with(getActivity());
            mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.transparency).navigationBarColor(R.color.black).navigationBarColorTransform(R.color.black).init();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void hideTop() {
        // Static toggles for the header panel; each changes visibility only when it differs, and
        // both act on the contain from the last created view.
        if (contain.getVisibility() == View.VISIBLE) {
            contain.setVisibility(View.GONE);
        }
    }

    public static void showTop() {
        if (contain.getVisibility() == View.GONE) {
            contain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置token
     *
     * @param json
     */
    private void setToken(String json) {
        HttpNewResult result = new HttpNewResult(json);
        // A new empty token replaces the shared one before the result is checked, so a failed
        // reply leaves youzanToken empty and the SDK not synced.
        youzanToken = new YouzanToken();
        if (result.isOK) {
            youzanToken.setAccessToken(result.JsonBody.optString("access_token"));
            youzanToken.setCookieKey(result.JsonBody.optString("cookie_key"));
            youzanToken.setCookieValue(result.JsonBody.optString("cookie_value"));
            // Syncs the access token and cookie pair into the Youzan SDK.
            YouzanSDK.sync(getActivity(), youzanToken);
        }
    }

    public void openLogin() {
        // The reply is routed by HANDLER_TOKEN to setToken.
        HttpHandler.httpPost("https://api.example/youzanauth/openLogin", HttpHandler.getDefultParams(), handler, HANDLER_TOKEN);
    }


    private String tenIcons1 = "[{\"functionCode\":\"mingPan\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/04\\/9B\\/i4FCnVwR9QCAERHVAAAkzagiFF0362.png\",\"msgNum\":0,\"text\":\"我的命盘\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"culture\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/04\\/9B\\/i4FCnVwR9RWAT3yBAAAg7wa1KWo533.png\",\"msgNum\":0,\"text\":\"紫微文化\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"qifugong\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/04\\/9B\\/i4FCnVwR9XOAdh4CAAAmOGO1QJk385.png\",\"msgNum\":0,\"text\":\"祈福宫\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"goodday\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/04\\/9B\\/i4FCnVwR9UWAX2oXAAAuqA8Ybt4214.png\",\"msgNum\":0,\"text\":\"黄道吉日\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"meditation\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/0B\\/EF\\/i4FCnVy-o86AIRHeAABB5JjOFjE559.png\",\"msgNum\":0,\"text\":\"冥想减压\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"hepan\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/04\\/9B\\/i4FCnVwR9aGAOPp1AAAzHO3Vg08438.png\",\"msgNum\":0,\"text\":\"我的合盘\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"dipan\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/04\\/9B\\/i4FCnVwR9a-AJiZqAAAfoEd0A5I638.png\",\"msgNum\":0,\"text\":\"紫微定盘\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"aidata\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/06\\/5A\\/i4FCnVxBj1OADPPVAAAmlOFRaVE468.png\",\"msgNum\":0,\"text\":\"AI数据\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"ziyao\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/04\\/FA\\/i4FCnVwcn_eADc_BAAH5eXVuthE369.gif\",\"msgNum\":0,\"text\":\"每日一爻\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"traditionalreserved\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/06\\/5A\\/i4FCnVxBj4WAZ7HJAAAtHiI61Nk597.png\",\"msgNum\":0,\"text\":\"传统典藏\",\"url\":\"url\",\"viewed\":null}]";
    /**
     * Bundled JSON array of ten icon entries, each with functionCode, icon, msgNum, text, url and
     * viewed fields; initFragments parses it for the initial grid.
     */
    private String tenIcons = "[{\"functionCode\":\"mingPan\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/04\\/9B\\/i4FCnVwR9QCAERHVAAAkza22giFF0362.png\",\"msgNum\":0,\"text\":\"我的命盘\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"culture\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/04\\/9B\\/i4FCnVwR9RWAT3yBAAAg7wa221KWo533.png\",\"msgNum\":0,\"text\":\"紫微文化\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"qifugong\",\"icon\":\"http://203.0.113.10/group1/M00/04/9B/i4FCnVwR9RWAT3yBAAAg7wa1KWo533.png\",\"msgNum\":0,\"text\":\"祈福宫\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"goodday\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/04\\/9B\\/i4FCnVwR9UWAX2oXAAAuqA228Ybt4214.png\",\"msgNum\":0,\"text\":\"黄道吉日\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"meditation\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/0B\\/EF\\/i4FCnVy-o86AIRHeAAB22B5JjOFjE559.png\",\"msgNum\":0,\"text\":\"冥想减压\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"hepan\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/04\\/9B\\/i4FCnVwR9aGAOPp1AAAzHO322Vg08438.png\",\"msgNum\":0,\"text\":\"我的合盘\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"dipan\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/04\\/9B\\/i4FCnVwR9a-AJiZqAAAfo22Ed0A5I638.png\",\"msgNum\":0,\"text\":\"紫微定盘\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"aidata\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/06\\/5A\\/i4FCnVxBj1OADPPVA22AAmlOFRaVE468.png\",\"msgNum\":0,\"text\":\"AI数据\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"ziyao\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/04\\/FA\\/i4FCnVwcn_eADc_BAA22H5eXVuthE369.gif\",\"msgNum\":0,\"text\":\"每日一爻\",\"url\":\"url\",\"viewed\":null},{\"functionCode\":\"traditionalreserved\",\"icon\":\"http:\\/\\/203.0.113.10\\/group1\\/M00\\/06\\/5A\\/i4FCnVxBj422WAZ7HJAAAtHiI61Nk597.png\",\"msgNum\":0,\"text\":\"传统典藏\",\"url\":\"url\",\"viewed\":null}]";
}
