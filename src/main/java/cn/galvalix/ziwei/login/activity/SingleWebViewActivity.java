/*
 * Shows one web page in a WebView with a title bar, an optional share button and an optional icon
 * that opens MingPanActivity, set by intent extras that the toWebView overloads fill. Loading
 * progress drives a ZLoadingDialog: shown on the first progress callback, its text updated on each
 * one, then dismissed with the WebView faded in shortly after progress reaches 100. Sharing, from
 * the share button or from page script through the PromotionJsInterface bridge, shows one lazily
 * created MKShareDialog. The button path first checks write access to external storage on API 23
 * and later, and shows the dialog only once it is granted. When the icon is hidden, a
 * WebViewClient replaces the bar title with the loaded page's title.
 */
package cn.galvalix.ziwei.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.ui.MKShareDialog;
import cn.galvalix.ziwei.util.AnimationUtils;
import cn.galvalix.ziwei.util.UITools;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

public class SingleWebViewActivity extends BaseActivity {
    private WebView webView;
    /**
     * Extra keys; "showShare" and "isShowIcon" are written as literals in both initView and the
     * toWebView overloads, so they must stay identical.
     */
    public static final String URL = "url";
    private String url = "";
    public static final String TITLE = "title";
    private String titles = "";
    private PromotionJsInterface jsInterface;
    private MKShareDialog shareDialog;
    private TextView textView;
    private ZLoadingDialog waitingDialog = null;
    /**
     * One-shot flag: the loading dialog is shown only on the first progress callback, and since it
     * is never reset, later loads only update its text.
     */
    private boolean showDialog = true;
    private boolean showShare;
    private boolean isShowIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_web_view);
        initView();
    }

    private void initView() {
        url = getIntent().getStringExtra(URL);
        titles = getIntent().getStringExtra(TITLE);
        textView = findViewById(R.id.tv_title);
        // The title from the extra stays in place unless the WebViewClient below replaces it.
        textView.setText(titles);
        showShare = getIntent().getBooleanExtra("showShare", false);
        isShowIcon=getIntent().getBooleanExtra("isShowIcon",false);
        if (showShare) {
            showView(R.id.rl_share);
            setClick(R.id.rl_share);
        } else {
            goneView(R.id.rl_share);
        }
        webView = findViewById(R.id.webView);
        // With the icon shown, no WebViewClient is set here, so the bar keeps the title from the
        // extra.
        if(isShowIcon){
            showView(R.id.paipan);
            setClick(R.id.paipan);
        }else{
            goneView(R.id.paipan);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    titles = view.getTitle();
                    // An empty page title is skipped, so the earlier title stays.
                    if (!TextUtils.isEmpty(titles)) {
                        textView.setText(titles);
                        Log.i("title-->", titles);
                    }
                }
            });
        }
        // Settings are applied before loadUrl so JavaScript and the viewport options hold for the
        // first load; the chrome client set below still gets its callbacks, which are delivered
        // after this method returns.
        onSettingWebView(webView);
        webView.loadUrl(url);
        waitingDialog = new ZLoadingDialog(this);

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("onProgressChanged",newProgress+"");
                // The builder options are set again on every callback; the hint reads e.g.
                // "加载中45%" when newProgress is 45.
                waitingDialog
                        .setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                        .setLoadingColor(MainApplication._RedTextColor)
                        .setHintText("加载中"+newProgress+"%")
                        .setHintTextSize(13)
                        .setHintTextColor(MainApplication._RedTextColor);
                if(showDialog){
                    showDialog=false;
                    waitingDialog.show();
                }
                waitingDialog.updateHintText("加载中"+newProgress+"%");

                // At 100 the reveal is posted on the base class handler with a 10 ms delay: the
                // WebView is made visible, the dialog dismissed, and a 10 ms show animation run.
                if(newProgress==100){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.setVisibility(View.VISIBLE);
                            dismissWaitDialog();
                            AnimationUtils.showAndHiddenAnimation(webView,
                                    AnimationUtils.AnimationState.STATE_SHOW, 10);
                        }
                    },10);
                }
            }
        });
        jsInterface = new PromotionJsInterface();
        // The bridge is added only on API 17 and later, the same level at which onSettingWebView
        // turns JavaScript on; below it page script cannot call shareBounesImg.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(jsInterface, "PromotionJsInterface");
        }

    }
    /**
     * 分享谁八字的弹窗
     */
    private void showShareDialog() {
        // Created once; url and titles are captured at creation, so a title set later by
        // onPageFinished does not reach an existing dialog.
        if (shareDialog == null) {
            shareDialog  = new MKShareDialog(this,url, titles,titles);
        }
        shareDialog.show();
    }

    @Override
    protected void onClickInActivity(int viewId) {
        switch (viewId){
            case R.id.rl_share:
                // Sharing goes through the permission check rather than straight to the dialog.
                checkPermission();
                break;
            case R.id.paipan:
                // The icon opens MingPanActivity with MingPanActivity.PAIPAN_XianTian under the
                // "PaipanActivity" key.
                Intent intent=new Intent(this, MingPanActivity.class);
                intent.putExtra("PaipanActivity",MingPanActivity.PAIPAN_XianTian);
                startActivity(intent);
                break;
        }
        super.onClickInActivity(viewId);
    }


    /**
     * Shows the dialog at once below API 23 or when the permission is already held; otherwise it
     * requests it with the code below and onRequestPermissionsResult decides. The rationale toast,
     * when the system asks for one, comes before the request.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UITools.showToast(getResources().getString(R.string.tip_permission_write_external_storage));
                }
                requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        Permissions_WRITE_EXTERNAL_STORAGE);
            } else {
                showShareDialog();
            }
        } else {
            showShareDialog();
        }
    }
    /**
     * Request code matched in onRequestPermissionsResult to pick out this request.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Permissions_WRITE_EXTERNAL_STORAGE) {
            //这里最好判断一下大小，防止IndexOutBounds
            //多个权限一起申请时的策略
            try {
                // An empty grantResults array, as when the request is interrupted, shows nothing;
                // otherwise the dialog appears only if every listed permission was granted.
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<String>();
                    // Example: a single request with WRITE_EXTERNAL_STORAGE denied puts that name
                    // in deniedPermissions, so the denial toast is shown instead of the dialog.
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permission);
                        }
                    }
                    if(deniedPermissions.isEmpty()){
                        showShareDialog();
                    }else{
                        UITools.showToast(getResources().getString(R.string.denied_permission_write_external_storage));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 允许H5调用app分享
     */
    private class PromotionJsInterface {
        /**
         * Page scripts call this method on a binder thread, not on the UI thread, so the dialog is
         * shown from the UI thread.
         */
        @JavascriptInterface
        public void shareBounesImg() {
            Log.i("commentUser", "shareBounesImg");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog();
                }
            });
        }
    }



    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView mWebView) {

        WebSettings mWebSettings = mWebView.getSettings();
        // On API 21 and later, HTTP resources are never loaded inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // JavaScript is turned on only from API 17, matching the bridge registration in initView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebSettings.setJavaScriptEnabled(true);
        }
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setLoadsImagesAutomatically(true);
        // The page is laid out at the width of its viewport meta tag and, through overview mode,
        // zoomed out to fit the screen.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Sets the icon flag only; "showShare" is absent, so the share button is hidden.
     */
    public static void toWebView(Activity activity, String s, String title,boolean isshowicon) {
        Intent intent=new Intent(activity,SingleWebViewActivity.class);
        intent.putExtra(URL,s);
        intent.putExtra(TITLE,title);
        intent.putExtra("isShowIcon",isshowicon);
        activity. startActivity(intent);
    }
    /**
     * @param activity
     * @param s
     * @param title
     */
    public static void toWebView(Activity activity, String s, String title) {
        Intent intent=new Intent(activity,SingleWebViewActivity.class);
        intent.putExtra(URL,s);
        intent.putExtra(TITLE,title);
        activity. startActivity(intent);
    }
    /**
     * @param isShowShare
     * @param activity
     * @param s
     * @param title
     */
    public static void toWebView(boolean isShowShare, Activity activity, String s,  String title) {
        Intent intent=new Intent(activity,SingleWebViewActivity.class);
        intent.putExtra(URL,s);
        intent.putExtra(TITLE,title);
        intent.putExtra("showShare", isShowShare);
        activity. startActivity(intent);
    }
    @Override
    protected void dismissWaitDialog() {
        // The null check covers a call made before initView has created the dialog.
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity if the page never reached
        // 100.
        dismissWaitDialog();
    }
}
