/*
 * Models one day of the week from a JSON object. Its "everydayText" array becomes TodayLuckyObject
 * entries and its "weekMakeLuck" array becomes DailyLuckModel entries, alongside an isToday flag
 * and a title. OneWeekStartView reads the flag and title to choose and label tabs and shows
 * luckyObjects. OneWeekStartFragment lists everydayText.
 */
package cn.galvalix.ziwei.main.home.fragment.week;

import cn.galvalix.ziwei.main.home.DailyLuckModel;
import cn.galvalix.ziwei.main.home.fragment.today.TodayLuckyObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一周中某一天的数据实体
 */

public class WeekStartObject implements Serializable{


    /**
     * 文案详情
     */
    private List<TodayLuckyObject> everydayText = new ArrayList<>();


    /**
     * 一周幸运
     */
    private List<DailyLuckModel> luckyObjects = new ArrayList<>();

    /**
     * 是否是今日：Y：是
     */
    private String isToday;

    /**
     * 标题   周一   周二   周三   周四   周五  周六  周日
     */
    private String title;

    public WeekStartObject(JSONObject object){
        // Both lists are reset to empty before parsing, so a missing or empty array leaves an
        // empty list rather than null.
        JSONArray array = object.optJSONArray("everydayText");
        this.everydayText = new ArrayList<>();
        if (array != null && array.length() > 0){
            for (int i = 0; i < array.length(); i++) {
                TodayLuckyObject todayLucky = new TodayLuckyObject(array.optJSONObject(i));
                this.everydayText.add(todayLucky);
            }
        }
        JSONArray week = object.optJSONArray("weekMakeLuck");
        this.luckyObjects = new ArrayList<>();
        if (week != null && week.length() > 0) {
            for (int i = 0; i < week.length() ; i++) {
                DailyLuckModel lucky = new DailyLuckModel(week.optJSONObject(i));
                luckyObjects.add(lucky);
            }
        }
        // Missing keys give "", so isToday equals "Y" only when the JSON says so.
        this.isToday = object.optString("isToday");
        this.title = object.optString("title");
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect this object.
     */
    public List<DailyLuckModel> getLuckyObjects() {
        return luckyObjects;
    }

    /**
     * Accepts null; OneWeekStartView's setNoData treats a null list the same as an empty one.
     */
    public void setLuckyObjects(List<DailyLuckModel> luckyObjects) {
        this.luckyObjects = luckyObjects;
    }

    public List<TodayLuckyObject> getEverydayText() {
        return everydayText;
    }

    public void setEverydayText(List<TodayLuckyObject> everydayText) {
        this.everydayText = everydayText;
    }

    public String getIsToday() {
        return isToday;
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
