/*
 * Shows article search results in a list and keeps each row's support and comment counts in step
 * with events from elsewhere in the app. A host calls setQuestionList with a JSON array: a
 * non-empty array becomes ArticleItemModel rows in OtherCultureAdapter, and a null or empty one
 * swaps the list for a no-data panel. Tapping a row opens CultureDetailActivity, and tapping
 * support posts a request while raising the shown count at once. CultureInfoEvent posts arrive on
 * the main thread through EventBus and patch the row at the event's position, so that position
 * must index the adapter's current list.
 */
package cn.galvalix.ziwei.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.culture.CultureDetailActivity;
import cn.galvalix.ziwei.culture.adapter.OtherCultureAdapter;
import cn.galvalix.ziwei.culture.model.ArticleItemModel;
import cn.galvalix.ziwei.main.dialog.SearchZiyaoDialog;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.eventBus.CultureInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class CultureResultFragment extends BaseFragment {

    /**
     * Handler codes compared with msg.what in setMessage; only the support code has a case there.
     */
    private static final int HANDLER_CODE_TYPES = 1;
    private static final int HANDLER_CODE_ADD_SUPPORT = 2;
    private RecyclerView recyclerView;
    private LinearLayout ll_no_data;
    private OtherCultureAdapter adapter;
    /**
     * Built once by initView and kept on later initView calls because of the null check there.
     */
    SearchZiyaoDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here lets CultureInfoEvent posts reach onEvent; onDestroyView undoes it.
        EventBus.getDefault().register(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_other_search_result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        // initView must run before initListener, because initListener attaches its callbacks to
        // the adapter that initView creates.
        initData();
        initView();
        initListener();
        initBack();
        return mAllView;
    }

    private void initListener() {
        adapter.setClickListener(new OtherCultureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current list and is also passed on as an
                // extra, together with the whole model.
                ArticleItemModel articleItemModel = adapter.getArticleItemModels().get(position);
                Intent intent = new Intent(getActivity(), CultureDetailActivity.class);
                intent.putExtra("url", articleItemModel.wxArticleUrl);
                intent.putExtra("id", articleItemModel.pkId);
                intent.putExtra("position", position);
                intent.putExtra("model", articleItemModel);
                intent.putExtra("title", articleItemModel.title);
                intent.putExtra("shareTitle", articleItemModel.title);
                // showType picks the share image: the big image when true, otherwise the first
                // entry of smallImages.
                if (articleItemModel.showType)
                    intent.putExtra("sharePic", articleItemModel.bigImg);
                else
                    intent.putExtra("sharePic", articleItemModel.smallImages[0]);
                startActivity(intent);
            }

            @Override
            public void onSupportClick(View view, int position) {
                ArticleItemModel articleItemModel = adapter.getArticleItemModels().get(position);
                // The request is sent and the row is updated locally without waiting for the
                // reply, so a count of 5 shows 6 straight away whatever the server answers.
                addSupportForArticle(articleItemModel.pkId);
                int num = articleItemModel.getSupportNum() + 1;
                adapter.getArticleItemModels().get(position).setSupportNum(num);
                adapter.getArticleItemModels().get(position).isSupported = true;
                adapter.notifyDataSetChanged();
            }
        });

    }


    public void addSupportForArticle(String articleId) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("articleId", articleId));
        // The literal 2 equals HANDLER_CODE_ADD_SUPPORT, so the reply reaches that case in
        // setMessage.
        HttpHandler.httpPost("https://nginx.service.example/ziweiculture/article/addSupportForArticle", params, this.handler, 2);
    }


    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_other_search_result);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        if (dialog == null) {
            dialog = new SearchZiyaoDialog(getActivity());
            dialog.init();
        }
        // A new adapter on every call, so running initView again drops the rows already shown.
        adapter = new OtherCultureAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setMessage(Message msg) {
        // The progress dialog is dismissed for every message, before the code is checked.
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_ADD_SUPPORT:
                String result = msg.obj.toString();
                setSupportArticle(result);
                break;
            default:
                break;
        }
    }


    // The support response is not evaluated; the count is updated locally on click.
    private void setSupportArticle(String result) {
    }

    public void setQuestionList(JSONArray questions, List<String> queryWords) {
        List<ArticleItemModel> objects = new ArrayList<ArticleItemModel>();
        try {
            // A null adapter means the views were never set up, so initView is run first to find
            // them and create the adapter.
            if (adapter == null) {
                initView();
            }
            objects.clear();
            JSONArray categoryQuestionArray = questions;
            // A null or empty array leads to the else branch, which hides the list and shows the
            // no-data panel.
            if (categoryQuestionArray != null && categoryQuestionArray.length() > 0) {
                int categoryQuestionArrayLen = categoryQuestionArray.length();
                if (categoryQuestionArrayLen == 0) {
                    return;
                }
                for (int index = 0; index < categoryQuestionArrayLen; ++index) {

                    ArticleItemModel objectModel = new ArticleItemModel(categoryQuestionArray.optJSONObject(index));
                    objects.add(objectModel);
                }
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (ll_no_data != null) {
                    ll_no_data.setVisibility(View.GONE);
                }
                // The new list and the query words go to the adapter together, and one notify
                // redraws every row.
                adapter.setArticleItemModels(objects);
                adapter.setQueryWords(queryWords);
                adapter.notifyDataSetChanged();
            } else {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }
                if (ll_no_data != null) {
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CultureInfoEvent message) {
        Log.i("Main", "Main - onEvent: " + message.getMessage() + "--"+message.getPosition() + "--" + message.getNumber()+message.getTitle());
        // "cultureComment" sets the comment count. "cultureFavorite" marks the row supported and
        // sets the support count to the event's number rather than adding to it, so an event
        // number of 7 shows 7.
        if (message.getMessage().equals("cultureComment")) {
            adapter.getArticleItemModels().get(message.getPosition()).setCultureComment(message.getNumber());
            adapter.notifyDataSetChanged();
        }
        if (message.getMessage().equals("cultureFavorite")) {
            adapter.getArticleItemModels().get(message.getPosition()).isSupported = true;
            adapter.getArticleItemModels().get(message.getPosition()).setSupportNum(message.getNumber());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters only while still registered; after this, onEvent receives nothing more for
        // this instance.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
