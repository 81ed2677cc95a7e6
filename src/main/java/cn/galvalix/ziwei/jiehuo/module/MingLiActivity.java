/*
 * Shows a list of question cards for one of several modules, chosen by an int intent extra, and
 * routes a tap on a card to an article, a home-screen function or an answer flow. onCreate reads
 * the extras and builds the adapter, finds the RecyclerView, picks a layout manager for the module
 * and sets the title. onResume then starts a fetch each time the screen returns. The two
 * subscription modules post to the viewed-content endpoint and show one column; the others post to
 * the module endpoint and show a two-column staggered grid. Both replies come back through
 * setMessage, which parses them into the list the adapter shares and refreshes it.
 */
package cn.galvalix.ziwei.jiehuo.module;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.article.ArticleDetailActivity;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.jiehuo.AnswerQuestion;
import cn.galvalix.ziwei.jiehuo.ItemHolder;
import cn.galvalix.ziwei.jiehuo.JieHuoCategoryContent;
import cn.galvalix.ziwei.jiehuo.QuestionItemAdapter;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MingLiActivity extends BaseActivity {
    private RecyclerView rvAllQuestions;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private RecyclerView.Adapter<ItemHolder> adapter;
    private static final int HANDLER_CODE_Data = 1;
    /**
     * Defaults to the MingLi value and is replaced in initData by the MODULE extra, which falls
     * back to that same value when the extra is absent.
     */
    private int module = Module_MingLi;
    public static final String ContactID = "contactId";
    public static final String MODULE = "Module";
    /**
     * Module codes: 101 and 102 switch to the viewed-content request, a single-column list and
     * their own titles, while any other value, such as 1, 2 or 4, is sent as the module form field
     * of the normal request.
     */
    public static final int Module_MingLi = 1;
    public static final int Module_RiChangJiuWen = 2;
    public static final int Module_DingYue_JieHuo = 101;
    public static final int Module_DingYue_JieHuo_CONTACTID = 102;
    public static final int Modele_YouAsk = 4;
    /**
     * Read from the ContactID extra; it is sent to the server and passed to the answer flow only
     * when module is 102.
     */
    private String contactId = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiehuo_mingli_layout);
        // initData must run first, because the layout manager, the title and the adapter all
        // depend on module and the adapter it creates; initRefreshView must also come before
        // intRecyclerView, which uses the view it looks up.
        initData();
        initRefreshView();
        intRecyclerView();
        initTitle();
    }

    @Override
    protected void onResume() {
        // Fetching here instead of in onCreate reloads the list every time the screen comes back
        // to the foreground, for example after returning from an opened article.
        getData();
        super.onResume();
    }


    private void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.title);
        // Any module other than 1 first gets the second title; 101 and 102 then overwrite it with
        // their own, so module 4 keeps the second title.
        tvTitle.setText(module==Module_MingLi?"先天命理":"日常九问");
        if(module==Module_DingYue_JieHuo){
            tvTitle.setText("我的解惑");
        }else if(module==Module_DingYue_JieHuo_CONTACTID){
            tvTitle.setText("TA的解惑");
        }
    }

    private void initData() {
        module = getIntent().getIntExtra(MODULE, Module_MingLi);
        contactId = getIntent().getStringExtra(ContactID);
        // The adapter holds a reference to allCategoryContents, which already exists here because
        // field initializers run when the activity object is constructed; setCategoryContent later
        // refills that same list in place.
        adapter = new QuestionItemAdapter(this, allCategoryContents, holdClicklistener);
    }

    private void getData() {
        // The wait dialog is closed again in setMessage when the reply with HANDLER_CODE_Data
        // arrives.
        showWaitDialog();
        if(module ==Module_DingYue_JieHuo || module ==Module_DingYue_JieHuo_CONTACTID){
            getMineJieHuo();
        }else {
            getNormalQuestion();
        }
    }

    private void getNormalQuestion(){
        List<BasicNameValuePair> netValues = HttpHandler.getDefultParams();
        // The module code goes out as a decimal string, e.g. 2 becomes "2".
        netValues.add(new BasicNameValuePair("module", module + ""));

        HttpHandler.httpPost("https://api.service.example/jiehuo/getModuleContent", netValues, handler, HANDLER_CODE_Data);
    }

    private void getMineJieHuo(){
        List<BasicNameValuePair> netValues = HttpHandler.getDefultParams();
        // The fixed category value JH scopes the viewed-content request; contactId is added only
        // for module 102, so module 101 sends no contactId.
        netValues.add(new BasicNameValuePair("category","JH"));
        if(module==Module_DingYue_JieHuo_CONTACTID)
            netValues.add(new BasicNameValuePair("contactId",contactId));
        HttpHandler.httpPost("https://api.service.example/user/getViewedCategoryContent", netValues, handler, HANDLER_CODE_Data);
    }

    @Override
    protected void setMessage(Message msg) {
        // Replies from both endpoints arrive with code 1, so this one case handles either request;
        // msg.obj is turned into the response text with toString.
        switch (msg.what) {
            case HANDLER_CODE_Data:
                dismissWaitDialog();
                setCategoryContent(msg.obj.toString());
                break;
        }
        super.setMessage(msg);
    }

    @SuppressLint("InlinedApi")
    private void initRefreshView() {
        rvAllQuestions = (RecyclerView) findViewById(R.id.rv_items);
    }

    private void intRecyclerView() {
        rvAllQuestions.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        // With no item animator, notifyDataSetChanged redraws the new list without item change
        // animations.
        rvAllQuestions.setAnimation(null);
        rvAllQuestions.setItemAnimator(null);
        if(module ==Module_DingYue_JieHuo || module ==Module_DingYue_JieHuo_CONTACTID){
            rvAllQuestions.setLayoutManager(new LinearLayoutManager(this));
        }else {
            // Two vertical columns whose cards may have different heights.
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvAllQuestions.setLayoutManager(staggeredGridLayoutManager);
        }
        rvAllQuestions.setAdapter(adapter);
    }

    ArrayList<JieHuoCategoryContent> allCategoryContents = new ArrayList<>();
    private static final int HANLDER_CODE_ALL_CATEGORY = 1;

    private View.OnClickListener holdClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag carries its item; a view with no tag does nothing.
            JieHuoCategoryContent content = (JieHuoCategoryContent) v.getTag();
            if (content == null)
                return;
            switch (content.getContentType()) {
                case JieHuoCategoryContent.ContentType_XiaoMiJi:
                    // The flags change on the object held in allCategoryContents, so they stay
                    // until the next fetch in onResume replaces the list contents.
                    content.setNew(false);
                    content.setViewed(true);
                    ArticleDetailActivity.toArticleDetailActivity(MingLiActivity.this, ArticleDetailActivity.Circle_XiaoMiJi, content.getArticleId());
                    break;
                case JieHuoCategoryContent.ContentType_Image:
                    HomeTools.toDiffActivity(MingLiActivity.this, content.getFunctionCode(), null);
                    break;
                case JieHuoCategoryContent.ContentType_Simple_Answer:
                case JieHuoCategoryContent.ContentType_Answer:
                {
                    // For module 102 the answer flow also receives contactId; module cannot be 101
                    // in this branch, so the ternary yields 2.
                    if(module == Module_DingYue_JieHuo_CONTACTID){
                        AnswerQuestion answerQuestion = new AnswerQuestion(MingLiActivity
                                .this, module == Module_DingYue_JieHuo ? 3 : 2);
                        answerQuestion.startJieHuoAnswerActiviry(content,contactId);
                    }else {
                        // Here the flow type is 3 for module 101 and 2 for every other module.
                        AnswerQuestion answerQuestion = new AnswerQuestion(MingLiActivity
                                .this, module == Module_DingYue_JieHuo ? 3 : 2);
                        answerQuestion.toGetAnswer(content);
                    }
                }
                break;
            }
        }
    };

    private void setCategoryContent(String responseString) {
        HttpResultArray hr = new HttpResultArray(responseString);
        // On a result that is not OK the old list and view are left as they were, though the wait
        // dialog has already been dismissed.
        if (hr.isOK) {
            // Clearing and refilling the same list object keeps the adapter's reference valid;
            // assigning a new list would not be seen by the adapter.
            allCategoryContents.clear();
            int len = hr.JsonBody.length();
            for (int i = 0; i < len; i++) {
                // Each array element becomes one card, in the order the server returned them.
                allCategoryContents.add(new JieHuoCategoryContent(hr.JsonBody.optJSONObject(i)));
            }
            adapter.notifyDataSetChanged();
        }
    }

}
