/*
 * Reads one entry's display fields from the nested "data" object of a JSON item, for
 * XiaoYunPanAdapter to show. The item must contain "data". Otherwise optJSONObject returns null
 * and the next read throws NullPointerException.
 */
package cn.galvalix.ziwei.paipan;

import java.io.Serializable;

import org.json.JSONObject;

public class XiaoYunModel implements Serializable{
    private String nianTianGanDiZhi;//年天干地支
    private String tianGanDiZhi;//天干地支
    private String swsj;
    private String year;
    private String age;


    public XiaoYunModel( JSONObject object) {
        JSONObject jsonObject=object.optJSONObject("data");
        this.nianTianGanDiZhi = jsonObject.optString("nianTianGanDiZhi");
        this.tianGanDiZhi = jsonObject.optString("tianGanDiZhi");
        this.year = jsonObject.optString("year");
        // A missing key yields "" here and for the other fields, since optString also defaults to
        // an empty string.
        this.age = jsonObject.optString("age","");
        // swsj is filled from the key "swsjStatus", not "swsj".
        this.swsj = jsonObject.optString("swsjStatus","");
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSwsj() {
        return swsj;
    }

    public void setSwsj(String swsj) {
        this.swsj = swsj;
    }

    public String getTianGanDiZhi() {
        return tianGanDiZhi;
    }

    public void setTianGanDiZhi(String tianGanDiZhi) {
        this.tianGanDiZhi = tianGanDiZhi;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getNianTianGanDiZhi() {
        return nianTianGanDiZhi;
    }

    public void setNianTianGanDiZhi(String nianTianGanDiZhi) {
        this.nianTianGanDiZhi = nianTianGanDiZhi;
    }
}
