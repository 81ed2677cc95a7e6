/* Server stand-in: the paths that the start and the home tabs call. */
package server;

import static server.StubServer.body;
import static server.StubServer.data;
import static server.StubServer.json;
import static server.StubServer.map;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RoutesHome {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /** The twelve signs from Aquarius on, as the constellation section counts them. */
    static final String[] SIGNS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    private RoutesHome() {
    }

    static void register(StubServer server) {
        registerStart(server);
        registerDays(server);
        registerPeriods(server);
        registerCalendar(server);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    // ---------------------------------------------------------------- start, tabs, notification

    private static void registerStart(StubServer server) {
        server.on("/comm/uploadDeviceInfo", r -> body(map("device", nz(r.param("device")))));
        server.on("/comm/checkOnline.action", r -> body(map("curVersion", "8.5.0", "show", false)));
        server.on("/comm/showUserCrashStatus", r -> body(map("status", true)));
        // The server's tab config: the app's own icons unless the config turns the activity bar on.
        server.on("/home2/bottomButton", r -> data(map("useActivityBar", "N", "bottomButton", new ArrayList<>())));
        // No pending notification.
        server.on("/comm/getNotification", r -> data(map("notificationType", -1)));
        server.on("/comm/putNotificationOperation", r -> body(map("notification", nz(r.param("notification")),
                "operation", nz(r.param("operation")))));
        server.on("/home2/getUserMessageNum", r -> body(map("msgNum", server.kept("messages").size())));
    }

    // ---------------------------------------------------------------- today, tomorrow, yesterday

    private static void registerDays(StubServer server) {
        server.on("/home2/dailyTideData", r -> data(day(r.param("type"), nz(r.param("cityName")))));
        server.on("/home2/dailyQuestion", r -> data(map("dailyQuestion", dailyQuestions(r.param("type")))));
        server.on("/home2/consFortune", r -> consFortune(nz(r.param("consName"))));
        server.on("/home2/explainDream", r -> {
            String q = nz(r.param("q"));
            return json(map("error_code", 0, "reason", "成功", "result", Arrays.asList(
                    map("title", "梦见" + q, "des", "梦见" + q + "，主近日心事将了，宜静心守成。"))));
        });
    }

    private static int offset(String type) {
        return "tomorrow".equals(type) ? 1 : "yesterday".equals(type) ? -1 : 0;
    }

    static Map<String, Object> day(String type, String city) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset(type));
        String dayText = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        Map<String, Object> todayEnergy = map(
                "mingEnergyValue", 4 + offset(type),
                "timeObj", map("month", String.valueOf(c.get(Calendar.MONTH) + 1), "day", String.valueOf(c.get(Calendar.DAY_OF_MONTH)),
                        "lunarDay", "初八", "week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1], "jieQi", ""),
                "energyData", map("cityName", city, "realTempeture", 12, "weather", "晴", "tempeture", "6℃~15℃"),
                "hasWeatherData", true,
                "positiveGongWei", Arrays.asList("命宫", "财帛"),
                "negativeGongWei", Arrays.asList("疾厄"),
                "neturialGongWei", Arrays.asList("夫妻", "官禄", "迁移"),
                "renHeAge", "30.5");
        List<Object> gongWeiText = new ArrayList<>();
        String[][] gong = {{"命宫", "5", "精力充沛，适合主动出击。"}, {"财帛", "4", "财运平稳，小有进账。"}, {"疾厄", "2", "注意休息，少熬夜。"}};
        for (String[] g : gong) {
            gongWeiText.add(map("title", g[0], "energyValue", Integer.parseInt(g[1]), "text", g[2],
                    "positiveText", "宜" + g[0] + "之事", "negativeText", "忌急躁"));
        }
        List<Object> dailyLuck = Arrays.asList(
                map("luckSection", "幸运色", "luckText", "红色", "luckBgColor", "#f45267", "luckyIcon", "", "mainLuckWord", Arrays.asList("红")),
                map("luckSection", "幸运数字", "luckText", "8", "luckBgColor", "#69cbb4", "luckyIcon", "", "mainLuckWord", Arrays.asList("8")));
        List<Object> dailyQuestion = dailyQuestions(type);
        List<Object> mustKnow = new ArrayList<>();
        for (String tab : new String[]{"情感婚姻", "事业财富", "职场工作"}) {
            mustKnow.add(map("list", Arrays.asList(map("questionId", tab.hashCode() + "", "question", tab + "：今天要注意什么？",
                    "questionCode", "Q" + tab.length(), "viewed", "N", "cost", 2))));
        }
        return map(
                "sequenceNameList", Arrays.asList("luckDay", "consFate", "explainDream"),
                "todayEnergy", todayEnergy,
                "gongWeiText", gongWeiText,
                "dailyLuck", dailyLuck,
                "dailyQuestion", dailyQuestion,
                "mustKnow", mustKnow,
                "masterNote", Arrays.asList(map("avatar", "", "content", "守正出奇，今日宜先难后易。")),
                "luckDay", map("day", dayText, "yiText", Arrays.asList("祭祀", "出行", "会友"), "jiText", Arrays.asList("动土", "安葬"),
                        "huangLiYiText", "祭祀 出行 会友", "huangLiJiText", "动土 安葬"));
    }

    /** The day's questions; the day asked for names them. */
    static List<Object> dailyQuestions(String type) {
        String when = "tomorrow".equals(type) ? "明天" : "yesterday".equals(type) ? "昨天" : "今天";
        return Arrays.asList(
                map("category", "事业", "categoryId", 1, "contentId", 11, "module", "daily", "viewNum", "128",
                        "question", map("questionId", "101", "question", when + "适合谈合作吗？", "cost", 2, "viewed", "N", "viewNum", "128")),
                map("category", "感情", "categoryId", 2, "contentId", 12, "module", "daily", "viewNum", "96",
                        "question", map("questionId", "102", "question", when + "适合表白吗？", "cost", 2, "viewed", "N", "viewNum", "96")));
    }

    /** The sign's fortune for each period; an empty name is the user's own sign (Aries here). */
    static String consFortune(String consName) {
        String name = consName.isEmpty() ? SIGNS[2] : consName;
        Map<String, Object> today = map("error_code", 0, "name", name, "all", "80", "love", "60", "money", "70", "work", "80",
                "health", "85", "color", "红色", "number", "8", "QFriend", "狮子座", "summary", name + "今天状态不错，做事顺手。");
        Map<String, Object> tomorrow = map("error_code", 0, "name", name, "all", "60", "love", "80", "money", "40", "work", "60",
                "health", "75", "color", "蓝色", "number", "3", "QFriend", "射手座", "summary", name + "明天宜稳扎稳打。");
        return json(map("error_code", 0, "data", map("consFortune", map(
                "today", today, "tomorrow", tomorrow,
                "week", map("error_code", 0, "money", "本周财运平稳。", "work", "本周工作顺利。", "love", "本周感情升温。", "health", "本周注意睡眠。"),
                "month", map("error_code", 0, "all", "本月整体向好。", "work", "本月工作有贵人。", "love", "本月感情稳定。", "health", "本月注意肠胃。"),
                "year", map("error_code", 0, "love", Arrays.asList("今年感情有新机缘。"), "health", Arrays.asList("今年注意运动。"),
                        "mima", map("info", "稳中求进", "text", Arrays.asList("稳中求进，厚积薄发。")))))));
    }

    // ---------------------------------------------------------------- week, month, year

    private static void registerPeriods(StubServer server) {
        server.on("/home/weekFate", r -> body(week()));
        server.on("/home/monthFate", r -> body(month(nz(r.param("liuNian")), nz(r.param("liuYue")))));
        server.on("/home/yearFate", r -> body(year(nz(r.param("liuNian")))));
    }

    private static Map<String, Object> graph() {
        List<Object> groups = new ArrayList<>();
        int[] values = {3, 4, 5, 4, 2, 3, 4};
        for (int i = 0; i < values.length; i++) {
            groups.add(map("index", i, "name", WEEK[(i + 1) % 7].substring(2), "foreColor", "#666666",
                    "cols", Arrays.asList(map("color", values[i] > 3 ? "#f45267" : "#69cbb4", "value", values[i]))));
        }
        return map("groups", groups, "labels", Arrays.asList(map("text", "能量")));
    }

    private static Map<String, Object> taboo(String when) {
        return map("texts", Arrays.asList(map("status", "宜", "statusForeColor", "#f45267", "text", when + "宜出行、会友", "icon", "", "energy", 4),
                map("status", "忌", "statusForeColor", "#69cbb4", "text", when + "忌争执", "icon", "", "energy", 2)));
    }

    static Map<String, Object> week() {
        List<Object> lucky = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            lucky.add(map("title", WEEK[i % 7], "isToday", i == 1 ? "Y" : "N", "everydayText", Arrays.asList(map("status", "宜", "text", "宜稳中求进")),
                    "weekMakeLuck", Arrays.asList(map("luckSection", "幸运色", "luckText", "红色", "mainLuckWord", Arrays.asList("红")))));
        }
        return map(
                "week_energy", map("graph", graph(), "items", Arrays.asList(map("title", "本周综述", "icon", "", "content", Arrays.asList("本周先抑后扬，周中最佳。")))),
                "benZhouCanDo", taboo("本周"),
                "weekLucky", lucky,
                "next_week_energy", map("graph", graph(), "items", Arrays.asList(map("title", "下周综述", "icon", "", "content", Arrays.asList("下周宜守不宜攻。")))),
                "xiaZhouCanDo", taboo("下周"),
                "monthfate", map("monthStatusTitle", "本月运势", "monthStatus", Arrays.asList(map("month", "本月", "status", "平稳", "energy", 4, "statusForeColor", "#f45267")),
                        "items", Arrays.asList(map("title", "本月提示", "content", Arrays.asList("本月宜学习充电。")))));
    }

    static Map<String, Object> month(String liuNian, String liuYue) {
        String name = liuYue.isEmpty() ? "十月" : liuYue;
        List<Object> months = new ArrayList<>();
        String[] names = {"九月", "十月", "冬月"};
        for (String n : names) {
            months.add(map("lunarMonthName", n, "solarMonthTimeRange", "", "showFlag", n.equals(name) ? "Y" : "N",
                    "monthFateEnergy", map("liuYueYunShi", map("title", n + "运势", "text", n + "运势平稳。", "yunShiText", n + "运势平稳。",
                            "liuYueGongWeiYunShi", Arrays.asList(map("energy", 4, "energyText", "吉", "gongWei", "财帛",
                                    "gongWeiForeColor", "#f45267", "gongWeiText", n + "财运渐旺。", "iconUrl", "", "time", n,
                                    "gongWeiTextSumarize", "财运渐旺", "gongWeiTexts", Arrays.asList(n + "财运渐旺。")))))));
        }
        return map(
                "monthDailyQuestions", map("liuYue", name, "buttons", Arrays.asList(map("param",
                        map("questionId", "201", "question", name + "适合跳槽吗？", "viewNum", "56", "viewed", "N")))),
                "monthMakeLuck", Arrays.asList(map("luckSection", "幸运色", "luckText", "金色", "luckBgColor", "#f5a623", "luckyIcon", "",
                        "mainLuckWord", Arrays.asList("金"))),
                "monthEnergy", Arrays.asList(map("title", name + "能量", "groups", monthDays(), "maxAndMinText", new ArrayList<>())),
                "monthFateEnergys", months,
                "liuNian", liuNian);
    }

    /** The month chart's days: each name is the day's label, a line break, then the part the chart leaves out. */
    private static List<Object> monthDays() {
        List<Object> days = new ArrayList<>();
        for (Object g : (List<?>) graph().get("groups")) {
            Map<String, Object> day = new java.util.HashMap<>((Map<String, Object>) g);
            day.put("name", day.get("name") + "\n");
            days.add(day);
        }
        return days;
    }

    static Map<String, Object> year(String liuNian) {
        int y = liuNian.matches("\\d+") ? Integer.parseInt(liuNian) : Calendar.getInstance().get(Calendar.YEAR);
        return map(
                "yearFateEnergys", Arrays.asList(map("liuNianIndex", y, "showFlag", "Y",
                        "liuNianDateRange", y + ".02-" + (y + 1) + ".01", "liuNianFateEnergy", map("gongWeibasicInfo", new ArrayList<>()))),
                "dayunjiexiPic", "");
    }

    // ---------------------------------------------------------------- the almanac

    private static void registerCalendar(StubServer server) {
        // The day's yi and ji for the calendar's home page, with the festivals of the asked day.
        server.on("/calendar/home/doushuYiJi.mvc", r -> {
            String day = nz(r.param("day"));
            return data(map(
                    "siZhuNoShiZhu", "甲辰-丙子-己卯",
                    "jiQiInfo", Arrays.asList("大雪 12月7日", "冬至 12月21日"),
                    "currentJieQi", "",
                    "huangLiYiText", "祭祀 出行 会友", "huangLiJiText", "动土 安葬",
                    "yiText", Arrays.asList("祭祀", "出行", "会友"), "jiText", Arrays.asList("动土", "安葬"),
                    "postiveGong", Arrays.asList("命宫", "财帛"), "neutrialGong", Arrays.asList("夫妻"), "negativeGong", Arrays.asList("疾厄"),
                    "overseasHoliday", Arrays.asList(map("date", day, "name", "国际志愿者日")),
                    "daoLi", Arrays.asList(map("date", day, "name", "太上老君圣诞")),
                    "foLi", new ArrayList<>(),
                    "wanxiangLi", new ArrayList<>()));
        });
        // The old almanac (the calendar's 运势 page) of the asked day, and its nine flying stars.
        server.on("/laohuangli/basicData.mvc", r -> data(map("allAuthority", "N", "laoHuangLi", laoHuangLi(nz(r.param("solarDate"))))));
        server.on("/laohuangli/jiuGongFeiXing.mvc", r -> {
            List<Object> palaces = new ArrayList<>();
            String[] names = {"巽", "离", "坤", "震", "中", "兑", "艮", "坎", "乾"};
            for (int i = 0; i < names.length; i++) {
                palaces.add(map("gongWeiIndex", String.valueOf(i), "gongWeiName", names[i], "yearNum", String.valueOf((i + 2) % 9 + 1),
                        "monthNum", String.valueOf((i + 5) % 9 + 1), "dayNumStr", String.valueOf((i + 7) % 9 + 1), "hourNumStr", String.valueOf(i + 1),
                        "yearNumColor", "#f45267", "monthNumColor", "#666666", "dayNumStrColor", "#69cbb4", "hourNumStrColor", "#333333"));
            }
            return data(map("jiuGongFeiXing", map("yearSummary", "年飞星：二黑入中", "monthSummary", "月飞星：五黄入中",
                    "daySummary", "日飞星：七赤入中", "hourSummary", "时飞星：一白入中", "danGongFeiXingList", palaces)));
        });
    }

    /** The old almanac of a day; its weekday is the asked day's. */
    static Map<String, Object> laoHuangLi(String solarDate) {
        String[] hours = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
        List<Object> shiChen = new ArrayList<>();
        for (int i = 0; i < hours.length; i++) {
            int start = (23 + 2 * i) % 24;
            shiChen.add(map("name", hours[i] + "时", "shike", String.format("%02d:00-%02d:59", start, (start + 1) % 24),
                    "shicheng", hours[i] + "时", "xingShen", "青龙", "jiXiong", i % 2 == 0 ? "吉" : "凶", "zhengChong", "冲马煞南",
                    "shenxiao", "鼠", "wuxing", "金", "shafang", "南", "jishens", Arrays.asList("天德"), "xiongshas", Arrays.asList("天刑"),
                    "shiyis", Arrays.asList("祈福"), "shijis", Arrays.asList("出行"), "caixis", Arrays.asList("喜神东北")));
        }
        String week = "";
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-M-d", Locale.US).parse(solarDate));
            week = WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            // no day asked: no weekday
        }
        return map("dayOfWeek", week, "weekNumber", "第51周", "shuXiang", "蛇",
                "lunarYearDaysNum", "农历乙巳年共384天", "lunarYearLiChunTimeDesc", "立春 2月3日 22:10", "todayJieQiName", "",
                "nianWuXing", "覆灯火", "yueWuXing", "涧下水", "riWuXing", "城头土",
                "yueming", "冬月", "wuhou", "鹖鴠不鸣", "yuexiang", "上弦", "rilu", "午命互禄", "rulueri", "",
                "xingXiu", "角木蛟", "taiShenForDay", "占门床外正南", "kongWangSuoZhi", "申酉", "xiShenPos", "东北", "fuShenPos", "正北",
                "caiShenPos", "正北", "jiuXing", "七赤", "zhiShen", "青龙", "pengzuBaiJi", "甲不开仓 子不问卜", "shierShen", "除日",
                "suiSha", "岁煞南", "xiangChong", "冲马煞南", "yangGuiShen", "阳贵人东北", "yinGuiShen", "阴贵人西南",
                "guaXiangPic", "", "guaxiangDesc", "乾卦（上上）天行健", "guaXiang", Arrays.asList("乾为天"),
                "jishen", Arrays.asList("天德", "月德"), "xiongshen", Arrays.asList("天刑"),
                "todayYis", Arrays.asList("纳采", "订盟"), "todayJis", Arrays.asList("破土"),
                "ziweiTodayYis", Arrays.asList("签约"), "ziweiTodayJis", Arrays.asList("远行"),
                "curMonthJieQis", Arrays.asList(map("name", "大雪", "desc", "12月7日"), map("name", "冬至", "desc", "12月21日")),
                "shiChengBasicInfoList", shiChen);
    }
}
