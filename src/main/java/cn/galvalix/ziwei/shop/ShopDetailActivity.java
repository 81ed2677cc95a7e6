/*
 * Shows one shop item's detail page and lets the user buy, collect, share or contact service for
 * it. onCreate reads the aliases and optional contact from the intent, binds views and WebView
 * settings, then posts the item-detail request. Each HTTP response returns through setMessage,
 * keyed by the msg.what code passed to HttpHandler.httpPost. The detail response fills
 * itemsObject, which the banner, tags, prices, recommendation block, web page, rotating order
 * notices and collect state all read from. Clicks pass through onClickInActivity, gated by
 * isClick, and sharing first checks storage permission on API 23 and above.
 */
package cn.galvalix.ziwei.shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.ui.MKShareDialog;
import cn.galvalix.ziwei.ui.MyScrollView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.AnimationUtil;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.util.eventBus.MessageEvent;

import com.gyf.barlibrary.ImmersionBar;
import com.nex3z.flowlayout.FlowLayout;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;
import com.youzan.androidsdk.YouzanToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Relies on inherited members that are not declared here: handler, setClick, showView, hideView,
 * goneView, getActivity and openLogin.
 */
public class ShopDetailActivity extends BaseFullActivity {

    /**
     * The first two keys and the last two are intent extras read in getIntentData; COLLECT_MESSAGE
     * is instead the tag of the EventBus event posted whenever the collect state changes.
     */
    public static final String YOUZAN_ALIAS = "youzanAlias";
    public static final String TAXUN_ALIAS = "taxunAlias";
    public static final String COLLECT_MESSAGE = "collectMessage";
    public static final String OTHER_ID = "otherUserId";
    public static final String OTHER_HEAD = "otherUserHead";

