/*
 * Shows a recharge and checkout screen whose content depends on the charge type passed in the
 * launching Intent: coin and diamond-VIP tiers, or a single report, yearly or monthly reading,
 * couple reading or question package. Each purchase becomes either a server order whose JSON body
 * is handed to Ping++, or, when isGooglePay is set, a Google purchase started with getLisencr and
 * a product id. Server replies come back through the inherited handler into setMessage, which
 * turns order replies into a Ping++ payment. Ping++ reports back through onActivityResult, and
 * success runs setPayResultAndShowDialog, which refreshes data and picks a follow-up screen by
 * charge type.
 */
package cn.galvalix.ziwei.recharge;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.event.BaoGaoEvent;
import cn.galvalix.ziwei.event.RefreshReportEvent;
import cn.galvalix.ziwei.poufuchan.PouFuChanAnswerActivity;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.report.paydialog.ReportPayDialog;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.UITools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;

/**
 * Fields such as _Year, _Month, _DaYunIndex, _GoogleProductID, isGooglePay, isGooglePayUseful,
 * isPaySuccess and handler are not declared here, so they come from GoogleChargeActivity and are
 * shared with it.
 */
public class ChargeActivity extends GoogleChargeActivity {
    /**
     * Charge type codes arrive under the CHARGE_TYPE extra and pick the layout, price and request
     * used. The report codes are also sent to the server as the "type" parameter by dingYueBaoGao.
     */
    public static final int Charge_Type_TianBi = 1;
    public static final int Charge_Type_YinYuan = 2;
    public static final int Charge_Type_HePan = 4;
    public static final int Charge_Type_JianKang = 13;
    public static final int Charge_Type_CaiFu = 14;
    public static final int Charge_Type_DaYun = 12;
    public static final int Charge_Type_ShiYeGongZuo = 15;
    public static final int Charge_Type_LiuNian = 5;
    public static final int Charge_Type_LiuYue = 7;
    /**
     * This has the same value, 7, as Charge_Type_LiuYue, so every switch case written for LiuYue
     * also matches it.
     */
    public static final int Charge_Type_Report = 7;
    public static final int Charge_Type_XueYe = 18;
    public static final int Charge_Type_BiZhiBiDong_TaoCan = 16;
    /**
     * The server never receives 117: dingYue sends both question and package purchases as type 16,
     * and only adds questionId for this type.
     */
    public static final int Charge_Type_BiZhiBiDong_Question = 117;
    public static final int Charge_Type_PouFuChan = 17;
    /**
     * Intent extra keys read in initIntentData; the launching screen must use these exact strings.
     */
    public static final String CHARGE_TYPE = "CHARGE_TYPE";
    public static final String TimeMonth = "TimeMonth";
    public static final String TimeYear = "TimeYear";
    public static final String BiZhiBiDongQuestionStr = "BiZhiBiDongQuestionStr";
    /**
     * The extra stored under this key seeds both payMenoy and defalutMoney. For every type except
     * the question, HePan and coin types, initData then replaces those values.
     */
    public static final String BiZhiBiDongQuestionPayMoney = "BiZhiBiDongQuestionPay";
    public static final String BiZhiBiDongQuestionID = "BiZhiBiDongQuestionID";
    public static final String BiZhiBiDongQuestionCode = "BiZhiBiDongQuestionCode";
    public static final String DaYun = "DaYun";
    private static final int REQUEST_CODE_PAYMENT = 10101;
    private static final boolean isTestPay = false;

    /**
     * Message codes passed to HttpHandler.httpPost. setMessage sends Charge and Report replies to
     * the same order handling and UpgradeMoney replies to the banner.
     */
    private static final int HANDLER_CODE_Charge = 1;
    private static final int HANDLER_CODE_UpgradeMoney = 848;
    private static final int HANDLER_CODE_Report = 5;
    /**
     * Couple-reading package kinds. They are sent as "type" to the couple-reading subscribe
     * request and mapped to Google product ids in getGoogleHePanLisencr.
     */
    private static final int HEPAN_One_Person = 1;
    private static final int HEPAN_ALL_Person = 2;
    public static final String TAG = "ChargeActivity";
    private TextView tv_role_des;
    private ProgressBar pb_charge;
    private TextView tv_already_pay;
    private TextView tv_left_pay;
    private TextView tv_go_buy;
    private RelativeLayout rl_charge_top;

    /**
     * Price restored by the channel buttons, because the tier and couple-reading buttons overwrite
     * payMenoy before the user picks a channel.
     */
    private int defalutMoney;//默认支付金额

