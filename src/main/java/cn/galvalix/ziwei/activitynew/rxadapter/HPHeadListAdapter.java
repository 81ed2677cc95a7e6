/*
 * Shows BabyFiveObject entries as an icon with a caption, loading each icon through AppData. A row
 * click reads the clicked position and passes that object to headListening.onDate. Set the
 * listener before the user can click.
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
import cn.galvalix.ziwei.databinding.ItemHomeTenIconBinding;
import cn.galvalix.ziwei.main.home.our.BabyFiveObject;

import java.util.ArrayList;
import java.util.List;

public class HPHeadListAdapter extends RecyclerView.Adapter<HPHeadListAdapter.ViewHolder> {
    private Context context;
    private List<BabyFiveObject> lists = new ArrayList<>();
    /**
     * Reassigned on every onCreateViewHolder; onBindViewHolder writes to the layout it last
     * pointed to.
     */
    ItemHomeTenIconBinding binding;
    public HPHeadListAdapter(Context context, List<BabyFiveObject> lists) {
        this.context = context;
        this.lists=lists;
    }


    @Override
    public HPHeadListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.item_home_ten_icon, parent, false);
        HPHeadListAdapter.ViewHolder viewHolder = new HPHeadListAdapter.ViewHolder(binding.getRoot());

        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The position is read when the click happens, because the holder is created
                    // before any position is bound to it.
                    int position = viewHolder.getAdapterPosition();
                    if(lists.size()>0){
                        BabyFiveObject fiveObject=lists.get(position);
                        // No null check here: without a listener the call throws, and the catch
                        // only prints the error.
                        headListening.onDate(fiveObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HPHeadListAdapter.ViewHolder holder, int position) {
        // Holders are kept out of the recycle pool, and getItemViewType gives each position its
        // own type.
        holder.setIsRecyclable(false);
        try{
            if(lists.size()>0){
                // The unread badge is hidden on every row in this list.
                binding.ivUnRead.setVisibility(View.GONE);
                BabyFiveObject fiveObject=lists.get(position);
                AppData.displayDownloadImageNoOptions(fiveObject.getIcon(),binding.ivItemImage);
                binding.tvItemImage.setText(fiveObject.getText());

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public HPHeadListAdapter.HpHeadListening getHeadListening() {
        return headListening;
    }

    public void setHeadListening(HPHeadListAdapter.HpHeadListening headListening) {
        this.headListening = headListening;
    }

    /**
     * Public and also reachable through the getter and setter; onClick needs it to be non-null.
     */
    public HPHeadListAdapter.HpHeadListening headListening;

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface HpHeadListening {

        /**
         * Called with the tapped row's object.
         */
        void onDate(BabyFiveObject fiveObject);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder( View view) {
            super(view);
            this.view = view;
        }
    }
}
