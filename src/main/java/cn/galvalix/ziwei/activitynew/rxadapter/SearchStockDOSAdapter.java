/*
 * Shows stock search results as rows with a follow toggle. Tapping a row opens
 * StockSearchInfoActivity with the stock's pkid and name. The follow button sends the new notice
 * flag to StockAttentionPresenter and passes it to the AttentionListening set by the host.
 * Following a stock also opens the detail screen. The presenter is built in the constructor with
 * this adapter as its view, so its success callback arrives in showSucceed. The host must set the
 * listener before a follow button is pressed, since the click handlers call it without a check.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aidata.StockSearchInfoActivity;
import cn.galvalix.ziwei.activitynew.mvp.presenter.StockAttentionPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.StockAttentionView;
import cn.galvalix.ziwei.bean.StocksBean;
import cn.galvalix.ziwei.databinding.SearchStockDosLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchStockDOSAdapter extends RecyclerView.Adapter<SearchStockDOSAdapter.ViewHolder> implements StockAttentionView {
    private Activity context;
    private List<StocksBean> lists = new ArrayList<>();
    private boolean isVip = false;
    /**
     * Holds the binding of the row inflated most recently. onBindViewHolder writes to this field
     * rather than to the holder's own views, so binding and creation stay paired only because each
     * position has its own view type and holders are never recycled.
     */
    SearchStockDosLayoutBinding binding;
    private final StockAttentionPresenter presenter;
    /**
     * Position of the last row bound; onBindViewHolder overwrites it on every bind.
     */
    private int positions;
    public AttentionListening attentionListening;

    public AttentionListening getAttentionListening() {
        return attentionListening;
    }

    public void setAttentionListening(AttentionListening attentionListening) {
        this.attentionListening = attentionListening;
    }

    public interface AttentionListening{
        /**
         * The second argument is the flag just sent to the presenter: "Y" after a follow, "N"
         * after a cancel.
         */
        void onClick(StocksBean stocksBean,String isVip);
    }

    public void setVip(boolean isVip){
        this.isVip = isVip;
    }

    public SearchStockDOSAdapter(Activity context, List<StocksBean> lists) {
        this.context = context;
        this.lists = lists;
        // The presenter reports results back through this adapter's StockAttentionView methods.
        presenter = new StockAttentionPresenter(context, (StockAttentionView) this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_stock_dos_layout, parent, false);
        final ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        // The listener is attached once when the holder is created, and it reads the position only
        // at click time, so rows that shift after later inserts or removals still open the right
        // stock.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION (-1) while a row is being removed; this
                // check stops that value from reaching lists.get.
                if (lists.size() > 0 && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION){
                    StocksBean data = lists.get(viewHolder.getAdapterPosition());
                    Intent it = new Intent(context, StockSearchInfoActivity.class);
                    it.putExtra("stockId", data.getPkid());
                    it.putExtra("name",data.getStockName());
                    context.startActivity(it);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A holder that is never recycled is never rebound to another stock, so the listeners set
        // below cannot end up on the wrong row.
        holder.setIsRecyclable(false);
        try {
            if (lists.size() > 0) {
                this.positions =position;
                final StocksBean stocksBean = lists.get(position);
                binding.name.setText(stocksBean.getStockName());
                // A notice flag of "Y" means the stock is already followed, so the button offers
                // to cancel. Any other value, including null, shows the follow button.
                if ("Y".equals(stocksBean.getIsNotice())) {
                    binding.guanzhu.setText(context.getResources().getString(R.string.cancel_attention));
                    binding.guanzhu.setBackgroundResource(R.drawable.aradius4_gray_bg);
                    binding.guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling only updates the flag and tells the host; unlike
                            // following, it does not open the detail screen.
                            presenter.loadStockAttention(stocksBean.getPkid(), "N");
                            attentionListening.onClick(stocksBean,"N");
                        }
                    });
                } else {
                    binding.guanzhu.setText(context.getResources().getString(R.string.add_attention));
                    binding.guanzhu.setBackgroundResource(R.drawable.aradius4_red_bg);
                    binding.guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.loadStockAttention(stocksBean.getPkid(), "Y");
                            attentionListening.onClick(stocksBean,"Y");
                            Intent it = new Intent(context, StockSearchInfoActivity.class);
                            it.putExtra("stockId", stocksBean.getPkid());
                            it.putExtra("name",stocksBean.getStockName());
                            context.startActivity(it);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView inflates a new
        // row for each position instead of reusing one.
        return position;
    }

    @Override
    public void showSucceed(String msg) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
