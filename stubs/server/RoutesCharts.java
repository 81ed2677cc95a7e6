/* Server stand-in: the paths that the charts (paipan, dingpan, weigong, bazi, jiedu, power) call. */
package server;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.Yun;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static server.StubServer.json;
import static server.StubServer.map;

final class RoutesCharts {

    /** The famous people the list pages know: id, name, category (1..4), gender, solar and lunar birthday. */
    static final String[][] FAMOUS = {
            {"9001", "李白", "1", "男", "701-2-28-午", "701-2-8-午"},
            {"9002", "杜甫", "1", "男", "712-2-12-辰", "712-1-1-辰"},
            {"9003", "武则天", "2", "女", "624-2-17-寅", "624-1-23-寅"},
            {"9004", "苏轼", "3", "男", "1037-1-8-卯", "1036-12-19-卯"},
            {"9005", "李清照", "4", "女", "1084-3-13-巳", "1084-2-17-巳"},
    };
    static final String[] SHI_CHEN = {"子时", "丑时", "寅时", "卯时", "辰时", "巳时", "午时", "未时", "申时", "酉时", "戌时", "亥时"};

    private RoutesCharts() {
    }

    static void register(StubServer server) {
        registerChart(server);
        registerFamous(server);
        registerDingPan(server);
        registerBaZiAndPower(server);
        registerWeiGong(server);
    }

    /** {"code":0,...} with the payload under both keys the app's result readers use ("body" and "data"). */
    static String ok(Object payload) {
        return json(map("code", 0, "msg", "成功", "body", payload, "data", payload));
    }

    static String fail(int code, String msg) {
        return StubServer.error(code, msg);
    }

    static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    // ---------------------------------------------------------------- the chart screens

