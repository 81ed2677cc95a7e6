/*
 * Turns a tab's "list" array into QuestionObjects in order. A missing list leaves an empty list,
 * so getList never returns null.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One tab of the must-know section (love, career, work): its questions.
 */
public class HomeMustKnowObject implements Serializable {
    private List<QuestionObject> list = new ArrayList<>();

    public HomeMustKnowObject(JSONObject json) {
        JSONArray array = json.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each element goes through optJSONObject, so an element that is not an object is
                // passed on as null.
                list.add(new QuestionObject(array.optJSONObject(i)));
            }
        }
    }

    public List<QuestionObject> getList() {
        return list;
    }
}
