/*
 * Fetches the weekly fortune and shows it as a curve plus a formatted text block. onCreate sends a
 * POST with the default parameters and hides the week section. The reply reaches setMessage under
 * HNADLER_CODE_Week_Power. For an OK result, setWeekPower shows the section, hands the "graph"
 * object to a WeekYunShiLayout and turns the "items" array into styled text.
 */
package cn.galvalix.ziwei.power.week;

import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.WeekYunShiLayout;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 周运势
 */
public class WeekPowerActivity extends BaseActivity {


    private final static int HNADLER_CODE_Week_Power = 1;

    private WeekYunShiLayout mWeekYunShiLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_week_power);

        // The week section stays hidden until setWeekPower receives an OK result, so a failed
        // reply leaves it hidden.
        getWeekPower();
        hideView(R.id.week);
    }

    private void getWeekPower() {
        HttpHandler.httpPost("https://nginx.fortune-app.example/home/getZhouYunShi",
                HttpHandler.getDefultParams(), handler, HNADLER_CODE_Week_Power);
    }

    private void setWeekPower(String json) {
        HttpResult mResult = new HttpResult(json);
        if (!mResult.isOK)
            return;
        // The section is made visible before it is filled, once the result is known to be OK.
        showView(R.id.week);
        setWeekCure(mResult.JsonBody);
        setText(mResult.JsonBody.optJSONArray("items"));
    }

    private void setWeekCure(JSONObject graph) {
        // A new WeekYunShiLayout is bound to the week view each time a reply is handled.
        mWeekYunShiLayout = new WeekYunShiLayout(this, findViewById(R.id.week));
        mWeekYunShiLayout.setWeekData(graph.optJSONObject("graph"));
        mWeekYunShiLayout.setHomeView();
    }

    private void setText(JSONArray rightItems) {
        TextView mText = (TextView) findViewById(R.id.text);
        SpannableStringBuilder mBuilder = getText(rightItems);
        mText.setText(mBuilder);
    }

    /**
     * Builds one block per item: the title in bold and _RedTextColor, a newline, all content
     * strings joined with no separator, then another newline. For example, [{title:"Work",
     * content:["a","b"]}] gives "Work\nab\n", with both spans covering only "Work".
     */
    private SpannableStringBuilder getText(JSONArray mItems) {
        String mContent;

        SpannableStringBuilder mTmpBuilder;
        mTmpBuilder = new SpannableStringBuilder();

        for (int i = 0; i < mItems.length(); i++) {
            JSONObject mObj = mItems.optJSONObject(i);
            // Each item is expected to carry a "content" array; mArray is null when it is absent.
            JSONArray mArray = mObj.optJSONArray("content");
            String mTitle = mObj.optString("title");

            // mStart and mEnd bracket just the appended title, so the bold and colour spans cover
            // the title only.
            int mStart = mTmpBuilder.length();
            mTmpBuilder.append(mTitle);
            int mEnd = mTmpBuilder.length();
            HomeTools.setBOLD(mTmpBuilder, mStart, mEnd);
            ForegroundColorSpan mColorSpan = new ForegroundColorSpan(MainApplication._RedTextColor);
            // With SPAN_EXCLUSIVE_EXCLUSIVE, the text appended after the title does not inherit
            // the colour.
            mTmpBuilder.setSpan(mColorSpan, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTmpBuilder.append("\n");

            // Content strings are appended back to back; any spacing must come from the strings
            // themselves.
            for (int j = 0; j < mArray.length(); j++) {
                mContent = mArray.optString(j);
                mTmpBuilder.append(mContent);
            }

            mTmpBuilder.append("\n");
        }
        return mTmpBuilder;
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HNADLER_CODE_Week_Power:
                setWeekPower(msg.obj.toString());
                break;
        }
        // The base class still gets the message after the local case has run.
        super.setMessage(msg);
    }

}