    private static void registerChart(StubServer server) {
        // The breakdown items under a chart: one per palace group, for the chart kind and time asked, each with the
        // palace's branch and main stars on the person's chart; viewed: the first, all on a VIP's own chart, and
        // each whose analysis (mingPanAnaly) the asker has read on this chart.
        server.on("/doushu/getMingPanList", r -> {
            String kind = nz(r.param("mingPanType"));
            String when = nz(r.param("year")) + nz(r.param("month")) + (r.param("daYunIndex") == null ? "" : "第" + r.param("daYunIndex") + "大运");
            Birth b = birth(server, r);
            List<Object> list = new ArrayList<>();
            String[] titles = {"命宫", "财帛", "官禄", "夫妻"};
            for (int i = 0; i < titles.length; i++) {
                int branch = palace(server, r, b, Arrays.asList(RoutesAi.GONG).indexOf(titles[i]));
                list.add(map("title", when + titles[i], "subTitle", "三方四正", "description", titles[i] + "在" + RoutesAi.DI_ZHI[branch] + "，" + seated(b, branch),
                        "subDescription", "", "panIcon", "", "type", kind, "isViewd", i == 0 || (server.vip && nz(r.param("contactId")).isEmpty())
                        || read(server, r, when + titles[i]) ? "Y" : "N"));
            }
            return ok(map("mingPanList", list));
        });
        // The day chart's header: the asked lunar day's pillar (an hour's or minute's chart: its hour's pillar) and
        // the person's energy level that day (Birth.level).
        server.on("/doushu/getEnergyInfo", r -> {
            String[] t = nz(r.param("time")).split("-");
            com.nlf.calendar.Lunar day = lunarDay(t);
            if (day == null) {
                return fail(1, "没有这一天");
            }
            com.nlf.calendar.Solar solar = day.getSolar();
            int zhi = t.length > 3 ? "子丑寅卯辰巳午未申酉戌亥".indexOf(t[3]) : -1;
            String ganZhi = zhi < 0 ? day.getDayInGanZhi()
                    : com.nlf.calendar.Solar.fromYmdHms(solar.getYear(), solar.getMonth(), solar.getDay(), zhi * 2, 0, 0).getLunar().getTimeInGanZhi();
            Birth b = birth(server, r);
            int level = (b == null ? Birth.of("1990-05-08 08") : b).level(LocalDate.of(solar.getYear(), solar.getMonth(), solar.getDay()));
            return ok(map("ganzhi", ganZhi, "energyStr", "能量 " + level));
        });
        // The palace asked for on the chart of the contact (or the user): its main stars placed from the birth.
        server.on("/doushu/mingPanAnaly", r -> {
            String gong = nz(r.param("gongWeiName"));
            String palace = gong.replaceFirst("^[0-9]*(第[0-9]+大运)?", "");
            int i = Arrays.asList(RoutesAi.GONG).indexOf(palace.length() > 2 ? palace.substring(0, 2) : palace);
            if (i < 0) {
                return fail(1, "没有这个宫位");
            }
            if (!read(server, r, gong)) {
                // an item not open yet (open: the first, 命宫, and a VIP's own chart's) takes its price, 800 on the
                // decade, year and month charts, else 500; too few is refused
                String refused = i == 0 || (server.vip && nz(r.param("contactId")).isEmpty()) ? null
                        : RoutesPeople.take(RoutesAccount.current(server, r), nz(r.param("mingPanType")).matches("[123]") ? 800 : 500);
                if (refused != null) {
                    return refused;
                }
                Map<String, String> read = new java.util.LinkedHashMap<>();
                read.put("reader", RoutesContent.buyer(server, r));
                read.put("item", nz(r.param("mingPanType")) + nz(r.param("contactId")) + gong);
                server.kept("mingPanRead").add(read);
            }
            Birth b = birth(server, r);
            int branch = palace(server, r, b, i);
            List<String> stars = b.mainStars(branch);
            boolean borrowed = stars.isEmpty();
            String main = String.join(" ", borrowed ? b.mainStars((branch + 6) % 12) : stars);
            List<String> helpers = new ArrayList<>();
            for (String h : new String[]{"左辅", "右弼", "文昌", "文曲"}) {
                if (starBranch(b, h) == branch) {
                    helpers.add(h);
                }
            }
            // the birth year's transformations of the stars in this palace; the score 2 + a main star + each helper
            // + each 禄 权 科 − 2 for 忌 names the energy (5+ 上佳, 4 中上, 3 中平, less 偏弱) and the luck (4+ 吉, 3 平, 凶)
            List<String> siHua = new ArrayList<>();
            int score = 2 + (borrowed ? 0 : 1) + helpers.size();
            String[] hua = SI_HUA[b.lunar().getYearGanIndex()].split(" ");
            for (int k = 0; k < 4; k++) {
                if (starBranch(b, hua[k]) == branch) {
                    siHua.add(hua[k] + "化" + HUA.charAt(k));
                    score += k == 3 ? -2 : 1;
                }
            }
            return ok(map("gongWeiIntroduce", gong + "在" + RoutesAi.DI_ZHI[branch] + "宫", "mainStar", main,
                    "GStar", String.join(" ", helpers), "FStar", "", "SiHuaStar", String.join(" ", siHua),
                    "energyAnalyse", score >= 5 ? "能量上佳" : score == 4 ? "能量中上" : score == 3 ? "能量中平" : "能量偏弱",
                    "analyseDetail", Arrays.asList(map("analyse", (borrowed ? "空宫，借对宫" + main : main + "坐守") + "，"
                            + star(main.split(" ")[0])[2].replace(" ", "、"),
                            "statusDesc", score >= 4 ? "吉" : score == 3 ? "平" : "凶"))));
        });
        // Whether the asker bought the report of this type (and year), as RoutesContent keeps it.
        server.on("/baogao/hasAuthority", r -> ok(RoutesContent.reportBought(server, r, nz(r.param("type")),
                RoutesContent.reportKey(nz(r.param("type")), r)) ? "Y" : "N"));
        // The solar terms of the asked solar year and month, with their moments.
        server.on("/doushu/jieQiInfo", r -> {
            List<Object> terms = new ArrayList<>();
            int year = Integer.parseInt(nz(r.param("year"))), month = Integer.parseInt(nz(r.param("month")));
            for (Map.Entry<String, com.nlf.calendar.Solar> e : com.nlf.calendar.Solar.fromYmd(year, month, 15).getLunar().getJieQiTable().entrySet()) {
                if (e.getValue().getYear() == year && e.getValue().getMonth() == month && e.getKey().matches("\\p{IsHan}+")) {
                    terms.add(e.getKey() + " " + e.getValue().toYmdHms().substring(0, 16));
                }
            }
            return ok(map("jieQis", terms));
        });
        // The bazi (type 1), decade (2) and year (3) tabs: each its own modules, read from the person's pillars;
        // the paid text only once bought: all of it by a diamond member, a module by its buyer (below); each tab's
        // readers kept ("baZiReads": type, reader).
        server.on("/doushu/baZiPanInfo", r -> {
            Map<String, String> read = new java.util.HashMap<>();
            read.put("type", nz(r.param("type")));
            read.put("reader", RoutesContent.buyer(server, r));
            server.kept("baZiReads").add(read);
            boolean all = diamond(server, r);
            java.util.function.Predicate<String> open = t -> all || new ArrayList<>(server.kept("baZiModules")).stream()
                    .anyMatch(m -> t.equals(m.get("title")) && RoutesContent.buyer(server, r).equals(m.get("buyer"))
                            && nz(r.param("contactId")).equals(m.get("contactId")));
            Birth b = birth(server, r);
            EightChar e = b.eightChar();
            String riYuan = e.getDayGan() + e.getDayWuXing().substring(0, 1);
            List<Object> items;
            int thisYear = LocalDate.now().getYear();
            if ("2".equals(nz(r.param("type")))) {
                int gender = "F".equals(birthAndGender(server, r)[1]) ? 0 : 1;
                DaYun now = daYun(b, gender, thisYear);
                // the decades as bars: start year, age, stem and branch, energy
                List<Object> bars = new ArrayList<>();
                for (DaYun d : b.eightChar().getYun(gender).getDaYun()) {
                    if (d.getIndex() > 0) {
                        bars.add(bar(b, d.getIndex() - 1, d.getStartYear(), d.getStartAge() + "岁", d.getGanZhi(), d.getIndex() == now.getIndex()));
                    }
                }
                items = Arrays.asList(baZiModule("当前大运", now.getGanZhi() + "运（" + now.getStartYear() + "-" + now.getEndYear() + "）", open.test("当前大运"), bars),
                        baZiModule("大运与日主", riYuan + "日主行" + now.getGanZhi() + "运", open.test("大运与日主"), bars));
            } else if ("3".equals(nz(r.param("type")))) {
                String year = com.nlf.calendar.Solar.fromYmd(thisYear, 7, 1).getLunar().getYearInGanZhi();
                // the years around this one as bars
                List<Object> bars = new ArrayList<>();
                for (int y = thisYear - 4; y <= thisYear + 5; y++) {
                    bars.add(bar(b, y - thisYear + 4, y, (y - b.year) + "岁",
                            com.nlf.calendar.Solar.fromYmd(y, 7, 1).getLunar().getYearInGanZhi(), y == thisYear));
                }
                items = Arrays.asList(baZiModule("流年", thisYear + year + "年", open.test("流年"), bars),
                        baZiModule("流年与日主", riYuan + "日主逢" + year + "年", open.test("流年与日主"), bars));
            } else {
                items = Arrays.asList(baZiModule("格局", e.getMonthShiShenZhi().get(0) + "格", open.test("格局")),
                        baZiModule("喜用神", xiYong(e), open.test("喜用神")),
                        baZiModule("日主", riYuan + "，" + String.join(" ", b.pillars()), open.test("日主")));
            }
            return ok(map("allAuthority", all ? "Y" : "N", "item", items));
        });
        // A module bought with the coins the app sends (consumerTianBi), taken from the asker's kept balance; kept
        // with the buyer and the contact.
        server.on("/doushu/baZiPanModuleInfo", r -> {
            if (RoutesPeople.take(RoutesAccount.current(server, r), Integer.parseInt(nz(r.param("consumerTianBi")))) != null) {
                return fail(1, "天币不足");
            }
            Map<String, String> kept = new java.util.HashMap<>();
            kept.put("title", nz(r.param("title")));
            kept.put("buyer", RoutesContent.buyer(server, r));
            kept.put("contactId", nz(r.param("contactId")));
            server.kept("baZiModules").add(kept);
            return ok(map("item", baZiModule(nz(r.param("title")), nz(r.param("xiaoTitle")), true)));
        });
        registerFeiXingSiHua(server);
    }

