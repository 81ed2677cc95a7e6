/*
 * Fills a period-summary section with a title, summary text built by ReportXianTianView.getDetail,
 * a chart of monthStatus entries and formatted items text. setDaYunData reads the chart data from
 * a nested graph object. setJieXiData reads it from the top level and hides the summary text. Both
 * set mView first, because setCure and setCureDetail look up their views through it.
 */
package cn.galvalix.ziwei.report.views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.HomeMonthView;
import cn.galvalix.ziwei.report.MainReportHistogramView;
import cn.galvalix.ziwei.report.StatutsData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportDaYunView {

    private View mView;

    public void setDaYunData(Activity activity, JSONObject data, View v) {
        mView = v;
        // mView is already stored, so a null data object returns with the views unchanged.
        if (data == null) {
            return;
        }
        TextView title = (TextView) v.findViewById(R.id.report_dayun_item_title);
        title.setText(data.optString("sectionTitle"));
        TextView dayunDetail = (TextView) v.findViewById(R.id.report_dayun_content);
        dayunDetail.setText(ReportXianTianView.getDetail(data.optJSONArray("summarize"), dayunDetail.getTextSize()));
        // The graph object must be present; optJSONObject returns null for an absent key, and this
        // chained call would then throw.
        setCure(data.optJSONObject("graph").optJSONArray("monthStatus"));
        setCureDetail(data.optJSONObject("graph").optJSONArray("items"));
    }

    public void setJieXiData(Activity activity, JSONObject data, View v) {
        mView = v;
        TextView title = (TextView) v.findViewById(R.id.report_dayun_item_title);
        title.setText(data.optString("monthStatusTitle"));
        TextView dayunDetail = (TextView) v.findViewById(R.id.report_dayun_content);
        dayunDetail.setVisibility(View.GONE);

        setCure(data.optJSONArray("monthStatus"));
        setCureDetail(data.optJSONArray("items"));
    }

    /**
     * Wraps each monthStatus element in a StatutsData in array order and hands the list to the
     * chart; graph must be non-null.
     */
    private void setCure(JSONArray graph) {
        MainReportHistogramView view = (MainReportHistogramView) mView.findViewById(R.id.report_dayun_cure);
        ArrayList<StatutsData> datas = new ArrayList<>();
        for (int i = 0; i < graph.length(); i++) {
            StatutsData data = new StatutsData(graph.optJSONObject(i));
            datas.add(data);
        }
        view.setHasFinger(false);
        view.setAllHunYinData(datas);
        // 年份 labels the horizontal axis.
        view.setHorizontalName("年份");
    }

    private void setCureDetail(JSONArray cureDetail) {
        TextView textView = (TextView) mView.findViewById(R.id.report_dayun_cure_content);
        textView.setText(HomeMonthView.getText(cureDetail));
    }

}
