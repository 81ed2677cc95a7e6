/*
 * Binds a list of ItemsObject to rows that each show a title and a body made by joining the item's
 * content strings. setItems replaces the list wholesale and does not notify the RecyclerView, so
 * the caller must follow it with notifyDataSetChanged, as WeekEnergyView does.
 */
package cn.galvalix.ziwei.main.home.fragment.week;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.year.ItemsObject;

import java.util.ArrayList;
import java.util.List;

public class WeeKEnergyAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    private List<ItemsObject> items = new ArrayList<>();

    /**
     * 设置Context
     */
    public WeeKEnergyAdapter(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout_ attributes from the XML are not
        // applied.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_month_des, null);
        return new WeeKEnergyViewHolder(view);
    }


    /**
     * 绑定布局
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemsObject itemsObject = items.get(position);
        WeeKEnergyViewHolder newHolder = (WeeKEnergyViewHolder) holder;
        newHolder.tv_des_title.setText(itemsObject.getTitle());

        // Content parts are appended with no separator: ["ab", "cd"] becomes "abcd". An empty
        // content list leaves the body blank.
        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < itemsObject.getContent().size(); j++) {
            buffer.append(itemsObject.getContent().get(j));
        }

        newHolder.tv_des_content.setText(buffer.toString());
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so after setItems(null) the count gives no rows
        // instead of failing.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    private class WeeKEnergyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_des_content;

        TextView tv_des_title;

        public WeeKEnergyViewHolder(View itemView) {
            super(itemView);

            tv_des_content = itemView.findViewById(R.id.tv_des_content);
            tv_des_title = itemView.findViewById(R.id.tv_des_title);
        }
    }

    public List<ItemsObject> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself; later changes to that list show after the next notify.
     */
    public void setItems(List<ItemsObject> items) {
        this.items = items;
    }
}
