/*
 * Shows search results for a keyword as a set of swipeable tabbed result pages. On creation it
 * reads the keyword, hot words and starting tab from the intent and fills the search box. It then
 * posts the keyword to the search endpoint. The reply comes back through setMessage into
 * setQuestion, which splits the JSON array into per-category models, records one red-dot flag per
 * tab, builds the pager once, and hands each category's data and query words to its fragment. A
 * RefreshReportEvent re-runs the search through onResume. The shop tab exists only when
 * AppData.isGooglePlay() is false, so tab positions shift between the two builds.
 */
package cn.galvalix.ziwei.search;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.event.PaySuccessEvent;
import cn.galvalix.ziwei.event.RefreshReportEvent;
import cn.galvalix.ziwei.search.fragment.CultureResultFragment;
import cn.galvalix.ziwei.search.fragment.JiehuoResultFragment;
import cn.galvalix.ziwei.search.fragment.MijiResultFragment;
import cn.galvalix.ziwei.search.fragment.ReportResultFragment;
import cn.galvalix.ziwei.search.fragment.ShopResultFragment;
import cn.galvalix.ziwei.search.fragment.ZiYaoResultFragment;
import cn.galvalix.ziwei.search.model.SearchResultModel;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;
import cn.galvalix.ziwei.util.eventBus.MessageEvent;
import cn.galvalix.ziwei.view.AutoSearchClearEditText;

import com.viewpagerindicator.TabPageRedIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

/**
 * Description: (搜索结果列表)
 */
public class SearchResultActivity extends BaseActivity {

    /**
     * Message code that setMessage uses to route the search reply to setQuestion.
     */
    private static final int HANDLER_Search_Content = 1;    //搜索
    private static final int HANDLER_HistorySearch = 2;

    public static final String Key_Word = "keyWord";        //搜索的关键字
    /**
     * Key of the MessageEvent that is posted when the search box is tapped while it is empty.
     */
    public static final String cleanContent = "cleanContent";        //清空设置的关键字

    private String keyWord;                                 //搜索关键字
    private ArrayList<String> topWords = new ArrayList<>(); //搜索热词（界面显示热词）
    /**
     * Set only by onRefreshReportEvent. It tells the next onResume to search again and is then
     * cleared, so ordinary lifecycle resumes do not re-query.
     */
    private boolean isOnResume = false;

    private JiehuoResultFragment jiehuoResultFragment;
    private ReportResultFragment reportResultFragment;
    private ZiYaoResultFragment ziYaoResultFragment;
    private MijiResultFragment mijiResultFragment;
    private ShopResultFragment shopResultFragment;
    private CultureResultFragment cultureResultFragment;
    /**
     * Parsed reply entries, indexed by category in server order as setQuestion reads them: 0
     * jiehuo, 1 report, 2 ziyao, 3 miji, 4 shop, 5 culture.
     */
    private List<SearchResultModel> resultModels = new ArrayList<>();
    /**
     * Red-dot flags in tab order: 1 where that tab's category has data, 0 otherwise. addListData
     * only appends to this list.
     */
    private List<Integer> list = new ArrayList<>();

    //搜索关键字显示
    private AutoSearchClearEditText etSearch;

    //mIndicator
    TabPageRedIndicator mIndicator;

    //ViewPager
    ViewPager mPager;

    /**
     * Tab titles in pager order. Their count sets both the page count and the offscreen page
     * limit.
     */
    private String[] myTitles;
    private TextView tv_search_cancel;

    /**
     * Starting tab position taken from the searchType extra, 0 when absent. It is read against the
     * tab order of the current build.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        jiehuoResultFragment = new JiehuoResultFragment();
        reportResultFragment = new ReportResultFragment();
        ziYaoResultFragment = new ZiYaoResultFragment();
        mijiResultFragment = new MijiResultFragment();
        shopResultFragment = new ShopResultFragment();
        cultureResultFragment = new CultureResultFragment();
        // The intent must be read before initView, because initView fills the search box from
        // keyWord and starts the request.
        getIntentData();//获取传递过来的数据
        initView();//初始化
        initListener();
    }

    //设置取消按钮和搜索框的点击事件
    private void initListener() {
        tv_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        //点击搜索框关闭当前页面，关键字为空时通知清空内容
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(etSearch.getText().toString().trim().length() == 0){
                    // Posted before finish so subscribers learn the box was empty. A
                    // whitespace-only entry counts as empty because of the trim.
                    EventBus.getDefault().post(new MessageEvent(cleanContent,true));
                }
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * 获取传递过来的数据
     */
    private void getIntentData() {
        keyWord = getIntent().getStringExtra(Key_Word);
        // May be null when the extra is missing; initView checks for that before using the first
        // word as the hint.
        topWords = getIntent().getStringArrayListExtra("topHotWord");
        type = getIntent().getIntExtra("searchType",0);
    }

