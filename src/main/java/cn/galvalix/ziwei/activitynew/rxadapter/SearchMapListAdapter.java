/*
 * Lists map search tips, showing each one's name and district in a row. A tap on a row reads that
 * tip's point and passes the longitude, latitude and name to the registered SearchListListening.
 * If the coordinates are missing, zero or cannot be read, a toast asks the user to choose again.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.databinding.SearchMapListLayoutBinding;
import cn.galvalix.ziwei.network.ToastUtils;

import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

public class SearchMapListAdapter extends RecyclerView.Adapter<SearchMapListAdapter.ViewHolder> {

    /**
     * Holds the binding from the most recent onCreateViewHolder call. onBindViewHolder writes text
     * through this field rather than through a binding kept by the holder.
     */
    SearchMapListLayoutBinding binding;
    private List<Tip> list = new ArrayList<>();
    private Context context;
    public SearchListListening searchListListening;

    public SearchMapListAdapter(Context context, List<Tip> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_map_list_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, and the tip is used only if it is
                // not NO_POSITION and is inside the list.
                int position = viewHolder.getAdapterPosition();
                if (list != null && position != RecyclerView.NO_POSITION && position < list.size()) {
                    Tip tip = list.get(position);
                    if (tip != null) {
                        try {
                            //判断地址，在有具体地址的经纬度为0时，提示重新选择，地址无法获取
                            if (tip.getPoint().getLongitude() == 0 || tip.getPoint().getLatitude() == 0) {
                                ToastUtils.showMsg(context, "无法获取详细地址，请重新选择");
                            } else {
                                // If no listener has been set, the call throws, the exception is
                                // caught, and the toast is shown.
                                searchListListening.onClick(tip.getPoint().getLongitude(), tip.getPoint().getLatitude(), tip.getName());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            //捕获详细经纬度信息为空异常
                            ToastUtils.showMsg(context, "无法获取详细地址，请重新选择");
                        }
                    }
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Marks the holder as non-recyclable, so RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false);
        // An empty or null list skips binding and leaves the row's texts as inflated.
        if (list != null && list.size() > 0) {
            Tip tip = list.get(position);
            binding.nameMap.setText(tip.getName());
            binding.contentMap.setText(tip.getDistrict());
        }
    }

    public SearchListListening getSearchListListening() {
        return searchListListening;
    }

    public void setSearchListListening(SearchListListening searchListListening) {
        this.searchListListening = searchListListening;
    }

    public interface SearchListListening {
        void onClick(double longitude, double latitude, String name);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so no holder is shared between
        // positions.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
