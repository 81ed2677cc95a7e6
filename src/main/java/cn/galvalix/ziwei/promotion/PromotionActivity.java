/*
 * Hosts a promotion web page in a WebView and lets that page ask the app for a shareable QR-code
 * picture. onCreate first posts a request for the user's promotion QR code. The response returns
 * through setMessage, and setCodeData stores it in qrcode. onCreate then builds the WebView, loads
 * the page for the current user and shows a loading dialog whose percentage follows page progress.
 * Page script calls PromotionJsInterface: shareBounesImg goes through checkPermission, which on
 * Android M and later asks for storage write access before showShareDialog, and backHome closes
 * the activity. A share picture appears only if the QR response arrived before the page asked to
 * share.
 */
package cn.galvalix.ziwei.promotion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.ShareBitmapUtils;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.ui.MKSharePictureDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.UITools;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PromotionActivity extends BaseActivity {

    /**
     * Intent extra key under which the toWebView launchers store the title.
     */
    public static final String TITLE = "title";

    /**
     * Intent extra key under which the toWebView launchers store the address.
     */
    public static final String URL = "url";
    private WebView webView;
    /**
     * True until the first progress callback shows the loading dialog, so the dialog is shown once
     * rather than on every progress update.
     */
    private boolean showDialog = true;

    private ZLoadingDialog waitingDialog;
    private String url;
    /**
     * Address of the QR picture. It stays null until setCodeData accepts a successful response
     * whose value contains "http".
     */
    private String qrcode;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * The what code under which HttpHandler delivers the QR response to setMessage.
     */
    private static final int HANDLER_QRODE = 1;

    private MKSharePictureDialog shareDialog;
    private PromotionJsInterface jsInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);

        // The QR request is posted before the view is built, so its response can arrive while the
        // page loads. Exceptions from either step are printed and swallowed, so onCreate still
        // returns normally.
        try {
            generatPromotionQrCode();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView history first. Only when there is no earlier page does it
        // finish the activity, and in that case the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initView() {
        // The page address carries the user's pkId, a client marker and the app version as query
        // parameters, so the page knows which user is sharing.
        url = "https://nginx.app.example/html/spreadAmb/index.html?userId=" + UserInfo.getInstance().getPkId();
        url = url + "&client=A&app=YOUR_APP_ID&version=" + AppData.getVersion();
        webView = (WebView) findViewById(R.id.webView);
        onSettingWebView(webView);
        webView.setWebViewClient(new WebViewClient() {

            // Addresses containing "spreadAmb" are loaded explicitly with loadUrl and reported as
            // handled. Returning false for any other address lets the WebView load it the default
            // way.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.toString().contains("spreadAmb")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            // Overload used on Lollipop and later, where the address comes in a request object. It
            // applies the same "spreadAmb" rule to request.getUrl().
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && request.getUrl().toString().contains("spreadAmb")) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(url);
        // The dialog is created before the chrome client is attached below, so onProgressChanged
        // always finds it non-null.
        waitingDialog = new ZLoadingDialog(this);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                // The loading builder is reconfigured on every update. The hint text carries the
                // current value, so progress 40 shows 加载中40%.
                waitingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE).setLoadingColor(MainApplication._RedTextColor)
                        .setHintText("加载中" + newProgress + "%").setHintTextSize(13).setHintTextColor(MainApplication._RedTextColor);
                if (showDialog) {
                    showDialog = false;
                    waitingDialog.show();
                }
                waitingDialog.updateHintText("加载中" + newProgress + "%");
                // At 100 percent the WebView is made visible if it was GONE and the loading dialog
                // is dismissed.
                if (newProgress == 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (webView.getVisibility() == View.GONE) {
                                webView.setVisibility(View.VISIBLE);
                            }
                            dismissWaitDialog();
                        }
                    });
                }
            }
        });

        // The object is exposed to page script under the name PromotionJsInterface, only from API
        // 17 on. That is the same level at which onSettingWebView enables JavaScript.
        jsInterface = new PromotionJsInterface();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(jsInterface, "PromotionJsInterface");
        }
    }

    @Override
    protected void dismissWaitDialog() {
        // Does nothing if initView has not yet created the dialog.
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    /**
     * This needs a non-empty qrcode, which setCodeData sets. Without one, no dialog is shown and
     * the user gets no feedback. The QR picture is downloaded off the UI thread, and the dialog is
     * built and shown on it.
     */
    private void showShareDialog() {
        // The background is decoded before the worker thread starts. qrcode is copied to a local,
        // so a later change to the field does not affect this run.
        final Bitmap backgroundBitmap = BitmapFactory.decodeResource(super.getResources(), R.drawable.share_red_bg);
        final String code = qrcode;
        if (code != null && code.length() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap commentBitmap = ShareBitmapUtils.returnBitmap(code);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the activity is finishing by the time the picture is ready, the
                            // dialog is not built, so no dialog is shown for a closing activity.
                            if (isFinishing()) {
                                return;
                            }
                            // createPictureMark combines the background with the QR bitmap, and
                            // that combined picture is what the dialog displays.
                            shareDialog = new MKSharePictureDialog(PromotionActivity.this, ShareBitmapUtils.createPictureMark(backgroundBitmap, commentBitmap));
                            shareDialog.show();
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    protected void onClickInActivity(int id) {
        super.onClickInActivity(id);
    }

    /**
     * Below Android M, or when write access is already granted, the share dialog is shown at once.
     * Otherwise a toast explains the need when the system says a rationale should be shown. The
     * request is then made, and its result arrives in onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UITools.showToast(getResources().getString(R.string.tip_permission_write_external_storage));
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        Permissions_WRITE_EXTERNAL_STORAGE);
            } else {
                showShareDialog();
            }
        } else {
            showShareDialog();
        }
    }


    /**
     * The share dialog opens only if every entry in grantResults is granted; any denial shows a
     * toast. An empty result array, or a request code other than the storage one, does nothing
     * beyond the superclass call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Permissions_WRITE_EXTERNAL_STORAGE) {
            try {
                if (grantResults.length > 0) {
                    List<String> permissionsList = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            permissionsList.add(permission);
                        }
                    }
                    if (permissionsList.isEmpty()) {
                        showShareDialog();
                    } else {
                        UITools.showToast(getResources().getString(R.string.denied_permission_write_external_storage));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView view) {
        WebSettings webSettings = view.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTP content is never loaded on HTTPS pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // JavaScript is switched on only from API 17, matching where the script interface is
            // added in initView.
            webSettings.setJavaScriptEnabled(true);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true); // 关键点
        // The wide viewport with overview mode lays the page out at its declared width and zooms
        // out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Methods called from page script run on a WebView thread rather than the UI thread.
     * shareBounesImg therefore hands its work to runOnUiThread before touching permissions or
     * dialogs.
     */
    private class PromotionJsInterface {

        @JavascriptInterface
        public void shareBounesImg() {
            Log.i("commentUser", "shareBounesImg");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkPermission();
                }
            });
        }

        @JavascriptInterface
        public void backHome(String afterSuccess) {
            Log.i("PromotionJsInterface", "backHome");
            getActivity().finish();
        }
    }

    /**
     * Launchers for this activity. Each overload stores url and title under URL and TITLE; they
     * differ only in whether an isShowIcon or showShare flag is added.
     */
    public static void toWebView(Activity activity, String url, String title, boolean isShowIcon) {
        Intent intent = new Intent(activity, PromotionActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra("isShowIcon", isShowIcon);
        activity.startActivity(intent);
    }

    public static void toWebView(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, PromotionActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        activity.startActivity(intent);
    }

    public static void toWebView(boolean showShare, Activity activity, String url, String title) {
        Intent intent = new Intent(activity, PromotionActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra("showShare", showShare);
        activity.startActivity(intent);
    }

    /**
     * Sends HttpHandler's default parameters plus a fixed qrCodeType. The response comes back on
     * handler with what set to HANDLER_QRODE.
     */
    private void generatPromotionQrCode() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("qrCodeType", "DaLiBaoPage"));
        HttpHandler.httpPost("https://nginx.app.example/promotion/generatPromotionQrCode", params, handler, HANDLER_QRODE);
    }

    /**
     * Routes handler messages by their what code. msg.obj carries the response text for the QR
     * request.
     */
    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_QRODE:
                setCodeData(msg.obj.toString());
                break;
        }
    }

    private void setCodeData(String data) {
        HttpNewResult result = new HttpNewResult(data);
        if (result.isOK) {
            // Backslashes are stripped, so escaped slashes such as \/ become /. A failed result,
            // or a value without "http", leaves any earlier qrcode unchanged.
            String _QRcode = result.JsonBody.optString("qrcode").replace("\\", "");
            if (_QRcode != null && _QRcode.contains("http")) {
                qrcode = _QRcode;
                Log.i("qrcode-->", qrcode);
            }
        }
    }
}
