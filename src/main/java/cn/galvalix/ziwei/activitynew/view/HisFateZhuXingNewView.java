/*
 * Shows a main-star line and a set of tag labels taken from one JSON object. setData records the
 * activity and the article URL, builds the line through getBulider, where only the name is
 * colored, and fills the FlowLayout through addPostive. The ClickableSpan field reads mActivity
 * and zhuXingArticleUrl when clicked, so it relies on setData having run first.
 */
package cn.galvalix.ziwei.activitynew.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class HisFateZhuXingNewView {

    private Activity mActivity;
    private String zhuXingArticleUrl;

    public HisFateZhuXingNewView(){}

    /**
     * The activity is kept for inflating tags and starting intents. Missing keys come back from
     * optString as empty strings, and a missing "positiveEnergy" array leaves the tag list empty.
     */
    public void setData(Activity activity, JSONObject jsonObject, View view) {

        mActivity = activity;
        TextView zhuxingView = (TextView) view.findViewById(R.id.zhuxing);
        String name = jsonObject.optString("zhuXing");

        zhuXingArticleUrl = jsonObject.optString("zhuXingArticleUrl");

        zhuxingView.setText(getBulider(name, jsonObject.optString("horoscope")));
        zhuxingView.setMovementMethod(LinkMovementMethod.getInstance());

        addPostive(view, jsonObject.optJSONArray("positiveEnergy"));
    }

    private void addPostive(View view, JSONArray jsonArray) {
        FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.flowlayout);
        // Clearing happens before the null check, so a later call with no tag array still removes
        // the tags left from an earlier call.
        flowLayout.removeAllViews();
        if (jsonArray == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        for (int ix = 0; ix < jsonArray.length(); ix++) {

            // With a null root, the layout_ attributes on the item's root element are not applied;
            // the FlowLayout supplies its own default params when addView is called.
            View itemView = layoutInflater.inflate(R.layout.userinfo_postive_itemnew, null);
            TextView textView = (TextView) itemView.findViewById(R.id.text);
            String content = jsonArray.optString(ix);
            textView.setText(content);

            flowLayout.addView(itemView);
        }
    }

    /**
     * Builds "主星： " + name + spaces + "星座：" + xingzuo and colors only the name. Example: the
     * prefix is 4 chars, so for a 2-char name pos1 = 4 and pos2 = 6, and the span covers exactly
     * those two chars.
     */
    private SpannableStringBuilder getBulider(String name, String xingzuo) {

        SpannableStringBuilder bulider = new SpannableStringBuilder();

        bulider.append("主星： ");

        int pos1 = bulider.length();

        bulider.append(name + "            星座：" + xingzuo);

        int pos2 = pos1 + name.length();

        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(MainApplication._RedTextColor);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the name from
        // taking the color.
        bulider.setSpan(yellowSpan, pos1, pos2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return bulider;
    }

    private ClickableSpan firstClickableSpan = new ClickableSpan() {
        // Left empty without calling super, so the default link color and underline are not
        // applied to any text this span covers.
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(zhuXingArticleUrl);
            intent.setData(content_url);
            mActivity.startActivity(intent);
        }
    };
}
