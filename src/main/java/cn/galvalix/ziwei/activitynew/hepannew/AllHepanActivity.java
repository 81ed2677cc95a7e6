/*
 * Runs a screen with a five-tab bottom bar (home, jieming, hepan, shop, mine) whose fragments are
 * inflated from ViewStubs the first time their tab is chosen and are then only hidden or shown.
 * Every tab switch goes through one click listener: it hides all inflated fragments, resets every
 * label and icon to the unselected look, and then one show method inflates, shows and highlights
 * its tab. Intent extras are copied into public static fields in onCreate and cleared in
 * onDestroy. HTTP replies come back through the inherited handler to setMessage, which dispatches
 * on the request code to a parsing method. A server-sent bottom-button list can replace the
 * built-in tab icons, indexed 0 to 4 in tab order, and one-shot flags on PushMessageReciver are
 * consumed in onResume to navigate.
 */
package cn.galvalix.ziwei.activitynew.hepannew;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.PushMessageReciver;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.BaseConstants;
import cn.galvalix.ziwei.article.ArticleDetailActivity;
import cn.galvalix.ziwei.article.ArticleListActivity;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.chat.MessageChat;
import cn.galvalix.ziwei.culture.CultureFragment;
import cn.galvalix.ziwei.event.RocketEvent;
import cn.galvalix.ziwei.jiehuo.pager.JiehuoPageFragment;
import cn.galvalix.ziwei.jieming.JieMingPageFragment;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.main.BottomButtonModel;
import cn.galvalix.ziwei.main.dialog.HepanCommentDialog;
import cn.galvalix.ziwei.main.dialog.HomeUpdateDialog;
import cn.galvalix.ziwei.main.dialog.NishuijiDialog;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.mine.HomeMinePageFragment;
import cn.galvalix.ziwei.service.ChatService;
import cn.galvalix.ziwei.setting.MineSettingPageActivity;
import cn.galvalix.ziwei.shop.shop.ShopListHomeFragment;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.BuildTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.TagAliasOperatorHelper;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import com.baidu.android.pushservice.PushManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseFullActivity, which supplies the handler, setMessage, showFragment, hidFragment,
 * getFragment(int) and hideView used below; EventBus registration in onCreate lets onRocketEvent
 * receive RocketEvent posts.
 */
@SuppressLint("NewApi")
public class AllHepanActivity extends BaseFullActivity {

    /**
     * Request codes given to HttpHandler as the handler message's what value; setMessage switches
     * on these to pick the parser for each reply body.
     */
    private static final int HANDLER_CODE_SockerPath = 1;

    private static final int HANDLER_CODE_UnRead_Msg = 103;
    private static final int HANDLER_CODE_Phone = 105;
    private static final int HANDLER_CODE_Chech_Update = 107;
    private static final int HANDLER_CODE_UPLOAD_LOCTION = 108;
    private static final int HANDLER_CODE_CLOSE_POP_NOTIFY = 109;
    private static final int HANDLER_CODE_OPEN_POP_NOTIFY = 110;
    private static final int HANDLER_CODE_GET_NOTIFY = 111;
    private static final int HANDLER_CODE_Bottom_button = 112;

    private JieMingPageFragment mJieMingFragment;
    private LinearLayout main_layout_group;
    private LinearLayout llJieMing;
    private LinearLayout llHome;
    private LinearLayout llMine;
    private LinearLayout llHePan;
    private LinearLayout llShop;

    private ImageView ivJieMing;
    private ImageView ivHome;
    private ImageView ivMine;
    private ImageView ivHePan;
    private ImageView ivShop;

    private TextView tvJieMing;
    private TextView tvHome;
    private TextView tvMine;
    private TextView tvHePan;
    private TextView tvShop;

    /**
     * Request code for the location permission prompt, matched again in
     * onRequestPermissionsResult.
     */
    private static final int Permissions_LOCATION = 2;
    private ShopListHomeFragment shopListFragment;
    /**
     * Public static so other classes can read the partner data passed in the launching intent
     * without holding a reference to this activity; set in onCreate and nulled in onDestroy.
     */
    public static String otherUserId;
    public static String otherUserPic;
    /**
     * Last value received from a RocketEvent: 1 means shopIv replaces the shop tab icon and label,
     * 2 restores them.
     */
    private int ifShow;

    public static String typeNew;

    public static String localNames;
    public static String localGenders;
    public static String localLunarBirthdays;
    private HomePageHePanFragment fNewHome = null;
    private HomeMinePageFragment fMine;

    private JiehuoPageFragment fJieHuoMainFragment;

    private CultureFragment cultureFragment;
    private HepanCommentDialog dialog;

    public static String kapian;

