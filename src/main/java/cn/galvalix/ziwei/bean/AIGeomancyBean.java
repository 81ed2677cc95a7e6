/*
 * Holds one level of the reply; the entries of aiFengShuiInfo are of this same class, so the list
 * nests items of its own shape.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

/**
 * The feng-shui map's reply: a list of entries (aiFengShuiInfo), each with a title and description.
 */
public class AIGeomancyBean {

    private String title;
    private String description;
    private List<AIGeomancyBean> aiFengShuiInfo;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<AIGeomancyBean> getAiFengShuiInfo() {
        return aiFengShuiInfo;
    }
}
