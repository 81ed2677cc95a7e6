/*
 * Wraps one public Item reference, which is null until assigned.
 */
package cn.galvalix.ziwei.bean;

public class ZiPanInfoZhiFuBean {
    public Item item;

}
