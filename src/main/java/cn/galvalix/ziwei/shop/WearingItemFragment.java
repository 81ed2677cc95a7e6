/*
 * Shows one category of wearing products as a two-column grid with pull-to-refresh and paged
 * loading. The constructor fixes the floor category and module type sent with every request, and
 * initView starts at page 1 with a page size of 16. Each time scrolling comes to rest, the next
 * page is requested, until an empty page sets isLoadOver. A pull refresh starts again from page 1.
 * setData replaces the list on page 1 and appends on later pages, and tapping an item opens
 * ShopDetailActivity with that product's aliases.
 */
package cn.galvalix.ziwei.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

@SuppressLint("ValidFragment")
public class WearingItemFragment extends BaseFragment {
    private RecyclerView rv_wearing;//穿用开运列表
    private ShopItemAdapter shopItemAdapter;
    /**
     * The reply is routed by this code, which setMessage passes to setData.
     */
    private static final int HANDLER_NORMAL_PRODUCT_LIST = 211;
    private SwipeRefreshLayout wearing_refresh;

    private String floorCatagoryType;
    private String showModuleType;

    /**
     * tiles becomes the floorCatagoryType request value, and showModuleType is sent unchanged with
     * every page request.
     */
    public WearingItemFragment(String tiles, String showModuleType) {
        this.floorCatagoryType = tiles;
        this.showModuleType = showModuleType;
        Log.i("WearingItemFragment",tiles+"------"+showModuleType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initListener();
        initBack();
        return mAllView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_wearing_item;
    }

    @Override
    protected void initView() {
        rv_wearing = (RecyclerView) findViewById(R.id.rv_wearing);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        shopItemAdapter = new ShopItemAdapter(getActivity());
        rv_wearing.setLayoutManager(manager);
        rv_wearing.setAdapter(shopItemAdapter);
        rv_wearing.setVisibility(View.VISIBLE);
        // Each time the view is built, loading starts again from page 1, so setData starts a new
        // list.
        pageNum = 1;
        initRefreshView();
        normalProductList();
    }

    @SuppressLint({"InlinedApi", "ClickableViewAccessibility"})
    private void initRefreshView() {

        wearing_refresh = (SwipeRefreshLayout) findViewById(R.id.wearing_refresh);
        wearing_refresh.setOnRefreshListener(onRefreshListener);
        //设置刷新时的动画的颜色
        wearing_refresh.setColorSchemeResources(R.color.text_red_color, R.color.text_red_color, R.color.text_red_color, R.color.text_red_color);
        wearing_refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner's end offset is 24dp converted to pixels for this screen, with no scaling;
        // at density 2.0 that is 48 px.
        wearing_refresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, this.getResources().getDisplayMetrics()));
        // The listener returns false, so touches still reach the refresh layout's own handling.
        wearing_refresh.setOnTouchListener(onTouchListener);
        rv_wearing.setOnScrollListener(onScrollListener);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The spinner is hidden at once rather than after the reply arrives.
            wearing_refresh.setRefreshing(false);
            // Going back to page 1 makes setData replace the list instead of appending to it.
            pageNum = 1;
            normalProductList();
        }
    };
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any scroll turns pulling to refresh back on.
            wearing_refresh.setEnabled(true);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // This fires whenever scrolling stops, wherever the list is, so every stop
                    // asks for the next page.
                    nextPager();
                    break;
            }
        }
    };

    private boolean isLoadOver = false;
    private int pageNum = 1;
    /**
     * Sent with every request. A page that returns no products ends paged loading.
     */
    private int pageSize = 16;

    private void nextPager() {
        // After an empty page, further stops do nothing until a refresh brings back a non-empty
        // page 1, which clears the flag.
        if (isLoadOver) {
            wearing_refresh.setRefreshing(false);
            return;
        }
        // The page number goes up before the request, so it counts the pages asked for. Example:
        // after page 1 loads, one stop asks for page 2.
        pageNum++;
        normalProductList();
    }

    private void normalProductList() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("pageNum", String.valueOf(pageNum)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("floorCatagoryType", floorCatagoryType));
        params.add(new BasicNameValuePair("showModuleType", showModuleType));

        HttpHandler.httpPost("https://shop-api.example/tmall/product/normalProductList", params, handler, HANDLER_NORMAL_PRODUCT_LIST);
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_NORMAL_PRODUCT_LIST://普通商品列表
                setData(msg.obj.toString());
                break;
            default:
                break;
        }
    }

    private void setData(String json) {

        final HttpNewResult httpNewResult = new HttpNewResult(json);
        if (httpNewResult.isOK) {
            JSONArray jsonArray = httpNewResult.JsonBody.optJSONArray("products");
            int length = jsonArray.length();
            // An empty page leaves the shown list unchanged and sets isLoadOver, which stops
            // further page requests.
            if (length > 0) {
                // Example: pages 1 and 2 with 16 items each give 32 entries, and a refresh then
                // leaves only the 16 from the new page 1.
                if (pageNum == 1) {
                    isLoadOver = false;
                    shopItemModels = new ArrayList<>();
                }
                for (int j = 0; j < length; j++) {
                    shopItemModels.add(new ShopItemModel(jsonArray.optJSONObject(j)));
                }
                // The adapter gets the same list object that later pages append to.
                shopItemAdapter.setObjects(shopItemModels);
                shopItemAdapter.notifyDataSetChanged();
            } else {
                isLoadOver = true;
            }
        }
    }

    private void initListener() {
        shopItemAdapter.setOnItemClickListener(new ShopItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                // The tapped index is read from the adapter's list, which is the list setData
                // filled.
                ShopItemModel shopItemModel = shopItemAdapter.getObjects().get(position);
                intent.putExtra("taxunAlias", shopItemModel.getGalvalixProductAlias());
                intent.putExtra("youzanAlias", shopItemModel.getYouzanProductAlias());
                startActivity(intent);
            }
        });
    }

    /**
     * Starts empty, is replaced by each non-empty page-1 reply, and later pages append to it.
     */
    private List<ShopItemModel> shopItemModels = new ArrayList<>();
}
