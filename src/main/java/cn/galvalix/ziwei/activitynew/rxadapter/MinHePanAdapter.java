/*
 * Shows a list of contact records as rows with a name, a birthday followed by the days left until
 * it, a type name and a round avatar, and sends taps to a MineHePanListening set by the host.
 * Tapping a row calls onClick. Every row after the first also shows a trash area and a second
 * control. The trash area opens a full-screen confirmation popup whose confirm button calls
 * onDeleteClick, and the second control starts AddFilesActivity with the contact. The adapter
 * never removes items itself, so the host must change the list and notify the adapter, and
 * setMineHePanListening must be called before any row or confirm button is tapped.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.AddFilesActivity;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.databinding.DeletePersonLayoutBinding;
import cn.galvalix.ziwei.databinding.MinehepanLayoutBinding;
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;
import cn.galvalix.ziwei.utils.PopWindow;

import java.util.ArrayList;
import java.util.List;

public class MinHePanAdapter extends RecyclerView.Adapter<MinHePanAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list object, so edits the
     * caller makes to that object are what getItemCount and onBindViewHolder read.
     */
    private List<ContactInfoModel> list=new ArrayList<>();
    private Context context;
    MinehepanLayoutBinding binding;
    private int positions=0;
    private Activity activity;
    /**
     * Callbacks for the host: onClick fires on a row tap, and onDeleteClick fires only after the
     * user confirms in the delete popup.
     */
    public interface MineHePanListening{
        void onDeleteClick(ContactInfoModel bean,int position);
        void onClick(ContactInfoModel bean,int position);
    }
    public MineHePanListening mineHePanListening;
    /**
     * Created on the first delete tap and reused afterwards; each later call only swaps its
     * content view.
     */
    private PopWindow popupWindow;
    public MinHePanAdapter(Context context, List<ContactInfoModel> list, Activity activity){
        this.context=context;
        this.list=list;
        this.activity=activity;
    }
    @Override
    public MinHePanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in a field because onBindViewHolder writes to this field, that is, to the layout
        // most recently inflated here, rather than reading a binding from the holder it is given.
        binding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.minehepan_layout,parent,false);
        ViewHolder viewHolder=new ViewHolder(binding.getRoot());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // A holder marked as not recyclable is not put back into the pool for reuse by another
            // row.
            holder.setIsRecyclable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0以上显示
                binding.rlItem.setBackgroundResource(R.drawable.item_click);
            }
            // positions records the row most recently bound or clicked here.
            this.positions=position;
            if (list != null && list.size() > 0) {
                final ContactInfoModel mySelf = list.get(position);
                binding.itemTvName.setText(mySelf.getLocalName());
                // Types 24 and 25 show the ancient birthday when it is non-empty and fall back to
                // the local one; every other type shows the local one. Example: type 24 with an
                // empty ancient birthday and 12 days left shows the local birthday followed by
                // "(12天生日)".
                if (mySelf.getType()==24||mySelf.getType()==25){
                    if (!TextUtils.isEmpty(mySelf.getAncientBirthday())){
                        binding.itemTvBirthday.setText(mySelf.getAncientBirthday()+"("+mySelf.getLeftBirthdayDays()+"天生日)");
                    }else{
                        binding.itemTvBirthday.setText(mySelf.getShowLocalBirthday()+"("+mySelf.getLeftBirthdayDays()+"天生日)");
                    }
                }else{
                    binding.itemTvBirthday.setText(mySelf.getShowLocalBirthday()+"("+mySelf.getLeftBirthdayDays()+"天生日)");
                }
                binding.tvItemAge.setText(mySelf.getTypeName());
                AppData.displayDownloadImageRound(mySelf.getLocalAvatar(), binding.itemIvHead);

                binding.rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The position captured at bind time is stored before the callback, so
                            // positions reflects the row tapped last.
                            positions = position;
                            mineHePanListening.onClick(mySelf, positions);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                // The first row gets neither the delete nor the edit control, so the first contact
                // cannot be deleted or edited from this list.
                if (position == 0) {
                    binding.trashLl.setVisibility(View.GONE);
                } else {
                    binding.trashLl.setVisibility(View.VISIBLE);
                    binding.trashLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                positions = position;
                                initDialog(mySelf, positions);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    binding.trash1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                positions=position;
                                Intent intent = new Intent(context, AddFilesActivity.class);
                                // The contact is passed under the "bean" key for AddFilesActivity
                                // to read.
                                intent.putExtra("bean",mySelf);
                                context.startActivity(intent);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The popup is created once and given the newly inflated layout on each call, so the
     * listeners attached below go to the layout that is on screen.
     */
    private void initDialog(final ContactInfoModel bean, final int position) {
        // Inflated without a parent; the popup gives it match-parent width and height.
        DeletePersonLayoutBinding binding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.delete_person_layout,null,false);
        if (popupWindow == null) {
            popupWindow=new PopWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

        }
        popupWindow.setContentView(binding.getRoot());
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        // Showing is skipped while the activity is finishing, but the button listeners below are
        // still attached to the new layout.
        if (!activity.isFinishing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        }
        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Confirm only reports the item and leaves removal and notification to the listener.
        binding.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position passed to this method.
                mineHePanListening.onDeleteClick(list.get(position),position);
                popupWindow.dismiss();
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder created for one
        // row is never reused for a row of another type.
        return position;
    }
    public void setMineHePanListening(MineHePanListening mineHePanListening){
        this.mineHePanListening=mineHePanListening;
    }
}
