/*
 * Fills a list of AI analysis modules, one row per module, with the module name, an icon loaded
 * through ImageLoad with default_photo as placeholder, and a nested vertical list of that module's
 * data entries. Each bound row builds a fresh AIBigDataChildAdapter and passes down the VIP flag
 * and type string held here. Both are read at bind time, so setVip and setTypeStr only affect rows
 * bound after they are called.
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
import cn.galvalix.ziwei.bean.AIBigDataBean;
import cn.galvalix.ziwei.databinding.AibigDataLayoutBinding;
import cn.galvalix.ziwei.network.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class AIBigDataAdapter extends RecyclerView.Adapter<AIBigDataAdapter.ViewHolder> {


    /**
     * Holds the binding of the row most recently inflated in onCreateViewHolder.
     */
    AibigDataLayoutBinding binding;
    private Context context;
    /**
     * The constructor keeps the caller's list object itself, so later changes to that list appear
     * after the next notify.
     */
    private List<AIBigDataBean.AnalgorithmList> lists=new ArrayList<>();
    private boolean isVip=false;
    private String typeStr="";

    public AIBigDataAdapter(Context context,List<AIBigDataBean.AnalgorithmList> lists) {
        this.context = context;
        this.lists=lists;
    }


    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public AIBigDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        binding = (AibigDataLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.aibig_data_layout, parent, false);

        AIBigDataAdapter.ViewHolder holder = new AIBigDataAdapter.ViewHolder(binding.getRoot());

        return holder;
    }

    @Override
    public void onBindViewHolder(AIBigDataAdapter.ViewHolder holder, int position) {
        // Together with getItemViewType returning the position, this keeps a bound row from being
        // recycled for another position.
        holder.setIsRecyclable(false);
        try {
            if (lists.size() > 0) {
                AIBigDataBean.AnalgorithmList analgorithmList=lists.get(position);
              binding.aiTileTv.setText(analgorithmList.getModuleName());
                ImageLoad.loadImage(context, analgorithmList.getModuleIcon(), binding.aiTileIv, R.mipmap.default_photo);
                List<AIBigDataBean.ModuleAIDataList> moduleAIDataList=analgorithmList.getModuleAIDataList();

               // Modules with a null or empty entry list keep their title and icon but get no
               // nested adapter.
               if (moduleAIDataList!=null&&moduleAIDataList.size()>0){
                 // A new child adapter is created on every bind, and it carries the flag and type
                 // string current at that moment.
                 AIBigDataChildAdapter adapter = new AIBigDataChildAdapter(context,moduleAIDataList);
                 adapter.setVip(isVip);
                 adapter.setTypeStr(typeStr);
                 LinearLayoutManager manager = new LinearLayoutManager(context);
                 binding.titleRecycler.setLayoutManager(manager);
                 // Nested scrolling is off so the inner list moves with the outer scroll instead
                 // of handling drags itself.
                 binding.titleRecycler.setNestedScrollingEnabled(false);
                 binding.titleRecycler.setAdapter(adapter);
                 adapter.notifyDataSetChanged();
              }
            }

        } catch (Exception e) {
            // Any failure while binding, such as an index or null error from the bean, is printed,
            // and the row keeps whatever was set before it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView never reuses a
     * holder made for one position at another.
     */
    @Override
    public int getItemViewType(int position) {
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