    /**
     * Request codes passed to HttpHandler.httpPost so that setMessage can tell the responses
     * apart; code 201 is also dispatched there.
     */
    private static final int Handler_ITEM_DETAIL = 3;
    private static final int HANDLER_FAVOR = 1;
    private static final int HANDLER_UN_FAVOR = 2;
    /**
     * title's colour and the alpha of top_bg and top_view are driven by onScrollListener as the
     * page scrolls.
     */
    TextView title, tv_product_name, tv_product_price, tv_vip_price, tv_people_number, tv_collect;
    private TextView tv_order;
    private LinearLayout ll_order;
    ImageView iv_collect;
    private ImageView iv_order;
    RelativeLayout top_bg;
    MyScrollView scroller;
    Dialog mShareDialog;
    /**
     * Both stay empty unless the intent carries a non-empty OTHER_ID. A non-empty otherId adds
     * contactId to the detail request, and a non-empty otherHead switches the recommendation title
     * and avatar.
     */
    String otherId = "", otherHead = "";
    View top_view;
    private Context context;
    private ItemsDetailObject itemsObject;
    private ImmersionBar mImmersionBar;
    private Banner banner;
    private WebView wvShow;
    /**
     * Both are overwritten in getIntentData by the intent extras, and become null if an extra is
     * absent. youzanAlias is replaced again by the alias in the detail response.
     */
    private String youzanAlias = "", taxunAlias = "galvalix_276e56khtq4i8";
    private LinearLayout shop_recommend;
    /**
     * Paired by index: the i-th order notice slides in at visibleTimes[i] ms and out at
     * goneTimes[i] ms, so each stays up for 1800 ms. With four entries, at most four notices are
     * shown, which matches the i < 4 bound in showOrder.
     */
    private int[] visibleTimes = {3000, 7000, 13000, 18000};
    private int[] goneTimes = {4800, 8800, 14800, 19800};
    private List<String> productTags = new ArrayList<>();
    /**
     * Runs the delayed order-notice runnables on the thread that created the activity.
     */
    private Handler handlerAnimation = new Handler();
    /**
     * Maps scroll position to three bands. Below 100 the bar is fully transparent and the title
     * colour is transparent. From 100 to 859 the alpha rises as (scrollY - 100) / 3; for example,
     * scrollY 400 gives 100 and 859 gives 253. From 860 on, the bar is opaque.
     */
    MyScrollView.OnScrollListener onScrollListener = new MyScrollView.OnScrollListener() {
        @Override
        public void onScroll(int scrollY) {
            // 设置顶部背景颜色
            if (scrollY < 100) {
                // mutate() gives this view its own drawable state, so changing the alpha does not
                // change other users of the same drawable resource.
                top_bg.getBackground().mutate().setAlpha(0);
                title.setTextColor(getResources().getColor(R.color.transparent));
                top_view.getBackground().mutate().setAlpha(0);
            } else if (scrollY >= 100 && scrollY < 860) {
                title.setTextColor(getResources().getColor(R.color.text_unact_color));
                top_bg.getBackground().mutate().setAlpha((scrollY - 100) / 3);
                top_view.getBackground().mutate().setAlpha((scrollY - 100) / 3);

            } else {
                title.setTextColor(getResources().getColor(R.color.textcolor));
                top_bg.getBackground().mutate().setAlpha(255);
                top_view.getBackground().mutate().setAlpha(255);

            }
        }
    };
    /**
     * Built once, on the first share, and then reused, so its URL and title stay those of the
     * first creation.
     */
    private MKShareDialog shareDialog;
    /**
     * Cleared just before a favor or unfavor request and set again in setMessage when any response
     * arrives. While it is false, onClickInActivity ignores every click, including the base class
     * handling.
     */
    boolean isClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentData must run before initView, because initView ends by sending the detail
        // request with taxunAlias and otherId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        mImmersionBar=ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true,0.2f).init();
        // Enables swipe-to-close from the left edge, counting the outer 18% of the screen as the
        // edge.
        Slidr.attach(this, new SlidrConfig.Builder()
                .position(SlidrPosition.LEFT)
                .edge(true)
                .edgeSize(0.18f)// The % of the screen that counts as the edge
                .build());
        getIntentData();
        initView();
    }

    /**
     * getStringExtra returns null for a missing extra, so both aliases can end up null here.
     */
    private void getIntentData() {
        youzanAlias = getIntent().getStringExtra(YOUZAN_ALIAS);
        taxunAlias = getIntent().getStringExtra(TAXUN_ALIAS);
        // Only a non-empty contact id replaces the defaults, and otherHead is read only in that
        // case.
        if (getIntent().getStringExtra(OTHER_ID) != null && getIntent().getStringExtra(OTHER_ID).length() > 0) {
            otherId = getIntent().getStringExtra(OTHER_ID);
            otherHead = getIntent().getStringExtra(OTHER_HEAD);
        }
    }


    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    private void initView() {
        context = this;
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        top_view = findViewById(R.id.top_view);
        // The cast requires top_view's parent to be a RelativeLayout. Setting the height to the
        // status-bar height keeps the top bar below the status bar.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) top_view.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = getStatusBarHeight(this);// 控件的高设为状态栏高度
        top_view.setLayoutParams(linearParams); //应用设置好的布局参数
        // Hidden until a successful detail response calls showView on it in setItemDetail.
        hideView(R.id.rl_item);
        wvShow = (WebView) findViewById(R.id.view);
        openLogin();
        // 立即购买
        setClick(R.id.tv_fast_buy);
        // setClick routes each view's taps to onClickInActivity.
        setClick(R.id.tv_add_cart);
        setClick(R.id.ll_service);
        setClick(R.id.ll_collection);
        setClick(R.id.back);
        setClick(R.id.shop_share);
        setClick(R.id.iv_cart);

        title = (TextView) findViewById(R.id.title);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_product_price = (TextView) findViewById(R.id.tv_product_price);
        tv_vip_price = (TextView) findViewById(R.id.tv_vip_price);
        tv_people_number = (TextView) findViewById(R.id.tv_people_number);
        tv_order = (TextView) findViewById(R.id.tv_order);
        ll_order = (LinearLayout) findViewById(R.id.ll_order);
        iv_order = (ImageView) findViewById(R.id.iv_order);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        top_bg = (RelativeLayout) findViewById(R.id.ll_top);
        scroller = (MyScrollView) findViewById(R.id.scroller);
        // Starts the bar transparent, matching the scrollY < 100 band of the scroll listener.
        top_bg.getBackground().setAlpha(0);
        top_bg.getBackground().setAlpha(0);

        //----------------Banner----------------------------------

        banner = (Banner) findViewById(R.id.shop_banner);
        // Without this listener the top bar would stay transparent at every scroll position.
        scroller.setScrolListener(onScrollListener);
        WebSettings settings = wvShow.getSettings();
        // setMixedContentMode exists only from API 21. MIXED_CONTENT_NEVER_ALLOW keeps an HTTPS
        // page from loading HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 开启js支持
        settings.setJavaScriptEnabled(true);

        // 插件支持
        settings.setPluginState(WebSettings.PluginState.ON);

        // 自动加载图片
        // 设置网页自适应屏幕大小
        settings.setLoadsImagesAutomatically(true);
        // A wide viewport together with overview mode scales the loaded detail page to fit the
        // screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);



        // Sent last, so every view the response handler touches is already bound.
        itemDetail();
    }

    /**
     * 加载商品数据
     */
    private void itemDetail() {
        // The response comes back to setMessage as Handler_ITEM_DETAIL and is parsed by
        // setItemDetail. The item is identified by taxunAlias.
        List<BasicNameValuePair> basicNameValuePairs = HttpHandler.getDefultParams();
        basicNameValuePairs.add(new BasicNameValuePair("galvalixProductAlias", taxunAlias));
        basicNameValuePairs.add(new BasicNameValuePair("showModule", "tuijian"));
        // contactId is sent only for a non-empty otherId; otherwise the request carries just the
        // alias and the module name.
        if (otherId != null && otherId.length() > 0) {
            basicNameValuePairs.add(new BasicNameValuePair("contactId", otherId));
        }
        HttpHandler.httpPost("https://api.shop.example/tmall/product/itemDetail", basicNameValuePairs, handler, Handler_ITEM_DETAIL);
    }

    @Override
    protected void onClickInActivity(int id) {
        // The super call sits inside the gate, so the base class also sees no clicks while a favor
        // request is pending.
        if (isClick) {
            super.onClickInActivity(id);
            switch (id) {
                case R.id.back:
                    finish();
                    break;
                case R.id.tv_add_cart:
                    // For the user whose pkId equals this fixed value, HomeTools opens the "DLTC"
                    // target instead and the method returns. For other users this case does
                    // nothing beyond the base class call above.
                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                        return;
                    }
                    break;
                case R.id.tv_fast_buy:
                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                        return;
                    }
                    break;
                case R.id.shop_share:
                    // Sharing always goes through the permission check, which calls shopShare once
                    // access is granted.
                    checkPermission();
                    break;
                case R.id.ll_service:
                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                        return;
                    }
                    // youzanAlias comes from the detail response, so before that response arrives
                    // this URL uses the intent value.
                    ShopFunctionActivity.intentShopFunction(this, 5, ShopFunctionActivity.URL_IM + youzanAlias);
                    break;
                case R.id.ll_collection:
                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                        return;
                    }
                    if (itemsObject == null) {
                        break;
                    }
                    // Blocks repeated taps so that only one favor request is in flight; setMessage
                    // clears the block.
                    isClick = false;
                    // itemsObject is only set after the item detail response arrives, so this
                    // branch does nothing until that response has come back. Which request is sent
                    // follows the local favored flag.
                    if (itemsObject.getIsFavored()) {
                        unFavorShop();
                    } else {
                        favorShop();
                    }
                    break;
                case R.id.iv_cart:
                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                        return;
                    }
                    // Mode 2 opens the cart page; modes are interpreted by ShopFunctionActivity.
                    ShopFunctionActivity.intentShopFunction(this, 2, ShopFunctionActivity.URL_CART);
                    break;

            }
        }
    }

    private void shopShare() {
        // Like collecting, sharing waits for the item detail response, which sets itemsObject.
        if (itemsObject == null) {
            return;
        }
        // Falls back to a default URL and title when the item has no detail URL or name.
        String shareUrl = "http://share.shop.example";
        if (itemsObject.getYouzanDetailUrl() != null && itemsObject.getYouzanDetailUrl().length() > 0) {
            shareUrl = itemsObject.getYouzanDetailUrl();
        }
        String shareTitle = "紫微大师";
        if (itemsObject.getProductName() != null && itemsObject.getProductName().length() > 0) {
            shareTitle = itemsObject.getProductName();
        }
        // Reuse means a later share shows the dialog built from the first URL and title.
        if (shareDialog == null) {
            shareDialog = new MKShareDialog("", this, shareUrl, shareTitle);
        }
        shareDialog.show();
    }

    /**
     * 存储权限请求码
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

    /**
     * Below API 23 permissions are granted at install, so sharing starts at once. From API 23, a
     * granted permission also shares at once. Otherwise a rationale toast is shown if the user
     * refused before, and a runtime request is made; its answer comes back in
     * onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查该权限是否已经获取
            //动态权限管理

            int i = ActivityCompat.checkSelfPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
            // 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
            if (i != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                //判断一下用户是否拒绝过
                if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    UITools.showToast("自Android 6.0开始需要打开存储权限");
                }
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Permissions_WRITE_EXTERNAL_STORAGE);
            } else {
                shopShare();
            }


        } else {
            shopShare();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 可以根据多个请求代码来作相应的操作
        if (requestCode == Permissions_WRITE_EXTERNAL_STORAGE) {
            try {
                // An empty result array, which occurs when the request is interrupted, does
                // nothing. Sharing starts only if every returned permission was granted; for
                // example, results {GRANTED} share, while {DENIED} shows the toast.
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permission);
                        }
                    }
                    if (deniedPermissions.isEmpty()) {
                        shopShare();
                    } else {
                        UITools.showToast("未授权存储权限，分享功能无法使用！请在设置中授权！");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the dialog on first use and reuses it afterwards. Because initShareDialog reads
     * itemsObject, this may only run after the detail response has arrived.
     */
    private void showShareDialog() {
        if (mShareDialog == null) {
            initShareDialog();
        }
        mShareDialog.show();

    }

    // 初始化分享Dialog
    private void initShareDialog() {
        // Bottom-anchored, full-width dialog that closes on back or on a tap outside.
        mShareDialog = new Dialog(this, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true); // Sets whether this dialog is
        // canceled when touched outside
        // the window's bounds. If setting
        // to true, the dialog is set to be
        // cancelable if not already set.
        mShareDialog.setCancelable(true); // Sets whether this dialog is
        // cancelable with the
        // {@link KeyEvent#KEYCODE_BACK BACK} key.

        Window window = mShareDialog.getWindow(); // 得到对话框窗口
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation); // 设置窗口弹出动画
        View view = View.inflate(this, R.layout.layout_share_dialog, null);
        // _ShareDetail falls back to the default text when the item has no name.
        final ShareTools tools_share = new ShareTools();
        if (itemsObject.getProductName() != null && itemsObject.getProductName().length() > 0) {
            tools_share._ShareDetail = itemsObject.getProductName();
        } else {
            tools_share._ShareDetail = "紫微大师";
        }
        // The listener dismisses mShareDialog, which is assigned above before any share can start.
        tools_share.shareListener = umShareListener;
        // 设置控件的点击事件
        final String Item_url;
        // Besides empty values, the literal text "null" from the response also falls back to the
        // default URL.
        if (itemsObject.getYouzanDetailUrl() != null && itemsObject.getYouzanDetailUrl().length() > 0 && !itemsObject.getYouzanDetailUrl().equals("null")) {
            Item_url = itemsObject.getYouzanDetailUrl();
        } else
            Item_url = "http://share.shop.example";
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
            }
        });
        // Each target below passes the same URL to ShareTools.shareUrl with its own channel label,
        // then closes the dialog.
        view.findViewById(R.id.ll_share_wxcircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // umeng 微信朋友圈
                tools_share.shareUrl(ShopDetailActivity.this, Item_url, "朋友圈");
                mShareDialog.dismiss();
            }
        });
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // umeng 微信好友
                tools_share.shareUrl(ShopDetailActivity.this, Item_url, "微信好友");
                mShareDialog.dismiss();
            }
        });
        view.findViewById(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // umeng qq 好友
                tools_share.shareUrl(ShopDetailActivity.this, Item_url, "QQ");
                mShareDialog.dismiss();
            }
        });
        view.findViewById(R.id.ll_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // umeng qq 空间
                tools_share.shareUrl(ShopDetailActivity.this, Item_url, "QZONE");
                mShareDialog.dismiss();
            }
        });
        view.findViewById(R.id.ll_share_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                tools_share.shareUrl(ShopDetailActivity.this, Item_url, "微博");
                mShareDialog.dismiss();
            }
        });

        // MATCH_PARENT width and WRAP_CONTENT height make the panel span the screen bottom at its
        // content's height.
        window.setContentView(view);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    // 收藏商品
    public void favorShop() {
        // Its response returns as HANDLER_FAVOR and is handled by setFavor.
        List<BasicNameValuePair> basicNameValuePairs =
                HttpHandler.getDefultParams();
        basicNameValuePairs.add(new BasicNameValuePair("galvalixProductAlias", taxunAlias));
        basicNameValuePairs.add(new BasicNameValuePair("actionType", "favor"));
        HttpHandler.httpPost("https://api.shop.example/tmall/product/favor", basicNameValuePairs, handler, HANDLER_FAVOR);
    }

    // 取消收藏商品
    public void unFavorShop() {
        // Sends the favorId stored from the detail or favor response. Its response returns as
        // HANDLER_UN_FAVOR and is handled by setCancelFavor.
        List<BasicNameValuePair> basicNameValuePairs =
                HttpHandler.getDefultParams();
        basicNameValuePairs.add(new BasicNameValuePair("favorId", String.valueOf(itemsObject.getFavorId())));
        basicNameValuePairs.add(new BasicNameValuePair("galvalixProductAlias", taxunAlias));
        basicNameValuePairs.add(new BasicNameValuePair("actionType", "unfavor"));
        HttpHandler.httpPost("https://api.shop.example/tmall/product/favor", basicNameValuePairs, handler, HANDLER_UN_FAVOR);
    }

    @Override
    protected void setMessage(Message msg) {
        super.setMessage(msg);
        // Re-enables clicks on every message, whether it succeeded or not, so a failed favor
        // request does not lock the page.
        isClick = true;
        switch (msg.what) {
            case HANDLER_FAVOR:
                setFavor(msg.obj.toString());
                break;
            case HANDLER_UN_FAVOR:
                setCancelFavor(msg.obj.toString());
                break;
            case Handler_ITEM_DETAIL:
                setItemDetail(msg.obj.toString());
                break;
            // Code 201 routes to setToken.
            case 201: {
                setToken(msg.obj.toString());
                break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setItemDetail(String sValue) {
        HttpNewResult httpResult = new HttpNewResult(sValue);
        if (httpResult.isOK) {
            shop_recommend = (LinearLayout) findViewById(R.id.shop_recommend);
            showView(R.id.rl_item);
            if (httpResult.JsonBody.optJSONObject("item") != null) {
                itemsObject = new ItemsDetailObject(httpResult.JsonBody.optJSONObject("item"));
                // A product name equal to the literal text "null" is taken to mean the item does
                // not exist, so the page closes.
                if (itemsObject.getProductName() != null && itemsObject.getProductName().length() > 0 && itemsObject.getProductName().equals("null")) {
                    UITools.showToast("商品不存在!");
                    finish();
                    return;
                }

                // Replaces the intent alias; the service button builds its chat URL from this
                // value.
                youzanAlias = itemsObject.getYouzanProductAlias();
                //大师加持物品推荐语
                if (itemsObject.getJiachiAdvice() != null && itemsObject.getJiachiAdvice().length() > 0) {
                    shop_recommend.setVisibility(View.VISIBLE);
                    TextView tvGongweiStatus = (TextView) findViewById(R.id.tvGongweiStatus);
                    TextView tvAdviceTitle = (TextView) findViewById(R.id.tv_advice_title);
                    ImageView ivHead = (ImageView) findViewById(R.id.iv_head);
                    // With a contact head the block shows the "TA" wording and that avatar;
                    // otherwise it shows the "你" wording and the current user's avatar.
                    if (otherHead != null && otherHead.length() > 0) {
                        tvAdviceTitle.setText("大师推荐TA加持此物");
                        AppData.displayDownloadImageRound(otherHead, ivHead);
                    } else {
                        tvAdviceTitle.setText("大师推荐你加持此物");
                        ImageView iv_head = (ImageView) findViewById(R.id.iv_head);

                        AppData.displayDownloadImageRound(AppData.getUserAvatar(), iv_head);
                    }
                    TextView tvJiachiAdvice = (TextView) findViewById(R.id.tvJiachiAdvice);

                    tvGongweiStatus.setText(itemsObject.getGongweiStatusDesc());
                    tvJiachiAdvice.setText(itemsObject.getJiachiAdvice());
                } else {
                    shop_recommend.setVisibility(View.GONE);
                }


                //------------------------

                tv_product_name.setText(itemsObject.getProductName());
                // With the level discount, tv_vip_price shows the VIP price and tv_product_price
                // shows the regular price struck through. Without it, the regular price moves to
                // tv_vip_price and tv_product_price is cleared. setFlags replaces all of the
                // paint's flags, not just the strike-through.
                if (itemsObject.getJoinLevelDiscount()) {
                    showView(R.id.iv_vip);
                    tv_vip_price.setText("¥ " + itemsObject.getStrVIPPrice());
                    tv_product_price.setText("¥ " + itemsObject.getStrNewPrice());
                    tv_product_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
                } else {
                    goneView(R.id.iv_vip);
                    tv_vip_price.setText("¥ " + itemsObject.getStrNewPrice());
                    tv_product_price.setText("");
                }
                tv_people_number.setText("加持人" + itemsObject.getJiachiNum());
                showBanner();
                // getDetailUrl is a path that is appended to the API host before it is loaded.
                String Url = "https://api.shop.example/" + itemsObject.getDetailUrl();
                wvShow.loadUrl(Url);
                showShopTag();

                showOrder();
                // Starts the collect button from the server's favored flag, and favor clicks later
                // follow that same flag.
                showCollected(itemsObject.getIsFavored());
            } else {

                UITools.showToast("商品不存在!");
            }

        }
    }

    /**
     * Index of the order notice shown next. Each slide-out increments it, so each slide-in shows
     * the next message. For example, with three messages, message 0 shows at 3000 ms, the index
     * becomes 1 at 4800 ms, and message 1 shows at 7000 ms.
     */
    int lastPosition = 0;

    private void showOrder() {
        // Posts two runnables per message for at most four messages. All are scheduled at once
        // with absolute delays, not chained one after another.
        for (int i = 0; i < itemsObject.getLatestOrderMsg().size() && i < 4; i++) {
            handlerAnimation.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_order.setText(itemsObject.getLatestOrderMsg().get(lastPosition).getMsg());
                    AppData.displayDownloadImageRound("https://media.shop.example/tiangonggong/" + itemsObject.getLatestOrderMsg().get(lastPosition).getAvatar(), iv_order);
                    ll_order.setVisibility(View.VISIBLE);
                    AnimationUtil.moveToViewLocation(ll_order);
                }
            }, visibleTimes[i]);
            handlerAnimation.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lastPosition++;
                    AnimationUtil.moveToViewTop(ll_order);

                }
            }, goneTimes[i]);
        }
    }

    private List<String> images = new ArrayList<>();

    private void showBanner() {

        images = itemsObject.getBasePics();
        // Circle indicators, centred, with the images advancing every 5000 ms.
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR); // 设置Banner样式
        //设置指示器位置（当banner模式中包含指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setDelayTime(5000);//设置图片轮播时间
        banner.setImages(images);//设置图片资源
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Banner passes each entry as an Object; String.valueOf turns the picture URL back
                // into a string for loading.
                AppData.displayDownloadImageNoOptions(String.valueOf(path), imageView);
            }
        });
        banner.start(); //启动
    }

    /**
     * flowLayout 动态加载
     */
    private void showShopTag() {
        // removeAllViews first, so calling this again replaces the tags instead of adding to them.
        productTags = itemsObject.getProductTags();
        FlowLayout flToPopular = (FlowLayout) findViewById(R.id.shop_tag);
        flToPopular.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < productTags.size(); i++) {
            View view = inflater.inflate(R.layout.shop_tag_item, null);
            ((TextView) view.findViewById(R.id.text)).setText(productTags.get(i));
            flToPopular.addView(view);
        }
    }

    /**
     * On success, the UI switches to collected and an event with true is posted. favorId and the
     * favored flag are stored only when favorId is non-zero; optInt returns 0 when the key is
     * absent, and in that case itemsObject keeps its previous state.
     */
    private void setFavor(String sValue) {
        HttpNewResult httpResult = new HttpNewResult(sValue);
        if (httpResult.isOK) {
            Log.i("setFavor", "ok");
            UITools.showToast("收藏成功");
            showCollected(true);
            EventBus.getDefault().post(new MessageEvent(COLLECT_MESSAGE, true));
            int favorId = httpResult.JsonBody.optInt("favorId");
            if (favorId != 0) {
                itemsObject.setFavorId(favorId);
                itemsObject.setIsFavored(true);
            }
        } else {
            Log.i("setFavor", "bad");
        }
    }

    /**
     * Sets the collect button's text and icon for the given state.
     */
    private void showCollected(boolean favored) {
        if (favored) {
            tv_collect.setText("已收藏");
            iv_collect.setImageResource(R.drawable.icon_goods_unsave);
        } else {
            tv_collect.setText("收藏");
            iv_collect.setImageResource(R.drawable.icon_goods_saved);
        }
    }

    /**
     * On success, clears favorId to 0, marks the item as not favored and posts an event with
     * false. A failed response changes nothing.
     */
    private void setCancelFavor(String sValue) {
        HttpNewResult httpResult = new HttpNewResult(sValue);
        if (httpResult.isOK) {
            showCollected(false);
            itemsObject.setFavorId(0);
            EventBus.getDefault().post(new MessageEvent(COLLECT_MESSAGE, false));
            itemsObject.setIsFavored(false);
            UITools.showToast("取消收藏成功");
        }

    }

    private void setToken(String sValue) {
        HttpNewResult httpResult = new HttpNewResult(sValue);

        youzanToken = new YouzanToken();

    }

    /**
     * Dismisses mShareDialog and shows a toast for each outcome. onStart deliberately does
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            mShareDialog.dismiss();
            UITools.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            mShareDialog.dismiss();
            UITools.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            mShareDialog.dismiss();
            UITools.showToast("分享取消");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        top_bg.getBackground().mutate().setAlpha(255);
        // Checked so that unregister runs only when the register call in initView has taken place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(mImmersionBar!=null){
            mImmersionBar.destroy();
        }

    }

    // EventBus 注册需要至少一个订阅方法
    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
    }

}
