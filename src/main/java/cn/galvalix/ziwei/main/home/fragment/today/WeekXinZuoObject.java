/*
 * Holds one week's fortune texts, read once by the constructor and returned unchanged by the
 * getters. A null object sets error_code to -1 and leaves all four texts null. A parsed object
 * gives empty strings for missing keys and 0 for a missing error_code.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A sign's fortune for the week, one text each for health, love, money and work; an error_code
 * of -1 means the week has no data.
 */
public class WeekXinZuoObject implements Serializable {
    private int error_code;
    private String health;
    private String love;
    private String money;
    private String work;

    public WeekXinZuoObject(JSONObject json) {
        if (json == null) {
            error_code = -1;
            return;
        }
        error_code = json.optInt("error_code");
        health = json.optString("health");
        love = json.optString("love");
        money = json.optString("money");
        work = json.optString("work");
    }

    public int getError_code() {
        return error_code;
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

    public String getWork() {
        return work;
    }
}
