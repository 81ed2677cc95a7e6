/*
 * Shows the royal fortune report. onCreate reads an optional second birthday and, when unLogin is
 * set, a VisualUserInfoModel whose fields are copied into AppData. It then hides the content and
 * fills the header. Each onResume posts a report request, and setMessage routes the reply to
 * setReportData, which reveals the scroll view and fills each section, handing most of them to the
 * KingReport*View helpers. The share button runs a storage-permission check before opening
 * MKShareDialog. The unLogin flag decides throughout whether user data comes from the model or
 * from UserInfo.
 */
package cn.galvalix.ziwei.report.kingreport;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.VisualUserInfoModel;
import cn.galvalix.ziwei.ui.MKShareDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.UITools;

import com.ant.liao.GifView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class KingReportActivity extends BaseActivity{
    /**
     * This is the handler what-code that marks the report reply in setMessage.
     */
    private static final int HANDLER_CODE_King = 1;

    /**
     * It is sent as scdLunarBirthday only when it is non-empty.
     */
    private String diPanBirthday;
    private VisualUserInfoModel model;

    private MKShareDialog shareDialog;

    private boolean unLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.king_report_layout);

        diPanBirthday = getIntent().getStringExtra("diPanBirthday");

        // This must run before setBaseInfo, which reads unLogin and model to choose the displayed
        // name.
        getIntentData();
        // Content stays hidden until a reply with isOK arrives.
        hideView(R.id.scrollview);
        setClick(R.id.com_share);
        setBaseInfo();
    }

    private void getIntentData() {
        unLogin = getIntent().getBooleanExtra("unLogin", false);
        if(unLogin){
            // In unLogin mode the model extra is required, because every later use of model
            // dereferences it without a check.
            model = (VisualUserInfoModel) getIntent().getSerializableExtra("model");
            AppData.setFromHtml(true);
            AppData.setHtmlData("mLunarDate", model.getLunarBirthday());
            AppData.setHtmlData("nickName", model.getUserName());
            AppData.setHtmlData("mSolarDate", model.getBirthday());
            AppData.setHtmlData("mRiZhu", model.getRiZhu());
            AppData.setHtmlData("mMingGong", model.getMingGong());
            // 性别
            if(model.isBoy()){
                // Sex is stored as "Y" when isBoy() returns true and as "N" otherwise.
                AppData.setHtmlData("sex", "Y");
            }else {
                AppData.setHtmlData("sex", "N");
            }
        }
    }

    @Override
    protected void onResume() {
        // The report is re-requested on every resume, so it refreshes whenever the screen comes
        // back to the foreground.
        getReportData();
        super.onResume();
    }

    private void getReportData() {
        // A fresh list is used instead of HttpHandler.getDefultParams(), so only userId, the
        // optional birthday and type "1" are sent.
        List<BasicNameValuePair> parameter = new LinkedList<BasicNameValuePair>();
        if(unLogin){
            parameter.add(new BasicNameValuePair("userId", model.getUserId()));
        }else {
            parameter.add(new BasicNameValuePair("userId",
                    UserInfo.getInstance().getPkId()));
        }
        if (!TextUtils.isEmpty(diPanBirthday)) {
            parameter.add(new BasicNameValuePair("scdLunarBirthday",
                    diPanBirthday));
        }
        parameter.add(new BasicNameValuePair("type", "1"));
        HttpHandler.httpPost("https://api.star-report.example/baogao/getReport", parameter,
                handler, HANDLER_CODE_King);
    }

    @Override
    protected void setMessage(Message msg) {
        // Only the report reply is handled here. Every message, including this one, still goes on
        // to super.setMessage.
        if (msg.what == HANDLER_CODE_King) {
            setReportData(msg.obj.toString());
        }
        super.setMessage(msg);
    }

    /**
     * This request code links requestPermissions to the matching case in
     * onRequestPermissionsResult.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * 检测权限
     * */
    private void checkPermission() {
        // Below API 23 the permission is granted at install time, so the dialog opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The rationale toast is only informational. The permission request below is
                    // still made, and its result arrives in onRequestPermissionsResult.
                    UITools.showToast(getResources().getString(R.string.tip_permission_write_external_storage));
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permissions_WRITE_EXTERNAL_STORAGE);
            } else {
                showShareDialog();
            }
        } else {
            showShareDialog();
        }
    }

    private void showShareDialog(){
        // The dialog is built once and reused, so its share URL is fixed from the first time it
        // opens.
        if(shareDialog == null){
            shareDialog = new MKShareDialog(this, getShareUrl(), "皇家运势", true, handler);
        }
        shareDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Permissions_WRITE_EXTERNAL_STORAGE:
                try {
                    // An empty result array, which happens when the request is interrupted, leaves
                    // the dialog closed and shows no toast.
                    if (grantResults.length > 0) {
                        List<String> denined = new ArrayList<>();
                        for (int i = 0; i < grantResults.length; i++) {
                            int result = grantResults[i];
                            String permission = permissions[i];
                            if (result != PackageManager.PERMISSION_GRANTED) {
                                denined.add(permission);
                            }
                        }
                        // The dialog opens only when every requested permission was granted. Any
                        // denial shows the denial toast instead.
                        if (denined.isEmpty()) {
                            showShareDialog();
                        } else {
                            UITools.showToast(getResources().getString(R.string.denied_permission_write_external_storage));
                        }
                    }
                } catch (Exception e) {
                    // Exceptions here are printed and swallowed, so the activity keeps running.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onClickInActivity(int viewId) {
        if(viewId == R.id.com_share){
            checkPermission();
        }
        super.onClickInActivity(viewId);
    }

    private String getShareUrl() {
        StringBuilder stringBuilder = new StringBuilder();
        // The result has the form base page + "?userId=<id>&version=<app version>". The id comes
        // from the model when unLogin is set and from UserInfo otherwise.
        stringBuilder.append("http://share.star-report.example/zwshare/html/lucky.html");
        stringBuilder.append("?userId=");
        stringBuilder.append(unLogin ? model.getUserId() : UserInfo.getInstance().getPkId());
        stringBuilder.append("&version=");
        stringBuilder.append(AppData.getVersion());
        return stringBuilder.toString();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // After the success toast, a share record with type "S" is posted under what-code -1.
            // That code does not match HANDLER_CODE_King, so setMessage here ignores its reply.
            UITools.showToast("分享成功");
            List<BasicNameValuePair> mParams = HttpHandler.getDefultParams();
            mParams.add(new BasicNameValuePair("type", "S"));
            HttpHandler.httpPost("https://api.star-report.example/user/saveSharePromotionInfo", mParams, handler, -1);
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            UITools.showToast("分享失败");
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    /**
     * 解析并显示报告数据
     *
     * @param jsonText
     */
    private void setReportData(String jsonText) {
        HttpResult ret = new HttpResult(jsonText);
        // When the reply is not OK nothing is drawn, and the scroll view stays hidden from
        // onCreate.
        if (ret.isOK) {
            showView(R.id.scrollview);
            setZhuXingInfo(ret.JsonBody);
            setZhuXingXingZuo(ret.JsonBody);
            setMingLi(ret.JsonBody);
            // Each section reads its own key from the body: gongWeis here, gongWeiTips and
            // recommendFunctions below.
            setGongWeis(ret.JsonBody.optJSONArray("gongWeis"));
            daShiZhiDian(ret.JsonBody);
            setZhuanYun(ret.JsonBody);
        }
    }

    /**
     * 设置 Header 部分信息
     */
    @SuppressLint("SetTextI18n")
    private void setBaseInfo(){
        ImageView head = (ImageView) findViewById(R.id.head);
        // The avatar always comes from AppData, even in unLogin mode, while the name depends on
        // the mode.
        AppData.displayDownloadImageRound(AppData.getUserAvatar(), head);
        TextView name = (TextView) findViewById(R.id.name);
        if(unLogin){
            name.setText(model.getUserName() + "的先天运势分析");
        }else {
            name.setText(UserInfo.getInstance().getmName() + "的先天运势分析");
        }
    }

    /**
     * 主星相关
     *
     * @param JsonBody
     */
    private void setZhuXingInfo(JSONObject JsonBody) {
        // A new helper is created on each reply and fills the given sub-view from the whole body.
        new KingReportZhuXingView().setData(this, JsonBody, findViewById(R.id.king_zhuxing));
    }

    /**
     * 主星星座解释
     *
     * @param JsonBody
     */
    private void setZhuXingXingZuo(JSONObject JsonBody) {
        // This expects kePu to be an array whose first element is a [title, detail] pair. A
        // missing kePu gives null and fails on the next call.
        JSONArray array = JsonBody.optJSONArray("kePu").optJSONArray(0);
        TextView title = (TextView) findViewById(R.id.king_zhuixing_kepu);
        title.setText(array.optString(0));
        TextView detail = (TextView) findViewById(R.id.king_zhuxing_kepu_detail);
        detail.setText(array.optString(1));
    }

    /**
     * 命例
     *
     * @param JsonBody
     */
    private void setMingLi(JSONObject JsonBody) {
        new KingReportMingLiView().setData(this, JsonBody, findViewById(R.id.king_mingli));
    }

    /**
     * 宫位基调
     *
     * @param Gongweis
     */
    private void setGongWeis(JSONArray Gongweis) {
        FlowLayout gongweiContainer = (FlowLayout) findViewById(R.id.flowlayout_gongwei);
        // Both containers are cleared first, so a repeated reply from onResume replaces the views
        // instead of adding to them.
        gongweiContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        // 先天宫位能量指数
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_fate_zhishu);
        // The energy section stays hidden unless at least one palace has a non-empty energyIndex.
        linearLayout.setVisibility(View.GONE);
        ((FlowLayout) findViewById(R.id.flowlayout_zhishu)).removeAllViews();
        for (int i = 0; i < Gongweis.length(); i++) {
            // A new helper is created for each palace; it holds no state and only binds this view.
            View view = inflater.inflate(R.layout.kingreport_gongwei, null);
            KingReportGongWeiView gongWeiView = new KingReportGongWeiView();
            gongWeiView.setData(Gongweis.optJSONObject(i), this, view);
            // Only the first palace keeps its power tip.
            if (i != 0) {
                gongWeiView.hideTip(view);
            }
            gongweiContainer.addView(view);
            JSONArray jsonArray = Gongweis.optJSONObject(i).optJSONArray("energyIndex");
            if (jsonArray != null && jsonArray.length() > 0) {
                linearLayout.setVisibility(View.VISIBLE);
                // Items from every palace with an energyIndex are appended to the same flow
                // layout, so they accumulate in palace order.
                initZhiShu(jsonArray);
            }

        }
    }

    /**
     * 能量指数：每项为 [名称, 等级]，等级 1~6 对应 zhishu_1 ~ zhishu_6 动图
     */

    private void initZhiShu(JSONArray array) {
        FlowLayout flowLayout = (FlowLayout) findViewById(R.id.flowlayout_zhishu);
        LayoutInflater inflater = LayoutInflater.from(this);
        // All GIFs in the section are sized with the same dimensions, read once before the loop.
        int width = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_width);
        int height = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_height);
        int count = array.length();
        for (int i = 0; i < count; i++) {
            JSONArray jsonArray = array.optJSONArray(i);
            View view = inflater.inflate(R.layout.report_zhishu, null);
            TextView name = (TextView) view.findViewById(R.id.zhishu);
            name.setTextColor(getResources().getColor(R.color.textcolor));
            name.setText(jsonArray.optString(0));
            // The level arrives as text. Non-numeric text throws NumberFormatException, and an
            // out-of-range number is handled in getZhiShuIdByPower.
            int index = Integer.parseInt(jsonArray.optString(1));
            GifView gif = (GifView) view.findViewById(R.id.gif_zhishu);
            gif.setBackground(null);
            gif.setGifImageType(GifView.GifImageType.WAIT_FINISH);
            gif.setShowDimension(width, height);
            gif.setGifImage(getZhiShuIdByPower(index));
            gif.showAnimation();
            flowLayout.addView(view);
        }
    }

    private void daShiZhiDian(JSONObject JsonBody) {
        new KingReportDaShiView().setData(this, JsonBody.optJSONArray("gongWeiTips"),
                findViewById(R.id.king_dashi), unLogin);
    }

    private void setZhuanYun(JSONObject JsonBody) {
        new KingReportZhuanYunView().setData(this, JsonBody.optJSONArray("recommendFunctions"),
                findViewById(R.id.king_zhuanyun), unLogin);
    }

    /**
     * Levels 1 to 6 map to their own drawable. Any other value, such as 0 or 9, falls back to
     * zhishu_6.
     */
    private int getZhiShuIdByPower(int power) {
        switch (power) {
            case 1:
                return R.drawable.zhishu_1;
            case 2:
                return R.drawable.zhishu_2;
            case 3:
                return R.drawable.zhishu_3;
            case 4:
                return R.drawable.zhishu_4;
            case 5:
                return R.drawable.zhishu_5;
            case 6:
                return R.drawable.zhishu_6;
            default:
                return R.drawable.zhishu_6;
        }
    }
}
