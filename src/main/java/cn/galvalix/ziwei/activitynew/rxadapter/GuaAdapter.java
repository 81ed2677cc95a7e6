/*
 * Shows a list of strings, coloring the first four characters of any entry longer than four
 * characters in #FFBE40 and the rest in #666666. The full-width colon is stripped before the
 * split, and the last row hides its divider view.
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
import cn.galvalix.ziwei.databinding.GuaLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class GuaAdapter extends RecyclerView.Adapter<GuaAdapter.ViewHolder> {
    private Context context;
    private List<String> list = new ArrayList<>();
    /**
     * Reassigned on every onCreateViewHolder; onBindViewHolder writes through it.
     */
    private GuaLayoutBinding binding;
    public GuaAdapter(Context context, List<String> list) {
        this.context = context;
        this.list=list;
    }


    @Override
    public GuaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.gua_layout, parent, false);
        GuaAdapter.ViewHolder viewHolder = new GuaAdapter.ViewHolder(binding.getRoot());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GuaAdapter.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        if(list.size()>0){
            // Only the last row hides its divider, so dividers appear between rows but not after
            // the final one.
            if(list.size()-1==position){
                binding.view.setVisibility(View.GONE);
            }
            String s=list.get(position);
            // The length is checked before the full-width colons are removed. For example,
            // "ABCD：EF" (7 characters) becomes "ABCDEF", which splits into "ABCD" and "EF".
            if(s.length()>4){
                s=s.replaceAll("：","");
                String s1=s.substring(0,4);
                String s2=s.substring(4,s.length());
                binding.guaName.setText(Html.fromHtml(showText(s1,s2)));
            }else{
                // Strings of four characters or fewer are shown as plain text without coloring or
                // colon removal.
                binding.guaName.setText(s);
            }
        }
    }

    /**
     * Wraps the two parts in font tags for Html.fromHtml, with a space after the first part inside
     * its colored span.
     */
    private String showText(String text, String text1) {
        return "<font color=\"#FFBE40\">" + text + " </font><font color=\"#666666\">" + text1 +
                "</font>";
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, paired with the non-recyclable holders, gives every row its
        // own holder.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder( View view) {
            super(view);
            this.view = view;
        }
    }
}
