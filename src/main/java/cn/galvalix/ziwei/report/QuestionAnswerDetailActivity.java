/*
 * Shows the detailed answer to one report question. getData reads the intent extras into fields in
 * onCreate. Each onResume then posts a request whose endpoint and parameters depend on the report
 * type and on whether a second contact id was passed. The reply comes back through setMessage,
 * keyed by handler code. The YinYuan reply fills one text block and an image entry, while every
 * other reply fills summary text, item text, a month histogram, a grid of animated index icons, up
 * to five cached curve charts and the same image entry.
 */
package cn.galvalix.ziwei.report;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.jiehuo.module.HuaJieData;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.UITools;

import com.ant.liao.GifView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every section is filled from the latest response, and sections whose data is missing are hidden,
 * so one layout serves all report types.
 */
public class QuestionAnswerDetailActivity extends BaseActivity {
    /**
     * Intent extra keys read by getData; callers must put values under these exact keys for the
     * screen to pick them up.
     */
    public static final String USER = "";
    public static final String YEAR = "YEAR";
    public static final String TITLE = "TITLE";
    public static final String ContactId = "ContactId";
    public static final String ReportQuestionCode = "YinYuanCode";
    public static final String QuestionType = "QuestionType";
    public static final String Month = "LiuYue_Month";
    /**
     * Values placed in Message.what for HTTP replies; setMessage uses them to choose which parser
     * handles the body.
     */
    private final static int HANDLER_CODE_YinYuan_Question = 1;
    private final static int HANDLER_CODE_Question_Answer = 2;
    /**
     * User type values; USER_Examples switches getData to a fixed user id and makes setShiLi force
     * example mode.
     */
    public static final int USER_Mine = 1;
    public static final int USER_Examples = 2;
    /**
     * Report type codes sent to the server as "type" and switched on in getDataByID.
     * QuestionType_Mine_YinYuan is the only one that sends "questionCode" and uses the YinYuan
     * endpoint and handler code.
     */
    public static final int QuestionType_BiZhiBiDong = 16;
    public static final int QuestionType_ShiYeGongZuo = 15;
    public static final int QuestionType_JianKang = 13;
    public static final int QuestionType_CaiFu = 14;
    public static final int QuestionType_DaYun = 12;
    public static final int QuestionType_HePan_BaoBao_ItemQuestion = 11;
    public static final int QuestionType_HePan_Friend_ItemQuestion = 10;
    public static final int QuestionType_HePan_YinYuan_ItemQuestion = 9;
    public static final int QuestionType_LiuYue_ItemQuestion = 7;
    public static final int QuestionType_LiuNian_ItemQuestion = 5;
    public static final int QuestionType_ShiYe = 4;
    public static final int QuestionType_GongZuo = 3;
    public static final int QuestionType_YinYuan = 2;
    public static final int QuestionType_Mine_YinYuan = 101;
    private String questionCode;
    /**
     * This default only holds until getData runs, which replaces it with the intent value or
     * QuestionType_YinYuan.
     */
    private int _ReportType = QuestionType_Mine_YinYuan;
    private int _Year;
    private String _Title;
    private String _Month;
    /**
     * Filled at construction, then always overwritten in getData according to _UserType.
     */
    private String _UserId = UserInfo.getInstance().getPkId();
    private String _ContactId = null;
    private int _UserType = USER_Mine;
    /**
     * Set from the response "status" in setShiLi.
     */
    private boolean isExmple = true;
    /**
     * When non-empty, the HePan item types go to the two-person endpoint with both contact ids.
     */
    private String myContactID = "";
    /**
     * Lazily filled cache whose index i matches report_curve_(i+1), so each ViewStub is inflated
     * only once and later responses reuse the chart.
     */
    private MainReportHistogramView[] histogram_cures = new MainReportHistogramView[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.e("", "Question");
        // Must run before initView, because the title shown there comes from the extras.
        getData();
        // The layout has to be set before setClick and any findViewById call can find their views.
        setContentView(R.layout.yinyuan_detail_layout);
        setClick(R.id.huajie_image);
        initView();
        resetExpamle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the answer is re-requested each time; the
        // screen changes only once the reply reaches setMessage.
        getDataByID(questionCode);
        reGetTianGongGongBi();
    }

