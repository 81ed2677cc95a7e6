/*
 * Feeds a RecyclerView with one header row followed by one row per recommended product.
 * getItemViewType marks position 0 as the header, onCreateViewHolder inflates the matching layout,
 * and MyLuckyViewHolder looks up only the views that layout holds. onBindViewHolder then fills the
 * header from dec and the user's avatar, or fills a product row from productObjects at position
 * minus one. Callers supply data through setProductObjects and setDec and receive row taps through
 * OnItemClickListener with the product's list index. With a null or empty product list no rows
 * appear at all, not even the header.
 */
package cn.galvalix.ziwei.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.shop.object.RecommendationProductObjects;
import cn.galvalix.ziwei.utils.RoundImageView16;

import com.bumptech.glide.Glide;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLuckyAdapter extends RecyclerView.Adapter {
    /**
     * Products in display order; adapter row n shows element n - 1. setProductObjects replaces the
     * whole list and does not notify the RecyclerView itself.
     */
    private List<RecommendationProductObjects> productObjects = new ArrayList<>();
    /**
     * Context used for every inflation and Glide request; set once by the constructor.
     */
    private Context mActivity;
    private OnItemClickListener onItemClickListener;

    public MyLuckyAdapter(Activity mActivity) {
        this.mActivity = mActivity;

    }
    /**
     * View-type ids returned by getItemViewType; position 0 is the only header position.
     */
    public static final int HEADER_RECYCLER_VIEW_ITEM = 0;
    public static final int NORMAL_RECYCLER_VIEW_ITEM = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Header and product rows use different layouts, and the view type is passed on so the
        // holder looks up only the views that this layout contains.
        if (viewType == HEADER_RECYCLER_VIEW_ITEM) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_my_lucky_title, null);
        } else {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_my_lucky_new, null);
        }
        return new MyLuckyViewHolder(view, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyLuckyViewHolder viewHolder = (MyLuckyViewHolder) holder;
        int viewType = getItemViewType(position);
        if (viewType == HEADER_RECYCLER_VIEW_ITEM) {
            // dec is whatever setDec last stored; the header reads it on every bind, so a later
            // setDec shows only after the header is rebound.
            viewHolder.tv_content.setText(dec);
            AppData.displayDownloadImageRound(AppData.getUserAvatar(), viewHolder.head);
        } else if (viewType == NORMAL_RECYCLER_VIEW_ITEM) {

            // position 0 is the header, so products start at index 0 from position 1
            final int index = position - 1;
            // Example: with three products getItemCount returns 4, and position 3 binds index 2,
            // the last product.
            RecommendationProductObjects product = productObjects.get(index);


            // Both branches are needed because a recycled holder keeps the visibility left by the
            // row it showed before.
            if (product.isLastPosition()) {
                viewHolder.bottom_view.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottom_view.setVisibility(View.GONE);
            }
            viewHolder.tv_home_title.setText(product.getGongweiStatus());
            viewHolder.tv_gongwei_Desc.setText(product.getGongweiStatusDesc());

            // Tips that are empty or hold the literal text "null" are shown blank rather than
            // printed.
            if (!TextUtils.isEmpty(product.getRecommendationTips()) && !"null".equals(product.getRecommendationTips())) {
                viewHolder.tv_tips.setText(product.getRecommendationTips());
            } else {
                viewHolder.tv_tips.setText("");
            }

            viewHolder.tv_product_name.setText(product.getProductName());
            // The advice line is hidden when its text is empty and shown again otherwise,
            // resetting whatever a recycled holder last had.
            if (product.getJiachiAdvice().length() > 0) {
                viewHolder.tv_jiachi_advice.setText(product.getJiachiAdvice());
                viewHolder.tv_jiachi_advice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_jiachi_advice.setVisibility(View.GONE);
            }
            // Builds the participant label around getJiachiNum.
            viewHolder.tv_people.setText("已有" + product.getJiachiNum() + "人加持");

            // Only the first recommendation picture is used; with no pictures the placeholder
            // drawable itself is loaded, so a recycled ImageView does not keep an earlier
            // product's image.
            if (product.getRecommendationPics() != null && product.getRecommendationPics().size() > 0) {
                Glide.with(mActivity)
                        .load(product.getRecommendationPics().get(0))
                        .placeholder(R.drawable.bg_no_pic_rectangle)
                        .into(viewHolder.iv_shop_pic);
            } else {
                Glide.with(mActivity)
                        .load(R.drawable.bg_no_pic_rectangle)
                        .placeholder(R.drawable.bg_no_pic_rectangle)
                        .into(viewHolder.iv_shop_pic);
            }


            // Tags are rebuilt on every bind: removeAllViews drops the previous row's tag views,
            // and setMaxRows(1) keeps the FlowLayout to a single line however many tags the
            // product has.
            viewHolder.shop_tag.removeAllViews();
            LayoutInflater inflaterDl = LayoutInflater.from(mActivity);
            viewHolder.shop_tag.setMaxRows(1);
            for (int i = 0; i < product.getProductTags().size(); i++) {
                View layoutTag = inflaterDl.inflate(R.layout.shop_tag_item_new, null);
                TextView textView = layoutTag.findViewById(R.id.text);
                textView.setText(product.getProductTags().get(i));
                viewHolder.shop_tag.addView(layoutTag);
            }

            // The listener gets the product index (position minus one), not the adapter position,
            // so it can be used directly with getProductObjects().
            viewHolder.ll_item_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, index);
                    }
                }
            });


        }

    }

    @Override
    public int getItemCount() {
        // The header is counted only when there is at least one product; a null or empty list
        // gives zero rows, which hides the header too. Example: 5 products give 6 rows.
        if (productObjects != null && productObjects.size() > 0) {
            return productObjects.size() + 1;
        }
        return 0;
    }

    public List<RecommendationProductObjects> getProductObjects() {
        return productObjects;
    }

    public void setProductObjects(List<RecommendationProductObjects> productObjects) {
        this.productObjects = productObjects;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onTitleClick(View view, int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Header text, read at position 0 by onBindViewHolder.
     */
    private String dec;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_RECYCLER_VIEW_ITEM;
        } else {
            return NORMAL_RECYCLER_VIEW_ITEM;
        }
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    /**
     * Holds the views of one row type; fields of the other type stay null, so binding code must
     * only touch fields that match getItemViewType for that position.
     */
    private class MyLuckyViewHolder extends RecyclerView.ViewHolder {
        //首页开始==========================================================

        ImageView head;
        RelativeLayout rl_my_luck;
        TextView tv_my_luck;
        TextView tv_content;

        //首页结束==========================================================

        //材料开始==========================================================
        FlowLayout shop_tag;
        RoundImageView16 iv_shop_pic;
        RelativeLayout shop_title;
        LinearLayout ll_item_shop;
        View bottom_view;
        TextView tv_Luck_type;
        TextView tv_Luck_type_des;
        TextView tv_gongwei_Desc;
        TextView tv_tips;
        TextView tv_product_name;
        TextView tv_jiachi_advice;
        TextView tv_people;
        TextView tv_home_title;

        //材料结束==========================================================
        public MyLuckyViewHolder(View view, int viewType) {
            super(view);
            if (viewType == HEADER_RECYCLER_VIEW_ITEM) {//首页
                head = view.findViewById(R.id.iv_head);
                rl_my_luck = view.findViewById(R.id.rl_my_luck);
                tv_my_luck = view.findViewById(R.id.tv_my_luck);
                tv_content = view.findViewById(R.id.tv_content);
            } else if (viewType == NORMAL_RECYCLER_VIEW_ITEM) {
                shop_tag = (FlowLayout) view.findViewById(R.id.shop_tag);
                iv_shop_pic = view.findViewById(R.id.iv_shop_pic);
                shop_title = view.findViewById(R.id.shop_title);
                ll_item_shop = view.findViewById(R.id.ll_item_shop);
                bottom_view = view.findViewById(R.id.bottom_view);
                tv_Luck_type = view.findViewById(R.id.tv_Luck_type);

                tv_Luck_type_des = view.findViewById(R.id.tv_Luck_type_des);
                tv_gongwei_Desc = view.findViewById(R.id.tv_gongwei_Desc);
                tv_tips = view.findViewById(R.id.tv_tips);
                tv_product_name = view.findViewById(R.id.tv_product_name);
                tv_jiachi_advice = view.findViewById(R.id.tv_jiachi_advice);
                tv_people = view.findViewById(R.id.tv_people);
                tv_home_title = view.findViewById(R.id.tv_home_title);
            }
        }
    }
}
