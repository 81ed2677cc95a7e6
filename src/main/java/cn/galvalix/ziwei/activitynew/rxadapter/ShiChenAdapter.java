/*
 * Builds a table of the day's time periods, one row per ShenChenBean. Each row fills thirteen
 * columns, some of them reformatted into several lines. The row whose index matches the current
 * hour from TimeUtils gets the highlight background and text colours. Binding goes through the
 * shared binding field, which stays paired with each row because every position has its own view
 * type and holders are never recycled. initTextView formats the four list-valued columns.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.ShenChenBean;
import cn.galvalix.ziwei.databinding.ShenchenAdapterLayoutBinding;
import cn.galvalix.ziwei.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShiChenAdapter extends RecyclerView.Adapter<ShiChenAdapter.ViewHolder> {
    private Context context;
    private List<ShenChenBean> lists = new ArrayList<>();
    /**
     * Binding of the row inflated last. onBindViewHolder fills this field instead of the holder,
     * which works because each position has its own view type.
     */
    ShenchenAdapterLayoutBinding binding;

    public ShiChenAdapter(Context context, List<ShenChenBean> lists) {
        this.context = context;
        this.lists = lists;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.shenchen_adapter_layout, parent, false);
        final ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Non-recyclable holders keep their highlight colours. The colours are only set for the
        // current row and never reset, so a reused holder would carry them onto other rows.
        holder.setIsRecyclable(false);

        try {
            if (lists.size()>0){
                // highlight the row of the current hour
                if (position == TimeUtils.getHour(TimeUtils.getHour())){
                    binding.shikeRl.setBackgroundColor(Color.parseColor("#FEF7F7"));
                    binding.shichenRl.setBackgroundColor(Color.parseColor("#FEF7F7"));
                    binding.xingshenRl.setBackgroundColor(Color.parseColor("#FEF7F7"));
                    binding.zhengchongRl.setBackgroundColor(Color.parseColor("#FEF7F7"));
                    binding.jixiongRl.setBackgroundColor(Color.parseColor("#FEF7F7"));
                    binding.shengxiaoRl.setBackgroundColor(Color.parseColor("#FEF7F7"));
                    binding.wuxingRl.setBackgroundColor(Color.parseColor("#FEF7F7"));
                    binding.shafangRl.setBackgroundColor(Color.parseColor("#FEF7F7"));
                    binding.caixiRl.setBackgroundColor(Color.parseColor("#FEF7F7"));
                    binding.jishenRl.setBackgroundColor(Color.parseColor("#FEF7F7"));
                    binding.xiongshaRl.setBackgroundColor(Color.parseColor("#FEF7F7"));
                    binding.shiyiRl.setBackgroundColor(Color.parseColor("#FEF7F7"));
                    binding.shijiRl.setBackgroundColor(Color.parseColor("#FEF7F7"));

                    binding.shike.setTextColor(Color.parseColor("#EB1818"));
                    binding.shichen.setTextColor(Color.parseColor("#EB1818"));
                    binding.xingshen.setTextColor(Color.parseColor("#EB1818"));
                    binding.zhengchong.setTextColor(Color.parseColor("#EB1818"));
                    binding.jixiong.setTextColor(Color.parseColor("#EB1818"));
                    binding.shengxiao.setTextColor(Color.parseColor("#EB1818"));
                    binding.wuxing.setTextColor(Color.parseColor("#EB1818"));
                    binding.shafang.setTextColor(Color.parseColor("#EB1818"));
                    binding.caixi.setTextColor(Color.parseColor("#EB1818"));
                    binding.jishen.setTextColor(Color.parseColor("#EB1818"));
                    binding.xiongsha.setTextColor(Color.parseColor("#EB1818"));
                    binding.shiyi.setTextColor(Color.parseColor("#EB1818"));
                    binding.shiji.setTextColor(Color.parseColor("#EB1818"));
                }
                // Any exception raised from here on is caught at the end of the method, leaving
                // the columns not yet filled empty.
                ShenChenBean data = lists.get(position);
                String shike = data.getShike();
                // The time range is split around its dash and stacked on three lines; for example
                // "23:00-01:00" becomes "23:00", "-", "01:00". Text after a second dash is
                // dropped. Values without a dash leave the column unset.
                if(!TextUtils.isEmpty(shike)&&shike.contains("-")){
                    String[] shikes = shike.split("-");
                    binding.shike.setText(shikes[0]+"\n-\n"+shikes[1]);
                }
                binding.wuxing.setText(data.getWuxing());
                binding.shichen.setText(data.getShicheng());
                binding.xingshen.setText(data.getXingShen());
                String zhengChong = data.getZhengChong();

                // Breaks after the first two characters: "ABCD" shows as "AB" then "CD". Values of
                // two characters or fewer leave the column unset.
                if (!TextUtils.isEmpty(zhengChong)&&zhengChong.length()>2){
                    binding.zhengchong.setText(zhengChong.substring(0,2)+"\n"+zhengChong.substring(2,zhengChong.length()));
                }
                binding.jixiong.setText(data.getJiXiong());
                binding.shengxiao.setText(data.getShenxiao());
                binding.shafang.setText(data.getShafang());
                List<String> caixis = data.getCaixis();
                // Each entry gets a leading newline and a final one is added: ["a","b"] gives
                // "\na\nb\n", and an empty list gives "\n".
                String caix = "";
                for (String cx : caixis){
                    caix+="\n"+cx;
                }
                binding.caixi.setText(caix+"\n");
                initTextView(data.getJishens(), binding.jishen);
                initTextView(data.getXiongshas(), binding.xiongsha);
                initTextView(data.getShiyis(), binding.shiyi);
                initTextView(data.getShijis(), binding.shiji);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    // lays the entries out two per line
    private void initTextView(List<String> strings, TextView jishen) {
        String jishens = "";
        if (strings != null&&strings.size() > 0) {
            int size = strings.size();
            if (size % 2 == 0) {
                for (int i = 0; i < size; i++) {
                    if (i % 2 == 0) {
                        jishens += "\n" + strings.get(i);
                    } else {
                        jishens += " " + strings.get(i);
                    }
                }
                // Guards the substring(1) cut. A result of two characters or fewer, such as two
                // empty entries giving "\n ", leaves the text unset.
                if (jishens.length() > 2) {
                    jishen.setText(jishens.substring(1, jishens.length()));
                }
            } else {
                String jishen1 = strings.get(0);
                for (int i = 1; i < size; i++) {
                    if (i % 2 == 0) {
                        jishen1 += " " + strings.get(i);
                    } else {
                        jishen1 += "\n" + strings.get(i);
                    }
                }
                jishen.setText(jishen1);
            }
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a new row is created for every position
        // before it is bound.
        return position;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
