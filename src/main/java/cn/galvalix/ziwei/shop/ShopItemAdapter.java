/*
 * RecyclerView adapter that lists ShopItemModel products, all in one layout. Each row shows the
 * product name, with any query word coloured, plus the price, the cover image or a placeholder,
 * and its tags in a one-row FlowLayout. The list and the query words are swapped through setters
 * with no refresh, and a row click reports the bound position to OnItemClickListener.
 */
package cn.galvalix.ziwei.shop;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.utils.RoundImageView8;

import com.bumptech.glide.Glide;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopItemAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order. It may be null after setObjects, and getItemCount then returns 0.
     */
    private List<ShopItemModel> objects = new ArrayList<>();

    /**
     * Words to highlight in product names. Null or empty turns highlighting off.
     */
    private List<String> queryWords = new ArrayList<>();

    private Context mActivity;

    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public ShopItemAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the root layout_* attributes are not applied against the
        // RecyclerView.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_content_send_people, null);
        return new ShopItemViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, final int position) {
        ShopItemViewHolder holder = (ShopItemViewHolder) recyclerViewHolder;
        ShopItemModel model = objects.get(position);
        LinearLayout.LayoutParams ll = null;
        String name = model.getYouzanProductName();
        //字符变色
        if (queryWords != null && queryWords.size() > 0){
            SpannableString sp = new SpannableString(name);
            for (int i = 0; i < queryWords.size(); i++) {
                String word = queryWords.get(i);
                // A word not found in the name is skipped, so indexOf never returns -1 inside
                // setSpan.
                if (name.contains(word)) {
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#f65c67")), name.indexOf(word), name.indexOf(word) + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.tv_product_name.setText(sp);
        }else{
            holder.tv_product_name.setText(name);
        }
        // Shows the preformatted strPrice after a yen sign, not the raw price field.
        holder.tv_price.setText("¥ " + model.getStrPrice());
        // A null or empty cover URL loads the placeholder explicitly, so a recycled holder drops
        // the previous image.
        if (model.getCoverPic() != null && model.getCoverPic().length() > 0) {
            Glide.with(mActivity).load(model.getCoverPic()).centerCrop().placeholder(R.drawable.bg_no_pic_square).into(holder.iv_shop_pic);
        } else {
            Glide.with(mActivity).load(R.drawable.bg_no_pic_square).centerCrop().placeholder(R.drawable.bg_no_pic_square).into(holder.iv_shop_pic);
        }
        // Clears tags from the holder's previous product before adding this one's.
        holder.shop_tag.removeAllViews();
        ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置tag标签
        LayoutInflater inflater = LayoutInflater.from(mActivity);

        holder.shop_tag.setMaxRows(1);
        // getTags() is iterated with no null check; ShopItemModel starts it as an empty list.
        for (int i = 0; i < model.getTags().size(); i++) {
            View convertView = inflater.inflate(R.layout.shop_tag_item_new, null);
            TextView tv = (TextView) convertView.findViewById(R.id.text);
            tv.setText(model.getTags().get(i));
            holder.shop_tag.addView(convertView);
        }

        // Reports the position captured at bind time, which is also the index into objects.
        holder.ll_item_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    //这里利用回调来给RecyclerView设置点击事件
                    onItemClickListener.onItemClick(v, position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Null gives 0, otherwise the list size. The nested size check also gives 0 for an empty
        // list, so it changes nothing.
        return objects == null?0:objects.size() > 0? objects.size() :0;
    }


    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<ShopItemModel> getObjects() {
        return objects;
    }

    /**
     * Replaces the reference without notifying the RecyclerView; the caller must refresh the
     * adapter.
     */
    public void setObjects(List<ShopItemModel> objects) {
        this.objects = objects;
    }

    public List<String> getQueryWords() {
        return queryWords;
    }

    /**
     * Takes effect on the next bind; null is allowed because bind checks for it.
     */
    public void setQueryWords(List<String> queryWords) {
        this.queryWords = queryWords;
    }

    /**
     * 加载正常item的vh
     */
    private class ShopItemViewHolder extends RecyclerView.ViewHolder {

        RoundImageView8 iv_shop_pic;
        LinearLayout ll_item_shop;
        FlowLayout shop_tag;
        View bottom_view;
        TextView tv_product_name, tv_price;

        /**
         * The view with id iv_shop_pic is cast to RoundImageView8, so the layout must declare that
         * type.
         */
        public ShopItemViewHolder(View itemView) {
            super(itemView);
            shop_tag = (FlowLayout) itemView.findViewById(R.id.shop_tag);
            iv_shop_pic = (RoundImageView8) itemView.findViewById(R.id.iv_shop_pic);
            ll_item_shop = (LinearLayout) itemView.findViewById(R.id.ll_item_shop);
            bottom_view = itemView.findViewById(R.id.bottom_view);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
