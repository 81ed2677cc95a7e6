/*
 * Opens one fixed H5 page in a transparent WebView and keeps the screen lit while the activity
 * lives. It installs a WebViewClient that serves the page's KAITIFont.ttf request from a font
 * bundled in the app, and that reveals the WebView once a page finishes. It also registers a
 * JavaScript bridge named QFGJsInterface, whose backHome call closes the activity. onDestroy hides
 * the keyboard and releases the screen-on flag.
 */
package cn.galvalix.ziwei.activitynew;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.util.Tools;

public class WebHtmlCommonActivity extends ActivityBase {

	
	private WebView webView;
	private String url;

	private QFGJsInterface jsInterface;

	@Override
	public void initView() {
		// The layout is set here rather than in onCreate, so views exist only after ActivityBase
		// has called initView.
		setContentView(R.layout.activity_web_html);
		// Paired with the false call in onDestroy, which lets the screen turn off again.
		Tools.keepScreenLongLight(this, true);
		initViews();
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.webView);
		// The transparent background lets the layout show through until the page paints.
		webView.setBackgroundColor(getResources().getColor(R.color.transparent));
		onSettingWebView(webView);
		// The address is fixed in code; no Intent extra changes it.
		url = "https://www.h5.example/ddly/#/ding";
		Log.i("url--》", url);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				return super.shouldInterceptRequest(view, request);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.toString().contains("web-qifu")) {
					view.loadUrl(url);
					return true;
				}
				return false;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.getUrl().toString().contains("web-qifu")) {
					view.loadUrl(request.getUrl().toString());
					return true;
				}
				return false;
			}
		});
		webView.loadUrl(url);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				// Any request whose URL contains KAITIFont.ttf is answered from the classpath
				// resource /assets/fonts/kaiti.TTF, which getResourceAsStream resolves through
				// this client class's loader. If building the response throws, the method falls
				// through to null.
				if (url.contains("KAITIFont.ttf")) {
					try {
						return new WebResourceResponse("text/html", "utf-8",getClass().getResourceAsStream("/assets/fonts/kaiti.TTF"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Returning null lets the WebView fetch the resource itself, as usual.
				return null;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Each finished page makes the WebView visible if it was hidden; later loads leave
				// it unchanged.
				if (webView.getVisibility() != View.VISIBLE) {
					webView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}
		});

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				Log.i("onProgressChanged", "" + newProgress);
			}
		});
		jsInterface = new QFGJsInterface();
		// On devices below API 17, the bridge is not added, so the page cannot call backHome
		// there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// only for api-17 above
			webView.addJavascriptInterface(jsInterface, "QFGJsInterface");
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void onSettingWebView(WebView webView) {
		WebSettings webSetting = webView.getSettings();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// 允许混合内容
			webSetting.setMixedContentMode(WebSettings.LOAD_NORMAL);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// only for api-17 above
			webSetting.setJavaScriptEnabled(true);
		}
		webSetting.setPluginState(WebSettings.PluginState.ON);
		webSetting.setLoadsImagesAutomatically(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);

		// Render priority is only a hint to the WebView.
		webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The keyboard is hidden after super.onDestroy, while this activity can still be asked for
		// its focused view.
		hideKeyboard();
		Tools.keepScreenLongLight(this, false);
	}
	
	private class QFGJsInterface {
		@JavascriptInterface
		public void backHome(final String result) {
			Log.i("QFGJsInterface", "backHome");
			WebHtmlCommonActivity.this.finish();
		}
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// The keyboard is hidden only when some view holds focus and that view has a window
			// token.
			if (imm.isActive() && getCurrentFocus() != null) {
				if (getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
