/*
 * Binds article rows for a RecyclerView. Each row shows a title with any current query words
 * colored, a second line chosen by the constructor flag, comment and support counts, and either
 * one large picture or a strip of up to three small ones. The host fills the rows with
 * setArticleItemModels and sets highlight words with setQueryWords. It also sets a listener that
 * gets whole-row taps and support-count taps separately, each by position. Every bind reads the
 * current list and words, so changes made by the host show when rows are next bound.
 */
package cn.galvalix.ziwei.culture.adapter;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.culture.model.ArticleItemModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class OtherCultureAdapter extends RecyclerView.Adapter {

    private Context mActivity;
    private List<ArticleItemModel> articleItemModels;
    private OnItemClickListener clickListener;
    /**
     * Starts empty, so titles are shown plain until query words are set; setting null also leaves
     * titles plain.
     */
    private List<String> queryWords = new ArrayList<>();
    /**
     * When true, the second text line shows the article's time instead of its source; the value is
     * fixed at construction.
     */
    private boolean showTimes = false;

    public OtherCultureAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public OtherCultureAdapter(Activity activity, boolean showTimes) {
        this.mActivity = activity;
        this.showTimes = showTimes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_culture_other_article,  null);
        return new OtherCultureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ArticleItemModel articleItemModel = articleItemModels.get(position);

        OtherCultureViewHolder otherCultureViewHolder = (OtherCultureViewHolder) holder;

        String title = articleItemModel.title;
        // Each query word found in the title is colored over its first occurrence only, because
        // indexOf returns the earliest match. For example, with the title "star chart basics" and
        // the word "chart", indexOf gives 5 and the span covers 5 to 10; a second "chart" later in
        // the title stays plain. A word listed twice in queryWords just spans the same range
        // again.
        if(queryWords != null && queryWords.size() > 0) {
            SpannableString spannableString = new SpannableString(title);
            for(int i=0; i < queryWords.size(); i++) {
                String keyWord = queryWords.get(i);
                if(title.contains(keyWord)) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at
                    // either edge of the match.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f65c67")), title.indexOf(keyWord), title.indexOf(keyWord) + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            otherCultureViewHolder.tv_culture_title.setText(spannableString);
        } else {
            otherCultureViewHolder.tv_culture_title.setText(title);
        }
        // Both branches write the text view on every bind, so a recycled holder never keeps the
        // other model's line.
        if(showTimes) {
            otherCultureViewHolder.tv_culture_source.setText(articleItemModel.time);
        } else {
            otherCultureViewHolder.tv_culture_source.setText(articleItemModel.source);
        }
        otherCultureViewHolder.tv_culture_comment_number.setText(articleItemModel.getCommentNumber());
        otherCultureViewHolder.tv_culture_support_number.setText(articleItemModel.getSupportNumber());

        // A true showType selects the single large picture and a false one the three-picture
        // strip. Both visibilities are set on every bind because a recycled holder may still carry
        // the other layout's state.
        if (articleItemModel.showType) {
            otherCultureViewHolder.ll_three_picture.setVisibility(View.GONE);
            otherCultureViewHolder.iv_single_picture.setVisibility(View.VISIBLE);

            Glide.with(mActivity)
                    .load(articleItemModel.bigImg)
                    .placeholder(R.drawable.bg_culture_no_pic_rectangle)
                    .into(otherCultureViewHolder.iv_single_picture);

        } else {
            otherCultureViewHolder.ll_three_picture.setVisibility(View.VISIBLE);
            otherCultureViewHolder.iv_single_picture.setVisibility(View.GONE);

            // The loop writes into imageViews[i], which has exactly three slots. Small images
            // beyond the third are not shown.
            for(int i = 0; i < otherCultureViewHolder.imageViews.length; i++){
                if (articleItemModel.smallImages != null && i < articleItemModel.smallImages.length) {
                    Glide.with(mActivity)
                            .load(articleItemModel.smallImages[i])
                            .placeholder(R.drawable.bg_culture_no_pic_square)
                            .into(otherCultureViewHolder.imageViews[i]);
                } else {
                    // Views without an image are reset so a recycled holder shows no old picture.
                    Glide.clear(otherCultureViewHolder.imageViews[i]);
                    otherCultureViewHolder.imageViews[i].setImageResource(R.drawable.bg_culture_no_pic_square);
                }
            }
        }

        // Both listeners keep the bind-time position. A tap on the support count goes to
        // onSupportClick and a tap elsewhere on the row goes to onItemClick; with no listener set,
        // taps do nothing.
        otherCultureViewHolder.ll_culture_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });

        otherCultureViewHolder.tv_culture_support_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.onSupportClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No list yet means zero rows.
        if(articleItemModels != null) {
            return articleItemModels.size();
        }
        return 0;
    }

    public List<ArticleItemModel> getArticleItemModels() {
        return articleItemModels;
    }

    public void setArticleItemModels(List<ArticleItemModel> articleItemModels) {
        this.articleItemModels = articleItemModels;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<String> getQueryWords() {
        return queryWords;
    }

    /**
     * The list is kept by reference, and titles are colored using whatever words it holds when
     * they are next bound.
     */
    public void setQueryWords(List<String> queryWords) {
        this.queryWords = queryWords;
    }

    /**
     * Row taps and support taps are separate callbacks, so an implementer must provide both.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onSupportClick(View view, int position);
    }

    private class OtherCultureViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_single_picture;
        ImageView iv_small_picture_left;
        ImageView iv_small_picture_center;
        ImageView iv_small_picture_right;

        /**
         * Holds the small picture views in left, center, right order, so the bind loop can fill
         * slot i with smallImages[i].
         */
        ImageView[] imageViews;

        TextView tv_culture_title;
        TextView tv_culture_source;
        TextView tv_culture_comment_number;
        TextView tv_culture_support_number;

        LinearLayout ll_culture_item;
        LinearLayout ll_three_picture;

        public OtherCultureViewHolder(View itemView) {
            super(itemView);
            iv_single_picture = (ImageView) itemView.findViewById(R.id.iv_single_picture);
            iv_small_picture_left = (ImageView) itemView.findViewById(R.id.iv_small_picture_left);
            iv_small_picture_center = (ImageView) itemView.findViewById(R.id.iv_small_picture_center);
            iv_small_picture_right = (ImageView) itemView.findViewById(R.id.iv_small_picture_right);

            tv_culture_title = (TextView) itemView.findViewById(R.id.tv_culture_title);
            tv_culture_source = (TextView) itemView.findViewById(R.id.tv_culture_source);
            tv_culture_comment_number = (TextView) itemView.findViewById(R.id.tv_culture_comment_number);
            tv_culture_support_number = (TextView) itemView.findViewById(R.id.tv_culture_support_number);

            ll_culture_item = (LinearLayout) itemView.findViewById(R.id.ll_culture_item);
            ll_three_picture = (LinearLayout) itemView.findViewById(R.id.ll_three_picture);

            // Built after the lookups above; built earlier, it would hold the still-unset null
            // fields.
            imageViews = new ImageView[]{iv_small_picture_left, iv_small_picture_center, iv_small_picture_right};
        }
    }

}
