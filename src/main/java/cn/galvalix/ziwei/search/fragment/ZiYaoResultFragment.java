/*
 * Shows question search results in a vertical list; tapping an item posts that question to the
 * server, and the reply content is shown in a SearchZiyaoDialog. For the user id "339344" a tap
 * opens another screen through HomeTools with "DLTC" and sends nothing. The reply comes back
 * through the base class handler to setMessage, which passes it to setQian to show the content or
 * a toast. setQuestionList is called from outside to fill the list and builds the views first when
 * no adapter exists yet.
 */
package cn.galvalix.ziwei.search.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.dialog.SearchZiyaoDialog;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.search.adapter.ZiYaoSearchAdapter;
import cn.galvalix.ziwei.search.model.ZiYaoSearchObject;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ZiYaoResultFragment extends BaseFragment {
    private static final int HANDLER_CODE_SendQian = 2;
    private RecyclerView recyclerView;
    private LinearLayout ll_no_data;
    private ZiYaoSearchAdapter newAdapter;
    /**
     * Created once in initView and reused to show the content of each successful reply.
     */
    SearchZiyaoDialog dialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initListener();
        initBack();
        return mAllView;
    }

    private void initListener() {
        newAdapter.setOnItemClickListener(new ZiYaoSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else {
                    sendZiYao(position);
                }
            }
        });
    }

    /**
     * The type parameter comes from the item's category; content is the question text when pid is
     * 0 and otherwise the pid as a string, so pid 57 sends "57" and pid 0 sends the question
     * itself.
     */
    private void sendZiYao(int position) {
        String url = "https://server.example//weigong/ziYao";
        // The position must index the adapter's current list, which setQuestionList replaces as a
        // whole.
        ZiYaoSearchObject data = newAdapter.getZiYaoSearchObjects().get(position);
        List params = HttpHandler.getDefultParams();
        Tools.addParams(params, "type", data.category + "");
        if (data.pid == 0) {
            Tools.addParams(params, "content", data.question);
        } else {
            Tools.addParams(params, "content", data.pid + "");
        }
        // The reply is delivered asynchronously to handler as HANDLER_CODE_SendQian.
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_SendQian);
    }

    @Override
    protected void initView() {
        // Both views are looked up in item_search_result, the layout getLayoutId returns.
        recyclerView = (RecyclerView) findViewById(R.id.rv_search_result);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        if (dialog == null) {
            dialog = new SearchZiyaoDialog(getActivity());
            dialog.init();
        }
        newAdapter = new ZiYaoSearchAdapter(getActivity(), 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created and attached each time initView runs, while the dialog is kept.
        recyclerView.setAdapter(newAdapter);
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_SendQian:
                setQian(msg.obj.toString());
                break;

            default:
                break;
        }
    }

    /**
     * On success, users who are not diamond VIP get a toast for the 10-coin charge, then the
     * dialog shows the reply content. Result codes 1158, 1052 and 1159 each show their own toast,
     * and any other failure shows nothing.
     */
    private void setQian(String json) {
        HttpResult result = new HttpResult(json);
        if (result.isOK) {
            if (!UserInfo.getInstance().isDiamondVIP()) {
                UITools.showToast("-10天币");
            }
            String content = result.JsonBody.optString("content");
            dialog.setData(content);
        } else if (result.aResultCode == 1158) {
            UITools.showToast("今日已爻过此卦");
        } else if (result.aResultCode == 1052) {
            UITools.showToast("天币不足!");
        } else if (result.aResultCode == 1159) {
            UITools.showToast("一个八字只能求测一次");
        }
    }

    /**
     * Every element is converted into the local list first, and the adapter gets the full list in
     * a single swap followed by one refresh. A null or empty array hides the list and shows the
     * no-data view.
     */
    public void setQuestionList(JSONArray jsonArray, List<String> queryWords) {
        List<ZiYaoSearchObject> objects = new ArrayList<>();
        try {
            if(newAdapter==null){
                initView();
            }
            objects.clear();
            if (jsonArray == null || jsonArray.length() <= 0) {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }
                if (ll_no_data != null) {
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            } else {
                int length = jsonArray.length();
                if (length == 0) {
                    return;
                }
                for (int i = 0; i < length; i++) {
                    objects.add(new ZiYaoSearchObject(jsonArray.optJSONObject(i)));

                }
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (ll_no_data != null) {
                    ll_no_data.setVisibility(View.GONE);
                }
                newAdapter.setZiYaoSearchObjects(objects);
                newAdapter.setQueryWords(queryWords);
                newAdapter.notifyDataSetChanged();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_search_result;
    }
}
