/*
 * Parses one hour's energy entry: a display name and two lists, "maxAndMin" and "gongweiStatus".
 * Both lists are built from MaxAndMinObject, so one item type serves both. A missing or non-array
 * key leaves its list empty, so after construction neither list is null unless a setter replaces
 * it. The jsonObject argument must be non-null.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HourEnergyObject implements Serializable {

    private String timeName;    //时辰的显示名
    /**
     * 能量最旺与最弱的条目
     */
    private List<MaxAndMinObject> maxAndMin = new ArrayList<>();
    /**
     * 宫位状态条目
     */
    private List<MaxAndMinObject> gongweiStatus = new ArrayList<>();

    public HourEnergyObject(JSONObject jsonObject) {
        this.timeName = jsonObject.optString("timeName");
        JSONArray maxAndMinArray = jsonObject.optJSONArray("maxAndMin");
        JSONArray gongweiStatusArray = jsonObject.optJSONArray("gongweiStatus");
        // The two arrays fill separate lists, so the order in which they are parsed does not
        // affect the result.
        if (gongweiStatusArray != null) {
            int length = gongweiStatusArray.length();
            for (int k = 0; k < length; k++) {
                // Element order is kept. A non-object element reaches the MaxAndMinObject
                // constructor as null.
                gongweiStatus.add(new MaxAndMinObject(gongweiStatusArray.optJSONObject(k)));
            }
        }

        if (maxAndMinArray != null) {
            int length = maxAndMinArray.length();
            for (int k = 0; k < length; k++) {
                maxAndMin.add(new MaxAndMinObject(maxAndMinArray.optJSONObject(k)));
            }
        }
    }

    public List<MaxAndMinObject> getMaxAndMin() {
        return maxAndMin;
    }

    /**
     * Accepts any list, including null, replacing the one the constructor built.
     */
    public void setMaxAndMin(List<MaxAndMinObject> maxAndMin) {
        this.maxAndMin = maxAndMin;
    }

    public List<MaxAndMinObject> getGongweiStatus() {
        return gongweiStatus;
    }

    public void setGongweiStatus(List<MaxAndMinObject> gongweiStatus) {
        this.gongweiStatus = gongweiStatus;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }
}
