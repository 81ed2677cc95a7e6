package cn.galvalix.ziwei.report.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.UITools;

import com.ant.liao.GifView;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * Shows the tag and a grid of index cards built from the indexes JSON array. The first initZhiShu
 * reads each object's name, title and value into three parallel lists. The overload inflates one
 * card per entry showing the name, the title when it is non-empty and not the text null, and a GIF
 * that UITools.getZhiShuIdByPower picks from the value, at a size taken from dimension resources.
 */
public class ReportContentView4 extends ReportContentView {

    public ReportContentView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void resetViewInfo(){

        TextView tag = (TextView)findViewById(R.id.tag);
        tag.setText(mReportContent.tag);
        if(mReportContent.hasTag){
            tag.setVisibility(View.VISIBLE);
        }else{
            tag.setVisibility(View.GONE);
        }

        initZhiShu();
    }

    private void initZhiShu(){

        FlowLayout flowLayout = (FlowLayout)findViewById(R.id.flowlayout);
        flowLayout.removeAllViews();
        // A null array leaves the grid empty, because the layout was already cleared.
        if(mReportContent.indexes==null)
            return;
        int length  =mReportContent.indexes.length();
        ArrayList<String> text = new ArrayList<String>();
        ArrayList<Integer> name = new ArrayList<Integer>();
        ArrayList<String> zhishuText = new ArrayList<String>();
        for (int i=0;i<length;i++) {
            // optJSONObject returns null for an entry that is not an object, and the next line
            // then throws.
            JSONObject json = mReportContent.indexes.optJSONObject(i);
            // Missing keys give an empty string from optString and 0 from optInt, so the lists
            // always stay the same length.
            text.add(json.optString("name"));
            zhishuText.add(json.optString("title"));
            name.add(json.optInt("value"));
        }
        // The lists are positional: text holds names, name holds values, zhishuText holds titles,
        // and index i in each describes the same card.
        initZhiShu(text, name, zhishuText);
    }
    /**
     * setBackground needs API level 16, and this annotation silences the lint check for it.
     */
    @SuppressLint("NewApi")
	private void initZhiShu(ArrayList<String> text, ArrayList<Integer> name, ArrayList<String> zhishuText) {

        FlowLayout flowLayout = (FlowLayout)findViewById(R.id.flowlayout);
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        Resources r = MainApplication.getInstance().getResources();
        int width = r.getDimensionPixelSize(R.dimen.rp_zhishu_width);
        int height = r.getDimensionPixelSize(R.dimen.rp_zhishu_height);

        int size = text.size();
        for (int i = 0; i < size; i++) {
            View v = inflater.inflate(R.layout.layout_report_content_4_zhishu, null);
            TextView zhishu = (TextView)v.findViewById(R.id.zhishu);
            TextView zhishu2 = (TextView)v.findViewById(R.id.zhishuText);
            zhishu.setText(text.get(i));
            String t = zhishuText.get(i);
            // Cards are freshly inflated, so the title view keeps its layout default visibility
            // unless this branch shows it.
            if(!TextUtils.isEmpty(t)&&!"null".equals(t)){
                zhishu2.setVisibility(View.VISIBLE);
                zhishu2.setText(t);
            }
            GifView gifView2 = (GifView) v.findViewById(R.id.gif_zhishu);
            gifView2.setBackground(null);
            gifView2.setGifImageType(GifView.GifImageType.WAIT_FINISH);
            gifView2.setShowDimension(width,height);
            // Values came from optInt, so unboxing cannot meet null.
            gifView2.setGifImage(UITools.getZhiShuIdByPower(name.get(i).intValue()));
            gifView2.showAnimation();
            flowLayout.addView(v);
        }
    }
}
