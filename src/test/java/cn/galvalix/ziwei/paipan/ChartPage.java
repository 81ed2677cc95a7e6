package cn.galvalix.ziwei.paipan;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: plays the chart page (sanhePan/tiangonggong.html) that the chart screens run their
 * script calls in, since a WebView runs no script under Robolectric. It answers each call the
 * screen evaluates from one chart made for the tests, in the form the screen parses (a script
 * string comes back quoted, an object or array as JSON):
 * a man born lunar 1990-5-13 午时, 木三局, 命宫 at 午 with 紫微 and 天府, body palace 官禄.
 */
final class ChartPage {

    static final String[] DI_ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    static final String[] TIAN_GAN = {"丙", "丁", "戊", "己", "庚", "辛", "壬", "癸", "甲", "乙", "丙", "丁"};
    /** Palace names counted backwards from 命宫 at 午 (index 6). */
    static final String[] GONG = {"命宫", "兄弟", "夫妻", "子女", "财帛", "疾厄", "迁移", "交友", "官禄", "田宅", "福德", "父母"};
    static final int MING = 6;
    /** Stars by branch: name, brightness, birth-year transformation (庚年: 太阳禄 武曲权 太阴科 天同忌). */
    static final String[][][] STARS = {
            {{"天相", "得", ""}}, {{"天梁", "旺", ""}}, {{"七杀", "庙", ""}}, {{"太阳", "旺", "禄"}},
            {{"武曲", "庙", "权"}, {"文昌", "利", ""}}, {{"天同", "平", "忌"}}, {{"紫微", "庙", ""}, {"天府", "庙", ""}},
            {{"太阴", "陷", "科"}}, {{"贪狼", "旺", ""}}, {{"巨门", "旺", ""}}, {{"廉贞", "平", ""}, {"破军", "陷", ""}},
            {{"天机", "平", ""}}};

    /** The year's 博士, 岁前 and 将前 stars of each branch. */
    static final String[] BO_SHI = {"博士", "力士", "青龙", "小耗", "将军", "奏书", "飞廉", "喜神", "病符", "大耗", "伏兵", "官府"};
    static final String[] SUI_QIAN = {"岁建", "晦气", "丧门", "贯索", "官符", "小耗", "大耗", "龙德", "白虎", "天德", "吊客", "病符"};
    static final String[] JIANG_QIAN = {"将星", "攀鞍", "岁驿", "息神", "华盖", "劫煞", "灾煞", "天煞", "指背", "咸池", "月煞", "亡神"};

    final List<String> calls = new ArrayList<>();
    private ValueCallback<String> answered;

    /** The palace name a branch holds in the birth chart. */
    static String gongOf(int diZhi) {
        return GONG[((MING - diZhi) % 12 + 24) % 12];
    }

    /** The page has loaded, as the WebView would tell its client. */
    static void loaded(WebView webView) {
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    }

    /** Answers every call the screen makes until it waits for nothing more. */
    void serve(WebView webView) throws Exception {
        serve(webView, 200);
    }

    /** Answers at most the given number of calls. */
    void serve(WebView webView, int most) throws Exception {
        ShadowWebView page = shadowOf(webView);
        for (int i = 0; i < most; i++) {
            ShadowLooper.idleMainLooper();
            ValueCallback<String> callback = page.getLastEvaluatedJavascriptCallback();
            if (callback == null || callback == answered) {
                return;
            }
            answered = callback;
            String js = page.getLastEvaluatedJavascript();
            calls.add(js);
            callback.onReceiveValue(answer(js.startsWith("javascript:") ? js.substring(11) : js));
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Plays the app's own chart engine page (js_embeded/tiangonggong.html in the application's
     * hidden WebView), whose calls read javascript:AndroidFacade.invoke("f","args") and whose
     * answers come back through the JSData bridge as plain text.
     */
    void serveEngine(WebView engine) throws Exception {
        ShadowWebView page = shadowOf(engine);
        String last = null;
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            String js = page.getLastEvaluatedJavascript();
            if (js == null || js.equals(last)) {
                return;
            }
            last = js;
            String invoke = js.substring(js.indexOf("invoke(") + 7, js.length() - 1);
            int comma = invoke.indexOf("\",");
            String call = comma < 0 ? invoke.replace("\"", "") + "()"
                    : invoke.substring(1, comma) + "(" + invoke.substring(comma + 2) + ")";
            calls.add(call);
            String reply = answer(call);
            if (reply.startsWith("\"")) {
                reply = reply.substring(1, reply.length() - 1).replace("\\\"", "\"");
            }
            cn.galvalix.ziwei.js.JSData.getInstance().setString(reply);
        }
    }

