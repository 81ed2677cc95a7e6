/*
 * Static date helpers for the almanac and calendar screens, built on the default-zone Calendar and
 * SimpleDateFormat with Locale.CHINA. today(offset) shifts now by whole days, and format renders
 * the result. getHour(String) and shengChen map an hour of day to a row of the SHI_CHEN table.
 * dataStr holds the day shared between screens.
 */
package cn.galvalix.ziwei.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the almanac and calendar screens. dataStr is the day the calendar screens share, kept
 * as "y-M-d" without zero padding (for example "2024-3-5"), the form getCurrentTimeNew gives.
 */
public class TimeUtils {

    /** The selected day shared by the calendar, almanac and date-picking screens. */
    public static String dataStr;

    /** 时辰 names by hour of day: 早子 0, 丑 1-2, ..., 亥 21-22, 晚子 23. */
    private static final String[] SHI_CHEN = {"早子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申",
            "酉", "戌", "亥", "晚子"};

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四",
            "星期五", "星期六"};

    private static String format(Calendar calendar, String pattern) {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    private static Calendar today(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        // Adding days rolls over month and year ends, so -1 on the 1st of March gives the last day
        // of February.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar;
    }

    /** Today as "y-M-d". */
    public static String getCurrentTimeNew() {
        return format(today(0), "yyyy-M-d");
    }

    /** Tomorrow as "y-M-d". */
    public static String getCurrentTimeNew1() {
        return format(today(1), "yyyy-M-d");
    }

    /** Yesterday as "y-M-d". */
    public static String getCurrentTimeNew2() {
        return format(today(-1), "yyyy-M-d");
    }

    /** Now as "y-M-d HH:mm:ss". */
    public static String getCurrentTimeNew3() {
        return format(today(0), "yyyy-M-d HH:mm:ss");
    }

    public static String getCurrentTime(String pattern) {
        return format(today(0), pattern);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getDay() {
        return format(today(0), "yyyy-MM-dd");
    }

    /** The current hour of day, "0" to "23". */
    public static String getHour() {
        return String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /** The row of the 时辰 table (早子 0 ... 晚子 12) that an hour of day falls in. */
    public static int getHour(String hour) {
        int h = Integer.parseInt(hour.trim());
        // Pairs of hours share a row: 0 gives 0 (早子), 1 and 2 give 1 (丑), 21 and 22 give 11 (亥),
        // and 23 gives 12 (晚子).
        return h == 23 ? 12 : (h + 1) / 2;
    }

    public static String shengChen(int hour) {
        return SHI_CHEN[getHour(String.valueOf(hour))];
    }

    public static String shengChen(String hour) {
        return shengChen(Integer.parseInt(hour.trim()));
    }

    public static String getFormatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Parses "yyyy-MM-dd" (zero padding optional); null when the text is no date. */
    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            // The parser is lenient by default, so "2024-3-5" parses and "2024-2-30" rolls to
            // March 1.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** "星期一" ... "星期日" for a date. */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 indexes WEEK_DAYS from 星期日; a null date
        // uses now.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static boolean IsToday(Date date) {
        if (date == null) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar now = Calendar.getInstance();
        // Comparing year and day of year in the default time zone ignores the time of day.
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
