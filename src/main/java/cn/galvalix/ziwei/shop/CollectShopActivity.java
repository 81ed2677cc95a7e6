/*
 * Shows the user's favourited products in a two-column grid, with pull-to-refresh and loading of
 * the next page when scrolling stops at the bottom. favorList posts the current pageNum and
 * pageSize; the reply comes back through setMessage into setData, which replaces the list for page
 * 1 and appends for later pages. isLoadOver is set when a page comes back empty and stops further
 * paging until a page-1 reply, or a "collectMessage" event received over EventBus, clears it.
 * Tapping a product opens ShopWebActivity with a detail URL built from the user, the product alias
 * and the current token.
 */
package cn.galvalix.ziwei.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.shop.shop.ShopWebActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.eventBus.MessageEvent;

import com.youzan.androidsdk.YouzanToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

/**
 * 我的收藏----->商品
 */
public class CollectShopActivity extends BaseActivity{

    /**
     * Empty-state view, shown instead of the grid when the first page holds no favourites.
     */
    private RelativeLayout rl_content;

    private RecyclerView rv_collect;

    private ShopItemAdapter adapter;

    /**
     * The message code favorList attaches to its request so that setMessage can route the reply to
     * setData.
     */
    private static final int HANDLER_FAVOR_LIST=1;

    SwipeRefreshLayout srl_collect;

    /**
     * Returning false leaves every touch to the normal refresh handling.
     */
    private RelativeLayout.OnTouchListener onTouchListener=new RelativeLayout.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The spinner is hidden at once rather than when the reply arrives; isLoadOver is
            // cleared only when the page-1 reply reaches setData.
            srl_collect.setRefreshing(false);
            pageNum=1;
           favorList();
        }
    };
    /**
     * When scrolling stops at the list's end, the next page is asked for, until isLoadOver stops
     * this.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Refresh is re-enabled on each scroll movement.
            srl_collect.setEnabled(true);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false once the bottom is reached, so stopping there asks
            // for the next page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {//等于0时
                nextPager();//开始前进到下一页
            }
        }

    };

    /**
     * Set when a page returns no items; cleared by a page-1 reply or by the collectMessage event.
     */
    private boolean isLoadOver = false;

    List<ShopItemModel> objects=new ArrayList<>();

    int pageNum=1;

    /**
     * Sent with every request as the number of favourites per page.
     */
    int pageSize=20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_shop);
        initView();
        initListener();
    }
    @Subscribe
    private void initView() {
        // Registered here so that onEvent receives reload events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Empty until the token reply, so a product tapped before it still opens.
        youzanToken = new YouzanToken();
        // Starts the token request; a tap before its reply uses the empty token set just above.
        openLogin();
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        rv_collect = (RecyclerView) findViewById(R.id.rv_collect);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv_collect.setLayoutManager(gridLayoutManager);
        initRefreshView();
        adapter = new ShopItemAdapter(getActivity());
        adapter.setHasStableIds(true);
        rv_collect.setAdapter(adapter);
        // The first page is requested only after the adapter is attached, so setData has a grid to
        // fill.
        favorList();
    }

    @SuppressLint({"InlinedApi", "ClickableViewAccessibility"})
    private void initRefreshView(){
        srl_collect = (SwipeRefreshLayout)findViewById(R.id.srl_collect);
        srl_collect.setOnRefreshListener ( onRefreshListener);
        srl_collect.setColorSchemeResources ( R.color.text_red_color,R.color.text_red_color,R.color.text_red_color,R.color.text_red_color);
        srl_collect.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl_collect.setProgressViewOffset(false,0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        srl_collect.setOnTouchListener(onTouchListener);
        rv_collect.setOnScrollListener( onScrollListener);
    }

    /**
     * Once isLoadOver is set, only the spinner is cleared; otherwise pageNum moves on, for example
     * from 2 to 3, before the request is sent.
     */
    private void nextPager() {
        if(isLoadOver){
            srl_collect.setRefreshing(false);
            return;
        }
        pageNum++;
        favorList();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new ShopItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Two branches follow that differ only in the accessToken value. One fixed user id
                // gets "0"; everyone else gets the token from youzanToken, which holds no access
                // token until the token reply.
                ShopItemModel model = adapter.getObjects().get(position);
                // 用户339344打开商品详情时不带有赞accessToken
                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                        intent.putExtra("url", "https://nginx.shop.example/" + "web-goodsDetailsDS/index.html" + "?userId=" + UserInfo.getInstance().getPkId()
                                + "&galvalixProductAlias=" + model.getGalvalixProductAlias() + "&accessToken=0" + "&client=A" + "&version=" + AppData.getVersion()
                                + "&language=" + AppData.getPPS_Text() + "&timeZoneOffSet=" + Tools.getTimeArea());
                        intent.putExtra("alias", model.getYouzanProductAlias());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                        intent.putExtra("url", "https://nginx.shop.example/" + "web-goodsDetailsDS/index.html" + "?userId=" + UserInfo.getInstance().getPkId()
                                + "&galvalixProductAlias=" + model.getGalvalixProductAlias() + "&accessToken=" + youzanToken.getAccessToken() + "&client=A" + "&version=" + AppData.getVersion()
                                + "&language=" + AppData.getPPS_Text() + "&timeZoneOffSet=" + Tools.getTimeArea());
                        intent.putExtra("alias", model.getYouzanProductAlias());
                        startActivity(intent);
                    }
            }
        });
    }

    /**
     * Page 1 with 20 items replaces the list and shows the grid. A later page with 0 items sets
     * isLoadOver and keeps the items already shown. A reply that is not OK changes nothing.
     */
    private void setData(String data) {
        HttpNewResult result = new HttpNewResult(data);
        if (result.isOK) {
            if (pageNum == 1) {
                isLoadOver = false;
                objects = new ArrayList<>();
            }
            JSONArray test = result.JsonBody.optJSONArray("favors");
            int length = test.length();
            if (length > 0) {
                rl_content.setVisibility(View.GONE);
                rv_collect.setVisibility(View.VISIBLE);
                for (int i = 0; i < length; i++) {
                    objects.add(new ShopItemModel(test.optJSONObject(i)));
                    adapter.setObjects(objects);
                    adapter.notifyDataSetChanged();
                }

            } else {
                // The empty-state view replaces the grid only when the first page itself is empty.
                isLoadOver = true;
                if (pageNum == 1) {
                    rl_content.setVisibility(View.VISIBLE);
                    rv_collect.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adds the paging values to the default parameters; the reply is delivered to the handler
     * tagged with HANDLER_FAVOR_LIST.
     */
    private void favorList() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("pageNum", String.valueOf(pageNum)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        HttpHandler.httpPost("https://nginx.shop.example/tmall/product/favorList", params, handler, HANDLER_FAVOR_LIST);
    }
    @Override
    protected void setMessage(Message msg) {
        super.setMessage(msg);
        switch (msg.what) {
            case HANDLER_FAVOR_LIST:
                setData(msg.obj.toString());
                break;
        }
    }
    /**
     * Another screen posting "collectMessage" reloads from page 1, and clearing isLoadOver lets
     * paging resume.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals("collectMessage")) {
            isLoadOver = false;
            pageNum = 1;
            favorList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when the registration from initView is still in place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
