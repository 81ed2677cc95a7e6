/*
 * Builds a tomorrow's-energy card around a TimeHistogramView that is found inside the given view.
 * The constructor hooks up the detail link and sets a default title. setData then reads the
 * "graph.groups" array, draws one animated bar per group, and replaces the title with
 * "sectionTitle". Tapping the detail view opens TorrowPowerActivity.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.TimeHistogramView;
import cn.galvalix.ziwei.power.torrow.TorrowPowerActivity;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class TomorrowPowerView {
    private Activity mActivity;
    private View mView;
    private TimeHistogramView timeHistogramView;

    public TomorrowPowerView(Activity activity, View view) {
        mActivity = activity;
        mView = view;
        initView();
    }

    private void initView() {
        // The cast requires R.id.power_curve in the passed view to be a TimeHistogramView, or the
        // constructor throws ClassCastException.
        timeHistogramView = (TimeHistogramView) mView.findViewById(R.id.power_curve);
        timeHistogramView.setHistogramLineColor(mActivity.getResources().getColor(R.color.histogram_line));
        timeHistogramView.setHistogramTextColor(MainApplication._BlankTextColor);
        mView.findViewById(R.id.new_home_torrow_detail).setOnClickListener(onClickListener);
        // This sets a fixed default title, which stays on screen until setData overwrites it with
        // the server's "sectionTitle".
        showWeek(false);
    }

    private void setTitle(String title) {
        TextView powerTitle = (TextView) mView.findViewById(R.id.mingri_power_title);
        powerTitle.setText(title);
    }


    /**
     * Only false changes anything: it sets the fixed title. Passing true leaves the current title
     * as it is.
     */
    public void showWeek(boolean isTomorrow) {
        if (!isTomorrow) {
            setTitle("明日能量");
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index
     * from 0 to 6 into weekOfDays. On a Saturday, w is 6; with isTomorrow it becomes 7, and (7 % 7
     * + 7) % 7 = 0 picks Sunday.
     */
    public static String getWeekOfDate(boolean isTomorrow) {
        String[] weekOfDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Date day = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        int w = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }

        if (isTomorrow) {
            w++;
            return weekOfDays[(w % 7 + 7) % 7];
        }
        return weekOfDays[w];
    }

    /**
     * The input must contain a "graph" object; otherwise graphJson is null and the next line
     * throws. The bars are drawn before the title is replaced.
     */
    public void setData(JSONObject json) {
        JSONObject graphJson = json.optJSONObject("graph");
        JSONArray array = graphJson.optJSONArray("groups");
        setTimeHisogram(array);
        setTitle(json.optString("sectionTitle"));
    }


    /**
     * Each group becomes one bar. The group's "name" and "foreColor" give the label and its color,
     * and the group's first "cols" entry gives the bar height ("value") and bar color ("color").
     * Color.parseColor throws IllegalArgumentException on a missing or malformed color, and a
     * group without "cols" throws NullPointerException.
     */
    private void setTimeHisogram(JSONArray array) {
        int size = array.length();
        JSONObject timeObj = null;
        ArrayList<Integer> colorsArray = new ArrayList<Integer>();
        ArrayList<Integer> durations = new ArrayList<Integer>();
        ArrayList<String> durationsStr = new ArrayList<String>();
        ArrayList<String> timeTextArray = new ArrayList<String>();
        ArrayList<Integer> timeColorArray = new ArrayList<Integer>();

        for (int i = 0; i < size; i++) {
            timeObj = array.optJSONObject(i);
            timeTextArray.add(timeObj.optString("name"));
            timeColorArray.add(Color.parseColor(timeObj.optString("foreColor")));
            JSONArray timeObjCols = timeObj.optJSONArray("cols");
            JSONObject firstCol = timeObjCols.optJSONObject(0);
            int level = firstCol.optInt("value");
            durations.add(level);
            // For a value of 3, the bar caption is Tools.getPowerStrByLevel(3) with every newline
            // and space removed, so it stays on one line.
            durationsStr.add(Tools.getPowerStrByLevel(level).replace("\n","").replace(" ",""));
            colorsArray.add(Color.parseColor(firstCol.optString("color")));
        }
        HisogramItemData data = new HisogramItemData();
        data.setTimeText(timeTextArray);
        data.setTextColors(timeColorArray);
        data.setPowers(durations);
        data.setColors(colorsArray);
        data.setTitles(durationsStr);
        timeHistogramView.drawAnimation(data);
    }


    /**
     * The intent carries no extras, so TorrowPowerActivity has to load its own data.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mActivity, TorrowPowerActivity.class);
            mActivity.startActivity(intent);
        }
    };

}
