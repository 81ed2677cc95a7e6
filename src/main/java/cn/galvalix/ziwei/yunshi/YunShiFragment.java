/*
 * An older fragment form of the fortune screen, driven by its host through public calls instead of
 * intent extras. The host sets the year, owner flag and question id, may set the public _DaYun and
 * _DaYunComment fields, and then calls setYunShiType, which writes the labels and sends the
 * request at once. Replies come back through setMessage and are drawn with the same palace grid,
 * formatted text and histogram steps as the activity. For the major-period type, the next button
 * only increments _DaYun and refetches, with no upper bound.
 */
package cn.galvalix.ziwei.yunshi;

import android.graphics.Color;
import android.graphics.Typeface;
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
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.ui.GridPowerCircleLayout;
import cn.galvalix.ziwei.main.ui.MineYunShiHisogram;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.LunarCalendar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class YunShiFragment extends BaseFragment {
    private static final int HANDLER_CODE_Get_Data = 1;

    private GridPowerCircleLayout mGridPowerCircleLayout;
    private int _type;
    private String mingPanType = "";
    /**
     * Cached in initView and written by initViewInfo, so initView must have run before
     * setYunShiType.
     */
    private TextView tvToRight = null;
    private boolean isExampleUser = true;
    /**
     * Public fields set by the host before a DaYun request; the next-period button advances _DaYun.
     */
    public int _DaYun;
    private boolean _IsMine = true;
    /**
     * Default year, used until setYearAndUser replaces it.
     */
    private int _Year = 2017;
    /**
     * Sent as useComment Y when true and N when false, on each major-period request.
     */
    public boolean _DaYunComment = false;
    private String _QuestionId = null;

    @Override
    protected void initView() {
        mGridPowerCircleLayout = new GridPowerCircleLayout((GridView) findViewById(R.id.grid));
        tvToRight = (TextView) findViewById(R.id.to_next);
        hideView(R.id.scrollview);
        hideView(R.id.vip_shili);
        hideView(R.id.rp_vip_icon);
    }

    /**
     * Redraws the labels and fires the request together, so the year, owner flag and question id
     * must already be set through setYearAndUser.
     */
    public void setYunShiType(int type) {
        _type = type;
        setViewInfoAndGetData();
    }

    /**
     * Stores the values only; nothing is fetched until setYunShiType runs.
     */
    public void setYearAndUser(int year, boolean isMine, String questionId) {
        _Year = year;
        _IsMine = isMine;
        _QuestionId = questionId;
    }

    private void setViewInfoAndGetData() {
        initViewInfo();
        getYunShiStr(mingPanType);
    }

    private void initViewInfo() {

        TextView tvTotal = (TextView) findViewById(R.id.title);
        // Unlike the activity, there is no VIP check or index limit. The major-period button
        // always reads 下一大运 and is made clickable, and an unknown type changes nothing.
        switch (_type) {
            case YunShiActivity.YUNSHI_TYPE_LiuNian:
                String year = _Year + "";
                tvTotal.setText(year + "年运势");
                tvToRight.setText("");
                break;
            case YunShiActivity.YUNSHI_TYPE_LiuYue:
                tvTotal.setText("本月运势");
                tvToRight.setText("");
                break;
            case YunShiActivity.YUNSHI_TYPE_DaYun_Index:
                tvTotal.setText("大运运势");
                tvToRight.setText("下一大运");
                setClick(R.id.to_next);
                break;
        }
    }

    @Override
    protected void onClickInFragment(int id) {
        if (id == R.id.to_next) {
            toNext();
        }
        // The click is handled here before the base class receives it.
        super.onClickInFragment(id);
    }

    private void toNext() {
        // The index is advanced so the next DaYun report is fetched.
        if (_type == YunShiActivity.YUNSHI_TYPE_DaYun_Index) {
            _DaYun++;
            getYunShiStr(mingPanType);
        }
    }

    private void getYunShiStr(String panType) {
        // Non-owner reports use an empty parameter list with a fixed userId and always ask for the
        // yearly type-5 answer, whatever _type is.
        if (!_IsMine) {
            final List PARAMS = new LinkedList();
            PARAMS.add(new BasicNameValuePair("userId", "339344"));
            PARAMS.add(new BasicNameValuePair("questionId", _QuestionId));
            PARAMS.add(new BasicNameValuePair("type", "5"));
            PARAMS.add(new BasicNameValuePair("liuNian", _Year + ""));
            HttpHandler.httpPost("https://api.fortune.example/baogao/getReportQuestionAnswer", PARAMS, handler, HANDLER_CODE_Get_Data);

        } else {
            switch (_type) {
                case YunShiActivity.YUNSHI_TYPE_LiuNian:
                    // Without a question id the yearly request is skipped, so no reply comes and
                    // the report area stays hidden.
                    if (_QuestionId != null) {
                        final List PARAMS = HttpHandler.getDefultParams();
                        PARAMS.add(new BasicNameValuePair("questionId", _QuestionId));
                        PARAMS.add(new BasicNameValuePair("type", "5"));
                        PARAMS.add(new BasicNameValuePair("liuNian", _Year + ""));
                        HttpHandler.httpPost("https://api.fortune.example/baogao/getReportQuestionAnswer", PARAMS, handler, HANDLER_CODE_Get_Data);
                    }
                    break;
                case YunShiActivity.YUNSHI_TYPE_LiuYue:
                    // This lunar month of its lunar year, by the month's number, as the month list sends it.
                    LunarCalendar now = new LunarCalendar();
                    final List PARAMS = HttpHandler.getDefultParams();
                    PARAMS.add(new BasicNameValuePair("questionId", _QuestionId));
                    // Type 7 takes the current lunar year from LunarCalendar, not from _Year.
                    PARAMS.add(new BasicNameValuePair("type", "7"));
                    PARAMS.add(new BasicNameValuePair("liuNian", now.getYear() + ""));
                    PARAMS.add(new BasicNameValuePair("liuYue", now.getMonth() + ""));
                    HttpHandler.httpPost("https://api.fortune.example/baogao/getReportQuestionAnswer", PARAMS, handler, HANDLER_CODE_Get_Data);
                    break;
                case YunShiActivity.YUNSHI_TYPE_DaYun_Index:
                    getDaYunBaoGao();
                    break;
            }
        }

    }

    private void getDaYunBaoGao() {
        final List PARAMS = HttpHandler.getDefultParams();
        PARAMS.add(new BasicNameValuePair("type", "12"));
        // Sends whatever _DaYun the host set plus any next-button increments, always through
        // httpPost with no version parameter.
        PARAMS.add(new BasicNameValuePair("daYun", _DaYun + ""));
        PARAMS.add(new BasicNameValuePair("useComment", _DaYunComment?"Y":"N"));
        HttpHandler.httpPost("https://api.fortune.example/baogao/getReport", PARAMS, handler, HANDLER_CODE_Get_Data);
    }

    private void setYunShi(String jsonStr) {
        HttpResult result = new HttpResult(jsonStr);

        // On failure the view keeps its previous state, with the report area still hidden if this
        // was the first reply.
        if (!result.isOK) {
            return;
        }

        findViewById(R.id.scrollview).setVisibility(View.VISIBLE);

        setByType(result.JsonBody);
        // The reply flag decides the sample badge, except that non-owner views always show it.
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
        JSONArray gongweis = null;
        String yunshiText = null;
        JSONObject gragh = null;
        // Yearly and monthly replies nest their data under an object, while major-period data sits
        // at the top level.
        switch (_type) {
            case YunShiActivity.YUNSHI_TYPE_LiuNian:
                jsonBody = jsonBody.optJSONObject("liuNianYunShi");
                gongweis = jsonBody.optJSONArray("liuNianGongWeiYunShi");
                yunshiText = jsonBody.optString("yunShiText");
                gragh = jsonBody.optJSONObject("graph");
                break;
            case YunShiActivity.YUNSHI_TYPE_LiuYue:
                jsonBody = jsonBody.optJSONObject("liuYueYunShi");
                gongweis = jsonBody.optJSONArray("liuYueGongWeiYunShi");
                yunshiText = jsonBody.optString("yunShiText");
                gragh = jsonBody.optJSONObject("graph");
                break;
            case YunShiActivity.YUNSHI_TYPE_DaYun_Index:
                gongweis = jsonBody.optJSONArray("daYunGongWeiYunShi");
                yunshiText = jsonBody.optString("yunShiText");
                gragh = jsonBody.optJSONObject("graph");
                break;
        }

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
        // The lists stay index-aligned per palace, and a missing energy key gives 0 through
        // optInt.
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
        // jianjie is null only if _type matched no case in setByType, since optString yields an
        // empty string for a missing key.
        if (jianjie == null) {
            return;
        }

        SpannableStringBuilder content = new SpannableStringBuilder();
        if (!jianjie.equals("")) {
            content.append(jianjie + "\n\n");
            // The bold and colour spans cover only the summary text; EXCLUSIVE_EXCLUSIVE stops
            // later appends from extending them.
            content.setSpan(new ForegroundColorSpan(MainApplication._BlankTextColor), 0, jianjie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new StyleSpan(Typeface.BOLD), 0, jianjie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int length = gongweis.length();
        for (int i = 0; i < length; i++) {
            JSONObject gongwei = gongweis.optJSONObject(i);
            String gongweiStr = gongwei.optString("gongWei");
            String gongweiText = gongwei.optString("gongWeiText");
            String energyText = gongwei.optString("energyText");
            int start = content.length();
            // Worked example: after summary "ab" (length 4 with newlines), palace X with energy
            // text Y is coloured from 4 to 10, then its body follows uncoloured.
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
        // Looks up the histogram view through mAllView and builds a fresh wrapper on each reply.
        mineYunShiHisogram = new MineYunShiHisogram(getActivity(), mAllView.findViewById(R.id.yunshi_hisogram));

        mineYunShiHisogram.setData(data);
        mineYunShiHisogram.hideDimonVip();

    }

    public void setYunShiInfo(boolean isDim, int zanxinum, int pinglunnum, int zhuanfanum, int chakannum) {

    }

    @Override
    protected void setMessage(Message msg) {
        // Only replies tagged with this request code are handled, and their body text goes to
        // setYunShi.
        if (msg.what == HANDLER_CODE_Get_Data) {
            setYunShi(msg.obj.toString());
        }

    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the activity, so both look up the same view ids.
        return R.layout.yunshi_layout;
    }

}
