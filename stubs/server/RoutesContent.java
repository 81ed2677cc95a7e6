/* Server stand-in: the paths that reports, jiehuo, jieming, courses, names, culture, articles, secrets, yunshi call. */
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
                "慧15", "玲10", "佑7", "陈16", "龙16", "静16", "丽19", "宇6", "晨11", "涵12", "欣8", "怡9", "婷12", "博12", "轩10"};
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
        // The articles of a list (circleId: 2 十八飞星, 4 星魂, 5 排行; none: 紫微课堂), limit of them after the id "last".
        server.onAction("article", "index", r -> {
            int circle = number(r.param("circleId"), 1);
            int last = number(r.param("last"), 0);
            int limit = number(r.param("limit"), 8);
            List<Object> list = new ArrayList<>();
            for (int i = 1; i <= 6; i++) {
                int id = circle * 100 + i;
                if ((last == 0 || id > last) && list.size() < limit) {
                    list.add(map("articleId", id, "title", ARTICLE_LISTS[Math.min(circle, ARTICLE_LISTS.length - 1)] + "第" + i + "篇",
                            "logo", "article/" + id + ".png", "createTime", 1700000000000L + id, "comments", comments(server, id), "top", i == 1 ? 1 : 0,
                            "isReaded", 1, "content", "https://article.example/view/" + id));
                }
            }
            return StubServer.json(map("list", list));
        });
        server.on("/weiquan/sendWQWZCommentMsg", r -> body(map("wzId", nz(r.param("wzId")))));
    }

    private static final String[] ARTICLE_LISTS = {"", "紫微课堂", "十八飞星", "看盘小秘笈", "星魂", "十八飞星排行"};

    private static int comments(StubServer server, int articleId) {
        int n = 0;
        for (Map<String, String> c : new ArrayList<>(server.kept("articleComments"))) {
            n += String.valueOf(articleId).equals(c.get("articleId")) ? 1 : 0;
        }
        return n;
    }

    // ---------------------------------------------------------------- yearly batch readings (VIP only)

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};

    /** The ten areas of a month's reading, in the order of the month rows' pictures. */
    private static final String[] AREAS = {"事业", "财运", "感情", "出行", "健康", "父母", "子女", "心情", "朋友", "田宅"};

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
        // A month's palace in detail: its level (the month's status sent) and its good days of that lunar month.
        server.on("/user/traditionalMonthDetailInfo", r -> {
            if (!server.vip) {
                return error(1001, "请开通会员");
            }
            int gong = number(r.param("gongWei"), 1);
            int month = number(r.param("month"), 1);
            int status = Math.max(1, Math.min(5, number(r.param("monthStatus"), 3)));
            StringBuilder days = new StringBuilder();
            for (int d = 1 + (gong + month) % 5; d <= 29; d += 7) {
                days.append(days.length() > 0 ? "、" : "").append(com.nlf.calendar.Lunar.fromYmd(number(r.param("lunarYear"), 2026), month, d).getDayInChinese());
            }
            return data(map("hasDaysDeatil", true, "gongWeiInfo", AREAS[Math.floorMod(gong - 1, AREAS.length)] + "：" + LEVELS[status],
                    "dayDeatilInfo", nz(r.param("lunarYear")) + "年" + MONTHS[Math.floorMod(month - 1, 12)] + "吉日：" + days));
        });
    }

    // ---------------------------------------------------------------- classes and reservations

    /** The courses, each subscribed by the accounts that entered it (/course/view). */
    private static List<Map<String, Object>> courses(StubServer server) {
        return Arrays.asList(
                map("id", "c1", "name", "紫微斗数入门", "title", "十二宫与十四主星", "pic", "course/c1.png",
                        "type", "galvalixCourse", "priceStr", "99", "linkAddr", "", "subscribeNum", accounts(server, "courseViews", "courseId", "c1", "userId")),
                map("id", "c2", "name", "四化精讲", "title", "化禄化权化科化忌", "pic", "course/c2.png",
                        "type", "youzanCourse", "priceStr", "199", "linkAddr", "https://shop.example/course/c2", "subscribeNum", accounts(server, "courseViews", "courseId", "c2", "userId")));
    }

    private static void registerClasses(StubServer server) {
        server.on("/course/list", r -> data(!"1".equals(nz(r.param("pageNo"))) ? new ArrayList<>() : courses(server)));
        // 我的课程: the courses this user has entered (each view is kept with its user).
        server.on("/course/myCourses", r -> {
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> c : courses(server)) {
                if (views(server, String.valueOf(c.get("id")), nz(r.param("userId"))) > 0) {
                    mine.add(c);
                }
            }
            return data(mine);
        });
        server.on("/course/view", r -> {
            Map<String, String> view = new HashMap<>();
            view.put("courseId", nz(r.param("courseId")));
            view.put("enterPath", nz(r.param("enterPath")));
            view.put("userId", nz(r.param("userId")));
            server.kept("courseViews").add(view);
            return data(map("courseId", view.get("courseId")));
        });
        server.onPicture("/reserved/", r -> r.path.matches("/reserved/[a-z]+\\.png") ? RoutesShop.solid(r.path, 360, 48) : null);
        // 人已读: the accounts that read it, the bazi tab (RoutesCharts' "baZiReads" of type 1) or a year report delivered;
        // increaseNum: its reads, each one.
        server.on("/user/reservedList", r -> {
            java.util.function.BiFunction<String, String, String> reads = (kind, type) ->
                    String.valueOf(new ArrayList<>(server.kept(kind)).stream().filter(m -> type.equals(m.get("type"))).count());
            return data(Arrays.asList(
                map("pkId", "1", "reservedType", "BZXT", "cover", server.base() + "/reserved/bzxt.png", "increaseNum", reads.apply("baZiReads", "1"), "sequence", "1", "viewNum", accounts(server, "baZiReads", "type", "1", "reader")),
                map("pkId", "2", "reservedType", "LNBG", "liuNian", String.valueOf(java.time.Year.now().getValue()), "cover", server.base() + "/reserved/lnbg.png", "increaseNum", reads.apply("boughtReports", "5"), "sequence", "2",
                        "viewNum", accounts(server, "boughtReports", "type", "5", "buyer"))));
        });
        registerJieMing(server);
    }

    /** The reports of the 解命 tab (function code, report type, name). */
    static final String[][] FUNCTIONS = {{"JZBZ", "0", "精准必知"}, {"LNBG", "5", "流年报告"}, {"DYBG", "12", "大运报告"}, {"LYBG", "7", "流月报告"},
            {"CFBG", "14", "财富报告"}, {"YYJN", "9", "姻缘报告"}};

    private static void registerJieMing(StubServer server) {
        // The AI report list: each report viewed once bought, new until this user opens its entry (/home/report/view, kept with the user).
        server.on("/user/jieMing", r -> {
            int year = java.time.Year.now().getValue();
            List<Object> functions = new ArrayList<>();
            for (String[] f : FUNCTIONS) {
                boolean viewed = false;
                boolean opened = opened(server, f[0], r.param("userId"));
                for (Map<String, String> b : new ArrayList<>(server.kept("boughtReports"))) {
                    viewed |= f[1].equals(b.get("type")) && buyer(server, r).equals(b.get("buyer")) && (!"5".equals(f[1]) || String.valueOf(year).equals(b.get("liuNian")));
                }
                functions.add(map("image", "jieming/" + f[0] + ".png", "name", f[2], "desp", f[2], "functionCode", f[0],
                        "hasNewContent", opened ? "0" : "1", "isNew", "N",
                        "param", map("viewNum", accounts(server, "reportViews", "functionCode", f[0], "userId"), "viewed", viewed ? "Y" : "N", "reportType", Integer.parseInt(f[1]), "liuNian", year)));
            }
            return body(map("functions", functions, "huiYuanImg", "jieming/vip.png"));
        });
        server.on("/home/report/view", r -> {
            Map<String, String> view = new HashMap<>();
            view.put("functionCode", nz(r.param("functionCode")));
            view.put("userId", nz(r.param("userId")));
            server.kept("reportViews").add(view);
            return body(map("functionCode", view.get("functionCode")));
        });
    }

    /** Whether the user has opened the entry of the report (function code) in the 解命 tab. */
    static boolean opened(StubServer server, String functionCode, String userId) {
        for (Map<String, String> v : new ArrayList<>(server.kept("reportViews"))) {
            if (functionCode.equals(v.get("functionCode")) && nz(userId).equals(v.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The subscriptions (我的订阅) of the asking account, code and name as 我的订阅 opens them: 我的报告 once it bought a
     * report or opened a 解命 report's entry, 我的解惑 a question, 必知必懂 one of those, 看盘小秘笈 a paid secret, 我的课程
     * once it entered a course.
     */
    static List<String[]> subscriptions(StubServer server, StubServer.Request r) {
        String me = buyer(server, r), user = nz(r.param("userId"));
        boolean[] has = new boolean[5];
        for (Map<String, String> b : new ArrayList<>(server.kept("boughtReports"))) {
            has[0] |= me.equals(b.get("buyer"));
            has[2] |= me.equals(b.get("buyer")) && "16".equals(b.get("type"));
        }
        for (String[] f : FUNCTIONS) {
            has[0] |= opened(server, f[0], user);
        }
        for (Map<String, String> q : new ArrayList<>(server.kept("boughtQuestions"))) {
            has[1] |= me.equals(q.get("buyer"));
        }
        for (String[] m : MI_JI) {
            has[3] |= !"0".equals(m[3]) && miJiBought(server, r, m[0]);
        }
        for (Map<String, String> v : new ArrayList<>(server.kept("courseViews"))) {
            has[4] |= user.equals(v.get("userId"));
        }
        String[][] all = {{"REPORT", "我的报告"}, {"JH", "我的解惑"}, {"BZBD", "必知必懂"}, {"KPXMJ", "看盘小秘笈"}, {"COURSE", "我的课程"}};
        List<String[]> mine = new ArrayList<>();
        for (int i = 0; i < all.length; i++) {
            if (has[i]) {
                mine.add(all[i]);
            }
        }
        return mine;
    }

    /** How many accounts (the record's field who) did this: the kept records of the kind whose field is the value, one an account. */
    static int accounts(StubServer server, String kind, String field, String value, String who) {
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Map<String, String> m : new ArrayList<>(server.kept(kind))) {
            if (value.equals(m.get(field))) {
                seen.add(m.get(who));
            }
        }
        return seen.size();
    }

    /** How often the course was entered (by this user, if one is given). */
    private static int views(StubServer server, String courseId, String... userId) {
        int n = 0;
        for (Map<String, String> view : new ArrayList<>(server.kept("courseViews"))) {
            n += courseId.equals(view.get("courseId")) && (userId.length == 0 || userId[0].equals(view.get("userId"))) ? 1 : 0;
        }
        return n;
    }

    // ---------------------------------------------------------------- jiehuo (questions and answers)

    /** The categories of questions: id, name. The home's daily questions use 1 事业 and 2 感情. */
    private static final String[][] CATEGORIES = {{"1", "事业"}, {"2", "感情"}, {"3", "财运"}, {"4", "健康"}};

    /**
     * The questions: contentId, questionId, categoryId, module, question, answer. Module "" is a category's list,
     * "daily" the home's questions of the day (the day asked goes before them), "1" 星体命理, "2" 人缘解惑 and "4"
     * 你问我答 (its categories 41 and 42).
     */
    private static final String[][] QUESTIONS = {
            {"1", "1001", "1", "", "我适合什么样的工作？", "官禄宫主星稳重，适合需要耐心与条理的工作。"},
            {"2", "1002", "3", "", "我今年的财运如何？", "今年财帛宫得禄，正财稳定，宜守不宜攻。"},
            {"3", "1003", "2", "", "我什么时候遇到正缘？", "夫妻宫逢红鸾，流年走到桃花位时正缘将至。"},
            {"4", "1004", "2", "", "我们的感情能长久吗？", "夫妻宫有化科，彼此尊重则感情长久。"},
            {"5", "1005", "3", "", "我适合投资吗？", "财帛宫见化忌，投资宜稳，不宜借贷。"},
            {"6", "1006", "4", "", "我需要注意哪些健康问题？", "疾厄宫主星属火，注意心血管与睡眠。"},
            {"7", "1007", "1", "", "今年适合跳槽吗？", "迁移宫吉星会照，下半年换工作较顺。"},
            {"8", "1008", "4", "", "我适合什么运动？", "命宫五行偏金，宜慢跑、游泳等舒缓运动。"},
            {"11", "101", "1", "daily", "适合谈合作吗？", "适合谈合作：贵人在侧，先谈条件再定细节。"},
            {"12", "102", "2", "daily", "适合表白吗？", "适合表白：桃花星照命，真诚开口易得回应。"},
            {"21", "2001", "1", "1", "紫微星坐命的人性格如何？", "紫微坐命，自尊心强，有领导才能。"},
            {"22", "2002", "3", "1", "武曲星主财吗？", "武曲为财星，主正财与行动力。"},
            {"23", "2003", "2", "2", "为什么我总是遇到小人？", "交友宫见擎羊，交友宜慎，少谈是非。"},
            {"24", "2004", "2", "2", "怎样与同事相处更好？", "交友宫有天同，以和为贵，多些体谅。"},
            {"31", "3001", "41", "4", "他心里有我吗？", "对方夫妻宫照你命宫，心里有你，只是不善表达。"},
            {"32", "3002", "41", "4", "我们会复合吗？", "两人命盘有化禄相连，缘分未断，可再试一次。"},
            {"33", "3003", "42", "4", "老板会给我加薪吗？", "官禄宫逢化权，年底前后有加薪机会。"},
            {"34", "3004", "42", "4", "我适合创业吗？", "命宫有七杀，敢闯敢拼，但宜先积累再创业。"},
            {"41", "1", "1", "search", "事业运势如何？", "官禄宫得化权，事业稳中有升。"},
            {"42", "2", "2", "search", "感情何时稳定？", "流年夫妻宫逢吉，下半年感情渐稳。"}};

    /** The question with this contentId, or else this questionId; null if none. */
    static String[] question(String contentId, String questionId) {
        for (String[] q : QUESTIONS) {
            if (q[0].equals(contentId)) {
                return q;
            }
        }
        for (String[] q : QUESTIONS) {
            if (q[1].equals(questionId)) {
                return q;
            }
        }
        return null;
    }

    /** Who asks and pays: the asking account's pkId (a question sends only the userId), else the userId or accountId sent. */
    static String buyer(StubServer server, StubServer.Request r) {
        Map<String, String> a = RoutesAccount.current(server, r);
        return a != null && a.get("pkId") != null ? a.get("pkId") : nz(r.param("userId")).isEmpty() ? nz(r.param("accountId")) : nz(r.param("userId"));
    }

    /** Whether the asking user has bought this question's answer (kept in "boughtQuestions" with its buyer). */
    static boolean bought(StubServer server, StubServer.Request r, String contentId) {
        return bought(server, r, contentId, null);
    }

    /** The same for a day's question bought for that date (RoutesHome.dayOf; null: any day). */
    static boolean bought(StubServer server, StubServer.Request r, String contentId, String date) {
        for (Map<String, String> q : new ArrayList<>(server.kept("boughtQuestions"))) {
            if (contentId.equals(q.get("contentId")) && buyer(server, r).equals(q.get("buyer")) && (date == null || date.equals(q.get("date")))) {
                return true;
            }
        }
        return false;
    }

    /** A question as the question lists read it (JieHuoCategoryContent). */
    private static Map<String, Object> listed(StubServer server, StubServer.Request r, String[] q, String day) {
        return map("categoryId", Integer.parseInt(q[2]), "category", category(q[2]), "contentType", 1,
                "contentId", Integer.parseInt(q[0]), "module", q[3], "question", map("question", day + q[4], "tag", category(q[2]),
                        "questionId", Integer.parseInt(q[1]), "cost", 10, "viewNum", accounts(server, "boughtQuestions", "contentId", q[0], "buyer"),
                        "viewed", bought(server, r, q[0]) ? "Y" : "N"));
    }

    private static String category(String id) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(id)) {
                return c[1];
            }
        }
        return "41".equals(id) ? "情感问答" : "42".equals(id) ? "事业问答" : "";
    }

    private static String when(String type) {
        return "tomorrow".equals(type) ? "明天" : "yesterday".equals(type) ? "昨天" : "today".equals(type) ? "今天" : "";
    }

    /**
     * A question's own answer: bought with the asking account's coins (10, a daily question 2; too few is 1052),
     * free for a member's daily question or one bought before (a daily one for the day its type names; asked with
     * no type, as 我的解惑 asks, the day the account bought it for); an answer given is kept as bought.
     */
    private static String answer(StubServer server, StubServer.Request r, String[] q) {
        if (q == null) {
            return error(1001, "没有这个问题");
        }
        String date = "daily".equals(q[3]) ? RoutesHome.dayOf(r.param("type")) : null;
        String day = "daily".equals(q[3]) ? when(r.param("type")) : "";
        for (Map<String, String> b : new ArrayList<>(server.kept("boughtQuestions"))) {
            if (date != null && r.param("type") == null && q[0].equals(b.get("contentId")) && buyer(server, r).equals(b.get("buyer"))) {
                date = b.get("date");
                day = b.get("day");
                break;
            }
        }
        String refused = bought(server, r, q[0], date) || (server.vip && "daily".equals(q[3])) ? null
                : RoutesPeople.take(RoutesAccount.current(server, r), "daily".equals(q[3]) ? 2 : 10);
        if (refused != null) {
            return refused;
        }
        if (!bought(server, r, q[0], date)) {
            Map<String, String> kept = new HashMap<>();
            kept.put("contentId", q[0]);
            kept.put("buyer", buyer(server, r));
            kept.put("day", day);
            kept.put("date", date);
            server.kept("boughtQuestions").add(kept);
        }
        List<Object> recommend = new ArrayList<>();
        for (String[] other : QUESTIONS) {
            if (other[2].equals(q[2]) && !other[0].equals(q[0]) && other[3].isEmpty()) {
                recommend.add(listed(server, r, other, ""));
            }
        }
        return body(map("categoryId", Integer.parseInt(q[2]), "contentId", Integer.parseInt(q[0]), "question", map(
                "question", day + q[4], "answer", day.isEmpty() ? q[5] : day + q[5], "tag", category(q[2]), "viewed", "Y"),
                "recommendQuestions", recommend));
    }

    private static void registerJieHuo(StubServer server) {
        server.on("/jiehuo/getQuestionAnswer", r -> answer(server, r, question(nz(r.param("contentId")), nz(r.param("questionId")))));
        // The same for a question known by its number (a question found by search, a subscription's question).
        server.on("/jiehuo/getQuestionAnswerForNewVersion", r -> answer(server, r, question("", nz(r.param("questionNo")))));
        server.on("/jiehuo/getQuestionAnswer2", r -> answer(server, r, question("", nz(r.param("questionId")))));
        // The categories of the 解惑 tabs and of 你问我答 (module 4).
        server.on("/jiehuo/getCategory", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < CATEGORIES.length; i++) {
                list.add(map("categoryId", Integer.parseInt(CATEGORIES[i][0]), "category", CATEGORIES[i][1], "itemNum",
                        count(CATEGORIES[i][0], ""), "ordinal", i + 1, "updateNum", 0, "pid", CATEGORIES[i][0]));
            }
            return body(list);
        });
        server.on("/jiehuo/getModuleCategory", r -> body(Arrays.asList(
                map("categoryId", 41, "category", "情感问答", "itemNum", count("41", "4"), "ordinal", 1, "pid", "41"),
                map("categoryId", 42, "category", "事业问答", "itemNum", count("42", "4"), "ordinal", 2, "pid", "42"))));
        // A category's questions, one page (page 1 holds them all).
        server.on("/jiehuo/getCategoryContent", r -> {
            List<Object> list = new ArrayList<>();
            if ("1".equals(nz(r.param("pageIndex"))) || nz(r.param("pageIndex")).isEmpty()) {
                for (String[] q : QUESTIONS) {
                    if (q[2].equals(nz(r.param("categoryId"))) && q[3].isEmpty()) {
                        list.add(listed(server, r, q, ""));
                    }
                }
            }
            return body(list);
        });
        // A category's questions as the question tabs read them (JieHuoQuestionObject): its category by id and each
        // question by its number (pId), which a tap sends back as the answer's questionNo.
        server.on("/jiehuo/getQuestionList", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] q : QUESTIONS) {
                if (q[2].equals(nz(r.param("categoryId"))) && (q[3].isEmpty() || "4".equals(q[3]))) {
                    list.add(map("pId", q[1], "questionNo", q[1], "questionTitle", q[4], "category", q[2], "cost", 10,
                            "viewNum", accounts(server, "boughtQuestions", "contentId", q[0], "buyer"), "isViewed", bought(server, r, q[0]) ? "Y" : "N", "isNew", "N"));
                }
            }
            return body(list);
        });
        // A pair's questions ({"code":0,"data":[...]}): a mate's (type 2 or 12) the 感情 category's, another contact's
        // the 事业 category's, each with the contact asked; its answer is the question's own, bought as above.
        server.on("/jiehuo/getHePanJieHuoQuestionList", r -> {
            Map<String, String> c = RoutesPeople.contact(server, r.param("contactId"));
            if (c == null) {
                return error(1, "没有这个联系人");
            }
            String category = "2".equals(c.get("type")) || "12".equals(c.get("type")) ? "2" : "1";
            List<Object> list = new ArrayList<>();
            for (String[] q : QUESTIONS) {
                if (q[2].equals(category) && q[3].isEmpty()) {
                    list.add(map("pId", q[1], "questionNo", q[1], "questionTitle", q[4], "category", q[2], "cost", 10, "contactId", c.get("contactId"),
                            "isHePanJieHuo", "Y", "viewNum", accounts(server, "boughtQuestions", "contentId", q[0], "buyer"), "isViewed", bought(server, r, q[0]) ? "Y" : "N", "isNew", "N"));
                }
            }
            return data(list);
        });
        server.on("/jiehuo/getHePanJieHuoQuestionAnswer", r -> answer(server, r, question("", nz(r.param("questionNo")))).replaceFirst("\"body\":", "\"data\":"));
        // A module's questions: 1 and 2 (命理, 日常), 4 (你问我答, of the category asked) and 5 (必知必懂, bought as reports).
        server.on("/jiehuo/getModuleContent", r -> {
            String module = nz(r.param("module"));
            List<Object> list = new ArrayList<>();
            if ("5".equals(module)) {
                for (String[] q : MUST_KNOW) {
                    list.add(map("questionId", q[0], "questionCode", "BZBD", "question", q[1], "cost", 6, "image", "mustknow/" + q[0] + ".png",
                            "viewNum", buyers(server, "16", q[0]), "reportType", 16, "viewed", reportBought(server, r, "16", q[0]) ? "Y" : "N"));
                }
                return body(list);
            }
            for (String[] q : QUESTIONS) {
                if (q[3].equals(module) && !module.isEmpty() && (!"4".equals(module) || q[2].equals(nz(r.param("category"))))) {
                    list.add(listed(server, r, q, ""));
                }
            }
            return body(list);
        });
        // The 解惑 entry screen: 先天命理 and 日常九问 on top, then 必知必懂, 你问我答 and 看盘小秘笈, each with how many it holds.
        server.on("/jiehuo/getModule", r -> body(map(
                "sub", Arrays.asList(module("XTML", "先天命理", QUESTIONS, "1"), module("RCJW", "日常九问", QUESTIONS, "2")),
                "main", Arrays.asList(module("BZBD", "必知必懂", MUST_KNOW, null), module("NWWD", "你问我答", QUESTIONS, "4"),
                        module("KPXMJ", "看盘小秘笈", MI_JI, null)))));
        registerMiJi(server);
    }

    /** One module of the 解惑 entry screen; its number counts the rows of the list (of that module, if given). */
    private static Map<String, Object> module(String code, String name, String[][] rows, String module) {
        int n = 0;
        for (String[] q : rows) {
            n += module == null || module.equals(q[3]) ? 1 : 0;
        }
        return map("functionCode", code, "name", name, "desp", n + "个问题", "image", "jiehuo/" + code + ".png", "isNew", "N",
                "param", map("viewNum", n));
    }

    private static int count(String categoryId, String module) {
        int n = 0;
        for (String[] q : QUESTIONS) {
            n += q[2].equals(categoryId) && q[3].equals(module) ? 1 : 0;
        }
        return n;
    }

    /** The questions one must know (必知必懂): questionId, question, answer; each is a report of type 16. */
    private static final String[][] MUST_KNOW = {
            {"BZ1", "你的命宫主星是什么？", "命宫主星决定一生的基调，看命宫便知性格底色。"},
            {"BZ2", "你的财帛宫透露了什么？", "财帛宫看求财方式，主星稳则宜正财。"}};

    // ---------------------------------------------------------------- 看盘小秘笈 (secrets, bought one by one)

    /** The secrets: pkId, title, answer, cost (the free ones, 31 and 32, are those search finds). */
    private static final String[][] MI_JI = {
            {"501", "命宫无主星怎么看？", "命宫无主星，借对宫主星来看，性格随环境变化。", "10"},
            {"502", "化忌入命是坏事吗？", "化忌入命主执着，用在专业上反成优势。", "10"},
            {"503", "如何看一个人的桃花？", "看夫妻宫与命宫的桃花星，红鸾天喜主正桃花。", "10"},
            {"31", "事业小秘笈", "官禄宫见化禄化权，事业宜主动争取。", "0"},
            {"32", "桃花小秘笈", "命宫或夫妻宫见红鸾天喜，桃花自来。", "0"}};

    private static boolean miJiBought(StubServer server, StubServer.Request r, String id) {
        for (String[] m : MI_JI) {
            if (m[0].equals(id) && "0".equals(m[3])) {
                return true;
            }
        }
        for (Map<String, String> m : new ArrayList<>(server.kept("boughtMiJi"))) {
            if (id.equals(m.get("articleId")) && buyer(server, r).equals(m.get("buyer"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> miJiItem(StubServer server, StubServer.Request r, String[] m) {
        return map("pkId", Integer.parseInt(m[0]), "title", m[1], "image", "miji/" + m[0] + ".png", "cost", Integer.parseInt(m[3]),
                "viewNum", accounts(server, "boughtMiJi", "articleId", m[0], "buyer"), "viewed", miJiBought(server, r, m[0]) ? "Y" : "N");
    }

    private static void registerMiJi(StubServer server) {
        // The pair screen's 解惑 tab: its categories, and the secrets as articles on its first page (page 0).
        server.on("/jiehuo/getCategoryList", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] c : CATEGORIES) {
                list.add(map("category", Integer.parseInt(c[0]), "pId", c[0], "categoryName", c[1], "imgUrl", "jiehuo/category" + c[0] + ".png"));
            }
            return body(list);
        });
        server.on("/jiehuo/xiaomiji", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] m : "0".equals(nz(r.param("pageIndex"))) ? MI_JI : new String[0][]) {
                Map<String, Object> item = miJiItem(server, r, m);
                list.add(map("contentId", item.get("pkId"), "contentType", 2, "xiaoMiJi", map("xiaoMiJiId", item.get("pkId"),
                        "articleId", item.get("pkId"), "tag", "小秘笈", "title", m[1], "cost", item.get("cost"), "viewNum", item.get("viewNum"),
                        "viewed", item.get("viewed"))));
            }
            return data(map("markPage", 0, "markIndex", 0, "matchContentId", 0, "xmj", list));
        });
        server.on("/home/accessXiaoMiJi", r -> body(map("contentId", nz(r.param("contentId")))));
        server.on("/jiehuo/getXiaoMiJi", r -> {
            List<Object> list = new ArrayList<>();
            if ("1".equals(nz(r.param("pageIndex")))) {
                for (String[] m : MI_JI) {
                    list.add(miJiItem(server, r, m));
                }
            }
            return body(list);
        });
        server.on("/home/getXiaoMiJiImage", r -> {
            for (String[] m : MI_JI) {
                if (m[0].equals(nz(r.param("articleId")))) {
                    boolean viewed = miJiBought(server, r, m[0]);
                    return body(map("title", m[1], "images", Arrays.asList("miji/" + m[0] + "-1.png", "miji/" + m[0] + "-2.png"),
                            "viewed", viewed ? "Y" : "N", "answer", viewed ? m[2] : null));
                }
            }
            return error(1001, "没有这篇秘笈");
        });
        // The answer bought with the asking account's coins (its cost; too few is 1052), free for a diamond
        // member or once bought; kept as bought (a free one as read).
        server.on("/home/getXiaoMiJiAnswer", r -> {
            for (String[] m : MI_JI) {
                if (m[0].equals(nz(r.param("articleId")))) {
                    String refused = server.vip || miJiBought(server, r, m[0]) ? null
                            : RoutesPeople.take(RoutesAccount.current(server, r), Integer.parseInt(m[3]));
                    if (refused != null) {
                        return refused;
                    }
                    if (!miJiBought(server, r, m[0]) || "0".equals(m[3])) {
                        Map<String, String> kept = new HashMap<>();
                        kept.put("articleId", m[0]);
                        kept.put("buyer", buyer(server, r));
                        server.kept("boughtMiJi").add(kept);
                    }
                    return StubServer.json(map("code", 0, "msg", "ok", "body", m[2]));
                }
            }
            return error(1001, "没有这篇秘笈");
        });
    }

    // ---------------------------------------------------------------- reports

    /** The sample user whose reports anyone may read. */
    private static final String SAMPLE_USER = "339344";

    private static final String[] PALACES = {"命宫", "兄弟", "夫妻", "子女", "财帛", "疾厄", "迁移", "交友", "官禄", "田宅", "福德", "父母"};
    private static final String[] LEVELS = {"", "低迷", "偏弱", "平稳", "旺盛", "极旺"};
    private static final String[] REPORT_NAMES = {"", "皇家运势报告", "", "", "性格报告", "流年报告", "", "流月报告", "", "姻缘报告",
            "", "", "大运报告", "", "财富报告", "", "必知必懂"};

    /** What makes one report of a type its own: the year, year-month, period, question or contact it is for. */
    static String reportKey(String type, StubServer.Request r) {
        switch (type) {
            case "5":
                return nz(r.param("liuNian"));
            case "7":
                return nz(r.param("liuNian")) + "-" + nz(r.param("liuYue"));
            case "12":
                return nz(r.param("daYun"));
            case "16":
                return nz(r.param("questionId"));
            case "101":
                return nz(r.param("questionCode"));
            default:
                return nz(r.param("questionId")).isEmpty() ? nz(r.param("contactId")) : nz(r.param("questionId"));
        }
    }

    /** Whether this report (kept in "boughtReports" with its buyer once delivered while paid) is the asking user's. */
    static boolean reportBought(StubServer server, StubServer.Request r, String type, String key) {
        for (Map<String, String> b : new ArrayList<>(server.kept("boughtReports"))) {
            if (type.equals(b.get("type")) && key.equals(b.get("key")) && buyer(server, r).equals(b.get("buyer"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A user's own report only once bought (a test sets paid: the report delivered then is kept as bought), the
     * sample user's always. False when refused.
     */
    private static boolean mayRead(StubServer server, StubServer.Request r, String type, String title) {
        if (SAMPLE_USER.equals(nz(r.param("userId")))) {
            return true;
        }
        String key = reportKey(type, r);
        if (reportBought(server, r, type, key)) {
            return true;
        }
        if (!server.paid) {
            return false;
        }
        keepBought(server, r, type, key, title);
        return true;
    }

    /** Keeps the report as bought by the asking account (in "boughtReports", as 我的报告 lists it). */
    private static void keepBought(StubServer server, StubServer.Request r, String type, String key, String title) {
        Map<String, String> bought = new HashMap<>();
        bought.put("type", type);
        bought.put("key", key);
        bought.put("title", title);
        bought.put("buyer", buyer(server, r));
        for (String p : new String[]{"liuNian", "liuYue", "daYun", "questionId", "contactId"}) {
            bought.put(p, nz(r.param(p)));
        }
        server.kept("boughtReports").add(bought);
    }

    /**
     * A report's charge answered paid (the app's subscribeLiuNianLiuYueBaoGao sends liuNian and liuYue, its
     * subscribeBaoGaoTaoCan the type and daYun or questionId): the report is kept as the payer's.
     */
    static void chargePaid(StubServer server, StubServer.Request r) {
        String type = !nz(r.param("liuYue")).isEmpty() ? "7" : !nz(r.param("liuNian")).isEmpty() ? "5" : nz(r.param("type"));
        int t = number(type, 0);
        if (!reportBought(server, r, type, reportKey(type, r))) {
            keepBought(server, r, type, reportKey(type, r), (nz(r.param("liuNian")).isEmpty() ? "" : r.param("liuNian") + "年")
                    + (t > 0 && t < REPORT_NAMES.length && !REPORT_NAMES[t].isEmpty() ? REPORT_NAMES[t] : "报告" + type));
        }
    }

    /** The birth (year, month, day, hour) of the asking user or account (a question sends only userId), from its kept birthday. */
    private static int[] birth(StubServer server, StubServer.Request r) {
        return RoutesCore.birth(server, r);
    }

    /** How many have bought this report (kept in "boughtReports"): a 必知必懂 question's 人订阅. */
    static int buyers(StubServer server, String type, String key) {
        int n = 0;
        for (Map<String, String> b : new ArrayList<>(server.kept("boughtReports"))) {
            n += type.equals(b.get("type")) && key.equals(b.get("key")) ? 1 : 0;
        }
        return n;
    }

    /** The topics of questions by the palace they read: 官禄, 财帛, 夫妻, 疾厄. */
    private static final String[][] TOPICS = {{"8", "工作", "事业", "职场", "跳槽", "创业"}, {"4", "财", "钱"},
            {"2", "感情", "婚", "姻缘", "表白", "桃花"}, {"5", "健康", "身体"}};

    /** 精准必知's questions by their code (marriage YY, career SY, job ZC). */
    private static final String[][] JING_ZHUN = {{"YY1", "我的姻缘何时到来？"}, {"YY2", "我适合早婚还是晚婚？"},
            {"SY1", "我的事业何时有起色？"}, {"SY2", "我适合自己创业吗？"}, {"ZC1", "今年适合跳槽吗？"}, {"ZC2", "我在职场能升职吗？"}};

    /** The palace a report's question reads: that of the first topic in TOPICS its words name, else 命宫. */
    private static int palace(String question) {
        for (String[] topic : TOPICS) {
            for (int i = 1; i < topic.length; i++) {
                if (question.contains(topic[i])) {
                    return Integer.parseInt(topic[0]);
                }
            }
        }
        return 0;
    }

    /** A report's section of words as ReportContentView1 shows them: its items, each a title and its lines. */
    private static Map<String, Object> section(String title, String text) {
        return map("contentType", 1, "title", title, "items", Arrays.asList(map("title", "", "content", Arrays.asList(text))));
    }

    /** A palace's energy (1..5): (birth year + month + day + 7 × palace + the period) mod 5 + 1. */
    static int energy(int[] birth, int palace, int period) {
        return Math.floorMod(birth[0] + birth[1] + birth[2] + 7 * palace + period, 5) + 1;
    }

    /** The palaces of a period's reading, as the fortune screens read them. */
    private static List<Object> periodPalaces(int[] birth, int period, String what) {
        List<Object> list = new ArrayList<>();
        for (int i : new int[]{0, 4, 8, 2}) {
            int e = energy(birth, i, period);
            list.add(map("gongWei", PALACES[i], "gongWeiForeColor", e >= 4 ? "#f45267" : "#69cbb4", "energy", e,
                    "energyText", LEVELS[e], "gongWeiText", what + PALACES[i] + "能量" + LEVELS[e] + "。"));
        }
        return list;
    }

    /** The histogram of a period: one group per palace, one column per label. */
    private static Map<String, Object> graph(int[] birth, int period) {
        List<Object> groups = new ArrayList<>();
        for (int i : new int[]{0, 4, 8, 2}) {
            groups.add(map("name", PALACES[i], "foreColor", "#333333", "cols", Arrays.asList(
                    map("color", "#f45267", "value", energy(birth, i, period)), map("color", "#69cbb4", "value", energy(birth, i, period + 1)))));
        }
        return map("groups", groups, "labels", Arrays.asList(
                map("text", "本期", "bgColor", "#f45267", "isVip", "N", "isDiamondVip", "N", "show", "Y"),
                map("text", "下期", "bgColor", "#69cbb4", "isVip", "N", "isDiamondVip", "N", "show", "Y")));
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(nz(s));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The royal report (type 1): main star and sign of the birth, pillars (the bazi pages' detailed ones, decades by gender), palaces with their energy, tips. */
    private static void king(Map<String, Object> report, int[] b, boolean female) {
        com.nlf.calendar.EightChar bz = com.nlf.calendar.Solar.fromYmdHms(b[0], b[1], b[2], b[3], 0, 0).getLunar().getEightChar();
        String pillars = bz.getYear() + " " + bz.getMonth() + " " + bz.getDay() + " " + bz.getTime();
        List<Object> gongWeis = new ArrayList<>();
        List<Object> tips = new ArrayList<>();
        for (int i : new int[]{0, 4, 8}) {
            int e = energy(b, i, 0);
            gongWeis.add(map("gongWeiTitle", PALACES[i], "energyTitle", "能量", "energyText", LEVELS[e], "energy", e,
                    "gongWeiText", Arrays.asList(map("text", PALACES[i] + "先天" + LEVELS[e] + "。")),
                    "tags", Arrays.asList(map("tagText", LEVELS[e], "tagBackColor", "#f45267")),
                    "energyIndex", Arrays.asList(Arrays.asList(PALACES[i] + "指数", String.valueOf(e)))));
            tips.add(map("gongWei", PALACES[i], "questionType", "XT", "gongWeiEnergy", PALACES[i] + "能量" + LEVELS[e],
                    "energyColor", "#f45267", "questions", Arrays.asList(map("question", PALACES[i] + "要注意什么？", "gongWei", PALACES[i], "questionType", "XT"))));
        }
        Birth birth = Birth.of(b[0] + "-" + b[1] + "-" + b[2] + " " + b[3]);
        report.put("zhuXing", birth.zhuXing());
        report.put("horoscope", birth.horoscope());
        // each main star of the 主星 explained and its traits the 正能量; the 格局 by the life palace's stars
        List<Object> kePu = new ArrayList<>();
        List<String> traits = new ArrayList<>();
        List<String> stars = RoutesPeople.lifeStars(birth);
        for (String star : stars) {
            kePu.add(Arrays.asList(star + "星", RoutesCharts.star(star)[1]));
            traits.addAll(Arrays.asList(RoutesCharts.star(star)[2].split(" ")));
        }
        report.put("zhengNengLiang", traits);
        report.put("kePu", kePu);
        report.put("mingJu", bz.getDayNaYin());
        report.put("geJu", birth.mainStars(birth.lifePalace()).isEmpty() ? "命无正曜格" : birth.zhuXing() + (stars.size() > 1 ? "同宫格" : "坐命格"));
        report.put("baZi", pillars);
        report.put("xiYongShen", bz.getDayWuXing());
        report.put("baZiXingGe", RoutesPeople.nature("", birth) + "。");
        report.put("allbaZiInfo", StubServer.json(RoutesCharts.baZiInfo(bz, female)));
        report.put("gongWeis", gongWeis);
        report.put("gongWeiTips", tips);
        report.put("recommendFunctions", Arrays.asList(map("functionCode", "LNBG", "functionDesp", "流年报告", "functionImage", "report/lnbg.png",
                "param", map("reportType", 5, "viewed", "N"))));
    }

    private static void registerReports(StubServer server) {
        server.on("/baogao/getReport", r -> {
            String user = nz(r.param("userId"));
            String type = nz(r.param("type"));
            int t = number(type, 0);
            // a year of -1 (ReportTools' none, as the tasks' award opens its 流月 report) is this year
            String liuNian = "-1".equals(r.param("liuNian")) ? String.valueOf(java.time.Year.now().getValue()) : nz(r.param("liuNian"));
            String year = liuNian.isEmpty() ? "" : liuNian + "年";
            String name = t > 0 && t < REPORT_NAMES.length && !REPORT_NAMES[t].isEmpty() ? REPORT_NAMES[t] : "报告" + type;
            String title = year + name;
            // a period the list prices in coins (not 3 to 7, paid on their introduction): its first reading takes
            // the list's 30 天币 (too few: 1052, nothing taken), none for a diamond reader (the role it keeps, as the app
            // reads it), and keeps it as the reader's
            if ("12".equals(type) && !reportKey(type, r).matches("[3-7]") && !SAMPLE_USER.equals(user) && !reportBought(server, r, type, reportKey(type, r))) {
                Map<String, String> reader = RoutesAccount.current(server, r);
                String refused = "role_advance-level".equals(RoutesCore.role(server, reader)) ? null : RoutesPeople.take(reader, 30);
                if (refused != null) {
                    return refused;
                }
                keepBought(server, r, type, reportKey(type, r), title);
            }
            // the award's (a 流月 report with no month) is the asking account's once it did every task
            boolean award = "7".equals(type) && "null".equals(r.param("liuYue")) && RoutesAccount.finished(server, RoutesAccount.current(server, r), null);
            // the parents' report (29), which no screen sells, is its asker's without a purchase
            if (!award && !"29".equals(type) && !mayRead(server, r, type, title)) {
                return error(1051, "未购买该报告");
            }
            int[] b = birth(server, r);
            int period = "12".equals(type) ? number(r.param("daYun"), 1) : number(liuNian, 0);
            // the second section reads the report's own palace: 官禄 for work (3), 疾厄 for health (13), else 财帛
            int own = t == 3 ? 8 : t == 13 ? 5 : 4;
            Map<String, Object> report = map("reportType", type, "title", (SAMPLE_USER.equals(user) ? "示例" : "") + title,
                    "userId", user, "isExampleUser", SAMPLE_USER.equals(user) ? "Y" : "N", "contents", Arrays.asList(
                            section("先天格局", PALACES[0] + "能量" + LEVELS[energy(b, 0, period)] + "。"),
                            section("运势", PALACES[own] + "能量" + LEVELS[energy(b, own, period)] + "。")));
            if (t == 12 || t == 5) {
                // the palaces of the period or year, each opening its own reading
                List<Object> imgs = new ArrayList<>();
                for (int i : new int[]{0, 4, 8, 2}) {
                    imgs.add(map("image", "gongwei/" + i + ".png", "type", t, "module", "", "param", t == 12
                            ? map("daYun", String.valueOf(period), "gongWei", PALACES[i])
                            : map("liuNian", String.valueOf(period), "gongWei", PALACES[i])));
                }
                List<Object> contents = new ArrayList<>((List<?>) report.get("contents"));
                contents.add(map("contentType", 5, "title", "宫位详解", "column", 4, "imgs", imgs));
                report.put("contents", contents);
            }
            if (t >= 9 && t <= 11 || t >= 21 && t <= 34 && t != 23) {
                // a pairing report (9-11, and 21, 22, 24-28, 30-34 as a contact's kind opens it) reads the pair as its
                // pairing does: the asker's birth with its contact's, or its two contacts' (the parents' report, 29, its two parents)
                String id = r.param("contactId"), id2 = nz(r.param("contactId2"));
                Birth a = id2.isEmpty() ? Birth.of(b[0] + "-" + b[1] + "-" + b[2] + " " + b[3]) : RoutesPeople.ownBirth(server, r, id);
                Birth c = RoutesPeople.ownBirth(server, r, id2.isEmpty() ? id : id2);
                List<Object> contents = new ArrayList<>(Arrays.asList(section("合盘", "合盘" + RoutesPeople.score(a, c) + "分，命宫主星"
                        + String.join("、", RoutesPeople.lifeStars(a)) + "与" + String.join("、", RoutesPeople.lifeStars(c)) + "。")));
                for (Object item : RoutesPeople.pairItems(a, c)) {
                    Map<?, ?> m = (Map<?, ?>) item;
                    contents.add(section(String.valueOf(m.get("itemTitle")), m.get("peiDuiResult") + "：" + m.get("resultContent") + "。"));
                }
                report.put("contents", contents);
            }
            if (t == 1) {
                king(report, b, RoutesCore.female(server, r));
            } else if (t == 12) {
                report.put("daYunGongWeiYunShi", periodPalaces(b, period, "本步大运"));
                report.put("yunShiText", "第" + period + "步大运");
                report.put("graph", graph(b, period));
                report.put("daYunSummarize", Arrays.asList(map("text", "第" + period + "步大运，" + PALACES[0] + LEVELS[energy(b, 0, period)] + "。")));
                report.put("daYunDetails", new ArrayList<>());
                report.put("otherCarefulInfo", new ArrayList<>());
            }
            return body(report);
        });
        // A report's question (this year's, a month's, one of 必知必懂; 精准必知's marriage reading, type 101 by its
        // questionCode): bought like a report.
        StubServer.Route questionAnswer = r -> {
            String type = r.path.equals("/home/getYinYuanJinNangAnswer") ? "101" : nz(r.param("type"));
            String question = nz(r.param("questionId")).isEmpty() ? nz(r.param("questionCode")) : nz(r.param("questionId"));
            String text = question;
            for (String[] q : MUST_KNOW) {
                text = q[0].equals(question) ? q[1] : text;
            }
            for (String[] q : JING_ZHUN) {
                text = q[0].equals(question) ? q[1] : text;
            }
            for (int i = 0; i < RoutesPeople.QUESTIONS.length; i++) {
                text = ("q" + (i + 1)).equals(question) ? RoutesPeople.QUESTIONS[i] : text;
            }
            if (!mayRead(server, r, type, text)) {
                return error(1051, "未购买该报告");
            }
            int[] b = birth(server, r);
            int year = number(r.param("liuNian"), 2026);
            // a month by its number, as the month list and the month screens send it, or by its name
            String liuYue = nz(r.param("liuYue"));
            int month = liuYue.matches("\\d+") ? Integer.parseInt(liuYue) : Arrays.asList(MONTHS).indexOf(liuYue) + 1;
            String monthName = month >= 1 && month <= 12 ? MONTHS[month - 1] : liuYue;
            int palace = palace(text);
            String answer = (text.endsWith("？") ? "" : text + "：") + PALACES[palace] + "能量" + LEVELS[energy(b, palace, year)] + "。";
            for (String[] q : MUST_KNOW) {
                answer = q[0].equals(question) ? q[2] : answer;
            }
            return body(map("title", text, "reportType", type, "isExampleUser", SAMPLE_USER.equals(nz(r.param("userId"))) ? "Y" : "N",
                    "contents", Arrays.asList(section(text, answer)),
                    "items", Arrays.asList(map("status", 1, "title", text, "content", Arrays.asList(answer))),
                    "liuNianYunShi", map("liuNianGongWeiYunShi", periodPalaces(b, year, year + "年"), "yunShiText", year + "年" + ganZhiYear(year) + "运势",
                            "graph", graph(b, year)),
                    "liuYueYunShi", map("liuYueGongWeiYunShi", periodPalaces(b, year * 12 + month, monthName),
                            "yunShiText", year + "年" + monthName + "运势", "graph", graph(b, year * 12 + month))));
        };
        server.on("/baogao/getReportQuestionAnswer", questionAnswer);
        server.on("/home/getYinYuanJinNangAnswer", questionAnswer);
        server.on("/baogao/getTwoPeopleHePanReportQuestionAnswer", questionAnswer);
        server.on("/baogao/getReportList", r -> body(map("baoGaoList", Arrays.asList(
                map("pid", 4, "title", "性格报告", "desp", "看清自己", "content", "", "code", "XGBG", "ordered", reportBought(server, r, "4", "") ? "Y" : "N"),
                map("pid", 5, "title", "流年报告", "desp", "一年运势", "content", "", "code", "LNBG",
                        "ordered", reportBought(server, r, "5", String.valueOf(java.time.Year.now().getValue())) ? "Y" : "N")))));
        // The twelve months of a year: a month counts as viewed once bought; its tile's picture served here.
        server.onPicture("/liuyue/", r -> r.path.matches("/liuyue/\\d+\\.png") ? RoutesShop.solid(r.path, 360, 48) : null);
        server.on("/baogao/getLiuYueInfo", r -> {
            List<Object> months = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                months.add(map("image", server.base() + "/liuyue/" + m + ".png", "type", 7, "param", map("liuNian", nz(r.param("liuNian")),
                        "liuYue", String.valueOf(m), "viewNum", buyers(server, "7", nz(r.param("liuNian")) + "-" + m),
                        "viewed", reportBought(server, r, "7", nz(r.param("liuNian")) + "-" + m) ? "Y" : "N")));
            }
            return body(months);
        });
        // The ten-year periods of a chart, each a report bought on its own (viewed once the asker bought it); the
        // n-th from the asker's chart's 五行局 age on, as the chart's decades: ju + 10(n − 1) to ju + 10n − 1.
        server.on("/baogao/getDaYunList", r -> {
            int[] b = birth(server, r);
            int ju = Birth.of(b[0] + "-" + b[1] + "-" + b[2] + " " + b[3]).ju();
            List<Object> periods = new ArrayList<>();
            for (int i = 1; i <= 8; i++) {
                periods.add(map("image", "dayun/" + i + ".png", "type", 12, "param", map("title", "第" + i + "大运",
                        "subTitle", (ju + i * 10 - 10) + "-" + (ju + i * 10 - 1) + "岁", "daYun", i, "cost", 30,
                        "viewed", reportBought(server, r, "12", String.valueOf(i)) ? "Y" : "N", "taoCan", "N")));
            }
            return body(map("daYuns", periods, "introduceText", Arrays.asList("大运十年一换，主一段时期的运势起伏。",
                    "每步大运看其宫位与四化。", "流年与大运相合，吉凶更显。")));
        });
        server.on("/baogao/saveReportAccessLog", r -> body(map("baoGaoId", nz(r.param("baoGaoId")))));
        registerReportPages(server);
    }

    /** The charge button of a report's introduction, by its type (ReportIntroduceActivity's button types). */
    private static int chargeButton(int type) {
        switch (type) {
            case 5:
                return 8;
            case 7:
                return 12;
            case 12:
                return 20;
            case 14:
                return 22;
            case 9:
                return 24;
            default:
                return 25;
        }
    }

    private static void registerReportPages(StubServer server) {
        // A report's introduction: its title, summary, pictures and buttons (the first is hidden by the app; type 1
        // reads it, the other goes to be charged), the pictures served here: a button's 160 × 48, a page's 360 × 240.
        server.onPicture("/intro/", r -> r.path.matches("/intro/\\d+-\\d\\.png") ? RoutesShop.solid(r.path, 360, 240)
                : r.path.matches("/intro/(btn0|look|buy)\\.png") ? RoutesShop.solid(r.path, 160, 48) : null);
        server.on("/baogao/getTaoCanJieShao", r -> {
            int type = number(r.param("reportType"), 4);
            String year = nz(r.param("liuNian")).isEmpty() ? "" : ("-1".equals(r.param("liuNian")) ? java.time.Year.now() : r.param("liuNian")) + "年";
            String month = nz(r.param("liuYue")).isEmpty() || "null".equals(r.param("liuYue")) ? "" : r.param("liuYue");
            String name = type > 0 && type < REPORT_NAMES.length && !REPORT_NAMES[type].isEmpty() ? REPORT_NAMES[type] : "报告" + type;
            String daYun = type == 12 ? "第" + nz(r.param("daYun")) + "步" : "";
            return body(map("title", year + month + daYun + name, "summarize", name + "：依你的命盘逐宫解读。",
                    "buttons", Arrays.asList(map("image", server.base() + "/intro/btn0.png", "type", 0), map("image", server.base() + "/intro/look.png", "type", 1),
                            map("image", server.base() + "/intro/buy.png", "type", chargeButton(type))),
                    "images", Arrays.asList(server.base() + "/intro/" + type + "-1.png", server.base() + "/intro/" + type + "-2.png")));
        });
        // Who bought reports of a type: each account that bought one here, once, with its own role.
        server.on("/comm/getBuyReportUser", r -> {
            String type = nz(r.param("type"));
            List<Object> users = new ArrayList<>();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (Map<String, String> b : new ArrayList<>(server.kept("boughtReports"))) {
                if (type.equals(b.get("type")) && seen.add(b.get("buyer"))) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> base = (Map<String, Object>) RoutesCore.user(server, b.get("buyer")).get("baseInfo");
                    String role = RoutesCore.role(server, RoutesAccount.account(server, "pkId", b.get("buyer")));
                    users.add(map("userId", base.get("pkId"), "name", base.get("name"), "avatar", base.get("avatar"),
                            "role", "role_advance-level".equals(role) ? "钻石用户" : "", "time", "2026-01-01T10:00"));
                }
            }
            return body(map("totalSize", String.valueOf(users.size()), "basicUser", users));
        });
        // The royal report's palace questions: the palace asked, its energy from the birth.
        server.on("/baogao/getXianTianJieXi", r -> {
            int[] b = birth(server, r);
            String gong = nz(r.param("gongWei"));
            int i = Math.max(0, Arrays.asList(PALACES).indexOf(gong));
            int e = energy(b, i, 0);
            return body(map("summary", PALACES[i] + "先天能量" + LEVELS[e] + "。", "questions", Arrays.asList(
                    map("question", PALACES[i] + "要注意什么？", "answer", Arrays.asList(PALACES[i] + "能量" + LEVELS[e] + "，宜" + (e >= 3 ? "进取" : "守成") + "。"))),
                    "functions", Arrays.asList(map("functionCode", "LNBG", "desp", "看看今年的流年报告", "param", map("reportType", 5, "viewed", "N")))));
        });
        // A palace of a ten-year period or of a year (ReportContentActivity's shape).
        StubServer.Route palace = r -> {
            int[] b = birth(server, r);
            int i = Math.max(0, Arrays.asList(PALACES).indexOf(nz(r.param("gongWei"))));
            boolean period = !nz(r.param("daYun")).isEmpty();
            int when = period ? number(r.param("daYun"), 1) : number(r.param("liuNian"), 2026);
            int e = energy(b, i, when);
            String title = (period ? "第" + when + "步大运" : when + "年") + PALACES[i];
            return body(map("reportType", period ? 12 : 5, "title", title, "userId", nz(r.param("userId")), "contents", Arrays.asList(
                    section(title, PALACES[i] + "能量" + LEVELS[e] + "。"))));
        };
        server.on("/baogao/getDaYunGongWeiJieXi", palace);
        server.on("/baogao/getLiuNianGongWeiJieXi", palace);
        // A report's feedback, kept.
        server.on("/baogao/submitBaoGaoFeedBack", r -> {
            Map<String, String> feedback = new HashMap<>();
            for (Map.Entry<String, String> p : r.params.entrySet()) {
                feedback.put(p.getKey(), p.getValue());
            }
            server.kept("reportFeedback").add(feedback);
            return body(map("received", server.kept("reportFeedback").size()));
        });
        // The marriage report: its energies from the birth, the ages of marriage.
        server.on("/hepan/getUserYinYuan", r -> {
            int[] b = birth(server, r);
            int year = java.time.Year.now().getValue();
            List<Object> ages = new ArrayList<>();
            for (int age = 24; age <= 32; age += 2) {
                int e = energy(b, 2, b[0] + age);
                ages.add(map("age", String.valueOf(age), "liuNian", String.valueOf(b[0] + age), "energy", e, "hasStatus", e >= 4 ? "Y" : "N",
                        "status", e >= 4 ? "宜婚" : "平", "viewed", "N", "tianBi", 10, "statusBackColor", "#f45267", "statusForeColor", "#ffffff",
                        "month2Color", "#69cbb4"));
            }
            int xianTian = energy(b, 2, 0);
            int liuNian = energy(b, 2, year);
            return body(map("yinYuanJinNang", map("energy", String.valueOf(xianTian), "xianTianYinYuanText", "夫妻宫先天" + LEVELS[xianTian] + "。",
                    "liuNianYinYuanText", year + "年夫妻宫" + LEVELS[liuNian] + "。", "liuNianEnergy", String.valueOf(liuNian), "commentBefore", "N",
                    "mateIndexes", new ArrayList<>(), "questions", new ArrayList<>(), "ageStatusList", ages,
                    "energys", Arrays.asList(map("energy", xianTian, "energyText", "先天姻缘" + LEVELS[xianTian], "energyDesp", map("title", "先天姻缘",
                            "content", Arrays.asList("夫妻宫先天" + LEVELS[xianTian] + "。"))))), "liuNianQuestions", new ArrayList<>()));
        });
        server.on("/home/getYinYuanStatusDetail", r -> {
            int[] b = birth(server, r);
            int age = number(r.param("age"), 28);
            int e = energy(b, 2, b[0] + age);
            return body(map("items", Arrays.asList(map("title", age + "岁姻缘", "content", Arrays.asList("夫妻宫" + LEVELS[e] + "，" + (e >= 4 ? "宜谈婚论嫁。" : "宜多相处。"))))));
        });
        // Whether this version passed the store's review: only the version sent is answered as current; not shown.
        server.on("/comm/getFunctionShowStatus.action", r -> body(map("curVersion", nz(r.param("version")), "show", false)));
        // 大师寄语: one a day, of the days up to today, newest first; the page asked for.
        server.on("/home/queryHisDaShiJiYu", r -> {
            int page = number(r.param("pageIndex"), 1);
            List<Object> list = new ArrayList<>();
            java.time.LocalDate today = java.time.LocalDate.now();
            for (int i = (page - 1) * 5; i < page * 5 && i < 10; i++) {
                java.time.LocalDate d = today.minusDays(i);
                com.nlf.calendar.Lunar lunar = com.nlf.calendar.Solar.fromYmd(d.getYear(), d.getMonthValue(), d.getDayOfMonth()).getLunar();
                list.add(map("name", "紫微大师", "title", d.toString(), "avatar", "master/avatar.png",
                        "subtitle", lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + " " + lunar.getDayInGanZhi() + "日",
                        "content", "宜" + String.join("、", lunar.getDayYi().subList(0, Math.min(2, lunar.getDayYi().size()))) + "，守正出奇。"));
            }
            return body(list);
        });
        // The royal-report page's visitor: the birthday and sex its form sent, its pillars.
        server.on("/user/getVisualUserInfo", r -> {
            org.json.JSONObject form = new org.json.JSONObject(nz(r.param("jsonStr")).isEmpty() ? "{}" : r.param("jsonStr"));
            String birthday = form.optString("birthday", "1990-05-08 08");
            Birth b = Birth.of(birthday) == null ? Birth.of("1990-05-08 08") : Birth.of(birthday);
            return data(map("birthday", birthday, "lunarBirthday", b.lunarBirthday(),
                    "userId", "V" + Math.abs(birthday.hashCode() % 100000), "isBoy", !"F".equals(form.optString("sex", "M")) && !"女".equals(form.optString("sex")),
                    "mingGong", "命宫", "riZhu", b.eightChar().getDay()));
        });
    }

    private static String ganZhiYear(int year) {
        return RoutesCore.ganZhi(year);
    }

    /** The user's own content of a category (REPORT, JH, KPXMJ), or null for the other categories (the contacts'). */
    static String viewedCategoryContent(StubServer server, StubServer.Request r) {
        String category = nz(r.param("category"));
        if ("REPORT".equals(category)) {
            return boughtReports(server, r);
        }
        List<Object> list = new ArrayList<>();
        if ("JH".equals(category)) {
            for (Map<String, String> b : new ArrayList<>(server.kept("boughtQuestions"))) {
                if (buyer(server, r).equals(b.get("buyer"))) {
                    list.add(listed(server, r, question(b.get("contentId"), ""), b.get("day")));
                }
            }
            return body(list);
        }
        if ("KPXMJ".equals(category)) {
            for (String[] m : MI_JI) {
                if (!"0".equals(m[3]) && miJiBought(server, r, m[0])) {
                    list.add(miJiItem(server, r, m));
                }
            }
            return body(list);
        }
        return null;
    }

    /** What the user has bought, as 我的报告 lists it: the reports, and the questions of reports. */
    static String boughtReports(StubServer server, StubServer.Request r) {
        List<Object> reports = new ArrayList<>();
        List<Object> questions = new ArrayList<>();
        for (Map<String, String> b : new ArrayList<>(server.kept("boughtReports"))) {
            String type = b.get("type");
            if (!buyer(server, r).equals(b.get("buyer"))) {
                continue;
            }
            if ("16".equals(type) || !b.get("questionId").isEmpty()) {
                questions.add(map("reportType", number(type, 0), "questionCode", "16".equals(type) ? "BZBD" : "7".equals(type) ? "YJX" : b.get("questionId"),
                        "questionId", b.get("questionId"), "question", b.get("title"), "title", b.get("title"), "original", REPORT_NAMES[Math.min(REPORT_NAMES.length - 1, Math.max(0, number(type, 0)))],
                        "param", map("reportType", number(type, 0), "viewed", "Y", "liuNian", number(b.get("liuNian"), 0), "liuYue", b.get("liuYue"))));
            } else {
                reports.add(map("functionCode", "12".equals(type) ? "DYBG" : "7".equals(type) ? "LYBG" : "5".equals(type) ? "LNBG" : "BG" + type,
                        "title", b.get("title"), "name", b.get("title"), "image", "report/" + type + ".png",
                        "param", map("reportType", number(type, 0), "viewed", "Y", "liuNian", number(b.get("liuNian"), 0),
                                "liuYue", b.get("liuYue"), "daYun", number(b.get("daYun"), -1), "version", "8.5.0")));
            }
        }
        return body(map("baoGao", reports, "baoGaoQuestion", questions));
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
                map("pid", "5", "category", "命理漫谈", "isShow", "Y", "hasNew", "N", "sequence", "2"),
                map("pid", "7", "category", "壁纸", "isShow", "Y", "hasNew", "N", "sequence", "3"),
                map("pid", "11", "category", "课堂", "isShow", "Y", "hasNew", "N", "sequence", "4"))));
        // The articles' notify prompt asks until this account answered it (turned the notify on from it or closed it);
        // each switch sent (articleNotify, closeArticleNotify, ...) is kept with the account as last set.
        server.on("/setting/getNotifyStatus", r -> data(map("popArticleNotify",
                !"true".equals(notify(server, r, "articleNotify")) && !"true".equals(notify(server, r, "closeArticleNotify")))));
        StubServer.Route setNotify = r -> {
            for (Map.Entry<String, String> p : r.params.entrySet()) {
                if (p.getKey().endsWith("Notify")) {
                    Map<String, String> set = new HashMap<>();
                    set.put("user", buyer(server, r));
                    set.put("name", p.getKey());
                    set.put("value", p.getValue());
                    server.kept("notify").add(set);
                }
            }
            return data(map());
        };
        server.on("/setting/changeNotifyStatus", setNotify);
        server.on("/setting/closePopNotify", setNotify);
        server.on("/ziweiculture/article/getArticleList", r -> {
            if (!"1".equals(nz(r.param("pageNo")))) {
                return data(new ArrayList<>());
            }
            String category = nz(r.param("category"));
            List<Object> list = new ArrayList<>();
            if ("7".equals(category)) {
                for (int i = 1; i <= 3; i++) {
                    String id = "70" + i;
                    list.add(map("id", id, "category", category, "name", WALLPAPERS[i - 1], "bgImage", server.base() + "/bizhi/" + id + ".png",
                            "compressBgImg", server.base() + "/bizhi/" + id + "-s.png", "downloadNum", downloads(server, id), "isUse", "N", "updateTime", "2026-01-0" + i));
                }
                return data(list);
            }
            for (int i = 1; i <= 2; i++) {
                String id = category + "0" + i;
                list.add(map("pkId", id, "category", category, "title", ("3".equals(category) ? "紫微故事" : "5".equals(category) ? "命理漫谈" : "紫微文化") + "第" + i + "篇", "source", "紫微文化",
                        "wxArticleUrl", "https://nginx.astro-portal.example/article/" + id + ".html", "showType", "1",
                        "bigImg", "culture/" + id + ".png", "supportNum", supports(server, id),
                        "isSupported", supports(server, id) > 0 ? "Y" : "N", "cultureComment", 0));
            }
            return data(list);
        });
        // A wallpaper downloaded is counted (its downloadNum in the list).
        server.on("/ziweiculture/downloadWallPaper", r -> {
            Map<String, String> d = new HashMap<>();
            d.put("picId", nz(r.param("picId")));
            server.kept("wallpaperDownloads").add(d);
            return data(map("downloadNum", downloads(server, d.get("picId"))));
        });
        // The culture page's 课堂 tab: the class articles, newest first.
        server.on("/weiquan/getNewClassArticleList", r -> {
            List<Object> list = new ArrayList<>();
            String[] titles = {"十四主星入门", "四化飞星初探", "如何看大限"};
            for (int i = 0; i < titles.length; i++) {
                int id = 1100 + titles.length - i;
                list.add(map("articleId", id, "title", titles[i], "logo", "class/" + id + ".png", "createTime", 1700000000000L + id,
                        "comments", comments(server, id), "top", 0, "isReaded", 1, "content", "https://article.example/class/" + id));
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

    static final String[] WALLPAPERS = {"紫微星空", "帝星高照", "四化流转"};

    /** The account's notify switch of this name as last set, or null. */
    private static String notify(StubServer server, StubServer.Request r, String name) {
        String value = null;
        for (Map<String, String> set : new ArrayList<>(server.kept("notify"))) {
            value = buyer(server, r).equals(set.get("user")) && name.equals(set.get("name")) ? set.get("value") : value;
        }
        return value;
    }

    static int downloads(StubServer server, String id) {
        int n = 0;
        for (Map<String, String> d : new ArrayList<>(server.kept("wallpaperDownloads"))) {
            n += id.equals(d.get("picId")) ? 1 : 0;
        }
        return n;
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
        // A name's reading: its five grids from the Kangxi strokes of its characters; the eight characters of a birth
        // with the pillars sent ("己卯,丙子,戊午,壬子", as the chart page computed them).
        server.on("/family/jieMing.action", r -> {
            String name = nz(r.param("name"));
            Map<String, Object> grids = sanCaiWuGe(name, 1);
            if (grids == null) {
                return error(1001, "无法解析此名");
            }
            String[] p = nz(r.param("baZi")).split(",");
            List<com.nlf.calendar.Solar> births = p.length == 4 ? com.nlf.calendar.Solar.fromBaZi(p[0], p[1], p[2], p[3]) : new ArrayList<>();
            if (births.isEmpty()) {
                return error(1001, "无法解析此八字");
            }
            return body(map("sanCaiWuGe", grids, "baZi", baZi(Birth.of(births.get(0).toYmdHms())), "isBuckled", server.paid ? "Y" : "N"));
        });
        // Names for a child: the surname with the given names of the type asked for; paid once this user bought naming.
        // The given names of the sex asked for whose grids with the surname's strokes score best, best first.
        server.on("/family/qiMing.action", r -> {
            String xing = nz(r.param("xing"));
            boolean girl = "F".equals(nz(r.param("gender")));
            boolean two = "D".equals(r.param("nameType"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (String g : (girl ? (two ? GIRL_NAMES_2 : GIRL_NAMES_1) : (two ? BOY_NAMES_2 : BOY_NAMES_1))) {
                Map<String, Object> grids = sanCaiWuGe(xing + g, 1);
                if (grids != null) {
                    found.add(grids);
                }
            }
            found.sort((a, b) -> (Integer) b.get("score") - (Integer) a.get("score"));
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> grids : found.subList(0, Math.min(3, found.size()))) {
                names.add(grids.get("name"));
            }
            return body(map("names", names, "isBuckled", server.kept("qiMingAuthority").stream()
                    .anyMatch(q -> nz(r.param("userId")).equals(q.get("userId"))) ? "Y" : "N"));
        });
        // Naming bought: refused unless paid (a test sets it); once bought it is kept with its userId.
        server.on("/family/buyQiMingAuthority.action", r -> {
            if (!server.paid) {
                return error(1052, "天币不足");
            }
            Map<String, String> bought = new HashMap<>();
            bought.put("userId", nz(r.param("userId")));
            server.kept("qiMingAuthority").add(bought);
            return body(map("isBuckled", "Y"));
        });
    }

    private static final String[] BOY_NAMES_1 = {"杰", "伟", "军", "强", "博", "轩", "宇", "浩", "俊", "德"};
    private static final String[] BOY_NAMES_2 = {"浩宇", "志明", "国华", "俊杰", "宇轩", "博文", "天佑", "明德"};
    private static final String[] GIRL_NAMES_1 = {"婷", "丽", "静", "芳", "雪", "欣", "怡", "涵", "慧", "美"};
    private static final String[] GIRL_NAMES_2 = {"思涵", "嘉怡", "雨欣", "静怡", "美玲", "欣怡", "雪婷", "慧芳"};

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

    /** The eight characters of a birth as the bazi pages read them (RoutesCharts.baZiInfo); the useful elements as the charts' 喜用神. */
    private static Map<String, Object> baZi(Birth b) {
        com.nlf.calendar.EightChar e = b.eightChar();
        String xiYong = RoutesCharts.xiYong(e);
        Map<String, Object> baZi = RoutesCharts.baZiInfo(e, false);
        baZi.put("xiYongShen", xiYong.charAt(0) + "、" + xiYong.charAt(1));
        baZi.put("wuXingZhuLi", xiYong);
        return baZi;
    }
}
