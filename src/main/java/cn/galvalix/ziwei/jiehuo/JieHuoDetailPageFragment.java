/*
 * Fragment that shows a scrollable list of question and content items, using one of two adapters
 * chosen by isMiji: QuestionItemNewAdapter over allCategoryContents, or JiehuoNewAdapter over
 * objects. Callers start a load with loadCategoryContent, loadMiJiContent, loadModuleData or
 * getQuestionList. Each posts form parameters through HttpHandler tagged with a request code, and
 * setMessage routes the reply to a parser that fills the list and notifies the adapter. The flags
 * isLoading and isLoadOver, together with pagerIndex and nextPagerIndex, coordinate pull-down and
 * scroll paging. isMiji must be true before onCreateView for the paging adapter and pull-down
 * gesture to be wired, and setActivity supplies the context for the progress dialog.
 */
package cn.galvalix.ziwei.jiehuo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.article.ArticleDetailActivity;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.TLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JieHuoDetailPageFragment extends BaseFragment {
    
    /**
     * Request codes passed to HttpHandler; each reply comes back as a Message whose what field
     * setMessage switches on.
     */
    private static final int MESSGAE_CODE_GET_TianGongGongBi = 4;
    private static final int HANLDER_CODE_ALL_CATEGORY = 1;
    private static final int HANLDER_CODE_QUESTION_LIST = 2;
    private static final int HANDLER_CODE_An = 3;
    private static final int HANDLER_CODE_ACCESS = 5;
    private static final int HANLDER_CODE_MIJI_LIST = 6;
    private RecyclerView rvAllQuestions ;
    private SwipeRefreshLayout srlAllQuestion;
    /**
     * Page requested by pull-down in paging mode; it is decremented before each request, so
     * pull-downs walk towards earlier pages.
     */
    public int pagerIndex = 1;//第几页
    public boolean isXiaoMiJi = false;
    /**
     * markIndex and markPage are read from each paging reply and sent back unchanged in the next
     * list request.
     */
    private int markIndex = 0;
    private int markPage = 0;
    /**
     * Fixed page size sent with every paging request.
     */
    private int pageSize = 50;
    private long mCategoryId;

    /**
     * The same list instance is handed to QuestionItemNewAdapter, so changes here appear once the
     * adapter is notified.
     */
    ArrayList<JieHuoCategoryContent> allCategoryContents = new ArrayList<>();
    /**
     * Set when a reply has no items, which makes nextPager stop; only reloadJieHuoQuestion clears
     * it.
     */
    private boolean isLoadOver = false;
    /**
     * Added to category content requests only when not null.
     */
    public String _ContactId = null;
    private boolean isRefresh = true;
    /**
     * Set by loadModuleData and getQuestionList; chooses AnswerQuestion mode 2 instead of 1 for
     * answer items.
     */
    private boolean isYouAsk = false;
    /**
     * Selects the hepan endpoint and parser in getQuestionList and setQuestionList, and is passed
     * on to AnswerQuestion.
     */
    private boolean isHePan = false;
    boolean isFirst = true;
    /**
     * Page requested by scroll paging; it is incremented before each request.
     */
    public int nextPagerIndex = 1;
    /**
     * True makes setMiji prepend the new page (pull-down), false makes it append (scroll).
     */
    boolean isRefreshMore = true;
    /**
     * Content id from the server that the adapter highlights and that the first load scrolls to.
     */
    int matchContentId = 0;

    public void setHePan(boolean hePan) {
        isHePan = hePan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: initData creates both adapters before initView attaches one and
        // initListener registers on newAdapter, and initRefresh runs last so it can override the
        // refresh wiring done in intRecyclerView.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initListener();
        initBack();
        initRefresh();
        return mAllView;
    }

    private void initListener() {
        newAdapter.setOnItemClickListener(new JiehuoNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int potion) {
                // When the user's pkId equals this fixed value, the click opens the screen
                // HomeTools maps to "DLTC" instead of the item; toVip and holdClicklistener make
                // the same check.
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    String csymbol= "DLTC";
                    HomeTools.toDiffActivity(getActivity(), csymbol, null);
                }else{
                    // Copies the clicked question into a JieHuoCategoryContent; category and pId
                    // go through Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException.
                    JieHuoQuestionObject questionObject = newAdapter.getObjects().get(potion);
                    JieHuoCategoryContent content = new JieHuoCategoryContent();
                    content.setNew(questionObject.isNew());
                    content.setViewed(questionObject.isViewed());
                    content.cost = questionObject.getCost();
                    content.question = questionObject.getQuestionTitle();
                    content.categoryId = Integer.parseInt(questionObject.getCategory());
                    content.questionId = Integer.parseInt(questionObject.getpId());
                    // Mode 4 passes the adapter and position along; contactId is the one
                    // remembered by getQuestionList in hepan mode and is empty otherwise.
                    new AnswerQuestion(getActivity(), 4).toGetAnswer(content, newAdapter, potion, isHePan, contactId);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance, and with it the loaded lists and page counters, across
        // configuration changes.
        setRetainInstance(true);//旋转不销毁
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter gets holdClicklistener for item clicks; newAdapter is given the objects
        // list, which setQuestionList later appends to.
        adapter = new QuestionItemNewAdapter(getActivity(), allCategoryContents, holdClicklistener);
        newAdapter = new JiehuoNewAdapter(getActivity());
        newAdapter.setObjects(objects);
    }

    @Override
    protected void initView() {
        initRefreshView();
    }

    private QuestionItemNewAdapter adapter;
    public JiehuoNewAdapter newAdapter;
    @Override
    protected void setMessage(Message msg) {
        // Every reply stops the spinner first; codes without a case, such as HANDLER_CODE_ACCESS,
        // get nothing more.
        srlAllQuestion.setRefreshing(false);
        switch (msg.what) {
            case HANLDER_CODE_ALL_CATEGORY:
                setCategoryContent(msg.obj.toString());
                break;
            case HANLDER_CODE_QUESTION_LIST:
                setQuestionList(msg.obj.toString());
                break;
            case HANDLER_CODE_An:
                setAnswer(msg.obj.toString());
                break;
            case MESSGAE_CODE_GET_TianGongGongBi:
                // The outer catch also covers failures before parsing, such as a null msg.obj.
                try {
                    setTianBiMsg(msg.obj.toString());
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case HANLDER_CODE_MIJI_LIST:
                setMiji(msg.obj.toString());
                break;
        }
    }

    /**
     * Parses a paging reply: a JSON object holding markPage, markIndex, matchContentId and the
     * item array under "xmj". An empty array sets isLoadOver and returns before isFirst is
     * cleared.
     */
    private void setMiji(String string) {
       isLoading = false;
       srlAllQuestion.setRefreshing(false);
        HttpNewResult newResult = new HttpNewResult(string);
        if (newResult.isOK) {
            markPage = newResult.JsonBody.optInt("markPage");
            markIndex = newResult.JsonBody.optInt("markIndex");
            matchContentId = newResult.JsonBody.optInt("matchContentId");
            JSONArray array = newResult.JsonBody.optJSONArray("xmj");
            int length = array.length();
            if (length == 0) {
                isLoadOver = true;
                return;
            }
            List<JieHuoCategoryContent> objects = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                objects.add(new JieHuoCategoryContent(array.optJSONObject(i)));
            }
            // Prepending for pull-downs keeps pages in order, e.g. page 2 goes above the loaded
            // page 3 and page 4 from scrolling goes below it.
            if (isRefreshMore) {
                allCategoryContents.addAll(0, objects);
            }else{
                allCategoryContents.addAll(objects);
            }
            adapter.setMatchContentId(matchContentId);
            adapter.notifyDataSetChanged();
            // pagerIndex is 0 only on the load started by loadMiJiContent; the loop does not
            // break, so if several items match, the last one decides the position.
            if (pagerIndex == 0 && isFirst) {
                for (int i = 0; i < allCategoryContents.size(); i++) {
                    if (matchContentId == allCategoryContents.get(i).getContentId()) {
                        rvAllQuestions.scrollToPosition(i);
                    }
                }
            }
            // On the first reply with markIndex above 1, both page counters are re-based on
            // markPage. For example, with markPage 3 a pull-down then asks for page 2 and a scroll
            // asks for page 4. isFirst is cleared after the first reply with items, so the jump
            // above runs only once.
            if (markIndex > 1) {
                if (isFirst) {
                    pagerIndex = markPage;
                    nextPagerIndex = markPage + 1;
                    isFirst = false;
                }
            }
            isFirst = false;
        }
    }

    /**
     * Reads accountBalance from the top level of the reply, using 0 if it is absent, and stores it
     * in UserInfo.
     */
    private void setTianBiMsg(String msg) {
        try {
            JSONObject object = new JSONObject(msg);
            UserInfo.getInstance().setTianGongGongBi(object.optInt("accountBalance", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to getAnswer. categoryContent is the item from the most recent holdClicklistener
     * click. On success the balance is refetched, the item is marked viewed and its article opens;
     * otherwise an error toast is shown for the result code.
     */
    private void setAnswer(String msg) {
        HttpResult result = new HttpResult(msg);
        if (result.isOK) {
            reGetTianGongGongBi();
            categoryContent.setNew(false);
            categoryContent.setViewed(true);
            ArticleDetailActivity.toArticleDetailActivity(getActivity(), ArticleDetailActivity.Circle_XiaoMiJi, categoryContent.getArticleId());//直接打打开。
            adapter.notifyDataSetChanged();
        }else{
            ErrorCode.ShowErrorToast(result.aResultCode);
        }
    }
    /**
     * Unlike the other requests, this one builds its own parameter list from the account id
     * instead of the default parameters; the reply reaches setTianBiMsg under code 4.
     */
    protected void reGetTianGongGongBi() {
        List<BasicNameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("c", "account"));
        params.add(new BasicNameValuePair("a", "getAccountInfo"));
        params.add(new BasicNameValuePair("accountId", UserInfo.getInstance().getAcountId()));
        HttpHandler.httpPost("https://passion.astro-app.example/tiangonggong/index.php?", params, handler, MESSGAE_CODE_GET_TianGongGongBi);
    }

    @SuppressLint({"InlinedApi", "ClickableViewAccessibility"})
    private void initRefreshView() {
        TLog.e(getTag(), "initRefreshView");
        rvAllQuestions = (RecyclerView) findViewById(R.id.rv_items);
        srlAllQuestion = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        // 下面的循环设置的 4 个颜色将会循环出现在刷新控件上，用来提示用户
        srlAllQuestion.setColorSchemeResources(R.color.text_red_color, R.color.text_red_color, R.color.text_red_color, R.color.text_red_color);
        srlAllQuestion.setProgressBackgroundColorSchemeResource(android.R.color.white); // 设置下拉刷新的背景颜色
        srlAllQuestion.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));  // 设置是否缩放和下拉距离

        intRecyclerView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRefresh() {
        // Runs after intRecyclerView, so outside paging mode it disables the pull-down gesture
        // wired there.
        if (!isMiji) {
            srlAllQuestion.setEnabled(false);
            srlAllQuestion.setOnTouchListener(null);
            rvAllQuestions.setOnScrollListener(null);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private LinearLayoutManager manager;
    private int fistVisibleItem;//屏幕第一个可见
    private int lastVisibleItem;//屏幕最后一个可见
    private void intRecyclerView() {
        rvAllQuestions.setAnimation(null);//禁止动画
        rvAllQuestions.setItemAnimator(null);//禁止动画
        manager = new LinearLayoutManager(getContext());//线性布局
        rvAllQuestions.setLayoutManager(manager);
        // The adapter is chosen once, at view creation; changing isMiji later does not swap it.
        if (isMiji) {
            rvAllQuestions.setAdapter(adapter);
        }else{
            rvAllQuestions.setAdapter(newAdapter);
        }
        srlAllQuestion.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down during an in-flight request is ignored, so at most one list request
                // runs at a time.
                if (isLoading) {
                    return;
                }
                srlAllQuestion.setRefreshing(false);
                isLoading = true;
                if (isMiji) {
                    // Decrement first, then stop at zero: after re-basing to markPage 3,
                    // successive pull-downs request pages 2 and 1, and the next one requests
                    // nothing.
                    pagerIndex--;
                    if (pagerIndex <= 0) {
                        isLoading = false;
                        srlAllQuestion.setRefreshing(false);
                        return;
                    }
                    isRefreshMore = true;
                    getXiaomijiList(pagerIndex);
                }else{
                    // Outside paging mode a pull-down reloads from page 1.
                    reloadJieHuoQuestion();
                }
            }
        });

        rvAllQuestions.addOnScrollListener(onScrollListener);//设置滚动监听
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //recyclerView已经滚动,但是还没有刷新，此方法回调多次
            if (dy > 0) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = llm.getChildCount();
                int totalItemCount = llm.getItemCount();
                //  获取第一个可见view的位置
                int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
                // Triggers once the last child reaches the end, e.g. 10 children from position 40
                // out of 50 items gives 50 >= 50. Since onScrolled fires many times, the isLoading
                // check keeps one request per page.
                if (!isLoading && (itemCount + firstVisibleItemPosition) >= totalItemCount) {
                    //加载下一页数据
                    isLoading = true;
                    nextPager();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //recyclerView的滚动状态（有三种状态，空闲、拖动、惯性滑行 ）发生改变时调用，回调一次

        }
    };

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // 刷新的操作
            srlAllQuestion.setRefreshing(false);
            isLoading = true;
            if (isMiji) {
                pagerIndex--;
                if (pagerIndex <= 0) {
                    isLoading = false;
                    srlAllQuestion.setRefreshing(false);
                    return;
                }
                isRefreshMore = true;
                getXiaomijiList(pagerIndex);
            }else{
                reloadJieHuoQuestion();
            }
        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    /**
     * Reports that an item was opened; its reply code has no case in setMessage, so the only
     * effect of the reply is that the spinner stops.
     */
    private void accessXiaoMiJi(JieHuoCategoryContent categoryContent) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("contentId", ""+ categoryContent.contentId));
        HttpHandler.httpPost("https://nginx.astro-app.example/home/accessXiaoMiJi", params, handler, HANDLER_CODE_ACCESS);
    }

    /**
     * The pagerIndex parameter shadows the field, so pull-down and scroll can each pass their own
     * counter. The category is fixed at 2, and the reply reaches setMiji under code 6.
     */
    public void getXiaomijiList(int pagerIndex) {
        MainApplication.getInstance().showProgressDialog(mActivity);
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("pageSize", "" + pageSize));
        params.add(new BasicNameValuePair("markIndex", "" + markIndex));
        params.add(new BasicNameValuePair("category", "" + 2));
        params.add(new BasicNameValuePair("markPage", "" + markPage));
        params.add(new BasicNameValuePair("pageIndex", "" + pagerIndex));
        HttpHandler.httpPost("https://nginx.astro-app.example/jiehuo/xiaomiji", params, handler, HANLDER_CODE_MIJI_LIST);
        isLoading = true;
    }

    private void toVip() {
       // Confirmation dialog that opens ChargeActivity on confirm, or the "DLTC" screen for the
       // fixed pkId.
       DialogView dialogView = DialogView.createSureAndCancelDialog(getActivity(), getActivity().getResources().getString(R.string.tips),
                getActivity().getResources().getString(R.string.tianbi_un_enough_buy), getActivity().getResources().getString(R.string.cancel), getActivity().getResources().getString(R.string.sure));
        dialogView.setSureListener(new DialogView.SureListener() {

            @Override
            public void sureClick() {
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    String csymbol= "DLTC";
                    HomeTools.toDiffActivity(getActivity(), csymbol, null);
                }else{
                    Intent intent = new Intent(getActivity(), ChargeActivity.class);
                    startActivity(intent);
                }
            }
        });
       dialogView.show();
    }

    /**
     * The reply is handled by setAnswer under code 3.
     */
    private void getAnswer(String articleId) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("articleId", "" + articleId));
        HttpHandler.httpPost("https://nginx.astro-app.example/home/getXiaoMiJiAnswer", params, handler, HANDLER_CODE_An);
    }

    private OnClickListenerNew holdClicklistener = new OnClickListenerNew() {
        @Override
        public void onClick(View v, int potion) {
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                String csymbol= "DLTC";
                HomeTools.toDiffActivity(getActivity(), csymbol, null);
            }else{
                // The adapter stores each row's item in the view tag. categoryContent is
                // overwritten even when the tag is null, and a null tag does nothing else.
                JieHuoCategoryContent content = (JieHuoCategoryContent) v.getTag();
                categoryContent = content;
                if (content != null) {
                    // Answer types go through AnswerQuestion. XiaoMiJi clears the new flag,
                    // highlights the row, opens the article and reports the access. Image opens
                    // the screen named by the item's function code.
                    switch (content.getContentType()) {
                        case JieHuoCategoryContent.ContentType_Simple_Answer:
                        case JieHuoCategoryContent.ContentType_Answer:
                            AnswerQuestion answerQuestion = new AnswerQuestion(getActivity(), isYouAsk ? 2 : 1);
                            answerQuestion.toGetAnswer(content);
                            break;
                        case JieHuoCategoryContent.ContentType_XiaoMiJi:
                            content.setNew(false);
                            adapter.setMatchContentId(content.contentId);
                            adapter.setPositions(potion);
                            adapter.notifyDataSetChanged();
                            ArticleDetailActivity.toArticleDetailActivity(getActivity(), ArticleDetailActivity.Circle_XiaoMiJi, content.getArticleId());
                            accessXiaoMiJi(content);
                            break;
                        case JieHuoCategoryContent.ContentType_Image:
                            String fontionCode = content.getFunctionCode();
                            HomeTools.toDiffActivity(getActivity(), fontionCode, null);
                            break;
                    }
                }
            }
        }
    };
    private JieHuoCategoryContent categoryContent;
    public boolean isMiji = false;
    private String contactId = "";
    /**
     * Keeps the current isMiji and restarts from page 1.
     */
    public void loadCategoryContent(long categoryId) {
        mCategoryId = categoryId;
        reloadJieHuoQuestion();
    }

    public void loadCategoryContent(long categoryId, boolean isMiji) {
        this.isMiji = isMiji;
        mCategoryId = categoryId;
        reloadJieHuoQuestion();
    }

    /**
     * Starting at page 0 is what lets the first reply scroll to matchContentId. This does not
     * clear allCategoryContents.
     */
    public void loadMiJiContent(long categoryId, boolean isMiji) {
        this.isMiji = isMiji;
        mCategoryId = categoryId;
        pagerIndex = 0;
        getXiaomijiList(pagerIndex);
    }

    public void setNoRefresh() {
        isRefresh = false;
    }


    /**
     * The reply shares code 1 with category content, so setCategoryContent appends its items to
     * allCategoryContents.
     */
    public void loadModuleData(int module, String category) {
        isYouAsk = true;
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("module", "" + module));
        params.add(new BasicNameValuePair("category", "" + category));
        HttpHandler.httpPost("https://nginx.astro-app.example/jiehuo/getModuleContent", params, handler, HANLDER_CODE_ALL_CATEGORY);
    }

    /**
     * In hepan mode the argument is treated as a contact id and remembered for later clicks on
     * questions.
     */
    public void getQuestionList(String categoryId) {
        isYouAsk = true;
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        if (isHePan) {
            contactId = categoryId;
            params.add(new BasicNameValuePair("contactId", "" + categoryId));
            HttpHandler.httpPost("https://nginx.astro-app.example/jiehuo/getHePanJieHuoQuestionList", params, handler, HANLDER_CODE_QUESTION_LIST);
        }else{
            params.add(new BasicNameValuePair("categoryId", "" + categoryId));
            HttpHandler.httpPost("https://nginx.astro-app.example/jiehuo/getQuestionList", params, handler, HANLDER_CODE_QUESTION_LIST);
        }
    }

    /**
     * The null check covers a call made before initData has created the adapter. The objects list
     * is not cleared here.
     */
    public void reloadJieHuoQuestion() {
        isLoadOver = false;
        pagerIndex = 1;//第一页
        allCategoryContents.clear();//数据重新加载过，需要清除之前加载过的数据
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadJieHuoQuestions();
    }

    private void nextPager() {
        // When there is nothing more to load, the spinner is stopped and isLoading is cleared.
        if (isLoadOver) {
            isLoading = false;
            srlAllQuestion.setRefreshing(false);
            return;
        }
        // Only paging mode fetches more; nextPagerIndex is incremented first, e.g. from 1 to 2.
        if (isMiji) {
            nextPagerIndex++;
            isRefreshMore = false;
            getXiaomijiList(nextPagerIndex);
        }
    }

    private Context mActivity;
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Sends the category and pagerIndex, plus _ContactId when set; the reply reaches
     * setCategoryContent under code 1.
     */
    private void loadJieHuoQuestions() {
        MainApplication.getInstance().showProgressDialog(mActivity);
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("categoryId", ""+ mCategoryId));
        params.add(new BasicNameValuePair("pageIndex", ""+ pagerIndex));
        if (_ContactId != null) {
            params.add(new BasicNameValuePair("contactId", _ContactId));
        }
        HttpHandler.httpPost("https://nginx.astro-app.example/jiehuo/getCategoryContent", params, handler, HANLDER_CODE_ALL_CATEGORY);
        isLoading = true;
    }

    private boolean isLoading = false;

    /**
     * Parses a reply whose body is a JSON array and appends each element; an empty array sets
     * isLoadOver and leaves the list as it was.
     */
    private void setCategoryContent(String msg) {
        isLoading = false;
        srlAllQuestion.setRefreshing(false);
        HttpResultArray resultArray = new HttpResultArray(msg);
        if (resultArray.isOK) {
            int length = resultArray.JsonBody.length();
            if (length == 0) {
                isLoadOver = true;
                return;
            }
            for (int i = 0; i < length; i++) {
                allCategoryContents.add(new JieHuoCategoryContent(resultArray.JsonBody.optJSONObject(i)));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Backing list of newAdapter; setQuestionList only appends to it, so repeated loads
     * accumulate.
     */
    List<JieHuoQuestionObject> objects = new ArrayList<>();
    /**
     * Hepan replies are parsed with HttpNewArrayResult and all others with HttpResultArray; both
     * paths append to objects and notify newAdapter.
     */
    private void setQuestionList(String msg) {
        isLoading = false;
        srlAllQuestion.setRefreshing(false);
        if (isHePan) {
            HttpNewArrayResult resultArray = new HttpNewArrayResult(msg);
            if (resultArray.isOK) {
                int length = resultArray.JsonBody.length();
                if (length == 0) {
                    isLoadOver = true;
                    return;
                }
                for (int i = 0; i < length; i++) {
                    objects.add(new JieHuoQuestionObject(resultArray.JsonBody.optJSONObject(i)));
                }
                newAdapter.setObjects(objects);
                newAdapter.notifyDataSetChanged();
            }
        }else{
            HttpResultArray resultArray = new HttpResultArray(msg);
            if (resultArray.isOK) {
                int length = resultArray.JsonBody.length();
                if (length == 0) {
                    isLoadOver = true;
                    return;
                }
                for (int i = 0; i < length; i++) {
                    objects.add(new JieHuoQuestionObject(resultArray.JsonBody.optJSONObject(i)));
                }
                newAdapter.setObjects(objects);
                newAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Receives the clicked view, whose tag carries the item, and its adapter position.
     */
    public interface OnClickListenerNew {
        public void onClick(View v, int potion);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.jiehuo_item_layout;
    }

    @Override
    public void onResume() {
        // Redraws whichever adapter intRecyclerView attached, so flags such as new and viewed
        // changed while another screen was in front show up.
        if (isMiji) {
            adapter.notifyDataSetChanged();
        }else{
            newAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }
}
