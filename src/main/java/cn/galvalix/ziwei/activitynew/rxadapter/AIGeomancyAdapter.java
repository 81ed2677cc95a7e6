/*
 * Lists AI geomancy results, each as a title plus a description. An item with a null or empty
 * description hides the content block and shows a VIP notice instead. When the description
 * contains the marker "区域", the text before its first occurrence is styled bold in the main text
 * colour, and the part from the marker onward is shown in gray56. All of these styles are spans on
 * a single SpannableString.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.AIGeomancyBean;
import cn.galvalix.ziwei.databinding.AigeomancyLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class AIGeomancyAdapter extends RecyclerView.Adapter<AIGeomancyAdapter.ViewHolder> {


    AigeomancyLayoutBinding binding;
    private Context context;
    private List<AIGeomancyBean> lists=new ArrayList<>();

    public AIGeomancyAdapter(Context context,List<AIGeomancyBean> lists) {
        this.context = context;
        this.lists=lists;
    }

    @Override
    public AIGeomancyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        binding = (AigeomancyLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.aigeomancy_layout, parent, false);

        AIGeomancyAdapter.ViewHolder holder = new AIGeomancyAdapter.ViewHolder(binding.getRoot());

        return holder;
    }

    @Override
    public void onBindViewHolder(AIGeomancyAdapter.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        try {
            if (lists.size() > 0) {
                AIGeomancyBean bean=lists.get(position);
                binding.name.setText(bean.getTitle());
                // TextUtils.isEmpty treats both null and "" as empty, so both lead to the VIP
                // notice.
                if (TextUtils.isEmpty(bean.getDescription())){
                    binding.contentLl.setVisibility(View.GONE);
                    binding.vipTv.setVisibility(View.VISIBLE);
                }else {
                    binding.contentLl.setVisibility(View.VISIBLE);
                    binding.vipTv.setVisibility(View.GONE);
                    if (bean.getDescription().contains("区域")){
                        // contains has already matched, so array[0] is the text before the first
                        // "区域".
                        String[]array=bean.getDescription().split("区域");
                        // Example: for "ABC区域XYZ", number is 3. The bold and textcolor spans cover
                        // indices 0 to 2 exclusive ("AB"), the gray56 span covers index 3 to the
                        // end ("区域XYZ"), and "C" gets neither.
                        int number=array[0].length();
                        SpannableString spannableString = new SpannableString(bean.getDescription());
                        StyleSpan span = new StyleSpan(Typeface.BOLD);
                        spannableString.setSpan(span,0, number-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // SPAN_EXCLUSIVE_INCLUSIVE lets this colour also cover text inserted right
                        // at the span's end.
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor)), 0, number - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray56)), number,bean.getDescription().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.content.setText(spannableString);
                    }else {
                        binding.content.setText(bean.getDescription());
                    }

                }
            }
        } catch (Exception e) {
            // An exception from split, indexing or setSpan is printed, and the row keeps what was
            // set before it.
            e.printStackTrace();
        }
    }

    /**
     * Returns HTML font markup: showNumber plus a trailing space in #333333, then other in
     * #565656. The tags only turn into colours if the string goes through an HTML parser before
     * display.
     */
    private String showText(String showNumber, String other) {
        String showStr = "<font color=\"#333333\">" + showNumber + " " + "</font>"
                + "<font color=\"#565656\">" + other + "</font>";

        return showStr;
    }


    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row gets its own view type, so holders are not shared between positions.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view=itemView;
        }


    }
}
