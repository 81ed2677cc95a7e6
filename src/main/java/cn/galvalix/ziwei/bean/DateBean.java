package cn.galvalix.ziwei.bean;

/**
 * A dated entry of the almanac (a festival or holiday).
 */
public class DateBean {
}
