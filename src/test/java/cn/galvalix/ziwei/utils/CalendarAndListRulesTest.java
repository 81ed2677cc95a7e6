/*
 * Checks TimeUtils' rules from hour to 时辰 and to table row, its unpadded "y-M-d" day strings, and
 * the switching of XRecyclerView's empty view. The list test attaches an empty view and a small
 * adapter, then inserts and clears rows, checking which of the two views is visible after each
 * change notification.
 */
package cn.galvalix.ziwei.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The calendar rules the almanac screens rest on (the 时辰 of an hour and its table row, the
 * shared "y-M-d" day) and the lists that show an empty picture while they hold nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarAndListRulesTest {

    @Test
    public void hourGivesItsShiChenAndTableRow() {
        // The 子 hour is split at midnight: 0 gives 早子 and 23 gives 晚子. Hours 1 and 2 both give 丑,
        // so each other 时辰 covers two hours. The String overload takes the hour as text.
        assertEquals("早子", TimeUtils.shengChen(0));
        assertEquals("丑", TimeUtils.shengChen(1));
        assertEquals("丑", TimeUtils.shengChen(2));
        assertEquals("午", TimeUtils.shengChen("12"));
        assertEquals("亥", TimeUtils.shengChen(22));
        assertEquals("晚子", TimeUtils.shengChen(23));
        // These three rows agree with (hour + 1) / 2 in integer division: 0 → 0, 11 → 6, 23 → 12.
        assertEquals(0, TimeUtils.getHour("0"));
        assertEquals(6, TimeUtils.getHour("11"));
        assertEquals(12, TimeUtils.getHour("23"));
    }

    @Test
    public void sharedDayReadsBackUnpaddedAndNamesItsWeekday() {
        String today = TimeUtils.getCurrentTimeNew();
        // The current day comes unpadded, so parsing it and formatting it with "yyyy-M-d" must
        // give the same string back.
        assertEquals(today, TimeUtils.getFormatDate(TimeUtils.parseDate(today), "yyyy-M-d"));
        assertEquals(true, TimeUtils.IsToday(TimeUtils.parseDate(today)));
        // getCurrentTimeNew1 gives a day other than today.
        assertEquals(false, TimeUtils.IsToday(TimeUtils.parseDate(TimeUtils.getCurrentTimeNew1())));
        assertEquals("星期二", TimeUtils.getWeekOfDate(TimeUtils.parseDate("2024-3-5")));
        // An unparseable string gives null instead of throwing.
        assertNull(TimeUtils.parseDate("not a day"));
    }

    @Test
    public void listShowsItsEmptyViewWhileItHoldsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView list = new XRecyclerView(activity);
        View empty = new View(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setEmptyView(empty);
        Rows rows = new Rows();
        list.setAdapter(rows);
        // With no rows, the empty view shows and the list is gone.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        rows.items.add("张三");
        // The insert notification alone swaps the two views.
        rows.notifyItemInserted(0);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        rows.items.clear();
        // A full data-set change also brings the empty view back.
        rows.notifyDataSetChanged();
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Package-visible, so the test can change the rows directly before notifying.
         */
        final List<String> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass, because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
