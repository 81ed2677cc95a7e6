/*
 * Shows AIDataListBean.AiFateMapDOS items as cards with a name and a coloured dot, keeping the
 * caller's list by reference. A tap is resolved to the holder's current adapter position and
 * handed, together with that item, to the CardListening set through setCardListening.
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
import cn.galvalix.ziwei.bean.AIDataListBean;
import cn.galvalix.ziwei.databinding.AiLuckCardLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class AILuckCardAdapter extends RecyclerView.Adapter<AILuckCardAdapter.ViewHolder> {

    private Context context;
    AiLuckCardLayoutBinding binding;
    private List<AIDataListBean.AiFateMapDOS> lists = new ArrayList<>();

    public AILuckCardAdapter(Context context, List<AIDataListBean.AiFateMapDOS> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ai_luck_card_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        // Taps are ignored on an empty list or a holder without a position. Otherwise
        // cardListening must already be set, because it is called without a null check.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lists.size() > 0 && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    AIDataListBean.AiFateMapDOS bean = lists.get(viewHolder.getAdapterPosition());
                    cardListening.onClick(binding.viewLl, viewHolder.getAdapterPosition(), bean);
                }
            }
        });
        return viewHolder;
    }

    public void setCardListening(CardListening cardListening) {
        this.cardListening = cardListening;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Together with the per-position view type, this stops a holder from being reused for
        // another card.
        holder.setIsRecyclable(false);
        try {
            if (lists.size() > 0) {
                // Only the first card turns viewdp visible; the other cards keep whatever
                // visibility the layout gives it.
                if (position == 0) {
                    binding.viewdp.setVisibility(View.VISIBLE);
                }
                AIDataListBean.AiFateMapDOS bean = lists.get(position);
                binding.name.setText(bean.getGongWeiName());
                // Requires ovalV's background to be a GradientDrawable. An empty bgColor keeps the
                // layout colour, and a malformed one throws into the catch.
                GradientDrawable oval = (GradientDrawable) binding.ovalV.getBackground();
                if (!TextUtils.isEmpty(bean.getBgColor())) {
                    oval.setColor(Color.parseColor(bean.getBgColor()));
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

    /**
     * Every position gets its own view type, so holders are not shared between cards.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public interface CardListening {
        public void onClick(View view, int position, AIDataListBean.AiFateMapDOS bean);
    }

    /**
     * Called on each tap with the card view, its position and its item; it has to be set before
     * the first tap.
     */
    public CardListening cardListening;
}