    private int _ChargeType;//充值类型
    private String payChannel;//支付通道（alipay、wx 或 Google）
    /**
     * Amount in whole yuan. Requests send it in fen through getPayMenoy, so 198 goes out as
     * "19800".
     */
    private int payMenoy;//支付金额
    private String strTitle;
    private String strPayTitle;
    private String strPaySubTitle;
    private String _biZhiBiDongQuestionStr = null;
    private String _biZhiBiDongQuestionId = null;
    private String _biZhiBiDongQuestionCode = null;
    private int _HePanType = -1;
    private String img1 = "http://image.astro-app.example/data/sys/zuanshihuiyuanjieshao/" + AppData.getVersion() + ".a.jpg";
    private String img2 = "http://image.astro-app.example/data/sys/zuanshihuiyuanjieshao/" + AppData.getVersion() + ".b.jpg";
    /**
     * Together with the next two URLs, built from AppData.getVersion() and loaded into the three
     * images in initViewInfo.
     */
    private String imgpng = "http://image.astro-app.example/data/sys/zuanshihuiyuanjieshao/" + AppData.getVersion() + ".a.png";
    private String imgpng2 = "http://image.astro-app.example/data/sys/zuanshihuiyuanjieshao/" + AppData.getVersion() + ".b.png";
    private String imgpng3 = "http://image.astro-app.example/data/sys/zuanshihuiyuanjieshao/" + AppData.getVersion() + ".c.png";
    /**
     * Shared by every purchase button. Each case first fixes payMenoy and _GoogleProductID,
     * because the later order request or Google purchase reads those fields rather than taking
     * arguments.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reset on every click so only the diamond-VIP tier leaves 698 here. After a
            // successful payment the value is passed on to getRoleInfo.
            showDialog = -1;
            int id = view.getId();
            switch (id) {
                case R.id.charge_12_500:
                    payMenoy = 12;
                    _GoogleProductID = "cn.galvalix.ziwei.version_5_4.tb500";
                    // Coin tier, role 1: payMenoy 12 gives getPayMenoyInteger() = 1200. For role 1
                    // getChargeChinnal ignores the duration argument and sends the coin count,
                    // 500, as "duration".
                    getCharge(1, 1200, getPayMenoyInteger(), 500);
                    break;
                case R.id.charge_30_1200:
                    payMenoy = 30;
                    _GoogleProductID = "cn.galvalix.ziwei.version_5_4.tb1200";
                    getCharge(1, 1200, getPayMenoyInteger(), 1200);
                    break;
                case R.id.charge_50_2000:
                    payMenoy = 50;
                    _GoogleProductID = "cn.galvalix.ziwei.version_5_4.tb2000";
                    getCharge(1, 2000, getPayMenoyInteger(), 2000);
                    break;
                case R.id.charge_128_10000:
                    payMenoy = 128;
                    _GoogleProductID = "cn.galvalix.ziwei.version_5_4.tb10000";
                    getCharge(1, 10000, getPayMenoyInteger(), 10000);
                    break;
                case R.id.charge_198_18000:
                    payMenoy = 198;
                    _GoogleProductID = "cn.galvalix.ziwei.version_5_4.tb18000";
                    getCharge(1, 18000, getPayMenoyInteger(), 18000);
                    break;
                case R.id.charge_388_50000:
                    payMenoy = 388;
                    _GoogleProductID = "cn.galvalix.ziwei.version_5_4.tb50000";
                    getCharge(1, 50000, getPayMenoyInteger(), 50000);
                    break;
                // Role 3 is sent as "D" with an empty duration, and the amount is 698 × 100 =
                // 69800.
                case R.id.charge_dm_vip:
                    showDialog = 698;
                    payMenoy = 698;
                    _GoogleProductID = "cn.galvalix.ziwei.version_5_4.dm698";
                    getCharge(3, 120, getPayMenoyInteger(), 0);
                    break;
                // Couple-reading buttons only set the package and price here; the channel is
                // chosen afterwards in showHePanPayDialog.
                case R.id.charge_hepan_andren:
                    payMenoy = 198;
                    _HePanType = HEPAN_One_Person;
                    _GoogleProductID = "cn.galvalix.ziwei.hepan_item";
                    showHePanPayDialog();
                    break;
                case R.id.charge_hepan_all:
                    payMenoy = 388;
                    _HePanType = HEPAN_ALL_Person;
                    _GoogleProductID = "cn.galvalix.ziwei.hepan_all";
                    showHePanPayDialog();
                    break;
                case R.id.charge_vip_privilege:
                    showVIPXieYi();
                    break;
                // For couple readings the single-person package at 198 is forced. Any other type
                // goes back to the type's default price and is ordered through dingYue.
                case R.id.charge_wechat:
                    if (_ChargeType == Charge_Type_HePan) {
                        payMenoy = 198;
                        _HePanType = HEPAN_One_Person;
                        _GoogleProductID = "cn.galvalix.ziwei.hepan_item";
                        payChannel = "wx";
                        payHePan();
                    } else {
                        payMenoy = defalutMoney;
                        payChannel = "wx";
                        dingYue();
                    }
                    break;
                case R.id.charge_ali:
                    if (_ChargeType == Charge_Type_HePan) {
                        payMenoy = 198;
                        _HePanType = HEPAN_One_Person;
                        _GoogleProductID = "cn.galvalix.ziwei.hepan_item";
                        payChannel = "alipay";
                        payHePan();
                    } else {
                        payMenoy = defalutMoney;
                        payChannel = "alipay";
                        dingYue();
                    }
                    break;

                // The isGooglePayUseful check returns before any field changes, so an unusable
                // Google channel leaves the previous selection intact. The couple-reading branch
                // here does not set payChannel.
                case R.id.charge_google:
                    if (_ChargeType == Charge_Type_HePan) {
                        if (!isGooglePayUseful) {
                            UITools.showToast("谷歌支付不可用");
                            return;
                        }
                        payMenoy = 198;
                        _HePanType = HEPAN_One_Person;
                        _GoogleProductID = "cn.galvalix.ziwei.hepan_item";

                        getLisencr(_GoogleProductID);
                    } else {
                        if (!isGooglePayUseful) {
                            UITools.showToast("谷歌支付不可用");
                            return;
                        }
                        payMenoy = defalutMoney;
                        payChannel = "Google";
                        // initGoogleProductID must run before dingYunGoogle, which only forwards
                        // the current _GoogleProductID to getLisencr.
                        initGoogleProductID();

                        dingYunGoogle();
                    }

                    break;
            }
        }


    };
    /**
     * Filled from the upgrade-money reply in setUpgradeMoney and used to draw the VIP upgrade
     * banner.
     */
    private String role;
    private int alreayPay;
    private int leftPay;
    private boolean isShow;
    private String desc;
    TextView tv_back;
    /**
     * -1 for every purchase except the diamond tier; read once in setPayResultAndShowDialog.
     */
    private int showDialog = -1;
    /**
     * Kept as a field so the delayed task in toReportDetailDelayed can dismiss the same dialog
     * later and then clear it.
     */
    private ReportPayDialog _ReportDailog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: intent extras must be read before initData builds titles from _Year,
        // _Month, _DaYunIndex and the question text, and those strings must exist before
        // initViewInfo and initPayTextInfo write them into views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_layout);

