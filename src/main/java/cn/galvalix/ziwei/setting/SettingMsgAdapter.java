/*
 * Shows a list of LanguageModel rows, each with a text and an on/off switch, and reports every
 * switch change to an optional listener together with the row position and the new state. The
 * caller supplies the rows through setLanguageModels, which only stores the reference, so the
 * caller has to notify the adapter after changing it. The switch state on screen is set from the
 * model on each bind; persisting a change is left to the listener.
 */
package cn.galvalix.ziwei.setting;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.view.SwitchButtonView;

import java.util.List;

public class SettingMsgAdapter extends RecyclerView.Adapter {

    private List<LanguageModel> languageModels;
    private Context mActivity;
    private OnItemClickListener clickListener;

    public SettingMsgAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout because getItemViewType is not overridden; the view is
        // inflated without a parent.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_message_layout, null);
        return new SettingMsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final LanguageModel languageModel = languageModels.get(position);
        SettingMsgViewHolder vh = (SettingMsgViewHolder) holder;
        vh.tv_msg_content.setText(languageModel.getText());
        // Reset from the model on every bind because holders are reused for other positions.
        vh.switchView.setOpened(languageModel.getStatus());
        // A new listener replaces the one from the holder's previous bind and captures this bind's
        // position.
        vh.switchView.setOnStateChangedListener(new SwitchButtonView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchButtonView toggleButton) {
                // The switch is moved here before the listener hears of it; the model's status is
                // not updated by the adapter.
                toggleButton.toggleSwitch(true);
                if (clickListener != null) {
                    clickListener.onItemClick(toggleButton, position, true);
                }
            }

            @Override
            public void toggleToOff(SwitchButtonView toggleButton) {
                toggleButton.toggleSwitch(false);
                if (clickListener != null) {
                    clickListener.onItemClick(toggleButton, position, false);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows, so the adapter can be attached before
        // setLanguageModels is called.
        return languageModels != null ? languageModels.size() : 0;
    }

    public List<LanguageModel> getLanguageModels() {
        return languageModels;
    }

    public void setLanguageModels(List<LanguageModel> languageModels) {
        this.languageModels = languageModels;
    }

    private class SettingMsgViewHolder extends RecyclerView.ViewHolder {
        TextView tv_msg_content;
        SwitchButtonView switchView;
        RelativeLayout rl_item;

        public SettingMsgViewHolder(View view) {
            super(view);
            switchView = (SwitchButtonView) view.findViewById(R.id.switchView);
            tv_msg_content = (TextView) view.findViewById(R.id.tv_msg_content);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        }
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * status is the state the switch was just moved to, true for on.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean status);
    }
}
