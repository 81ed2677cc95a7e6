/*
 * Shows the date-selection web page in a WebView for the current user and chosen contact, passing
 * user id, contact id, time zone, language and version as query parameters. The URL is rebuilt
 * whenever setContactId is called, which can happen before the view exists; in that case the first
 * load happens in onViewCreated. While the page loads, a dialog shows the percentage, and the
 * WebView is revealed once loading completes. Page scripts can call QFGJsInterface.intoDateList to
 * open a link in ShopWebActivity.
 */
package cn.galvalix.ziwei.main.home.dateview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.shop.shop.ShopWebActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.AnimationUtils;
import cn.galvalix.ziwei.util.Tools;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.greenrobot.eventbus.EventBus;

/**
 * 择日
 */
public class ZeriFragment extends Fragment {

    private WebView webView3;

    private ZLoadingDialog waitingDialog;
    private boolean showDialog = true;
    private QFGJsInterface jsInterface;
    private String url = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zeri, container, false);
    }

    /**
     * Reads the current contactId field, so it must run after that field changes; statusBarHeight
     * is always sent as 20.
     */
    private void setUrl() {
        url = "http://zeri-web.example/web-ziWeiZeRi/index.html?userId=" + UserInfo.getInstance().getPkId() + "&contactId=" + contactId +
                "&client=A&timeZoneOffSet=" + Tools.getTimeArea() + "&language=" + AppData.getPPS_Text() + "&version=" + AppData.getVersion() + "&statusBarHeight=20";
    }

    /**
     * Empty until the activity forwards a contact; an empty value yields "contactId=" with nothing
     * after it in the URL.
     */
    private String contactId = "";

    public void setContactId(String contactId) {
        this.contactId = contactId;
        setUrl();
        // Before onViewCreated webView3 is null, so only the URL is stored here and the page is
        // loaded later in onViewCreated.
        if (webView3 != null) {
            webView3.loadUrl(url);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUrl();
        webView3 = view.findViewById(R.id.webView3);
        // Transparent so the activity's background shows behind the page.
        webView3.setBackgroundColor(getResources().getColor(R.color.transparent));
        onSettingWebView(webView3);
        webView3.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.toString().contains("web-qifu")) {//web-qifu页面在当前WebView中加载
                    view.loadUrl(url);
                    return true;
                }
                return false;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains("web-qifu")) {//web-qifu页面在当前WebView中加载
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }
                }
                return false;
            }

        });

        webView3.loadUrl(url);
        webView3.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                // Answers the page's KAITIFont.ttf request with the kaiti.TTF file packaged in the
                // APK, read as a classpath resource. Returning null for any other URL, or after an
                // exception, lets the WebView fetch the resource normally.
                if (url.contains("KAITIFont.ttf")) {
                    try {
                        return new WebResourceResponse("text/html", "utf-8", this.getClass().getResourceAsStream("/assets/fonts/kaiti.TTF"));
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
                // The reveal happens only once: later page loads find the view visible and leave
                // it as it is.
                if (webView3.getVisibility() != View.VISIBLE) {
                    dismissWaitDialog();
                    webView3.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // Created before the chrome client is attached, because onProgressChanged uses it from its
        // first call.
        waitingDialog = new ZLoadingDialog(getContext());
        webView3.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("onProgressChanged", newProgress + "");

                // The builder settings are reapplied on every progress callback; only the
                // percentage in the hint changes between calls.
                waitingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                        .setLoadingColor(Color.parseColor("#EB1818"))//颜色
                        .setHintText("加载中" + newProgress + "%")
                        .setHintTextSize(13)
                        .setHintTextColor(Color.parseColor("#EB1818"));  // 设置字体颜色
                // showDialog makes the dialog appear only on the first progress callback of this
                // fragment instance, not on later reloads such as those from setContactId.
                if (showDialog) {
                    showDialog = false;
                    waitingDialog.show();
                }
                waitingDialog.updateHintText("加载中" + newProgress + "%");
                // Both progress 100 and onPageFinished can reveal the view; the visibility check
                // keeps the reveal from repeating once the view is shown.
                if (newProgress == 100 && webView3.getVisibility() != View.VISIBLE) {
                    dismissWaitDialog();
                    AnimationUtils.showAndHiddenAnimation(webView3, AnimationUtils.AnimationState.STATE_SHOW, 10);
                }

            }
        });
        jsInterface = new QFGJsInterface();
        // From API 17 only methods marked @JavascriptInterface are exposed; the bridge is
        // registered under the name QFGJsInterface, which page scripts use to call it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView3.addJavascriptInterface(jsInterface, "QFGJsInterface");
        }
    }

    /**
     * Does nothing when the dialog was never created.
     */
    protected void dismissWaitDialog() {
        if (null != waitingDialog) {
            waitingDialog.dismiss();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView mWebView) {
        // Wide viewport together with overview mode scales the page to the screen width; DOM
        // storage and the database are enabled for the page's local storage.
        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 设置是否支持javascript代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setJavaScriptEnabled(true);
        }
        // 设置是否支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置页面的视口与缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        // 设置数据库存储是否可用
        webSettings.setDatabaseEnabled(true);
    }

    /**
     * js交互接口
     */
    private class QFGJsInterface {

        /**
         * 在新页面中打开传入的链接
         */
        @JavascriptInterface
        public void intoDateList(String url) {
            // Starts ShopWebActivity with the link supplied by the page in the "url" extra.
            Intent intent = new Intent(getActivity(), ShopWebActivity.class);
            intent.putExtra("url", url);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
