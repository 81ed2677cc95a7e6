/*
 * Two public text fields. needUpdate is a String, so it is compared as text.
 */
package cn.galvalix.ziwei.bean;

public class YinSiBean {
    public String needUpdate;
    public String content;
}
