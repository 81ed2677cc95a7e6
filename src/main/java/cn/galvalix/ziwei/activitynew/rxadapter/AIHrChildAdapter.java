/*
 * Shows a list of AIHRBean.ModuleAIDataList items, one inflated aibig_datachild_layout per row,
 * with a name, an optional sub-category chip, "new" and "updated" badges and a suitability label.
 * The list given to the constructor is kept by reference. typeStr and isVip, set through the
 * setters, decide which parts each bind fills in. Tapping a row posts an IntoHrInfoEvent for its
 * item on the default EventBus; if the item carried a new or updated flag, the tap also clears
 * that flag, posts a ResumeAIDataEvent and redraws the list.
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
import cn.galvalix.ziwei.bean.AIHRBean;
import cn.galvalix.ziwei.databinding.AibigDatachildLayoutBinding;
import cn.galvalix.ziwei.event.IntoHrInfoEvent;
import cn.galvalix.ziwei.event.ResumeAIDataEvent;
import cn.galvalix.ziwei.network.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AIHrChildAdapter extends RecyclerView.Adapter<AIHrChildAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the binding of the most recently inflated row; onBindViewHolder writes through this
     * field rather than through the holder it is given.
     */
    AibigDatachildLayoutBinding binding;
    private List<AIHRBean.ModuleAIDataList> lists = new ArrayList<>();
    private boolean isVip = false;
    private String typeStr = "";

    public AIHrChildAdapter(Context context, List<AIHRBean.ModuleAIDataList> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Compared with "yinyuan" in onBindViewHolder. No refresh is triggered here, so it only
     * affects rows bound afterwards.
     */
    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    /**
     * Switches the label between the item's suited word and a plain "VIP" text on the next bind;
     * it does not notify the adapter itself.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public AIHrChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.aibig_datachild_layout, parent, false);
        AIHrChildAdapter.ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        // The listener reads the holder's adapter position at click time, so it follows the item
        // after moves. A null or empty list, or NO_POSITION, shows an error toast instead.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lists != null && lists.size() > 0 && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    AIHRBean.ModuleAIDataList bean = lists.get(viewHolder.getAdapterPosition());
                    //发送入库到详情
                    EventBus.getDefault().post(new IntoHrInfoEvent(bean));
                    // An item flagged both new and updated posts two ResumeAIDataEvents and
                    // refreshes twice, once per flag. Clearing the flag before
                    // notifyDataSetChanged makes the rebind hide that badge.
                    if ("Y".equals(bean.getNewAdd())) {
                        EventBus.getDefault().post(new ResumeAIDataEvent());
                        bean.setNewAdd("N");
                        notifyDataSetChanged();
                    }
                    if ("Y".equals(bean.getHasUpdate())) {
                        EventBus.getDefault().post(new ResumeAIDataEvent());
                        bean.setHasUpdate("N");
                        notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showMsg(context, "数据有误，无法查看");
                }
            }
        });
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(AIHrChildAdapter.ViewHolder holder, int position) {
        // Together with getItemViewType returning the position, this keeps a holder from being
        // handed to another position.
        holder.setIsRecyclable(false);
        try {
            if (lists != null && lists.size() > 0) {
                AIHRBean.ModuleAIDataList bean = lists.get(position);
                binding.subTypeName.setText(bean.getSubTypeName());
                // The sub-category chip is only filled and shown when typeStr is not "yinyuan";
                // otherwise it keeps the visibility the layout gives it.
                if (!"yinyuan".equals(typeStr)) {
                    binding.subCategoryFl.setVisibility(View.VISIBLE);
                    binding.subCategoryName.setText(bean.getSubCategoryName());
                    if (!TextUtils.isEmpty(bean.getSubCategoryBgColor())) {
                        // The cast needs ovalV's background to be a GradientDrawable.
                        // Color.parseColor throws on a malformed colour string, and the catch then
                        // skips the badges and the suited label for this row.
                        GradientDrawable oval = (GradientDrawable) binding.ovalV.getBackground();
                        oval.setColor(Color.parseColor(bean.getSubCategoryBgColor()));
                    }
                }
                // The update badge is only looked at when the item is not new. A new item that is
                // also updated shows just the add badge, and updataTv stays as the layout sets it.
                if ("Y".equals(bean.getNewAdd())) {
                    if (binding.addTv.getVisibility() == View.GONE) {
                        binding.addTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (binding.addTv.getVisibility() == View.VISIBLE) {
                        binding.addTv.setVisibility(View.GONE);
                    }
                    if ("Y".equals(bean.getHasUpdate())) {
                        if (binding.updataTv.getVisibility() == View.GONE) {
                            binding.updataTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (binding.updataTv.getVisibility() == View.VISIBLE) {
                            binding.updataTv.setVisibility(View.GONE);
                        }
                    }

                }

                // VIP users see the item's suited word, in red when suited is "Y" and in the
                // normal text colour otherwise; other users see a fixed "VIP" text in the VIP
                // colour.
                if (this.isVip) {
                    if ("Y".equals(bean.getSuited())) {
                        binding.suited.setTextColor(context.getResources().getColor(R.color.red20));
                    } else {
                        binding.suited.setTextColor(context.getResources().getColor(R.color.textcolor));
                    }
                    binding.suited.setText(bean.getSuitedWord());
                } else {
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
        return lists.size();
    }

    /**
     * Keeps only the inflated root; the row's contents are reached through the adapter's binding
     * field instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    /**
     * Gives every position its own view type, so a recycled holder is only offered back to the
     * position it was built for.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
