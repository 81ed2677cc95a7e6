/*
 * Lists Item groups, one row per item, each showing the item's title above a vertical nested list
 * of its textList entries, which BaZiTextChildAdapter draws. The access flag given through
 * setAllAuthority is handed to every child adapter when a row binds. When a child row's pay dialog
 * is confirmed, the child callback reports the entry title and its index. This adapter then posts
 * a Pay500Event on the default EventBus with first argument 1, carrying the group title, the entry
 * title, the group index and the entry index.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.Item;
import cn.galvalix.ziwei.databinding.BaziTextLayoutBinding;
import cn.galvalix.ziwei.event.Pay500Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaZiTextAdapter extends RecyclerView.Adapter<BaZiTextAdapter.ViewHolder> {
    BaziTextLayoutBinding binding;
    private List<Item> list = new ArrayList<>();
    private Context context;
    private String allAuthority;

    /**
     * Keeps the caller's list itself, not a copy; it must not be null because getItemCount calls
     * size on it.
     */
    public BaZiTextAdapter(Context context, List<Item> list) {

        this.context = context;
        this.list = list;
    }

    public void setAllAuthority(String allAuthority) {
        this.allAuthority = allAuthority;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = (BaziTextLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bazi_text_layout, parent, false);

        ViewHolder holder = new ViewHolder(binding.getRoot());

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);

        if (list.size() > 0) {
            final Item bean = list.get(position);

            binding.name.setText(bean.title);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setLayoutManager(layoutManager);

            BaZiTextChildAdapter adapter = new BaZiTextChildAdapter(context, bean.textList);
            adapter.setAllAuthority(allAuthority);
            binding.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // position and bean are captured from this bind, so the event names the group this row
            // was bound to.
            adapter.setOnClickLinsening(new BaZiTextChildAdapter.OnClickLinsening() {
                @Override
                public void onClick(String chartName, int positions) {
                    // 请交钱
                    EventBus.getDefault().post(new Pay500Event(1, bean.title, chartName, position, positions));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size();

    }

    /**
     * Every position is its own view type, so a holder is only ever created for, and reused at,
     * one index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }


}
