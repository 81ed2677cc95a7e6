/*
 * Turns one JSON object into the current da yun value, its index and an ordered list of period
 * entries, each holding begin and end age text plus diZhi and tianGan text. All parsing happens in
 * the constructors: the outer constructor reads the two ints and walks the daYunAgePeriod array,
 * and each array element is handed to the inner period constructor. Absent int or string keys fall
 * back to the org.json opt defaults rather than throwing.
 */
package cn.galvalix.ziwei.paipan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DayunAgeObject implements Serializable {
    private int currentDaYun;
    private int currentDaYunIndex;
    /**
     * Keeps the order of the JSON array, one entry per array element, so index positions match the
     * source array.
     */
    private List<DaYunPeriodObeject> daYunAgePeriod = new ArrayList<>();

    /**
     * Expects obj to carry a daYunAgePeriod array, since its length is read without a check.
     */
    public DayunAgeObject(JSONObject obj) {
        currentDaYun = obj.optInt("currentDaYun");
        currentDaYunIndex = obj.optInt("currentDaYunIndex");
        JSONArray jsonArray = obj.optJSONArray("daYunAgePeriod");

        final int n = jsonArray.length();
        for (int c = 0; c < n; c++) {
            daYunAgePeriod.add(new DaYunPeriodObeject(jsonArray.optJSONObject(c)));
        }
    }

    public int getCurrentDaYun() {
        return currentDaYun;
    }

    public void setCurrentDaYun(int currentDaYun) {
        this.currentDaYun = currentDaYun;
    }

    public int getCurrentDaYunIndex() {
        return currentDaYunIndex;
    }

    public void setCurrentDaYunIndex(int currentDaYunIndex) {
        this.currentDaYunIndex = currentDaYunIndex;
    }

    public List<DaYunPeriodObeject> getDaYunAgePeriod() {
        return daYunAgePeriod;
    }

    public void setDaYunAgePeriod(List<DaYunPeriodObeject> daYunAgePeriod) {
        this.daYunAgePeriod = daYunAgePeriod;
    }

    /**
     * A non-static inner class, so every period object is tied to the DayunAgeObject that built it
     * in the constructor above.
     */
    public class DaYunPeriodObeject implements Serializable {
        public String agePeriod_begin;
        public String agePeriod_end;
        public String diZhi;
        public String tianGan;

        public DaYunPeriodObeject(JSONObject obj) {
            agePeriod_begin = obj.optString("agePeriod_begin");
            agePeriod_end = obj.optString("agePeriod_end");
            diZhi = obj.optString("diZhi");
            tianGan = obj.optString("tianGan");
        }
    }
}
