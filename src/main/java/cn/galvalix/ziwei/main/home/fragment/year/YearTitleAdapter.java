/*
 * Lists DayunJieXiObject entries as title cells. Each cell shows its name, and an entry whose show
 * flag is true is drawn in red bold with its interval text beneath. A tap on a cell passes its
 * position to the OnItemClickListener. setDayunJieXiObjects replaces the list, and a null or empty
 * list gives 0 cells.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import java.util.ArrayList;
import java.util.List;

public class YearTitleAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    private List<DayunJieXiObject> dayunJieXiObjects = new ArrayList<>();
    public YearTitleAdapter(Activity activity){
        mActivity = activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mActivity).inflate(R.layout.item_year_title, null);
        return new YearTopViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DayunJieXiObject todaysFateInfoObject=dayunJieXiObjects.get(position);
        YearTopViewHolder viewHolder = (YearTopViewHolder) holder;
        // Appending "" makes the argument a String, so the text overload of setText is used
        // whatever type the name has.
        viewHolder.tv_month.setText(todaysFateInfoObject.getDaYunName()+"");
        // Fake bold is drawn by the paint rather than by a typeface, so it is switched on the
        // TextView's paint directly.
        TextPaint tp = viewHolder.tv_month.getPaint();
         // Both branches set the color, the text and the bold on both views, since a recycled cell
         // keeps all three from its last item. Without the else branch, a flagged cell reused for
         // an unflagged entry would stay red.
         if (todaysFateInfoObject.getShowFlag()) {
             viewHolder.tv_month.setTextColor(mActivity.getResources().getColor(R.color.text_red_color));
             viewHolder.tv_month_day.setTextColor(mActivity.getResources().getColor(R.color.text_red_color));
             viewHolder.tv_month_day.setText(todaysFateInfoObject.getDaYunInterval());
            tp.setFakeBoldText(true);
            viewHolder.tv_month_day.getPaint().setFakeBoldText(true);
        }else{
            viewHolder.tv_month.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
            viewHolder.tv_month_day.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
            viewHolder.tv_month_day.setText("");
            tp.setFakeBoldText(false);
            viewHolder.tv_month_day.getPaint().setFakeBoldText(false);
        }
         // The listener is set again on each bind, so the captured position matches the current
         // entry.
         viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 if (onItemClickListener != null) {
                     onItemClickListener.onItemClick(view, position);
                 }
             }
         });
    }

    @Override
    public int getItemCount() {
        if (dayunJieXiObjects!=null&&dayunJieXiObjects.size()>0){
            return dayunJieXiObjects.size();
        }else {
            return 0;
        }
    }
    private class YearTopViewHolder extends RecyclerView.ViewHolder {
        TextView tv_month,tv_month_day;
        LinearLayout ll_item;
        public YearTopViewHolder(View itemView) {
            super(itemView);
            ll_item=(LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_month=(TextView) itemView.findViewById(R.id.tv_month);
            tv_month_day=(TextView) itemView.findViewById(R.id.tv_month_day);
        }
    }
    public List<DayunJieXiObject> getDayunJieXiObjects() {
        return dayunJieXiObjects;
    }

    /**
     * Replaces the list reference only; callers must notify the adapter to redraw.
     */
    public void setDayunJieXiObjects(List<DayunJieXiObject> dayunJieXiObjects) {
        this.dayunJieXiObjects = dayunJieXiObjects;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
