/*
 * Lists the lines of a yearly reading, one row per JSONArray entry. Every row carries the same
 * icon, chosen by HomeTools from the energy value. The constructor leaves the data unset;
 * setLiuNianYunShi supplies the energy and the entries and then refreshes the list. Binding goes
 * through the shared binding field, which each row's own view type keeps in step.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.databinding.YearYixiLayoutBinding;
import cn.galvalix.ziwei.main.ui.HomeTools;

import org.json.JSONArray;

public class YearjiexiAdapter extends RecyclerView.Adapter<YearjiexiAdapter.ViewHolder> {
    private Context context;
    private JSONArray lists;
    /**
     * Single energy value shared by all rows; it only chooses the icon type passed to HomeTools.
     */
    private int energy;
    YearYixiLayoutBinding binding;

    /**
     * lists stays null until setLiuNianYunShi is called, and getItemCount reports no rows until then.
     */
    public YearjiexiAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces both the energy and the entries, then calls notifyDataSetChanged so existing rows
     * are rebound with the new icon and text.
     */
    public void setLiuNianYunShi(int energy,JSONArray lists) {
        this.lists = lists;
        this.energy = energy;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.year_yixi_layout, parent, false);
        final ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are never recycled, so each row keeps the text bound for its own position.
        holder.setIsRecyclable(false);

        try {
            // This method is not called while lists is null, because getItemCount reports zero
            // rows until setLiuNianYunShi has run.
            if (lists.length()>0){
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The icon is rebuilt for every row from the same energy value, so all rows show
                // the same icon.
                HomeTools.addTodayEnergyIcon(builder,HomeTools.getJiXiEnergyType(energy));
                builder.append("");
                binding.iconYear.setText(builder);
                // optString returns an empty string for a missing index instead of throwing; a
                // newline is added after each entry.
                binding.contentYear.setText(lists.optString(position)+"\n");
            }
        }catch (Exception e){e.printStackTrace();}
    }



    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.length();
    }
    @Override
    public int getItemViewType(int position) {
        // Each row has its own view type, so a new row is inflated for every position and the
        // binding field refers to that row when it is bound.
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
