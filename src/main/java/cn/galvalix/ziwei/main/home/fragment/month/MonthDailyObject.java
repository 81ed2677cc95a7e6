/*
 * Wraps the "param" object of a month action in a QuestionObject. A missing param gives one built
 * from an empty object, so getParam never returns null.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import cn.galvalix.ziwei.main.home.fragment.today.QuestionObject;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One of the month's daily actions: the question it opens, under "param".
 */
public class MonthDailyObject implements Serializable {
    private QuestionObject param;

    public MonthDailyObject(JSONObject json) {
        JSONObject obj = json.optJSONObject("param");
        param = new QuestionObject(obj != null ? obj : new JSONObject());
    }

    public QuestionObject getParam() {
        return param;
    }
}
