/*
 * RecyclerView adapter that shows one row per MaxAndMinObject: an image, a text line, and the
 * title followed by an energy label whose color depends on the same energy value. Both the label
 * and the color come from Tools. The list is supplied through setMaxAndMin, which does not notify
 * the RecyclerView, so the caller must call a notify method after replacing it.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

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
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class HourBottomAdapter extends RecyclerView.Adapter{
    private Context mActivity ;//活动
    /**
     * Starts as an empty list, so the adapter reports zero rows until a list is supplied.
     */
    private List<MaxAndMinObject> maxAndMin = new ArrayList<>();

    public HourBottomAdapter(Activity activity){
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder =  LayoutInflater.from(mActivity).inflate(R.layout.item_hour_bottom,null);
        return new HourBottomViewHolder(viewHolder);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MaxAndMinObject maxAndMinObject = maxAndMin.get(position);
        // The cast holds because onCreateViewHolder only ever creates HourBottomViewHolder and the
        // adapter has a single view type.
        final HourBottomViewHolder hourTopViewHolder = (HourBottomViewHolder) holder;
        AppData.displayDownloadImageOriginal(maxAndMinObject.getImg(), hourTopViewHolder.iv_bottom);
        hourTopViewHolder.tv_bottom_content.setText(maxAndMinObject.getText());
        // Example: title "T" and some energy value give "T " followed by the level label that
        // Tools.getSinglePowerByLevel returns for that value.
        hourTopViewHolder.tv_bottom_energy.setText(maxAndMinObject.getTitle()+" "+ Tools.getSinglePowerByLevel(maxAndMinObject.getEnergyValue()));
        Tools.setEnergyTextColor(mActivity, hourTopViewHolder.tv_bottom_energy, maxAndMinObject.getEnergyValue());
    }

    @Override
    public int getItemCount() {
        // Handles a null list as well as an empty one, so setMaxAndMin(null) shows no rows instead
        // of throwing.
        if(maxAndMin!=null
                && maxAndMin.size()>0){
            return maxAndMin.size();
        }else{
            return 0;
        }
    }

    /**
     * Returns the live list, so edits to it change what is bound on the next refresh.
     */
    public List<MaxAndMinObject> getMaxAndMin() {
        return maxAndMin;
    }

    public void setMaxAndMin(List<MaxAndMinObject> maxAndMin) {
        this.maxAndMin = maxAndMin;
    }

    private class HourBottomViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bottom;
        TextView tv_bottom_content,tv_bottom_energy;


        public HourBottomViewHolder(View itemView) {
            super(itemView);
            iv_bottom = (ImageView) itemView.findViewById(R.id.iv_bottom);
            tv_bottom_content = (TextView) itemView.findViewById(R.id.tv_bottom_content);
            tv_bottom_energy = (TextView) itemView.findViewById(R.id.tv_bottom_energy);
        }
    }
}
