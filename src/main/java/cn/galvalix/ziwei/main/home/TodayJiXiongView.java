/*
 * Shows a day's good-and-bad categories as a list. setData turns each object in a JSON array into
 * an IconText and refreshes the adapter, whose rows show the icon, loaded as a rounded image, and
 * the text. The constructor binds the list and sets the header.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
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

/**
 * 描述：今日吉凶类别信息
 */
public class TodayJiXiongView {

    private ArrayList<IconText> iconTexts = new ArrayList<IconText>();
    private BaseAdapter adapter;
    private Activity mActivity;
    private View mView;

    public TodayJiXiongView(Activity activity, View allView) {
        mActivity = activity;
        mView = allView;
        adapter = new MostPowerAdapter();
        initView();

    }

    private void initView() {
        ListView listView = (ListView) mView.findViewById(R.id.most_power_id);
        listView.setAdapter(adapter);
        ((TextView) mView.findViewById(R.id.power_tip_title)).setText("今日吉凶");
    }

    public void setData(JSONArray jsonArray) {
        // A null array keeps the previous rows; an empty one clears them.
        if (jsonArray == null) {
            return;
        }
        iconTexts.clear();

        int length = jsonArray.length();
        for (int index = 0; index < length; index++) {
            // Every element must be a JSON object, since the IconText constructor dereferences it.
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
            // getItem returns null and getItemId returns 0 for every row, so callers cannot look
            // rows up through the adapter.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows show no stale data because icon and text are both set on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.new_home_today_most_item, null);
            }
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            TextView name = (TextView) convertView.findViewById(R.id.icon_name);
            IconText iconText = iconTexts.get(position);
            AppData.displayDownloadImageRound(iconText.icon, icon);
            name.setText(iconText.text);
            return convertView;
        }
    }


    /**
     * Missing keys become empty strings.
     */
    class IconText {
        public IconText(JSONObject object) {
            icon = object.optString("icon", "");
            iconName = object.optString("iconName", "");
            text = object.optString("text", "");
        }

        String icon;
        String iconName;
        String text;
    }


}
