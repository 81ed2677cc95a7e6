/* Server stand-in: the paths that the start, the home tabs, the calendar, the energy circle, 紫微星球 and TA's fate call. */
package server;

import static server.StubServer.body;
import static server.StubServer.data;
import static server.StubServer.json;
import static server.StubServer.map;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.TaoFestival;
import com.nlf.calendar.FotoFestival;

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

    private RoutesHome() {
    }

    static void register(StubServer server) {
        registerStart(server);
        registerDays(server);
        registerPeriods(server);
        registerCalendar(server);
        registerMine(server);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    // ---------------------------------------------------------------- the birth and the day

    /** The names of the levels 1 to 12. */
    static final String[] LEVEL_WORDS = {"极弱", "很弱", "较弱", "偏弱", "稍弱", "平和", "稍强", "偏强", "较强", "很强", "极强", "最强"};

    /** The twelve palaces, in the order the energy rule counts them. */
    static final String[] PALACES = {"命宫", "兄弟", "夫妻", "子女", "财帛", "疾厄", "迁移", "交友", "官禄", "田宅", "福德", "父母"};
    private static final String[] MONTHS = {"", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    /**
     * The energy level (1 to 12) of a time for a birth and a palace: {@link Birth#level}'s rule, 1 + (7 × the birth's
     * day number + the time's number + 3 × the palace's index) mod 12. The time's number is the day's epoch day, the
     * lunar month's count (year × 12 + month) or the year.
     */
    static int level(int[] birth, long when, int palace) {
        return 1 + (int) Math.floorMod(java.time.LocalDate.of(birth[0], birth[1], birth[2]).toEpochDay() * 7 + when + 3L * palace, 12L);
    }

    static long epochDay(Calendar c) {
        return java.time.LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).toEpochDay();
    }

    static Lunar lunar(Calendar c) {
        return Solar.fromYmd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).getLunar();
    }

    /** The lunar date as the app writes it: "冬月初六". */
    static String lunarDay(Lunar l) {
        return l.getMonthInChinese() + "月" + l.getDayInChinese();
    }

    /** The name of a lunar month (negative: leap): "冬月", "闰四月". */
    static String monthName(int month) {
        return (month < 0 ? "闰" : "") + MONTHS[Math.abs(month)] + "月";
    }

    /** The sign of a birth: "白羊座". */
    static String sign(int[] birth) {
        com.nlf.calendar.I18n.init();
        return Solar.fromYmd(birth[0], birth[1], birth[2]).getXingZuo() + "座";
    }

    /** Full years from the birth to the day. */
    static int age(int[] birth, Calendar day) {
        int m = day.get(Calendar.MONTH) + 1;
        int d = day.get(Calendar.DAY_OF_MONTH);
        return day.get(Calendar.YEAR) - birth[0] - (m < birth[1] || (m == birth[1] && d < birth[2]) ? 1 : 0);
    }

    /** Years from the birth to the day, to one decimal: "30.5". */
    static String exactAge(int[] birth, Calendar day) {
        long born = java.time.LocalDate.of(birth[0], birth[1], birth[2]).toEpochDay();
        return String.format(Locale.US, "%.1f", (epochDay(day) - born) / 365.2425);
    }

    /** Today moved by days. */
    static Calendar today(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /** A level's colour: red when strong, green when weak, grey between. */
    static String color(int level) {
        return level >= 8 ? "#f45267" : level <= 4 ? "#69cbb4" : "#999999";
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
        server.on("/home2/getUserMessageNum", r -> body(map("msgNum", RoutesAccount.messageCount(server, r))));
    }

    // ---------------------------------------------------------------- today, tomorrow, yesterday

    private static void registerDays(StubServer server) {
        server.on("/home2/dailyTideData", r -> data(day(server, r, RoutesCore.birth(server, r), r.param("type"), nz(r.param("cityName")))));
        server.on("/home2/dailyQuestion", r -> data(map("dailyQuestion", dailyQuestions(server, r, r.param("type")))));
        server.on("/home2/consFortune", r -> consFortune(nz(r.param("consName")), sign(RoutesCore.birth(server, r))));
        // The dream table's entries whose word the search holds (or that hold it); none: a success without a result.
        server.on("/home2/explainDream", r -> {
            String q = nz(r.param("q"));
            List<Object> found = new ArrayList<>();
            for (String[] d : DREAMS) {
                if (!q.isEmpty() && (q.contains(d[0]) || d[0].contains(q))) {
                    found.add(map("title", "梦见" + d[0], "des", d[1]));
                }
            }
            return json(map("error_code", 0, "reason", found.isEmpty() ? "没有找到相关梦境" : "成功", "result", found.isEmpty() ? null : found));
        });
    }

    private static int offset(String type) {
        return "tomorrow".equals(type) ? 1 : "yesterday".equals(type) ? -1 : 0;
    }

    /** The day asked for (today, tomorrow or yesterday) for a birth: its lunar date, the age, each palace's level and the city's weather (RoutesShop.weather). */
    static Map<String, Object> day(StubServer server, StubServer.Request r, int[] birth, String type, String city) {
        Calendar c = today(offset(type));
        Lunar l = lunar(c);
        long when = epochDay(c);
        String[] weather = RoutesShop.weather(r, when);
        String dayText = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        List<Object> positive = new ArrayList<>();
        List<Object> negative = new ArrayList<>();
        List<Object> neutral = new ArrayList<>();
        List<Object> gongWeiText = new ArrayList<>();
        for (int i : new int[]{0, 4, 5, 2, 8, 6}) {
            int level = level(birth, when, i);
            (level >= 8 ? positive : level <= 4 ? negative : neutral).add(PALACES[i]);
            gongWeiText.add(map("title", PALACES[i], "energyValue", level, "text", PALACES[i] + (level >= 8 ? "运旺，适合主动出击。" : level <= 4 ? "运弱，宜守不宜攻。" : "运平，按部就班即可。"),
                    "positiveText", "宜" + WEEK_YI[(level - 1) / 3], "negativeText", "忌" + WEEK_JI[(level - 1) / 3]));
        }
        Map<String, Object> todayEnergy = map(
                "mingEnergyValue", level(birth, when, 0),
                "timeObj", map("month", String.valueOf(c.get(Calendar.MONTH) + 1), "day", String.valueOf(c.get(Calendar.DAY_OF_MONTH)),
                        "lunarDay", lunarDay(l), "week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1], "jieQi", l.getJieQi()),
                "energyData", map("cityName", city, "realTempeture", Integer.parseInt(weather[0].replace("°C", "")), "weather", weather[2] + "风", "tempeture", "湿度" + weather[1]),
                "hasWeatherData", true,
                "positiveGongWei", positive,
                "negativeGongWei", negative,
                "neturialGongWei", neutral,
                "renHeAge", exactAge(birth, c));
        String luckColor = luckColor(level(birth, when, 1));
        List<Object> dailyLuck = Arrays.asList(
                map("luckSection", "幸运色", "luckText", luckColor, "luckBgColor", colorOf(luckColor), "luckyIcon", "", "mainLuckWord", Arrays.asList(luckColor.substring(0, 1))),
                map("luckSection", "幸运数字", "luckText", String.valueOf(level(birth, when, 1)), "luckBgColor", "#69cbb4", "luckyIcon", "",
                        "mainLuckWord", Arrays.asList(String.valueOf(level(birth, when, 1)))));
        List<Object> dailyQuestion = dailyQuestions(server, r, type);
        List<Object> mustKnow = new ArrayList<>();
        for (String tab : new String[]{"情感婚姻", "事业财富", "职场工作"}) {
            mustKnow.add(map("list", Arrays.asList(map("questionId", tab.hashCode() + "", "question", tab + "：" + dayWord(type) + "要注意什么？",
                    "questionCode", "Q" + tab.length(), "viewed", "N", "cost", 2))));
        }
        return map(
                "sequenceNameList", Arrays.asList("luckDay", "consFate", "explainDream"),
                "todayEnergy", todayEnergy,
                "gongWeiText", gongWeiText,
                "dailyLuck", dailyLuck,
                "dailyQuestion", dailyQuestion,
                "mustKnow", mustKnow,
                "masterNote", Arrays.asList(map("avatar", "", "content", masterNote(level(birth, when, 0), dayWord(type)))),
                "luckDay", map("day", dayText, "yiText", l.getDayYi(), "jiText", l.getDayJi(),
                        "huangLiYiText", String.join(" ", l.getDayYi()), "huangLiJiText", String.join(" ", l.getDayJi())));
    }

    /** The day asked for in words: 今天, 明天 or 昨天. */
    private static String dayWord(String type) {
        return "tomorrow".equals(type) ? "明天" : "yesterday".equals(type) ? "昨天" : "今天";
    }

    /** A lucky number's colour by the 河图: 1 6 黑, 2 7 红, 3 8 绿, 4 9 白, 5 10 黄, on in fives. */
    static String luckColor(int number) {
        return new String[]{"黑色", "红色", "绿色", "白色", "黄色"}[(number - 1) % 5];
    }

    /** The colour a lucky colour's card is drawn in: 黑色 #333333, 红色 #f45267, 绿色 #69cbb4, 白色 #cccccc, 黄色 #f5a623. */
    static String colorOf(String name) {
        return new String[]{"#333333", "#f45267", "#69cbb4", "#cccccc", "#f5a623"}["黑红绿白黄".indexOf(name.charAt(0))];
    }

    /** 大师寄语 by the day's 命宫 level: its name and the advice of a strong, middling or weak day. */
    private static String masterNote(int level, String when) {
        return when + "命宫" + LEVEL_WORDS[level - 1] + "，" + (level >= 8 ? "顺势而为，宜主动出击。" : level <= 4 ? "守正持中，宜先难后易。" : "稳中求进，宜按部就班。");
    }

    /** The day a type names (today, tomorrow, yesterday) as its epoch day, which a day's question is bought for. */
    static String dayOf(String type) {
        return String.valueOf(epochDay(today(offset(type))));
    }

    /**
     * The day's questions; the day asked for names them; viewed once bought for that day (RoutesContent) or for a
     * member; their views how many accounts bought the answer that day.
     */
    static List<Object> dailyQuestions(StubServer server, StubServer.Request r, String type) {
        String when = dayWord(type);
        String date = dayOf(type);
        String[] views = new String[2];
        for (int i = 0; i < 2; i++) {
            String id = String.valueOf(11 + i);
            views[i] = String.valueOf(new ArrayList<>(server.kept("boughtQuestions")).stream()
                    .filter(q -> id.equals(q.get("contentId")) && date.equals(q.get("date"))).map(q -> q.get("buyer")).distinct().count());
        }
        return Arrays.asList(
                map("category", "事业", "categoryId", 1, "contentId", 11, "module", "daily", "viewNum", views[0],
                        "question", map("questionId", "101", "question", when + "适合谈合作吗？", "cost", 2,
                                "viewed", server.vip || RoutesContent.bought(server, r, "11", date) ? "Y" : "N", "viewNum", views[0])),
                map("category", "感情", "categoryId", 2, "contentId", 12, "module", "daily", "viewNum", views[1],
                        "question", map("questionId", "102", "question", when + "适合表白吗？", "cost", 2,
                                "viewed", server.vip || RoutesContent.bought(server, r, "12", date) ? "Y" : "N", "viewNum", views[1])));
    }

    /** The sign's fortune for each period; an empty name is the user's own sign (from the birthday). */
    /** Small dream table: a word and its reading. */
    static final String[][] DREAMS = {
            {"蛇", "梦见蛇，主有财运将至，亦防小人暗中作梗。"},
            {"掉牙", "梦见掉牙，主家中长辈须多关照，宜常问候。"},
            {"水", "梦见清水，主心境开朗、财源渐进；浊水则宜防口舌。"},
            {"飞", "梦见自己飞翔，主志向高远，近期有升迁之机。"},
            {"考试", "梦见考试，主近来压力较大，宜放松心情、按部就班。"},
            {"下雨", "梦见下雨，主烦恼将被洗去，贵人渐近。"},
            {"钱", "梦见捡钱，主有意外小财，但不宜贪多。"},
            {"结婚", "梦见结婚，主人际关系有变，宜珍惜身边人。"},
    };

    static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    private static final String[] LUCK_COLORS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色"};

    /** A sign's score (40..100) in an aspect (0 all, 1 love, 2 money, 3 work, 4 health) for a time: 40 + 10 × ((5 × sign + 3 × aspect + time) mod 7). */
    static int consScore(int sign, int aspect, long time) {
        return 40 + 10 * (int) Math.floorMod(5L * sign + 3L * aspect + time, 7L);
    }

    private static String consWord(int score) {
        return score >= 80 ? "旺盛" : score >= 60 ? "平稳" : "偏弱";
    }

    /** A day of a sign: the scores, lucky colour and number and the friendly sign, from the sign and the day's number. */
    private static Map<String, Object> consDay(String name, int s, long d, String when) {
        int all = consScore(s, 0, d);
        return map("error_code", 0, "name", name, "all", String.valueOf(all), "love", String.valueOf(consScore(s, 1, d)),
                "money", String.valueOf(consScore(s, 2, d)), "work", String.valueOf(consScore(s, 3, d)), "health", String.valueOf(consScore(s, 4, d)),
                "color", LUCK_COLORS[(int) Math.floorMod(s + d, 7L)], "number", String.valueOf(1 + Math.floorMod(s + d, 9L)),
                "QFriend", SIGNS[(int) Math.floorMod(s + 4 + 4 * d, 12L)],
                "summary", name + when + (all >= 80 ? "状态不错，做事顺手。" : all >= 60 ? "运势平稳，宜按部就班。" : "宜低调行事，稳扎稳打。"));
    }

    /** The fortune of the sign asked (the user's own for none) for today, tomorrow, this week, month and year. */
    static String consFortune(String consName, String own) {
        String name = consName.isEmpty() ? own : consName;
        int s = Math.max(0, Arrays.asList(SIGNS).indexOf(name));
        Calendar c = today(0);
        long d = epochDay(c);
        long w = Math.floorDiv(d + 3, 7L);
        long m = c.get(Calendar.YEAR) * 12L + c.get(Calendar.MONTH);
        long y = c.get(Calendar.YEAR);
        return json(map("error_code", 0, "data", map("consFortune", map(
                "today", consDay(name, s, d, "今天"), "tomorrow", consDay(name, s, d + 1, "明天"),
                "week", map("error_code", 0, "money", "本周财运" + consWord(consScore(s, 2, w)) + "。", "work", "本周工作" + consWord(consScore(s, 3, w)) + "。",
                        "love", "本周感情" + consWord(consScore(s, 1, w)) + "。", "health", "本周健康" + consWord(consScore(s, 4, w)) + "。"),
                "month", map("error_code", 0, "all", "本月整体" + consWord(consScore(s, 0, m)) + "。", "work", "本月工作" + consWord(consScore(s, 3, m)) + "。",
                        "love", "本月感情" + consWord(consScore(s, 1, m)) + "。", "health", "本月健康" + consWord(consScore(s, 4, m)) + "。"),
                "year", map("error_code", 0, "love", Arrays.asList("今年感情" + consWord(consScore(s, 1, y)) + "。"),
                        "health", Arrays.asList("今年健康" + consWord(consScore(s, 4, y)) + "。"),
                        "mima", map("info", consWord(consScore(s, 0, y)), "text", Arrays.asList(name + "今年整体" + consWord(consScore(s, 0, y)) + "。")))))));
    }

    // ---------------------------------------------------------------- week, month, year

    private static void registerPeriods(StubServer server) {
        server.on("/home/weekFate", r -> body(week(RoutesCore.birth(server, r))));
        server.on("/home/monthFate", r -> body(month(RoutesCore.birth(server, r), nz(r.param("liuNian")), nz(r.param("liuYue")), server, r)));
        server.on("/home/yearFate", r -> body(year(RoutesCore.birth(server, r), nz(r.param("liuNian")), server, r)));
    }

    /** One bar a day from the first day on: named "12.1\n周二" when dated, else by the weekday alone. */
    private static List<Object> groups(int[] birth, Calendar first, int days, boolean dated) {
        List<Object> groups = new ArrayList<>();
        Calendar c = (Calendar) first.clone();
        for (int i = 0; i < days; i++) {
            int value = level(birth, epochDay(c), 0);
            String week = "周" + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1].substring(2);
            groups.add(map("index", i, "name", dated ? (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.DAY_OF_MONTH) + "\n" + week : week,
                    "foreColor", "#666666", "cols", Arrays.asList(map("color", color(value), "value", value))));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return groups;
    }

    private static Map<String, Object> graph(int[] birth, Calendar first) {
        return map("groups", groups(birth, first, 7, false), "labels", Arrays.asList(map("text", "能量")));
    }

    private static final String[] WEEK_YI = {"静心休养", "学习充电", "出行、会友", "主动出击"};
    private static final String[] WEEK_JI = {"争执冒进", "拖延懈怠", "铺张消费", "骄傲自满"};

    /** The days of a week from its first one on: the strongest and the weakest day (the first of equals) by the 命宫 level. */
    private static int[] bestAndWorst(int[] birth, Calendar first) {
        int best = 0, worst = 0;
        for (int i = 1; i < 7; i++) {
            best = level(birth, epochDay(first) + i, 0) > level(birth, epochDay(first) + best, 0) ? i : best;
            worst = level(birth, epochDay(first) + i, 0) < level(birth, epochDay(first) + worst, 0) ? i : worst;
        }
        return new int[]{best, worst};
    }

    /** The week's 宜 on its strongest day and 忌 on its weakest, each by its level in threes (1-3, 4-6, 7-9, 10-12). */
    private static Map<String, Object> taboo(String when, int[] birth, Calendar first) {
        int[] days = bestAndWorst(birth, first);
        int high = level(birth, epochDay(first) + days[0], 0), low = level(birth, epochDay(first) + days[1], 0);
        return map("texts", Arrays.asList(map("status", "宜", "statusForeColor", "#f45267", "text", when + "周" + WEEK[(days[0] + 1) % 7].substring(2) + "宜" + WEEK_YI[(high - 1) / 3], "icon", "", "energy", 4),
                map("status", "忌", "statusForeColor", "#69cbb4", "text", when + "周" + WEEK[(days[1] + 1) % 7].substring(2) + "忌" + WEEK_JI[(low - 1) / 3], "icon", "", "energy", 2)));
    }

    /** A week's summary: 先抑后扬 when the mean level of its last four days is above that of its first three, and its best day. */
    private static String weekSummary(String when, int[] birth, Calendar first) {
        int early = 0, late = 0;
        for (int i = 0; i < 7; i++) {
            early += i < 3 ? 4 * level(birth, epochDay(first) + i, 0) : 0;
            late += i < 3 ? 0 : 3 * level(birth, epochDay(first) + i, 0);
        }
        return when + (late > early ? "先抑后扬" : "先扬后抑") + "，周" + WEEK[(bestAndWorst(birth, first)[0] + 1) % 7].substring(2) + "最佳。";
    }

    /** This week and the next from Monday on, each day's level by the energy rule. */
    static Map<String, Object> week(int[] birth) {
        Calendar monday = today(0);
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        Calendar next = (Calendar) monday.clone();
        next.add(Calendar.DAY_OF_MONTH, 7);
        int todayIndex = (today(0).get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // The month's weeks from this Monday on, each at its Monday's level.
        List<Object> weeks = new ArrayList<>();
        int strongest = 0;
        for (int w = 0; w < 4; w++) {
            int level = level(birth, epochDay(monday) + 7L * w, 0);
            strongest = level > level(birth, epochDay(monday) + 7L * strongest, 0) ? w : strongest;
            weeks.add(map("energy", level, "month", "第" + (w + 1) + "周", "month2", "第" + (w + 1) + "周", "month2Color", "#666666",
                    "status", level >= 8 ? "旺" : "平", "statusBackColor", "#ffffff", "statusForeColor", color(level), "hasStatus", "Y"));
        }
        List<Object> lucky = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            lucky.add(map("title", WEEK[i % 7], "isToday", i - 1 == todayIndex ? "Y" : "N", "everydayText", Arrays.asList(map("status", "宜", "text", "宜" + WEEK_YI[(level(birth, epochDay(monday) + i - 1, 0) - 1) / 3])),
                    "weekMakeLuck", Arrays.asList(map("luckSection", "幸运色", "luckText", luckColor(level(birth, epochDay(monday) + i - 1, 1)),
                            "mainLuckWord", Arrays.asList(luckColor(level(birth, epochDay(monday) + i - 1, 1)).substring(0, 1))))));
        }
        return map(
                "week_energy", map("graph", graph(birth, monday), "items", Arrays.asList(map("title", "本周综述", "icon", "", "content", Arrays.asList(weekSummary("本周", birth, monday))))),
                "benZhouCanDo", taboo("本周", birth, monday),
                "weekLucky", lucky,
                "next_week_energy", map("graph", graph(birth, next), "items", Arrays.asList(map("title", "下周综述", "icon", "", "content", Arrays.asList(weekSummary("下周", birth, next))))),
                "xiaZhouCanDo", taboo("下周", birth, next),
                "monthfate", map("monthStatusTitle", "本月运势", "monthStatus", weeks,
                        "items", Arrays.asList(map("title", "本月提示", "content", Arrays.asList("本月第" + (strongest + 1) + "周能量最高，宜把握时机。")))));
    }

    private static Calendar solar(double julianDay) {
        Solar s = Solar.fromJulianDay(julianDay);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(s.getYear(), s.getMonth() - 1, s.getDay());
        return c;
    }

    /** A lunar month's fortune by its 命宫 level: the level's name and the advice of a strong, middling or weak month. */
    private static String monthText(String name, int[] birth, LunarMonth m) {
        int level = level(birth, m.getYear() * 12L + Math.abs(m.getMonth()), 0);
        return name + "运势" + LEVEL_WORDS[level - 1] + (level >= 8 ? "，宜主动出击。" : level <= 4 ? "，宜守不宜攻。" : "，宜按部就班。");
    }

    /**
     * The lunar months of the year asked (the current one's year when none is asked), and the month asked or the current
     * one; its question viewed by a VIP or once the asker bought that month's reading (RoutesContent, type 7), its
     * views how many accounts bought that reading (the year's likewise, type 5).
     */
    static Map<String, Object> month(int[] birth, String liuNian, String liuYue, StubServer server, StubServer.Request r) {
        Lunar now = lunar(today(0));
        int year = liuNian.matches("\\d+") ? Integer.parseInt(liuNian) : now.getYear();
        List<LunarMonth> months = LunarYear.fromYear(liuYue.isEmpty() ? now.getYear() : year).getMonthsInYear();
        LunarMonth asked = LunarMonth.fromYm(now.getYear(), now.getMonth());
        for (LunarMonth m : months) {
            if (monthName(m.getMonth()).equals(liuYue)) {
                asked = m;
            }
        }
        String name = monthName(asked.getMonth());
        List<Object> fates = new ArrayList<>();
        for (LunarMonth m : months) {
            String n = monthName(m.getMonth());
            Calendar first = solar(m.getFirstJulianDay());
            Calendar last = solar(m.getFirstJulianDay() + m.getDayCount() - 1);
            List<Object> palaces = new ArrayList<>();
            for (int i : new int[]{0, 4, 8, 2}) {
                int level = level(birth, m.getYear() * 12L + Math.abs(m.getMonth()), i);
                palaces.add(map("energy", level, "energyText", level >= 8 ? "吉" : level <= 4 ? "凶" : "平", "gongWei", PALACES[i],
                        "gongWeiForeColor", color(level), "gongWeiText", n + PALACES[i] + (level >= 8 ? "渐旺。" : "平稳。"), "iconUrl", "", "time", n,
                        "gongWeiTextSumarize", PALACES[i] + (level >= 8 ? "渐旺" : "平稳"), "gongWeiTexts", Arrays.asList(n + PALACES[i] + (level >= 8 ? "渐旺。" : "平稳。"))));
            }
            fates.add(map("lunarMonthName", n, "solarMonthTimeRange", (first.get(Calendar.MONTH) + 1) + "." + first.get(Calendar.DAY_OF_MONTH)
                            + "-" + (last.get(Calendar.MONTH) + 1) + "." + last.get(Calendar.DAY_OF_MONTH),
                    "showFlag", m.getYear() == asked.getYear() && m.getMonth() == asked.getMonth() ? "Y" : "N",
                    "monthFateEnergy", map("liuYueYunShi", map("title", n + "运势", "text", monthText(n, birth, m), "yunShiText", monthText(n, birth, m),
                            "liuYueGongWeiYunShi", palaces))));
        }
        List<Object> days = groups(birth, solar(asked.getFirstJulianDay()), asked.getDayCount(), true);
        Map<?, ?> high = (Map<?, ?>) days.get(0);
        Map<?, ?> low = high;
        for (Object g : days) {
            int v = (Integer) ((Map<?, ?>) ((List<?>) ((Map<?, ?>) g).get("cols")).get(0)).get("value");
            high = v > (Integer) ((Map<?, ?>) ((List<?>) high.get("cols")).get(0)).get("value") ? (Map<?, ?>) g : high;
            low = v < (Integer) ((Map<?, ?>) ((List<?>) low.get("cols")).get(0)).get("value") ? (Map<?, ?>) g : low;
        }
        String highDay = String.valueOf(high.get("name")).split("\n")[0];
        String lowDay = String.valueOf(low.get("name")).split("\n")[0];
        String monthColor = luckColor(level(birth, asked.getYear() * 12L + Math.abs(asked.getMonth()), 1));
        int monthLevel = level(birth, asked.getYear() * 12L + Math.abs(asked.getMonth()), 0);
        return map(
                "monthDailyQuestions", map("liuYue", name, "buttons", Arrays.asList(
                        map("questionId", "201", "question", name + "适合跳槽吗？", "viewNum", String.valueOf(RoutesContent.buyers(server, "7", asked.getYear() + "-" + Math.abs(asked.getMonth()))),
                                "viewed", server.vip || RoutesContent.reportBought(server, r, "7", asked.getYear() + "-" + Math.abs(asked.getMonth())) ? "Y" : "N"))),
                "monthMakeLuck", Arrays.asList(map("luckSection", "幸运色", "luckText", monthColor, "luckBgColor", colorOf(monthColor), "luckyIcon", "",
                        "mainLuckWord", Arrays.asList(monthColor.substring(0, 1)))),
                "monthEnergy", Arrays.asList(map("title", name + "能量", "groups", days, "maxAndMinText", Arrays.asList(
                        map("title", "能量最高", "text", highDay + "：宜" + WEEK_YI[(monthLevel - 1) / 3] + "。"),
                        map("title", "能量最低", "text", lowDay + "：忌" + WEEK_JI[(monthLevel - 1) / 3] + "。")))),
                "monthFateEnergys", fates,
                "liuNian", liuNian);
    }

    /** The year asked and the years around it; the chart's decades in years (from its 五行局 age, as the 大运 list); its question viewed as the month's (type 5). */
    static Map<String, Object> year(int[] birth, String liuNian, StubServer server, StubServer.Request r) {
        int y = liuNian.matches("\\d+") ? Integer.parseInt(liuNian) : Calendar.getInstance().get(Calendar.YEAR);
        List<Object> years = new ArrayList<>();
        for (int n = y - 1; n <= y + 1; n++) {
            List<Object> basic = new ArrayList<>();
            for (int i : new int[]{0, 4, 8, 2}) {
                int level = level(birth, n, i);
                basic.add(map("energy", level, "energyColor", color(level), "energyText", level >= 8 ? "旺" : level <= 4 ? "弱" : "平",
                        "gongWeiName", PALACES[i], "iconUrl", "", "summarize", Arrays.asList(map("tagBackColor", color(level),
                                "tagForeColor", "#ffffff", "tagText", PALACES[i], "text", n + "年" + PALACES[i] + (level >= 8 ? "运旺。" : "平稳。")))));
            }
            years.add(map("liuNianIndex", n, "showFlag", n == y ? "Y" : "N",
                    "liuNianDateRange", n + ".02-" + (n + 1) + ".01", "liuNianFateEnergy", map("gongWeibasicInfo", basic)));
        }
        List<Object> jiexi = new ArrayList<>();
        for (int i : new int[]{0, 4, 8, 2}) {
            int level = level(birth, y, i);
            jiexi.add(map("energy", level, "energyText", level >= 8 ? "吉" : level <= 4 ? "凶" : "平", "gongWei", PALACES[i],
                    "gongWeiForeColor", color(level), "gongWeiText", y + "年" + PALACES[i], "iconUrl", "", "time", String.valueOf(y),
                    "gongWeiTexts", Arrays.asList(y + "年" + PALACES[i] + (level >= 8 ? "运旺，宜进取。" : "平稳，宜守成。"))));
        }
        List<Object> monthStatus = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            int level = level(birth, y * 12L + m, 0);
            monthStatus.add(map("energy", level, "month", MONTHS[m] + "月", "month2", MONTHS[m] + "月", "month2Color", "#666666",
                    "status", level >= 8 ? "旺" : "平", "statusBackColor", "#ffffff", "statusForeColor", color(level), "hasStatus", "Y"));
        }
        List<Object> decades = new ArrayList<>();
        Birth b = Birth.of(birth[0] + "-" + birth[1] + "-" + birth[2] + " " + birth[3]);
        int first = b.lunar().getYear() + b.ju() - 1;
        for (int start = first; start < first + 90; start += 10) {
            String ganZhi = RoutesCore.ganZhi(start);
            decades.add(map("daYunName", ganZhi + "大运", "daYunInterval", start + "-" + (start + 9),
                    "daYunDesc", ganZhi + "大运（" + start + "-" + (start + 9) + "）\n\n此十年" + (level(birth, start, 0) >= 8 ? "运势上扬，宜开拓。" : "运势平稳，宜积累。"),
                    "daYunGeneralEnergy", level(birth, start, 0), "daYunJobEnergy", level(birth, start, 8),
                    "daYunLoveEnergy", level(birth, start, 2), "daYunWealthEnergy", level(birth, start, 4)));
        }
        return map(
                "yearFateEnergys", years,
                "yearjiexi", map("liuNianYunShi", map("liuNianGongWeiYunShi", jiexi)),
                "yearDailyQuestion", Arrays.asList(map("categoryName", "事业", "categoryQuizs", Arrays.asList(
                        map("questionId", "301", "question", y + "年适合创业吗？", "cost", 2, "viewNum", String.valueOf(RoutesContent.buyers(server, "5", String.valueOf(y))),
                                "viewed", server.vip || RoutesContent.reportBought(server, r, "5", String.valueOf(y)) ? "Y" : "N")))),
                "yearEnergy", Arrays.asList(map("questionCategoryName", y + "年整体", "iconUrl", "", "questionAnswer", map(
                        "monthStatus", monthStatus, "items", Arrays.asList(map("title", y + "年综述", "icon", "", "content",
                                Arrays.asList(y + "年" + (level(birth, y, 0) >= 8 ? "运势上扬。" : "运势平稳。"))))))),
                "dayunjiexi", decades,
                "dayunjiexiPic", "");
    }

    // ---------------------------------------------------------------- the energy circle, 紫微星球, TA's fate

    /** The main star of a birth, as {@link Birth} picks it. */
    static String star(int[] birth) {
        return Birth.of(birth[0] + "-" + birth[1] + "-" + birth[2] + " " + birth[3]).zhuXing();
    }

    private static void registerMine(StubServer server) {
        // The energy of this hour; what the scan finds is the day's yi and ji, and what the user cleaned stays clean.
        server.on("/home/getNengLiangQuanQuan", r -> {
            int[] birth = RoutesCore.birth(server, r);
            Calendar c = today(0);
            Lunar l = Solar.fromYmdHms(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                    c.get(Calendar.HOUR_OF_DAY), 0, 0).getLunar();
            int energy = level(birth, epochDay(c) * 12 + l.getTimeZhiIndex(), 0);
            List<Object> yi = new ArrayList<>();
            List<Object> ji = new ArrayList<>();
            List<Object> clean = new ArrayList<>();
            String cleaned = cleaned(server, r.param("userId"));
            for (String y : l.getDayYi()) {
                yi.add(map("iconActive", "", "textActive", "宜" + y, "energy", 1, "show", "Y", "identifier", "yi-" + y));
            }
            for (String j : l.getDayJi()) {
                ji.add(map("iconActive", "", "textActive", "忌" + j, "energy", 1, "show", "Y", "identifier", "ji-" + j));
                clean.add(map("iconActive", "", "textActive", "忌" + j, "energy", 1,
                        "show", cleaned.contains("clean-" + j) ? "N" : "Y", "identifier", "clean-" + j));
            }
            return body(map("energy", energy, "energyText", Arrays.asList("极弱", "很弱", "较弱", "偏弱", "稍弱", "平和", "稍强", "偏强",
                            "较强", "很强", "极强", "最强").get(energy - 1),
                    "liuShi", l.getTimeZhi() + "时", "titles", Arrays.asList("今日主星四化", "此时主星四化", "今日宜忌", "今日吉凶", "能量提示", "待清除负能量"),
                    "jinRiZhuXingSiHua", Arrays.asList(map("iconActive", "", "textActive", star(birth) + "化禄", "energy", 1, "show", "Y", "identifier", "star")),
                    "ciShiZhuXingSiHua", Arrays.asList(map("iconActive", "", "textActive", l.getTimeZhi() + "时" + PALACES[energy - 1],
                            "energy", 1, "show", "Y", "identifier", "hour")),
                    "jinRiYiJi", yi, "jinRiJiXiong", ji,
                    "nengLiangTiShi", Arrays.asList(map("iconActive", "", "textActive", lunarDay(l), "energy", 0, "show", "Y", "identifier", "day")),
                    "toBeClean", clean));
        });
        server.on("/home/cleanNegativeEnergy", r -> {
            Map<String, String> done = new java.util.concurrent.ConcurrentHashMap<>();
            done.put("userId", nz(r.param("userId")));
            done.put("items", nz(r.param("items")));
            server.kept("cleaned").add(done);
            return body(map("items", nz(r.param("items"))));
        });
        // 紫微星球: the faces of the lists its rows open: the sign-in ranks (accounts signed in today first), those
        // born in the user's year and month, and who looked at the user (for a VIP, as the visitors' list).
        server.on("/my/ziweiStar", r -> {
            int[] birth = RoutesCore.birth(server, r);
            String today = new SimpleDateFormat("yyyy-M-d", Locale.US).format(new java.util.Date());
            List<Object> signed = new ArrayList<>();
            List<Object> same = new ArrayList<>();
            synchronized (server.kept("accounts")) {
                for (Map<String, String> a : server.kept("accounts")) {
                    if (today.equals(a.get("lastSignIn"))) {
                        signed.add(RoutesCore.avatar(server, a, ""));
                    }
                    int[] other = RoutesCore.birth(a.get("birthday"));
                    if (a.containsKey("birthday") && !a.get("userId").equals(r.param("userId")) && other[0] == birth[0] && other[1] == birth[1]) {
                        same.add(RoutesCore.avatar(server, a, ""));
                    }
                }
            }
            signed.add("avatar/" + RoutesPeople.PEOPLE[2][0] + ".png");
            signed.add("avatar/" + RoutesPeople.PEOPLE[0][0] + ".png");
            for (String[] p : RoutesPeople.PEOPLE) {
                int[] other = RoutesCore.birth(p[3]);
                if (other[0] == birth[0] && other[1] == birth[1]) {
                    same.add("avatar/" + p[0] + ".png");
                }
            }
            List<Object> visitors = server.vip ? Arrays.asList("avatar/" + RoutesPeople.PEOPLE[0][0] + ".png",
                    "avatar/" + RoutesPeople.PEOPLE[1][0] + ".png") : new ArrayList<>();
            return body(map("sigin", signed.subList(0, Math.min(5, signed.size())), "faceCalc", new ArrayList<>(),
                    "negtiveEnergy", new ArrayList<>(), "SameYearMonth", same.subList(0, Math.min(5, same.size())), "visitMePerson", visitors));
        });
        server.on("/weigong/getYanZhiKanXiangCategory", r -> {
            List<Object> categories = new ArrayList<>();
            String[] names = {"面相", "手相", "痣相"};
            for (int i = 0; i < names.length; i++) {
                categories.add(map("pid", 30 + i, "themeId", 3, "category", names[i], "categoryContentNum", 4));
            }
            return body(categories);
        });
        // TA's fate: from the contact's birthday (a kept contact, else an account), else the user's own.
        server.on("/hepan/contactFateInfo", r -> {
            Map<String, String> contact = RoutesPeople.contact(server, r.param("contactId"));
            Map<String, String> account = RoutesAccount.account(server, "userId", r.param("contactId"));
            int[] birth = contact != null ? RoutesCore.birth(contact.get("localBirthday"))
                    : account != null ? RoutesCore.birth(account.get("birthday")) : RoutesCore.birth(server, r);
            // an account's main star is the 命宫 its chart page computed (kept as mingGong); its gender orders the decades
            Map<String, String> who = contact != null ? null : account != null ? account : RoutesAccount.current(server, r);
            Map<?, ?> base = (Map<?, ?>) RoutesCore.user(server, r.param("accountId")).get("baseInfo");
            String gender = contact != null ? nz(contact.get("localGender")) : who != null ? nz(who.get("gender")) : String.valueOf(base.get("gender"));
            return body(fate(birth, "F".equals(gender) || "女".equals(gender), who == null ? "" : nz(who.get("mingGong"))));
        });
    }

    private static String cleaned(StubServer server, String userId) {
        StringBuilder all = new StringBuilder();
        synchronized (server.kept("cleaned")) {
            for (Map<String, String> c : server.kept("cleaned")) {
                if (c.get("userId").equals(nz(userId))) {
                    all.append(c.get("items"));
                }
            }
        }
        return all.toString();
    }

    /** A person's inborn fate from the birth: the main star, the sign, the pillars and each palace's level. */
    static Map<String, Object> fate(int[] birth, boolean female, String mingGong) {
        Lunar l = Solar.fromYmdHms(birth[0], birth[1], birth[2], birth[3], 0, 0).getLunar();
        String star = mingGong.isEmpty() ? star(birth) : mingGong;
        // the decades (大运) of the birth, from the calendar library: each its start year and pillar
        com.nlf.calendar.eightchar.DaYun[] decades = l.getEightChar().getYun(female ? 0 : 1).getDaYun();
        List<Object> daYun = new ArrayList<>();
        for (int i = 1; i < decades.length; i++) {
            daYun.add(map("year", String.valueOf(decades[i].getStartYear()), "ganZhi", decades[i].getGanZhi()));
        }
        long born = birth[0] * 12L + birth[1];
        List<Object> palaces = new ArrayList<>();
        List<Object> indexes = new ArrayList<>();
        for (int i : new int[]{0, 4, 8, 2}) {
            int level = level(birth, born, i);
            palaces.add(map("gongWei", PALACES[i], "gongWeiForeColor", color(level), "energy", level,
                    "energyDesp", PALACES[i] + (level >= 8 ? "能量充沛" : "能量平稳"), "hasNegativeEnergy", "N",
                    "gongWeiText", Arrays.asList(map("text", star + "坐" + PALACES[i] + "，" + (level >= 8 ? "得力。" : "平稳。")))));
            indexes.add(Arrays.asList(PALACES[i], String.valueOf((level + 1) / 2)));
        }
        Map<String, Object> zongTi = map("xianTianGongWeiYunShi", palaces, "positiveEnergy", Arrays.asList(star + "守命"),
                "energyIndex", indexes, "zhuXing", Arrays.asList(Arrays.asList(star, "", "1")),
                "baZi", json(map("nianZhu", l.getYearInGanZhiExact(), "yueZhu", l.getMonthInGanZhiExact(), "riZhu", l.getDayInGanZhi(),
                        "shiZhu", l.getTimeInGanZhi(), "baZiXingGe", "日主" + l.getDayGan() + "，为人" + (birth[2] % 2 == 0 ? "沉稳。" : "爽朗。"),
                        "daYun", daYun, "daYunBeginYear", String.valueOf(decades[1].getStartAge()))),
                "xiYongShen", l.getDayGan());
        List<Object> energys = new ArrayList<>();
        for (int i : new int[]{2, 4, 8}) {
            int level = level(birth, born, i);
            energys.add(map("energy", level, "energyText", PALACES[i], "energyDesp", map("title", PALACES[i],
                    "content", Arrays.asList(PALACES[i] + (level >= 8 ? "运势旺盛。" : "运势平稳。")))));
        }
        List<Object> mate = Arrays.asList(Arrays.asList("桃花", level(birth, born, 2) / 2 + 1), Arrays.asList("婚姻", level(birth, born, 3) / 2 + 1));
        List<Object> work = Arrays.asList(map("name", "事业", "value", level(birth, born, 8) / 2 + 1), map("name", "财运", "value", level(birth, born, 4) / 2 + 1));
        return map(
                "contcatBasicInfo", map("zhuXing", star, "zhuXingArticleUrl", "", "horoscope", sign(birth), "positiveEnergy", Arrays.asList(star + "守命")),
                "contcatFate", map("zongTiYunShiTitle", "先天总运", "zongTiYunShi", zongTi,
                        "yinYuanYunShi", map("mateIndexes", mate, "energys", energys),
                        "shiYeYunShi", map("indexes", work, "energys", energys),
                        "gongZuoYunShi", map("indexes", work, "energys", energys)),
                "mingli", map("mingJu", star + "命局", "mingJuDesp", star + "坐命，主贵。", "geJu", "", "geJuDesp", ""));
    }

    // ---------------------------------------------------------------- the almanac

    private static void registerCalendar(StubServer server) {
        // The day's yi and ji for the calendar's home page, with the festivals of the asked day.
        server.on("/calendar/home/doushuYiJi.mvc", r -> {
            String day = nz(r.param("day"));
            Calendar c = parse(day);
            Lunar l = lunar(c);
            int[] birth = RoutesCore.birth(server, r);
            List<Object> positive = new ArrayList<>();
            List<Object> neutral = new ArrayList<>();
            List<Object> negative = new ArrayList<>();
            for (int i : new int[]{0, 4, 5, 2, 8, 6}) {
                int level = level(birth, epochDay(c), i);
                (level >= 8 ? positive : level <= 4 ? negative : neutral).add(PALACES[i]);
            }
            List<Object> overseas = new ArrayList<>();
            for (String f : concat(l.getSolar().getFestivals(), l.getSolar().getOtherFestivals())) {
                overseas.add(map("date", day, "name", f));
            }
            List<Object> lunarFestivals = new ArrayList<>();
            for (String f : concat(l.getFestivals(), l.getOtherFestivals())) {
                lunarFestivals.add(map("date", day, "name", f));
            }
            List<Object> tao = new ArrayList<>();
            for (TaoFestival f : l.getTao().getFestivals()) {
                tao.add(map("date", day, "name", f.getName()));
            }
            List<Object> foto = new ArrayList<>();
            for (FotoFestival f : l.getFoto().getFestivals()) {
                foto.add(map("date", day, "name", f.getName()));
            }
            return data(map(
                    "siZhuNoShiZhu", l.getYearInGanZhiExact() + "-" + l.getMonthInGanZhiExact() + "-" + l.getDayInGanZhi(),
                    "jiQiInfo", jieQis(c),
                    "currentJieQi", l.getJieQi(),
                    "huangLiYiText", String.join(" ", l.getDayYi()), "huangLiJiText", String.join(" ", l.getDayJi()),
                    "yiText", l.getDayYi(), "jiText", l.getDayJi(),
                    "postiveGong", positive, "neutrialGong", neutral, "negativeGong", negative,
                    "overseasHoliday", overseas,
                    "daoLi", tao,
                    "foLi", foto,
                    "wanxiangLi", lunarFestivals));
        });
        // The old almanac (the calendar's 运势 page) of the asked day, and its nine flying stars.
        server.on("/laohuangli/basicData.mvc", r -> data(map("allAuthority", "N", "laoHuangLi", laoHuangLi(nz(r.param("solarDate"))))));
        server.on("/laohuangli/jiuGongFeiXing.mvc", r -> data(map("jiuGongFeiXing", jiuGongFeiXing(nz(r.param("solarDate"))))));
    }

    /**
     * The nine flying stars of the asked day: the year, month, day and hour stars in the centre (cn.6tail:lunar's
     * NineStar), each flown forward through the Luo Shu: the palace numbered p holds (centre + p − 5) on the ring 1..9.
     */
    static Map<String, Object> jiuGongFeiXing(String solarDate) {
        Calendar c = parse(solarDate);
        Lunar l = Solar.fromYmdHms(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY), 0, 0).getLunar();
        com.nlf.calendar.NineStar[] centre = {l.getYearNineStar(), l.getMonthNineStar(), l.getDayNineStar(), l.getTimeNineStar()};
        List<Object> palaces = new ArrayList<>();
        String[] names = {"巽", "离", "坤", "震", "中", "兑", "艮", "坎", "乾"};
        int[] luoShu = {4, 9, 2, 3, 5, 7, 8, 1, 6};
        for (int i = 0; i < names.length; i++) {
            String[] num = new String[4];
            for (int k = 0; k < 4; k++) {
                num[k] = String.valueOf(1 + Math.floorMod(centre[k].getIndex() + luoShu[i] - 5, 9));
            }
            palaces.add(map("gongWeiIndex", String.valueOf(i), "gongWeiName", names[i], "yearNum", num[0],
                    "monthNum", num[1], "dayNumStr", num[2], "hourNumStr", num[3],
                    "yearNumColor", "#f45267", "monthNumColor", "#666666", "dayNumStrColor", "#69cbb4", "hourNumStrColor", "#333333"));
        }
        return map("yearSummary", "年飞星：" + centre[0].getNumber() + centre[0].getColor() + "入中",
                "monthSummary", "月飞星：" + centre[1].getNumber() + centre[1].getColor() + "入中",
                "daySummary", "日飞星：" + centre[2].getNumber() + centre[2].getColor() + "入中",
                "hourSummary", "时飞星：" + centre[3].getNumber() + centre[3].getColor() + "入中", "danGongFeiXingList", palaces);
    }

    private static List<String> concat(List<String> a, List<String> b) {
        List<String> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    /** A day written "yyyy-M-d" (or "yyyy-MM-dd"); today when none is asked. */
    static Calendar parse(String day) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-M-d", Locale.US).parse(day));
        } catch (ParseException e) {
            // no day asked: today
        }
        return c;
    }

    /** The solar terms of the day's month: "大雪 12月7日". */
    private static List<Object> jieQis(Calendar c) {
        List<Object> terms = new ArrayList<>();
        for (Map.Entry<String, Solar> e : lunar(c).getJieQiTable().entrySet()) {
            Solar s = e.getValue();
            if (s.getYear() == c.get(Calendar.YEAR) && s.getMonth() == c.get(Calendar.MONTH) + 1 && e.getKey().matches("\\p{IsHan}+")) {
                terms.add(e.getKey() + " " + s.getMonth() + "月" + s.getDay() + "日");
            }
        }
        return terms;
    }

    /** The old almanac of the asked day: its weekday, lunar year, animal, na yin, yi and ji. */
    static Map<String, Object> laoHuangLi(String solarDate) {
        Calendar c = parse(solarDate);
        Lunar l = lunar(c);
        // the day's twelve hours (the late 子 hour left out), each with its god, luck, clash, yi and ji
        List<Object> shiChen = new ArrayList<>();
        for (com.nlf.calendar.LunarTime t : l.getTimes().subList(0, 12)) {
            shiChen.add(map("name", t.getZhi() + "时", "shike", t.getMinHm() + "-" + t.getMaxHm(),
                    "shicheng", t.getGanZhi() + "时", "xingShen", t.getTianShen(), "jiXiong", t.getTianShenLuck(),
                    "zhengChong", "冲" + t.getChongShengXiao() + "煞" + t.getSha(), "shenxiao", t.getShengXiao(), "wuxing", t.getNaYin(),
                    "shafang", t.getSha(), "jishens", Arrays.asList("阳贵" + t.getPositionYangGuiDesc(), "阴贵" + t.getPositionYinGuiDesc()),
                    "xiongshas", Arrays.asList("冲" + t.getChongShengXiao()), "shiyis", t.getYi(), "shijis", t.getJi(),
                    "caixis", Arrays.asList("喜神" + t.getPositionXiDesc(), "财神" + t.getPositionCaiDesc())));
        }
        String[] gua = gua(l);
        String week = solarDate.isEmpty() ? "" : WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        Solar liChun = l.getJieQiTable().get("立春");
        List<Object> terms = new ArrayList<>();
        for (Object t : jieQis(c)) {
            String[] nameDay = String.valueOf(t).split(" ");
            terms.add(map("name", nameDay[0], "desc", nameDay[1]));
        }
        return map("dayOfWeek", week, "weekNumber", "第" + c.get(Calendar.WEEK_OF_YEAR) + "周", "shuXiang", l.getYearShengXiao(),
                "lunarYearDaysNum", "农历" + l.getYearInGanZhi() + "年共" + LunarYear.fromYear(l.getYear()).getDayCount() + "天",
                "lunarYearLiChunTimeDesc", "立春 " + liChun.getMonth() + "月" + liChun.getDay() + "日", "todayJieQiName", l.getJieQi(),
                "nianWuXing", l.getYearNaYin(), "yueWuXing", l.getMonthNaYin(), "riWuXing", l.getDayNaYin(),
                "yueming", l.getMonthInChinese() + "月", "wuhou", l.getWuHou(), "yuexiang", l.getYueXiang(), "rilu", l.getDayLu(), "rulueri", "",
                "xingXiu", l.getXiu() + l.getZheng() + l.getAnimal(), "taiShenForDay", l.getDayPositionTai(), "kongWangSuoZhi", l.getDayXunKong(),
                "xiShenPos", l.getDayPositionXiDesc(), "fuShenPos", l.getDayPositionFuDesc(),
                "caiShenPos", l.getDayPositionCaiDesc(), "jiuXing", l.getDayNineStar().toString(), "zhiShen", l.getDayTianShen(), "pengzuBaiJi", l.getPengZuGan() + " " + l.getPengZuZhi(),
                "shierShen", l.getZhiXing() + "日", "suiSha", "岁煞" + l.getDaySha(), "xiangChong", "冲" + l.getDayChongDesc(),
                "yangGuiShen", "阳贵人" + l.getDayPositionYangGuiDesc(), "yinGuiShen", "阴贵人" + l.getDayPositionYinGuiDesc(),
                "guaXiangPic", "", "guaxiangDesc", gua[0] + "（上" + gua[1] + "下" + gua[2] + "）" + gua[3], "guaXiang", Arrays.asList(gua[0]),
                "jishen", l.getDayJiShen(), "xiongshen", l.getDayXiongSha(),
                "todayYis", l.getDayYi(), "todayJis", l.getDayJi(),
                "ziweiTodayYis", Arrays.asList(ZHI_XING_YI_JI[ZHI_XING.indexOf(l.getZhiXing())][0].split(" ")),
                "ziweiTodayJis", Arrays.asList(ZHI_XING_YI_JI[ZHI_XING.indexOf(l.getZhiXing())][1].split(" ")),
                "curMonthJieQis", terms,
                "shiChengBasicInfoList", shiChen);
    }

    /** The twelve day officers (建除) and what each suits and forbids, a plain table. */
    private static final String ZHI_XING = "建除满平定执破危成收开闭";
    private static final String[][] ZHI_XING_YI_JI = {{"出行 上任", "动土 开仓"}, {"求医 扫舍", "嫁娶 远行"}, {"祭祀 开市", "上任 栽种"},
            {"修饰 涂泥", "开渠 签约"}, {"签约 嫁娶", "诉讼 远行"}, {"立约 捕捉", "开市 搬家"}, {"求医 拆卸", "签约 嫁娶"},
            {"祭祀 安床", "登高 远行"}, {"签约 开市", "诉讼 争执"}, {"纳财 签约", "远行 安葬"}, {"开业 远行", "安葬 动土"},
            {"筑堤 收藏", "开市 远行"}};

    /** The trigrams by their Fu Xi numbers 1..8, their images, and the 64 hexagrams by upper and lower trigram. */
    private static final String TRIGRAMS = "乾兑离震巽坎艮坤";
    private static final String IMAGES = "天泽火雷风水山地";
    private static final String[] HEXAGRAMS = {
            "乾为天 天泽履 天火同人 天雷无妄 天风姤 天水讼 天山遁 天地否",
            "泽天夬 兑为泽 泽火革 泽雷随 泽风大过 泽水困 泽山咸 泽地萃",
            "火天大有 火泽睽 离为火 火雷噬嗑 火风鼎 火水未济 火山旅 火地晋",
            "雷天大壮 雷泽归妹 雷火丰 震为雷 雷风恒 雷水解 雷山小过 雷地豫",
            "风天小畜 风泽中孚 风火家人 风雷益 巽为风 风水涣 风山渐 风地观",
            "水天需 水泽节 水火既济 水雷屯 水风井 坎为水 水山蹇 水地比",
            "山天大畜 山泽损 山火贲 山雷颐 山风蛊 山水蒙 艮为山 山地剥",
            "地天泰 地泽临 地火明夷 地雷复 地风升 地水师 地山谦 坤为地"};

    /**
     * The day's hexagram by the date (as 梅花易数 takes it): the year branch's number (子 1 .. 亥 12) + the lunar month
     * + the lunar day gives the upper trigram (mod 8, 0 as 8), that sum + the day branch's number the lower one.
     * Returns the name, the upper and lower trigrams and the image.
     */
    static String[] gua(Lunar l) {
        int sum = l.getYearZhiIndex() + 1 + Math.abs(l.getMonth()) + l.getDay();
        int upper = Math.floorMod(sum - 1, 8), lower = Math.floorMod(sum + l.getDayZhiIndex(), 8);
        return new String[]{HEXAGRAMS[upper].split(" ")[lower], TRIGRAMS.charAt(upper) + "", TRIGRAMS.charAt(lower) + "",
                IMAGES.charAt(upper) + "在上，" + IMAGES.charAt(lower) + "在下"};
    }
}
