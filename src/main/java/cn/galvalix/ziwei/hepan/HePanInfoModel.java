/*
 * Holds the banner settings parsed from one server reply: three image addresses, a category text
 * and three show flags, which HePanInfoActivity reads to decide what to display.
 */
package cn.galvalix.ziwei.hepan;

import java.io.Serializable;

import org.json.JSONObject;

public class HePanInfoModel implements Serializable {
    public String jieHuoImg;
    public String baoGaoImg;
    public String betweenParentbaoGaoImg;
    public String jieHuoCategory;
    public boolean showJieHuo;
    public boolean showBaoGao;
    public boolean showBetweenBaoGao;

    public int length = 0;

    public HePanInfoModel() {}

    /**
     * A null object leaves every string null and every flag false.
     */
    public HePanInfoModel(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.jieHuoImg = jsonObject.optString("jieHuoImg");
        this.baoGaoImg = jsonObject.optString("baoGaoImg");
        this.betweenParentbaoGaoImg = jsonObject.optString("betweenParentbaoGaoImg");
        // Only the exact string Y turns a flag on; a missing key reads as an empty string, so the
        // flag is false.
        this.showJieHuo = jsonObject.optString("showJieHuo").equals("Y");
        this.showBaoGao = jsonObject.optString("showBaoGao").equals("Y");
        this.showBetweenBaoGao = jsonObject.optString("showBetweenBaoGao").equals("Y");
        this.jieHuoCategory = jsonObject.optString("jieHuoCategory");

        // length counts only the report and the other single-banner flags, so it ranges 0 to 2 and
        // showBetweenBaoGao never adds to it.
        if (showBaoGao) {
            length++;
        }
        if (showJieHuo) {
            length++;
        }
    }
}
