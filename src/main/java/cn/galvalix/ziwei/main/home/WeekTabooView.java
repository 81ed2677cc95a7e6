/*
 * Renders a week of per-day energy entries into a ListView found inside a view supplied by the
 * caller. setData takes the "texts" array from a JSON object, and initListData turns each element
 * into a DaySimplePower. initListView then attaches a fresh DaysAdapter that reads the shared
 * daySimplePowers list. The adapter labels each row with a weekday by its position and colours the
 * row's icon and label from the entry's energy. Each DaySimplePower also builds a styled
 * SpannableStringBuilder through getBuilder when it is constructed.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeekTabooView {
    private Activity mActivity;
    private View mView;
    private boolean isFlag;

    public WeekTabooView(Activity activity, View view) {
        this.mActivity = activity;
        this.mView = view;
        initView();
    }

    public WeekTabooView(Activity activity, View view,boolean isFlag) {
        this.mActivity = activity;
        this.mView = view;
        this.isFlag = isFlag;
        initView();
    }

    /**
     * Cleared and refilled on every setData; DaysAdapter reads this list directly, so the row
     * count and row contents follow whatever it holds when the ListView asks.
     */
    private ArrayList<DaySimplePower> daySimplePowers = new ArrayList<DaySimplePower>();
    /**
     * Weekday labels from Monday to Sunday, indexed by row position; a row at position 7 or above
     * has no label, and weeks[position] throws for it.
     */
    private String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};


    /**
     * A null object is ignored and leaves any earlier list in place; a missing "texts" array
     * reaches initListData as null and leaves the list empty.
     */
    public void setData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONArray list = jsonObject.optJSONArray("texts");
        // The list has to be filled before initListView, because the new adapter reads
        // daySimplePowers as soon as the ListView lays out.
        initListData(list);
        initListView();
        setClick();
    }


    private void initListData(JSONArray jsonArray) {
        daySimplePowers.clear();
        // The null check sits in the loop condition, so a null array skips the loop after the
        // clear and leaves the list empty.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            // An element that is not a JSON object yields null from optJSONObject, and the
            // DaySimplePower constructor then throws on it.
            daySimplePowers.add(new DaySimplePower(jsonArray.optJSONObject(i)));
        }
    }

    private void initView() {
    }

    private void initListView() {
        ListView weekPowerList = mView.findViewById(R.id.week_power_list);
        // A new adapter is attached on each setData call instead of notifying an existing one.
        weekPowerList.setAdapter(new DaysAdapter());
    }

    private void setClick() {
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
            View viewItem;
            // Reuses convertView when the ListView offers one; a fresh row is inflated without a
            // parent.
            if (convertView == null) {
                viewItem = LayoutInflater.from(mActivity).inflate(R.layout.home_week_days_item, null);
            } else {
                viewItem = convertView;
            }
            TextView tv_week = viewItem.findViewById(R.id.tv_week);
            TextView weekYjTv = viewItem.findViewById(R.id.weekYjTv);
            tv_week.setText(weeks[position]);
            TextView icon_name = viewItem.findViewById(R.id.icon_name);
            ImageView icon = viewItem.findViewById(R.id.icon);
            int energy = daySimplePower.energy;
            // Energy bands: 0 gray, 1 to 4 green, 5 to 8 yellow, anything else (above 8 or
            // negative) red. Only the gray band hides icon_name; it is made visible first so a
            // recycled row does not stay hidden.
            icon_name.setVisibility(View.VISIBLE);
            if (energy == 0) {
                icon.setBackgroundResource(R.drawable.a_oval_gray);
                tv_week.setTextColor(Color.parseColor("#666666"));
                icon_name.setVisibility(View.GONE);
            } else if (energy > 0 && energy <= 4) {
                icon.setBackgroundResource(R.drawable.a_oval_green);
                tv_week.setTextColor(Color.parseColor("#69CBB4"));
            } else if (energy > 4 && energy <= 8) {
                icon.setBackgroundResource(R.drawable.a_oval_yellow);
                tv_week.setTextColor(Color.parseColor("#FFBE40"));
            } else {
                icon.setBackgroundResource(R.drawable.a_oval_red);
                tv_week.setTextColor(Color.parseColor("#F45267"));
            }

            // Status and text are written only when non-empty, so an empty value leaves whatever
            // the reused row already shows.
            if (!TextUtils.isEmpty(daySimplePower.status)) {
                icon_name.setText(daySimplePower.status);
            }
            if (!TextUtils.isEmpty(daySimplePower.text)) {
                weekYjTv.setText(daySimplePower.text);
            }

            return viewItem;
        }
    }

    /**
     * Parsed form of one day entry. A missing key falls back to 0 through optInt and to an empty
     * string through optString.
     */
    class DaySimplePower {
        String icon;
        int energy;
        String status;
        boolean has;
        int statusForeColor;
        String text;

        public DaySimplePower(JSONObject jsonObject) {
            this.icon = jsonObject.optString("icon");
            // A missing energy reads as 0, which the adapter draws in the gray band.
            this.energy = jsonObject.optInt("energy");
            this.status = jsonObject.optString("status");
            // has is true only when the value is exactly "Y".
            this.has = jsonObject.optString("has", "").equals("Y");
            // A missing or unparseable colour makes Color.parseColor throw, and the exception
            // propagates out of setData.
            this.statusForeColor = Color.parseColor(jsonObject.optString("statusForeColor"));
            // Newlines are removed from text, so in the built spannable the only line break is the
            // one getBuilder adds after the status.
            this.text = jsonObject.optString("text").replace("\n", "");
            this.builder = getBuilder(status, text, statusForeColor);
        }

        SpannableStringBuilder builder;
    }

    /**
     * Puts status and text into one spannable. A status of two or more characters comes first,
     * bold and in statusForeColor, followed by a newline; a null or one-character status is left
     * out. Example: status "ab" and text "xyz" give "ab\nxyz", with bold and colour on characters
     * 0–2 and size and colour on 3–6.
     */
    private SpannableStringBuilder getBuilder(String status, String text, int statusForeColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start, end;
        if (status != null && status.length() > 1) {
            start = builder.length();
            builder.append(status);
            end = builder.length();

            StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(statusForeColor);

            // INCLUSIVE_EXCLUSIVE makes text inserted at the start of the status take its style,
            // but not text appended after it, so the newline stays unstyled.
            builder.setSpan(colorSpan, start, end, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(styleSpan, start, end, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            builder.append("\n");
        }
        start = builder.length();
        builder.append(text);
        end = builder.length();
        // The text gets an absolute pixel size from R.dimen.com_deflate, read through the
        // application instance, and the colour MainApplication._BlankTextColor.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.com_deflate));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(MainApplication._BlankTextColor);
        // EXCLUSIVE_INCLUSIVE extends the size and colour to anything later appended at the end of
        // the text.
        builder.setSpan(sizeSpan, start, end, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(colorSpan, start, end, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }
}
