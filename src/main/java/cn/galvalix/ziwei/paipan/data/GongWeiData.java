/*
 * Holds one cell's display data, filled from JSON strings by the init methods and read back
 * through the getters. Construct it with a GongWeiType first: both initGongWeiData overloads copy
 * the shared keys into fields, build a few joined strings, then switch on that type to read the
 * extra keys only that view uses. initSihuaStar, initXingXing and initXingYao each fill one
 * insertion-ordered map keyed by contiguous integers, and the getters hand back those live maps.
 * getGongWeiName uses the same type to pick which trimmed name field to return.
 */
package cn.galvalix.ziwei.paipan.data;

import android.graphics.Color;
import android.util.Log;

import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GongWeiData {
    private static final String TAG = "GongWeiData";
    /**
     * Stays -1 until a JSON object with an index key is read; isXiaoXianIndex compares against it.
     */
    public int index = -1;
    /**
     * Text fields filled by initGongWeiData. A key missing from the JSON leaves its field null,
     * and the name fields are cut to their first two characters.
     */
    public String tianGan,
            xianTianAge,
            xiaoXianAge,
            agePeriod_begin,
            agePeriod_end,
            daYun_Begin_End,
            diZhi,
            fangWei,
            siHuaNianGong,
            tianGan_DiZhi,
            gongWeiName,
            daXian, changSheng,
            monthName,
            daYunGongWei,
            liuNianGongWei,
            liuYueGongWei,
            liuRiGongWei,
            liuShiGongWei,
            liuFenGongWei,
            xuSui,
            liuShiGanZhi,
            liuNianDouJun,
            dateInfo,
            taisui,
            laiYin,
            siHuaYunGong,
    siHuaGongWei;
    /**
     * Colour ints from Color.parseColor, where -1 marks the JSON text false. For types other than
     * SiHua and FeiXing these are never assigned, so they stay 0.
     */
    public int laiYincolor, laiYinBgColor, taisuiColor, taiSuiBgColor;


    /**
     * Package-private values read from the same JSON. The three liuNian values are also copied
     * into liuNianArray, and daXianBeginYear and daXianEndYear are joined into daXian.
     */
    String liuNianGanZhi, daXianBeginYear, daXianEndYear,
            taiSuiShaLu,
            liuNianSuiQian,
            liuNianJiangQian,
            mingZhu,
            shenZhu,
            mingJu,
            liuRiGanZhi,
            liuYueGanZhi;
    int month;
    /**
     * Always three slots, refilled on every initGongWeiData call in the fixed order set there.
     */
    public String[] liuNianArray = new String[3];
    /**
     * Also the fallback when the liuNian key is absent, so the field holds 2018 both before and
     * after an init without that key.
     */
    public String liuNian = "2018";
    public boolean isShengGong = false;
    /**
     * Both are reset to 0 on every initGongWeiData call.
     */
    public int setLiuNian = 0;
    public int setXuSui = 0;
    /**
     * Keyed 0..n-1 in insertion order; replaced by a new map on each initXingXing call.
     */
    LinkedHashMap<Integer, XingXingData> xingxings = new LinkedHashMap<>();
    /**
     * Replaced on each initSihuaStar call, or wholesale through setSihuaStars.
     */
    LinkedHashMap<Integer, SiHuaStarData> sihuaStars = new LinkedHashMap<>();
    /**
     * Null unless the one-argument constructor ran; initXingYao appends to it and never replaces
     * it.
     */
    LinkedHashMap<Integer, XingYaoData> xingYaoDatas = null;
    /**
     * Set only by the FeiXing branch, defaulting to 0 when the key is absent.
     */
    public int currentDaYunIndex = 0;
    /**
     * Fixed at construction. It drives the switch in both initGongWeiData overloads and in
     * getGongWeiName, so it must be non-null before any of them runs.
     */
    private GongWeiType type;
    /**
     * Read from the xiaoXianIndex key, -1 when absent.
     */
    private int xiaoXianIndex;
    /**
     * Both lists are rebuilt only by the FeiXing branch, so other types keep them empty.
     */
    public List<String> isSiHuaPanOfDui = new ArrayList<>();
    public List<String> isSiHuaPanOfSelf = new ArrayList<>();




    public GongWeiType getType() {
        return type;
    }

    /**
     * The only constructor that sets type and allocates the xingYaoDatas map that initXingYao
     * needs.
     */
    public GongWeiData(GongWeiType type) {
        this.type = type;
        this.xingYaoDatas = new LinkedHashMap<>();

    }

    /**
     * Leaves type and xingYaoDatas null.
     */
    public GongWeiData() {

    }

    /**
     * Fills the fields from one JSON object, taking the name string from the caller instead of
     * from the JSON. Only the JSONObject constructor can throw JSONException here, because every
     * later read uses opt getters. A malformed string therefore leaves all fields as they were.
     * type must be non-null: switching on a null enum throws NullPointerException, which this
     * catch does not cover.
     */
    public void initGongWeiData(String json, String gongWeiOfgongWeiType) {
        try {
            JSONObject jObj = new JSONObject(json);
            index = jObj.optInt("index", -1);
            tianGan = jObj.optString("tianGan", null);
            xianTianAge = jObj.optString("xianTianAge", null);
            xiaoXianAge = jObj.optString("xiaoXianAge", null);
            diZhi = jObj.optString("diZhi", null);
            fangWei = jObj.optString("fangWei", null);
            siHuaNianGong = jObj.optString("siHuaNianGong", null);
            setLiuNian = 0;
            setXuSui = 0;
            // A null name leaves isShengGong and gongWeiName as an earlier call set them.
            // Otherwise the name must have at least two characters; a longer value keeps only its
            // first two.
            if (gongWeiOfgongWeiType != null) {
                // Both character variants of the marker are checked, so either spelling sets the
                // flag.
                if (gongWeiOfgongWeiType.contains("身宫") || gongWeiOfgongWeiType.contains("身宮")) {
                    isShengGong = true;
                } else {
                    isShengGong = false;
                }
                gongWeiName = gongWeiOfgongWeiType.substring(0, 2);
            }
            daXianBeginYear = jObj.optString("daXianBeginYear", null);
            daXianEndYear = jObj.optString("daXianEndYear", null);
            changSheng = jObj.optString("changSheng", null);
            taiSuiShaLu = jObj.optString("taiSuiShaLu", null);
            liuNianSuiQian = jObj.optString("liuNianSuiQian", null);
            liuNianJiangQian = jObj.optString("liuNianJiangQian", null);
            mingZhu = jObj.optString("mingZhu", null);
            shenZhu = jObj.optString("shenZhu", null);
            mingJu = jObj.optString("mingJu", null);
            monthName = jObj.optString("month", null);
            daYunGongWei = jObj.optString("daYunGongWei", null);
            // Cut to two characters like gongWeiName; an absent key leaves it null.
            if (daYunGongWei != null) {
                daYunGongWei = daYunGongWei.substring(0, 2);
            }
            liuNianGongWei = jObj.optString("liuNianGongWei", null);
            if (liuNianGongWei != null) {
                liuNianGongWei = liuNianGongWei.substring(0, 2);
            }
            xuSui = jObj.optString("xuSui", null);
            // The text false means no value and becomes null. Any text containing a minus sign,
            // such as -2, is stored as 0.
            if (xuSui!=null && xuSui.equals("false")) {
                xuSui = null;
            }else if (xuSui!=null && xuSui.contains("-")) {
                xuSui = "0";
            }
            // A missing key yields 2018. getLiuNian therefore falls back to the current year only
            // when the value is present but not an integer.
            liuNian = jObj.optString("liuNian", "2018");
            liuNianGanZhi = jObj.optString("liuNianGanZhi", null);
            liuNianDouJun = jObj.optString("liuNianDouJun", null);
            // The joined values are built after their parts are read. For example, daXianBeginYear
            // 2010 and daXianEndYear 2019 give daXian 2010/2019.
            tianGan_DiZhi = tianGan + diZhi;
            daXian = daXianBeginYear + "/" + daXianEndYear;
            xiaoXianIndex = jObj.optInt("xiaoXianIndex", -1);
            agePeriod_begin = jObj.optString("agePeriod_begin", null);
            agePeriod_end = jObj.optString("agePeriod_end", null);
            daYun_Begin_End = agePeriod_begin + "/" + agePeriod_end;
            // Slot 0 holds taiSuiShaLu, slot 1 liuNianSuiQian and slot 2 liuNianJiangQian; every
            // slot is overwritten on each call.
            liuNianArray[0] = taiSuiShaLu;
            liuNianArray[1] = liuNianSuiQian;
            liuNianArray[2] = liuNianJiangQian;
            // Only the branch for this cell's type reads extra keys. XianTian, DaYun and LiuNian
            // read nothing more, and fields belonging to other types keep whatever earlier calls
            // left.
            switch (type) {
                // liuYueGongWei is always cut to two characters, so the key must be present with
                // at least two characters.
                case GongWei_LiuYue:
                    liuYueGongWei = jObj.optString("liuYueGongWei", null).substring(0, 2);
                    liuYueGanZhi = jObj.optString("liuYueGanZhi", null);
                    break;
                case GongWei_LiuRi:
                    // Without a fallback argument, optString gives an empty string for a missing
                    // key. The month and day names must still have two characters to be cut.
                    liuYueGongWei = jObj.optString("liuYueGongWei").substring(0, 2);
                    liuRiGongWei = jObj.optString("liuRiGongWei").substring(0, 2);
                    dateInfo = jObj.optString("dateInfo", null);
                    liuRiGanZhi = jObj.optString("liuRiGanZhi");
                    liuYueGanZhi = jObj.optString("liuYueGanZhi", null);
                    break;
                case GongWei_LiuShi:
                    liuYueGongWei = jObj.optString("liuYueGongWei").substring(0, 2);
                    liuRiGongWei = jObj.optString("liuRiGongWei").substring(0, 2);
                    liuRiGanZhi = jObj.optString("liuRiGanZhi");
                    liuYueGanZhi = jObj.optString("liuYueGanZhi", null);
                    liuShiGanZhi = jObj.optString("liuShiGanZhi", null);
                    liuShiGongWei = jObj.optString("liuShiGongWei", null);
                    // Unlike the month and day names, the hour name is cut only when longer than
                    // two characters, so a missing or short value is kept as is.
                    if (liuShiGongWei != null && liuShiGongWei.length() > 2) {
                        liuShiGongWei = liuShiGongWei.substring(0, 2);
                    }
                    break;
                case GongWei_LiuFen:
                    liuYueGongWei = jObj.optString("liuYueGongWei").substring(0, 2);
                    liuRiGongWei = jObj.optString("liuRiGongWei").substring(0, 2);
                    liuRiGanZhi = jObj.optString("liuRiGanZhi");
                    liuYueGanZhi = jObj.optString("liuYueGanZhi", null);
                    liuShiGanZhi = jObj.optString("liuShiGanZhi", null);
                    liuShiGongWei = jObj.optString("liuShiGongWei", null);
                    if (liuShiGongWei != null && liuShiGongWei.length() > 2) {
                        liuShiGongWei = liuShiGongWei.substring(0, 2);
                    }
                    // The minute name comes from the key liuMinGongWei, not from a key matching
                    // the field name.
                    liuFenGongWei = jObj.optString("liuMinGongWei", null);
                    if (liuFenGongWei != null && liuFenGongWei.length() > 2) {
                        liuFenGongWei = liuFenGongWei.substring(0, 2);
                    }
                    break;
                case GongWei_FeiXing: {
                    siHuaYunGong = jObj.optString("siHuaYunGong", null);
                    currentDaYunIndex = jObj.optInt("currentDaYunIndex",0);
                    laiYin = jObj.optString("laiYin", null);
                    if (laiYin!=null && laiYin.equals("false")) {
                        laiYin = null;
                    }

                    // The text false stores -1 as no colour. Any other value goes to
                    // Color.parseColor, which accepts forms such as #RRGGBB and returns a packed
                    // ARGB int. In this branch #FFFFFF parses to 0xFFFFFFFF, which is also -1 as
                    // an int.
                    String colorStr=jObj.optString("laiYincolor", null);
                    if (colorStr!=null && colorStr.equals("false")) {
                        laiYincolor = -1;
                    }else {
                        laiYincolor = Color.parseColor(colorStr);
                    }

                    taisui = jObj.optString("taisui", null);
                    if (laiYin!=null && laiYin.equals("false")) {
                        laiYin = null;
                    }

                    String taiSuiColorStr=jObj.optString("taisuiColor", null);
                    if (taiSuiColorStr!=null && taiSuiColorStr.equals("false")) {
                        taisuiColor = -1;
                    }else {
                        taisuiColor = Color.parseColor(taiSuiColorStr);
                    }

                    // Each list is replaced by a new one on every call, so entries from an earlier
                    // call never remain. Elements are stored through optString, so non-string
                    // elements are kept as their text form.
                    JSONArray isSiHuaPanOfDuiArray = jObj.optJSONArray("isSiHuaPanOfDui");
                    isSiHuaPanOfDui = new ArrayList<>();
                    if (isSiHuaPanOfDuiArray!=null && isSiHuaPanOfDuiArray.length()>0) {
                        for (int i = 0; i < isSiHuaPanOfDuiArray.length(); i++) {
                            isSiHuaPanOfDui.add(isSiHuaPanOfDuiArray.optString(i));
                        }
                    }

                    JSONArray isSiHuaPanOfSelfArray = jObj.optJSONArray("isSiHuaPanOfSelf");
                    isSiHuaPanOfSelf = new ArrayList<>();
                    if (isSiHuaPanOfSelfArray!=null && isSiHuaPanOfSelfArray.length()>0) {
                        for (int i = 0; i < isSiHuaPanOfSelfArray.length(); i++) {
                            isSiHuaPanOfSelf.add(isSiHuaPanOfSelfArray.optString(i));
                        }
                    }

                    break;
                }

                // Reads the SiHua view's extras, including the siHuaGongWei text and two
                // background colours that the FeiXing branch does not read.
                case GongWei_SiHua: {
                    siHuaGongWei=jObj.optString("siHuaGongWei", null);
                    siHuaYunGong = jObj.optString("siHuaYunGong", null);
                    laiYin = jObj.optString("laiYin", null);
                    if (laiYin!=null && laiYin.equals("false")) {
                        laiYin = null;
                    }
                    taisui = jObj.optString("taisui", null);

                    String colorStr2=jObj.optString("laiYincolor", null);
                    if (colorStr2!=null && colorStr2.equals("false")) {
                        laiYincolor = -1;
                    }else {
                        // Opaque white parses to 0xFFFFFFFF, which equals -1, so it is moved to 0
                        // to keep -1 meaning only the text false. The stored 0 is fully
                        // transparent black.
                        laiYincolor = Color.parseColor(colorStr2);
                        if (laiYincolor==-1) {
                            laiYincolor = 0;
                        }
                    }

                    String colorStr3=jObj.optString("laiYinBgColor", null);
                    if (colorStr3!=null && colorStr3.equals("false")) {
                        laiYinBgColor = -1;
                    }else {
                        // laiYinBgColor is read here from the laiYinBgColor key.
                        laiYinBgColor = Color.parseColor(colorStr3);
                        if (laiYinBgColor==-1) {
                            laiYinBgColor = 0;
                        }
                    }


                    // This text colour is not remapped, unlike the other three colours in this
                    // branch, so white stores -1 here.
                    String taiSuiColorStr=jObj.optString("taisuiColor", null);
                    if (taiSuiColorStr!=null && taiSuiColorStr.equals("false")) {
                        taisuiColor = -1;
                    }else {
                        taisuiColor = Color.parseColor(taiSuiColorStr);
                    }

                    String taiSuiBgColorStr = jObj.optString("taiSuiBgColor", null);
                    if (taiSuiBgColorStr!=null && taiSuiBgColorStr.equals("false")) {
                        taiSuiBgColor = -1;
                    }else {
                        taiSuiBgColor = Color.parseColor(taiSuiBgColorStr);
                        if (taiSuiBgColor==-1) {
                            taiSuiBgColor = 0;
                        }
                    }

                    break;
                }
                case GongWei_XianTian:

                    break;
                case GongWei_DaYun:

                    break;
                case GongWei_LiuNian:
                    break;

            }


        } catch (JSONException e) {
            // Parse errors are only printed, and the method returns normally.
            e.printStackTrace();
        }
    }

    /**
     * Same reads as the overload above, except that the name string comes from the gongWei key of
     * the JSON itself. When that key is absent, the previous name and isShengGong remain. A key
     * added to one overload has to be added to the other to keep both views alike.
     */
    public void initGongWeiData(String json) {
        try {
            JSONObject jObj = new JSONObject(json);
            index = jObj.optInt("index", -1);
            tianGan = jObj.optString("tianGan", null);
            xianTianAge = jObj.optString("xianTianAge", null);
            xiaoXianAge = jObj.optString("xiaoXianAge", null);
            diZhi = jObj.optString("diZhi", null);
            fangWei = jObj.optString("fangWei", null);
            siHuaNianGong = jObj.optString("siHuaNianGong", null);
            setLiuNian = 0;
            setXuSui = 0;
            String gongWeiOfgongWeiType = jObj.optString("gongWei", null);
            if (gongWeiOfgongWeiType != null) {
                if (gongWeiOfgongWeiType.contains("身宫") || gongWeiOfgongWeiType.contains("身宮")) {
                    isShengGong = true;
                } else {
                    isShengGong = false;
                }
                gongWeiName = gongWeiOfgongWeiType.substring(0, 2);
            }
            daXianBeginYear = jObj.optString("daXianBeginYear", null);
            daXianEndYear = jObj.optString("daXianEndYear", null);
            changSheng = jObj.optString("changSheng", null);
            taiSuiShaLu = jObj.optString("taiSuiShaLu", null);
            liuNianSuiQian = jObj.optString("liuNianSuiQian", null);
            liuNianJiangQian = jObj.optString("liuNianJiangQian", null);
            mingZhu = jObj.optString("mingZhu", null);
            shenZhu = jObj.optString("shenZhu", null);
            mingJu = jObj.optString("mingJu", null);
            monthName = jObj.optString("month", null);
            daYunGongWei = jObj.optString("daYunGongWei", null);
            if (daYunGongWei != null) {
                daYunGongWei = daYunGongWei.substring(0, 2);
            }
            liuNianGongWei = jObj.optString("liuNianGongWei", null);
            if (liuNianGongWei != null) {
                liuNianGongWei = liuNianGongWei.substring(0, 2);
            }
            xuSui = jObj.optString("xuSui", null);
            if (xuSui!=null && xuSui.equals("false")) {
                xuSui = null;
            }else if (xuSui!=null && xuSui.contains("-")) {
                xuSui = "0";
            }
            liuNian = jObj.optString("liuNian", "2018");
            liuNianGanZhi = jObj.optString("liuNianGanZhi", null);
            liuNianDouJun = jObj.optString("liuNianDouJun", null);
            tianGan_DiZhi = tianGan + diZhi;
            daXian = daXianBeginYear + "/" + daXianEndYear;
            xiaoXianIndex = jObj.optInt("xiaoXianIndex", -1);
            agePeriod_begin = jObj.optString("agePeriod_begin", null);
            agePeriod_end = jObj.optString("agePeriod_end", null);
            daYun_Begin_End = agePeriod_begin + "/" + agePeriod_end;
            liuNianArray[0] = taiSuiShaLu;
            liuNianArray[1] = liuNianSuiQian;
            liuNianArray[2] = liuNianJiangQian;
            // Same type dispatch as the other overload; type must be non-null here too.
            switch (type) {
                case GongWei_LiuYue:
                    liuYueGongWei = jObj.optString("liuYueGongWei", null).substring(0, 2);
                    liuYueGanZhi = jObj.optString("liuYueGanZhi", null);
                    break;
                case GongWei_LiuRi:
                    liuYueGongWei = jObj.optString("liuYueGongWei").substring(0, 2);
                    liuRiGongWei = jObj.optString("liuRiGongWei").substring(0, 2);
                    dateInfo = jObj.optString("dateInfo", null);
                    liuRiGanZhi = jObj.optString("liuRiGanZhi");
                    liuYueGanZhi = jObj.optString("liuYueGanZhi", null);
                    break;
                case GongWei_LiuShi:
                    liuYueGongWei = jObj.optString("liuYueGongWei").substring(0, 2);
                    liuRiGongWei = jObj.optString("liuRiGongWei").substring(0, 2);
                    liuRiGanZhi = jObj.optString("liuRiGanZhi");
                    liuYueGanZhi = jObj.optString("liuYueGanZhi", null);
                    liuShiGanZhi = jObj.optString("liuShiGanZhi", null);
                    liuShiGongWei = jObj.optString("liuShiGongWei", null);
                    if (liuShiGongWei != null && liuShiGongWei.length() > 2) {
                        liuShiGongWei = liuShiGongWei.substring(0, 2);
                    }
                    break;
                case GongWei_LiuFen:
                    liuYueGongWei = jObj.optString("liuYueGongWei").substring(0, 2);
                    liuRiGongWei = jObj.optString("liuRiGongWei").substring(0, 2);
                    liuRiGanZhi = jObj.optString("liuRiGanZhi");
                    liuYueGanZhi = jObj.optString("liuYueGanZhi", null);
                    liuShiGanZhi = jObj.optString("liuShiGanZhi", null);
                    liuShiGongWei = jObj.optString("liuShiGongWei", null);
                    if (liuShiGongWei != null && liuShiGongWei.length() > 2) {
                        liuShiGongWei = liuShiGongWei.substring(0, 2);
                    }
                    // The minute name is read from liuMinGongWei here as well.
                    liuFenGongWei = jObj.optString("liuMinGongWei", null);
                    if (liuFenGongWei != null && liuFenGongWei.length() > 2) {
                        liuFenGongWei = liuFenGongWei.substring(0, 2);
                    }
                    break;
                case GongWei_FeiXing: {
                    siHuaYunGong = jObj.optString("siHuaYunGong", null);
                    currentDaYunIndex = jObj.optInt("currentDaYunIndex",0);
                    laiYin = jObj.optString("laiYin", null);
                    if (laiYin!=null && laiYin.equals("false")) {
                        laiYin = null;
                    }

                    String colorStr=jObj.optString("laiYincolor", null);
                    if (colorStr!=null && colorStr.equals("false")) {
                        laiYincolor = -1;
                    }else {
                        laiYincolor = Color.parseColor(colorStr);
                    }

                    taisui = jObj.optString("taisui", null);
                    if (laiYin!=null && laiYin.equals("false")) {
                        laiYin = null;
                    }

                    String taiSuiColorStr=jObj.optString("taisuiColor", null);
                    if (taiSuiColorStr!=null && taiSuiColorStr.equals("false")) {
                        taisuiColor = -1;
                    }else {
                        taisuiColor = Color.parseColor(taiSuiColorStr);
                    }

                    JSONArray isSiHuaPanOfDuiArray = jObj.optJSONArray("isSiHuaPanOfDui");
                    isSiHuaPanOfDui = new ArrayList<>();
                    if (isSiHuaPanOfDuiArray!=null && isSiHuaPanOfDuiArray.length()>0) {
                        for (int i = 0; i < isSiHuaPanOfDuiArray.length(); i++) {
                            isSiHuaPanOfDui.add(isSiHuaPanOfDuiArray.optString(i));
                        }
                    }

                    JSONArray isSiHuaPanOfSelfArray = jObj.optJSONArray("isSiHuaPanOfSelf");
                    isSiHuaPanOfSelf = new ArrayList<>();
                    if (isSiHuaPanOfSelfArray!=null && isSiHuaPanOfSelfArray.length()>0) {
                        for (int i = 0; i < isSiHuaPanOfSelfArray.length(); i++) {
                            isSiHuaPanOfSelf.add(isSiHuaPanOfSelfArray.optString(i));
                        }
                    }

                    break;
                }

                // Same -1 and white-to-0 colour handling as the SiHua branch of the other
                // overload.
                case GongWei_SiHua: {
                    siHuaGongWei=jObj.optString("siHuaGongWei", null);
                    siHuaYunGong = jObj.optString("siHuaYunGong", null);
                    laiYin = jObj.optString("laiYin", null);
                    if (laiYin!=null && laiYin.equals("false")) {
                        laiYin = null;
                    }
                    taisui = jObj.optString("taisui", null);

                    String colorStr2=jObj.optString("laiYincolor", null);
                    if (colorStr2!=null && colorStr2.equals("false")) {
                        laiYincolor = -1;
                    }else {
                        laiYincolor = Color.parseColor(colorStr2);
                        if (laiYincolor==-1) {
                            laiYincolor = 0;
                        }
                    }

                    String colorStr3=jObj.optString("laiYinBgColor", null);
                    if (colorStr3!=null && colorStr3.equals("false")) {
                        laiYinBgColor = -1;
                    }else {
                        laiYinBgColor = Color.parseColor(colorStr3);
                        if (laiYinBgColor==-1) {
                            laiYinBgColor = 0;
                        }
                    }


                    String taiSuiColorStr=jObj.optString("taisuiColor", null);
                    if (taiSuiColorStr!=null && taiSuiColorStr.equals("false")) {
                        taisuiColor = -1;
                    }else {
                        taisuiColor = Color.parseColor(taiSuiColorStr);
                    }

                    String taiSuiBgColorStr = jObj.optString("taiSuiBgColor", null);
                    if (taiSuiBgColorStr!=null && taiSuiBgColorStr.equals("false")) {
                        taiSuiBgColor = -1;
                    }else {
                        taiSuiBgColor = Color.parseColor(taiSuiBgColorStr);
                        if (taiSuiBgColor==-1) {
                            taiSuiBgColor = 0;
                        }
                    }

                    break;
                }
                case GongWei_XianTian:

                    break;
                case GongWei_DaYun:

                    break;
                case GongWei_LiuNian:
                    break;

            }


        } catch (JSONException e) {
            // A malformed string is reported only through the stack trace, and fields keep their
            // earlier values.
            e.printStackTrace();
        }
    }

    /**
     * Parses liuNian when Tools.isInteger accepts it and otherwise returns Tools.getYear(). For
     * example, the text 2024 gives 2024, while an empty string falls back.
     */
    public int getLiuNian() {
        if (liuNian!=null && Tools.isInteger(liuNian)) {
            return Integer.parseInt(liuNian);
        }else {
            return Tools.getYear();
        }
    }

    /**
     * Rebuilds sihuaStars from an object holding a starArry array and a siHuaOfDui string. That
     * string, or an empty string when absent, is passed to every star's init. Stars are keyed
     * 0..n-1 in array order.
     */
    public void initSihuaStar(String json) {
        // The map is replaced before parsing, so a parse failure leaves it empty, or partly
        // filled, rather than holding the old stars.
        sihuaStars = new LinkedHashMap<>();
        try {
            JSONObject resultdata = new JSONObject(json);
            String siHuaTypes = resultdata.optString("siHuaOfDui","");
            JSONArray jsonArray = resultdata.optJSONArray("starArry");
            int l = jsonArray.length();
            if (l > 0) {
                for (int i = 0; i < l; i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    SiHuaStarData siHuaStarData = new SiHuaStarData();
                    siHuaStarData.init(jObj,siHuaTypes);
                    sihuaStars.put(i, siHuaStarData);
                }
            }else {
                SiHuaStarData siHuaStarData = new SiHuaStarData();
                siHuaStarData.init(null,siHuaTypes);
                sihuaStars.put(0, siHuaStarData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds xingxings from a JSON array string, with one entry per element keyed by its
     * position. On a parse error the map stays empty, and a failure partway keeps the entries
     * added so far.
     */
    public void initXingXing(String json) {
        xingxings = new LinkedHashMap<>();
        try {
            // Logs the full raw input at info level under the tag xinxingData.
            Log.i("xinxingData", json);
            JSONArray jsonArray = new JSONArray(json);
            int l = jsonArray.length();
            for (int i = 0; i < l; i++) {
                JSONObject jObj = jsonArray.getJSONObject(i);
                XingXingData xingXingData = new XingXingData();
                xingXingData.init(jObj);
                xingxings.put(i, xingXingData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds xingxings from two sources: the xiaoXian entries first, then the non-main entries of
     * the mains array. Keys run contiguously from 0 across both.
     */
    public void initXingXing(String mains,JSONArray xiaoXian) {
        xingxings = new LinkedHashMap<>();
        try {
            Log.i("xinxingData", mains);

            int mainLength = 0;
            // xiaoXian entries go to keys 0..m-1, where m is its length. m stays 0 when xiaoXian
            // is null or empty.
            if (xiaoXian!=null && xiaoXian.length()>0) {
                mainLength = xiaoXian.length();
                for (int i = 0; i < mainLength; i++) {
                    JSONObject jObj = xiaoXian.optJSONObject(i);
                    XingXingData xingXingData = new XingXingData();
                    xingXingData.init(jObj);
                    xingxings.put(i, xingXingData);
                }
            }
            int k = 0;
            // mains is parsed only after xiaoXian is copied, so a malformed mains string still
            // leaves the xiaoXian entries in the map.
            JSONArray jsonArray = new JSONArray(mains);
            int l = jsonArray.length();
            for (int i = 0; i < l; i++) {
                JSONObject jObj = jsonArray.getJSONObject(i);
                XingXingData xingXingData = new XingXingData();
                // Elements whose mainStar is the text true are skipped, and k counts only the kept
                // ones. For example, with m = 2 and five mains where elements 1 and 3 are marked
                // true, elements 0, 2 and 4 get keys 2, 3 and 4.
                if (!jObj.optString("mainStar").equals("true")) {
                    xingXingData.init(jObj);
                    xingxings.put(k+mainLength, xingXingData);
                    k += 1;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the map itself, so changes made by the caller reach this object.
     */
    public Map<Integer, XingXingData> getXingxings() {
        return xingxings;
    }

    public LinkedHashMap<Integer, SiHuaStarData> getSihuaStars() {
        return sihuaStars;
    }

    /**
     * Replaces the reference outright; a later initSihuaStar call replaces it again.
     */
    public void setSihuaStars(LinkedHashMap<Integer, SiHuaStarData> sihuaStars) {
        this.sihuaStars = sihuaStars;
    }

    public String getMonth() {
        return monthName;
    }

    /**
     * Appends, unlike the other init methods: keys start at the current size. With 3 entries held
     * and a two-element starArray, the new keys are 3 and 4. Calls with different XingYaoType
     * values therefore accumulate in one map. A missing starArray is caught and adds nothing, and
     * the method needs the map that only the one-argument constructor creates.
     */
    public void initXingYao(JSONObject jsonObject, XingYaoData.XingYaoType xingyaoType) {
        try {
            JSONArray array = jsonObject.getJSONArray("starArray");
            int l = array.length();
            int dataSize = xingYaoDatas.size();
            for (int i = 0; i < l; i++) {
                JSONObject jObj = array.getJSONObject(i);
                XingYaoData xingYaoData = new XingYaoData(xingyaoType);
                xingYaoData.init(jObj);
                xingYaoDatas.put(i + dataSize, xingYaoData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Map<Integer, XingYaoData> getXingYaoDatas() {
        return xingYaoDatas;
    }

    /**
     * Selects which extra keys initGongWeiData reads and which name field getGongWeiName returns.
     */
    public enum GongWeiType {
        GongWei_XianTian, GongWei_LiuNian, GongWei_DaYun, GongWei_LiuYue, GongWei_LiuRi, GongWei_LiuShi, GongWei_LiuFen,GongWei_SiHua,GongWei_FeiXing
    }

    /**
     * A null xuSui, such as one set from the text false, appears as null in the returned line.
     */
    public String getXuSuiLine() {
        return "虚岁：" + xuSui + " 流年斗君：" + liuNianDouJun;
    }

    public String getLiuNianLine() {
        return "流年：" + liuNian;
    }

    /**
     * index is compared minus one, so index 5 matches xiaoXianIndex 4. With both at their -1
     * defaults the result is false, since -1 is not -2.
     */
    public boolean isXiaoXianIndex() {
        return xiaoXianIndex == index-1;
    }

    /**
     * Returns the name field that matches type. SiHua and FeiXing reach the default and return an
     * empty string, and a null type throws NullPointerException.
     */
    public String getGongWeiName() {

        switch (type) {
            case GongWei_XianTian:
                return gongWeiName;
            case GongWei_DaYun:
                return daYunGongWei;
            case GongWei_LiuNian:
                return liuNianGongWei;
            case GongWei_LiuYue:
                return liuYueGongWei;
            case GongWei_LiuRi:
                return liuRiGongWei;
            case GongWei_LiuShi:
                return liuShiGongWei;
            case GongWei_LiuFen:
                return liuFenGongWei;
            default:
                return "";
        }
    }
}