    /**
     * Spacer sized to the status bar height; home and mine hide it, while hepan, shop and jieming
     * show it with a white background.
     */
    public static View top_view;
    private ImageView shopIv;

    /**
     * Clears every static copy of the intent extras so a later instance or another screen cannot
     * read this instance's values, and unregisters from EventBus to balance the register call in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        otherUserId = null;
        otherUserPic = null;
        typeNew = null;
        localNames = null;
        localGenders = null;
        localLunarBirthdays = null;
        kapian = null;

        EventBus.getDefault().unregister(this);
    }


    /**
     * Reads the intent extras into the static fields before initViews, so the first tab shown can
     * already see them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hepanlayout_main);
        EventBus.getDefault().register(this);
        Intent data = getIntent();
        otherUserId = data.getStringExtra("contactId");
        otherUserPic = data.getStringExtra("otherUserPic");
        typeNew = data.getStringExtra("typeNew");

        localNames = data.getStringExtra("localNames");
        localGenders = data.getStringExtra("localGenders");
        localLunarBirthdays = data.getStringExtra("localLunarBirthdays");
        kapian = data.getStringExtra("kapian");

        // The spacer height is set to the status bar height first and then hidden; showHome keeps
        // it hidden, and the other tabs reveal it at the correct height.
        top_view = findViewById(R.id.home_top_view);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) top_view.getLayoutParams();
        linearParams.height = getStatusBarHeight(getActivity());
        top_view.setLayoutParams(linearParams);

        top_view.setVisibility(View.GONE);


        // initViews ends by simulating a click on the home tab, so fNewHome is inflated here
        // before onResume or onActivityResult use it.
        initViews();
    }

    public static int mTodayPowerLevel = 1;

    /**
     * Posts with an empty argument list; the reply arrives as HANDLER_CODE_SockerPath and is
     * parsed by setSockerServer.
     */
    private void getSocketServer() {
        List<BasicNameValuePair> args = new LinkedList<>();

        HttpHandler.httpPost("https://api.fortune.example/comm/getSocketServerPath",
                args, handler, HANDLER_CODE_SockerPath);
    }


    /**
     * Replaces the stored server address with the reply's body field. A parse failure is printed
     * and the old address is kept.
     */
    private void setSockerServer(String Json) {
        try {
            JSONObject obj = new JSONObject(Json);
            String serv = obj.optString("body");
            // Only a body containing a dot is accepted, so for example "a.b" is stored while an
            // empty or missing body leaves AppData unchanged.
            if (serv != null && serv.contains(".")) {
                AppData.setServerURL(serv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void initQifu() {
        WebView wv = new WebView(this);
        WebSettings settings = wv.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wv.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/qifuHtmlCache";
        Log.i("cacheDirPath", "cacheDirPath=" + cacheDirPath);
        settings.setDatabasePath(cacheDirPath);
        settings.setAppCachePath(cacheDirPath);
        settings.setAppCacheEnabled(true);
        wv.loadUrl("https://api.fortune.example/html/web-qifu/index.html?userId="
                + UserInfo.getInstance().getPkId()
                + "&client=A&version=" + AppData.getVersion());
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 页面加载完成后提交记录
                if (newProgress == 100) {
                    quitJing();
                }
            }
        });
    }

    /**
     * Reports a record for the current user with type E and foJing 4.
     */
    public void quitJing() {
        List<BasicNameValuePair> args = new LinkedList<>();
        args.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
        args.add(new BasicNameValuePair("type", "E"));
        args.add(new BasicNameValuePair("foJing", "4"));
        // The reply is posted with what -2, which has no case in setMessage, so it only dismisses
        // the progress dialog and goes on to the superclass.
        HttpHandler.httpPost("https://api.fortune.example/qifugong/foJingRecord.action",
                args, handler, -2);
    }


    private void setAlias() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = UserInfo.getInstance().getPkId();
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(
                getApplicationContext(), TagAliasOperatorHelper.sequence,
                tagAliasBean);
    }

    /**
     * The reply arrives as HANDLER_CODE_GET_NOTIFY and is handled by getNotify.
     */
    private void getNotifyStatus() {
        List<BasicNameValuePair> args = HttpHandler.getDefultParams();
        HttpHandler.httpPost("https://api.fortune.example/setting/getNotifyStatus", args, handler,
                HANDLER_CODE_GET_NOTIFY);
    }

    /**
     * Opens the reminder dialog only when the reply is OK and popAvoidWaterNotify is true; a
     * missing key counts as false.
     */
    private void getNotify(String Json) {
        HttpNewResult rst = new HttpNewResult(Json);
        if (rst.isOK) {
            if (rst.JsonBody.optBoolean("popAvoidWaterNotify", false)) {
                showNiShuijiDialog();
            }
        }
    }

