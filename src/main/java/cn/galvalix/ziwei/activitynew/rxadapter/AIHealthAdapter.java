/*
 * Shows one health-related AI entry per row, reusing AIBigDataChildAdapter's layout with a
 * different label. The standard suitability label is hidden, and suited1 shows the entry's own
 * wording. VIP status, set through setVip before rows are bound, decides whether that wording or a
 * VIP marker appears.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.AIHealthBean;
import cn.galvalix.ziwei.databinding.AibigDatachildLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class AIHealthAdapter extends RecyclerView.Adapter<AIHealthAdapter.ViewHolder> {


    AibigDatachildLayoutBinding binding;
    private Context context;
    private List<AIHealthBean.ModuleAIDataList> lists=new ArrayList<>();
    /**
     * Defaults to false, so until setVip(true) is called every row shows the VIP marker.
     */
    private boolean isVip=false;

    public AIHealthAdapter(Context context,List<AIHealthBean.ModuleAIDataList> lists) {
        this.context = context;
        this.lists=lists;
    }


    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public AIHealthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        binding = (AibigDatachildLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.aibig_datachild_layout, parent, false);

        AIHealthAdapter.ViewHolder holder = new AIHealthAdapter.ViewHolder(binding.getRoot());

        return holder;
    }

    @Override
    public void onBindViewHolder(AIHealthAdapter.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        try {
            if (lists != null&&lists.size() > 0) {
                // The shared layout carries both labels; this adapter always hides suited and uses
                // suited1.
                binding.suited.setVisibility(View.GONE);
                binding.suited1.setVisibility(View.VISIBLE);
                AIHealthBean.ModuleAIDataList datainfo=lists.get(position);
                binding.subTypeName.setText(datainfo.getSubTypeName());

                // For VIP users the text is getSuitedWord, coloured red20 when suited is "Y" and
                // in the normal text colour for any other value, including null. Non-VIP users see
                // "VIP" in yellow whatever the data says.
                if (isVip){
                    if ("Y".equals(datainfo.getSuited())){
                        binding.suited1.setTextColor(context.getResources().getColor(R.color.red20));
                    }else {
                        binding.suited1.setTextColor(context.getResources().getColor(R.color.textcolor));
                    }
                    binding.suited1.setText(datainfo.getSuitedWord());
                }else {
                    binding.suited1.setTextColor(context.getResources().getColor(R.color.yellow_vip));
                    binding.suited1.setText("VIP");
                }

            }

        } catch (Exception e) {
            // Failures such as a position past the end of the list are printed, and the row stays
            // partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is never reused for another row.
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
