/*
 * Shows one month's fortune report for a question. onCreate reads the question code, title, user
 * type, year and month from the launching Intent, then builds the views with the content area and
 * badges hidden. Every onResume posts a request with those values, and the reply comes back to
 * setMessage. On success, setMessage reveals the content, fills the circle grid from each gongWei
 * entry's name, color and energy, builds the styled text body and draws the histogram from the
 * graph object. The sample badge depends on a response flag and on the user type.
 */
package cn.galvalix.ziwei.yunshi.liuyue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Spanned;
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
import cn.galvalix.ziwei.util.TLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class LiuYueAnswerActivity extends BaseActivity {

    /**
     * Tag sent with the request and checked in setMessage to route the reply.
     */
    private static final int HANDLER_CODE_Get_Data = 1;
    private String questionCode;
    public static final String YEAR = "YEAR";

    private String _Title;
    private String _Month;
    private int _Year;
    private int _UserType;
    private int _ReportType = 7;
    private boolean isExampleUser = true;
    private boolean _IsMine = true;

      @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          TLog.e("","LiuYueAnswerActivity");
        setContentView(R.layout.liuyue_answer_layout);
        // getData must run before initView because the title text is built from _Year and _Month.
        getData();
        initView();
    }

    private void getData() {
          Intent intent = getIntent();
          questionCode = intent.getStringExtra("YinYuanCode");
          _Title = intent.getStringExtra("TITLE");
          _UserType = intent.getIntExtra("", 1);
          _Year = intent.getIntExtra(YEAR, 2017);
          _Month = intent.getStringExtra("LiuYue_Month");
          TLog.e("","_UserType : " + _UserType + " , _Month : " +_Month);
    }

    @Override
    protected void onResume() {
        super.onResume();
          // Loading here rather than in onCreate sends the request again each time the screen
          // returns to the foreground.
          load();
    }

    private GridPowerCircleLayout mGridPowerCircleLayout;

    private void initView() {
          mGridPowerCircleLayout = new GridPowerCircleLayout((GridView) findViewById(R.id.grid));
          // The content area and both badges stay hidden until a successful response arrives.
          findViewById(R.id.scrollview).setVisibility(View.GONE);
          findViewById(R.id.vip_shili).setVisibility(View.GONE);
          findViewById(R.id.rp_vip_icon).setVisibility(View.GONE);
          findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  finish();
            }
        });
          ((TextView) findViewById(R.id.title)).setText(_Year + "年" + "•" + _Month + "运势");
    }

    private void load() {
        List params = HttpHandler.getDefultParams();
          // Clears the defaults so the request carries only the five pairs added below.
          params.clear();
          // When _UserType is anything other than 1, a fixed user id is sent instead of the
          // signed-in user's id.
          params.add(new BasicNameValuePair("userId", _UserType == 1 ? UserInfo.getInstance().getPkId(): "339344"));
          params.add(new BasicNameValuePair("questionId", questionCode));
          params.add(new BasicNameValuePair("type", "" + _ReportType));
          params.add(new BasicNameValuePair("liuNian", "" + _Year));
          params.add(new BasicNameValuePair("liuYue", _Month));
        HttpHandler.httpPost("https://api.fortune.example/baogao/getReportQuestionAnswer", params, handler, HANDLER_CODE_Get_Data);
    }

    private void setYunShi(String message) {
        HttpResult result = new HttpResult(message);
        // On a failed result nothing changes, so the content stays hidden.
        if (result.isOK) {
            findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
              setByType(result.JsonBody);
              // True when the response field is exactly "Y" (a missing field counts as the empty
              // default) or when _IsMine is false.
              isExampleUser = result.JsonBody.optString("isExampleUser", "").equals("Y") || !_IsMine;
              setIsExampleUser(isExampleUser);
        }
    }

    private void setIsExampleUser(boolean isExampleUser) {
          findViewById(R.id.vip_shili).setVisibility(isExampleUser? View.VISIBLE : View.GONE);
          // For any user type other than 1, the sample badge is shown whatever the flag,
          // overriding the line above.
          if (_UserType != 1) {
              findViewById(R.id.vip_shili).setVisibility(View.VISIBLE);
        }
    }

    private void setByType(JSONObject JsonBody) {
          // setDescription and setContent both walk the same liuYueGongWeiYunShi array; the graph
          // object goes only to the histogram.
          JSONObject yunShi = JsonBody.optJSONObject("liuYueYunShi");
        JSONArray yunShiHuiGouMingGong = yunShi.optJSONArray("liuYueGongWeiYunShi");
        String yunShiText = yunShi.optString("yunShiText");
          JSONObject json = yunShi.optJSONObject("graph");
          setDescription(yunShiHuiGouMingGong);
        setContent(yunShiHuiGouMingGong, yunShiText);
          initHisogram(json);
    }

    private void setDescription(JSONArray JsonBody) {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Integer> energys = new ArrayList<>();
        JSONObject json;
        for (int i = 0, leng = JsonBody.length(); i < leng; i++) {
              json = JsonBody.optJSONObject(i);
            list.add(json.optString("gongWei"));
            // The color string must be in a form Color.parseColor accepts, such as #RRGGBB, or the
            // call throws IllegalArgumentException.
            colors.add(Color.parseColor(json.optString("gongWeiForeColor")));
            energys.add(json.optInt("energy"));
        }
          // The three lists are filled in the same loop, so index i in each refers to the same
          // entry.
          mGridPowerCircleLayout.setTitleAndPower(energys, list, colors);
          mGridPowerCircleLayout.setEngerTextColor(MainApplication._DefulatTextColor);
    }

    private void setContent(JSONArray JsonBody, String yunShiText) {
        JSONObject json;
        SpannableStringBuilder str = new SpannableStringBuilder();
        int start, end;
        // The summary is added only when non-empty and is followed by a blank line; its spans
        // cover the summary text alone, not the two newlines.
        if(yunShiText.length() > 0){
            str.append(yunShiText + "\n\n");
            // EXCLUSIVE_EXCLUSIVE stops text appended later at either edge from inheriting this
            // color and bold style.
            str.setSpan(new ForegroundColorSpan(MainApplication._BlankTextColor), 0, yunShiText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, yunShiText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        for (int i = 0, leng = JsonBody.length(); i < leng; i++) {
              json = JsonBody.optJSONObject(i);
            String gongWei = json.optString("gongWei");
            String gongWeiText = json.optString("gongWeiText");
            String energyText = json.optString("energyText");
            // start and end bracket only the heading line. Example: with no summary, gongWei "A"
            // and energyText "B" append "A  B\n\n", so the color span covers offsets 0 to 6 and
            // the description after it stays unstyled.
            start = str.length();
            str.append(gongWei + "  " + energyText + "\n\n");
            end = str.length();
            str.setSpan(new ForegroundColorSpan(MainApplication._BlankTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
// 添加描述
            str.append(gongWeiText);
            str.append("\n");
        }
        ((TextView)findViewById(R.id.xiantian_introduce)).setText(str);
    }

    private void initHisogram(JSONObject json) {
          // A new histogram wrapper is created on every successful load, bound to the same view.
          MineYunShiHisogram hisogram = new MineYunShiHisogram(this, findViewById(R.id.yunshi_hisogram));
          hisogram.setData(json);
          hisogram.hideDimonVip();
    }

    @Override
    protected void setMessage(Message msg) {
        if (msg.what == HANDLER_CODE_Get_Data) {
            // msg.obj holds the raw response text; replies with any other what value are ignored.
            setYunShi(msg.obj.toString());
        }
    }
}
