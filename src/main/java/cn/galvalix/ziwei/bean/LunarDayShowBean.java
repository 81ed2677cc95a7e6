/*
 * Carries one calendar day's display strings and does no lunar calculation itself; each getter
 * returns exactly what the reply supplied, or null for a missing key.
 */
package cn.galvalix.ziwei.bean;

/**
 * A day as the calendar page shows it: lunar month and day, the four pillars and the zodiac sign.
 */
public class LunarDayShowBean {

    private String lunarMonth;
    private String lunarDay;
    private String nianZhu;
    private String yueZhu;
    private String riZhu;
    private String shiZhu;
    private String shuXiang;

    public String getLunarMonth() {
        return lunarMonth;
    }

    public String getLunarDay() {
        return lunarDay;
    }

    public String getNianZhu() {
        return nianZhu;
    }

    public String getYueZhu() {
        return yueZhu;
    }

    public String getRiZhu() {
        return riZhu;
    }

    public String getShiZhu() {
        return shiZhu;
    }

    public String getShuXiang() {
        return shuXiang;
    }
}
