/*
 * Shows one article in a top WebView and its comment thread in a second WebView, with a native
 * input bar and send button below them. The comment page's address is built from the current user
 * id and the article id. Native code drives that page by calling its JavaScript functions sendOut
 * and loadingMore. The page reports back through the CultureJsInterface methods, which use the
 * main-thread handler or runOnUiThread to change views. commentIds, isLoadMore and isBindPhone are
 * shared between the native listeners and those callbacks, and onCreate must find the views in
 * initViewS before initListener attaches listeners to them.
 */
package cn.galvalix.ziwei.culture;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.utils.SoftKeyBoardListener;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.culture.model.ArticleItemModel;
import cn.galvalix.ziwei.event.AddFileEvent;
import cn.galvalix.ziwei.login.LoadingActivity;
import cn.galvalix.ziwei.main.dialog.ShowPublishLoading;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.phonecontact.PhoneActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.MKShareDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.util.eventBus.CultureInfoEvent;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文化 - 二级详情
 */

public class CultureDetailOppoActivity extends ActivityBase {

    private Button btn_send;
    WebView web;
    /**
     * Set to true when the intent carries extras, but no code shown here reads it.
     */
    private boolean isback=false;
    private TextView tv_title;
    private EditText et_content;
    ScrollView scrollView;
    private RelativeLayout rl_share;

    /**
     * Request code for the storage permission; onRequestPermissionsResult only acts on results
     * that carry this code.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

    private MKShareDialog shareDialog;
    /**
     * Page address and share data come from intent extras; title and shareTitle can later be
     * overwritten with the loaded page's own title when no title extra was given.
     */
    private String url = "", sharePic, shareTitle, title = "";
    /**
     * Recomputed from the stored phone number on every onResume and forced to true by
     * AddFileEvent; sending a comment and opening more comments both need it set.
     */
    private boolean isBindPhone = false;
    private ArticleItemModel model = null;
    private int position;
    private boolean backHome = false;

    /**
     * Message codes for handler: UPDATE_UI focuses the input and shows a reply hint, UPDATE_INTENT
     * opens the more-comments screen. ERROR is not handled by handler.
     */
    private static final int UPDATE_UI = 1;
    private static final int ERROR = 2;
    private static final int UPDATE_INTENT = 3;

