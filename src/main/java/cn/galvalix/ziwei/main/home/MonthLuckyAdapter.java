/*
 * RecyclerView adapter that shows DailyLuckModel cards, each with an icon, title, subtitle, text
 * and an optional background colour. The fields line and lines are shared by every card. After
 * each card's text is laid out, the shared minimum line count only grows, and when it grows every
 * card is rebound, so all cards are given the same text height.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import java.util.ArrayList;
import java.util.List;

public class MonthLuckyAdapter extends RecyclerView.Adapter {
    private Context mActivity;


    public MonthLuckyAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    private List<DailyLuckModel> dailyLuckModels = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout params from the item XML are not
        // applied by the inflater.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_month_lucky, null);
        return new HomeLuckyViewHolder(v);
    }

    int line;
    /**
     * Starts at 6 and never goes down. Each card's text gets setMinLines(lines + 1), so the
     * smallest height is 7 lines.
     */
    int lines = 6;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DailyLuckModel model = dailyLuckModels.get(position);
        final HomeLuckyViewHolder homeLuckyViewHolder = (HomeLuckyViewHolder) holder;
        AppData.displayDownloadImageRound(model.getLuckyIcon(), homeLuckyViewHolder.iv_daily_icon);
        homeLuckyViewHolder.tv_daily_title.setText(model.getLuckSection());

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) homeLuckyViewHolder.rl_item.getLayoutParams();

        // Every bind shows the VIP layout and hides the no-VIP image, whatever the model holds.
        homeLuckyViewHolder.ll_is_vip.setVisibility(View.VISIBLE);
        homeLuckyViewHolder.iv_no_vip.setVisibility(View.GONE);

        homeLuckyViewHolder.tv_daily_sub.setText(model.getSubTitle());

        homeLuckyViewHolder.tv_daily_content.setText(model.getLuckText());
        // getLineCount is only valid after layout, so the count is read in a pre-draw listener,
        // which removes itself first so that it runs once per bind.
        homeLuckyViewHolder.tv_daily_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                homeLuckyViewHolder.tv_daily_content.getViewTreeObserver().removeOnPreDrawListener(this);
                line = homeLuckyViewHolder.tv_daily_content.getLineCount();
                // Example: if a card's text wraps to 8 lines, lines becomes 8, that card gets
                // minLines 9, and notifyDataSetChanged rebinds all cards so each one also gets at
                // least 9. A 4-line text leaves lines at 8 and gets minLines 9.
                if (line > lines) {
                    lines = line;
                    homeLuckyViewHolder.tv_daily_content.setMinLines(lines + 1);
                    notifyDataSetChanged();
                } else {
                    lines = lines;
                    homeLuckyViewHolder.tv_daily_content.setMinLines(lines + 1);
                }
                return true;
            }
        });

        // A colour is applied only when the string is not empty and contains "#". Color.parseColor
        // still throws IllegalArgumentException for any other bad format.
        if (!TextUtils.isEmpty(model.getLuckBgColor()) && model.getLuckBgColor().contains("#")) {

            // The cast needs rl_item's background to be a GradientDrawable. Calling mutate keeps
            // the colour change from reaching other views that share the same drawable state.
            GradientDrawable gradientDrawable = (GradientDrawable) homeLuckyViewHolder.rl_item.getBackground().mutate();
            gradientDrawable.setColor(Color.parseColor(model.getLuckBgColor()));
        }

        // Below API 24 a drawable is used for the shadow, and setElevation is called only from API
        // 21, where it exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ((HomeLuckyViewHolder) holder).shadowRl.setBackgroundResource(R.drawable.a_ayinying_bg);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                ((HomeLuckyViewHolder) holder).shadowRl.setElevation(8F);
        }


    }

    @Override
    public int getItemCount() {
        // Returns 0 when setDailyLuckModels has been given null.
        if (dailyLuckModels != null) {
            return dailyLuckModels.size();
        } else {
            return 0;
        }
    }

    public List<DailyLuckModel> getDailyLuckModels() {
        return dailyLuckModels;
    }

    /**
     * Replaces the list without notifying the view, so the caller must call notifyDataSetChanged
     * after it.
     */
    public void setDailyLuckModels(List<DailyLuckModel> dailyLuckModels) {
        this.dailyLuckModels = dailyLuckModels;
    }

    private class HomeLuckyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_daily_icon, iv_no_vip;
        TextView tv_daily_title, tv_daily_sub, tv_daily_content;
        RelativeLayout rl_item, shadowRl;
        LinearLayout ll_is_vip;

        public HomeLuckyViewHolder(View itemView) {
            super(itemView);
            iv_daily_icon = (ImageView) itemView.findViewById(R.id.iv_daily_icon);
            iv_no_vip = (ImageView) itemView.findViewById(R.id.iv_no_vip);
            tv_daily_title = (TextView) itemView.findViewById(R.id.tv_daily_title);
            tv_daily_sub = (TextView) itemView.findViewById(R.id.tv_daily_sub);
            tv_daily_content = (TextView) itemView.findViewById(R.id.tv_daily_content);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            ll_is_vip = (LinearLayout) itemView.findViewById(R.id.ll_is_vip);
            shadowRl = (RelativeLayout) itemView.findViewById(R.id.shadowRl);

        }
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private OnItemClickListener clickListener;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }
}
