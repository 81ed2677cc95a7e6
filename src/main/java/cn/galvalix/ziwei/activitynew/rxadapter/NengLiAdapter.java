/*
 * Shows a list of strings whose text color and center background depend on a single type code,
 * "1", "2" or "3", set by the host. setList copies the given strings into the adapter's own list
 * and redraws. setType must be called before rows bind, because switching on a null String throws
 * NullPointerException. setType by itself does not redraw rows already shown.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.databinding.NengliLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class NengLiAdapter extends RecyclerView.Adapter<NengLiAdapter.ViewHolder> {
    private List<String> list = new ArrayList<>();
    private Context context;
    private NengliLayoutBinding binding;
    private String type;

    public NengLiAdapter(Context context) {
        this.context = context;

    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter until
     * setList is called again.
     */
    public void setList(List<String> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public NengLiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.nengli_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        if (list.size() > 0) {
            String bean = list.get(position);
            // Writes to the binding field, that is, the layout most recently inflated in
            // onCreateViewHolder.
            binding.name.setText(bean);
            // A type other than the three codes keeps the layout's default color and background.
            switch (type) {
                case "1":
                    binding.name.setTextColor(Color.parseColor("#F45267"));
                    binding.center.setBackgroundResource(R.drawable.nengli_zhengbg1);
                    break;
                case "2":
                    binding.name.setTextColor(Color.parseColor("#FFBE40"));
                    binding.center.setBackgroundResource(R.drawable.nengli_zhengfubg1);
                    break;
                case "3":
                    binding.name.setTextColor(Color.parseColor("#69CBB4"));
                    binding.center.setBackgroundResource(R.drawable.nengli_fubg1);

                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A per-position view type keeps each row's holder from being reused by another row.
        return position;
    }


}
