/*
 * Hosts a remote web page in a WebView on a full-screen activity and lets the page drive native
 * features through a JavaScript bridge: looping background audio, hiding the title bar, reading
 * the user id and opening the recharge screen. On create, the web view is only built if the
 * network is up; otherwise an empty-state layout with a refresh button is shown, and tapping it
 * retries the same setup. While loading, a progress dialog shows the percentage and the web view
 * is revealed at 100% or when the page finishes. An event-bus subscription reloads the page when a
 * VIP event arrives.
 */
package cn.galvalix.ziwei.paipan.dipan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.network.PhoneNetStateUtils;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.AnimationUtils;
import cn.galvalix.ziwei.utils.DensityUtil;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZiWeiDoushuActivity extends ActivityBase {

    /**
     * Created in initNet, so it stays null until a network setup has run; dismissWaitDialog checks
     * for that.
     */
    private ZLoadingDialog waitingDialog;
    /**
     * One-shot flag so the loading dialog is shown on the first progress callback only, not once
     * per update.
     */
    private boolean showDialog = true;

    private WebView webView;
    private Button btnNeed;
    private Button btnNeednot;
    private Button btnAllNeed;
    private LinearLayout emptyLl;
    private TextView back;

    private String url = "";
    private RelativeLayout titlerl;
    /**
     * Kept in a field so the bridge object lives as long as the activity that registers it.
     */
    private QFGJsInterface jsInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ziweidoushu);
        DensityUtil.statusBarHideBlack(this);
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to a
        // finished activity.
        EventBus.getDefault().register(this);
        emptyLl = findViewById(R.id.emptyLl);
        back = findViewById(R.id.back);
        titlerl = findViewById(R.id.titlerl);
        TextView shuaxin = findViewById(R.id.shuaxin);
        // With no network, initNet is never called, so webView stays null until the refresh button
        // succeeds; the VIP handler relies on that null check.
        if (PhoneNetStateUtils.isNetWorkAvailble(this)){
            initNet();
            emptyLl.setVisibility(View.GONE);
        }else {
            emptyLl.setVisibility(View.VISIBLE);
            // Retries the full setup on each tap while the network is down, and only shows a toast
            // asking the user to turn the network on.
            shuaxin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PhoneNetStateUtils.isNetWorkAvailble(ZiWeiDoushuActivity.this)){
                        initNet();
                    }else {
                        ToastUtils.showMsg(ZiWeiDoushuActivity.this,"请打开网络");
                    }
                }
            });
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * The page address is a fixed constant; every load, including the one from setContactId, uses
     * this same URL.
     */
    private void setUrl(){
        url =  "http://www.app-host.example/dianji/DJList/DJPage";
    }

    private String contactId = "";
    /**
     * Reloads the page only if initNet has already created the web view; before that it just sets
     * the URL.
     */
    public void setContactId(String string) {
        this.contactId = string;
        setUrl();
        if (webView!=null){
            webView.loadUrl(url);
        }

    }

    /**
     * Builds and configures the web view, starts the first load, then attaches the chrome client
     * for progress and the JavaScript bridge.
     */
    private void initNet() {
        setUrl();
        webView = findViewById(R.id.webView);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        onSettingWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.toString().contains("web-qifu")){
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains("web-qifu")){
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }
                }
                return false;
            }
        });
        webView.loadUrl(url);
        // This client serves the bundled font and reveals the view when a page finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A request whose URL contains the font name is answered with the font resource
                // from the packaged classpath; returning null for every other request lets the
                // WebView fetch it normally. Failures are only printed and fall through to null.
                if (url.contains("KAITIFont.ttf")) {
                    try {
                        return new WebResourceResponse("text/html", "utf-8", getClass().getResourceAsStream("/assets/fonts/kaiti.TTF"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Same reveal step as the 100% branch in onProgressChanged; the visibility check means
            // whichever runs first dismisses the dialog.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webView.getVisibility() != View.VISIBLE) {
                    dismissWaitDialog();
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // Created before the chrome client is set, because the first progress callback calls
        // methods on it.
        waitingDialog = new ZLoadingDialog(ZiWeiDoushuActivity.this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("onProgressChanged", "" + newProgress);
                // The dialog builder is reconfigured on every progress tick; for example, a tick
                // of 45 sets the hint to "加载中45%".
                waitingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                        .setLoadingColor(MainApplication._RedTextColor)//颜色
                        .setHintText("加载中" + newProgress + "%")
                        .setHintTextSize(13)
                        .setHintTextColor(MainApplication._RedTextColor);
                if (showDialog) {
                    showDialog = false;
                    waitingDialog.show();
                }
                waitingDialog.setHintText("加载中" + newProgress + "%");

                // At full progress the empty-state layout is hidden, in case the page loaded
                // through the refresh button, and a still-hidden web view is animated in.
                if (newProgress == 100) {
                    emptyLl.setVisibility(View.GONE);
                    if (webView.getVisibility() != View.VISIBLE) {
                        dismissWaitDialog();
                            AnimationUtils.showAndHiddenAnimation(webView, AnimationUtils.AnimationState.STATE_SHOW, 10);
                    }
                }
            }
        });
        // The bridge is only registered on API 17 and above, where methods must carry the
        // JavascriptInterface annotation to be reachable from the page; the page sees it under the
        // name QFGJsInterface.
        jsInterface = new QFGJsInterface();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(jsInterface, "QFGJsInterface");
        }

    }

    /**
     * 是否显示自定义view
     * @param view
     */
    public void setVisibility(boolean visibility, View view) {
        // Bridge calls arrive off the main thread, so the view and window changes are posted to
        // the UI thread. A null view makes it a no-op.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (view == null)
                        return;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1,
                            -2);
                    // Showing gives the bar full width and a 48dp height. Hiding collapses it to 0
                    // by 0 and marks it GONE.
                    if (visibility) {
                        lp.width = -1;
                        lp.height = DensityUtil.dip2px(ZiWeiDoushuActivity.this,48);
                        view.setVisibility(View.VISIBLE);
                        DensityUtil.statusBarHideBlack(ZiWeiDoushuActivity.this);
                    } else {
                        lp.width = 0;
                        lp.height = 0;
                        view.setVisibility(View.GONE);

                        DensityUtil.statusBarHide(ZiWeiDoushuActivity.this);
                        requestWindowFeature(Window.FEATURE_NO_TITLE);
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    view.setLayoutParams(lp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private MediaPlayer mp = null;
    /**
     * Does nothing while a player exists and is playing. Otherwise it creates a looping player for
     * the chant track. create can return null, which the inner null check covers.
     */
    private void playMusic() {
        if (mp != null) {
            if (!mp.isPlaying()) {
                mp = MediaPlayer.create(this, R.raw.chantmusic);
                try {
                    if (mp != null) {
                        mp.setLooping(true);
                        mp.start();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            mp = MediaPlayer.create(this, R.raw.chantmusic);
            try {
                if (mp != null) {
                    mp.setLooping(true);
                    mp.start();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Stops and releases the player, then nulls the field, so a later playMusic call builds a
     * fresh player through the else branch.
     */
    private void stopMusic() {
        try {
            if (mp != null) {
                mp.stop();
                mp.release();
                mp = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call before initNet, since the dialog field may still be null.
     */
    protected void dismissWaitDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    /**
     * JavaScript and DOM storage are enabled so the page can run the bridge calls. The wide
     * viewport with overview mode fits the page width to the screen.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setJavaScriptEnabled(true);
        }
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
    }

    @Override
    public void initView() {

    }

    class WebClient extends WebViewClient {
        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @SuppressLint("NewApi")
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("PageFinishedjson", "PageFinished");
            if (webView.getVisibility() != View.VISIBLE) {
                dismissWaitDialog();
                webView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any playing audio so it does not outlive the screen.
        stopMusic();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each public annotated method here can be called by name from the page's JavaScript.
     */
    private class QFGJsInterface {
        @JavascriptInterface
        public void audioStart() {
            // audioStop and audioBack below do the same thing; both release the player.
            Log.e("DateLjson", "audioStart");
            playMusic();

        }

        @JavascriptInterface
        public void audioStop() {
            Log.e("DateLjson", "audioStop");
            stopMusic();
        }

        @JavascriptInterface
        public void audioBack() {
            Log.e("DateLjson", "audioBack");
            stopMusic();
        }

        @JavascriptInterface
        public String getUerId() {
            return String.valueOf(UserInfo.getInstance().getPkId());
        }

        @JavascriptInterface
        public void hiddenTabbar(int hidden) {
            Log.e("DateLjson", hidden+"");
            // Only the value 1 hides the title bar; any other value shows it again.
            if (hidden == 1) {
                setVisibility(false,titlerl);
            } else {
                setVisibility(true,titlerl);
            }
        }

        @JavascriptInterface
        public void  goPayOrLogin() {
              Intent intent = new Intent(ZiWeiDoushuActivity.this, ChargeActivity.class);
                startActivity(intent);
        }

        /**
         * BottomStateHeight and ScreenStateHeight return fixed constants to the page and do not
         * measure the device.
         */
        @JavascriptInterface
        public int BottomStateHeight() {
            return 20;
        }

        @JavascriptInterface
        public int ScreenStateHeight() {
            return 80;
        }

        /**
         * Always reports "1", and projectType always reports "zwdashi"; neither depends on any
         * state.
         */
        @JavascriptInterface
        public String getAudioCanOpen() {
            return "1";
        }

        @JavascriptInterface
        public String projectType() {
            return "zwdashi";
        }
    }
    /**
     * Runs on the main thread as WebView calls require. Reloading lets the page pick up the new
     * membership state; if the page was never set up, webView is null and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBecomeVIPEvent(BecomeVIPEvent event) {
        if (webView != null)
            webView.reload();
    }
}