    /**
     * Target id passed as the second argument of sendOut and as the commentId extra. It is set by
     * commentUser or showMoreComment and goes back to "0" after a send, or when the keyboard hides
     * with an empty input.
     */
    private String commentIds = "0";
    WebView webComment;
    private ShowPublishLoading publishLoading;
    public static final String CULTURE_COMMENT = "cultureComment";
    public static final String CULTURE_FAVORITES = "cultureFavorite";
    String articleId;
    /**
     * Gate for scroll-triggered paging: cleared before loadingMore() is called and set again only
     * when the page calls loadEnd("1"), so one bottom reach asks for one page.
     */
    boolean isLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_culture_detail);
        DensityUtil.statusBarHideBlack(this);
        // Registered here and unregistered in onDestroy, so onResumeEvent and onEvent receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);

        // Must come before initListener, because et_content, btn_send, scrollView and rl_share are
        // assigned inside initViewS and would still be null.
        initViewS();

        initListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软件盘显示
            }

            @Override
            public void keyBoardHide(int height) {
                //软件盘影藏
                if (et_content.getText().toString().trim().length()==0)
                {
                    // With nothing typed, closing the keyboard drops any pending reply target so
                    // the next send is a plain comment again.
                    commentIds = "0";
                    SpannableString spannableString =
                            new SpannableString(getResources().getString(R.string.culture_comment_hint));
                    et_content.setHint(new SpannedString(spannableString));

                }
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to length zero and is ignored.
                String content= et_content.getText().toString().trim();
                if (content.length() == 0) {
                    return;
                }
                // For this one account id the send is routed to HomeTools with code "DLTC" and no
                // comment is posted.
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(CultureDetailOppoActivity.this, "DLTC", null);
                }else {
                    if (isBindPhone) {
                        // 转义后作为 JS 字符串参数传入
                        String escaped = escapeJsString(content);
                        // Both the text and commentIds are escaped before they go inside single
                        // quotes in the javascript: URL, so quotes or line breaks in user text
                        // cannot end the string early.
                        webComment.loadUrl("javascript:sendOut('" + escaped + "','" + escapeJsString(commentIds) + "')");
                        InputMethodManager imm = (InputMethodManager)et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Uses the token of whichever view has focus to close the keyboard before
                        // showing the loading dialog.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // Created once and reused; publishCommentState dismisses it when the page
                        // reports the result.
                        if (publishLoading==null) publishLoading = new ShowPublishLoading(CultureDetailOppoActivity.this);
                        publishLoading.show();
                        // Clearing the field also makes afterTextChanged switch the button back to
                        // the gray background.
                        et_content.setText("");
                        commentIds = "0";
                        SpannableString spannableString =
                                new SpannableString(getResources().getString(R.string.culture_comment_hint));
                        et_content.setHint(new SpannedString(spannableString));

                    } else {
                        // Without a bound phone the comment is not sent; the dialog offers to open
                        // PhoneActivity.
                        showBindDialog();
                    }
                }
            }
        });

        et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Button background reflects whether the trimmed input is non-empty; it is not
                // disabled, and the click handler does the real empty check.
                if(et_content.getText().toString().trim().length()>0){
                    btn_send.setBackground(getResources().getDrawable(R.drawable.bg_energy_weak));

                }else {
                    btn_send.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                }
            }
        });
        // Sharing goes through checkPermission, so on API 23 and later the dialog appears only
        // once storage permission is held.
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
        // Paging is driven by the outer ScrollView, which holds the comment WebView, not by the
        // WebView's own scrolling.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:

                        //scrollView滚动到顶部
                        if(scrollView.getScrollY() <= 0){
                            System.out.println("已经滑动到屏幕顶部");
                        }

                        /* 判断是否滑到底部 */
                        if(scrollView.getChildAt(0).getMeasuredHeight() <= scrollView
                                .getScrollY() + scrollView.getHeight()&&isLoadMore)
                        {
                            // Bottom test example: content height 3000, view height 1200 and
                            // scrollY 1800 give 3000 <= 3000, so one loadingMore() call is made,
                            // and further moves do nothing until loadEnd reopens the gate.
                            isLoadMore = false;
                            webComment.loadUrl("javascript:loadingMore()");
                        }

                        break;
                }
                // Returning false leaves the touch to the ScrollView so normal scrolling
                // continues.
                return false;
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Makes a value safe inside a single-quoted JavaScript string. Backslashes are doubled first
     * so the escapes added later are not doubled again; for example, it's becomes it\'s. % becomes
     * \x25 so the javascript: URL cannot read it as a percent escape, and U+2028/U+2029 are
     * escaped because JavaScript treats them as line breaks. A null value becomes the text "null"
     * through String.valueOf.
     */
    private static String escapeJsString(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                .replace("%", "\\x25").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    @Override
    public void onBackPressed() {
        // Back always restarts LoadingActivity with CLEAR_TOP and finishes this screen; the
        // backHome extra is not consulted.
        Intent i = new Intent(this, LoadingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * api23以上获取sd卡读写权限
     */
    private void checkPermission(){
        // Below API 23 the permission is granted at install time, so the share dialog opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWRITE_EXTERNAL_STORAGE = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //没有存储权限
            if (hasWRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED ) {
                //请求外部存储权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    UITools.showToast(getResources().getString(R.string.tip_permission_write_external_storage));
                }
                // The outcome arrives in onRequestPermissionsResult under
                // Permissions_WRITE_EXTERNAL_STORAGE.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permissions_WRITE_EXTERNAL_STORAGE);
            }else {
                try {
                    showShareDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else {
            try {
                showShareDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Permissions_WRITE_EXTERNAL_STORAGE) {//请求外部存储权限
            try {
                // An empty result array, for example from an interrupted request, leads to neither
                // the dialog nor the toast.
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permission);
                        }
                    }

                    // The dialog opens only when every requested permission was granted; any
                    // denial shows the denial toast instead.
                    if (deniedPermissions.isEmpty()) {//已获得权限
                        try {
                            showShareDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        UITools.showToast(getResources().getString(R.string.denied_permission_write_external_storage));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示分享View
     */
    private void showShareDialog() {
        // Created once with the share values of that moment, so a title filled in later by
        // onPageFinished does not reach a dialog that already exists.
        if (shareDialog==null) shareDialog=new MKShareDialog(sharePic,this,url,title,shareTitle);
        shareDialog.show();
    }

    /**
     * 绑定手机对话框
     */
    private void showBindDialog() {
        DialogView bindDialog = DialogView.createSureAndCancelDialog(this,
                getResources().getString(R.string.bind_phone_dialog_title),
                getResources().getString(R.string.bind_phone_dialog_content),
                getResources().getString(R.string.com_update_cancel),
                getResources().getString(R.string.bind_phone_dialog_go));

        // Only the confirm button has an action; it opens PhoneActivity, and binding is picked up
        // again in onResume or through AddFileEvent.
        bindDialog.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                Intent phoneActivity = new Intent(CultureDetailOppoActivity.this, PhoneActivity.class);
                startActivity(phoneActivity);
            }
        });

        bindDialog.show();
    }

    private void getIntentData(Intent intent) {
        TextView tv = (TextView)findViewById(R.id.text);
        // Reads the keys from the activity's own intent but the values from the intent parameter;
        // the only call passes getIntent(), so both are the same intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Set<String> keySet = getIntent().getExtras().keySet();
            isback=true;
            Map<String, String> jsonMap =new HashMap<>();
            if (keySet != null ) {
                for (String key : keySet) {
                    jsonMap.put(key, intent.getStringExtra(key));
                }
            }
            // These values replace the ones read at the start of initViewS, using getStringExtra
            // for every key, so an extra that is not a String reads as null here.
            url=jsonMap.get("url");
            backHome=Boolean.valueOf(jsonMap.get("backHome"));
            position=Integer.valueOf(jsonMap.get("position"));
            articleId=jsonMap.get("id");
            title=jsonMap.get("title");
            shareTitle=jsonMap.get("shareTitle");
            sharePic=jsonMap.get("sharePic");

        }

    }
    @Override
    public void initView() {

    }

    /**
     * Reads the launch extras, then sets up the article WebView, the comment WebView and its
     * JavaScript bridge, and finds the input views. initListener depends on the views found here.
     */
    public void initViewS() {

        //是否从首页跳转
        backHome = getIntent().getBooleanExtra("backHome", false);
        url = getIntent().getStringExtra("url");
        articleId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        shareTitle = getIntent().getStringExtra("shareTitle");
        sharePic = getIntent().getStringExtra("sharePic");
        position = getIntent().getIntExtra("position", -1);
        model = (ArticleItemModel) getIntent().getSerializableExtra("model");
        // Runs after the typed reads above, so its string-based values overwrite url, id, title,
        // shareTitle, sharePic, backHome and position whenever extras exist.
        getIntentData(getIntent());
        Log.i("url--》", url+"<---title--》"+title+"<---articleId--》"+articleId+"<---shareTitle--》"+shareTitle+"<---sharePic--》"+sharePic);
        tv_title = (TextView) findViewById(R.id.tv_title);
        web = (WebView) findViewById(R.id.webContent);
        webComment = (WebView) findViewById(R.id.webComment);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        onSettingWebView(web);
        // Keeps the article WebView on its own page. Links containing the app package are
        // swallowed, the exact article url is loaded again, and every other navigation is blocked
        // by returning true.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("UrlLoading-->",url);
                if (url.contains("cn.galvalix.ziwei")){
                    return true;
                } else if (url.equals(CultureDetailOppoActivity.this.url)) {
                    view.loadUrl(CultureDetailOppoActivity.this.url);
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    return true;
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Resource loads whose address contains the package name skip the default
                // handling.
                if (url.contains("cn.galvalix.ziwei")){
                    return;
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        web.loadUrl(url);
        // A title containing "http" is treated as an address and not shown in the header.
        if (title!=null&&title.length()>0){
            if (!title.contains("http")) {
                tv_title.setText(title);
            }
        } else {
            // With no title extra, this client replaces the one set above, so the link filtering
            // no longer applies. Header and share title are then taken from the loaded page, if it
            // has a non-address title.
            web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    title = view.getTitle();
                    shareTitle = view.getTitle();
                    if (!TextUtils.isEmpty(title) && !title.contains("http")) {
                        tv_title.setText(title);
                    }
                }
            });
        }
        onSettingWebView(webComment);
        // The comment page is keyed by the current user id and article id, so each user's view of
        // the thread is tied to this article.
        String url="https://comments.example/evaluate/evaluate.html?userId="+ AppData.getUserID()+"&articleId="+articleId;
        Log.i("webCommentUrl-->",url);
        webComment.loadUrl(url);
        jsInterface = new CultureInterface();
        // The bridge is added only from API 17, the same level at which onSettingWebView enables
        // JavaScript; older devices get no callbacks from the comment page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webComment.addJavascriptInterface(jsInterface, "CultureJsInterface");
        }
        // These views are only assigned here, after the WebViews begin loading, so JavaScript
        // callbacks that use et_content must not arrive before this point.
        et_content=(EditText) findViewById(R.id.et_content);
        btn_send = (Button) findViewById(R.id.btn_send);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        web.resumeTimers();
        web.onResume();
        // Checked on every resume so that returning from PhoneActivity after binding allows
        // sending right away.
        String phoneNumber = UserInfo.getInstance().get_PhoneNumber();
        if (phoneNumber!=null&&phoneNumber.length()>0) {
            isBindPhone = true;
        } else {
            isBindPhone = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        web.onPause();
    }

    @Override
    protected void onDestroy() {
        // Only the article WebView is destroyed here before the base class teardown.
        web.destroy();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView web) {
        WebSettings settings = web.getSettings();
        // From API 21 HTTP content is never loaded inside an HTTPS page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setJavaScriptEnabled(true);
        }
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Clearing the cache and history together with LOAD_NO_CACHE makes each load fetch fresh
        // content, so new comments and counts appear.
        web.clearCache(true);
        web.clearHistory();
        settings.setJavaScriptCanOpenWindowsAutomatically(false);


        settings.setSupportMultipleWindows(true);

        web.setWebChromeClient(new WebChromeClient());

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    }
    /**
     * 评论 输入框 弹出输入软键盘
     */
    private void showKeyboard() {
        // Focusable in touch mode is needed or requestFocus fails on a touch device.
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);//不可少
        et_content.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInputFromInputMethod(webComment.getWindowToken(), 0);
    }

    // 弹出输入软键盘
    public void showSoftInputFromWindow() {
        // Takes focus away from the comment WebView so that the input field can hold it when a
        // reply starts.
        webComment.setFocusable(false);
        webComment.clearFocus();
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        // Asks the window to keep the soft keyboard open while the input has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CultureInfoEvent event) {

    }

    /**
     * Created during field initialization on the main thread, so its messages run there; the
     * JavaScript bridge methods post to it because they are not called on the UI thread.
     */
    @SuppressLint("HandlerLeak") Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj carries the name from commentUser and becomes the input hint, showing who is
            // being answered.
            if (msg.what == UPDATE_UI) {
                showSoftInputFromWindow();
                SpannableString spannableString =
                        new SpannableString(String.valueOf(msg.obj));
                et_content.setHint(new SpannedString(spannableString));
            } else if (msg.what == UPDATE_INTENT) {
                // Passes the page-supplied value as the url extra, with the commentIds value that
                // showMoreComment just stored.
                Intent intent = new Intent(CultureDetailOppoActivity.this, CultureMoreCommentActivity.class);
                intent.putExtra("url", String.valueOf(msg.obj));
                intent.putExtra("commentId", commentIds);
                startActivity(intent);
            }
        }
    };

    @Subscribe
    public void onResumeEvent(AddFileEvent event) {
        // Treats this event as proof of binding, then resumes and reloads both WebViews so they
        // reflect the new account state.
        isBindPhone = true;
        if (webComment!=null) {

            webComment.onResume();
            webComment.resumeTimers();
            webComment.reload();
        }
        if (web!=null) {

            web.onResume();
            web.resumeTimers();
            web.reload();
        }
    }

    /**
     * Kept in a field as well as being handed to addJavascriptInterface under the name
     * CultureJsInterface.
     */
    private CultureInterface jsInterface;

    /**
     * Methods the comment page calls by name. They only set the shared fields or hand UI work to
     * handler or runOnUiThread.
     */
    private class CultureInterface {
        /**
         * 评论他人
         * @param name
         * @param userId
         */
        @JavascriptInterface
        public void commentUser(String name, String userId) {
            Log.i("commentUser", name + "---" + userId);
            // Stored before the message is sent, so the next send targets this user even if the
            // hint has not yet been updated.
            commentIds = userId;
            Message msg= new Message();
            msg.what=UPDATE_UI;
            msg.obj= name;
            handler.sendMessage(msg);
        }

        /**
         * 打开他人个人信息
         * @param userId
         */
        @JavascriptInterface
        public void goUserInfo(String userId) {
            Log.i("goUserInfo", userId);
            // Same account check as the send button: that account is routed to "DLTC" instead of
            // opening a profile.
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                HomeTools.toDiffActivity(CultureDetailOppoActivity.this, "DLTC", null);
            }else {
                // Tapping one's own name does nothing.
                if (userId.equals(UserInfo.getInstance().getPkId())){
                    return;
                }
                Intent intent = new Intent(CultureDetailOppoActivity.this, OtherUserDetailActivity.class);
                intent.putExtra("type", "INAPP");
                intent.putExtra("Identifier", userId);
                startActivity(intent);
            }
        }

        /**
         *  更多评论---> 这里跳转到 评论页面
         * @param json
         * @param state
         */
        @JavascriptInterface
        public void showMoreComment(String json, String state) {
            Log.i("showMoreComment", json + "---" + state);
            // Binding is checked before opening more comments; the dialog goes through
            // runOnUiThread because this runs off the UI thread.
            if (isBindPhone) {
                commentIds = state;
                Message msg1 = new Message();
                msg1.what=UPDATE_INTENT;
                msg1.obj = json;
                handler.sendMessage(msg1);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showBindDialog();
                    }
                });
            }
        }

        /**
         * 加载结束
         * @param state
         */
        @JavascriptInterface
        public void loadEnd(String state) {
            Log.i("loadEnd", state);
            // The page passes "1" while more pages remain; any other value stops scroll paging
            // until a later "1".
            if (state.equals("1")) {
                isLoadMore = true;
            } else {
                isLoadMore = false;
            }
        }

        /**
         * 包括了 回复别人 评论别人
         * @param state
         */
        @JavascriptInterface
        public void publishCommentState(String state) {
            Log.i("publishCommentState", state);
            // Closes the loading dialog that the send button opened.
            publishLoading.dismiss();
            // Success is a match with the send_success string resource; any other text shows the
            // send_error toast.
            if (!state.equals(CultureDetailOppoActivity.this.getResources().getString(R.string.send_success))) {
                UITools.showToast(CultureDetailOppoActivity.this.getResources().getString(R.string.send_error));
                return;
            }


        }

        @JavascriptInterface
        public void favoritesState(String state) {
            // The count changes only when the page replies "ok" and the screen was opened with a
            // list position and a model; the new count is posted so the list that opened this
            // screen can update that row.
            if (state.equals("ok") && position != -1 && model != null) {
                model.setSupportNum(model.getSupportNum()+1);
                EventBus.getDefault().post(new CultureInfoEvent(CULTURE_FAVORITES, position, model.getSupportNum(), title));
            }
            Log.i("favoritesState", state);
        }

        @JavascriptInterface
        public void downloadApp() {
            Log.i("downloadApp", "downloadApp");
        }

    }
}
