/*
 * Search entry screen: it shows hot-word tags and the user's past searches as tappable tags, and
 * passes the chosen or typed keyword to SearchResultActivity with the search type it was opened
 * with. Hot words come from intent extras, or from a network request when no top words were
 * passed. History is refetched on every onResume. All three requests share the base handler and
 * return through setMessage, where the message code sends the body to setHotWords,
 * setHistorySearch or setDeleteResult. initView must run after getIntentData, because it chooses
 * between the extras and the fetch. It also registers with EventBus, which onDestroy undoes.
 */
package cn.galvalix.ziwei.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.search.model.HotWordModel;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.eventBus.MessageEvent;
import cn.galvalix.ziwei.view.AutoSearchClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class SearchActivity extends BaseActivity {
    private AutoSearchClearEditText etSearch;
    private TextView tv_clear_history;
    private TextView tv_search_cancel;

    /**
     * Replaced by getIntentData with the intent extra, which may be null, and later rebuilt by
     * setHotWords.
     */
    private ArrayList<String> topWords = new ArrayList<>();
    private ArrayList<String> searchWords = new ArrayList<>();
    private ArrayList<String> historyWords = new ArrayList<>();
    /**
     * Stays empty when the caller gives no hint; setSearchHint then falls back to the first top
     * hot word.
     */
    private String searchHint = "";
    private List<HotWordModel> topHotWords = new ArrayList<>();
    private List<HotWordModel> searchHotWords = new ArrayList<>();
    private static final int HANDLER_CODE_HotWords = 1;//获取热门词汇
    private static final int HANDLER_HistorySearch = 2;//获取历史搜索
    private static final int HANDLER_delHistorySearch = 3;//删除历史搜索
    public static final String SEARCH_TYPE = "searchType";
    public static final String SEARCH_HINT = "searchHint";
    public static final String Top_Hot_Word = "topHotWord";
    public static final String Search_Hot_Word = "searchHotWord";
    /**
     * Read from the intent with a default of 0, and forwarded unchanged to every results launch.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Order matters: the extras must be read before initView checks topWords, and initListener
        // needs the views that initView looks up.
        getIntentData();
        initView();
        reGetTianGongGongBi();
        initListener();
        // The keyboard opens 400 ms after creation, on the current thread's looper, by focusing
        // the search field and toggling the soft input.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //弹出输入键盘
                showKeyboard();
            }
        }, 400);

    }

    private void showKeyboard(){
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void getIntentData() {
        topWords = getIntent().getStringArrayListExtra(Top_Hot_Word);
        searchWords = getIntent().getStringArrayListExtra(Search_Hot_Word);
        type = getIntent().getIntExtra(SEARCH_TYPE, 0);
        // An empty hint extra is ignored the same way as a missing one.
        if (getIntent().getStringExtra(SEARCH_HINT) != null && getIntent().getStringExtra(SEARCH_HINT).length() > 0) {
            searchHint = getIntent().getStringExtra(SEARCH_HINT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is refetched each time the screen comes back to the foreground, so the tags
        // reflect the server's latest list after returning from the results page.
        getHistorySearch();//获取历史搜索
    }

    private void initView() {
        EventBus.getDefault().register(this);
        etSearch = (AutoSearchClearEditText) findViewById(R.id.et_search_content);
        tv_clear_history = (TextView) findViewById(R.id.tv_clear_history);
        tv_search_cancel = (TextView) findViewById(R.id.tv_search_cancel);
        // With top words from the intent, the first one becomes the hint and the tags are drawn
        // from searchWords with no request, so this branch needs the Search_Hot_Word extra as
        // well. Otherwise the hot words are fetched and drawn in setHotWords.
        if (topWords != null && topWords.size() > 0) {
            setSearchHint(topWords.get(0));
            showHotTag();

        } else {
            getHotWordsList();//获取热门词汇
        }
    }

    private void setSearchHint(String hint) {
        // A caller-supplied hint always wins: with searchHint "abc" the top word is ignored, and
        // with no hint the top word is shown.
        if (searchHint.length() > 0) {
            etSearch.setHint(searchHint);
        } else {
            etSearch.setHint(hint);
        }
    }

    private void showHotTag() {
        FlowLayout hotTags = (FlowLayout) findViewById(R.id.hot_tag);

        // Clearing first lets setHotWords redraw the tags without duplicating earlier ones.
        hotTags.removeAllViews();

        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < searchWords.size(); i++) {
            View item = mInflater.inflate(R.layout.search_tag_item, null);
            TextView tv = (TextView) item.findViewById(R.id.search_text);
            tv.setText(searchWords.get(i));

            // The index is copied into a final local for the listener, and the word is looked up
            // in searchWords when tapped; this matches because the tags are rebuilt whenever that
            // list is replaced.
            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchContent(searchWords.get(finalI));

                }
            });
            hotTags.addView(item);
        }
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        // Any other event message is ignored.
        if (messageEvent.getMessage().equals("cleanContent")) {
            etSearch.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because registration happens in initView; unregistering keeps the bus from
        // holding on to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showHistoryTag() {
        com.nex3z.flowlayout.FlowLayout historyTags = (com.nex3z.flowlayout.FlowLayout) findViewById(R.id.history_tag);
        // The layout shows at most three rows of history tags, however many words were returned.
        historyTags.setMaxRows(3);
        historyTags.removeAllViews();

        LayoutInflater mInflater = LayoutInflater.from(this);

        for (int i = 0; i < historyWords.size(); i++) {
            View item = mInflater.inflate(R.layout.search_tag_item, null);
            TextView tv = (TextView) item.findViewById(R.id.search_text);
            tv.setText(historyWords.get(i));

            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchContent(historyWords.get(finalI));
                }
            });
            historyTags.addView(item);
        }
    }

    /**
     * Unlike searchContentGo, this writes the tapped word into the field and moves the cursor to
     * its end, so the field shows the keyword when the user returns from the results.
     */
    private void searchContent(String s) {//搜索跳转到搜索结果页面
        etSearch.setText("");

        etSearch.setText(s);
        etSearch.setSelection(s.length());
        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
        intent.putExtra("keyWord", s);
        intent.putExtra(SEARCH_TYPE, type);
        startActivity(intent);

    }

    private void searchContentGo(String s) {//搜索跳转到搜索结果页面

        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
        intent.putExtra("keyWord", s);
        intent.putExtra(SEARCH_TYPE, type);
        startActivity(intent);

    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false so its default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {

                        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        // Trimming means input made only of spaces counts as nothing typed.
                        keyWords = etSearch.getText().toString().trim();
                        // fall back to the hint when nothing was typed
                        if (keyWords.length() == 0) {
                            keyWords = etSearch.getHint().toString().trim();
                        }
                        searchContentGo(keyWords);

                    } catch (Exception e) {
                        // Any exception in this block is printed and the launch is skipped, while
                        // the action is still reported as handled.
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
        tv_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delHistorySearch();//删除历史搜索
            }
        });

        tv_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and there is a focused view with
        // a window token to pass.
        if (inputManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Holds the last keyword submitted through the keyboard's search action.
     */
    String keyWords;

    /**
     * The reply arrives in setMessage under HANDLER_CODE_HotWords.
     */
    public void getHotWordsList() {
        HttpHandler.httpPost("https://api.app.example/comm/getHotWordsList", HttpHandler.getDefultParams(), handler, HANDLER_CODE_HotWords);
    }

    public void getHistorySearch() {
        HttpHandler.httpPost("https://api.app.example/comm/getHistorySearch", HttpHandler.getDefultParams(), handler, HANDLER_HistorySearch);
    }

    /**
     * On success, setDeleteResult hides the history section; historyWords itself is left as it is
     * until the next fetch replaces it.
     */
    public void delHistorySearch() {
        HttpHandler.httpPost("https://api.app.example/comm/delHistorySearch", HttpHandler.getDefultParams(), handler, HANDLER_delHistorySearch);
    }

    @Override
    protected void setMessage(Message msg) {

        // Messages with other codes are ignored here, and the base setMessage is not called.
        switch (msg.what) {
            case HANDLER_CODE_HotWords:
                setHotWords(msg.obj.toString());
                break;
            case HANDLER_HistorySearch:
                setHistorySearch(msg.obj.toString());
                break;
            case HANDLER_delHistorySearch:
                setDeleteResult(msg.obj.toString());
                break;
        }
    }

    private void setDeleteResult(String result) {
        HttpNewResult newResult = new HttpNewResult(result);
        // A failed delete leaves the history section visible.
        if (newResult.isOK) {
            goneView(R.id.ll_search_history);
        }
    }

    private void setHistorySearch(String s) {
        HttpNewArrayResult hnrr = new HttpNewArrayResult(s);
        // An OK result with an empty array changes nothing, so the section and tags from the
        // previous fetch remain; only a failed result hides it. A body of three strings yields
        // three tags.
        if (hnrr.isOK) {
            JSONArray JsonBody = hnrr.JsonBody;
            if (JsonBody != null && JsonBody.length() > 0) {
                historyWords = new ArrayList<>();
                int wordCount = JsonBody.length();
                for (int i = 0; i < wordCount; i++) {
                    Log.i("setHistorySearch", JsonBody.optString(i));
                    historyWords.add(JsonBody.optString(i));

                }
                showHistoryTag();
                showView(R.id.ll_search_history);
            }
        } else {
            goneView(R.id.ll_search_history);
        }
    }

    private void setHotWords(String s) {
        HttpNewResult hnrr = new HttpNewResult(s);
        if (hnrr.isOK) {
            // Each top word becomes a HotWordModel; the first one's word is offered as the hint
            // unless the intent gave one, and topWords is rebuilt as plain strings.
            JSONArray topWord = hnrr.JsonBody.optJSONArray("topHotWord");
            if (topWord != null && topWord.length() > 0) {
                int wordCount = topWord.length();
                topHotWords = new ArrayList<>();
                for (int i = 0; i < wordCount; i++) {
                    HotWordModel hotWordModel = new HotWordModel(topWord.optJSONObject(i));
                    topHotWords.add(hotWordModel);
                }
                setSearchHint(topHotWords.get(0).getHotWord());
                topWords = new ArrayList<>();
                for (HotWordModel hotWordModel : topHotWords) {
                    topWords.add(hotWordModel.getHotWord());
                }
            }

            // Search hot words fill searchWords, which showHotTag draws; if the key is missing or
            // empty, the previous tags stay.
            JSONArray searchWord = hnrr.JsonBody.optJSONArray("searchHotWord");
            if (searchWord != null && searchWord.length() > 0) {
                int wordCount = searchWord.length();
                searchHotWords = new ArrayList<>();
                for (int i = 0; i < wordCount; i++) {
                    HotWordModel hotWordModel = new HotWordModel(searchWord.optJSONObject(i));
                    searchHotWords.add(hotWordModel);
                }
                searchWords = new ArrayList<>();
                for (HotWordModel hotWordModel : searchHotWords) {
                    searchWords.add(hotWordModel.getHotWord());
                }

                showHotTag();
            }


        }
    }

    /**
     * Neither overload passes hot-word lists, so a screen opened this way always fetches its hot
     * words in initView.
     */
    public static void toSearchContent(Activity activity, int searchType, String hint) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(SearchActivity.SEARCH_TYPE, searchType);
        intent.putExtra(SEARCH_HINT, hint);
        activity.startActivity(intent);
    }

    /**
     * Without a hint extra, searchHint stays empty and the first top hot word becomes the hint.
     */
    public static void toSearchContent(Activity activity, int searchType) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(SearchActivity.SEARCH_TYPE, searchType);
        activity.startActivity(intent);
    }


}
