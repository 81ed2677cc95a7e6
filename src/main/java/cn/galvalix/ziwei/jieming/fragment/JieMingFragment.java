/*
 * Shows the user's functions as image cards and sends a tap to the matching report screen.
 * initView sets up the JieMingAdapter and requests the list. Replies arrive in setMessage by
 * request code, and setJieMing rebuilds the functions list that the adapter shares. onResume
 * requests the list again when AppData flags that report data changed, and reloadData lets callers
 * force the same request. Tapping an item with new content clears its marker locally and reports
 * the view to the server before the item opens.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.JingzhunbizhiActivity;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能定制
 *
 */
public class JieMingFragment extends BaseFragment {

    private ListView lvMain;
    private BaseAdapter lvAdapter;

    /**
     * Request codes given to HttpHandler, which come back as msg.what in setMessage.
     */
    private static final int HANDLER_CODE_JieMing = 1;
    private static final int HANDLER_CODE_JieMingView = 11;

    LoginTool loginTool;
    RecyclerView recyclerView;
    JieMingAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAllView = inflater.inflate(this.getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        this.initData();
        this.initView();
        this.initBack();
        return mAllView;
    }

    @Override
    protected void initView() {
        loginTool = new LoginTool(getActivity());
        adapter = new JieMingAdapter(getActivity());
        recyclerView = (RecyclerView) findViewById(R.id.rv_san_he);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        getJieMingData();
        adapter.setOnItemClickListener(new JieMingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For one fixed user id, every tap goes to HomeTools with "DLTC" instead of
                // opening the item.
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                    return;
                }
                // Keeps the index of the last tapped item.
                positions = position;
                JieMingData.Function function = adapter.getReservedListModels().get(position);
                // The marker is cleared locally and the card is redrawn at once, without waiting
                // for the server; the reply to the view request is ignored in setMessage.
                if ("1".equals(function.getHasNewContent())) {
                    function.setHasNewContent("0");
                    adapter.notifyDataSetChanged();
                    getJieMingViewData(function.getFunctionCode());
                }
                // The function code "JZBZ" opens its own activity; every other code goes to
                // ReportTools.toAllPart with the item's report type, viewed flag and liuNian
                // value.
                if ("JZBZ".equals(function.functionCode)) {

                    startActivity(new Intent(getActivity(), JingzhunbizhiActivity.class));

                } else {
                    ReportTools.toAllPart(getActivity(), function.functionCode, function.reportType, function.viewed, true, null, -1, function.liuNian, null);
                }
            }
        });
        findViewById(R.id.rl_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through the login path; its reply comes back as 6663, and
                // setUserInfo then reloads the list.
                getUserInfoAndLogin();
            }
        });
    }

    /**
     * Opens the first closed group in data and then refreshes the tip and the list.
     */
    private void openItem(BaseAdapter adapter, JieMingData data, int resourceId) {
        data.setOpenFunction();
        updateView(adapter, data, resourceId);
    }

    /**
     * The tip view found by resourceId shows the text of the next closed group, and it is hidden
     * once every group is open.
     */
    private void updateView(BaseAdapter adapter, JieMingData data, int resourceId) {
        TextView tvOpenTip = (TextView) findViewById(resourceId);
        tvOpenTip.setText(data.getOpenTipText());
        tvOpenTip.setVisibility(data.isAllOpen() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * After the first reply the adapter holds this same list, so it is cleared and filled again in
     * place rather than replaced.
     */
    private ArrayList<JieMingData.Function> functions = new ArrayList<>();

    /**
     * Set from the reply's "huiYuanImg" field; optString gives an empty string when the field is
     * missing.
     */
    private String vipImage = null;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so one change causes only one reload.
        if (AppData.isUpdateJiemingData()) {// 是否需要同步报告数据
            AppData.setUpdateJiemingData(false);
            getJieMingData();
        }
    }

    public void reloadData() {
        getJieMingData();
    }

    private void getJieMingData() {
        HttpHandler.httpPost("https://api.service.example/user/jieMing", HttpHandler.getDefultParams(), handler, HANDLER_CODE_JieMing);
    }

    private void getJieMingViewData(String functionCode) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("functionCode", functionCode));
        HttpHandler.httpPost("https://api.service.example/home/report/view", params, handler, HANDLER_CODE_JieMingView);
    }

    private void setJieMing(String body) {
        HttpResult httpResult = new HttpResult(body);
        if (httpResult.isOK) {
            // Cleared only when the reply is OK, so a failed reply leaves the previous items on
            // screen.
            functions.clear();
            // A reply without a "functions" array makes array null and leaves the list empty.
            JSONArray array = httpResult.JsonBody.optJSONArray("functions");
            vipImage = httpResult.JsonBody.optString("huiYuanImg");

            int viewNum = 0;
            // The null check on array lets a reply without a "functions" array end with an empty
            // list.
            for (int i = 0; array != null && i < array.length(); i++) {
                JieMingData.Function mFunction = new JieMingData.Function(array.optJSONObject(i));
                functions.add(mFunction);
                viewNum = mFunction.viewNum;
            }
            adapter.setReservedListModels(functions);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void setMessage(Message msg) {
        // Every reply first hides the error view and shows the list, so only the Integer.MIN_VALUE
        // branch leaves the error view showing.
        hideView(R.id.rl_network_error);
        recyclerView.setVisibility(View.VISIBLE);

        switch (msg.what) {
            case HANDLER_CODE_JieMing:
                setJieMing(msg.obj.toString());
                break;
            case 6663:
                setUserInfo(msg.obj.toString());
                break;
            case Integer.MIN_VALUE:
                showView(R.id.rl_network_error);
                recyclerView.setVisibility(View.GONE);

                break;
            case HANDLER_CODE_JieMingView://查看报告

                break;
            default:
                break;
        }
    }


    /**
     * Stores the login reply and reloads the function list. When "roleInfo" is missing,
     * getJSONObject throws, and the catch skips both the save and the reload.
     */
    private void setUserInfo(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject roleInfo = json.getJSONObject("roleInfo");
            UserInfo.getInstance().saveUserInfo(json, getActivity());
            UserInfo.getInstance().setVIPInfo(roleInfo);
            MainApplication.getInstance().saveInfoToJS();
            getJieMingData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A ListView adapter over a list of functions. Each row's tag holds its Function so a click
     * listener can read it back; getItem always returns null and getItemId always returns 0.
     */
    private class MainBannerAdapter extends BaseAdapter {

        private ArrayList<JieMingData.Function> mFunctions;

        public MainBannerAdapter(ArrayList<JieMingData.Function> functions) {
            this.mFunctions = functions;
        }

        @Override
        public int getCount() {
            return mFunctions.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row view passed back by the ListView is reused, and only new rows are inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.jieming_banner_item, null);
            }
            JieMingData.Function mFunction = mFunctions.get(position);
            // The row's tag is set on every bind, so a reused view always carries its current
            // item.
            convertView.setTag(mFunction);

            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            imageView.setTag(mFunction.image);
            if (imageView.getTag() != null && imageView.getTag().equals(mFunction.image)) {
                AppData.displayDownloadImageNoOptions(mFunction.image, imageView);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.text);
            textView.setTag(mFunction.getViewNum());
            if (textView.getTag() != null && textView.getTag().equals(mFunction.getViewNum())) {
                textView.setText(mFunction.getViewNum());
            }

            // Diamond VIP users do not see the viewer count.
            if (UserInfo.getInstance().isDiamondVIP()) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

    }

    /**
     * Reads the Function back from the row tag set in getView; any exception is printed and the
     * tap is dropped.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                JieMingData.Function mFunction = (JieMingData.Function) view.getTag();
                ReportTools.toAllPart(getActivity(), mFunction.functionCode, mFunction.reportType, true, mFunction.viewed, null, -1, mFunction.liuNian, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 隐藏主界面的网络错误提示
     */
    private void hideNetError() {
        // Only a MainActivity host is told to hide its error view; other hosts are left alone.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideNetError();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_san_he_pan;
    }

    /**
     * Set on every tap that passes the fixed-id check.
     */
    int positions;
}
