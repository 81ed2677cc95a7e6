/*
 * A public-field node whose textList holds further TextList nodes, so readers recurse and stop at
 * a null or empty list.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class TextList {
    public String type;
    public String title;
    public String description;
    public String isView;
    public List<ChartList> chartList;
    public List<TextList> textList;
}
