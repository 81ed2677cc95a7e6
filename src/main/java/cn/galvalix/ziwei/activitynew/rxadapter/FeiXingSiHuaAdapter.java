/*
 * Renders a list of GongSiHua items, each row showing a description, an image and either
 * expandable content or a lock marker. It works in one of two modes fixed at construction: with an
 * empty contactId every row is open or locked according to isVip, and otherwise each row is open
 * only when its isView is "1". A row click either hands the item to feiXingSiHuaListening.onClick,
 * opens ChargeActivity, or opens a 500-unit payment dialog whose confirm button ends in
 * onClickPay. Test users are sent to HomeTools "DLTC" instead. Call setVip before the rows are
 * bound, since it triggers no redraw itself.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.FeiXingSiHuaBean;
import cn.galvalix.ziwei.databinding.FeixingsihuaLayoutBinding;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row shows the item's describe text and image, and an arrow or lock icon chosen by the mode
 * and the item's flags.
 */
public class FeiXingSiHuaAdapter extends RecyclerView.Adapter<FeiXingSiHuaAdapter.ViewHolder> {
    /**
     * An Activity rather than a plain Context, because clicks start ChargeActivity and open
     * dialogs from it.
     */
    private Activity context;
    /**
     * The constructor stores the caller's list itself, not a copy, so the caller's later edits
     * show up after a notify call.
     */
    private List<FeiXingSiHuaBean.GongSiHua> lists = new ArrayList<>();
    /**
     * Reassigned on every onCreateViewHolder; onBindViewHolder writes to whichever layout it last
     * pointed to.
     */
    FeixingsihuaLayoutBinding binding;
    /**
     * Read only when contactId is empty; it is also read again on each click, so a change takes
     * effect for clicks at once.
     */
    private boolean isVip = false;
    /**
     * Empty selects VIP-gated mode; non-empty selects per-item isView mode and is passed to
     * onClickPay as the uid argument.
     */
    private String contactId = "";

    public FeiXingSiHuaAdapter(Activity context, List<FeiXingSiHuaBean.GongSiHua> lists, String contactId) {
        this.context = context;
        this.lists = lists;
        this.contactId = contactId;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already bound keep their old icons until the
     * caller refreshes.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public FeiXingSiHuaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.feixingsihua_layout, parent, false);
        FeiXingSiHuaAdapter.ViewHolder viewHolder = new FeiXingSiHuaAdapter.ViewHolder(binding.getRoot());

