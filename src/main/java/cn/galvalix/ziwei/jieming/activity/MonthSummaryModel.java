/*
 * Holds one month's summary parsed from a JSON object: a text field and a list of status strings.
 * The constructor fills both fields, and the getters and setters expose them directly.
 */
package cn.galvalix.ziwei.jieming.activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonthSummaryModel implements Serializable {

    private String monthInfo;

    private List<String> monthStatus = new ArrayList<>();

    public MonthSummaryModel(JSONObject json) {

        monthInfo = json.optString("monthInfo");

        // optJSONArray returns null when "monthStatus" is missing or not an array, which leaves
        // the list empty.
        JSONArray jsonArray = json.optJSONArray("monthStatus");

        // Reassigning here replaces the list from the field initializer, so each parse starts from
        // an empty list.
        monthStatus = new ArrayList<>();

        // The null check covers a missing key. A zero-length array skips the loop and leaves the
        // list empty.
        if (jsonArray != null && jsonArray.length() > 0) {

            for (int i = 0; i < jsonArray.length(); i++) {
                monthStatus.add(jsonArray.optString(i));
            }
        }

    }



    public String getMonthInfo() {
        return monthInfo;
    }

    public void setMonthInfo(String monthInfo) {
        this.monthInfo = monthInfo;
    }

    public List<String> getMonthStatus() {
        return monthStatus;
    }

    public void setMonthStatus(List<String> monthStatus) {
        this.monthStatus = monthStatus;
    }
}
