/*
 * Fills the tips section from a JSON array. Each entry becomes one inflated item with a title in
 * which the text after "你的" is colored with energyColor. Up to two question labels are shown, with
 * backgrounds in that same color. setData stores the activity and the unLogin flag for the shared
 * click listener, so taps behave according to the most recent setData call. A tap sends
 * unlogged-in users to a login flow through HomeTools. Logged-in users go to
 * KingReportQuestionActivity with the question's gongWei and questionType.
 */
package cn.galvalix.ziwei.report.kingreport;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.HomeTools;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class KingReportDaShiView {

    private Activity mActivity;
    private boolean unLogin;

    public void setData(Activity context, JSONArray array, View view, boolean unLogin) {
        mActivity = context;
        this.unLogin = unLogin;

        FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.flowlayout_dashi);
        // Old items are removed so a repeated call does not duplicate the section.
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.optJSONObject(i);
            // Passing the parent without attaching it applies the item's layout params. The view
            // is added explicitly later.
            View v = inflater.inflate(R.layout.king_report_dashi_item, flowLayout, false);
            TextView title = (TextView) v.findViewById(R.id.king_report_dashi_title);
            title.setText(getText(object));
            // Every entry must have a questions array, because a null array fails on length().
            JSONArray questions = object.optJSONArray("questions");
            // There are only two question slots, so extra questions are ignored. Slots beyond the
            // question count keep their layout state.
            int[] Ids = {R.id.king_report_dashi_question_1, R.id.king_report_dashi_question_2};
            for (int j = 0; j < questions.length() && j < Ids.length; j++) {
                JSONObject question = questions.optJSONObject(j);
                TextView questionTextView = (TextView) v.findViewById(Ids[j]);
                questionTextView.setText("  " + question.optString("question"));
                questionTextView.setVisibility(View.VISIBLE);
                // Mutates the background drawable before changing it, so other views sharing
                // that drawable keep their own color.
                GradientDrawable gradientDrawable = (GradientDrawable) questionTextView.getBackground().mutate();
                gradientDrawable.setColor(getColor(object));

                questionTextView.setOnClickListener(onClickListener);
                // The question object is stored as the tag so the listener can read gongWei and
                // questionType from it later.
                questionTextView.setTag(question);
            }
            flowLayout.addView(v);
        }
    }

    private SpannableStringBuilder getText(JSONObject object) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        String color = object.optString("energyColor");
        // Color.parseColor throws IllegalArgumentException for an empty or malformed value, such
        // as a missing energyColor. A value like "#FF8800" parses.
        int colors = Color.parseColor(color);
        text.append("你的" + object.optString("gongWeiEnergy"));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colors);
        // The span starts at index 2 to skip the two-character prefix "你的", so only the appended
        // energy text is tinted.
        text.setSpan(colorSpan, 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    private int getColor(JSONObject object) {
        String color = object.optString("energyColor");
        return Color.parseColor(color);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (unLogin) {
                HomeTools.toDiffActivity(mActivity, "HJBG_DLTC", "REPORT");
            } else {
                Intent intent = new Intent(mActivity, KingReportQuestionActivity.class);
                // This reads the tag set in setData. Only the question views carry this listener,
                // so the cast holds.
                JSONObject object = (JSONObject) v.getTag();
                intent.putExtra("gongWei", object.optString("gongWei"));
                intent.putExtra("questionType", object.optString("questionType"));
                mActivity.startActivity(intent);
            }
        }
    };
}
