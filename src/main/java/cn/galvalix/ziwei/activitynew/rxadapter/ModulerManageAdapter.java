/*
 * Shows module settings as rows, each with a title and an on/off switch, where status "Y" means on
 * and any other status means off. Flipping a switch updates the switch view, calls the host's
 * IsRefreshListening, and then writes "Y" or "N" back into that row's bean. As a result, the beans
 * in the shared list hold the latest choices. getSelectedorgs hands those beans back in a reused
 * list, and setIsRefreshListening must be called before any switch is flipped.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.ModuleManageBean;
import cn.galvalix.ziwei.databinding.ModulermanageLayoutBinding;
import cn.galvalix.ziwei.view.SwitchButtonView;

import java.util.ArrayList;
import java.util.List;

public class ModulerManageAdapter extends RecyclerView.Adapter<ModulerManageAdapter.ViewHolder> {
    List<ModuleManageBean.FateSetModule> list=new ArrayList<>();
    /**
     * Reused buffer returned by getSelectedorgs; each call clears and refills this same object, so
     * a list kept from an earlier call changes too.
     */
    List<ModuleManageBean.FateSetModule> lists=new ArrayList<>();
    private Context context;
    ModulermanageLayoutBinding binding;
    private IsRefreshListening isRefreshListening;

    public interface IsRefreshListening{
        void onClick();
    }
    public ModulerManageAdapter(Context context, List<ModuleManageBean.FateSetModule> list){
        this.context=context;
        this.list=list;

    }
    @Override
    public ModulerManageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.modulermanage_layout,parent,false);
        ViewHolder viewHolder=new ViewHolder(binding.getRoot());

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        if (list.size()>0){
            final ModuleManageBean.FateSetModule bean=list.get(position);
            binding.name.setText(bean.getTitle());
            // "Y".equals also works on a null status, which shows as off.
            if ("Y".equals(bean.getStatus())){
                binding.switchView.setOpened(true);
            }else{
                binding.switchView.setOpened(false);
            }
            binding.switchView.setOnStateChangedListener(new SwitchButtonView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchButtonView view) {
                    view.toggleSwitch(true);
                    // The listener runs before the bean's status is updated, so during the
                    // callback the bean still holds the old value, for example "N" while the
                    // switch is turning on.
                    isRefreshListening.onClick();
                    bean.setStatus("Y");
                }

                @Override
                public void toggleToOff(SwitchButtonView view) {
                    view.toggleSwitch(false);
                    isRefreshListening.onClick();
                    bean.setStatus("N");
                }
            });
        }
    }

    public void setIsRefreshListening(IsRefreshListening isRefreshListening){
        this.isRefreshListening=isRefreshListening;
    }

    /**
     * Returns every module, not only those switched on, as the same bean objects the adapter
     * holds.
     */
    public List<ModuleManageBean.FateSetModule> getSelectedorgs(){
        lists.clear();
        lists.addAll(list);
        return lists;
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
        // One view type per position, so a holder is never reused across rows.
        return position;
    }
}
