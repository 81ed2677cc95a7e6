/*
 * Holds one question category read from a JSON object. Each element of categoryQuizs is handed, in
 * order, to QuestionObject's constructor. A missing array leaves the list empty, never null, and
 * the json argument itself must be non-null.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import cn.galvalix.ziwei.main.home.fragment.today.QuestionObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One category of the year's daily questions: its name (a tab title) and its questions.
 */
public class YearDailyQuestionObject implements Serializable {
    private String categoryName;
    private List<QuestionObject> categoryQuizs = new ArrayList<>();

    public YearDailyQuestionObject(JSONObject json) {
        categoryName = json.optString("categoryName");
        JSONArray array = json.optJSONArray("categoryQuizs");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for an element that is not an object, and that null is
                // passed on to QuestionObject as it is.
                categoryQuizs.add(new QuestionObject(array.optJSONObject(i)));
            }
        }
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<QuestionObject> getCategoryQuizs() {
        return categoryQuizs;
    }
}
