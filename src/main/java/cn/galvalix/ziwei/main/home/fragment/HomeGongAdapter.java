/*
 * Shows each AllGongWei as a row with its title, positive text and negative text, reading
 * different fields from the same data type that the energy-state adapter uses. setAllGongWeis
 * swaps in a new list without notifying, so the caller must refresh the adapter afterwards.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.AllGongWei;

import java.util.ArrayList;
import java.util.List;

public class HomeGongAdapter extends RecyclerView.Adapter {

    private Context mActivity;
    private List<AllGongWei> allGongWeis = new ArrayList<>();

    public HomeGongAdapter(Activity activity){
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_gong_home,null);
        return new HomeGongViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllGongWei gongWei = allGongWeis.get(position);
        HomeGongViewHolder myHolder = (HomeGongViewHolder)holder;
        myHolder.tv_negative.setText(gongWei.getNegativeText());
        myHolder.tv_positive.setText(gongWei.getPositiveText());
        myHolder.tv_title.setText(gongWei.getTitle());
    }

    @Override
    public int getItemCount() {
       // Expects a non-null list: after setAllGongWeis(null), size() would throw here. An empty
       // list gives 0.
       if (allGongWeis.size() > 0){
           return allGongWeis.size();
       }
        return 0;
    }
    private class HomeGongViewHolder extends RecyclerView.ViewHolder{

        TextView tv_positive;
        TextView tv_negative;
        TextView tv_title;

        public HomeGongViewHolder(View view) {
            super(view);

            tv_positive = view.findViewById(R.id.tv_positive);
            tv_negative = view.findViewById(R.id.tv_negative);
            tv_title = view.findViewById(R.id.tv_title);
        }

    }

    public List<AllGongWei> getAllGongWeis() {
        return allGongWeis;
    }

    /**
     * The reference is kept as given, so later changes the caller makes to that list show up on
     * the next refresh.
     */
    public void setAllGongWeis(List<AllGongWei> allGongWeis) {
        this.allGongWeis = allGongWeis;
    }
}
