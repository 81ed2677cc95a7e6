/*
 * Lists contacts, each row showing an avatar, a name and a checkbox. The checkbox shows as
 * selected when the row's contact id equals the id passed to setContactId. Tapping a row's
 * selectll area hands that contact and its position to the registered AnyHePanListening, if one is
 * set.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.databinding.AnyHepanLayoutBinding;
import cn.galvalix.ziwei.network.ImageLoad;
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;

import java.util.ArrayList;
import java.util.List;

public class AnyHePanAdapter extends RecyclerView.Adapter<AnyHePanAdapter.ViewHolder> {
    private Activity activity;
    private List<ContactInfoModel> list = new ArrayList<>();
    private String contactId = "";

    public void setContactId(String id) {
        this.contactId = id;
    }

    private int positions = 0;
    public AnyHePanListening anyHePanListening;
    /**
     * Holds the binding from the most recent onCreateViewHolder call. onBindViewHolder writes to
     * its views through this field rather than through the holder.
     */
    AnyHepanLayoutBinding binding;

    public AnyHePanAdapter(Activity activity, List<ContactInfoModel> list) {
        this.activity = activity;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout
                .any_hepan_layout, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Holders are marked as not recyclable, and because getItemViewType returns the
            // position, each position also has a view type of its own.
            holder.setIsRecyclable(false);
            if (list.size() > 0) {
                final ContactInfoModel bean = list.get(position);
                ImageLoad.loadImage(activity, bean.getLocalAvatar(), binding.head);
                binding.name.setText(bean.getLocalName());
                binding.selectll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (anyHePanListening != null) {
                            anyHePanListening.onClick(bean, position);
                        }
                    }
                });
                // The check runs every bind, so both icons are set explicitly and a holder never
                // keeps a stale selection. Changing the id needs a rebind to show.
                if (contactId.equals(bean.getContactId())) {
                    binding.selectIv.setBackgroundResource(R.mipmap.icon_checkbox_selected);
                } else {
                    binding.selectIv.setBackgroundResource(R.mipmap.icon_checkbox_normal);
                }
                // Only the last row sets vline to VISIBLE; the other rows leave it as it was
                // inflated.
                if (position == list.size() - 1) {
                    binding.vline.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setAnyHePanListening(AnyHePanListening anyHePanListening) {
        this.anyHePanListening = anyHePanListening;
    }

    public interface AnyHePanListening {
        void onClick(ContactInfoModel bean, int position);

    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so no holder is ever
        // shared between two positions.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }
}