        // The position is looked up at click time with getAdapterPosition, because the holder
        // exists before any position is bound to it.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the holder has no position (NO_POSITION, -1), lists.get throws, and the catch
                // only prints the error, so the click does nothing.
                try {
                    if (lists != null && lists.size() > 0) {
                        // The test-user check comes before both modes, so test users never reach
                        // the listener or the payment flow.
                        if (Tools.isTestUser()) {
                            HomeTools.toDiffActivity(context, "DLTC", null);
                        } else {
                            if (TextUtils.isEmpty(contactId)) {
                                if (isVip) {
                                    if (feiXingSiHuaListening != null)
                                        feiXingSiHuaListening.onClick(lists.get(viewHolder.getAdapterPosition()));
                                } else {
                                    // Non-VIP users in VIP-gated mode are sent to the recharge
                                    // screen instead of getting the item.
                                    Intent intent=new Intent(context, ChargeActivity.class);
                                    context.startActivity(intent);
                                }
                            } else {
                                FeiXingSiHuaBean.GongSiHua gongSiHua = lists.get(viewHolder.getAdapterPosition());
                                // The constant is compared first, so a null isView counts as
                                // locked rather than throwing.
                                if ("1".equals(gongSiHua.getIsView())) {
                                    if (feiXingSiHuaListening != null)
                                        feiXingSiHuaListening.onClick(lists.get(viewHolder.getAdapterPosition()));
                                } else {
                                    // A locked item opens the payment dialog with that item's
                                    // describe text and id.
                                    showPayDailog(gongSiHua.getDescribe(), gongSiHua.getId());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return viewHolder;
    }

    /**
     * Builds the payment dialog with the label "500" plus the currency string, and attaches the
     * listener that checks the balance.
     */
    private void showPayDailog(String describe, final String siHuaId) {
        ReportCenterDialogView dialogView = ReportCenterDialogView
                .create74(context, ReportCenterDialogView.ReportCenterDialogType.ReportCenterDialogType_Pay_TianBi,
                        describe, "500" + context.getResources().getString(R.string.mine_tianbi), null, null, null,
                        null);
        dialogView._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
            @Override
            public void clickTianBi() {
                // The balance is checked against the same 500 shown in the label: 500 takes this
                // branch and 499 takes the else branch. Both branches build the same dialog except
                // for the message, and on confirm both call onClickPay.
                if (UserInfo.getInstance().getTianGongGongBi() >= 500) {
                    DialogView view = DialogView.createSureAndCancelDialog(context,
                            context.getResources().getString(R.string.buytips),
                            context.getResources().getString(R.string.content_buy_tipsnew),
                            context.getResources().getString(R.string.cancel),
                            context.getResources().getString(R.string.sure));
                    view.setSureListener(new DialogView.SureListener() {
                        @Override
                        public void sureClick() {
                            // The adapter performs no purchase itself; it forwards the item id and
                            // contactId to the listener.
                            if (feiXingSiHuaListening != null)
                                feiXingSiHuaListening.onClickPay(siHuaId, contactId);
                        }
                    });
                    view.show();
                } else {
                    DialogView view = DialogView.createSureAndCancelDialog(context,
                            context.getResources().getString(R.string.buytips),
                            context.getResources().getString(R.string.content_buy_no1),
                            context.getResources().getString(R.string.cancel),
                            context.getResources().getString(R.string.sure));
                    view.setSureListener(new DialogView.SureListener() {
                        @Override
                        public void sureClick() {
                            if (feiXingSiHuaListening != null)
                                feiXingSiHuaListening.onClickPay(siHuaId, contactId);
                        }
                    });
                    view.show();
                }
            }

            // Intentionally empty: the examples button of this dialog has no action.
            @Override
            public void clickExples() {

            }
        };
    }

    @Override
    public void onBindViewHolder(FeiXingSiHuaAdapter.ViewHolder holder, int position) {
        // Holders are never recycled; together with one view type per position, every position
        // gets its own holder.
        holder.setIsRecyclable(false);
        try {
            if (lists != null && lists.size() > 0) {
                FeiXingSiHuaBean.GongSiHua gongSiHua = lists.get(position);
                // The name and image are set in every mode; only the right-hand icons and the
                // content depend on the mode.
                binding.name.setText(gongSiHua.getDescribe());
                Glide.with(context).load(gongSiHua.getImgUrl()).into(binding.icon);
                if (TextUtils.isEmpty(contactId)) {
                    if (isVip) {
                        // An open row uses rightIcon as the expand arrow and hides the rightIcon1
                        // lock marker.
                        binding.rightIcon.setVisibility(View.VISIBLE);
                        binding.rightIcon1.setVisibility(View.GONE);
                        binding.content.setText(gongSiHua.getContent());
                        // isTypes marks the row as expanded: true shows the shang icon with the
                        // content, and false shows the xia icon and hides the content. Visibility
                        // changes only when it differs from the current state.
                        if (gongSiHua.isTypes()) {
                            binding.rightIcon.setBackgroundResource(R.mipmap.shang);
                            if (binding.content.getVisibility() == View.GONE)
                                binding.content.setVisibility(View.VISIBLE);
                        } else {
                            binding.rightIcon.setBackgroundResource(R.mipmap.xia);
                            if (binding.content.getVisibility() == View.VISIBLE)
                                binding.content.setVisibility(View.GONE);
                        }
                    } else {
                        // A locked row in VIP mode only gets the jiesuo background; the visibility
                        // of rightIcon, rightIcon1 and content is left as inflated.
                        binding.rightIcon.setBackgroundResource(R.mipmap.jiesuo);
                    }
                } else {
                    // Same expand logic as the VIP branch, but gated by this item's isView flag.
                    if ("1".equals(gongSiHua.getIsView())) {
                        binding.content.setText(gongSiHua.getContent());
                        binding.rightIcon.setVisibility(View.VISIBLE);
                        binding.rightIcon1.setVisibility(View.GONE);
                        if (gongSiHua.isTypes()) {
                            binding.rightIcon.setBackgroundResource(R.mipmap.shang);
                            if (binding.content.getVisibility() == View.GONE)
                                binding.content.setVisibility(View.VISIBLE);
                        } else {
                            binding.rightIcon.setBackgroundResource(R.mipmap.xia);
                            if (binding.content.getVisibility() == View.VISIBLE)
                                binding.content.setVisibility(View.GONE);
                        }
                    } else {
                        // A locked item in contact mode shows rightIcon1 in place of the arrow,
                        // and its content text is never filled.
                        binding.rightIcon.setVisibility(View.GONE);
                        binding.rightIcon1.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FeiXingSiHuaAdapter.FeiXingSiHuaListening getFeiXingSiHuaListening() {
        return feiXingSiHuaListening;
    }

    public void setFeiXingSiHuaListening(FeiXingSiHuaAdapter.FeiXingSiHuaListening feiXingSiHuaListening) {
        this.feiXingSiHuaListening = feiXingSiHuaListening;
    }

    /**
     * Public and possibly null; every call site checks it for null, so unset means open-row clicks
     * and payment confirms do nothing.
     */
    public FeiXingSiHuaAdapter.FeiXingSiHuaListening feiXingSiHuaListening;

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position as the view type, so RecyclerView never shares a holder between two
        // positions.
        return position;
    }

    /**
     * onClick receives open rows; onClickPay receives the item id and contactId after the user
     * confirms payment.
     */
    public interface FeiXingSiHuaListening {

        void onClick(FeiXingSiHuaBean.GongSiHua gongSiHua);

        void onClickPay(String siHuaId, String uid);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }
}
