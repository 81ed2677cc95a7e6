/*
 * Shows a theme's posts in a pull-to-refresh list fetched page by page from a web API, and lets
 * the user vote, comment, reply, report, chat or open a profile from each post view; voice posts
 * are downloaded and then played. Every request posts through HttpHandler to the shared handler
 * with a request code, and setMessage routes each reply by that code. Replies either append posts
 * to mAllPostData, which the adapter shares, or merge a returned post into the one the user last
 * acted on (_WGPostItemData) and redraw its view (wgPostView). The comment bar is a ViewStub
 * inflated on first use by showInput, which also drives the soft keyboard and tells the optional
 * outer listener. loadData or loadTheme set the theme and category before the first request is
 * sent.
 */
package cn.galvalix.ziwei.weigong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.chat.ChatActivity;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.ui.KeyBoardLayout;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.weigong.adapter.WGPostItemAdapter;
import cn.galvalix.ziwei.weigong.data.WGComment;
import cn.galvalix.ziwei.weigong.data.WGContentCategoryDO;
import cn.galvalix.ziwei.weigong.data.WGPostData;
import cn.galvalix.ziwei.weigong.data.WGPostVoiceData;
import cn.galvalix.ziwei.weigong.view.WGPostView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class WGDetailItemFragment extends BaseFragment
{
    /**
     * Assigned in initView, so loadTheme, which changes its mode, only works after onCreateView
     * has run.
     */
    private PullToRefreshListView refreshListView = null;
    
    /**
     * Backing list shared by reference with the adapter; addToList drops entries whose content id
     * is already present, and reload empties it.
     */
    private ArrayList<WGPostData> mAllPostData = new ArrayList<WGPostData>();
    
    private BaseAdapter adapter;
    
    /**
     * One-based page number sent with theme queries; it advances only on a successful reply and
     * returns to 1 in reload, so after two good loads the next request sends pageIndex=3.
     */
    private int _PageIndex = 1;
    
    /**
     * Request codes for setMessage; they must stay distinct from 201 and 405, which setMessage
     * treats as voice download results.
     */
    private static final int HANDLER_CODE_Data = 1;
    
    private static final int HANDLER_CODE_Vote = 2;
    
    private static final int HANDLER_CODE_Comment = 3;
    
    private long themeId;
    
    private long topicId;
    
    /**
     * Mirrors whether the comment bar is showing, so showInput can skip calls that ask for the
     * state already in place.
     */
    private boolean inputISShow = false;
    
    private long categoryId;
    
    private int _PostType = POST_Type_Theme;
    
    /**
     * Post targeted by the latest vote or comment action; sendComment reads its content id and
     * setPost merges server replies into it, so a vote or comment callback must set it first.
     */
    private WGPostData _WGPostItemData;
    
    /**
     * Voice post currently chosen for playback; playAndPauseMusic compares it by reference and
     * playMusic checks the downloaded name against its audio URL.
     */
    private WGPostVoiceData _WGPostVoice;
    
    /**
     * Comment being replied to; null means the next comment goes to the post itself, and
     * sendComment clears it after adding its user id.
     */
    private WGComment _Comment;
    
    private static final int POST_Type_Theme = 1;
    
    private static final int POST_Type_Topic = 2;
    
    /**
     * Optional host callback; every use checks it for null first.
     */
    public WGDetailItemLisener _WGDetailItemLisener;
    
    public interface WGDetailItemLisener
    {
        void showInput(boolean t);
        void toCommnetUser(WGPostData _WGPostItemData);
    }
    
    /**
     * Both directions stop any playing voice first; pulling down clears the list and restarts at
     * page 1, pulling up asks for the next page.
     */
    private OnRefreshListener2<ListView> refresh = new OnRefreshListener2<ListView>()
    {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
        {
            stopAllVoice();
            reload();
        }
        
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
        {
            stopAllVoice();
            load();
        }
    };
    
    private WGPostView wgPostView;
    
    /**
     * Callbacks raised by each post view through the adapter; most do nothing when the post or
     * comment belongs to the current user.
     */
    private WGPostView.WGPostViewListener postViewListener = new WGPostView.WGPostViewListener()
    {
        @Override
        public void commentToUser(WGPostData one, WGComment com, WGPostView wgPostView)
        {
            // Replies to one's own comment are ignored; otherwise the bar opens and the post, its
            // view and the target comment are recorded so sendComment can address the reply.
            if (com.isMine())
            {
                return;
            }
            showInput(true);
            _WGPostItemData = one;
            WGDetailItemFragment.this.wgPostView = wgPostView;
            if (com.isMine())
            {
                _Comment = null;
                setCommentHit(null);
            }
            else
            {
                // The comment supplies the toUserIds value, and its name becomes the hint "回复："
                // plus the name.
                _Comment = com;
                setCommentHit(_Comment.name);
            }
        }
        
        @Override
        public void commentPost(WGPostData one , WGPostView wgPostView)
        {
            showInput(true);
            _WGPostItemData = one;
            // Commenting on the post itself, so any earlier reply target and its hint are cleared.
            _Comment = null;
            setCommentHit(null);
            WGDetailItemFragment.this.wgPostView = wgPostView;
        }
        
        @Override
        public void chat(WGPostData one)
        {
            if (one.isMine())
            {
                return;
            }
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            // The poster's numeric id is passed as a decimal string under the "Identifier" extra.
            intent.putExtra("Identifier", Long.toString((one.getUserId())));
            startActivity(intent);
        }
        
        @Override
        public void vote(WGPostData one, int count, WGPostView view)
        {
            // Own posts and posts whose isShowVote is already true are rejected with a toast;
            // otherwise the post and its view are stored so setVoteResult can update them.
            if (one.isMine())
            {
                UITools.showToast("不能给自己投票");
                return;
            }
            if (one.isShowVote())
            {
                UITools.showToast("不能重复投票");
                return;
            }
            _WGPostItemData = one;
            voteTo(themeId, one.getContentId(), count);
            wgPostView = view;
        }
        
        @Override
        public void dissmissInput(WGPostData one)
        {
            showInput(false);
        }
        
        @Override
        public void juBao(final WGPostData one)
        {
            // The reasons come from R.array.wg_report; the chosen text is sent as the report type,
            // except the "取消" entry, which closes without sending.
            SelectDialog dialog = new SelectDialog();
            dialog.create(WGDetailItemFragment.this.getActivity(), "举报",
                    R.array.wg_report, new SelectDialog.SelectDialogListener()
                    {
                        @Override
                        public void select(int index, String value)
                        {
                            if (value != null && value.equals("取消"))
                            {
                                return;
                            }
                            voteReport(Long.toString(one.getUserId()), value);
                        }
                    }).show();
        }
        
        @Override
        public void clickHead(WGPostData one)
        {
            if (one.isMine())
            {
                return;
            }
            OtherUserDetailActivity.toUserInfo(getActivity(), one.getUserId() + "");
        }
        
        @Override
        public void showInfo(WGPostData one, WGComment comment)
        {
            if (comment.isMine())
            {
                return;
            }
            OtherUserDetailActivity.toUserInfo(getActivity(), comment.userId + "");
        }
        
        @Override
        public void plyaVoice(WGPostData one, WGPostView view)
        {
            // The cast assumes the view only raises this for voice posts.
            playAndPauseMusic((WGPostVoiceData)one, view);
        }
        
        @Override
        public void commentToUser(WGPostData s)
        {
            // Unlike the other reply callback, this one hands the post to the host listener
            // instead of opening the local comment bar.
            if (s.isMine())
            {
                return;
            }
            if(_WGDetailItemLisener!=null)
            {
                _WGDetailItemLisener.toCommnetUser(s);
            }
        }
    };
    
    private OnClickListener onClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Only the send button is handled; the current text of the input goes to sendComment.
            if (v.getId() == R.id.weiquan_send)
            {
                EditText edit = (EditText)findViewById(R.id.weiquan_input);
                sendComment(edit.getText().toString());
            }
        }
    };
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Inflated without a parent; initView runs before initBack and casts this root to
        // KeyBoardLayout, so the layout's root must be that type.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initView();
        initBack();
        return mAllView;
    }
    
    @Override
    protected void initView()
    {
        refreshListView = (PullToRefreshListView)findViewById(R.id.wg_post_list);
        // BOTH enables pull-down reload and pull-up paging; loadTheme later narrows this to
        // pull-up only.
        refreshListView.setMode(Mode.BOTH);
        refreshListView.setOnRefreshListener(refresh);
        ListView actualListView = refreshListView.getRefreshableView();
        // The adapter gets the same list object, so every change to mAllPostData must be followed
        // by notifyDataSetChanged.
        adapter = new WGPostItemAdapter(getActivity(), mAllPostData,
                postViewListener);
        actualListView.setAdapter(adapter);
        
        KeyBoardLayout _keyboard = (KeyBoardLayout)mAllView;
        _keyboard.setOnkbdStateListener(kys);
    }
    
    private KeyBoardLayout.onKybdsChangeListener kys = new KeyBoardLayout.onKybdsChangeListener()
    {
        @Override
        public void onKeyBoardStateChange(int state)
        {
            // State -2 closes the comment bar; -3 and any other value change nothing.
            switch (state)
            {
                case -2:
                    showInput(false);
                    break;
                case -3:
                    break;
            }
        }
    };
    
    /**
     * Appends to whatever is already loaded, so a first call expects an empty list and _PageIndex
     * still at 1.
     */
    public void loadData(WGContentCategoryDO data)
    {
        themeId = data.getThemeId();
        categoryId = data.getPid();
        _PostType = POST_Type_Theme;
        load();
    }
    
    /**
     * After this, pulling down no longer reloads; only pull-up paging stays enabled.
     */
    public void loadTheme(long id, long cid)
    {
        _PostType = POST_Type_Theme;
        themeId = id;
        this.categoryId = cid;
        refreshListView.setMode(Mode.PULL_UP_TO_REFRESH);
        load();
    }
    
    /**
     * Theme mode pages by number with ten per page; topic mode pages by the last loaded content
     * id, for example topicContentId=57 when the last post has id 57, or 0 when the list is empty.
     */
    private void load()
    {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        switch (_PostType)
        {
            case POST_Type_Theme:
                Tools.addParams(params, "themeId", themeId + "");
                Tools.addParams(params, "categoryId", categoryId + "");
                Tools.addParams(params, "pageIndex", _PageIndex + "");
                Tools.addParams(params, "pageSize", "10");
                HttpHandler.httpPost("https://api.service.example/weigong/queryThemeContent", params,
                        handler, HANDLER_CODE_Data);
                break;
            case POST_Type_Topic:
                Tools.addParams(params, "themeId", themeId + "");
                Tools.addParams(params, "topicId", topicId + "");
                Tools.addParams(params, "topicContentId", getLastTopicId() + "");
                HttpHandler.httpPost("https://api.service.example/weigong/queryTopicContent", params,
                        handler, HANDLER_CODE_Data);
                break;
        }
    }
    
    private long getLastTopicId()
    {
        return getLastId();
    }
    
    /**
     * Returns the content id of the final entry, or 0 for an empty list.
     */
    private long getLastId()
    {
        if (mAllPostData != null && mAllPostData.size() != 0)
        {
            int size = mAllPostData.size();
            WGPostData data = mAllPostData.get(size - 1);
            return data.getContentId();
        }
        return 0;
    }
    
    /**
     * Ignored unless the fragment is in topic mode.
     */
    public void addLoadTopic()
    {
        if (_PostType != POST_Type_Topic)
        {
            return;
        }
        load();
    }
    
    public void reload()
    {
        // The adapter is notified before the request so old rows disappear at once rather than
        // when the reply arrives.
        mAllPostData.clear();
        adapter.notifyDataSetChanged();
        _PageIndex = 1;
        load();
    }
    
    private void voteTo(long themeId, long contentId, int vote)
    {
        // Shows a progress dialog before the request; the vote value is the count handed over by
        // the post view.
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        Tools.addParams(params, "themeId", themeId + "");
        Tools.addParams(params, "contentId", contentId + "");
        Tools.addParams(params, "vote", vote + "");
        HttpHandler.httpPost("https://api.service.example/weigong/vote", params, handler,
                HANDLER_CODE_Vote);
    }
    
    private void voteReport(String userId, String reason)
    {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        Tools.addParams(params, "contactId", userId);
        Tools.addParams(params, "reportType", reason);
        // Sent with request code -1, which setMessage does not handle, so the reply is dropped and
        // the thank-you toast appears whatever the outcome.
        HttpHandler.httpPost("https://api.service.example//contact/report", params, handler, -1);
        Toast.makeText(getActivity(),
                "我们已收到您的反馈，感谢您的建议",
                Toast.LENGTH_LONG).show();
    }
    
    private void setVoteResult(String jsonStr)
    {
        // On success the returned post JSON is merged into the voted post; on failure an error
        // toast is chosen from the result code.
        HttpResult result = new HttpResult(jsonStr);
        if (result.isOK)
        {
            JSONObject obj = result.JsonBody;
            setPost(obj);
        }
        else
        {
            ErrorCode.ShowErrorToast(result.aResultCode);
        }
    }
    
    private void showInput(boolean t)
    {
        // Asking for the state already in place returns at once, so the host listener is told only
        // about real changes.
        if (inputISShow && t)
        {
            return;
        }
        if (!inputISShow && !t)
        {
            return;
        }
        if(_WGDetailItemLisener!=null)
        {
            _WGDetailItemLisener.showInput(t);
        }
        inputISShow = t;
        // The missing send button marks a stub not yet inflated; inflating it the first time
        // creates the bar before any lookup below.
        if (findViewById(R.id.weiquan_send) == null)
        {
            ((ViewStub)findViewById(R.id.wg_post_input)).inflate();
        }
        findViewById(R.id.weiquan_send).setOnClickListener(onClickListener);
        View input = findViewById(R.id.view);
        EditText text = (EditText)findViewById(R.id.weiquan_input);
        input.findViewById(R.id.weiquan_send).setOnClickListener(onClickListener);
        if (t)
        {
            // Opening clears old text, focuses the field and forces the soft keyboard; closing
            // hides the keyboard only when the input method manager is active.
            text.setText(null);
            text.setFocusable(true);
            text.setFocusableInTouchMode(true);
            text.requestFocus();
            InputMethodManager imm = (InputMethodManager)text.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(text,
                    InputMethodManager.SHOW_FORCED);
        }
        else
        {
            InputMethodManager imm = (InputMethodManager)text.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive())
            {
                imm.hideSoftInputFromWindow(text.getApplicationWindowToken(), 0);
            }
        }
        // The bar's container is shown or hidden last, after the keyboard request.
        input.setVisibility(t ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Callers run showInput(true) first, so the stub is inflated and the field exists; null clears
     * the hint.
     */
    private void setCommentHit(String name)
    {
        EditText text = (EditText)findViewById(R.id.weiquan_input);
        if (name == null)
        {
            text.setHint(null);
        }
        else
        {
            text.setHint("回复：" + name);
        }
    }
    
    private void sendComment(String content)
    {
        // Null text and text made only of spaces send nothing, e.g. "   " has length 0 once spaces
        // are removed; tabs or newlines are not stripped.
        if(content == null)
        {
            return ;
        }
        if (content.replace(" ", "").length() == 0)
        {
            return;
        }
        MainApplication.getInstance().showProgressDialogTrastan(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        Tools.addParams(params, "themeId", themeId + "");
        // Needs _WGPostItemData set by a comment callback.
        Tools.addParams(params, "contentId", _WGPostItemData.getContentId()
                + "");
        if (_Comment != null)
        {
            Tools.addParams(params, "toUserIds", getCommentsToUser());
            // Clearing the target here makes the next comment go to the post unless a reply is
            // chosen again.
            _Comment = null;
        }
        Tools.addParams(params, "comment", content);
        HttpHandler.httpPost("https://api.service.example/weigong/comment", params, handler,
                HANDLER_CODE_Comment);
    }
    
    private void setCommentResult(String jsonStr)
    {
        HttpResult result = new HttpResult(jsonStr);
        // On success the post is refreshed and the bar closed; on failure nothing is shown and the
        // bar stays open with its text.
        if (result.isOK)
        {
            JSONObject obj = result.JsonBody;
            setPost(obj);
            showInput(false);
        }
    }
    
    private void setPost(JSONObject obj)
    {
        // Record vote state
        boolean vote = _WGPostItemData.isShowVote();
        // Get new data
        WGPostData one = WGPostData.create(obj);
        // If it is selected set showAnim
        if (!vote && one.isShowVote())
        {
            one.setShowVoteAnim(true);
        }
        // _WGPostItemData is the same object the list holds, so merging into it rather than
        // replacing it keeps the adapter's entry in step.
        _WGPostItemData.updateThis(one);
        // Update UI
        if (wgPostView != null)
        {
            wgPostView.updateData(_WGPostItemData);
        }
    }
    
    // Builds a one-element JSON array string holding the replied user's id
    private String getCommentsToUser()
    {
        // For a comment whose userId is 42 the result is ["42"].
        StringBuilder b = new StringBuilder();
        b.append("[");
        b.append("\"");
        if (_Comment != null)
        {
            b.append(_Comment.userId);
        }
        b.append("\"");
        b.append("]");
        return b.toString();
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.wg_gong_detial_item_pager;
    }
    
    @Override
    protected void setMessage(Message msg)
    {
        switch (msg.what)
        {
            case HANDLER_CODE_Data:
                // Every reply arrives as msg.obj and is turned into a string before parsing.
                setAllItemList(msg.obj.toString());
                break;
            case HANDLER_CODE_Vote:
                setVoteResult(msg.obj.toString());
                break;
            case HANDLER_CODE_Comment:
                setCommentResult(msg.obj.toString());
                break;
            // voice file download finished
            case 201:
                // Download results come back to this handler because playAndPauseMusic passes it
                // to AppData.downFile.
                playMusic(msg.obj.toString());
                break;
            // voice file download failed
            case 405:
                Toast.makeText(getActivity(), "下载声音失败,请稍后重试", Toast.LENGTH_LONG)
                        .show();
                break;
        }
    }
    
    private void playAndPauseMusic(WGPostVoiceData voice, WGPostView view)
    {
        // Tapping the same voice again downloads it when no file name is known yet, otherwise
        // calls playNext; tapping another voice stops the current one, selects the new one and
        // downloads it.
        if (_WGPostVoice == voice)
        {
            if (_WGPostVoice.getFileName() == null)
            {
                UITools.showToast("音频下载中...");
                AppData.downFile(_WGPostVoice.getAudio(), handler);
            }
            else
            {
                _WGPostVoice.playNext();
            }
        }
        else if (_WGPostVoice != voice)
        {
            if (_WGPostVoice != null)
            {
                _WGPostVoice.stop();
            }
            _WGPostVoice = voice;
            UITools.showToast("音频下载中...");
            AppData.downFile(_WGPostVoice.getAudio(), handler);
        }
    }
    
    private void playMusic(String name)
    {
        // A download result is refused with a toast when nothing is selected or the selected audio
        // URL does not end with the downloaded name, e.g. when the user switched posts before the
        // first download finished.
        if (_WGPostVoice == null || !_WGPostVoice.getAudio().endsWith(name))
        {
            Toast.makeText(getActivity(), "播放声音失败", Toast.LENGTH_LONG).show();
            return;
        }
        // Downloaded audio is read from AppData.imageFolderPath.
        playVoice(AppData.imageFolderPath + "/" + name);
    }
    
    private void playVoice(String path)
    {
        if (_WGPostVoice != null)
        {
            _WGPostVoice.play(getActivity(), path);
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        // Leaving the foreground stops every voice post in the list.
        stopAllVoice();
    }
    
    private void stopAllVoice()
    {
        if (mAllPostData == null)
        {
            return;
        }
        // Stops each voice entry in the list, not only the selected one.
        int len = mAllPostData.size();
        for (int i = 0; i < len; i++)
        {
            WGPostData d = mAllPostData.get(i);
            if (d instanceof WGPostVoiceData)
            {
                ((WGPostVoiceData)d).stop();
            }
        }
        
    }
    
    private void setAllItemList(String jsonStr)
    {
        // Voices are stopped before rows change so none keeps playing for a post that is being
        // redrawn.
        stopAllVoice();
        HttpResultArray result = new HttpResultArray(jsonStr);
        // The refresh spinner is stopped on every reply, whether it succeeded or failed.
        refreshListView.onRefreshComplete();
        if (result.isOK)
        {
            // The page number advances before parsing, so a reply whose rows are all duplicates
            // still moves paging on.
            _PageIndex++;
            JSONArray array = result.JsonBody;
            int len = array.length();
            for (int i = 0; i < len; i++)
            {
                JSONObject json = array.optJSONObject(i);
                WGPostData data = WGPostData.create(json);
                // addToList drops null results and content ids already in the list.
                addToList(mAllPostData, data);
            }
            // The whole list passes through WGFragment.updateZheng before the adapter is told to
            // redraw.
            WGFragment.updateZheng(mAllPostData, 3);
            adapter.notifyDataSetChanged();
        }
        else
        {
            ErrorCode.ShowErrorToast(result.aResultCode);
        }
    }
    
    private static void addToList(ArrayList<WGPostData> list, WGPostData data)
    {
        // Null data, a null list and duplicates are dropped; the first entry added to an empty
        // list gets setShowZheng(true), e.g. if page 2 repeats id 57 already loaded, that post is
        // skipped.
        if (data == null)
        {
            return;
        }
        if (list == null)
        {
            return;
        }
        if (hasThisData(list, data.getContentId()))
        {
            return;
        }
        if (list.size() == 0)
        {
            data.setShowZheng(true);
        }
        list.add(data);
    }
    
    private static boolean hasThisData(ArrayList<WGPostData> list,
            long contentId)
    {
        // Linear scan by content id, so adding a ten-item page to a list of n posts costs about
        // 10n comparisons.
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
            WGPostData data = list.get(i);
            if (data.getContentId() == contentId)
            {
                return true;
            }
        }
        return false;
    }
    
}