    /**
     * Reacts only to the location request code; other request codes are left to the superclass
     * call above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Permissions_LOCATION) {
            try {
                // Collects every permission whose result is not GRANTED by pairing grantResults[i]
                // with permissions[i]; an empty result array, which a cancelled prompt can
                // produce, shows nothing.
                if (grantResults.length > 0) {
                    List<String> permiss = new ArrayList<String>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int gp = grantResults[i];
                        String permission = permissions[i];
                        if (gp != PackageManager.PERMISSION_GRANTED) {
                            permiss.add(permission);
                        }
                    }
                    // A single toast appears if any permission was denied, telling the user that
                    // location is not authorized and should be granted in settings.
                    if (!permiss.isEmpty()) {
                        UITools.showToast("未授权定位权限，部分功能无法使用！请在设置中授权定位！");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("BaseFullActivity", true);
        UserInfo.getInstance().saveToBundle(outState);
    }

    private void startChatServer() {
        startService(new Intent(this, ChatService.class));
    }

    private void initBaiDuPush() {
        // 以apikey的方式登录
        PushManager.startWork(getApplicationContext(),
                0,
                BaseConstants.BAIDU_API_KEY);
        Tools.setTagToBaiDuPush(this);

    }

    /**
     * Shared by all five tab containers and also called directly by initViews, toDifferentParty
     * and nowhere else in this class. Hiding and resetting come first, so after each click only
     * the chosen fragment is visible and highlighted.
     */
    private android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
            hideAllTabFragment();
            setUnActivity();
            // Dispatches on the clicked container's id; an unknown id leaves every fragment hidden
            // and every tab unselected.
            switch (view.getId()) {
                case R.id.ll_hepan:
                    showHePan();
                    // Every tab except shop undoes the rocket state: shopIv is hidden and the
                    // normal shop icon and label come back. The shop case leaves that state to
                    // showShop.
                    shopIv.setVisibility(View.GONE);
                    ivShop.setVisibility(View.VISIBLE);
                    tvShop.setVisibility(View.VISIBLE);
                    break;
                case R.id.ll_shop:
                    showShop();
                    break;
                case R.id.ll_home:
                    showHome();
                    shopIv.setVisibility(View.GONE);
                    ivShop.setVisibility(View.VISIBLE);
                    tvShop.setVisibility(View.VISIBLE);
                    break;
                case R.id.ll_jieming:
                    showJieMing();
                    shopIv.setVisibility(View.GONE);
                    ivShop.setVisibility(View.VISIBLE);
                    tvShop.setVisibility(View.VISIBLE);
                    break;
                case R.id.ll_mine:
                    showMineFragment();
                    shopIv.setVisibility(View.GONE);
                    ivShop.setVisibility(View.VISIBLE);
                    tvShop.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binds the icon, label and container views of the five tabs, wires them to the shared
     * listener and finally selects home.
     */
    private void initViews() {
        main_layout_group = (LinearLayout) this
                .findViewById(R.id.main_layout_group);
        ivHome = (ImageView) this.findViewById(R.id.main_home);
        ivJieMing = (ImageView) this.findViewById(R.id.main_jieming);
        ivMine = (ImageView) this.findViewById(R.id.main_mine);
        ivHePan = (ImageView) this.findViewById(R.id.main_hepan);
        ivShop = (ImageView) this.findViewById(R.id.main_shop);

        tvHome = (TextView) this.findViewById(R.id.tv_home);
        tvJieMing = (TextView) this.findViewById(R.id.tv_jieming);
        tvMine = (TextView) this.findViewById(R.id.tv_mine);
        tvHePan = (TextView) this.findViewById(R.id.tv_hepan);
        tvShop = (TextView) this.findViewById(R.id.tv_shop);

        llHome = (LinearLayout) findViewById(R.id.ll_home);
        llJieMing = (LinearLayout) findViewById(R.id.ll_jieming);
        llMine = (LinearLayout) findViewById(R.id.ll_mine);
        llHePan = (LinearLayout) findViewById(R.id.ll_hepan);
        llShop = (LinearLayout) findViewById(R.id.ll_shop);

        shopIv = (ImageView) findViewById(R.id.shopIv);
        //判断渠道显示礼包

        if(AppData.isGooglePlay()){
            // On the Google Play build the shop tab container is hidden; its views are still bound
            // and wired, so the code below stays the same for both builds.
            llShop.setVisibility(View.GONE);
        }else{
            llShop.setVisibility(View.VISIBLE);
        }

        llJieMing.setOnClickListener(onClickListener);
        llHome.setOnClickListener(onClickListener);
        llMine.setOnClickListener(onClickListener);
        llHePan.setOnClickListener(onClickListener);
        llShop.setOnClickListener(onClickListener);

        // Selecting home through the listener, rather than calling showHome, also runs the hide
        // and reset steps and puts the shop icon into its normal state.
        onClickListener.onClick(llHome);
    }


    /**
     * Value 1 swaps the shop tab icon and label for shopIv, value 2 swaps them back, and any other
     * value is only stored in ifShow.
     */
    @Subscribe
    public void onRocketEvent(RocketEvent event) {
        ifShow = event.getIfShow();
        if (ifShow == 1) {
            shopIv.setVisibility(View.VISIBLE);
            ivShop.setVisibility(View.GONE);
            tvShop.setVisibility(View.GONE);
        } else if (ifShow == 2) {
            shopIv.setVisibility(View.GONE);
            ivShop.setVisibility(View.VISIBLE);
            tvShop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on each return to this screen, after onCreate the first time, so pushes that arrive
     * while the app is in the background are handled here.
     */
    @Override
    public void onResume() {
        super.onResume();
        reGetTianGongGongBi();
        getUserInfo();
        // fMine is null until the mine tab has been opened once, so the refresh only runs for an
        // inflated fragment.
        if (fMine != null) {
            fMine.reSetUserIconAndName();
        }

        // Push navigation runs last, after the user data refresh calls have been made.
        toDifferentParty();
    }

    /**
     * Consumes one-shot flags that PushMessageReciver leaves in static fields. Each flag is
     * cleared before acting on it, so a given push navigates only once even if onResume runs
     * again.
     */
    private void toDifferentParty() {
        if (PushMessageReciver.TO_ARTICLE) {
            // The target article id is also read from PushMessageReciver's static state.
            PushMessageReciver.TO_ARTICLE = false;
            showArticle(PushMessageReciver.ArticleId);
        }
        if (PushMessageReciver.TO_WQWZ_LIST) {
            PushMessageReciver.TO_WQWZ_LIST = false;
            Intent inte = new Intent(this, ArticleListActivity.class);
            inte.putExtra("Article", PushMessageReciver.circleId);
            startActivity(inte);
        }

        if (PushMessageReciver.TO_MIJI) {
            PushMessageReciver.TO_MIJI = false;

            // Only circle ids 2 to 5 open an article list; any other id is dropped without
            // navigation.
            if (PushMessageReciver.circleId == 2) {
                ArticleListActivity.toArticleList(this, 2);
            } else if (PushMessageReciver.circleId == 3) {
                ArticleListActivity.toArticleList(this, 3);
            } else if (PushMessageReciver.circleId == 4) {
                ArticleListActivity.toArticleList(this, 4);
            } else if (PushMessageReciver.circleId == 5) {
                ArticleListActivity.toArticleList(this, 5);
            }
            // circleId is reset to 0 after the TO_MIJI branch so the next push starts clean; the
            // TO_WQWZ_LIST branch above does not reset it.
            PushMessageReciver.circleId = 0;
        }
        if (PushMessageReciver.TO_MSG) {
            PushMessageReciver.TO_MSG = false;
            // Routes through the tab listener so the fragments are hidden and the icons are reset
            // exactly as for a user tap.
            onClickListener.onClick(llHePan);
        }
        if (PushMessageReciver.TO_DIFF_PART) {
            PushMessageReciver.TO_DIFF_PART = false;
            HomeTools.toDiffActivity(this, PushMessageReciver.module, null);
        }
    }


    /**
     * Finishes this activity when a MineSettingPageActivity.ACTION_FINSH broadcast arrives, once
     * registerFinishAction has registered it.
     */
    private BroadcastReceiver broadcastFinsh = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * On a MessageChat.MESSAGE_ACTION broadcast, the unread check runs only when this activity is
     * on top of the current task, so hidden instances do not send requests.
     */
    private BroadcastReceiver broadcastReceiverSiXin = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String activityName = getRunningActivityName(MainApplication
                    .getInstance());
            // Compares the class name of the top activity with this class's name; a different
            // screen on top makes this a no-op.
            if (activityName.equals(AllHepanActivity.this.getClass().getName())) {
                loadNewMsg();
            }
        }
    };

    private void registerMssageAction() {
        final IntentFilter Intfilter = new IntentFilter();
        Intfilter.addAction(MessageChat.MESSAGE_ACTION);
        registerReceiver(broadcastReceiverSiXin, Intfilter);
    }


    private void registerFinishAction() {
        final IntentFilter Intfilter = new IntentFilter(
                MineSettingPageActivity.ACTION_FINSH);
        registerReceiver(broadcastFinsh, Intfilter);
    }

    /**
     * Returns the cached fragment unchanged if it is not null. Otherwise it inflates the ViewStub
     * and looks the fragment up by id. The null check matters: after inflate the stub leaves the
     * layout, so a second findViewById on the stub id returns null and calling inflate on it would
     * throw.
     */
    private Fragment getFragment(int viewStubId, int fragmentId,
                                 Fragment fragment) {
        if (fragment != null) {
            return fragment;
        }
        ViewStub tab = (ViewStub) this.findViewById(viewStubId);
        tab.inflate();

        // Looks up the fragment through the superclass's getFragment(int), which the caller then
        // casts to its own type.
        return getFragment(fragmentId);
    }

    private void initJieMingFragment() {
        mJieMingFragment = (JieMingPageFragment) getFragment(
                R.id.main_jiming_id, R.id.fragment_jieming, mJieMingFragment);
    }

    /**
     * The early return and the cache check in getFragment both stop a second inflation of the home
     * stub.
     */
    private void initNewHome() {
        if (fNewHome != null) {
            return;
        }
        fNewHome = (HomePageHePanFragment) getFragment(R.id.main_home_layout_id,
                R.id.main_home, fNewHome);
    }

    private void initJieHuo() {
        fJieHuoMainFragment = (JiehuoPageFragment) getFragment(R.id.main_jiehuo_id,
                R.id.fragment_jiehuo, fJieHuoMainFragment);


    }

    private void initShop() {
        shopListFragment = (ShopListHomeFragment) getFragment(R.id.main_shop_id,
                R.id.main_shop_layout_id, shopListFragment);
    }

    /**
     * Like the other init methods this inflates only once, but it also refreshes the user icon and
     * name each time the mine tab is selected.
     */
    private void initMineFragMent() {
        fMine = (HomeMinePageFragment) getFragment(
                R.id.main_setting_layout_id_layout, R.id.main_setting_layout_id,
                fMine);
        fMine.reSetUserIconAndName();
    }

    /**
     * Highlights the home tab. Server icons come from buttonModels index 0 when the activity bar
     * is on; if selectedAnimation holds a gif URL it is loaded so the icon animates, otherwise
     * selectImg is used.
     */
    private void showHome() {
        initNewHome();
        showFragment(fNewHome);
        tvHome.setTextColor(getResources().getColor(R.color.text_red_color));
        // The size check only guards against an empty list. The later indexes up to 4 rely on
        // setBottomButton accepting only lists of five or more entries.
        if (useActivityBar && buttonModels != null && buttonModels.size() > 0) {
            if (buttonModels.get(0).selectedAnimation.contains("gif")) {
                Glide.with(this)
                        .load(buttonModels.get(0).selectedAnimation)
                        .into(ivHome);
            } else {
                Glide.with(getActivity()).load(buttonModels.get(0).selectImg)
                        .into(ivHome);
            }
        } else {
            Glide.with(getActivity()).load(R.drawable.icon_yunshi_click)
                    .into(ivHome);
        }
        // Home is a full-screen tab, so the status bar spacer stays hidden.
        top_view.setVisibility(View.GONE);
    }

    /**
     * The hepan tab shows the JiehuoPageFragment and uses buttonModels index 2.
     */
    private void showHePan() {
        initJieHuo();
        showFragment(fJieHuoMainFragment);
        tvHePan.setTextColor(getResources().getColor(R.color.text_red_color));
        if (useActivityBar && buttonModels != null && buttonModels.size() > 0) {
            if (buttonModels.get(2).selectedAnimation.contains("gif")) {
                Glide.with(this)
                        .load(buttonModels.get(2).selectedAnimation)
                        .into(ivHePan);
            } else {
                Glide.with(getActivity()).load(buttonModels.get(2).selectImg)
                        .into(ivHePan);
            }
        } else {
            Glide.with(getActivity()).load(R.drawable.icon_jh_click)
                    .into(ivHePan);
        }
        // Unlike home, this tab shows the spacer with a white background so the content sits below
        // the status bar.
        top_view.setVisibility(View.VISIBLE);
        top_view.setBackgroundColor(getResources().getColor(R.color.white));
    }


    /**
     * Uses buttonModels index 3 for the shop tab.
     */
    private void showShop() {
        // When the rocket icon is showing, this posts a RocketEvent built with 3; this activity is
        // also a subscriber, so onRocketEvent stores that value in ifShow.
        if (ifShow == 1) {
            EventBus.getDefault().post(new RocketEvent(3));
        }
        initShop();
        showFragment(shopListFragment);
        tvShop.setTextColor(getResources().getColor(R.color.text_red_color));
        if (useActivityBar && buttonModels != null && buttonModels.size() > 0) {
            if (buttonModels.get(3).selectedAnimation.contains("gif")) {
                Glide.with(this)
                        .load(buttonModels.get(3).selectedAnimation)
                        .into(ivShop);
            } else {
                Glide.with(getActivity()).load(buttonModels.get(3).selectImg)
                        .into(ivShop);
            }
        } else {
            Glide.with(getActivity()).load(R.drawable.icon_sw_click).into(ivShop);
        }
        top_view.setVisibility(View.VISIBLE);
        top_view.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Uses buttonModels index 1 for the jieming tab, and shows the white spacer.
     */
    private void showJieMing() {
        initJieMingFragment();
        showFragment(mJieMingFragment);
        tvJieMing.setTextColor(getResources().getColor(R.color.text_red_color));
        if (useActivityBar && buttonModels != null && buttonModels.size() > 0) {
            if (buttonModels.get(1).selectedAnimation.contains("gif")) {
                Glide.with(this)
                        .load(buttonModels.get(1).selectedAnimation)
                        .into(ivJieMing);
            } else {
                Glide.with(getActivity()).load(buttonModels.get(1).selectImg)
                        .into(ivJieMing);
            }
        } else {
            Glide.with(getActivity()).load(R.drawable.icon_jieming_click)
                    .into(ivJieMing);
        }
        top_view.setVisibility(View.VISIBLE);
        top_view.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Uses buttonModels index 4; as on home, the spacer stays hidden.
     */
    private void showMineFragment() {
        initMineFragMent();
        showFragment(fMine);
        tvMine.setTextColor(getResources().getColor(R.color.text_red_color));
        if (useActivityBar && buttonModels != null && buttonModels.size() > 0) {
            if (buttonModels.get(4).selectedAnimation.contains("gif")) {
                Glide.with(this)
                        .load(buttonModels.get(4).selectedAnimation)
                        .into(ivMine);
            } else {
                Glide.with(getActivity()).load(buttonModels.get(4).selectImg)
                        .into(ivMine);
            }
        } else {
            Glide.with(getActivity()).load(R.drawable.icon_wo_click)
                    .into(ivMine);
        }

        top_view.setVisibility(View.GONE);
    }

    private void showArticle(int articleId) {
        ArticleDetailActivity.toArticleDetailActivity(this,
                1, articleId);
    }

    /**
     * Turns every label to textcolor and loads every unselected icon, so the following show method
     * only has to highlight one tab.
     */
    private void setUnActivity() {
        tvHome.setTextColor(getResources().getColor(R.color.textcolor));
        tvJieMing.setTextColor(getResources().getColor(R.color.textcolor));
        tvMine.setTextColor(getResources().getColor(R.color.textcolor));
        tvHePan.setTextColor(getResources().getColor(R.color.textcolor));
        tvShop.setTextColor(getResources().getColor(R.color.textcolor));

        // Server icons are chosen by tab position: 0 home, 1 jieming, 2 hepan, 3 shop, 4 mine. The
        // same mapping is used by all five show methods.
        if (useActivityBar && buttonModels != null && buttonModels.size() > 0) {
            Glide.with(getActivity()).load(buttonModels.get(0).unselectedImg)
                    .into(ivHome);
            Glide.with(getActivity()).load(buttonModels.get(1).unselectedImg)
                    .into(ivJieMing);
            Glide.with(getActivity()).load(buttonModels.get(2).unselectedImg)
                    .into(ivHePan);
            Glide.with(getActivity()).load(buttonModels.get(3).unselectedImg)
                    .into(ivShop);
            Glide.with(getActivity()).load(buttonModels.get(4).unselectedImg)
                    .into(ivMine);
        } else {
            Glide.with(getActivity()).load(R.drawable.icon_yunshi_normal)
                    .into(ivHome);
            Glide.with(getActivity()).load(R.drawable.icon_jieming_normal)
                    .into(ivJieMing);
            Glide.with(getActivity()).load(R.drawable.icon_jh_normal).into(ivHePan);
            Glide.with(getActivity()).load(R.drawable.icon_sw_normal).into(ivShop);
            Glide.with(getActivity()).load(R.drawable.icon_wo_normal)
                    .into(ivMine);
        }
    }

    /**
     * Receives the HTTP replies posted to the handler with their request code in what and the
     * response text in obj.
     */
    @Override
    protected void setMessage(Message msg) {
        // The progress dialog is dismissed before dispatch for every code, including codes that
        // have no case here.
        MainApplication.getInstance().dissmissProgressDialog();
        int code = msg.what;

        switch (code) {
            case HANDLER_CODE_UnRead_Msg:
                setLoadNewMsg(msg.obj.toString());
                break;
            case HANDLER_CODE_Phone:
                setBindPhone(msg.obj.toString());
                break;
            case HANDLER_CODE_Chech_Update:
                setNewVersion(msg.obj.toString());
                break;
            case HANDLER_CODE_SockerPath:
                setSockerServer(msg.obj.toString());
                break;
            case HANDLER_CODE_GET_NOTIFY:
                getNotify(msg.obj.toString());
                break;
            case HANDLER_CODE_Bottom_button:
                setBottomButton(msg.obj.toString());
                break;
            default:
                break;
        }
        // The superclass runs after the local parser, for handled and unhandled codes alike.
        super.setMessage(msg);
    }

    /**
     * Starts false, so the built-in drawables are used until a bottom-button reply turns server
     * icons on.
     */
    private boolean useActivityBar = false;
    private List<BottomButtonModel> buttonModels = new ArrayList<>();

    /**
     * The models are rebuilt only when the activity bar is enabled and the array has at least five
     * entries. The
     * Home tab is then redrawn with the new icons. The other fragments are not re-hidden, so this
     * assumes Home is the visible tab.
     */
    private void setBottomButton(String json) {
        HttpNewResult rst = new HttpNewResult(json);
        if (rst.isOK) {
            // Any value other than "Y", including a missing key, turns server icons off;
            // buttonModels is left as it was, but every reader checks this flag first.
            useActivityBar = rst.JsonBody.optString("useActivityBar").equals("Y");
            if (useActivityBar) {
                JSONArray buttons = rst.JsonBody.optJSONArray("bottomButton");
                // At least five entries are needed because the show and reset methods index up to
                // 4. With five entries, index 0 becomes home and index 4 becomes mine, and any
                // extra entries are stored but not read.
                if (buttons != null && buttons.length() > 4) {
                    buttonModels = new ArrayList<>();
                    for (int i = 0; i < buttons.length(); i++) {
                        buttonModels.add(new BottomButtonModel(buttons.optJSONObject(i)));
                    }
                    // Resetting all icons before showHome replaces any built-in drawables still
                    // visible on the unselected tabs.
                    setUnActivity();
                    showHome();
                }
            }
        }
    }

    /**
     * Hides the view with id net_error through the superclass's hideView.
     */
    public void hideNetError() {
        hideView(R.id.net_error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 101 with result 102 comes back from a message screen; fNewHome is not null here
        // because onCreate already selected home.
        if (requestCode == 101 && resultCode == 102) {
            //我的消息 更新未读数
            fNewHome.getUserMessageNum();
        }

        // Request 4 with result 1 and non-null data switches to the home tab in the same way as a
        // tap, then passes the returned intent to the home fragment.
        if (requestCode == 4 && resultCode == 1 && data != null) {
            hideAllTabFragment();
            setUnActivity();
            showHome();
            fNewHome.showHomePageData(data);
        }
        // Request 3 with result 1 passes the data to the home fragment without changing which tab
        // is shown.
        if (requestCode == 3 && resultCode == 1 && data != null) {
            fNewHome.showHomePageData(data);
        }
    }


    /**
     * hidFragment is called for all five fields, including those still null because their tab was
     * never opened.
     */
    private void hideAllTabFragment() {
        hidFragment(mJieMingFragment);
        hidFragment(fNewHome);
        hidFragment(shopListFragment);
        hidFragment(fJieHuoMainFragment);
        hidFragment(fMine);
    }


    //未读消息
    private void loadNewMsg() {
        List<BasicNameValuePair> args = HttpHandler.getDefultParams();
        // The reply arrives as HANDLER_CODE_UnRead_Msg and is parsed by setLoadNewMsg.
        HttpHandler.httpPost("https://api.fortune.example/contact/hasUnreadMsg", args, handler,
                HANDLER_CODE_UnRead_Msg);
    }

    /**
     * The reply arrives as HANDLER_CODE_Bottom_button and is parsed by setBottomButton.
     */
    private void bottomButton() {
        List<BasicNameValuePair> args = HttpHandler.getDefultParams();
        HttpHandler.httpPost("https://api.fortune.example/home2/bottomButton", args, handler,
                HANDLER_CODE_Bottom_button);
    }

    /**
     * The OK check uses HttpResult, and the body is then read again from the raw JSON.
     */
    private void setLoadNewMsg(String json) {
        HttpResult rst = new HttpResult(json);

        if (rst.isOK) {
            try {
                JSONObject j = new JSONObject(json);
                String has = j.optString("body", "");
                if (has.equals("Y")) {
                    // The unread count is refreshed on home only when body is "Y" and the mine tab
                    // is not visible, that is, when fMine was never inflated or is hidden.
                    if (fMine == null || fMine.isHidden()) {
                        fNewHome.getUserMessageNum();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the class name of the top activity in the first task that ActivityManager reports,
     * which is what broadcastReceiverSiXin compares against.
     */
    private static String getRunningActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity
                .getClassName();
        return runningActivity;
    }

    private void getDayPower() {
    }

    private JSInterface interfaceDayPower = new JSInterface() {
        @Override
        public void callback(int code, String str) {
        }
    };

    private void saveSession(Date date) {

    }

    private void uploadDayPower() {

    }

    /**
     * The reply arrives as HANDLER_CODE_Phone and is parsed by setBindPhone.
     */
    private void getBindPhone() {
        List<BasicNameValuePair> args = HttpHandler.getDefultParams();
        HttpHandler.httpPost("https://api.fortune.example/user/ifBindPhone", args, handler,
                HANDLER_CODE_Phone);
    }

    /**
     * If the raw JSON fails to parse, j stays an empty object and body reads as an empty string.
     */
    private void setBindPhone(String json) {
        HttpResult rst = new HttpResult(json);
        if (rst.isOK) {
            JSONObject j = new JSONObject();
            try {
                j = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String phone = j.optString("body", "");
            // Only the exact body "N" marks the phone as unbound.
            if (phone.equals("N")) {
                UserInfo.getInstance().setBindPhone(false);
            } else {
                UserInfo.getInstance().setBindPhone(true);
                UserInfo.getInstance().set_PhoneNumber(phone);
            }
        }
    }

    /**
     * Sends the package name, channel, app version and client "A"; httpPostNoVersion is used here
     * while the version is added as an explicit argument.
     */
    private void checkNewVersion() {
        List<BasicNameValuePair> args = HttpHandler.getDefultParams();
        args.add(new BasicNameValuePair("app", getPackageName()));
        args.add(new BasicNameValuePair("platform", BuildTools.getChannelStr()));
        args.add(new BasicNameValuePair("version", AppData.getVersion()));
        args.add(new BasicNameValuePair("client", "A"));

        HttpHandler.httpPostNoVersion("https://api.fortune.example/comm/checkVersion",
                args, handler, HANDLER_CODE_Chech_Update);
    }

    /**
     * Reads update, isPop, address and androidUpdateDesc from the JSON body. Only the exact value
     * "Y" counts as true for the two flags.
     */
    private void setNewVersion(String json) {
        HttpResult rst = new HttpResult(json);
        if (rst.isOK) {
            boolean update = rst.JsonBody.optString("update", "").equals("Y");
            boolean isPop = rst.JsonBody.optString("isPop", "").equals("Y");
            String address = rst.JsonBody.optString("address", null);
            String update_info = rst.JsonBody.optString("androidUpdateDesc", null);
            // The dialog needs all three conditions: update is "Y", isPop is "Y" and address is
            // non-empty. For example update "Y" with isPop "N" shows nothing.
            if (update) {
                if (isPop) {
                    if (address != null && address.length() > 0) {
                        showUpdateDialog(address, update_info);
                    }
                }
            }
        }
    }

    private void showUpdateDialog(String address, String update_info) {
        HomeUpdateDialog._Create(this, address, update_info);
    }

    /**
     * Builds and shows the reminder dialog; the listeners are attached right after show, before
     * the user can tap either button.
     */
    private void showNiShuijiDialog() {
        NishuijiDialog dialog = NishuijiDialog._Create(this);
        // Confirm turns the reminder on and opens the notification settings; cancel closes this
        // pop-up reminder on the server.
        dialog.show();
        dialog.setmSureListener(new NishuijiDialog.SureListener() {
            @Override
            public void SureClick() {
                changeNotifyStatus();
            }
        });
        dialog.setmCancelListener(new NishuijiDialog.CancelListener() {

            @Override
            public void CancelClick() {
                closePopNotify();
            }
        });
    }

    /**
     * Closes only the reminder pop-up by sending closeAvoidWaterNotify true while leaving
     * closeArticleNotify false. The reply code has no case in setMessage.
     */
    private void closePopNotify() {
        List<BasicNameValuePair> args = HttpHandler.getDefultParams();
        args.add(new BasicNameValuePair("closeArticleNotify", "false"));
        args.add(new BasicNameValuePair("closeAvoidWaterNotify", "true"));
        HttpHandler
                .httpPost("https://api.fortune.example/setting/closePopNotify", args, handler,
                        HANDLER_CODE_CLOSE_POP_NOTIFY);
    }

    /**
     * Enables the reminder and marks the change as coming from the pop-up. The settings screen
     * opens at once, without waiting for the reply.
     */
    private void changeNotifyStatus() {
        List<BasicNameValuePair> args = HttpHandler.getDefultParams();
        args.add(new BasicNameValuePair("avoidWaterNotify", "true"));
        args.add(new BasicNameValuePair("fromAvoidWaterPop", "true"));
        HttpHandler
                .httpPost("https://api.fortune.example/setting/changeNotifyStatus", args, handler,
                        HANDLER_CODE_OPEN_POP_NOTIFY);
        HomeTools.toNotifySetting(this);
    }


}
