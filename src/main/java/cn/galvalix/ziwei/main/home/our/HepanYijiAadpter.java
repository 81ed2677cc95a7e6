/*
 * Recycler adapter that shows a list of BabyYijiObject rows, each with an icon, a status drawn in
 * its own color string, and a text. The list is swapped in whole through setYijiObjects. That
 * setter does not notify the adapter, so the caller must call a notify method afterward for the
 * rows to change.
 */
package cn.galvalix.ziwei.main.home.our;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import java.util.ArrayList;
import java.util.List;

public class HepanYijiAadpter extends RecyclerView.Adapter {

    private List<BabyYijiObject> yijiObjects = new ArrayList<>();
    private Activity mActivity;

    public HepanYijiAadpter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the item root's layout parameters, so the row falls
        // back to the layout manager's default layout params.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.item_hour_bottom, null);
        HepanYijiViewHolder myViewHolder = new HepanYijiViewHolder(mView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BabyYijiObject yjObject = yijiObjects.get(position);
        HepanYijiViewHolder myViewHolder = (HepanYijiViewHolder) holder;
        myViewHolder.tv_bottom_energy.setText(yjObject.getStatus());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would stop binding this row.
        myViewHolder.tv_bottom_energy.setTextColor(Color.parseColor(yjObject.getStatusForeColor()));
        myViewHolder.tv_bottom_content.setText(yjObject.getText());

        AppData.displayDownloadImageOriginal(yjObject.getIcon(), myViewHolder.iv_bottom);

    }

    @Override
    public int getItemCount() {
        // With a null or empty list this reports no items, so onBindViewHolder is not called on
        // that list.
        if (yijiObjects == null || yijiObjects.size() <= 0) {
            return 0;
        }
        return yijiObjects.size();
    }

    private class HepanYijiViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bottom;
        TextView tv_bottom_energy;
        TextView tv_bottom_content;

        public HepanYijiViewHolder(View itemView) {
            super(itemView);
            tv_bottom_energy = (TextView) itemView.findViewById(R.id.tv_bottom_energy);
            tv_bottom_content = (TextView) itemView.findViewById(R.id.tv_bottom_content);
            iv_bottom = (ImageView) itemView.findViewById(R.id.iv_bottom);
        }


    }

    /**
     * Returns the live list, not a copy, so edits to it change what the adapter shows once it is
     * notified.
     */
    public List<BabyYijiObject> getYijiObjects() {
        return yijiObjects;
    }

    /**
     * Keeps the reference as given; a null list makes getItemCount report zero.
     */
    public void setYijiObjects(List<BabyYijiObject> yijiObjects) {
        this.yijiObjects = yijiObjects;
    }


}
