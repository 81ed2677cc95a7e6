/*
 * Shows a week-power card: a title, a ListView of day rows, and a "next" link that opens
 * WeekPowerActivity. setData parses "texts" into DaySimplePower rows, attaches a fresh adapter
 * over them, and sets the click handler. Each row pre-builds its styled text at parse time, with
 * an optional colored status line above small dark body text, so getView only binds the prepared
 * values.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.power.week.WeekPowerActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeekPowerView {
    private Activity mActivity;
    private View mView;

    /**
     * This list is shared by initListData, which refills it, and DaysAdapter, which reads it live.
     * The adapter therefore shows whatever the list holds.
     */
    private ArrayList<DaySimplePower> daySimplePowers = new ArrayList<DaySimplePower>();

    public WeekPowerView(Activity activity, View view) {
        mActivity = activity;
        mView = view;
    }

    /**
     * The list is filled before the adapter is attached, so the first layout already sees the
     * rows. Repeated calls replace the adapter and the click listener instead of adding more.
     */
    public void setData(JSONObject rootJSON) {

        TextView title = (TextView) mView.findViewById(R.id.week_power_title);
        title.setText(rootJSON.optString("sectionTitle"));
        JSONArray array = rootJSON.optJSONArray("texts");
        initListData(array);
        initListView();
        setClick();
    }

    private void setClick() {
        mView.findViewById(R.id.week_power_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, WeekPowerActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    private void initListData(JSONArray array) {
        // Clearing first means that reloading replaces the rows rather than appending to them.
        daySimplePowers.clear();
        // If "texts" is missing, array is null and no rows are added.
        for (int i = 0; array != null && i < array.length(); i++) {
            DaySimplePower daySimplePower = new DaySimplePower(array.optJSONObject(i));
            daySimplePowers.add(daySimplePower);
        }
    }

    private void initListView() {
        ListView listView = (ListView) mView.findViewById(R.id.week_power_list);
        DaysAdapter adapter = new DaysAdapter();
        listView.setAdapter(adapter);
    }

    private class DaysAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return daySimplePowers.size();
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
            DaySimplePower daySimplePower = daySimplePowers.get(position);
            // Recycled rows are reused as they are, so every field below, including the tip's
            // visibility, is set on each bind to overwrite stale values.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.home_week_days_item, null);
            }

            TextView iconName = (TextView) convertView.findViewById(R.id.icon_name);
            ImageView iconImgView = (ImageView) convertView.findViewById(R.id.icon);
            View tipImageView = convertView.findViewById(R.id.today_tip);

            iconName.setText(daySimplePower.builder);
            AppData.displayDownloadImageOriginal(daySimplePower.icon, iconImgView);
            // The tip marker is shown only for rows whose "has" flag was exactly "Y".
            if(daySimplePower.has){
                tipImageView.setVisibility(View.VISIBLE);
            }else{
                tipImageView.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * A status of two or more characters becomes its own colored line. A shorter status is left
     * out, so status "ab" with text "xy" gives "ab\nxy", while status "a" gives just "xy". The
     * body text always gets the small size and the dark text color.
     */
    private SpannableStringBuilder getBuilder(String status, String text, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if(status!=null && status.length()>1){
            int start = builder.length();
            builder.append(status);
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            builder.append("\n");
        }

        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.com_text_size_small)), start, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(MainApplication._BlankTextColor), start, end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * A plain holder built once per JSON row, with its styled text computed in the constructor.
     */
    class DaySimplePower {
        String icon;
        String status;
        boolean has;
        int statusForeColor;
        String text;
        SpannableStringBuilder builder;

        public DaySimplePower(JSONObject object) {
            icon = object.optString("icon");
            status = object.optString("status");
            // Any value other than exactly "Y", including a missing key, counts as false.
            has = object.optString("has","").equals("Y");
            // Color.parseColor throws IllegalArgumentException on a missing or malformed
            // "statusForeColor", which stops parsing at that row.
            statusForeColor = Color.parseColor(object.optString("statusForeColor"));
            // Newlines are stripped from the body, so the only line break in the row is the one
            // getBuilder adds after the status.
            text = object.optString("text").replace("\n","");
            builder = getBuilder(status, text, statusForeColor);
        }
    }


}