        initIntentData();
        initData();
        initViewInfo();

        initViewClickListener();
        initPayTextInfo();//初始化支付界面

    }

    /**
     * Reads every extra regardless of charge type. Missing extras leave null strings, 0 amounts,
     * -1 for the index and a fixed default year.
     */
    private void initIntentData() {
        //初始化 类型
        _ChargeType = this.getIntent().getIntExtra(CHARGE_TYPE, Charge_Type_TianBi);
        _Month = this.getIntent().getStringExtra(TimeMonth);
        _Year = this.getIntent().getIntExtra(TimeYear, 2021);
        _DaYunIndex = this.getIntent().getIntExtra(DaYun, -1);
        _biZhiBiDongQuestionStr = this.getIntent().getStringExtra(BiZhiBiDongQuestionStr);
        payMenoy = this.getIntent().getIntExtra(BiZhiBiDongQuestionPayMoney, 0);
        defalutMoney = this.getIntent().getIntExtra(BiZhiBiDongQuestionPayMoney, 0);
        _biZhiBiDongQuestionId = this.getIntent().getStringExtra(BiZhiBiDongQuestionID);
        _biZhiBiDongQuestionCode = this.getIntent().getStringExtra(BiZhiBiDongQuestionCode);

    }

    /**
     * 初始化数据
     * 判断充值的类型并设置金额
     */
    private void initData() {
        //设置支付金额和显示标题
        switch (_ChargeType) {
            case Charge_Type_LiuYue: //流月
                strTitle = getResources().getString(R.string.liuyue_title_string);
                // Builds the title from resource fragments around the year and the month text, so
                // both extras must be present for a readable title.
                strPayTitle = getResources().getString(R.string.liunina_title_pre) + _Year + getResources().getString(R.string.year_text) + _Month + getResources().getString(R.string.liuyue_title_sub);
                strPaySubTitle = getResources().getString(R.string.charge_liunian_title);
                payMenoy = 68;
                defalutMoney = payMenoy;
                break;
            case Charge_Type_DaYun://大运
                strTitle = getResources().getString(R.string.order_pay_text);
                strPayTitle = getResources().getString(R.string.charge_dayun_title_pre) + _DaYunIndex + getResources().getString(R.string.charge_dayun_title_sub);
                strPaySubTitle = getResources().getString(R.string.charge_dayun_sub);
                payMenoy = 198;
                defalutMoney = payMenoy;
                break;
            case Charge_Type_HePan://合盘
                strTitle = getResources().getString(R.string.order_pay_text);
                break;
            case Charge_Type_TianBi:
                strTitle = getResources().getString(R.string.charge_title);
                break;
            case Charge_Type_YinYuan:
                strTitle = getResources().getString(R.string.order_pay_text);
                strPayTitle = getResources().getString(R.string.charge_yinyuan_title);
                strPaySubTitle = getResources().getString(R.string.charge_yinyuan_sub);
                payMenoy = 198;
                defalutMoney = payMenoy;
                break;
            case Charge_Type_CaiFu:
                strTitle = getResources().getString(R.string.order_pay_text);
                strPayTitle = getResources().getString(R.string.charge_caifu_title);
                strPaySubTitle = getResources().getString(R.string.charge_caifu_sub);
                payMenoy = 198;
                defalutMoney = payMenoy;
                break;
            case Charge_Type_JianKang:
                strTitle = getResources().getString(R.string.order_pay_text);
                strPayTitle = getResources().getString(R.string.charge_jiangkang_title);
                strPaySubTitle = getResources().getString(R.string.charge_jiangkang_sub);
                payMenoy = 68;
                defalutMoney = payMenoy;
                break;
            case Charge_Type_ShiYeGongZuo:
                strTitle = getResources().getString(R.string.order_pay_text);
                strPayTitle = getResources().getString(R.string.charge_shiyegongzuo_title);
                strPaySubTitle = getResources().getString(R.string.charge_shiyegongzuo_sub);
                payMenoy = 198;
                defalutMoney = payMenoy;
                break;
            case Charge_Type_LiuNian:
                strPayTitle = getResources().getString(R.string.liunina_title_pre) + _Year + getResources().getString(R.string.liunian_title_sub);
                strTitle = getResources().getString(R.string.liunian_title_string);
                strPaySubTitle = getResources().getString(R.string.liunian_sub_title_content);
                payMenoy = 228;
                defalutMoney = payMenoy;
                break;
            case Charge_Type_XueYe:
                strTitle = getResources().getString(R.string.order_pay_text);
                strPayTitle = getResources().getString(R.string.charge_xueye_title);
                strPaySubTitle = getResources().getString(R.string.charge_xueye_sub);
                payMenoy = 198;
                defalutMoney = payMenoy;
                break;
            case Charge_Type_BiZhiBiDong_TaoCan:
                strTitle = getResources().getString(R.string.order_pay_text);
                strPayTitle = getResources().getString(R.string.bzbd_tacan);
                strPaySubTitle = getResources().getString(R.string.pay_look_question_detail);
                payMenoy = 388;
                defalutMoney = payMenoy;
                break;
            // The question text from the Intent becomes the item title, and the price stays the
            // one passed in.
            case Charge_Type_BiZhiBiDong_Question:
                strTitle = getResources().getString(R.string.order_pay_text);
                strPayTitle = _biZhiBiDongQuestionStr;
                strPaySubTitle = getResources().getString(R.string.pay_look_question_detail);
                break;
            case Charge_Type_PouFuChan:
                strTitle = getResources().getString(R.string.order_pay_text);
                strPayTitle = getResources().getString(R.string.charge_pofuchan_title);
                strPaySubTitle = getResources().getString(R.string.charge_pofuchan_sub);
                payMenoy = 60;
                defalutMoney = payMenoy;
                break;
            default:

                break;
        }
    }

    /**
     * Builds the banner, the purchase area for the charge type, the promo images and the back
     * button.
     */
    private void initViewInfo() {
        rl_charge_top = (RelativeLayout) findViewById(R.id.rl_charge_top);
        // For diamond VIPs the banner is hidden and its child views are never looked up, so those
        // fields stay null. setUpgradeMoney returns for diamond VIPs before it touches them.
        if (UserInfo.getInstance().isDiamondVIP()) {
            rl_charge_top.setVisibility(View.GONE);
        } else {
            tv_role_des = (TextView) findViewById(R.id.tv_role_des);
            pb_charge = (ProgressBar) findViewById(R.id.pb_charge);
            tv_already_pay = (TextView) findViewById(R.id.tv_already_pay);
            tv_left_pay = (TextView) findViewById(R.id.tv_left_pay);
            tv_go_buy = (TextView) findViewById(R.id.tv_go_buy);

            // The upgrade banner is only requested on the server-order path, not when isGooglePay
            // is set.
            if (!isGooglePay) {
                getUpgradeMoney();
            }
        }

        // Coin purchases get the tier grid. HePan adds the package stub before the shared
        // item-and-channel stubs. Every other type uses only the shared stubs.
        if (_ChargeType == Charge_Type_TianBi) {
            initPayForTianBi();
        } else if (_ChargeType == Charge_Type_HePan) {
            init_HePan_PayInfo();
            inflate_LiuNian_LiuYue_HePan_BaoGao_PayInfo();
            initPayTextInfo();
        } else {
            inflate_LiuNian_LiuYue_HePan_BaoGao_PayInfo();
            initPayTextInfo();
        }
        ImageView imageView = (ImageView) findViewById(R.id.image);
        ImageView imageView1 = (ImageView) findViewById(R.id.image1);
        ImageView imageView2 = (ImageView) findViewById(R.id.image2);
        // Memory and disk caching are both off, so each time the screen opens the images are
        // fetched again.
        Glide.with(getActivity()).load(imgpng).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        Glide.with(getActivity()).load(imgpng2).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView1);
        Glide.with(getActivity()).load(imgpng3).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView2);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backThing();
            }
        });
        // The background of tv_btn_price must be a GradientDrawable (a shape drawable) or this
        // cast throws; only its fill colour is replaced.
        GradientDrawable gd = (GradientDrawable) ((TextView) findViewById(R.id.tv_btn_price)).getBackground();
        gd.setColor(MainApplication._RedTextColor);
    }

    /**
     * Returns RESULT_OK in every case; callers must read the "isPaySuccess" extra to tell whether
     * a payment went through.
     */
    private void backThing() {
        Intent intent = new Intent();
        intent.putExtra("isPaySuccess", isPaySuccess);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back press, not key repeats, and returns true so the default back
        // handling never finishes the activity without setting the result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backThing();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The reply arrives asynchronously as HANDLER_CODE_UpgradeMoney and is handled by
     * setUpgradeMoney.
     */
    private void getUpgradeMoney() {
        String url = "https://api.astro-app.example/user/getUpgradeMoney";
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_UpgradeMoney);
    }

    /**
     * 填充天币支付信息
     */
    private void initPayForTianBi() {
        if (UserInfo.getInstance().isDiamondVIP()) {
            ViewStub inflate = (ViewStub) findViewById(R.id.pay_tianbi_layout);
            inflate.inflate();
            inflate.setVisibility(View.VISIBLE);
        } else {
            ViewStub inflate = (ViewStub) findViewById(R.id.pay_tianbi_layout1);
            inflate.inflate();
            inflate.setVisibility(View.VISIBLE);
        }
        setStringToView(getResources().getString(R.string.charge_title), R.id.title);
        // Users aged 15 or older do not see the 12-yuan tier. Its listener is still attached,
        // which has no effect while the view is gone.
        if (UserInfo.getInstance().getAge() >= 15) {
            findViewById(R.id.charge_12_500).setVisibility(View.GONE);
        }
        findViewById(R.id.charge_12_500).setOnClickListener(mClickListener);
        findViewById(R.id.charge_30_1200).setOnClickListener(mClickListener);
        findViewById(R.id.charge_50_2000).setOnClickListener(mClickListener);

        findViewById(R.id.charge_128_10000).setOnClickListener(mClickListener);

        findViewById(R.id.charge_198_18000).setOnClickListener(mClickListener);

        findViewById(R.id.charge_388_50000).setOnClickListener(mClickListener);

    }

    /**
     * 填充 流年，流月，合盘，报告支付信息
     */
    private void inflate_LiuNian_LiuYue_HePan_BaoGao_PayInfo() {
        ((ViewStub) findViewById(R.id.pay_liunian_liuyue_hepan_baogao)).inflate();
        ((ViewStub) findViewById(R.id.pay_channel)).inflate();
        findViewById(R.id.charge_ali).setOnClickListener(mClickListener);
        findViewById(R.id.charge_wechat).setOnClickListener(mClickListener);
        findViewById(R.id.charge_google).setOnClickListener(mClickListener);
        findViewById(R.id.charge_google).setOnClickListener(mClickListener);
        findViewById(R.id.charge_google).setOnClickListener(mClickListener);
        // The Google button and the two domestic channel buttons are shown as exclusive
        // alternatives.
        if (isGooglePay) {
            findViewById(R.id.charge_google).setVisibility(View.VISIBLE);
            findViewById(R.id.charge_ali).setVisibility(View.GONE);
            findViewById(R.id.charge_wechat).setVisibility(View.GONE);

        } else {
            findViewById(R.id.charge_google).setVisibility(View.GONE);
            findViewById(R.id.charge_ali).setVisibility(View.VISIBLE);
            findViewById(R.id.charge_wechat).setVisibility(View.VISIBLE);

        }
        // Reads isGooglePay again 1200 ms later so the Google button follows a later change to the
        // flag. The other two buttons keep the visibility set above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.charge_google).setVisibility(isGooglePay ? View.VISIBLE : View.GONE);
            }
        }, 1200);
    }


    /**
     * 填充合盘信息
     */
    private void init_HePan_PayInfo() {
        ((ViewStub) findViewById(R.id.pay_hepan)).inflate();
        findViewById(R.id.charge_hepan_all).setOnClickListener(mClickListener);
    }

    /**
     * Fills the item text, subtitle, price and title. For example payMenoy 68 is shown as "¥
     * 68.00".
     */
    private void initPayTextInfo() {
        setStringToView(strPayTitle, R.id.pay_text);
        setStringToView(strPaySubTitle, R.id.pay_text_sub);
        setStringToView("¥ " + payMenoy + ".00", R.id.pay_money);
        setStringToView(strTitle, R.id.title);
    }

    /**
     * These two buttons are wired for every charge type, so both ids must exist in the base
     * layout.
     */
    private void initViewClickListener() {
        findViewById(R.id.charge_vip_privilege).setOnClickListener(mClickListener);
        findViewById(R.id.charge_dm_vip).setOnClickListener(mClickListener);
    }

    /**
     * 设置谷歌的支付id productID
     */
    private void initGoogleProductID() {
        switch (_ChargeType) {
            case Charge_Type_YinYuan:
                _GoogleProductID = "cn.galvalix.ziwei.report.yinyuan";
                break;
            case Charge_Type_DaYun:
                // The index is appended, so index 3 gives "cn.galvalix.ziwei.report.dayun.index3".
                _GoogleProductID = "cn.galvalix.ziwei.report.dayun.index" + _DaYunIndex;
                break;
            case Charge_Type_CaiFu:
                _GoogleProductID = "cn.galvalix.ziwei.report.caifu";
                break;
            case Charge_Type_JianKang:
                _GoogleProductID = "cn.galvalix.ziwei.report.jiankang";
                break;
            case Charge_Type_ShiYeGongZuo:
                _GoogleProductID = "cn.galvalix.ziwei.report.gongzuoshiye";
                break;
            case Charge_Type_LiuNian:
                //年
                _GoogleProductID = "cn.galvalix.ziwei.year" + _Year + ".dy228";
                break;
            case Charge_Type_LiuYue:
                //月
                _GoogleProductID = getMonthProId();
                break;
            case Charge_Type_XueYe:
                _GoogleProductID = "cn.galvalix.ziwei.report.xueyekaosh";


                break;
            case Charge_Type_BiZhiBiDong_TaoCan:
                _GoogleProductID = "cn.galvalix.ziwei.jiehuo.bzbd.taocan";
                break;
            case Charge_Type_BiZhiBiDong_Question:
                _GoogleProductID = "cn.galvalix.ziwei.jiehuo." + _biZhiBiDongQuestionCode;
                // The product id is lower-cased, so a question code of "ABC" becomes
                // "cn.galvalix.ziwei.jiehuo.abc".
                _GoogleProductID = _GoogleProductID.toLowerCase();
                break;
            case Charge_Type_PouFuChan:
                _GoogleProductID = "cn.galvalix.ziwei.poufuchan";

                break;
        }
    }

    /**
     * 谷歌支付订阅
     */
    private void dingYunGoogle() {
        getLisencr(_GoogleProductID);
    }

    /**
     * 支付接口。
     *
     */
    private void dingYue() {
        switch (_ChargeType) {
            case Charge_Type_YinYuan:
                dingYueBaoGao(Charge_Type_YinYuan);
                break;
            case Charge_Type_DaYun:
                dingYueBaoGao(Charge_Type_DaYun);
                break;
            case Charge_Type_CaiFu:
                dingYueBaoGao(Charge_Type_CaiFu);
                break;
            case Charge_Type_JianKang:
                dingYueBaoGao(Charge_Type_JianKang);
                break;
            case Charge_Type_ShiYeGongZuo:
                dingYueBaoGao(Charge_Type_ShiYeGongZuo);
                break;
            case Charge_Type_LiuNian:
                //年
                dingYueLiuYear();
                break;
            case Charge_Type_LiuYue:
                //月
                dingYueLiuYue();
                break;
            // Both kinds are ordered as the package type. dingYueBaoGao tells them apart by
            // _ChargeType and adds the questionId.
            case Charge_Type_BiZhiBiDong_TaoCan:
            case Charge_Type_BiZhiBiDong_Question:
                dingYueBaoGao(Charge_Type_BiZhiBiDong_TaoCan);
                break;
            case Charge_Type_XueYe:
                dingYueBaoGao(Charge_Type_XueYe);
                break;
            case Charge_Type_PouFuChan:
                getPouFuChanCharge();
                break;
        }

    }

    /**
     * Converts yuan to fen as a string, for example 388 becomes "38800".
     */
    private String getPayMenoy() {
        return "" + payMenoy * 100;
    }

    /**
     * Integer form of the same fen amount, used as the rechageAmount argument for coin and VIP
     * orders.
     */
    private int getPayMenoyInteger() {
        return Integer.parseInt(getPayMenoy());
    }

    /**
     * 订阅报告
     *
     * @param type charge type
     */
    private void dingYueBaoGao(int type) {
        String url = "https://api.astro-app.example/baogao/subscribeBaoGaoTaoCan";
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("type", type + ""));
        params.add(new BasicNameValuePair("channel", payChannel));
        if (type == Charge_Type_DaYun) {
            params.add(new BasicNameValuePair("daYun", "" + _DaYunIndex));
        }
        // Checks _ChargeType rather than type, because question purchases arrive here with the
        // package code 16.
        if (_ChargeType == Charge_Type_BiZhiBiDong_Question)
            params.add(new BasicNameValuePair("questionId", _biZhiBiDongQuestionId));
        // This endpoint takes the key rechargeAmount, while the recharge-request endpoints below
        // use rechageAmount. Changing either spelling changes what the server receives.
        params.add(new BasicNameValuePair("rechargeAmount", getPayMenoy() + ""));
        params.add(new BasicNameValuePair("app", "app_ziweidashi"));
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Report);
    }

    /**
     * 订阅流年
     */
    private void dingYueLiuYear() {
        String url = "https://api.astro-app.example/baogao/subscribeLiuNianLiuYueBaoGao";
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("channel", payChannel));
        params.add(new BasicNameValuePair("rechargeAmount", getPayMenoy()));
        params.add(new BasicNameValuePair("liuNian", _Year + ""));
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Report);
    }

    //订阅流月报告

    private void dingYueLiuYue() {
        String url = "https://api.astro-app.example/baogao/subscribeLiuNianLiuYueBaoGao";
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("channel", payChannel));
        params.add(new BasicNameValuePair("rechargeAmount", getPayMenoy() + ""));
        params.add(new BasicNameValuePair("liuNian", _Year + ""));
        params.add(new BasicNameValuePair("liuYue", _Month));
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Report);
    }

    /**
     * Offers Google alone or the two domestic channels, matching the visibility rule in
     * inflate_LiuNian_LiuYue_HePan_BaoGao_PayInfo. Choices are matched by their label text, so
     * "取消" matches nothing and only closes the dialog.
     */
    private void showHePanPayDialog() {
        ArrayList<String> choiceList = new ArrayList<String>();
        if (isGooglePay) {
            choiceList.add("Google Pay支付");
        } else {
            choiceList.add("支付宝支付");
            choiceList.add("微信支付");
        }
        choiceList.add("取消");
        new SelectDialog().create(this, getResources().getString(R.string.charge_select_pay_method),
                choiceList,
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void select(int index, String choice) {
                        if (choice.equals("支付宝支付")) {
                            payChannel = "alipay";
                            payHePan();
                        } else if (choice.equals("微信支付")) {
                            payChannel = "wx";
                            payHePan();
                        } else if (choice.contains("Google")) {
                            if (!isGooglePayUseful) {
                                UITools.showToast("谷歌支付不可用");
                                return;
                            }
                            // Uses the package product id that the clicked button stored in
                            // _GoogleProductID.
                            getLisencr(_GoogleProductID);

                        }
                    }
                })
                .show();
    }

    /**
     * 合盘报告支付
     */
    private void payHePan() {
        MainApplication.getInstance().showProgressDialog(this);

        String url = "https://api.astro-app.example/hepan/subscribePackage";
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("channel", payChannel));
        params.add(new BasicNameValuePair("rechargeAmount", getPayMenoy() + ""));
        params.add(new BasicNameValuePair("type", _HePanType + ""));
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Charge);
    }

    /**
     * Order for the PouFuChan item; it goes to a separate recharge endpoint and uses the
     * rechageAmount key.
     */
    private void getPouFuChanCharge() {
        MainApplication.getInstance().showProgressDialog(this);
        String url = "https://api.astro-app.example/pfc/rechargeRequest.action";
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("channel", payChannel));
        params.add(new BasicNameValuePair("rechageAmount", getPayMenoy() + ""));
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Charge);
    }

    /**
     * On the Google path the amounts are not used; only the _GoogleProductID set by the caller
     * decides the purchase.
     */
    private void getCharge(final int role, final int duration, final int rechageAmount, final int tianBiCount) {
        if (isGooglePay) {
            ShowChargeDialogForGooglePay(role, duration, rechageAmount, tianBiCount);
        } else {
            showChargeDialog(role, duration, rechageAmount, tianBiCount);
        }


    }

    /**
     * 显示充值的对话框
     * 弹出选择微信或则支付宝
     *
     * @param role        充值的身份
     * @param duration    级别
     * @param rechageAmount 金额
     * @param tianBiCount   天币
     */
    private void showChargeDialog(final int role, final int duration, final int rechageAmount, final int tianBiCount) {
        DialogView dialog = DialogView.createSureAndCancelDialog(this, //弹框，显示出来可以选择微信支付和支付宝支付
                getResources().getString(R.string.tips),
                getResources().getString(R.string.charge_select_pay_method),
                getResources().getString(R.string.pay_weixin),
                getResources().getString(R.string.pay_zhifubao));
        dialog.show();
        dialog.setCancelListener(new DialogView.CancelListener() {
            @Override
            public void CancelClick() {
                //微信支付
                getChargeChinnal(role, duration, rechageAmount, tianBiCount, "wx");
            }
        });
        dialog.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                //支付宝支付
                getChargeChinnal(role, duration, rechageAmount, tianBiCount, "alipay");
            }
        });
    }

    /**
     * Index 0 starts the Google purchase; index 1, the cancel entry, does nothing.
     */
    private void ShowChargeDialogForGooglePay(final int role, final int duration, final int rechageAmount, final int tianBiCount) {
        new SelectDialog().create(this, getResources().getString(R.string.charge_select_pay_method),
                new String[]{"Google Pay支付", "取消"},
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void select(int index, String choice) {
                        if (index == 0) {
                            if (!isGooglePayUseful) {
                                UITools.showToast("谷歌支付不可用");
                                return;
                            }
                            getLisencr(_GoogleProductID);

                        }
                    }
                })
                .show();


    }

    /**
     * Maps the role to the server's codes: 2 gives "P" with the duration, 3 gives "D" with an
     * empty duration, and anything else gives "N" with the coin count. For example the 50-yuan
     * tier sends role "N", duration "2000" and rechageAmount "5000".
     */
    private void getChargeChinnal(final int role, final int duration, final int rechageAmount, final int tianBiCount, final String Channale) {
        String moneyStr = rechageAmount + "";
        String roleStr;
        String durationStr;
        if (role == 2) {
            roleStr = "P";
            durationStr = duration + "";
        } else if (role == 3) {
            //钻石VIP
            roleStr = "D";
            durationStr = "";
        } else {
            roleStr = "N";
            durationStr = tianBiCount + "";//天币数量
        }
        MainApplication.getInstance().showProgressDialog(this);
        String url = "https://api.astro-app.example/comm/rechargeRequest.action";
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("role", roleStr));
        params.add(new BasicNameValuePair("duration", durationStr));
        params.add(new BasicNameValuePair("channel", Channale));//3.支付方式，是微信，还是支付宝
        params.add(new BasicNameValuePair("rechageAmount", moneyStr));//4.金额
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Charge);//把消息封装，发到服务器
    }

    /**
     * 处理创建订单的结果，成功则调用Ping++发起支付
     *
     * @param resultCharge
     */
    private void setCharge(String resultCharge) {
        HttpResult result = new HttpResult(resultCharge);
        if (result.isOK) {
            pay(result.JsonBody.toString());//成功，则进行充值
        } else {
            UITools.showToast(getResources().getString(R.string.get_charge_fail));
        }
    }

    /**
     * 弹出要支付信息
     *
     * @param chargeInfo
     */
    private void pay(String chargeInfo) {
        Pingpp.DEBUG = true;
        Pingpp.createPayment(getActivity(), chargeInfo);
    }

    /**
     * Picks the Google product for a package kind; for any other value the id is cleared to null
     * and no purchase starts.
     */
    private void getGoogleHePanLisencr(int chargeType) {
        switch (chargeType) {
            case HEPAN_One_Person:
                _GoogleProductID = "cn.galvalix.ziwei.hepan_item";
                break;
            case HEPAN_ALL_Person:
                _GoogleProductID = "cn.galvalix.ziwei.hepan_all";
                break;
            default:
                _GoogleProductID = null;
                break;
        }
        if (_GoogleProductID == null)
            return;
        getLisencr(_GoogleProductID);
    }

    /**
     * Only the Ping++ request code is handled here, and data is expected to carry extras for it.
     * super is called for every code so the base class still sees its own results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // 支付结果通知
            String result = data.getExtras().getString("pay_result"); // fail success invalid cancel
            String errorMsg = data.getExtras().getString("error_msg");
            TLog.e("error ", "" + errorMsg);
            // Only "success" counts as paid; every other result just shows a toast and leaves the
            // screen open.
            if (result.equals("success")) {
                setPayResultAndShowDialog();
            } else if (result.equals("fail")) {
                UITools.showToast(getResources().getString(R.string.charge_pay_fail));
            } else if (result.equals("cancel")) {
                UITools.showToast(getResources().getString(R.string.charge_pay_cancel));
            } else if (result.equals("invalid")) {
                UITools.showToast(getResources().getString(R.string.charge_pay_invalid_weixin));
            } else {
                UITools.showToast(getResources().getString(R.string.charge_pay_invalid));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void setPayResultAndShowDialog() {
        EventBus.getDefault().post(new RefreshReportEvent());
        getRoleInfo(showDialog);
        isPaySuccess = true;
        setPaySuccess();
        AppData.setUpdateTodayData(true);
        AppData.setUpdateJiemingData(true);
        UITools.showToast(getResources().getString(R.string.charge_pay_success));

    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_Charge:
            case HANDLER_CODE_Report:
                setCharge(msg.obj.toString());
                break;
            case HANDLER_CODE_UpgradeMoney:
                setUpgradeMoney(msg.obj.toString());
                break;
        }

        super.setMessage(msg);
    }

    /**
     * Report types post BaoGaoEvent and show the success dialog, which later opens the report.
     * HePan, the question and PouFuChan finish the screen. The package and coin purchases stay
     * open. The PouFuChan case falls through to default, which does nothing more.
     */
    private void setPaySuccess() {
        switch (_ChargeType) {
            case Charge_Type_LiuNian:
            case Charge_Type_LiuYue:
            case Charge_Type_YinYuan:
            case Charge_Type_DaYun:
            case Charge_Type_CaiFu:
            case Charge_Type_JianKang:
            case Charge_Type_ShiYeGongZuo:
            case Charge_Type_XueYe:
                EventBus.getDefault().post(new BaoGaoEvent());
                showPaySuccessDialog();
                break;
            case Charge_Type_HePan:
                finish();
                finish();
                break;
            case Charge_Type_BiZhiBiDong_Question:
                finish();
                break;
            case Charge_Type_BiZhiBiDong_TaoCan:
                break;
            case Charge_Type_PouFuChan:
                finish();
            default:
                break;
        }
    }

    /**
     * Opens the answer screen and closes this one, so back navigation skips the checkout.
     */
    private void toPouFuChanDetail() {
        Intent intent = new Intent(getActivity(), PouFuChanAnswerActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * 报告付款成功弹出提示
     */
    private void showPaySuccessDialog() {
        _ReportDailog = ReportPayDialog._Create(this, getPaySubTitle());
        toReportDetailDelayed();
        _ReportDailog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                toReport();
                finish();
            }
        });

    }

    /**
     * Runs 5000 ms later on the inherited handler. The null and isShowing checks skip a dialog the
     * user has already closed, and clearing the field stops a second dismissal.
     */
    private void toReportDetailDelayed() {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (_ReportDailog != null && _ReportDailog.isShowing()) {
                    _ReportDailog.dismiss();
                    _ReportDailog = null;
                }
            }
        }, 5000);
    }

    /**
     * Passes the type together with the DaYun index, year and month, which the report screen needs
     * to pick the purchased item.
     */
    private void toReport() {
        ReportTools.toReport(getActivity(), null, _ChargeType, true, true, null, _DaYunIndex, _Year, _Month);
    }

    /**
     * Returns the success text for report types only; any other type gets an empty string.
     */
    private String getPaySubTitle() {
        String str = "";
        switch (_ChargeType) {
            case Charge_Type_LiuNian:
                str = getResources().getString(R.string.charge_liunian_success);
                break;
            case Charge_Type_LiuYue:
                str = getResources().getString(R.string.charge_liuyue_success);
                break;
            case Charge_Type_YinYuan:
                str = getResources().getString(R.string.charge_yinyuan_success);
                break;
            case Charge_Type_DaYun:
                str = getResources().getString(R.string.charge_dayun_success);
                break;
            case Charge_Type_CaiFu:
                str = getResources().getString(R.string.charge_caifu_success);
                break;
            case Charge_Type_JianKang:
                str = getResources().getString(R.string.charge_jiangkang_success);
                break;
            case Charge_Type_ShiYeGongZuo:
                str = getResources().getString(R.string.charge_shiyegongzuo_success);
                break;
            case Charge_Type_XueYe:
                str = getResources().getString(R.string.charge_xueye_success);
                break;
        }
        return str;
    }

    @SuppressLint("SetTextI18n")
    private void setUpgradeMoney(String result) {
        HttpResult result1 = new HttpResult(result);
        if (result1.isOK) {
            rl_charge_top.setVisibility(View.GONE);
            if (result1.JsonBody == null) return;
            leftPay = result1.JsonBody.optInt("leftPay");
            desc = result1.JsonBody.optString("desc");
            alreayPay = result1.JsonBody.optInt("alreayPay");
            role = result1.JsonBody.optString("role");
            isShow = result1.JsonBody.optString("isShow").equals("Y");
            if (!isShow) {
                return;
            }
            if (UserInfo.getInstance().isDiamondVIP()) return;
            rl_charge_top.setVisibility(View.VISIBLE);
            tv_role_des.setText(desc);
            tv_already_pay.setText(getResources().getString(R.string.charge_already_pay_pre) + alreayPay + getResources().getString(R.string.charge_already_pay_sub));
            tv_left_pay.setText("¥ " + leftPay + " ");
            // The bar is scaled to the 698 diamond price, so for example alreayPay 200 fills 200
            // of 698.
            pb_charge.setMax(698);
            pb_charge.setProgress(alreayPay);
            tv_go_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Buying the rest charges the server's leftPay as a diamond order. For example
                    // leftPay 498 is sent as 49800 with role "D".
                    payMenoy = leftPay;
                    _GoogleProductID = "cn.galvalix.ziwei.version_5_4.dm698";
                    getCharge(3, 120, getPayMenoyInteger(), 0);
                }
            });
        }
    }

}
