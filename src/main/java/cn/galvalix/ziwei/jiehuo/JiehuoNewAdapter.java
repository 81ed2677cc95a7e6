/*
 * RecyclerView adapter for question rows. Each row shows the cost line from getCosts, a fixed
 * answer label, a new badge, a rounded image, and the question number plus title with any query
 * words coloured red. The caller supplies the rows and query words through setters, which do not
 * notify, so the caller has to refresh the adapter after changing them. A row click goes to the
 * listener with its position, then the adapter records that position and redraws every row.
 */
package cn.galvalix.ziwei.jiehuo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import java.util.ArrayList;
import java.util.List;

public class JiehuoNewAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    /**
     * Holds the position of the most recently clicked row.
     */
    private int positions = 0;
    private List<JieHuoQuestionObject> objects = new ArrayList<>();
    /**
     * Words to highlight in each title. An empty or null list shows plain text.
     */
    private List<String> queryWords = new ArrayList<>();
    private JiehuoNewAdapter.OnItemClickListener onItemClickListener;

    public JiehuoNewAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves all rows; viewType is not consulted.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.jiehuo_item_simple_answer, null);
        return new JiehuoNewAdapter.ShopItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        JiehuoNewAdapter.ShopItemViewHolder viewHolder = (JiehuoNewAdapter.ShopItemViewHolder) holder;

        JieHuoQuestionObject questionObject = objects.get(position);
        viewHolder.tvCost.setText(questionObject.getCosts());
        viewHolder.tvAnswer.setText(mActivity.getResources().getString(R.string.get_answer_text));
        viewHolder.ivNew.setVisibility(View.GONE);
        // The number is part of the searched text, so a query word can also match digits in the
        // question number.
        String text = questionObject.getQuestionNo() + "  " + questionObject.getQuestionTitle();
        // Guards against null because setQueryWords accepts any list, including null.
        if (queryWords != null && queryWords.size() > 0) {
            SpannableString spannable = new SpannableString(text);
            for (int i = 0; i < queryWords.size(); i++) {
                String word = queryWords.get(i);
                if (text.contains(word)) {
                    // indexOf finds only the first occurrence, so each word is coloured once per
                    // row. For example, in "12  love love" the word "love" colours indices 4 to 8
                    // only.
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#f65c67")), text.indexOf(word), text.indexOf(word) + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            viewHolder.tvQuestion.setText(spannable);
        } else {
            viewHolder.tvQuestion.setText(text);
        }

        // Visibility is set on every bind, so a recycled holder does not keep another row's badge.
        viewHolder.ivNew.setVisibility(questionObject.isNew() ? View.VISIBLE : View.GONE);

        AppData.displayDownloadImageRound(questionObject.getImgUrl(), viewHolder.ivImage);
        viewHolder.contianView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. Without one, a click still records the position and
                // redraws.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                positions = position;
                // Rebinds every visible row, not only the clicked one.
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (objects != null && objects.size() > 0) {
            return objects.size();
        } else {
            return 0;
        }

    }

    /**
     * Caches the six child views once per holder, so binding avoids repeated lookups.
     */
    private class ShopItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivNew;
        TextView tvQuestion;
        ImageView ivImage;
        TextView tvCost;
        TextView tvAnswer;
        RelativeLayout contianView;

        public ShopItemViewHolder(View view) {
            super(view);
            ivNew = (ImageView) itemView.findViewById(R.id.is_new);
            tvQuestion = (TextView) itemView.findViewById(R.id.question_name);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvCost = (TextView) itemView.findViewById(R.id.question_cost);
            tvAnswer = (TextView) itemView.findViewById(R.id.question_answer);
            contianView = (RelativeLayout) itemView.findViewById(R.id.containe);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the adapter's own list, so changes to it appear after the next refresh.
     */
    public List<JieHuoQuestionObject> getObjects() {
        return objects;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView.
     */
    public void setObjects(List<JieHuoQuestionObject> objects) {
        this.objects = objects;
    }

    public List<String> getQueryWords() {
        return queryWords;
    }

    public void setQueryWords(List<String> strings) {
        this.queryWords = strings;
    }

}
