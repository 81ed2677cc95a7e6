/*
 * Reads one drawable star from a JSON object: init fills the name, three colours and the
 * transformation marks, using the static text and color helpers, which SiHuaStarData also uses to
 * turn absent-looking values into null or a fallback.
 */
package cn.galvalix.ziwei.paipan.data;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * One star of a palace as the chart views draw it: the name drawn upright in its colours, an
 * optional brightness descriptor, and the transformation marks of the birth chart and of the
 * decade, year, month, day and hour the chart is set to.
 */
public class XingXingData {

    public String name = "";
    public int color = Color.BLACK;
    public int bgcolor = Color.TRANSPARENT;
    public String descriptor;
    public String siHua;
    public int siHuaBgColor = Color.RED;
    public String mingGongSiHua;
    public String daYunSiHua;
    public String liuNianSiHua;
    public String liuYueSiHua;
    public String liuRiSiHua;
    public String liuShiSiHua;

    /**
     * Colours are colour strings such as "#ff0000"; a missing colour keeps its default. A missing
     * or empty mark stays null, so nothing is drawn for it.
     */
    public void init(JSONObject jObj) {
        if (jObj == null) {
            return;
        }
        // Unlike the other strings, the name is never null after init: a missing name reads as the
        // empty string.
        name = jObj.optString("name", "");
        color = color(jObj, "color", color);
        bgcolor = color(jObj, "bgcolor", bgcolor);
        siHuaBgColor = color(jObj, "siHuaBgColor", siHuaBgColor);
        descriptor = text(jObj, "descriptor");
        siHua = text(jObj, "siHua");
        mingGongSiHua = text(jObj, "mingGongSiHua");
        daYunSiHua = text(jObj, "daYunSiHua");
        liuNianSiHua = text(jObj, "liuNianSiHua");
        liuYueSiHua = text(jObj, "liuYueSiHua");
        liuRiSiHua = text(jObj, "liuRiSiHua");
        liuShiSiHua = text(jObj, "liuShiSiHua");
    }

    /**
     * Maps a missing key and the strings "", "false" and "null" to null; for example a mark sent
     * as the boolean false comes back from optString as "false" and so yields null.
     */
    static String text(JSONObject jObj, String key) {
        String s = jObj.optString(key, null);
        return s == null || s.length() == 0 || s.equals("false") || s.equals("null") ? null : s;
    }

    /**
     * Returns the fallback only when text finds no value; any other string goes to
     * Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
     */
    static int color(JSONObject jObj, String key, int fallback) {
        String s = text(jObj, key);
        return s == null ? fallback : Color.parseColor(s);
    }
}
