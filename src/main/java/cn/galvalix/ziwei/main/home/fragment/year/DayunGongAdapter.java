/*
 * Shows a fixed strip of four energy rings for one DayunJieXiObject: general energy at position 0,
 * then job, wealth and love. The general ring is always filled. The other three show their level
 * only for diamond VIP users; otherwise they show a locked background, a fixed placeholder text
 * and the show overlay. The object is replaced through setDayunJieXiObject, which does not refresh
 * the list, so callers must notify the adapter themselves. Taps on an item's row are passed to the
 * OnItemClickListener with the bound position.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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

public class DayunGongAdapter extends RecyclerView.Adapter {

    private Context mActivity;
    /**
     * Starts as an empty object, so the strip shows four zero-level rings before real data
     * arrives. Setting null makes getItemCount return 0.
     */
    private DayunJieXiObject dayunJieXiObject = new DayunJieXiObject();

    public DayunGongAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating without a parent drops the root layout params from the XML, so each item gets
        // the RecyclerView's default ones.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_hour_home, null);
        DayunGongViewHolder holder = new DayunGongViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        DayunGongViewHolder holder = (DayunGongViewHolder) viewHolder;
        // Reset on every bind so that a recycled holder from a locked item does not keep its
        // overlay. Only the non-VIP branches turn it back on.
        holder.show.setVisibility(View.GONE);
        // The position decides which energy is shown. Any other position leaves the rest of the view
        // as it was inflated or recycled.
        switch(i){
            case 0:
                holder.cricleView.setPowerLevel(dayunJieXiObject.getDaYunGeneralEnergy());
                holder.home_hour_power_text.setText(mActivity.getResources().getString(R.string.zongyun_text));
                setTextString(dayunJieXiObject.getDaYunGeneralEnergy(),holder.home_hour_des);
                break;
            case 1:
                holder.home_hour_power_text.setText(mActivity.getResources().getString(R.string.gongzuo_text));
                if (UserInfo.getInstance().isDiamondVIP()){
                    holder.cricleView.setPowerLevel(dayunJieXiObject.getDaYunJobEnergy());
                    holder.cricleView.setBackgroundResource(R.drawable.com_power_ring);
                    setTextString(dayunJieXiObject.getDaYunJobEnergy(),holder.home_hour_des);
                    holder.home_hour_des.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                }else{
                    holder.cricleView.setBackgroundResource(R.drawable.icon_energy_power_bno_vip);
                    holder.home_hour_des.setText("能量\n未知");
                    holder.show.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                holder.home_hour_power_text.setText(mActivity.getResources().getString(R.string.caiyun_text));
                if (UserInfo.getInstance().isDiamondVIP()){
                    holder.cricleView.setPowerLevel(dayunJieXiObject.getDaYunWealthEnergy());
                    holder.cricleView.setBackgroundResource(R.drawable.com_power_ring);
                    setTextString(dayunJieXiObject.getDaYunWealthEnergy(),holder.home_hour_des);
                    holder.home_hour_des.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                }else{
                    holder.cricleView.setBackgroundResource(R.drawable.icon_energy_power_bno_vip);
                    holder.home_hour_des.setText("能量\n未知");
                    holder.show.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                holder.home_hour_power_text.setText(mActivity.getResources().getString(R.string.aiqing_text));
                if (UserInfo.getInstance().isDiamondVIP()){
                    holder.cricleView.setPowerLevel(dayunJieXiObject.getDaYunLoveEnergy());
                    holder.cricleView.setBackgroundResource(R.drawable.com_power_ring);
                    setTextString(dayunJieXiObject.getDaYunLoveEnergy(),holder.home_hour_des);
                    holder.home_hour_des.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                }else{
                    holder.cricleView.setBackgroundResource(R.drawable.icon_energy_power_bno_vip);
                    holder.home_hour_des.setText("能量\n未知");
                    holder.show.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // A new listener is set on each bind and captures the position it was bound at. The
        // listener field is read at tap time, so a listener set after binding still receives taps.
        holder.ll_item_power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,i);
                }
            }
        });
    }

    /**
     * 设置Text
     *
     * @param level
     * @param textView
     */
    private void setTextString(int level, TextView textView) {
        // Bolds the text from its first newline to the end, so a two-line string gets a plain
        // first line and a bold second line. The text must contain a newline, since an indexOf of
        // -1 would give setSpan an invalid start. EXCLUSIVE_INCLUSIVE also makes text later
        // inserted at the end bold.
        SpannableString spannableString = new SpannableString(Tools.getPowerStrByLevel(level));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, Tools.getPowerStrByLevel(level).indexOf("\n"),
                Tools.getPowerStrByLevel(level).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        // The count does not depend on the object's content: any non-null object gives exactly
        // four items.
        if(dayunJieXiObject!=null){
            return 4;
        }
        return 0;
    }

    public DayunJieXiObject getDayunJieXiObject() {
        return dayunJieXiObject;
    }

    public void setDayunJieXiObject(DayunJieXiObject dayunJieXiObject) {
        this.dayunJieXiObject = dayunJieXiObject;
    }

    /**
     * Looks up each item's views once when it is inflated, so binding does no view searches.
     */
    private class DayunGongViewHolder extends RecyclerView.ViewHolder {

        public PowerCircleView cricleView;
        public TextView home_hour_des;
        public TextView home_hour_power_text;
        public LinearLayout ll_item_power;
        public RelativeLayout show;

        public DayunGongViewHolder(View itemView) {
            super(itemView);
            cricleView = (PowerCircleView) itemView.findViewById(R.id.home_hour_power_image);
            home_hour_des = (TextView) itemView.findViewById(R.id.home_hour_des);
            home_hour_power_text = (TextView) itemView.findViewById(R.id.home_hour_power_text);
            ll_item_power = (LinearLayout) itemView.findViewById(R.id.ll_item_power);
            show= (RelativeLayout) itemView.findViewById(R.id.show);
        }
    }

    //================================添加监听================================

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the owner of the strip to react to taps. The position is 0 for general energy
     * and 1 to 3 for job, wealth and love.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
}
