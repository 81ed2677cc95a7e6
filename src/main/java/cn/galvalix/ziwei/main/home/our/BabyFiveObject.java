/*
 * Holds one home-grid entry read from a JSON object. Every field is set once by the constructor
 * except msgNum, which setMsgNum lets callers change after parsing, so the count shown can be
 * updated without a new reply. Missing keys read as empty strings, and a missing msgNum reads as
 * 0.
 */
package cn.galvalix.ziwei.main.home.our;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One function icon of the home page grid (and of the hepan head list): its text, its icon, the
 * function it opens, the unread count shown on it and whether its content was bought ("Y").
 */
public class BabyFiveObject implements Serializable {
    private String functionCode;
    private String icon;
    private int msgNum;
    private String text;
    private String liuNian;
    private String viewed;

    public BabyFiveObject(JSONObject json) {
        functionCode = json.optString("functionCode");
        icon = json.optString("icon");
        msgNum = json.optInt("msgNum");
        text = json.optString("text");
        liuNian = json.optString("liuNian");
        viewed = json.optString("viewed");
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getIcon() {
        return icon;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public String getText() {
        return text;
    }

    public String getLiuNian() {
        return liuNian;
    }

    public String getViewed() {
        return viewed;
    }
}
