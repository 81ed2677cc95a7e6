/*
 * Shows a list of strings, one hrlz_time_layout row per string as plain text; HrlzAdapter uses it
 * for a record's suited times.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.databinding.HrlzTimeLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: cn.galvalix.ziwei.activitynew.rxadapter
 * @ClassName: HrlzTimeAdapter
 */
public class HrlzTimeAdapter extends RecyclerView.Adapter<HrlzTimeAdapter.ViewHolder> {
    private Context context;
    HrlzTimeLayoutBinding binding;

    private List<String> lists = new ArrayList<>();

    public HrlzTimeAdapter(Context context, List<String> list) {
        this.context = context;
        // Kept by reference, not copied, so getItemCount follows the caller's list.
        this.lists = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hrlz_time_layout, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Together with one view type per position, this keeps each holder tied to its row index.
        holder.setIsRecyclable(false);
        try {
            // The catch below turns errors such as a null list or an index past its end into a
            // printed stack trace and an empty row.
            if (lists.size() > 0) {
                String str = lists.get(position);
                binding.name.setText(str);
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
