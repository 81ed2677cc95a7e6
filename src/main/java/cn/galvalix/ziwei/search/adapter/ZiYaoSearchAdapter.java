/*
 * Binds ziyao search results into rows showing the asker's round avatar, the cost and the
 * question, with each query word coloured in the question. The owner fills rows with
 * setZiYaoSearchObjects and highlight words with setQueryWords. It receives taps through
 * OnItemClickListener, which is given the row view and the bound position. Rows reuse the
 * jiehuo_item_simple_answer layout, of which only the name, image, cost and container views are
 * bound.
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
import cn.galvalix.ziwei.search.model.ZiYaoSearchObject;

import java.util.ArrayList;
import java.util.List;

public class ZiYaoSearchAdapter extends RecyclerView.Adapter {

    /**
     * Row data, assigned by reference in setZiYaoSearchObjects.
     */
    private List<ZiYaoSearchObject> ziYaoSearchObjects = new ArrayList<ZiYaoSearchObject>();
    private Context mActivity;
    private List<String> queryWords = new ArrayList<String>();

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    private OnItemClickListener onItemClickListener;

    private int type;

    public ZiYaoSearchAdapter(Activity mActivity, int type) {
        this.mActivity = mActivity;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Shares its row layout with XiaomiJieSearchAdapter. It is inflated with no parent, so the
        // root's layout_ attributes are dropped.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.jiehuo_item_simple_answer, null);
        return new ShopItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ShopItemViewHolder holder = (ShopItemViewHolder) viewHolder;
        ZiYaoSearchObject ziYaoSearchObject = ziYaoSearchObjects.get(position);
        holder.question_cost.setText(ziYaoSearchObject.getCosts());
        // userAvatar is passed through as the full image address, unlike the jiehuo adapter, which
        // adds a base URL in front.
        AppData.displayDownloadImageRound(ziYaoSearchObject.userAvatar, holder.iv_image);
        String  text = ziYaoSearchObject.question;
        // Highlighting runs only when query words are present, and each word colours its first
        // occurrence. For example, "money luck money" with "money" colours characters 0 to 4.
        if(queryWords != null && queryWords.size()>0) {
            SpannableString spannable = new SpannableString(text);
            for (int i = 0; i < queryWords.size(); i++) {
                String queryWord = queryWords.get(i);
                if (text.contains(queryWord))
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#f65c67")),
                            text.indexOf(queryWord),
                            text.indexOf(queryWord) + queryWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.question_name.setText(spannable);
        }else
            holder.question_name.setText(text);

        // The listener gets the position captured when this row was bound, and is looked up at
        // click time.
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
        // A null list and an empty list both report zero rows.
        return ziYaoSearchObjects != null && ziYaoSearchObjects.size() > 0 ? ziYaoSearchObjects.size() : 0;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<String> getQueryWords() {
        return queryWords;
    }

    public void setQueryWords(List<String> QueryWords) {
        this.queryWords = QueryWords;
    }

    public List<ZiYaoSearchObject> getZiYaoSearchObjects() {
        return ziYaoSearchObjects;
    }

    public void setZiYaoSearchObjects(
            List<ZiYaoSearchObject> ziYaoSearchObjects) {
        this.ziYaoSearchObjects = ziYaoSearchObjects;
    }
    //internalClass

    private class ShopItemViewHolder extends RecyclerView.ViewHolder {
        TextView question_name;
        ImageView iv_image;
        TextView question_cost;
        RelativeLayout containe;

        public ShopItemViewHolder(View itemView) {
            super(itemView);
            question_name = (TextView) itemView.findViewById(R.id.question_name);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            question_cost = (TextView) itemView.findViewById(R.id.question_cost);
            containe = (RelativeLayout) itemView.findViewById(R.id.containe);
        }

    }
}
