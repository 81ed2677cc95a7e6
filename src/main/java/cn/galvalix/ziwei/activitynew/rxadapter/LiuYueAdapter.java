/*
 * RecyclerView adapter for a horizontal row of month cells, each sized to one twelfth of the
 * screen width. It works like the yearly adapter: the caller supplies models, an optional
 * solar-term list and a highlighted index through setters that do not refresh the view, and a tap
 * passes the position to OnClickListening. The two header texts of a cell come either from the
 * solar-term list or from the model, depending on which list is longer.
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
import cn.galvalix.ziwei.bean.JieQiBean;
import cn.galvalix.ziwei.bean.XiaoYunModel1;
import cn.galvalix.ziwei.databinding.LiuyueLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class LiuYueAdapter extends RecyclerView.Adapter<LiuYueAdapter.ViewHolder> {


    private Activity context;
    LiuyueLayoutBinding binding;
    private List<XiaoYunModel1> xiaoYunModels = new ArrayList<>();
    /**
     * When this list has at least as many entries as the models, it supplies the header texts of
     * every cell instead of the models.
     */
    List<JieQiBean> jieqiList = new ArrayList<>();
    private int isCurrent = -1;
    private final int width;

    /**
     * No notify call; a caller that sets this after the first layout must refresh the adapter
     * before the change shows.
     */
    public void setJieqiList(List<JieQiBean> jieqiList) {
        this.jieqiList = jieqiList;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }


    /**
     * Only the reference is stored, and getItemCount reads its size directly.
     */
    public void setXiaoYunModels(List<XiaoYunModel1> xiaoYunModels) {
        this.xiaoYunModels = xiaoYunModels;
    }

    public LiuYueAdapter(Activity context) {


        this.context = context;
        WindowManager wm = context.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Integer division: a 1080-pixel screen gives 90-pixel cells, twelve across.
        width = outMetrics.widthPixels / 12;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // create a new view
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.liuyue_layout, parent, false);

        ViewHolder vh = new ViewHolder(binding.getRoot());
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);

        if (xiaoYunModels.size() > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.itemRl.getLayoutParams();
            layoutParams.width = width;
            binding.itemRl.setLayoutParams(layoutParams);

            final XiaoYunModel1 xiaoYunModel1 = xiaoYunModels.get(position);

            // These two values are provisional; the branch after the click listener sets age and
            // year again.
            binding.age.setText(xiaoYunModel1.getJieqi());
            binding.year.setText(xiaoYunModel1.getDate());
            binding.tv1.setText(xiaoYunModel1.getTianGan());
            AppData.getTextColor(context, binding.tv1, xiaoYunModel1.getTianGan());
            binding.tv2.setText(xiaoYunModel1.getDiZhi());
            AppData.getTextColor(context, binding.tv2, xiaoYunModel1.getDiZhi());
            binding.tv1new.setText(xiaoYunModel1.jianGanCang);
            binding.tv2new.setText(xiaoYunModel1.jianZhiCang);

            if (isCurrent == position) {
                binding.age.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.year.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.ll.setBackgroundResource(R.drawable.select8_orange);
            } else {
                binding.age.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding.year.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding.ll.setBackgroundResource(0);
            }

            // The listener reports the position captured when the cell was bound. An unset
            // listener ignores the tap.
            binding.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListening != null) {
                        onClickListening.onClick(position);
                    }
                }
            });
            // Compares sizes, not positions. With 12 models and 12 solar terms, every cell takes
            // its name and date from jieqiList. With only 11 solar terms, every cell falls back to
            // the model's values.
            if (jieqiList.size()>=xiaoYunModels.size()){
                binding.age.setText(jieqiList.get(position).jieqi_name);
                binding.year.setText(jieqiList.get(position).jieqi_date);
            }else {
                binding.age.setText(xiaoYunModel1.getJieqi());
                binding.year.setText(xiaoYunModel1.getDate());
            }
        }
    }

    @Override
    public int getItemCount() {
        return xiaoYunModels.size();
    }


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
