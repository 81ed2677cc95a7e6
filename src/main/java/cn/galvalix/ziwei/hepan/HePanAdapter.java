/*
 * Binds a list of Question items to banner rows in a RecyclerView, each row showing the item's
 * image and its subscriber count, and passes image taps to an optional listener with the row
 * position. The list starts empty and is replaced as a whole through setAllQuestions. The adapter
 * never calls notifyDataSetChanged itself, so the caller has to.
 */
package cn.galvalix.ziwei.hepan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.report.Question;
import cn.galvalix.ziwei.utils.RoundImageView16;

import java.util.ArrayList;
import java.util.List;

public class HePanAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty; setAllQuestions swaps in the caller's list instance, so later changes to that
     * list are seen here.
     */
    private List<Question> allQuestions = new ArrayList<>();
    private Context mActivity;

    public HePanAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the root's layout attributes are not resolved
        // against the RecyclerView.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_hepan_banner, null);
        return new HePanViewHolder(inflate);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Question questionBean = allQuestions.get(position);
        HePanViewHolder hePanViewHolder = (HePanViewHolder) holder;
        // The text is viewNum followed by a fixed phrase meaning "people have subscribed"; for
        // example, 12 gives "12人已经订阅".
        hePanViewHolder.item_tv_hepan.setText(questionBean.viewNum + "人已经订阅");
        AppData.displayDownloadImageNoOptions(questionBean.image, hePanViewHolder.item_iv_hepan);

        // A new click listener is set on every bind and reports the position from that bind. The
        // listener field is read only at click time, so one set after binding still receives taps.
        hePanViewHolder.item_iv_hepan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, which setAllQuestions accepts, counts as zero rows, the same as an empty
        // one.
        if (allQuestions != null && allQuestions.size() > 0) {
            return allQuestions.size();
        }
        return 0;
    }

    public List<Question> getAllQuestions() {
        return allQuestions;
    }

    public void setAllQuestions(List<Question> allQuestions) {
        this.allQuestions = allQuestions;
    }


    private class HePanViewHolder extends RecyclerView.ViewHolder {

        RoundImageView16 item_iv_hepan;
        TextView item_tv_hepan;

        public HePanViewHolder(View itemView) {
            super(itemView);
            item_tv_hepan = (TextView) itemView.findViewById(R.id.item_tv_hepan);
            item_iv_hepan = (RoundImageView16) itemView.findViewById(R.id.item_iv_hepan);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int positon);

    }

    private OnItemClickListener onItemClickListener;

    public HePanAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Passing null stops click reports, because the bound click handler checks for null before
     * calling.
     */
    public void setOnItemClickListener(HePanAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
