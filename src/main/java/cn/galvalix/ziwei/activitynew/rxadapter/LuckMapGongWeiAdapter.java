/*
 * RecyclerView adapter that lists AiFateMapDOS entries as a label followed by a palace text. It
 * highlights one configured character inside that text. The label is always shown. The palace text
 * is written only when diamondUser is "Y", and its colour depends on whether it contains the
 * character set through setZi. Binding goes through the binding field, which holds the most
 * recently inflated layout.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.AIDataListBean;
import cn.galvalix.ziwei.databinding.LuckGongweiLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class LuckMapGongWeiAdapter extends RecyclerView.Adapter<LuckMapGongWeiAdapter.ViewHolder> {

    private Context context;
    LuckGongweiLayoutBinding binding;
    private List<AIDataListBean.AiFateMapDOS> lists=new ArrayList<>();
    /**
     * Only the exact string "Y" enables the palace text; any other value, including null, leaves
     * that text at its layout default.
     */
    private String diamondUser;
    /**
     * The character to highlight. An empty or null value turns highlighting off, and every palace
     * text is shown in the normal colour.
     */
    private String zi;

    public void setDiamondUser(String diamondUser) {
        this.diamondUser = diamondUser;
    }

    public void setZi(String zi) {
        this.zi = zi;
    }

    private Handler mHandler = new Handler();

    public LuckMapGongWeiAdapter(Context context,List<AIDataListBean.AiFateMapDOS> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // create a new view
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.luck_gongwei_layout, parent, false);

        ViewHolder vh = new ViewHolder(binding.getRoot());
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        holder.setIsRecyclable(false);

        try {
            if(lists.size()>0){
                AIDataListBean.AiFateMapDOS lists=this.lists.get(position);

                // A separator is appended, so a label "A" is shown as "A: ".
                binding.iconName.setText(lists.getIconName()+": ");

                if ("Y".equals(diamondUser)){
                    if (!TextUtils.isEmpty(lists.getGongWei())){
                        // The highlight applies only when zi is non-empty and appears somewhere in
                        // the palace text.
                        if (!TextUtils.isEmpty(zi)&&lists.getGongWei().contains(zi)){
                            // A one-character text that contains zi must equal zi, so the whole
                            // text turns red.
                            if (lists.getGongWei().length()==1){
                                binding.gongWei.setTextColor(context.getResources().getColor(R.color.text_red_color));
                                binding.gongWei.setText(lists.getGongWei());
                            }else if (lists.getGongWei().length()>1){
                                binding.gongWei.setTextColor(context.getResources().getColor(R.color.textcolor));
                                // Only the first occurrence counts. For the text "ABC" with zi
                                // "B", i is 1.
                                int i=lists.getGongWei().indexOf(zi);
                                SpannableString mSpannableString = new SpannableString(lists.getGongWei());
                                // The span always covers one character (from i to i+1), so with a
                                // longer zi only its first character turns red.
                                mSpannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_red_color)), i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//需要设置setText
                                binding.gongWei.setText(mSpannableString);
                            }
                        }else {
                            binding.gongWei.setTextColor(context.getResources().getColor(R.color.textcolor));
                            binding.gongWei.setText(lists.getGongWei());
                        }
                    }else {
                        // Clears the palace text when the entry has none, so the row shows only
                        // the label.
                        binding.gongWei.setText("");
                    }
                }

            }


        } catch (Exception e) {
            // A failure such as a position out of range is printed, and the row keeps whatever was
            // already bound.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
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
}
