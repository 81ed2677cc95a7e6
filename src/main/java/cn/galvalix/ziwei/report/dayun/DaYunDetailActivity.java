/*
 * Shows one DaYun period of a report. onCreate hides the content, reads the period index and
 * ownership flag from the Intent, then posts a report request whose reply comes back through
 * setMessage. setDaYunData fills the title, summary, question grid, notice list, histogram and
 * optional HuaJie image, and reveals the content only when the result is OK. Tapping the HuaJie
 * image opens the HuaJieData stored as its tag.
 */
package cn.galvalix.ziwei.report.dayun;

import android.os.Bundle;
import android.os.Message;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.jiehuo.module.HuaJieData;
import cn.galvalix.ziwei.main.ui.MineYunShiHisogram;
import cn.galvalix.ziwei.report.views.ReportDaYunLiuNianGridView;
import cn.galvalix.ziwei.report.views.ReportDaYunNotifView;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查看大运详细
 */

public class DaYunDetailActivity extends BaseActivity {
    public static final String DaYun_Of_Mine = "DaYun_Of_Mine";
    public static final String DaYunIndex = "DaYunIndex";
    /**
     * The what code that links the posted request to its reply in setMessage.
     */
    private static final int HANDLER_Code_Data = 1;
    private int _daYunIndex;
    private boolean isMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_dayun_detail);

        // Stays hidden until a successful reply arrives, so a failed request leaves the screen
        // blank.
        hideView(R.id.scrollview);
        hideView(R.id.report_exmple);

        setClick(R.id.huajie_image);


        initData();
        getData();

    }

    private void initData() {
        // Defaults to -1 when the Intent has no index, and that value is still sent as the daYun
        // parameter.
        _daYunIndex = getIntent().getIntExtra(DaYunIndex, -1);
        isMine = getIntent().getBooleanExtra(DaYun_Of_Mine, false);
    }

    private void getData() {
        List allParams = HttpHandler.getDefultParams();

        // Not the user's own report: request the example user's report instead
        if (!isMine) {
            // Clearing drops every default parameter, so this request carries only the fixed
            // userId and the fields added below.
            allParams.clear();
            allParams.add(new BasicNameValuePair("userId", "339344"));
        }
        allParams.add(new BasicNameValuePair("type", "12"));
        allParams.add(new BasicNameValuePair("daYun", _daYunIndex + ""));
        allParams.add(new BasicNameValuePair("useComment", "N"));
        allParams.add(new BasicNameValuePair("version", "5.5.8"));
        HttpHandler.httpPostNoVersion("https://api.horoscope.example/baogao/getReport", allParams, handler, HANDLER_Code_Data);

    }

    private void setDaYunData(String json) {
        HttpResult result = new HttpResult(json);
        if (result.isOK) {
            showView(R.id.scrollview);
            // The example banner is shown only when viewing a report that is not the user's own.
            if (isMine) hideView(R.id.report_exmple);
            else showView(R.id.report_exmple);

            setStringToView(result.JsonBody.optString("title"), R.id.title);

            setSummarize(result.JsonBody.optJSONArray("daYunSummarize"));

            JSONArray daYunDetails = result.JsonBody.optJSONArray("daYunDetails");
            initDaYunQuestion(daYunDetails);
            JSONArray otherCarefulInfo = result.JsonBody.optJSONArray("otherCarefulInfo");
            initNotif(otherCarefulInfo);
            JSONObject graph = result.JsonBody.optJSONObject("graph");
            initHisogram(graph);


            JSONObject huaJie = result.JsonBody.optJSONObject("huaJie");
            initHuaJie(huaJie);


        }
    }

    private void setSummarize(JSONArray array) {
        if (array == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The summary parts are concatenated with no separator.
        for (int i = 0; i < array.length(); i++) {
            JSONObject jobj = array.optJSONObject(i);
            sb.append(jobj.optString("text"));
        }
        setStringToView(sb.toString(), R.id.dayun_gaikuang_content);
    }

    private void initDaYunQuestion(JSONArray array) {
        ReportDaYunLiuNianGridView gridview = new ReportDaYunLiuNianGridView();
        gridview.setData(this, array, (GridView) findViewById(R.id.report_dayun_question));
        // Ownership is passed to the grid after its data is set.
        gridview.setMine(isMine);
    }

    private void initNotif(JSONArray array) {
        ReportDaYunNotifView view = new ReportDaYunNotifView();
        ListView listview = (ListView) findViewById(R.id.report_dayun_zhuyi_list);
        view.setData(this, array, listview);
    }

    private void initHisogram(JSONObject data) {
        MineYunShiHisogram hisogram = new MineYunShiHisogram(this, findViewById(R.id.yunshi_hisogram));
        hisogram.setData(data);
        // The histogram is fed the "graph" object even when it is absent, in which case it is
        // null.
        hisogram.hideDimonVip();

    }

    private void initHuaJie(JSONObject huaJieJson) {
        if (huaJieJson == null) {
            return;
        }
        ImageView imgView = (ImageView) findViewById(R.id.huajie_image);
        // The image appears only when the reply has a "huaJie" object.
        showView(R.id.huajie_image);
        HuaJieData data = new HuaJieData(huaJieJson);
        // The parsed data is kept as the view's tag so onClickInActivity can read it back on a
        // tap.
        imgView.setTag(data);
        AppData.displayDownloadImageNoOptions(data.getImg(), imgView);
    }

    @Override
    protected void setMessage(Message msg) {
        if (msg.what == HANDLER_Code_Data) {
            setDaYunData(msg.obj.toString());
        }
        // The base class also receives every message, including the data reply.
        super.setMessage(msg);
    }

    @Override
    protected void onClickInActivity(int id) {
        switch (id) {
            case R.id.huajie_image:
                ImageView imageview = (ImageView) findViewById(id);
                // The tag holds the HuaJieData set in initHuaJie.
                HuaJieData tag = (HuaJieData) imageview.getTag();
                tag.toHuaJie(this);
                break;
            default:
                break;
        }
        super.onClickInActivity(id);
    }
}
