/*
 * Draws a row of selectable fengshui cards, each with a name and an icon, and highlights the card
 * at the index given to setPositions. The name comes from getIconName when the type is "office"
 * and from getGongWeiName otherwise. A tap on a card goes to the ChoiceonListening callback with
 * the card's position. The adapter never changes the selection itself, so to move the highlight a
 * caller must call setPositions and then refresh the list.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.AIFengShuiBean;
import cn.galvalix.ziwei.databinding.AifengshuiCardLayoutBinding;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AIFengShuiCardAdapter extends RecyclerView.Adapter<AIFengShuiCardAdapter.ViewHolder> {


    AifengshuiCardLayoutBinding binding;
    /**
     * Receives card taps. It is called without a null check, so it must be set before any card can
     * be tapped.
     */
    public ChoiceonListening choiceonListening;
    private Context context;
    private List<AIFengShuiBean.AiFateMapDOS> lists = new ArrayList<>();
    /**
     * Index of the highlighted card. It starts at 0, so the first card is highlighted until
     * setPositions is called; an index outside 0..size-1 highlights no card.
     */
    private int positions = 0;
    /**
     * Compared as "office".equals(type), so the default null falls to the getGongWeiName branch.
     */
    private String type;

    public AIFengShuiCardAdapter(Context context,List<AIFengShuiBean.AiFateMapDOS> lists) {
        this.context = context;
        this.lists=lists;
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setPositions(int positions) {
        this.positions = positions;
    }
    @Override
    public AIFengShuiCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        binding = (AifengshuiCardLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.aifengshui_card_layout, parent, false);

        AIFengShuiCardAdapter.ViewHolder holder = new AIFengShuiCardAdapter.ViewHolder(binding.getRoot());

        return holder;
    }

    @Override
    public void onBindViewHolder(AIFengShuiCardAdapter.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        try {
            if (lists.size() > 0) {
                // Only the first card makes this extra view visible; other positions leave it at
                // the layout default.
                if (position==0){
                    binding.view.setVisibility(View.VISIBLE);
                }
                AIFengShuiBean.AiFateMapDOS dataInfo=lists.get(position);
                if ("office".equals(type)){
                    binding.name.setText(dataInfo.getIconName());
                }else {
                    binding.name.setText(dataInfo.getGongWeiName());
                }

                // Glide loads the icon for every card, but only the highlighted card shows it.
                Glide.with(context).load(dataInfo.getIcon()).into(binding.clickIcon);
                // Example: with positions set to 2, the card at index 2 shows its icon and a white
                // #ffffff name, and every other card hides its icon and uses grey #666666.
                if (positions==position){
                    if (binding.clickIcon.getVisibility()==View.GONE){
                        binding.clickIcon.setVisibility(View.VISIBLE);
                    }
                    binding.name.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    if (binding.clickIcon.getVisibility()==View.VISIBLE){
                        binding.clickIcon.setVisibility(View.GONE);
                    }
                    binding.name.setTextColor(Color.parseColor("#666666"));
                }
                binding.atlasLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index captured at bind time; each bind sets a new
                        // listener on atlasLl.
                        choiceonListening.onClick(binding.atlasLl,position);
                    }
                });
            }

        } catch (Exception e) {
            // Failures while binding are printed, and the card keeps whatever was set before the
            // failure.
            e.printStackTrace();
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view=itemView;
        }
    }
    public interface ChoiceonListening {
        void onClick(View view, int position);
   }

    public ChoiceonListening getChoiceonListening() {
        return choiceonListening;
    }

    public void setChoiceonListening(ChoiceonListening choiceonListening) {
        this.choiceonListening = choiceonListening;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a card's holder is never reused for another
        // position.
        return position;
    }
}