    /** The four transformations (禄 权 科 忌) of each stem 甲..癸, as iztro's table has them. */
    static final String[] SI_HUA = {"廉贞 破军 武曲 太阳", "天机 天梁 紫微 太阴", "天同 天机 文昌 廉贞", "太阴 天同 天机 巨门",
            "贪狼 太阴 右弼 天机", "武曲 贪狼 天梁 文曲", "太阳 武曲 太阴 天同", "巨门 太阳 文曲 文昌", "天梁 紫微 左辅 武曲",
            "破军 巨门 太阴 贪狼"};
    static final String HUA = "禄权科忌";

    /** The fourteen main stars' words: how the royal report explains the star, and its two traits. */
    private static final String[][] STARS = {{"紫微", "紫微为帝星，主尊贵。", "稳重 有主见"}, {"天机", "天机为智星，主机变。", "机敏 好学"},
            {"太阳", "太阳为贵星，主博爱。", "热情 慷慨"}, {"武曲", "武曲为财星，主刚毅。", "果断 务实"}, {"天同", "天同为福星，主享福。", "温和 乐观"},
            {"廉贞", "廉贞为囚星，主原则。", "执着 守信"}, {"天府", "天府为令星，主财库。", "宽厚 持重"}, {"太阴", "太阴为富星，主清秀。", "细腻 温柔"},
            {"贪狼", "贪狼为桃花星，主多才。", "多才 善交际"}, {"巨门", "巨门为暗星，主口才。", "善辩 求真"}, {"天相", "天相为印星，主辅佐。", "忠厚 公正"},
            {"天梁", "天梁为荫星，主庇荫。", "清高 有担当"}, {"七杀", "七杀为将星，主威权。", "果敢 独立"}, {"破军", "破军为耗星，主开创。", "开拓 敢变"}};

    /** A main star's words: its name, explanation and traits. */
    static String[] star(String name) {
        for (String[] s : STARS) {
            if (s[0].equals(name)) {
                return s;
            }
        }
        return new String[]{name, "", ""};
    }

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";

    /**
     * The branch of a star on the birth's chart: the fourteen main stars where {@link Birth#mainStars} places them,
     * 文昌 from 戌 back and 文曲 from 辰 on by the hour, 左辅 from 辰 on and 右弼 from 戌 back by the lunar month.
     */
    static int starBranch(Birth b, String star) {
        int hour = b.lunar().getTimeZhiIndex(), month = Math.abs(b.lunar().getMonth());
        switch (star) {
            case "文昌": return Math.floorMod(10 - hour, 12);
            case "文曲": return (4 + hour) % 12;
            case "左辅": return (3 + month) % 12;
            case "右弼": return Math.floorMod(11 - month, 12);
            default:
                for (int branch = 0; branch < 12; branch++) {
                    if (b.mainStars(branch).contains(star)) {
                        return branch;
                    }
                }
                return -1;
        }
    }

    /** "紫微 天府坐守", or for a palace without main stars "空宫，借对宫X". */
    static String seated(Birth b, int branch) {
        List<String> stars = b.mainStars(branch);
        return stars.isEmpty() ? "空宫，借对宫" + String.join(" ", b.mainStars((branch + 6) % 12)) : String.join(" ", stars) + "坐守";
    }

    /**
     * The flying stars of a palace: its stem (from 寅's stem, 甲己 → 丙 …, on by branch) transforms a star (SI_HUA),
     * which flies into the palace where that star sits; in decade n the palaces count from the life palace moved n − 1 on.
     */
    static String[] flight(Birth b, String palace, int k, int decade) {
        int life = b.lifePalace() + Math.max(decade - 1, 0);
        int branch = Math.floorMod(life - Arrays.asList(RoutesAi.GONG).indexOf(palace), 12);
        int stem = (b.lunar().getYearGanIndex() % 5 * 2 + 2 + Math.floorMod(branch - 2, 12)) % 10;
        String star = SI_HUA[stem].split(" ")[k];
        String to = RoutesAi.GONG[Math.floorMod(life - starBranch(b, star), 12)];
        return new String[]{palace + "化" + HUA.charAt(k) + "入" + to, palace + "宫干" + GAN.charAt(stem) + "，" + star + "化"
                + HUA.charAt(k) + "飞入" + to + "，" + to + new String[]{"得其助益", "得其掌控", "得其声名", "多有牵绊"}[k]};
    }

