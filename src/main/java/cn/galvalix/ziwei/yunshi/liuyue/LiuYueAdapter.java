/*
 * Feeds a RecyclerView with banner entries: each row is inflated from a layout and shows the
 * entry's image, loaded by Glide over a placeholder, and its caption from getViewNum. Taps on the
 * image go to an optional listener along with the row's position. The list belongs to the caller
 * of setReservedListModels. The adapter keeps that reference rather than a copy, so the caller
 * must call notifyDataSetChanged after changing it.
 */
package cn.galvalix.ziwei.yunshi.liuyue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder has to cast each holder back to
 * ShopItemViewHolder.
 */
class LiuYueAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    /**
     * Starts empty so getItemCount returns 0 before any data is set; setReservedListModels
     * replaces it wholesale.
     */
    private List<LiuYueYunShiReportListActivity.BannerButton> mBannerDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public LiuYueAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item layout's root layout_ attributes are not
        // applied relative to the RecyclerView.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.jieming_banner_itemnew, null);
        return new ShopItemViewHolder(view);
    }

    private class ShopItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * These field initializers run after super(itemView) has assigned itemView, so each lookup
         * happens once per holder.
         */
        ImageView image = (ImageView) itemView.findViewById(R.id.image);
        TextView text = (TextView) itemView.findViewById(R.id.text);

        public ShopItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ShopItemViewHolder shopItemViewHolder = (ShopItemViewHolder) holder;
        LiuYueYunShiReportListActivity.BannerButton banner = mBannerDatas.get(position);
        Glide.with(mActivity)
                .load(banner.image)
                .placeholder(R.drawable.bg_month_temp)
                .into(((ShopItemViewHolder) holder).image);
        shopItemViewHolder.text.setText( banner.getViewNum());
        // A fresh listener is attached on every bind and captures the position given at bind time,
        // which is the value the callback receives.
        shopItemViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one, so passing null to
        // setReservedListModels does not make this throw.
        return (mBannerDatas != null && mBannerDatas.size() > 0) ? mBannerDatas.size() : 0;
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

    public List<LiuYueYunShiReportListActivity.BannerButton> getReservedListModels() {
        return mBannerDatas;
    }

    public void setReservedListModels(List<LiuYueYunShiReportListActivity.BannerButton> mBannerDatas) {
        this.mBannerDatas = mBannerDatas;
    }

}
