/*
 * Lists rows of icon, status and text taken from the "texts" array of a JSON object. setData
 * rebuilds the IconText list and notifies the ListView adapter, and getView binds one entry per
 * row. The "more" view under the list is always hidden.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MostPowerView {
    private View mView;
    private Activity mActivity;
    private ArrayList<IconText> iconTexts= new ArrayList<IconText>(); 
    private BaseAdapter adapter = new MostPowerAdapter();
    public MostPowerView(Activity activity, View view) {
        this.mActivity = activity;
        this.mView = view;
        initView();
    }
    private void initView() {
        ListView listView =(ListView)mView.findViewById(R.id.most_power_id);
        listView.setAdapter(adapter);
        mView.findViewById(R.id.most_power_more).setVisibility(View.GONE);
    }
    private class MostPowerAdapter extends BaseAdapter{
        /**
         * getItem returns null and getItemId returns 0, so row data comes only from iconTexts by
         * position.
         */
        @Override
        public int getCount() {
            return iconTexts.size();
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
            // Recycled rows are rebound in full below, so a reused view shows no stale content.
            if(convertView == null){
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.new_home_today_most_item, null);
            }
            ImageView icon =(ImageView) convertView.findViewById(R.id.icon);
            TextView iconName =(TextView) convertView.findViewById(R.id.icon_name);
            TextView text =(TextView) convertView.findViewById(R.id.icon_text);
            IconText it = iconTexts.get(position);
            // The image is loaded from the entry's icon string. The status goes in the name slot,
            // drawn in black.
            AppData.displayDownloadImageOriginal(it.icon, icon);
            iconName.setText(it.status);
            iconName.setTextColor(Color.BLACK);
            text.setText(it.text);
            return convertView;
        }

    }
    public void setData(JSONObject data) {
        if(data == null)
            return ;
        // Entries are cleared before the loop, so each call replaces the previous data rather than
        // appending to it.
        iconTexts.clear();
        JSONArray texts = data.optJSONArray("texts");
        // A missing "texts" key makes optJSONArray return null, which leaves the list empty.
        for(int i=0,len = texts == null ? 0 : texts.length();i<len;i++){
            iconTexts.add(new IconText(texts.optJSONObject(i)));
        }
        adapter.notifyDataSetChanged();
    }
    class IconText{
        String icon;
        String iconName;
        String text;
        String status;
        /**
         * Missing keys become empty strings. Newlines are stripped from text and status but not
         * from iconName, which this adapter never displays.
         */
        public IconText(JSONObject data) {
            icon = data.optString("icon","");
            iconName = data.optString("iconName","");
            text = data.optString("text","");
            text = text.replace("\n", "");
            status = data.optString("status","");
            status = status.replace("\n","");
        }
    }
}
