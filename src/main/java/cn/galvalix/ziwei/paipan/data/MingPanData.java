/*
 * Holds one Zi Wei chart of a given kind (natal, yearly, decade, monthly, daily, hourly, minute,
 * si hua or fei xing) as GongWeiData palaces keyed 1 to 12 in a LinkedHashMap, together with the
 * year, month, day, hour and minute indexes and the LunarCalendar it was built for. The
 * constructors set the chart type and its label text and, for the types they handle, fill keys 1
 * to 12 with palaces of the matching type. Callers then fill those palaces through the
 * initGongWei, initXingXing, initSihuaStar and initXingYao methods, each of which forwards to the
 * palace under the given key. The display getters switch on the chart type and read palace 1 or
 * lcDate, so those must be set before the getters are called. getLinePoint and getLinePoints turn
 * a palace name or an earthly branch into four branches, offset 0, 4, 8 and 6 steps around the
 * twelve-branch ring.
 */
package cn.galvalix.ziwei.paipan.data;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.paipan.data.GongWeiData.GongWeiType;
import cn.galvalix.ziwei.paipan.data.XingYaoData.XingYaoType;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Tools;

import com.bigkoo.pickerviews.utils.LunarCalendars;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 命盘数据
 */
public class MingPanData {
    /**
     * Kinds of chart; the value picks the palace type and label in the constructors, and the
     * branch taken by every getter that switches on mPanType.
     */
    public enum MingPanType {
        MingPan_XianTian, // 先天命盘
        MingPan_LiuNian, // 流年命盘
        MingPan_DaYun,
        MingPan_LiuYue,
        MingPan_LiuRi,
        MingPan_LiuShi,
        MingPan_LiuFen,
        MingPan_SiHua,
        MingPan_FeiXing

    }

    /**
     * Left unset by the MingPanType constructor when it is given MingPan_LiuNian or MingPan_DaYun,
     * because those values fall to that constructor's default branch.
     */
    private MingPanType mPanType; // 命盘类型
    /**
     * Label set by each constructor; for a decade chart it is the ordinal name taken from
     * allDaYuns, and getIntroduce returns it for decade charts and for unlisted types.
     */
    private String mMingPanText; // 命盘文字表示
    private String ganzhi;
    private String energyStr;

    /**
     * Year passed to the int constructors; getYear returns it for every chart type except the
     * decade chart, which reads palace 1 instead.
     */
    private int year;
    /**
     * Public and set from outside; getMonthChinese returns it only for a monthly chart, and only
     * when it is non-null.
     */
    public String mMonth = null;

    public String getGanzhi() {
        return ganzhi;
    }

    public void setGanzhi(String ganzhi) {
        this.ganzhi = ganzhi;
    }

    public String getEnergyStr() {
        return energyStr;
    }

    public void setEnergyStr(String energyStr) {
        this.energyStr = energyStr;
    }

    public MingPanType getMingPanType() {
        return mPanType;
    }

    /**
     * A decade chart has no year of its own, so the year comes from palace 1's getLiuNian; if that
     * throws NumberFormatException, the stored year is used instead.
     */
    public int getYear() {
        int result = 0;
        switch (mPanType) {
        case MingPan_DaYun:
            try {
                result = gongWeiData.get(1).getLiuNian();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                result = year;
            }
            break;
        case MingPan_LiuNian:
            result = year;
            break;
        default:
            result = year;
            break;
        }
        return result;
    }

    /**
     * String form of getYear; for a decade chart it returns palace 1's raw liuNian field without
     * parsing, so no number conversion happens here.
     */
    public String getYearString() {
        String result = "";
        switch (mPanType) {
        case MingPan_DaYun:
            result = gongWeiData.get(1).liuNian;
            break;
        default:
            result = year + "";
            break;
        }
        return result;
    }

    /**
     * Zero unless one of the constructors that take a month set monthIndex.
     */
    public int getMonth() {
        return monthIndex;
    }

    public int getDay() {
        return dayIndex;
    }

