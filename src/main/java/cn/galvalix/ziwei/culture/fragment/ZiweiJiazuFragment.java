/*
 * Hosts a fixed web page in a WebView and bridges it to native code, so the page can open detail
 * screens, read layout and user values, and start or stop looping background music. When the view
 * is created it checks the network; if online, initNet configures the WebView, its clients and the
 * JavaScript bridge, then loads the page, and if offline a refresh control retries the same setup.
 * Load progress drives a loading dialog that is dismissed, and the WebView revealed, once loading
 * completes. The MediaPlayer in mp is shared between the bridge's audio calls and onDestroy, which
 * releases it.
 */
package cn.galvalix.ziwei.culture.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.network.PhoneNetStateUtils;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.paipan.dipan.ZiWeiJiaZuActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.AnimationUtils;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.net.URLEncoder;


public class ZiweiJiazuFragment extends Fragment {

    private QFGJsInterface jsInterface;
    private WebView webView;
    private LinearLayout emptyLl;
    private ZLoadingDialog waitingDialog;
    private ProgressBar progresV;

    private Button btnNeed;
    private Button btnAllNeed;
    private Button btnNeednot;

    /**
     * Lets the loading dialog be shown only once per fragment instance; onProgressChanged clears
     * it on the first progress report.
     */
    private boolean showDialog = true;
    private String url = "";
    private String contactId = "";

