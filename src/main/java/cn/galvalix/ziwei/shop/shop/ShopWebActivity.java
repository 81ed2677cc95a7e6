/*
 * Sets up the shop browser and its title view, then calls openLogin. The token reply arrives in
 * setMessage, and setToken syncs it into the SDK and the browser before loading the url. The page
 * is therefore loaded only after a successful login reply. The browser's state events keep the
 * title bar in step with the page title. Back steps through the browser's history before it leaves
 * the screen.
 */
package cn.galvalix.ziwei.shop.shop;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsStateEvent;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpNewResult;

/**
 * A shop page (a product's detail and order page) in the shop's browser. The "url" extra is loaded
 * once the shop login token has come back, so the page opens logged in.
 */
public class ShopWebActivity extends BaseActivity {

    private YouzanBrowser webView;
    private TextView title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_shop_web);
        url = getIntent().getStringExtra("url");
        webView = (YouzanBrowser) findViewById(R.id.function_view);
        title = (TextView) findViewById(R.id.tv_title);
        onBackPress(R.id.tv_back);
        webView.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // Only a non-empty title without "http" in it replaces the bar's text; otherwise
                // the previous text stays.
                if (!TextUtils.isEmpty(webView.getTitle()) && !webView.getTitle().contains("http")) {
                    title.setText(webView.getTitle());
                }
            }
        });
        // Loading of the url waits for the reply to this request; see setToken.
        openLogin();
    }

    @Override
    protected void setMessage(Message msg) {
        if (msg.what == MESSGAE_CODE_YOUZAN_TOKEN) {
            setToken(msg.obj.toString());
        }
        // The base handler runs for every message, the token reply included.
        super.setMessage(msg);
    }

    /**
     * On an unsuccessful result no token is synced and the page is not loaded.
     */
    private void setToken(String data) {
        HttpNewResult result = new HttpNewResult(data);
        // The field is replaced by an empty token before the check, so a failed reply leaves it
        // empty.
        youzanToken = new YouzanToken();
        if (result.isOK) {
            youzanToken.setAccessToken(result.JsonBody.optString("access_token"));
            youzanToken.setCookieKey(result.JsonBody.optString("cookie_key"));
            youzanToken.setCookieValue(result.JsonBody.optString("cookie_value"));
            // Both the SDK and the browser receive the token before loadUrl, so the first page
            // request already carries the login.
            YouzanSDK.sync(this, youzanToken);
            webView.sync(youzanToken);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the browser's history, and only when it cannot go back does the
        // activity close.
        if (webView != null && webView.pageCanGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