    /**
     * The flying-star tab's readings, palace by palace, from the person's birth (命宫's 禄, 财帛's 忌, 官禄's 权):
     * all open to a VIP on the own chart; on a contact's chart a reading shows once the asker bought it (500 coins
     * from the asker's kept balance, too few refused; kept with its buyer and the decade the buyer listed last).
     */
    private static void registerFeiXingSiHua(StubServer server) {
        StubServer.Route readings = r -> {
            String contact = nz(r.param("contactId"));
            Birth person = birth(server, r);
            int decade = nz(r.param("daYun")).matches("\\d+") ? Integer.parseInt(nz(r.param("daYun"))) : 0;
            String[][] items = {{"1", "命宫", "0"}, {"2", "财帛", "3"}, {"3", "官禄", "1"}};
            // the decade the asker looks at on this chart, which a reading bought next is kept with
            Map<String, String> looked = new java.util.LinkedHashMap<>();
            looked.put("at", RoutesContent.buyer(server, r) + "/" + contact);
            looked.put("daYun", nz(r.param("daYun")));
            server.kept("siHuaDecade").add(looked);
            List<Object> list = new ArrayList<>();
            for (String[] i : items) {
                String[] reading = flight(person, i[1], Integer.parseInt(i[2]), decade);
                boolean bought = server.kept("siHuaBought").stream()
                        .anyMatch(b -> i[0].equals(b.get("siHuaId")) && contact.equals(nz(b.get("contactId"))) && nz(r.param("daYun")).equals(b.get("daYun"))
                                && RoutesContent.buyer(server, r).equals(b.get("buyer")));
                list.add(map("id", i[0], "gongWei", i[1], "describe", reading[0], "content", reading[1], "type", "1",
                        "mingpanType", nz(r.param("daYun")).isEmpty() ? "0" : "1", "imgUrl", "", "isView", bought ? "1" : "0"));
            }
            return ok(map("isDiamond", server.vip, "gongSiHua", list));
        };
        server.on("/doushu/getFeiXingSiHua4ZiWeiList", readings);
        server.on("/doushu/getGongWeiSiHua4ZiWeiList", readings);
        server.on("/doushu/getGongWeiSiHuaAnswerAction", r -> {
            if (RoutesPeople.take(RoutesAccount.current(server, r), 500) != null) {
                return fail(1, "天币不足");
            }
            Map<String, String> bought = new java.util.LinkedHashMap<>();
            bought.put("siHuaId", nz(r.param("siHuaId")));
            bought.put("contactId", nz(r.param("contactId")));
            bought.put("buyer", RoutesContent.buyer(server, r));
            for (Map<String, String> d : new ArrayList<>(server.kept("siHuaDecade"))) {
                bought.put("daYun", (bought.get("buyer") + "/" + bought.get("contactId")).equals(d.get("at")) ? d.get("daYun") : nz(bought.get("daYun")));
            }
            server.kept("siHuaBought").add(bought);
            return ok(null);
        });
    }

    /** Whether the asker has read this breakdown item (its title) on the chart of the kind and person asked (kept in "mingPanRead"). */
    private static boolean read(StubServer server, StubServer.Request r, String title) {
        String item = nz(r.param("mingPanType")) + nz(r.param("contactId")) + title;
        return server.kept("mingPanRead").stream().anyMatch(m -> item.equals(m.get("item")) && RoutesContent.buyer(server, r).equals(m.get("reader")));
    }

    /**
     * The branch of the palace (GONG's index i) on the chart asked, as the chart page (iztro) places it: a year's
     * (mingPanType 2) 命宫 on the year's branch, decade n's (1) on the birth's moved n − 1 branches on (back for a
     * yin-year man or a yang-year woman), else on the birth's; the others back from it.
     */
    private static int palace(StubServer server, StubServer.Request r, Birth b, int i) {
        String kind = nz(r.param("mingPanType")), year = nz(r.param("year")), decade = nz(r.param("daYunIndex"));
        int life = b.lifePalace();
        if ("2".equals(kind) && year.matches("\\d+")) {
            life = Math.floorMod(Integer.parseInt(year) - 4, 12);
        } else if ("1".equals(kind) && decade.matches("\\d+")) {
            boolean forward = (b.lunar().getYearGanIndex() % 2 == 0) != "F".equals(birthAndGender(server, r)[1]);
            life += (Integer.parseInt(decade) - 1) * (forward ? 1 : -1);
        }
        return Math.floorMod(life - i, 12);
    }

    /** The birthday and gender of the person a chart request is about: its contactId, else its userId (the user). */
    private static String[] birthAndGender(StubServer server, StubServer.Request r) {
        String contact = nz(r.param("contactId"));
        return RoutesPeople.birth(server, contact.isEmpty() ? r.param("userId") : contact, r.param("accountId"));
    }

