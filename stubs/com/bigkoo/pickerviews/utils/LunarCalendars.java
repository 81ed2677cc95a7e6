// Stand-in for com.bigkoo.pickerviews.utils.LunarCalendars (a variant of Android-PickerView): lunar to solar
// conversion, through the stand-in com.bigkoo.pickerview.utils.LunarCalendar.
package com.bigkoo.pickerviews.utils;

import com.bigkoo.pickerview.utils.LunarCalendar;

public class LunarCalendars {
    public static int leapMonth(int year) {
        return LunarCalendar.leapMonth(year);
    }

    public static int[] lunarToSolar(int year, int month, int day, boolean isLeap) {
        return LunarCalendar.lunarToSolar(year, month, day, isLeap);
    }
}
