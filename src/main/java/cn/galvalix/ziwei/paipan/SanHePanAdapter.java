/*
 * RecyclerView adapter that lists SanhePanListModel rows. The caller sets the list, an optional
 * display name, a click listener and the oldPeople flag, and then must notify the adapter itself.
 * Each row shows the model's left text, a title of the form name + "的" + chart type, and the
 * subtype followed by the energy level. A click hands the position, the model and the stored name
 * to the listener. Only the row for the list's last index shows the bottom spacer view.
 */
package cn.galvalix.ziwei.paipan;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.List;

public class SanHePanAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    private List<SanhePanListModel>sanhePanListModels;
    private OnItemClickListener clickListener;
    /**
     * Shown before "的" in row titles; when it is null or empty, the current user's name is used
     * instead. The click listener still receives this raw value, which can be null.
     */
    private String name;

    public void setName(String name){
        this.name = name;
    }
    public SanHePanAdapter(Activity activity){
        this.mActivity = activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the inflater does not apply the item root's layout_ attributes.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_list_san_he,null);
        SanHePanViewHolder holder = new SanHePanViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemCount returns 0 while the list is null, so binding only happens after
        // setSanhePanListModels.
        final SanhePanListModel model = sanhePanListModels.get(position);
        SanHePanViewHolder viewHolder = (SanHePanViewHolder) holder;
        viewHolder.tv_san_he.setText(model.getLeftText());
        if(!TextUtils.isEmpty(name)) {
            viewHolder.tv_pan_type.setText(name+"的"+model.getMingPanType());
        } else {
            viewHolder.tv_pan_type.setText(UserInfo.getInstance().getmName()+"的"+model.getMingPanType());
        }
        if(!TextUtils.isEmpty(model.getSubType())) {
            // The subtype and level are joined by two spaces, e.g. "A" and 5 give "A  5". An empty
            // subtype clears the text so a recycled row does not keep its old value.
            viewHolder.tv_sub_type.setText(model.getSubType()+"  "+model.getEnergyLevel());
        } else {
            viewHolder.tv_sub_type.setText("");
        }
        // A new listener is set on each bind; it captures the position and model bound at that
        // moment.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null) {
                    clickListener.onItemClick(v,position,model,name);
                }
            }
        });
        // Both branches set visibility so recycled holders are reset. With oldPeople set and more
        // than three models, the last index is never bound, so no row shows this view.
        if(position == sanhePanListModels.size()-1){
            viewHolder.bottom_view.setVisibility(View.VISIBLE);
        }else {
            viewHolder.bottom_view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no rows. With oldPeople set, the count is at most 3, never more than
        // the list size.
        return sanhePanListModels != null ? (oldPeople ? Math.min(3, sanhePanListModels.size()) : sanhePanListModels.size()) : 0;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<SanhePanListModel> getSanhePanListModels() {
        return sanhePanListModels;
    }

    /**
     * Only the reference is stored; nothing is redrawn until the caller calls
     * notifyDataSetChanged, as SanHePanFragment.getData does.
     */
    public void setSanhePanListModels(List<SanhePanListModel> sanhePanListModels) {
        this.sanhePanListModels = sanhePanListModels;
    }

    /**
     * Caches the row's subviews, looked up once per inflated row.
     */
    private class SanHePanViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout rl_item;
        TextView tv_san_he;
        TextView tv_pan_type;
        TextView tv_sub_type;
        View bottom_view;
        public SanHePanViewHolder(View itemView) {
            super(itemView);
            tv_san_he = (TextView) itemView.findViewById(R.id.tv_san_he);
            tv_pan_type = (TextView) itemView.findViewById(R.id.tv_pan_type);
            tv_sub_type = (TextView) itemView.findViewById(R.id.tv_sub_type);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            bottom_view =  itemView.findViewById(R.id.bottom_view);
        }
    }

    public interface OnItemClickListener{
         void onItemClick(View view,int position,SanhePanListModel model,String userName);
    }

    /**
     * Read by getItemCount; a change takes effect only after the caller notifies the adapter.
     */
    private  boolean oldPeople;
    public boolean getOldPerson(){
        return oldPeople;
    }
    public void setOldPerson(boolean b){
        this.oldPeople = b;
    }
}