    /**
     * Values exactly as passed to the constructors. The (int, String) natal constructor stores its
     * int in hourIndex, and the minute constructor is the only one that sets minuteIndex.
     */
    private int monthIndex, dayIndex, hourIndex, minuteIndex;
    /**
     * Decade label by step, read at daYunStep - 1, so only steps 1 to 12 are valid; for example,
     * step 3 gives 第三大运.
     */
    private String[] allDaYuns = {
            "第一大运", "第二大运", "第三大运", "第四大运",
            "第五大运", "第六大运", "第七大运", "第八大运",
            "第九大运", "第十大运", "第十一大运", "第十二大运"
    };

    /**
     * Set only by the decade constructor; it stays 0 for every other chart.
     */
    public int daYunStep = 0;

    /**
     * Returns the time part that matches the chart's level: the hour for natal and hourly charts,
     * the lunar month name for monthly, the day string for daily, hour plus minute for minute
     * charts, and the year for yearly and decade charts. Other types get an empty string. The
     * monthly, daily and minute branches use lcDate or the indexes, so those must be set.
     */
    public String getDate() {
        String result = "";
        switch (mPanType) {
        case MingPan_XianTian:
            result = LunarCalendar.getTime(this.hourIndex);
            break;
        case MingPan_LiuYue:
            result = lcDate.getMonthName();
            break;
        case MingPan_LiuRi:
            result = LunarCalendar.getChinaDayString(lcDate.getDay());
            break;
        case MingPan_LiuShi:
            result = LunarCalendar.getTime(this.hourIndex);
            break;
        case MingPan_LiuFen:
            result = LunarCalendar.getMinTime(this.hourIndex, this.minuteIndex);
            break;
        case MingPan_DaYun:
            result = this.getYear() + "";
            break;
        case MingPan_LiuNian:
            result = this.getYear() + "";
            break;
        default:
            break;
        }

        return result;
    }

    /**
     * Returns mMonth for a monthly chart when it has been set; every other path ends at lcDate's
     * month name, so lcDate must not be null.
     */
    public String getMonthChinese() {
        switch (mPanType) {
        case MingPan_LiuYue:
            if (mMonth != null) {
                return mMonth;
            }
            break;
        case MingPan_LiuRi:
            LunarCalendar.getChinaDayString(lcDate.getDay());
            break;
        case MingPan_LiuShi:
            LunarCalendar.getTime(this.hourIndex);
            break;
        case MingPan_DaYun:
            this.getYear();
            break;
        case MingPan_LiuNian:
            this.getYear();
            break;
        default:
            break;
        }
        return this.getLunarCalendar().getMonthName();
    }

    /**
     * Heading one level coarser than the chart: a monthly chart shows its year, a daily chart its
     * month name and an hourly chart its day string, while decade charts and the remaining types
     * show mMingPanText.
     */
    public String getIntroduce() {
        switch (mPanType) {
        case MingPan_DaYun:
            return mMingPanText;
        case MingPan_LiuYue:
            return "" + this.getYear();
        case MingPan_LiuRi:
            return lcDate.getMonthName();
        case MingPan_LiuShi:
            return LunarCalendar.getChinaDayString(lcDate.getDay());
        default:
            break;
        }
        return mMingPanText;
    }

    // 宫位数据
    private LinkedHashMap<Integer, GongWeiData> gongWeiData = new LinkedHashMap<Integer, GongWeiData>();

    /**
     * Builds a chart typed MingPan_LiuNian but labelled 四化命盘 and filled with si hua palaces; year,
     * the indexes and lcDate stay unset.
     */
    public MingPanData() {
        gongWeiData = new LinkedHashMap<Integer, GongWeiData>();
        mPanType = MingPanType.MingPan_LiuNian;
        mMingPanText = "四化命盘";
        for (int i = 1; i <= 12; i++) {
            GongWeiData gongWei = new GongWeiData(GongWeiType.GongWei_SiHua);
            gongWeiData.put(i, gongWei);
        }
    }

