/*
 * Shows a comment page in a WebView and lets the user write replies in a native text field below
 * it. The page calls back through CultureInterface: commentUser picks the reply target and, via
 * the handler on the main thread, sets the hint and raises the keyboard. The send button passes
 * the text and the current commentId into the page's sendOut script, and the page reports the
 * outcome through publishCommentState, which closes the loading dialog. commentId goes back to the
 * value from the intent after each send, or when the keyboard hides with an empty field. initView
 * must run before initListener, since the listeners use the views it looks up.
 */
package cn.galvalix.ziwei.culture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.utils.SoftKeyBoardListener;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.dialog.ShowPublishLoading;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.UITools;

import org.json.JSONObject;

public class CultureMoreCommentActivity extends BaseActivity {

    /**
     * Message code for handler: set the reply hint and show the keyboard.
     */
    private static final int UPDATE_UI = 1;

    /**
     * Message code the handler accepts but takes no action on.
     */
    private static final int ERROR = 2;

    private CultureInterface jsInterface;
    private WebView webMoreComment;
    private String url = "";
    /**
     * Id of the comment the next reply goes to; page callbacks change it, and it is reset to
     * commentIdOriginal.
     */
    private String commentId = "";
    /**
     * The commentId from the starting intent, kept so replies can fall back to it.
     */
    private String commentIdOriginal = "";
    private Button btn_send;
    private EditText et_content;
    private ShowPublishLoading publishLoading;
    /**
     * Set by loadEnd; true only when the page reports "1".
     */
    boolean isLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_culture_more_comment);
        initView();
        initListener();
    }

    private void initListener() {
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Resets only when the trimmed field is empty, so a half-written reply keeps its
                // chosen target after the keyboard closes.
                if (et_content.getText().toString().trim().length() == 0) {
                    commentId = commentIdOriginal;
                    SpannableString ss = new SpannableString(getResources().getString(R.string.culture_comment_hint));
                    et_content.setHint(new SpannedString(ss));
                }
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = et_content.getText().toString().trim();
                // Whitespace-only input is ignored, matching the button styling in
                // afterTextChanged.
                if (content.length() == 0) {
                    return;
                }
                // For this one pkId the text is not sent; the user is routed to the "DLTC" screen
                // through HomeTools instead.
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                    return;
                }
                // JSONObject.quote turns each value into a quoted, escaped JavaScript string, so
                // input such as say "hi" becomes "say \"hi\"" and cannot break the script call.
                webMoreComment.loadUrl("javascript:sendOut(" + JSONObject.quote(content) + "," + JSONObject.quote(String.valueOf(commentId)) + ")");

                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Dialog is created once and reused; publishCommentState dismisses it when the
                // page answers.
                if (publishLoading == null) {
                    publishLoading = new ShowPublishLoading(CultureMoreCommentActivity.this);
                }
                publishLoading.show();
                // Field and target are reset right after dispatch, before the page reports success
                // or failure.
                et_content.setText("");
                commentId = commentIdOriginal;
                SpannableString ss = new SpannableString(getResources().getString(R.string.culture_comment_hint));
                et_content.setHint(new SpannedString(ss));
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed length decides the button look, so spaces alone keep the gray
                // background.
                if (et_content.getText().toString().trim().length() > 0) {
                    btn_send.setBackground(getResources().getDrawable(R.drawable.bg_energy_weak));
                } else {
                    btn_send.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                }
            }
        });
    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        Log.i("url-->", url);
        commentId = getIntent().getStringExtra("commentId");
        // Snapshot of the intent's id, used to restore commentId later.
        commentIdOriginal = commentId;
        webMoreComment = (WebView) findViewById(R.id.web_more_comment);
        onSettingWebView(webMoreComment);

        webMoreComment.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                Log.i("UrlLoading-->", s);
                // Returning true stops the WebView from following the link, so only the starting
                // url is loaded; links to res.wx.qq.com and every other address are dropped.
                if (s.contains("res.wx.qq.com")) {
                    return true;
                } else if (s.equals(url)) {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, s);
                } else
                    return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Log.i("onLoadResource-->", url);
                // Requests for res.wx.qq.com resources skip the superclass callback; others pass
                // through after logging.
                if (url.contains("res.wx.qq.com")) {
                    return;
                }
                super.onLoadResource(view, url);
            }
        });
        webMoreComment.loadUrl(url);
        jsInterface = new CultureInterface();
        // Same API 17 gate as setJavaScriptEnabled in onSettingWebView, so the bridge exists only
        // where script runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webMoreComment.addJavascriptInterface(jsInterface, "CultureJsInterface");
        }
        et_content = (EditText) findViewById(R.id.et_content);
        btn_send = (Button) findViewById(R.id.btn_send);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages loaded over HTTPS may not pull in HTTP resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //设置支持JavaScript脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setJavaScriptEnabled(true);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Cache and history are cleared and caching turned off, so each opening fetches the page
        // fresh.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    }

    /**
     * Methods the page script calls under the name CultureJsInterface; they run on the WebView's
     * background thread, which is why commentUser posts UI work to the handler.
     */
    private class CultureInterface {

        @JavascriptInterface
        public void commentUser(String data, String id) {
            Log.i("commentUser", data + "---" + id);
            // Written from the script thread; the next send uses this id unless the keyboard hides
            // with an empty field first.
            commentId = id;
            Message message = new Message();
            message.what = UPDATE_UI;
            message.obj = data;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void goUserInfo(String id) {
            Log.i("goUserInfo", id);
            // Tapping one's own id opens nothing; any other id opens OtherUserDetailActivity in
            // "INAPP" mode.
            if (!id.equals(UserInfo.getInstance().getPkId())) {
                Intent intent = new Intent(CultureMoreCommentActivity.this, OtherUserDetailActivity.class);
                intent.putExtra("type", "INAPP");
                intent.putExtra("Identifier", id);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void showMoreComment(String data) {
            Log.i("showMoreComment", data);
        }

        @JavascriptInterface
        public void loadEnd(String data) {
            Log.i("loadEnd", data);
            // Any value other than exactly "1", including "0" or an empty string, sets isLoadMore
            // to false.
            if (data.equals("1")) {
                isLoadMore = true;
            } else {
                isLoadMore = false;
            }
        }

        @JavascriptInterface
        public void publishCommentState(String data) {
            Log.i("publishCommentState", data);
            // Assumes the send button has already created the dialog before the page reports a
            // result.
            publishLoading.dismiss();
            // Any state text other than the page's success message shows the send_error toast.
            if (!data.equals("发送成功")) {
                UITools.showToast(getResources().getString(R.string.send_error));
            }
        }

    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI:
                    showKeyboard();
                    // The hint becomes the text the page passed to commentUser, telling the user
                    // whom they are replying to.
                    SpannableString ss = new SpannableString(String.valueOf(msg.obj));
                    et_content.setHint(new SpannedString(ss));
                    break;
                case ERROR:
                    break;
            }
        }

    };

    private void showKeyboard() {
        // Field is made focusable and focused before asking the input method to show the keyboard.
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        //弹出键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the WebView's window token to ask the input method to show itself.
        imm.showSoftInputFromInputMethod(webMoreComment.getWindowToken(), 0);
    }


}
