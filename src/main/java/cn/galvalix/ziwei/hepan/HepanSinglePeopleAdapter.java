/*
 * RecyclerView adapter that shows one row per HePanPersonData (round avatar, name, contact type,
 * birthday) and reports row taps to an optional OnItemClickListener. The row list is swapped
 * wholesale through setmPersonDatas, which does not notify the RecyclerView, so callers must call
 * a notify method afterwards.
 */
package cn.galvalix.ziwei.hepan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 *  合盘选择单人合盘
 */
public class HepanSinglePeopleAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty rather than null. setmPersonDatas replaces this reference with the caller's
     * list, so later changes the caller makes to that list show up here.
     */
    private ArrayList<HePanPersonData> mPersonDatas =new ArrayList<>();
    private List<String> queryWords =new ArrayList<>();

    private Context mActivity;

    public HepanSinglePeopleAdapter(Activity mContext) {
        this.mActivity = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout, item_mine_hepan_section_top, as MineHePanAdapter's item rows.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_mine_hepan_section_top, null);

        RecyclerView.ViewHolder viewHolder = new ShopItemViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder commonHolder, final int position) {
        ShopItemViewHolder holder = (ShopItemViewHolder)commonHolder;
        HePanPersonData data = mPersonDatas.get(position);

        AppData.displayDownloadImageRound(data.avatar,holder.ivImage);
        holder.item_tv_name.setText(data.name);
        // Set visible on every bind, and nothing in this adapter hides it, so recycled rows always
        // show the contact type.
        holder.contactType.setVisibility(View.VISIBLE);
        holder.contactType.setText(data.contactType);
        holder.item_tv_birthday.setText(data.birthdayFront);
        // A new listener is attached on each bind and captures the position as it was at bind
        // time. After mPersonDatas changes, rows must be rebound so taps report the current index.
        holder.containe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is optional; with none set, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never indexes into it.
        return mPersonDatas != null && mPersonDatas.size() > 0 ? mPersonDatas.size() : 0;
    }
    // 点击每一条的监听
    private OnItemClickListener onItemClickListener;
    //回调
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }



    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding a recycled row does not
     * repeat findViewById.
     */
    private class ShopItemViewHolder extends RecyclerView.ViewHolder {
        //item
        TextView item_tv_name;
        ImageView ivImage;
        TextView contactType;
        TextView item_tv_birthday;
        //容器
        RelativeLayout containe;
        public ShopItemViewHolder(View view) {
            super(view);
            item_tv_name= (TextView) view.findViewById(R.id.item_tv_name);
            ivImage= (ImageView) view.findViewById(R.id.item_iv_head);
            contactType= (TextView) view.findViewById(R.id.mine_hepen_contactType);
            item_tv_birthday=(TextView) view.findViewById(R.id.item_tv_birthday);

            containe=(RelativeLayout)view.findViewById(R.id.rl_item);
        }
    }


    public ArrayList<HePanPersonData> getmPersonDatas() {
        return mPersonDatas;
    }

    /**
     * Only swaps the reference. Call notifyDataSetChanged afterwards so getItemCount and the rows
     * match the new list.
     */
    public void setmPersonDatas(ArrayList<HePanPersonData> mPersonDatas) {
        this.mPersonDatas = mPersonDatas;
    }


    public List<String> getQueryWords() {
        return queryWords;
    }

    public void setQueryWords(List<String> queryWords) {
        this.queryWords = queryWords;
    }
}
