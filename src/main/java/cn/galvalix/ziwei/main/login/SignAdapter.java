/*
 * RecyclerView adapter for the list of users in the sign-in share feature. The caller supplies
 * rows with setInfoObjects and an optional image-tap listener with setOnItemClickListener. Binding
 * fills the name, time, VIP badge, round avatar, location, content text and shared image from each
 * OtherUserInfoObject. Each optional view gets its visibility set on every path, because holders
 * are recycled. A tap on the shared image is reported to the listener with the row's position.
 */
package cn.galvalix.ziwei.main.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 签到分享功能中 用户列表
 */
public class SignAdapter extends RecyclerView.Adapter{
    /**
     * Used only to get a LayoutInflater when creating holders.
     */
    private Context mActivity;
    private List<OtherUserInfoObject> infoObjects=new ArrayList<>();
    //createViewHolder中 需要用到
    public SignAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's params are not resolved against the
        // RecyclerView.
        View view= LayoutInflater.from(mActivity).inflate(R.layout.item_sign_user_info,null);
        return new SignViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OtherUserInfoObject otherUserInfoObject=infoObjects.get(position);
        SignViewHolder signViewHolder= (SignViewHolder) holder;
        signViewHolder.tv_sign_name.setText(otherUserInfoObject.getName());
        signViewHolder.tv_sign_time.setText(otherUserInfoObject.getTime());
        // Uses the same exact role string as getVipIconInfo; any other role hides the badge.
        if(otherUserInfoObject.getRole().equals("钻石用户")){
            signViewHolder.iv_sign_vip.setVisibility(View.VISIBLE);
        }else{
            signViewHolder.iv_sign_vip.setVisibility(View.GONE);
        }
        AppData.displayDownloadImageRound(otherUserInfoObject.getAvatar(),signViewHolder.iv_sign_head);
        if(otherUserInfoObject.getSignShareInfoDO()!=null){
            // The location comes from the share info's city first, then from the user's location
            // city. If neither is non-empty the view is hidden.
            if(!TextUtils.isEmpty(otherUserInfoObject.getSignShareInfoDO().getCity())){
                ((SignViewHolder) holder).tv_sign_loction.setVisibility(View.VISIBLE);
                ((SignViewHolder) holder).tv_sign_loction.setText(otherUserInfoObject.getSignShareInfoDO().getCity());
            }else{
                if(otherUserInfoObject.getLocationDO()!=null&&otherUserInfoObject.getLocationDO().getCity()!=null&&
                        otherUserInfoObject.getLocationDO().getCity().length()>0){
                    ((SignViewHolder) holder).tv_sign_loction.setVisibility(View.VISIBLE);
                    ((SignViewHolder) holder).tv_sign_loction.setText(otherUserInfoObject.getLocationDO().getCity());
                }else{
                    ((SignViewHolder) holder).tv_sign_loction.setVisibility(View.GONE);
                }
            }
            // Content text is shown only when the share info has a non-empty jiYu value.
            if(otherUserInfoObject.getSignShareInfoDO().getJiYu()!=null&&otherUserInfoObject.getSignShareInfoDO().getJiYu().length()>0){
                ((SignViewHolder) holder).tv_sign_content.setVisibility(View.VISIBLE);
                ((SignViewHolder) holder).tv_sign_content.setText(otherUserInfoObject.getSignShareInfoDO().getJiYu());
            }else{
                ((SignViewHolder) holder).tv_sign_content.setVisibility(View.GONE);
            }
            // The image view is shown and loaded only for a non-empty URL; otherwise it is hidden
            // so a recycled holder keeps no old picture.
            if(otherUserInfoObject.getSignShareInfoDO().getImgUrl()!=null&&otherUserInfoObject.getSignShareInfoDO().getImgUrl().length()>0){
                signViewHolder.iv_sign_image.setVisibility(View.VISIBLE);
                AppData.displayDownloadImageNoOptions(otherUserInfoObject.getSignShareInfoDO().getImgUrl(),signViewHolder.iv_sign_image);
            }else{
                signViewHolder.iv_sign_image.setVisibility(View.GONE);
            }

        }else{
            ((SignViewHolder) holder).tv_sign_content.setVisibility(View.GONE);
            ((SignViewHolder) holder).tv_sign_loction.setVisibility(View.GONE);
            // Without share info, all three optional views are hidden, whatever location data the
            // user has.
            signViewHolder.iv_sign_image.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind and captures that bind's position, which is
        // what the callback reports.
        signViewHolder.iv_sign_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise its size.
        return infoObjects!=null&&infoObjects.size()>0?infoObjects.size():0;
    }

    private class SignViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_sign_head;
        ImageView iv_sign_vip;
        ImageView iv_sign_image;
        TextView tv_sign_name;
        TextView tv_sign_time;
        TextView tv_sign_loction;
        TextView tv_sign_content;

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        public SignViewHolder(View itemView) {
            super(itemView);
            iv_sign_head = itemView.findViewById(R.id.iv_sign_head);
            iv_sign_vip = itemView.findViewById(R.id.iv_sign_vip);
            iv_sign_image=itemView.findViewById(R.id.iv_sign_image);
            tv_sign_name=itemView.findViewById(R.id.tv_sign_name);
            tv_sign_time=itemView.findViewById(R.id.tv_sign_time);
            tv_sign_loction=itemView.findViewById(R.id.tv_sign_loction);
            tv_sign_content=itemView.findViewById(R.id.tv_sign_content);
        }
    }

    /**
     * @Description 照片点击事件
     */
    public interface OnItemClickListener{
        void onItemClick (View view,int pos);//点击
    }

    /**
     * Stays null until set; until then, image taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<OtherUserInfoObject> getInfoObjects() {
        return infoObjects;
    }

    /**
     * Stores the given list itself without notifying observers, so the caller must refresh the
     * RecyclerView after setting it.
     */
    public void setInfoObjects(List<OtherUserInfoObject> infoObjects) {
        this.infoObjects = infoObjects;
    }
}
