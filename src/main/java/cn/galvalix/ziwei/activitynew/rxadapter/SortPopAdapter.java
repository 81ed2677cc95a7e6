/*
 * Shows a list of category names as selectable chips. The chip whose name equals names is drawn
 * with the selected background and white text; the others use the unselected style. A tap passes
 * the tapped item and its position to the SortClick set by the host. To move the highlight, the
 * caller sets names and refreshes the list itself. Binding goes through the shared binding field,
 * kept in step by per-position view types and non-recyclable holders.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.SortPopBean;
import cn.galvalix.ziwei.databinding.ClassifypopListLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class SortPopAdapter extends RecyclerView.Adapter<SortPopAdapter.ViewHolder> {
    private Context context;
    private List<SortPopBean> list = new ArrayList<>();
    ClassifypopListLayoutBinding binding;
    /**
     * Name of the chip shown as selected, compared exactly with each item's name. It starts as the
     * default selection label.
     */
    private String names ="全部";
    public SortClick sortClick;

    public interface SortClick{
        void onClick(SortPopBean data,int position);
    }

    public SortPopAdapter(Context context, List<SortPopBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setNames(String names) {
        this.names = names;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.classifypop_list_layout, parent, false);
        final ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try block catches the exception from list.get when the click comes during a
                // removal, when getAdapterPosition is -1. It also catches the one thrown when no
                // SortClick has been set; in both cases the tap is ignored.
                try {
                    if (list!=null&&list.size()>0){
                        int position = viewHolder.getAdapterPosition();
                        sortClick.onClick(list.get(position),position);
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are never recycled, so the style set below stays with one position.
        holder.setIsRecyclable(false);

        if (list!=null&&list.size()>0){
            SortPopBean data = list.get(position);
            binding.name.setText(data.getName());
            // Calls equals on the item's name, so an item with a null name throws here. Nothing in
            // this method catches that exception.
            if (data.getName().equals(names)){
                binding.name.setBackgroundResource(R.drawable.activity_new_select);
                binding.name.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                binding.name.setBackgroundResource(R.drawable.activity_new_unselect);
                binding.name.setTextColor(context.getResources().getColor(R.color.home_content_color));
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Gives each row its own view type, which makes onCreateViewHolder run for each position
        // and refresh the binding field used in onBindViewHolder.
        return position;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    public SortClick getSortClick() {
        return sortClick;
    }

    public void setSortClick(SortClick sortClick) {
        this.sortClick = sortClick;
    }
}
