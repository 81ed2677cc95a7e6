/*
 * Models a Chinese lunar date and converts it to and from solar dates through ICU's
 * ChineseCalendar, shifting years by EXTENDED_YEAR_OFFSET in both directions. The table of a
 * year's months is built once by walking ICU month by month and is cached in MONTHS. leapMonth,
 * leapDays, monthDays, getMonthNumber, getMonthIndex, the index constructor and the name lists all
 * read that table. The static helpers turn month, day, hour and year numbers into Chinese labels,
 * and the string constructor turns those labels back into numbers.
 */
package cn.galvalix.ziwei.util;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A date of the Chinese lunar calendar: lunar year (counted like the solar year it mostly falls
 * in), month 1 to 12 with its leap flag, and day. Month names read "正月" ... "十二月" with "闰" before
 * a leap month, day names "初一" ... "三十"; the year's months in order (leap month included) are
 * indexed from 1. The conversion to and from solar dates is the ICU Chinese calendar's.
 */
public class LunarCalendar {

    /** The month names without "月". */
    public static final String[] monthNumber2 = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    /**
     * In getChinaDayString, DAY_TENS is indexed by day / 10 and NUMBERS by day % 10, so 13 gives
     * DAY_TENS[1] + NUMBERS[3] = "十三" and 21 gives "二十一".
     */
    private static final String[] DAY_TENS = {"初", "十", "二十", "三十"};
    private static final String[] NUMBERS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * cyclicalByYear indexes GAN (ten stems) and ZHI (twelve branches); ZHI also names the twelve
     * hours for getTime and getHourTime.
     */
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /** ChineseCalendar's extended year of the lunar year that begins in solar year 0. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    /**
     * Cache of months(year) keyed by lunar year. It is read and written only inside the
     * synchronized months method, so all threads share it under that one lock.
     */
    private static final Map<Integer, List<int[]>> MONTHS = new HashMap<Integer, List<int[]>>();

    private int year;
    private int month;
    private int day;
    private boolean leap;
    private int minute;

    /** Today. */
    public LunarCalendar() {
        this(new Date());
    }

    public LunarCalendar(Date date) {
        ChineseCalendar chinese = new ChineseCalendar(TimeZone.getDefault());
        chinese.setTime(date);
        // For example, extended year 4627 minus 2637 gives 1990.
        year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
        // ICU months are 0-based, so adding 1 gives 1 to 12. A leap month carries the same number
        // as the month before it and is told apart only by IS_LEAP_MONTH.
        month = chinese.get(ChineseCalendar.MONTH) + 1;
        leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
    }

    public LunarCalendar(Calendar calendar) {
        this(calendar.getTime());
    }

    /** year, month number, day and whether the month is the leap one. */
    public LunarCalendar(int year, int month, int day, boolean leap) {
        this.year = year;
        this.month = month;
        this.day = day;
        // The leap flag survives only if this month is the year's leap month. Asking for a leap
        // fifth month in a year whose leap month is the fourth gives the ordinary fifth month.
        this.leap = leap && leapMonth(year) == month;
    }

    /** year, the month's index (from 1) among the year's months, day. */
    public LunarCalendar(int year, int monthIndex, int day) {
        List<int[]> months = months(year);
        // The index is clamped to 1..size before the shift to 0-based. So 0 or a negative index
        // picks the first month, and 14 in a 13-month year picks the last. The day is stored as
        // given.
        int[] m = months.get(Math.max(0, Math.min(monthIndex, months.size()) - 1));
        this.year = year;
        this.month = m[0];
        this.leap = m[1] == 1;
        this.day = day;
    }

    /** As {@link #LunarCalendar(int, int, int)}, with the minute of a minute chart. */
    public LunarCalendar(int year, int monthIndex, int day, int minute) {
        this(year, monthIndex, day);
        this.minute = minute;
    }

    /** From the labels of a date picker: "1990年" or "1990", "闰四月" or "四月", "初八". */
    public LunarCalendar(String year, String month, String day) {
        this.year = Integer.parseInt(year.replace("年", "").trim());
        this.leap = month.startsWith("闰");
        // Removes "闰" and "月" and maps the alternative names "冬" and "腊" to "十一" and "十二". The
        // first month then matches either "正" or "一".
        String name = month.replace("闰", "").replace("月", "").replace("冬", "十一").replace("腊", "十二");
        // Month and day default to 1 when a label matches no name.
        this.month = 1;
        for (int i = 0; i < monthNumber2.length; i++) {
            if (monthNumber2[i].equals(name) || (i == 0 && name.equals("一"))) {
                this.month = i + 1;
            }
        }
        // The same rule as the numeric constructor: the leap flag is dropped unless the year's
        // leap month has this number.
        this.leap = this.leap && leapMonth(this.year) == this.month;
        this.day = 1;
        // Each day name from 1 to 30 is generated and compared with the label, so "二十" gives 20
        // and "初八" gives 8.
        for (int i = 1; i <= 30; i++) {
            if (getChinaDayString(i).equals(day.trim())) {
                this.day = i;
            }
        }
    }

