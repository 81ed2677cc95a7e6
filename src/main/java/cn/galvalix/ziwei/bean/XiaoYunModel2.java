/*
 * Builds itself from the "data" object nested inside the given JSONObject. It copies fifteen
 * string values and the "fuxing" object, then flattens that object's "daYunCangGan" array into one
 * newline-joined string. Afterwards it is a plain holder with getters and setters. Unlike
 * XiaoYunModel1, it reads tianGanDiZhi, nianTianGanDiZhi and swsj from the JSON.
 */
package cn.galvalix.ziwei.bean;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads everything from the nested "data" object. If "data" is missing or is not an object,
 * data is null and the first optString throws NullPointerException.
 */
public class XiaoYunModel2 implements Serializable {
    /**
     * Public, and holding the JSONObject found in the input rather than a copy, so changes made
     * through it show in that input too. Null when "data" has no "fuxing" object.
     */
    public JSONObject fuxing;
    public String naYin;//纳音
    public String jianGanCang;
    public String jianZhiCang;
    private String tianGanDiZhi;
    private String age;//小运年龄
    private String swsj;
    private String year;
    private String nianTianGanDiZhi;//年天干地支
    private String kongWang;//空亡
    private String zhuxing;//主星
    private String tianGan;//天干
    private String diZhi;//地支
    private String xingyun;
    /**
     * Derived once in the constructor from the fuxing object. setFuXingDa replaces it without
     * touching fuxing, so the two can diverge.
     */
    private String fuXingDa;
    private String date;
    private String jieqi;

    public XiaoYunModel2(JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");

        // optString without a default still yields an empty string for a missing key, so these
        // first three reads behave like the defaulted calls below.
        nianTianGanDiZhi = data.optString("nianTianGanDiZhi");
        tianGanDiZhi = data.optString("tianGanDiZhi");
        year = data.optString("year");
        age = data.optString("age", "");
        // The JSON key is "swsjStatus", not "swsj". If either side is renamed the mapping breaks
        // without error, since optString then returns the default.
        swsj = data.optString("swsjStatus","");
        kongWang = data.optString("kongWang", "");
        naYin = data.optString("naYin", "");
        jianGanCang = data.optString("jianGanCang","");
        jianZhiCang = data.optString("jianZhiCang","");
        zhuxing = data.optString("zhuxing", "");
        tianGan = data.optString("tianGan", "");
        diZhi = data.optString("diZhi", "");
        xingyun = data.optString("xingyun", "");
        date = data.optString("date", "");
        jieqi = data.optString("jieqi", "");
        fuxing = data.optJSONObject("fuxing");
        // A second lookup of the same key. If "fuxing" is missing, getListData receives null and
        // returns "".
        fuXingDa = getListData(data.optJSONObject("fuxing"));
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getJieqi() {
        return jieqi;
    }

    public void setJieqi(String jieqi) {
        this.jieqi = jieqi;
    }

    /**
     * Unlike XiaoYunModel1's version, this one accepts null: a null object, or a missing, empty or
     * non-array "daYunCangGan", gives "". Otherwise items are joined with newlines between them,
     * so ["x","y"] becomes "x\ny".
     */
    private String getListData(JSONObject jsonObject) {
        StringBuffer stringBuffer = new StringBuffer();
        JSONArray jsonArray = jsonObject == null ? null : jsonObject.optJSONArray("daYunCangGan");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (i != 0) {
                    stringBuffer.append("\n");
                }
                stringBuffer.append(jsonArray.optString(i));
            }
        }
        return stringBuffer.toString();
    }

    public String getKongWang() {
        return kongWang;
    }

    public void setKongWang(String kongWang) {
        this.kongWang = kongWang;
    }

    public String getZhuxing() {
        return zhuxing;
    }

    public void setZhuxing(String zhuxing) {
        this.zhuxing = zhuxing;
    }

    public String getTianGan() {
        return tianGan;
    }

    public void setTianGan(String tianGan) {
        this.tianGan = tianGan;
    }

    public String getXingyun() {
        return xingyun;
    }

    public void setXingyun(String xingyun) {
        this.xingyun = xingyun;
    }

    public String getDiZhi() {
        return diZhi;
    }

    public void setDiZhi(String diZhi) {
        this.diZhi = diZhi;
    }

    public String getFuXingDa() {
        return fuXingDa;
    }

    public void setFuXingDa(String fuXingDa) {
        this.fuXingDa = fuXingDa;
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
