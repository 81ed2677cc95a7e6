/*
 * Shows one AI data entry per row: its sub-type name, an optional coloured sub-category tag, a
 * "new" or "updated" badge, and a suitability label that non-VIP users see as a VIP marker.
 * Tapping a row posts an IntoAlBigDataInfoEvent carrying the entry on the default EventBus. If the
 * entry was flagged new or updated, the tap also posts a ResumeAIDataEvent, clears that flag to
 * "N" on the bean itself and redraws the list so the badge goes away. The owning adapter sets the
 * VIP flag and type string right after construction, and they are read when rows are bound.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.AIBigDataBean;
import cn.galvalix.ziwei.databinding.AibigDatachildLayoutBinding;
import cn.galvalix.ziwei.event.IntoAlBigDataInfoEvent;
import cn.galvalix.ziwei.event.ResumeAIDataEvent;
import cn.galvalix.ziwei.network.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AIBigDataChildAdapter extends RecyclerView.Adapter<AIBigDataChildAdapter.ViewHolder> {


    AibigDatachildLayoutBinding binding;
    private Context context;
    private List<AIBigDataBean.ModuleAIDataList> lists=new ArrayList<>();
    private boolean isVip=false;
    /**
     * "yinyuan" skips the sub-category tag. Any other value, including the default empty string,
     * shows it.
     */
    private String typeStr="";

    public AIBigDataChildAdapter(Context context,List<AIBigDataBean.ModuleAIDataList> lists) {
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
    public AIBigDataChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        binding = (AibigDatachildLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.aibig_datachild_layout, parent, false);

        AIBigDataChildAdapter.ViewHolder holder = new AIBigDataChildAdapter.ViewHolder(binding.getRoot());
        // The listener is attached once per holder and looks the item up at click time through
        // getAdapterPosition, so it uses the holder's current position rather than the position it
        // was created for.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION while the holder is detached or waiting
                // for a layout pass. Such taps, and taps on a null or empty list, show an error
                // toast instead.
                if (lists!=null&&lists.size()>0&&holder.getAdapterPosition()!=RecyclerView.NO_POSITION){
                    AIBigDataBean.ModuleAIDataList datainfo= lists.get(holder.getAdapterPosition());
                    EventBus.getDefault().post( new IntoAlBigDataInfoEvent(datainfo));
                    // The two flags are checked separately, so an entry with both set to "Y" posts
                    // two ResumeAIDataEvents and refreshes twice. The bean is changed in place, so
                    // the cleared flag stays in the caller's list.
                    if ("Y".equals(datainfo.getNewAdd())){
                        EventBus.getDefault().post( new ResumeAIDataEvent());
                        datainfo.setNewAdd("N");
                        notifyDataSetChanged();
                    }
                    if ("Y".equals(datainfo.getHasUpdate())){
                        EventBus.getDefault().post( new ResumeAIDataEvent());
                        datainfo.setHasUpdate("N");
                        notifyDataSetChanged();
                    }

                }else {
                    ToastUtils.showMsg(context,"数据有误，无法查看");
                }

            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(AIBigDataChildAdapter.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        try {
            if (lists != null&&lists.size() > 0) {
                AIBigDataBean.ModuleAIDataList datainfo=lists.get(position);
                binding.subTypeName.setText(datainfo.getSubTypeName());
                // For "yinyuan" the tag block is not touched here and keeps the visibility the
                // layout gives it.
                if (!"yinyuan".equals(typeStr)){
                    binding.subCategoryFl.setVisibility(View.VISIBLE);
                    binding.subCategoryName.setText(datainfo.getSubCategoryName());
                    // The colour goes through Color.parseColor, which accepts strings such as
                    // "#RRGGBB" and throws on unparsable text; that exception ends up in the catch
                    // below. The cast requires ovalV's background to be a GradientDrawable.
                    if (!TextUtils.isEmpty(datainfo.getSubCategoryBgColor())) {
                        GradientDrawable myGrad = (GradientDrawable) binding.ovalV.getBackground();
                        myGrad.setColor(Color.parseColor(datainfo.getSubCategoryBgColor()));
                    }
                }
                // The "new" badge wins. When newAdd is "Y" the update badge is left as it is; only
                // otherwise is it shown or hidden according to hasUpdate.
                if ("Y".equals(datainfo.getNewAdd())){
                    if (binding.addTv.getVisibility() == View.GONE) {
                        binding.addTv.setVisibility(View.VISIBLE);
                    }

                }else {
                    if (binding.addTv.getVisibility() == View.VISIBLE) {
                        binding.addTv.setVisibility(View.GONE);
                    }

                    if ("Y".equals(datainfo.getHasUpdate())){
                        if (binding.updataTv.getVisibility() == View.GONE) {
                            binding.updataTv.setVisibility(View.VISIBLE);
                        }

                    }else {
                        if (binding.updataTv.getVisibility() == View.VISIBLE) {
                            binding.updataTv.setVisibility(View.GONE);
                        }

                    }
                }



                // Non-VIP users get a yellow "VIP" label instead of the result. VIP users get a
                // red match label when suited is "Y", and a green no-match label for any other
                // value, including null.
                if (isVip){
                    if ("Y".equals(datainfo.getSuited())){
                        binding.suited.setTextColor(context.getResources().getColor(R.color.red20));
                        binding.suited.setText("符合");
                    }else {
                        binding.suited.setTextColor(context.getResources().getColor(R.color.green_data));
                        binding.suited.setText("不符合");
                    }
                }else {
                    binding.suited.setTextColor(context.getResources().getColor(R.color.yellow_vip));
                    binding.suited.setText("VIP");
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the click and bind paths, this has no null check, so the constructor must receive
        // a non-null list.
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are never shared between positions.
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