    /** The lunar day the chart screens write ("2026年-闰四月-二十一", LunarCalendar's names), or null. */
    private static com.nlf.calendar.Lunar lunarDay(String[] t) {
        List<String> months = Arrays.asList("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二");
        String[] tens = {"初", "十", "二十", "三十"};
        String[] ones = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        try {
            int month = months.indexOf(t[1].replace("闰", "").replace("月", "").replace("冬", "十一").replace("腊", "十二")) + 1;
            for (int d = 1; d <= 30; d++) {
                if (t[2].equals(d == 10 ? "初十" : d % 10 == 0 ? tens[d / 10] : tens[d / 10] + ones[d % 10]) && month > 0) {
                    return com.nlf.calendar.Lunar.fromYmd(Integer.parseInt(t[0].replace("年", "")), t[1].startsWith("闰") ? -month : month, d);
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static Birth birth(StubServer server, StubServer.Request r) {
        return Birth.of(birthAndGender(server, r)[0]);
    }

    /**
     * The detailed pillars as the bazi pages read them: na yin, hidden stems, ten gods, kong wang, the embryo, the life
     * palace, the decades of lunar-javascript's Yun (0 a woman, 1 a man) and when they start, the favourable elements,
     * and from the first of these the lucky number, direction and colour (河图: 木 3 8 东 绿, 火 2 7 南 红, 土 5 10 中 黄,
     * 金 4 9 西 白, 水 1 6 北 黑).
     */
    static Map<String, Object> baZiInfo(EightChar e, boolean female) {
        String riYuan = e.getDayGan() + e.getDayWuXing().substring(0, 1);
        List<Object> daYun = new ArrayList<>();
        Yun yun = e.getYun(female ? 0 : 1);
        DaYun[] all = yun.getDaYun();
        for (int i = 1; i < all.length; i++) {
            daYun.add(map("year", String.valueOf(all[i].getStartYear()), "ganZhi", all[i].getGanZhi()));
        }
        int lucky = "木火土金水".indexOf(xiYong(e).charAt(0));
        return map("nianZhu", e.getYear(), "yueZhu", e.getMonth(), "riZhu", e.getDay(), "shiZhu", e.getTime(),
                "nianNaYinWuWuXing", e.getYearNaYin(), "yueNaYinWuXing", e.getMonthNaYin(), "riNaYinWuXing", e.getDayNaYin(),
                "shiNaYinWuXing", e.getTimeNaYin(), "nianCangGan", String.join("", e.getYearHideGan()),
                "yueCangGan", String.join("", e.getMonthHideGan()), "riCangGan", String.join("", e.getDayHideGan()),
                "shiCangGan", String.join("", e.getTimeHideGan()), "nianShiShen", e.getYearShiShenGan(),
                "yueShiShen", e.getMonthShiShenGan(), "riShiShen", "日主", "shiShiShen", e.getTimeShiShenGan(),
                "riKong", e.getDayXunKong(), "taiYuan", e.getTaiYuan(), "mingGong", e.getMingGong(),
                "baZiXingGe", riYuan + "日主，生于" + e.getMonthZhi() + "月", "daYunBeginYear", String.valueOf(all[1].getStartYear()),
                "qiDaYun", "出生后" + yun.getStartYear() + "年" + yun.getStartMonth() + "个月" + yun.getStartDay() + "天起运",
                "jiShu", new String[]{"3 8", "2 7", "5 10", "4 9", "1 6"}[lucky], "jiWei", "东南中西北".substring(lucky, lucky + 1),
                "jiSe", "绿红黄白黑".substring(lucky, lucky + 1), "xiYongShen", xiYong(e), "daYun", json(daYun));
    }

    /**
     * The favourable elements, a plain rule: counting the eight characters' elements, a day master with four or more
     * of its own and the one that bears it is strong and favours what it bears and what it overcomes; else weak, it
     * favours what bears it and its own.
     */
    static String xiYong(EightChar e) {
        String order = "木火土金水";
        String all = e.getYearWuXing() + e.getMonthWuXing() + e.getDayWuXing() + e.getTimeWuXing();
        int self = order.indexOf(e.getDayWuXing().charAt(0));
        char bearer = order.charAt((self + 4) % 5);
        int support = 0;
        for (char c : all.toCharArray()) {
            support += c == order.charAt(self) || c == bearer ? 1 : 0;
        }
        return support >= 4 ? order.charAt((self + 1) % 5) + "" + order.charAt((self + 2) % 5) : bearer + "" + order.charAt(self);
    }

    /** The decade (大运) of the birth that holds the year (gender 1 male, 0 female); the first one before it starts. */
    private static DaYun daYun(Birth b, int gender, int year) {
        DaYun[] all = b.eightChar().getYun(gender).getDaYun();
        for (DaYun d : all) {
            if (d.getIndex() > 0 && d.getStartYear() <= year && year <= d.getEndYear()) {
                return d;
            }
        }
        return all[1];
    }

    /** A diamond member: VIP at that level (a test sets it), or the asker paid for diamond (a charge of role D kept paid). */
    private static boolean diamond(StubServer server, StubServer.Request r) {
        return server.vip && "role_advance-level".equals(server.vipLevel) || new ArrayList<>(server.kept("charges")).stream()
                .anyMatch(c -> "D".equals(c.get("role")) && "true".equals(c.get("paid")) && RoutesContent.buyer(server, r).equals(c.get("buyer")));
    }

    private static Map<String, Object> baZiModule(String title, String text, boolean open) {
        return baZiModule(title, text, open, new ArrayList<>());
    }

    /** A module; the decade and year tabs draw its bars (chartList). */
    private static Map<String, Object> baZiModule(String title, String text, boolean open, List<Object> bars) {
        return map("title", title, "description", text, "textList", Arrays.asList(map("type", "1", "title", title,
                "description", open ? title + "：" + text : "", "isView", open ? "Y" : "N", "chartList", bars)));
    }

    /** One bar of a decade or year: its energy (1..5, the bar 24dp a step) by the birth's level for the year's first day. */
    private static Map<String, Object> bar(Birth b, int index, int year, String age, String ganZhi, boolean current) {
        return map("index", index, "energy", 1 + b.level(LocalDate.of(year, 1, 1)) % 5, "description", String.valueOf(year),
                "isCurrent", current ? "Y" : "N", "text", Arrays.asList(age, ganZhi, String.valueOf(year)),
                "isTextColorDiff", "N", "textColorDiffIndex", 0);
    }

    // ---------------------------------------------------------------- famous people

    private static void registerFamous(StubServer server) {
        server.on("/doushu/getFamousePersonList", r -> {
            String category = nz(r.param("personCategory"));
            int page = Math.max(1, Integer.parseInt(nz(r.param("pageIndex")).isEmpty() ? "1" : nz(r.param("pageIndex"))));
            List<Object> list = new ArrayList<>();
            if (page == 1) {
                for (String[] f : FAMOUS) {
                    if (category.isEmpty() || category.equals(f[2])) {
                        list.add(famous(f));
                    }
                }
            }
            return ok(list);
        });
        server.on("/doushu/getFamousePersonByName", r -> {
            String name = nz(r.param("personName"));
            List<Object> list = new ArrayList<>();
            for (String[] f : FAMOUS) {
                if (!name.isEmpty() && f[1].contains(name)) {
                    list.add(famous(f));
                }
            }
            return ok(list);
        });
        server.on("/getDShuUserRole", r -> ok(map("role", server.vip ? "D" : "N")));
    }

    /** A famous person; the main star from the lunar birthday the list opens the chart with. */
    private static Map<String, Object> famous(String[] f) {
        String[] l = f[5].split("-");
        int hour = 2 * "子丑寅卯辰巳午未申酉戌亥".indexOf(l[3]);
        String star = Birth.of(com.nlf.calendar.Lunar.fromYmdHms(Integer.parseInt(l[0]), Integer.parseInt(l[1]), Integer.parseInt(l[2]), hour, 0, 0)
                .getSolar().toYmd() + " " + hour).zhuXing();
        return map("pkId", f[0], "personName", f[1], "personCategory", f[2], "gender", f[3], "birthday", f[4],
                "trueBirthday", f[4], "lunarBirthday", f[5], "mainStar", star, "mingGong", "命宫" + star, "avatar", "",
                "oldPerson", "N");
    }

    // ---------------------------------------------------------------- fixing the birth hour (dingpan)

    private static void registerDingPan(StubServer server) {
        server.on("/user/getDingPanQuestions", r -> {
            List<Object> questions = new ArrayList<>();
            String[][] q = {{"您的脸型更接近哪一种？", "圆脸", "长脸", "方脸"}, {"您的性格更接近哪一种？", "外向", "内向", "稳重"},
                    {"您在家中排行？", "老大", "中间", "老小"}};
            for (int i = 0; i < q.length; i++) {
                List<Object> answers = new ArrayList<>();
                for (int a = 1; a < q[i].length; a++) {
                    answers.add(map("tag", String.valueOf((char) ('A' + a - 1)), "content", q[i][a]));
                }
                questions.add(map("questionId", i + 1, "type", 1, "question", q[i][0], "answerItems", answers));
            }
            return ok(questions);
        });
        // The candidate hours follow from the answers sent: each answer letter moves the hour on.
        server.on("/user/dingPan", r -> {
            String answers = nz(r.param("questionAnswer"));
            int seed = 0;
            for (char c : answers.toCharArray()) {
                if (c >= 'A' && c <= 'Z') {
                    seed += c - 'A' + 1;
                }
            }
            boolean lunar = !nz(r.param("lunarBirthday")).isEmpty();
            String[] ymd = (lunar ? nz(r.param("lunarBirthday")) : nz(r.param("birthday"))).split("-");
            String day = (lunar ? "农历" : "公历") + ymd[0] + "年" + (ymd.length > 1 ? ymd[1] : "1") + "月" + (ymd.length > 2 ? ymd[2] : "1") + "日";
            // each candidate hour's 命宫主星 on the chart of the birthday at that hour (a lunar one turned solar)
            int[] f = new int[3];
            for (int k = 0; k < 3; k++) {
                f[k] = ymd.length > k && ymd[k].matches("\\d+") ? Integer.parseInt(ymd[k]) : 1;
            }
            com.nlf.calendar.Solar solar = lunar ? com.nlf.calendar.Lunar.fromYmd(f[0], f[1], f[2]).getSolar() : com.nlf.calendar.Solar.fromYmd(f[0], f[1], f[2]);
            List<Object> hours = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                int h = (seed + i * 6) % 12;
                Birth b = Birth.of(solar.toYmd() + " " + 2 * h);
                List<String> stars = b.mainStars(b.lifePalace());
                String zhuXing = String.join("", stars.isEmpty() ? b.mainStars((b.lifePalace() + 6) % 12) : stars);
                hours.add(map("avatar", "", "birthday", day, "birthHour", SHI_CHEN[h], "zhuXing", zhuXing,
                        "xingGe", zhuXing + (stars.isEmpty() ? "借宫入命，" : "坐命，") + (i == 0 ? "与您的回答最合" : "次合")));
            }
            return ok(hours);
        });
    }

    // ---------------------------------------------------------------- bazi, report reading, energy

    private static void registerBaZiAndPower(StubServer server) {
        // The four pillars of the person (userId; type D an app user, L a contact), with na yin, hidden stems and
        // ten gods, the life palace, the embryo and the decades, as lunar-javascript's EightChar gives them.
        StubServer.Route bazi = r -> {
            String[] who = RoutesPeople.birth(server, r.param("userId"), r.param("accountId"));
            Birth b = Birth.of(who[0]);
            if (b == null) {
                return fail(1, "没有生日");
            }
            EightChar e = b.eightChar();
            String riYuan = e.getDayGan() + e.getDayWuXing().substring(0, 1);
            Map<String, Object> pan = baZiInfo(e, "F".equals(who[1]));
            return ok(map("zhuXing", b.zhuXing(), "geJu", e.getMonthShiShenZhi().get(0) + "格", "riYuan", riYuan,
                    "shenRuo", xiYong(e).indexOf(e.getDayWuXing().charAt(0)) > 0 ? "身弱" : "身强", "xiYongShen", xiYong(e), "baZi", json(pan)));
        };
        server.on("//user/getMingGeBaZiInfo", bazi);
        server.on("/user/getMingGeBaZiInfo", bazi);
        // The reading of the user's 命宫: its main stars on the chart (同宫 for two) and its level today.
        server.on("/user/getBaoGaoJieDetail", r -> {
            Birth b = Birth.of(RoutesPeople.birth(server, r.param("userId"), r.param("accountId"))[0]);
            List<String> stars = b.mainStars(b.lifePalace());
            String summary = stars.size() > 1 ? String.join("", stars) + "同宫" : stars.isEmpty() ? "命无正曜，借" + seated(b, b.lifePalace()).substring(6) : stars.get(0) + "坐命";
            int level = b.level(LocalDate.now());
            return ok(Arrays.asList(map("title", "命宫解读", "summary", summary, "img", "",
                    "energys", Arrays.asList(map("energy", String.valueOf(level), "energyText", level >= 8 ? "吉" : level <= 4 ? "凶" : "平",
                            "gongWeiForeColor", level >= 8 ? "#e03030" : "#999999", "gongWeiText", "命宫")),
                    "param", map("reportType", 1, "name", "命宫", "code", nz(r.param("code")), "viewed", "N"))));
        });
        server.on("/home/getZhouYunShi", r -> ok(map("graph", energyGraph(new String[]{"一", "二", "三", "四", "五", "六", "日"}),
                "items", Arrays.asList(map("title", "本周运势", "content", Arrays.asList("周三贵人相助，", "周末宜静养。"))))));
        server.on("/home/getContent3", r -> ok(map("sectionTitle", "明日能量", "graph", energyGraph(new String[]{"早", "午", "晚"}),
                "jinRiKaiYun", Arrays.asList(map("icon", "", "iconName", "幸运色", "text", "红色")))));
    }

    /** The energy of each period as a level 0..11, the scale the energy views name. */
    private static Map<String, Object> energyGraph(String[] names) {
        List<Object> groups = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            groups.add(map("name", names[i], "foreColor", "#333333",
                    "cols", Arrays.asList(map("value", (i * 5 + 3) % 12, "color", "#f45267"))));
        }
        return map("groups", groups, "labels", Arrays.asList(map("text", "[\"财运\",\"事业\"]|72", "bgColor", "#f45267")));
    }

    // ---------------------------------------------------------------- the micro palace (weigong) posts

    private static void registerWeiGong(StubServer server) {
        StubServer.Route save = r -> {
            List<Map<String, String>> posts = server.kept("wgPosts");
            Map<String, String> post = new java.util.LinkedHashMap<>(r.params);
            post.put("contentId", String.valueOf(1000 + posts.size()));
            post.put("totalVoteNum", "0");
            post.put("photoCount", String.valueOf(r.params.values().stream().filter(v -> v.startsWith("(file")).count()));
            if (post.containsKey("duration")) {
                // a recording sent with its length is a voice post: the uploaded file is its audio
                post.put("audio", "/upload/" + post.get("contentId") + ".mp3");
                post.put("photoCount", "0");
            }
            posts.add(post);
            return ok(post(post));
        };
        server.on("/weigong/saveThemeContent", save);
        server.on("/weigong/createTopic", save);
        server.on("/weigong/saveTopicContent", save);
        StubServer.Route list = r -> {
            List<Object> out = new ArrayList<>();
            List<Map<String, String>> posts = server.kept("wgPosts");
            String theme = nz(r.param("themeId"));
            synchronized (posts) {
                for (int i = posts.size() - 1; i >= 0; i--) {
                    if (theme.isEmpty() || theme.equals(nz(posts.get(i).get("themeId")))) {
                        out.add(post(posts.get(i)));
                    }
                }
            }
            return ok(out);
        };
        server.on("/weigong/queryThemeContent", list);
        server.on("/weigong/queryTopicContent", list);
        server.on("/home/getWeiGongContent", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> p : server.kept("wgPosts")) {
                out.add(post(p));
            }
            return ok(map("themeContents", out));
        });
        server.on("/weigong/vote", r -> {
            Map<String, String> post = find(server, r.param("contentId"));
            if (post == null) {
                return fail(1, "帖子不存在");
            }
            // one vote per user: the chosen option counts once more and the post shows the results
            if (!"Y".equals(post.get("voted"))) {
                String option = "votes" + nz(r.param("vote"));
                post.put(option, String.valueOf(Integer.parseInt(post.getOrDefault(option, "0")) + 1));
                post.put("totalVoteNum", String.valueOf(Integer.parseInt(post.get("totalVoteNum")) + 1));
                post.put("voted", "Y");
                post.put("voteItemId", nz(r.param("vote")));
            }
            return ok(post(post));
        });
        server.on("/weigong/comment", r -> {
            Map<String, String> post = find(server, r.param("contentId"));
            if (post == null) {
                return fail(1, "帖子不存在");
            }
            post.put("comment", nz(r.param("comment")));
            return ok(post(post));
        });
        server.on("/contact/report", r -> ok(null));
        server.on("/weigong/getContentDetail", r -> detail(server, r.param("topicId")));
        server.on("/weigong/getTopicInfo", r -> detail(server, r.param("contentId")));
        server.on("/weigong/getAllGongWei", r -> ok(new ArrayList<>()));
        server.on("/weigong/getSelfContent", list);
        StubServer.Route delete = r -> {
            Map<String, String> post = find(server, r.param("contentId"));
            server.kept("wgPosts").remove(post);
            return post == null ? fail(1, "帖子不存在") : ok(null);
        };
        server.on("/weigong/deleteThemeContent", delete);
        server.on("/weigong/deleteTopicContent", delete);
        registerQian(server);
    }

