/*
 * Shows a row of titles taken from HomeWholeObject items and highlights the one at index po in
 * bold red at 16sp, while the rest stay normal gray at 14sp. setPo moves the highlight and
 * setLists swaps the data, and both rebind every row. A tap on any row is reported through
 * CardListening with a view, the tapped adapter position and that position's item.
 * setCardListening must be called before the first tap.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.databinding.AiNengliaoLayoutBinding;
import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;

import java.util.ArrayList;
import java.util.List;

public class NengLiangAdapter extends RecyclerView.Adapter<NengLiangAdapter.ViewHolder> {
    /**
     * setLists stores the caller's list itself, not a copy.
     */
    private List<HomeWholeObject> lists = new ArrayList<>();
    private Context context;
    AiNengliaoLayoutBinding binding;
    /**
     * Index of the highlighted row; 0 highlights the first row until setPo is called.
     */
    private int po = 0;

    //列表点击
    public interface CardListening {
        void onClick(View view, int p, HomeWholeObject bean);
    }

    public CardListening cardListening;
    public NengLiangAdapter(Context context) {
        this.context = context;
    }

    /**
     * An index outside the list, such as -1, leaves every row unhighlighted because no position
     * equals it.
     */
    public void setPo(int p) {
        this.po = p;
        notifyDataSetChanged();
    }

    public void setLists(List<HomeWholeObject> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public NengLiangAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ai_nengliao_layout, parent, false);
        final ViewHolder holder = new ViewHolder(binding.getRoot());
       // The listener is set once per holder and reads getAdapterPosition at click time, which can
       // be NO_POSITION (-1) during layout changes; such a tap is dropped.
       holder.view.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if (lists.size()>0 && holder.getAdapterPosition() != RecyclerView.NO_POSITION){
                   HomeWholeObject bean=lists.get(holder.getAdapterPosition());
                   cardListening.onClick(binding.viewLl,holder.getAdapterPosition(),bean);
               }
           }
       });
        return holder;
    }

    public void setCardListening(CardListening cardListening){
        this.cardListening=cardListening;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        try {
            if (lists.size()>0){
                HomeWholeObject bean=lists.get(position);
                // Reads the binding attached to this holder's own view instead of the field, so
                // each row's text is set on that row's views.
                AiNengliaoLayoutBinding binding = DataBindingUtil.getBinding(holder.view);
                binding.name.setText(bean.getTitle());
                // Example: after setPo(2), row 2 is drawn bold in #f45267 at 16sp, and rows 0, 1
                // and 3 are drawn normal in #666666 at 14sp.
                if (po==position){
                    binding.name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    binding.name.setTextColor(Color.parseColor("#f45267"));
                    binding.name.setTextSize(16f);
                }else{
                    binding.name.setTextSize(14f);
                    binding.name.setTextColor(Color.parseColor("#666666"));
                    binding.name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                }
            }
        }catch (Exception e){
            e.printStackTrace();;
        }

    }

    @Override
    public int getItemCount() {
        return lists.size();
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
        // One view type per position, so a holder built for one row is not reused for another.
        return position;
    }
}
