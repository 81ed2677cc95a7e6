package cn.galvalix.ziwei.report.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.report.views.ReportXianTianView;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * Lists the item's texts array as one inflated row per entry, each prefixed with tag spans that
 * ReportXianTianView.addTagToSpand appends, with an optional title above. When texts is null, the
 * rows are cleared and the method returns before the title is touched.
 */
public class ReportContentView6 extends ReportContentView {
    private TextView tv_title ;
    public ReportContentView6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void resetViewInfo(){
        initAllTexts();
    }

    /**
     * 流年显示
     */
    private void initAllTexts() {

        FlowLayout flowLayout = (FlowLayout)findViewById(R.id.flowlayout);
        tv_title = (TextView)findViewById(R.id.tv_title);
        flowLayout.removeAllViews();
        if(mReportContent.texts ==null)return;
        int length = mReportContent.texts.length();
        if(mReportContent.title!=null && mReportContent.title.length()>0){
            tv_title.setText(mReportContent.title);
            tv_title.setVisibility(View.VISIBLE);
        }else{
            tv_title.setVisibility(View.GONE);
        }
        for (int i = 0; i < length; i++) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View v = inflater.inflate(R.layout.layout_report_content_6_text, null);
            TextView textView = (TextView) v.findViewById(R.id.text);
            // The size comes from the freshly inflated row's TextView in pixels. A non-object
            // entry arrives as null and becomes an empty row.
            textView.setText(getTextItem(textView.getTextSize(),mReportContent.texts.optJSONObject(i)));
            flowLayout.addView(v);
        }
    }
    /**
     * Null JSON gives an empty builder. Otherwise the tag spans come first, then two spaces and
     * the text field, which is empty when missing, leaving only the spaces.
     */
    public SpannableStringBuilder getTextItem(float size,JSONObject json) {

        if (json == null) {
            return  new SpannableStringBuilder("");
        }else{
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ReportXianTianView.addTagToSpand(ssb, json, size);
            ssb.append("  "+json.optString("text"));
            return ssb;
        }
    }
}
