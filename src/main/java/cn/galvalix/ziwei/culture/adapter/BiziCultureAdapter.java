/*
 * Shows wallpaper items in a RecyclerView. Each row gets the item's name, its download count
 * followed by a resource string, and a picture loaded from the item's compressed image URL. The
 * host supplies the list through setBiziItemModels and a listener through setClickListener. The
 * adapter reads the list at bind time and reports picture taps back by position.
 */
package cn.galvalix.ziwei.culture.adapter;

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
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.culture.model.BiziItemModel;

import com.bumptech.glide.Glide;

import java.util.List;

public class BiziCultureAdapter extends RecyclerView.Adapter {

    /**
     * Holds the Activity given to the constructor, used as the Context for inflation, string
     * lookup and Glide.
     */
    private Context mActivity;
    private List<BiziItemModel> biziItemModels;
    private OnItemClickListener clickListener;

    public BiziCultureAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent here; RecyclerView attaches it to the list later.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_culture_bizi,  null);
        return new OtherCultureViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BiziItemModel biziItemModel = biziItemModels.get(position);
        OtherCultureViewHolder otherCultureViewHolder = (OtherCultureViewHolder) holder;

        otherCultureViewHolder.tv_bizi_name.setText(biziItemModel.name);
        // The count comes before the resource string; for example, a downloadNum of 12 is shown as
        // 12 followed by that string.
        otherCultureViewHolder.tv_bizi_download_num.setText(biziItemModel.downloadNum + mActivity.getResources().getString(R.string.bizi_people_download_number));

        AppData.displayDownloadImageNoOptions(biziItemModel.compressBgImg, otherCultureViewHolder.iv_bizhi);

        // Glide loads the same compressed URL into the picture view and shows the placeholder
        // drawable until the image arrives.
        Glide.with(mActivity)
                .load(biziItemModel.compressBgImg)
                .placeholder(R.drawable.bg_bizhi_no_pic)
                .into(otherCultureViewHolder.iv_bizhi);

        // The listener keeps the position passed to this bind, so the callback receives that
        // index; with no listener set, a tap does nothing.
        otherCultureViewHolder.iv_bizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as empty, so the grid shows no rows.
        if(biziItemModels != null) {
            return biziItemModels.size();
        }
        return 0;
    }

    public List<BiziItemModel> getBiziItemModels() {
        return biziItemModels;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes appear after
     * notifyDataSetChanged.
     */
    public void setBiziItemModels(List<BiziItemModel> biziItemModels) {
        this.biziItemModels = biziItemModels;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Finds the three child views once per inflated row, so binding only sets their contents.
     */
    private class OtherCultureViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_bizhi;
        TextView tv_bizi_name;
        TextView tv_bizi_download_num;

        public OtherCultureViewHolder(View itemView) {
            super(itemView);
            iv_bizhi = (ImageView) itemView.findViewById(R.id.iv_bizhi);
            tv_bizi_name = (TextView) itemView.findViewById(R.id.tv_bizi_name);
            tv_bizi_download_num = (TextView) itemView.findViewById(R.id.tv_bizi_download_num);
        }
    }

}
