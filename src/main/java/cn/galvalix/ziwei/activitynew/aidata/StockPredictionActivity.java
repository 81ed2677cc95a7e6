/*
 * Shows the stock market's trend header and the list of stocks the user follows, and opens the
 * search screen to add more. The presenter is made in onCreate, asked for data on every onResume,
 * and answers through showStock. showStock fills the same list the adapter holds and then switches
 * between the empty view and the data view. Clicks come back to onClick, which either closes the
 * screen or starts StockSearchActivity.
 */
package cn.galvalix.ziwei.activitynew.aidata;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.StockPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.StockView;
import cn.galvalix.ziwei.activitynew.rxadapter.StockAdapter;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.bean.StockBean;
import cn.galvalix.ziwei.databinding.ActivityStockPredictionBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 股市预测: the market trend in the head and the stocks the user follows; search adds
 * more.
 */
public class StockPredictionActivity extends BaseActivity implements View.OnClickListener, StockView {
    private ActivityStockPredictionBinding binding;
    private StockPresenter presenter;
    private StockAdapter adapter;
    /**
     * The same instance is given to the adapter in onCreate, so showStock refills it in place and
     * never assigns a new list.
     */
    private List<StockBean.MyNoticeStockInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_prediction);
        binding.backIv.setOnClickListener(this);
        binding.stockSearchTv.setOnClickListener(this);
        binding.stockAdd.setOnClickListener(this);
        binding.stockRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StockAdapter(this, list);
        binding.stockRecyclerView.setAdapter(adapter);
        presenter = new StockPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so stocks followed or dropped on the search and detail screens show.
        presenter.loadStock();
    }

    @Override
    public void showStock(StockBean bean) {
        // A null reply returns at once, leaving the header and the list as they were.
        if (bean == null) {
            return;
        }
        List<StockBean.StockMarketInfo> markets = bean.getStockMarketInfo();
        if (markets != null && markets.size() > 0) {
            // Only the first market entry feeds the header. An empty or null market list leaves
            // the header unchanged, but the stock list below is still refreshed.
            StockBean.StockMarketInfo market = markets.get(0);
            binding.stockHead.stockMarketName.setText(market.getStockMarketName());
            binding.stockHead.stockMarketStatus.setText(market.getStocketMarketStatus());
            binding.stockHead.stockMarketPeriod.setText(market.getStockMarketPeriod());
            // A colour string that Color.parseColor rejects is caught and logged, so the status
            // text keeps its earlier colour and the list still updates.
            try {
                binding.stockHead.stockMarketStatus.setTextColor(Color.parseColor(market.getStockMarketColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The list is cleared even when the reply has no followed stocks, so a null list shows the
        // empty view rather than the stale stocks.
        list.clear();
        if (bean.getMyNoticeStockInfo() != null) {
            list.addAll(bean.getMyNoticeStockInfo());
        }
        // The empty view and the data view are always set to opposite states. For example, with
        // zero stocks emptyLl is VISIBLE and dataContent is GONE.
        binding.emptyLl.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        binding.dataContent.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.stockSearchTv:
            case R.id.stockAdd:
                startActivity(new Intent(this, StockSearchActivity.class));
                break;
        }
    }
}
