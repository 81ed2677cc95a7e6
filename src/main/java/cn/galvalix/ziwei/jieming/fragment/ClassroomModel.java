/*
 * A plain value holder filled once from a course JSON object. The fields start as empty strings
 * and 0, so a null object yields an empty course, and optString never returns null, so the getters
 * never return null either.
 */
package cn.galvalix.ziwei.jieming.fragment;

import org.json.JSONObject;

/**
 * One course of the classroom list. type is "galvalixCourse" (the app's own) or "youzanCourse"
 * (a shop course opened at linkAddr). Missing keys become "" or 0.
 */
public class ClassroomModel {
    private String id = "";
    private String name = "";
    private String title = "";
    private String pic = "";
    private String type = "";
    private String priceStr = "";
    private String linkAddr = "";
    /**
     * optInt gives 0 when the key is absent or is not a number.
     */
    private int subscribeNum;

    public ClassroomModel(JSONObject object) {
        if (object == null) return;
        id = object.optString("id");
        name = object.optString("name");
        title = object.optString("title");
        pic = object.optString("pic");
        // Stored as sent, so values other than the two named ones are kept as they are.
        type = object.optString("type");
        // The price is kept as the server's text and is never parsed to a number.
        priceStr = object.optString("priceStr");
        linkAddr = object.optString("linkAddr");
        subscribeNum = object.optInt("subscribeNum");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getType() {
        return type;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public String getLinkAddr() {
        return linkAddr;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }
}
