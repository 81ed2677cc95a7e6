/*
 * Shows a "tomorrow" version of the home energy panel. Three home view helpers are bound to
 * sections of this layout, their headings are relabelled for the next day, and content is fetched
 * when the screen is created. The POST carries the default parameters plus type "N". Its reply
 * comes back through the base class handler under HANDLER_CODE_New_Home, and setMessage passes it
 * to SetHomeData, which fills the kaiyun and tomorrow views.
 */
package cn.galvalix.ziwei.power.torrow;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.home.MostPowerView;
import cn.galvalix.ziwei.main.home.TodayKaiYunView;
import cn.galvalix.ziwei.main.home.TomorrowPowerView;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class TorrowPowerActivity extends BaseActivity{

    private final static int HANDLER_CODE_New_Home = 1;

    private MostPowerView mMostPowerView;
    private TodayKaiYunView mTodayKaiYunView;
    private TomorrowPowerView mTomorrowPowerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.torrow_power_layout);
        initView();
    }

    protected void initView() {
        mMostPowerView = new MostPowerView(this, findViewById(R.id.most_power_layout));
        mTodayKaiYunView = new TodayKaiYunView(this, findViewById(R.id.today_kaiyun));
        mTomorrowPowerView = new TomorrowPowerView(this, findViewById(R.id.mingri));

        // The labels are set before the request goes out, so they already show while the reply is
        // pending.
        setTorrow();

        getData();
    }

    private void setTorrow() {

        // Hides the entry to the tomorrow detail; below, the "more" entry of the strongest-power
        // section is hidden the same way.
        findViewById(R.id.new_home_torrow_detail).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.title)).setText("明日能量" + "(" + TomorrowPowerView.getWeekOfDate(true) + ")");
        findViewById(R.id.most_power_more).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.today_most)).setText("明日最强");
        ((TextView)findViewById(R.id.power_tip_title)).setText("明日开运");
    }

    private void getData() {
        showProgressDialog();

        List<BasicNameValuePair> postParams = HttpHandler.getDefultParams();
        postParams.add(new BasicNameValuePair("type",  "N"));

        // The reply reaches setMessage with msg.what equal to HANDLER_CODE_New_Home.
        HttpHandler.httpPost("https://nginx.fortune-app.example/home/getContent3", postParams,
                handler, HANDLER_CODE_New_Home);
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_New_Home:
                SetHomeData(msg.obj.toString());
                break;
        }
        // super.setMessage runs after the local case, so the base class still receives every
        // message.
        super.setMessage(msg);
    }

    private void SetHomeData(String msg) {
        HttpResult mResult = new HttpResult(msg);
        // A reply that HttpResult does not mark as OK changes nothing, and the views keep their
        // layout defaults.
        if (!mResult.isOK)
            return;

        // The kaiyun view gets only the "jinRiKaiYun" array, while the tomorrow view gets the
        // whole JSON body.
        mTodayKaiYunView.setData(mResult.JsonBody.optJSONArray("jinRiKaiYun"));
        mTomorrowPowerView.setData(mResult.JsonBody);
    }

}
