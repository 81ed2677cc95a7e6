/*
 * Shows one shop floor's products in a two-column grid, fetched 16 at a time from a product list
 * endpoint and filtered by the floor name and the chosen sub-type. Three tab rows pick sub-type 0,
 * 1 or 2. A tab tap, a pull-to-refresh on either refresh layout, and the first load each reset
 * pageNum to 1, while load-more raises it by one. normalProductList posts the request, the reply
 * returns through setMessage under HANDLER_NORMAL_PRODUCT_LIST, and setData replaces or extends
 * shopItemModels depending on pageNum at that moment. Tapping a product opens ShopWebActivity on a
 * detail page URL.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.shop.shop.ShopListHomeFragment;
import cn.galvalix.ziwei.shop.shop.ShopWebActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.Tools;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * The lint suppression covers the constructor that takes arguments; the no-argument constructor
 * delegates to it with floor 0.
 */
@SuppressLint("ValidFragment")
public class WearingLuckyFragment extends BaseFragment {

    /**
     * The floor at index must have at least three sub-types, because the tabs read getSubType() at
     * positions 0, 1 and 2.
     */
    private List<ShopCategoryModel> categoryModels = new ArrayList<>();

    private RecyclerView rv_wearing;

    private ShopItemAdapter shopItemAdapter;

    /**
     * Index of the selected tab, reused as the sub-type index; it starts at 0 to match the first
     * tab that initView highlights.
     */
    private int lastClick = 0;


    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader;
    private ClassicsFooter classicsFooter;
    private long lastClickTime = 0;

    private final int FAST_CLICK_DELAY_TIME = 500;

    private LinearLayout ll_huajie;
    private ImageView iv_huajie;
    private TextView tv_huajie;

    private LinearLayout ll_adjust;
    private ImageView iv_adjust;
    private TextView tv_adjust;

    private LinearLayout ll_energy;
    private ImageView iv_energy;
    private TextView tv_energy;

    private SwipeRefreshLayout wearing_refresh;




    private int index; //楼层位置

    /**
     * Both values are sent with every product request. floorCatagoryType is set once in initView,
     * and showModuleType changes on each tab switch.
     */
    private String showModuleType;
    private String floorCatagoryType;

    /** The system restores the page with this one, with the floor ShopListFragment gives. */
    public WearingLuckyFragment() {
        this(ShopListFragment.wearingCategories(), 0);
    }

    public WearingLuckyFragment(List<ShopCategoryModel> categoryModels,int index) {
        // The list is kept by reference, so index must be a valid position in it by the time
        // initView runs.
        this.categoryModels = categoryModels;
        this.index = index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent ignores the layout root's own layout_* attributes; the view
        // is kept in mAllView and also returned.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        return mAllView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must run before initListener, because the listeners are attached to the tab
        // views and to shopItemAdapter, which initView creates.
        initData();
        initView();
        initListener();
        initBack();
    }

