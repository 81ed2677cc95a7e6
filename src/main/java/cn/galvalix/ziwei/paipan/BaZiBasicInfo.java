/*
 * Turns a JSON reply into display-ready strings and string lists for one chart. The constructor
 * parses once and fills every field from the nested "data" object: flat arrays go through
 * getListString, arrays of arrays through getListData, and the four shenShas arrays through
 * getShenShaString. Both list helpers walk their input from last element to first, so the stored
 * lists are in the reverse of the reply's order. Only the initial parse can throw JSONException,
 * since every opt call returns a default instead; on that failure all fields stay null.
 */
package cn.galvalix.ziwei.paipan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed from a JSON reply whose fields sit under "data". A missing "data" object throws
 * NullPointerException, which the JSONException catch does not stop.
 */
public class BaZiBasicInfo implements Serializable {

    /**
     * Like the other list fields filled by getListString, holds the reply's array reversed, and is
     * empty, never null, after a successful parse when the key is missing.
     */
    private List<String> kongWangs;
    private String qiDaYunDesc;
    private List<String> tianGans;
    private List<String> diZhis;
    private List<String> xingYuns;
    private List<String> zhuXings;
    /**
     * Each entry is one inner array of the reply joined with newlines, in reversed outer order.
     */
    private List<String> cangGans;
    private List<String> fuxings;
    private List<String> naYin;
    private String xiYongShen;
    private String xiYongShenDesc;
    private String xingZuo;
    private String jiLiLocation;
    private String jiLiColours;
    private String jiLiShus;
    private String baZiXingGe;
    private String shuXiang;
    private String taiYuan;
    /**
     * Null when the reply has no shenShas.data object; otherwise it always holds four
     * newline-joined strings.
     */
    private List<String> shenShas;
    private String solarBirthday;
    private String lunarBirthday;
    private String realSolarBirthday;
    private String realLunarBirthday;
    private String mingGong;
    /**
     * The raw cangGans array in the reply's own order, unflattened, kept beside the reversed and
     * joined cangGans list; null when the key is missing.
     */
    public JSONArray cangGansNew;

