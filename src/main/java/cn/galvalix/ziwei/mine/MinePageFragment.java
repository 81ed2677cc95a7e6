/*
 * Builds the user's personal page as a fragment: onCreateView inflates the layout and then runs
 * initData, initView, initListener and initBack in that order. The scroll area stays hidden until
 * a personal-info request succeeds. reSetUserIconAndName posts HTTP requests, each tagged with a
 * request code. setMessage switches on those codes and sends each reply to a setter that fills
 * views and fields. A fixed pkId value "339344" sends many taps to HomeTools.toDiffActivity with
 * "DLTC" instead of their own screens, and blanks the user details. Reply handlers and click
 * handlers share the data, number and liuYue/liuNian fields.
 */
package cn.galvalix.ziwei.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.article.ArticleTypeListActivity;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.clifford.QifuHtmlActivity;
import cn.galvalix.ziwei.dingpan.DingPanActivity;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.login.activity.SingleWebViewActivity;
import cn.galvalix.ziwei.main.dialog.MkShowLoginDialog;
import cn.galvalix.ziwei.main.home.fragment.today.ZiweiStarActivity;
import cn.galvalix.ziwei.main.ui.GridPowerCircleLayout;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.name.NameActivity;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.poufuchan.SelectDateActivity;
import cn.galvalix.ziwei.promotion.PromotionActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.setting.MineSettingPageActivity;
import cn.galvalix.ziwei.shop.CollectShopActivity;
import cn.galvalix.ziwei.shop.ShopFunctionActivity;
import cn.galvalix.ziwei.ui.ExpandRelative;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.userinfo.edit.UpdateInfoActivity;
import cn.galvalix.ziwei.util.BuildTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.weigong.activity.WGZiYaoYinYuanActivity;

