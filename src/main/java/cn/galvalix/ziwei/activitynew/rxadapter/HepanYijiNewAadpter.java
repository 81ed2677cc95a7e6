/*
 * Shows AllHePanBean.Texts entries as a status line, a text line and an icon, with newlines
 * removed from both texts. setYijiObjects replaces the list reference without redrawing, so the
 * caller must notify afterwards.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.AllHePanBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 宜忌适配器
 */

public class HepanYijiNewAadpter extends RecyclerView.Adapter<HepanYijiNewAadpter.ViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before setYijiObjects; afterwards it is the caller's own
     * list, not a copy.
     */
    private List<AllHePanBean.Texts> yijiObjects = new ArrayList<>();
    private Activity mActivity;

    public HepanYijiNewAadpter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public HepanYijiNewAadpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.hpyiji_layout,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HepanYijiNewAadpter.ViewHolder holder, int position) {
        if (yijiObjects != null && yijiObjects.size() > 0) {
            AllHePanBean.Texts bean = yijiObjects.get(position);
            // The text is trimmed first and then has its internal newlines removed; for example "
            // a\nb \n" becomes "a\nb" and then "ab".
            holder.tv_bottom_energy.setText(bean.getStatus().trim().replaceAll("\n", ""));
            holder.tv_bottom_content.setText(bean.getText().trim().replaceAll("\n", ""));
            // Loads the icon through AppData's original-size display method.
            AppData.displayDownloadImageOriginal(bean.getIcon(), holder.iv_bottom);
        }
    }

    @Override
    public int getItemCount() {
        return yijiObjects.size();
    }

    /**
     * Stores the reference only; no notify call is made here.
     */
    public void setYijiObjects(List<AllHePanBean.Texts> yijiObjects) {
        this.yijiObjects = yijiObjects;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are never shared between rows.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_bottom_energy;
        TextView tv_bottom_content;
        ImageView iv_bottom;

        /**
         * The three child views are looked up once when the holder is built, so binding does no
         * findViewById calls.
         */
        public ViewHolder(View v) {
            super(v);
            this.view = v;
            tv_bottom_energy = (TextView) this.view.findViewById(R.id.tv_bottom_energy);
            tv_bottom_content = (TextView) this.view.findViewById(R.id.tv_bottom_content);
            iv_bottom = (ImageView) this.view.findViewById(R.id.iv_bottom);
        }
    }
}
