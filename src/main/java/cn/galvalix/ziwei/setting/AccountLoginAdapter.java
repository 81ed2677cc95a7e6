/*
 * Shows a list of ChangeUserModel entries as account rows in a RecyclerView and forwards taps to a
 * listener. Each row marks the current account and shows either the account's round avatar and id
 * or an add-account placeholder, chosen by getAccount(). The list and the listener are set from
 * outside. Taps on the placeholder go to onItemAddClick and taps on the avatar go to
 * onItemLoginClick, each with the row position.
 */
package cn.galvalix.ziwei.setting;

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

import java.util.List;

public class AccountLoginAdapter extends RecyclerView.Adapter {
    /**
     * Typed as Context but set from the Activity passed in; used only to get the LayoutInflater.
     */
    private Context mActivity;
    private List<ChangeUserModel> changeUserModelList;
    private OnItemClickListener clickListener;


    public AccountLoginAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout_width and layout_height from XML
        // are not applied.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_change_account, null);
        return new AccountLoginViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // position is captured by the click listeners below, so a tap reports the position the row
        // had when it was last bound.
        ChangeUserModel changeUserModel = changeUserModelList.get(position);
        AccountLoginViewHolder accountLoginViewHolder = (AccountLoginViewHolder) holder;
        accountLoginViewHolder.tv_method.setText(changeUserModel.getAcconutMethod());
        if (changeUserModel.getCurrent()) {
            accountLoginViewHolder.tv_current.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in the layout.
            accountLoginViewHolder.tv_current.setVisibility(View.INVISIBLE);
        }
        // True shows the avatar and id; false hides the avatar and shows the add-account
        // placeholder instead.
        if (changeUserModel.getAccount()) {
            AppData.displayDownloadImageRound(changeUserModel.getUserHead(), accountLoginViewHolder.iv_head);
            accountLoginViewHolder.tv_id.setText("微号  " + changeUserModel.getUserId());
            accountLoginViewHolder.rl_no_user.setVisibility(View.GONE);
            accountLoginViewHolder.iv_head.setVisibility(View.VISIBLE);
        } else {
            accountLoginViewHolder.iv_head.setVisibility(View.GONE);
            accountLoginViewHolder.rl_no_user.setVisibility(View.VISIBLE);
        }
        // Both listeners are set on every bind whatever the row type, but only the visible view
        // can be tapped, so a placeholder row reports add clicks and an account row reports login
        // clicks.
        accountLoginViewHolder.rl_no_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (clickListener != null) {
                    clickListener.onItemAddClick(v, position);
                }
            }
        });
        accountLoginViewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemLoginClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called before a list is set.
        if (changeUserModelList != null) {
            return changeUserModelList.size();
        } else {
            return 0;
        }
    }

    private class AccountLoginViewHolder extends RecyclerView.ViewHolder {
        TextView tv_current;
        TextView tv_method;
        ImageView iv_head;
        RelativeLayout rl_no_user;
        TextView tv_id;

        public AccountLoginViewHolder(View view) {
            super(view);
            tv_current = view.findViewById(R.id.tv_current);
            tv_method = view.findViewById(R.id.tv_method);
            iv_head = view.findViewById(R.id.iv_head);
            rl_no_user = view.findViewById(R.id.rl_no_user);
            tv_id = view.findViewById(R.id.tv_id);
        }
    }

    /**
     * 更换账号列表
     *
     * @return
     */
    public List<ChangeUserModel> getChangeUserModelList() {
        return changeUserModelList;
    }

    /**
     * 更换账号列表
     *
     * @param changeUserModelList
     */
    public void setChangeUserModelList(List<ChangeUserModel> changeUserModelList) {
        // Only stores the reference; the shown code calls no notify method, so the caller must
        // refresh the adapter for a new list to show.
        this.changeUserModelList = changeUserModelList;
    }

    /**
     * Receives row taps; position is the adapter position at bind time.
     */
    public interface OnItemClickListener {
        void onItemAddClick(View view, int position);
        void onItemLoginClick(View view, int position);
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
