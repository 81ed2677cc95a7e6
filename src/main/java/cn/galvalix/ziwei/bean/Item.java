package cn.galvalix.ziwei.bean;

import java.util.List;

public class Item {
    public String description;
    /**
     * Public fields; a missing list stays null rather than empty.
     */
    public List<TextList> textList;
    public String title;
}
