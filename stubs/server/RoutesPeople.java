/*
 * Server stand-in: the paths that relationships (hepan, yinyuan, PK), same birthday, who looked, rank lists,
 * search and chat call. Contacts are RoutesAi's kept("contacts") (contactId "c1", "c2", ...; the cards carry
 * the number alone; each with its owner, see mine); a deleted one is gone. Comparisons asked for are kept as
 * the asker's "hepanRecords" (see own), searches (with their account) as
 * "searches", chat messages as "chat", a person's page opened by another account as "visits". The pairings are
 * computed from the two births (see score).
 */
package server;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import static server.StubServer.body;
import static server.StubServer.data;
import static server.StubServer.error;
import static server.StubServer.json;
import static server.StubServer.map;

final class RoutesPeople {

    private RoutesPeople() {
    }

    /** The contact types of each pairing category. */
    private static final Map<String, List<String>> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put("ARHP", Arrays.asList("2", "12"));
        CATEGORIES.put("BBHP", Arrays.asList("3", "26", "27"));
        CATEGORIES.put("PYHP", Arrays.asList("1"));
        CATEGORIES.put("PARENTS", Arrays.asList("13", "14"));
    }

    private static final String[] QIAN = {"上上签", "天作之合", "两心相印，情深意长", "缘分天定，相守可期",
            "中吉签", "细水长流", "平淡之中见真情", "彼此包容，日久情深"};

    static void register(StubServer server) {
        registerContacts(server);
        registerHePan(server);
        registerPeople(server);
        registerSearch(server);
        registerZiYao(server);
        registerChat(server);
    }

    // ---------------------------------------------------------------- contacts and cards

    /** The asking account's pkId (its accountId, or its userId alone), or null when the request names no kept account. */
    static String owner(StubServer server, StubServer.Request r) {
        Map<String, String> a = RoutesAccount.current(server, r);
        return a == null ? null : a.get("pkId");
    }

    /** Whether a kept contact is the asker's: kept with the asking account, or with none (sent by no kept account, or a test's own). */
    static boolean mine(StubServer server, StubServer.Request r, Map<String, String> kept) {
        return kept.get("owner") == null || kept.get("owner").equals(owner(server, r));
    }

    /** What the asking account keeps of a kind (its comparisons, stocks): each kept account its own list, a request of none the plain one. */
    static List<Map<String, String>> own(StubServer server, StubServer.Request r, String kind) {
        String owner = owner(server, r);
        return server.kept(owner == null ? kind : kind + "@" + owner);
    }

    /** The kept contact with this id ("c3" or its number "3"), or null. */
    static Map<String, String> contact(StubServer server, String id) {
        if (id == null) {
            return null;
        }
        synchronized (server.kept("contacts")) {
            for (Map<String, String> c : server.kept("contacts")) {
                if (c.get("contactId").equals(id) || c.get("contactId").equals("c" + id)) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * The people of the app the stand-in knows besides the accounts made in a run: id, name, gender, solar
     * birthday, live province and city. Same birthday, who looked, the rank lists and a person's details read it.
     */
    static final String[][] PEOPLE = {
            {"20001", "李四", "F", "1990-05-08 10", "湖南", "长沙"},
            {"20002", "王五", "M", "1988-05-08 14", "湖北", "武汉"},
            {"20003", "赵六", "M", "1992-11-20 06", "北京", "北京"},
            {"20004", "孙七", "F", "1995-03-05 08", "广东", "广州"},
    };

    /** The person of the app with this id, or null. */
    static String[] person(String id) {
        for (String[] p : PEOPLE) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }

    /**
     * The solar birthday and gender (M or F) of whoever an id names: a contact, an account, a person of the app;
     * the asking user's own (by accountId) for none.
     */
    static String[] birth(StubServer server, String id, String accountId) {
        Map<String, String> c = contact(server, id);
        if (c != null) {
            return new String[]{c.getOrDefault("localBirthday", ""), "F".equals(c.get("localGender")) ? "F" : "M"};
        }
        Map<String, String> a = RoutesAccount.account(server, "userId", id);
        String[] p = person(id);
        if (a != null && a.containsKey("birthday")) {
            return new String[]{a.get("birthday"), "女".equals(a.get("gender")) || "F".equals(a.get("gender")) ? "F" : "M"};
        } else if (p != null) {
            return new String[]{p[3], p[2]};
        }
        Map<?, ?> base = (Map<?, ?>) RoutesCore.user(server, accountId).get("baseInfo");
        return new String[]{String.valueOf(base.get("birthday")), "女".equals(base.get("gender")) ? "F" : "M"};
    }

    /** The asking user's own name and birthday (baseInfo). */
    private static Map<?, ?> self(StubServer server, StubServer.Request r) {
        return (Map<?, ?>) RoutesCore.user(server, r.param("accountId")).get("baseInfo");
    }

    /**
     * The name of a contact, a person of the app or an account by its id, the asking user's own for none or "0";
     * null for an id no one has.
     */
    private static String name(StubServer server, StubServer.Request r, String id) {
        Map<String, String> c = contact(server, id);
        if (c != null) {
            return c.get("localName");
        }
        if (id == null || id.isEmpty() || "0".equals(id)) {
            return String.valueOf(self(server, r).get("name"));
        }
        String[] p = person(id);
        Map<String, String> a = RoutesAccount.account(server, "userId", id);
        return p != null ? p[1] : a != null && a.containsKey("name") ? a.get("name") : null;
    }

    private static String number(String contactId) {
        return contactId.startsWith("c") ? contactId.substring(1) : contactId;
    }

    /** The birth of whoever an id names ({@link #birth}); one with no birthday kept counts as the plain user's, 1990-05-08 08. */
    static Birth birthOf(StubServer server, StubServer.Request r, String id) {
        return orPlain(Birth.of(birth(server, id == null ? "0" : id, r.param("accountId"))[0]));
    }

    /** The birth of whoever an id names, as birthOf; a contact another account keeps counts as one with no birthday. */
    static Birth ownBirth(StubServer server, StubServer.Request r, String id) {
        Map<String, String> c = contact(server, id);
        return c != null && !mine(server, r, c) ? orPlain(null) : birthOf(server, r, id);
    }

    private static Birth orPlain(Birth b) {
        return b == null ? Birth.of("1990-05-08 08") : b;
    }

    private static final String WU_XING = "木火土金水";

    /** A birth's day master's element: 庚 → 金. */
    static String element(Birth b) {
        return b.eightChar().getDayWuXing().substring(0, 1);
    }

    /** A person's nature by the day master's element: 木 仁厚, 火 热情, 土 稳重, 金 果断, 水 灵活. */
    static String nature(String name, Birth b) {
        int e = WU_XING.indexOf(element(b));
        return name + "日主" + b.eightChar().getDayGan() + element(b) + "，性格" + "仁厚热情稳重果断灵活".substring(2 * e, 2 * e + 2);
    }

    /** How two elements meet: 相生 (one feeds the other: 木→火→土→金→水→木), 比和 (the same) or 相克. */
    static String elementRelation(String a, String b) {
        int d = Math.floorMod(WU_XING.indexOf(b) - WU_XING.indexOf(a), 5);
        return d == 0 ? "比和" : d == 1 || d == 4 ? "相生" : "相克";
    }

    /** How two branches (子 0 .. 亥 11) meet, as the chart page names it: 同气, 六合, 三合, 相冲 or 平和. */
    static String branchRelation(int a, int b) {
        return a == b ? "同气" : (a + b) % 12 == 1 ? "六合" : a % 4 == b % 4 ? "三合" : Math.abs(a - b) == 6 ? "相冲" : "平和";
    }

    /** The main stars of a birth's 命宫; those of the opposite palace when it holds none. */
    static List<String> lifeStars(Birth b) {
        List<String> stars = b.mainStars(b.lifePalace());
        return stars.isEmpty() ? b.mainStars((b.lifePalace() + 6) % 12) : stars;
    }

    /** How the day masters' elements of two births meet, in words: 金生水，彼此扶持. */
    static String elementText(Birth a, Birth b) {
        String e1 = element(a), e2 = element(b);
        int d = Math.floorMod(WU_XING.indexOf(e2) - WU_XING.indexOf(e1), 5);
        return d == 0 ? "同属" + e1 + "，志同道合" : d == 1 ? e1 + "生" + e2 + "，彼此扶持" : d == 4 ? e2 + "生" + e1 + "，彼此扶持"
                : d == 2 ? e1 + "克" + e2 + "，需多包容" : e2 + "克" + e1 + "，需多包容";
    }

    /** The steps (0..6) between two births' 命宫. */
    private static int palaceSteps(Birth a, Birth b) {
        int d = Math.floorMod(a.lifePalace() - b.lifePalace(), 12);
        return Math.min(d, 12 - d);
    }

    /**
     * Two births' pairing score (60..98): 70; the day masters' elements 相生 + 8, 比和 + 4, 相克 − 6; the day
     * branches 六合 + 8, 三合 + 6, 同气 + 3, 相冲 − 4; and 2 × (6 − the steps between the two 命宫).
     */
    static int score(Birth a, Birth b) {
        String e = elementRelation(element(a), element(b));
        String z = branchRelation(a.eightChar().getDayZhiIndex(), b.eightChar().getDayZhiIndex());
        return 70 + ("相生".equals(e) ? 8 : "比和".equals(e) ? 4 : -6)
                + ("六合".equals(z) ? 8 : "三合".equals(z) ? 6 : "同气".equals(z) ? 3 : "相冲".equals(z) ? -4 : 0)
                + 2 * (6 - palaceSteps(a, b));
    }

    /**
     * The marriage lot (姻缘签) two births draw, the pair's and a stick's: 上上签 for a pairing score of 80 or more, else
     * 中吉签, its detail with the score, and each one's 主星.
     */
    static Map<String, String> stick(Birth mine, Birth mate) {
        Birth b = orPlain(mate);
        int s = score(mine, b), i = s >= 80 ? 0 : 4;
        Map<String, String> lot = new LinkedHashMap<>();
        lot.put("qianName", QIAN[i]);
        lot.put("qianDescriptor", QIAN[i + 1]);
        lot.put("qianContent", QIAN[i + 2]);
        lot.put("qianDetail", QIAN[i + 3] + "，合盘" + s + "分");
        lot.put("zhuXing", mine.zhuXing());
        lot.put("mateZhuXing", b.zhuXing());
        return lot;
    }

    private static void registerContacts(StubServer server) {
        server.on("/contact/deleteContact", r -> {
            Map<String, String> c = contact(server, r.param("contactId"));
            if (c == null) {
                return error(1, "没有这个联系人");
            }
            server.kept("contacts").remove(c);
            return body("");
        });
        // The cards of the user and each contact: S (self), M (mate), C (child), F (friend); asked with a type
        // (m, c or f) only the contacts of that kind.
        server.on("/hepan/getContactCards", r -> {
            List<Object> cards = new ArrayList<>();
            String self = name(server, r, "0");
            Birth mine = birthOf(server, r, "0");
            String only = r.param("type") == null ? null : r.param("type").toUpperCase();
            if (only == null) {
                Map<?, ?> me = self(server, r);
                cards.add(card("S", "0", self, "女".equals(me.get("gender")) ? "F" : "M", mine, String.valueOf(me.get("birthday"))));
            }
            synchronized (server.kept("contacts")) {
                for (Map<String, String> c : server.kept("contacts")) {
                    if (!mine(server, r, c)) {
                        continue;
                    }
                    String type = c.getOrDefault("type", "1");
                    String kind = "2".equals(type) || "12".equals(type) ? "M"
                            : "3".equals(type) || "26".equals(type) || "27".equals(type) ? "C" : "F";
                    if (only == null || only.equals(kind)) {
                        cards.add(card(kind, number(c.get("contactId")), c.get("localName"), c.get("localGender"), mine, c.get("localBirthday")));
                    }
                }
            }
            return body(cards);
        });
    }

    /**
     * A person's card: age, sign, star and this year's and month's energies from the birth (the pair's score without one);
     * 流年感情 the birth's 夫妻 level this year (RoutesHome.level): 旺盛 from 8, 偏弱 to 4, else 平稳.
     */
    private static Map<String, Object> card(String type, String id, String name, String gender, Birth self, String birthday) {
        Birth b = Birth.of(birthday);
        int s = score(self, orPlain(b));
        LocalDate today = LocalDate.now();
        int love = RoutesHome.level(RoutesCore.birth(birthday), today.getYear(), 2);
        int year = b == null ? s : b.energy(today.getYear()), month = b == null ? s : b.energy(today.getYear() * 12 + today.getMonthValue());
        Map<String, Object> head = map("name", name, "avatar", "", "contactId", Integer.parseInt(id), "gender", gender,
                "age", b == null ? "" : String.valueOf(b.age(today)), "horoscope", b == null ? "" : b.horoscope(),
                "zhuXing", b == null ? "紫微" : b.zhuXing(),
                "mainEnergyText", map("fieldName", "正能量", "fieldValue", String.valueOf(s)),
                "energyTexts", Arrays.asList(map("fieldName", "流年能量", "fieldValue", String.valueOf(year)),
                        map("fieldName", "流月能量", "fieldValue", String.valueOf(month))));
        Map<String, Object> body = map("liuNianGanQing", love >= 8 ? "旺盛" : love <= 4 ? "偏弱" : "平稳", "indexTitle", "合盘指数",
                "indexes", Arrays.asList(map("name", "默契", "value", s % 5 + 1), map("name", "吸引", "value", (s / 5) % 5 + 1)),
                "userInfo", Arrays.asList(map("fieldName", "正能量", "fieldValue", String.valueOf(s)),
                        map("fieldName", "主星", "fieldValue", head.get("zhuXing"))),
                "benZhouYunShi", map("texts", Arrays.asList(map("has", "Y", "icon", "", "status", s >= 80 ? "吉" : "平",
                        "text", "本周运势" + (s >= 80 ? "顺利" : "平稳"), "statusForeColor", s >= 80 ? "#E0524F" : "#4A90E2"))));
        return map("type", type, "head", head, "body", body);
    }

    // ---------------------------------------------------------------- hepan, history, yinyuan, PK

    private static void registerHePan(StubServer server) {
        server.on("/hepan/getTwoPeopleHePan", r -> {
            String id1 = r.param("contactId1"), id2 = r.param("contactId2");
            String n1 = name(server, r, id1), n2 = name(server, r, id2);
            if (n1 == null || n2 == null) {
                return error(1, "没有这个人");
            }
            Map<String, String> record = new LinkedHashMap<>();
            List<Map<String, String>> records = own(server, r, "hepanRecords");
            record.put("recordId", String.valueOf(records.size() + 1));
            record.put("contactId1", id1 == null ? "" : id1);
            record.put("contactId2", id2 == null ? "" : id2);
            record.put("contactName1", n1);
            record.put("contactName2", n2);
            record.put("hepanType", r.param("type") == null ? "9" : r.param("type"));
            records.add(record);
            return body(hePan(server, r, name(server, r, "0"), n1, n2, birthOf(server, r, id1), birthOf(server, r, id2)));
        });
        server.on("/hepan/getHePan", r -> name(server, r, r.param("contactId")) == null ? error(1, "没有这个人")
                : body(hePan(server, r, name(server, r, "0"), null, name(server, r, r.param("contactId")), birthOf(server, r, "0"),
                birthOf(server, r, r.param("contactId")))));
        // A pairing question's picture, served here.
        server.onPicture("/hepan/", r -> r.path.matches("/hepan/q\\d\\.png") ? RoutesShop.solid(r.path, 360, 48) : null);
        // A package is there only when a test has set paid; using one without it is refused.
        server.on("/hepan/hasUnusedPackage", r -> body(map("hasUnusedPackage", server.paid ? "Y" : "N")));
        server.on("/hepan/usePackage", r -> server.paid ? body("") : error(1052, "没有可用的套餐"));
        server.on("/hepan/getHePanRecord", r -> {
            List<Object> list = new ArrayList<>();
            synchronized (own(server, r, "hepanRecords")) {
                for (Map<String, String> h : own(server, r, "hepanRecords")) {
                    Map<String, Object> m = new LinkedHashMap<>(h);
                    m.put("hepanType", Integer.parseInt(h.get("hepanType")));
                    list.add(m);
                }
            }
            return json(map("head", map("resultCode", "0"), "body", list));
        });
        server.on("/hepan/deleteHePanRecord", r -> {
            List<Map<String, String>> kept = own(server, r, "hepanRecords");
            synchronized (kept) {
                if ("All".equals(r.param("type"))) {
                    kept.clear();
                } else if (!kept.removeIf(h -> h.get("recordId").equals(r.param("recordId")))) {
                    return json(map("head", map("resultCode", "1")));
                }
            }
            return json(map("head", map("resultCode", "0")));
        });
        server.on("/hepan/getYinYuanQian", r -> {
            if (name(server, r, r.param("contactId")) == null) {
                return error(1, "没有这个人");
            }
            Map<String, String> lot = stick(birthOf(server, r, "0"), birthOf(server, r, r.param("contactId")));
            return body(map("qianName", lot.get("qianName"), "qianDescriptor", lot.get("qianDescriptor"), "qianContent", lot.get("qianContent"),
                    "qianDetail", lot.get("qianDetail")));
        });
        server.on("/hepan/contactPK", r -> {
            String id1 = r.param("contactId1"), id2 = r.param("contactId2");
            String n1 = name(server, r, id1), n2 = name(server, r, id2);
            if (n1 == null || n2 == null) {
                return error(1, "没有这个人");
            }
            Birth mine = birthOf(server, r, "0");
            int s1 = score(mine, birthOf(server, r, id1)), s2 = score(mine, birthOf(server, r, id2));
            List<Object> items = Arrays.asList(
                    map("code", 1, "title", "先天能量", "items", Arrays.asList(
                            map("itemTitle", "姻缘能量", "itemContent", Arrays.asList(String.valueOf(s1), String.valueOf(s2))))),
                    map("code", 2, "title", "先天指数", "items", Arrays.asList(
                            map("itemTitle", "默契指数", "itemContent", Arrays.asList(String.valueOf(s1 % 5 + 1), String.valueOf(s2 % 5 + 1))))),
                    map("code", 3, "title", "性格评价", "items", Arrays.asList(
                            map("itemContent", Arrays.asList(nature(n1, birthOf(server, r, id1)), nature(n2, birthOf(server, r, id2)))))));
            return body(map("contacts", Arrays.asList(map("name", n1, "avatar", "", "contactId", id1),
                    map("name", n2, "avatar", "", "contactId", id2)), "pkItems", items));
        });
        // The contacts of a pairing category (ARHP mates, BBHP children, PYHP friends, PARENTS), as cards; the
        // user's reports, questions and secrets (REPORT, JH, KPXMJ) from RoutesContent.
        server.on("/user/getViewedCategoryContent", r -> {
            String own = RoutesContent.viewedCategoryContent(server, r);
            if (own != null) {
                return own;
            }
            List<String> types = CATEGORIES.getOrDefault(String.valueOf(r.param("category")), new ArrayList<>());
            List<Object> cards = new ArrayList<>();
            Birth mine = birthOf(server, r, "0");
            synchronized (server.kept("contacts")) {
                for (Map<String, String> c : server.kept("contacts")) {
                    if (types.contains(c.getOrDefault("type", "1")) && mine(server, r, c)) {
                        Map<String, Object> card = card("F", number(c.get("contactId")), c.get("localName"), c.get("localGender"), mine,
                                c.get("localBirthday"));
                        @SuppressWarnings("unchecked")
                        Map<String, Object> head = (Map<String, Object>) card.get("head");
                        head.put("contactType", c.getOrDefault("typeName", ""));
                        head.put("birthdayFront", c.getOrDefault("showLocalBirthday", ""));
                        cards.add(card);
                    }
                }
            }
            return body(cards);
        });
        // What there is to read about one contact: the pairing report and questions, the parents' report for a parent.
        server.on("/user/getHePanViewedContent", r -> {
            Map<String, String> c = contact(server, r.param("contactId"));
            if (c == null) {
                return error(1, "没有这个联系人");
            }
            String type = c.getOrDefault("type", "1");
            boolean parent = "13".equals(type) || "14".equals(type);
            return body(map("showBaoGao", "Y", "baoGaoImg", "", "showJieHuo", "Y", "jieHuoImg", "", "jieHuoCategory", "HP",
                    "showBetweenBaoGao", parent ? "Y" : "N", "betweenParentbaoGaoImg", "",
                    "contact", map("contactId", c.get("contactId"), "localName", c.get("localName"), "localAvatar", "",
                            "localGender", c.get("localGender"), "type", type)));
        });
    }

    /**
     * A pairing of two births (the first the user's when name1 is null): the score, the 命宫 stars side by side
     * (相合 when the two 命宫 are the same palace, 三合 or opposite, else 互补) and the day masters' elements; its question
     * (30 coins) by how the elements meet, its 订阅 how many have bought its answer (a pairing report of type 9, 10 or 11),
     * viewed once the asker bought it; the pairing's report viewed once the asker bought one (9, 10 or 11) for the contact.
     */
    private static Map<String, Object> hePan(StubServer server, StubServer.Request r, String user, String name1, String name2, Birth a, Birth b) {
        int s = score(a, b);
        String relation = elementRelation(element(a), element(b));
        int q = "相生".equals(relation) ? 1 : "比和".equals(relation) ? 2 : 3, bought = 0;
        boolean viewed = false, report = false;
        for (String type : new String[]{"9", "10", "11"}) {
            bought += RoutesContent.buyers(server, type, "q" + q);
            viewed |= RoutesContent.reportBought(server, r, type, "q" + q);
            report |= r.param("contactId") != null && RoutesContent.reportBought(server, r, type, r.param("contactId"));
        }
        return map("userName", user, "userAvatar", RoutesCore.avatar(server, RoutesAccount.current(server, r), ""),
                "contactName", name2, "contactName1", name1, "contactName2", name2, "contactAvatar", "", "yinYuanFen", s,
                "gender", "M", "viewed", report ? "Y" : "N", "peiDuiItems", pairItems(a, b),
                "questions", Arrays.asList(map("questionId", "q" + q, "question", QUESTIONS[q - 1], "cost", 30, "viewNum", bought,
                        "image", server.base() + "/hepan/q" + q + ".png", "viewed", viewed ? "Y" : "N")));
    }

    /** A pair's items, its pairing's and its report's: the two 命宫 (性格配对) and the day masters' elements (五行配对). */
    static List<Object> pairItems(Birth a, Birth b) {
        int steps = palaceSteps(a, b);
        boolean suit = steps == 0 || steps == 4 || steps == 6;
        String palaces = steps == 0 ? "同宫" : steps == 4 ? "三合" : steps == 6 ? "相对" : "相隔" + steps + "宫";
        String e1 = element(a), e2 = element(b), relation = elementRelation(e1, e2);
        return Arrays.asList(
                map("itemTitle", "性格配对", "peiDuiTitle", suit ? "相得益彰" : "互补", "peiDuiResult", "性格" + (suit ? "相合" : "互补"),
                        "resultContent", "两人命宫" + palaces + "，" + (suit ? "性格相合，相处融洽" : "性格不同，可以互补"),
                        "titleContent", Arrays.asList(lifeStars(a), lifeStars(b))),
                map("itemTitle", "五行配对", "peiDuiTitle", relation, "peiDuiResult", "五行" + relation, "resultContent", elementText(a, b),
                        "titleContent", Arrays.asList(Arrays.asList(e1), Arrays.asList(e2))));
    }

    /** A pairing's questions, q1 to q3 (相生, 比和, 相克). */
    static final String[] QUESTIONS = {"我们能彼此成就吗？", "我们能志同道合吗？", "我们的分歧怎样化解？"};

    // ---------------------------------------------------------------- same birthday, who looked, rank lists

    private static void registerPeople(StubServer server) {
        // The people of the app and the other accounts (those keeping a birthday) born on the user's day: the same year
        // too, or only the same month and day.
        server.on("/user/getSameBirthdayUsers", r -> {
            Birth mine = Birth.of(String.valueOf(self(server, r).get("birthday")));
            List<Object> list = new ArrayList<>();
            List<String[]> all = new ArrayList<>(Arrays.asList(PEOPLE));
            for (Map<String, String> a : new ArrayList<>(server.kept("accounts"))) {
                if (a.containsKey("birthday") && a.get("userId") != null && person(a.get("userId")) == null
                        && !a.get("userId").equals(r.param("userId")) && !String.valueOf(a.get("pkId")).equals(r.param("accountId"))) {
                    all.add(new String[]{a.get("userId"), a.getOrDefault("name", "张三"), "", a.get("birthday")});
                }
            }
            for (String[] p : all) {
                Birth b = Birth.of(p[3]);
                if (mine != null && b != null && b.month == mine.month && b.day == mine.day) {
                    boolean year = b.year == mine.year;
                    list.add(map("userId", p[0], "relation", year ? "同年同月同日" : "同月同日", "name", p[1], "avatar", RoutesAi.picture(server),
                            "birthdayRelation", year ? "同日生" : "同月同日生"));
                }
            }
            return body(list);
        });
        // Who looked at the user: those who opened the user's page (kept "visits"), the last first; the visitors for a
        // VIP alone, on the first page; how many for everyone.
        server.on("/hehun/queryViewLogByPage.action", r -> {
            if (!server.vip) {
                return error(1, "开通VIP才能查看");
            }
            List<Object> list = new ArrayList<>();
            if ("1".equals(r.param("pageIndex")) || r.param("pageIndex") == null) {
                for (String id : visitors(server, r.param("userId"))) {
                    list.add(viewer(server, who(server, id)));
                }
            }
            return body(list);
        });
        server.on("/hehun/getViewCount.action", r -> body(visitors(server, r.param("userId")).size()));
        // The accounts signed in today (online), the most 天币 first, and the day's sign-in award (5).
        server.on("/weiquan/getOnlineUserList", r -> {
            List<Map<String, String>> today = signedIn(server, "acctBalance");
            today.removeIf(a -> !new java.text.SimpleDateFormat("yyyy-M-d").format(new java.util.Date()).equals(a.get("lastSignIn")));
            List<Object> users = new ArrayList<>();
            for (Map<String, String> a : today) {
                users.add(map("online", "Y", "tianBiNum", Integer.parseInt(a.getOrDefault("acctBalance", "0")),
                        "user", rankUser(server, who(server, a.get("userId")))));
            }
            return body(map("curOnlineUserNum", String.valueOf(today.size()), "signInAwardTianBiNum", "5",
                    "todaySignInNum", String.valueOf(today.size()), "users", users));
        });
        // The accounts that signed in, most days first, each with its place and the 5 天币 a day brought.
        server.on("/weiquan/getSignInRankList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> a : signedIn(server, "continueDays")) {
                int days = Integer.parseInt(a.get("continueDays"));
                list.add(map("ordinal", list.size() + 1, "continuedDays", String.valueOf(days), "totalGiftTianBiNum", 5 * days,
                        "user", rankUser(server, who(server, a.get("userId")))));
            }
            return body(list);
        });
        server.on("/user/getPersonalInfo", r -> personalInfo(server, r));
        // A person's messages pushed or not, as the asking account last switched them (none at first).
        server.on("/contact/switchPush", r -> {
            Map<String, String> push = new LinkedHashMap<>();
            push.put("user", RoutesContent.buyer(server, r));
            push.put("contactId", String.valueOf(r.param("contactId")));
            push.put("status", String.valueOf(r.param("status")));
            server.kept("pushes").add(push);
            return body("");
        });
        server.on("/hepan/getContactInfo", r -> {
            Map<String, String> c = contact(server, r.param("contactId"));
            return c == null ? error(1, "没有这个联系人") : body(info(server, r, 0, c.get("localName"), c.get("localGender"),
                    c.get("localBirthday"), c.getOrDefault("localAvatar", ""), "", localRelation(c.get("type")), c.get("contactId")));
        });
    }

    private static boolean pushed(StubServer server, StubServer.Request r, String contactId) {
        boolean on = false;
        for (Map<String, String> p : new ArrayList<>(server.kept("pushes"))) {
            on = contactId.equals(p.get("contactId")) && RoutesContent.buyer(server, r).equals(p.get("user")) ? "Y".equals(p.get("status")) : on;
        }
        return on;
    }

    /** A contact's relation as the app names it: a mate or lover "lm", a son or daughter "lc", else a friend "lf". */
    private static String localRelation(String type) {
        return "2".equals(type) || "12".equals(type) ? "lm" : "26".equals(type) || "27".equals(type) ? "lc" : "lf";
    }

    /**
     * Another person's details ("identifier" is the id): a contact's for the type LOCAL, else an account made in
     * the run or a person of the app; none for an id no one has.
     */
    private static String personalInfo(StubServer server, StubServer.Request r) {
        String id = r.param("identifier") == null ? "" : r.param("identifier");
        if (!"LOCAL".equals(r.param("type")) && RoutesAccount.account(server, "userId", r.param("userId")) != null
                && !id.equals(r.param("userId"))) {
            Map<String, String> visit = new LinkedHashMap<>();
            visit.put("visitor", r.param("userId"));
            visit.put("visited", id);
            server.kept("visits").add(visit);
        }
        if ("LOCAL".equals(r.param("type"))) {
            Map<String, String> c = contact(server, id);
            return c == null ? error(1, "没有这个联系人") : body(info(server, r, 0, c.get("localName"), c.get("localGender"),
                    c.get("localBirthday"), c.getOrDefault("localAvatar", ""), "", localRelation(c.get("type")), c.get("contactId")));
        }
        Map<String, String> a = RoutesAccount.account(server, "userId", id);
        if (a != null && a.containsKey("name")) {
            return body(info(server, r, Long.parseLong(id), a.get("name"), a.getOrDefault("gender", ""), a.getOrDefault("birthday", ""),
                    RoutesCore.avatar(server, a, ""), a.getOrDefault("livePlace", ""), "", id));
        }
        String[] p = person(id);
        return p == null ? error(1, "没有这个用户")
                : body(info(server, r, Long.parseLong(id), p[1], p[2], p[3], RoutesAi.picture(server), p[4] + p[5], "", id));
    }

    /**
     * One person's details as UserInfoData reads them; age, sign, star, lunar birthday, energy and the five
     * elements' relation to the asking user from the birth (without one, the energy from the name).
     */
    private static Map<String, Object> info(StubServer server, StubServer.Request r, long userId, String name, String gender, String birthday, String avatar,
                                            String livePlace, String relation, String contactId) {
        Birth b = Birth.of(birthday);
        LocalDate today = LocalDate.now();
        String g = "男".equals(gender) || "M".equals(gender) ? "M" : "F";
        Map<String, String> a = RoutesAccount.account(server, "userId", String.valueOf(userId));
        Map<String, Object> m = map("userId", userId, "name", name, "gender", g, "avatar", avatar, "livePlace", livePlace,
                "role", role(server, String.valueOf(userId)), "tianBi", a == null ? 0 : RoutesCore.balance(server, a.get("pkId")),
                "userRelation", relation, "contactId", contactId, "push", pushed(server, r, contactId) ? "Y" : "N", "energy", 1 + Math.floorMod(name.hashCode(), 12));
        if (b != null) {
            m.putAll(map("age", b.age(today), "horoscope", b.horoscope(), "zhuXing", b.zhuXing(),
                    "lunarBirthday", b.lunarBirthday(), "riYuan", b.eightChar().getDayGan() + b.eightChar().getDayWuXing().substring(0, 1),
                    "energy", b.level(today), "wuXingRelation", elementText(birthOf(server, r, "0"), b), "xiYongShen", RoutesCharts.xiYong(b.eightChar())));
        }
        return m;
    }

    /** The accounts that have signed in, the most of a kept number (days, 天币) first. */
    private static List<Map<String, String>> signedIn(StubServer server, String by) {
        List<Map<String, String>> accounts = new ArrayList<>(server.kept("accounts"));
        accounts.removeIf(a -> !a.containsKey("continueDays"));
        accounts.sort((a, b) -> Integer.parseInt(b.getOrDefault(by, "0")) - Integer.parseInt(a.getOrDefault(by, "0")));
        return accounts;
    }

    /** The accounts that opened the page of the user of this id, each once, the last first. */
    private static List<String> visitors(StubServer server, String userId) {
        List<String> ids = new ArrayList<>();
        List<Map<String, String>> visits = new ArrayList<>(server.kept("visits"));
        for (int i = visits.size() - 1; i >= 0; i--) {
            String visitor = visits.get(i).get("visitor");
            if (visits.get(i).get("visited").equals(userId) && !ids.contains(visitor)) {
                ids.add(visitor);
            }
        }
        return ids;
    }

    /** A person of the app, or an account by its userId, in the rows of {@link #PEOPLE}. */
    private static String[] who(StubServer server, String id) {
        String[] p = person(id);
        Map<String, String> a = RoutesAccount.account(server, "userId", id);
        if (p != null || a == null) {
            return p;
        }
        Map<?, ?> base = (Map<?, ?>) RoutesCore.user(server, a.get("pkId")).get("baseInfo");
        return new String[]{id, String.valueOf(base.get("name")), "女".equals(base.get("gender")) ? "F" : "M", String.valueOf(base.get("birthday")),
                String.valueOf(base.get("liveProvince")), String.valueOf(base.get("liveCity"))};
    }

    /** The role's name (RoutesCore.roleName) of the account with this userId; 普通 for one that is no account. */
    private static String role(StubServer server, String userId) {
        Map<String, String> a = RoutesAccount.account(server, "userId", userId);
        return a == null ? "普通" : RoutesCore.roleName(RoutesCore.role(server, a));
    }

    private static Map<String, Object> viewer(StubServer server, String[] p) {
        // the visitors' grid puts its own host before the avatar's path
        return map("age", Birth.of(p[3]).age(LocalDate.now()), "avatar", "picture/placeholder.png", "userId", Integer.parseInt(p[0]),
                "userName", p[1], "birthday", p[3], "roleInfo", role(server, p[0]), "birthProvince", p[4], "birthCity", p[5],
                "liveProvince", p[4], "liveCity", p[5]);
    }

    private static Map<String, Object> rankUser(StubServer server, String[] p) {
        Birth b = Birth.of(p[3]);
        return map("pkId", Long.parseLong(p[0]), "name", p[1], "avatar", RoutesAi.picture(server), "role", role(server, p[0]),
                "mg", "[\"" + b.zhuXing() + "\"]", "age", b.age(LocalDate.now()), "liveCity", p[5], "zx", b.horoscope());
    }

    // ---------------------------------------------------------------- search

    /** What there is to find, by section in the reply's order: jiehuo, report, ziyao, miji, shop, culture. */
    private static final String[][] FINDABLE = {
            {"事业运势如何？", "感情何时稳定？"}, {"事业报告", "婚姻报告"}, {"今年事业紫耀", "感情紫耀"},
            {"事业小秘笈", "桃花小秘笈"}, {"事业水晶", "姻缘红绳"}, {"紫微斗数与事业", "古人的婚姻观"}};

    private static void registerSearch(StubServer server) {
        // The hot words: the words searched (kept "searched", which clearing a history leaves), the most searched
        // first, ties the latest first, at most six; 事业 婚姻 桃花 fill up to three. The top ones: the first two.
        server.on("/comm/getHotWordsList", r -> {
            List<Map<String, String>> searched = new ArrayList<>(server.kept("searched"));
            Map<String, Integer> times = new java.util.HashMap<>();
            List<String> words = new ArrayList<>();
            for (int i = searched.size() - 1; i >= 0; i--) {
                if (times.merge(searched.get(i).get("word"), 1, Integer::sum) == 1) {
                    words.add(searched.get(i).get("word"));
                }
            }
            words.sort((a, b) -> times.get(b) - times.get(a));
            for (String w : new String[]{"事业", "婚姻", "桃花"}) {
                if (words.size() < 3 && !words.contains(w)) {
                    words.add(w);
                }
            }
            List<Object> hot = new ArrayList<>();
            for (String w : words.subList(0, Math.min(6, words.size()))) {
                hot.add(map("hotWord", w));
            }
            return data(map("topHotWord", hot.subList(0, 2), "searchHotWord", hot));
        });
        // The asking account's searches (kept with it), and their delete.
        server.on("/comm/getHistorySearch", r -> {
            List<Object> words = new ArrayList<>();
            synchronized (server.kept("searches")) {
                for (Map<String, String> s : server.kept("searches")) {
                    if (RoutesContent.buyer(server, r).equals(s.get("user"))) {
                        words.add(s.get("word"));
                    }
                }
            }
            return data(words);
        });
        server.on("/comm/delHistorySearch", r -> {
            server.kept("searches").removeIf(s -> RoutesContent.buyer(server, r).equals(s.get("user")));
            return data(map());
        });
        server.on("/comm/searchQuestion", r -> {
            String word = r.param("question") == null ? "" : r.param("question").trim();
            if (!word.isEmpty()) {
                Map<String, String> s = new LinkedHashMap<>();
                s.put("word", word);
                s.put("user", RoutesContent.buyer(server, r));
                server.kept("searches").add(s);
                server.kept("searched").add(new LinkedHashMap<>(s));
            }
            List<Object> sections = new ArrayList<>();
            for (int k = 0; k < FINDABLE.length; k++) {
                List<Object> found = new ArrayList<>();
                for (int i = 0; i < FINDABLE[k].length; i++) {
                    String t = FINDABLE[k][i];
                    if (!word.isEmpty() && t.contains(word)) {
                        int id = k * 10 + i + 1;
                        Map<String, Object> f = map("id", id, "pid", id, "pId", String.valueOf(id),
                                "question", t, "questionTitle", t, "title", t, "name", t, "cost", 30, "viewNum", 10);
                        if (k == 0) {
                            // a question of the career category, its answer not bought yet
                            f.put("category", "1");
                        } else if (k == 1) {
                            // a life report not bought yet
                            f.putAll(map("categoryType", "1", "isViewed", "N", "params", ""));
                        } else if (k == 3) {
                            // a tip: its article, free to read
                            f.put("xiaoMiJi", map("xiaoMiJiId", id, "articleId", id, "tag", "小秘笈", "title", t, "content", t,
                                    "cost", 0, "viewNum", 10, "viewed", "Y"));
                        } else if (k == 4) {
                            f.putAll(map("youzanProductName", t, "strPrice", "88.00", "price", "88", "coverPic", "",
                                    "youzanProductAlias", "yz" + id, "galvalixProductAlias", "gx" + id, "tags", Arrays.asList("热卖")));
                        } else if (k == 5) {
                            f.putAll(map("pkId", String.valueOf(id), "showType", "1", "bigImg", "",
                                    "wxArticleUrl", "https://culture.example/article/" + id));
                        }
                        found.add(f);
                    }
                }
                sections.add(map("data", found, "queryWords", word.isEmpty() ? new ArrayList<>() : Arrays.asList(word)));
            }
            return data(sections);
        });
    }

    /**
     * Asking the lot of a question, by its text, the number of a question found (searches and the palace's
     * own page ask it) or a listed lot's id (its 我想要): 10 coins from the asker's kept balance (a VIP pays none), a question
     * once a day (refused when the asker drew it today). The
     * answer is "所问" + the question, a blank line and the lot, plain data made from the question.
     */
    private static void registerZiYao(StubServer server) {
        server.on("/weigong/ziYao", r -> {
            String content = r.param("content") == null ? "" : r.param("content").trim();
            String question = content;
            if (content.matches("\\d+")) {
                int id = Integer.parseInt(content);
                int k = id / 10, i = id % 10 - 1;
                question = k < FINDABLE.length && i >= 0 && i < FINDABLE[k].length ? FINDABLE[k][i] : content;
                // a listed lot's id (its contentId in the lot lists: 我想要) asks that lot's question
                for (Map<String, String> lot : new ArrayList<>(server.kept("ziyao"))) {
                    question = content.equals(lot.get("ziYaoId")) ? lot.get("question") : question;
                }
            }
            String user = String.valueOf(r.param("userId"));
            List<Map<String, String>> asked = server.kept("ziyao");
            synchronized (asked) {
                for (Map<String, String> a : asked) {
                    if (a.get("userId").equals(user) && a.get("question").equals(question) && a.get("time").startsWith(java.time.LocalDate.now().toString())) {
                        return error(1158, "今日已爻过此卦");
                    }
                }
            }
            Map<String, String> account = RoutesAccount.account(server, "userId", user);
            if (account == null) {
                account = RoutesAccount.account(server, "pkId", user);
            }
            int balance = account == null || account.get("acctBalance") == null ? 0 : Integer.parseInt(account.get("acctBalance"));
            if (!server.vip) {
                if (balance < 10) {
                    return error(1052, "天币不足");
                }
                account.put("acctBalance", String.valueOf(balance - 10));
            }
            Map<String, String> a = new LinkedHashMap<>();
            a.put("userId", user);
            a.put("question", question);
            int q = Math.abs(question.hashCode()) % 2 * 4;
            a.put("content", "所问" + question + "\n\n" + QIAN[q] + "：" + QIAN[q + 2]);
            a.put("ziYaoId", String.valueOf(2000 + asked.size()));
            a.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            asked.add(a);
            return body(map("content", a.get("content")));
        });
    }

    // ---------------------------------------------------------------- chat and gifts

    private static void registerChat(StubServer server) {
        // A text message: the "data" field is the message as JSON, URL-encoded once more by the app.
        server.on("/contact/sendMessage", r -> {
            String text = r.param("data");
            if (text == null) {
                return error(1, "没有消息");
            }
            if (text.contains("%")) {
                text = URLDecoder.decode(text, "UTF-8");
            }
            org.json.JSONObject msg = new org.json.JSONObject(text);
            org.json.JSONObject d = msg.getJSONObject("data");
            keep(server, d.optString("uid"), d.optString("cid"), msg.optString("code", "cttxt"), d.optString("cnt"),
                    d.optString("uuid"));
            return body("");
        });
        // The history between the user and a contact, newest first.
        server.on("/contact/queryHisMsg", r -> {
            String me = r.param("userId"), other = r.param("contactId");
            long from = r.param("from") == null ? 0 : Long.parseLong(r.param("from"));
            List<Object> list = new ArrayList<>();
            synchronized (server.kept("chat")) {
                List<Map<String, String>> kept = server.kept("chat");
                for (int i = kept.size() - 1; i >= 0 && list.size() < 20; i--) {
                    Map<String, String> m = kept.get(i);
                    long id = Long.parseLong(m.get("id"));
                    boolean between = (m.get("uid").equals(me) && m.get("cid").equals(other))
                            || (m.get("uid").equals(other) && m.get("cid").equals(me));
                    if (between && (from <= 0 || id < from)) {
                        list.add(map("id", id, "code", m.get("code"), "time", m.get("time"), "cid", m.get("cid"),
                                "data", map("cnt", m.get("cnt"), "usr", map("uid", Long.parseLong(m.get("uid")),
                                        "name", m.get("uid").equals(me) ? "我" : Optional.ofNullable(name(server, r, m.get("uid"))).orElse(m.get("uid")), "avatar", ""))));
                    }
                }
            }
            return body(list);
        });
        server.on("/contact/deleteMsg", r -> {
            server.kept("chat").removeIf(m -> m.get("id").equals(r.param("msgId")) || m.get("id").equals(r.param("id")));
            return body("");
        });
        server.on("/contact/songTianBi", r -> give(server, r.param("userId"), r.param("contactId"), r.param("tianBi")));
        server.on("/weiquan/songTianBi", r -> give(server, r.param("userId"), r.param("toUserId"), r.param("tianBiNum")));
        server.on("/contact/youYuanRenMatch", r -> body(""));
    }

    /**
     * Keeps one chat message and returns it. A message with the same sender and uuid as one kept already (the app
     * sends a text both over HTTP and over the chat socket) is not kept again: the kept one is returned.
     */
    static Map<String, String> keep(StubServer server, String from, String to, String code, String text, String uuid) {
        List<Map<String, String>> chat = server.kept("chat");
        synchronized (chat) {
            for (Map<String, String> kept : chat) {
                if (!uuid.isEmpty() && uuid.equals(kept.get("uuid")) && from.equals(kept.get("uid"))) {
                    return kept;
                }
            }
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(chat.size() + 1));
            m.put("uid", from);
            m.put("cid", to);
            m.put("code", code);
            m.put("cnt", text);
            m.put("uuid", uuid);
            m.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            chat.add(m);
            return m;
        }
    }

    /** A gift of coins: taken from the giver's kept balance (an unknown account holds none); too few is 1052. */
    private static String give(StubServer server, String from, String to, String num) {
        int n = Integer.parseInt(num);
        Map<String, String> a = RoutesAccount.account(server, "userId", from);
        if (a == null) {
            a = RoutesAccount.account(server, "pkId", from);
        }
        String refused = take(a, n);
        if (refused != null) {
            return refused;
        }
        keep(server, from, to, "ctstb", String.valueOf(n), "");
        return body("");
    }

    /** Takes n coins from the account's kept balance (none holds none): null once taken, else 1052 天币不足. */
    static String take(Map<String, String> a, int n) {
        int balance = a == null || a.get("acctBalance") == null ? 0 : Integer.parseInt(a.get("acctBalance"));
        if (n <= 0 || balance < n) {
            return error(1052, "天币不足");
        }
        a.put("acctBalance", String.valueOf(balance - n));
        return null;
    }
}
