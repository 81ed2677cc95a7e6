/*
 * RecyclerView adapter for a horizontal row of year cells, each sized to one tenth of the screen
 * width. Callers set the data with setXiaoYunModels and the highlighted index with setIsCurrent.
 * Neither setter refreshes the view, so a notify call must follow. Each bind writes age, year, the
 * two texts coloured by AppData and the extra texts into the layout created last. A tap on a cell
 * passes its position to the OnClickListening registered through setOnClickListening.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.XiaoYunModel2;
import cn.galvalix.ziwei.databinding.LiunianLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class LiuNianAdapter extends RecyclerView.Adapter<LiuNianAdapter.ViewHolder> {


    private Activity context;
    LiunianLayoutBinding binding;
    private List<XiaoYunModel2> xiaoYunModels = new ArrayList<>();
    /**
     * -1 matches no position, so by default no cell is bold or has the orange background.
     */
    private int isCurrent = -1;
    /**
     * Computed once in the constructor, so later rotation or resizing does not change it.
     */
    private final int width;

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }


    /**
     * Only the reference is stored, with no notify call, so visible cells change only after the
     * caller refreshes the adapter.
     */
    public void setXiaoYunModels(List<XiaoYunModel2> xiaoYunModels) {
        this.xiaoYunModels = xiaoYunModels;
    }

    public LiuNianAdapter(Activity context) {


        this.context = context;
        WindowManager wm = context.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Integer division: on a 1080-pixel-wide screen each cell is 108 pixels, and ten cells
        // fill the width.
        width = outMetrics.widthPixels / 10;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // create a new view
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.liunian_layout, parent, false);

        ViewHolder vh = new ViewHolder(binding.getRoot());
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);

        if (xiaoYunModels.size() > 0) {
            // The cast needs the item's parent in the layout to be a LinearLayout, otherwise a
            // ClassCastException is thrown; nothing here catches it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.itemRl.getLayoutParams();
            layoutParams.width = width;
            binding.itemRl.setLayoutParams(layoutParams);

            final XiaoYunModel2 xiaoYunModel2 = xiaoYunModels.get(position);

            binding.age.setText(xiaoYunModel2.getAge());
            binding.year.setText(xiaoYunModel2.getYear());
            binding.tv1.setText(xiaoYunModel2.getTianGan());
            // AppData.getTextColor is handed the view and the same text, so the colour follows the
            // value just set.
            AppData.getTextColor(context, binding.tv1, xiaoYunModel2.getTianGan());
            binding.tv2.setText(xiaoYunModel2.getDiZhi());
            AppData.getTextColor(context, binding.tv2, xiaoYunModel2.getDiZhi());
            binding.tv3.setText(xiaoYunModel2.getXingyun());
            binding.tv1new.setText(xiaoYunModel2.jianGanCang);
            binding.tv2new.setText(xiaoYunModel2.jianZhiCang);

            // Both branches set the typeface and the background, so every bind resets both the
            // highlighted look and the normal look.
            if (isCurrent == position) {
                binding.age.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.year.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.ll.setBackgroundResource(R.drawable.select8_orange);
            } else {
                binding.age.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding.year.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding.ll.setBackgroundResource(0);
            }

            // The position is captured when the cell is bound. It stays correct because cells are
            // neither recycled nor moved to other positions.
            binding.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListening != null) {
                        onClickListening.onClick(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return xiaoYunModels.size();
    }


    /**
     * A distinct view type per position, matching setIsRecyclable(false) in onBindViewHolder.
     */
    public int getItemViewType(int position) {
        return position;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

    }


    /**
     * Receives the adapter position of the tapped cell; with no listener set, taps do nothing.
     */
    public interface OnClickListening {
        public void onClick(int position);
    }

    public OnClickListening onClickListening;

    /**
     * 条目点击事件监听
     *
     * @param onClickListening
     */
    public void setOnClickListening(OnClickListening onClickListening) {

        this.onClickListening = onClickListening;

    }


}
