/*
 * Shows strings with their first two characters in one font color and the rest in another, parsed
 * as HTML into each jieqi_layout row. It starts with an empty list and shows nothing until setList
 * supplies one and refreshes every row.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.databinding.JieqiLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: cn.galvalix.ziwei.activitynew.rxadapter
 * @ClassName: JieQiAdapter
 */
public class JieQiAdapter extends RecyclerView.Adapter<JieQiAdapter.ViewHolder> {
    private Context context;
    private JieqiLayoutBinding binding;
    /**
     * Empty until setList is called, so getItemCount returns 0 before that.
     */
    private List<String>list=new ArrayList<>();

    public JieQiAdapter(Context context ) {
        this.context = context;
    }
    public void setList(List<String> list){
        // The given list is kept by reference; notifyDataSetChanged then rebinds every row.
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.jieqi_layout, parent, false);
        return new ViewHolder(binding.getRoot());

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        if (list.size()>0){
            String txt=list.get(position);
            if (!TextUtils.isEmpty(txt)){
                // Empty strings and strings of up to two characters leave the row with the text it
                // was inflated with.
                if (txt.length()>2){
                    String title=txt.substring(0,2);
                    // Example: "ABCD" splits into title "AB" and content "CD", and these are
                    // wrapped in font tags with their two colors.
                    String content=txt.substring(2,txt.length());
                    String rs ="<font color=\"#F45267\">"+title+"</font><font color=\"#666666\">"+content+"</font>";
                    binding.jqName.setText(Html.fromHtml(rs));
                }

            }
        }

    }

    @Override
    public int getItemCount() {
        return  list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder made for one index is only offered
        // back for that same index.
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
