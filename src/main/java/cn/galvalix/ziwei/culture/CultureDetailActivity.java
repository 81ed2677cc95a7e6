/*
 * Shows an article in one WebView and its comment thread in a second WebView, with a native input
 * box and send button below that drive the comment page through JavaScript calls. The launching
 * intent's extras, and then any deep-link URI query parameters, set the article URL, id, titles
 * and share data before either page loads. The comment page calls back through CultureInterface
 * off the UI thread, so calls that touch views are posted to the handler or to runOnUiThread.
 * commentIds holds the id of the comment being replied to, with "0" meaning a top-level comment;
 * the JS callbacks, the send button and the keyboard listener all read or reset it. Both the back
 * view and the system back key relaunch LoadingActivity with the task cleared.
 */
package cn.galvalix.ziwei.culture;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 资讯详情Activity
 */

public class CultureDetailActivity extends ActivityBase {

    /**
     * Set true only when getIntentData accepts a deep-link url parameter; it is otherwise only
     * logged.
     */
    private boolean isback = false;
    WebView web;
    WebView webComment;
    private CultureInterface jsInterface;
    private RelativeLayout rl_share;
    private EditText et_content;
    private Button btn_send;
    private MKShareDialog shareDialog;
    /**
     * Request code that onRequestPermissionsResult matches to resume the share flow.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;
    private TextView tv_title;
    /**
     * Overwritten by the url extra in initViewS and again by an accepted deep-link parameter; the
     * article WebViewClient lets through only navigation to this exact string.
     */
    private String url = "";
    private String title = "";
    private String shareTitle;
    private String sharePic;
    private boolean isBindPhone = false;
    /**
     * Stays -1 when no position extra is given, which stops favoritesState from posting a count
     * update.
     */
    private int position;
    private ArticleItemModel model = null;
    private boolean backHome = false;
    /**
     * The reply target sent with each comment; the JS callbacks replace it, and it goes back to
     * "0" after a send or when the keyboard closes over an empty box.
     */
    private String commentIds = "0";
    /**
     * Guards the scroll listener so loadingMore() is requested once per page of comments; cleared
     * when a request goes out and re-armed only by loadEnd("1").
     */
    boolean isLoadMore = true;
    ScrollView scrollView;
    private ShowPublishLoading publishLoading;
    public static final String CULTURE_COMMENT = "cultureComment";
    public static final String CULTURE_FAVORITES = "cultureFavorite";
    String articleId;

