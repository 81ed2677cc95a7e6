/*
 * Shows StockIntros entries as single text lines in two font colors: the title in one color
 * followed directly by the content intro in another, parsed with Html.fromHtml. The constructor
 * copies the given entries into the adapter's own list.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.StockIntros;
import cn.galvalix.ziwei.databinding.HrlzchildstrLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: cn.galvalix.ziwei.activitynew.rxadapter
 * @ClassName: HrlzChildStringAdapter
 */
public class HrlzChildStringAdapter extends RecyclerView.Adapter<HrlzChildStringAdapter.ViewHolder> {
    private Context context;
    HrlzchildstrLayoutBinding binding;

    private List<StockIntros> lists = new ArrayList<>();

    public HrlzChildStringAdapter(Context context, List<StockIntros> list) {
        this.context = context;
        // Copying the entries means later changes to the caller's list are not seen here; a null
        // list makes addAll throw.
        lists.clear();
        lists.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hrlzchildstr_layout, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        try {
            if (lists.size() > 0) {
                StockIntros stockIntros = lists.get(position);
                String title = stockIntros.getTitle();
                String content = stockIntros.getContentIntro();
                // The title and content are joined into one styled string, so there is no
                // separator between them unless the data supplies one.
                binding.name.setText(Html.fromHtml(initToColor(title, content)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps each part in a font tag with its own color; for title "A" and content "B" it returns
     * <font color="#333333">A</font><font color="#666666">B</font>. Both values are inserted as
     * they are, so any HTML inside them is parsed too.
     */
    private String initToColor(String title, String content) {
        String rs = "<font color=\"#333333\">" + title + "</font><font color=\"#666666\">" + content + "</font>";
        return rs;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View layout) {
            super(layout);
            view = layout;
        }
    }
}
