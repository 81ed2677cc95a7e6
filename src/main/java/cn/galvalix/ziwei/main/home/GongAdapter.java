/*
 * Adapts the list of palace entries for a RecyclerView and adds a collapsible footer. While
 * collapsed, three content rows show, the third with a blurred overlay, followed by a footer at
 * position 3. Tapping the footer flips isHide, relabels the footer and rebinds every row. While
 * expanded, the count is the entry count plus one and position 12 is rendered as the footer.
 * setAllGongWeis replaces the backing list without notifying, so callers must refresh the adapter
 * themselves.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.AllGongWei;

import java.util.ArrayList;
import java.util.List;

/**
 * 宫位列表adapter，默认折叠只展示前三项
 */
public class GongAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    public static final int HOME_GONG_CONTENT = 0;
    /**
     * Serves both as a view type and as the footer's fixed position when expanded, which matches a
     * list of twelve entries.
     */
    public static final int HOME_GONG_BOTTOM = 12;
    private List<AllGongWei> allGongWeis = new ArrayList<>();

    /**
     * Drives getItemCount, getItemViewType and row visibility together. Any change to it needs
     * notifyDataSetChanged, as the footer click does.
     */
    private boolean isHide = true;//true:收起    false:展开

    public GongAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == HOME_GONG_BOTTOM) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_gong_bottom, null);
            return new GongViewHolder(view, HOME_GONG_BOTTOM);
        } else {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_gong, null);
            return new GongViewHolder(view, HOME_GONG_CONTENT);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        final GongViewHolder holder = (GongViewHolder) holder1;
        int type = getItemViewType(position);
        if (type == HOME_GONG_CONTENT) {
            if (isHide) {//未点击展开全部
                holder.rl_item_content.setVisibility(View.GONE);
                // Collapsed mode binds only positions 0 to 2 as content, because getItemCount
                // returns 4 and position 3 is the footer. The GONE default above covers any other
                // position.
                if (position == 0 || position == 1 || position == 2) {
                    holder.showY.setVisibility(View.GONE);
                    holder.rl_item_content.setVisibility(View.VISIBLE);
                    // The overlay is reset to GONE first because the holder may be recycled from a
                    // row that showed it.
                    if (position == 2) {//第三项显示模糊布局
                        holder.showY.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.showY.setVisibility(View.GONE);
                holder.rl_item_content.setVisibility(View.VISIBLE);
            }
            AllGongWei info = allGongWeis.get(position);
            holder.tv_item_negative.setText(info.getNegativeText());
            holder.tv_item_positive.setText(info.getPositiveText());
            holder.tv_item_title.setText(info.getTitleSingleLine());
        }
        if (type == HOME_GONG_BOTTOM) {
            // The label shows the next action. While collapsed, a tap sets the up arrow and 收起;
            // while expanded, it sets the down arrow and 展开更多. The state flips afterwards.
            holder.iv_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isHide) {
                        Drawable top = mActivity.getResources().getDrawable(R.mipmap.icon_arrow_up);
                        holder.iv_down.setCompoundDrawablesWithIntrinsicBounds(null, null, top, null);
                        holder.iv_down.setCompoundDrawablePadding(4);
                        holder.iv_down.setText("收起");
                    } else {
                        Drawable top = mActivity.getResources().getDrawable(R.mipmap.icon_arrow_down);
                        holder.iv_down.setCompoundDrawablesWithIntrinsicBounds(null, null, top, null);
                        holder.iv_down.setCompoundDrawablePadding(4);
                        holder.iv_down.setText("展开更多");
                    }
                    isHide = !isHide;
                    notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Null or empty data gives no rows, footer included. Collapsed mode always gives 4 rows;
        // expanded mode gives the entry count plus one, so 12 entries give 13 rows.
        if (allGongWeis != null && allGongWeis.size() > 0) {
            if (isHide) {
                return 4;//只展示三个
            } else {
                return allGongWeis.size() + 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            // Position 3 is the footer only while collapsed. While expanded it is an ordinary
            // entry, and the footer moves to position 12.
            case 3: //到第四个item时，item需要是“展开更多”显示 否则走默认
                return isHide ? HOME_GONG_BOTTOM : HOME_GONG_CONTENT;
            case HOME_GONG_BOTTOM:
                return HOME_GONG_BOTTOM;
            default:
                return HOME_GONG_CONTENT;
        }
    }

    private class GongViewHolder extends RecyclerView.ViewHolder {
        ImageView item_people_head;
        View showY;//模糊布局
        RelativeLayout rl_item_content;
        TextView tv_item_title;
        TextView tv_item_negative;
        TextView tv_item_positive;
        TextView iv_down; //底部布局 展示更多 收起布局

        public GongViewHolder(View itemView, int type) {
            super(itemView);
            item_people_head = (ImageView) itemView.findViewById(R.id.item_people_head);
            // Footer holders resolve only iv_down, leaving the content fields null. Those fields
            // must not be touched for the footer type.
            if (type == HOME_GONG_BOTTOM) {//底部布局，展开更多，收起
                iv_down = (TextView) itemView.findViewById(R.id.iv_down);
                return;
            }
            rl_item_content = (RelativeLayout) itemView.findViewById(R.id.rl_item_content);
            tv_item_title = (TextView) itemView.findViewById(R.id.tv_item_title);
            tv_item_positive = (TextView) itemView.findViewById(R.id.tv_item_positive);
            tv_item_negative = (TextView) itemView.findViewById(R.id.tv_item_negative);
            showY = itemView.findViewById(R.id.showY);
        }
    }

    public List<AllGongWei> getAllGongWeis() {
        return allGongWeis;
    }

    public void setAllGongWeis(List<AllGongWei> allGongWeis) {
        this.allGongWeis = allGongWeis;
    }

  

    /**
     * Item Click
     */
    private OnItemClickListener clickListener;

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
