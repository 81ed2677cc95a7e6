// Stand-in for com.bigkoo.pickerview.utils.ChinaDate (Android-PickerView): the Chinese names of lunar months
// (nStr1, indexed by month number 1-12) and days.
package com.bigkoo.pickerview.utils;

public class ChinaDate {
    public static final String[] nStr1 = {"", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** 初一 ... 三十 for day 1-30. */
    public static String getChinaDate(int day) {
        switch (day) {
            case 10:
                return "初十";
            case 20:
                return "二十";
            case 30:
                return "三十";
            default:
                return TENS[day / 10] + DIGITS[day % 10];
        }
    }
}
