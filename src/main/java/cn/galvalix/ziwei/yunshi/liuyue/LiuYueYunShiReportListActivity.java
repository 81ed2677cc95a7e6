/*
 * Lists the monthly reports for one year and opens the chosen month's report. The year comes from
 * the launching Intent, falls back to the current year, and titles the screen. Each onResume posts
 * a request for that year, and the reply, routed through setMessage, rebuilds mBannerDatas from
 * the returned array. That one list backs both a ListView through BannerAdapter and a RecyclerView
 * through LiuYueAdapter. A tap in either looks up the entry by position and hands its month, its
 * viewed flag and the year to ReportTools.toReport.
 */
package cn.galvalix.ziwei.yunshi.liuyue;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.Tools;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LiuYueYunShiReportListActivity extends BaseActivity {

    public static final String LiuNianLiuYueBaoGao = "LiuNianLiuYueBaoGao";
    private static final int HANDLER_CODE_2017 = 1;
    /**
     * Cleared and refilled in place on each reply, so the reference handed to liuYueAdapter stays
     * the same list.
     */
    private ArrayList<BannerButton> mBannerDatas = new ArrayList<>();
    private BaseAdapter adapter = new BannerAdapter();
    /**
     * This default is replaced in initData, which runs in onCreate before the first request in
     * onResume.
     */
    private int year = Tools.getYear();
    private LiuYueAdapter liuYueAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liuyue_banner_layout);
        initData();
        initBanner();
    }

    private void initData() {
        year = getIntent().getIntExtra(LiuNianLiuYueBaoGao, Tools.getYear());
        setStringToView(year + "年流月报告", R.id.title);
    }

    private void initBanner() {
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        // The header stub shifts every ListView click position up by one, which the click listener
        // below corrects for.
        listView.addHeaderView(new ViewStub(this));
        listView.addFooterView(new ViewStub(this));

        RecyclerView rvShow = (RecyclerView) findViewById(R.id.rv_show);
        rvShow.setLayoutManager(new LinearLayoutManager(getActivity()));
        liuYueAdapter = new LiuYueAdapter(getActivity());
        rvShow.setAdapter(liuYueAdapter);
        liuYueAdapter.setOnItemClickListener(new LiuYueAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // RecyclerView positions have no header offset, so position indexes mBannerDatas
                // directly.
                BannerButton bannerButton = mBannerDatas.get(position);
                toLiuYueQuestionList(bannerButton);
            }
        });
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // 列表有一个头部视图，位置需减一
            int position = i - 1;
            try {
                BannerButton bannerButton = mBannerDatas.get(position);
                toLiuYueQuestionList(bannerButton);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    };

    private void toLiuYueQuestionList(BannerButton bannerButton) {
        // Passes the report code, type 7 (the same report type LiuYueAnswerActivity sends),
        // whether this month was already viewed, the year and the entry's month.
        ReportTools.toReport(getActivity(), "LYBG", 7, bannerButton.viewed, true, "", -1, year, bannerButton.liuYue);
    }

    @Override
    protected void setMessage(Message msg) {
        if (msg.what == HANDLER_CODE_2017) {
            setReports(msg.obj.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here refreshes the list each time the screen returns to the foreground.
        getReports();
    }

    private void getReports() {
        // Unlike LiuYueAnswerActivity, the default params are kept and liuNian is added to them.
        List params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("liuNian", "" + year));
        HttpHandler.httpPost("https://api.fortune.example/baogao/getLiuYueInfo", params, handler, HANDLER_CODE_2017);
    }

    private void setReports(String message) {
        HttpResultArray result = new HttpResultArray(message);
        // On a failed result the previous entries and both adapters are left as they were.
        if (result.isOK) {
            mBannerDatas.clear();
            for (int i = 0, leng = result.JsonBody.length(); i < leng; i++) {
                mBannerDatas.add(new BannerButton(result.JsonBody.optJSONObject(i)));
            }
            liuYueAdapter.setReservedListModels(mBannerDatas);
            // Both the RecyclerView and the ListView adapter read the same list, so both are notified.
            liuYueAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
    }

    private class BannerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the shared list directly; click handling here also reads mBannerDatas itself,
            // not getItem.
            return mBannerDatas.size();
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
        public View getView(int position, View v, ViewGroup group) {
            // Reuses a recycled row when one is passed and inflates only when none is. The image,
            // tag and text are set on every call, so a reused row shows the current entry.
            if (v == null) {
                v = LayoutInflater.from(LiuYueYunShiReportListActivity.this).inflate(R.layout.jieming_banner_item, null);
            }
            BannerButton button = mBannerDatas.get(position);
            ImageView image = (ImageView) v.findViewById(R.id.image);
            Glide.with(getActivity())
                    .load(button.image)
                    .placeholder(R.drawable.bg_month_temp)
                    .into(image);
            v.setTag(button);
            ((TextView) v.findViewById(R.id.text)).setText(button.getViewNum());
            return v;
        }
    }

    class BannerButton {
        String image;
        String liuNian;
        String liuYue;
        int type;
        int viewNum;
        boolean viewed;

        /**
         * Without a param object, liuYue and liuNian stay null, viewNum 0 and viewed false.
         */
        public BannerButton(JSONObject json) {
            image = json.optString("image");
            type = json.optInt("type");
            JSONObject j = json.optJSONObject("param");
            if (j != null) {
                liuYue = j.optString("liuYue");
                liuNian = j.optString("liuNian");
                viewNum = j.optInt("viewNum");
                // viewed is true only when the value is exactly "Y"; a missing value uses the
                // empty default and gives false.
                viewed = j.optString("viewed", "").equals("Y");
            }
        }

        /**
         * Both adapters use this as the row caption: the count followed by a fixed suffix.
         */
        public String getViewNum() {
            return viewNum + "人已订阅";
        }
    }
}