    /**
     * 初始化view
     */
    private void initView() {
        EventBus.getDefault().register(this);//eventBus
        // Google Play builds drop the shop title, giving five tabs instead of six. The order here
        // must match SearchPageAdapter.getItem and the addListData calls.
        if(AppData.isGooglePlay()) {
            myTitles = new String[]{
                    getResources().getString(R.string.report_title),
                    getResources().getString(R.string.jiehuo_title),
                    getResources().getString(R.string.miji_title),
                    getResources().getString(R.string.ziyao_title),
                    getResources().getString(R.string.culture_title)
            };
        }else{
            myTitles = new String[]{
                    getResources().getString(R.string.report_title),
                    getResources().getString(R.string.jiehuo_title),
                    getResources().getString(R.string.miji_title),
                    getResources().getString(R.string.ziyao_title),
                    getResources().getString(R.string.shop_title),
                    getResources().getString(R.string.culture_title)
            };
        }
        etSearch = (AutoSearchClearEditText) findViewById(R.id.et_search);
        tv_search_cancel = (TextView) findViewById(R.id.tv_search_cancel);
        if(topWords != null && topWords.size()>0)
            etSearch.setHint(topWords.get(0));  //设置热词显示
        etSearch.setText(keyWord);
        // Places the cursor after the keyword. keyWord is expected to be non-null here, since its
        // length is read.
        etSearch.setSelection(keyWord.length());
        searchBaoGaoQuestion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because registration happens in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent event) {
    }


