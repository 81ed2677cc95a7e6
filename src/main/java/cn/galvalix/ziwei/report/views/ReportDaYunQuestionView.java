/*
 * Fills a collapsible question panel from JSON: the question text, plus an answer formatted by
 * HomeMonthView.getText from the items array. Tapping the question text reveals report_view and
 * hides the text; tapping close hides report_view and shows the text again. A null data object
 * leaves the panel untouched.
 */
package cn.galvalix.ziwei.report.views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.HomeMonthView;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportDaYunQuestionView {

    private View mView;
    private Activity mActivity;

    /**
     * Makes the panel visible before filling it; each call attaches the listener again, replacing
     * any earlier listener on the same views.
     */
    public void setData(Activity activity, JSONObject data, View view) {
        if (data == null) {
            return;
        }
        mActivity = activity;
        mView = view;
        view.setVisibility(View.VISIBLE);
        setQuestionText(data.optString("question"));
        setAnswer(data.optJSONArray("items"));

        mView.findViewById(R.id.close).setOnClickListener(onClickListener);
        mView.findViewById(R.id.report_dayun_question_text).setOnClickListener(onClickListener);
    }

    private void setQuestionText(String text) {
        TextView textView = (TextView) mView.findViewById(R.id.report_dayun_question_text);
        textView.setText(text);
    }

    /**
     * The branch is chosen by the id of the tapped view; any other id does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.report_dayun_question_text:
                    mView.findViewById(R.id.report_view).setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.report_dayun_question_text).setVisibility(View.GONE);
                    break;
                case R.id.close:
                    mView.findViewById(R.id.report_view).setVisibility(View.GONE);
                    mView.findViewById(R.id.report_dayun_question_text).setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    private void setAnswer(JSONArray data) {
        TextView textView = (TextView) mView.findViewById(R.id.report_dayun_question_answer);
        textView.setText(HomeMonthView.getText(data));
    }

}
