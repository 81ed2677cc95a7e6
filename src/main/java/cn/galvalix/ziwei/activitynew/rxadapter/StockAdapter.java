/*
 * Lists the stocks the user follows. Each row shows the name, a type badge whose background colour
 * comes from the data, the code, and the rise and descent periods. Tapping a row opens
 * StockSearchInfoActivity with the stock's pkid and name. Binding goes through the shared binding
 * field, which stays paired with each row because every position has its own view type and holders
 * are never recycled.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aidata.StockSearchInfoActivity;
import cn.galvalix.ziwei.bean.StockBean;
import cn.galvalix.ziwei.databinding.StockLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.ViewHolder> {
    private Context context;
    private List<StockBean.MyNoticeStockInfo> lists = new ArrayList<>();
    /**
     * Binding of the row inflated last. onBindViewHolder writes into it instead of the holder,
     * which matches because each position gets its own view type.
     */
    StockLayoutBinding binding;
    public StockAdapter(Context context, List<StockBean.MyNoticeStockInfo> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.stock_layout, parent, false);
        final ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION (-1) is returned while a row is being removed; the check keeps that
                // value out of lists.get.
                if (lists.size() > 0 && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION){
                    StockBean.MyNoticeStockInfo data = lists.get(viewHolder.getAdapterPosition());
                    Intent it = new Intent(context, StockSearchInfoActivity.class);
                    it.putExtra("stockId", data.getPkid());
                    it.putExtra("name",data.getStockName());
                    context.startActivity(it);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Never recycling the holder keeps each badge colour on the row it was set for.
        holder.setIsRecyclable(false);
        try {
            if (lists.size() > 0) {
                StockBean.MyNoticeStockInfo data = lists.get(position);
                binding.stockName.setText(data.getStockName());
                binding.stockType.setText(data.getStockType());
                // The badge's background must be a GradientDrawable so its fill can be recoloured.
                // Any other drawable type throws a ClassCastException, which the catch below
                // prints.
                GradientDrawable drawable = (GradientDrawable) binding.stockType.getBackground();
                // Color.parseColor accepts strings such as "#RRGGBB" and throws
                // IllegalArgumentException for anything else, including null. When it throws, the
                // code and period columns below stay unset.
                drawable.setColor(Color.parseColor(data.getStockTypeBgColor()));
                binding.stockCode.setText(data.getStockCode());
                binding.risePeriod.setText(data.getRisePeriod());
                binding.descendPeriod.setText(data.getDescendPeriod());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {

        return lists.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Per-position view types make RecyclerView create a new row for each index, which keeps
        // the binding field in step with the row being bound.
        return position;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
