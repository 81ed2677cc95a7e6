/*
 * Fills a day's do-and-avoid list inside a host view. The constructor binds a ListView to an
 * adapter over iconTexts, setData replaces that list from the "texts" array of a JSON object and
 * notifies the adapter, and setIsTomorrow switches the header for next-day use. Tapping any row or
 * the more button opens TodayPowerActivity.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import cn.galvalix.ziwei.power.today.TodayPowerActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：今日宜忌界面
 */
public class TodayDoThingView {


    private BaseAdapter adapter;
    /**
     * Backing list the adapter reads directly, so any change must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<IconText> iconTexts = new ArrayList<IconText>();
    private Activity mActivity;
    private View mView;

    public TodayDoThingView(Activity activity, View allView) {
        mActivity = activity;
        mView = allView;
        // The adapter must exist before initView attaches it to the list.
        adapter = new MostPowerAdapter();
        initView();

    }

    private void initView() {
        ListView listView = (ListView) mView.findViewById(R.id.most_power_id);
        listView.setAdapter(adapter);
        mView.findViewById(R.id.most_power_more).setOnClickListener(onClickListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicl();
            }
        });
        TextView today_most= (TextView) mView.findViewById(R.id.today_most);
        // Default header; setIsTomorrow can replace it later.
        today_most.setText("今日宜忌");
    }


    /**
     * Only a true argument changes anything: it sets the next-day header and hides the more
     * button. False leaves the current state as it is, so this cannot switch back.
     */
    public void setIsTomorrow(boolean isTomorrow) {
        if (isTomorrow){
            TextView today_most= (TextView) mView.findViewById(R.id.today_most);
            today_most.setText("明日宜忌");
            mView.findViewById(R.id.most_power_more).setVisibility(View.GONE);
        }
    }

    public void setData(JSONObject obj) {
        // A null object leaves the rows already shown untouched.
        if (obj == null) {
            return;
        }
        iconTexts.clear();
        JSONArray jsonArray = obj.optJSONArray("texts");
        // optJSONArray returns null when "texts" is missing, which is treated as an empty list.
        int length = jsonArray == null ? 0 : jsonArray.length();
        for (int index = 0; index < length; index++) {
            // Each entry must be a JSON object, because the IconText constructor reads fields from
            // it without a null check.
            iconTexts.add(new IconText(jsonArray.optJSONObject(index)));
        }
        adapter.notifyDataSetChanged();
    }

    private class MostPowerAdapter extends BaseAdapter {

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
            // Rows are recycled, and since every shown field is reassigned below, old values never
            // linger.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.new_home_today_most_item, null);
            }
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            TextView name = (TextView) convertView.findViewById(R.id.icon_name);
            TextView text = (TextView) convertView.findViewById(R.id.icon_text);
            IconText iconText = iconTexts.get(position);
            AppData.displayDownloadImageOriginal(iconText.icon, icon);
            name.setText(iconText.status);
            text.setText(iconText.text);
            // A colour of 0 (transparent) is applied when the status colour was missing or not in
            // "#" form.
            name.setTextColor(iconText.statusForeColor);
            return convertView;
        }
    }

    /**
     * Parsed row; text and status lose their line breaks so each reads as one line.
     */
    class IconText {
        public IconText(JSONObject object) {
            icon = object.optString("icon", "");
            iconName = object.optString("iconName", "");
            text = object.optString("text", "");
            text = text.replace("\n", "");
            status = object.optString("status", "");
            status = status.replace("\n", "");
            String temstr = object.optString("statusForeColor", "");
            // Only "#"-prefixed values are parsed, so statusForeColor otherwise keeps its default
            // of 0; a "#" value that Color.parseColor cannot read still throws.
            if (temstr.startsWith("#")) {
                statusForeColor = Color.parseColor(temstr);
            }
        }

        String icon;
        String iconName;
        String text;
        String status;
        int statusForeColor;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clicl();
        }
    };

    /**
     * Shared target of the row taps and the more button.
     */
    private void clicl(){
        Intent intent = new Intent(mActivity, TodayPowerActivity.class);
        mActivity.startActivity(intent);
    }

}