    // ---- the year's months ----

    /** Each month of the lunar year in order: {month number, leap 0/1, days}. */
    private static synchronized List<int[]> months(int year) {
        List<int[]> months = MONTHS.get(year);
        if (months != null) {
            return months;
        }
        months = new ArrayList<int[]>();
        ChineseCalendar chinese = new ChineseCalendar(TimeZone.getDefault());
        // Clearing first keeps the current time's fields from mixing in, so the settings below
        // name the first day of the lunar year.
        chinese.clear();
        chinese.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        chinese.set(ChineseCalendar.MONTH, 0);
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        chinese.set(ChineseCalendar.DAY_OF_MONTH, 1);
        long start = chinese.getTimeInMillis();
        // Adding one MONTH in ICU's Chinese calendar also steps into a leap month. The loop
        // therefore visits every month of the year once and stops when the extended year changes,
        // leaving 12 or 13 entries.
        while (chinese.get(ChineseCalendar.EXTENDED_YEAR) == year + EXTENDED_YEAR_OFFSET) {
            int month = chinese.get(ChineseCalendar.MONTH) + 1;
            int leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH);
            chinese.add(ChineseCalendar.MONTH, 1);
            long next = chinese.getTimeInMillis();
            // A month's length is the gap between two month starts divided by a day's milliseconds
            // and rounded. A daylight-saving hour (for example 29.96 days) still counts as 30.
            months.add(new int[]{month, leap, (int) Math.round((next - start) / 86400000.0)});
            start = next;
        }
        MONTHS.put(year, months);
        return months;
    }

    /** The leap month's number in the year, 0 when it has none. */
    public static int leapMonth(int year) {
        for (int[] m : months(year)) {
            if (m[1] == 1) {
                return m[0];
            }
        }
        return 0;
    }

    /** The days of the year's leap month, 0 when it has none. */
    public static int leapDays(int year) {
        for (int[] m : months(year)) {
            if (m[1] == 1) {
                return m[2];
            }
        }
        return 0;
    }

    /** The days of the (not leap) month in the year. */
    public static int monthDays(int year, int month) {
        for (int[] m : months(year)) {
            if (m[0] == month && m[1] == 0) {
                return m[2];
            }
        }
        // A month number not found in the table, such as 0 or 13, gives 30.
        return 30;
    }

    /** The number of months in the year: 13 with a leap month, else 12. */
    public static int getMonthNumber(int year) {
        return months(year).size();
    }

    // ---- names ----

    public static String getChinaMonthString(int month) {
        // (month + 11) % 12 maps 1..12 to 0..11. Month 13 wraps to 正月 and month 0 to 十二月.
        return monthNumber2[(month + 11) % 12] + "月";
    }

    public static String getChinaDayString(int day) {
        // The general rule would give "十" + "十" for day 10, so 初十 is handled first.
        if (day == 10) {
            return "初十";
        }
        // 20 and 30 have no unit part; the general rule would append "十" to them.
        if (day == 20 || day == 30) {
            return DAY_TENS[day / 10];
        }
        return DAY_TENS[day / 10] + NUMBERS[day % 10];
    }

    /** The hour name of an index 0 to 11: "子时" ... "亥时". */
    public static String getTime(int hourIndex) {
        // Adding 12 before the second % keeps negative indexes in range: -1 gives 11, "亥时".
        return ZHI[((hourIndex % 12) + 12) % 12] + "时";
    }

    /** The twelve hour names in order. */
    public static ArrayList<String> getAllTime() {
        ArrayList<String> all = new ArrayList<String>();
        for (int i = 0; i < ZHI.length; i++) {
            all.add(getTime(i));
        }
        return all;
    }

    /** The index 0 to 11 of an hour's branch ("子" or "子时"), 0 when unknown. */
    public static int getHourTime(String hour) {
        for (int i = 0; i < ZHI.length; i++) {
            // Matching is by prefix, so "子" and "子时" both give 0; a null or unmatched hour falls
            // through to 0.
            if (hour != null && hour.startsWith(ZHI[i])) {
                return i;
            }
        }
        return 0;
    }

    /** The label of a minute chart: the hour's name and the minute's number, e.g. "子时3分". */
    public static String getMinTime(int hourIndex, int minuteIndex) {
        return getTime(hourIndex) + minuteIndex + "分";
    }

    /** The stem-branch name of a lunar year with "年", e.g. 1984 gives "甲子年". */
    public static String cyclical(int year) {
        return cyclicalByYear(year) + "年";
    }

    /** The stem-branch name of a lunar year, e.g. 1984 gives "甲子". */
    public static String cyclicalByYear(int year) {
        // The extra + 60 keeps years before 4 from going negative. For example, 2024 gives (2020 %
        // 60) = 40, GAN[0] ZHI[4] = "甲辰", and year 3 gives 59, "癸亥".
        int n = ((year - 4) % 60 + 60) % 60;
        return GAN[n % 10] + ZHI[n % 12];
    }

    // ---- this date ----

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isLeap() {
        return leap;
    }

    /** The month's index (from 1) among the year's months. */
    public int getMonthIndex() {
        // A row must match both the month number and the leap flag. When none does, the month
        // number itself is returned as the index.
        List<int[]> months = months(year);
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i)[0] == month && (months.get(i)[1] == 1) == leap) {
                return i + 1;
            }
        }
        return month;
    }

    public int getDayIndexInMonth() {
        return day;
    }

    public String getMonthName() {
        return (leap ? "闰" : "") + getChinaMonthString(month);
    }

    public String getDayName() {
        return getChinaDayString(day);
    }

    public String getYearString() {
        return year + "年";
    }

    public String getMonthString() {
        return getMonthName();
    }

    public String getDayString() {
        return getDayName();
    }

    /** "1990-四月-初八". */
    public String getToString() {
        return year + "-" + getMonthName() + "-" + getDayName();
    }

    /** As the server takes it: "1990-四月-初八". */
    public String toFormatHttp() {
        return getToString();
    }

    /** "1990年-四月-初八". */
    public String toFormatHttpAddYear() {
        return getYearString() + "-" + getMonthName() + "-" + getDayName();
    }

    /** "1990年四月初八". */
    public String toStringnew() {
        return getYearString() + getMonthName() + getDayName();
    }

    /** The months of this date's year by name, in order. */
    public ArrayList<String> getAllMonthInThisYear() {
        ArrayList<String> names = new ArrayList<String>();
        for (int[] m : months(year)) {
            names.add((m[1] == 1 ? "闰" : "") + getChinaMonthString(m[0]));
        }
        return names;
    }

    /** The days of this date's month by name, in order. */
    public ArrayList<String> getAllDayInThisMonth() {
        // A leap month reads its length from leapDays, any other month from monthDays.
        int days = leap ? leapDays(year) : monthDays(year, month);
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 1; i <= days; i++) {
            names.add(getChinaDayString(i));
        }
        return names;
    }

    /** The solar date of this lunar date. */
    public Calendar toSolar() {
        ChineseCalendar chinese = new ChineseCalendar(TimeZone.getDefault());
        // Clearing drops the current time of day, so the solar result is midnight of that day in
        // the default time zone.
        chinese.clear();
        chinese.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        chinese.set(ChineseCalendar.MONTH, month - 1);
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        chinese.set(ChineseCalendar.DAY_OF_MONTH, day);
        Calendar solar = Calendar.getInstance();
        solar.setTime(chinese.getTime());
        return solar;
    }

    public Date getDate() {
        return toSolar().getTime();
    }

    public LunarCalendar getNextDay() {
        // Stepping one solar day and converting back lets ICU handle month and year ends,
        // including the move into or out of a leap month.
        Calendar solar = toSolar();
        solar.add(Calendar.DAY_OF_MONTH, 1);
        return new LunarCalendar(solar);
    }

    /** The first day of the month after this one (the leap month counted). */
    public LunarCalendar getNextMonth() {
        int index = getMonthIndex();
        // After the last month of the year (index 12, or 13 with a leap month), the result rolls
        // to the first day of the next year.
        if (index < getMonthNumber(year)) {
            return new LunarCalendar(year, index + 1, 1);
        }
        return new LunarCalendar(year + 1, 1, 1);
    }
}
