/*
 * Holds one star entry of the four-transformation chart, filled from a JSON object by init through
 * XingXingData's text and color helpers, so empty, "false" and "null" strings read as absent.
 */
package cn.galvalix.ziwei.paipan.data;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * One star of a palace in the four-transformation chart. The first star of a palace also carries
 * the palace's transformation into the opposite palace (siHuaOfDui, drawn as an arrow across the
 * chart); a star that transforms itself carries siHuaPanOfSelf. A palace without stars holds one
 * entry with no name, which only carries siHuaOfDui.
 */
public class SiHuaStarData {

    public String name;
    public int color = Color.BLACK;
    public String siHua;
    public String siHuaOfDui = "";
    public String siHuaPanOfSelf;
    public boolean ifSiHuaPanOfSelf = false;

    public void init(JSONObject jObj, String siHuaOfDui) {
        // The opposite transformation is set before the null check, so a starless palace's
        // nameless entry still carries it; null becomes the empty string.
        this.siHuaOfDui = siHuaOfDui == null ? "" : siHuaOfDui;
        if (jObj == null) {
            return;
        }
        name = XingXingData.text(jObj, "name");
        color = XingXingData.color(jObj, "color", color);
        siHua = XingXingData.text(jObj, "siHua");
        siHuaPanOfSelf = XingXingData.text(jObj, "siHuaPanOfSelf");
        // True only when siHuaPanOfSelf survived the text filter.
        ifSiHuaPanOfSelf = siHuaPanOfSelf != null;
    }
}
