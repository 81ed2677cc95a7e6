/*
 * Shows a web page in a WebView whose script calls back into this activity with user data, posts
 * that data to a server, and opens the report screen when the reply succeeds. The isClick flag
 * gates the script callbacks: it is cleared on the first user-info callback and set again on
 * resume or when the server reply arrives. Both the on-screen back button and the system back key
 * lead to a single login call, guarded by isCanFinsih. The static entry point checks a shared
 * AppData flag, which this screen sets, to decide whether to open this screen or just finish the
 * caller.
 */
package cn.galvalix.ziwei.login.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.login.VisualUserInfoModel;
import cn.galvalix.ziwei.report.kingreport.KingReportActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.UITools;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class KingReportHtmlActivity extends BaseActivity {
    private String url = "https://app.example/hjys/royal.html";
    private KingReportJsInterface jsInterface;
    private String name;
    /**
     * While false, getBaseUserInfo ignores calls and showErrorMessage shows no toast, so the page
     * cannot start a second request until a reply arrives or the screen resumes.
     */
    private boolean isClick = true;
    private static final int HANDLER_CODE_GET_USER_SI_ZHU = 1;

    private WebView webView;
    private LoginTool loginTool;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_king_report_html);
        initView();
    }

    private void initView() {
        loginTool = new LoginTool(this);
        // Enables the back handling in goToLoginMain; the field defaults to false, so back does
        // nothing until this line runs.
        isCanFinsih = true;
        webView = (WebView) findViewById(R.id.webView);
        onSettingWebView(webView);
        webView.loadUrl(url);
        // Later calls to toKingReportHtml read this flag and only finish the caller instead of
        // opening this screen again.
        AppData.setFromHtml(true);
        jsInterface = new KingReportJsInterface();
        // Page script reaches the inner class's annotated methods through this name.
        webView.addJavascriptInterface(jsInterface, "KingReportJsInterface");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLoginMain();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView webview) {
        WebSettings _webSettings = webview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check; it stops http
            // resources from loading inside an https page.
            _webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        _webSettings.setJavaScriptEnabled(true);
        _webSettings.setPluginState(WebSettings.PluginState.ON);
        _webSettings.setLoadsImagesAutomatically(true);
        _webSettings.setUseWideViewPort(true);
        _webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isClick = true;
    }


    private class KingReportJsInterface {

        /**
         * The data is a JSON string, and its "obtainName" value is kept for the report model. If
         * parsing fails, the error is only printed, name keeps its previous value, and the raw
         * string is still posted.
         */
        @JavascriptInterface
        public void getBaseUserInfo(String data) {
            if (isClick) {
                isClick = false;
                Log.i("getBaseUserInfo--->", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    name = jsonObject.optString("obtainName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getVisualUserInfo(data);
            }
        }

        @JavascriptInterface
        public void showErrorMessage(String data) {
            Log.i("showErrorMessage--->", data);
            if (isClick) {
                UITools.showToast(data);
            }
        }
    }

    private void getVisualUserInfo(String jsonStr) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("jsonStr", jsonStr));
        // The reply comes back through the base class handler under this code and is routed by
        // setMessage.
        HttpHandler.httpPost("https://app.example/user/getVisualUserInfo", params, handler, HANDLER_CODE_GET_USER_SI_ZHU);
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_GET_USER_SI_ZHU://获取四柱信息
                setVisualUserInfo(msg.obj.toString());
                break;
        }
        super.setMessage(msg);
    }

    /**
     * isClick is reset before the result is checked, so a failed reply also lets the page send
     * again. On success, the model gets the name taken from the page and is passed on with unLogin
     * set to true.
     */
    private void setVisualUserInfo(String response) {
        HttpNewResult _httpResult = new HttpNewResult(response);
        isClick = true;
        if (_httpResult.isOK) {
            VisualUserInfoModel visualUserInfoModel = new VisualUserInfoModel(_httpResult.JsonBody);
            visualUserInfoModel.setUserName(name);
            Intent intent = new Intent(getActivity(), KingReportActivity.class);
            intent.putExtra("model", visualUserInfoModel);
            intent.putExtra("unLogin", true);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        goToLoginMain();
    }

    private boolean isCanFinsih = false;

    /**
     * The flag is cleared before the login call, so repeated back presses trigger it only once.
     */
    private void goToLoginMain() {
        if (isCanFinsih) {
            isCanFinsih = false;
            loginTool.loginAccount("352432");
        }
    }

    /**
     * The caller is always finished; this screen is started only when AppData shows it has not
     * already been opened.
     */
    public static void toKingReportHtml(Activity activity) {
        if (AppData.isFromHtml()) {
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, KingReportHtmlActivity.class));
            activity.finish();
        }
    }
}
