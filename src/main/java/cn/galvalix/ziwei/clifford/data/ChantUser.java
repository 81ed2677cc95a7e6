/*
 * Adds age, home place and ranking place to the fields QFGPerson reads from the same JSON object.
 * A null object leaves the defaults of 0 and "", because the superclass skips it as well.
 */
package cn.galvalix.ziwei.clifford.data;

import org.json.JSONObject;

/**
 * A person chanting in the prayer hall, with where they live, their age and their place in the
 * chanting ranking.
 */
public class ChantUser extends QFGPerson {
    private int age;
    private String livePlace = "";
    private int ordinal;

    public ChantUser(JSONObject object) {
        super(object);
        if (object == null) return;
        age = object.optInt("age");
        livePlace = object.optString("livePlace");
        ordinal = object.optInt("ordinal");
    }

    public int getAge() {
        return age;
    }

    public String getLivePlace() {
        return livePlace;
    }

    /**
     * Returns the same inherited field as getMingGongZhuXing.
     */
    public String getMingZhuXing() {
        return mingZhuXing;
    }

    public int getOrdinal() {
        return ordinal;
    }
}
