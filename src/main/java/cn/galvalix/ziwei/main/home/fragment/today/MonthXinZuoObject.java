/*
 * Parses a month sign fortune and accepts a null object. A null object gives an error_code of -1
 * and leaves the four texts null, while a present object gives empty strings for missing texts.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A sign's fortune for the month, one text each for the whole, health, love and work; an
 * error_code of -1 means the month has no data.
 */
public class MonthXinZuoObject implements Serializable {
    private int error_code;
    private String all;
    private String health;
    private String love;
    private String work;

    public MonthXinZuoObject(JSONObject json) {
        if (json == null) {
            error_code = -1;
            return;
        }
        // A present object without error_code reads 0, so only a null object or a sent -1 marks
        // the month as having no data.
        error_code = json.optInt("error_code");
        all = json.optString("all");
        health = json.optString("health");
        love = json.optString("love");
        work = json.optString("work");
    }

    public int getError_code() {
        return error_code;
    }

    public String getAll() {
        return all;
    }

    public String getHealth() {
        return health;
    }

    public String getLove() {
        return love;
    }

    public String getWork() {
        return work;
    }
}
