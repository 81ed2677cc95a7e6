/*
 * Lists the available reports, fetching them from getReportList on every onResume and rebuilding
 * the ListView adapter from allReports when the reply reaches setMessage. Users who are not
 * diamond VIP get one extra trailing row that opens ChargeActivity. Tapping a report row opens the
 * screen for its code and logs the read through saveReportAccessLog.
 */
package cn.galvalix.ziwei.report;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportListFragment extends BaseFragment {
    private final static int HANDLER_CODE_Report = 1;

    /**
     * Filled by setData and read by the adapter and the click listener; row positions below its
     * size map directly to reports.
     */
    private ArrayList<Report> allReports = new ArrayList<ReportListFragment.Report>();


    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_reportlist;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setMessage(Message msg) {
        // A new adapter is built for every reply, even a failed one, so the list shows whatever
        // allReports currently holds.
        if (msg.what == HANDLER_CODE_Report) {
            setData(msg.obj.toString());
            initAdapter();
        }
    }

    private void initAdapter(){
        ReportAdapter adapter = new ReportAdapter();
        ListView listView = (ListView) findViewById(R.id.listview_report);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Fetching here means that each return to the fragment reloads the list.
        getData();
    }

    private void getData() {
        HttpHandler.httpPost("https://api.fortune.example/baogao/getReportList", HttpHandler.getDefultParams(), handler, HANDLER_CODE_Report);
    }

    private void setData(String json) {
        HttpResult hr = new HttpResult(json);
        if (hr.isOK) {
            // The old list is cleared only on a successful reply; a failed reply keeps the
            // previous reports.
            allReports.clear();
            JSONArray jsonArray = hr.JsonBody.optJSONArray("baoGaoList");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                allReports.add(new Report(jsonArray.optJSONObject(i)));
            }
        }
    }

    class Report {
        int pid;
        String image;
        String title;
        String desp;
        String content;
        String code;
        boolean update;
        boolean orderd;

        public Report(JSONObject jo) {
            this.pid = jo.optInt("pid");
            this.image = jo.optString("image");
            this.title = jo.optString("title");
            this.desp = jo.optString("desp");
            this.content = jo.optString("content");
            this.code = jo.optString("code");
            // The flags are true only for the exact string Y; a missing field gives an empty
            // string and therefore false.
            this.update = jo.optString("update", "").equals("Y");
            this.orderd = jo.optString("ordered", "").equals("Y");
        }
    }

    private class ReportAdapter extends BaseAdapter {
        // Non-diamond VIP users get an extra trailing item linking to the charge page
        @Override
        public int getCount() {
            // Example: 4 reports for a non-VIP user give 5 rows, with the charge row at position
            // 4.
            return allReports.size() + (!UserInfo.getInstance().isDiamondVIP() ? 1 : 0);
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (UserInfo.getInstance().isDiamondVIP()) {
                return 0;
            }
            // Only the last row of a non-VIP list uses type 1; VIP users see report rows only.
            return position == getCount() - 1 ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == 0) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.report_list_item, null);
                    ViewHolder vh = new ViewHolder();
                    vh.ivImage = ((ImageView) convertView.findViewById(R.id.image));
                    vh.tvName = ((TextView) convertView.findViewById(R.id.rp_name));
                    vh.tvTitle = ((TextView) convertView.findViewById(R.id.rp_subtitle));
                    vh.tvContent = ((TextView) convertView.findViewById(R.id.rp_content));
                    vh.ivTip = ((ImageView) convertView.findViewById(R.id.rp_tip));
                    vh.ivNewTip = ((ImageView) convertView.findViewById(R.id.rp_new_tip));
                    convertView.setTag(vh);
                }
                ViewHolder vh = (ViewHolder) convertView.getTag();
                // Type 0 rows always sit below allReports.size(), so the index is within the list.
                Report report = allReports.get(position);
                AppData.displayDownloadImageOriginal(report.image, vh.ivImage);
                vh.tvName.setText(report.title);
                vh.tvTitle.setText(report.desp);
                vh.tvContent.setText(report.content);
                vh.ivTip.setVisibility(report.orderd ? View.VISIBLE : View.GONE);
                vh.ivNewTip.setVisibility(report.update ? View.VISIBLE : View.GONE);
            } else {
                // The charge row is built anew on each call rather than reused from convertView.
                convertView = new ImageView(getActivity());
                convertView.setBackgroundResource(R.drawable.report_to_vip);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView ivImage;
            ImageView ivTip;
            TextView tvName;
            TextView tvTitle;
            TextView tvContent;
            ImageView ivNewTip;
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Positions past the reports can only be the charge row.
            if (i < allReports.size()) {
                HomeTools.toDiffActivity(getActivity(), allReports.get(i).code, null);
                uploadReadReport(allReports.get(i).pid);
            } else {
                Intent intent = new Intent(getActivity(), ChargeActivity.class);
                getActivity().startActivity(intent);
            }
        }
    };

    private void uploadReadReport(int pid) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("baoGaoId", "" + pid));
        // The what code -1 is not handled by setMessage, so the reply is ignored.
        HttpHandler.httpPost("https://api.fortune.example/baogao/saveReportAccessLog", params, handler, -1);
    }
}
