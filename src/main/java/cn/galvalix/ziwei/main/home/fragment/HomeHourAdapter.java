/*
 * Renders MaxAndMinObject entries as rows. Each row has a PowerCircleView set to the entry's
 * energy level, the entry's palace name, and a description from Tools.getPowerStrByLevel in which
 * everything from the first line break onward is bold. setGongweiStatus replaces the list without
 * notifying, so the caller refreshes the adapter.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.MaxAndMinObject;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class HomeHourAdapter extends RecyclerView.Adapter {

    private Context mActivity;
    private List<MaxAndMinObject> gongweiStatus = new ArrayList<>();

    public HomeHourAdapter(Activity activity){
        mActivity = activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_hour_home,null);
        return new HomeHourViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MaxAndMinObject energyObject = gongweiStatus.get(position);
        HomeHourViewHolder myHolder = (HomeHourViewHolder)holder;

        // The same energy value drives both the circle and the description text, so the two always
        // agree.
        myHolder.cricleView.setPowerLevel(energyObject.getEnergyValue());
        myHolder.home_hour_power_text.setText(energyObject.getGongWeiName());
        // The level string is looked up three times, for the text, the newline index and the
        // length. Each lookup must return the same value for the span bounds to fit.
        SpannableString s1 = new SpannableString(Tools.getPowerStrByLevel(energyObject.getEnergyValue()));
        // The string must contain a newline: otherwise indexOf returns -1 and setSpan rejects a
        // negative start. For a 10-character string with the newline at index 4, characters 4 to 9
        // are bold, so the first line stays regular.
        s1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), Tools.getPowerStrByLevel(energyObject.getEnergyValue()).indexOf("\n"), Tools.getPowerStrByLevel(energyObject.getEnergyValue()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        myHolder.home_hour_des.setText(s1);

    }

    @Override
    public int getItemCount() {
        // A null list or an empty list yields no rows.
        if (gongweiStatus != null && gongweiStatus.size() > 0){
            return gongweiStatus.size();
        }
        return 0;
    }
    private class HomeHourViewHolder extends RecyclerView.ViewHolder{

        PowerCircleView cricleView;
        TextView home_hour_des;
        TextView home_hour_power_text;


        public HomeHourViewHolder(View view) {
            super(view);

            cricleView = view.findViewById(R.id.home_hour_power_image);
            home_hour_des = view.findViewById(R.id.home_hour_des);
            home_hour_power_text = view.findViewById(R.id.home_hour_power_text);

        }

    }

    public List<MaxAndMinObject> getGongweiStatus() {
        return gongweiStatus;
    }

    public void setGongweiStatus(List<MaxAndMinObject> gongweiStatus) {
        this.gongweiStatus = gongweiStatus;
    }
}
