/*
 * Lists the contacts of one category and opens HePanInfoActivity for the tapped one. onCreate
 * resolves the category and title from the intent, sets up the RecyclerView and its adapter,
 * attaches the click listener, then posts the category. setMessage hands the reply to
 * setHePandData, which rebuilds mPersonData and gives it to the adapter. initView must run before
 * initListener, because the listener is attached to the adapter that initView creates.
 */
package cn.galvalix.ziwei.hepan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 合盘列表界面
 * */
public class HePanNewActivity extends BaseActivity {
    /**
     * Tags this screen's single request so setMessage can route its reply.
     */
    private static final int Handler_Code_HePan = 1;      // 合盘
    /**
     * Falls back to 3 without a HePanType extra, and is passed into each HePanPersonData built
     * from the reply.
     */
    private int _HePanType = 3;
    /**
     * Sent as the request's category and forwarded to the detail screen as its types extra.
     */
    private String _HePanTypeCategory = null;
    private ArrayList<HePanPersonData> mPersonData = new ArrayList<>();
    HepanSinglePeopleAdapter adapter;
    private TextView title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he_pan_new);

        initData();
        initView();
        initListener();

        getData();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new HepanSinglePeopleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                Intent intent = new Intent(getActivity(), HePanInfoActivity.class);
                // The detail screen gets this screen's current title and category along with the
                // contactId of the person at the tapped position in the adapter's list.
                intent.putExtra("title", title.getText().toString());
                intent.putExtra("types", _HePanTypeCategory);
                intent.putExtra("contactId", adapter.getmPersonDatas().get(position).contactId);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_hepan);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HepanSinglePeopleAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    private void initData() {

        title = (TextView) findViewById(R.id.title);

        _HePanType = getIntent().getIntExtra("HePanType", 3);

        String types = getIntent().getStringExtra("types");
        String titles = getIntent().getStringExtra("titles");
        // A non-empty types extra wins, and titles becomes the title. Otherwise HePanTools derives
        // both from _HePanType, so with no extras at all type 3 decides them.
        if (TextUtils.isEmpty(types)) {

            _HePanTypeCategory = HePanTools.getHepanTypeCategory(_HePanType);
            title.setText(HePanTools.getHepanTitle(_HePanType));
        } else {
            _HePanTypeCategory = types;
            title.setText(titles);
        }

    }

    /*
     * 获取该类合盘的联系人列表
     */
    private void getData() {

        // Default params plus the category; the reply comes back to handler tagged with
        // Handler_Code_HePan.
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("category", _HePanTypeCategory));

        HttpHandler.httpPost("https://nginx.app.example/user/getViewedCategoryContent", params, handler, Handler_Code_HePan);
    }

    @Override
    protected void setMessage(Message msg) {
        // Only the list reply is handled here; every message still reaches the base class.
        switch (msg.what) {
            case Handler_Code_HePan:
                setHePandData(msg.obj.toString());
                break;
        }
        super.setMessage(msg);
    }

    private void setHePandData(String response) {
        HttpResultArray httpResult = new HttpResultArray(response);
        // A reply that is not OK leaves the current list and rows untouched.
        if (httpResult.isOK) {
            JSONArray jsonArray = httpResult.JsonBody;
            // Cleared before refilling so that a new reply replaces the rows instead of adding to
            // them; an empty array leaves the list empty and still refreshes the view.
            mPersonData.clear();
            int lens = jsonArray.length();
            if (lens != 0) {
                for (int i = 0; i < lens; i++) {
                    JSONObject jo = jsonArray.optJSONObject(i);
                    // Each array element becomes one person, in reply order, using this screen's
                    // _HePanType.
                    mPersonData.add(new HePanPersonData(jo, _HePanType));
                }
            }
            // The same list instance is handed over each time, and notifyDataSetChanged then
            // redraws every row.
            adapter.setmPersonDatas(mPersonData);
            adapter.notifyDataSetChanged();
        }
    }
}
