package cn.galvalix.ziwei.util;

/**
 * A lunar date, under the name {@link Solar}'s constructor takes.
 */
public class Lunar extends LunarCalendar {
}
