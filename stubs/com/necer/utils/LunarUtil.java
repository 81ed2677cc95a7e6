// Stand-in for com.necer.utils.LunarUtil (necer NCalendar): the lunar date of a solar date, through the stand-in
// com.bigkoo.pickerview.utils.LunarCalendar.
package com.necer.utils;

import com.bigkoo.pickerview.utils.ChinaDate;
import com.bigkoo.pickerview.utils.LunarCalendar;
import com.necer.entity.Lunar;

public class LunarUtil {
    public static Lunar getLunar(Integer year, Integer month, Integer day) {
        int[] l = LunarCalendar.solarToLunar(year, month, day);
        Lunar lunar = new Lunar();
        lunar.lunarYear = l[0];
        lunar.lunarMonth = l[1];
        lunar.lunarDay = l[2];
        lunar.isLeap = l[3] == 1;
        lunar.lunarMonthStr = (lunar.isLeap ? "闰" : "") + ChinaDate.nStr1[l[1]] + "月";
        lunar.lunarDayStr = ChinaDate.getChinaDate(l[2]);
        return lunar;
    }
}
