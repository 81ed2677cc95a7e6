/*
 * Shows the web page named by the "url" intent extra inside a layout shared with another screen,
 * with a back button that finishes the activity.
 */
package cn.galvalix.ziwei.paipan.dipan;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.utils.DensityUtil;

/**
 * The detail page of one member of the ziwei star family, opened from the family page
 * (ZiweiJiazuFragment) with the page's address in the "url" extra. It shows that page in the
 * same frame as ZiWeiDoushuActivity.
 */
public class ZiWeiJiaZuActivity extends ActivityBase {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ziweidoushu);
        DensityUtil.statusBarHideBlack(this);
        // Hides the shared layout's empty-state container, since this screen always shows the web
        // view.
        findViewById(R.id.emptyLl).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are enabled for the loaded page.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without the extra the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initView() {

    }
}
