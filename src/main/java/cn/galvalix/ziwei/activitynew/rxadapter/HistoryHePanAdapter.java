/*
 * Binds a list of past hepan records, each row showing two names and two round avatars. The
 * adapter displays the caller's own list, so the caller changes that list and notifies. A tap on a
 * row's delete button is passed to the registered listener and removes nothing here.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.HistoryHePanBean;
import cn.galvalix.ziwei.databinding.HistoryhepanLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists past hepan records, the two people of each side by side; the delete button is passed to
 * the listener set through setOnClickListening.
 */
public class HistoryHePanAdapter extends RecyclerView.Adapter<HistoryHePanAdapter.ViewHolder> {
    private Context context;
    private List<HistoryHePanBean> list = new ArrayList<>();
    private onClickListening onClickListening;

    public interface onClickListening {
        void onClick(HistoryHePanBean bean, int position);
    }

    public HistoryHePanAdapter(Context context, List<HistoryHePanBean> list) {
        this.context = context;
        // The caller's list replaces the default one, so any changes the caller makes show after a
        // notify call.
        this.list = list;
    }

    public void setOnClickListening(onClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryhepanLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.historyhepan_layout, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HistoryHePanBean bean = list.get(position);
        HistoryhepanLayoutBinding binding = holder.binding;
        binding.name1.setText(bean.contactName1);
        binding.name2.setText(bean.contactName2);
        AppData.displayDownloadImageRound(bean.contactAvatar1, binding.head1);
        AppData.displayDownloadImageRound(bean.contactAvatar2, binding.head2);
        // A new click listener is set on each bind, so a reused row always reports the record it
        // now shows.
        binding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, delete taps do nothing.
                if (onClickListening != null) {
                    onClickListening.onClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        HistoryhepanLayoutBinding binding;

        public ViewHolder(HistoryhepanLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
