/*
 * Holds one day's sign fortune read from a JSON object. The constructor reads every field once
 * with optInt or optString, and the getters only return those values, so an instance does not
 * change after it is built. A null object sets error_code to -1 and leaves every text field null.
 * A parsed object instead gives empty strings for missing keys and 0 for a missing error_code, so
 * callers can tell the two cases apart.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A sign's fortune for one day. The scores (all, love, money, work) are numbers 0 to 100 as text;
 * an error_code of -1 means the day has no data.
 */
public class TodayXinZuoObject implements Serializable {
    private int error_code;
    private String name;
    private String all;
    private String color;
    private String health;
    private String love;
    private String money;
    private String number;
    private String QFriend;
    private String summary;
    private String work;

    public TodayXinZuoObject(JSONObject json) {
        if (json == null) {
            // This early return is the only path that leaves the text fields null; after a
            // non-null object, optString yields an empty string for any missing key.
            error_code = -1;
            return;
        }
        // A missing error_code reads as 0, so -1 comes only from a null object or from a reply
        // that sends -1 itself.
        error_code = json.optInt("error_code");
        name = json.optString("name");
        all = json.optString("all");
        color = json.optString("color");
        health = json.optString("health");
        love = json.optString("love");
        money = json.optString("money");
        number = json.optString("number");
        QFriend = json.optString("QFriend");
        summary = json.optString("summary");
        work = json.optString("work");
    }

    public int getError_code() {
        return error_code;
    }

    public String getName() {
        return name;
    }

    public String getAll() {
        return all;
    }

    public String getColor() {
        return color;
    }

    public String getHealth() {
        return health;
    }

    public String getLove() {
        return love;
    }

    public String getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }

    public String getQFriend() {
        return QFriend;
    }

    public String getSummary() {
        return summary;
    }

    public String getWork() {
        return work;
    }
}
