/*
 * Shows one fortune report screen: yearly, monthly or major-period (DaYun), chosen by an intent
 * type code. onCreate reads the intent extras and sets the labels. Each onResume posts a request
 * whose reply arrives in setMessage, and setYunShi then fills the palace grid, the formatted text
 * and the histogram from the JSON body. The major-period index is shared state that the next
 * button advances before it refetches, and the scroll view stays hidden until a successful reply.
 */
package cn.galvalix.ziwei.yunshi;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.ui.GridPowerCircleLayout;
import cn.galvalix.ziwei.main.ui.MineYunShiHisogram;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.LunarCalendar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class YunShiActivity extends BaseActivity {

    /**
     * Type codes read from the YUNSHI_TYPE extra and switched on throughout. LiuYue is derived as
     * LiuNian + 2, so it equals 4, and any other value falls to the default branches and fetches
     * nothing.
     */
    public static final int YUNSHI_TYPE_DaYun_Index = 6;
    public static final int YUNSHI_TYPE_LiuNian = 2;
    public static final int YUNSHI_TYPE_LiuYue = YUNSHI_TYPE_LiuNian + 2;
    public static final String YUNSHI_TYPE = "YunShi";
    public static final String USER = "USER";
    private static final int HANDLER_CODE_Get_Data = 1;
    /**
     * Intent key whose int value, default 1, becomes the major-period index _dayunIndex.
     */
    public static final String YUNSHI_TYPE_DaYun_Year = "YUNSHI_TYPE_DaYun_Year";
    private GridPowerCircleLayout mGridPowerCircleLayout;

    /**
     * Recomputed from each reply; it decides whether the vip_shili view is visible.
     */
    private boolean isExampleUser = true;
    private int _type;
    private int _dayunIndex;
    private boolean _IsMine = true;
    /**
     * Shown in the title and sent as liuNian for yearly reports; the default constant applies when
     * the intent has no YunShiYear extra.
     */
    private int _Year = YunShi_DefultYear;

    private String _QuestionId = null;
    public static final int YunShi_DefultYear = 2017;
    public static final String YunShiYear = "YunShiYear";
    public static final String QuestionID = "QuestionID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yunshi_layout);

        // initData must run first, because initViewInfo switches on _type and _dayunIndex to set
        // the title and the next label.
        initData();
        initView();

    }

    private void initData() {
        Intent intent = getIntent();
        _type = intent.getIntExtra(YUNSHI_TYPE, YUNSHI_TYPE_LiuNian);
        _dayunIndex = intent.getIntExtra(YUNSHI_TYPE_DaYun_Year, 1);
        _Year = intent.getIntExtra(YunShiYear, YunShi_DefultYear);
        _QuestionId = intent.getStringExtra(QuestionID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means the report is requested again each time the
        // screen returns to the foreground.
        getYunShiStr();
    }

    protected void initView() {
        mGridPowerCircleLayout = new GridPowerCircleLayout((GridView) findViewById(R.id.grid));
        // The report area, sample badge and icon start hidden; setYunShi reveals the scroll view
        // only after a successful reply.
        hideView(R.id.scrollview);
        hideView(R.id.vip_shili);
        hideView(R.id.rp_vip_icon);

        initViewInfo();

    }

    private void initViewInfo() {
        TextView tvTotal = (TextView) findViewById(R.id.title);
        TextView tvToRight = (TextView) findViewById(R.id.to_next);

        switch (_type) {
            case YUNSHI_TYPE_LiuYue:
                tvTotal.setText("本月运势");
                tvToRight.setText("");//隐藏
                break;

            case YUNSHI_TYPE_LiuNian:
                tvTotal.setText(_Year + "年运势");
                tvToRight.setText("");//隐藏
                break;
            case YUNSHI_TYPE_DaYun_Index:
                tvTotal.setText("大运运势");
                // Only diamond VIP users get a labelled, clickable next button. The label names
                // the following period, so the default index 1 shows 第2大运.
                if (UserInfo.getInstance().isDiamondVIP()) {
                    tvToRight.setText("第" + (_dayunIndex + 1) + "大运");
                    setClick(R.id.to_next);
                } else {
                    tvToRight.setText("");//隐藏
                }
                // At index 2 the button is hidden outright, matching the stop that toNext applies.
                if (_dayunIndex == 2) {
                    hideView(R.id.to_next);
                }
                break;
            default:
                break;
        }
        // This check runs for every type and hides the button once the index reaches 12.
        if (_dayunIndex >= 12) {
            TextView nextTextView = (TextView) findViewById(R.id.to_next);
            nextTextView.setVisibility(View.GONE);

        }

    }

    @Override
    protected void onClickInActivity(int id) {
        // The click is handled here before the base class receives it.
        if (id == R.id.to_next) {
            toNext();
        }
        super.onClickInActivity(id);
    }

    private void toNext() {
        // The index is advanced before the request so getDaYunBaoGao sends the new value. For
        // other types the counter still moves, but nothing is refetched.
        _dayunIndex++;
        if (_type == YUNSHI_TYPE_DaYun_Index) {
            getYunShiStr();
        }
        TextView nextTextView = (TextView) findViewById(R.id.to_next);
        // Trace: from index 1 a click moves to 2 and hides the button. From 3 upward each click
        // shows index + 1 until reaching 12 hides it.
        if (_dayunIndex >= 12 || _dayunIndex == 2) {
            nextTextView.setVisibility(View.GONE);
        } else {
            nextTextView.setText("第" + (_dayunIndex + 1) + "大运");
        }
    }

    /**
     * The month type asks for this lunar month.
     */
    private void getYunShiStr() {
        // Non-owner views always use the yearly question-answer request, whatever _type is. Owner
        // views dispatch by type, and an unknown type sends nothing.
        if (!_IsMine) {
            getUserExamplesLiuNian();
        } else {
            switch (_type) {
                case YUNSHI_TYPE_LiuNian:
                    getLiuNianData();
                    break;
                case YUNSHI_TYPE_LiuYue:
                    getLiuYueData();
                    break;
                case YUNSHI_TYPE_DaYun_Index:
                    getDaYunBaoGao();
                    break;
                default:
                    break;
            }
        }

    }

    private void getUserExamplesLiuNian() {
        // Built from an empty list rather than HttpHandler.getDefultParams, with a fixed userId,
        // so none of the default parameters go out.
        final List PARAMS = new LinkedList();
        PARAMS.add(new BasicNameValuePair("userId", "339344"));
        PARAMS.add(new BasicNameValuePair("questionId", _QuestionId));
        PARAMS.add(new BasicNameValuePair("type", "5"));
        PARAMS.add(new BasicNameValuePair("liuNian", _Year + ""));
        HttpHandler.httpPost("https://api.fortune.example/baogao/getReportQuestionAnswer", PARAMS, handler, HANDLER_CODE_Get_Data);
    }

    private void getLiuNianData() {
        // Starts from the HttpHandler default list and adds questionId, report type 5 and the
        // year. The reply is posted to handler under HANDLER_CODE_Get_Data.
        final List PARAMS = HttpHandler.getDefultParams();
        PARAMS.add(new BasicNameValuePair("questionId", _QuestionId));
        PARAMS.add(new BasicNameValuePair("type", "5"));
        PARAMS.add(new BasicNameValuePair("liuNian", _Year + ""));
        HttpHandler.httpPost("https://api.fortune.example/baogao/getReportQuestionAnswer", PARAMS, handler, HANDLER_CODE_Get_Data);
    }

    private void getLiuYueData() {
        final List PARAMS = HttpHandler.getDefultParams();
        // This lunar month of its lunar year, by the month's number, as the month list sends it.
        LunarCalendar now = new LunarCalendar();
        PARAMS.add(new BasicNameValuePair("questionId", _QuestionId));
        // Type 7 sends both lunar year and month, taken from a new LunarCalendar at request time
        // rather than from _Year.
        PARAMS.add(new BasicNameValuePair("type", "7"));
        PARAMS.add(new BasicNameValuePair("liuNian", now.getYear() + ""));
        PARAMS.add(new BasicNameValuePair("liuYue", now.getMonth() + ""));
        HttpHandler.httpPost("https://api.fortune.example/baogao/getReportQuestionAnswer", PARAMS, handler, HANDLER_CODE_Get_Data);
    }

    private void getDaYunBaoGao() {
        final List PARAMS = HttpHandler.getDefultParams();
        // Type 12 asks for a major-period report by index, with useComment always N here.
        PARAMS.add(new BasicNameValuePair("type", "12"));
        PARAMS.add(new BasicNameValuePair("daYun", _dayunIndex + ""));
        PARAMS.add(new BasicNameValuePair("useComment", "N"));

        // Indices 3 to 7 are requested with a fixed report version
        if (_dayunIndex == 3 || _dayunIndex == 4 || _dayunIndex == 5 || _dayunIndex == 6 || _dayunIndex == 7) {
            PARAMS.add(new BasicNameValuePair("version", "5.5.8"));
            HttpHandler.httpPostNoVersion("https://api.fortune.example/baogao/getReport", PARAMS, handler, HANDLER_CODE_Get_Data);
        } else {
            HttpHandler.httpPost("https://api.fortune.example/baogao/getReport", PARAMS, handler, HANDLER_CODE_Get_Data);
        }
    }

    private void setYunShi(String jsonStr) {
        HttpResult result = new HttpResult(jsonStr);

        // A failed result leaves the screen untouched and the report area hidden.
        if (!result.isOK) {
            return;
        }

        findViewById(R.id.scrollview).setVisibility(View.VISIBLE);

        setByType(result.JsonBody);
        // The server flag is read after the content is drawn, and a non-owner view forces the
        // sample badge on regardless of it.
        isExampleUser = result.JsonBody.optString("isExampleUser", "").equals("Y");
        if (!_IsMine) {
            isExampleUser = true;
        }
        setIsExampleUser(isExampleUser);
    }

    private void setIsExampleUser(boolean isExampleUser) {
        findViewById(R.id.vip_shili).setVisibility(isExampleUser ? View.VISIBLE : View.GONE);
    }

    private void setByType(JSONObject jsonBody) {
        // Each branch pulls out the palace array, summary text and graph. Yearly and monthly
        // replies wrap them in a nested object, while the major-period reply holds them at the top
        // level.
        JSONArray gongweis = null;
        String yunshiText = null;
        JSONObject gragh = null;
        switch (_type) {
            case YUNSHI_TYPE_LiuNian:
                jsonBody = jsonBody.optJSONObject("liuNianYunShi");
                gongweis = jsonBody.optJSONArray("liuNianGongWeiYunShi");
                yunshiText = jsonBody.optString("yunShiText");
                gragh = jsonBody.optJSONObject("graph");
                break;
            case YUNSHI_TYPE_LiuYue:
                jsonBody = jsonBody.optJSONObject("liuYueYunShi");
                gongweis = jsonBody.optJSONArray("liuYueGongWeiYunShi");
                yunshiText = jsonBody.optString("yunShiText");
                gragh = jsonBody.optJSONObject("graph");
                break;
            case YUNSHI_TYPE_DaYun_Index:
                gongweis = jsonBody.optJSONArray("daYunGongWeiYunShi");
                yunshiText = jsonBody.optString("yunShiText");
                gragh = jsonBody.optJSONObject("graph");
                break;
            default:
                break;
        }

        // The grid and the text both read the same palace array, one entry per palace in reply
        // order.
        setDescription(gongweis);
        setContent(gongweis, yunshiText);
        initHisogram(gragh);

    }

    private void setDescription(JSONArray gongweis) {
        if (gongweis == null) {
            return;
        }
        String gongweiStr;
        int length = gongweis.length();
        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        ArrayList<Integer> powers = new ArrayList<Integer>();
        int color;
        // The three lists stay index-aligned, so entry i of titles, colors and powers describes
        // palace i. A missing energy key gives 0 through optInt.
        for (int i = 0; i < length; i++) {
            JSONObject gongwei = gongweis.optJSONObject(i);
            gongweiStr = gongwei.optString("gongWei");
            // The color string must be one Color.parseColor accepts, such as #RRGGBB, or it throws
            // IllegalArgumentException.
            color = Color.parseColor(gongwei.optString("gongWeiForeColor"));
            int engegy = gongwei.optInt("energy");
            titles.add(gongweiStr);
            colors.add(color);
            powers.add(engegy);
        }
        mGridPowerCircleLayout.setTitleAndPower(powers, titles, colors);

        mGridPowerCircleLayout.setEngerTextColor(MainApplication._DefulatTextColor);

    }

    private void setContent(JSONArray gongweis, String jianjie) {
        // Because optString returns an empty string for a missing key, jianjie is null only when
        // _type matched no branch in setByType.
        if (jianjie == null) {
            return;
        }

        SpannableStringBuilder content = new SpannableStringBuilder();
        if (jianjie.length() > 0) {
            content.append(jianjie + "\n\n");
            // The spans cover just the summary, not its two trailing newlines, and
            // EXCLUSIVE_EXCLUSIVE keeps later appends from joining them. For example, summary "ab"
            // gets spans from 0 to 2 and leaves the length at 4.
            content.setSpan(new ForegroundColorSpan(MainApplication._BlankTextColor), 0, jianjie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new StyleSpan(Typeface.BOLD), 0, jianjie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int length = gongweis.length();
        for (int i = 0; i < length; i++) {
            JSONObject gongwei = gongweis.optJSONObject(i);
            String gongweiStr = gongwei.optString("gongWei");
            String gongweiText = gongwei.optString("gongWeiText");
            String energyText = gongwei.optString("energyText");
            // Continuing that example, palace X with energy text Y appends X, two spaces, Y and
            // two newlines, colouring 4 to 10, then adds its plain body text.
            int start = content.length();
            content.append(gongweiStr + "  " + energyText + "\n\n");
            int end = content.length();
            content.setSpan(new ForegroundColorSpan(MainApplication._BlankTextColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.append(gongweiText);
            content.append("\n");

        }
        ((TextView) findViewById(R.id.xiantian_introduce)).setText(content);
    }

    private void initHisogram(JSONObject data) {
        MineYunShiHisogram mineYunShiHisogram;
        // A new histogram wrapper is built over the same view on every reply and fed the graph
        // object, which may be null.
        mineYunShiHisogram = new MineYunShiHisogram(this, findViewById(R.id.yunshi_hisogram));

        mineYunShiHisogram.setData(data);
        mineYunShiHisogram.hideDimonVip();
    }

    @Override
    protected void setMessage(Message msg) {
        // Only replies tagged with this request code are handled, and their body text goes to
        // setYunShi.
        if (msg.what == HANDLER_CODE_Get_Data) {
            setYunShi(msg.obj.toString());
        }

    }


}
