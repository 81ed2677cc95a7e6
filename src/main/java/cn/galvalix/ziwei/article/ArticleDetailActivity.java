/*
 * Shows one article as a WebView in the first row of a reply list, with paged comments below it, a
 * text box for posting replies, and share actions. Callers open it through
 * toArticleDetailActivity. onCreate builds the views and reads the article id from the intent.
 * getArticleDetail then posts a request tagged ARTICLE_DETAL, and setMessage handles that response
 * along with the reply and send responses. A parsed detail response creates the WebView and sets
 * the title, share URL and image, then requests the first page of replies. Later pages load when
 * the last row comes into view. mWeiQuanData is the reply store that the adapter reads.
 */
package cn.galvalix.ziwei.article;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.article.xiaomiji.MiJiActivity;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.service.UpdataService;
import cn.galvalix.ziwei.ui.FullScreenDialog;
import cn.galvalix.ziwei.ui.MKShareDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Article text show webview; detail reply list
 */
public class ArticleDetailActivity extends BaseActivity {

    /**
     * Intent extra keys used by the launch helpers and read back in loadData. The title key's
     * string value differs from its constant name, so always use the constant on both sides.
     */
    public static final String ArticleDetailID = "ArticleDetailID";
    public static final String ArticleCircleID = "ArticleCircleID";
    public static final String ArticleDetailTITLE = "ArticleCircleTitle";

    /**
     * Circle ids passed to toArticleDetailActivity to choose which screen opens.
     */
    public static final int Circle_Article = 1;
    public static final int Circle_ZhuXing = 2;
    public static final int Circle_XiaoMiJi = 3;
    public static final int Circle_XingHun = 4;

    /**
     * Message what-codes passed with each request, so setMessage can tell the responses apart.
     */
    private static final int ARTICLE_DETAL = 1;
    private static final int ARTICLE_REPLY = 2;
    private static final int ARTICLE_SENDER = 3;
    private static final int ARTICLE_PAST = 4;
    private static final int ARTICLE_NEXT = 5;

    private LayoutInflater mInflater;
    private PullToRefreshListView mArticleReply;
    private ListView mArticleReplyListView;
    private EditText mInputEditText;
    private TextView mTitle;
    /**
     * Text of the last reply sent, used by senderReply to block duplicates. It is reset to empty
     * when a send fails, so the same text can be sent again.
     */
    private String _SendMsg = "";
    private WebView webView;
    /**
     * One-based page number of the reply list. getArticleFirstReply resets it to 1 and
     * getArticlePastReply pre-increments it.
     */
    private int _pageIndex = 1;
    private ArticleReplayData mWeiQuanData;
    private FullScreenDialog mFullScreenDialog;
    private String toUser;
    private boolean isFriendZone = false;
    private ArticleReplyAdapter mArticleReplyAdapter;
    /**
     * Share link derived from the article's content URL. It stays null until a detail response has
     * been parsed.
     */
    private String mArticleDetailUrl = null;
    private String mArticleTitle = null;
    private String mArticleImageUrl = null;
    private int mArticleId;
    private CultureInterface jsInterface;

    /**
     * Row 0 is always the article WebView and the rows after it are replies. So reply positions
     * are offset by one against mWeiQuanData.
     */
    private class ArticleReplyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // No rows are shown until the WebView exists. After that there is always one row, even
            // with no replies. Example: 5 replies with a WebView gives 6 rows, and without a
            // WebView gives 0.
            if (mWeiQuanData.getCount() == 0 && webView != null)
                return 1;
            else if (webView == null)
                return 0;
            else
                return mWeiQuanData.getCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0, 1 and 2+ report three distinct view types. The list therefore recycles
            // views only among rows of the same type.
            if (position == 0)
                return 0;
            else if (position == 1)
                return 1;
            else
                return 2;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 为第一个item不显示数据
            ViewHolder holder = null;

            // The single WebView instance is returned directly and never goes through convertView
            // recycling.
            if (position == 0) {
                return webView;
            }

            // Position 3 maps to reply index 2, because row 0 is taken by the WebView.
            final ArticleReplyDataItem item = mWeiQuanData.getWeiQuanDataItemForArticle(position - 1);

