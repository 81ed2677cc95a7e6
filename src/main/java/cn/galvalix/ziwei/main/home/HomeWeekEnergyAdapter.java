/*
 * Shows a list of ItemsObject entries as rows of item_week_des, each with a title, an icon loaded
 * through Glide, and the item's content strings joined into one text. The owner passes in the list
 * with setItems and then calls notifyDataSetChanged. The adapter reads that same list for both the
 * row count and the binding, so changes to the list appear on the next refresh.
 */
package cn.galvalix.ziwei.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.year.ItemsObject;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeWeekEnergyAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mActivity;
    private List<ItemsObject> items=new ArrayList<>();
    public HomeWeekEnergyAdapter(Activity mActivity) {
    	this.mActivity=mActivity;
    }

    @Override
    public int getItemCount() {
        // A null list (setItems accepts one) and an empty list both give zero rows, so
        // onBindViewHolder is never called for them.
        if(items!=null && items.size()>0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(mActivity).inflate(R.layout.item_week_des, null);
        return new WeeKEnergyViewHolder(v);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemsObject homeEnergyObject= items.get(position);
        WeeKEnergyViewHolder energyViewHolder = (WeeKEnergyViewHolder) holder;
        energyViewHolder.tv_des_title.setText(homeEnergyObject.getTitle());
        // Content pieces are joined with no separator: ["Work ", "goes well"] becomes "Work goes
        // well". An empty content list leaves the text blank.
        StringBuffer stringBuffer = new StringBuffer();
        for (int j=0;j<homeEnergyObject.getContent().size();j++){
            stringBuffer.append(homeEnergyObject.getContent().get(j));
        }
        energyViewHolder.tv_des_content.setText(stringBuffer.toString());
        Glide.with(mActivity)
                .load(homeEnergyObject.getIcon())
                .into(energyViewHolder.iv_logo);
    }

    /**
     * Looks up the three child views once per inflated row, so binding only has to set their
     * values.
     */
    private class WeeKEnergyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo;
        TextView tv_des_content;
        TextView tv_des_title;
        public WeeKEnergyViewHolder(View itemView) {
            super(itemView);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_des_content = (TextView) itemView.findViewById(R.id.tv_des_content);
            tv_des_title = (TextView) itemView.findViewById(R.id.tv_des_title);
        }
    }
    public List<ItemsObject> getItems() {
        return items;
    }

    /**
     * Keeps the given reference rather than a copy and does not notify the RecyclerView; the
     * caller must call notifyDataSetChanged afterwards.
     */
    public void setItems(List<ItemsObject> items) {
        this.items = items;
    }
    
}
