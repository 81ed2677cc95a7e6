/*
 * Feeds a RecyclerView with AnalyseDetail rows, each showing its status description and its
 * analysis text. The list comes from setObjects, which only stores the reference. Until it is set,
 * getItemCount reports zero, so no row is bound. Later changes to the list appear only once one of
 * the adapter's notify methods is called.
 */
package cn.galvalix.ziwei.paipan;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import java.util.List;

public class AnalyseDetailAdapter extends RecyclerView.Adapter {

    private List<AnalyseDetail> objects;
    private Context mActivity;

    public AnalyseDetailAdapter(Activity ctx) {
        mActivity = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root gets its LayoutParams from the RecyclerView's
        // defaults rather than from the layout file.
        View view = LayoutInflater.from(mActivity).inflate(
                R.layout.item_list_analyse_detail, null);
        return new AnalyseDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AnalyseDetail analyseDetail = objects.get(position);
        // The cast holds because onCreateViewHolder creates only this holder type.
        AnalyseDetailViewHolder analyseDetailViewHolder = (AnalyseDetailViewHolder) holder;
        analyseDetailViewHolder.tv_status.setText(analyseDetail.getStatusDesc());
        analyseDetailViewHolder.tv_analyse.setText(analyseDetail.getAnalyse());
    }

    @Override
    public int getItemCount() {
        if (objects != null) {
            return objects.size();
        } else {
            return 0;
        }
    }

    public List<AnalyseDetail> getObjects() {
        return objects;
    }

    public void setObjects(List<AnalyseDetail> objects) {
        this.objects = objects;
    }

    private class AnalyseDetailViewHolder extends RecyclerView.ViewHolder {

        TextView tv_analyse;
        TextView tv_status;

        public AnalyseDetailViewHolder(View itemView) {
            super(itemView);
            tv_analyse = (TextView) itemView.findViewById(R.id.tv_analyse);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }

    }
}