    /**
     * Yearly chart; lcDate is built from the year with month 1 and day 1, so daily or monthly
     * getters read that first date.
     */
    public MingPanData(int liuNian) {
        gongWeiData = new LinkedHashMap<Integer, GongWeiData>();
        mPanType = MingPanType.MingPan_LiuNian;
        mMingPanText = "流年命盘";
        year = liuNian;
        for (int i = 1; i <= 12; i++) {
            GongWeiData gongWei = new GongWeiData(GongWeiType.GongWei_LiuNian);
            gongWeiData.put(i, gongWei);
        }
        this.lcDate = new LunarCalendar(liuNian, 1, 1, false);
    }

    /**
     * Monthly chart; lcDate is built from year and month with day 1, and dayIndex stays 0.
     */
    public MingPanData(int liuNian, int liuYue) {
        mPanType = MingPanType.MingPan_LiuYue;
        mMingPanText = "流月命盘";
        gongWeiData = new LinkedHashMap<Integer, GongWeiData>();
        for (int i = 1; i <= 12; i++) {
            GongWeiData gongWei = new GongWeiData(GongWeiType.GongWei_LiuYue);
            gongWeiData.put(i, gongWei);
        }
        this.year = liuNian;
        this.monthIndex = liuYue;
        this.lcDate = new LunarCalendar(year, monthIndex, 1);
    }

    /**
     * Daily chart; the same three values go into both the index fields and lcDate.
     */
    public MingPanData(int year, int monthIndex, int dayIndex) {
        mPanType = MingPanType.MingPan_LiuRi;
        mMingPanText = "流日命盘";
        gongWeiData = new LinkedHashMap<Integer, GongWeiData>();
        for (int i = 1; i <= 12; i++) {
            GongWeiData gongWei = new GongWeiData(GongWeiType.GongWei_LiuRi);
            gongWeiData.put(i, gongWei);
        }
        this.year = year;
        this.dayIndex = dayIndex;
        this.monthIndex = monthIndex;
        this.lcDate = new LunarCalendar(year, monthIndex, dayIndex);
    }

    /**
     * Hourly chart; the hour is kept only in hourIndex, and lcDate is built from year, month and
     * day alone.
     */
    public MingPanData(int year, int monthIndex, int dayIndex, int hourIndex) {
        mPanType = MingPanType.MingPan_LiuShi;
        mMingPanText = "流时命盘";
        gongWeiData = new LinkedHashMap<Integer, GongWeiData>();
        for (int i = 1; i <= 12; i++) {
            GongWeiData gongWei = new GongWeiData(GongWeiType.GongWei_LiuShi);
            gongWeiData.put(i, gongWei);
        }
        this.year = year;
        this.dayIndex = dayIndex;
        this.monthIndex = monthIndex;
        this.hourIndex = hourIndex;
        this.lcDate = new LunarCalendar(year, monthIndex, dayIndex);
    }

    /**
     * Minute chart; lcDate is built from year, month, day and minute, and the hour is kept only in
     * hourIndex.
     */
    public MingPanData(int year, int month, int day, int hour, int minute) {
        mPanType = MingPanType.MingPan_LiuFen;
        mMingPanText = "流分命盘";
        gongWeiData = new LinkedHashMap<Integer, GongWeiData>();
        for (int i = 1; i <= 12; i++) {
            GongWeiData mGongWeiData = new GongWeiData(GongWeiType.GongWei_LiuFen);
            gongWeiData.put(i, mGongWeiData);
        }
        this.year = year;
        this.dayIndex = day;
        this.monthIndex = month;
        this.hourIndex = hour;
        this.minuteIndex = minute;
        this.lcDate = new LunarCalendar(year, month, day, minute);

    }

    /**
     * Natal chart; the int goes into hourIndex, which getDate formats as the birth hour. year, the
     * other indexes and lcDate stay unset, so getters that read lcDate cannot be used on it.
     */
    public MingPanData(int liuNian, String liuYue) {
        mPanType = MingPanType.MingPan_XianTian;
        mMingPanText = "先天命盘";
        gongWeiData = new LinkedHashMap<Integer, GongWeiData>();
        for (int i = 1; i <= 12; i++) {
            GongWeiData gongWei = new GongWeiData(GongWeiType.GongWei_XianTian);
            gongWeiData.put(i, gongWei);
        }
        this.hourIndex = liuNian;
    }

