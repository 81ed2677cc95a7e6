/*
 * Shows one energy ring per GongWeibasicInfoObject and locks most rows. Row 0, and every row for a
 * diamond VIP user, shows the energy level, the palace name and a level string whose second line
 * is bold. Other rows show the name, a locked ring and placeholder text, with the show overlay
 * visible. A tap on any row goes to the OnItemClickListener with that row's position, whether the
 * row is locked or not.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class YearGongAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    private List<GongWeibasicInfoObject> gongWeibasicInfo = new ArrayList<>();
    public YearGongAdapter(Activity activity){
        mActivity = activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mActivity).inflate(R.layout.item_hour_home, null);
        return new YearGongViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GongWeibasicInfoObject todaysFateInfoObject=gongWeibasicInfo.get(position);
        YearGongViewHolder viewHolder = (YearGongViewHolder) holder;
        // Row 0 is always unlocked, so a non-VIP user still sees one real energy value.
        if (UserInfo.getInstance().isDiamondVIP()||position == 0){
            // Hides the overlay that the other branch may have made visible on this recycled row.
            viewHolder.show.setVisibility(View.GONE);
            viewHolder.cricleView.setPowerLevel(
                    todaysFateInfoObject.getEnergy());
            viewHolder.cricleView.setBackgroundResource(R.drawable.com_power_ring);
            viewHolder.home_hour_power_text.setText(todaysFateInfoObject.getGongWeiName());
            SpannableString spannableString = new SpannableString(Tools.getPowerStrByLevel(todaysFateInfoObject.getEnergy()));
            // The bold span starts at the first line break and ends at the end of the string. For
            // text "A\nB" it covers "\nB", so the second line is bold, and the string must contain
            // a line break.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), Tools.getPowerStrByLevel(todaysFateInfoObject.getEnergy()).indexOf("\n"),
                    Tools.getPowerStrByLevel(todaysFateInfoObject.getEnergy()).length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.home_hour_des.setText(spannableString);
            // Sets the normal text color on every unlocked bind. The locked branch sets no color,
            // so a locked row keeps whatever color the view last had.
            viewHolder.home_hour_des.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
        }else {
            // Locked rows get a separate ring drawable instead of an energy level.
            viewHolder.cricleView.setBackgroundResource(R.drawable.icon_energy_power_bno_vip);
            viewHolder.home_hour_power_text.setText(todaysFateInfoObject.getGongWeiName());
            viewHolder.home_hour_des.setText("能量\n未知");
            // The unlocked branch hides show again, so a recycled row does not keep it.
            viewHolder.show.setVisibility(View.VISIBLE);
        }
        // The listener captures this bind's position, and each rebind replaces it, so it matches
        // the row's current item. It fires for locked rows as well.
        viewHolder.ll_item_power.setOnClickListener(new View.OnClickListener() {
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
        // A null list gives 0 rows, so an unset list shows nothing rather than throwing.
        if (gongWeibasicInfo!=null&&gongWeibasicInfo.size()>0){
            return gongWeibasicInfo.size();
        }else {
            return 0;
        }
    }
    private class YearGongViewHolder extends RecyclerView.ViewHolder {
        TextView home_hour_des,home_hour_power_text;
        LinearLayout ll_item_power;
        RelativeLayout show;
        PowerCircleView cricleView;
        public YearGongViewHolder(View itemView) {
            super(itemView);
            cricleView=(PowerCircleView) itemView.findViewById(R.id.home_hour_power_image);
            home_hour_des=(TextView) itemView.findViewById(R.id.home_hour_des);
            home_hour_power_text=(TextView) itemView.findViewById(R.id.home_hour_power_text);
            ll_item_power=(LinearLayout) itemView.findViewById(R.id.ll_item_power);
            show=(RelativeLayout) itemView.findViewById(R.id.show);
        }
    }
    public List<GongWeibasicInfoObject> getGongWeibasicInfo() {
        return gongWeibasicInfo;
    }

    /**
     * Replaces the list without notifying; callers must notify the adapter.
     */
    public void setGongWeibasicInfo(List<GongWeibasicInfoObject> gongWeibasicInfo) {
        this.gongWeibasicInfo = gongWeibasicInfo;
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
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
