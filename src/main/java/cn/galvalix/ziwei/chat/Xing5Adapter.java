/*
 * Adapter for a RecyclerView that shows a list of XingBean entries, each as an image and a text.
 * Taps are reported to an optional OnClickListening callback together with the bean and its
 * position. The list passed in is kept, not copied, so the owner must call a notify method after
 * changing it.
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
import cn.galvalix.ziwei.databinding.XingLayoutBinding;
import cn.galvalix.ziwei.network.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class Xing5Adapter extends RecyclerView.Adapter<Xing5Adapter.ViewHolder> {

    /**
     * Holds the binding that onCreateViewHolder inflated most recently; onBindViewHolder writes
     * through this field rather than through the holder.
     */
    XingLayoutBinding binding;
    private Context context;
    private List<XingBean> list = new ArrayList<>();
    public Xing5Adapter(Context context,List<XingBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.xing_layout,parent,false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Because holders are not recyclable and each position has its own view type, every
        // position gets a freshly inflated view.
        holder.setIsRecyclable(false);
        // Guards list.get on an empty list, although getItemCount already returns 0 in that case.
        if (list.size() > 0) {
            final XingBean bean = list.get(position);
            ImageLoad.loadImage(context,bean.img,binding.img);
            binding.name.setText(bean.text);
            binding.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListening != null) {
                        // A null listener simply swallows the tap. The position is the one
                        // captured at bind time.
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
        // Returning the position makes every row a distinct view type, so RecyclerView never
        // reuses one row's holder for another row.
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