    private static final int UPDATE_UI = 1;
    private static final int ERROR = 2;
    private static final int UPDATE_INTENT = 3;
    /**
     * Created during field initialisation on the main thread, so its messages run on the main
     * looper; this is how the JS bridge reaches the views.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_UI){
                // A tapped comment's text arrives in msg.obj and becomes the input hint, showing
                // what the next send will reply to.
                showSoftInputFromWindow();
                SpannableString csLongString = new SpannableString(String.valueOf(msg.obj));
                et_content.setHint(new SpannedString(csLongString));
            }else if (msg.what == UPDATE_INTENT){
                // Opens the full comment list with the URL from the page and the commentIds that
                // showMoreComment stored just before posting.
                Intent mIntent =new Intent(CultureDetailActivity.this,
                        CultureMoreCommentActivity.class);
                mIntent.putExtra("url",String.valueOf(msg.obj));
                mIntent.putExtra("commentId",commentIds);
                startActivity(mIntent);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViewS looks up its views.
        setContentView(R.layout.activity_culture_detail);
        DensityUtil.statusBarHideBlack(this);
        // Registration lets onResumeEvent receive AddFileEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initViewS();

        // Runs after initViewS because the listeners use et_content, btn_send, rl_share and
        // scrollView, which are assigned there.
        initListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard with nothing typed drops the reply target, so the next send
                // is a top-level comment with the default hint.
                if (et_content.getText().toString().trim().length() == 0){
                    commentIds = "0";
                    SpannableString csLongString = new SpannableString(getResources().getString(R.string.culture_comment_hint));
                    et_content.setHint(new SpannedString(csLongString));
                }
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_content.getText().toString().trim();
                // Whitespace-only input sends nothing, since the text is trimmed first.
                if (content.length() == 0){
                    return;
                }
                // For this one account id, the send opens another screen through HomeTools with
                // "DLTC" instead of commenting; goUserInfo applies the same check.
                if ("339344".equals(UserInfo.getInstance().getPkId())){
                    HomeTools.toDiffActivity(CultureDetailActivity.this,"DLTC",null);
                    return;
                }
                // isBindPhone is recomputed in onResume from the stored phone number and set by
                // AddFileEvent; without it, the bind dialog is shown instead.
                if(isBindPhone){
                    // 评论内容作为JS字符串字面量传入，避免注入
                    webComment.loadUrl("javascript:sendOut("+JSONObject.quote(content)+","+JSONObject.quote(commentIds)+")");

                    // The content has already been handed to the page via sendOut, so the keyboard
                    // can close and the box can be cleared at once.
                    InputMethodManager imm = (InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // The loading dialog is built once and reused; publishCommentState dismisses
                    // it when the page reports the result.
                    if (publishLoading == null){
                        publishLoading = new ShowPublishLoading(CultureDetailActivity.this);
                    }
                    publishLoading.show();
                    // Clearing the text and reply target here means a failed send does not keep
                    // the typed comment.
                    et_content.setText("");
                    commentIds = "0";
                    SpannableString csLongString = new SpannableString(getResources().getString(R.string.culture_comment_hint));
                    et_content.setHint(new SpannedString(csLongString));

                }else {
                    showBindDialog();
                }


            }
        });

        //EditText的内容监听
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button background follows the trimmed length, so typing only spaces keeps it
                // grey.
                if (et_content.getText().toString().trim().length() > 0){
                    btn_send.setBackground(getResources().getDrawable(R.drawable.bg_energy_weak));

                }else {
                    btn_send.setBackground(getResources().getDrawable(R.drawable.bg_gray));

                }
            }
        });

        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing goes through the storage permission check first.
                checkPermission();
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On each move, the bottom is reached when the child's height is at most scrollY
                // plus the viewport height, e.g. child 3000, viewport 1000 and scrollY 2000 gives
                // 3000 <= 3000.
                if(event.getAction() == MotionEvent.ACTION_MOVE){
                    if(scrollView.getScrollY()<=0){
                        System.out.println("已经滑动到屏幕顶部");
                    }

                    if(scrollView.getChildAt(0).getMeasuredHeight()<=scrollView.getScrollY() + scrollView.getHeight()){
                        if (isLoadMore){
                            isLoadMore = false;
                            webComment.loadUrl("javascript:loadingMore()");
                        }

                    }

                }
                // Returning false leaves the touch to the ScrollView, so scrolling still works.
                return false;
            }
        });


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW_TASK with CLEAR_TOP brings LoadingActivity forward and drops activities
                // above it if it is already in the task; this one finishes too.
                Intent mIntent = new Intent(CultureDetailActivity.this, LoadingActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent(CultureDetailActivity.this, LoadingActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);

        finish();
    }

    private void checkPermission() {
        // Below API 23 the permission is granted at install time, so the dialog opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                // The rationale toast appears when the user has declined before; the request is
                // still made right after it.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UITools.showToast(getResources().getString(R.string.tip_permission_write_external_storage));
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},Permissions_WRITE_EXTERNAL_STORAGE);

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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Permissions_WRITE_EXTERNAL_STORAGE){
            try {
                // An empty result array means the request was interrupted, so neither the dialog
                // nor a toast is shown.
                if (grantResults.length > 0){
                    List<String> deniedPermissions = new ArrayList<>();
                    // The dialog opens only if no requested permission was denied; one denial
                    // shows the denied toast.
                    for (int i = 0; i < grantResults.length; i++){
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED){
                            deniedPermissions.add(permission);
                        }
                    }
                    if (deniedPermissions.isEmpty()){
                        try {
                            showShareDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        UITools.showToast(getResources().getString(R.string.denied_permission_write_external_storage));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void showShareDialog(){
        // The dialog is built on the first tap with the share fields at that moment; later title
        // changes from onPageFinished do not reach an existing dialog.
        if (shareDialog == null){
            shareDialog = new MKShareDialog(sharePic,CultureDetailActivity.this,url,title,shareTitle);

        }
        shareDialog.show();
    }

    private void showBindDialog() {
        // Confirming opens the phone binding screen; onResume rereads the phone number when the
        // user comes back.
        DialogView dialogView = DialogView.createSureAndCancelDialog(CultureDetailActivity.this,
                getResources().getString(R.string.bind_phone_dialog_title),
                getResources().getString(R.string.bind_phone_dialog_content),
                getResources().getString(R.string.com_update_cancel),
                getResources().getString(R.string.bind_phone_dialog_go));

        dialogView.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                Intent intent = new Intent(CultureDetailActivity.this, PhoneActivity.class);
                startActivity(intent);
            }
        });
        dialogView.show();
    }

    /**
     * Lets a deep-link URI override the extras read in initViewS, but only when its url parameter
     * passes the pattern check.
     */
    private void getIntentData(Intent intent){

        Log.e("hahjson0","666");
        Log.e("hahjson0",isback+"666");
        if (intent != null){
            try {
                Uri uri = intent.getData();
                // A plain in-app launch has no data URI and keeps the extras unchanged.
                if (uri != null){
                    String url2 = uri.getQueryParameter("url");
                    // 链接只打开本应用自己的 https 页面
                    if (url2 != null && url2.matches("https://[A-Za-z0-9.-]+\\.example([/?#].*)?")){
                        url = url2;
                        isback = true;
                        Log.e("hahjson1",isback+"");

                        String backHomeStr = uri.getQueryParameter("backHome");
                        if (backHomeStr != null){
                            // parseBoolean gives true only for "true" in any letter case; any
                            // other text gives false.
                            backHome = Boolean.parseBoolean(backHomeStr);
                        }

                        String p = uri.getQueryParameter("position");
                        if (p != null){
                            // A non-numeric position throws into the catch below, so url, isback
                            // and backHome are already set while id and the titles keep their
                            // extra values.
                            position = Integer.parseInt(p);
                        }

                        // getQueryParameter returns null for a missing key, so these overwrite the
                        // extras even when absent; a link without title makes the page's own title
                        // the one used.
                        articleId = uri.getQueryParameter("id");
                        title = uri.getQueryParameter("title");
                        shareTitle = uri.getQueryParameter("shareTitle");
                        sharePic = uri.getQueryParameter("sharePic");
                    }
                }
            }catch (NullPointerException | NumberFormatException | UnsupportedOperationException e){

            }

        }

    }