    private void initListener() {

        ll_huajie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so it neither resets
                // paging nor sends a duplicate request.
                if(lastClick == 0) return;
                lastClick = 0;
                setNormalTitle();
                // pageNum must be 1 before the request so that setData replaces the grid instead
                // of appending the new sub-type's items.
                pageNum = 1;
                // lastClick doubles as the sub-type position, so this tab reads
                // getSubType().get(0).
                showModuleType = categoryModels.get(index).getSubType().get(lastClick).getName();
                normalProductList();
                // The highlight comes after setNormalTitle and after the request; in the reverse
                // order, setNormalTitle would reset this tab's icon.
                iv_huajie.setImageResource(R.drawable.icon_huajie_select);
                setSelectTitle(tv_huajie);
            }
        });

        ll_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lastClick == 1) return;
                lastClick = 1;
                setNormalTitle();
                pageNum = 1;
                showModuleType = categoryModels.get(index).getSubType().get(lastClick).getName();
                normalProductList();
                iv_adjust.setImageResource(R.drawable.icon_adjust_select);
                setSelectTitle(tv_adjust);
            }
        });

        ll_energy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lastClick == 2) return;
                lastClick = 2;
                setNormalTitle();
                pageNum = 1;
                showModuleType = categoryModels.get(index).getSubType().get(lastClick).getName();
                normalProductList();
                iv_energy.setImageResource(R.drawable.icon_energy_select);
                setSelectTitle(tv_energy);
            }
        });

        shopItemAdapter.setOnItemClickListener(new ShopItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current list, which setData sets to
                // shopItemModels.
                ShopItemModel shopItemModel = shopItemAdapter.getObjects().get(position);
                // The two branches build the same detail URL. For this one literal user id,
                // accessToken is 0 rather than the token from ShopListHomeFragment.youzanToken.
                if("339344".equals(UserInfo.getInstance().getPkId())){
                    Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                    intent.putExtra("url","https://api.shop.example/web-goodsDetailsDS/index.html?userId="+UserInfo.getInstance().getPkId()+"&galvalixProductAlias="+shopItemModel.getGalvalixProductAlias()+"&accessToken=0&client=A&version=" + AppData .getVersion() +"&language="+ AppData.getPPS_Text() + "&timeZoneOffSet=" + Tools.getTimeArea());
                    intent.putExtra("alias",shopItemModel.getYouzanProductAlias());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                    intent.putExtra("url","https://api.shop.example/web-goodsDetailsDS/index.html?userId="+UserInfo.getInstance().getPkId()+"&galvalixProductAlias="+shopItemModel.getGalvalixProductAlias()+"&accessToken="+ ShopListHomeFragment.youzanToken.getAccessToken()+"&client=A&version=" + AppData .getVersion() +"&language="+ AppData.getPPS_Text() + "&timeZoneOffSet=" + Tools.getTimeArea());
                    intent.putExtra("alias",shopItemModel.getYouzanProductAlias());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Resets all three tabs to their normal icon and default text colour; callers then highlight
     * exactly one.
     */
    private void setNormalTitle() {
        iv_huajie.setImageResource(R.drawable.icon_huajie_normal);
        tv_huajie.setTextColor(getResources().getColor(R.color.text_defalt_color));
        iv_adjust.setImageResource(R.drawable.icon_adjust_normal);
        tv_adjust.setTextColor(getResources().getColor(R.color.text_defalt_color));
        iv_energy.setImageResource(R.drawable.icon_energy_normal);
        tv_energy.setTextColor(getResources().getColor(R.color.text_defalt_color));
    }
    /**
     * Only the text colour changes here; callers set the selected icon themselves.
     */
    private void setSelectTitle(TextView shunwu){
        shunwu.setTextColor(getResources().getColor(R.color.shunwu));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    
    @Override
    protected void initView() {

        refreshLayout = findViewById(R.id.refreshLayout);
        classicsHeader = findViewById(R.id.classicsHeader);
        classicsFooter = findViewById(R.id.classicsFooter);

        ll_huajie = findViewById(R.id.ll_huajie);
        iv_huajie = findViewById(R.id.iv_huajie);
        tv_huajie = findViewById(R.id.tv_huajie);
        ll_adjust = findViewById(R.id.ll_adjust);
        iv_adjust = findViewById(R.id.iv_adjust);
        tv_adjust = findViewById(R.id.tv_adjust);
        ll_energy = findViewById(R.id.ll_energy);
        iv_energy = findViewById(R.id.iv_energy);
        tv_energy = findViewById(R.id.tv_energy);

        // floorCatagoryType stays fixed for the fragment's life. showModuleType starts at sub-type
        // 0, matching lastClick and the highlighted first tab.
        floorCatagoryType = categoryModels.get(index).getName();
        showModuleType = categoryModels.get(index).getSubType().get(0).getName();
        setNormalTitle();
        setSelectTitle(tv_huajie);
        iv_huajie.setImageResource(R.drawable.icon_huajie_select);

        rv_wearing = findViewById(R.id.rv_wearing);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        shopItemAdapter = new ShopItemAdapter(getActivity());
        rv_wearing.setLayoutManager(gridLayoutManager);
        rv_wearing.setAdapter(shopItemAdapter);
        rv_wearing.setVisibility(View.VISIBLE);
        // initRefreshView needs rv_wearing already found, since it attaches the scroll listener to
        // it; the first page is then requested.
        pageNum =1;
        initRefreshView();
        normalProductList();

        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // finishRefresh with a delay closes the header after AppData.RefreshTime instead
                // of waiting for the response.
                layout.finishRefresh(AppData.RefreshTime);
                isBottom = false;
                pageNum = 1;
                normalProductList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                layout.finishLoadMore(AppData.RefreshTime);
                // isBottom marks a load-more in progress; setData clears it once an OK result
                // arrives.
                isBottom = true;
                nextPager();
            }
        });

    }

    @SuppressLint({"InlinedApi", "ClickableViewAccessibility"})
    private void initRefreshView() {
        // This second refresh path also reloads page 1 but leaves isBottom untouched.
        wearing_refresh = (SwipeRefreshLayout) findViewById(R.id.wearing_refresh);
        wearing_refresh.setOnRefreshListener(onRefreshListener);
        wearing_refresh.setColorSchemeResources(R.color.text_red_color,
                R.color.text_red_color,
                R.color.text_red_color,
                R.color.text_red_color);
        wearing_refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner's end offset is 24dp in pixels; for example, a display density of 3.0 gives
        // 72 pixels.
        wearing_refresh.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        wearing_refresh.setOnTouchListener(onTouchListener);
        rv_wearing.setOnScrollListener(onScrollListener);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            wearing_refresh.setRefreshing(false); //万年实例，刷新刷新，如果不加这句那么刷新的图标，就一直不会消失
            pageNum = 1;
            normalProductList();
        }
    };


    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets every touch event pass on to the normal handling.
            return false;
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Every scroll event re-enables the swipe-to-refresh layout.
            wearing_refresh.setEnabled(true);
            if (dy > 50) { //向上滑动
                // Only a single scroll step of more than 50 pixels hides the top area; smaller
                // steps are ignored.
                ShopListHomeFragment.hideTop();
            }
        }
    };

    /**
     * isLoadOver becomes true when a page comes back empty; pageNum is 1-based, and pageSize is
     * the number of products asked for per request.
     */
    private boolean isBottom = false;
    private boolean isLoadOver = false;
    private int pageNum = 1;
    private int pageSize = 16;

    private void nextPager() {
        // pageNum is raised before the request, and a result that is not OK leaves it at the new
        // value.
        pageNum = pageNum + 1;
        normalProductList();
    }

    private void normalProductList() {
        String url = "https://api.shop.example/tmall/product/normalProductList";
        // The page, size, floor and sub-type are added to HttpHandler's default parameters, read
        // from the fields at call time.
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("pageNum", String.valueOf(pageNum)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("floorCatagoryType", floorCatagoryType));
        params.add(new BasicNameValuePair("showModuleType", showModuleType));
        HttpHandler.httpPost(url, params, handler, HANDLER_NORMAL_PRODUCT_LIST);
    }

    /**
     * The value only tags the reply; setMessage matches it to route the body to setData.
     */
    private static final int HANDLER_NORMAL_PRODUCT_LIST = 211;

    @Override
    protected void setMessage(Message msg) {
        // Messages with any other code are ignored.
        switch (msg.what) {
            case HANDLER_NORMAL_PRODUCT_LIST:
                setData(msg.obj.toString());
                break;

        }
    }

    /**
     * Holds every page loaded so far for the current floor and sub-type; page 1 swaps in a new
     * list instead of editing the old one.
     */
    private List<ShopItemModel> shopItemModels = new ArrayList<>();

    /**
     * A result that is not OK changes nothing. When pageNum is 1, the list is replaced, and when
     * it is higher, the new items are appended. An empty page clears the list if it was page 1. It
     * then switches off load-more, which a non-empty page 1 switches back on.
     */
    private void setData(String json) {
        HttpNewResult result = new HttpNewResult(json);
        if (result.isOK) {
            JSONArray array = result.JsonBody.optJSONArray("products");
            int size = array.length();
            if (size > 0) {
                // For example, page 1 with 16 items replaces the grid with 16, and page 2 with 5
                // items then grows it to 21.
                if (pageNum == 1) {
                    isLoadOver = false;
                    shopItemModels = new ArrayList<>();
                    shopItemModels.clear();
                    // Load-more is switched back on here because an earlier empty page may have
                    // switched it off.
                    refreshLayout.setEnableLoadMore(true);
                }
                for (int i = 0; i < size; i++) {
                    shopItemModels.add(new ShopItemModel(array.optJSONObject(i)));
                }
                shopItemAdapter.setObjects(shopItemModels);
                shopItemAdapter.notifyDataSetChanged();
            } else {
                if (pageNum == 1) {
                    isLoadOver = false;
                    shopItemModels = new ArrayList<>();
                    shopItemModels.clear();
                    shopItemAdapter.setObjects(shopItemModels);
                    shopItemAdapter.notifyDataSetChanged();
                }
                // For example, if page 3 comes back empty after two full pages, the grid keeps its
                // 32 items and load-more stays off until a page 1 returns items.
                isLoadOver = true;
                refreshLayout.setEnableLoadMore(false);
                if (isBottom) {

                }
            }
            // Cleared only on an OK result, whether or not the page had items.
            isBottom = false;
        }
    }


    @Override
    protected int getLayoutId() {
        // BaseFragment's layout id, which onCreateView inflates.
        return R.layout.fragment_wearing_lucky;
    }
}
