/*
 * RecyclerView adapter that draws one cell per DanGongFeiXingList entry, showing a name, four
 * number texts and four text colours taken from the entry. setList swaps the data and refreshes
 * the view. Each bind writes through the binding field, which onCreateViewHolder fills with the
 * newest inflated layout. A shared Typeface from the constructor is applied to the name and day
 * texts.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.JiuGongFeiXingBean;
import cn.galvalix.ziwei.databinding.JiugongLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class JiuGongAdapter extends RecyclerView.Adapter<JiuGongAdapter.ViewHolder> {


    private Context context;
    private List<JiuGongFeiXingBean.JiuGongFeiXing.DanGongFeiXingList> list = new ArrayList<>();
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder, so a bind changes the layout that
     * was created last.
     */
    private JiugongLayoutBinding binding;
    private Typeface typeFace;

    public JiuGongAdapter(Context context, Typeface typeFace) {
        this.context = context;
        this.typeFace = typeFace;
    }

    /**
     * The list is stored as given and notifyDataSetChanged redraws every cell.
     */
    public void setList(List<JiuGongFeiXingBean.JiuGongFeiXing.DanGongFeiXingList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // create a new view
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.jiugong_layout, parent, false);

        ViewHolder vh = new ViewHolder(binding.getRoot());
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Same as giving each position its own view type below: bound cells are never passed to
        // another position.
        holder.setIsRecyclable(false);

        try {
            if (list.size() > 0) {

                binding.zi.setTypeface(typeFace);
                binding.dayNumStr.setTypeface(typeFace);

                JiuGongFeiXingBean.JiuGongFeiXing.DanGongFeiXingList danGongFeiXingList = list.get(position);
                // When the name is empty the cell gets a plain background colour and the name text
                // is left at its layout default; a non-empty name is shown over the R.mipmap.mi
                // image.
                if (TextUtils.isEmpty(danGongFeiXingList.getGongWeiName())) {
                    binding.ziBg.setBackgroundColor(Color.parseColor("#FFF9F2"));
                } else {
                    binding.zi.setText(danGongFeiXingList.getGongWeiName());
                    binding.ziBg.setBackgroundResource(R.mipmap.mi);
                }


                binding.yearNum.setText(danGongFeiXingList.getYearNum());
                binding.monthNum.setText(danGongFeiXingList.getMonthNum());
                binding.dayNumStr.setText(danGongFeiXingList.getDayNumStr());
                binding.hourNum.setText(danGongFeiXingList.getHourNumStr());

                // Color.parseColor throws on a null or malformed string. The catch then skips this
                // and every later colour line, so the cell keeps its default colours from that
                // point on.
                binding.yearNum.setTextColor(Color.parseColor(danGongFeiXingList.getYearNumColor()));
                binding.monthNum.setTextColor(Color.parseColor(danGongFeiXingList.getMonthNumColor()));
                binding.dayNumStr.setTextColor(Color.parseColor(danGongFeiXingList.getDayNumStrColor()));
                binding.hourNum.setTextColor(Color.parseColor(danGongFeiXingList.getHourNumStrColor()));
            }


        } catch (Exception e) {
            // Exceptions such as a bad colour string or an out-of-range position are printed, and
            // the cell stays partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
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
