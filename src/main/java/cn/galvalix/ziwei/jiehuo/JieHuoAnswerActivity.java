/*
 * Shows one question with its answer, plus a horizontal row of recommended questions. onCreate
 * reads the intent extras into fields and hides the content. It then posts one request chosen by
 * the question type and sets up the recycler view. The reply returns through setMessage under
 * HANDLER_CODE_Answer and goes to setAnswer, which parses it, reveals the content, fills the
 * question, answer and redirect link, and appends the recommendations to the list the adapter
 * shares. Two listeners handle clicks: one for the chart, back and redirect views, one for
 * recommendation items.
 */
package cn.galvalix.ziwei.jiehuo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class JieHuoAnswerActivity extends BaseActivity {

    /**
     * Intent extra keys that callers use to pass the question's identity and mode into initData.
     */
    public static final String Module = "module";
    public static final String QuestionID = "QuestionID";
    public static final String CATEGORYID = "categoryId";
    public static final String CONTENTID = "contentId";
    public static final String CONTACT_ID = "CONTACT_ID";
    public static final String JieHuoQuestionType = "JieHuoQuestionType";

    /**
     * Values of the JieHuoQuestionType extra; getAnswer switches on them to pick the request, and
     * 1 is also the default when the extra is missing.
     */
    public static final int JieHuoQuestionType_DingYue_JieHuo = 3; //订阅解惑
    public static final int JieHuoQuestionType_HePan_JieHuo = 1; //合盘解惑
    public static final int JieHuoQuestionType_Mine_JieHuo = 2; //我的提问进来的

    public static final int JieHuoQuestionType_NEW_JieHuo = 4; //新版解惑

    /**
     * Owned by this activity and handed to the adapter by reference; setAllCategoryContent only
     * appends, so it grows with each successful reply and is never cleared here.
     */
    private ArrayList<JieHuoCategoryContent> allCategoryContents = new ArrayList<JieHuoCategoryContent>();
    private RecyclerView mRecyclerView;
    private QuestionItemAdapter adapter;

    private int categoryId;
    private boolean isHePan;
    private int contentId;
    private String _ContactID = null;
    private String _module = null;
    private int _JieHuoQuestionType;
    private String questionId;
    /**
     * The "" start value is overwritten in initData by getStringExtra, which can yield null, so
     * each request checks for both null and empty before sending "type".
     */
    private String typeDay = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiehuo_answer_layout);
        // Fields must be filled before getAnswer reads them; initRecyclerView must have created
        // the adapter before any reply reaches setAllCategoryContent, which calls
        // notifyDataSetChanged on it.
        initData();
        initView();
        getAnswer();
        initRecyclerView();
    }

    private void initData() {
        Intent intent = getIntent();
        categoryId = intent.getIntExtra(CATEGORYID, -1);
        isHePan = intent.getBooleanExtra("isHePan", false);
        contentId = intent.getIntExtra(CONTENTID, -1);
        _ContactID = intent.getStringExtra(CONTACT_ID);
        _module = intent.getStringExtra(Module);
        // With no extra the screen behaves as the HePan type and calls getHePanJieHuoAnswer.
        _JieHuoQuestionType = intent.getIntExtra(JieHuoQuestionType, 1);
        questionId = intent.getStringExtra(QuestionID);
        typeDay = intent.getStringExtra("typeDay");
    }

    private void initView() {
        // Stays invisible until setAnswer gets a reply whose result is OK, so a failed request
        // leaves the content hidden.
        findViewById(R.id.jiehuo_scrollview).setVisibility(View.INVISIBLE);
        findViewById(R.id.paipan).setOnClickListener(listener);
        findViewById(R.id.back).setOnClickListener(listener);
        iv_login_flag = (ImageView) findViewById(R.id.iv_login_flag);
        // The flag is visible only when the signed-in user's id equals this fixed id; every other
        // user gets GONE.
        if ("339344".equals(UserInfo.getInstance().getPkId())) {
            iv_login_flag.setVisibility(View.VISIBLE);
        } else {
            iv_login_flag.setVisibility(View.GONE);
        }
    }


    /**
     * Sends categoryId, contentId, "type" only when typeDay is non-empty, and contactId only when
     * one was passed in.
     */
    private void getHePanJieHuoAnswer() {
        MainApplication.getInstance().showProgressDialogTrastan(this);
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("categoryId", categoryId + ""));
        if (typeDay != null && typeDay.length() > 0) {
            params.add(new BasicNameValuePair("type", typeDay));
        }
        params.add(new BasicNameValuePair("contentId", "" + contentId));
        String url = "https://api.astro.example/jiehuo/getQuestionAnswer";
        if (_ContactID != null) {
            params.add(new BasicNameValuePair("contactId", _ContactID));
        }
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Answer);
    }

    private void getMineJieHuoAnswer() {
        MainApplication.getInstance().showProgressDialogTrastan(this);
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        if (typeDay != null && typeDay.length() > 0) {
            params.add(new BasicNameValuePair("type", typeDay));
        }
        // Unlike the HePan request, this one names the parameter "category" and also sends the
        // module extra.
        params.add(new BasicNameValuePair("category", categoryId + ""));
        params.add(new BasicNameValuePair("contentId", "" + contentId));
        String url = "https://api.astro.example/jiehuo/getQuestionAnswer";
        if (_ContactID != null) {
            params.add(new BasicNameValuePair("contactId", _ContactID));
        }
        params.add(new BasicNameValuePair("module", _module));
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Answer);
    }

    private void getDingYueJieHuoAnswer() {
        MainApplication.getInstance().showProgressDialogTrastan(this);
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // This variant identifies the question by questionId alone and uses a different endpoint
        // from the other two.
        params.add(new BasicNameValuePair("questionId", questionId));
        String url = "https://api.astro.example/jiehuo/getQuestionAnswer2";
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Answer);
    }

    private void getAnswer() {
        // A type outside 1 to 4 matches no case, so no request is sent, no progress dialog appears
        // and the content stays hidden.
        switch (_JieHuoQuestionType) {
            case JieHuoQuestionType_HePan_JieHuo:
                getHePanJieHuoAnswer();
                break;

            case JieHuoQuestionType_Mine_JieHuo:
                getMineJieHuoAnswer();
                break;

            case JieHuoQuestionType_DingYue_JieHuo:
                getDingYueJieHuoAnswer();
                break;

            case JieHuoQuestionType_NEW_JieHuo:
                getNewJieHuoAnswer();
                break;

        }
    }

    private void getNewJieHuoAnswer() {
        MainApplication.getInstance().showProgressDialogTrastan(this);
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();

        // isHePan picks both the endpoint and whether contactId or categoryId goes with
        // questionNo; the "" + concatenation sends the text "null" when an extra was not supplied.
        if (isHePan) {
            params.add(new BasicNameValuePair("contactId", "" + _ContactID));
            params.add(new BasicNameValuePair("questionNo", "" + questionId));
            String url = "https://api.astro.example/jiehuo/getHePanJieHuoQuestionAnswer";
            HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Answer);
        } else {
            params.add(new BasicNameValuePair("categoryId", categoryId + ""));
            params.add(new BasicNameValuePair("questionNo", "" + questionId));
            String url = "https://api.astro.example/jiehuo/getQuestionAnswerForNewVersion";
            HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Answer);
        }

    }


    private void setAnswer(String response) {
        // isHePan picks HttpNewResult or HttpResult to parse the reply, for every question type,
        // not only the new one; both branches then fill the screen the same way.
        if (isHePan) {
            HttpNewResult result = new HttpNewResult(response);
            if (result.isOK) {
                JieHuoCategoryContent aContent = new JieHuoCategoryContent(result.JsonBody);
                findViewById(R.id.jiehuo_scrollview).setVisibility(View.VISIBLE);
                setQuestionAndAnswer(result.JsonBody.optJSONObject("question"));
                setAllCategoryContent(result.JsonBody.optJSONArray("recommendQuestions"));
            } else {
                // On failure only a toast appears; the scroll view stays invisible and the
                // recommendation list is left unchanged.
                ErrorCode.ShowErrorToast(result.aResultCode);
            }
        } else {
            HttpResult result = new HttpResult(response);
            if (result.isOK) {
                JieHuoCategoryContent aContent = new JieHuoCategoryContent(result.JsonBody);
                findViewById(R.id.jiehuo_scrollview).setVisibility(View.VISIBLE);
                setQuestionAndAnswer(result.JsonBody.optJSONObject("question"));
                setAllCategoryContent(result.JsonBody.optJSONArray("recommendQuestions"));
            } else {
                ErrorCode.ShowErrorToast(result.aResultCode);
            }
        }

    }

    private void setQuestionAndAnswer(JSONObject jQuestion) {
        // optString yields "" for a missing key, so absent fields show as blanks rather than null.
        String name = jQuestion.optString("question");
        String answer = jQuestion.optString("answer");
        String starName = jQuestion.optString("tag");
        TextView answer_name = (TextView) findViewById(R.id.answer_name);
        TextView answer_content = (TextView) findViewById(R.id.answer_content);

        // The heading is the tag, a space, then the question; for example tag "A" and question "B"
        // give "A B".
        answer_name.setText(starName + " " + name);
        answer_content.setText(answer);
        String comment = jQuestion.optString("comment", "NULL");
        JSONArray redirects = jQuestion.optJSONArray("redirects");
        setZhuanYun(redirects);
    }

    /**
     * Handles the chart button, the back button and the redirect link.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int viewID = v.getId();
            switch (viewID) {
                case R.id.paipan:
                    Intent intent = new Intent(JieHuoAnswerActivity.this, MingPanActivity.class);
                    startActivity(intent);
                    break;
                case R.id.answer_to_kaiyun:
                    // The tag holds the module string that setZhuanYun stored, and it is passed to
                    // HomeTools to open the matching screen.
                    String model = (String) v.getTag();
                    HomeTools.toDiffActivity(JieHuoAnswerActivity.this, model, null);
                    break;
                case R.id.back:
                    finish();
                    break;
            }

        }
    };

    private void setZhuanYun(JSONArray redirects) {
        TextView answer_to_kaiyun = (TextView) findViewById(R.id.answer_to_kaiyun);
        // No redirects array clears and hides the link; an empty array skips the loop and leaves
        // the view as it was.
        if (redirects == null) {
            answer_to_kaiyun.setText(null);
            answer_to_kaiyun.setVisibility(View.GONE);
            return;
        }
        int nums = redirects.length();
        // Each pass writes over the same view, so with several redirects only the last one's text
        // and module remain.
        for (int i = 0; i < nums; i++) {
            JSONObject jconment = redirects.optJSONObject(i);
            String name = jconment.optString("text");
            String visitModel = jconment.optString("module");
            answer_to_kaiyun.setOnClickListener(listener);
            answer_to_kaiyun.setText(name);
            answer_to_kaiyun.setTag(visitModel);
            answer_to_kaiyun.setVisibility(View.VISIBLE);
        }
    }

    private void setAllCategoryContent(JSONArray jCategoryContents) {
        // A missing array leaves the list as it is and skips the adapter refresh.
        if (jCategoryContents == null)
            return;
        int nums = jCategoryContents.length();
        for (int i = 0; i < nums; i++) {
            JieHuoCategoryContent aCategoryContent = new JieHuoCategoryContent(jCategoryContents.optJSONObject(i));
            allCategoryContents.add(aCategoryContent);
        }
        // Refreshes the whole list after the new items are appended; this needs the adapter that
        // initRecyclerView created.
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.lv_horizontal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal so recommendations scroll sideways; setIsJieHuoDetailView is applied before
        // the adapter is attached.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new QuestionItemAdapter(this, allCategoryContents, onClickListener);
        adapter.setIsJieHuoDetailView();
        mRecyclerView.setAdapter(adapter);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Expects the clicked item's tag to hold its JieHuoCategoryContent; the current
            // question type is passed on so the next answer is requested the same way.
            JieHuoCategoryContent jCategoryContent = (JieHuoCategoryContent) v.getTag();
            AnswerQuestion toGetAnswer = new AnswerQuestion(JieHuoAnswerActivity.this, _JieHuoQuestionType);
            toGetAnswer.toGetAnswer(jCategoryContent);
        }
    };
    private ImageView iv_login_flag;


    @Override
    protected void setMessage(Message msg) {
        // Dismisses the progress dialog for every message, not only answer replies.
        MainApplication.getInstance().dissmissProgressDialog();
        if (msg.what == HANDLER_CODE_Answer) {
            // msg.obj holds the raw reply text; reGetTianGongGongBi is called after every answer
            // reply, whether the result was OK or not.
            setAnswer(msg.obj.toString());
            reGetTianGongGongBi();
        }
        // The base class still sees every message after this one has handled its own code.
        super.setMessage(msg);
    }

    /**
     * Message code the requests pass to HttpHandler and setMessage matches against.
     */
    private static final int HANDLER_CODE_Answer = 1;

}
