/*
 * Feeds a RecyclerView with the items of one QuestionAnswerObject. Each item's content strings are
 * joined into one text. Items that have a non-empty title show a title-and-content block. Items
 * without a title show a separate summary block. The owner swaps the data with setQuestionAnswer
 * and must call notifyDataSetChanged itself, because the setter does not.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public class ThisYearDesAdapter extends RecyclerView.Adapter {
    /**
     * Starts with an empty object so getItemCount can run before any data is set; getItemCount
     * guards against null items.
     */
    private QuestionAnswerObject questionAnswer = new QuestionAnswerObject();
    private Context mActivity;

    public ThisYearDesAdapter(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout is inflated without a parent.
        View view = LayoutInflater.from(mActivity).
                inflate(R.layout.item_this_year_des, null);
        return new ThisYearDesViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final ItemsObject itemsObject = questionAnswer.getItems().get(i);
        final ThisYearDesViewHolder holdView = (ThisYearDesViewHolder) holder;
        // Content parts are appended with no separator. For example, ["A", "B"] renders as "AB".
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < itemsObject.getContent().size(); j++) {
            stringBuffer.append( itemsObject.getContent().get(j));
        }


        // A null or empty title selects the summary layout. Only one of ll_top and ll_bottom is
        // visible per row, so recycled rows never show both.
        if (itemsObject.getTitle() != null && itemsObject.getTitle().length() > 0) {
            holdView.ll_top.setVisibility(View.VISIBLE);
            holdView.ll_bottom.setVisibility(View.GONE);
            holdView.tv_des_title.setText(itemsObject.getTitle());

            holdView.tv_des_content.setText(stringBuffer.toString());



        } else {
            holdView.ll_top.setVisibility(View.GONE);
            holdView.ll_bottom.setVisibility(View.VISIBLE);
            holdView.tv_des_sum.setText(stringBuffer.toString());
        }

    }


    @Override
    public int getItemCount() {
        // A null or empty item list gives zero rows, so onBindViewHolder is never asked for an
        // index.
        if (questionAnswer.getItems() != null && questionAnswer.getItems().size() > 0) {
            return questionAnswer.getItems().size();
        }
        return 0;
    }


    private class ThisYearDesViewHolder extends RecyclerView.ViewHolder {
        TextView tv_des_content, tv_des_title, tv_des_sum;
        LinearLayout ll_top, ll_bottom;

        public ThisYearDesViewHolder(View itemView) {
            super(itemView);

            tv_des_content = (TextView) itemView.findViewById(R.id.tv_des_content);
            tv_des_title = (TextView) itemView.findViewById(R.id.tv_des_title);
            tv_des_sum = (TextView) itemView.findViewById(R.id.tv_des_sum);
            ll_top = (LinearLayout) itemView.findViewById(R.id.ll_top);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);


        }
    }

    public QuestionAnswerObject getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(QuestionAnswerObject questionAnswer) {
        this.questionAnswer = questionAnswer;
    }
}
