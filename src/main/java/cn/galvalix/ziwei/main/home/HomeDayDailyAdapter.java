/*
 * Binds HomeDailyObject entries, each wrapping a QuestionObject, to question rows with an optional
 * cost label. Row taps are not handled here. They go, with the row position, to an
 * OnItemClickListener that the host registers, so the host decides what a tap opens. showCost
 * turns the cost label on or off for all rows and takes effect on the next bind.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.HomeDailyObject;
import cn.galvalix.ziwei.main.home.fragment.today.QuestionObject;

import java.util.ArrayList;
import java.util.List;

public class HomeDayDailyAdapter extends RecyclerView.Adapter {

    private List<HomeDailyObject> dailyObjects = new ArrayList<>();
    private Activity mActivity;

    public HomeDayDailyAdapter(Activity adapter,int itemType) {
        this.mActivity = adapter;
        this.itemType = itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_daily_layout, null);
        return new HomeDailyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row shows the wrapped QuestionObject, not the HomeDailyObject itself.
        final QuestionObject model = dailyObjects.get(position).getQuestion();
        HomeDailyViewHolder viewHolder = (HomeDailyViewHolder) holder;
        // Only the first row sets R.id.view visible; no other row changes its visibility.
        if(position == 0) {
            viewHolder.views.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_title.setText(model.getQuestion());
        // When showCost is true the label shows the question's cost text. Otherwise it is removed
        // from layout with GONE.
        if(showCost) {
            viewHolder.tv_cost.setVisibility(View.VISIBLE);
            viewHolder.tv_cost.setText(model.getCostText());
        } else {
            viewHolder.tv_cost.setVisibility(View.GONE);
        }
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setClickListener has been called. The position passed is
                // the one captured when the row was bound.
                if(clickListener != null) {
                    clickListener.onItemClick(v,position);
                }
            }
        });
        // Below Android N the shadow container gets a drawable background. From Lollipop up to N
        // it also gets an elevation of 8 pixels.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            viewHolder.shadowRl.setBackgroundResource(R.drawable.a_ayinying_bg);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                viewHolder.shadowRl.setElevation(8);
        }

    }

    private int itemType = 0;

    @Override
    public int getItemCount() {
        // A null list passed to setDailyObjects counts as zero rows.
        if (dailyObjects != null) {
            return dailyObjects.size();
        } else {
            return 0;
        }
    }

    public boolean isShowCost() {
        return showCost;
    }

    public void setShowCost(boolean showCost) {
        this.showCost = showCost;
    }

    /**
     * Defaults to true, so cost labels show unless the host turns them off.
     */
    private boolean showCost = true;

    private class HomeDailyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_cost;
        RelativeLayout rl_item;
        RelativeLayout shadowRl;
        View views;
        public HomeDailyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_cost = (TextView) itemView.findViewById(R.id.tv_cost);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            views = itemView.findViewById(R.id.view);
            shadowRl = (RelativeLayout)itemView.findViewById(R.id.shadowRl);
        }
    }

    public List<HomeDailyObject> getDailyObjects() {
        return dailyObjects;
    }

    public void setDailyObjects(List<HomeDailyObject> dailyObjects) {
        this.dailyObjects = dailyObjects;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, final int position);
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private OnItemClickListener clickListener;
}
