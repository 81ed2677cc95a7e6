/*
 * Lays out entries two per list row. setData rebuilds iconTexts from a JSON array, and the adapter
 * reports half as many rows, rounded up. Each row n shows items 2n and 2n+1 side by side with
 * icon, name and text. Recycled rows keep their views in a ViewHolder tag and are cleared before
 * refilling.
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

public class TodayKaiYunView {

    private BaseAdapter adapter;
    private ArrayList<IconText> iconTexts = new ArrayList<IconText>();
    private Activity mActivity;
    private View mView;

    public TodayKaiYunView(Activity activity, View allView) {
        mActivity = activity;
        mView = allView;
        adapter = new MostPowerAdapter();
        initView();

    }

    private void initView() {
        ListView listView = (ListView) mView.findViewById(R.id.most_power_id);
        listView.setAdapter(adapter);
    }

    public void setData(JSONArray jsonArray) {
        // A null array keeps the old rows; an empty one clears them.
        if (jsonArray == null) {
            return;
        }
        iconTexts.clear();

        int length = jsonArray.length();
        for (int index = 0; index < length; index++) {
            // Each element must be a JSON object, because the IconText constructor reads from it
            // directly.
            iconTexts.add(new IconText(jsonArray.optJSONObject(index)));
        }
        adapter.notifyDataSetChanged();
    }

    private class MostPowerAdapter extends BaseAdapter {

        // two items per row
        @Override
        public int getCount() {
            // Rounds up so an odd last item still gets a row: 5 items give (5+1)/2 = 3 rows, 4
            // give 2, and 0 give 0.
            return (iconTexts.size() + 1) / 2;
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
            // Views are looked up once per inflated row and cached in the tag, so later reuse
            // skips the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.new_home_today_kaiyun_item, null);
                ViewHolder holder = new ViewHolder();
                holder.image_left = (ImageView) convertView.findViewById(R.id.icon_left);
                holder.image_Right = (ImageView) convertView.findViewById(R.id.icon_right);
                holder.tvName_left = (TextView) convertView.findViewById(R.id.icon_name_left);
                holder.tvName_Right = (TextView) convertView.findViewById(R.id.icon_name_right);
                holder.tvText_Left = (TextView) convertView.findViewById(R.id.icon_text_left);
                holder.tvText_Right = (TextView) convertView.findViewById(R.id.icon_text_right);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Clearing first matters for recycled rows: a row that last showed a full pair would
            // otherwise keep the old right-hand item when it now has none.
            holder.image_left.setImageDrawable(null);
            holder.image_Right.setImageDrawable(null);
            holder.tvText_Left.setText("");
            holder.tvText_Right.setText("");
            holder.tvName_left.setText("");
            holder.tvName_Right.setText("");
            // The left slot is always filled, since getCount never yields a row whose first index
            // is past the end.
            IconText iconText = iconTexts.get(position*2);
            AppData.displayDownloadImageOriginal(iconText.icon, holder.image_left);
            holder.tvName_left.setText(iconText.iconName);
            holder.tvText_Left.setText(iconText.text);
            // The right slot is filled only if item 2n+1 exists; with 5 items, row 2 shows item 4
            // on the left and leaves the right blank because 5 is not below 5.
            if((position*2+1)<iconTexts.size()){
                iconText = iconTexts.get(position*2+1);
                AppData.displayDownloadImageOriginal(iconText.icon, holder.image_Right);
                holder.tvName_Right.setText(iconText.iconName);
                holder.tvText_Right.setText(iconText.text);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView image_left;
            ImageView image_Right;
            TextView tvName_left;
            TextView tvName_Right;
            TextView tvText_Left;
            TextView tvText_Right;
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