    /**
     * 初始化十二宫
     *
     * @param mPanType
     */

    public MingPanData(MingPanType mPanType) {
        // The map comes from the field initializer. Only the listed types get twelve palaces;
        // MingPan_LiuNian and MingPan_DaYun fall to default, leaving mPanType unset and the map
        // empty. No branch sets lcDate.
        switch (mPanType) {
        case MingPan_XianTian:
            this.mPanType = MingPanType.MingPan_XianTian;
            mMingPanText = "先天命盘";
            for (int i = 1; i <= 12; i++) {
                GongWeiData gongWeiData = new GongWeiData(GongWeiType.GongWei_XianTian);
                this.gongWeiData.put(i, gongWeiData);
            }
            break;
        case MingPan_LiuYue:
            this.mPanType = MingPanType.MingPan_LiuYue;
            mMingPanText = "流月命盘";
            for (int i = 1; i <= 12; i++) {
                GongWeiData gongWeiData = new GongWeiData(GongWeiType.GongWei_LiuYue);
                this.gongWeiData.put(i, gongWeiData);
            }
            break;
        case MingPan_LiuRi:
            this.mPanType = MingPanType.MingPan_LiuRi;
            mMingPanText = "流日命盘";
            for (int i = 1; i <= 12; i++) {
                GongWeiData gongWeiData = new GongWeiData(GongWeiType.GongWei_LiuRi);
                this.gongWeiData.put(i, gongWeiData);
            }
            break;
        case MingPan_LiuShi:
            this.mPanType = MingPanType.MingPan_LiuShi;
            mMingPanText = "流时命盘";
            for (int i = 1; i <= 12; i++) {
                GongWeiData gongWeiData = new GongWeiData(GongWeiType.GongWei_LiuShi);
                this.gongWeiData.put(i, gongWeiData);
            }
            break;
        case MingPan_LiuFen:
            this.mPanType = MingPanType.MingPan_LiuFen;
            mMingPanText = "流分命盘";
            for (int i = 1; i <= 12; i++) {
                GongWeiData gongWeiData = new GongWeiData(GongWeiType.GongWei_LiuFen);
                this.gongWeiData.put(i, gongWeiData);
            }
            break;
        case MingPan_SiHua:
            this.mPanType = MingPanType.MingPan_SiHua;
            mMingPanText = "四化命盘";
            for (int i = 1; i <= 12; i++) {
                GongWeiData gongWeiData = new GongWeiData(GongWeiType.GongWei_SiHua);
                this.gongWeiData.put(i, gongWeiData);
            }
            break;
        case MingPan_FeiXing:
            this.mPanType = MingPanType.MingPan_FeiXing;
            mMingPanText = "飞星命盘";
            for (int i = 1; i <= 12; i++) {
                GongWeiData gongWeiData = new GongWeiData(GongWeiType.GongWei_FeiXing);
                this.gongWeiData.put(i, gongWeiData);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Always builds a decade chart, whatever type is passed. daYunStep must be 1 to 12, or the
     * allDaYuns lookup throws ArrayIndexOutOfBoundsException.
     */
    public MingPanData(MingPanType mPanType, int daYunStep) {
        super();
        this.mPanType = MingPanType.MingPan_DaYun;

        Log.i("MingPanData-->dayun1", daYunStep + "");
        this.daYunStep = daYunStep;
        mMingPanText = allDaYuns[daYunStep - 1];
        Log.i("mMingPanText-->dayun1", mMingPanText + "");
        for (int i = 1; i <= 12; i++) {
            GongWeiData gongWeiData = new GongWeiData(GongWeiType.GongWei_DaYun);
            this.gongWeiData.put(i, gongWeiData);
        }
    }

    /**
     * 初始化某个宫位数据
     *
     * @param index
     * @param gongWeiName
     */
    public void initGongWei(int index, String gongWeiName) {
        // index must be a key from 1 to 12; any other key makes get return null, and the call then
        // throws NullPointerException.
        this.gongWeiData.get(index).initGongWeiData(gongWeiName);
    }

    /**
     * Like the two-argument form, but also hands jiSui to the palace; start must be a key from 1
     * to 12.
     */
    public void initGongWei(int start, String gongWeiName, String jiSui) {
        this.gongWeiData.get(start).initGongWeiData(gongWeiName, jiSui);
    }

    /**
     * Same palace call as initGongWei(int, String), with the arguments in the opposite order.
     */
    public void initGongWei(String liuyue, int index) {
        this.gongWeiData.get(index).initGongWeiData(liuyue);
    }

    /**
     * Falls back to the current year when the map is missing or empty, or when there is no palace
     * under key 1.
     */
    public int getLiuNianBeing() {
        if (gongWeiData == null) {
            return Tools.getYear();
        }
        if (gongWeiData.size() == 0) {
            return Tools.getYear();
        }

        GongWeiData data = gongWeiData.get(1);
        if (data != null) {
            return data.getLiuNian();
        } else {
            return Tools.getYear();
        }
    }

    /**
     * 初始化星星数据
     */
    public void initXingXing(int index, String shichen) {
        // Forwards to the palace under index, which must be one of keys 1 to 12.
        GongWeiData gongWei = this.gongWeiData.get(index);
        gongWei.initXingXing(shichen);
    }

    /**
     * 初始化星星数据
     */
    public void initXingXing(int index, String shichen, JSONArray gongwei) {
        // Same as the two-argument form, but also passes the JSON array on to the palace.
        GongWeiData gongWei = this.gongWeiData.get(index);
        gongWei.initXingXing(shichen, gongwei);
    }

    /**
     * Forwards the hour string to the palace's si hua setup; index must be a key from 1 to 12.
     */
    public void initSihuaStar(int index, String shichen) {
        GongWeiData gongWei = this.gongWeiData.get(index);
        gongWei.initSihuaStar(shichen);
    }

    /**
     * 初始化星繇数据
     *
     * @param xingYaoType
     * @param jsonStr
     */
    public void initXingYao(XingYaoType xingYaoType, String jsonStr) {
        // On invalid JSON the array stays null and size is 0, so nothing is filled. Element i goes
        // to palace i + 1, so element 0 fills palace 1; an array longer than twelve reaches a
        // missing key. Only the LiuYao and YunYao types are handled, and a bad element is logged
        // and skipped.
        Log.i("initXingYao-->", jsonStr);
        JSONArray jsonArray = null;
        int size = 0;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            size = 0;
        } else {
            size = jsonArray.length();
        }

        JSONObject jsonObject = null;
        GongWeiData gongWeiRoot = null;
        switch (xingYaoType) {
        case XingYao_LiuYao:
            for (int i = 0; i < size; i++) {
                gongWeiRoot = gongWeiData.get(i + 1);
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                    gongWeiRoot.initXingYao(jsonObject, XingYaoType.XingYao_LiuYao);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        case XingYao_YunYao:
            for (int i = 0; i < size; i++) {
                gongWeiRoot = gongWeiData.get(i + 1);
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                    gongWeiRoot.initXingYao(jsonObject, XingYaoType.XingYao_YunYao);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        default:
            break;
        }

    }

    /**
     * Returns the map field itself, so changes made through it change this chart.
     */
    public Map<Integer, GongWeiData> getGongWeiData() {
        return gongWeiData;
    }

    /**
     * Natal charts get an empty string. The yearly family shows palace 1's xuSui and
     * liuNianDouJun, while a decade chart shows xuSui with the year from getYear plus its ganzhi
     * from cyclicalByYear. Every non-empty branch needs palace 1 to exist.
     */
    public String getXuSuiLine() {
        String result = "";
        switch (mPanType) {
        case MingPan_XianTian:
            result = "";
            break;
        case MingPan_LiuNian:
        case MingPan_LiuYue:
        case MingPan_LiuRi:
        case MingPan_LiuShi:
        case MingPan_LiuFen:
            result = "虚岁:" + gongWeiData.get(1).xuSui + " " + "流年斗君:" + gongWeiData.get(1).liuNianDouJun;
            break;
        case MingPan_DaYun:
            //虚岁：61 流年：2043癸卯
            result = "虚岁:" + gongWeiData.get(1).xuSui + " " + "流年：" + getYear() + LunarCalendar.cyclicalByYear(getYear());
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * Yearly-family charts show the year followed by its ganzhi. A decade chart shows 流年斗君 here,
     * because getXuSuiLine already carries its year. Natal and unlisted types get an empty string.
     */
    public String getLiuNianLine() { //  显示流年的地方
        String result = "";
        switch (mPanType) {
        case MingPan_XianTian:
            result = "";
            break;
        case MingPan_LiuNian:
        case MingPan_LiuYue:
        case MingPan_LiuRi:
        case MingPan_LiuShi:
        case MingPan_LiuFen:
            result = "流年:" + getYear() + LunarCalendar.cyclicalByYear(getYear());
            break;
        case MingPan_DaYun:
            result = "流年斗君:" + gongWeiData.get(1).liuNianDouJun;
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * Same as getLiuNianLine, except that the yearly family shows only the ganzhi without the
     * numeric year.
     */
    public String getLiuNianLineNoNian() { //  显示流年的地方
        String result = "";
        switch (mPanType) {
        case MingPan_XianTian:
            result = "";
            break;
        case MingPan_LiuNian:
        case MingPan_LiuYue:
        case MingPan_LiuRi:
        case MingPan_LiuShi:
        case MingPan_LiuFen:
            result = "流年:" + LunarCalendar.cyclicalByYear(getYear());
            break;
        case MingPan_DaYun:
            result = "流年斗君:" + gongWeiData.get(1).liuNianDouJun;
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * Reads palace 1's liuYueGanZhi whatever the chart type, so palace 1 must exist.
     */
    public String getLiuYueLine() {
        String result = "";
        result = "流月:" + gongWeiData.get(1).liuYueGanZhi;
        return result;
    }

    /**
     * Reads palace 1's liuRiGanZhi whatever the chart type.
     */
    public String getLiuRiLine() {
        String result = "";
        result = "流日:" + gongWeiData.get(1).liuRiGanZhi;
        return result;
    }

    /**
     * Reads palace 1's liuShiGanZhi whatever the chart type.
     */
    public String getLiuShiLine() {
        String result = "";
        result = "流时:" + gongWeiData.get(1).liuShiGanZhi;
        return result;

    }

    /**
     * Month line and day line, joined by one space; the result is the same for every chart type.
     */
    public String getLiuRiAndLiuRiLine() {
        String result = getLiuYueLine() + " " + getLiuRiLine();
        switch (mPanType) {
        case MingPan_LiuShi:
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * Needs lcDate. The leap flag passed to the conversion is true only when the lunar year has a
     * leap month and lcDate's month name carries the leap mark. The SimpleDateFormat is never used, and the numbers
     * are not zero-padded.
     */
    @SuppressLint("SimpleDateFormat")
    public String getLiuRiSolar() {
        lcDate.getDate();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        int[] solarDate = null;
        int year = lcDate.getYear();
        int month = lcDate.getMonth();
        int day = lcDate.getDay();
        // leapMonth returning 0 means the lunar year has no leap month, so the flag is false
        // without checking the month name.
        if (LunarCalendars.leapMonth(year) == 0) {
            solarDate = LunarCalendars.lunarToSolar(year, month, day, false);
        } else {
            solarDate = LunarCalendars.lunarToSolar(year, month, day, lcDate.getMonthName().contains("闰"));
        }
        // Joins the year, month and day returned by lunarToSolar; for example, {2023, 3, 5} gives
        // 2023年3月5日.
        return solarDate[0] + "年" + solarDate[1] + "月" + solarDate[2] + "日";
    }

    @SuppressLint("SimpleDateFormat")
    public String getLiuRiSolar1() {
        lcDate.getDate();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        int[] solarDate = null;
        int year = lcDate.getYear();
        int month = lcDate.getMonth();
        int day = lcDate.getDay();
        if (LunarCalendars.leapMonth(year) == 0) {
            solarDate = LunarCalendars.lunarToSolar(year, month, day, false);
        } else {
            solarDate = LunarCalendars.lunarToSolar(year, month, day, lcDate.getMonthName().contains("闰"));
        }
        return solarDate[0] + "-" + solarDate[1] + "-" + solarDate[2];
    }

    public LunarCalendar getLunarCalendar() {
        return lcDate;
    }

    /**
     * Set only by the int-based constructors; it is null after the no-argument, natal (int,
     * String), MingPanType and decade constructors.
     */
    private LunarCalendar lcDate;

    /**
     * For a leap month, whose name contains 闰, returns the name of the following month from
     * getNextMonth; any other month name is returned as it is.
     */
    public String getMonthName() {
        LunarCalendar calendar = getLunarCalendar();
        String strMonth = calendar.getMonthName();
        if (strMonth.contains("闰")) {
            calendar = getLunarCalendar();
            strMonth = calendar.getNextMonth().getMonthName();
        }

        return strMonth;
    }

    /**
     * Raw lunar month name, leap mark included, unlike getMonthName.
     */
    public String getPaiPanMonthName() {
        String strMonth = getLunarCalendar().getMonthName();
        return strMonth;
    }

    /**
     * Scans keys 0 to size, so with keys 1 to 12 every palace is checked and the absent key 0 is
     * skipped. Returns the first palace whose diZhi equals tagDiZhi, or null when none matches. A
     * null tagDiZhi throws inside the try, which is caught, so null is returned as well.
     */
    public GongWeiData getGongWeiDataByDiZhi(String tagDiZhi) {
        GongWeiData result = null;
        try {
            final int GONGWEI_COUNT = gongWeiData.size();

            for (int i = 0; i <= GONGWEI_COUNT; i++) {
                GongWeiData gongWei = gongWeiData.get(i);
                if (gongWei == null) {
                    continue;
                }
                if (tagDiZhi.equals(gongWei.diZhi)) {
                    result = gongWei;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 片位的四个点
     *
     * @param gongWeiStr
     * @return
     */
    public String[] getLinePoint(String gongWeiStr) {
        // Finds the branch of the palace whose name for this chart type equals gongWeiStr, falling
        // back to 子 when none matches. It returns that branch, then the branches 4, 8 and 6 steps
        // on. Only the natal branch tolerates an empty or null gongWeiStr. For si hua and fei xing
        // charts, slot 0 stays null while the other three are computed from 子.
        String[] arrStr = new String[4];
        String diZhi = "子";
        final int GONGWEI_COUNT = gongWeiData.size();
        switch (mPanType) {
            case MingPan_XianTian:
                //先天命盘
                for (int i = 1; i <= GONGWEI_COUNT; i++) {
                    GongWeiData gongWei = gongWeiData.get(i);
                    if (gongWei == null) {
                        continue;
                    }

                    if (gongWei.gongWeiName == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(gongWeiStr)) {
                        continue;
                    }
                    if (gongWeiStr.equals(gongWei.gongWeiName)) {
                        diZhi = gongWei.diZhi;
                        break;
                    }
                }
                arrStr[0] = diZhi;
                break;
            case MingPan_LiuYue:
                for (int i = 0; i <= GONGWEI_COUNT; i++) {
                    GongWeiData gongWei = gongWeiData.get(i);
                    if (gongWei == null) {
                        continue;
                    }
                    if (gongWeiStr.equals(gongWei.liuYueGongWei)) {
                        diZhi = gongWei.diZhi;
                        break;
                    }
                }
                arrStr[0] = diZhi;
                break;
            case MingPan_LiuRi:
                for (int i = 0; i <= GONGWEI_COUNT; i++) {
                    GongWeiData gongWei = gongWeiData.get(i);
                    if (gongWei == null) {
                        continue;
                    }
                    if (gongWeiStr.equals(gongWei.liuRiGongWei)) {
                        diZhi = gongWei.diZhi;
                        break;
                    }
                }
                arrStr[0] = diZhi;
                break;
            case MingPan_LiuShi:
                for (int i = 0; i <= GONGWEI_COUNT; i++) {
                    GongWeiData gongWei = gongWeiData.get(i);
                    if (gongWei == null) {
                        continue;
                    }
                    if (gongWei.liuShiGongWei == null) {
                        continue;
                    }
                    if (gongWeiStr.equals(gongWei.liuShiGongWei)) {
                        diZhi = gongWei.diZhi;
                        break;
                    }
                }
                arrStr[0] = diZhi;
                break;
            case MingPan_LiuFen:
                for (int i = 0; i <= GONGWEI_COUNT; i++) {
                    GongWeiData gongWei = gongWeiData.get(i);
                    if (gongWei == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(gongWei.liuFenGongWei)) {
                        continue;
                    }
                    if (gongWeiStr.equals(gongWei.liuFenGongWei)) {
                        diZhi = gongWei.diZhi;
                        break;
                    }
                }
                arrStr[0] = diZhi;
                break;
            case MingPan_DaYun:
                for (int i = 0; i <= GONGWEI_COUNT; i++) {
                    GongWeiData gongWei = gongWeiData.get(i);
                    if (gongWei == null) {
                        continue;
                    }
                    if (gongWeiStr.equals(gongWei.daYunGongWei)) {
                        diZhi = gongWei.diZhi;
                        break;
                    }
                }
                arrStr[0] = diZhi;
                break;
            case MingPan_LiuNian:
                for (int i = 0; i <= GONGWEI_COUNT; i++) {
                    GongWeiData gongWei = gongWeiData.get(i);
                    if (gongWei == null) {
                        continue;
                    }
                    if (gongWei.liuNianGongWei == null) {
                        continue;
                    }
                    if (gongWeiStr.equals(gongWei.liuNianGongWei)) {
                        diZhi = gongWei.diZhi;
                        break;
                    }
                }
                arrStr[0] = diZhi;
                break;
            default:
                break;
        }

        int index = 0;
        // Position of the branch in Constants.DIZHI; it stays 0 when the branch is not found.
        for (int i = 0; i < Constants.DIZHI.length; i++) {
            if (Constants.DIZHI[i].equals(diZhi)) {
                index = i;
                break;
            }
        }
        // Steps 4 and 8 form a triangle with the first branch on the twelve-branch ring, and step
        // 6 is the branch directly opposite. With modulo 12, for example, index 10 gives 2, 6 and
        // 4.
        arrStr[1] = Constants.DIZHI[(index + 4) % 12];
        arrStr[2] = Constants.DIZHI[(index + 8) % 12];
        arrStr[3] = Constants.DIZHI[(index + 6) % 12];

        return arrStr;
    }

    /**
     * 根据地支片位求四个点
     *
     * @return
     */
    public String[] getLinePoints(String diZhi) {
        // Same offsets as getLinePoint, but starting from a given branch. Slot 0 holds the
        // argument as given, so an unknown branch keeps its own text while the other three are
        // computed from index 0.
        String[] arrStr = new String[4];
        int index = 0;
        arrStr[0] = diZhi;
        for (int i = 0; i < Constants.DIZHI.length; i++) {
            if (Constants.DIZHI[i].equals(diZhi)) {
                index = i;
                break;
            }
        }
        arrStr[1] = Constants.DIZHI[(index + 4) % 12];
        arrStr[2] = Constants.DIZHI[(index + 8) % 12];
        arrStr[3] = Constants.DIZHI[(index + 6) % 12];

        return arrStr;
    }
}
