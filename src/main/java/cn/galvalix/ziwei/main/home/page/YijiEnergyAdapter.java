/*
 * Lists PowerYijiTextObject entries as rows of item_hour_new_bottom. Each row shows the entry's
 * icon, loaded through AppData.displayDownloadImageOriginal, along with its text and its status.
 * The list comes in through setTextObjects, and the adapter keeps that reference without
 * refreshing itself.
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
import cn.galvalix.ziwei.power.today.PowerYijiTextObject;

import java.util.ArrayList;
import java.util.List;

public class YijiEnergyAdapter extends RecyclerView.Adapter {

    private Context mActivity;

    private List<PowerYijiTextObject> textObjects = new ArrayList<>();

    public YijiEnergyAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's root layout_ attributes from XML are ignored and
        // RecyclerView supplies default layout params.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_hour_new_bottom, null);

        return new PowerYijiViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PowerYijiTextObject object = textObjects.get(position);
        PowerYijiViewHolder holder1 = (PowerYijiViewHolder) holder;

        AppData.displayDownloadImageOriginal(object.getIcon(), holder1.iv_bottom);
        holder1.tv_bottom_content.setText(object.getText());
        holder1.tv_bottom_energy.setText(object.getStatus());


    }

    @Override
    public int getItemCount() {
        // A null list passed to setTextObjects counts as empty here instead of throwing.
        if (textObjects != null && textObjects.size() > 0) {
            return textObjects.size();
        }
        return 0;
    }

    private class PowerYijiViewHolder extends RecyclerView.ViewHolder {
        TextView tv_bottom_content, tv_bottom_energy;
        ImageView iv_bottom;

        public PowerYijiViewHolder(View itemView) {
            super(itemView);

            iv_bottom =  itemView.findViewById(R.id.iv_bottom);
            tv_bottom_content =  itemView.findViewById(R.id.tv_bottom_content);
            tv_bottom_energy =  itemView.findViewById(R.id.tv_bottom_energy);
        }
    }

    public List<PowerYijiTextObject> getTextObjects() {
        return textObjects;
    }

    public void setTextObjects(List<PowerYijiTextObject> textObjects) {
        // Stores the caller's list as it is; call notifyDataSetChanged afterwards to show the new
        // rows.
        this.textObjects = textObjects;
    }
}
