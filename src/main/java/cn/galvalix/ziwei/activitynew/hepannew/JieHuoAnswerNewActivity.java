/*
 * Fetches one question's answer from the server and shows it with its tag, an optional redirect
 * link and a horizontal row of recommended questions. onCreate reads the intent extras and hides
 * the content. getAnswer then picks one of four request builders by question type; each shows a
 * progress dialog and posts with HANDLER_CODE_Answer. The reply reaches setMessage, which
 * dismisses the dialog and hands the text to setAnswer to fill the views. Tapping a recommended
 * item starts AnswerQuestion with the same type, while listener handles the redirect link, the
 * chart button and back.
 */
package cn.galvalix.ziwei.activitynew.hepannew;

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
import cn.galvalix.ziwei.jiehuo.AnswerQuestion;
import cn.galvalix.ziwei.jiehuo.JieHuoCategoryContent;
import cn.galvalix.ziwei.jiehuo.QuestionItemAdapter;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  展现解惑结论
 */
public class JieHuoAnswerNewActivity extends BaseActivity {
    /**
     * Message code shared by all four request methods and matched in setMessage, so every answer
     * reply is parsed by setAnswer.
     */
    private static final int HANDLER_CODE_Answer = 1;

    /**
     * The index intent. 分类的ID
     */
    public static final String CATEGORYID = "categoryId";
    /**
     * The index intent. 解惑问题的ID
     */
    public static final String CONTENTID = "contentId";
    /**
     * The index intent. 合盘解惑需要的联系人参数
     */
    public static final String CONTACT_ID = "CONTACT_ID";

    /**
     * The index intent. 是否是合盘
     */
    public static final String Module = "module";

    /**
     * The index intent. 问题ID
     */
    public static final String QuestionID = "QuestionID";

    //如果是解惑分类的拿答案模式，只需要传入分类ID和问题ID.如果是合盘专属的拿答案模式，需要传入额外的contactid参数。如果是“我的”里面的,需要传module


    public static final String JieHuoQuestionType = "JieHuoQuestionType";
    /**
     * Values of the JieHuoQuestionType extra; getAnswer switches on them to choose the request
     * method, its parameters and its endpoint.
     */
    public static final int JieHuoQuestionType_HePan_JieHuo = 1;
    public static final int JieHuoQuestionType_Mine_JieHuo = 2;

    public static final int JieHuoQuestionType_DingYue_JieHuo = 3;    //订阅问答

    public static final int JieHuoQuestionType_NEW_JieHuo = 4;    //新版解惑

    /**
     * Read from the intent, defaulting to JieHuoQuestionType_HePan_JieHuo when the extra is
     * missing; also handed to AnswerQuestion when a recommended question is tapped.
     */
    private int _JieHuoQuestionType;//区分是我的解惑问答，还是合盘解惑问答
    private QuestionItemAdapter adapter;
    /**
     * Backing list shared with the adapter built in initRecyclerView; setAllCategoryContent
     * appends to it and then notifies the adapter.
     */
    private ArrayList<JieHuoCategoryContent> allCategoryContents = new ArrayList<JieHuoCategoryContent>();

    private int categoryId;
    private int contentId;
    private String questionId;

    private String _ContactID = null;    //联系人ID
    private String _module = null;       //是否是合盘问题

