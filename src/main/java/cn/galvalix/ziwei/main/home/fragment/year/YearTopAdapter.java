/*
 * Shows a horizontal header list of YearFateEnergys items, one row per entry, each displaying its
 * index number. An entry whose show flag is exactly "Y" is drawn in red bold text with its date
 * range below it. Any other entry is drawn in the normal text colour, not bold, with the date line
 * emptied. setFateEnergys only swaps the list reference, so the caller must notify the adapter
 * afterwards. A tap on a row's ll_item is forwarded to the optional OnItemClickListener together
 * with the row position.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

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

/**
 * 流年列表顶部适配器
 */
public class YearTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the Activity passed to the constructor; it is used both for inflating rows and for
     * resolving colour resources.
     */
    private Context mActivity;
    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives. setFateEnergys
     * may later replace it with null, which getItemCount also treats as 0.
     */
    private List<YearFateEnergys> fateEnergys = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public YearTopAdapter(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the item's root element are
        // not applied as LayoutParams.
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_year_top, null);
        YearTopViewHolder viewHolder = new YearTopViewHolder(itemView);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes the list directly, so the list must not shrink without the adapter
        // being notified.
        YearFateEnergys payMonthObject = fateEnergys.get(position);

        YearTopViewHolder viewHolder = (YearTopViewHolder) holder;
        // String concatenation passes the index to setText as text rather than as a resource id.
        viewHolder.tv_month.setText("" + payMonthObject.getLiuNianIndex());

        // Both paints are fetched so that bold can be switched on or off on every bind. Both
        // branches set it explicitly because holders are recycled, and otherwise a highlighted
        // row's bold style would carry over to a reused plain row.
        TextPaint tpText = viewHolder.tv_month.getPaint();

        TextPaint tpDay = viewHolder.tv_month_day.getPaint();

        // Only the exact string "Y" selects the highlighted style; every other value takes the
        // plain branch.
        if (payMonthObject.getShowFlag().equals("Y")) {
            viewHolder.tv_month.setTextColor(mActivity.getResources().getColor(R.color.text_red_color));
            viewHolder.tv_month_day.setTextColor(mActivity.getResources().getColor(R.color.text_red_color));
            viewHolder.tv_month_day.setText(payMonthObject.getLiuNianDateRange());
            //设置是否粗体
            tpText.setFakeBoldText(true);
            tpDay.setFakeBoldText(true);
        } else {
            viewHolder.tv_month.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
            viewHolder.tv_month_day.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
            // The date text is cleared so that a recycled view does not keep the previous row's
            // range.
            viewHolder.tv_month_day.setText("");
            //设置是否粗体
            tpText.setFakeBoldText(false);
            tpDay.setFakeBoldText(false);
        }

        // A new listener is attached on each bind and captures that bind's position. The interface
        // field is read at click time, so a listener set after binding still receives clicks.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give a count of 0.
        if (fateEnergys != null && fateEnergys.size() > 0) {
            return fateEnergys.size();
        }
        return 0;
    }

    /**
     * Looks up the row's three child views once per inflated item, so binding does not search the
     * view tree again.
     */
    private class YearTopViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        TextView tv_month;
        TextView tv_month_day;


        public YearTopViewHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_month = (TextView) itemView.findViewById(R.id.tv_month);
            tv_month_day = (TextView) itemView.findViewById(R.id.tv_month_day);
        }
    }

    public List<YearFateEnergys> getFateEnergys() {
        return fateEnergys;
    }

    public void setFateEnergys(List<YearFateEnergys> fateEnergys) {
        this.fateEnergys = fateEnergys;
    }

    /**
     * item的监听事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked ll_item view and the position captured when that row was last
         * bound.
         */
        public void onItemClick(View view, int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
