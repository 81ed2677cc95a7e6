/*
 * A base activity for recharge screens that shows the membership agreement in a full-screen web
 * dialog, reloads the user profile after a purchase and reports payment success to the caller.
 * getRoleInfo records the purchase type and posts a request whose reply comes back through the
 * inherited handler to setMessage, which hands the text to setRoleInfo; that saves the profile and
 * calls showVIPDialog to broadcast updates and maybe show an image. Subclasses set isPaySuccess,
 * and setResult copies it into the result whenever the activity finishes, back press included.
 */
package cn.galvalix.ziwei.recharge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.event.BaseFlutterEvent;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.main.dialog.ImageDialog;
import cn.galvalix.ziwei.micropalace.RouteSwitcher;
import cn.galvalix.ziwei.ui.FullScreenDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpTools;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

abstract class BaseChargeActivity extends BaseActivity {
    public static final int RequestCode = 0x2A96;
    public static final int ResultCode = 0x2A95;
    public static final String PayIsSuccess = "PayIsSuccess";

    /**
     * Both paths are built once, when the class is first initialized, from the value
     * AppData.getVersion() returns at that moment.
     */
    protected static final String VIP_IAMGE_PATH1 = "http://img.vendor.example/data/sys/zuanshihuiyuanjieshao/" + AppData.getVersion() + ".a.jpg";
    protected static final String VIP_IAMGE_PATH2 = "http://img.vendor.example/data/sys/zuanshihuiyuanjieshao/" + AppData.getVersion() + ".b.jpg";

    protected int _Year;
    protected String _Month;
    protected int _DaYunIndex;

    /**
     * Message code that links the HTTP reply requested in getRoleInfo to the branch in setMessage.
     */
    private final static int HANDLER_CODE_Role = 101;

    protected boolean isPaySuccess = false;

    protected void showVIPXieYi() {
        View v = LayoutInflater.from(this).inflate(R.layout.vip_xieyi_layout, null);
        View ok = v.findViewById(R.id.mingshu_tips_ok);
        View back = v.findViewById(R.id.tv_back);
        final FullScreenDialog mFullScreenDialog = new FullScreenDialog(this);
        mFullScreenDialog.setContentView(v);
        mFullScreenDialog.show();

        WebView wv = (WebView) v.findViewById(R.id.webView);
        // Settings are applied before loadUrl so the agreement page loads with them in effect.
        onSettingWebView(wv);
        wv.loadUrl("https://nginx.vendor.example/agreement/vipAgreement.html");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFullScreenDialog.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFullScreenDialog.dismiss();
            }
        });
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView wv) {
        WebSettings set = wv.getSettings();
        // Mixed content mode is only available from Lollipop on; allowing it lets the page load
        // plain-http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            set.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            set.setJavaScriptEnabled(true);
        }


        set.setPluginState(WebSettings.PluginState.ON);
        set.setLoadsImagesAutomatically(true);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
    }

    @Override
    protected void setMessage(Message msg) {
        if (msg.what == HANDLER_CODE_Role) {
            // The response body arrives as msg.obj and is passed on as text.
            setRoleInfo(msg.obj.toString());
        }
        // The superclass still handles every message, including this one.
        super.setMessage(msg);
    }

    /**
     * Stays -1 until getRoleInfo runs, so showVIPDialog shows no image if reached without a prior
     * getRoleInfo call.
     */
    private int type = -1;

    protected void getRoleInfo(int type) {
        this.type = type;
        List<BasicNameValuePair> postParameters = new LinkedList<BasicNameValuePair>();
        postParameters.add(new BasicNameValuePair("c", "user"));
        postParameters.add(new BasicNameValuePair("a", "getUserInfo"));
        postParameters.add(new BasicNameValuePair("accountId", UserInfo.getInstance().getAcountId()));
        HttpTools.getInstance().httpPost("https://passion.vendor.example/tiangonggong/index.php?", postParameters, handler, HANDLER_CODE_Role);
    }

    protected void setRoleInfo(String s) {
        // A parse or save failure is only printed, and then showVIPDialog is skipped, so no events
        // are posted.
        try {
            JSONObject obj = new JSONObject(s);
            UserInfo.getInstance().saveUserInfo(obj, this);
            showVIPDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageDialog dialog;
    protected void showVIPDialog() {
        // These updates go out after every successful profile save, whether or not the user is a
        // diamond VIP.
        EventBus.getDefault().post(new BecomeVIPEvent());
        EventBus.getDefault().post(new BaseFlutterEvent("userInfo", ""));
        RouteSwitcher.reloadFlutterUserInfo();
        // 698: diamond VIP purchase
        if (UserInfo.getInstance().isDiamondVIP() && type == 698) {
            // Kept in a field so onDestroy can dismiss it; a repeat call replaces the reference to
            // the earlier dialog.
            dialog = ImageDialog._Create(this, R.drawable.vip_show);
            dialog.setImageClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog from outliving the activity's window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void finish() {
        // The result is set before super.finish so it is attached when the activity closes;
        // onBackPressed also goes through here.
        setResult();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    protected void setResult() {
        // The launching intent is reused with the flag added, and the result code is always
        // ResultCode whether payment succeeded or not.
        Intent intent = getIntent();
        intent.putExtra(PayIsSuccess, isPaySuccess);
        setResult(ResultCode, intent);
    }
}
