// Stand-in for com.bigkoo.pickerviews.view.TimePickerViewsSS (a variant of Android-PickerView): a dialog with
// year, month and day wheels (the views with the ids year, month and day in the given layout, or its own), in
// solar or lunar mode; returnData hands the picked date, always as a solar date, to the OnTimeSelectListener.
package com.bigkoo.pickerviews.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.utils.ChinaDate;
import com.bigkoo.pickerview.utils.LunarCalendar;
import com.bigkoo.pickerviews.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class TimePickerViewsSS {
    private final TimePickerBuilder options;
    private final Context context;
    private final Dialog dialog;
    private final View root;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();
    private boolean lunar;
    /** The lunar months of the shown year: {month, 1 if leap}. */
    private final List<int[]> lunarMonths = new ArrayList<>();

    public TimePickerViewsSS(TimePickerBuilder options) {
        this.options = options;
        context = options.context;
        start = options.startDate != null ? (Calendar) options.startDate.clone() : at(1900, 1, 31);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : at(2100, 12, 31);
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        View view = options.layoutRes != 0 ? LayoutInflater.from(context).inflate(options.layoutRes, null) : null;
        LinearLayout own = null;
        if (view == null) {
            own = new LinearLayout(context);
            view = own;
        }
        root = view;
        yearWheel = wheel(own, "year");
        monthWheel = wheel(own, "month");
        dayWheel = wheel(own, "day");
        OnWheelScrollListener changed = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                readWheels();
                fillWheels();
            }
        };
        yearWheel.addScrollingListener(changed);
        monthWheel.addScrollingListener(changed);
        dayWheel.addScrollingListener(changed);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        if (options.customListener != null) {
            options.customListener.customLayout(root);
        }
        fillWheels();
    }

    private static Calendar at(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c;
    }

    private WheelView wheel(LinearLayout own, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        View found = id == 0 ? null : root.findViewById(id);
        if (found instanceof WheelView) {
            return (WheelView) found;
        }
        WheelView wheel = new WheelView(context);
        if (own != null) {
            own.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        fillWheels();
    }

    public boolean isLunarCalendar() {
        return lunar;
    }

    public void setLunarCalendar(boolean lunar) {
        readWheels();
        this.lunar = lunar;
        fillWheels();
    }

    public void returnData() {
        readWheels();
        if (options.listener != null) {
            options.listener.onTimeSelect(current.getTime(), root, shownText());
        }
    }

    private String shownText() {
        int y = current.get(Calendar.YEAR);
        int m = current.get(Calendar.MONTH) + 1;
        int d = current.get(Calendar.DAY_OF_MONTH);
        if (!lunar) {
            return y + "年" + m + "月" + d + "日";
        }
        int[] l = LunarCalendar.solarToLunar(y, m, d);
        return l[0] + "年" + (l[3] == 1 ? "闰" : "") + ChinaDate.nStr1[l[1]] + "月" + ChinaDate.getChinaDate(l[2]);
    }

    /** Shows the current date on the wheels, with the months and days of its year and month. */
    private void fillWheels() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        int y = current.get(Calendar.YEAR);
        int m = current.get(Calendar.MONTH) + 1;
        int d = current.get(Calendar.DAY_OF_MONTH);
        int firstYear = start.get(Calendar.YEAR);
        int lastYear = end.get(Calendar.YEAR);
        String[] years = new String[lastYear - firstYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (firstYear + i) + "年";
        }
        String[] months;
        String[] days;
        int monthIndex;
        if (!lunar) {
            months = new String[12];
            for (int i = 0; i < 12; i++) {
                months[i] = (i + 1) + "月";
            }
            monthIndex = m - 1;
            days = new String[current.getActualMaximum(Calendar.DAY_OF_MONTH)];
            for (int i = 0; i < days.length; i++) {
                days[i] = (i + 1) + "日";
            }
        } else {
            int[] l = LunarCalendar.solarToLunar(y, m, d);
            y = l[0];
            d = l[2];
            lunarMonths.clear();
            int leap = LunarCalendar.leapMonth(y);
            monthIndex = 0;
            for (int i = 1; i <= 12; i++) {
                if (i == l[1] && l[3] == 0) {
                    monthIndex = lunarMonths.size();
                }
                lunarMonths.add(new int[]{i, 0});
                if (i == leap) {
                    if (i == l[1] && l[3] == 1) {
                        monthIndex = lunarMonths.size();
                    }
                    lunarMonths.add(new int[]{i, 1});
                }
            }
            months = new String[lunarMonths.size()];
            for (int i = 0; i < months.length; i++) {
                int[] lm = lunarMonths.get(i);
                months[i] = (lm[1] == 1 ? "闰" : "") + ChinaDate.nStr1[lm[0]] + "月";
            }
            int[] lm = lunarMonths.get(monthIndex);
            days = new String[lm[1] == 1 ? LunarCalendar.leapDays(y) : LunarCalendar.monthDays(y, lm[0])];
            for (int i = 0; i < days.length; i++) {
                days[i] = ChinaDate.getChinaDate(i + 1);
            }
        }
        yearWheel.setViewAdapter(new ArrayWheelAdapter<>(context, years));
        yearWheel.setCurrentItem(y - firstYear);
        monthWheel.setViewAdapter(new ArrayWheelAdapter<>(context, months));
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setViewAdapter(new ArrayWheelAdapter<>(context, days));
        dayWheel.setCurrentItem(d - 1);
    }

    /** Takes the date the wheels show (a day past the month's end becomes its last day). */
    private void readWheels() {
        int y = start.get(Calendar.YEAR) + yearWheel.getCurrentItem();
        int monthIndex = monthWheel.getCurrentItem();
        int d = dayWheel.getCurrentItem() + 1;
        if (!lunar) {
            Calendar c = at(y, monthIndex + 1, 1);
            d = Math.min(d, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            current.setTimeInMillis(at(y, monthIndex + 1, d).getTimeInMillis());
            return;
        }
        int leap = LunarCalendar.leapMonth(y);
        int month = 1;
        boolean isLeap = false;
        int index = 0;
        for (int i = 1; i <= 12 && index <= monthIndex; i++) {
            if (index == monthIndex) {
                month = i;
                break;
            }
            index++;
            if (i == leap) {
                if (index == monthIndex) {
                    month = i;
                    isLeap = true;
                    break;
                }
                index++;
            }
        }
        isLeap = isLeap && leap == month;
        d = Math.min(d, isLeap ? LunarCalendar.leapDays(y) : LunarCalendar.monthDays(y, month));
        int[] s = LunarCalendar.lunarToSolar(y, month, d, isLeap);
        current.setTimeInMillis(at(s[0], s[1], s[2]).getTimeInMillis());
    }
}
