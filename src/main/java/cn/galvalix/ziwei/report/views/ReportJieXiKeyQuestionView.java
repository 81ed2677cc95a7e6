/*
 * Lists a palace's key questions as collapsible items in a FlowLayout. setJieXiKeyQuestions sets
 * the heading from gongWeiName, then inflates one item per keyQuestions element. Each item gets
 * its question name and a styled answer built by getText. Tapping either view of an item switches
 * between the name and the answer view, and one shared listener finds both views through the
 * tapped view's parent.
 */
package cn.galvalix.ziwei.report.views;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.HomeTools;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportJieXiKeyQuestionView {
    private Activity mActivity;

    /**
     * The activity is kept for the inflater; keyQuestions must be present, because setKeyQustions
     * reads its length.
     */
    public void setJieXiKeyQuestions(Activity activity, JSONObject data, View v) {
        mActivity = activity;
        TextView textView = (TextView) v.findViewById(R.id.report_jiexi_keyquestion_title);
        textView.setText(data.optString("gongWeiName") + "关键问题");
        JSONArray jsonArray = data.optJSONArray("keyQuestions");
        FlowLayout keyQuestionFlowLayout = (FlowLayout) v.findViewById(R.id.report_jiexi_key_questions);
        setKeyQustions(jsonArray, keyQuestionFlowLayout);
    }

    private void setKeyQustions(JSONArray jsonArray, FlowLayout keyQuestionFlowLayout) {
        // Clears earlier items so that repeated calls do not stack them.
        keyQuestionFlowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < jsonArray.length(); i++) {
            // Inflated without a parent; addView then applies the layout's default params.
            View view = inflater.inflate(R.layout.report_jiexi_key_question_item_answer, null);
            setQuestionDetail(view, jsonArray.optJSONObject(i));
            keyQuestionFlowLayout.addView(view);
        }
    }

    private void setQuestionDetail(View v, JSONObject data) {
        TextView question = (TextView) v.findViewById(R.id.question_name);
        question.setText(data.optString("question"));
        question.setOnClickListener(onClickListener);
        TextView answer = (TextView) v.findViewById(R.id.question_answer);
        answer.setText(getText(data.optJSONArray("items")));
        v.findViewById(R.id.question_view).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both views must share the tapped view's direct parent, or findViewById returns null
            // here.
            ViewGroup viewGroup = (ViewGroup) v.getParent();
            View name = viewGroup.findViewById(R.id.question_name);
            View view = viewGroup.findViewById(R.id.question_view);
            switch (v.getId()) {
                case R.id.question_name:
                    name.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                    break;
                case R.id.question_view:
                    name.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Each title plus its newline is coloured red and enlarged, then followed by its content
     * lines, with a newline after each non-empty one. Example: title "A" and content ["x", ""]
     * give "A\nx\n", with the span covering indices 0 to 2.
     */
    private SpannableStringBuilder getText(JSONArray jsonArray) {
        SpannableStringBuilder stringContent = new SpannableStringBuilder();
        int startIndex, endIndex;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject questItem = jsonArray.optJSONObject(i);
            startIndex = stringContent.length();
            String title = questItem.optString("title");
            // An empty title adds nothing and yields a zero-length span.
            if (title.length() > 0) {
                title += "\n";
            }
            stringContent.append(title);
            endIndex = stringContent.length();
            HomeTools.setRedColor(stringContent, startIndex, endIndex);
            HomeTools.setBigSize(stringContent, startIndex, endIndex);

            JSONArray allContent = questItem.optJSONArray("content");
            // Each item needs a content array; empty strings add nothing.
            for (int j = 0; j < allContent.length(); j++) {
                String content = allContent.optString(j);
                if (content.length() > 0) {
                    content += "\n";
                }
                stringContent.append(content);
            }
        }
        return stringContent;
    }
}
