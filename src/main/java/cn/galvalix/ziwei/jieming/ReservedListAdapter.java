/*
 * Binds a list of ReservedListModel entries into RecyclerView rows, each showing a cover image
 * loaded with Glide and a view count. The owning screen supplies the list through
 * setReservedListModels and must then call notifyDataSetChanged itself, because the setter does
 * not refresh. A tap on a row's image goes to an optional OnItemClickListener with the row
 * position, and only the final row shows its bottom spacer view.
 */
package cn.galvalix.ziwei.jieming;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.jieming.fragment.ReservedListModel;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.utils.RoundImageView16;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ReservedListAdapter extends RecyclerView.Adapter{
    private List<ReservedListModel> reservedListModels = new ArrayList<>();
    private Context mActivity;
    private OnItemClickListener onItemClickListener;

    public ReservedListAdapter(Activity mActivity){
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(mActivity).inflate(R.layout.jieming_banner_item, null);
        return new ShopItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A holder marked non-recyclable is not reused by RecyclerView for other positions.
        holder.setIsRecyclable(false);
        ShopItemViewHolder viewHolder = (ShopItemViewHolder)holder;
        ReservedListModel reservedModel = reservedListModels.get(position);
        // If the cover fails to load, Glide shows bg_jieming_no_pic in its place.
        Glide.with(mActivity).load(reservedModel.getCover()).error(R.drawable.bg_jieming_no_pic)
                .into(viewHolder.image);
        // The view-count label is hidden for diamond VIP users, but its text is still set below,
        // so it holds a current value if it is shown again.
        if(UserInfo.getInstance().isDiamondVIP()){
            viewHolder.text.setVisibility(View.GONE);
        }
        else {
            viewHolder.text.setVisibility(View.VISIBLE);
        }
        // The label joins the raw view number with the people_read string, for example 120
        // followed by that string.
        viewHolder.text.setText(reservedModel.getViewNum()+mActivity.getResources().getString(R.string.people_read));
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. With no listener set,
                // taps do nothing.
                if (onItemClickListener != null) onItemClickListener.onItemClick(v,position);
            }
        });
        // Only the last row shows bottomView. With three items, position 2 shows it and positions
        // 0 and 1 hide it.
        if (position == reservedListModels.size()-1)viewHolder.bottomView.setVisibility(View.VISIBLE);
        else viewHolder.bottomView.setVisibility(View.GONE);
    }

    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        if (reservedListModels != null && reservedListModels.size() > 0) {
            return reservedListModels.size();
        }
        return 0;
    }

    private class ShopItemViewHolder extends RecyclerView.ViewHolder{
        RoundImageView16 image;
        TextView text;
        View bottomView;

        public ShopItemViewHolder(View itemView) {
            super(itemView);
            bottomView = itemView.findViewById(R.id.bottomView);
            image = (RoundImageView16) itemView.findViewById(R.id.image);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<ReservedListModel> getReservedListModels() {
        return reservedListModels;
    }

    public void setReservedListModels(List<ReservedListModel> reservedListModels) {
        // Replaces the list reference without refreshing, so call notifyDataSetChanged afterwards
        // for the change to appear.
        this.reservedListModels = reservedListModels;
    }
}
