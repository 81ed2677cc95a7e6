/*
 * Shows overseas holidays, one row per entry with the holiday name, date and area. The adapter
 * keeps its own list: setList copies the given entries and redraws, and the first row hides its
 * divider view.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.HaiWaiBean;
import cn.galvalix.ziwei.databinding.HaiwaiLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class HaiwaiAdapter extends RecyclerView.Adapter<HaiwaiAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and filled only through setList, so it starts empty and the count is 0
     * until then.
     */
    private List<HaiWaiBean.Body.OverseasHoliday> lists = new ArrayList<>();
    HaiwaiLayoutBinding binding;

    public HaiwaiAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the list and copies the entries in, so later changes to the caller's list do not
     * affect the adapter. Passing null makes addAll throw after the list has already been cleared.
     */
    public void setList(List<HaiWaiBean.Body.OverseasHoliday> list) {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public HaiwaiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.haiwai_layout, parent, false);
        HaiwaiAdapter.ViewHolder viewHolder = new HaiwaiAdapter.ViewHolder(binding
                .getRoot());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HaiwaiAdapter.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        try {
            if (lists.size() > 0) {
                // Only position 0 hides the divider, so the top row has no line above it.
                if(position==0){
                    binding.view.setVisibility(View.GONE);
                }
                HaiWaiBean.Body.OverseasHoliday overseasHoliday = lists.get(position);
                // Each field goes straight into its own TextView; any exception in binding is
                // caught and printed.
                binding.festivalHw.setText(overseasHoliday.getHolidayName());
                binding.dateHw.setText(overseasHoliday.getDate());
                binding.addressHw.setText(overseasHoliday.getArea());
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
        // The position is used as the view type, so each row gets a dedicated, non-recycled
        // holder.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }
}
