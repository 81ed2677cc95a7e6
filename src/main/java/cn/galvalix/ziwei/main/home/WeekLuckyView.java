/*
 * Fills the monthly fortune block from one JSON object. "monthStatus" entries become
 * WeekLuckyObject instances that feed an animated TimeHistogramViewNew bar chart, one bar per
 * month. The first two "items" entries fill a red and a green title/content pair and make their
 * container visible. The helper holds no state apart from the list of parsed month objects, which
 * is reused for drawing.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.week.WeekLuckyObject;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.TimeHistogramViewNew;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeekLuckyView {

    private Activity mActivity;
    private View mView;

    public WeekLuckyView(Activity activity, View view) {
        mActivity = activity;
        mView = view;
        initView();
    }


    /**
     * A null argument returns immediately and leaves the previous chart and texts in place.
     */
    public void setData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The month list is rebuilt only when "monthStatus" is present. If it is absent, the chart
        // below is redrawn from the list kept from the previous call, or from the initial empty
        // list.
        JSONArray array = jsonObject.optJSONArray("monthStatus");
        if (array != null) {
            weekLuckyObjects = new ArrayList<WeekLuckyObject>();
            for (int i = 0; i < array.length(); i++) {
                WeekLuckyObject weekLuckObject = new WeekLuckyObject(array.optJSONObject(i));
                weekLuckyObjects.add(weekLuckObject);
            }
        }
        array = jsonObject.optJSONArray("items");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                HomeTools.addTodayEnergyIcon(builder, i);
                JSONArray content = object.optJSONArray("content");
                builder.append(object.optString("title") + "\n" + (content != null ? content.optString(0) : ""));
                SpannableString spannableString = new SpannableString(builder);
                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, object.optString("title").length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Only index 0 (red) and index 1 (green) write to the screen. Any further items
                // leave no visible trace.
                if(i==0){
                    mView.findViewById(R.id.weekLl).setVisibility(View.VISIBLE);
                    TextView tv = (TextView) mView.findViewById(R.id.redTitle);
                    tv.setText(object.optString("title"));
                    TextView tvContent = (TextView) mView.findViewById(R.id.redContent);
                    // The content array's JSON text has its leading [" and trailing "] removed, so
                    // ["keep calm"] is displayed as keep calm.
                    tvContent.setText(object.optString("content").replaceAll("\\[\"","").replaceAll("\"\\]",""));
                }
                if(i==1){
                    mView.findViewById(R.id.weekLl).setVisibility(View.VISIBLE);
                    TextView tv = (TextView) mView.findViewById(R.id.greenTitle);
                    tv.setText(object.optString("title"));
                    TextView tvContent = (TextView) mView.findViewById(R.id.greenContent);
                    tvContent.setText(object.optString("content").replaceAll("\\[\"","").replaceAll("\"\\]",""));
                }

            }
        }

        // The chart is set up and redrawn on every call, with one bar per parsed month in server
        // order.
        TimeHistogramViewNew histogramView = (TimeHistogramViewNew) mView.findViewById(R.id.power_lucky_curve);
        histogramView.setHistogramLineColor(mActivity.getResources().getColor(R.color.histogram_line));
        histogramView.setHistogramTextColor(MainApplication._BlankTextColor);

        ArrayList<Integer> colorsArray = new ArrayList<Integer>();
        ArrayList<Integer> durations = new ArrayList<Integer>();
        ArrayList<String> durationsStr = new ArrayList<String>();
        ArrayList<String> timeTextArray = new ArrayList<String>();
        ArrayList<Integer> timeColorArray = new ArrayList<Integer>();
        for (int i = 0; i < weekLuckyObjects.size(); i++) {
            WeekLuckyObject object = weekLuckyObjects.get(i);
            timeTextArray.add(object.getMonth());
            // Every month label uses the same fixed gray, whatever the month's status.
            timeColorArray.add(Color.parseColor("#606060"));
            durations.add(object.getEnergy());
            durationsStr.add(Tools.getPowerStrByLevel(object.getEnergy()).replace("\n", "").replace(" ", ""));
            // Color.parseColor throws IllegalArgumentException if a month's status color is
            // missing or malformed, which aborts the whole draw.
            colorsArray.add(Color.parseColor(object.getStatusForeColor()));
        }
        HisogramItemData data = new HisogramItemData();
        data.setTimeText(timeTextArray);
        data.setTextColors(timeColorArray);
        data.setPowers(durations);
        data.setColors(colorsArray);
        data.setTitles(durationsStr);
        histogramView.drawAnimation(data);
    }

    /**
     * The list starts empty rather than null, so a first reply without "monthStatus" draws an
     * empty chart instead of throwing.
     */
    private List<WeekLuckyObject> weekLuckyObjects = new ArrayList<WeekLuckyObject>();
    private void initView() {
    }
}
