/*
 * Shows one category's product grid for the shop, filtered by the floor category and module type
 * passed to the constructor, with pull-to-refresh and paging of 16 items. It first asks the server
 * for a login token, which setToken stores in youzanToken and syncs into YouzanSDK, and then loads
 * the first page of products. Both replies arrive through setMessage, which dispatches them by
 * message code to setToken or setData. Tapping a product opens ShopWebActivity with a detail URL
 * carrying the current access token, except for one fixed user id, which gets "0".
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.shop.shop.ShopWebActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.Tools;

import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * 类目item页
 */
@SuppressLint("ValidFragment")
public class FengItemFragment extends BaseFragment {

    /**
     * Message code that routes the product list reply to setData.
     */
    private static final int HANDLER_NORMAL_PRODUCT_LIST = 5;
    /**
     * Message code that routes the token reply to setToken.
     */
    private static final int HANDLER_TOKENs = 201;
    private ShopItemAdapter shopItemAdapter;
    private List<ShopItemModel> shopItemModels = new ArrayList<>();
    private RecyclerView rv_feng;
    /**
     * Empty until a token reply is handled, then replaced by setToken on each reply.
     */
    public YouzanToken youzanToken = new YouzanToken();
    private SwipeRefreshLayout feng_refresh;

    private boolean isLoadOver = false;
    /**
     * Sent with each product request as the floor category filter.
     */
    private String floorCatagoryType = "clothesKYFloor";//楼层分类
    private String showModuleType = "huajiebixiongPType";//模块类型

    private int pageNum = 1;
    /**
     * Number of products asked for per page.
     */
    private int pageSize = 16;


    /** The system restores the page with this one, with the values FengLuckyFragment gives its first tab. */
    public FengItemFragment() {
        this("environmentKYFloor", "huajiebixiongPType");
    }

    /**
     * Both values are sent unchanged with every product request from this fragment.
     */
    public FengItemFragment(String floorCatagoryType, String showModuleType) {
        this.floorCatagoryType = floorCatagoryType;
        this.showModuleType = showModuleType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_feng_item;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        // The token request is sent before the list is loaded. Item clicks read youzanToken, which
        // holds no access token until setToken runs.
        openLogin();
        initData();
        initView();
        // Must follow initView, because the listener is set on the adapter that initView creates.
        initListener();
        initBack();
        return mAllView;
    }

    /**
     * 获取有赞登录token
     */
    public void openLogin() {
        // Sends only the default parameters; the reply comes back tagged with HANDLER_TOKENs.
        HttpHandler.httpPost("https://nginx.shop.example/youzanauth/openLogin", HttpHandler.getDefultParams(), handler, HANDLER_TOKENs);
    }

    @Override
    protected void initView() {
        rv_feng = (RecyclerView) findViewById(R.id.rv_feng);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        shopItemAdapter = new ShopItemAdapter(getActivity());
        rv_feng.setLayoutManager ( gridLayoutManager );
        rv_feng.setAdapter ( shopItemAdapter );
        rv_feng.setVisibility(View.VISIBLE);
        pageNum=1;
        initRefreshView();
        normalProductList();
    }

