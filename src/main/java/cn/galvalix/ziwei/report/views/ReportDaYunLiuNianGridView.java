/*
 * Binds a JSON array of image entries to a GridView and routes taps to reports. setData stores the
 * activity and grid, turns each element into a Data record, then installs an adapter that shows
 * each entry's image. A tap on an entry whose module is "LYBG" opens a monthly report list. Any
 * other entry starts ReportGongWeiJieXiActivity with that entry's parameters. setColumn must be
 * called before setData to take effect, while setMine is read at tap time.
 */
package cn.galvalix.ziwei.report.views;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.report.dayun.gongwei.ReportGongWeiJieXiActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportDaYunLiuNianGridView {

    private Activity mActivity;
    private View mView;
    private boolean isMine;
    private int _TimeType;
    /**
     * initArray appends and never clears, so a second setData call adds to the entries already
     * held.
     */
    private ArrayList<Data> datas = new ArrayList<>();
    /**
     * Two columns unless setColumn is called before setData.
     */
    private int column = 2;

    public void setData(Activity activity, JSONArray data, GridView gridView) {
        mActivity = activity;
        mView = gridView;
        initArray(data);
        initView();
    }

    public void setColumn(int c) {
        column = c;
    }

    public void setMine(boolean isM) {
        isMine = isM;
    }

    private void initArray(JSONArray data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length(); i++) {
            datas.add(new Data(data.optJSONObject(i)));
        }
    }

    private void initView() {
        GridView gridView = (GridView) mView;
        MainAdapter adapter = new MainAdapter();
        gridView.setAdapter(adapter);
        gridView.setNumColumns(column);
        gridView.setFocusable(false);
        gridView.requestLayout();
        gridView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * position indexes datas directly, because the adapter's getItem returns null.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Data data = datas.get(position);
            if (data.module != null && data.module.equals("LYBG")) {
                // liuNian must hold an integer string here; a missing or non-numeric value makes
                // parseInt throw NumberFormatException.
                ReportTools.toLiuYueReportList(mActivity, Integer.parseInt(data.liuNian));
            } else {
                // TimeType is taken from the tapped entry, not from the outer _TimeType field.
                Intent intent = new Intent(mActivity, ReportGongWeiJieXiActivity.class);
                intent.putExtra("DaYun", data.dayun);
                intent.putExtra("GongWei", data.gongwei);
                intent.putExtra("IsMine", isMine);
                intent.putExtra("LiuNian", data.liuNian);
                intent.putExtra("TimeType",  data._TimeType);
                mActivity.startActivity(intent);
            }
        }
    };

    private class MainAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.size();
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
            // Recycled cells are reused, and only their image is reset for each position.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                convertView = inflater.inflate(R.layout.jieming_list_item, null);
            }
            Data data = datas.get(position);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            AppData.displayDownloadImageNoOptions(data.image, imageView);
            return convertView;
        }
    }

    /**
     * Flat copy of one grid entry; the nested param object supplies dayun, gongwei and liuNian.
     */
    public static class Data {
        public String image;
        public int type;
        public String dayun;
        public String gongwei;
        public String liuNian;
        public String module = null;
        public int _TimeType;

        /**
         * org.json optString returns an empty string for an absent key, so module is never null
         * after construction despite its null default.
         */
        public Data(JSONObject data) {
            image = data.optString("image");
            type = data.optInt("type");
            module = data.optString("module");
            JSONObject param = data.optJSONObject("param");
            // Without param, dayun, gongwei and liuNian stay null and _TimeType stays 0.
            if (param != null) {
                dayun = param.optString("daYun");
                gongwei = param.optString("gongWei");
                liuNian = param.optString("liuNian");
                // 2 when a liuNian is given, otherwise 1
                _TimeType =  param.has("liuNian") ? 2 : 1;
            }
        }
    }
}
