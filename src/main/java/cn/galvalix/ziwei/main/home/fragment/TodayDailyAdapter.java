/*
 * Shows daily question items, one row per HomeDailyObject, each with the question text and a
 * reveal label. The label shows a fixed free text when the question has been viewed and shows the
 * cost otherwise. The list is replaced through setObjects, and row taps are passed with their
 * adapter position to an optional OnItemClickListener. setObjects does not notify the
 * RecyclerView, so the caller must call a notify method after it.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.HomeDailyObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页日心得适配器
 */

public class TodayDailyAdapter extends RecyclerView.Adapter {
    private List<HomeDailyObject> objects = new ArrayList<>();
    private Context mActivity;
    private OnItemClickListener onItemClickListener;

    public TodayDailyAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root gets no layout params from the
        // RecyclerView.
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.item_today_daily, null);
        TodayDailyViewHolder holder = new TodayDailyViewHolder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HomeDailyObject object = objects.get(position);
        TodayDailyViewHolder mHolder = (TodayDailyViewHolder) holder;
        mHolder.item_tv_content.setText(object.getQuestion().getQuestion());
        // A new click listener is set on each bind and keeps the position from bind time, so it
        // reports that value until the row is bound again.
        mHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        // Only the exact string "Y" counts as viewed; any other value, such as "N", shows the cost
        // followed by the reveal text. getViewed must not return null here.
        if (object.getQuestion().getViewed().equals("Y")) {
            mHolder.to_go.setText("免费  揭晓答案>");
        } else {
            mHolder.to_go.setText(object.getQuestion().getCost() + "  揭晓答案>");
        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (objects == null || objects.size() <= 0) {
            return 0;
        } else {
            return objects.size();
        }
    }

    public List<HomeDailyObject> getObjects() {
        return objects;
    }

    /**
     * The list is stored by reference, not copied, so later changes to it by the caller show up in
     * the adapter once it is notified.
     */
    public void setObjects(List<HomeDailyObject> objects) {
        this.objects = objects;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class TodayDailyViewHolder extends RecyclerView.ViewHolder {
        TextView item_tv_content;
        TextView to_go;
        ImageView iv_tianbi;
        ImageView is_new;
        RelativeLayout rl_item;


        public TodayDailyViewHolder(View itemView) {
            super(itemView);
            item_tv_content = (TextView) itemView.findViewById(R.id.item_tv_content);
            to_go = (TextView) itemView.findViewById(R.id.to_go);
            iv_tianbi = (ImageView) itemView.findViewById(R.id.iv_tianbi);
            is_new = (ImageView) itemView.findViewById(R.id.is_new);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

}
