/*
 * Server stand-in: a birth as the answers read it, from a solar birthday in any of the forms the app sends
 * ("yyyyMMddHH", "yyyy-MM-dd HH", "yyyy-MM-dd HH:mm", "yyyy-M-d"), computed with cn.6tail:lunar: the lunar date in
 * the app's "yyyy-M-d-时辰" form, the four pillars (EightChar, as the chart pages' lunar-javascript computes them),
 * the age and the days to the next birthday.
 */
package server;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

final class Birth {

    final int year, month, day, hour;

    private Birth(int year, int month, int day, int hour) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
    }

    /** The birth of a solar birthday, or null when it holds no date. */
    static Birth of(String birthday) {
        String s = birthday == null ? "" : birthday.trim();
        int[] f = new int[4];
        if (s.matches("\\d{8,}")) {
            f[0] = Integer.parseInt(s.substring(0, 4));
            f[1] = Integer.parseInt(s.substring(4, 6));
            f[2] = Integer.parseInt(s.substring(6, 8));
            f[3] = s.length() >= 10 ? Integer.parseInt(s.substring(8, 10)) : 0;
        } else {
            String[] p = s.split("\\D+");
            if (p.length < 3 || p[0].isEmpty()) {
                return null;
            }
            for (int i = 0; i < 4 && i < p.length; i++) {
                f[i] = Integer.parseInt(p[i]);
            }
        }
        return f[1] < 1 || f[1] > 12 || f[2] < 1 || f[2] > 31 ? null : new Birth(f[0], f[1], f[2], Math.min(f[3], 23));
    }

    Lunar lunar() {
        return Solar.fromYmdHms(year, month, day, hour, 0, 0).getLunar();
    }

    EightChar eightChar() {
        return lunar().getEightChar();
    }

    /** The lunar birthday as the contact lists keep it: 1990-4-14-辰 (a leap month 闰4). */
    String lunarBirthday() {
        Lunar l = lunar();
        return l.getYear() + "-" + (l.getMonth() < 0 ? "闰" + -l.getMonth() : l.getMonth()) + "-" + l.getDay() + "-" + l.getTimeZhi();
    }

    /** The same with the hour named in full, the last two characters the 时辰: 1990-4-14-辰时. */
    String lunarBirthdayFront() {
        return lunarBirthday() + "时";
    }

    /** 1990年5月8日 8时 as the lists show a solar birthday. */
    String shown() {
        return year + "年" + month + "月" + day + "日 " + hour + "时";
    }

    /** Full years on the given day. */
    int age(LocalDate on) {
        int age = on.getYear() - year;
        return on.getMonthValue() < month || (on.getMonthValue() == month && on.getDayOfMonth() < day) ? age - 1 : age;
    }

    /** Days from the given day to the next solar birthday (0 on the birthday). */
    long daysToBirthday(LocalDate on) {
        LocalDate next = on.withMonth(month).withDayOfMonth(Math.min(day, on.withMonth(month).lengthOfMonth()));
        if (next.isBefore(on)) {
            next = next.plusYears(1).withDayOfMonth(Math.min(day, next.plusYears(1).lengthOfMonth()));
        }
        return ChronoUnit.DAYS.between(on, next);
    }

    /** The sign of the solar birthday: 金牛座. */
    String horoscope() {
        return Solar.fromYmd(year, month, day).getXingZuo() + "座";
    }

    /** A main star, plain data: the lunar month and hour of the birth pick one of the twelve. */
    String zhuXing() {
        Lunar l = lunar();
        return RoutesCharts.ZHU_XING[Math.floorMod(Math.abs(l.getMonth()) + l.getTimeZhiIndex(), 12)];
    }

    /** The energy level (1..12) on a day: 1 + (7 × the birth's day number + the day's number) mod 12. */
    int level(LocalDate on) {
        return 1 + (int) Math.floorMod(LocalDate.of(year, month, day).toEpochDay() * 7 + on.toEpochDay(), 12L);
    }

    /** The energy (60..99) of a period (a year 2026, a month 2026 × 12 + 12): 60 + (7 × birth day number + period) mod 40. */
    int energy(int period) {
        return 60 + (int) Math.floorMod(LocalDate.of(year, month, day).toEpochDay() * 7 + period, 40L);
    }

    /** The year, month, day and hour pillars. */
    String[] pillars() {
        EightChar e = eightChar();
        return new String[]{e.getYear(), e.getMonth(), e.getDay(), e.getTime()};
    }
}
