/*
 * Shows the daily questions for today, tomorrow or yesterday, chosen by the DAY_TYPE intent extra.
 * onCreate calls initView, which sets up the list and calls dailyQuestion to post a request. The
 * reply comes back through the BaseActivity handler into setMessage and then setDailyQuestion,
 * which fills the adapter. Tapping a question opens its answer directly when it is already viewed;
 * otherwise it first offers a payment dialog priced at the question's cost. getAnswer marks the
 * clicked row as viewed and free before starting JieHuoAnswerActivity, so later taps on that row
 * skip payment.
 */
package cn.galvalix.ziwei.main.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.jiehuo.JieHuoAnswerActivity;
import cn.galvalix.ziwei.main.home.fragment.today.HomeDailyObject;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * 日解 今明昨日运
 */

public class DayDailyActivity extends BaseActivity {

    private TextView titleView;
    public static final String DAY_TYPE = "dayType";
    /**
     * 0 means today, 1 tomorrow and 2 yesterday. dailyQuestion and getAnswer both treat any other
     * value as today.
     */
    private int dayType = 0;
    private RecyclerView rv_home_daily;
    private HomeDayDailyAdapter dailyAdapter;
    private static final int HANDLER_CODE_DAILY_QUESTION = 1;
    /**
     * getAnswer looks up the row by this index to mark it viewed and free. It must therefore be
     * set before getAnswer runs, including when getAnswer is reached from the pay dialog.
     */
    private int dailyLastClick = -1;
    private List<HomeDailyObject> dayDailyObjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_daily);

        initView();
    }

    private void initView() {
        // dayType must be read before dailyQuestion, which picks the title and the request type
        // from it.
        dayType = getIntent().getIntExtra(DAY_TYPE, 0);
        titleView = (TextView) findViewById(R.id.tv_title);
        rv_home_daily = (RecyclerView) findViewById(R.id.rv_home_daily);
        rv_home_daily.setLayoutManager(new LinearLayoutManager(this));
        dailyAdapter = new HomeDayDailyAdapter(this, dayType);
        rv_home_daily.setAdapter(dailyAdapter);
        dailyQuestion();

        dailyAdapter.setClickListener(new HomeDayDailyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // One fixed user id is sent to the DLTC screen through HomeTools instead of the
                // answer or payment flow.
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(DayDailyActivity.this, "DLTC", null);
                } else {
                    dailyLastClick = position;
                    // Only the exact string Y counts as viewed. Any other value leads to the
                    // payment dialog.
                    if (dailyAdapter.getDailyObjects().get(position).getQuestion().getViewed().equals("Y")) {
                        getAnswer(dailyAdapter.getDailyObjects().get(position));
                    } else {
                        showPayDailog(dailyAdapter.getDailyObjects().get(position));
                    }
                }
            }
        });
    }

    private void showPayDailog(final HomeDailyObject dialogObject) {
        // The dialog shows the question text and its cost followed by the coin unit string. Only
        // clickTianBi has behaviour.
        ReportCenterDialogView reportCenterDialogView = ReportCenterDialogView.create(this, ReportCenterDialogView.ReportCenterDialogType.ReportCenterDialogType_Pay_TianBi, dialogObject.getQuestion().getQuestion(), dialogObject.getQuestion().getCost() + getResources().getString(R.string.mine_tianbi), null, null, null, null);
        reportCenterDialogView._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
            @Override
            public void clickTianBi() {
                // Pays only when the coin balance covers the cost. For example, a balance of 30
                // against a cost of 50 leads to toVip, which offers a jump to ChargeActivity.
                if (UserInfo.getInstance().getTianGongGongBi() >= Integer.parseInt(dialogObject.getQuestion().getCost())) {
                    getAnswer(dialogObject);
                } else {
                    toVip();
                }
            }

            @Override
            public void clickExples() {

            }
        };
    }


    private void toVip() {
        DialogView tipdialog = DialogView.createSureAndCancelDialog(this, getResources().getString(R.string.tips), getResources().getString(R.string.tianbi_un_enough_buy), getResources().getString(R.string.cancel), getResources().getString(R.string.sure));
        tipdialog.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                Intent intent = new Intent(DayDailyActivity.this, ChargeActivity.class);
                startActivity(intent);
            }
        });
        tipdialog.show();
    }

    private void getAnswer(HomeDailyObject data) {
        // Setting viewed to Y and cost to 0 on the local row makes the next tap on it go straight
        // to getAnswer.
        dailyAdapter.getDailyObjects().get(dailyLastClick).getQuestion().setViewed("Y");
        dailyAdapter.getDailyObjects().get(dailyLastClick).getQuestion().setCost(0);
        dailyAdapter.notifyDataSetChanged();
        Intent intent = new Intent(this, JieHuoAnswerActivity.class);
        intent.putExtra("categoryId", data.getCategoryId());
        switch (dayType) {
            case 0:
                intent.putExtra("typeDay", "today");
                break;
            case 1:
                intent.putExtra("typeDay", "tomorrow");
                break;
            case 2:
                intent.putExtra("typeDay", "yesterday");
                break;
            default:
                intent.putExtra("typeDay", "today");
                break;
        }
        intent.putExtra("contentId", data.getContentId());
        // The contact id is forwarded only when it is stored, non-blank and not -1.
        String peopleId = AppData.getSharedPreferences().getString("contactId", "");
        if (peopleId != null && peopleId.trim().length() > 0) {
            if (!peopleId.equals("-1")) {
                intent.putExtra("CONTACT_ID", peopleId);
            }
        }
        intent.putExtra("module", data.getModule());
        intent.putExtra("QuestionID", "" + data.getQuestion().getQuestionId());
        intent.putExtra("JieHuoQuestionType", JieHuoAnswerActivity.JieHuoQuestionType_Mine_JieHuo);
        startActivity(intent);
    }

    /**
     * Each call starts from a fresh default parameter list, appends one type parameter and resets
     * the title.
     */
    @SuppressLint("SetTextI18n")
    public void dailyQuestion() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        switch (dayType) {
            case 1:
                titleView.setText(getResources().getString(R.string.home_my_tomorrow) + getResources().getString(R.string.daily_text));
                params.add(new BasicNameValuePair("type", "tomorrow"));
                break;
            case 2:
                titleView.setText(getResources().getString(R.string.home_my_yesterday) + getResources().getString(R.string.daily_text));
                params.add(new BasicNameValuePair("type", "yesterday"));
                break;
            default:
                titleView.setText(getResources().getString(R.string.today_daily_title_text));
                params.add(new BasicNameValuePair("type", "today"));
                break;
        }
        // The reply arrives through the handler tagged HANDLER_CODE_DAILY_QUESTION and is routed
        // in setMessage.
        HttpHandler.httpPost("https://api.horoscope.example/home2/dailyQuestion", params, handler, HANDLER_CODE_DAILY_QUESTION);
    }

    @Override
    protected void setMessage(Message msg) {
        // The wait dialog is dismissed for every message, whatever its code.
        dismissWaitDialog();
        switch (msg.what) {
            case HANDLER_CODE_DAILY_QUESTION:
                setDailyQuestion(msg.obj.toString());
                break;
        }
    }

    private void setDailyQuestion(String obj) {
        HttpNewResult result = new HttpNewResult(obj);
        if (result.isOK) {
            JSONArray array = result.JsonBody.optJSONArray("dailyQuestion");
            // A failed result or an empty array leaves the current list and the adapter unchanged.
            if (array != null && array.length() > 0) {
                dayDailyObjects = new ArrayList<>();
                for (int i = 0, max = array.length(); i < max; i++) {
                    HomeDailyObject homeDailyObject = new HomeDailyObject(array.optJSONObject(i));
                    dayDailyObjects.add(homeDailyObject);
                }
                dailyAdapter.setDailyObjects(dayDailyObjects);
                dailyAdapter.notifyDataSetChanged();
            }
        }
    }
}
