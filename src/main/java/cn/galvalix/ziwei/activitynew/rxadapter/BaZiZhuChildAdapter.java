/*
 * Turns a list of ChartList entries into rows, each showing a description, up to three text cells
 * and a zhu view whose height is the entry's energy times 24dp. One row is drawn in red with the
 * select8_red frame. That row is the one at positions when positions is zero or more; otherwise it
 * is any row whose isCurrent is "Y". Every other row gets a peach zhu background and black text,
 * with tv2/tv3 shaded by index parity unless the LiuNian flag is set. Clicking a row's ll
 * container passes the view and its bind-time position to the registered OnClickListening; the
 * setters only take effect on rows bound after they are called.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.ChartList;
import cn.galvalix.ziwei.databinding.BaziZhuChildLayoutBinding;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BaZiZhuChildAdapter extends RecyclerView.Adapter<BaZiZhuChildAdapter.ViewHolder> {

    /**
     * Holds the binding of the most recently inflated row. onBindViewHolder does not use this
     * field; it takes each row's binding from that row's holder view.
     */
    BaziZhuChildLayoutBinding binding;
    private Context context;

    /**
     * The constructor replaces this empty list with the caller's list, so rows reflect later
     * changes to that list once the adapter is notified.
     */
    private List<ChartList> list = new ArrayList<>();

    /**
     * Selected row index; the default -1 means no explicit selection, and highlighting then falls
     * back to each entry's isCurrent flag.
     */
    private int positions = -1;
    /**
     * When true, the non-highlighted branches skip setting tv2/tv3 colors, so those cells keep the
     * color they already have.
     */
    private  boolean isLiuNian = false;
    private String allAuthority;

    public void setAllAuthority(String allAuthority) {
        this.allAuthority = allAuthority;
    }

    public void setLiuNian(boolean liuNian) {
        isLiuNian = liuNian;
    }

    public void setPositions(int positions) {
        this.positions = positions;
    }


    public BaZiZhuChildAdapter(Context context, List<ChartList> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 声明接口
     */
    public interface OnClickListening {
        void onClick(View view, int position);
    }

    /**
     * 声明接口变量
     */
    public OnClickListening onClickListening;

    // 自定义ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    /**
     * Inflates through data binding so onBindViewHolder can recover the binding later from the
     * holder's root view with DataBindingUtil.getBinding.
     */
    public BaZiZhuChildAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bazi_zhu_child_layout, parent, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        return holder;
    }

    @Override
    public void onBindViewHolder(BaZiZhuChildAdapter.ViewHolder holder, final int position) {
        // Keeping the view out of the recycle pool means colors and backgrounds set for one
        // position are never carried into another; getItemViewType returning the position has a
        // similar effect.
        holder.setIsRecyclable(false);
        // With an empty list nothing is bound and the row keeps its layout defaults.
        if (list.size() <= 0) return;
        final ChartList data = list.get(position);
        BaziZhuChildLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);

        binding.name.setText(data.description);
        List<String> text = data.text;
        // At least three strings are needed. For example, text ["A","BC","D"] sets tv1=A, tv2=B,
        // tv3=C and tv4=D. A middle string of any other length goes whole into tv2 and leaves tv3
        // untouched.
        if(text!=null && text.size()>=3){

            binding.tv1.setText(text.get(0));
            String key = text.get(1);
            if(key.length()==2){
                binding.tv2.setText(key.substring(0,1));
                binding.tv3.setText(key.substring(1,2));
            }else{
                binding.tv2.setText(text.get(1));
            }
            binding.tv4.setText(text.get(2));
        }




        // An explicit position overrides the per-entry isCurrent flag; the two branches below
        // apply the same styles and differ only in how the highlighted row is chosen.
        if(positions>=0){
            if(positions==position){
                binding.tv1.setTextColor(Color.parseColor("#F45267"));
                binding.tv2.setTextColor(Color.parseColor("#F45267"));
                binding.tv3.setTextColor(Color.parseColor("#F45267"));
                binding.tv4.setTextColor(Color.parseColor("#F45267"));
                binding.name.setTextColor(Color.parseColor("#F45267"));
                binding.ll.setBackgroundResource(R.drawable.select8_red);
                // Recolors the zhu background drawable in place; the cast needs that background to
                // be a GradientDrawable, such as a shape drawable.
                GradientDrawable myGrad = (GradientDrawable)binding.zhu.getBackground();
                myGrad.setColor(Color.parseColor("#F45267"));
            }else {
                int index = data.index;
                binding.tv1.setTextColor(Color.parseColor("#000000"));

                if(!isLiuNian){
                    try {
                        // Parity of the entry's index picks which middle cell is dark. For
                        // example, index 4 gives tv2 black and tv3 grey, and index 3 gives the
                        // reverse.
                        if(index%2==0){
                            binding.tv2.setTextColor(Color.parseColor("#000000"));
                            binding.tv3.setTextColor(Color.parseColor("#999999"));
                        }else{
                            binding.tv2.setTextColor(Color.parseColor("#999999"));
                            binding.tv3.setTextColor(Color.parseColor("#000000"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                binding.name.setTextColor(Color.parseColor("#FFA689"));
                GradientDrawable myGrad = (GradientDrawable)binding.zhu.getBackground();
                myGrad.setColor(Color.parseColor("#FFA689"));
                binding.tv4.setTextColor(Color.parseColor("#000000"));
                // Resource id 0 clears the ll background, removing the red frame from a
                // non-highlighted row.
                binding.ll.setBackgroundResource(0);
            }

        }else{
            // Comparing from the literal side treats a null isCurrent as not current.
            if("Y".equals(data.isCurrent)){
                binding.tv1.setTextColor(Color.parseColor("#F45267"));
                binding.tv2.setTextColor(Color.parseColor("#F45267"));
                binding.tv3.setTextColor(Color.parseColor("#F45267"));
                binding.tv4.setTextColor(Color.parseColor("#F45267"));
                binding.name.setTextColor(Color.parseColor("#F45267"));
                binding.ll.setBackgroundResource(R.drawable.select8_red);
                GradientDrawable myGrad = (GradientDrawable)binding.zhu.getBackground();
                myGrad.setColor(Color.parseColor("#F45267"));
            }else {
                int index = data.index;
                binding.tv1.setTextColor(Color.parseColor("#000000"));

                if(!isLiuNian){
                    try {
                        if(index%2==0){
                            binding.tv2.setTextColor(Color.parseColor("#000000"));
                            binding.tv3.setTextColor(Color.parseColor("#999999"));
                        }else{
                            binding.tv2.setTextColor(Color.parseColor("#999999"));
                            binding.tv3.setTextColor(Color.parseColor("#000000"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                binding.name.setTextColor(Color.parseColor("#FFA689"));
                GradientDrawable myGrad = (GradientDrawable)binding.zhu.getBackground();
                myGrad.setColor(Color.parseColor("#FFA689"));
                binding.tv4.setTextColor(Color.parseColor("#000000"));
                binding.ll.setBackgroundResource(0);
            }
        }

        // The listener captures the position at bind time, so it reports the index this row was
        // bound with.
        binding.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListening != null) {
                    onClickListening.onClick(view, position);
                }
            }
        });

        int energy = data.energy;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.zhu.getLayoutParams();
        // Height is energy multiples of 24dp converted to pixels. For example, energy 3 where 24dp
        // is 72px gives 216px, and energy 0 collapses the zhu view. The cast above requires zhu's
        // parent to be a RelativeLayout.
        lp.height = energy*(DensityUtil.dip2px(context,24));
        binding.zhu.setLayoutParams(lp);

    }

    public void setOnClickListening(OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