    private void initView() {
        TextView titleTV = (TextView) findViewById(R.id.title);
        titleTV.setText(_Title);
    }

    private void getData() {
        Intent _Intent = getIntent();
        // A missing extra leaves this null, and it is then sent as the question parameter as is.
        questionCode = _Intent.getStringExtra(ReportQuestionCode);
        _ReportType = _Intent.getIntExtra(QuestionType, QuestionType_YinYuan);
        _Title = _Intent.getStringExtra(TITLE);
        _UserType = _Intent.getIntExtra(USER, USER_Mine);
        // Falls back to 2018 when no year extra is given; the year is only sent for the LiuNian
        // and LiuYue types.
        _Year = _Intent.getIntExtra(YEAR, 2018);
        _Month = _Intent.getStringExtra(Month);
        _ContactId = _Intent.getStringExtra(ContactId);
        myContactID = _Intent.getStringExtra("myContactID");
        // For the monthly view the month string replaces the passed title.
        if (_ReportType == QuestionType_LiuYue_ItemQuestion) {
            _Title = _Month;
        }

        // Any user type other than USER_Mine queries with the same fixed id that resetExpamle
        // compares against.
        if (_UserType == USER_Mine) {
            _UserId = UserInfo.getInstance().getPkId();
        } else {
            _UserId = "339344";
        }
        TLog.e("BaseFullActivity", "Code : " + questionCode + " , _ReportType : " + _ReportType + " , _Title:" + _Title + " , _UserType : " + _UserType + " , _UserId : " + _UserId);
    }

