// Stand-in for com.necer.listener.OnCalendarChangedListener (necer NCalendar): told the shown year and month and
// the selected date.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
