/*
 * Binds a list of home module statuses to rows, each with a toggle, and passes toggle changes out
 * through OnItemClickListener. The caller owns the list. setObjects only swaps the reference, so
 * the caller must notify the adapter itself, and getObjects hands back that same list for the
 * caller to update.
 */
package cn.galvalix.ziwei.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.ManagerHomeModuleActivity.HomeManagerStatusObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per home module: its title, its description and a toggle that is on when the status is
 * "Y". A tap on the toggle is reported with the row's position and the new state; the list itself
 * is not changed here.
 */
public class ManagerHomeAdapter extends RecyclerView.Adapter<ManagerHomeAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void ToggleButtonClick(int position, boolean isChecked);
    }

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until setObjects is called; a null list set later also
     * counts as 0.
     */
    private List<HomeManagerStatusObject> objects = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ManagerHomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manager_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HomeManagerStatusObject object = objects.get(position);
        holder.tv_title.setText(object.getTitle());
        holder.tv_description.setText(object.getDescription());
        // The listener is cleared first so that setting the bound state is not reported as a tap.
        holder.tb_status.setOnCheckedChangeListener(null);
        // Only an exact "Y" turns the toggle on; any other status, or null, shows it off.
        holder.tb_status.setChecked("Y".equals(object.getStatus()));
        holder.tb_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemClickListener != null) {
                    // position is the one captured at bind time. The list is not changed here, so
                    // the row shows the tapped state until the caller changes the status and
                    // rebinds.
                    onItemClickListener.ToggleButtonClick(position, isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    public List<HomeManagerStatusObject> getObjects() {
        return objects;
    }

    public void setObjects(List<HomeManagerStatusObject> objects) {
        this.objects = objects;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_description;
        ToggleButton tb_status;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_description = itemView.findViewById(R.id.tv_description);
            tb_status = itemView.findViewById(R.id.tb_status);
        }
    }
}