import com.ant.liao.GifView;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MinePageFragment extends BaseFragment {

    /**
     * Reply code that setMessage routes to setTianBi.
     */
    private static final int HANDLER_MAKET_BACK = 10001;
    private ImmersionBar mImmersionBar;
    private static final String TAG = MinePageFragment.class.getCanonicalName();
    private RelativeLayout rl_not_diamond,rl_is_diamond,rl_dingyue,
            rl_not_login,rl_login;
    private ImageView icon,ivZhuXin,
            iv_open_promotion,iv_sina,iv_qq,iv_wechat;
    private TextView tv_mine_title,tv_mine_go_login;
    private GifView gifView;
    private MineInfoData data;
    /**
     * Starts true. setShowToMarket sets it false only when the server's curVersion equals the app
     * version and its "show" flag is false.
     */
    private boolean isShowToMarket = true;
    /**
     * Holds a color resource id at first. resetUserInfo later replaces it with the value from
     * Tools.getColorByPower.
     */
    private int titleBarColor;
    private static final int HANDLER_CODE_ShowWeChat = 10005;
    /**
     * These report parameters are filled from liuYueParam and liuNianParam in setMineInfo. Until
     * the first successful reply they stay null, 0 and false, and the report launches pass those
     * defaults.
     */
    private String liuYueOfMonth;
    private int liuYueOfYear;
    private boolean liuNianYunShiViewed, liuYueYunShiViewed, showComment=false;
    private static final int HANDLER_CODE_Info2 = 10008;
    private static final int HANDLER_CODE_UNVIEWED_NUMBER = 10010;
    private static final int HANDLER_CODE_UNVIEWED_NUMBER_RECORD = 10011;
    private static final int Query_Version_Comment_Status = 10012;
    private LoginTool loginTool = new LoginTool(getActivity());
    private MkShowLoginDialog loginDialog;
    private UMShareAPI mUMShareAPI;

    private class Account {
        long    accountId;
        String  accountName;
        long    userId;
        String  userName;
    }

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, and the result is kept in mAllView, which every
        // findViewById in this class depends on.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);

        // initView must run before initListener, because initListener attaches listeners to
        // iv_sina, iv_qq, iv_wechat and tv_mine_go_login, which only initView looks up.
        initData();
        initView();
        initListener();
        initBack();
        return mAllView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        iv_open_promotion = (ImageView) findViewById(R.id.iv_open_promotion);
        // Pixel sizes from dimension resources, handed to the GifView as its display size.
        int width = MainApplication.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.mine_promotion_gif_width);
        int height = MainApplication.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.mine_promotion_gif_height);
        gifView = (GifView) findViewById(R.id.gif_open_promotion);
        gifView.setBackground(null);//不显示背景图
        gifView.setGifImageType(GifView.GifImageType.WAIT_FINISH);//等待动画完毕
        gifView.setShowDimension(width,height);//GifImageView的宽高
        gifView.setGifImage(R.drawable.icon_promotion_gif);//gif图
        gifView.showAnimation();//启动动画

        // The page stays hidden until setMineInfo receives a successful personal-info reply and
        // makes it visible.
        findViewById(R.id.srcollview).setVisibility(View.GONE);
        titleBarColor = R.color.white;
        icon = (ImageView) findViewById(R.id.user_icon);
        ivZhuXin = (ImageView) findViewById(R.id.user_zhuxin_image);
        TextView tvGoComment = (TextView) findViewById(R.id.tv_go_comment);
        tvGoComment.setSelected(true);

        // Views registered with setClick report taps to onClickInFragment with their view id.
        setClick(R.id.rl_go_comment);
        setClick(R.id.ll_go_order);
        setClick(R.id.ll_go_cart);
        setClick(R.id.ll_go_coupons);
        setClick(R.id.ll_go_collection);
        setClick(R.id.ll_go_exchange);
        setClick(R.id.user_zhuxin_image);
        setClick(R.id.user_name);
        setClick(R.id.setting);
        setClick(R.id.user_icon);
        setClick(R.id.mine_banner_1);
        setClick(R.id.mine_banner_2);
        setClick(R.id.to_comment);
        setClick(R.id.mine_banner);
        setClick(R.id.mine_mingpan);
        setClick(R.id.ll_ziweiwenhua);
        setClick(R.id.ll_yinyuanqian);
        setClick(R.id.ll_dingpanceshi);
        setClick(R.id.ll_qimingjieming);
        setClick(R.id.ll_poufuchanzeri);
        setClick(R.id.ll_ziweixingqiu);
        setClick(R.id.mine_huiyuan_bottom);
        setClick(R.id.mine_jiachi);
        setClick(R.id.iv_close_promotion);
        setClick(R.id.iv_open_promotion);
        setClick(R.id.gif_open_promotion);


        rl_not_diamond = (RelativeLayout) findViewById(R.id.rl_not_diamond);
        rl_is_diamond = (RelativeLayout) findViewById(R.id.rl_is_diamond);
        rl_dingyue = (RelativeLayout) findViewById(R.id.rl_dingyue);
        rl_not_login = (RelativeLayout) findViewById(R.id.rl_not_login);
        rl_login = (RelativeLayout) findViewById(R.id.rl_login);
        tv_mine_title = (TextView) findViewById(R.id.tv_mine_title);

        iv_sina = (ImageView) mAllView.findViewById(R.id.iv_sina);
        iv_qq = (ImageView) mAllView.findViewById(R.id.iv_qq);
        iv_wechat = (ImageView) mAllView.findViewById(R.id.iv_wechat);
        tv_mine_go_login = (TextView) mAllView.findViewById(R.id.tv_mine_go_login);

        // Applied once here with the current UserInfo, and again in setMineInfo after each
        // successful info reply.
        judgeUserVip();

        // 月运势、年运势点击监听
        initYunShiClick();

    }

    /**
     * Makes two separate decisions. First, diamond VIP status picks which header block shows and
     * whether the VIP badge shows. Second, the pkId check decides the shop, promotion and
     * main-star image. The second block runs last, so for the fixed pkId the badge ends up hidden
     * even for a diamond VIP. rl_head is shown on every path.
     */
    public void judgeUserVip(){
        if (UserInfo.getInstance().isDiamondVIP()){
            rl_not_diamond.setVisibility(View.GONE);
            rl_is_diamond.setVisibility(View.VISIBLE);
            showView(R.id.iv_mine_vip);
        }else {
            showView(R.id.rl_head);
            rl_not_diamond.setVisibility(View.VISIBLE);
            rl_is_diamond.setVisibility(View.GONE);
            hideView(R.id.iv_mine_vip);
        }

        // Example: a diamond VIP with pkId "339344" gets rl_is_diamond visible and iv_mine_vip
        // shown, then hidden again here, and the main-star image hidden. Google Play builds hide
        // the shop in both branches.
        if(("339344").equals(UserInfo.getInstance().getPkId()))
        {
            hideView(R.id.ll_promotion);
            if (AppData.isGooglePlay()){
                hideView(R.id.ll_shop);
            }
            hideView(R.id.iv_mine_vip);
            rl_login.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            ivZhuXin.setVisibility(View.GONE);
            tv_mine_title.setText("我");
            showView(R.id.rl_head);
        }else {
            if (AppData.isGooglePlay()){
                hideView(R.id.ll_shop);
                hideView(R.id.ll_promotion);
            }else {
                showView(R.id.ll_promotion);
            }

            showView(R.id.rl_head);
            rl_login.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            ivZhuXin.setVisibility(View.VISIBLE);
            tv_mine_title.setText("我");
        }
    }

    private void initListener(){
        // All four sign-in views lead to the same HomeTools.toDiffActivity call with "DLTC".
        iv_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeTools.toDiffActivity(getActivity(), "DLTC", null);
            }
        });
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeTools.toDiffActivity(getActivity(), "DLTC", null);
            }
        });
        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeTools.toDiffActivity(getActivity(), "DLTC", null);
            }
        });
        tv_mine_go_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeTools.toDiffActivity(getActivity(), "DLTC", null);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bar is only created in onHiddenChanged, so it may still be null here.
        if (mImmersionBar!=null){
            mImmersionBar.destroy();
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hiding, the status bar is re-applied only if a bar was built before. When showing,
        // a new bar with dark status-bar font and 0.2f is always built and applied.
        if(hidden) {
            if (mImmersionBar!=null) {
                mImmersionBar = ImmersionBar.with(getActivity());
                mImmersionBar.statusBarDarkFont(true, 0.2f).init();
            }
        }else {
            mImmersionBar = ImmersionBar.with(getActivity());
            mImmersionBar.statusBarDarkFont(true, 0.2f).init();
        }
    }

    /**
     * Always requests personal info. The coupon count and comment status are requested only when
     * pkId is not the fixed value. Each request opens a progress dialog, and setMessage dismisses
     * it on every reply.
     */
    public void reSetUserIconAndName(){
        getMineInfo();
        if(!("339344").equals(UserInfo.getInstance().getPkId())) {
            couponUnViewedNum();
            queryVersionCommentStatus();
        }
    }

    /**
     * Posts os "A", the build channel and funCode COMMENT. The reply comes back under
     * HANDLER_CODE_ShowWeChat.
     */
    private void getShowToMarket(){
        List<BasicNameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("os","A"));
        params.add(new BasicNameValuePair("model", BuildTools.getChannelStr()));
        params.add(new BasicNameValuePair("funCode","COMMENT"));
        HttpHandler.httpPost("https://nginx.service.example//comm/getFunctionShowStatus.action", params, handler, HANDLER_CODE_ShowWeChat);
    }

    private void setShowToMarket(String data){
        HttpResult result = new HttpResult(data);
        if (result.isOK) {
            // If curVersion is absent, "NULL" is compared with the app version. Any mismatch or
            // failed reply leaves the flag true.
            if(result.JsonBody.optString("curVersion","NULL").equals(AppData.getVersion()))
            {
                isShowToMarket = result.JsonBody.optBoolean("show",true);
            }
            else
            {
                isShowToMarket = true;
            }
        } else {
            isShowToMarket = true;
        }

    }

    /**
     * Writes the year, two spaces, the month, a newline, then the date. For example, year "A",
     * month "B" and date "C" give "A  B\nC".
     */
    private void setEnergy(String date,String month,String year){
        TextView time = (TextView) mAllView.findViewById(R.id.user_birthday);
        time.setText(year+"  "+month+"\n"+date);
    }

    private void getMineInfo() {
        showProgressDialogTrastan();
        HttpHandler.httpPost("https://nginx.service.example/user/getPersonalInfo2",
                HttpHandler.getDefultParams(),
                handler, HANDLER_CODE_Info2);
    }

    private void couponUnViewedNum() {
        showProgressDialogTrastan();
        HttpHandler.httpPost("https://nginx.service.example/tmall/coupon/couponUnViewedNum",
                HttpHandler.getDefultParams(),
                handler, HANDLER_CODE_UNVIEWED_NUMBER);
    }

    private void queryVersionCommentStatus() {
        showProgressDialogTrastan();
        HttpHandler.httpPost("https://nginx.service.example/user/queryVersionCommentStatus",
                HttpHandler.getDefultParams(),
                handler, Query_Version_Comment_Status);
    }

    /**
     * Posted without a progress dialog. setMessage has no case for its reply code, so the only
     * effect of the reply there is the dialog dismissal.
     */
    private void couponUnViewedRecordUpdate() {
        HttpHandler.httpPost("https://nginx.service.example/tmall/coupon/couponUnViewedRecordUpdate",
                HttpHandler.getDefultParams(),
                handler, HANDLER_CODE_UNVIEWED_NUMBER_RECORD);
    }

    public void onResume()
    {
        super.onResume();
    }

    /**
     * The order matters. MineInfoData is built before setMineZiWeiInfo and resetUserInfo, which
     * read data. The avatar is stored before resetUserInfo reads it back through
     * AppData.getUserAvatar. setZhuXinInfo stores the main star before both later steps read it
     * from UserInfo. A reply that is not OK changes nothing.
     */
    private void setMineInfo(String data){
        HttpResult result = new HttpResult(data);
        if (result.isOK) {
            ((ScrollView) findViewById(R.id.srcollview)).setVisibility(View.VISIBLE);
            judgeUserVip();
            this.data = new MineInfoData(result.JsonBody);
            AppData.setUserAvatar(result.JsonBody.optString("cavatar"));
            // True only when showComment is exactly "Y". A missing key gives "", which is false.
            showComment = result.JsonBody.optString("showComment","").equals("Y");
            setZhuXinInfo(result.JsonBody.optJSONArray("zhuXing"));
            setMineZiWeiInfo();
            resetUserInfo();
            setEnergy(result.JsonBody.optString("jinRi",""),result.JsonBody.optString("liuYue",""),result.JsonBody.optString("liuNian",""));
            showImageView(result.JsonBody.optJSONArray("main"));
            setMonthYunShi(result.JsonBody);
            setYearYunShi(result.JsonBody);

            // Stored after the views are filled. These fields are only read when a report card is
            // tapped.
            liuYueOfMonth = result.JsonBody.optJSONObject("liuYueParam").optString("liuYue");
            liuYueOfYear = result.JsonBody.optJSONObject("liuYueParam").optInt("liuNian");
            liuYueYunShiViewed = result.JsonBody.optJSONObject("liuYueParam").optString("liuYueYunShiViewed","").equals("Y");
            liuNianYunShiViewed = result.JsonBody.optJSONObject("liuNianParam").optString("liuNianYunShiViewed","").equals("Y");

        }
    }

    private void setShowToMarketView() {
    }

    private void setZhuXinInfo(JSONArray array) {
        // Index 0 holds the main-star text and index 1 the image URL. A missing index gives "".
        UserInfo.getInstance().setZhuXing(array.optString(0,""));
        AppData.displayDownloadImageNoOptions(array.optString(1,""),ivZhuXin);
    }

    /**
     * Fills three expandable rows. The main star comes from UserInfo, set just before by
     * setZhuXinInfo, and the wei id comes from data, which must already be built.
     */
    private void setMineZiWeiInfo() {
        // 主星
        ((ExpandRelative) mAllView.findViewById(R.id.expand_zhuxing)).setTitleAndString(new SpannableStringBuilder("我的主星"), new SpannableStringBuilder(UserInfo.getInstance().getZhuXing()));
        // 微号
        ((ExpandRelative) mAllView.findViewById(R.id.expand_wei_id)).setTitleAndString(new SpannableStringBuilder("我的微号"), data.getWeiId(getActivity()));
        // 我的天币
        ((ExpandRelative) mAllView.findViewById(R.id.expand_mine_tianbi)).setTitleAndString(new SpannableStringBuilder("我的天币"), getTianBiInfo());
        // Registered here rather than in initView, so tapping the coins row starts working after
        // the first successful info reply.
        setClick(R.id.expand_mine_tianbi);
    }

    /**
     * Each "*" is a single placeholder character that an ImageSpan covering [start, end) replaces
     * with an icon. For a non-VIP with 150 coins the result is "* 150" with the coin icon at index
     * 0. For a VIP the diamond icon sits at index 0, and " 钻石会员" plus three spaces push the coin
     * icon to index 9.
     */
    private SpannableStringBuilder getTianBiInfo() {
        SpannableStringBuilder tianBiStr = new SpannableStringBuilder();
        if (UserInfo.getInstance().isDiamondVIP()) {
            int start = tianBiStr.length();
            tianBiStr.append("*");
            int end = tianBiStr.length();
            tianBiStr.append(" 钻石会员");
            tianBiStr.setSpan(new ImageSpan(getActivity(), R.drawable.vip_zuanshi), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tianBiStr.append("   ");
        }
        int start = tianBiStr.length();
        tianBiStr.append("*");
        int end = tianBiStr.length();
        tianBiStr.setSpan(new ImageSpan(getActivity(), R.drawable.com_tiangonggongbi_small), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tianBiStr.append(" " + UserInfo.getInstance().getTianGongGongBi());
        return tianBiStr;
    }

    @SuppressLint("ShowToast")
    protected void onClickInFragment(int id) {
        Intent intent = null;
        switch (id) {
            case R.id.setting://点击设置
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    intent = new Intent(getActivity(), MineSettingPageActivity.class);
                }

                break;
            case R.id.user_name://点击个人信息修改
            case R.id.user_icon:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    intent = new Intent(getActivity(), UpdateInfoActivity.class);
                }
                break;
            case R.id.rl_go_comment:
                HomeTools.toComment(getActivity());
                break;
            case R.id.ll_go_order:
                ShopFunctionActivity.intentShopFunction(getActivity(), 4, ShopFunctionActivity.URL_ORDER);
                break;
            case R.id.ll_go_cart:
                ShopFunctionActivity.intentShopFunction(getActivity(), 2, ShopFunctionActivity.URL_CART);
                break;
            case R.id.ll_go_coupons:
                ShopFunctionActivity.intentShopFunction(getActivity(), 3, ShopFunctionActivity.URL_COUPONS);
                // number comes from the last coupon-count reply and is 0 before any reply. Only a
                // positive count marks the coupons as viewed on the server and hides the unread
                // dot.
                if(number > 0) {
                    couponUnViewedRecordUpdate();
                    hideView(R.id.iv_coupons_un_read);
                }
                break;
            case R.id.ll_go_collection:
                intent = new Intent(getActivity(), CollectShopActivity.class);
                break;
            case R.id.ll_go_exchange:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else {
                    // The exchange page URL carries the user's pkId, client "A" and the app
                    // version as query parameters.
                    String url = "https://nginx.service.example/html/spreadAmb/exchange.html?" + "userId=" + UserInfo.getInstance().getPkId() + "&client=A&version=" + AppData.getVersion();
                    SingleWebViewActivity.toWebView(getActivity(), url, "兑换");
                }
                break;
            case R.id.mine_jiachi:
                if(("339344").equals(UserInfo.getInstance().getPkId())){
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else {
                    // A relative page path handed to QifuHtmlActivity.
                    String qifuUrl = "web-qifu/subPage/blessing.html?backApp=YES";
                    QifuHtmlActivity.toWebView(getActivity(), qifuUrl);
                }
                break;
            case R.id.mine_mingpan:
                intent = new Intent(getActivity(), MingPanActivity.class);
                intent.putExtra("PaipanActivity", MingPanActivity.PAIPAN_XianTian);
                break;
            case R.id.user_zhuxin_image:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                break;
            case R.id.mine_banner_1:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    // This local variable hides the mAllView field. The tag was set in
                    // showImageView; before that runs, the tag is null and null is passed on.
                    View mAllView = findViewById(id);
                    HomeTools.toDiffActivity(getActivity(), (String) mAllView.getTag(), "");
                }
                break;
            case R.id.mine_banner:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    Intent hePanIntent = new Intent(getActivity(), MineHePanActivity.class);
                    // Started through the host activity with request code 4, so the result goes to
                    // the activity's onActivityResult, not this fragment's.
                    getActivity().startActivityForResult(hePanIntent,4);

                }
                break;
            case R.id.mine_banner_2:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    View mAllView = findViewById(id);
                    HomeTools.toDiffActivity(getActivity(), (String) mAllView.getTag(), "");
                }
                break;
            case R.id.ll_ziweiwenhua:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    intent = new Intent(getActivity(), ArticleTypeListActivity.class);
                }
                break;
            case R.id.ll_yinyuanqian:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    intent = new Intent(getActivity(), WGZiYaoYinYuanActivity.class);
                    intent.putExtra("WGZiYaoYinYuanActivity", WGZiYaoYinYuanActivity.TYPE_YinYuan);
                }
                break;
            case R.id.ll_dingpanceshi:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    intent = new Intent(getActivity(), DingPanActivity.class);
                }
                break;
            case R.id.ll_qimingjieming:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    intent = new Intent(getActivity(), NameActivity.class);
                }
                break;
            case R.id.ll_poufuchanzeri:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    intent = new Intent(getActivity(), SelectDateActivity.class);
                }
                break;
            case R.id.ll_ziweixingqiu:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    intent = new Intent(getActivity(), ZiweiStarActivity.class);
                }
                break;
            case R.id.mine_huiyuan_bottom:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    intent = new Intent(getActivity(), ChargeActivity.class);
                }
                break;
            case R.id.to_comment:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else {
                    HomeTools.toComment(getActivity());
                }
                break;
            case R.id.iv_close_promotion:
                // Hides the block only until judgeUserVip runs again. On the next successful info
                // reply it shows again, except on Google Play builds or for the fixed pkId.
                hideView(R.id.ll_promotion);
                break;
            case R.id.iv_open_promotion:
            case R.id.gif_open_promotion:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    intent = new Intent(getActivity(), PromotionActivity.class);
                }
                break;
            case R.id.expand_mine_tianbi:
                if(("339344").equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                }
                else
                {
                    intent = new Intent(getActivity(), ChargeActivity.class);
                }
                break;
        }
        // Branches that launch something themselves leave intent null, so nothing starts twice.
        if (intent != null) {
            startActivity(intent);
        }
        super.onClickInFragment(id);
    }

    /**
     * 月运势、年运势点击监听
     */
    private void initYunShiClick() {
        // The whole cards are clickable. The report parameters are read at tap time, so taps
        // before the first info reply pass the defaults.
        findViewById(R.id.mine_yunshi_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入月度报告
                toLiuYueReport();
            }
        });

        findViewById(R.id.mine_yunshi_year).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入年度报告
                toLiuNianReport();
            }
        });
    }

    /**
     * 进入 月度报告
     */
    private void toLiuYueReport() {
        // "LYBG" and -1 are passed as they are. The month report uses the year and month that came
        // from liuYueParam.
        ReportTools.toReportByModule(getActivity(), "LYBG", liuYueYunShiViewed, -1, liuYueOfYear, liuYueOfMonth);
    }

    /**
     * 进入 年度报告
     */
    private void toLiuNianReport() {
        // The year report reuses liuYueOfYear, read from liuYueParam's liuNian, and passes no
        // month.
        ReportTools.toReportByModule(getActivity(), "LNBG", liuNianYunShiViewed, -1, liuYueOfYear, null);
    }

    @SuppressLint("SetTextI18n")
    private void resetUserInfo() {
        TextView name = (TextView) mAllView.findViewById(R.id.user_name);
        TextView zhuXing = (TextView) findViewById(R.id.tv_zhuxing);
        AppData.displayDownloadImageRound(AppData.getUserAvatar(), icon);
        if(("339344").equals(UserInfo.getInstance().getPkId())) {
            zhuXing.setText("");
            name.setText(getResources().getString(R.string.click_go_login));
        }
        else
        {
            zhuXing.setText( UserInfo.getInstance().getZhuXing());
            name.setText(UITools.getMaxName(UserInfo.getInstance().getmName()));
        }
        if (data != null) {
            TextView birth = (TextView) mAllView.findViewById(R.id.user_age);
            SpannableStringBuilder str = data.getSexAndAge(getActivity());
            // 更改背景颜色
            if(titleBarColor != Tools.getColorByPower(data.getEnergy()))
            {
                titleBarColor = Tools.getColorByPower(data.getEnergy());
            }
            mAllView.setBackgroundColor(Tools.getColorByPowerRGB(data.getEnergy()));

            TextView weiId = (TextView) findViewById(R.id.tv_wei_id);
            TextView tianGongGongBi = (TextView) findViewById(R.id.tv_mine_tianbi);

            if(("339344").equals(UserInfo.getInstance().getPkId()))
            {
                birth.setText("");
                weiId.setText("");
                tianGongGongBi.setText("");
            }
            else
            {
                birth.setText(str);
                weiId.setText(data.getWeiId(getActivity()));
                // A leading space keeps the number apart from whatever comes before it in the
                // layout.
                tianGongGongBi.setText(" "+UserInfo.getInstance().getTianGongGongBi());
            }

        }
    }

    @Override
    protected void setMessage(Message msg) {
        // Dismissed first for every reply, including codes the switch does not handle.
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_MAKET_BACK:
                setTianBi(msg.obj.toString());
                break;
            case HANDLER_CODE_ShowWeChat:
                setShowToMarket(msg.obj.toString());
                setShowToMarketView();
                break;
            case HANDLER_CODE_Info2:
                setMineInfo(msg.obj.toString());
                setShowToMarketView();
                break;
            case HANDLER_CODE_UNVIEWED_NUMBER:
                setUnViewedNumber(msg.obj.toString());
                break;
            case Query_Version_Comment_Status:
                setCommentStatus(msg.obj.toString());
                break;
        }
    }

    /**
     * Parses the raw reply. resultCode 0 with body "N" shows the comment entry, and any other body
     * hides it. A non-zero code leaves the entry as it was. A missing head or resultCode throws
     * JSONException, which is printed and ignored.
     */
    private void setCommentStatus(String response) {
        try {
            JSONObject jsonBody = new JSONObject(response);
            JSONObject head = jsonBody.getJSONObject("head");
            if (head.getInt("resultCode") == 0) {
                if (jsonBody.optString("body").equals("N")) {
                    showView(R.id.rl_go_comment);
                } else {
                    hideView(R.id.rl_go_comment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Shared between setUnViewedNumber, which sets it, and the coupons tap, which checks it.
     */
    int number = 0;
    private void setUnViewedNumber(String response) {
        // Unread-coupon replies are wrapped with HttpNewResult, while the info and show-status
        // replies use HttpResult. A failed reply leaves number and the dot unchanged.
        HttpNewResult result = new HttpNewResult(response);
        if (result.isOK) {
            number = result.JsonBody.optInt("num", 0);
            if(number > 0) {
                showView(R.id.iv_coupons_un_read);
            } else {
                hideView(R.id.iv_coupons_un_read);
            }
        }
    }

    private void setTianBi(String response) {
        // Only a reply of exactly "1" adds 200 to the locally stored coins. No views are refreshed
        // here.
        if (response != null && response.equals("1")){
            UserInfo.getInstance().setTianGongGongBi( UserInfo.getInstance().getTianGongGongBi() + 200);
        }
    }

    /**
     * banner_1 always gets the tag "DINGYUE" and a fixed image. banner_2's tag comes from the
     * functionCode of element 1 of "main". Element 0 is not read. These tags are what the banner
     * taps pass to HomeTools.toDiffActivity.
     */
    private void showImageView(JSONArray value) {
        ImageView main1 = (ImageView) findViewById(R.id.mine_banner_1);
        main1.setTag("DINGYUE");
        AppData.displayDownloadImageNoOptions(
                "http://image.service.example/data/sys/userpage_main_gongnengdingyue.png", main1);

        String className = value.optJSONObject(1).optString("functionCode");
        ImageView main2 = (ImageView) findViewById(R.id.mine_banner_2);
        main2.setTag(className);
        AppData.displayDownloadImageNoOptions(
                "http://image.service.example/data/sys/userpage_main_huiyuanzhongxin_6_2.png", main2);
    }

    /**
     * 月运势
     */
    private void setMonthYunShi(JSONObject body) {
        setYunShi(body.optString("liuYueYunShiTitle"),
                body.optJSONObject("liuYueYunShi").optJSONArray("liuYueGongWeiYunShi"),
                R.id.mine_yunshi_month);
    }

    /**
     * 年运势
     */
    private void setYearYunShi(JSONObject body) {
        setYunShi(body.optString("liuNianYunShiTitle"),
                body.optJSONObject("liuNianYunShi").optJSONArray("liuNianGongWeiYunShi"),
                R.id.mine_yunshi_year);
    }


    /**
     * Sets the card title, then builds the palace grid inside the same card view.
     */
    private void setYunShi(String text, JSONArray array, int itemId) {
        View itemView = findViewById(itemId);
        ((TextView) itemView.findViewById(R.id.yunshi_title)).setText(text);
        setDescription(array, itemView);
    }

    private void setDescription(JSONArray value, View item) {
        GridView grid = (GridView) item.findViewById(R.id.grid);
        // A finger on the palaces reaches the card, which opens the report: a grid takes every
        // touch unless it is disabled and not clickable (android:enabled is no View attribute).
        grid.setEnabled(false);
        grid.setClickable(false);
        // The layout helper draws onto the grid it is built on.
        GridPowerCircleLayout layout = new GridPowerCircleLayout(grid);
        ArrayList<String> list = new ArrayList<>();
        ArrayList<Integer> colorList = new ArrayList<>();
        ArrayList<Integer> powerList = new ArrayList<>();
        int len = value.length();
        JSONObject obj;
        // Builds three parallel lists in one pass, so index i lines up name, color and power. For
        // example, {"gongWei":"X","gongWeiForeColor":"#FF0000","energy":80} adds "X", 0xFFFF0000
        // and 80. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        for (int i = 0; i < len; i++) {
            obj = value.optJSONObject(i);
            list.add(obj.optString("gongWei"));
            colorList.add(Color.parseColor(obj.optString("gongWeiForeColor")));
            powerList.add(obj.optInt("energy"));
        }
        layout.setTitleAndPower(powerList, list, colorList);
        // The energy numbers use the app-wide text color from MainApplication.
        layout.setEngerTextColor(MainApplication._BlankTextColor);
    }

    @Override
    protected int getLayoutId() {
        // getLayoutId supplies the layout that onCreateView inflates.
        return R.layout.fragment_page_mine;
    }

}
