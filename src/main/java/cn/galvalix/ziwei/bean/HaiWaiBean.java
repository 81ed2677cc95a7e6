/*
 * Only the nested OverseasHoliday class holds data; the outer HaiWaiBean and Body have no fields
 * and group it as HaiWaiBean.Body.OverseasHoliday, with the date kept as a string.
 */
package cn.galvalix.ziwei.bean;


/**
 * Overseas holidays of a day.
 */
public class HaiWaiBean {

    public static class Body {

        public static class OverseasHoliday {
            private String holidayName;
            private String date;
            private String area;

            public String getHolidayName() {
                return holidayName;
            }

            public String getDate() {
                return date;
            }

            public String getArea() {
                return area;
            }
        }
    }
}
