/*
 * Lists human-relations modules, each as a titled section with a nested vertical list of its
 * entries. For each module that has entries, binding builds an AIHrChildAdapter and passes it the
 * VIP flag and the fixed type string "yinyuan". It then attaches that adapter with nested
 * scrolling turned off. The VIP flag is read when a row is bound, so setVip affects only rows
 * bound after the call.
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
import cn.galvalix.ziwei.bean.AIHRBean;
import cn.galvalix.ziwei.databinding.AihrLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class AIHrAdapter extends RecyclerView.Adapter<AIHrAdapter.ViewHolder> {


    AihrLayoutBinding binding;
    private Context context;
    private List<AIHRBean.ModuleContent> lists=new ArrayList<>();
    /**
     * Defaults to false; it is copied into each child adapter at bind time.
     */
    private boolean isVip=false;
    public AIHrAdapter(Context context,List<AIHRBean.ModuleContent> lists) {
        this.context = context;
        this.lists=lists;
    }



    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public AIHrAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        binding = (AihrLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.aihr_layout, parent, false);

        AIHrAdapter.ViewHolder holder = new AIHrAdapter.ViewHolder(binding.getRoot());

        return holder;
    }

    @Override
    public void onBindViewHolder(AIHrAdapter.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        try {
            // The first row hides its background view. This runs before the empty-list check, and
            // other rows keep the layout default.
            if (position==0){
                binding.bgV.setVisibility(View.GONE);
            }
            if (lists.size() > 0) {
                AIHRBean.ModuleContent info =lists.get(position);
                binding.hrTileTv.setText(info.getModuleName());
                List<AIHRBean.ModuleAIDataList> moduleAIDataList=info.getModuleAIDataList();
                // Modules whose entry list is null or empty show only their title.
                if (moduleAIDataList!=null&&moduleAIDataList.size()>0){
                    AIHrChildAdapter adapter = new AIHrChildAdapter(context,moduleAIDataList);
                    adapter.setVip(isVip);
                    // The type string is fixed here rather than supplied by a caller.
                    adapter.setTypeStr("yinyuan");
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    binding.titleRecycler.setLayoutManager(manager);
                    // Nested scrolling is off so the inner list moves with the outer scroll
                    // instead of handling drags itself.
                    binding.titleRecycler.setNestedScrollingEnabled(false);
                    binding.titleRecycler.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            // Binding failures are printed, and the section keeps whatever was set before the
            // failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a section's holder is never reused for another
        // position.
        return position;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view=itemView;
        }
    }

}
