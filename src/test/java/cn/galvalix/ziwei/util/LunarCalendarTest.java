/*
 * Checks LunarCalendar conversions in both directions. It covers a solar day that falls in a leap
 * lunar month and back again, the month counts and names of a year with and without a leap month,
 * and construction from picker labels with or without 年. solar formats the Date a LunarCalendar
 * converts back to, so each case compares the lunar form with the solar day.
 */
package cn.galvalix.ziwei.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lunar dates the charts and date pickers rest on: leap months, month indexes and picker labels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LunarCalendarTest {

    private static String solar(LunarCalendar lunar) {
        return new SimpleDateFormat("yyyy-MM-dd").format(lunar.getDate());
    }

    @Test
    public void leapMonthIsNamedIndexedAndConvertedBack() {
        Calendar day = Calendar.getInstance();
        // clear zeroes every field, so the time of day starts at midnight and no leftover fields
        // affect the conversion.
        day.clear();
        day.set(2023, Calendar.MARCH, 22);
        LunarCalendar lunar = new LunarCalendar(day);
        assertEquals("2023-闰二月-初一", lunar.toFormatHttp());
        assertTrue(lunar.isLeap());
        // The index counts the leap month as its own slot: 正月 1, 二月 2, 闰二月 3.
        assertEquals(3, lunar.getMonthIndex());
        assertEquals("2023-03-22", solar(lunar));

        assertEquals(2, LunarCalendar.leapMonth(2023));
        // A year with a leap month has 13 months, and the leap month sits at list index 2.
        assertEquals(13, LunarCalendar.getMonthNumber(2023));
        assertEquals("闰二月", lunar.getAllMonthInThisYear().get(2));
        assertEquals(12, LunarCalendar.getMonthNumber(2024));
        // The month after the leap month's index is the third month; a new year starts at 正月初一.
        assertEquals("三月", new LunarCalendar(2023, 4, 1).getMonthName());
        // The false flag marks a month that is not leap; this is 正月初一 of the following year.
        assertEquals("2024-02-10", solar(new LunarCalendar(2024, 1, 1, false)));
    }

    @Test
    public void pickerLabelsGiveTheDateTheyName() {
        assertEquals("2023-03-22", solar(new LunarCalendar("2023年", "闰二月", "初一")));
        assertEquals("2023-02-20", solar(new LunarCalendar("2023", "二月", "初一")));
        // This 十二月 has 30 days, so its next day begins the new year.
        LunarCalendar lastDay = new LunarCalendar("2023年", "十二月", "三十");
        assertEquals("2024-正月-初一", lastDay.getNextDay().toFormatHttp());
        assertEquals(30, lastDay.getAllDayInThisMonth().size());
        assertEquals("甲辰", LunarCalendar.cyclicalByYear(2024));
        assertEquals("二十一", LunarCalendar.getChinaDayString(21));
        // getHourTime maps the branch to an hour, and getTime maps that hour back to 辰时.
        assertEquals("辰时", LunarCalendar.getTime(LunarCalendar.getHourTime("辰")));
    }
}
