/*
 * One four-transformation star marker parsed from JSON: the background color comes from "color",
 * the foreground is fixed white, the palace number comes from "gongWeiIndex", and the name is cut
 * to its first two characters.
 */
package cn.galvalix.ziwei.paipan.data;

import android.graphics.Color;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 显示四化星
 */

public class ShowSiHuaStarData implements Serializable {
    private int color;// 前景色
    private int bgColor;// 背景色
    private String name;// 星名称
    private int gongWeiIndex;// 宫位号

    public ShowSiHuaStarData(JSONObject json) {
        // A missing or malformed "color" makes Color.parseColor throw, so the JSON must carry a
        // valid color string.
        bgColor = Color.parseColor(json.optString("color", null));
        color = Color.parseColor("#ffffff");
        gongWeiIndex = json.optInt("gongWeiIndex");
        // A missing name, or one shorter than two characters, throws here, so "name" must have at
        // least two characters.
        name = json.optString("name", null).substring(0, 2);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getGongWeiIndex() {
        return gongWeiIndex;
    }

    public void setGongWeiIndex(int gongWeiIndex) {
        this.gongWeiIndex = gongWeiIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
