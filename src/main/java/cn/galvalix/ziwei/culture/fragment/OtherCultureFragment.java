/*
 * Shows one category of culture articles in a pull-to-refresh list that loads more items when
 * scrolled to the bottom. getArticleList posts the category (pid) and pageNo, and the reply comes
 * back through setMessage to setArticleList, which appends to itemModels and hands that list to
 * the adapter. Paging state lives in pageNo and isLoadOver: a scroll that stops at the bottom
 * moves to the next page, an empty page stops further loads, and pull-to-refresh resets both.
 * Clicks open the detail screen, and CultureInfoEvent posts from there update comment and support
 * counts in place when their title matches this fragment's title.
 */
package cn.galvalix.ziwei.culture.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.galvalix.ziwei.culture.CultureDetailActivity;
import cn.galvalix.ziwei.culture.adapter.OtherCultureAdapter;
import cn.galvalix.ziwei.culture.model.ArticleItemModel;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;
import cn.galvalix.ziwei.util.eventBus.CultureInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 传统文化
 */

public class OtherCultureFragment extends BaseFragment {



    /**
     * Page requested next by getArticleList; it is 1 after creation or refresh and nextPager
     * raises it by one.
     */
    private int pageNo = 1;
    /**
     * Category sent with each list request; the value "1" also chooses the adapter's one-argument
     * constructor in initView.
     */
    public String pid;