    /**
     * Returning false leaves every touch to the normal refresh handling.
     */
    private View.OnTouchListener onTouchListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The spinner is hidden at once and the list reloads from page 1; isLoadOver is
            // cleared only by a non-empty page-1 reply.
            feng_refresh.setRefreshing(false);
            pageNum=1;
            normalProductList();
        }
    };
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            feng_refresh.setEnabled(true);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false at the bottom, so stopping there asks for the next
            // page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {//等于0时
               nextPager();//开始前进到下一页
            }
        }

    };

    @SuppressLint({"InlinedApi", "ClickableViewAccessibility"})
    private void initRefreshView(){
        feng_refresh = (SwipeRefreshLayout)findViewById(R.id.feng_refresh);
        feng_refresh.setOnRefreshListener ( onRefreshListener);
        feng_refresh.setColorSchemeResources ( R.color.text_red_color,R.color.text_red_color,R.color.text_red_color,R.color.text_red_color);
        feng_refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        feng_refresh.setProgressViewOffset(false,0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        feng_refresh.setOnTouchListener(onTouchListener);
        rv_feng.setOnScrollListener( onScrollListener);

    }

    /**
     * While isLoadOver is set, only the spinner is cleared; otherwise pageNum is incremented
     * before the request.
     */
    private void nextPager() {
        if(isLoadOver){
            feng_refresh.setRefreshing(false);
            return;
        }
        pageNum++;
        normalProductList();
    }

    /**
     * 普通商品列表获取
     */
    private void  normalProductList(){
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("pageNum", String.valueOf(pageNum)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("floorCatagoryType",floorCatagoryType ));//楼层分类
        params.add(new BasicNameValuePair("showModuleType", showModuleType));//模块类型
        HttpHandler.httpPost("https://nginx.shop.example/tmall/product/normalProductList", params, handler, HANDLER_NORMAL_PRODUCT_LIST);
    }

    @Override
    protected void setMessage(Message msg) {
        // Dispatches only the two codes this fragment sends; other messages are ignored.
        switch (msg.what) {
            case HANDLER_TOKENs:
                setToken(msg.obj.toString());
                break;
            case HANDLER_NORMAL_PRODUCT_LIST:
                setData(msg.obj.toString());
                break;
        }
    }

    /**
     * A fresh token replaces the old one on every reply; on failure it stays empty. On success the
     * three fields come from the reply, where optString gives an empty string for a missing key,
     * and the token is synced into YouzanSDK.
     */
    private void setToken(String data) {
        HttpNewResult result = new HttpNewResult(data);
        youzanToken = new YouzanToken();
        if (result.isOK) {
            youzanToken.setAccessToken(result.JsonBody.optString("access_token"));
            youzanToken.setCookieKey(result.JsonBody.optString("cookie_key"));
            youzanToken.setCookieValue(result.JsonBody.optString("cookie_value"));
            YouzanSDK.sync(getActivity(), youzanToken);
        }

    }
    /**
     * With 16 per page, page 1 with 16 items replaces the list, page 2 with 5 items is appended,
     * and page 3 with 0 items sets isLoadOver, so further scrolling sends no more requests. An
     * empty page 1 also keeps the items already shown.
     */
    private void setData(String data){
        HttpNewResult httpNewResult=new HttpNewResult(data);
        if (httpNewResult.isOK){
            JSONArray products = httpNewResult.JsonBody.optJSONArray("products");
           int length=products.length ();
            if (length>0) {
                if (pageNum == 1) {
                    isLoadOver = false;
                    shopItemModels = new ArrayList<>();
                }
                for (int i = 0; i < length; i++) {
                    shopItemModels.add ( new ShopItemModel(products.optJSONObject ( i ) ) );
                }
                // The adapter gets the whole list and is redrawn once per page.
                shopItemAdapter.setObjects ( shopItemModels );
                shopItemAdapter.notifyDataSetChanged ();

            } else {
                isLoadOver=true;
            }
        }

    }

    private void initListener(){
        shopItemAdapter.setOnItemClickListener(new ShopItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current list, which is the one setData last
                // handed over.
                ShopItemModel model=shopItemAdapter.getObjects ().get ( position );

                // 用户339344打开商品详情时不带有赞accessToken
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                    intent.putExtra("url", "https://nginx.shop.example/" + "web-goodsDetailsDS/index.html" + "?userId=" + UserInfo.getInstance().getPkId()
                            + "&galvalixProductAlias=" + model.getGalvalixProductAlias() + "&accessToken=0" + "&client=A" + "&version=" + AppData.getVersion()
                            + "&language=" + AppData.getPPS_Text() + "&timeZoneOffSet=" + Tools.getTimeArea ());
                    intent.putExtra ( "alias", model.getYouzanProductAlias () );
                    startActivity ( intent );
                } else {
                    Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                    intent.putExtra("url", "https://nginx.shop.example/" + "web-goodsDetailsDS/index.html" + "?userId=" + UserInfo.getInstance().getPkId()
                            + "&galvalixProductAlias=" + model.getGalvalixProductAlias () + "&accessToken=" + youzanToken.getAccessToken() + "&client=A" + "&version=" + AppData.getVersion()
                            + "&language=" + AppData.getPPS_Text() + "&timeZoneOffSet=" + Tools.getTimeArea ());
                    intent.putExtra ( "alias", model.getYouzanProductAlias () );
                    startActivity ( intent );

                }
            }
        });
    }
}