    String lastCall(String function) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).contains(function + "(")) {
                return calls.get(i);
            }
        }
        return null;
    }

    static String answer(String js) throws Exception {
        int open = js.indexOf('(');
        String function = open < 0 ? js : js.substring(0, open);
        String[] args = open < 0 ? new String[0] : js.substring(open + 1).replace(")", "").replace("\"", "").split(",");
        switch (function) {
            case "saveUserBasicInfo":
                return quoted("token1");
            case "getUserInfo":
                return new JSONObject().put("gender", "男").put("genderDescriptor", "阳")
                        .put("bazi", "庚午 辛巳 甲子 庚午").put("birthday", "1990-6-5-午").put("lunarBirthday", "1990-5-13-午")
                        .put("zodiac", "马").put("mingJu", "木三局").toString();
            case "getDaYunagePeriod":
                return quoted(new JSONObject().put("currentDaYun", 3).toString());
            case "getXianTianMingPanSection":
                return quoted(palace(Integer.parseInt(args[1]), 0, 0).toString());
            case "getDaYunMingPanSection":
                return quoted(palace(Integer.parseInt(args[2]), Integer.parseInt(args[1]), 0).toString());
            case "getLiuNianMingPanSection":
                return quoted(palace(Integer.parseInt(args[2]), 0, Integer.parseInt(args[1])).toString());
            case "getXianTianMingPanSectionStars":
            case "getDaYunMingPanSectionStars":
            case "getLiuNianMingPanSectionStars":
                return stars(Integer.parseInt(args[1])).toString();
            case "getDaYunMingPanSectionXingYao":
            case "getLiuNianMingPanSectionXingYao":
                JSONArray yao = new JSONArray();
                for (int i = 0; i < 12; i++) {
                    JSONArray starArray = new JSONArray();
                    if (i == MING) {
                        starArray.put(new JSONObject().put("name", args[1].equals("1") ? "运禄" : "年禄").put("shortName", args[1].equals("1") ? "运禄" : "年禄"));
                    }
                    yao.put(new JSONObject().put("starArray", starArray));
                }
                return yao.toString();
            case "getGongWeiSiHuaDeatil":
                int index = Integer.parseInt(args[1]);
                return new JSONArray().put(new JSONObject().put("name", STARS[index][0][0]).put("color", "#e03030")
                        .put("gongWeiIndex", index)).toString();
            case "BaZi.getBaZiBasicInfoAndroid":
                // the four pillars 庚午 辛巳 甲子 庚午, listed year to hour
                JSONObject shenSha = new JSONObject().put("shizhu", new JSONArray().put("将星"))
                        .put("rizhu", new JSONArray().put("天乙")).put("yuezhu", new JSONArray()).put("nianzhu", new JSONArray());
                return quoted(new JSONObject().put("data", new JSONObject()
                        .put("tianGans", new JSONArray().put("庚").put("辛").put("甲").put("庚"))
                        .put("diZhis", new JSONArray().put("午").put("巳").put("子").put("午"))
                        .put("shenShas", new JSONObject().put("data", shenSha)).put("shuXiang", "马")
                        .put("solarBirthday", "1990年6月5日午时").put("realSolarBirthday", "1990年6月5日11时")).toString());
            default:
                return "null";
        }
    }

    /** One palace (section i is the branch DI_ZHI[i]) of the birth, decade or year chart. */
    static JSONObject palace(int i, int daYunStep, int year) throws Exception {
        int decade = ((i - MING) % 12 + 12) % 12;
        int begin = 3 + decade * 10;
        JSONObject p = new JSONObject().put("index", i + 1).put("tianGan", TIAN_GAN[i]).put("diZhi", DI_ZHI[i])
                .put("gongWei", gongOf(i) + (GONG[8].equals(gongOf(i)) ? "(身宫)" : ""))
                .put("agePeriod_begin", String.valueOf(begin)).put("agePeriod_end", String.valueOf(begin + 9))
                .put("daXianBeginYear", String.valueOf(1989 + begin)).put("daXianEndYear", String.valueOf(1998 + begin))
                .put("changSheng", "长生").put("mingJu", "木三局").put("mingZhu", "破军").put("shenZhu", "火星")
                .put("xuSui", "37").put("liuNian", "2026").put("xiaoXianAge", String.valueOf(1 + i)).put("xianTianAge", String.valueOf(begin))
                .put("taiSuiShaLu", BO_SHI[i]).put("liuNianSuiQian", SUI_QIAN[i]).put("liuNianJiangQian", JIANG_QIAN[i]);
        if (daYunStep > 0) {
            // the decade's 命宫 moves one branch forward with each decade
            p.put("daYunGongWei", gongOf(i - (daYunStep - 1)));
        }
        if (year > 0) {
            // the year's 命宫 sits on the year's branch (2026 丙午: 午); the year falls in decade 3
            p.put("liuNian", String.valueOf(year)).put("liuNianGongWei", gongOf(i - (year - 4) % 12 + MING))
                    .put("daYunGongWei", gongOf(i - 2));
        }
        return p;
    }

    static JSONArray stars(int i) throws Exception {
        JSONArray a = new JSONArray();
        for (String[] s : STARS[i]) {
            JSONObject star = new JSONObject().put("name", s[0]).put("descriptor", s[1]).put("color", "#8b1a1a");
            if (!s[2].isEmpty()) {
                star.put("siHua", s[2]);
            }
            a.put(star);
        }
        return a;
    }

    static String quoted(String s) {
        return "\"" + s.replace("\"", "\\\"") + "\"";
    }
}
