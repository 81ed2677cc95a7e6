/*
 * Lists shop items below a fixed header in a RecyclerView. Position 0 is always the header, which
 * stays visible even with no items, and each later position shows objects[position - 1] with its
 * name, price, cover picture and tags. Header taps go to OnItemClickListener.onTitleClick and item
 * taps go to onItemClick with the item's list index. The listener is read at tap time, so it may
 * be set after binding. Data is replaced through setObjects, which does not notify the
 * RecyclerView.
 */
package cn.galvalix.ziwei.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.utils.RoundImageView8;

import com.bumptech.glide.Glide;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SendLuckyAdapter extends RecyclerView.Adapter {
    /**
     * Items in display order; adapter row n shows element n - 1.
     */
    private List<ShopItemModel> objects = new ArrayList<>();
    private Context mActivity;
    private OnItemClickListener onItemClickListener;

    public SendLuckyAdapter(Activity mActivity) {
        this.mActivity = mActivity;

    }
    public static final int HEADER_RECYCLER_VIEW_ITEM = 0;
    public static final int NORMAL_RECYCLER_VIEW_ITEM = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER_RECYCLER_VIEW_ITEM) {
            // Header and item rows inflate different layouts, and the holder looks up only the
            // views of the type it is given.
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_send_lucky_title, null);
        } else {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_content_send_people, null);
        }
        return new SendLuckyViewHolder(view, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SendLuckyViewHolder viewHolder = (SendLuckyViewHolder) holder;
        int viewType = getItemViewType(position);
        if (viewType == HEADER_RECYCLER_VIEW_ITEM) {
            // The header's rl_my_luck area forwards taps to onTitleClick; position here is always
            // 0.
            viewHolder.rl_my_luck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onTitleClick(view, position);
                    }
                }
            });
        } else if (viewType == NORMAL_RECYCLER_VIEW_ITEM) {
            // position 0 is the header, so items start at index 0 from position 1
            final int index = position - 1;
            // Example: with two items, rows 1 and 2 bind indexes 0 and 1.
            ShopItemModel product = objects.get(index);
            viewHolder.tv_product_name.setText(product.getYouzanProductName());
            // The price is shown as the ¥ sign, a space, then getStrPrice exactly as returned; no
            // formatting is done here.
            viewHolder.tv_price.setText("¥ "+product.getStrPrice());
            // A null or empty cover URL loads the square placeholder drawable directly, so a
            // recycled holder never keeps the previous item's picture.
            if(product.getCoverPic()!=null && product.getCoverPic().length()>0){
                Glide.with(mActivity)
                        .load(product.getCoverPic())
                        .placeholder(R.drawable.bg_no_pic_square)
                        .into(viewHolder.iv_shop_pic);
            }else{
                Glide.with(mActivity)
                        .load(R.drawable.bg_no_pic_square)
                        .placeholder(R.drawable.bg_no_pic_rectangle)
                        .into(viewHolder.iv_shop_pic);
            }
            // Tags are rebuilt on each bind so a recycled row does not keep old tag views;
            // setMaxRows(1) limits them to one line.
            viewHolder.shop_tag.removeAllViews();
            LayoutInflater inflaterDl = LayoutInflater.from(mActivity);
            viewHolder.shop_tag.setMaxRows(1);
            for (int i = 0; i < product.getTags().size(); i++) {
                View layoutTag = inflaterDl.inflate(R.layout.shop_tag_item, null);
                TextView textView = layoutTag.findViewById(R.id.text);
                textView.setText(product.getTags().get(i));
                viewHolder.shop_tag.addView(layoutTag);
            }

            // The listener receives the list index (position minus one), not the adapter position.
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
        // The header row is always counted: a null or empty list gives 1, so only the header
        // shows; three items give 4.
        if (objects != null && objects.size() > 0) {
            return objects.size() + 1;
        }
        return 1;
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

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; since getItemCount never drops below 1, the header is
        // always present.
        if (position == 0) {
            return HEADER_RECYCLER_VIEW_ITEM;
        } else {
            return NORMAL_RECYCLER_VIEW_ITEM;
        }
    }

    public List<ShopItemModel> getObjects() {
        return objects;
    }

    public void setObjects(List<ShopItemModel> objects) {
        this.objects = objects;
    }

    /**
     * Holds the views of one row type; fields of the other type stay null, so binding code must
     * only touch fields that match the position's view type.
     */
    private class SendLuckyViewHolder extends RecyclerView.ViewHolder {
        //首页开始==========================================================

        TextView head;
        RelativeLayout rl_my_luck;

        //首页结束==========================================================

        //材料开始==========================================================
        FlowLayout shop_tag;
        RoundImageView8 iv_shop_pic;
        LinearLayout ll_item_shop;
        View bottom_view;
        TextView tv_product_name;
        TextView tv_price;
        //材料结束==========================================================
        public SendLuckyViewHolder(View view, int viewType) {
            super(view);
            if (viewType == HEADER_RECYCLER_VIEW_ITEM) {//首页
                head = view.findViewById(R.id.tv_head);
                rl_my_luck = view.findViewById(R.id.rl_my_luck);
            } else if (viewType == NORMAL_RECYCLER_VIEW_ITEM) {
                shop_tag = (FlowLayout) view.findViewById(R.id.shop_tag);
                iv_shop_pic = view.findViewById(R.id.iv_shop_pic);
                ll_item_shop = view.findViewById(R.id.ll_item_shop);
                bottom_view = view.findViewById(R.id.bottom_view);
                tv_product_name = view.findViewById(R.id.tv_product_name);
                tv_price = view.findViewById(R.id.tv_price);
            }
        }
    }
}