    //Intent传值
    public void initViewS() {
        // Extras are read first so getIntentData can override them from the URI.
        backHome = getIntent().getBooleanExtra("backHome",false);
        url = getIntent().getStringExtra("url");
        articleId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        shareTitle = getIntent().getStringExtra("shareTitle");
        sharePic = getIntent().getStringExtra("sharePic");
        position = getIntent().getIntExtra("position",-1);
        model = (ArticleItemModel) getIntent().getSerializableExtra("model");

        getIntentData(getIntent());

        Log.i("url--》",url+"<---title--》"+title+"<---articleId--》"+articleId+"<---shareTitle--》"+shareTitle+"<---sharePic--》"+sharePic);

        tv_title = (TextView) findViewById(R.id.tv_title);

        web = (WebView) findViewById(R.id.webContent);
        webComment = (WebView) findViewById(R.id.webComment);

        rl_share = (RelativeLayout) findViewById(R.id.rl_share);

        //内容加载

        onSettingWebView(web);
        // Navigation rules: any URL containing the package string is swallowed, the exact article
        // URL is loaded, and every other URL is blocked by returning true.
        web.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                Log.i("UrlLoading-->",request);
                if (request.contains("cn.galvalix.ziwei")){
                    return true;
                }else {
                    if (request.equals(url)) {
                        view.loadUrl(url);
                        return super.shouldOverrideUrlLoading(view, request);
                    }else {
                        return true;
                    }
                }

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Resource loads whose URL contains the package string return before reaching the
                // default handling.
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


        // With no title, this client replaces the one above, since a WebView keeps only one; the
        // page's <title> then supplies the header and share title.
        if (title == null || title.length() <=0){
            web.setWebViewClient(new WebViewClient(){

                @Override
                public void onPageFinished(WebView uiView, String url) {
                    super.onPageFinished(uiView, url);
                    // Title text containing "http" is kept for sharing but not put in the header.
                    title = uiView.getTitle();

                    shareTitle = uiView.getTitle();
                    if (!TextUtils.isEmpty(title) && !title.contains("http")){
                        tv_title.setText(title);
                    }
                }
            });
        }else {
            // A given title that contains "http" is likewise left out of the header.
            if (!title.contains("http")){
                tv_title.setText(title);
            }
        }



        //配置评论
        onSettingWebView(webComment);
        // The comment page gets the current user id and article id as query parameters; a null
        // articleId is appended as the text "null".
        String webCommentUrl = "https://comments.example/evaluate/evaluate.html?userId="+ AppData.getUserID()+"&articleId="+articleId;
        Log.i("webCommentUrl-->",webCommentUrl);
        webComment.loadUrl(webCommentUrl);
        jsInterface = new CultureInterface();
        // The bridge is registered from API 17 only, the same level at which onSettingWebView
        // enables JavaScript.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            webComment.addJavascriptInterface(jsInterface,"CultureJsInterface");
        }
        et_content = (EditText) findViewById(R.id.et_content);
        btn_send = (Button) findViewById(R.id.btn_send);

