/*
 * Holds a Gregorian date as year, month 1–12 and day. It can be filled from a Date, a Calendar, a
 * LunarCalendar's toSolar result or year/month/day text. toLunar, getNextDay and toFormatHttp
 * rebuild a Calendar by subtracting 1 from the month, which mirrors the +1 in the Calendar
 * constructor. The setters do no validation, and the Calendar from getInstance is lenient, so
 * out-of-range values roll over instead of failing.
 */
package cn.galvalix.ziwei.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Solar {
    private int mYear;
    private int mMonth;
    private int mDay;

    public int getDay() {
        return this.mDay;
    }

    public void setDay(int day) {
        this.mDay = day;
    }

    public int getMonth() {
        return this.mMonth;
    }

    public void setMonth(int month) {
        this.mMonth = month;
    }

    public int getYear() {
        return this.mYear;
    }

    public void setYear(int year) {
        this.mYear = year;
    }

    public Solar() {
        this(new Date());
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public Solar(Date date) {
        this(toCalendar(date));
    }

    public Solar(Lunar lunarObj) {
    }

    /**
     * The month gets +1, so Calendar's 0 for January is stored as 1.
     */
    public Solar(Calendar convertDate) {
        this.mYear = convertDate.get(Calendar.YEAR);
        this.mMonth = convertDate.get(Calendar.MONTH) + 1;
        this.mDay = convertDate.get(Calendar.DAY_OF_MONTH);
    }

    public Solar(LunarCalendar lunar) {
        this(lunar.toSolar());
    }

    /**
     * Strips the 年, 月 and 日 suffixes before parsing, so "5月" and "5" both give 5; any other
     * non-digit text throws NumberFormatException.
     */
    public Solar(String year, String month, String day) {
        this.mYear = Integer.parseInt(year.replace("年", ""));
        this.mMonth = Integer.parseInt(month.replace("月", ""));
        this.mDay = Integer.parseInt(day.replace("日", ""));
    }

    public LunarCalendar toLunar() {
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the time of day stays at
        // the current time.
        Calendar convertDate = Calendar.getInstance();
        convertDate.set(1, this.mYear);
        convertDate.set(2, this.mMonth - 1);
        convertDate.set(5, this.mDay);
        return new LunarCalendar(convertDate);
    }

    public Solar getNextDay() {
        Calendar convertDate = Calendar.getInstance();
        convertDate.set(1, this.mYear);
        convertDate.set(2, this.mMonth - 1);
        convertDate.set(5, this.mDay);
        // Adding one day lets Calendar carry over into month and year: day 31 of month 12 becomes
        // day 1 of month 1 of the next year.
        convertDate.add(5, 1);
        return new Solar(convertDate);
    }

    public Solar getNextMonth() {
        return null;
    }

    public Solar getNextYear() {
        return null;
    }

    /**
     * No zero padding: month 3 and day 7 joined with "-" give year-3-7.
     */
    public String toSpitString(String spit) {
        return this.mYear + spit + this.mMonth + spit + this.mDay;
    }

    public static Calendar toCalendar(int year, int month, int day) {
        Calendar convertDate = Calendar.getInstance();
        convertDate.set(1, year);
        convertDate.set(2, month - 1);
        convertDate.set(5, day);
        return convertDate;
    }

    /**
     * Unlike toSpitString, the pattern pads month and day to two digits, so month 3 and day 7
     * become 03 and 07.
     */
    public String toFormatHttp() {
        return new SimpleDateFormat("yyyy-MM-dd").format(toCalendar(getYear(), getMonth(), getDay()).getTime());
    }

    public String getYearString() {
        return this.mYear + "";
    }

    public String getMonthString() {
        return this.mMonth + "";
    }

    public String getDayString() {
        return this.mDay + "";
    }

    @Override
    public String toString() {
        return null;
    }
}
