/*
 * Binds a list of AllGongWei items into rows that show a title and an energy text, with the energy
 * text's rounded background picked and tinted by the item's energy value. setFateStatus replaces
 * the list but does not notify, so the caller must call notifyDataSetChanged afterwards. Energy
 * values 1–4, 5–8 and 9–12 map to three drawable and colour pairs taken from MainApplication.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.AllGongWei;

import java.util.ArrayList;
import java.util.List;

public class HomeEnergyStateAdapter extends RecyclerView.Adapter {

    private Context mActivity;
    private List<AllGongWei> fateStatus = new ArrayList<>();

    public HomeEnergyStateAdapter(Activity activity){
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_home_energy_state,null);
        return new HomeEnergyStateViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position comes from getItemCount, so it always indexes within the current list.
        AllGongWei gongWei = fateStatus.get(position);
        HomeEnergyStateViewHolder myHolder = (HomeEnergyStateViewHolder)holder;
        myHolder.tv_energy.setText(gongWei.getText());
        setTextBackground(myHolder.tv_energy, gongWei.getEnergyValue());
        myHolder.tv_title.setText(gongWei.getTitle());
    }


    /**
     * Sets the drawable first, then casts the view's background to GradientDrawable and overrides
     * its fill colour, so each of the three drawables must be a shape drawable. For example,
     * degree 6 falls in 5–8, giving bg_energy_medium filled with _ZHENGFUTextColor. A value
     * outside 1–12 matches no case, and the view keeps whatever background it already had,
     * including one left from an earlier binding of a recycled holder.
     */
    public void setTextBackground(TextView textView, int degree){
        switch (degree){
            case 1:
            case 2:
            case 3:
            case 4:
                textView.setBackgroundResource(R.drawable.bg_energy_weak);
                GradientDrawable drawable = (GradientDrawable)textView.getBackground();
                drawable.setColor(MainApplication._FUTextColor);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                textView.setBackgroundResource(R.drawable.bg_energy_medium);
                GradientDrawable drawable1 = (GradientDrawable)textView.getBackground();
                drawable1.setColor(MainApplication._ZHENGFUTextColor);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                textView.setBackgroundResource(R.drawable.bg_red);
                GradientDrawable drawable2 = (GradientDrawable)textView.getBackground();
                drawable2.setColor(MainApplication._RedTextColor);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which setFateStatus accepts, and an empty list both give 0 rows.
        if (fateStatus != null && fateStatus.size() > 0){
            return fateStatus.size();
        }
        return 0;
    }
    private class HomeEnergyStateViewHolder extends RecyclerView.ViewHolder{

        TextView tv_title;
        TextView tv_energy;


        public HomeEnergyStateViewHolder(View view) {
            super(view);

            tv_title = view.findViewById(R.id.tv_title);
            tv_energy = view.findViewById(R.id.tv_energy);
        }

    }

    public List<AllGongWei> getFateStatus() {
        return fateStatus;
    }

    /**
     * Stores the reference as given and triggers no refresh.
     */
    public void setFateStatus(List<AllGongWei> fateStatus) {
        this.fateStatus = fateStatus;
    }
}
