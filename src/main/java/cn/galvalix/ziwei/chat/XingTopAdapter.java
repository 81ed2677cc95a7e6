/*
 * Adapter for a RecyclerView row of XingBean images in which one position is marked as selected.
 * setPosi stores the selected index and rebinds everything; the selected row gets the gray rounded
 * background and all others get none. Taps go to the optional OnClickListening with the bean and
 * its position. Selection does not change on a tap; the owner must call setPosi.
 */
package cn.galvalix.ziwei.chat;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.XingBean;
import cn.galvalix.ziwei.databinding.XingtopLayoutBinding;
import cn.galvalix.ziwei.network.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class XingTopAdapter extends RecyclerView.Adapter<XingTopAdapter.ViewHolder> {

    XingtopLayoutBinding binding;
    private Context context;
    private List<XingBean> list = new ArrayList<>();
    public XingTopAdapter(Context context,List<XingBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Selected index, 0 by default. A value outside 0..size-1 leaves every row unhighlighted.
     */
    private int posi = 0;
    public void setPosi(int posi){
        this.posi = posi;
        // Rebinds all rows so the old selection loses its background and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.xingtop_layout,parent,false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        if (list.size() > 0) {
            final XingBean bean = list.get(position);
            ImageLoad.loadImage(context,bean.img,binding.img);

            // Example: after setPosi(2), only position 2 draws radius8_chat_gray_bg;
            // setBackgroundResource(0) clears the background for the rest.
            if(position == posi){
                binding.rl.setBackgroundResource(R.drawable.radius8_chat_gray_bg);
            }else {
                binding.rl.setBackgroundResource(0);
            }

            binding.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListening != null) {
                        onClickListening.onItemClick(bean, position);
                    }
                }
            });
        }
    }

    public OnClickListening onClickListening;

    public void setOnClickListening(OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }

    public interface OnClickListening {
        void onItemClick(XingBean item, int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between rows; this pairs
        // with setIsRecyclable(false) above.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

}
