/*
 * RecyclerView adapter that shows one row per LanguageModel, with the row text and a status icon
 * that is visible only when getStatus() is true. A tap on a row is forwarded to the registered
 * OnItemClickListener together with the row position. The list is supplied by the caller through
 * setLanguageModels, and the caller must then notify the adapter itself.
 */
package cn.galvalix.ziwei.setting;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    private List<LanguageModel> languageModels;
    private OnItemClickListener clickListener;

    public LanguageAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_language_layout,null);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LanguageModel languageModel = languageModels.get(position);
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        viewHolder.tv_language_content.setText(languageModel.getText());
        if(languageModel.getStatus()){
            viewHolder.iv_language_status.setVisibility(View.VISIBLE);
        }else{
            viewHolder.iv_language_status.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind and captures the position at bind time. Taps
        // with no listener registered do nothing.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if(languageModels!=null){
            return languageModels.size();
        }else{
            return 2;
        }

    }

    public List<LanguageModel> getLanguageModels() {
        return languageModels;
    }

    /**
     * Does not call notifyDataSetChanged; callers do that after setting the list.
     */
    public void setLanguageModels(List<LanguageModel> languageModels) {
        this.languageModels = languageModels;
    }

    private class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView tv_language_content;
        ImageView iv_language_status;
        RelativeLayout rl_item;
        public LanguageViewHolder(View itemView) {
            super(itemView);
           tv_language_content = (TextView) itemView.findViewById(R.id.tv_language_content);
            iv_language_status = (ImageView) itemView.findViewById(R.id.iv_language_status);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener{
        public void onItemClick(View v,int position);
    }
}
