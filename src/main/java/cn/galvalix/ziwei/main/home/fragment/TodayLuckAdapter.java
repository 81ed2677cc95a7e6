/*
 * Shows one row per TodayLuckyObject, with an icon loaded through AppData and a text drawn in the
 * object's status colour. The list is replaced through setObjects, which stores the given list as
 * it is and does not notify the RecyclerView, so the caller must call a notify method afterwards.
 * No click handling is set up for the rows.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.home.fragment.today.TodayLuckyObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页拼拼乐adapter
 */

public class TodayLuckAdapter extends RecyclerView.Adapter {

    private List<TodayLuckyObject> objects = new ArrayList<>();
    private Context mActivity;

    public TodayLuckAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root gets no layout params from the
        // RecyclerView.
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.item_today_luck, null);
        TodayLuckViewHolder holder = new TodayLuckViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // setText receives getText and parseColor receives getStatusForeColor, so getStatusForeColor must
        // hold a colour string Color.parseColor accepts, or it throws IllegalArgumentException.
        TodayLuckyObject object = objects.get(position);
        TodayLuckViewHolder mHolder = (TodayLuckViewHolder) holder;
        AppData.displayDownloadImageOriginal(object.getIcon(), mHolder.iv_lucky);
        mHolder.tv_lucky_content.setText(object.getText());
        mHolder.tv_lucky_content.setTextColor(Color.parseColor(object.getStatusForeColor()));

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so nothing is shown until setObjects
        // supplies entries.
        if (objects != null && objects.size() > 0) {
            return objects.size();
        }
        return 0;
    }

    public List<TodayLuckyObject> getObjects() {
        return objects;
    }

    /**
     * The list is stored by reference, so changes made to it later by the caller appear once the
     * RecyclerView is notified.
     */
    public void setObjects(List<TodayLuckyObject> objects) {
        this.objects = objects;
    }

    private class TodayLuckViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_lucky;
        TextView tv_lucky_content;

        public TodayLuckViewHolder(View itemView) {
            super(itemView);
            iv_lucky = (ImageView) itemView.findViewById(R.id.iv_lucky);
            tv_lucky_content = (TextView) itemView.findViewById(R.id.tv_lucky_content);

        }
    }
}
