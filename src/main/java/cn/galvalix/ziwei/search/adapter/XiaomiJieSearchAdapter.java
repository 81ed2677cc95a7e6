/*
 * Binds jiehuo category entries into list rows. Each row has a round icon, a cost, a fixed answer
 * label, a new-badge and a question line built from the entry's tag and content. Each query word
 * found in that line is coloured. Rows come from setObjects and highlight words from
 * setQueryWords. Taps go to the registered OnItemClickListener with the row view and the bound
 * position.
 */
package cn.galvalix.ziwei.search.adapter;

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
import cn.galvalix.ziwei.jiehuo.JieHuoCategoryContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 解惑适配器
 */
public class XiaomiJieSearchAdapter extends RecyclerView.Adapter {

    /**
     * Row data, assigned by reference in setObjects.
     */
    private List<JieHuoCategoryContent> objects = new ArrayList<JieHuoCategoryContent>();
    private Context mActivity;
    private List<String> queryWords = new ArrayList<String>();

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    private OnItemClickListener onItemClickListener;


    public XiaomiJieSearchAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the root's layout_ attributes are dropped.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.jiehuo_item_simple_answer, null);
        return new ShopItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ShopItemViewHolder holder = (ShopItemViewHolder) viewHolder;
        final JieHuoCategoryContent jieHuoCategoryContent = objects.get(position);

        // The entry's categoryIcon is appended to a fixed image base URL, so it is expected to be
        // a relative file name.
        AppData.displayDownloadImageRound("https://passion.astrology.example/tiangonggong/" + jieHuoCategoryContent.categoryIcon,
                holder.ivImage);

        holder.tvCost.setText(jieHuoCategoryContent.getCost());
        // The answer label is always the same resource text, whatever the entry.
        holder.tvAnswer.setText(mActivity.getResources().getString(R.string.get_answer_text));
        // GONE rather than INVISIBLE, so rows without the flag reserve no space for the badge.
        holder.ivNew.setVisibility(jieHuoCategoryContent.isNew ? View.VISIBLE : View.GONE);

        // Tag and content are joined with two spaces and highlighted as one string, so a query
        // word can also match inside the tag. For example, tag "Love" and content "When?" give
        // "Love  When?".
        String text = jieHuoCategoryContent.getTag() + "  " + jieHuoCategoryContent.getContent();
        if(queryWords != null && queryWords.size()>0) {
            SpannableString spannable = new SpannableString(text);
            for (int i = 0; i < queryWords.size(); i++) {
                String queryWord = queryWords.get(i);
                // Only each word's first occurrence is coloured, because indexOf supplies the span
                // bounds.
                if (text.contains(queryWord))
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#f65c67")),
                            text.indexOf(queryWord),
                            text.indexOf(queryWord) + queryWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tvQuestion.setText(spannable);
        }else
            holder.tvQuestion.setText(text);

        // Clicks report the position bound here. A null listener ignores taps.
        holder.containe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return objects != null && objects.size() > 0 ? objects.size() : 0;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<JieHuoCategoryContent> getObjects() {
        return objects;
    }

    public void setObjects(List<JieHuoCategoryContent> objects) {
        this.objects = objects;
    }
    public List<String> getQueryWords() {
        return queryWords;
    }

    public void setQueryWords(List<String> QueryWords) {
        this.queryWords = QueryWords;
    }


    //internalClass

    private class ShopItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivNew;
        TextView tvQuestion;
        ImageView ivImage;
        TextView tvCost;
        TextView tvAnswer;
        RelativeLayout containe;

        public ShopItemViewHolder(View itemView) {
            super(itemView);
            ivNew = (ImageView) itemView.findViewById(R.id.is_new);
            tvQuestion = (TextView) itemView.findViewById(R.id.question_name);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvCost = (TextView) itemView.findViewById(R.id.question_cost);
            tvAnswer = (TextView) itemView.findViewById(R.id.question_answer);
            containe = (RelativeLayout) itemView.findViewById(R.id.containe);
        }

    }
}