    /**
     * The lots (紫爻, drawn at RoutesPeople's /weigong/ziYao) and marriage sticks (姻缘签) drawn: a stick costs 20 coins
     * from the asker's kept balance (a VIP pays none), too few is 1052; it is kept with the lot the asker's birth and
     * the mate's birthday draw (RoutesPeople.stick).
     */
    private static void registerQian(StubServer server) {
        server.on("/weigong/yinYuanQian", r -> {
            if (!server.vip && RoutesPeople.take(RoutesAccount.current(server, r), 20) != null) {
                return fail(1052, "天币不足");
            }
            Map<String, String> qian = new java.util.LinkedHashMap<>(r.params);
            qian.put("qianId", String.valueOf(3000 + server.kept("yinYuanQian").size()));
            qian.putAll(RoutesPeople.stick(RoutesPeople.birthOf(server, r, "0"), Birth.of(r.param("mateBirthday"))));
            server.kept("yinYuanQian").add(qian);
            return ok(map("qianId", qian.get("qianId"), "qianName", qian.get("qianName"), "qianContent", qian.get("qianContent")));
        });
        StubServer.Route lots = r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> lot : server.kept("ziyao")) {
                // 我的爻卦 lists the asker's own lots
                if (r.path.endsWith("/queryUserZiYaoData") && !String.valueOf(r.param("userId")).equals(lot.get("userId"))) {
                    continue;
                }
                // each posted by its drawer's account, under its kept name, at the time it was drawn (the row shows mateBirthday)
                Map<String, String> by = RoutesAccount.account(server, "userId", lot.get("userId"));
                by = by != null ? by : RoutesAccount.account(server, "pkId", lot.get("userId"));
                out.add(map("ziYaoId", lot.get("ziYaoId"), "contentId", lot.get("ziYaoId"), "contentType", "1", "content", lot.get("content"),
                        "name", by != null && by.get("name") != null ? by.get("name") : lot.get("userId"), "userId", lot.get("userId"), "time", lot.get("time"),
                        "mateBirthday", lot.get("time")));
            }
            return ok(out);
        };
        StubServer.Route sticks = r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> q : server.kept("yinYuanQian")) {
                // 我的签 lists the asker's own sticks
                if (r.path.endsWith("/queryUserYinYuanQianData") && !String.valueOf(r.param("userId")).equals(q.get("userId"))) {
                    continue;
                }
                out.add(map("qianId", q.get("qianId"), "qianName", q.get("qianName"), "qianDescriptor", q.get("qianDescriptor"),
                        "qianContent", q.get("qianContent"), "qianDetail", q.get("qianDetail"), "zhuXing", q.get("zhuXing"),
                        "mateZhuXing", q.get("mateZhuXing"), "content", q.get("qianContent"), "mateBirthday", nz(q.get("mateBirthday"))));
            }
            return ok(out);
        };
        server.on("//weigong/queryZiYaoData", lots);
        server.on("/weigong/queryUserZiYaoData", lots);
        server.on("//weigong/queryYinYuanQianData", sticks);
        server.on("//weigong/queryUserYinYuanQianData", sticks);
        server.on("/weigong/deleteUserZiYaoData", r -> remove(server.kept("ziyao"), "ziYaoId", r.param("ziYaoId")));
        server.on("/weigong/deleteYinYuanQianData", r -> remove(server.kept("yinYuanQian"), "qianId", r.param("qianId")));
        server.on("/weigong/getZiYaoQuestion", r -> ok(Arrays.asList(map("pid", 1, "category", 1, "cost", 100, "question", "近期事业如何？"),
                map("pid", 2, "category", 2, "cost", 100, "question", "近期感情如何？"))));
    }

    private static String remove(List<Map<String, String>> kept, String key, String id) {
        synchronized (kept) {
            return kept.removeIf(m -> m.get(key).equals(id)) ? ok(null) : fail(1, "不存在");
        }
    }

    private static String detail(StubServer server, String contentId) {
        Map<String, String> post = find(server, contentId);
        return post == null ? fail(1, "帖子不存在") : ok(post(post));
    }

    private static Map<String, String> find(StubServer server, String contentId) {
        for (Map<String, String> p : server.kept("wgPosts")) {
            if (p.get("contentId").equals(contentId)) {
                return p;
            }
        }
        return null;
    }

    /** A kept post as the post lists read it: its text, its kind (I image, A voice) and its likes and comment. */
    private static Map<String, Object> post(Map<String, String> p) {
        List<Object> photos = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(p.getOrDefault("photoCount", "0")); i++) {
            photos.add(map("originPath", "/upload/" + p.get("contentId") + "_" + i + ".jpg",
                    "compressPath", "/upload/" + p.get("contentId") + "_" + i + "_s.jpg"));
        }
        List<Object> votes = new ArrayList<>();
        String options = nz(p.get("vote"));
        if (options.startsWith("[")) {
            String[] items = options.substring(1, options.length() - 1).split(",");
            int total = Math.max(1, Integer.parseInt(p.getOrDefault("totalVoteNum", "0")));
            for (int i = 0; i < items.length; i++) {
                int count = Integer.parseInt(p.getOrDefault("votes" + (i + 1), "0"));
                votes.add(map("itemId", i + 1, "item", items[i].replace("\"", "").trim(), "ratio", (double) count / total,
                        "level", 1 + i % 5));
            }
        }
        List<Object> comments = new ArrayList<>();
        if (p.get("comment") != null) {
            comments.add(map("userId", 1, "name", "我", "comment", p.get("comment"), "toUserNames", ""));
        }
        return map("contentId", Long.parseLong(p.get("contentId")), "themeId", Long.parseLong(nz(p.getOrDefault("themeId", "0")).isEmpty() ? "0" : nz(p.get("themeId"))),
                "type", p.containsKey("audio") || p.getOrDefault("type", "").equals("A") ? "A" : "I", "content", nz(p.get("content")),
                "text", nz(p.getOrDefault("text", p.get("content"))), "title", nz(p.get("title")), "name", p.getOrDefault("name", "我"),
                "gender", "M", "userId", Long.parseLong(p.getOrDefault("userId", "1")), "vote", votes,
                "showVote", p.getOrDefault("voted", "N"), "voteItemId", Integer.parseInt(p.getOrDefault("voteItemId", "0")),
                "totalVoteNum", Integer.parseInt(p.get("totalVoteNum")), "time", "刚刚", "photos", photos, "comments", comments,
                "operation", "DELETE", "audio", p.get("audio"), "duration", p.get("duration"));
    }
}
