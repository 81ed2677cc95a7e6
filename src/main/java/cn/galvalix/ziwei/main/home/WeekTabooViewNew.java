/*
 * Shows a week of per-day energy entries in a RecyclerView found inside a view supplied by the
 * caller. setData takes the "texts" array from a JSON object, and initListData turns each element
 * into a DaySimplePower. initListView then attaches a TabooAdapter that holds a reference to the
 * same daySimplePowers list. TabooAdapter binds each row through a data-binding object: it names
 * the weekday by position and colours the icon and label by energy. A ListView-style DaysAdapter
 * and the spannable builder getBuilder are defined alongside.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.databinding.HomeWeekDaysItemBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeekTabooViewNew {
    private Activity mActivity;
    private View mView;
    private boolean isFlag;

    public WeekTabooViewNew(Activity activity, View view) {
        this.mActivity = activity;
        this.mView = view;
        initView();
    }

    public WeekTabooViewNew(Activity activity, View view, boolean isFlag) {
        this.mActivity = activity;
        this.mView = view;
        this.isFlag = isFlag;
        initView();
    }

    /**
     * Cleared and refilled on each setData; TabooAdapter receives this same instance, so its row
     * count and contents track it.
     */
    private ArrayList<DaySimplePower> daySimplePowers = new ArrayList<DaySimplePower>();
    /**
     * Monday-to-Sunday labels indexed by row position; position 7 or above has no entry, and
     * weeks[position] throws for it.
     */
    private String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};


    /**
     * A null object is ignored; a missing "texts" array reaches initListData as null and leaves
     * the list empty.
     */
    public void setData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONArray list = jsonObject.optJSONArray("texts");
        // Filling the list before initListView means the adapter sees the current entries from its
        // first layout.
        initListData(list);
        initListView();
        setClick();
    }


    private void initListData(JSONArray jsonArray) {
        daySimplePowers.clear();
        // A null array fails the loop condition at once, so the list stays empty after the clear.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            // A non-object element gives null from optJSONObject, which the DaySimplePower
            // constructor dereferences and throws on.
            daySimplePowers.add(new DaySimplePower(jsonArray.optJSONObject(i)));
        }
    }


    private void initView() {
    }

    private void initListView() {
        RecyclerView lists = (RecyclerView) mView.findViewById(R.id.week_power_lists);
        // LinearLayoutManager with only a context lays rows out vertically, one per day.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        lists.setLayoutManager(layoutManager);
        // Turns off nested scrolling, so this list does not dispatch nested scroll events to a
        // parent.
        lists.setNestedScrollingEnabled(false);
        // The adapter gets the list instance itself, not a copy, so later changes to
        // daySimplePowers are visible to it.
        TabooAdapter adapter = new TabooAdapter(mActivity, daySimplePowers);
        lists.setAdapter(adapter);
    }

    private void setClick() {
    }

    /**
     * ListView adapter over daySimplePowers with the same weekday labelling and energy colouring
     * as TabooAdapter.
     */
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
            // Reuses convertView when offered; otherwise inflates the row layout without a parent.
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
            // Energy bands: 0 is gray with icon_name hidden, 1 to 4 is green, 5 to 8 is yellow,
            // and anything else (above 8 or negative) is red.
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

            // Empty status or text is not written, so the row keeps whatever it already shows.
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
     * One parsed day entry. Missing keys become 0 or an empty string through optInt and optString.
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
            this.energy = jsonObject.optInt("energy");
            this.status = jsonObject.optString("status");
            this.has = jsonObject.optString("has", "").equals("Y");
            // A missing or malformed colour string makes Color.parseColor throw, and the exception
            // propagates out of setData.
            this.statusForeColor = Color.parseColor(jsonObject.optString("statusForeColor"));
            // Line breaks are removed from text, so the only newline in the built spannable is the
            // one getBuilder adds after the status.
            this.text = jsonObject.optString("text").replace("\n", "");
            this.builder = getBuilder(status, text, statusForeColor);
        }

        SpannableStringBuilder builder;
    }

    /**
     * Builds the status (only if it has two or more characters) in bold and statusForeColor,
     * followed by a newline, then the text at the R.dimen.com_deflate pixel size in
     * MainApplication._BlankTextColor. Example: status "ab" and text "xyz" give "ab\nxyz", styled
     * over 0–2 and 3–6.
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

            // INCLUSIVE_EXCLUSIVE lets insertions at the status start take the style while the
            // appended newline does not.
            builder.setSpan(colorSpan, start, end, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(styleSpan, start, end, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            builder.append("\n");
        }
        start = builder.length();
        builder.append(text);
        end = builder.length();
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.com_deflate));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(MainApplication._BlankTextColor);
        builder.setSpan(sizeSpan, start, end, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // EXCLUSIVE_INCLUSIVE makes anything appended after the text inherit its size and colour.
        builder.setSpan(colorSpan, start, end, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }


    /**
     * RecyclerView adapter over the list passed to its constructor. Every row is inflated and
     * bound through the binding field rather than through the holder.
     */
    public class TabooAdapter extends RecyclerView.Adapter<TabooAdapter.ViewHolder> {

        /**
         * Holds the binding from the latest onCreateViewHolder call; onBindViewHolder writes into
         * this field, not into the holder it is given.
         */
        HomeWeekDaysItemBinding binding;
        private ArrayList<DaySimplePower> lists = new ArrayList<DaySimplePower>();


        private Context context;

        public TabooAdapter(Context context, ArrayList<DaySimplePower> list) {
            this.context = context;
            this.lists = list;

        }

        /**
         * Returning the position makes every row its own view type, so the pool never hands one
         * position's holder to a different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;

        }


        @Override
        public TabooAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, since RecyclerView
            // attaches item views itself.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_week_days_item, parent,
                    false);
            TabooAdapter.ViewHolder holder = new TabooAdapter.ViewHolder(binding.getRoot());
            return holder;

        }

        @Override
        public void onBindViewHolder(TabooAdapter.ViewHolder holder, final int position) {
            // A non-recyclable holder is discarded when it leaves the screen instead of being
            // returned to the pool.
            holder.setIsRecyclable(false);
            // Any exception, such as a position past the seven weekday labels, is printed and
            // leaves the row as inflated instead of crashing.
            try {
                if (lists.size() > 0) {
                    DaySimplePower daySimplePower = lists.get(position);
                    int energy = daySimplePower.energy;
                    binding.tvWeek.setText(weeks[position]);
                    // 0 is gray with the status label hidden, 1 to 4 is green, 5 to 8 is yellow,
                    // and above 8 or negative is red.
                    if (energy == 0) {
                        binding.icon.setBackgroundResource(R.drawable.a_oval_gray);
                        binding.tvWeek.setTextColor(Color.parseColor("#666666"));
                        binding.iconName.setVisibility(View.GONE);
                    } else if (energy > 0 && energy <= 4) {
                        binding.icon.setBackgroundResource(R.drawable.a_oval_green);
                        binding.tvWeek.setTextColor(Color.parseColor("#69CBB4"));
                    } else if (energy > 4 && energy <= 8) {
                        binding.icon.setBackgroundResource(R.drawable.a_oval_yellow);
                        binding.tvWeek.setTextColor(Color.parseColor("#FFBE40"));
                    } else {
                        binding.icon.setBackgroundResource(R.drawable.a_oval_red);
                        binding.tvWeek.setTextColor(Color.parseColor("#F45267"));
                    }

                    // Status and text are set only when non-empty; otherwise the layout's own text
                    // stays.
                    if (!TextUtils.isEmpty(daySimplePower.status)) {
                        binding.iconName.setText(daySimplePower.status);
                    }
                    if (!TextUtils.isEmpty(daySimplePower.text)) {
                        binding.weekYjTv.setText(daySimplePower.text);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }



        @Override
        public int getItemCount() {
            // Row count follows the shared list, so it equals the number of parsed day entries.
            return lists.size();
        }



        /**
         * Keeps only the root view; the row's widgets are reached through the adapter's binding
         * field.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
                view = itemView;
            }

            View view;
        }
    }


}
