/*
 * Binds one text entry per row: its title, and then either its description or a locked panel.
 * MingPanActivity._ContactID picks the rule that decides. When that id is empty, the adapter-wide
 * allAuthority flag must equal "Y"; otherwise each entry's own isView flag must. A locked panel of
 * the first kind opens ChargeActivity when tapped. One of the second kind opens a Pay500Dialog,
 * and confirming it calls the listener set through setOnClickLinsening with the entry title and
 * its index, which BaZiTextAdapter turns into a payment event.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.TextList;
import cn.galvalix.ziwei.databinding.BaziTextChildLayoutBinding;
import cn.galvalix.ziwei.main.dialog.Pay500Dialog;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;

import java.util.ArrayList;
import java.util.List;

public class BaZiTextChildAdapter extends RecyclerView.Adapter<BaZiTextChildAdapter.ViewHolder> {
    BaziTextChildLayoutBinding binding;
    private List<TextList> list = new ArrayList<>();
    private Context context;
    private String allAuthority;

    public BaZiTextChildAdapter(Context context, List<TextList> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Read on each bind, so set it before rows bind; null or any value other than "Y" counts as
     * locked.
     */
    public void setAllAuthority(String allAuthority) {
        this.allAuthority = allAuthority;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = (BaziTextChildLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bazi_text_child_layout, parent, false);

        ViewHolder holder = new ViewHolder(binding.getRoot());

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);

        if (list.size() > 0) {
            final TextList bean = list.get(position);
            binding.name.setText(bean.title);

            // An empty or null contact id uses the shared flag; a set id switches to per-entry
            // unlock state.
            if (TextUtils.isEmpty(MingPanActivity._ContactID)) {
                if ("Y".equals(allAuthority)) {
                    binding.content.setText(bean.description);
                    binding.content.setVisibility(View.VISIBLE);
                    binding.hideRl.setVisibility(View.GONE);
                } else {
                    binding.content.setVisibility(View.GONE);
                    binding.hideRl.setVisibility(View.VISIBLE);
                    binding.hideRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            payDialong();
                        }
                    });
                }

            } else {
                // Here the entry's own isView decides, independent of allAuthority.
                if ("Y".equals(bean.isView)) {
                    binding.content.setText(bean.description);
                    binding.content.setVisibility(View.VISIBLE);
                    binding.hideRl.setVisibility(View.GONE);
                } else {
                    binding.content.setVisibility(View.GONE);
                    binding.hideRl1.setVisibility(View.VISIBLE);
                    binding.hideRl1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Pay500Dialog pay500Dialog = new Pay500Dialog(context);
                            pay500Dialog.show();

                            // The listener is attached after show(); only confirmation triggers
                            // the callback, and with no outer listener set it does nothing.
                            pay500Dialog.setOnClickListening(new Pay500Dialog.OnClickListening() {
                                @Override
                                public void onOk() {
                                    if (onClickLinsening != null) {
                                        onClickLinsening.onClick(bean.title, position);
                                    }
                                }
                            });

                        }
                    });
                }
            }


        }
    }

    /**
     * Public and null by default; onOk checks for null before calling it.
     */
    public BaZiTextChildAdapter.OnClickLinsening onClickLinsening;

    public void setOnClickLinsening(final BaZiTextChildAdapter.OnClickLinsening onClickLinsening) {
        this.onClickLinsening = onClickLinsening;
    }

    public interface OnClickLinsening {
        void onClick(String chartName, int position);
    }

    /**
     * No task flag is added, so the context has to be an Activity for startActivity to succeed.
     */
    private void payDialong() {
        Intent intent = new Intent(context, ChargeActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return list.size();

    }

    /**
     * One view type per position, so holders are never shared between indexes.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }


}
