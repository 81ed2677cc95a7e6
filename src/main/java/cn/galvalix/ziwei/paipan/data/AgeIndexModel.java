/*
 * Serializable holder for three ints and a string read from a JSON object. The ints have getters
 * and setters, while siHuaNianGong is a public field.
 */
package cn.galvalix.ziwei.paipan.data;

import java.io.Serializable;

import org.json.JSONObject;

public class AgeIndexModel implements Serializable {
    private int setAgeIndex;
    private int setLiuNian;
    private int setXuSui;

    /**
     * optInt and optString fall back to defaults for missing keys, so absent fields produce 0
     * values instead of an exception.
     */
    public AgeIndexModel(JSONObject jsonObject) {
        this.setAgeIndex = jsonObject.optInt("setAgeIndex");
        this.setLiuNian = jsonObject.optInt("setLiuNian");
        this.setXuSui = jsonObject.optInt("setXuSui");
        this.siHuaNianGong = jsonObject.optString("siHuaNianGong");
    }

    public String siHuaNianGong;

    public int getSetAgeIndex() {
        return setAgeIndex;
    }

    public void setSetAgeIndex(int setAgeIndex) {
        this.setAgeIndex = setAgeIndex;
    }

    public int getSetLiuNian() {
        return setLiuNian;
    }

    public void setSetLiuNian(int setLiuNian) {
        this.setLiuNian = setLiuNian;
    }

    public int getSetXuSui() {
        return setXuSui;
    }

    public void setSetXuSui(int setXuSui) {
        this.setXuSui = setXuSui;
    }
}
