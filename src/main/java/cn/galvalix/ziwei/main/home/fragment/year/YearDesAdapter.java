/*
 * Shows one row per GongWeibasicInfoObject: its name as the title, its energy text, an icon loaded
 * from its URL through AppData, and the text of its first summary entry. setGongWeibasicInfo swaps
 * the list, and getItemCount reports 0 for a null or empty list.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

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

import java.util.ArrayList;
import java.util.List;

public class YearDesAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    private List<GongWeibasicInfoObject> gongWeibasicInfo = new ArrayList<>();
    public YearDesAdapter(Activity activity){
        mActivity = activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout params are not resolved against the
        // RecyclerView.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mActivity).inflate(R.layout.item_year_des, null);
        return new YearDesViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GongWeibasicInfoObject todaysFateInfoObject=gongWeibasicInfo.get(position);
        YearDesViewHolder viewHolder = (YearDesViewHolder) holder;
        viewHolder.tv_des_title.setText(todaysFateInfoObject.getGongWeiName());
        viewHolder.tv_des_energy.setText(todaysFateInfoObject.getEnergyText());
        AppData.displayDownloadImageNoOptions(
                todaysFateInfoObject.getIconUrl(),
               viewHolder.iv_des);
        // Only the first summary entry is shown, so each item needs at least one.
        viewHolder.tv_des_content.setText(todaysFateInfoObject.getSummarize().get(0).getText());
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows instead of failing, so setGongWeibasicInfo(null) leaves the
        // list empty.
        if (gongWeibasicInfo!=null&&gongWeibasicInfo.size()>0){
            return gongWeibasicInfo.size();
        }else {
            return 0;
        }
    }
    private class YearDesViewHolder extends RecyclerView.ViewHolder {
        TextView tv_des_content,tv_des_title,tv_des_energy;
        ImageView iv_des;
        public YearDesViewHolder(View itemView) {
            super(itemView);
            tv_des_content=(TextView) itemView.findViewById(R.id.tv_des_content);
            tv_des_title=(TextView) itemView.findViewById(R.id.tv_des_title);
            tv_des_energy=(TextView) itemView.findViewById(R.id.tv_des_energy);
            iv_des=(ImageView) itemView.findViewById(R.id.iv_des);
        }
    }
    public List<GongWeibasicInfoObject> getGongWeibasicInfo() {
        return gongWeibasicInfo;
    }

    /**
     * Replaces the list reference without notifying; the caller must call a notify method for the
     * rows to refresh.
     */
    public void setGongWeibasicInfo(List<GongWeibasicInfoObject> gongWeibasicInfo) {
        this.gongWeibasicInfo = gongWeibasicInfo;
    }
    
}
