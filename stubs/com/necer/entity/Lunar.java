// Stand-in for com.necer.entity.Lunar (necer NCalendar): a lunar date with its Chinese month and day names.
package com.necer.entity;

public class Lunar {
    public boolean isLeap;
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    /** 正月 ... 腊月, 闰 before a leap month. */
    public String lunarMonthStr;
    /** 初一 ... 三十. */
    public String lunarDayStr;
}
