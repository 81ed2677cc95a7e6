/*
 * Feeds a RecyclerView with one row per lunar month, showing the month name and, for entries whose
 * show flag is "Y", a highlighted solar date range. Rows are bound from the list handed to
 * setAllMonthObjects. A tap on a row is passed to the registered OnItemClickListener with that
 * row's position, so the owner decides what selecting a month does.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import java.util.ArrayList;
import java.util.List;

public class MonthTopAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 before any data arrives. setAllMonthObjects swaps in
     * the caller's list without calling notifyDataSetChanged, so callers must refresh the adapter
     * themselves.
     */
    private List<AllMonthObject> allMonthObjects = new ArrayList<>();
    private Context mActivity;

    public MonthTopAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_month_top, null);
        return new MonthTopViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AllMonthObject allMonthObject = allMonthObjects.get(position);
        MonthTopViewHolder mHolder = (MonthTopViewHolder) holder;
        mHolder.tv_month.setText(allMonthObject.getLunarMonthName());

        TextPaint paint1 = mHolder.tv_month.getPaint();
        TextPaint paint2 = mHolder.tv_month_day.getPaint();
        // The show flag must be non-null, because equals is called on it. Both branches set color,
        // text and boldness, since a recycled holder keeps whatever the previous row left on it;
        // dropping the else branch would let a highlighted row's red bold style leak into plain
        // rows.
        if (allMonthObject.getShowFlag().equals("Y")) {
            mHolder.tv_month.setTextColor(mActivity.getResources().getColor(R.color.text_red_color));
            mHolder.tv_month_day.setTextColor(mActivity.getResources().getColor(R.color.text_red_color));
            mHolder.tv_month_day.setText(allMonthObject.getSolarMonthTimeRange());
            paint1.setFakeBoldText(true);
            paint2.setFakeBoldText(true);
        } else {
            mHolder.tv_month.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
            mHolder.tv_month_day.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
            mHolder.tv_month_day.setText("");
            paint1.setFakeBoldText(false);
            paint2.setFakeBoldText(false);
        }

        // The listener field is read at click time, so a listener registered after binding still
        // receives taps. The position passed is the one this row was bound with.
        mHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which setAllMonthObjects accepts, yields 0 rows instead of throwing.
        if (allMonthObjects != null && allMonthObjects.size() > 0) {
            return allMonthObjects.size();
        } else {
            return 0;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it alter the rows
     * shown after the next refresh.
     */
    public List<AllMonthObject> getAllMonthObjects() {
        return allMonthObjects;
    }

    public void setAllMonthObjects(List<AllMonthObject> allMonthObjects) {
        this.allMonthObjects = allMonthObjects;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class MonthTopViewHolder extends RecyclerView.ViewHolder {
        TextView tv_month, tv_month_day;
        LinearLayout ll_item;

        public MonthTopViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            tv_month = view.findViewById(R.id.tv_month);
            tv_month_day = view.findViewById(R.id.tv_month_day);
        }
    }
}