        scrollView = (ScrollView) findViewById(R.id.scrollView);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers acts on all WebViews in the process, not just this one.
        web.resumeTimers();
        web.onResume();

        // Rechecked on every resume, so returning from the phone binding screen with a number
        // saved unlocks sending.
        String phone = UserInfo.getInstance().get_PhoneNumber();
        if (phone != null && phone.length() > 0){
            isBindPhone = true;
        }else {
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
        web.destroy();


        super.onDestroy();
        // The isRegistered check avoids unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView web) {
        final WebSettings mWebSettings = web.getSettings();

        // 优化配置 兼容5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An https page may not load http subresources in these views.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        // JavaScript is turned on only from API 17, matching where the bridge is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            mWebSettings.setJavaScriptEnabled(true);
        }

        mWebSettings.setPluginState(WebSettings.PluginState.ON);// 开启插件
        mWebSettings.setLoadsImagesAutomatically(true);// 设置自动加载图片
        mWebSettings.setUseWideViewPort(true);

        mWebSettings.setLoadWithOverviewMode(true);

        // Clearing the cache here and using LOAD_NO_CACHE below makes each page fetch fresh
        // content.
        web.clearCache(true);
        web.clearHistory();

        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Pages may not open windows from script by themselves.
        mWebSettings.setSupportMultipleWindows(true);

