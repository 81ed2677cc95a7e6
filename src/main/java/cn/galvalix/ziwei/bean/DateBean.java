/*
 * Holds one dated almanac entry as received; the date stays a string and is not parsed here.
 */
package cn.galvalix.ziwei.bean;

/**
 * A dated entry of the almanac (a festival or holiday): its date and name.
 */
public class DateBean {

    private String date;
    private String name;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }
}
