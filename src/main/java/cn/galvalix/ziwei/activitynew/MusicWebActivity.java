/*
 * Shows a web page, whose address and title come from the launching Intent, in a WebView with a
 * back button and a title bar. init reads the extras, applies the WebView settings, starts loading
 * the address and installs a client that copies the page's own title into the title bar when
 * loading ends. Back navigation, from the button or the system key, hides the soft keyboard and
 * finishes the activity instead of stepping back through web history.
 */
package cn.galvalix.ziwei.activitynew;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.phonecontact.PhoneActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.DensityUtil;

public class MusicWebActivity extends ActivityBase  {
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;
    WebView web;
    String articleId;
    private String url = "";
    private String title = "";
    private String sharePic;
    private String shareTitle;
    private boolean backHome = false;
    private int position;
    private TextView tv_title;

    private CultureInterface jsInterface;
    WebView webComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_web);
        DensityUtil.statusBarHideBlack(this);
        init();
        initListener();
    }

    private void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        this.finish();
    }

    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(MusicWebActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UITools.showToast(getResources().getString(R.string.tip_permission_write_external_storage));
                }

                //第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                //最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        Permissions_WRITE_EXTERNAL_STORAGE);

            }
        }
    }

    private void showBindDialog() {
        DialogView dialogView = DialogView.createSureAndCancelDialog(this, getResources().getString(R.string.bind_phone_dialog_title),
                getResources().getString(R.string.bind_phone_dialog_content),
                getResources().getString(R.string.com_update_cancel),
                getResources().getString(R.string.bind_phone_dialog_go));


        dialogView.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                Intent intent = new Intent(MusicWebActivity.this, PhoneActivity.class);
                startActivity(intent);
            }
        });

        dialogView.show();
    }


    public void init() {
        // Every extra is read once here. Missing strings stay null, and position falls back to -1
        // when the Intent has no "position" value.
        backHome = getIntent().getBooleanExtra("backHome", false);
        url = getIntent().getStringExtra("url");
        articleId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        shareTitle = getIntent().getStringExtra("shareTitle");
        sharePic = getIntent().getStringExtra("sharePic");
        position = getIntent().getIntExtra("position", -1);
        Log.i("url--》", url + "<---title--》" + title + "<---articleId--》" + articleId + "<---shareTitle--》" + shareTitle + "<---sharePic--》" + sharePic);
        tv_title = findViewById(R.id.tv_title);
        web = (WebView) this.findViewById(R.id.webContent);
        // Settings are applied before any load, so the first page already runs with JavaScript and
        // no caching.
        onSettingWebView(web);

        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("UrlLoading-->", url);
                if (url.contains("cn.galvalix.ziwei")) {
                    return true;
                }
                if (url.equals(MusicWebActivity.this.url)) {
                    view.loadUrl(MusicWebActivity.this.url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }

            @Override
            public void onLoadResource(final WebView view, final String url) {
                if (url.contains("cn.galvalix.ziwei"))
                    return;
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
            }
        });
        // The address is the "url" extra exactly as given.
        web.loadUrl(url);
        web.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Once a page finishes, the title and share title passed in by the caller
                        // are overwritten with the page's own title.
                        MusicWebActivity.this.title = view.getTitle();
                        MusicWebActivity.this.shareTitle = view.getTitle();
                        // An empty title leaves the title bar as it was. A title containing
                        // "http", such as a web address, is replaced by the fixed text 详情.
                        if (!TextUtils.isEmpty(title)) {
                            if (title.contains("http")) {
                                tv_title.setText("详情");
                            } else {
                                tv_title.setText(title);
                            }
                        }
                    }
                });
    }




    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView webView) {
        WebSettings webSetting = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许混合内容
            webSetting.setMixedContentMode(WebSettings.LOAD_NORMAL);
        }
        // On devices below API 17, JavaScript stays at its default and is not turned on here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // only for api-17 above
            webSetting.setJavaScriptEnabled(true);
        }
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // The cache and history are wiped each time settings are applied. Together with
        // LOAD_NO_CACHE below, this means pages are always fetched from the network.
        webView.clearCache(true);
        webView.clearHistory();

        //屏蔽弹窗
        webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
        // Multiple-window support is switched on, but scripts still cannot open windows on their
        // own.
        webSetting.setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
    private class CultureInterface {
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when a view holds focus and has a window token;
            // otherwise there is no window to hide it from.
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            // A failure here is printed, and the caller still finishes the activity.
            e.printStackTrace();
        }
    }

    @Override public void initView() {

    }
}
