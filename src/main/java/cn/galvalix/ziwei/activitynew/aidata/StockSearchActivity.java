/*
 * Stock search screen that asks the presenter for hot and history stocks on creation and renders
 * whatever it hands back through the HotStocksView callbacks. The callbacks refill the three lists
 * and either build tag views or refresh the result recycler. Tapping a tag or pressing the
 * keyboard's search action sends a query to loadSearchStock. Results replace the history/hot panel
 * with the recycler. The cancel button first swaps back from results to the panel and closes the
 * screen only when no results are showing.
 */
package cn.galvalix.ziwei.activitynew.aidata;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.HotStockPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.HotStocksView;
import cn.galvalix.ziwei.activitynew.rxadapter.SearchStockDOSAdapter;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.bean.HisStocksBean;
import cn.galvalix.ziwei.bean.HotStocksBean;
import cn.galvalix.ziwei.bean.SearchStockDOSBean;
import cn.galvalix.ziwei.bean.StocksBean;
import cn.galvalix.ziwei.databinding.ActivityStockSearchBinding;
import cn.galvalix.ziwei.network.ToastUtils;

import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 股票搜索页
 */

public class StockSearchActivity extends BaseActivity implements View.OnClickListener,HotStocksView {

    private ActivityStockSearchBinding binding;
    /**
     * History and hot lists are refilled by the presenter callbacks, and each tag's click listener
     * reads its stock from these lists by position.
     */
    private List<StocksBean> hisStockList = new ArrayList<>();
    private List<StocksBean> hotStockList = new ArrayList<>();
    /**
     * The adapter is given this same list instance, so results are cleared and refilled in place
     * and then announced with notifyDataSetChanged.
     */
    private List<StocksBean> searchStockDOSList = new ArrayList<>();
    private HotStockPresenter stockPresenter;
    private SearchStockDOSAdapter searchStockDOSAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_search);
        binding.gpSearchCancel.setOnClickListener(this);
        binding.gpClearHistory.setOnClickListener(this);
        // The hot and history loads are requested before initView creates the adapter, and
        // showSearchStockDOS checks the adapter for null so a result arriving that early is
        // tolerated.
        stockPresenter = new HotStockPresenter(this,this);
        stockPresenter.loadHotStock();
        stockPresenter.loadHisStock();
        initView();
        // Showing the keyboard is posted 400 ms later on this thread's handler, so it runs after
        // onCreate has returned.
        Handler handler = new Handler();
        Runnable r = new Runnable(){
            public void run() {
                showKeyboard();
            }
        };
        handler.postDelayed(r, 400);

        //点击处理
        binding.gpSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed by returning true, while
                // other editor actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        hideKeyboard();
                        String searchStr = binding.gpSearchContent.getText().toString().trim();
                        // An empty box falls back to the hint text as the query, so pressing
                        // search on a blank field searches whatever the hint shows.
                        if(searchStr.length() == 0){
                            searchStr = binding.gpSearchContent.getHint().toString().trim();
                        }
                        stockPresenter.loadSearchStock(searchStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // On every resume, including the first one after onCreate, the search is reissued if
            // the box holds text, so results are reloaded after returning from another screen.
            if (stockPresenter != null) {
                String searchStr = binding.gpSearchContent.getText().toString().trim();
                if(!TextUtils.isEmpty(searchStr)) {
                    stockPresenter.loadSearchStock(searchStr);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView(){
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(this);
        binding.searchStockRecycler.setLayoutManager(layoutManager);
        searchStockDOSAdapter = new SearchStockDOSAdapter(this, searchStockDOSList);
        binding.searchStockRecycler.setAdapter(searchStockDOSAdapter);
        //关注
        searchStockDOSAdapter.setAttentionListening(new SearchStockDOSAdapter.AttentionListening() {
            @Override
            public void onClick(StocksBean stocksBean, String val) {
                stocksBean.setIsNotice(val);
                searchStockDOSAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showSearchStockDOS(SearchStockDOSBean searchStockDOSBean) {
        try {
            // A null bean shows the no-results toast without touching the current list.
            if (searchStockDOSBean != null) {
                // A non-null bean clears old results first, so an empty answer leaves an empty
                // list behind the toast while the recycler's visibility stays unchanged.
                searchStockDOSList.clear();
                List<StocksBean> searchStockDOS = searchStockDOSBean.getSearchStockDOS();
                if (searchStockDOS != null && searchStockDOS.size() > 0) {
                    // Non-empty results bring up the recycler and hide the history/hot panel,
                    // which the cancel button later reverses.
                    if (binding.searchStockRecycler.getVisibility() == View.GONE) {
                        binding.searchStockRecycler.setVisibility(View.VISIBLE);
                    }

                    if (binding.hisOrhotLl.getVisibility() == View.VISIBLE) {
                        binding.hisOrhotLl.setVisibility(View.GONE);
                    }
                    searchStockDOSList.addAll(searchStockDOS);
                } else {
                    ToastUtils.showMsg(this, "无结果");
                }
                if (searchStockDOSAdapter != null) {
                    searchStockDOSAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showMsg(this, "无结果");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showHotStocks(HotStocksBean hotStocksBean) {
        if(hotStocksBean!=null){
            hotStockList.clear();
            List<StocksBean> hotStockArr = hotStocksBean.getHotStocks();
            // Hot tags are rebuilt only when the list is non-empty.
            if(hotStockArr!=null && hotStockArr.size()>0){
                hotStockList.addAll(hotStockArr);
                showHotTag();
            }
        }
    }

    @Override
    public void showHisStocks(HisStocksBean hisStocksBean) {
        if(hisStocksBean!=null){
            hisStockList.clear();
            List<StocksBean> hisStockArr = hisStocksBean.getHisStocks();
            // An empty or null history list hides the whole history section instead of rendering
            // tags.
            if(hisStockArr!=null && hisStockArr.size()>0){
                hisStockList.addAll(hisStockArr);
                showHistoryTag();
            }else{
                binding.gpSearchHistory.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showHisStockClear() {
        // Called after the presenter handles a history clear and simply hides the history section.
        binding.gpSearchHistory.setVisibility(View.GONE);
    }

    private void showHistoryTag(){
        com.nex3z.flowlayout.FlowLayout mFlowLayout = (FlowLayout) findViewById(R.id.history_gp);
        // History tags are capped at three rows of the flow layout, and old tags are removed
        // before new ones are added.
        mFlowLayout.setMaxRows(3);
        mFlowLayout.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(this);
        for(int i=0;i<hisStockList.size();i++){
            // Each tag is inflated from the shared tag layout with no parent, then added to the
            // flow layout.
            View tv = mInflater.inflate(R.layout.search_tag_item, null);
            TextView tvStockName = (TextView) tv.findViewById(R.id.search_text);
            tvStockName.setText(hisStockList.get(i).getStockName());
            mFlowLayout.addView(tv);
            //点击搜索
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stock name goes into the search box with the cursor placed at its end,
                    // then the same name is searched.
                    binding.gpSearchContent.setText(hisStockList.get(finalI).getStockName());
                    binding.gpSearchContent.setSelection(hisStockList.get(finalI).getStockName().length());
                    if(stockPresenter!=null){
                        stockPresenter.loadSearchStock(hisStockList.get(finalI).getStockName());
                    }
                }
            });
        }
    }
    private void showHotTag(){
        // Hot tags use a different flow layout class from history tags and set no row limit.
        org.apmem.tools.layouts.FlowLayout mFlowLayout = (org.apmem.tools.layouts.FlowLayout) findViewById(R.id.hot_gp);
        mFlowLayout.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(this);
        for(int i=0;i<hotStockList.size();i++){
            View tv = mInflater.inflate(R.layout.search_tag_item, null);
            TextView tvStockName = (TextView) tv.findViewById(R.id.search_text);
            tvStockName.setText(hotStockList.get(i).getStockName());
            mFlowLayout.addView(tv);
            //点击搜索
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.gpSearchContent.setText(hotStockList.get(finalI).getStockName());
                    binding.gpSearchContent.setSelection(hotStockList.get(finalI).getStockName().length());
                    if(stockPresenter!=null){
                        stockPresenter.loadSearchStock(hotStockList.get(finalI).getStockName());
                    }
                }
            });
        }
    }
    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // The field is made focusable in both modes before requestFocus, so the focus request can
        // take effect.
        binding.gpSearchContent.setFocusable(true);
        binding.gpSearchContent.setFocusableInTouchMode(true);
        binding.gpSearchContent.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) binding.gpSearchContent.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The soft input is toggled rather than shown explicitly, using the HIDE_NOT_ALWAYS
            // flag.
            inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gp_search_cancel://取消
            // Cancel works in two steps: when results are visible it only returns to the
            // history/hot panel, and otherwise it hides the keyboard and finishes the activity.
            if (binding.searchStockRecycler.getVisibility() == View.VISIBLE) {
                binding.searchStockRecycler.setVisibility(View.GONE);
                if (binding.hisOrhotLl.getVisibility() == View.GONE) {
                    binding.hisOrhotLl.setVisibility(View.VISIBLE);
                }
            } else {
                hideKeyboard();
                finish();
            }
                break;
            case R.id.gp_clear_history://清除历史记录
                // Clearing is handed to the presenter, and the view hides the history section in
                // showHisStockClear.
                stockPresenter.loadHisStockClear();
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) binding.gpSearchContent.getContext().getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the input method is active and a focused view with
            // a window token exists, because hideSoftInputFromWindow needs that token; any
            // exception is printed and ignored.
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
