/*
 * A RecyclerView adapter that lists MaxAndMinObject entries. Each row shows an image loaded
 * through AppData, the object's text and its title. The list comes from setMaxAndMin, which stores
 * the reference without notifying, so callers must refresh afterwards.
 */
package cn.galvalix.ziwei.main.home.page;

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
import cn.galvalix.ziwei.main.home.fragment.today.MaxAndMinObject;

import java.util.ArrayList;
import java.util.List;

class HourNewBottomAdapter extends RecyclerView.Adapter  {

    private Context mActivity;
    private List<MaxAndMinObject> maxAndMin = new ArrayList<>();


    public HourNewBottomAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root's layout_* attributes from item_hour_new_bottom
        // are not applied.
        View view =  LayoutInflater.from(mActivity).inflate(R.layout.item_hour_new_bottom,null);
        return new HourBottomViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Position indexes straight into maxAndMin, so the list must not shrink between
        // getItemCount and binding without a notify.
        MaxAndMinObject object = maxAndMin.get(position);
        HourBottomViewHolder bottomViewHolder = (HourBottomViewHolder) holder;

        AppData.displayDownloadImageOriginal(object.getImg(),bottomViewHolder.iv_bottom);
        bottomViewHolder.tv_bottom_content.setText(object.getText());

        // The title, not the text, goes into tv_bottom_energy, while the text goes into
        // tv_bottom_content.
        bottomViewHolder.tv_bottom_energy.setText(object.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so no bind happens against a missing list.
        if (maxAndMin != null && maxAndMin.size() > 0) {
            return maxAndMin.size();
        } else {
            return 0;
        }
    }

    private class HourBottomViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_bottom;

        TextView tv_bottom_energy;

        TextView tv_bottom_content;

        public HourBottomViewHolder(View itemView) {
            super(itemView);


            iv_bottom = (ImageView) itemView.findViewById(R.id.iv_bottom);

            tv_bottom_content = (TextView) itemView.findViewById(R.id.tv_bottom_content);

            tv_bottom_energy = (TextView) itemView.findViewById(R.id.tv_bottom_energy);
        }
    }

    public List<MaxAndMinObject> getMaxAndMin() {
        return maxAndMin;
    }

    /**
     * Keeps the caller's list itself, so outside changes to it show up on the next bind.
     */
    public void setMaxAndMin(List<MaxAndMinObject> list) {
        this.maxAndMin = list;
    }
}
