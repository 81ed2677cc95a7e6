/*
 * Lays XiaoYunModel entries out in a RecyclerView, ten to a row. The caller supplies a flat list
 * through setXiaoYunModels. getItemCount turns the list size into a row count, and
 * onBindViewHolder maps row p to list indexes p*10 through p*10+9. SignViewHolder gathers each
 * row's forty TextViews into four parallel ten-slot arrays, one per field, so binding is a single
 * loop over the column index. Rows alternate white and bgColor backgrounds by position.
 */
package cn.galvalix.ziwei.paipan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import java.util.ArrayList;
import java.util.List;

public class XiaoYunPanAdapter extends RecyclerView.Adapter {

    /**
     * Context used only to inflate the item layouts.
     */
    private Context mActivity;
    private OnItemClickListener onItemClickListener;
    /**
     * Flat list read ten entries at a time. setXiaoYunModels replaces it with the caller's own
     * list object.
     */
    private List<XiaoYunModel> xiaoYunModels = new ArrayList<>();

    public XiaoYunPanAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view holder wraps one inflated row layout holding ten columns.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_xiaoyun_liunian_pan, null);
        return new SignViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        SignViewHolder viewHolder = (SignViewHolder) holder;
        // Even positions get white and odd ones get bgColor, giving striped rows. Both branches
        // set a color, so a recycled holder never keeps the previous row's stripe.
        if (position % 2 == 0)
            viewHolder.ll_xiaoyun.setBackgroundResource(R.color.white);
        else
            viewHolder.ll_xiaoyun.setBackgroundResource(R.color.bgColor);
        XiaoYunModel xiaoYunModel;
        // The loop bound is the column array length, ten, which matches the multiplier below.
        // Changing one without the other misaligns the rows.
        for (int i = 0; i < viewHolder.tv_xiaoyun_years.length; i++) {
            // Row 2, column 3 reads index 2*10+3 = 23. Indexes stay in range only because
            // getItemCount rounds the row count down.
            xiaoYunModel = xiaoYunModels.get(position * 10 + i);
            // Each column shows getNianTianGanDiZhi, the year, the age and swsj of one entry.
            // setText overwrites whatever a recycled holder showed.
            viewHolder.tv_xiaoyun_tgdzs[i].setText(xiaoYunModel.getNianTianGanDiZhi());
            viewHolder.tv_xiaoyun_years[i].setText(xiaoYunModel.getYear());
            viewHolder.tv_xiaoyun_ages[i].setText(xiaoYunModel.getAge());
            viewHolder.tv_xiaoyun_swsjs[i].setText(xiaoYunModel.getSwsj());

        }


    }

    @Override
    public int getItemCount() {
        // Integer division drops the leftovers. For example, 25 entries give 2 rows covering
        // indexes 0–19, and the last 5 are not shown. A null or empty list gives 0 rows.
        if (xiaoYunModels != null && xiaoYunModels.size() > 0)
            return xiaoYunModels.size() / 10;
        else
            return 0;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback shape that takes the clicked view and its row position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Returns the same list the adapter reads from, so edits made through it change what later
     * binds show.
     */
    public List<XiaoYunModel> getXiaoYunModels() {
        return xiaoYunModels;
    }

    /**
     * Stores the reference without copying it or notifying the RecyclerView. The caller must call
     * notifyDataSetChanged or a similar method after swapping or changing the list, or the rows
     * will not redraw.
     */
    public void setXiaoYunModels(List<XiaoYunModel> xiaoYunModels) {
        this.xiaoYunModels = xiaoYunModels;
    }

    /**
     * Looks up every view of one row once, at creation, so binding needs no findViewById calls.
     */
    private class SignViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row container whose background carries the stripe color.
         */
        LinearLayout ll_xiaoyun;
        /**
         * Per-column fields whose suffix 0–9 matches the column index. They are used only to build
         * the arrays below.
         */
        TextView tv_xiaoyun_year0;
        TextView tv_xiaoyun_tgdz0;
        TextView tv_xiaoyun_year1;
        TextView tv_xiaoyun_tgdz1;
        TextView tv_xiaoyun_year2;
        TextView tv_xiaoyun_tgdz2;
        TextView tv_xiaoyun_year3;
        TextView tv_xiaoyun_tgdz3;
        TextView tv_xiaoyun_year4;
        TextView tv_xiaoyun_tgdz4;
        TextView tv_xiaoyun_year5;
        TextView tv_xiaoyun_tgdz5;
        TextView tv_xiaoyun_year6;
        TextView tv_xiaoyun_tgdz6;
        TextView tv_xiaoyun_year7;
        TextView tv_xiaoyun_tgdz7;
        TextView tv_xiaoyun_year8;
        TextView tv_xiaoyun_tgdz8;
        TextView tv_xiaoyun_year9;
        TextView tv_xiaoyun_tgdz9;
        TextView tv_xiaoyun_swsj0;
        TextView tv_xiaoyun_swsj1;
        TextView tv_xiaoyun_swsj2;
        TextView tv_xiaoyun_swsj3;
        TextView tv_xiaoyun_swsj4;
        TextView tv_xiaoyun_swsj5;
        TextView tv_xiaoyun_swsj6;
        TextView tv_xiaoyun_swsj7;
        TextView tv_xiaoyun_swsj8;
        TextView tv_xiaoyun_swsj9;
        TextView tv_xiaoyun_age0;
        TextView tv_xiaoyun_age1;
        TextView tv_xiaoyun_age2;
        TextView tv_xiaoyun_age3;
        TextView tv_xiaoyun_age4;
        TextView tv_xiaoyun_age5;
        TextView tv_xiaoyun_age6;
        TextView tv_xiaoyun_age7;
        TextView tv_xiaoyun_age8;
        TextView tv_xiaoyun_age9;

        /**
         * Parallel arrays indexed by column: slot i of each holds the view with suffix i. All four
         * must stay ten long to match the bind loop.
         */
        TextView[] tv_xiaoyun_years;
        TextView[] tv_xiaoyun_tgdzs;

        TextView[] tv_xiaoyun_ages;
        TextView[] tv_xiaoyun_swsjs;


        public SignViewHolder(View view) {
            super(view);
            // Each cast assumes the id exists in item_xiaoyun_liunian_pan with the matching widget
            // type. A missing id leaves the field null, and binding then throws
            // NullPointerException.
            ll_xiaoyun = (LinearLayout) view.findViewById(R.id.ll_xiaoyun);

            tv_xiaoyun_year0 = (TextView) view.findViewById(R.id.tv_xiaoyun_year0);
            tv_xiaoyun_tgdz0 = (TextView) view.findViewById(R.id.tv_xiaoyun_tgdz0);

            tv_xiaoyun_year1 = (TextView) view.findViewById(R.id.tv_xiaoyun_year1);
            tv_xiaoyun_tgdz1 = (TextView) view.findViewById(R.id.tv_xiaoyun_tgdz1);

            tv_xiaoyun_year2 = (TextView) view.findViewById(R.id.tv_xiaoyun_year2);
            tv_xiaoyun_tgdz2 = (TextView) view.findViewById(R.id.tv_xiaoyun_tgdz2);

            tv_xiaoyun_year3 = (TextView) view.findViewById(R.id.tv_xiaoyun_year3);
            tv_xiaoyun_tgdz3 = (TextView) view.findViewById(R.id.tv_xiaoyun_tgdz3);

            tv_xiaoyun_year4 = (TextView) view.findViewById(R.id.tv_xiaoyun_year4);
            tv_xiaoyun_tgdz4 = (TextView) view.findViewById(R.id.tv_xiaoyun_tgdz4);

            tv_xiaoyun_year5 = (TextView) view.findViewById(R.id.tv_xiaoyun_year5);
            tv_xiaoyun_tgdz5 = (TextView) view.findViewById(R.id.tv_xiaoyun_tgdz5);

            tv_xiaoyun_year6 = (TextView) view.findViewById(R.id.tv_xiaoyun_year6);
            tv_xiaoyun_tgdz6 = (TextView) view.findViewById(R.id.tv_xiaoyun_tgdz6);

            tv_xiaoyun_year7 = (TextView) view.findViewById(R.id.tv_xiaoyun_year7);
            tv_xiaoyun_tgdz7 = (TextView) view.findViewById(R.id.tv_xiaoyun_tgdz7);

            tv_xiaoyun_year8 = (TextView) view.findViewById(R.id.tv_xiaoyun_year8);
            tv_xiaoyun_tgdz8 = (TextView) view.findViewById(R.id.tv_xiaoyun_tgdz8);

            tv_xiaoyun_year9 = (TextView) view.findViewById(R.id.tv_xiaoyun_year9);
            tv_xiaoyun_tgdz9 = (TextView) view.findViewById(R.id.tv_xiaoyun_tgdz9);


            tv_xiaoyun_swsj0 = (TextView) view.findViewById(R.id.tv_xiaoyun_swsj0);
            tv_xiaoyun_swsj1 = (TextView) view.findViewById(R.id.tv_xiaoyun_swsj1);
            tv_xiaoyun_swsj2 = (TextView) view.findViewById(R.id.tv_xiaoyun_swsj2);
            tv_xiaoyun_swsj3 = (TextView) view.findViewById(R.id.tv_xiaoyun_swsj3);
            tv_xiaoyun_swsj4 = (TextView) view.findViewById(R.id.tv_xiaoyun_swsj4);
            tv_xiaoyun_swsj5 = (TextView) view.findViewById(R.id.tv_xiaoyun_swsj5);
            tv_xiaoyun_swsj6 = (TextView) view.findViewById(R.id.tv_xiaoyun_swsj6);
            tv_xiaoyun_swsj7 = (TextView) view.findViewById(R.id.tv_xiaoyun_swsj7);
            tv_xiaoyun_swsj8 = (TextView) view.findViewById(R.id.tv_xiaoyun_swsj8);
            tv_xiaoyun_swsj9 = (TextView) view.findViewById(R.id.tv_xiaoyun_swsj9);

            tv_xiaoyun_age0 = (TextView) view.findViewById(R.id.tv_xiaoyun_age0);
            tv_xiaoyun_age1 = (TextView) view.findViewById(R.id.tv_xiaoyun_age1);
            tv_xiaoyun_age2 = (TextView) view.findViewById(R.id.tv_xiaoyun_age2);
            tv_xiaoyun_age3 = (TextView) view.findViewById(R.id.tv_xiaoyun_age3);
            tv_xiaoyun_age4 = (TextView) view.findViewById(R.id.tv_xiaoyun_age4);
            tv_xiaoyun_age5 = (TextView) view.findViewById(R.id.tv_xiaoyun_age5);
            tv_xiaoyun_age6 = (TextView) view.findViewById(R.id.tv_xiaoyun_age6);
            tv_xiaoyun_age7 = (TextView) view.findViewById(R.id.tv_xiaoyun_age7);
            tv_xiaoyun_age8 = (TextView) view.findViewById(R.id.tv_xiaoyun_age8);
            tv_xiaoyun_age9 = (TextView) view.findViewById(R.id.tv_xiaoyun_age9);


            // The order in each initializer sets the column order, so swapping two entries swaps
            // those columns on screen.
            tv_xiaoyun_years = new TextView[]{tv_xiaoyun_year0, tv_xiaoyun_year1,
                    tv_xiaoyun_year2, tv_xiaoyun_year3, tv_xiaoyun_year4,
                    tv_xiaoyun_year5, tv_xiaoyun_year6, tv_xiaoyun_year7,
                    tv_xiaoyun_year8, tv_xiaoyun_year9};

            tv_xiaoyun_tgdzs = new TextView[]{tv_xiaoyun_tgdz0,
                    tv_xiaoyun_tgdz1, tv_xiaoyun_tgdz2, tv_xiaoyun_tgdz3,
                    tv_xiaoyun_tgdz4, tv_xiaoyun_tgdz5, tv_xiaoyun_tgdz6,
                    tv_xiaoyun_tgdz7, tv_xiaoyun_tgdz8, tv_xiaoyun_tgdz9};

            tv_xiaoyun_ages = new TextView[]{tv_xiaoyun_age0, tv_xiaoyun_age1,
                    tv_xiaoyun_age2, tv_xiaoyun_age3, tv_xiaoyun_age4,
                    tv_xiaoyun_age5, tv_xiaoyun_age6, tv_xiaoyun_age7,
                    tv_xiaoyun_age8, tv_xiaoyun_age9};

            tv_xiaoyun_swsjs = new TextView[]{tv_xiaoyun_swsj0, tv_xiaoyun_swsj1,
                    tv_xiaoyun_swsj2, tv_xiaoyun_swsj3, tv_xiaoyun_swsj4,
                    tv_xiaoyun_swsj5, tv_xiaoyun_swsj6, tv_xiaoyun_swsj7,
                    tv_xiaoyun_swsj8, tv_xiaoyun_swsj9};
        }
    }
}
