/*
 * Lists AIDataListBean.AiDataList categories. Each row shows a title, a description, an item
 * count, a remote icon and an update-count badge. This adapter keeps its own list, which setList
 * replaces wholesale before redrawing everything.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.AIDataListBean;
import cn.galvalix.ziwei.databinding.AllistLayoutBinding;
import cn.galvalix.ziwei.network.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class AIListAdapter extends RecyclerView.Adapter<AIListAdapter.ViewHolder> {

    private Context context;
    AllistLayoutBinding binding;
    private List<AIDataListBean.AiDataList> lists = new ArrayList<>();

    public AIListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * only show after another setList. Passing null throws from addAll after the list has already
     * been cleared.
     */
    public void setList(List<AIDataListBean.AiDataList> data) {
        lists.clear();
        lists.addAll(data);
        AIListAdapter.this.notifyDataSetChanged();
    }


    @Override
    public AIListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.allist_layout, parent, false);
        AIListAdapter.ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Together with the per-position view type, this keeps each holder bound to a single
        // position.
        holder.setIsRecyclable(false);
        try {
            if (lists.size() > 0) {
                AIDataListBean.AiDataList bean = lists.get(position);
                binding.name.setText(bean.getTitleName());
                binding.content.setText(bean.getCategoryDesc());
                // Appends "项" to the total count; for example, 12 shows as "12项".
                binding.num.setText(bean.getTotalItems() + "项");
                ImageLoad.loadImage(context, bean.getCategoryIcon(), binding.img, R.drawable.baobao_taoqi);
                // A non-numeric or null count throws here. The catch then leaves the name,
                // description, count and icon set, but the badge as inflated.
                int updateItems = Integer.valueOf(bean.getUpdateItems());
                // Example: 0 hides the badge but keeps its space; 7 shows "7" on new_tips; 100 or
                // more shows "99+" on xx_red_bg. A negative count also lands in the last branch.
                if (updateItems == 0) {
                    binding.dop.setVisibility(View.INVISIBLE);
                } else if (updateItems > 0 && updateItems < 100) {
                    binding.dop.setVisibility(View.VISIBLE);
                    binding.dop.setBackgroundResource(R.mipmap.new_tips);
                    binding.dop.setText(updateItems + "");
                } else {
                    binding.dop.setVisibility(View.VISIBLE);
                    binding.dop.setText("99+");
                    binding.dop.setBackgroundResource(R.drawable.xx_red_bg);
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    public int getItemViewType(int position) {
        return position;
    }
}
