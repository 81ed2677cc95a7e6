/*
 * Shows category question content in a two-column staggered grid and pages it in from a server.
 * loadCategoryContent empties the list and requests page 1; each response arrives through
 * setMessage and setCategoryContent appends it. An empty page marks the list complete, after which
 * nextPager stops asking. Taps are routed by content type to an answer flow, an article screen or
 * a function screen. The list object is shared with QuestionItemAdapter, so each change is
 * followed by notifyDataSetChanged.
 */
package cn.galvalix.ziwei.jiehuo.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.article.ArticleDetailActivity;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.jiehuo.AnswerQuestion;
import cn.galvalix.ziwei.jiehuo.DividerGridItemDecoration;
import cn.galvalix.ziwei.jiehuo.ItemHolder;
import cn.galvalix.ziwei.jiehuo.JieHuoCategoryContent;
import cn.galvalix.ziwei.jiehuo.QuestionItemAdapter;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.UITools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class JieHuoQuestionsFragment extends BaseFragment {
    /**
     * Used only as the owner of the progress dialog, so setActivity must be called before any page
     * is loaded.
     */
    private Context mActivity;
    private static final int HANLDER_CODE_ALL_CATEGORY = 1;

    private RecyclerView rvAllQuestions;
    private RecyclerView.Adapter<ItemHolder> adapter;

    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private int fistVisibleItem;
    private int lastVisibleItem;
    /**
     * 1-based page number, sent as pageIndex.
     */
    private int pagerIndex = 1;
    private long mCategoryId;
    /**
     * The adapter reads this same list object, so it is cleared and filled in place and never
     * replaced.
     */
    ArrayList<JieHuoCategoryContent> allCategoryContents = new ArrayList<JieHuoCategoryContent>();
    /**
     * Set once the server returns an empty page; reloadJieHuoQuestion resets it.
     */
    private boolean isLoadOver = false;

    /**
     * When non-null, it is sent as contactId with each page request.
     */
    public String _ContactId = null;

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        mAllView=inflater.inflate(getLayoutId(),null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        // Order matters: initData creates the adapter and initView finds the RecyclerView, and
        // intRecyclerView needs both.
        initData();
        initView();
        initBack();
        intRecyclerView();
        return mAllView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance keeps the list and paging state across configuration changes, while
        // onCreateView rebuilds the views and a new adapter over the same list.
        setRetainInstance(true);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new QuestionItemAdapter(getActivity(), allCategoryContents,holdClicklistener);
    }

    @Override
    protected void initView(){
        initRefreshView();
    }

    @Override
    protected void setMessage(Message message) {
        switch (message.what){
            // Both loadJieHuoQuestions and loadModuleData post with this code, so module content
            // is appended to the same list as category pages.
            case HANLDER_CODE_ALL_CATEGORY:
                setCategoryContent(message.obj.toString());
                break;
        }
    }

    @SuppressLint("InlinedApi")
    private void initRefreshView() {
        rvAllQuestions=(RecyclerView)findViewById(R.id.rv_items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jiehuo_mingli_layout;
    }

    private void intRecyclerView(){
        rvAllQuestions.addItemDecoration(new RecyclerView.ItemDecoration() {});
        rvAllQuestions.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        rvAllQuestions.setAnimation(null);
        rvAllQuestions.setItemAnimator(null);
        // Two vertical columns; items of different heights fill gaps rather than lining up in
        // rows.
        staggeredGridLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        rvAllQuestions.setLayoutManager(staggeredGridLayoutManager);
        rvAllQuestions.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Rebinds visible rows on return, for example so an item marked not new in the click
        // handler loses its marker.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    private View.OnClickListener holdClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter stores each row's item as the view tag; a view without a tag is ignored.
            JieHuoCategoryContent content = (JieHuoCategoryContent) v.getTag();
            if(content!=null){
                switch (content.getContentType()){
                    case JieHuoCategoryContent.ContentType_Answer:
                        AnswerQuestion answerQuestion=new AnswerQuestion(getActivity(),2);
                        answerQuestion.toGetAnswer(content);
                        break;
                    case JieHuoCategoryContent.ContentType_XiaoMiJi:
                        // The item is marked read before the article opens, so its new marker goes
                        // away at the next bind in onResume.
                        content.setNew(false);
                        content.setViewed(true);
                        ArticleDetailActivity.toArticleDetailActivity(getActivity(), ArticleDetailActivity.Circle_XiaoMiJi, content.getArticleId());
                        break;
                    case JieHuoCategoryContent.ContentType_Image:
                        ///跳转功能页面
                        HomeTools.toDiffActivity(getActivity(), content.getFunctionCode(),null);
                        break;
                }
            }
        }
    };

    public void loadCategoryContent(long categoryId){
        this.mCategoryId=categoryId;
        reloadJieHuoQuestion();
    }

    public void loadModuleData(int module){
        // No progress dialog is shown and the list is not cleared first, so module results are
        // added after whatever is already shown.
        List params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("module", module + ""));
        HttpHandler.httpPost("https://nginx.app.example/jiehuo/getModuleContent", params, handler, HANLDER_CODE_ALL_CATEGORY);
    }

    void reloadJieHuoQuestion() {
        isLoadOver=false;
        pagerIndex = 1;
        // The adapter is notified before the request so the old rows disappear right away rather
        // than staying until the response arrives.
        allCategoryContents.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadJieHuoQuestions();
    }

    private void nextPager() {
        // After an empty page, only a toast is shown and no request is sent.
        if (isLoadOver) {
            UITools.showToast("已经全部加载完毕");
            return;
        }
        // The page number is advanced before the request, for example from 1 to 2.
        pagerIndex = pagerIndex + 1;
        loadJieHuoQuestions();
    }

    public void setActivity(Activity activity){
        this.mActivity=activity;
    }
    private void loadJieHuoQuestions() {
        MainApplication.getInstance().showProgressDialog(mActivity);
        List params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("categoryId", mCategoryId + ""));
        params.add(new BasicNameValuePair("pageIndex", pagerIndex + ""));
        if(_ContactId!=null){
            params.add(new BasicNameValuePair("contactId", _ContactId + ""));
        }
        HttpHandler.httpPost("https://nginx.app.example/jiehuo/getCategoryContent", params, handler, HANLDER_CODE_ALL_CATEGORY);
    }

    private void setCategoryContent(String data) {
        HttpResultArray ha = new HttpResultArray(data);
        // A failed result leaves both the list and isLoadOver unchanged.
        if (ha.isOK) {
            int len = ha.JsonBody.length();
            // An empty page ends paging without notifying the adapter, since the list did not
            // change.
            if(len==0){
                isLoadOver = true;
                return;
            }
            for (int i = 0; i < len; i++) {
                // Each JSON object becomes one item, appended after the items from earlier pages.
                JieHuoCategoryContent o = new JieHuoCategoryContent(ha.JsonBody.optJSONObject(i));
                allCategoryContents.add(o);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
