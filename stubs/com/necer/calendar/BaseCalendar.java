// Stand-in for com.necer.calendar.BaseCalendar (necer NCalendar): a month calendar. It shows the weeks of the
// selected date's month, Sunday first, each day with its lunar day; tapping a day, jumpDate and toToday select a
// date and tell the OnCalendarChangedListener.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.entity.Lunar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.utils.LunarUtil;

import org.joda.time.LocalDate;

public class BaseCalendar extends LinearLayout {
    private OnCalendarChangedListener listener;
    private LocalDate selected = new LocalDate();

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        showMonth();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        select(selected);
    }

    /** Selects a date given as yyyy-MM-dd; text that is no date is left alone. */
    public void jumpDate(String date) {
        try {
            select(LocalDate.parse(date));
        } catch (RuntimeException e) {
            // not a date: nothing to select
        }
    }

    public void toToday() {
        select(new LocalDate());
    }

    private void select(LocalDate date) {
        selected = date;
        showMonth();
        if (listener != null) {
            listener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date);
        }
    }

    private void showMonth() {
        removeAllViews();
        LocalDate first = selected.withDayOfMonth(1);
        // joda: Monday is 1 ... Sunday is 7; the first column is Sunday.
        LocalDate day = first.minusDays(first.getDayOfWeek() % 7);
        while (day.getMonthOfYear() == first.getMonthOfYear() || day.isBefore(first)) {
            LinearLayout week = new LinearLayout(getContext());
            week.setOrientation(HORIZONTAL);
            for (int i = 0; i < 7; i++) {
                week.addView(dayView(day), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                day = day.plusDays(1);
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View dayView(final LocalDate date) {
        TextView text = new TextView(getContext());
        Lunar lunar = LunarUtil.getLunar(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
        text.setText(date.getDayOfMonth() + "\n" + (lunar.lunarDay == 1 ? lunar.lunarMonthStr : lunar.lunarDayStr));
        text.setGravity(Gravity.CENTER);
        boolean inMonth = date.getMonthOfYear() == selected.getMonthOfYear();
        boolean isSelected = date.equals(selected);
        text.setTextColor(isSelected ? Color.WHITE : inMonth ? Color.BLACK : Color.GRAY);
        if (isSelected) {
            text.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
        }
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(date);
            }
        });
        return text;
    }
}
