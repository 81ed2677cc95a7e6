/*
 * Renders one row per MonthSummaryModel as a month label plus up to ten status icons, and picks a
 * full or a reduced layout for each row. The full layout is used once setATui(true) has been
 * called, or when the current user is a diamond VIP. Otherwise only the month label is shown, on a
 * half-transparent background. In the full layout each icon has a click listener that reports the
 * row position and the icon's column index to OnItemClickListener, which BatchYear1Activity uses
 * to request a month's detail. Lists set through setSummaryModels need a separate
 * notifyDataSetChanged call.
 */
package cn.galvalix.ziwei.jieming.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class BatchAdapter extends RecyclerView.Adapter {

    private List<MonthSummaryModel> summaryModels = new ArrayList<>();
    /**
     * When true, every row uses the full layout whatever the user's VIP state.
     */
    private boolean isATui=false;
    private Context mActivity;
    private OnItemClickListener clickListener;
    public BatchAdapter(Activity mActivity) {
        this.mActivity=mActivity;
    }

    public void setATui(boolean ATui) {
        isATui = ATui;
        // Rebinds all rows so the layout switch takes effect at once.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mActivity).inflate(R.layout.item_batch_year, null);
        return new BatchYearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Copy of position, captured by the icon click listeners created below.
        final int finalPosition = position;
        MonthSummaryModel model=summaryModels.get(position);
        BatchYearViewHolder viewHolder= (BatchYearViewHolder)holder;
        if (isATui){
            viewHolder.ll_item_vip.setVisibility(View.VISIBLE);
            viewHolder.ll_item_no_vip.setVisibility(View.GONE);
            viewHolder.tv_month.setText(model.getMonthInfo());
            // Even rows get a white background and odd rows a half-transparent white, giving
            // alternating stripes: row 0 is white and row 1 is half-transparent.
            if (position%2==0){
                viewHolder.ll_item_vip.setBackground(mActivity.getResources().getDrawable(R.color.white));
            }else {
                viewHolder.ll_item_vip.setBackground(mActivity.getResources().getDrawable(R.color.white_half_alpha));
            }
            // The loop runs to the shorter of the status list and the ten icons. A twelve-entry
            // status list fills ten icons, and a three-entry list leaves icons 3 to 9 as they
            // were.
            for (int i=0;i<model.getMonthStatus().size()&&i<viewHolder.imageViews.length;i++){
                // Status codes "1" to "5" each pick one drawable. Any other string leaves the
                // icon's current image in place.
                switch (model.getMonthStatus().get(i)){
                    case "1":
                        viewHolder.imageViews[i].setImageResource(R.drawable.icon_batch_daxiong);
                        break;
                    case "2":
                        viewHolder.imageViews[i].setImageResource(R.drawable.icon_batch_xiong);
                        break;
                    case "3":
                        viewHolder.imageViews[i].setImageResource(R.drawable.icon_batch_ping);
                        break;
                    case "4":
                        viewHolder.imageViews[i].setImageResource(R.drawable.icon_batch_ji);
                        break;
                    case "5":
                        viewHolder.imageViews[i].setImageResource(R.drawable.icon_batch_daji);
                        break;
                }
                // The anonymous listener needs a final copy of the loop index, and that copy
                // becomes the monthIndex argument.
                final int finalI = i;
                viewHolder.imageViews[finalI].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener!=null){
                            clickListener.onItemClick(v,finalPosition, finalI);
                        }
                    }
                });
            }
        }else {
            // Same rendering as the setATui branch, applied here because the user holds diamond
            // VIP.
            if (UserInfo.getInstance().isDiamondVIP()) {
                viewHolder.ll_item_vip.setVisibility(View.VISIBLE);
                viewHolder.ll_item_no_vip.setVisibility(View.GONE);
                viewHolder.tv_month.setText(model.getMonthInfo());
                if (position % 2 == 0) {
                    viewHolder.ll_item_vip.setBackground(mActivity.getResources().getDrawable(R.color.white));
                } else {
                    viewHolder.ll_item_vip.setBackground(mActivity.getResources().getDrawable(R.color.white_half_alpha));
                }
                for (int i=0;i<model.getMonthStatus().size()&&i<viewHolder.imageViews.length;i++){
                    switch (model.getMonthStatus().get(i)){
                        case "1":
                            viewHolder.imageViews[i].setImageResource(R.drawable.icon_batch_daxiong);
                            break;
                        case "2":
                            viewHolder.imageViews[i].setImageResource(R.drawable.icon_batch_xiong);
                            break;
                        case "3":
                            viewHolder.imageViews[i].setImageResource(R.drawable.icon_batch_ping);
                            break;
                        case "4":
                            viewHolder.imageViews[i].setImageResource(R.drawable.icon_batch_ji);
                            break;
                        case "5":
                            viewHolder.imageViews[i].setImageResource(R.drawable.icon_batch_daji);
                            break;
                    }
                    final int finalI = i;
                    viewHolder.imageViews[finalI].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener!=null){
                                clickListener.onItemClick(v,finalPosition, finalI);
                            }
                        }
                    });
                }
            } else {
                // Reduced layout: the icon row is hidden and no icon listeners are attached in
                // this branch.
                viewHolder.ll_item_vip.setVisibility(View.GONE);
                viewHolder.ll_item_no_vip.setVisibility(View.VISIBLE);
                viewHolder.tv_month_no_vip.setText(model.getMonthInfo());
                viewHolder.tv_month_no_vip.setBackground(mActivity.getResources().getDrawable(R.color.white_half_alpha));
                viewHolder.view_left.setBackground(mActivity.getResources().getDrawable(R.color.white_half_alpha));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, and an empty list reports zero through size().
        if (summaryModels!=null){
            return summaryModels.size();
        }else {
            return 0;
        }
    }

    private class BatchYearViewHolder extends RecyclerView.ViewHolder {
        TextView tv_month,tv_month_no_vip;
        LinearLayout ll_item_vip,ll_item_no_vip;
        ImageView iv_status_shiye,iv_status_caiyun,
                iv_status_ganqing,iv_status_chuxing,
                iv_status_jiankang,iv_status_fumu,
                iv_status_zinv,iv_status_xinqing,
                iv_status_pengyou,iv_status_tianzhai;
        View view_left;
        /**
         * Ten icons in a fixed column order. Index i pairs with entry i of a row's monthStatus
         * list and with the column index passed to the click listener.
         */
        private final ImageView[] imageViews;
        public BatchYearViewHolder(View itemView) {
            super(itemView);
            view_left=itemView.findViewById(R.id.view_left);
            tv_month_no_vip=itemView.findViewById(R.id.tv_month_no_vip);
            iv_status_shiye=itemView.findViewById(R.id.iv_status_shiye);
            iv_status_caiyun=itemView.findViewById(R.id.iv_status_caiyun);
            iv_status_ganqing=itemView.findViewById(R.id.iv_status_ganqing);
            iv_status_chuxing=itemView.findViewById(R.id.iv_status_chuxing);
            iv_status_jiankang=itemView.findViewById(R.id.iv_status_jiankang);
            iv_status_fumu=itemView.findViewById(R.id.iv_status_fumu);
            iv_status_zinv=itemView.findViewById(R.id.iv_status_zinv);
            iv_status_xinqing=itemView.findViewById(R.id.iv_status_xinqing);
            iv_status_pengyou=itemView.findViewById(R.id.iv_status_pengyou);
            iv_status_tianzhai=itemView.findViewById(R.id.iv_status_tianzhai);
            imageViews=new ImageView[]{iv_status_shiye,iv_status_caiyun,
                    iv_status_ganqing,iv_status_chuxing,iv_status_jiankang,
                    iv_status_fumu,iv_status_zinv,iv_status_xinqing,iv_status_pengyou,
                    iv_status_tianzhai};
            tv_month=itemView.findViewById(R.id.tv_month);
            ll_item_vip=itemView.findViewById(R.id.ll_item_vip);
            ll_item_no_vip=itemView.findViewById(R.id.ll_item_no_vip);
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the adapter row, and monthIndex is the icon's column, from 0 to 9.
         */
        void onItemClick(View view, int position,int monthIndex);
    }

    public List<MonthSummaryModel> getSummaryModels() {
        return summaryModels;
    }

    public void setSummaryModels(List<MonthSummaryModel> summaryModels) {
        // This setter does not refresh, so callers follow it with notifyDataSetChanged.
        this.summaryModels = summaryModels;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