            if (item == null)
                return null;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.chatting_item_article_reply_l, null);
                initViewHolder(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The avatar URL is a fixed image host prefix followed by the item's senderIcon.
            ImageLoader.getInstance().displayImage(
                    "https://img.example/tiangonggong/" + item.senderIcon,
                    holder.icon, MainApplication.getInstance().optionsRoundPic);
            holder.icon.setOnClickListener(onClick);
            holder.icon.setOnLongClickListener(onLongClick);
            // The item is stored as the icon's tag so the shared onClick and onLongClick listeners
            // can find which reply was touched.
            holder.icon.setTag(item);
            holder.senderName.setText(item.senderName);
            holder.tvVipInfo.setImageResource(item.vipInfoId);
            holder.tvContent.setText(item.content);
            holder.tvTime.setText(Tools.getCreateTime(item.createTime));
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView senderName;
            ImageView tvVipInfo;
            TextView tvContent;
            TextView tvTime;
        }

        /**
         * Looks up the five child views of one reply row so getView can fill them without
         * searching again on reuse.
         */
        private void initViewHolder(ViewHolder holder, View convertView) {
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_userhead);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            holder.senderName = (TextView) convertView.findViewById(R.id.tv_sendername);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvVipInfo = (ImageView) convertView.findViewById(R.id.tv_vip);
        }
    }

    /**
     * 帖子
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before loadData, because the response handlers use the adapter and
        // views it creates.
        setContentView(R.layout.weiquan_article_detail_list);
        initView();
        loadData();
    }

    private void loadData() {
        // A missing id extra gives -1, and loadArticle then sends no request, so the screen stays
        // empty. The circle id is read here but does not change what loads.
        Intent intent = getIntent();
        int _detailid = intent.getIntExtra(ArticleDetailID, -1);
        int _circleId = intent.getIntExtra(ArticleCircleID, -1);
        mArticleTitle = intent.getStringExtra(ArticleDetailTITLE);
        loadArticle(_detailid);
    }

    /**
     * Routes to the screen that matches the circle. XiaoMiJi and XingHun open their list when _id
     * is negative and an article otherwise, with XiaoMiJi going to MiJiActivity. ZhuXing always
     * opens its list. Any other value, including Circle_Article, opens this screen with the id
     * alone.
     */
    public static final void toArticleDetailActivity(Activity _activity, int _circleId, int _id) {
        // XingHun entries first send a fire-and-forget access post with no response handler. The
        // navigation below follows whether or not that post succeeds.
        if (_circleId == ArticleDetailActivity.Circle_XingHun) {
            List<BasicNameValuePair> params = HttpHandler.getDefultParams();
            params.add(new BasicNameValuePair("type", _circleId == ArticleDetailActivity.Circle_XingHun ? "XingHun" : "XiaoMiJi"));

            HttpHandler.httpPost("https://api.example/home/accessXiaoMiJi", params, null, 0);
        }

        if (_circleId == ArticleDetailActivity.Circle_XiaoMiJi) {
            if (_id < 0) {
                Intent mIntent = new Intent(_activity, ArticleListActivity.class);
                mIntent.putExtra("Article", Circle_XiaoMiJi);
                _activity.startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(_activity, MiJiActivity.class);
                mIntent.putExtra("articleId", _id);
                _activity.startActivity(mIntent);
            }
        } else if (_circleId == ArticleDetailActivity.Circle_XingHun) {
            if (_id < 0) {
                Intent mIntent = new Intent(_activity, ArticleListActivity.class);
                mIntent.putExtra("Article", Circle_XingHun);
                _activity.startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(_activity, ArticleDetailActivity.class);
                mIntent.putExtra(ArticleDetailActivity.ArticleDetailID, _id);
                mIntent.putExtra(ArticleDetailActivity.ArticleCircleID, _circleId);
                _activity.startActivity(mIntent);
            }
        } else if (_circleId == ArticleDetailActivity.Circle_ZhuXing) {
            Intent mIntent = new Intent(_activity, ArticleListActivity.class);
            mIntent.putExtra("Article", Circle_ZhuXing);
            _activity.startActivity(mIntent);
        } else {
            // With a negative _id this still opens the screen, but loadArticle then skips the
            // request.
            Intent mIntent = new Intent(_activity, ArticleDetailActivity.class);
            mIntent.putExtra(ArticleDetailActivity.ArticleDetailID, _id);
            _activity.startActivity(mIntent);
        }
    }

    /**
     * The reply store and inflater must exist before initViews attaches the adapter, because
     * getCount reads mWeiQuanData.
     */
    protected void initView() {
        mWeiQuanData = new ArticleReplayData(this);
        mInflater = LayoutInflater.from(this);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.paipan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 排盘
                Intent paipanIntent = new Intent(ArticleDetailActivity.this, MingPanActivity.class);
                paipanIntent.putExtra("PaipanActivity", MingPanActivity.PAIPAN_XianTian);
                startActivity(paipanIntent);
            }
        });
        findViewById(R.id.weiquan_article_send).setOnClickListener(clickListener);
        mInputEditText = (EditText) findViewById(R.id.weiquan_article_edittext);
        mArticleReply = (PullToRefreshListView) findViewById(R.id.weiquan_art_reply);
        mArticleReplyListView = mArticleReply.getRefreshableView();
        // Pull gestures are turned off, so the last-item listener is the only thing that loads
        // more replies.
        mArticleReply.setMode(PullToRefreshBase.Mode.DISABLED);
        mArticleReply.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Each time the end of the list comes into view, the page number goes up by one
                // and the next 15 replies are requested.
                getArticlePastReply();
            }
        });
        mArticleReplyAdapter = new ArticleReplyAdapter();
        mArticleReplyListView.setAdapter(mArticleReplyAdapter);
        mTitle = (TextView) findViewById(R.id.weiquan_article_detail_title);
        findViewById(R.id.share).setOnClickListener(clickListener);
    }

    /**
     * One listener for the send, share and WeChat buttons, dispatched by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.paipan:
                    Intent paipanIntent = new Intent(ArticleDetailActivity.this, MingPanActivity.class);
                    paipanIntent.putExtra("PaipanActivity", MingPanActivity.PAIPAN_XianTian);
                    startActivity(paipanIntent);
                    break;

                case R.id.weiquan_article_send:
                    // The input is trimmed, so text made only of spaces counts as empty and only
                    // shows a toast.
                    String msg = mInputEditText.getText().toString().trim();
                    if (msg != null && msg.length() > 0)
                        senderReply(msg);
                    else
                        UITools.showToast("请输入回复内容");
                    break;
                case R.id.share:
                    checkPermission();
                    break;
                case R.id.wechat_zone:
                    // Records which WeChat target was picked before sharing. True means the
                    // timeline and false means a chat.
                    isFriendZone = true;
                    shareToWeChat(mArticleDetailUrl, mArticleTitle, mArticleTitle, isFriendZone, mArticleImageUrl);
                    break;
                case R.id.wechat_friend:
                    isFriendZone = false;
                    shareToWeChat(mArticleDetailUrl, mArticleTitle, mArticleTitle, isFriendZone, mArticleImageUrl);
                    break;
            }
        }
    };
    private MKShareDialog shareDialog;
    /**
     * Request code that ties requestPermissions to the check in onRequestPermissionsResult.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

    private void checkPermission() {
        // Below API 23 storage permission is granted at install, so the dialog is shown at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UITools.showToast("自Android 6.0开始需要打开存储权限");
                }
                // The rationale toast is only shown when the system reports that the user denied
                // the permission before. The request itself is made either way.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permissions_WRITE_EXTERNAL_STORAGE);
            } else {
                // The dialog is created once and then reused. It keeps the URL and title it had at
                // creation, and is dropped whenever an article detail arrives so that it is rebuilt.
                if (shareDialog == null)
                    shareDialog = new MKShareDialog("", this, mArticleDetailUrl, mArticleTitle);
                shareDialog.show();
            }
        } else {
            if (shareDialog == null)
                shareDialog = new MKShareDialog("", this, mArticleDetailUrl, mArticleTitle);
            shareDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored here.
        if (requestCode == Permissions_WRITE_EXTERNAL_STORAGE) {
            try {
                // An empty result array means the request was interrupted, and nothing happens
                // then. Any denied permission blocks sharing and shows a toast.
                if (grantResults.length > 0) {
                    List<String> deniedList = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; ++i) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedList.add(permission);
                        }
                    }
                    if (deniedList.isEmpty()) {
                        if (shareDialog == null)
                            shareDialog = new MKShareDialog("", this, mArticleDetailUrl, mArticleTitle);
                        shareDialog.show();
                    } else {
                        UITools.showToast("未授权存储权限，分享功能无法使用！请在设置中授权！");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a full-screen chooser with the two WeChat buttons wired to clickListener. A tap
     * anywhere else on the layout dismisses it.
     */
    private void share() {
        View _view = LayoutInflater.from(this).inflate(R.layout.com_share_wechat_zone, null);

        _view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFullScreenDialog.dismiss();
            }
        });

        _view.findViewById(R.id.wechat_zone).setOnClickListener(clickListener);
        _view.findViewById(R.id.wechat_friend).setOnClickListener(clickListener);

        //分享选择
        mFullScreenDialog = new FullScreenDialog(this);
        mFullScreenDialog.setContentView(_view);
        mFullScreenDialog.show();
    }

    private void shareToWeChat(String url, String title, String summary, boolean isFriend, String imgUrl) {
        // Sharing goes ahead only if WeChat is installed, and a toast is shown otherwise. The
        // link's thumbnail is mArticleImageUrl and its description is the title.
        if (UMShareAPI.get(getApplicationContext()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            UMImage thumb = new UMImage(this, imgUrl);
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(thumb);
            web.setDescription(title);

            // isFriend true posts to the WeChat timeline, and false sends to a WeChat chat.
            if (isFriend) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(title)
                        .withMedia(web)
                        .setCallback(ShareTools.shareListener)
                        .share();
            } else {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(ShareTools.shareListener)
                        .withText(title)
                        .withMedia(web)
                        .share();
            }
        } else {
            UITools.showToast("没有安装微信");
        }
    }

    /**
     * 动态At User
     *
     * @param _sendUser
     */
    private void toUser(String _sendUser) {
        // Fills the input with an @name: prefix and puts the cursor after it. Example: a name of
        // abc gives "@abc:" of length 5, with the cursor at 5. Any text already in the box is
        // replaced.
        toUser = _sendUser;
        StringBuffer msg = new StringBuffer("@" + toUser + ":");
        mInputEditText.setText(msg);
        mInputEditText.setSelection(msg.length());
    }

    private class CultureInterface {
        @JavascriptInterface
        public void downloadApp(String y) {
            Log.i("downloadApp", "downloadApp");

            Intent _intent = new Intent(ArticleDetailActivity.this, UpdataService.class);
            _intent.putExtra("address", y);
            _intent.setAction("cn.galvalix.ziwei.download");
            startService(_intent);
        }
    }

    /**
     * Negative ids, which is what the intent extras default to, are skipped without sending any
     * request.
     */
    public void loadArticle(int paramInt) {
        if (paramInt < 0)
            return;
        else
            getArticleDetail(paramInt);
    }

    @Override
    protected void onClickInActivity(int paramInt) {
        super.onClickInActivity(paramInt);
    }

    /**
     * Parses a response that names another article. On success it loads the article given by pkId,
     * and on failure it shows a toast for the error code.
     */
    private void setNextXingHun(String paramString) {
        HttpResult _result = new HttpResult(paramString);

        if (_result.isOK) {
            JSONObject mJsonObject = _result.JsonBody;
            int _id = mJsonObject.optInt("pkId");
            int _circleId = mJsonObject.optInt("circleId");
            loadArticle(_id);
        } else
            ErrorCode.ShowErrorToast(_result.aResultCode);
    }

    private void getArticleDetail(int id) {
        // The id is stored before the request, because reply paging and sending a reply both use
        // mArticleId.
        mArticleId = id;
        HttpHandler.httpPostOnBaseUrl(
                new String[]{"c", "a", "accountId", "articleId"},
                new String[]{"article", "detail", UserInfo.getInstance().getAcountId(),
                        id + ""}, handler, ARTICLE_DETAL);
    }

    /**
     * Clears the stored replies before asking for page 1, so a refresh does not add its rows after
     * the old ones.
     */
    private void getArticleFirstReply() {
        _pageIndex = 1;
        mWeiQuanData.clear();
        getArticleReply(_pageIndex + "");
    }

    private void getArticlePastReply() {
        getArticleReply(++_pageIndex + "");
    }

    private void getArticleReply(String _pageIndex) {
        // The page size is fixed at 15. The request uses the same ARTICLE_REPLY code for the first
        // and later pages, and setMessage appends the rows in both cases.
        HttpHandler.httpPostOnBaseUrl(new String[]{"c", "a", "articleId", "pageIndex", "pageSize"},
                new String[]{"comment", "listComment", mArticleId + "", _pageIndex, "15"}, handler, ARTICLE_REPLY);
    }

    private void senderReply(String _msg) {
        // Blocks resending text identical to the last message sent from this screen. The check
        // is lifted again if the post fails.
        if (_SendMsg.equals(_msg)) {
            Toast.makeText(this, "信息已发送，请不要重复发送！", Toast.LENGTH_LONG).show();
            return;
        }
        // The text is recorded before posting. If the ARTICLE_SENDER response reports a failure,
        // it puts the text back in the input and resets this field.
        _SendMsg = _msg;

        // A target user is sent only if the message still holds the exact @name: prefix. If the
        // user edited it away, the reply goes out with "NULL" as toUser.
        if (toUser != null && _msg.contains("@" + toUser + ":")) {
            HttpHandler.httpPostOnBaseUrl(new String[]{"c", "a", "accountId", "toUser", "articleId",
                            "circleId", "powerLevel", "messageType", "message", "imageData"},
                    new String[]{"comment", "create", UserInfo.getInstance().getAcountId(), toUser,
                            mArticleId + "", 1 + "", MainActivity.mTodayPowerLevel + "", 1 + "", _msg,
                            "NULL"}, handler, ARTICLE_SENDER);
            // Each reply is also copied to a second server through sendReplyToHeHunServer, without
            // waiting for the main post's result.
            sendReplyToHeHunServer(_msg, toUser);
        } else {
            HttpHandler.httpPostOnBaseUrl(new String[]{"c", "a", "accountId", "toUser",
                            "articleId", "circleId", "powerLevel", "messageType", "message", "imageData"},
                    new String[]{"comment", "create", UserInfo.getInstance().getAcountId(), "NULL",
                            mArticleId + "", "1", MainActivity.mTodayPowerLevel + "", 1 + "", _msg,
                            "NULL"}, handler, ARTICLE_SENDER);
            sendReplyToHeHunServer(_msg, null);
        }
        // The input is cleared right away. The send response will refill it if the post fails.
        mInputEditText.setText(null);

    }

    /**
     * 发送微圈评论信息至合婚服务器
     *
     * @param content
     * @param toUser
     */
    private void sendReplyToHeHunServer(String content, String toUser) {
        // The copied comment carries the article id, title and image. toUserId is added only when
        // there is a reply target.
        List<BasicNameValuePair> body = new LinkedList<BasicNameValuePair>();
        body.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
        body.add(new BasicNameValuePair("wzId", mArticleId + ""));
        body.add(new BasicNameValuePair("title", mArticleTitle));
        body.add(new BasicNameValuePair("content", content));
        body.add(new BasicNameValuePair("wzImg", mArticleImageUrl));
        if (toUser != null) {
            body.add(new BasicNameValuePair("toUserId", toUser));
        }
        HttpHandler.httpPost("https://api.example//weiquan/sendWQWZCommentMsg", body, null, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case ARTICLE_DETAL:
                try {
                    // A new WebView is built for each detail response and replaces the previous
                    // one, and row 0 picks it up on the next refresh.
                    JSONObject _jsonObj = new JSONObject(msg.obj.toString());
                    JSONObject _article = _jsonObj.getJSONObject("article");
                    // content is the article page URL. If it is missing, getString throws a
                    // JSONException, which is caught here.
                    String content = _article.getString("content");
                    webView = new WebView(this);
                    onSettingWebView(webView);
                    //分享链接
                    mArticleDetailUrl = content;
                    // The share link is the content URL with every "view" replaced by "share".
                    // Example: "a/view/7" becomes "a/share/7".
                    mArticleDetailUrl = mArticleDetailUrl.replace("view", "share");
                    webView.loadUrl(content);
                    webView.setBackgroundColor(Color.parseColor("#F9F7F5"));
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // The WebView becomes row 0 once the adapter is refreshed, and here
                            // that happens when the page finishes loading.
                            mArticleReplyAdapter.notifyDataSetChanged();
                            super.onPageFinished(view, url);
                        }
                    });
                    String title = _article.optString("title", "");
                    // A title passed in the intent takes priority, and the server title is used
                    // only when none was given.
                    if (mArticleTitle == null || mArticleTitle.length() <= 0)
                        mArticleTitle = title;
                    mTitle.setText(mArticleTitle);
                    mArticleImageUrl = "https://img.example/tiangonggong/" + _article.optString("logo");
                    // Dropping the dialog makes checkPermission build a new one with the new URL
                    // and title.
                    shareDialog = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This is outside the try, so replies are still requested even if the detail JSON
                // could not be parsed.
                getArticleFirstReply();
                break;
            case ARTICLE_SENDER:
                try {
                    JSONObject mJsonObject = new JSONObject(msg.obj.toString());
                    // A missing errorCode defaults to 1, so a response without it counts as a
                    // failure.
                    int error = mJsonObject.optInt("errorCode", 1);
                    if (error == 0) {
                        mInputEditText.setText(null);
                        InputMethodManager imm = (InputMethodManager) this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(
                                this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                        Toast.makeText(this, "发送成功", Toast.LENGTH_LONG).show();
                        // After a successful send the list reloads from page 1, so the new reply
                        // appears.
                        mWeiQuanData.clear();
                        getArticleFirstReply();
                    } else {
                        // On failure the unsent text is put back in the input, and the duplicate
                        // guard is reset so the same text can be sent again.
                        mInputEditText.setText(_SendMsg);
                        _SendMsg = "";
                        String errmsg = mJsonObject.optString("errorMsg", "");
                        Toast.makeText(this, errmsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mInputEditText.setText(_SendMsg);
                    _SendMsg = "";
                }
                break;
            // Both codes append the page to the store. The list is refreshed only if the count
            // changed, so an empty page causes no redraw.
            case ARTICLE_REPLY:
            case ARTICLE_PAST:
                int _size = mWeiQuanData.getCount();
                mWeiQuanData.addChatItem(msg.obj.toString());
                if (_size != mWeiQuanData.getCount()) {
                    mArticleReplyAdapter.notifyDataSetChanged();
                }
                break;
            case ARTICLE_NEXT:
                // Handled by setNextXingHun, which loads the article that the response names.
                setNextXingHun(msg.obj.toString());
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Mixed-content compatibility is available from API 21 on. It lets an https page load some
        // http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadsImagesAutomatically(true);
        // 将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Cache and history are cleared and caching is turned off, so each article loads fresh
        // from the network.
        webView.clearCache(true);
        webView.clearHistory();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 不允许弹出新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
    }

    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag was set to the reply item in getView. The sender id opens that user's
            // profile.
            ArticleReplyDataItem item = (ArticleReplyDataItem) v.getTag();
            OtherUserDetailActivity.toUserInfo(ArticleDetailActivity.this, item.senderId + "");
        }
    };
    private View.OnLongClickListener onLongClick = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            ArticleReplyDataItem item = (ArticleReplyDataItem) v.getTag();
            // A long press fills the input with an @mention of the sender. Returning true consumes
            // the event, so no click follows it.
            toUser(item.senderName);
            return true;
        }
    };

    /**
     * Stores i as the article id and the last argument as the title extra. That title then takes
     * priority over the server title in setMessage. No circle id is added.
     */
    public static void toArticleDetailActivity(FragmentActivity fragmentActivity,
                                               int id, int i, String messageForAnalytics) {
        Intent _intent = new Intent(fragmentActivity, ArticleDetailActivity.class);
        _intent.putExtra(ArticleDetailID, i);
        _intent.putExtra(ArticleDetailTITLE, messageForAnalytics);
        fragmentActivity.startActivity(_intent);
    }

}
