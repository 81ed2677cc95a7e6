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
import java.util.ArrayList;
import java.util.List;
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

    /** The sign of the solar birthday: 金牛座 (lunar's names load with its messages, which the first page asks before). */
    String horoscope() {
        com.nlf.calendar.I18n.init();
        return Solar.fromYmd(year, month, day).getXingZuo() + "座";
    }

    /** The main star as the people, cards and bazi pages name it: the 命宫's main stars (the opposite palace's when it has none). */
    String zhuXing() {
        return String.join("", RoutesPeople.lifeStars(this));
    }

    /** The energy level (1..12) on a day: 1 + (7 × the birth's day number + the day's number) mod 12. */
    int level(LocalDate on) {
        return 1 + (int) Math.floorMod(LocalDate.of(year, month, day).toEpochDay() * 7 + on.toEpochDay(), 12L);
    }

    /** The energy (60..99) of a period (a year 2026, a month 2026 × 12 + 12): 60 + (7 × birth day number + period) mod 40. */
    int energy(int period) {
        return 60 + (int) Math.floorMod(LocalDate.of(year, month, day).toEpochDay() * 7 + period, 40L);
    }

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";

    /** The branch (子 0 .. 亥 11) of the life palace (命宫): from 寅 on by the lunar month, back by the hour. */
    int lifePalace() {
        Lunar l = lunar();
        return Math.floorMod(2 + Math.abs(l.getMonth()) - 1 - l.getTimeZhiIndex(), 12);
    }

    /**
     * The element (五行局) of the chart, 2 to 6 (水二 木三 金四 土五 火六局): the 纳音 of the life palace's stem and
     * branch; the chart's first decade starts at that age.
     */
    int ju() {
        int life = lifePalace();
        int yinStem = (lunar().getYearGanIndex() % 5 * 2 + 2) % 10;
        String naYin = com.nlf.calendar.util.LunarUtil.NAYIN.get(GAN.charAt((yinStem + Math.floorMod(life - 2, 12)) % 10) + "" + ZHI.charAt(life));
        return 2 + "水木金土火".indexOf(naYin.charAt(naYin.length() - 1));
    }

    /**
     * The fourteen main stars in the palace on a branch, placed as the ziwei charts place them: the element
     * ({@link #ju}) with the lunar day places 紫微; 天府 mirrors it and each group follows its head.
     */
    List<String> mainStars(int branch) {
        Lunar l = lunar();
        int ju = ju();
        int x = 0;
        while ((l.getDay() + x) % ju != 0) {
            x++;
        }
        int start = 2 + (l.getDay() + x) / ju - 1;
        int ziWei = Math.floorMod(x % 2 == 0 ? start + x : start - x, 12), tianFu = Math.floorMod(4 - ziWei, 12);
        String[] names = {"紫微", "天机", "太阳", "武曲", "天同", "廉贞", "天府", "太阴", "贪狼", "巨门", "天相", "天梁", "七杀", "破军"};
        int[] at = {ziWei, ziWei - 1, ziWei - 3, ziWei - 4, ziWei - 5, ziWei - 8,
                tianFu, tianFu + 1, tianFu + 2, tianFu + 3, tianFu + 4, tianFu + 5, tianFu + 6, tianFu + 10};
        List<String> stars = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            if (Math.floorMod(at[i], 12) == branch) {
                stars.add(names[i]);
            }
        }
        return stars;
    }

    /** The year, month, day and hour pillars. */
    String[] pillars() {
        EightChar e = eightChar();
        return new String[]{e.getYear(), e.getMonth(), e.getDay(), e.getTime()};
    }
}