    /**
     * Sent as the "type" parameter only when non-null and non-empty; getStringExtra leaves it null
     * when the extra is absent.
     */
    private String typeDay = "";//请求参数type

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiehuo_answer_layout);
        initData();
        initView();
        // getAnswer only sends the request, and the reply is handled later in setMessage. That
        // path calls adapter.notifyDataSetChanged, so the adapter from initRecyclerView must exist
        // before the reply is processed.
        getAnswer();
        initRecyclerView();
    }

    private void initData() {
        Intent intent = getIntent();
        // Missing integer ids default to -1 and are sent as "-1". The string extras (contact,
        // module, question id, typeDay) stay null when absent.
        categoryId = intent.getIntExtra(CATEGORYID, -1);
        contentId = intent.getIntExtra(CONTENTID, -1);
        _ContactID = intent.getStringExtra(CONTACT_ID);
        _module = intent.getStringExtra(Module);
        _JieHuoQuestionType = intent.getIntExtra(JieHuoQuestionType, JieHuoQuestionType_HePan_JieHuo);
        questionId = intent.getStringExtra(QuestionID);
        typeDay = intent.getStringExtra("typeDay");
    }

    private void initView() {
        // Content stays hidden until a successful reply reveals it in setAnswer, so a failed or
        // unsent request leaves an empty screen.
        findViewById(R.id.jiehuo_scrollview).setVisibility(View.INVISIBLE);
        findViewById(R.id.paipan).setOnClickListener(listener);
        findViewById(R.id.back).setOnClickListener(listener);

        iv_login_flag = (ImageView) findViewById(R.id.iv_login_flag);
        // The flag image is shown only when the current user's id equals this fixed value, and is
        // hidden for everyone else.
        if ("339344".equals(UserInfo.getInstance().getPkId())) {
            iv_login_flag.setVisibility(View.VISIBLE);
        } else {
            iv_login_flag.setVisibility(View.GONE);
        }
    }

    //获取合盘解惑结论
    private void getHePanJieHuoAnswer() {
        // The progress dialog is dismissed in setMessage once the reply arrives. This mode uses
        // the categoryId key, adds type only when typeDay has text, and adds contactId only when a
        // contact id was passed.
        MainApplication.getInstance().showProgressDialogTrastan(this);
        List<BasicNameValuePair> valuePairs = HttpHandler.getDefultParams();
        valuePairs.add(new BasicNameValuePair(CATEGORYID, categoryId + ""));
        if (typeDay != null && typeDay.length() > 0)
            valuePairs.add(new BasicNameValuePair("type", typeDay));

        valuePairs.add(new BasicNameValuePair(CONTENTID, contentId + ""));

        if (_ContactID != null) {
            valuePairs.add(new BasicNameValuePair("contactId", _ContactID));
        }

        HttpHandler.httpPost("https://nginx.fortune.example/jiehuo/getQuestionAnswer", valuePairs, handler, HANDLER_CODE_Answer);
    }


    //获取我的解惑结论
    private void getMineJieHuoAnswer() {
        MainApplication.getInstance().showProgressDialogTrastan(this);
        List<BasicNameValuePair> valuePairs = HttpHandler.getDefultParams();
        if (typeDay != null && typeDay.length() > 0)
            valuePairs.add(new BasicNameValuePair("type", typeDay));
        // This mode sends the category under the key "category", while the other modes use
        // "categoryId".
        valuePairs.add(new BasicNameValuePair("category", categoryId + ""));
        valuePairs.add(new BasicNameValuePair(CONTENTID, contentId + ""));

        if (_ContactID != null) {
            valuePairs.add(new BasicNameValuePair("contactId", _ContactID));
        }

        // Module is added even when the extra was absent, so this pair may carry a null value.
        valuePairs.add(new BasicNameValuePair(Module, _module));

        HttpHandler.httpPost("https://nginx.fortune.example/jiehuo/getQuestionAnswer", valuePairs, handler, HANDLER_CODE_Answer);
    }


    private void getDingYueJieHuoAnswer() {
        MainApplication.getInstance().showProgressDialogTrastan(this);
        List<BasicNameValuePair> valuePairs = HttpHandler.getDefultParams();
        // The DingYue mode identifies the answer by questionId alone and uses its own endpoint; it
        // sends no category, content or contact.
        valuePairs.add(new BasicNameValuePair("questionId", questionId));
        HttpHandler.httpPost("https://nginx.fortune.example/jiehuo/getQuestionAnswer2", valuePairs, handler, HANDLER_CODE_Answer);
    }


    private void getAnswer() {
        // An unrecognized type sends no request and shows no progress dialog, so the content stays
        // hidden.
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
            case JieHuoQuestionType_NEW_JieHuo://解惑入口新版
                getNewJieHuoAnswer();
                break;

            default:
                break;
        }
    }

    /**
     * 新版解惑，获取答案
     */
    private void getNewJieHuoAnswer() {
        MainApplication.getInstance().showProgressDialogTrastan(this);
        List<BasicNameValuePair> valuePairs = HttpHandler.getDefultParams();

        // The new-version request sends the category plus the question extra as questionNo;
        // contentId and contactId are not used.
        valuePairs.add(new BasicNameValuePair(CATEGORYID, categoryId + ""));
        valuePairs.add(new BasicNameValuePair("questionNo", questionId + ""));

        HttpHandler.httpPost("https://nginx.fortune.example/jiehuo/getQuestionAnswerForNewVersion", valuePairs, handler, HANDLER_CODE_Answer);
    }

    private ImageView iv_login_flag;

    private void setAnswer(String resultString) {
        // On success the hidden content is revealed, then filled from the "question" object and
        // the "recommendQuestions" array. On failure only an error toast for the result code is
        // shown.
        HttpResult result = new HttpResult(resultString);
        if (result.isOK) {
            new JieHuoCategoryContent(result.JsonBody);
            findViewById(R.id.jiehuo_scrollview).setVisibility(View.VISIBLE);

            setQuestionAndAnswer(result.JsonBody.optJSONObject("question"));
            setAllCategoryContent(result.JsonBody.optJSONArray("recommendQuestions"));
        } else {
            ErrorCode.ShowErrorToast(result.aResultCode);
        }
    }

    private void setQuestionAndAnswer(JSONObject answerJSONObject) {
        // optString gives an empty string for missing keys. So tag "A" and question "B" show as "A
        // B", and a missing tag leaves a leading space.
        String question = answerJSONObject.optString("question");
        String answer = answerJSONObject.optString("answer");
        String tag = answerJSONObject.optString("tag");
        TextView nameTextView = (TextView) findViewById(R.id.answer_name);
        TextView contentTextView = (TextView) findViewById(R.id.answer_content);
        nameTextView.setText(tag + " " + question);
        contentTextView.setText(answer);

        answerJSONObject.optString("comment","NULL");

        // The redirects array may be absent, in which case setZhuanYun clears and hides the link
        // view.
        JSONArray jsonArray = answerJSONObject.optJSONArray("redirects");
        setZhuanYun(jsonArray);
    }

    private void setZhuanYun(JSONArray jsonArray) {
        TextView zhuanyun = (TextView) findViewById(R.id.answer_to_kaiyun);
        if(jsonArray==null) {
            zhuanyun.setText(null);
            zhuanyun.setVisibility(View.GONE);
            return;
        }

        // Every iteration overwrites the same TextView, so with two redirects only the second
        // one's text and module remain. An empty array leaves the view unchanged.
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jObject = jsonArray.optJSONObject(i);
            String name = jObject.optString("text");
            String module = jObject.optString("module");

            zhuanyun.setOnClickListener(listener);
            zhuanyun.setText(name);
            // The module string kept as the tag is read back by listener when the link is clicked.
            zhuanyun.setTag(module);
            zhuanyun.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Handles taps on recommended items. The clicked view's tag must be a JieHuoCategoryContent,
     * and the current question type is passed on so the follow-up answer is fetched in the same
     * mode.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnswerQuestion answerQuestion = new AnswerQuestion(JieHuoAnswerNewActivity.this, _JieHuoQuestionType);
            answerQuestion.toGetAnswer((JieHuoCategoryContent) v.getTag());
        }
    };

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.answer_to_kaiyun:
                    // Opens the screen that HomeTools chooses for the redirect's module string.
                    String module = (String) v.getTag();
                    HomeTools.toDiffActivity(JieHuoAnswerNewActivity.this, module, null);
                    break;
                case R.id.paipan:
                    Intent paipanIntent = new Intent(JieHuoAnswerNewActivity.this, MingPanActivity.class);
                    startActivity(paipanIntent);
                    break;
                case R.id.back:
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    private void setAllCategoryContent(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        // Appends without clearing, so each successful reply adds its recommendations after those
        // already listed.
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            allCategoryContents.add(new JieHuoCategoryContent(jsonArray.optJSONObject(i)));
        }
        adapter.notifyDataSetChanged();
    }

    private RecyclerView mRecyclerView;

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.lv_horizontal);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal row. The adapter and the activity share allCategoryContents, so appended
        // items appear after notifyDataSetChanged.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new QuestionItemAdapter(this, allCategoryContents, onClickListener);
        adapter.setIsJieHuoDetailView();
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void setMessage(Message message) {
        // Dismisses the progress dialog for every message, but only the answer code is parsed; all
        // messages then go on to the base class.
        MainApplication.getInstance().dissmissProgressDialog();
        switch (message.what) {
            case HANDLER_CODE_Answer:
                setAnswer(message.obj.toString());
                reGetTianGongGongBi();
                break;

            default:
                break;
        }

        super.setMessage(message);
    }


}