    @Subscribe
    public void onRefreshReportEvent(RefreshReportEvent event) {
        // Skips re-searching when the activity is already closing.
        if (isFinishing())
            return;
        isOnResume = true;
        // onResume is called directly so the search runs now rather than at the next lifecycle
        // resume.
        onResume();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isOnResume)
            return;
        searchBaoGaoQuestion();
        isOnResume = false;
    }

    /**
     * 获取网络数据
     */
    public void searchBaoGaoQuestion() {
        showWaitDialog();
        List<BasicNameValuePair> paramsList = HttpHandler.getDefultParams();
        // All spaces are stripped, not just those at the ends: " love  luck " is sent as
        // "loveluck". The trim then removes only other leading or trailing whitespace.
        paramsList.add(new BasicNameValuePair("question", keyWord.replaceAll(" ", "").trim()));
        // The reply is posted to handler with what = HANDLER_Search_Content, which setMessage
        // dispatches.
        HttpHandler.httpPost("https://nginx.astrology.example/comm/searchQuestion", paramsList, handler, HANDLER_Search_Content);
    }


    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_Search_Content:
                // msg.obj holds the raw response text that HttpNewArrayResult parses.
                setQuestion(msg.obj.toString());
                break;

        }
    }

    /**
     * 设置搜索结果，并生成适配器
     * @param str
     */
    private void setQuestion(String str) {
        // Closed first so the wait dialog goes away even when the reply is not OK or its array is
        // empty.
        dismissWaitDialog();
        HttpNewArrayResult searchResult = new HttpNewArrayResult(str);
        if (searchResult.isOK) {
            resultModels = new ArrayList<>();
            resultModels.clear();
            JSONArray array = searchResult.JsonBody;
            // An empty array leaves the existing tabs and fragment data as they were.
            if (array != null && array.length() > 0) {
                for (int i = 0, j = array.length(); i < j; i++) {
                    resultModels.add(new SearchResultModel(array.optJSONObject(i)));
                }
                //按标签页顺序添加红点标记（报告、解惑、密计、紫耀、商城、文化）
                addListData(1);
                // Together with addListData(1) above, these calls map tab order onto server
                // indexes: tab 0 report reads index 1, tab 1 jiehuo reads 0, tab 2 miji reads 3,
                // tab 3 ziyao reads 2. If only index 1 has data, the flags become 1,0,0,0,0,0 and
                // only the report tab gets a dot.
                addListData(0);
                addListData(3);
                addListData(2);
                if(!AppData.isGooglePlay())
                    addListData(4);
                addListData(5);
                // Runs after the flags are filled, because the indicator receives list during
                // pager setup.
                initSearchPageAdapter();        //生成适配器
                // Indices 0 to 5 are all read here, so the reply must hold at least six entries.
                // This holds even on Google Play builds, where index 4 is skipped.
                jiehuoResultFragment.setQuestionList(resultModels.get(0).getData(), resultModels.get(0).getQueryWords());
                reportResultFragment.setQuestionList(resultModels.get(1).getData(), resultModels.get(1).getQueryWords());
                ziYaoResultFragment.setQuestionList(resultModels.get(2).getData(), resultModels.get(2).getQueryWords());
                mijiResultFragment.setQuestionList(resultModels.get(3).getData(), resultModels.get(3).getQueryWords());
                if(!AppData.isGooglePlay())
                    shopResultFragment.setQuestionList(resultModels.get(4).getData(), resultModels.get(4).getQueryWords());
                cultureResultFragment.setQuestionList(resultModels.get(5).getData(), resultModels.get(5).getQueryWords());
            }
        }
    }

    /**
     * 判断数据内容，若有内容则在mIndicator上显示红色提示点
     * @param i
     */
    private void addListData(int i) {
        // A model whose data is null or an empty array counts as having no results.
        if (resultModels.get(i).getData() != null && resultModels.get(i).getData().length() > 0) {
            list.add(1);
        } else {
            list.add(0);
        }
    }

    private void initSearchPageAdapter() {
        SearchPageAdapter adapter = new SearchPageAdapter(getSupportFragmentManager());
        // Only the first call wires up the pager and indicator. Later replies leave them as they
        // are and only refresh fragment data.
        if (mPager == null) {
            mPager = (ViewPager) findViewById(R.id.search_pager);
            mPager.setAdapter(adapter);
            mIndicator = (TabPageRedIndicator) findViewById(R.id.search_titles);
            mIndicator.setBackgroundColor(getResources().getColor(R.color.white));
            // Flags are matched to tabs by position, so list must follow myTitles order.
            mIndicator.setTextRedTips(list);
            mIndicator.setViewPager(mPager);
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.showLineEndText(MainApplication._RedTextColor, getResources().getDimensionPixelOffset(R.dimen.home_item_title_line_height), getResources().getDimensionPixelOffset(R.dimen.home_item_title_line_height));
            // Reveals the result background once results exist. The offscreen limit below equals
            // the tab count, so every result page stays alive while swiping.
            showView(R.id.background);
            //设置缓存页
            mPager.setOffscreenPageLimit(myTitles.length);
            //设置当前页
            mIndicator.setRedCurrentItem(type);
            // type picks the starting tab in myTitles order. For example, 4 opens culture on
            // Google Play builds and shop otherwise.
            mPager.setCurrentItem(type);
        }
    }


    /**
     * Serves the activity's fragment instances by tab position. getItem must follow the same order
     * as myTitles for each build.
     */
    private class SearchPageAdapter extends FragmentPagerAdapter {
        public SearchPageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Holds the fragment that getItem returned last.
         */
        private Fragment fragment;

        @Override
        public Fragment getItem(int position) {
            // The branch is chosen on each call, so the mapping stays in step with the title array
            // built in initView. getCount bounds the positions, so each one hits a case.
            if (AppData.isGooglePlay()){
                switch (position) {
                    case 0:
                        fragment = reportResultFragment;
                        break;
                    case 1:
                        fragment = jiehuoResultFragment;
                        break;
                    case 2:
                        fragment = mijiResultFragment;
                        break;
                    case 3:
                        fragment = ziYaoResultFragment;
                        break;
                    case 4:
                        fragment = cultureResultFragment;
                        break;
                }
            }else{
                switch (position) {
                    case 0:
                        fragment = reportResultFragment;
                        break;
                    case 1:
                        fragment = jiehuoResultFragment;
                        break;
                    case 2:
                        fragment = mijiResultFragment;
                        break;
                    case 3:
                        fragment = ziYaoResultFragment;
                        break;
                    case 4:
                        fragment = shopResultFragment;
                        break;
                    case 5:
                        fragment = cultureResultFragment;
                        break;
                }
            }

            return fragment;
        }


        @Override
        public int getCount() {
            return myTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int postion) {
            return myTitles[postion];
        }

        @Override
        public long getItemId(int position) {
            // Defers to the default id, which is the position, so each page is tagged by its tab
            // index.
            return super.getItemId(position);
        }
    }

}
