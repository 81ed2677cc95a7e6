/*
 * Shows the reports the user has bought as a list and opens the right screen when a row is tapped.
 * onCreate attaches the adapter and sends a POST request. The reply arrives through setMessage,
 * which parses two JSON arrays into ItemImage rows: plain reports first, then question reports,
 * flagged by isQuestion. Then the adapter is refreshed. Taps pick a target activity from the
 * question code, the function code, the stored period fields and, for major-period reports, the
 * version that was stored.
 */
package cn.galvalix.ziwei.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.yunshi.YunShiActivity;
import cn.galvalix.ziwei.yunshi.liuyue.LiuYueAnswerActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MineReportActivity extends BaseActivity {
    /**
     * The what value that links the POST reply to its handling in setMessage.
     */
    private static final int HANDLER_CODE_Report = 1;

    /**
     * Backing list for the adapter; list positions index straight into it.
     */
    private ArrayList<ItemImage> images = new ArrayList<ItemImage>();

    BaseAdapter adapter = new ImageAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_mine);
        initListView();
        // The request runs asynchronously, so the list starts empty and fills in when the reply
        // arrives.
        getMineReport();
    }

    private void initListView() {
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 已购买报告
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Question rows route by questionCode. Other rows route by functionCode, with "DYBG"
            // going to the major-period check.
            ItemImage temImage = images.get(position);

            TLog.e("FunctionCode", "FunctionCode : " + temImage.functionCode);
            if (temImage.isQuestion) {

                // Sends the year and month reports to the monthly answer screen, passing the
                // question id and a fixed question type of 7.
                if (temImage.questionCode.equals("YJX")) {//流月年报
                    Intent intent = new Intent(MineReportActivity.this, LiuYueAnswerActivity.class);
                    intent.putExtra("YEAR", temImage.liuNian);
                    intent.putExtra("YinYuanCode", temImage.questionId);
                    intent.putExtra("QuestionType", 7);
                    intent.putExtra("", 1);//1表示不是自己问的 0表示是自己问的
                    intent.putExtra("LiuYue_Month", temImage.liuYue);
                    startActivity(intent);
                } else if (temImage.questionCode.equals("2018JX") || temImage.questionCode.equals("2017JX")) {//运势报告
                    Intent intent = new Intent(MineReportActivity.this, YunShiActivity.class);
                    intent.putExtra("YunShi", YunShiActivity.YUNSHI_TYPE_LiuNian);
                    intent.putExtra("USER", 1);
                    intent.putExtra("QuestionID", temImage.questionId);
                    intent.putExtra("YunShiYear", temImage.liuNian);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MineReportActivity.this, QuestionAnswerDetailActivity.class);//tag 报告
                    intent.putExtra("QuestionType", temImage.reportType);
                    intent.putExtra("YinYuanCode", temImage.questionId);
                    intent.putExtra("YEAR", temImage.liuNian);
                    intent.putExtra("LiuYue_Month", temImage.liuYue);
                    intent.putExtra("TITLE", temImage.question);
                    startActivity(intent);
                }

            } else if (temImage.functionCode.equals("DYBG")) {
                //查看指定大运以前的报告
                toDaYunDetail(getActivity(), temImage.daYun, temImage.version);
            } else {
                // Only "LYBG" passes its function code on; every other function code is sent as
                // null.
                if (temImage.functionCode.equals("LYBG"))
                    ReportTools.toReport(getActivity(), temImage.functionCode, temImage.reportTypes, temImage.viewed, true, null, temImage.daYun, temImage.liuNian, temImage.liuYue);
                else
                    ReportTools.toReport(getActivity(), null, temImage.reportTypes, temImage.viewed, true, null, temImage.daYun, temImage.liuNian, temImage.liuYue);
            }

        }
    };

    /**
     * Builds rows straight from images; getItem and getItemId are not used by this screen.
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every text field below is reset for each position.
            if (convertView == null)
                convertView = LayoutInflater.from(MineReportActivity.this).inflate(R.layout.item_search_report, null);
            TextView titleText = (TextView) convertView.findViewById(R.id.tv_title);
            TextView sourceText = (TextView) convertView.findViewById(R.id.tv_source);
            TextView mGoLook = (TextView) convertView.findViewById(R.id.tv_go_look);
            mGoLook.setText("查看");

             // The source line is cleared when there is no source text, so a recycled row does not
             // keep an old value.
             if (images.get(position).original != null && images.get(position).original.length() > 0)
                sourceText.setText("来自【" + images.get(position).original + "】报告");
            else
                sourceText.setText("");

            titleText.setText(images.get(position).title);
            return convertView;
        }
    }


    /**
     * One list row parsed from a report JSON object. Period and purchase fields come from the
     * nested "param" object.
     */
    private class ItemImage {
        int reportType = -1;
        int reportTypes = -1;
        String name;
        String image;
        String original;
        String title;
        String functionCode;

        int daYun;

        int liuNian;
        String liuYue;

        String version;

        String questionCode;
        String questionId;
        String question;

        boolean isQuestion; //是否是增值提问
        boolean viewed;  //是否被购买

        public ItemImage(JSONObject json) {
            functionCode = json.optString("functionCode");
            image = json.optString("image");
            image = Tools.getImagePathWithoutWH(image);
            name = json.optString("name");
            title = json.optString("title", "");
            original = json.optString("original", "");
            // Without "param", reportTypes and daYun keep -1, viewed stays false and liuNian stays
            // 0.
            JSONObject param = json.optJSONObject("param");
            if (param != null) {
                reportTypes = param.optInt("reportType", -1);
                // Only the exact string "Y" counts as bought.
                viewed = param.optString("viewed", "").equals("Y");
                liuNian = param.optInt("liuNian");
                // A missing daYun becomes -1, which toDaYunDetail treats as a request for the full
                // list.
                daYun = param.optInt("daYun", -1);
                liuYue= param.optString("liuYue");
                version = param.optString("version", "");
            }
            // The top-level reportType is separate from the "param" one and is read only when the
            // key exists.
            if (json.has("reportType")) {
                reportType = json.optInt("reportType");
            }

            questionCode = json.optString("questionCode");
            questionId = json.optString("questionId");
            question = json.optString("question","");
        }

        public String getQuestionId() {
            if (reportType == 2)
                return questionId;

            return questionId;
        }
    }

    /**
     * 查看指定大运以前的报告
     *
     * @param activity
     * @param daYunIndex
     * @param version
     */
    private void toDaYunDetail(Activity activity, int daYunIndex, String version) {
        // Zero or less opens the list of major-period reports. Indexes 3 to 5 and 6 to 7 each
        // compare the stored version with their own threshold. Any other index goes straight to
        // the fortune screen.
        if (daYunIndex <= 0) {
            ReportTools.toDaYunReportList(activity);
        } else if (daYunIndex == 3 || daYunIndex == 4 || daYunIndex == 5) {
            // A result of zero or more means the stored version is at or above the threshold, so
            // the viewed-report screen is used. Otherwise the fortune screen opens at that index.
            int v = Tools.compareVersion2(version, "5.7.0");
            TLog.e("TAG", "Version :" + v);
            if (v >= 0) {
                TLog.e("TAG", "To toDaYunViewedReport");
                ReportTools.toDaYunViewedReport(activity, daYunIndex);
            } else {
                Intent intent = new Intent(this, YunShiActivity.class);
                intent.putExtra("YunShi", YunShiActivity.YUNSHI_TYPE_DaYun_Index);
                intent.putExtra("YUNSHI_TYPE_DaYun_Year", daYunIndex);
                startActivity(intent);
            }
        } else if (daYunIndex == 6 || daYunIndex == 7) {
            int v = Tools.compareVersion2(version, "6.3.2");
            TLog.e("TAG", "Version :" + v);
            if (v >= 0) {
                TLog.e("TAG", "To toDaYunViewedReport");
                ReportTools.toDaYunViewedReport(activity, daYunIndex);
            } else {
                Intent intent = new Intent(this, YunShiActivity.class);
                intent.putExtra("YunShi", YunShiActivity.YUNSHI_TYPE_DaYun_Index);
                intent.putExtra("YUNSHI_TYPE_DaYun_Year", daYunIndex);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, YunShiActivity.class);
            intent.putExtra("YunShi", YunShiActivity.YUNSHI_TYPE_DaYun_Index);
            intent.putExtra("YUNSHI_TYPE_DaYun_Year", daYunIndex);
            startActivity(intent);
        }
    }

    /**
     * 获取我的报告列表
     */
    private void getMineReport() {
        // 网络获取
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // Asks the server only for content in the REPORT category; the reply is sent to handler
        // with HANDLER_CODE_Report.
        params.add(new BasicNameValuePair("category", "REPORT"));
        HttpHandler.httpPost("https://api.report-service.example/user/getViewedCategoryContent", params, handler, HANDLER_CODE_Report);
    }

    private void setReportData(String body){
        HttpResult result = new HttpResult(body);
        if (result.isOK) {
            if (result.JsonBody == null)
                return;

            // Plain reports are added before question reports, and that is the order rows appear
            // in. A reply that is not OK or has no JSON body adds nothing.
            setReportList(result.JsonBody.optJSONArray("baoGao"), false);
            setReportList(result.JsonBody.optJSONArray("baoGaoQuestion"), true);
        }
    }

    /**
     * Appends to images without clearing it. A missing array is skipped.
     */
    private void setReportList(JSONArray array, boolean isQuestion) {
        if (array == null)
            return;

        for (int i = 0; i < array.length(); i++) {
            ItemImage image = new ItemImage(array.optJSONObject(i));
            image.isQuestion = isQuestion;
            images.add(image);
        }
    }

    /**
     * The list is refreshed right after parsing so the new rows show up. The base class still
     * receives every message afterwards.
     */
    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_Report://获取用户提问报告
                setReportData(msg.obj.toString());
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.setMessage(msg);
    }
}
