/*
 * Recycler adapter for a row of gong fortune cards; each card shows a title, an icon and an energy
 * label taken from a LiuNianGongWeiYunShiObject. It keeps one selected index: a card click stores
 * that index, redraws every card and then calls the registered listener with it. Binding gives the
 * selected card a white outline and the others a gray one. Only diamond VIP users see the real
 * energy label; everyone else sees a grey placeholder.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class JixiTopAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    private List<LiuNianGongWeiYunShiObject> liuNianYunShi = new ArrayList<>();
    /**
     * 0代表第一条
     */
    private int selcetPosition = 0;
    private OnItemClickListener onItemClickListener;

    public JixiTopAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.item_year_jixi_top, null);
        return new JixiTopViewHolder(mView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LiuNianGongWeiYunShiObject object = liuNianYunShi.get(position);
        JixiTopViewHolder viewHolder = (JixiTopViewHolder) holder;
        viewHolder.tv_title.setText(object.getGongWei());

        // The label comes from Tools.getPowerStrByLevel with its line breaks removed, so it stays
        // on one line. Color.parseColor throws on a color string it cannot parse, so
        // gongWeiForeColor must hold a valid value such as "#FF0000".
        viewHolder.tv_energy.setText(Tools.getPowerStrByLevel(object.getEnergy()).replace("\n",""));
        viewHolder.tv_energy.setTextColor(Color.parseColor(object.getGongWeiForeColor()));
        AppData.displayDownloadImageOriginal(object.getIconUrl(),viewHolder.iv_icon);
        viewHolder.ll_item_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, a click changes nothing, not even the highlight.
                // The full refresh is needed because the previously selected card must be bound
                // again to lose its highlight.
                if (onItemClickListener != null) {
                    selcetPosition = position;
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        // Every branch sets the background, the colors and the label again, because a recycled
        // holder may still carry the other state's styling.
        if (position == selcetPosition) {
            viewHolder.ll_item_year.setBackgroundResource(R.drawable.radius8_white_line);
            viewHolder.tv_title.setTextColor(Color.parseColor("#333333"));
            if (UserInfo.getInstance().isDiamondVIP()) {
                viewHolder.tv_energy.setText(Tools.getPowerStrByLevel(object.getEnergy()).replace("\n",""));
                viewHolder.tv_energy.setTextColor(Color.parseColor(object.getGongWeiForeColor()));
            } else {
                viewHolder.tv_energy.setText("          未知           ");
                viewHolder.tv_energy.setTextColor(Color.parseColor("#999999"));
            }

        } else {
            viewHolder.ll_item_year.setBackgroundResource(R.drawable.radius8_gray_line);
            // Unselected cards use the same grey for the energy label whether or not the user is
            // diamond VIP.
            viewHolder.tv_energy.setTextColor(Color.parseColor("#666666"));
            viewHolder.tv_title.setTextColor(Color.parseColor("#666666"));
            if (UserInfo.getInstance().isDiamondVIP()) {
                viewHolder.tv_energy.setText(Tools.getPowerStrByLevel(object.getEnergy()).replace("\n",""));
            } else {
                viewHolder.tv_energy.setText("          未知           ");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which the setter allows, counts as zero items.
        if (liuNianYunShi != null && liuNianYunShi.size() > 0) {
            return liuNianYunShi.size();
        } else {
            return 0;
        }
    }

    public List<LiuNianGongWeiYunShiObject> getLiuNianYunShi() {
        return liuNianYunShi;
    }

    /**
     * Replaces the list without notifying the view and without resetting the selected index. The
     * caller must call notifyDataSetChanged, and an old index beyond the new size highlights no
     * card.
     */
    public void setLiuNianYunShi(List<LiuNianGongWeiYunShiObject> liuNianYunShi) {
        this.liuNianYunShi = liuNianYunShi;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class JixiTopViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_energy;
        ImageView iv_icon;
        LinearLayout ll_item_year;

        public JixiTopViewHolder(View itemView) {
            super(itemView);
            tv_energy = (TextView) itemView.findViewById(R.id.tv_energy);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            ll_item_year = (LinearLayout) itemView.findViewById(R.id.ll_item_year);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
