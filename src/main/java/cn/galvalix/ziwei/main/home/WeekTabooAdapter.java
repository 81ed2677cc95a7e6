/*
 * A RecyclerView adapter that inflates item_today_luck rows with an empty holder and binds
 * nothing, so every row shows the layout exactly as inflated.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;

public class WeekTabooAdapter extends RecyclerView.Adapter {
    private Context mActivity;

    public WeekTabooAdapter(Activity activity){
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so the root layout params from the XML are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_today_luck,null);
        WeekTabooViewHolder viewHolder = new WeekTabooViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at seven, one per weekday, and does not depend on any data.
        return 7;
    }

    private class WeekTabooViewHolder extends RecyclerView.ViewHolder {
        public WeekTabooViewHolder(View itemView) {
            super(itemView);
        }
    }
}
