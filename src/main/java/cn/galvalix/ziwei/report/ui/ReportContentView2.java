package cn.galvalix.ziwei.report.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.report.StatutsData;
import cn.galvalix.ziwei.report.views.ReportHistogramView;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Renders a question-style title, an alias, an optional sub alias and tag, and then one histogram
 * card for each array in graphList. A title with a full-width question mark is cut after the first
 * one and shown as highlighted HTML followed by the black field. Each card's ReportHistogramView
 * is widened to fit its data points, filled with StatutsData built from that array's objects, and
 * given the item's content text.
 */
public class ReportContentView2 extends ReportContentView {

    public ReportContentView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void resetViewInfo() {

        TextView title = (TextView)findViewById(R.id.title);
        LinearLayout titleLl = (LinearLayout)findViewById(R.id.titleLl);
        TextView alias =  (TextView)findViewById(R.id.titles);
        TextView ti= (TextView)findViewById(R.id.ti);
        if(TextUtils.isEmpty(mReportContent.subAlias)){
            ti.setVisibility(View.GONE);
        }else{
            ti.setVisibility(View.VISIBLE);
            ti.setText(mReportContent.subAlias);
        }
        // For "甲？乙？", split gives "甲" and "乙", so "甲？" is shown. A title made only of question
        // marks splits into an empty array, and index 0 throws. A null title throws at contains.
        if(mReportContent.title.contains("？")){
            String mtitle = mReportContent.title.split("？")[0]+"？";
            title.setText(Html.fromHtml(showText(mtitle,mReportContent.black)));
        }else{
            title.setText(mReportContent.title);
        }
        title.setBackgroundColor(Color.TRANSPARENT);
        alias.setText(mReportContent.alias);

        TextView tag = (TextView)findViewById(R.id.tag);
        tag.setText(mReportContent.tag);
        if(mReportContent.hasTag){
            tag.setVisibility(View.VISIBLE);
        }else{
            tag.setVisibility(View.GONE);
        }

        initCure();
    }

    /**
     * text plus a trailing space is colored #f45267 and text1 #333333. A null text1 is
     * concatenated as the word null. Neither string is escaped, so markup inside them is parsed by
     * Html.fromHtml.
     */
    private String showText(String text,String text1){
        String back ="#f45267";
        String title = "<font color=\""+back+"\">"+text+" "+"</font>" ;
        String title1 = "<font color=\"#333333\">"+text1+"</font>" ;
        return title+title1;
    }

    private void setYinYuanData(JSONArray graph, ReportHistogramView view) {

        ArrayList<StatutsData> list = new ArrayList<StatutsData>();

        // graph must be non-null. An empty array still gets a card sized to the minimum width,
        // with an empty data list.
        int s = graph.length();
        resetLayoutSize(view,s);

        for (int i = 0 ; i < s ; i++) {
            JSONObject obj = graph.optJSONObject(i);
            list.add(new StatutsData(obj));
        }
        view.setAllHunYinData(list);
    }

    /**
     * Width is one data width per point, clamped up to the minimum. With a 20 px data width, 3
     * points give 60 px, and a 100 px minimum raises it to 100.
     */
    private void resetLayoutSize(ReportHistogramView view,int size) {
        LinearLayout.LayoutParams p =(LinearLayout.LayoutParams) view.getLayoutParams();
        Resources r = getResources();
        int height = r.getDimensionPixelOffset(R.dimen.report_cure_item_height);
        int width = r.getDimensionPixelOffset(R.dimen.report_cure_item_data_width) * size;
        int mw = r.getDimensionPixelOffset(R.dimen.report_cure_item_min_width);
        if (width < mw) {
            width = mw;
        }
        // Fresh LayoutParams carry no margins or weight from the inflated layout, only the
        // computed width and height.
        view.setLayoutParams(new LinearLayout.LayoutParams(width , height));
    }

    /**
     * 绘制姻缘运势数据
     */
    private void initCure() {

        FlowLayout flowLayout = (FlowLayout)findViewById(R.id.flowlayout);
        // Cleared first so that repeated resets replace the cards instead of adding to them.
        flowLayout.removeAllViews();
        if(mReportContent.graphList==null)
            return;
        int size = mReportContent.graphList.length();
        for (int i = 0; i < size; i++) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflating with a null parent drops the card root's XML layout params, and FlowLayout
            // applies its defaults when the card is added.
            View v = inflater.inflate(R.layout.layout_report_content_2_cureitem, null);
            JSONArray graph = mReportContent.graphList.optJSONArray(i);
            ReportHistogramView marrage_curve = (ReportHistogramView) v.findViewById(R.id.cure);
            setYinYuanData(graph, marrage_curve);
            TextView tv_content = (TextView) v.findViewById(R.id.content);

            // Every card shows the same item-level content text. A null getContentText throws
            // here.
            if(mReportContent.getContentText().length()>0) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(mReportContent.getContentText());
            } else{
                tv_content.setVisibility(View.GONE);
            }
            flowLayout.addView(v);
        }
    }
}
