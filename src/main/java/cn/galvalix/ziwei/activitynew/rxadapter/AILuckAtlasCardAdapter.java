/*
 * Shows a row of AILuckAtlasBean.EnergyInfo cards, each with a title, a coloured dot and two icons
 * loaded through Glide, and highlights one of them. The highlighted index is held in positions:
 * only the card at that index shows its clicked icon. Taps are not handled here; they are passed
 * with the card's position to the ChoiceonListening set by the caller. The highlight only moves
 * once setPositions is called and the list is rebound.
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
import cn.galvalix.ziwei.bean.AILuckAtlasBean;
import cn.galvalix.ziwei.databinding.AiluckatlasCardLayoutBinding;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AILuckAtlasCardAdapter extends RecyclerView.Adapter<AILuckAtlasCardAdapter.ViewHolder> {

    private Context context;
    AiluckatlasCardLayoutBinding binding;
    private List<AILuckAtlasBean.EnergyInfo> lists = new ArrayList<>();
    /**
     * Index of the highlighted card. It defaults to 0, so the first card starts highlighted; a
     * value outside the list highlights no card.
     */
    private int positions = 0;

    public AILuckAtlasCardAdapter(Context context, List<AILuckAtlasBean.EnergyInfo> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Does not refresh by itself; the list must be rebound before clickIcon visibility is
     * recomputed.
     */
    public void setPositions(int positions) {
        this.positions = positions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ailuckatlas_card_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With getItemViewType returning the position, holders are not reused across positions.
        holder.setIsRecyclable(false);
        try {
            if (lists.size() > 0) {
                AILuckAtlasBean.EnergyInfo bean = lists.get(position);
                binding.name.setText(bean.getTitle());
                // The cast needs ovalV's background to be a GradientDrawable. When titleColor is
                // empty, the dot keeps the layout's colour.
                GradientDrawable oval = (GradientDrawable) binding.ovalV.getBackground();
                if (!TextUtils.isEmpty(bean.getTitleColor())) {
                    oval.setColor(Color.parseColor(bean.getTitleColor()));
                }
                // Both icons are loaded on every bind; only clickIcon's visibility changes below.
                Glide.with(context).load(bean.getUnClickIcon()).into(binding.unClickIcon);
                Glide.with(context).load(bean.getClickIcon()).into(binding.clickIcon);
                // Example: with positions set to 2, the card at index 2 shows clickIcon and the
                // cards at 0, 1 and 3 hide it.
                if (positions == position) {
                    if (binding.clickIcon.getVisibility() == View.GONE) {
                        binding.clickIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (binding.clickIcon.getVisibility() == View.VISIBLE) {
                        binding.clickIcon.setVisibility(View.GONE);
                    }
                }

                // Uses the position captured at this bind. choiceonListening must be set before
                // the first tap, because it is called without a null check.
                binding.atlasLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choiceonListening.onClick(binding.atlasLl, position);
                    }
                });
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

    /**
     * Receives card taps; it is public and can also be set through the setter below.
     */
    public ChoiceonListening choiceonListening;

    public ChoiceonListening getChoiceonListening() {
        return choiceonListening;
    }

    public void setChoiceonListening(ChoiceonListening choiceonListening) {
        this.choiceonListening = choiceonListening;
    }

    public interface ChoiceonListening {
        public void onClick(View v, int position);
    }
}
