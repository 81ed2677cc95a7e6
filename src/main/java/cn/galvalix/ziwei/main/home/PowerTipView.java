/*
 * Fills a ListView with icon rows built from a JSON array. setData replaces the IconText list and
 * notifies the adapter, and getView binds each entry's icon and a single text line. It reuses the
 * same row layout as the most-power list but shows only the icon and the name field.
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

public class PowerTipView {
    private View mView;
    private Activity mActivity;
    private ArrayList<IconText> iconTexts= new ArrayList<IconText>(); 
    private BaseAdapter adapter = new MostPowerAdapter();
    public PowerTipView(Activity activity, View view) {
        this.mActivity = activity;
        this.mView = view;
        initView();
    }
    private void initView() {
        ((ListView)mView.findViewById(R.id.most_power_id)).setAdapter(adapter);
    }
    private class MostPowerAdapter extends BaseAdapter{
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

        /**
         * Recycled rows are rebound in full, and the icon_text view of the layout is left
         * untouched.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.new_home_today_most_item, null);
            }
            ImageView icon =(ImageView) convertView.findViewById(R.id.icon);
            TextView iconName =(TextView) convertView.findViewById(R.id.icon_name);
            IconText it = iconTexts.get(position);
            AppData.displayDownloadImageOriginal(it.icon, icon);
            // The name and text are joined with no separator, so "A" and "B" display as "AB".
            iconName.setText(it.iconName + it.text);
            return convertView;
        }
    }
    /**
     * Each element must be a JSON object, because the IconText constructor reads from it directly.
     * A null array keeps the current rows.
     */
    public void setData(JSONArray data) {
        if(data == null)
            return ;
        iconTexts.clear();
        for(int i=0,len = data.length();i<len;i++){
            iconTexts.add(new IconText(data.optJSONObject(i)));
        }
        adapter.notifyDataSetChanged();
    }
    class IconText{
        String icon;
        String iconName;
        String text;
        /**
         * Missing keys become empty strings. Unlike the text, newlines are kept as they arrive.
         */
        public IconText(JSONObject data) {
            icon = data.optString("icon","");
            iconName = data.optString("iconName","");
            text = data.optString("text","");
        }
    }
}
