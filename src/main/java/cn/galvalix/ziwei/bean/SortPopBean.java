/*
 * Holds a category's id and name as strings, read-only once filled.
 */
package cn.galvalix.ziwei.bean;

/**
 * One relation category of the contacts list.
 */
public class SortPopBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