    /**
     * Builds the POST parameters for the current report type. Example: type 9 with myContactID set
     * posts questionId, type, contactId1=myContactID and contactId2=_ContactId to the two-person
     * endpoint, but with myContactID empty it posts contactId=_ContactId to the general answer
     * endpoint. Apart from the HePan item types, both branches send identical requests.
     */
    private void getDataByID(String code) {
        String isAdd = "https://api.horoscope-app.example";
        final String URL_YinYuan_Question = isAdd + "/home/getYinYuanJinNangAnswer";
        final String URL_Question_Answer = isAdd + "/baogao/getReportQuestionAnswer";
        final String TwoPeopleHePanReportQuestionAnswer = isAdd + "/baogao/getTwoPeopleHePanReportQuestionAnswer";

        if (TextUtils.isEmpty(myContactID) == false) {
            List<BasicNameValuePair> params = HttpHandler.getDefultParams();
            // The default parameters are dropped so that only the fields added below are sent.
            params.clear();
            params.add(new BasicNameValuePair("userId", _UserId));
            // Types not listed fall to default and send nothing, so the screen keeps whatever it
            // already shows.
            switch (_ReportType) {
                case QuestionType_BiZhiBiDong:
                case QuestionType_ShiYeGongZuo:
                case QuestionType_JianKang:
                case QuestionType_ShiYe:
                case QuestionType_GongZuo:
                case QuestionType_CaiFu:
                case QuestionType_YinYuan:
                    params.add(new BasicNameValuePair("questionId", code));
                    params.add(new BasicNameValuePair("type", _ReportType + ""));
                    HttpHandler.httpPost(URL_Question_Answer, params, handler, HANDLER_CODE_Question_Answer);
                    break;
                case QuestionType_HePan_YinYuan_ItemQuestion:
                case QuestionType_HePan_Friend_ItemQuestion:
                case QuestionType_HePan_BaoBao_ItemQuestion:
                    params.add(new BasicNameValuePair("questionId", code));
                    params.add(new BasicNameValuePair("type", _ReportType + ""));
                    params.add(new BasicNameValuePair("contactId1", myContactID));
                    params.add(new BasicNameValuePair("contactId2", _ContactId));
                    HttpHandler.httpPost(TwoPeopleHePanReportQuestionAnswer, params, handler, HANDLER_CODE_Question_Answer);
                    break;
                case QuestionType_LiuNian_ItemQuestion:
                    params.add(new BasicNameValuePair("questionId", code));
                    params.add(new BasicNameValuePair("type", _ReportType + ""));
                    params.add(new BasicNameValuePair("liuNian", _Year + ""));
                    HttpHandler.httpPost(URL_Question_Answer, params, handler, HANDLER_CODE_Question_Answer);
                    break;
                case QuestionType_LiuYue_ItemQuestion:
                    params.add(new BasicNameValuePair("questionId", code));
                    params.add(new BasicNameValuePair("type", _ReportType + ""));
                    params.add(new BasicNameValuePair("liuNian", _Year + ""));
                    // traditional month characters are sent in simplified form
                    params.add(new BasicNameValuePair("liuYue", _Month.replace("\u81d8", "\u814a").replace("\u958f", "\u95f0")));
                    HttpHandler.httpPost(URL_Question_Answer, params, handler, HANDLER_CODE_Question_Answer);
                    break;
                case QuestionType_Mine_YinYuan:
                    params.add(new BasicNameValuePair("questionCode", code));
                    HttpHandler.httpPost(URL_YinYuan_Question, params, handler, HANDLER_CODE_YinYuan_Question);
                    break;
                default:
                    // Unrecognised report types make no request.
                    break;
            }
        } else {
            List<BasicNameValuePair> params = HttpHandler.getDefultParams();
            params.clear();
            params.add(new BasicNameValuePair("userId", _UserId));
            switch (_ReportType) {
                case QuestionType_BiZhiBiDong:
                case QuestionType_ShiYeGongZuo:
                case QuestionType_JianKang:
                case QuestionType_ShiYe:
                case QuestionType_GongZuo:
                case QuestionType_CaiFu:
                case QuestionType_YinYuan:
                    params.add(new BasicNameValuePair("questionId", code));
                    params.add(new BasicNameValuePair("type", _ReportType + ""));
                    HttpHandler.httpPost(URL_Question_Answer, params, handler, HANDLER_CODE_Question_Answer);
                    break;
                case QuestionType_HePan_YinYuan_ItemQuestion:
                case QuestionType_HePan_Friend_ItemQuestion:
                case QuestionType_HePan_BaoBao_ItemQuestion:
                    params.add(new BasicNameValuePair("questionId", code));
                    params.add(new BasicNameValuePair("type", _ReportType + ""));
                    params.add(new BasicNameValuePair("contactId", _ContactId));
                    HttpHandler.httpPost(URL_Question_Answer, params, handler, HANDLER_CODE_Question_Answer);
                    break;
                case QuestionType_LiuNian_ItemQuestion:
                    params.add(new BasicNameValuePair("questionId", code));
                    params.add(new BasicNameValuePair("type", _ReportType + ""));
                    params.add(new BasicNameValuePair("liuNian", _Year + ""));
                    HttpHandler.httpPost(URL_Question_Answer, params, handler, HANDLER_CODE_Question_Answer);
                    break;
                case QuestionType_LiuYue_ItemQuestion:
                    params.add(new BasicNameValuePair("questionId", code));
                    params.add(new BasicNameValuePair("type", _ReportType + ""));
                    params.add(new BasicNameValuePair("liuNian", _Year + ""));
                    // traditional month characters are sent in simplified form
                    params.add(new BasicNameValuePair("liuYue", _Month.replace("\u81d8", "\u814a").replace("\u958f", "\u95f0")));
                    HttpHandler.httpPost(URL_Question_Answer, params, handler, HANDLER_CODE_Question_Answer);
                    break;
                case QuestionType_Mine_YinYuan:
                    params.add(new BasicNameValuePair("questionCode", code));
                    HttpHandler.httpPost(URL_YinYuan_Question, params, handler, HANDLER_CODE_YinYuan_Question);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Parses a YinYuan reply and renders it only when the result reports success. initAnswer
     * expects the body to contain an "items" array.
     */
    private void setYinYuanData(String string) {
        HttpResult result = new HttpResult(string);
        if (result.isOK == true) {
            setShiLi(result.JsonBody);
            initAnswer(result.JsonBody.optJSONArray("items"));
            initHuaJie(
                    result.JsonBody.optJSONObject("huaJie"));
        }
    }

    /**
     * Each section method hides its own view when its key is absent, so the same parser works for
     * every non-YinYuan report type.
     */
    private void setAnswerData(String string) {
        HttpResult result = new HttpResult(string);
        if (result.isOK == true) {
            setShiLi(result.JsonBody);
            setAnswerText(result.JsonBody);
            setAnswerItems(result.JsonBody);
            setMonthStatus(result.JsonBody.optJSONArray("monthStatus"),
                    result.JsonBody.optString("monthStatusTitle"));
            initShiYeZhiShu(result.JsonBody.optJSONArray("indexes"),
                    result.JsonBody.optString("indexTitle"));
            setShiYeReport(result.JsonBody.optJSONArray("tableList"),
                    result.JsonBody.optString("tableListTitle"));
            initHuaJie(
                    result.JsonBody.optJSONObject("huaJie"));
        }
    }

    /**
     * A missing "status" reads as 0 and so means not an example. USER_Examples overrides the
     * server value. resetExpamle then refreshes the banner, whose visibility depends on the
     * logged-in id rather than on this flag.
     */
    private void setShiLi(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        int status = jsonObject.optInt("status");
        isExmple = status == 0 ? false : true;
        if (_UserType == USER_Examples) {
            isExmple = true;
        }
        resetExpamle();
    }

    /**
     * The summary view is hidden when "summarize" is absent and otherwise shows all blocks joined
     * by addAnswerArray.
     */
    private void setAnswerText(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        SpannableStringBuilder value = new SpannableStringBuilder();
        TextView name = (TextView) findViewById(R.id.yinyuan_introduce);
        if (jsonObject.optJSONArray("summarize") == null) {
            name.setVisibility(View.GONE);
        } else {
            addAnswerArray(jsonObject.optJSONArray("summarize"), value);
            name.setVisibility(View.VISIBLE);
            name.setText(value);
        }
    }

    private void setShiYeReport(JSONArray jsonArray, String title) {
        final View cures = findViewById(R.id.report_curves);
        // The chart area is hidden for a null, empty or literal "null" title, or for a missing or
        // empty table list. org.json returns "null" as text for a JSON null value.
        if (title == null || title.equalsIgnoreCase("null") || title.length() <= 0 || jsonArray == null || jsonArray.length() <= 0) {
            cures.setVisibility(View.GONE);
            return;
        }
        cures.setVisibility(View.VISIBLE);
        TextView cure_title = (TextView) findViewById(R.id.report_cure_title);
        cure_title.setText(title);
        drawCures(jsonArray);
    }

    /**
     * Fills up to five charts, one per inner array. Example: three tables fill charts 0 to 2,
     * while charts 3 and 4 are hidden if an earlier reply created them; stubs never inflated
     * simply stay unshown. Entries beyond the fifth are ignored.
     */
    private void drawCures(JSONArray jsonArray) {
        int length = jsonArray.length();
        int[] curve_id = {R.id.report_curve_1, R.id.report_curve_2, R.id.report_curve_3,
                R.id.report_curve_4, R.id.report_curve_5,};

        for (int i = 0; i < curve_id.length; i++) {
            if (i >= length) {
                if (histogram_cures[i] != null) {
                    histogram_cures[i].setVisibility(View.GONE);
                }
                continue;
            }
            // Each element must itself be an array; a non-array gives null here and getStatusData
            // would then throw.
            JSONArray tableList = jsonArray.optJSONArray(i);
            if (histogram_cures[i] == null) {
                View cure = findViewById(curve_id[i]);
                // On the first call the id resolves to the stub, and inflating replaces it in the
                // hierarchy, which is why the result is cached in histogram_cures.
                if (cure instanceof ViewStub) {
                    cure = ((ViewStub) cure).inflate();
                }
                MainReportHistogramView cure_view = (MainReportHistogramView) cure.findViewById(R.id.histogram_cure);
                histogram_cures[i] = cure_view;
            }
            histogram_cures[i].setHasFinger(false);
            histogram_cures[i].setHorizontalName("\u519c\u5386");
            histogram_cures[i].setAllHunYinData(getStatusData(tableList));
            // Both the posted and the direct redraw request are issued so the chart repaints with
            // the new data.
            histogram_cures[i].postInvalidate();
            histogram_cures[i].invalidate();
        }
    }

    /**
     * Converts each JSON object into a StatutsData point in array order; the input must be
     * non-null.
     */
    private ArrayList<StatutsData> getStatusData(JSONArray monthStatus) {
        ArrayList<StatutsData> datas = new ArrayList<StatutsData>();
        int length = monthStatus.length();
        for (int i = 0; i < length; i++) {
            StatutsData cure = new StatutsData(monthStatus.optJSONObject(i));
            datas.add(cure);
        }
        return datas;
    }

    private void setAnswerItems(JSONObject jsonObject) {
        TextView name = (TextView) findViewById(R.id.answer_items);
        if (jsonObject == null) {
            name.setVisibility(View.GONE);
            return;
        }
        if (jsonObject.optJSONArray("items") == null) {
            name.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder value = new SpannableStringBuilder();
            addAnswerArray(jsonObject.optJSONArray("items"), value);
            name.setVisibility(View.VISIBLE);
            name.setText(value);
        }
    }

    /**
     * Uses the single histogram declared in the layout; a missing array hides its scroll container
     * instead.
     */
    private void setMonthStatus(JSONArray jsonArray, String title) {
        if (jsonArray == null) {
            findViewById(R.id.horizontalsv).setVisibility(View.GONE);
            return;
        }
        TextView cure_title = (TextView) findViewById(R.id.cure_title);
        cure_title.setText(title);
        MainReportHistogramView cure = (MainReportHistogramView) findViewById(R.id.histogram_cure);
        View scroll = findViewById(R.id.horizontalsv);
        scroll.setVisibility(View.VISIBLE);

        cure.setHasFinger(false);
        cure.setHorizontalName("\u519c\u5386");
        ArrayList<StatutsData> infos = new ArrayList<StatutsData>();
        for (int i = 0; i < jsonArray.length(); i++) {
            StatutsData data = new StatutsData(jsonArray.optJSONObject(i));
            // Every month point is given status type 4 before it is handed to the chart.
            data.set_StatutsType(4);
            infos.add(data);
        }
        cure.setAllHunYinData(infos);
        cure.postInvalidate();
        cure.invalidate();
    }

    @SuppressLint("NewApi")
    private void initShiYeZhiShu(JSONArray indexes, String title) {
        if (indexes == null) {
            findViewById(R.id.zhishu_contain).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.zhishu_contain).setVisibility(View.VISIBLE);
        TextView titleTV = (TextView) findViewById(R.id.zhishu_title);
        titleTV.setText(title);

        FlowLayout zhishu_list = (FlowLayout) findViewById(R.id.flowlayout_zhishu);
        zhishu_list.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Every icon is sized to the same fixed dimensions from resources.
        int width = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_width);
        int height = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_height);
        int l = indexes.length();
        for (int i = 0; i < l; i++) {
            JSONObject zhishubean = indexes.optJSONObject(i);
            View contain = inflater.inflate(R.layout.report_zhishu, null);
            TextView name = (TextView) contain.findViewById(R.id.zhishu);
            name.setText(zhishubean.optString("name"));
            name.setTextColor(MainApplication._BlankTextColor);
            // "value" must be an integer string; a missing or non-numeric value throws
            // NumberFormatException and stops the rest of the grid.
            int power = Integer.parseInt(zhishubean.optString("value"));
            GifView view = (GifView) contain.findViewById(R.id.gif_zhishu);
            view.setBackground(null);
            view.setGifImageType(GifView.GifImageType.WAIT_FINISH);
            view.setShowDimension(width, height);
            // UITools maps the parsed power to the animated image resource shown for this index.
            view.setGifImage(UITools.getZhiShuIdByPower(power));
            view.showAnimation();
            zhishu_list.addView(contain);
        }

    }


    /**
     * Passes isLast so that no trailing blank line follows the final block; a null array leaves
     * the builder unchanged.
     */
    private void addAnswerArray(JSONArray summarize, SpannableStringBuilder value) {
        if (summarize == null)
            return;
        int length = summarize.length();
        for (int i = 0; i < length; i++) {
            addContent(value, summarize.optJSONObject(i), i == length - 1);
        }
    }

    /**
     * Writes into the same view that setAnswerText uses, so the YinYuan and general paths share
     * one text area.
     */
    private void initAnswer(JSONArray answer) {

        int length = answer.length();
        SpannableStringBuilder value = new SpannableStringBuilder();
        for (int i = 0; i < length; i++) {
            addContent(value, answer.optJSONObject(i), i == length - 1);
        }
        TextView name = (TextView) findViewById(R.id.yinyuan_introduce);
        name.setText(value);
    }

    /**
     * Appends one block to the builder. A title longer than one character is styled red, large and
     * bold, with the span covering the title and its newline. Content lines longer than one
     * character are appended with blank lines between them. Example: content ["ab","cd"] gives
     * "ab\n\ncd\n", plus one more "\n" when this is not the last block. The object must contain a
     * "content" array.
     */
    private void addContent(SpannableStringBuilder value, JSONObject object, boolean isLast) {
        float base_text_size_bigger = getActivity().getResources().getDimension(R.dimen.com_text_size_big);
        ((TextView) findViewById(R.id.cure_title)).getTextSize();
        String title = object.optString("title", "");
        // One-character or empty titles are skipped entirely.
        if (title.length() > 1) {
            int length_before = value.length();
            value.append(title + "\n");
            int length_after = value.length();
            ForegroundColorSpan colorspan = new ForegroundColorSpan(
                    MainApplication._RedTextColor);
            value.setSpan(colorspan, length_before, length_after,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) base_text_size_bigger);
            value.setSpan(span, length_before, length_after,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            HomeTools.setBOLD(value, length_before, length_after);
        }
        JSONArray content = object.optJSONArray("content");
        int length = content.length();
        boolean contain_value = false;
        for (int j = 0; j < length; j++) {
            // Strings of length one or less are dropped; they also do not count toward
            // contain_value.
            if (content.optString(j).length() > 1) {
                value.append(content.optString(j) + "\n");
                if (j != length - 1) {
                    value.append("\n");
                }
                contain_value = true;
            }
        }
        // Blocks with no kept content add no separator, so empty blocks do not leave gaps.
        if (contain_value && !isLast)
            value.append("\n");
    }

    @Override
    protected void setMessage(Message msg) {
        // msg.obj must be non-null, because toString is called on it for both codes.
        switch (msg.what) {
            case HANDLER_CODE_YinYuan_Question:
                setYinYuanData(msg.obj.toString());
                break;

            case HANDLER_CODE_Question_Answer:
                setAnswerData(msg.obj.toString());
                break;
            default:
                break;
        }
        // The superclass handler is still called after this handling, for every message code.
        super.setMessage(msg);
    }

    /**
     * Does nothing when "huaJie" is absent, so any image from an earlier reply stays as it was.
     * Otherwise it shows the image and stores the parsed data in its tag for onClickInActivity.
     */
    private void initHuaJie(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        ImageView imageView = (ImageView) findViewById(R.id.huajie_image);
        showView(R.id.huajie_image);
        HuaJieData data = new HuaJieData(jsonObject);
        imageView.setTag(data);
        AppData.displayDownloadImageNoOptions(data.getImg(), imageView);
    }

    /**
     * The banner is shown only when the logged-in user's id equals the fixed id that getData uses
     * for non-mine users.
     */
    private void resetExpamle() {
        View shili = findViewById(R.id.vip_shili);
        if ("339344".equals(UserInfo.getInstance().getPkId())) {
            shili.setVisibility(View.VISIBLE);
        } else {
            shili.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onClickInActivity(int id) {
        // Reads the HuaJieData stored in the tag by initHuaJie and hands navigation to it.
        if (id == R.id.huajie_image) {
            ImageView view = (ImageView) findViewById(id);
            HuaJieData data = (HuaJieData) view.getTag();
            data.toHuaJie(this);
        }
        // Every click is still passed on to the superclass, including clicks this method handled.
        super.onClickInActivity(id);
    }
}
