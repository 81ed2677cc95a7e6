/*
 * A tree node whose emotion and emotionCategory lists both hold further XingBean nodes, so
 * traversal recurses and must stop at null lists.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class XingBean {
    public String text;
    public String id;
    public String img;
    public String rank;
    public List<XingBean> emotion;
    public List<XingBean> emotionCategory;
    public String cid;
}
