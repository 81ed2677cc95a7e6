/* Server stand-in: the paths that reports, jiehuo, jieming, names, culture, articles, yunshi call. */
package server;

import static server.StubServer.body;
import static server.StubServer.data;
import static server.StubServer.error;
import static server.StubServer.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RoutesContent {

    /** Kangxi stroke counts of the characters the name readings know (the traditional form's count). */
    private static final Map<Character, Integer> STROKES = new HashMap<>();
    private static final String[] WU_XING = {"水", "木", "木", "火", "火", "土", "土", "金", "金", "水"};

    static {
        String[] table = {"一1", "乙1", "二2", "丁2", "三3", "小3", "子3", "山3", "王4", "文4", "方4", "心4", "天4",
                "木4", "平5", "玉5", "白5", "石5", "田5", "申5", "古5", "史5", "安6", "吉6", "朱6", "江7", "李7",
                "吴7", "宋7", "何7", "杜7", "呂7", "吕7", "志7", "秀7", "明8", "周8", "林8", "金8", "东8", "雨8",
                "孟8", "宗8", "红9", "军9", "春9", "美9", "俊9", "思9", "泉9", "浩11", "芳10", "峰10", "孙10",
                "马10", "高10", "夏10", "秦10", "徐10", "海11", "张11", "伟11", "国11", "梁11", "章11", "雪11",
                "强12", "黄12", "杰12", "云12", "华14", "杨13", "新13", "嘉14", "赵14", "荣14", "刘15", "德15",
                "慧15", "陈16", "龙16", "静16", "丽19", "宇6", "晨11", "涵12", "欣8", "怡9", "婷12", "博12", "轩10"};
        for (String s : table) {
            STROKES.put(s.charAt(0), Integer.parseInt(s.substring(1)));
        }
    }

    private RoutesContent() {
    }

    static void register(StubServer server) {
        registerHelp(server);
        registerCulture(server);
        registerNames(server);
        registerReports(server);
        registerJieHuo(server);
        registerClasses(server);
        registerBatchYear(server);
        registerArticleComments(server);
    }

    // ---------------------------------------------------------------- article and its comments (action service)

    private static void registerArticleComments(StubServer server) {
        server.onAction("article", "detail", r -> StubServer.json(map("article", map("title", "紫微斗数与人生",
                "content", "https://article.example/view/" + nz(r.param("articleId")), "logo", "article/" + nz(r.param("articleId")) + ".png"))));
        server.onAction("comment", "create", r -> {
            if (nz(r.param("message")).isEmpty()) {
                return StubServer.json(map("errorCode", 1, "errorMsg", "评论内容为空"));
            }
            Map<String, String> comment = new HashMap<>();
            for (String key : new String[]{"accountId", "toUser", "articleId", "message"}) {
                comment.put(key, nz(r.param(key)));
            }
            server.kept("articleComments").add(comment);
            return StubServer.json(map("errorCode", 0));
        });
        // The comments kept for the article, newest first, one page of pageSize.
        server.onAction("comment", "listComment", r -> {
            List<Map<String, String>> kept = new ArrayList<>(server.kept("articleComments"));
            List<Object> list = new ArrayList<>();
            for (int i = kept.size() - 1; i >= 0; i--) {
                Map<String, String> c = kept.get(i);
                if (c.get("articleId").equals(nz(r.param("articleId")))) {
                    list.add(map("sender", "用户" + c.get("accountId"), "senderId", 1, "content", c.get("message"),
                            "createTime", 1700000000000L + i));
                }
            }
            int page = Integer.parseInt(nz(r.param("pageIndex")).isEmpty() ? "1" : r.param("pageIndex"));
            int size = Integer.parseInt(nz(r.param("pageSize")).isEmpty() ? "15" : r.param("pageSize"));
            return StubServer.json(map("list", list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))));
        });
        server.on("/weiquan/sendWQWZCommentMsg", r -> body(map("wzId", nz(r.param("wzId")))));
    }

    // ---------------------------------------------------------------- yearly batch readings (VIP only)

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};

    private static void registerBatchYear(StubServer server) {
        server.on("/user/traditionalYearInfo", r -> {
            if (!server.vip) {
                return error(1001, "请开通会员");
            }
            String year = nz(r.param("liuNian"));
            List<Object> months = new ArrayList<>();
            for (int m = 0; m < 12; m++) {
                List<Object> status = new ArrayList<>();
                for (int g = 0; g < 10; g++) {
                    status.add((m + g) % 5 + 1);
                }
                months.add(map("monthInfo", MONTHS[m], "monthStatus", status));
            }
            return data(map("mainSummary", year + "年流年总述：" + RoutesCore.ganZhi(Integer.parseInt(year)) + "年，宜稳中求进。",
                    "monthSummary", months));
        });
        server.on("/user/traditionalMonthDetailInfo", r -> server.vip
                ? data(map("gongWeiInfo", "第" + nz(r.param("gongWei")) + "宫", "dayDeatilInfo", nz(r.param("lunarYear")) + "年" + nz(r.param("month")) + "月详批"))
                : error(1001, "请开通会员"));
    }

    // ---------------------------------------------------------------- classes and reservations

    private static void registerClasses(StubServer server) {
        server.on("/course/list", r -> data(!"1".equals(nz(r.param("pageNo"))) ? new ArrayList<>() : Arrays.asList(
                map("id", "c1", "name", "紫微斗数入门", "title", "十二宫与十四主星", "pic", "course/c1.png",
                        "type", "galvalixCourse", "priceStr", "99", "linkAddr", "", "subscribeNum", 3 + views(server, "c1")),
                map("id", "c2", "name", "四化精讲", "title", "化禄化权化科化忌", "pic", "course/c2.png",
                        "type", "youzanCourse", "priceStr", "199", "linkAddr", "https://shop.example/course/c2", "subscribeNum", 1 + views(server, "c2")))));
        server.on("/course/view", r -> {
            Map<String, String> view = new HashMap<>();
            view.put("courseId", nz(r.param("courseId")));
            view.put("enterPath", nz(r.param("enterPath")));
            server.kept("courseViews").add(view);
            return data(map("courseId", view.get("courseId")));
        });
        server.on("/user/reservedList", r -> data(Arrays.asList(
                map("pkId", "1", "reservedType", "BZXT", "cover", "reserved/bzxt.png", "increaseNum", "12", "sequence", "1", "viewNum", 320),
                map("pkId", "2", "reservedType", "LNBG", "liuNian", "2026", "cover", "reserved/lnbg.png", "increaseNum", "8", "sequence", "2", "viewNum", 150))));
        // The jieming tab's reports: one is new to the user until /home/report/view is told it was looked at.
        server.on("/user/jieMing", r -> {
            List<Object> functions = new ArrayList<>();
            String[][] reports = {{"JZBZ", "精准必知"}, {"CFBG", "财富报告"}, {"SYBG", "事业报告"}, {"JKBG", "健康报告"}};
            for (String[] f : reports) {
                boolean seen = false;
                for (Map<String, String> v : new ArrayList<>(server.kept("reportViews"))) {
                    seen |= f[0].equals(v.get("functionCode")) && nz(r.param("userId")).equals(v.get("userId"));
                }
                functions.add(map("functionCode", f[0], "name", f[1], "desp", f[1], "image", "jieming/" + f[0] + ".png",
                        "hasNewContent", seen ? "0" : "1", "param", map("viewNum", seen ? 1 : 0, "viewed", "N", "reportType", 0)));
            }
            return body(map("functions", functions, "huiYuanImg", ""));
        });
        server.on("/home/report/view", r -> {
            Map<String, String> v = new HashMap<>();
            v.put("userId", nz(r.param("userId")));
            v.put("functionCode", nz(r.param("functionCode")));
            server.kept("reportViews").add(v);
            return body(map());
        });
    }

    private static int views(StubServer server, String courseId) {
        int n = 0;
        for (Map<String, String> view : new ArrayList<>(server.kept("courseViews"))) {
            n += courseId.equals(view.get("courseId")) ? 1 : 0;
        }
        return n;
    }

    // ---------------------------------------------------------------- jiehuo (questions and answers)

    private static final String[][] QUESTIONS = {
            {"我今年的财运如何？", "今年财帛宫得禄，正财稳定，宜守不宜攻。"},
            {"我适合什么样的工作？", "官禄宫主星稳重，适合需要耐心与条理的工作。"}};

    private static void registerJieHuo(StubServer server) {
        // The answer of a question is given only once paid for (a test sets paid).
        server.on("/jiehuo/getQuestionAnswer", r -> {
            if (!server.paid) {
                return error(1052, "天币不足");
            }
            int id = Integer.parseInt(nz(r.param("contentId")).isEmpty() ? "0" : r.param("contentId"));
            String[] qa = QUESTIONS[Math.floorMod(id, QUESTIONS.length)];
            String category = nz(r.param("category")).isEmpty() ? nz(r.param("categoryId")) : r.param("category");
            return body(map("categoryId", category, "contentId", id, "question", map("question", qa[0], "answer", qa[1],
                    "tag", "紫微", "viewed", "Y"), "recommendQuestions", new ArrayList<>()));
        });
    }

    // ---------------------------------------------------------------- reports

    /** The sample user whose reports anyone may read. */
    private static final String SAMPLE_USER = "339344";

    private static void registerReports(StubServer server) {
        // A user's own report only once bought (a test sets paid); the sample user's always.
        server.on("/baogao/getReport", r -> {
            String user = nz(r.param("userId"));
            if (!SAMPLE_USER.equals(user) && !server.paid) {
                return error(1051, "未购买该报告");
            }
            String type = nz(r.param("type"));
            String year = nz(r.param("liuNian")).isEmpty() ? "" : r.param("liuNian") + "年";
            return body(map("reportType", type, "title", (SAMPLE_USER.equals(user) ? "示例" : "") + year + "报告" + type,
                    "userId", user, "contents", Arrays.asList(
                            map("contentType", 1, "title", "先天格局", "texts", Arrays.asList("命宫主星稳重。")),
                            map("contentType", 1, "title", "流年运势", "texts", Arrays.asList("今年宜守成。")))));
        });
        server.on("/baogao/getReportList", r -> body(map("baoGaoList", Arrays.asList(
                map("pid", 4, "title", "性格报告", "desp", "看清自己", "content", "", "code", "XGBG", "ordered", server.paid ? "Y" : "N"),
                map("pid", 5, "title", "流年报告", "desp", "一年运势", "content", "", "code", "LNBG", "ordered", server.paid ? "Y" : "N")))));
        // The twelve months of a year: a month counts as viewed once bought.
        server.on("/baogao/getLiuYueInfo", r -> {
            List<Object> months = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                months.add(map("image", "liuyue/" + m + ".png", "type", 7, "param", map("liuNian", nz(r.param("liuNian")),
                        "liuYue", String.valueOf(m), "viewNum", 100 + m, "viewed", server.paid ? "Y" : "N")));
            }
            return body(months);
        });
        // The ten-year periods of a chart, each a report bought on its own (viewed once paid).
        server.on("/baogao/getDaYunList", r -> {
            List<Object> periods = new ArrayList<>();
            for (int i = 1; i <= 8; i++) {
                periods.add(map("image", "dayun/" + i + ".png", "type", 12, "param", map("title", "第" + i + "大运",
                        "subTitle", (i * 10 - 6) + "-" + (i * 10 + 3) + "岁", "daYun", i, "cost", 30,
                        "viewed", server.paid ? "Y" : "N", "taoCan", "N")));
            }
            return body(map("daYuns", periods, "introduceText", Arrays.asList("大运十年一换，主一段时期的运势起伏。",
                    "每步大运看其宫位与四化。", "流年与大运相合，吉凶更显。")));
        });
        server.on("/baogao/saveReportAccessLog", r -> body(map("baoGaoId", nz(r.param("baoGaoId")))));
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    // ---------------------------------------------------------------- help questions, weekly picture

    private static void registerHelp(StubServer server) {
        server.on("/comm/getFAQ", r -> body(Arrays.asList(
                map("category", "账号", "faqs", Arrays.asList(
                        map("category", 1, "pid", 11, "title", "如何修改出生时间？", "content", "在我的-个人资料中修改出生时间。", "type", false),
                        map("category", 1, "pid", 12, "title", "忘记密码怎么办？", "content", "在登录页点击忘记密码，用手机号找回。", "type", false))),
                map("category", "命盘", "faqs", Arrays.asList(
                        map("category", 2, "pid", 21, "title", "什么是命宫？", "content", "命宫是命盘十二宫之首。", "type", false))))));
        // One page of pictures a call: the page number asked for names the picture.
        server.on("/comm/getWeeklyImage", r -> {
            String page = nz(r.param("pageIndex"));
            return body(Arrays.asList(map("imageUrl", "weekly/" + page + "-1.png"), map("imageUrl", "weekly/" + page + "-2.png")));
        });
    }

    // ---------------------------------------------------------------- culture articles

    private static void registerCulture(StubServer server) {
        server.on("/ziweiculture/article/getArticleCategory", r -> data(Arrays.asList(
                map("pid", "3", "category", "紫微故事", "isShow", "Y", "hasNew", "Y", "sequence", "1"),
                map("pid", "5", "category", "命理漫谈", "isShow", "Y", "hasNew", "N", "sequence", "2"))));
        server.on("/setting/getNotifyStatus", r -> data(map("popArticleNotify", false)));
        server.on("/ziweiculture/article/getArticleList", r -> {
            if (!"1".equals(nz(r.param("pageNo")))) {
                return data(new ArrayList<>());
            }
            String category = nz(r.param("category"));
            List<Object> list = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                String id = category + "0" + i;
                list.add(map("pkId", id, "category", category, "title", "紫微文化第" + i + "篇", "source", "紫微文化",
                        "wxArticleUrl", "https://nginx.astro-portal.example/article/" + id + ".html", "showType", "1",
                        "bigImg", "culture/" + id + ".png", "supportNum", supports(server, id),
                        "isSupported", supports(server, id) > 0 ? "Y" : "N", "cultureComment", 0));
            }
            return data(list);
        });
        server.on("/ziweiculture/article/addSupportForArticle", r -> {
            Map<String, String> like = new HashMap<>();
            like.put("articleId", nz(r.param("articleId")));
            server.kept("supports").add(like);
            return data(map("supportNum", supports(server, nz(r.param("articleId")))));
        });
    }

    private static int supports(StubServer server, String articleId) {
        int n = 0;
        for (Map<String, String> like : new ArrayList<>(server.kept("supports"))) {
            n += articleId.equals(like.get("articleId")) ? 1 : 0;
        }
        return n;
    }

    // ---------------------------------------------------------------- names

    private static void registerNames(StubServer server) {
        // A name's reading: its five grids from the Kangxi strokes of its characters.
        server.on("/family/jieMing.action", r -> {
            String name = nz(r.param("name"));
            Map<String, Object> grids = sanCaiWuGe(name, 1);
            if (grids == null) {
                return error(1001, "无法解析此名");
            }
            return body(map("sanCaiWuGe", grids, "baZi", baZi(), "isBuckled", server.paid ? "Y" : "N"));
        });
        // Names for a child: the surname with the given names of the type asked for; paid only when a test sets it.
        server.on("/family/qiMing.action", r -> {
            String xing = nz(r.param("xing"));
            String[] given = "D".equals(r.param("nameType")) ? new String[]{"浩宇", "思涵", "嘉怡"} : new String[]{"杰", "婷", "轩"};
            List<Object> names = new ArrayList<>();
            for (String g : given) {
                Map<String, Object> grids = sanCaiWuGe(xing + g, 1);
                if (grids != null) {
                    names.add(grids.get("name"));
                }
            }
            return body(map("names", names, "isBuckled", server.paid ? "Y" : "N"));
        });
        server.on("/family/buyQiMingAuthority.action", r -> error(1052, "天币不足"));
    }

    /** The five grids (tian, ren, di, wai, zong) of a name with a one-character surname; null if a stroke is unknown. */
    static Map<String, Object> sanCaiWuGe(String name, int surnameLength) {
        if (name.length() < 2) {
            return null;
        }
        int[] s = new int[name.length()];
        for (int i = 0; i < s.length; i++) {
            Integer n = STROKES.get(name.charAt(i));
            if (n == null) {
                return null;
            }
            s[i] = n;
        }
        int xing = s[0];
        int g1 = s[surnameLength];
        int g2 = s.length > surnameLength + 1 ? s[surnameLength + 1] : 0;
        int tian = xing + 1;
        int ren = xing + g1;
        int di = g2 == 0 ? g1 + 1 : g1 + g2;
        int zong = xing + g1 + g2;
        int wai = g2 == 0 ? 2 : zong - ren + 1;
        List<Object> pairs = new ArrayList<>();
        for (int i = 0; i < name.length(); i++) {
            pairs.add(map("word", String.valueOf(name.charAt(i)), "wuXing", WU_XING[s[i] % 10], "strokes", s[i]));
        }
        int score = 60 + (zong * 7 + ren * 3) % 40;
        Map<String, Object> item = map("pairs", pairs, "score", score);
        return map("tianGe", ge(tian), "renGe", ge(ren), "diGe", ge(di), "waiGe", ge(wai), "zongGe", ge(zong),
                "sanCai", map("descriptor", WU_XING[tian % 10] + WU_XING[ren % 10] + WU_XING[di % 10],
                        "tianCaiWuXing", WU_XING[tian % 10], "renCaiWuXing", WU_XING[ren % 10], "diCaiWuXing", WU_XING[di % 10],
                        "introduction", "三才配置", "detail", "天人地三才相生"),
                "name", item, "score", score);
    }

    private static Map<String, Object> ge(int n) {
        return map("geShu", String.valueOf(n), "wuXing", WU_XING[n % 10], "decriptor", n % 2 == 1 ? "吉" : "半吉",
                "summary", n + "数", "gaiShu", "", "shiYue", "", "zhouYiSummary", "", "detail", "", "introduction", "");
    }

    private static Map<String, Object> baZi() {
        return map("nianZhu", "庚午", "yueZhu", "辛巳", "riZhu", "庚辰", "shiZhu", "庚辰",
                "xiYongShen", "木、火", "baZiXingGe", "金旺", "wuXingZhuLi", "木火");
    }
}
