/*
 * Checks the lunar calendar arithmetic of LunarCalendar and Solar against dates whose lunar dates
 * are fixed: solar to lunar, lunar back to solar, leap months, stepping by day and month, and the
 * cyclical, day, month and hour names. Solar dates go in through a Calendar built by lunar(), and
 * results come back through solar() as an unpadded "year-month-day" string.
 */
package cn.galvalix.ziwei.main.home;

import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Solar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lunar calendar arithmetic the calendar screens rest on, against dates whose lunar dates are known. */
@RunWith(RobolectricTestRunner.class)
public class LunarDateTest {

    /**
     * Months here are 1-based, as written on a date; Calendar's are 0-based, hence month - 1.
     * clear() first drops the current time's leftover fields, and the time is set to noon of that
     * day.
     */
    private static LunarCalendar lunar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        return new LunarCalendar(c);
    }

    /**
     * The result has no zero padding, e.g. "2024-2-10".
     */
    private static String solar(LunarCalendar l) {
        Calendar c = l.toSolar();
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void solarDatesGiveTheirLunarDates() {
        // New Year's Day of 2024 (the dragon year) and its eve, the last day of the twelfth month of 2023.
        assertEquals("2024年正月初一", lunar(2024, 2, 10).toStringnew());
        LunarCalendar eve = lunar(2024, 2, 9);
        assertEquals(2023, eve.getYear());
        assertEquals("十二月", eve.getMonthName());
        assertEquals("三十", eve.getDayName());
        assertEquals("2000年正月初一", lunar(2000, 2, 5).toStringnew());
        // Mid-autumn 2023 and the Dragon Boat festival 2025.
        assertEquals("2023-八月-十五", lunar(2023, 9, 29).toFormatHttp());
        assertEquals("2025年-五月-初五", lunar(2025, 5, 31).toFormatHttpAddYear());
    }

    @Test
    public void leapMonthsAreCountedAndNamed() {
        // 2020-5-23 is the first day of the leap fourth month, and 2020-4-23 is the first day of
        // the ordinary fourth month a month earlier.
        LunarCalendar leap = lunar(2020, 5, 23);
        assertTrue(leap.isLeap());
        assertEquals("闰四月", leap.getMonthName());
        assertEquals(1, leap.getDay());
        assertFalse(lunar(2020, 4, 23).isLeap());
        assertEquals(4, LunarCalendar.leapMonth(2020));
        // The leap month of 2020 has 29 days.
        assertEquals(29, LunarCalendar.leapDays(2020));
        assertEquals(2, LunarCalendar.leapMonth(2023));
        assertEquals(0, LunarCalendar.leapMonth(2024));
        // A leap year has thirteen months; the leap month comes after its namesake.
        assertEquals(13, LunarCalendar.getMonthNumber(2023));
        assertEquals(12, LunarCalendar.getMonthNumber(2024));
        // Month indexes count the leap month: in 2023, whose leap month is 2, index 1 is 正月, 2 is
        // 二月 and 3 is 闰二月. That is why 2023-3-22 has index 3.
        assertEquals("闰二月", new LunarCalendar(2023, 3, 1).getMonthName());
        assertEquals(3, lunar(2023, 3, 22).getMonthIndex());
    }

    @Test
    public void lunarDatesGoBackToTheirSolarDates() {
        // The constructor takes year, month, day and a leap flag; the flag picks between the two
        // fourth months of 2020.
        assertEquals("2024-2-10", solar(new LunarCalendar(2024, 1, 1, false)));
        assertEquals("2020-5-23", solar(new LunarCalendar(2020, 4, 1, true)));
        assertEquals("2020-4-23", solar(new LunarCalendar(2020, 4, 1, false)));
        // A leap flag on a month that is not the year's leap month is dropped.
        assertEquals("2024-5-8", solar(new LunarCalendar(2024, 4, 1, true)));
        assertEquals("2023-9-29", solar(new LunarCalendar("2023年", "八月", "十五")));
        // The year is also read without 年, and 闰二月 初一 gives the same 2023-3-22 as the month index
        // 3 above.
        assertEquals("2023-3-22", solar(new LunarCalendar("2023", "闰二月", "初一")));
        // The day after the eve is New Year's Day; the month after the twelfth is next year's first.
        assertEquals("2024-2-10", solar(lunar(2024, 2, 9).getNextDay()));
        assertEquals("2025-1-29", solar(new LunarCalendar(2024, 12, 1, false).getNextMonth()));
        // Solar built from a lunar date exposes a 1-based month, so February is 2.
        Solar s = new Solar(new LunarCalendar(2024, 1, 1, false));
        assertEquals(2024, s.getYear());
        assertEquals(2, s.getMonth());
        assertEquals(10, s.getDay());
    }

    @Test
    public void yearsDaysAndHoursHaveTheirNames() {
        // cyclical adds 年 to the name, while cyclicalByYear returns the two characters alone.
        assertEquals("甲辰", LunarCalendar.cyclicalByYear(2024));
        assertEquals("甲子年", LunarCalendar.cyclical(1984));
        assertEquals("庚子", LunarCalendar.cyclicalByYear(2020));
        assertEquals("初一", LunarCalendar.getChinaDayString(1));
        assertEquals("初十", LunarCalendar.getChinaDayString(10));
        assertEquals("十五", LunarCalendar.getChinaDayString(15));
        assertEquals("二十", LunarCalendar.getChinaDayString(20));
        assertEquals("正月", LunarCalendar.getChinaMonthString(1));
        assertEquals("十二月", LunarCalendar.getChinaMonthString(12));
        // The twelfth month of 2023 has 30 days, which matches the eve being 三十.
        assertEquals(30, LunarCalendar.monthDays(2023, 12));
        // getTime and getHourTime map between index 6 and 午时 in both directions.
        assertEquals("午时", LunarCalendar.getTime(6));
        assertEquals(6, LunarCalendar.getHourTime("午时"));
    }
}