        web.setWebChromeClient(new WebChromeClient());

        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    }

    private void showKeyboard() {
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        InputMethodManager inputManager =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInputFromInputMethod(webComment.getWindowToken(), 0);

    }

    /**
     * Taking focus away from the comment WebView lets the input box keep it; the window's
     * soft-input mode then forces the keyboard to show.
     */
    public void showSoftInputFromWindow() {
        webComment.setFocusable(false); //webView与其子view不在获得焦点
        webComment.clearFocus();  //清除焦点
        et_content.setFocusable(true); //获得焦点
        et_content.setFocusableInTouchMode(true);//获得焦点
        et_content.requestFocus();//获得焦点
        // 显示软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Subscribe
    public void onResumeEvent(AddFileEvent event) {
        // AddFileEvent counts as the phone now being bound; both pages are resumed and reloaded so
        // they reflect the new account state.
        isBindPhone = true;
        if (webComment != null){
            webComment.onResume();
            webComment.resumeTimers();
            webComment.reload();
        }
        if (web != null){
            web.onResume();
            web.resumeTimers();
            web.reload();
        }

    }

    @Override
    public void initView() {

    }

    /**
     * Exposed to the comment page as CultureJsInterface; its methods run on a WebView background
     * thread, so view work goes through the handler or runOnUiThread.
     */
    private class CultureInterface{

        @JavascriptInterface
        public void commentUser(String content,String commentId){
            Log.i("commentUser",content+"---"+commentId);
            // Stored before posting UPDATE_UI so the next send replies to this comment.
            commentIds = commentId;

            Message message = new Message();
            message.what = UPDATE_UI;
            message.obj = content;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void goUserInfo(String userId){
            Log.i("goUserInfo",userId);

            if ("339344".equals(UserInfo.getInstance().getPkId())){
                HomeTools.toDiffActivity(CultureDetailActivity.this,"DLTC",null);
                return;
            }

            // Tapping one's own user id opens nothing.
            if (userId.equals(UserInfo.getInstance().getPkId())){
                return;
            }
            Intent intent = new Intent(CultureDetailActivity.this, OtherUserDetailActivity.class);
            intent.putExtra("type", "INAPP");
            intent.putExtra("Identifier", userId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showMoreComment(String url,String commentId){
            Log.i("showMoreComment",url+"---"+commentId);
            // Unbound users get the bind dialog, posted to the UI thread because this runs on the
            // bridge thread.
            if(isBindPhone){

                commentIds = commentId;

                Message message = new Message();
                message.what = UPDATE_INTENT;
                message.obj = url;
                handler.sendMessage(message);

            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showBindDialog();
                    }
                });
            }
        }

        @JavascriptInterface
        public void loadEnd(String isLoadMoreStr){
            Log.i("loadEnd",isLoadMoreStr);
            // Only "1" re-arms scroll loading; any other value leaves it off, which stops further
            // loadingMore() calls.
            if (isLoadMoreStr.equals("1")){
                isLoadMore = true;
            }else {
                isLoadMore = false;
            }
        }

        @JavascriptInterface
        public void publishCommentState(String success){
            //发布评论状态返回

            Log.i("publishCommentState",success);
            // Closes the loading dialog shown by the send button; any result other than the
            // localized send_success text shows the error toast.
            publishLoading.dismiss();

            if (!success.equals(getResources().getString(R.string.send_success))){
                UITools.showToast(getResources().getString(R.string.send_error));
            }
        }

        @JavascriptInterface
        public void favoritesState(String state){
            // Only an "ok" for a list item with a model counts: the count goes up by one, e.g. 12
            // to 13, and CultureInfoEvent carries position, new count and title back to the list.
            if (state.equals("ok") && position != -1 && model != null){
                int supportNum = model.getSupportNum();
                supportNum = supportNum + 1;
                model.setSupportNum(supportNum);

                EventBus.getDefault().post(new CultureInfoEvent(CULTURE_FAVORITES,position ,model.getSupportNum(),title));
            }
            Log.i("favoritesState",state);
        }

        @JavascriptInterface
        public void downloadApp(){
            Log.i("downloadApp","downloadApp");
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CultureInfoEvent event) {
    }
}