    /**
     * Passed to the detail screen and compared with CultureInfoEvent titles, so only events for
     * this list's articles change its rows.
     */
    public String title;
    private RecyclerView rv_culture;
    private OtherCultureAdapter otherCultureAdapter;
    /**
     * Holds every page loaded since the last refresh; setArticleList appends to it and gives it to
     * the adapter.
     */
    private List<ArticleItemModel> itemModels = new ArrayList<>();
    private SwipeRefreshLayout srl_culture;//刷新框架

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The swipe spinner is hidden at once; the progress dialog shown by getArticleList
            // covers the load instead.
            srl_culture.setRefreshing(false);
            pageNo = 1;
            isLoadOver = false;
            // A new list is started rather than the old one cleared, so the adapter keeps showing
            // the old rows until the next non-empty page is set on it.
            itemModels = new ArrayList<>();
            getArticleList();
        }
    };
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch unconsumed, so the refresh layout still handles its
            // own gestures.
            return false;
        }
    };
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any scroll turns pull-to-refresh back on.
            srl_culture.setEnabled(true);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE://滚动停止
                    // canScrollVertically(1) is false once the list cannot move further down, so a
                    // scroll that settles at the bottom asks for the next page.
                    if (!recyclerView.canScrollVertically(1)) {
                        nextPager();
                    }
                    break;
            }

        }
    };
    /**
     * Set when a page comes back empty; after that nextPager sends no requests until a refresh
     * clears it.
     */
    private boolean isLoadOver = false;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and again in onCreateView if onDestroyView has unregistered it, so a
        // recreated view receives events again.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initView creates the adapter that initListener attaches the click
        // listener to.
        initData();
        initView();
        initListener();
        initBack();
        return mAllView;
    }

    private void initListener() {
        otherCultureAdapter.setClickListener(new OtherCultureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own list, which is the list that was drawn.
                ArticleItemModel model = otherCultureAdapter.getArticleItemModels().get(position);
                Intent intent = new Intent(getActivity(), CultureDetailActivity.class);
                intent.putExtra("url", model.wxArticleUrl);
                intent.putExtra("id", model.pkId);
                intent.putExtra("position", position);
                intent.putExtra("model", model);
                intent.putExtra("title", title);
                intent.putExtra("shareTitle", model.title);
                // showType picks the share image: the big image when true, otherwise the first
                // small image.
                if (model.showType) {
                    intent.putExtra("sharePic", model.bigImg);
                } else {
                    intent.putExtra("sharePic", model.smallImages[0]);
                }
                startActivity(intent);
            }

            @Override
            public void onSupportClick(View view, int position) {
                ArticleItemModel model = otherCultureAdapter.getArticleItemModels().get(position);
                // The count is raised and the row marked supported right away, without waiting for
                // the server reply that goes to setSupportArticle; for example 5 supports show as
                // 6 at once.
                addSupportForArticle(model.pkId);
                int i = model.getSupportNum() + 1;
                otherCultureAdapter.getArticleItemModels().get(position).setSupportNum(i);
                otherCultureAdapter.getArticleItemModels().get(position).isSupported = true;
                otherCultureAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView() {
        rv_culture = (RecyclerView) findViewById(R.id.rv_culture);
        try{
            // Category "1" uses the one-argument adapter; every other category passes true as the
            // extra argument.
            if ("1".equals(pid)) {
                otherCultureAdapter = new OtherCultureAdapter(getActivity());
            } else {
                otherCultureAdapter = new OtherCultureAdapter(getActivity(), true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // rv_culture must already be found, because initRefreshView attaches the scroll listener
        // to it.
        initRefreshView();
        rv_culture.setAdapter(otherCultureAdapter);
        rv_culture.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Loads the first page as soon as the list is set up.
        getArticleList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_culture_list;
    }

    @Override
    protected void setMessage(Message msg) {
        // Every reply closes the dialog opened by getArticleList, support replies included.
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_TYPES:
                setArticleList(msg.obj.toString());
                break;

            case HANDLER_CODE_ADD_SUPPORT:
                setSupportArticle(msg.obj.toString());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CultureInfoEvent event) {
        Log.i("Main", "Main - onEvent: " + event.getMessage() + "--" + event.getPosition() + "--" + event.getNumber() + event.getTitle());
        // Only the fragment whose title matches reacts, and the event's position indexes this
        // adapter's list.
        if (event.getTitle().equals(title)) {
            if (event.getMessage().equals("cultureComment")) {
                otherCultureAdapter.getArticleItemModels().get(event.getPosition()).setCultureComment(event.getNumber());
                otherCultureAdapter.notifyDataSetChanged();
            }
            if (event.getMessage().equals("cultureFavorite")) {
                otherCultureAdapter.getArticleItemModels().get(event.getPosition()).isSupported = true;
                // The support count is taken from the event rather than incremented here.
                otherCultureAdapter.getArticleItemModels().get(event.getPosition()).setSupportNum(event.getNumber());
                otherCultureAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setArticleList(String message) {
        HttpNewArrayResult resultItem = new HttpNewArrayResult(message);

        // A failed reply changes nothing: the list and paging state stay as they were.
        if (resultItem.isOK) {
            JSONArray ja = resultItem.JsonBody; // 这里面都是有效的列表
            // An empty page marks the end of the list, and a non-empty one is appended; pages of
            // 10, 10 and then 0 items leave 20 rows and isLoadOver true.
            if (ja.length() > 0) {
                for (int i = 0; i < ja.length(); i++) {
                    itemModels.add(new ArticleItemModel(ja.optJSONObject(i)));
                }
                otherCultureAdapter.setArticleItemModels(itemModels);
                otherCultureAdapter.notifyDataSetChanged();
            } else {
                isLoadOver = true;
            }
        }
    }

    public void addSupportForArticle(String articleId) {
        // Starts from the shared default parameters and adds the article id.
        List<BasicNameValuePair> data = HttpHandler.getDefultParams();
        data.add(new BasicNameValuePair("articleId", articleId));
        HttpHandler.httpPost("https://nginx.astro-portal.example/ziweiculture/article/addSupportForArticle", data, handler, HANDLER_CODE_ADD_SUPPORT);
    }

    /**
     * For category "2" on the third page this posts app, category=2 and pageNo=3 on top of the
     * defaults, and the reply arrives in setMessage with HANDLER_CODE_TYPES.
     */
    public void getArticleList() {
        showProgressDialog();
        List<BasicNameValuePair> data = HttpHandler.getDefultParams();
        data.add(new BasicNameValuePair("app", "app_ziweidashi"));
        data.add(new BasicNameValuePair("category", pid));
        data.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        HttpHandler.httpPost("https://nginx.astro-portal.example/ziweiculture/article/getArticleList", data, handler, HANDLER_CODE_TYPES);
    }

    private void setSupportArticle(String message) {
    }

    /**
     * Passed with each request and returned as msg.what, which is how setMessage tells list
     * replies from support replies.
     */
    private static final int HANDLER_CODE_TYPES = 1;
    private static final int HANDLER_CODE_ADD_SUPPORT = 2;

    @SuppressLint({"InlinedApi", "ClickableViewAccessibility"})
    private void initRefreshView() {
        srl_culture = (SwipeRefreshLayout) findViewById(R.id.srl_culture);
        srl_culture.setOnRefreshListener(onRefreshListener);//添加刷新器
        srl_culture.setColorSchemeResources(R.color.text_red_color,
                R.color.text_red_color,
                R.color.text_red_color,
                R.color.text_red_color);//刷新器的颜色
        srl_culture.setProgressBackgroundColorSchemeResource(android.R.color.white);//刷新器背景的颜色
        // The spinner travels from the top edge to 24dp down; applyDimension turns dp into pixels,
        // for example 72px at a density of 3.
        srl_culture.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        srl_culture.setOnTouchListener(onTouchListener);
        rv_culture.setOnScrollListener(onScrollListener);

    }

    private void nextPager() {
        // Once a page has come back empty, reaching the bottom only stops the spinner and sends no
        // request.
        if (isLoadOver) {//加载结束 告诉刷新器停止刷新
            srl_culture.setRefreshing(false);
        } else {
            pageNo++;
            getArticleList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because registration can happen in either onCreate or onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
