/*
 * Shows one row per element of a JSONArray, labelled with that element's "ganZhi" string. A
 * highlighted row gets red text and an orange frame, and other rows get dark grey text with no
 * background. While isfirst is true and isCurrent is -1, the rows highlighted are those whose
 * isCurrentLunarYear is true; otherwise only the row at isCurrent is highlighted. A click clears
 * isfirst and reports the position together with the element's "year" string to the registered
 * listener.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.databinding.DayunLiunianAdapterBinding;

import org.json.JSONArray;
import org.json.JSONException;

public class DaYunLiuNianAdapter extends RecyclerView.Adapter<DaYunLiuNianAdapter.ViewHolder> {

    DayunLiunianAdapterBinding binding;
    private Activity context;
    private JSONArray liuNianGanZhis ;
    /**
     * Index of the highlighted row; -1 means none unless the isfirst lunar-year fallback applies.
     */
    private int isCurrent = -1;
    /**
     * Starts true, so a fresh adapter uses the lunar-year fallback until a row is clicked or the
     * setter turns it off.
     */
    private boolean isfirst = true;

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setIsfirst(boolean isCurrent) {
        this.isfirst = isCurrent;
    }

    public DaYunLiuNianAdapter(Activity context,JSONArray liuNianGanZhis) {
        this.context = context;
        this.liuNianGanZhis = liuNianGanZhis;
    }

    /**
     * 声明接口
     */
    public interface OnClickListening {
        void onClick(int position,String year);
    }

    /**
     * 声明接口变量
     */
    public DaYunLiuNianAdapter.OnClickListening onClickListening;

    // 自定义ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    public DaYunLiuNianAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dayun_liunian_adapter, parent, false);
        DaYunLiuNianAdapter.ViewHolder holder = new DaYunLiuNianAdapter.ViewHolder(binding.getRoot());
        return holder;
    }

    @Override
    public void onBindViewHolder(DaYunLiuNianAdapter.ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        // Returns early for an empty array; getItemCount then reports zero anyway.
        if (liuNianGanZhis.length() <= 0) return;


        try {
            binding.name.setText(liuNianGanZhis.getJSONObject(position).optString("ganZhi"));

            // For example, with isfirst true and isCurrent -1, an element with
            // "isCurrentLunarYear": true is drawn red. optBoolean yields false when the key is
            // absent, so such elements stay grey.
            if(isfirst){
                if (isCurrent==-1){
                    if(liuNianGanZhis.getJSONObject(position).optBoolean("isCurrentLunarYear")){
                        binding.name.setTextColor(Color.parseColor("#F45267"));
                        binding.ll.setBackgroundResource(R.drawable.select8_orange);
                    }else{
                        binding.name.setTextColor(Color.parseColor("#333333"));
                        binding.ll.setBackgroundResource(0);
                    }
                }else{
                    // Once a selection exists, only its index is highlighted, whatever the
                    // lunar-year flags say.
                    if(isCurrent == position){
                        binding.name.setTextColor(Color.parseColor("#F45267"));
                        binding.ll.setBackgroundResource(R.drawable.select8_orange);
                    }else {
                        binding.name.setTextColor(Color.parseColor("#333333"));
                        binding.ll.setBackgroundResource(0);
                    }
                }

            }else{
                if(isCurrent == position){
                    binding.name.setTextColor(Color.parseColor("#F45267"));
                    binding.ll.setBackgroundResource(R.drawable.select8_orange);
                }else {
                    binding.name.setTextColor(Color.parseColor("#333333"));
                    binding.ll.setBackgroundResource(0);
                }
            }
            binding.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Affects only later binds of this adapter instance: the lunar-year fallback
                    // is dropped. The click does not redraw any rows by itself.
                    isfirst = false;
                    if (onClickListening != null) {
                        try {
                            // optString returns an empty string when "year" is missing, so the
                            // listener still receives a non-null year.
                            onClickListening.onClick(position,liuNianGanZhis.getJSONObject(position).optString("year"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setOnClickListening(DaYunLiuNianAdapter.OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }

    @Override
    public int getItemCount() {
        // Row count follows the array length directly, so the array must be non-null before the
        // adapter is attached.
        return liuNianGanZhis.length();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