    public BaZiBasicInfo(String json) {
        try {
            JSONObject info = new JSONObject(json);
            JSONObject data = info.optJSONObject("data");
            kongWangs = new ArrayList<>();
            // optJSONArray gives null for a missing or non-array value, and getListString turns
            // that into an empty list.
            kongWangs = getListString(data.optJSONArray("kongWangs"));
            qiDaYunDesc = data.optString("qiDaYunDesc");
            tianGans = new ArrayList<>();
            tianGans = getListString(data.optJSONArray("tianGans"));
            diZhis = new ArrayList<>();
            diZhis = getListString(data.optJSONArray("diZhis"));
            xingYuns = new ArrayList<>();
            xingYuns = getListString(data.optJSONArray("xingYuns"));
            zhuXings = new ArrayList<>();
            zhuXings = getListString(data.optJSONArray("zhuXings"));
            cangGans = new ArrayList<>();
            // Example: an array holding [a, b] then [c] becomes two entries, "c" first, then "a"
            // and "b" joined by a newline.
            cangGans = getListData(data.optJSONArray("cangGans"));
            // The same array is read a second time and stored as is, so callers can reach its
            // per-element structure.
            cangGansNew = data.optJSONArray("cangGans");
            fuxings = new ArrayList<>();
            fuxings = getListData(data.optJSONArray("fuxings"));
            naYin = new ArrayList<>();
            naYin = getListString(data.optJSONArray("naYin"));
            // optString yields an empty string, not null, for any missing key, so these string
            // fields are never null after a successful parse.
            xiYongShen = data.optString("xiYongShen");
            xiYongShenDesc = data.optString("xiYongShenDesc");
            xingZuo = data.optString("xingZuo");
            jiLiLocation = data.optString("jiLiLocation");
            jiLiColours = data.optString("jiLiColours");
            jiLiShus = data.optString("jiLiShus");
            baZiXingGe = data.optString("baZiXingGe");
            shuXiang = data.optString("shuXiang");
            taiYuan = data.optString("taiYuan");

            // A missing shenShas object or inner data object leaves shenShas null instead of an
            // empty list, so readers must check for null.
            JSONObject shenShasObj = data.optJSONObject("shenShas");
            JSONObject shenShasData = shenShasObj == null ? null : shenShasObj.optJSONObject("data");
            if (shenShasData != null) {
                shenShas = new ArrayList<>();
                // Entries are added in the fixed order shizhu, rizhu, yuezhu, nianzhu. A missing
                // key still adds an empty string, so positions 0 to 3 always line up with that
                // order.
                shenShas.add(getShenShaString(shenShasData.optJSONArray("shizhu")));
                shenShas.add(getShenShaString(shenShasData.optJSONArray("rizhu")));
                shenShas.add(getShenShaString(shenShasData.optJSONArray("yuezhu")));
                shenShas.add(getShenShaString(shenShasData.optJSONArray("nianzhu")));
            }

            solarBirthday = data.optString("solarBirthday");
            lunarBirthday = data.optString("lunarBirthday");
            realSolarBirthday = data.optString("realSolarBirthday");
            realLunarBirthday = data.optString("realLunarBirthday");
            mingGong = data.optString("mingGong");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Joins each inner array's elements with newlines into one string, walking the outer array
     * backwards. Inner entries that are missing, empty or not arrays add nothing, so the result
     * can be shorter than the input and its positions no longer match the input's.
     */
    private List<String> getListData(JSONArray data) {

        List<String> result = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        if (data != null && data.length() > 0) {
            result = new ArrayList<>();
            for (int i = data.length() - 1; i >= 0; i--) {
                // A fresh buffer for each outer element keeps text from earlier elements out of
                // this one.
                sb = new StringBuffer();
                JSONArray array = data.optJSONArray(i);
                if (array != null && array.length() > 0) {
                    for (int j = 0; j < array.length(); j++) {
                        if (j != 0) {
                            sb.append("\n");
                        }
                        sb.append(array.optString(j));
                    }
                    result.add(sb.toString());
                }

            }
        }
        return result;
    }

    /**
     * Copies the array's elements as strings in reverse order: [x, y, z] gives [z, y, x]. A null
     * or empty array gives an empty list.
     */
    private List<String> getListString(JSONArray data) {

        List<String> result = new ArrayList<>();
        if (data != null && data.length() > 0) {
            for (int i = data.length() - 1; i >= 0; i--) {
                // optString converts non-string elements, such as numbers, to their text form.
                result.add(data.optString(i));
            }
        }
        return result;
    }

    /**
     * Unlike the list helpers, keeps the array's own order: [p, q] becomes "p", a newline, then
     * "q". A null or empty array yields the empty string.
     */
    private String getShenShaString(JSONArray data) {
        StringBuffer sb = new StringBuffer();
        if (data != null && data.length() > 0) {
            for (int i = 0; i < data.length(); i++) {
                if (i != 0) {
                    sb.append("\n");
                }
                sb.append(data.optString(i));
            }

        }
        return sb.toString();
    }

    public String getRealSolarBirthday() {
        return realSolarBirthday;
    }

    public void setRealSolarBirthday(String realSolarBirthday) {
        this.realSolarBirthday = realSolarBirthday;
    }

    /**
     * Getters return the stored list itself, so changes a caller makes to it show up in this
     * object.
     */
    public List<String> getKongWangs() {
        return kongWangs;
    }

    public void setKongWangs(List<String> kongWangs) {
        this.kongWangs = kongWangs;
    }

    public String getQiDaYunDesc() {
        return qiDaYunDesc;
    }

    public void setQiDaYunDesc(String qiDaYunDesc) {
        this.qiDaYunDesc = qiDaYunDesc;
    }

    public List<String> getTianGans() {
        return tianGans;
    }

    public void setTianGans(List<String> tianGans) {
        this.tianGans = tianGans;
    }

    public List<String> getDiZhis() {
        return diZhis;
    }

    public void setDiZhis(List<String> diZhis) {
        this.diZhis = diZhis;
    }

    public List<String> getXingYuns() {
        return xingYuns;
    }

    public void setXingYuns(List<String> xingYuns) {
        this.xingYuns = xingYuns;
    }

    public List<String> getZhuXings() {
        return zhuXings;
    }

    public void setZhuXings(List<String> zhuXings) {
        this.zhuXings = zhuXings;
    }

    public List<String> getCangGans() {
        return cangGans;
    }

    public void setCangGans(List<String> cangGans) {
        this.cangGans = cangGans;
    }

    public List<String> getFuxings() {
        return fuxings;
    }

    public void setFuxings(List<String> fuxings) {
        this.fuxings = fuxings;
    }

    public List<String> getNaYin() {
        return naYin;
    }

    public void setNaYin(List<String> naYin) {
        this.naYin = naYin;
    }

    public String getXiYongShen() {
        return xiYongShen;
    }

    public void setXiYongShen(String xiYongShen) {
        this.xiYongShen = xiYongShen;
    }

    public String getXiYongShenDesc() {
        return xiYongShenDesc;
    }

    public void setXiYongShenDesc(String xiYongShenDesc) {
        this.xiYongShenDesc = xiYongShenDesc;
    }

    public String getXingZuo() {
        return xingZuo;
    }

    public void setXingZuo(String xingZuo) {
        this.xingZuo = xingZuo;
    }

    public String getJiLiLocation() {
        return jiLiLocation;
    }

    public void setJiLiLocation(String jiLiLocation) {
        this.jiLiLocation = jiLiLocation;
    }

    public String getJiLiColours() {
        return jiLiColours;
    }

    public void setJiLiColours(String jiLiColours) {
        this.jiLiColours = jiLiColours;
    }

    public String getJiLiShus() {
        return jiLiShus;
    }

    public void setJiLiShus(String jiLiShus) {
        this.jiLiShus = jiLiShus;
    }

    public String getBaZiXingGe() {
        return baZiXingGe;
    }

    public void setBaZiXingGe(String baZiXingGe) {
        this.baZiXingGe = baZiXingGe;
    }

    public String getShuXiang() {
        return shuXiang;
    }

    public void setShuXiang(String shuXiang) {
        this.shuXiang = shuXiang;
    }

    public String getTaiYuan() {
        return taiYuan;
    }

    public void setTaiYuan(String taiYuan) {
        this.taiYuan = taiYuan;
    }

    /**
     * Null when the reply carried no shenShas data; see the constructor.
     */
    public List<String> getShenShas() {
        return shenShas;
    }

    public void setShenShas(List<String> shenShas) {
        this.shenShas = shenShas;
    }

    public String getSolarBirthday() {
        return solarBirthday;
    }

    public void setSolarBirthday(String solarBirthday) {
        this.solarBirthday = solarBirthday;
    }

    public String getLunarBirthday() {
        return lunarBirthday;
    }

    public String getRealLunarBirthday() {
        return realLunarBirthday;
    }

    public void setRealLunarBirthday(String realLunarBirthday) {
        this.realLunarBirthday = realLunarBirthday;
    }

    public void setLunarBirthday(String lunarBirthday) {
        this.lunarBirthday = lunarBirthday;
    }

    /**
     * Empty string when the reply had no mingGong key; null only if the parse failed.
     */
    public String getMingGong() {
        return mingGong;
    }

    public void setMingGong(String mingGong) {
        this.mingGong = mingGong;
    }

}
