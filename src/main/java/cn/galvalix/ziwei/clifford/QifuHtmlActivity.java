/*
 * Hosts a WebView that loads the url extra, with JavaScript enabled and a bridge object named
 * QFGJsInterface through which the page can close the screen. Callers enter through toWebView,
 * which turns a page path into a full address carrying the user id, app version and client code,
 * then starts this activity with it. The back key walks back through the WebView's history before
 * leaving the screen.
 */
package cn.galvalix.ziwei.clifford;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

/**
 * Web page host for the blessing (qifu) pages and the other H5 pages the app opens. It loads the
 * "url" extra; {@link #toWebView} builds that url from a page path under {@link #BASE_URL}. The
 * "webType" extra names the kind of page ("loverpk", "mingxiang").
 */
public class QifuHtmlActivity extends BaseActivity {

	public static final String BASE_URL = "https://web.app.example/";
	public static final String URL = "url";
	public static final String WEB_TYPE = "webType";

	protected WebView webView;
	protected String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qifu_html);
		initWebView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		url = getIntent().getStringExtra(URL);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new QFGJsInterface(), "QFGJsInterface");
		// Without a url extra, the view stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return;
		}
		super.onBackPressed();
	}

	/**
	 * Opens a page given by its path under {@link #BASE_URL} ("web-qifu/index.html?intoType=x"),
	 * adding the user id, the app version and the client code to its query.
	 */
	public static void toWebView(Activity activity, String path) {
		// An address that already starts with http is kept as given; anything else is resolved
		// under BASE_URL.
		String page = path.startsWith("http") ? path : BASE_URL + path;
		// Picks the joiner for the extra parameters. "a.html" gets "?", "a.html?intoType=x" gets
		// "&", and "a.html?" gets nothing, so the parameters always attach to the page's query.
		String sep = page.endsWith("?") ? "" : (page.contains("?") ? "&" : "?");
		page = page + sep + "userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData.getVersion()
				+ "&client=A";
		Intent intent = new Intent(activity, QifuHtmlActivity.class);
		intent.putExtra(URL, page);
		activity.startActivity(intent);
	}

	private class QFGJsInterface {
		@JavascriptInterface
		public void backHome(final String result) {
			finish();
		}
	}
}
