/*
 * Binds DailyLuckModel entries to fortune cards showing a title, subtitle, round icon, text and an
 * optional background colour. All cards share one minimum text height. Each card's text is
 * measured just before drawing, and the adapter keeps the largest line count seen in the lines
 * field. When that count grows, every row is rebound so all cards get the taller minimum. Any
 * exception while binding a card is caught and printed, so one bad entry leaves that card partly
 * filled instead of stopping the list.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import java.util.ArrayList;
import java.util.List;

public class HomeLuckyAdapter extends RecyclerView.Adapter {

    private List<DailyLuckModel> dailyLuckModels = new ArrayList<>();
    private Context mActivity;

    public HomeLuckyAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, so the row gets layout params from the
        // RecyclerView without being added to it.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_lucky, parent, false);
        return new HomeLuckyViewHolder(view);
    }

    /**
     * line holds the most recent measured count. lines holds the largest count seen across all
     * rows; it starts at 6 and never goes down.
     */
    int line;
    int lines = 6;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            final DailyLuckModel model = dailyLuckModels.get(position);
            final HomeLuckyViewHolder viewHolder = (HomeLuckyViewHolder) holder;
            viewHolder.tv_daily_title.setText(model.getLuckSection());
            viewHolder.tv_daily_sub.setText(model.getSubTitle());
            AppData.displayDownloadImageRound(model.getLuckyIcon(), viewHolder.iv_daily_icon);
            viewHolder.tv_daily_content.setText(model.getLuckText());
            // The line count is only known after layout, so it is read in a pre-draw listener that
            // removes itself first and so runs once per bind.
            viewHolder.tv_daily_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    viewHolder.tv_daily_content.getViewTreeObserver().removeOnPreDrawListener(this);
                    line = viewHolder.tv_daily_content.getLineCount();
                    // For example, with lines at 6, a card with 8 lines sets lines to 8, gets 9
                    // minimum lines, and notifyDataSetChanged rebinds every card so they all take
                    // 9. A card with 4 lines just gets the current 7.
                    if(line > lines) {
                        lines = line;
                        viewHolder.tv_daily_content.setMinLines(lines+1);
                        notifyDataSetChanged();
                    }else {
                        lines = lines;
                        viewHolder.tv_daily_content.setMinLines(lines+1);
                    }
                    // Returning true lets the current frame draw.
                    return true;
                }});
            // The colour is applied only when the string is non-empty and contains "#". A string
            // that parseColor rejects throws, and the catch below handles it.
            if (!TextUtils.isEmpty(model.getLuckBgColor()) && model.getLuckBgColor().contains("#")) {
                // mutate gives this view its own drawable state, so recolouring one card does not
                // change other views that use the same background resource. The background must be
                // a GradientDrawable, or the cast throws and the exception is caught.
                GradientDrawable drawable = (GradientDrawable) viewHolder.bgRl.getBackground().mutate();
                drawable.setColor(Color.parseColor(model.getLuckBgColor()));
            }
            // Below Android N the shadow container gets a drawable background. From Lollipop up to
            // N it also gets an elevation of 8 pixels.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                viewHolder.shadowRl.setBackgroundResource(R.drawable.a_ayinying_bg);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    viewHolder.shadowRl.setElevation(8);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to setDailyLuckModels counts as zero rows.
        if (dailyLuckModels != null) {
            return dailyLuckModels.size();
        } else {
            return 0;
        }
    }

    private class HomeLuckyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_daily_title, tv_daily_sub, tv_daily_content;
        ImageView iv_daily_icon;
        RelativeLayout rl_item,shadowRl,bgRl;

        public HomeLuckyViewHolder(View itemView) {
            super(itemView);
            bgRl = (RelativeLayout)itemView.findViewById(R.id.bgRl);
            iv_daily_icon = (ImageView) itemView.findViewById(R.id.iv_daily_icon);
            tv_daily_title = (TextView) itemView.findViewById(R.id.tv_daily_title);
            tv_daily_sub = (TextView) itemView.findViewById(R.id.tv_daily_sub);
            tv_daily_content = (TextView) itemView.findViewById(R.id.tv_daily_content);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            shadowRl = (RelativeLayout)itemView.findViewById(R.id.shadowRl);
        }
    }

    public List<DailyLuckModel> getDailyLuckModels() {
        return dailyLuckModels;
    }

    public void setDailyLuckModels(List<DailyLuckModel> dailyLuckModels) {
        this.dailyLuckModels = dailyLuckModels;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, final int position);
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private OnItemClickListener clickListener;
}
