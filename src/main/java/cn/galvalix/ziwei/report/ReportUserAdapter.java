/*
 * Shows the avatars of report users in a RecyclerView, at most 80 of them. The owner supplies the
 * list through setReportUserObjects. Each row inflates item_report_user, loads a round avatar and
 * shows a badge when the role is exactly "钻石用户". A click listener can be stored and read back by
 * callers.
 */
package cn.galvalix.ziwei.report;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.login.OtherUserInfoObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示报告用户头像列表
 */
public class ReportUserAdapter extends RecyclerView.Adapter{

    private  Context mActivity;
    //用户数据
    private List<OtherUserInfoObject> reportUserObjects =  new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public ReportUserAdapter(Activity activity){
        this.mActivity = activity;
    }

    /**
     * 创建item视图和对应的viewHolder
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the layout_ attributes on the item's root view are not applied
        // against the RecyclerView.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_report_user,null);
        ReportUserViewHolder viewHolder = new ReportUserViewHolder(v);
        return viewHolder;
    }

    /**
     * 对item视图内的View对象绑定数据
     * @param viewHolder
     * @param i
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        final ReportUserViewHolder holder = (ReportUserViewHolder) viewHolder;
        final OtherUserInfoObject reportUserObject = reportUserObjects.get(i);

        AppData.displayDownloadImageRound(reportUserObject.getAvatar(),holder.item_report_user_head);

        // getRole must be non-null. Both branches set visibility because recycled holders keep the
        // badge state of their previous row.
        if(reportUserObject.getRole().equals("钻石用户")){
            holder.item_report_user_vip.setVisibility(View.VISIBLE);
        }else {
            holder.item_report_user_vip.setVisibility(View.GONE);
        }

    }

    /**
     * 最多显示80条
     * @return
     */
    @Override
    public int getItemCount() {
        // The setter can make the list null, which gives 0. A list of 120 users reports 80, so
        // entries after index 79 are never bound.
        if (reportUserObjects != null) {
            if(reportUserObjects.size() > 80){
                return 80;
            }else {
                return reportUserObjects.size();
            }
        }
        return 0;
    }

    /**
     *  RecyclerView的数据和view的ViewHolder
     */
    private class ReportUserViewHolder extends RecyclerView.ViewHolder
    {

        ImageView item_report_user_head;
        ImageView item_report_user_vip;

        public ReportUserViewHolder(View itemView)
        {
            super(itemView);

            item_report_user_head = (ImageView)itemView.findViewById(R.id.item_report_user_head);
            item_report_user_vip = (ImageView)itemView.findViewById(R.id.item_report_user_vip);
        }
    }


    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<OtherUserInfoObject> getReportUserObjects() {
        return reportUserObjects;
    }

    /**
     * Replaces the list reference only; nothing here calls notifyDataSetChanged, so the caller
     * must refresh the adapter.
     */
    public void setReportUserObjects(List<OtherUserInfoObject> reportUserObjects) {
        this.reportUserObjects = reportUserObjects;
    }
}
