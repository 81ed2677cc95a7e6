/*
 * Builds itself from one JSONObject in its constructor, copying string values, the raw cangGan
 * array and a newline-joined form of the fuxing array. After that it is a plain holder with
 * getters and setters. Missing string keys become empty strings through optString, while a missing
 * cangGan leaves that field null. The constructor does not read swsj, tianGanDiZhi or
 * nianTianGanDiZhi, so they stay null until their setters are called.
 */
package cn.galvalix.ziwei.bean;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiaoYunModel1 implements Serializable {

    private String age;//小运年龄
    private String swsj;
    private String tianGanDiZhi;
    private String year;
    private String nianTianGanDiZhi;//年天干地支
    private String kongWang;//空亡
    public String naYin;//纳音
    public String jianGanCang;
    public String jianZhiCang;
    private String zhuxing;//主星
    private String tianGan;//天干
    private String diZhi;//地支
    private String xingyun;

    /**
     * Public, and holding the JSONArray taken from the source JSONObject rather than a copy of its
     * values.
     */
    public JSONArray cangGan;
    private String fuXingDa;//辅星
    private String date;
    private String jieqi;

    public XiaoYunModel1(JSONObject jsonObject) {
        // Unlike the keys below it, year uses optString without a default, which still returns an
        // empty string when the key is missing.
        year = jsonObject.optString("year");
        age = jsonObject.optString("age", "");
        kongWang = jsonObject.optString("kongWang", "");
        naYin = jsonObject.optString("naYin", "");
        zhuxing = jsonObject.optString("zhuxing", "");
        tianGan = jsonObject.optString("tianGan", "");
        diZhi = jsonObject.optString("diZhi", "");
        xingyun = jsonObject.optString("xingyun", "");
        date = jsonObject.optString("date", "");
        jieqi = jsonObject.optString("jieqi", "");
        jianGanCang = jsonObject.optString("jianGanCang","");
        jianZhiCang = jsonObject.optString("jianZhiCang","");
        // getJSONArray throws JSONException if "cangGan" is absent or not an array. The exception
        // is caught here and its stack trace printed, cangGan stays null, and construction goes on
        // to fuXingDa.
        try {
            cangGan = jsonObject.getJSONArray("cangGan");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fuXingDa = getListData(jsonObject);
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
     * Joins the top-level "fuxing" array with newlines between items but not after the last, so
     * ["a","b","c"] becomes "a\nb\nc". A missing or empty array gives "", and a one-item array
     * gives that item alone.
     */
    private String getListData(JSONObject jsonObject) {
        StringBuffer stringBuffer = new StringBuffer();
        JSONArray jsonArray = jsonObject.optJSONArray("fuxing");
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
