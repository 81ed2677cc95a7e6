/*
 * Binds report search hits into list rows. Each row shows the question title, its source line and
 * a prompt text, with each query word coloured inside the title. The owner supplies rows through
 * setObjects and highlight words through setQueryWords. It then registers an OnItemClickListener,
 * which receives the tapped row view and its adapter position.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.search.model.ReportSearchObject;
import cn.galvalix.ziwei.search.model.ZiYaoSearchObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:报告的adapter
 */
public class ReportSearchAdapter extends RecyclerView.Adapter {

    /**
     * Rows to show, assigned by reference in setObjects.
     */
    private List<ReportSearchObject> objects = new ArrayList<ReportSearchObject>();
    private List<ZiYaoSearchObject> ziYaoSearchObjects = new ArrayList<ZiYaoSearchObject>();

    private Context mActivity;
    //搜索关键字
    private List<String> queryWords = new ArrayList<String>();

    //item点击事件接口
    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    private OnItemClickListener onItemClickListener;


    private int type;

    public ReportSearchAdapter(Activity mActivity, int type) {
        this.mActivity = mActivity;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the root's layout_ attributes in item_search_report are dropped.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_search_report, null);
        return new ShopItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ShopItemViewHolder holder = (ShopItemViewHolder) viewHolder;
        ReportSearchObject searchObject = objects.get(position);
        holder.tv_source.setText(searchObject.original);
        holder.tv_source.setVisibility(View.VISIBLE);
        holder.tv_go_look.setText(searchObject.indicate);
        //标红字体
        String  text = searchObject.question;
        // With no query words the plain question is shown; otherwise every word found is coloured
        // red.
        if(queryWords != null && queryWords.size()>0) {
            SpannableString spannable = new SpannableString(text);
            for (int i = 0; i < queryWords.size(); i++) {
                String queryWord = queryWords.get(i);
                // Only the first occurrence of each word is coloured, since indexOf returns the
                // first match. For example, the question "love and love" with the word "love"
                // colours characters 0 to 4 only. Overlapping words each get their own span.
                if (text.contains(queryWord))
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#f65c67")),
                            text.indexOf(queryWord),
                            text.indexOf(queryWord) + queryWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tv_title.setText(spannable);
        }else
            holder.tv_title.setText(text);

        //点击事件
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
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

    public List<ReportSearchObject> getObjects() {
        return objects;
    }

    public void setObjects(List<ReportSearchObject> objects) {
        this.objects = objects;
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
        TextView tv_title;
        TextView tv_source;
        TextView tv_go_look;
        RelativeLayout rl_item;

        public ShopItemViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_source = (TextView) itemView.findViewById(R.id.tv_source);
            tv_go_look = (TextView) itemView.findViewById(R.id.tv_go_look);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }

    }
}
