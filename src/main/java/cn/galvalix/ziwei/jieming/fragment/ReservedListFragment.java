/*
 * Fetches the current user's reserved entries from the server, shows them in a RecyclerView and
 * sends each tap to a screen chosen by the entry's reservedType. onCreateView runs initData,
 * initView, initListener and initBack in that order. initView creates the adapter and sends the
 * list request, and initListener needs that adapter to exist. setMessage receives the replies and
 * switches on msg.what. The list code parses the array into ReservedListModel objects,
 * Integer.MIN_VALUE swaps the list for an error panel, and 6663 stores user info and then asks for
 * the list again.
 */
package cn.galvalix.ziwei.jieming.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.jieming.ReservedListAdapter;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservedListFragment extends BaseFragment {
    ReservedListAdapter adapter;
    RecyclerView recyclerView;

    private static final int Reserved_List_CODE = 1;

    private List<ReservedListModel> reservedListModels = new ArrayList<>();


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

    private void initListener() {
        // A tap reads the model the adapter currently holds at that position, which is the list
        // last passed in by addList.
        adapter.setOnItemClickListener(new ReservedListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final String _SGML = "339344";
                final String _TCData=UserInfo.getInstance().getPkId();

                // 该账号直接跳转到 DLTC 页面
                if(_SGML.equals(_TCData)){
                    // For the matching account the tapped position is ignored: every item opens
                    // DLTC, and no liuNian argument is passed.
                    HomeTools.toDiffActivity(getActivity(),"DLTC",null);
                }else{
                    ReservedListModel model = adapter.getReservedListModels().get(position);
                    // The match on the type string is exact. The three bazi types open
                    // MingPanActivity and differ only in the "bazi" extra (BZXT gives "4", BZLY
                    // gives "7", BZDY gives "6"), and liuNian is not passed for them. Any other
                    // type, including an unknown or empty one, goes to HomeTools.toDiffActivity
                    // together with its liuNian.
                    switch (model.getReservedType()) {
                        case "BZXT":
                            Intent intent = new Intent(getContext(), MingPanActivity.class);
                            intent.putExtra("bazi", "4");
                            startActivity(intent);
                            break;

                        case "BZLY":
                            Intent intent1 = new Intent(getContext(), MingPanActivity.class);
                            intent1.putExtra("bazi", "7");
                            startActivity(intent1);

                            break;
                        case "BZDY":
                            Intent intent2 = new Intent(getContext(), MingPanActivity.class);
                            intent2.putExtra("bazi", "6");
                            startActivity(intent2);
                            break;
                        default:
                            // 跳转到对应的页面
                            HomeTools.toDiffActivity(getActivity(), model.getReservedType(), model.getLiuNian());
                            break;

                    }
                }



            }
        });

        // The error panel is only visible after an Integer.MIN_VALUE message. Tapping it calls
        // getUserInfoAndLogin rather than requesting the list directly.
        findViewById(R.id.rl_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfoAndLogin();
            }
        });

    }

    @Override
    protected void initView() {
        // The adapter must exist before initListener attaches the item click listener, which is
        // why initView runs before initListener in onCreateView.
        adapter = new ReservedListAdapter(getActivity());
        recyclerView = (RecyclerView) findViewById(R.id.rv_san_he);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The list request is sent as soon as the view is built. The adapter stays empty until
        // addList handles the reply.
        recyclerView.setAdapter(adapter);
        //发送请求
        reservedList();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Posts the default parameters. The reply is tagged with Reserved_List_CODE so that setMessage
     * routes it to addList.
     */
    private void reservedList() {
        HttpHandler.httpPost("https://api.example/user/reservedList", HttpHandler.getDefultParams(), handler, Reserved_List_CODE);
    }

    @Override
    protected void setMessage(Message msg) {
        // Every message first hides the error panel and shows the list. Only the Integer.MIN_VALUE
        // case turns them back, so any later reply clears an earlier error.
        hideView(R.id.rl_network_error);
        recyclerView.setVisibility(View.VISIBLE);
        switch (msg.what) {
            case Reserved_List_CODE:
                addList(msg.obj.toString());
                break;
            case Integer.MIN_VALUE:
                showView(R.id.rl_network_error);
                recyclerView.setVisibility(View.GONE);
                break;
            // Messages whose what is 6663 carry user-info JSON, which is handed to setUserInfo.
            case 6663:
                setUserInfo(msg.obj.toString());
                break;
        }


    }


    /**
     * 设置用户信息
     */
    private void setUserInfo(final String result) {
        // The reply must contain a roleInfo object. If that object is missing or the JSON is
        // malformed, the JSONException is only printed and the list is not requested again. The
        // list request comes last, after the user info and VIP info are saved and saveInfoToJS has
        // run.
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject roleInfo = jsonObject.getJSONObject("roleInfo");
            UserInfo.getInstance().saveUserInfo(jsonObject, getActivity());
            UserInfo.getInstance().setVIPInfo(roleInfo);
            MainApplication.getInstance().saveInfoToJS();
            reservedList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addList(String result) {
        HttpNewArrayResult r = new HttpNewArrayResult(result);
        // Nothing changes when the result is not OK or the array is empty, so the rows already on
        // screen stay. For example, a reply with zero items after an earlier reply of five still
        // shows the five.
        if (r.isOK) {
            JSONArray array = r.JsonBody;
            int len = array.length();
            if (len == 0) {
                return;
            }
            // A fresh list replaces the old one instead of being appended to, so repeated requests
            // do not duplicate rows.
            reservedListModels = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                JSONObject object = array.optJSONObject(i);
                ReservedListModel model = new ReservedListModel();
                model.init(object);
                reservedListModels.add(model);
            }
            adapter.setReservedListModels(reservedListModels);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_san_he_pan;
    }
}
