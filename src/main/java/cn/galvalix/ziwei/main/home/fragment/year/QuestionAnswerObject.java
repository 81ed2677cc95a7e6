/*
 * Parses a JSON object into a list of WeekLuckyObject month statuses and a list of ItemsObject
 * items.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import cn.galvalix.ziwei.main.home.fragment.week.WeekLuckyObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionAnswerObject implements Serializable {

    private List<WeekLuckyObject> monthStatus = new ArrayList<>();
    private List<ItemsObject> items =new ArrayList<>();

    public QuestionAnswerObject() {
    }


    /**
     * Each list starts empty and is replaced only when its key holds an array. A null object or a
     * missing key therefore leaves an empty list, not null. Elements are added in array order, and
     * a non-object element is passed on as the null that optJSONObject returns.
     */
    public QuestionAnswerObject(JSONObject obj) {
        if (obj != null) {
            JSONArray jsonArray = obj.optJSONArray("monthStatus");
            if (jsonArray != null){
                monthStatus = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    monthStatus.add(new WeekLuckyObject(jsonArray.optJSONObject(i)));
                }
            }
            JSONArray jsi = obj.optJSONArray("items");
            if (jsi != null){
                items = new ArrayList<>();
                for (int j = 0; j < jsi.length(); j++) {
                    items.add(new ItemsObject(jsi.optJSONObject(j)));
                }
            }
        }
    }
    public List<WeekLuckyObject> getMonthStatus() {
        return monthStatus;
    }

    public void setMonthStatus(List<WeekLuckyObject> monthStatus) {
        this.monthStatus = monthStatus;
    }

    public List<ItemsObject> getItems() {
        return items;
    }

    public void setItems(List<ItemsObject> items) {
        this.items = items;
    }
}
