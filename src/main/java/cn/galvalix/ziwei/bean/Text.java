/*
 * Holds one public list of strings with no accessors, null until assigned directly.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class Text {
    public List<String> text;
}
