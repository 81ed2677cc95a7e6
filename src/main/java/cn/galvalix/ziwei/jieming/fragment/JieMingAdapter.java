/*
 * Binds a list of JieMingData.Function items to image cards in a RecyclerView. Each card shows the
 * item's image, a viewer count and a marker for new content. The owning fragment supplies the list
 * through setReservedListModels and sets a click listener, and a tap on an image is reported back
 * with the item's position.
 */
package cn.galvalix.ziwei.jieming.fragment;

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
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.utils.RoundImageView16;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class JieMingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mActivity;
    private List<JieMingData.Function> reservedListModels = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public JieMingAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShopItemViewHolder holder;
        // Inflated with no parent, so the card's root layout parameters from the XML are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.jieming_banner_item, null);
        holder = new ShopItemViewHolder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder h, final int i) {
        // Holders are marked as not recyclable, so a bound view, including a bottom view made
        // visible for the last row, is not reused at another position.
        h.setIsRecyclable(false);
        ShopItemViewHolder holder = (ShopItemViewHolder) h;
        JieMingData.Function mFunction = reservedListModels.get(i);
        // Glide loads the item's image; a failed load shows bg_jieming_no_pic instead.
        Glide.with(mActivity).load(mFunction.getImage()).error(R.drawable.bg_jieming_no_pic).into(holder.image);

        // Diamond VIP users do not see the viewer count.
        if (UserInfo.getInstance().isDiamondVIP()) {
            holder.text.setVisibility(View.GONE);
        } else {
            holder.text.setVisibility(View.VISIBLE);
        }
        // getViewNum puts a localized suffix after the number.
        holder.text.setText(mFunction.getViewNum());
        // hasNewContent：0、没有最新内容，1、有最新内容
        if ("1".equals(mFunction.hasNewContent)) {
            holder.new_updata.setVisibility(View.VISIBLE);
        } else {
            holder.new_updata.setVisibility(View.GONE);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click uses the position i captured at bind time; nothing is reported until a
                // listener is set.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, i);
            }
        });

        // 最后一项显示底部视图
        if (i == (reservedListModels.size() - 1)) {
            // Only the last position shows the bottom view, and no branch here hides it again.
            holder.bottomView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero items.
        if (reservedListModels != null && reservedListModels.size() > 0) {
            return reservedListModels.size();
        }
        return 0;
    }

    private class ShopItemViewHolder extends RecyclerView.ViewHolder {

        RoundImageView16 image;
        View bottomView;
        ImageView new_updata;
        TextView text;

        public ShopItemViewHolder(View view) {
            super(view);
            image = (RoundImageView16) itemView.findViewById(R.id.image);
            bottomView = itemView.findViewById(R.id.bottomView);
            new_updata = (ImageView) itemView.findViewById(R.id.new_updata);
            text = (TextView) itemView.findViewById(R.id.text);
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

    public List<JieMingData.Function> getReservedListModels() {
        return reservedListModels;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show after
     * notifyDataSetChanged.
     */
    public void setReservedListModels(List<JieMingData.Function> reservedListModels) {
        this.reservedListModels = reservedListModels;
    }
}
