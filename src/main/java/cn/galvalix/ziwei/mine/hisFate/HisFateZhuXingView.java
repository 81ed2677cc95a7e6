/*
 * Fills a share view with the main-star line and positive-energy tags. setData stores the activity
 * and article URL in fields, builds the line with getBulider and turns on link handling. The star
 * name in that line is a red underlined span whose click opens the stored URL with a VIEW intent,
 * reading both fields at tap time.
 */
package cn.galvalix.ziwei.mine.hisFate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class HisFateZhuXingView {

    private Activity mActivity;

    /**
     * Reads zhuXing, horoscope, zhuXingArticleUrl and positiveEnergy; missing strings become empty
     * through optString.
     */
    public void setData(Activity context, JSONObject data, View shareContentView) {
       mActivity = context;
        //主星
        TextView zhuxing = (TextView)shareContentView.findViewById(R.id.zhuxing);
        String zhuxingStr = data.optString("zhuXing");
        zhuXingArticleUrl = data.optString("zhuXingArticleUrl");
        zhuxing.setText(getBulider(zhuxingStr, data.optString("horoscope")));
        zhuxing.setMovementMethod(LinkMovementMethod.getInstance());
        // 初始化正能量
        addPostive(shareContentView, data.optJSONArray("positiveEnergy"));
    }

    /**
     * Clears old tags first, then adds one inflated item per entry; a null array adds none.
     */
    private void addPostive(View shareContentView, JSONArray positiveEnergy) {
        FlowLayout flowLayout = (FlowLayout) shareContentView.findViewById(R.id.flowlayout);
        flowLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; positiveEnergy != null && i < positiveEnergy.length(); i++) {
            View view = inflater.inflate( R.layout.userinfo_postive_item, null);
            TextView text = (TextView) view.findViewById(R.id.text);
            text.setText(positiveEnergy.optString(i));
            flowLayout.addView(view);
        }
    }
    private String zhuXingArticleUrl;

    /**
     * Only the star name is styled and clickable. Example: with str "紫微", "主星： " is four
     * characters, so start is 4 and end is 6, leaving the horoscope part plain.
     */
    private SpannableStringBuilder getBulider(String str, String horoscope) {
        SpannableStringBuilder bulider=new SpannableStringBuilder();
        bulider.append("主星： ");
        int start = bulider.length();
        bulider.append(str + "          星座：" + horoscope);
        int end = start + str.length();
        bulider.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bulider.setSpan(new ForegroundColorSpan(MainApplication._RedTextColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bulider.setSpan(firstClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return bulider;
    }


    /**
     * 主星点击
     */
    private ClickableSpan firstClickableSpan=new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(zhuXingArticleUrl);
            intent.setData(content_url);
            mActivity.startActivity(intent);
        }

        // Drawing is left to the underline and color spans on the same range, so the default link
        // color and underline are not applied.
        @Override
        public void updateDrawState(TextPaint ds) {

        }

    };
}
