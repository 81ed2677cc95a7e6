/*
 * Lists the questions of module 5 as image cards with a subscriber count, and either opens a
 * question's report or offers to pay for it. Each onResume posts the module request, and
 * setMessage parses the reply into questions and refreshes the ListView adapter, which reads the
 * same list. A DINGYUE intent flag narrows the list to questions already marked viewed. Tapping a
 * viewed question opens ReportContentActivity for it; tapping any other shows a price dialog whose
 * top button starts ChargeActivity with the question's details.
 */
package cn.galvalix.ziwei.jiehuo.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.report.Question;
import cn.galvalix.ziwei.report.ReportContentActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MustKnowActivity extends BaseActivity {
    private Question payQuestion;
    /**
     * Shared by setData, which refills it, by the adapter, and by the click listener, which
     * indexes it by list position.
     */
    private ArrayList<Question> questions = new ArrayList<Question>();
    private BaseAdapter adapter = new QuestionAdapter();
    /**
     * Read from the DINGYUE extra with default false; when true, setData keeps only viewed
     * questions.
     */
    private boolean isDingYue = false;
    public static final String DINGYUE = "DINGYUE";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiehuo_must_know);
        initData();
        initView();
    }

    private void initData() {
        isDingYue = getIntent().getBooleanExtra(DINGYUE,false);
    }

    @Override
    protected void onResume() {
        getData();
        super.onResume();
    }

    private void initView() {
        ListView lvContent = (ListView) findViewById(R.id.jiehuo_must_know_list);
        lvContent.setAdapter(adapter);
        // The footer takes the position just past the last question, e.g. position 3 when there
        // are three questions; a tap on it makes questions.get throw, which the listener catches
        // and ignores.
        lvContent.addFooterView(new ViewStub(this));
        lvContent.setOnItemClickListener(questionItemClickListener);
    }

    private static final int HANDLER_CODE_Data = 1;
    private AdapterView.OnItemClickListener questionItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                Question question = questions.get(position);
                payQuestion=question;
                // Viewed questions open directly; all others go through the pay dialog first.
                if (question.viewed) {
                    toQuestionDetail(question);
                } else {
                    showPayDailog(question);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    };

    private void toQuestionDetail(Question q) {
        Intent toDetail = new Intent(this, ReportContentActivity.class);
        // Opens the report screen for this question id with the IsMine flag set.
        toDetail.putExtra("ReportType", ReportContentActivity.ReportType_BiZhiBiDong);
        toDetail.putExtra("ReportQuestionId", q.questionId);
        toDetail.putExtra("IsMine", true);
        startActivity(toDetail);
    }

    private void showPayDailog(final Question question){
        ReportCenterDialogView reportCenterDialog
                = ReportCenterDialogView.createBiZhiBiDong(this, question.question,"¥ " + question.getMenoyCost() + ".00");
        reportCenterDialog.show();
        reportCenterDialog._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
            @Override
            public void clickTianBi() {
                // Starts the charge screen with the question's cost, text, id and code, so the
                // payment there can be tied to this question.
                Intent chargeIntent = new Intent(MustKnowActivity.this, ChargeActivity.class);
                chargeIntent.putExtra("CHARGE_TYPE", 117);
                chargeIntent.putExtra("BiZhiBiDongQuestionPay", question.getMenoyCost());
                chargeIntent.putExtra("BiZhiBiDongQuestionStr", question.question);
                chargeIntent.putExtra("BiZhiBiDongQuestionID",question.questionId);
                chargeIntent.putExtra("BiZhiBiDongQuestionCode",question.questionCode);
                startActivity(chargeIntent);
            }

            @Override
            public void clickExples() {

            }
        };
    }
    /**
     * 获取必知必懂的网络接口
     */
    private void getData() {
        List<BasicNameValuePair> netValues = HttpHandler.getDefultParams();
        // Module 5 is this screen's fixed module code, sent as the string "5".
        netValues.add(new BasicNameValuePair("module", 5 + ""));

        HttpHandler.httpPost("https://api.service.example/jiehuo/getModuleContent", netValues, handler, HANDLER_CODE_Data);
    }

    private void setData(String ret) {
        HttpResultArray hr = new HttpResultArray(ret);
        // If the result is not OK, the previous list stays as it was.
        if (hr.isOK) {
            questions.clear();
            Question q;
            int len = hr.JsonBody.length();
            for (int i = 0; i < len; i++) {
                q = new Question(hr.JsonBody.optJSONObject(i));
                // Without the DINGYUE flag every question is kept; with it, only those whose
                // viewed flag is set.
                if(!isDingYue||q.viewed){
                    questions.add(q);
                }
            }
        }
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what){
            case HANDLER_CODE_Data:
                setData(msg.obj.toString());
                // Notified even when setData left the old list in place, which then simply
                // redraws.
                adapter.notifyDataSetChanged();
                break;
        }
        super.setMessage(msg);
    }

    private class QuestionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when convertView is passed in, so every bound field is set again for
            // each position.
            if(convertView==null){
                convertView = LayoutInflater.from(MustKnowActivity.this).inflate(R.layout.yinyuan_question_item,null);
            }
            ImageView ivCover = (ImageView) convertView.findViewById(R.id.image);
            TextView tvCount = (TextView) convertView.findViewById(R.id.count);
            Question q = questions.get(position);
            tvCount.setText(q.viewNum+"人订阅");
            // Glide shows the placeholder drawable until the cover image at q.image has loaded.
            Glide.with((Activity) MustKnowActivity.this.getActivity()).load(q.image).placeholder(R.drawable.bg_jieming_no_pic).into(ivCover);
            return convertView;
        }
    }
}
