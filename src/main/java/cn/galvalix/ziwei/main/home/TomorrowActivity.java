/*
 * Shows the next day's energy. onCreate builds three section views over parts of the layout, hides
 * the container and posts a request with type "N". The reply arrives as a handler message, and on
 * success setTomorrowData feeds the "base", "jinRiYiJi" and "quanTianNengLiang" objects to those
 * views and reveals the container.
 */
package cn.galvalix.ziwei.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.article.ArticleTypeListActivity;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 明日能量界面
 */
public class TomorrowActivity extends BaseActivity {

    /**
     * Message code that ties the request to its reply in setMessage.
     */
    private static final int HANDLER_CODE_Tomorrow = 1;


    private TodayPowerView mTodayPowerView;

    private TodayDoThingView mTodayDoThingView;

    private TomorrowPowerView mTodayPowers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mingri);
        initView();
        getData();
    }

    private void initView() {
        mTodayPowerView = new TodayPowerView(this, findViewById(R.id.today_power_tip));
        mTodayDoThingView = new TodayDoThingView(this, findViewById(R.id.today_do_things));
        mTodayPowers = new TomorrowPowerView(this, findViewById(R.id.power_quantian));
        ((TextView) findViewById(R.id.title)).setText(getActivityTitle());
        // Content stays hidden until a successful reply is applied, so failed or pending loads
        // show no empty sections.
        hideView(R.id.contain);
        setClick(R.id.image);
    }

    private String getActivityTitle() {
        // The title shows the value of TomorrowPowerView.getWeekOfDate(true) in parentheses.
        return "明日能量(" + TomorrowPowerView.getWeekOfDate(true) + ")";
    }

    private void getData() {
        List<BasicNameValuePair> params = HttpHandler
                .getDefultParams();
        params.add(new BasicNameValuePair("type", "N"));
        HttpHandler.httpPost("https://api.app.example/home/getContent3", params,
                handler, HANDLER_CODE_Tomorrow);

    }

    @Override
    protected void onClickInActivity(int viewId) {

        if (viewId == R.id.image) {
            startActivity(new Intent(getActivity(), ArticleTypeListActivity.class));
        }

        // Base click handling still runs after the image tap is dealt with.
        super.onClickInActivity(viewId);
    }

    private void setTomorrowData(String str) {
        HttpResult result = new HttpResult(str);
        // On failure nothing is filled and the container stays hidden.
        if (result.isOK) {
            SetHomeData(result.JsonBody);
            showView(R.id.contain);
        }
    }

    private void SetHomeData(JSONObject object) {
        mTodayPowerView.setData(object.optJSONObject("base"));
        mTodayDoThingView.setData(object.optJSONObject("jinRiYiJi"));
        // Switches the do-and-avoid header to the next-day title and hides its more button.
        mTodayDoThingView.setIsTomorrow(true);
        mTodayPowers.setData(object.optJSONObject("quanTianNengLiang"));
    }

    @Override
    protected void setMessage(Message msg) {

        if (msg.what == HANDLER_CODE_Tomorrow) {
            // msg.obj must be non-null, since its string form is parsed as the response.
            setTomorrowData(msg.obj.toString());
        }

        super.setMessage(msg);
    }

}
