/*
 * Shows shop search results in a two-column grid and opens a product detail web page when an item
 * is tapped. onCreateView first posts a token request, then builds the views and the click
 * listener. The server reply comes back through the base class handler to setMessage, which passes
 * the JSON to setToken; setToken stores the access token and cookie in youzanToken and syncs them
 * with YouzanSDK. setQuestionList is called from outside with the result array and query words,
 * and builds the views itself when no adapter exists yet.
 */
package cn.galvalix.ziwei.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.dialog.SearchZiyaoDialog;
import cn.galvalix.ziwei.shop.ShopItemAdapter;
import cn.galvalix.ziwei.shop.ShopItemModel;
import cn.galvalix.ziwei.shop.shop.ShopWebActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.Tools;

import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShopResultFragment extends BaseFragment {
    private static final int HANDLER_CODE_SendQian = 2;
    private RecyclerView recyclerView;
    private LinearLayout ll_no_data;
    private ShopItemAdapter adapter;
    SearchZiyaoDialog dialog;
    /**
     * Starts as an empty token so the click listener can read it before any reply; setToken
     * replaces the whole object rather than updating it.
     */
    private YouzanToken youzanToken = new YouzanToken();
    /**
     * The code the token reply is posted under by openLogin; setMessage routes it to setToken.
     */
    protected static final int HANDLER_TOKEN = 201;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        // The token request is posted before the views exist; its reply arrives later through the
        // handler as HANDLER_TOKEN, so an item tap can come while youzanToken is still empty.
        openLogin();
        initData();
        initView();
        initListener();
        initBack();
        return mAllView;
    }

    /**
     * A fresh token is made before isOK is checked, so a failed reply leaves an empty token
     * instead of keeping an earlier good one.
     */
    private void setToken(String json) {
        HttpNewResult result = new HttpNewResult(json);
        youzanToken = new YouzanToken();
        if (result.isOK) {
            youzanToken.setAccessToken(result.JsonBody.optString("access_token"));
            youzanToken.setCookieKey(result.JsonBody.optString("cookie_key"));
            youzanToken.setCookieValue(result.JsonBody.optString("cookie_value"));
            // The SDK is synced only when the reply succeeded and all three values were read.
            YouzanSDK.sync(getActivity(), youzanToken);
        }
    }

    /**
     * Sends only the default parameters; the reply is delivered asynchronously to handler as
     * HANDLER_TOKEN.
     */
    public void openLogin() {
        String url = "https://server.example/youzanauth/openLogin";
        List params = HttpHandler.getDefultParams();
        HttpHandler.httpPost(url, params, handler, HANDLER_TOKEN);

    }

    private void initListener() {
        adapter.setOnItemClickListener(new ShopItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current list, so it holds only while that
                // list matches what is on screen.
                ShopItemModel model = adapter.getObjects().get(position);
                String url;
                // This user id gets the literal 0 as its access token instead of the Youzan one.
                // Every other user reads youzanToken, which holds no access token until the token
                // reply has arrived.
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                    // For example, with product alias P the URL carries galvalixProductAlias=P and
                    // accessToken=0, followed by the client, app version, language and time zone
                    // offset.
                    url = "https://server.example/web-goodsDetailsDS/index.html?userId=" + UserInfo.getInstance().getPkId()
                            + "&galvalixProductAlias=" + model.getGalvalixProductAlias() + "&accessToken=" + 0
                            + "&client=" + "A" + "&version=" + AppData.getVersion() + "&language=" + AppData.getPPS_Text() + "&timeZoneOffSet=" + Tools.getTimeArea();
                    intent.putExtra("url", url);
                    // The Youzan alias travels as a separate extra, apart from the Galvalix alias
                    // inside the URL.
                    intent.putExtra("alias", model.getYouzanProductAlias());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                    // The access token is concatenated as it stands when the tap happens, so a tap
                    // before the token reply sends whatever the empty token returns.
                    url = "https://server.example/web-goodsDetailsDS/index.html?userId=" + UserInfo.getInstance().getPkId()
                            + "&galvalixProductAlias=" + model.getGalvalixProductAlias() + "&accessToken=" + youzanToken.getAccessToken()
                            + "&client=" + "A" + "&version=" + AppData.getVersion() + "&language=" + AppData.getPPS_Text() + "&timeZoneOffSet=" + Tools.getTimeArea();
                    intent.putExtra("url", url);
                    intent.putExtra("alias", model.getYouzanProductAlias());
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    protected void initView() {
        // Both views are looked up in item_other_search_result, the layout getLayoutId returns.
        recyclerView = (RecyclerView) findViewById(R.id.rv_other_search_result);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        // The dialog is built once and kept across later initView calls.
        if (dialog == null) {
            dialog = new SearchZiyaoDialog(getActivity());
            dialog.init();
        }
        // A new adapter is created and attached each time initView runs.
        adapter = new ShopItemAdapter(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_SendQian:

                break;
            case HANDLER_TOKEN:
                // The string form of msg.obj is the raw reply JSON.
                setToken(msg.obj.toString());
                break;

            default:
                break;
        }
    }

    /**
     * A null or empty array hides the grid and shows the no-data view; otherwise the grid is shown
     * and every element becomes a ShopItemModel, so an array of three objects fills three cells.
     */
    public void setQuestionList(JSONArray jsonArray, List<String> queryWords) {
        List<ShopItemModel> shopItemModels = new ArrayList<>();
        try {
            if(adapter==null){
                initView();
            }
            shopItemModels.clear();
            if (jsonArray == null || jsonArray.length() <= 0) {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }
                if (ll_no_data != null) {
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            } else {
                int length = jsonArray.length();
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (ll_no_data != null) {
                    ll_no_data.setVisibility(View.GONE);
                }
                for (int i = 0; i < length; i++) {
                    shopItemModels.add(new ShopItemModel(jsonArray.optJSONObject(i)));
                    // The same list object is handed over on each pass, so once the loop ends the
                    // adapter holds every item.
                    adapter.setObjects(shopItemModels);
                    adapter.setQueryWords(queryWords);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_other_search_result;
    }
}