    /**
     * Null whenever no player is held; stopMusic resets it to null after release so the next
     * playMusic builds a fresh player.
     */
    private MediaPlayer mp = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ziweijiazu, container, false);
    }

    private void setUrl() {
        url = "https://nginx.astro-portal.example/ziweijiazuweb/";
    }

    /**
     * The WebView is only assigned inside initNet, so before that this just stores the id and
     * resets url, and the load happens later in initNet.
     */
    public void setContactId(String contactId) {
        this.contactId = contactId;
        setUrl();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyLl = view.findViewById(R.id.emptyLl);
        progresV = view.findViewById(R.id.progress);
        TextView refresh = view.findViewById(R.id.shuaxin);
        // When offline, initNet is not called and webView stays null until the refresh control
        // succeeds.
        if (PhoneNetStateUtils.isNetWorkAvailble(getActivity())) {
            initNet(view);
            emptyLl.setVisibility(View.GONE);
        } else {
            emptyLl.setVisibility(View.VISIBLE);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PhoneNetStateUtils.isNetWorkAvailble(getActivity())) {
                        // After a successful retry emptyLl stays visible until onProgressChanged
                        // reaches 100 and hides it.
                        initNet(view);
                    } else {
                        ToastUtils.showMsg(getContext(), "请打开网络");
                    }
                }
            });
        }

    }

    private void initNet(@NonNull View view) {
        //加载WebView
        setUrl();
        webView = view.findViewById(R.id.webView);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        onSettingWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            // Returning true means this WebView has already loaded a URL containing "web-qifu";
            // returning false lets the WebView load any other URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //包含web-qifu的链接由当前WebView加载
                if (url.toString().contains("web-qifu")) {
                    webView.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //包含web-qifu的链接由当前WebView加载
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains("web-qifu")) {
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });

        webView.loadUrl(url);
        // Its callbacks serve the font file from the app's bundled assets, and reveal the WebView
        // after each page finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning null for any other URL lets the WebView fetch the resource normally; a
                // failure while opening the bundled font is printed and also falls through to
                // null.
                if (url.contains("KAITIFont.ttf")) {//修改咱们自己字体
                    try {
                        //本地自带的字体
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

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The visibility check lets this and the progress callback race safely: whichever
                // sees completion first dismisses the dialog and shows the WebView, and the other
                // skips it.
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
        waitingDialog = new ZLoadingDialog(getContext());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("onProgressChanged", "" + newProgress);
                // The builder is re-applied on every progress report, so color and text size stay
                // set even though only the first call shows the dialog.
                waitingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                        .setLoadingColor(MainApplication._RedTextColor)
                        .setHintText("加载中" + newProgress + "%")
                        .setHintTextSize(13)
                        .setHintTextColor(MainApplication._RedTextColor);
                if (showDialog) {
                    showDialog = false;
                    waitingDialog.show();
                }
                waitingDialog.setHintText("加载中" + newProgress + "%");
                // At 100, for example after three reports of 10, 60 and 100, the hint reads
                // "加载中100%" just before the dialog is dismissed and the WebView is animated into
                // view.
                if (newProgress == 100) {
                    emptyLl.setVisibility(View.GONE);
                    if (webView.getVisibility() != View.VISIBLE) {
                        dismissWaitDialog();
                        AnimationUtils.showAndHiddenAnimation(webView, AnimationUtils.AnimationState.STATE_SHOW, 10);
                    }
                }
            }
        });

        jsInterface = new QFGJsInterface();
        // Registered only on API 17 and up, where just methods marked @JavascriptInterface are
        // reachable from the page under the global name "QFGJsInterface".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(jsInterface, "QFGJsInterface");
        }
    }

    //对url参数进行编码
    public static String toURLEncoded(String paramString) {
        // Null and empty input both map to an empty string, as does any exception during encoding.
        if (paramString == null || paramString.equals("")) {
            return "";
        }
        try {
            String str = new String(paramString.getBytes(), "UTF-8");
            // URLEncoder turns a space into '+' and other reserved characters into %XX escapes, so
            // "a b&c" becomes "a+b&c" with '&' as "%26", giving "a+b%26c".
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
        }
        return "";
    }


    /**
     * The raw resource loops until stopMusic is called; a player that is already playing is left
     * alone, so repeated audioStart calls do not restart the track.
     */
    private void playMusic() {
        if (mp != null) {
            if (!mp.isPlaying()) {
                // MediaPlayer.create returns null when it cannot prepare the resource, hence the
                // null check before starting.
                mp = MediaPlayer.create(getContext(), R.raw.chantmusic);
                try {
                    if (mp != null) {
                        mp.setLooping(true);
                        mp.start();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            mp = MediaPlayer.create(getContext(), R.raw.chantmusic);
            try {
                if (mp != null) {
                    mp.setLooping(true);
                    mp.start();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stopping and releasing frees the native player; nulling the field afterwards keeps later
     * calls from touching a released instance.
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
     * Safe to call before initNet or more than once, since it only needs the dialog to exist.
     */
    protected void dismissWaitDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView wv) {
        WebSettings settingsWeb = wv.getSettings();
        // From API 21 the page may not pull http resources into an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settingsWeb.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //在4.2或者以上使用
            settingsWeb.setJavaScriptEnabled(true);
        }
        settingsWeb.setPluginState(WebSettings.PluginState.ON);
        settingsWeb.setLoadsImagesAutomatically(true);
        settingsWeb.setUseWideViewPort(true);
        settingsWeb.setLoadWithOverviewMode(true);
        settingsWeb.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        settingsWeb.setCacheMode(WebSettings.LOAD_DEFAULT);
        // DOM storage and the web database let the page keep its own client-side state between
        // loads.
        settingsWeb.setDomStorageEnabled(true);
        settingsWeb.setDatabaseEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Releasing the player here keeps the looping music from outliving the fragment.
        super.onDestroy();
        stopMusic();
    }

    /**
     * Loads every requested URL inside the same WebView and, like the page-finished callback in
     * initNet, reveals the WebView and dismisses the dialog when a page finishes.
     */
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

    /*与js再交互*/
    private class QFGJsInterface {
        @JavascriptInterface
        public void goDetail(String msg) {
            Log.e("DateLjson", msg);
            Intent intent = new Intent(getContext(),ZiWeiJiaZuActivity.class);
            intent.putExtra("url", msg);
            startActivity(intent);
        }

        @JavascriptInterface
        public int BottomStateHeight() {
            return 20;
        }

        @JavascriptInterface
        public int ScreenStateHeight() {
            return 70;
        }

        @JavascriptInterface
        public String getAudioCanOpen() {
            return "1";
        }

        @JavascriptInterface
        public String getUerId() {
            // The user's primary key id is sent as a string so the page can use it directly.
            return String.valueOf(UserInfo.getInstance().getPkId());
        }

        @JavascriptInterface
        public String projectType() {
            return "zwds";
        }

        @JavascriptInterface
        public void hiddenTabbar(int TabDirection) {
        }


        /*播放音频*/
        @JavascriptInterface
        public void audioStart() {
            Log.e("DateLjson", "audioStart");
            // Shares mp with stopMusic and onDestroy, so the page's audio calls and the fragment
            // lifecycle control a single player.
            playMusic();
        }


        /*停止播放音频*/
        @JavascriptInterface
        public void audioStop() {
            Log.e("DateLjson", "audioStop");
            stopMusic();
        }

        /*停止播放音频*/
        @JavascriptInterface
        public void audioBack() {
            Log.e("DateLjson", "audioBack");
            // Leaving the page's audio view releases the player exactly as audioStop does.
            stopMusic();
        }

        @JavascriptInterface
        public void goPayOrLogin() {
        }
    }
}
