/*
 * Renders the ResignPeriodIntroDOS records of one HrlzAdapter row, each with a title, a reason
 * title and two nested lists of StockIntros. The period reason intros go into ycRecyclerView and
 * the period intros into zdRecyclerView, both through a new HrlzChildStringAdapter on each bind.
 * Binding goes through the data binding attached to the holder's own item view, and any exception
 * is caught and printed.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.AIHrLzBean;
import cn.galvalix.ziwei.bean.StockIntros;
import cn.galvalix.ziwei.databinding.HrlzchildLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: cn.galvalix.ziwei.activitynew.rxadapter
 * @ClassName: HrlzChildAdapter
 */
public class HrlzChildAdapter extends RecyclerView.Adapter<HrlzChildAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds only the latest inflated row; onBindViewHolder uses the binding of the holder's own row.
     */
    HrlzchildLayoutBinding binding;

    /**
     * Replaced by the caller's list in the constructor, kept by reference.
     */
    private List<AIHrLzBean.ResignPeriodIntroDOS> lists = new ArrayList<>();

    public HrlzChildAdapter(Context context, List<AIHrLzBean.ResignPeriodIntroDOS> list) {
        this.context = context;
        this.lists = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hrlzchild_layout, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Together with one view type per position, this keeps each holder tied to its row index.
        holder.setIsRecyclable(false);
        try {
            if (lists.size() > 0) {
                AIHrLzBean.ResignPeriodIntroDOS child = lists.get(position);
                // holder.itemView is the root inflated in onCreateViewHolder, so
                // DataBindingUtil.getBinding returns the binding created there; this local shadows
                // the field.
                HrlzchildLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);
                binding.resignTitle.setText(child.getResignTitle());
                binding.resignReasonTitle.setText(child.getResignReasonTitle());

                List<StockIntros> ycList = child.getPeriodReasonIntroDOList();
                // A null or empty list skips setup, leaving ycRecyclerView without an adapter.
                if (ycList != null && ycList.size() > 0) {
                    HrlzChildStringAdapter adapter = new HrlzChildStringAdapter(context, ycList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    binding.ycRecyclerView.setLayoutManager(layoutManager);//这里用线性显示 类似于listview
                    // Disabling nested scrolling lets the inner list take its full height inside
                    // the outer lists instead of scrolling on its own.
                    binding.ycRecyclerView.setNestedScrollingEnabled(false);
                    binding.ycRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

                List<StockIntros> zdList = child.getPeriodIntroDOList();
                // The same setup as above for the period intros, which go into zdRecyclerView.
                if (zdList != null && zdList.size() > 0) {
                    HrlzChildStringAdapter adapter = new HrlzChildStringAdapter(context, zdList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    binding.zdRecyclerView.setLayoutManager(layoutManager);//这里用线性显示 类似于listview
                    binding.zdRecyclerView.setNestedScrollingEnabled(false);
                    binding.zdRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View layout) {
            super(layout);
            view = layout;
        }
    }
}
