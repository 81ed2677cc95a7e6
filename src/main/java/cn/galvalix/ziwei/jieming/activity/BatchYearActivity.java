/*
 * Builds a yearly forecast page whose mode is picked in initView. A Diamond VIP, or any launch
 * carrying a data URI, requests the year from the server. Other users get the bundled JSON parsed
 * locally, along with the upgrade prompts. Both paths end in setTraditionalYearInfo, which sets
 * the vertical summary text, triggers a scroll through uiHandler and hands the month models to the
 * one adapter shared by both month lists. Tapping a grid cell whose status is 1 or 2 requests that
 * month's detail. BaseActivity routes each network reply back through setMessage by its what code.
 */
package cn.galvalix.ziwei.jieming.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.LoadingActivity;
import cn.galvalix.ziwei.main.dialog.BatchYearDialog;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.SharedPreferencesUtils;
import cn.galvalix.ziwei.view.TextViewVertical;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * Shows a yearly forecast: a vertical summary text and a per-month grid of ten life areas. Diamond
 * VIPs, or anyone arriving through a data URI, get server data; everyone else sees the built-in
 * sample in defaultYearJson.
 */
public class BatchYearActivity extends BaseActivity {
    /**
     * Set only when the year request falls back to the pkId stored in shared preferences;
     * onBackPressed then restarts LoadingActivity instead of just finishing.
     */
    private boolean isback =false;
    private RecyclerView rv_batch;
    private RecyclerView rv_batch_vip;
    private BatchAdapter adapter;
    private TextViewVertical tv_content;
    private HorizontalScrollView sv;
    private BatchYearDialog dialog;
    private ImageView iv_batch_year_title;
    /**
     * Message 1 shifts the summary's scroll view horizontally by the measured width of the
     * vertical text; setTraditionalYearInfo sends it after new text is set, and the same handler
     * is passed to tv_content.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                sv.scrollBy(tv_content.getTextWidth(),0);
            }
        }
    };
    /**
     * Derived in initView from the screen size and applied in setTraditionalYearInfo before each
     * text update.
     */
    float mTextSize;//字体大小
    /**
     * Sent to the server and shown in the title; the launch extra may replace it, and then the
     * URI's year parameter may replace it again.
     */
    String year = "2021";
    String[] gongweis = new String[]{"事业", "财运", "感情", "出行", "健康", "父母", "子女", "心情", "朋友", "田宅"};
    /**
     * what codes that tag the two requests, so setMessage can tell their replies apart.
     */
    private static final int YEAR_INFO = 1;
    private static final int YEAR_Deatil = 2;
    /**
     * Rebuilt as a fresh list on each parse, then handed to the adapter.
     */
    private List<MonthSummaryModel> summaryModels = new ArrayList<>();
    /**
     * Bundled reply in the server's shape: twelve monthSummary entries, each a month label with
     * ten status codes (one per grid column), plus a mainSummary text.
     */
    String defaultYearJson = "{\"code\":0,\"data\":{\"monthSummary\":[{\"monthInfo\":\"正月\",\"monthStatus\":[1,1,2,2,1,5,5,2,5,5]},{\"monthInfo\":\"二月\",\"monthStatus\":[3,4,3,2,1,2,1,5,1,1]},{\"monthInfo\":\"三月\",\"monthStatus\":[1,1,1,1,2,5,5,1,2,5]},{\"monthInfo\":\"四月\",\"monthStatus\":[2,3,2,3,2,1,1,5,1,2]},{\"monthInfo\":\"五月\",\"monthStatus\":[1,1,2,2,2,5,5,2,5,2]},{\"monthInfo\":\"六月\",\"monthStatus\":[3,3,3,3,1,2,2,1,2,1]},{\"monthInfo\":\"七月\",\"monthStatus\":[2,2,1,1,5,2,4,1,2,5]},{\"monthInfo\":\"八月\",\"monthStatus\":[3,4,3,3,2,1,1,2,1,2]},{\"monthInfo\":\"九月\",\"monthStatus\":[1,1,1,3,2,5,5,1,5,5]},{\"monthInfo\":\"十月\",\"monthStatus\":[3,4,2,5,1,2,2,5,2,1]},{\"monthInfo\":\"冬月\",\"monthStatus\":[2,2,1,1,5,5,1,1,3,5]},{\"monthInfo\":\"腊月\",\"monthStatus\":[3,2,3,3,1,1,1,5,1,2]}],\"mainSummary\":\"己\"},\"message\":\"ok\"}\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_year);
        getUserInfo();
        initView();
        // Must follow initView, which creates the adapter this listener is attached to.
        initListener();
    }

    /**
     * 获取跳转到该页面携带的数据，这里判断是否是从外部跳转过来的，如果是外部跳转过来，就按vip的方式显示
     */
    private void getIntentData(Intent intent) {
        if (intent == null) {
            return;
        }
        // Any of the listed runtime exceptions stops the remaining steps and leaves whatever views
        // were already switched.
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                // Passes the external-launch flag to the shared adapter before any data arrives.
                if (adapter != null){
                    adapter.setATui(true);
                }
                String yearStr = uri.getQueryParameter("year");
                //判断是否有传入具体的年
                if (yearStr != null){
                    // A year query parameter overrides the year chosen in initView; without one,
                    // that earlier year is requested.
                    year = yearStr;
                }
                //显示流年总述
                sv.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.VISIBLE);
                //请求流年信息
                traditionalYearInfo();
                //隐藏开通vip按钮
                goneView(R.id.rl_home_bottom_no_vip);
                goneView(R.id.ll_title_no_vip);
                showView(R.id.ll_title_vip);
                //显示是vip时批流年月份信息
                showView(R.id.rv_batch_vip);
                goneView(R.id.rv_batch);
                goneView(R.id.rl_no_vip);
            }
        }catch (NullPointerException | NumberFormatException | UnsupportedOperationException e){
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // A non-empty year extra replaces the default; the value "0" asks Tools.getLunchaYear()
        // for the year instead.
        if (getIntent().getStringExtra("year") != null && getIntent().getStringExtra("year").length() > 0) {
            year = getIntent().getStringExtra("year");
            if (year.equals("0")) {
                year = "" + Tools.getLunchaYear();
            }
        }
        TextView tv_title = findViewById(R.id.tv_title);
        iv_batch_year_title = findViewById(R.id.iv_batch_year_title);
        tv_content = (TextViewVertical) findViewById(R.id.tv_content);
        TextView tv_no_vip = findViewById(R.id.tv_no_vip);
        // Built from the year as set at this point, before getIntentData may change it.
        tv_no_vip.setText(getResources().getString(R.string.batch_year_no_vip) + year + getResources().getString(R.string.batch_year_title));
        sv = (HorizontalScrollView) findViewById(R.id.sv);
        tv_content.setHandler(uiHandler);
        rv_batch = findViewById(R.id.rv_batch);
        rv_batch_vip = findViewById(R.id.rv_batch_vip);
        // One adapter backs both recycler views, so each data update reaches whichever list is
        // visible.
        adapter = new BatchAdapter(getActivity());

        rv_batch.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_batch.setAdapter(adapter);

        rv_batch_vip.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_batch_vip.setAdapter(adapter);

        // 获取屏幕参数信息
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels; // 屏幕宽度,单位像素
        int heightPixels = dm.heightPixels;// 屏幕高度,单位像素

        float density = dm.density;
        // Integer division happens before widening to float, and the smaller quotient wins: a 1080
        // by 1920 screen gives 1080/28 = 38 and 1920/40 = 48, so mTextSize is 38.
        float screenWidthPx = widthPixels/28;
        float screenHeightPx = heightPixels/40;
        if(screenWidthPx > screenHeightPx) {
            mTextSize = screenHeightPx;
        }else{
            mTextSize = screenWidthPx;
        }
        // Diamond VIPs request server data and get the VIP header and list; everyone else gets the
        // summary hidden, the bundled sample in the plain list and the upgrade prompts.
        if (UserInfo.getInstance().isDiamondVIP()) {
            sv.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.VISIBLE);
            traditionalYearInfo();
            //隐藏开通vip按钮
            goneView(R.id.rl_home_bottom_no_vip);
            goneView(R.id.ll_title_no_vip);
            showView(R.id.ll_title_vip);
            showView(R.id.rv_batch_vip);
            goneView(R.id.rv_batch);
            goneView(R.id.rl_no_vip);
        } else {
            tv_content.setVisibility(View.GONE);
            sv.setVisibility(View.GONE);
            setTraditionalYearInfo(defaultYearJson);
            //显示开通vip按钮
            showView(R.id.rl_home_bottom_no_vip);
            showView(R.id.ll_title_no_vip);
            goneView(R.id.ll_title_vip);
            goneView(R.id.rv_batch_vip);
            showView(R.id.rv_batch);
            showView(R.id.rl_no_vip);

        }

        // Runs after the VIP branch so a data URI can switch even a non-VIP to the server-backed
        // layout, and before the title so the title shows the URI's year.
        getIntentData(getIntent());
        tv_title.setText(year+getResources().getString(R.string.batch_year_title));
    }

    private void initListener() {
        findViewById(R.id.rl_home_bottom_no_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeTools.toDiffActivity(getActivity(), "HYZX", "");
            }
        });
        adapter.setClickListener(new BatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, int gongweiPos) {
                // pos is the month row and gongweiPos the column; only statuses 1 and 2 trigger a
                // request, and both indexes are sent 1-based, so row 0, column 3 asks for month 1,
                // gongWei 4.
                String status = adapter.getSummaryModels().get(pos).getMonthStatus().get(gongweiPos);
                if (status.equals("1") || status.equals("2")) {
                    traditionalMonthDetailInfo((pos + 1) + "", (gongweiPos + 1) + "", adapter.getSummaryModels().get(pos).getMonthStatus().get(gongweiPos));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void traditionalYearInfo() {
        // With no pkId in UserInfo, the parameters are built by hand from the pkId kept in shared
        // preferences, and isback marks that fallback; otherwise HttpHandler's default parameters
        // are extended with the year. Either way the reply arrives in setMessage as YEAR_INFO.
        if (TextUtils.isEmpty(UserInfo.getInstance().getPkId())){
            isback = true;
            List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
            String pkId = (String) SharedPreferencesUtils.getParam(this, "pkId", "");

            params.add(new BasicNameValuePair("liuNian", year));
            params.add(new BasicNameValuePair("userId", pkId));
            HttpHandler.httpPost("https://api.app-host.example/user/traditionalYearInfo", params, handler, YEAR_INFO);

        }else {
            List<BasicNameValuePair> params = HttpHandler.getDefultParams();
            params.add(new BasicNameValuePair("liuNian", year));
            HttpHandler.httpPost("https://api.app-host.example/user/traditionalYearInfo", params, handler, YEAR_INFO);
        }
    }

    private void traditionalMonthDetailInfo(String month, String gongWei, String monthStatus) {
        // Identifies the user the same two ways as traditionalYearInfo, but sends the year as
        // lunarYear and leaves isback untouched.
        if (TextUtils.isEmpty(UserInfo.getInstance().getPkId())){
            List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
            String pkId = (String) SharedPreferencesUtils.getParam(this, "pkId", "");
            params.add(new BasicNameValuePair("userId", pkId));
            params.add(new BasicNameValuePair("lunarYear", year));
            params.add(new BasicNameValuePair("month", month));
            params.add(new BasicNameValuePair("gongWei", gongWei));
            params.add(new BasicNameValuePair("monthStatus", monthStatus));
            HttpHandler.httpPost("https://api.app-host.example/user/traditionalMonthDetailInfo", params, handler, YEAR_Deatil);
        }else {
            List<BasicNameValuePair> params = HttpHandler.getDefultParams();
            params.add(new BasicNameValuePair("lunarYear", year));
            params.add(new BasicNameValuePair("month", month));
            params.add(new BasicNameValuePair("gongWei", gongWei));
            params.add(new BasicNameValuePair("monthStatus", monthStatus));
            HttpHandler.httpPost("https://api.app-host.example/user/traditionalMonthDetailInfo", params, handler, YEAR_Deatil);
        }
    }

    @Override
    protected void setMessage(Message msg) {
        // The wait dialog is dismissed for every reply before dispatching on the what code set at
        // request time.
        dismissWaitDialog();
        switch (msg.what) {
            case YEAR_INFO:
                setTraditionalYearInfo(msg.obj.toString());
                break;
            case YEAR_Deatil:
                setDetailDialog(msg.obj.toString());
                break;
            default:
                break;
        }
    }

    private void setDetailDialog(String msg) {
        HttpNewResult result = new HttpNewResult(msg);
        if (result.isOK) {
            // Nothing opens unless the reply sets hasDaysDeatil; the dialog is built and
            // initialized once, then reused with new text on later taps.
            if (result.JsonBody.optBoolean("hasDaysDeatil", false)) {
                if (dialog == null) {
                    dialog = new BatchYearDialog(getActivity());
                    dialog.init();
                }
                dialog.setText(result.JsonBody.optString("gongWeiInfo"), result.JsonBody.optString("dayDeatilInfo"));
                dialog.show();
            }
        }
    }

    private void setTraditionalYearInfo(String msg) {
        HttpNewResult result = new HttpNewResult(msg);
        if (result.isOK) {
            // Size is applied before the text, and message 1 then scrolls the summary view.
            tv_content.setTextSize(mTextSize);
            tv_content.setText(result.JsonBody.optString("mainSummary"));

            if (uiHandler!=null){
                uiHandler.sendEmptyMessage(1);
            }
            JSONArray data = result.JsonBody.optJSONArray("monthSummary");
            // A missing or empty monthSummary keeps the grid from the previous parse.
            if (data == null) return;
            if (data != null && data.length() > 0) {
                summaryModels = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    summaryModels.add(new MonthSummaryModel(data.optJSONObject(i)));
                }
                adapter.setSummaryModels(summaryModels);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the stored-pkId fallback, back starts LoadingActivity with the NEW_TASK and
        // CLEAR_TOP flags rather than simply returning to the previous screen.
        if (isback){
            Intent intent = new Intent(this, LoadingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else {
            finish();
        }
    }
}
