/*
 * Fills a month-power panel from one JSON object: its items array becomes styled text in
 * home_month_power_detail, monthStatus becomes StatutsData points for the month_cure histogram,
 * and monthStatusTitle becomes the heading. getText is static, so it can build the same styled
 * text without an instance.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.report.MainReportHistogramView;
import cn.galvalix.ziwei.report.StatutsData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeMonthView {
    private Activity mActivity;
    private View mView;

    public HomeMonthView(Activity activity, View mView){
        this.mActivity = activity;
        this.mView = mView;
    }

    public void setData(JSONObject data){
        // optJSONArray returns null for a missing key, and getText and setCure call length() on
        // their arrays directly, so the object must contain both "items" and "monthStatus".
        JSONArray items = data.optJSONArray("items");
        setText(items);

        JSONArray month_power = data.optJSONArray("monthStatus");
        setCure(month_power);

        setTitle(data.optString("monthStatusTitle"));
    }

    private void setTitle(String monthStatusTitle){
        TextView tv_title = mView.findViewById(R.id.home_month_power_title);
        tv_title.setText(monthStatusTitle);
    }

    private void setText(JSONArray items){
        TextView tv_detail = mView.findViewById(R.id.home_month_power_detail);

        tv_detail.setText(getText(items));
    }

    /**
     * Example: [{"title":"A","content":["x","y"]}] yields "A\nxy\n", with "A" in bold and in
     * MainApplication._RedTextColor; every item also needs a "content" array.
     */
    public static SpannableStringBuilder getText(JSONArray items){

        SpannableStringBuilder spanString = new SpannableStringBuilder();
        for (int index = 0; index < items.length(); index++){
            JSONObject item = items.optJSONObject(index);
            JSONArray content = item.optJSONArray("content");
            String title = item.optString("title");

            // start and title_len are the begin and end offsets of the title just appended, so the
            // bold and colour spans cover exactly the title's characters.
            int start = spanString.length();
            spanString.append(title);
            int title_len = spanString.length();
            HomeTools.setBOLD(spanString,start,title_len);
            spanString.setSpan(new ForegroundColorSpan(MainApplication._RedTextColor),start,title_len,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanString.append("\n");
            // The content strings are appended with no separator between them; only the title line
            // and the end of each item get a newline.
            for(int i = 0; i < content.length(); i++){
                String text = content.optString(i);

                spanString.append(text);

            }
            spanString.append("\n");

        }
        return spanString;
    }

    private void setCure(JSONArray month_power){
        MainReportHistogramView statusView = mView.findViewById(R.id.month_cure);

        ArrayList<StatutsData> arrayData = new ArrayList<>();
        // Each element of monthStatus becomes one StatutsData, kept in array order.
        for (int i = 0; i < month_power.length();i++){
            JSONObject object = month_power.optJSONObject(i);
            StatutsData data = new StatutsData(object);
            arrayData.add(data);
        }

        // The histogram is given the data and its horizontal-axis name, with setHasFinger(false).
        statusView.setHasFinger(false);
        statusView.setAllHunYinData(arrayData);
        statusView.setHorizontalName("日期");
    }
}
