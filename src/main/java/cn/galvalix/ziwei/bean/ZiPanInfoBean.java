/*
 * A public string allAuthority plus a public list of Item, both null until assigned.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class ZiPanInfoBean {
    public String allAuthority;
    public List<Item> item;
}
