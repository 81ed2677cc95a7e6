/*
 * Public-field holder with no methods; int fields default to 0 and the rest to null.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class ChartList {
    public int energy ;
    public String description;
    public String isCurrent;
    public int index;
    public List<String> text;
    public int textColorDiffIndex;
    public String isTextColorDiff;
}
