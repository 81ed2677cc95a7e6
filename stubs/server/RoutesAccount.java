/*
 * Server stand-in: the paths that the account, profile, settings and background parts call.
 * Accounts live in kept("accounts"): one who has registered (e-mail and password, a phone number
 * confirmed by its SMS code, or a sign-in service) can log in; a wrong password or code is
 * refused. The SMS codes the server "sends" are kept in kept("sms"), where a test reads them as a
 * phone would. An account that was never registered is answered by RoutesCore's plain user.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class RoutesAccount {

    private RoutesAccount() {
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger(400000);
    private static final Random RANDOM = new Random();

    static void register(final StubServer server) {
        registerAccount(server);
        registerPhone(server);
        registerProfile(server);
        registerMine(server);
        registerTasks(server);
        registerMessages(server);
        registerSettings(server);
    }

    // ---- accounts ----

    /** The account whose field equals value, or null. */
    static Map<String, String> account(StubServer server, String field, String value) {
        if (value == null) {
            return null;
        }
        synchronized (server.kept("accounts")) {
            for (Map<String, String> a : server.kept("accounts")) {
                if (value.equals(a.get(field))) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The account a request speaks for: its accountId, else its userId. */
    static Map<String, String> current(StubServer server, StubServer.Request r) {
        Map<String, String> a = account(server, "pkId", r.param("accountId"));
        return a != null ? a : account(server, "userId", r.param("userId"));
    }

    private static Map<String, String> newAccount(StubServer server, String account, String fromPart) {
        Map<String, String> a = new ConcurrentHashMap<>();
        int id = NEXT_ID.incrementAndGet();
        a.put("pkId", "" + id);
        a.put("userId", "" + (id + 1000000));
        a.put("account", account);
        a.put("fromPart", fromPart);
        server.kept("accounts").add(a);
        return a;
    }

    private static void registerAccount(final StubServer server) {
        server.onAction("account", "checkAccount", r -> account(server, "email", r.param("accountName")) != null ? "1" : "");
        server.onAction("account", "register", r -> {
            if (account(server, "email", r.param("account")) != null) {
                return "0";
            }
            Map<String, String> a = newAccount(server, r.param("account"), "天公公");
            a.put("email", r.param("account"));
            a.put("password", r.param("password"));
            return "1";
        });
        server.onAction("account", "login", r -> {
            Map<String, String> a = account(server, "email", r.param("account"));
            if (a == null || !a.get("password").equals(r.param("password"))) {
                return "false";
            }
            return new JSONObject().put("pkId", a.get("pkId")).toString();
        });
        server.onAction("account", "loginBy3rdPart", r -> {
            String fromPart = r.param("fromPart");
            Map<String, String> a;
            if ("手机".equals(fromPart)) {
                a = account(server, "phone", r.param("account"));
                if (a == null) {
                    a = newAccount(server, r.param("account"), fromPart);
                    a.put("phone", r.param("account"));
                }
            } else {
                a = account(server, "partId", fromPart + ":" + r.param("partId"));
                if (a == null) {
                    a = newAccount(server, r.param("account"), fromPart);
                    a.put("partId", fromPart + ":" + r.param("partId"));
                }
            }
            return new JSONObject().put("pkId", a.get("pkId")).toString();
        });
        server.on("/user/loginWay", r -> {
            Map<String, String> a = current(server, r);
            return a == null ? fail(1, "未登录") : data(new JSONObject().put("loginWay", a.get("fromPart")));
        });
        server.on("/comm/findPassword", r -> {
            if (account(server, "email", r.param("email")) == null) {
                return fail(1004, "邮箱未注册");
            }
            Map<String, String> mail = new ConcurrentHashMap<>();
            mail.put("email", r.param("email"));
            server.kept("passwordMails").add(mail);
            return body(new JSONObject());
        });
        server.on("/user/deleteAccount", r -> {
            Map<String, String> a = current(server, r);
            if (a == null) {
                return fail(1, "账号不存在");
            }
            server.kept("accounts").remove(a);
            return body(new JSONObject());
        });
    }

    // ---- phone numbers and their SMS codes ----

    private static String sendCode(StubServer server, String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        Map<String, String> sms = new ConcurrentHashMap<>();
        sms.put("phone", phone);
        sms.put("code", code);
        server.kept("sms").add(sms);
        return code;
    }

    /** Whether code is the last one sent to phone. */
    private static boolean codeMatches(StubServer server, String phone, String code) {
        String last = null;
        synchronized (server.kept("sms")) {
            for (Map<String, String> sms : server.kept("sms")) {
                if (sms.get("phone").equals(phone)) {
                    last = sms.get("code");
                }
            }
        }
        return last != null && last.equals(code);
    }

    private static void registerPhone(final StubServer server) {
        server.on("/user/phoneLogin", r -> {
            String phone = r.param("phone");
            if (phone == null || phone.isEmpty()) {
                return fail(1001, "手机号为空");
            }
            if (r.param("securityCode") == null) {
                sendCode(server, phone);
                return body(new JSONObject());
            }
            if (!codeMatches(server, phone, r.param("securityCode"))) {
                return fail(1002, "验证码错误");
            }
            // One account for the number logs in directly (an empty list); several are offered.
            JSONArray accounts = new JSONArray();
            List<Map<String, String>> found = new ArrayList<>();
            synchronized (server.kept("accounts")) {
                for (Map<String, String> a : server.kept("accounts")) {
                    if (phone.equals(a.get("phone"))) {
                        found.add(a);
                    }
                }
            }
            if (found.size() > 1) {
                for (Map<String, String> a : found) {
                    accounts.put(new JSONObject().put("accountId", Long.parseLong(a.get("pkId")))
                            .put("accountName", a.get("account")).put("userId", Long.parseLong(a.get("userId")))
                            .put("userName", a.containsKey("name") ? a.get("name") : ""));
                }
            }
            return body(accounts);
        });
        server.on("/user/checkMobileNumber", r -> {
            Map<String, String> a = account(server, "phone", r.param("mobilePhoneNumber"));
            return data(new JSONObject().put("userId", a == null ? 0 : Long.parseLong(a.get("userId"))));
        });
        server.on("/user/sendBindCode", r -> {
            sendCode(server, r.param("phone"));
            return body(new JSONObject());
        });
        server.on("/user/bindPhone", r -> {
            Map<String, String> a = current(server, r);
            if (a == null || !codeMatches(server, r.param("phone"), r.param("securityCode"))) {
                return fail(1002, "验证码错误");
            }
            a.put("phone", r.param("phone"));
            return body(new JSONObject());
        });
        server.on("/user/ifBindPhone", r -> {
            Map<String, String> a = current(server, r);
            return body(a != null && a.containsKey("phone") ? a.get("phone") : "N");
        });
    }

    // ---- the profile ----

    private static final String[] PROFILE = { "name", "gender", "birthday", "lunarBirthday", "riZhu", "mingGong",
            "birthPlace", "livePlace", "avatarUrl", "isLunar" };

    /** The user's record as the app reads it, or "false" while the profile is not filled in. */
    static String userInfo(StubServer server, Map<String, String> a) throws JSONException {
        if (a == null || !a.containsKey("name")) {
            return "false";
        }
        String[] birth = (a.get("birthPlace") + "-未知-未知").split("-");
        String[] live = (a.get("livePlace") + "-未知-未知").split("-");
        JSONObject base = new JSONObject()
                .put("pkId", a.getOrDefault("userId", "")).put("accountId", a.getOrDefault("pkId", ""))
                .put("name", a.getOrDefault("name", "")).put("gender", a.getOrDefault("gender", ""))
                .put("birthday", a.getOrDefault("birthday", "")).put("lunarBirthday", a.getOrDefault("lunarBirthday", ""))
                .put("criticalHour", "0").put("riZhu", a.getOrDefault("riZhu", "")).put("mingGong", a.getOrDefault("mingGong", ""))
                .put("avatar", RoutesCore.avatar(server, a, ""))
                .put("birthCountry", birth[0]).put("birthProvince", birth[1]).put("birthCity", birth[2])
                .put("birthCounty", "").put("liveCountry", live[0]).put("liveProvince", live[1])
                .put("liveCity", live[2]).put("liveCounty", "")
                .put("hasUpdate", a.containsKey("birthdayChanged") ? "1" : "0")
                .put("birthday_front", solarFront(a.getOrDefault("birthday", ""))).put("lunarBirthday_front", lunarFront(a.getOrDefault("birthday", "")));
        JSONObject role = new JSONObject().put("_code", RoutesCore.role(server, a));
        return new JSONObject().put("baseInfo", base).put("roleInfo", role)
                .put("acctBalance", RoutesCore.balance(server, a.get("pkId"))).toString();
    }

    /**
     * lunarBirthday_front in the five parts the profile editor reads: the lunar year, month and day of the solar
     * birthday, its hour and its 时辰 (1992-3-4 → 1992-2-1-0-子时); empty without a birthday.
     */
    static String lunarFront(String birthday) {
        Birth b = Birth.of(birthday);
        if (b == null) {
            return "";
        }
        String[] l = b.lunarBirthday().split("-");
        return l[0] + "-" + l[1] + "-" + l[2] + "-" + b.hour + "-" + l[3] + "时";
    }

    /** birthday_front as the profile editor reads it, the day before a space: 1992-03-04 12; as kept without a date. */
    static String solarFront(String birthday) {
        Birth b = Birth.of(birthday);
        return b == null ? birthday : String.format("%d-%02d-%02d %02d", b.year, b.month, b.day, b.hour);
    }

    private static void registerProfile(final StubServer server) {
        server.onAction("user", "getUserInfo", r -> {
            Map<String, String> a = account(server, "pkId", r.param("accountId"));
            return a != null ? userInfo(server, a) : StubServer.json(RoutesCore.user(server, r.param("accountId")));
        });
        server.onAction("user", "saveUserBasicInfo", r -> {
            Map<String, String> a = account(server, "pkId", r.param("accountId"));
            if (a == null) {
                return "0";
            }
            for (String key : PROFILE) {
                if (r.param(key) != null) {
                    a.put(key, r.param(key));
                }
            }
            return "1";
        });
        server.onAction("user", "updateUserInfo", r -> {
            Map<String, String> a = account(server, "userId", r.param("userId"));
            if (a == null) {
                return "0";
            }
            for (String key : PROFILE) {
                if (r.param(key) != null) {
                    a.put(key, r.param(key));
                }
            }
            return "1";
        });
        server.on("/user/modifyBirthday", r -> {
            Map<String, String> a = current(server, r);
            if (a == null) {
                return fail(1, "账号不存在");
            }
            // The birthday changes once; a VIP may change it again.
            if (a.containsKey("birthdayChanged") && !server.vip) {
                return fail(1188, "生日只能修改一次");
            }
            for (String key : new String[] { "birthday", "lunarBirthday", "isLunar" }) {
                if (r.param(key) != null) {
                    a.put(key, r.param(key));
                }
            }
            a.put("birthdayChanged", "1");
            // the app sends no star with this call: the 命宫 star of the new birthday as the chart places it
            Birth b = Birth.of(a.get("birthday"));
            if (b != null) {
                a.put("mingGong", String.join("", RoutesPeople.lifeStars(b)));
            }
            return body(new JSONObject());
        });
    }

    /** One palace's energy for the 我的 tab's month and year grids. */
    private static JSONObject palace(int[] birth, long when, int i) throws JSONException {
        int level = RoutesHome.level(birth, when, i);
        return new JSONObject().put("gongWei", RoutesHome.PALACES[i]).put("gongWeiForeColor", RoutesHome.color(level))
                .put("energy", level);
    }

    /** The 我的 tab: the user's name, age, sign, coins, main star, today's lunar date and this month's and year's energies. */
    private static void registerMine(final StubServer server) {
        // the avatars at the stand-in's own address: an uploaded one the bytes uploaded, another a plain 64 x 64 PNG
        server.onPicture("/upload/", r -> server.kept("images").stream().filter(i -> i.get("shortUrl").equals(r.path) && i.containsKey("png"))
                .map(i -> java.util.Base64.getDecoder().decode(i.get("png"))).findFirst().orElse(null));
        server.onPicture("/avatar/", r -> RoutesShop.solid(r.path, 64, 64));
        server.onPicture("/group1/", r -> RoutesShop.solid(r.path, 64, 64));
        server.on("/user/getPersonalInfo2", r -> {
            Map<String, String> a = current(server, r);
            Map<String, Object> user = RoutesCore.user(server, r.param("accountId"));
            Map<?, ?> base = (Map<?, ?>) user.get("baseInfo");
            int[] birth = RoutesCore.birth(server, r);
            java.util.Calendar today = RoutesHome.today(0);
            com.nlf.calendar.Lunar lunar = RoutesHome.lunar(today);
            long month = lunar.getYear() * 12L + Math.abs(lunar.getMonth());
            JSONArray monthPalaces = new JSONArray();
            JSONArray yearPalaces = new JSONArray();
            for (int i : new int[] { 0, 4, 8, 2, 5, 6 }) {
                monthPalaces.put(palace(birth, month, i));
                yearPalaces.put(palace(birth, lunar.getYear(), i));
            }
            String gender = a != null ? a.getOrDefault("gender", "") : String.valueOf(base.get("gender"));
            String avatar = a != null ? a.getOrDefault("avatarUrl", "") : String.valueOf(base.get("avatar"));
            // the main star: the 命宫 the app's chart page computed for the birthday (kept as mingGong), else the stand-in's
            String star = a != null && a.get("mingGong") != null && !a.get("mingGong").trim().isEmpty() ? a.get("mingGong").trim() : RoutesHome.star(birth);
            return body(new JSONObject()
                    .put("name", a != null ? a.getOrDefault("name", "") : base.get("name"))
                    .put("avatar", avatar).put("cavatar", a != null ? RoutesCore.avatar(server, a, "") : avatar)
                    .put("gender", gender.equals("男") || gender.equals("M") ? "M" : "F")
                    .put("age", RoutesHome.age(birth, today)).put("horoscope", RoutesHome.sign(birth))
                    .put("userId", Long.parseLong(a != null ? a.get("userId") : String.valueOf(base.get("pkId")).replaceAll("\\D", "0")))
                    .put("role", RoutesCore.role(server, a)).put("tianBi", RoutesCore.balance(server, r.param("accountId")))
                    .put("zhuXing", new JSONArray().put(star).put("")).put("lunarBirthday", String.valueOf(base.get("lunarBirthday")))
                    .put("jinRiEnergy", RoutesHome.level(birth, RoutesHome.epochDay(today), 0))
                    .put("liuYueEnergy", RoutesHome.level(birth, month, 0)).put("liuNianEnergy", RoutesHome.level(birth, lunar.getYear(), 0))
                    .put("jinRi", lunar.getDayInChinese()).put("liuYue", lunar.getMonthInChinese() + "月")
                    .put("liuNian", String.valueOf(lunar.getYear()))
                    .put("main", new JSONArray().put(new JSONObject().put("functionCode", "DINGYUE"))
                            .put(new JSONObject().put("functionCode", "HUIYUAN")))
                    .put("showComment", "Y")
                    // this month (the month list's number) and this year open as bought to the account whose charge kept them
                    .put("liuYueParam", new JSONObject().put("liuYue", String.valueOf(Math.abs(lunar.getMonth()))).put("liuNian", lunar.getYear())
                            .put("liuYueYunShiViewed", RoutesContent.reportBought(server, r, "7", lunar.getYear() + "-" + Math.abs(lunar.getMonth())) ? "Y" : "N"))
                    .put("liuNianParam", new JSONObject().put("liuNianYunShiViewed", RoutesContent.reportBought(server, r, "5", String.valueOf(lunar.getYear())) ? "Y" : "N"))
                    .put("liuYueYunShiTitle", lunar.getMonthInChinese() + "月运势").put("liuNianYunShiTitle", lunar.getYear() + "年运势")
                    .put("liuYueYunShi", new JSONObject().put("liuYueGongWeiYunShi", monthPalaces))
                    .put("liuNianYunShi", new JSONObject().put("liuNianGongWeiYunShi", yearPalaces)));
        });
        // Coupons: the stand-in keeps none, so none is unread.
        server.on("/tmall/coupon/couponUnViewedNum", r -> data(new JSONObject().put("num", 0)));
        server.on("/tmall/coupon/couponUnViewedRecordUpdate", r -> data(new JSONObject()));
        // Whether the user has commented on this version: "N" until a comment is kept for the account.
        server.on("/user/queryVersionCommentStatus", r -> {
            Map<String, String> a = current(server, r);
            return new JSONObject().put("head", new JSONObject().put("resultCode", 0))
                    .put("body", a != null && a.containsKey("commented") ? "Y" : "N").toString();
        });
    }

    // ---- daily sign-in, tasks and rewards ----

    private static void registerTasks(final StubServer server) {
        server.on("/comm/signin.action", r -> {
            Map<String, String> a = current(server, r);
            if (a == null) {
                return fail(1, "未登录");
            }
            String today = new java.text.SimpleDateFormat("yyyy-M-d").format(new java.util.Date());
            if (!today.equals(a.get("lastSignIn"))) {
                // the days in a row go on from yesterday's sign-in, else start again at 1
                String yesterday = java.time.LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-M-d"));
                a.put("continueDays", "" + (yesterday.equals(a.get("lastSignIn")) ? Integer.parseInt(a.getOrDefault("continueDays", "0")) + 1 : 1));
                a.put("lastSignIn", today);
                a.put("signInTime", java.time.LocalDateTime.now().toString());
                // the day's 天币 the sign-in calendar lists (5), added to the kept balance
                a.put("acctBalance", "" + (Integer.parseInt(a.getOrDefault("acctBalance", "0")) + 5));
            }
            return body(new JSONObject().put("continueDays", Integer.parseInt(a.get("continueDays"))));
        });
        // The sign-in share card: today's date, lunar date and yi/ji, and the account's days in a row; its 寄语 the
        // 运势 meaning (RoutesShop.TEN_GODS) of the ten god of today's stem over the account's day master.
        server.on("/user/getUserSignShare", r -> {
            Map<String, String> a = current(server, r);
            if (a == null) {
                return fail(1, "未登录");
            }
            java.util.Calendar c = RoutesHome.today(0);
            com.nlf.calendar.Lunar lunar = RoutesHome.lunar(c);
            int[] b = RoutesCore.birth(a.get("birthday"));
            String dayGan = com.nlf.calendar.Solar.fromYmdHms(b[0], b[1], b[2], b[3], 0, 0).getLunar().getEightChar().getDayGan();
            String god = com.nlf.calendar.util.LunarUtil.SHI_SHEN_GAN.get(dayGan + lunar.getDayGan());
            return body(new JSONObject().put("imgUrl", "").put("jiYu", RoutesShop.TEN_GODS.get(god)[0])
                    .put("mainText", "已连续签到" + a.getOrDefault("continueDays", "0") + "天")
                    .put("week", lunar.getSolar().getWeekInChinese().isEmpty() ? "" : "星期" + lunar.getSolar().getWeekInChinese())
                    .put("dayTime", String.valueOf(c.get(java.util.Calendar.DAY_OF_MONTH)))
                    .put("yeartimePrf", c.get(java.util.Calendar.YEAR) + "." + (c.get(java.util.Calendar.MONTH) + 1))
                    .put("yeartimeSuf", "农历" + RoutesHome.lunarDay(lunar))
                    .put("mainTextPre", "宜").put("mainTextSuf", String.join(" ", lunar.getDayYi()))
                    .put("isShared", "Y").put("city", r.param("city") == null ? "" : r.param("city")));
        });
        server.on("/user/getMonThSignInUser", r -> {
            Map<String, String> a = current(server, r);
            java.util.Calendar c = java.util.Calendar.getInstance();
            String today = new java.text.SimpleDateFormat("yyyy-M-d").format(c.getTime());
            boolean signed = a != null && today.equals(a.get("lastSignIn"));
            JSONArray days = new JSONArray();
            int year = c.get(java.util.Calendar.YEAR);
            int month = c.get(java.util.Calendar.MONTH) + 1;
            int day = c.get(java.util.Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d++) {
                days.put(new JSONObject().put("year", year).put("month", month).put("day", d)
                        .put("signed", d == day && signed ? "Y" : "N").put("tianBi", 5));
            }
            // today's sign-ins, the latest first (kept to the microsecond, shown to the second), 20 a page
            List<Map<String, String>> ins = new ArrayList<>(server.kept("accounts"));
            ins.removeIf(o -> !today.equals(o.get("lastSignIn")));
            ins.sort((x, y) -> y.getOrDefault("signInTime", "").compareTo(x.getOrDefault("signInTime", "")));
            JSONArray users = new JSONArray();
            int page = r.param("pageIndex") == null ? 1 : Integer.parseInt(r.param("pageIndex"));
            for (Map<String, String> o : ins.subList(Math.min(ins.size(), page * 20 - 20), Math.min(ins.size(), page * 20))) {
                Map<?, ?> base = (Map<?, ?>) RoutesCore.user(server, o.get("pkId")).get("baseInfo");
                String role = RoutesCore.role(server, o);
                users.put(new JSONObject().put("userId", base.get("pkId")).put("name", base.get("name")).put("avatar", base.get("avatar"))
                        .put("role", "role_advance-level".equals(role) ? "钻石用户" : RoutesCore.roleName(role))
                        .put("time", o.getOrDefault("signInTime", "").replaceAll("\\..*", "")).put("locationDO", new JSONObject().put("city", base.get("liveCity"))));
            }
            return body(new JSONObject().put("signed", signed ? "Y" : "N").put("year", year).put("month", month)
                    .put("day", day).put("monthData", days).put("signInUserInfo", users));
        });
        // The tasks, each with the button text its row's branch matches (done as finished() tells); the award, the
        // 流月 report (7), viewed (readable, RoutesContent's getReport) once every task is done.
        server.on("/user/getTask", r -> {
            Map<String, String> a = current(server, r);
            JSONArray tasks = new JSONArray();
            int done = 0;
            for (String[] t : TASKS) {
                boolean finished = finished(server, a, t[3]);
                done += finished ? 1 : 0;
                tasks.put(new JSONObject().put("taskName", t[0]).put("taskDesp", t[1]).put("taskBtn", t[2])
                        .put("finish", finished ? "Y" : "N"));
            }
            return body(new JSONObject().put("award", new JSONObject().put("text", "完成全部任务可领取流月报告")
                    .put("img", "").put("reportType", 7).put("viewed", done == TASKS.length ? "Y" : "N"))
                    .put("tasks", tasks).put("totalNum", TASKS.length).put("finishNum", done));
        });
        server.on("/user/saveSharePromotionInfo", r -> {
            Map<String, String> a = current(server, r);
            if (a == null) {
                return fail(1, "未登录");
            }
            a.put("recommended", r.param("type") == null ? "P" : r.param("type"));
            return body(new JSONObject());
        });
        // Going to rate the app in the market (HomeTools.toComment): kept with the account.
        server.on("/user/comment", r -> {
            Map<String, String> a = current(server, r);
            if (a == null) {
                return fail(1, "未登录");
            }
            a.put("commented", "Y");
            return body(new JSONObject());
        });
        server.on("/user/useAward", r -> {
            Map<String, String> a = current(server, r);
            if (a == null || a.containsKey("awardUsed")) {
                return fail(1, "奖励已领取");
            }
            a.put("awardUsed", r.param("type"));
            return body(new JSONObject());
        });
        // The energy of a day (type today, tomorrow or yesterday): what suits it (the day's first two yi and ji in the
        // almanac), the person's strongest palace that day (the contact's, else the user's), named by its level, and
        // each palace's level that day.
        server.on("/home2/todayEnergyTide", r -> {
            String day = "tomorrow".equals(r.param("type")) ? "明日" : "yesterday".equals(r.param("type")) ? "昨日" : "今日";
            java.util.Calendar c = RoutesHome.today("明日".equals(day) ? 1 : "昨日".equals(day) ? -1 : 0);
            com.nlf.calendar.Lunar l = RoutesHome.lunar(c);
            String contact = r.param("contactId") == null ? "" : r.param("contactId");
            int[] birth = RoutesCore.birth(RoutesPeople.birth(server, contact.isEmpty() ? r.param("userId") : contact, r.param("accountId"))[0]);
            JSONArray texts = new JSONArray();
            for (String y : l.getDayYi().subList(0, Math.min(2, l.getDayYi().size()))) {
                texts.put(new JSONObject().put("icon", "").put("text", "宜" + y).put("status", "吉"));
            }
            for (String j : l.getDayJi().subList(0, Math.min(2, l.getDayJi().size()))) {
                texts.put(new JSONObject().put("icon", "").put("text", "忌" + j).put("status", "凶"));
            }
            JSONObject yiJi = new JSONObject().put("sectionTitle", day + "宜忌").put("texts", texts);
            int best = 0;
            for (int i = 1; i < RoutesHome.PALACES.length; i++) {
                best = RoutesHome.level(birth, RoutesHome.epochDay(c), i) > RoutesHome.level(birth, RoutesHome.epochDay(c), best) ? i : best;
            }
            JSONObject strongest = new JSONObject().put("sectionTitle", day + "最强").put("texts", new JSONArray()
                    .put(new JSONObject().put("icon", "").put("text", RoutesHome.PALACES[best] + "运")
                            .put("status", RoutesHome.LEVEL_WORDS[RoutesHome.level(birth, RoutesHome.epochDay(c), best) - 1])));
            // each palace that day, and its name with its level's word among the strong (8+), weak (4-) or middle ones
            JSONArray palaces = new JSONArray();
            JSONArray strong = new JSONArray();
            JSONArray weak = new JSONArray();
            JSONArray middle = new JSONArray();
            for (int i = 0; i < RoutesHome.PALACES.length; i++) {
                int level = RoutesHome.level(birth, RoutesHome.epochDay(c), i);
                palaces.put(palace(birth, RoutesHome.epochDay(c), i));
                (level >= 8 ? strong : level <= 4 ? weak : middle).put(RoutesHome.PALACES[i] + RoutesHome.LEVEL_WORDS[level - 1]);
            }
            return data(new JSONObject().put("jinRiYiJi", yiJi).put("jinRiZuiQiang", strongest)
                    .put("sequenceNameList", new JSONArray().put("jinRiYiJi").put("jinRiZuiQiang"))
                    .put("gongWeiYunShi", palaces).put("negaText", weak).put("posText", strong)
                    .put("neutralityText", middle).put("timeEnergy", new JSONArray()).put("liuFenEnergy", new JSONArray()));
        });
        server.on("/user/newPeopleGift", r -> body(new JSONArray()
                .put(new JSONObject().put("name", "注册即送100天币"))
                .put(new JSONObject().put("name", "免费流月报告一份"))));
    }

    private static final String[][] TASKS = { { "绑定手机", "绑定手机送100天币", "去绑定", "phone" },
            { "分享报告", "分享一份报告给好友", "去分享", "shared" },
            { "添加好友", "添加一位好友做合盘", "去添加", "contacts" },
            { "求姻缘签", "求一支姻缘签", "去使用", "yinYuanQian" },
            { "推荐好友", "推荐好友下载", "去推荐", "recommended" } };

    /**
     * Whether the account did the task: it holds the field (a bound phone, a share) or the stand-in keeps what the
     * task asks for with it (a contact it owns, a stick it drew, by its userId); with no task named, every task.
     */
    static boolean finished(StubServer server, Map<String, String> a, String task) {
        if (task == null) {
            return java.util.Arrays.stream(TASKS).allMatch(t -> finished(server, a, t[3]));
        }
        return a != null && (a.containsKey(task) || (task.equals("contacts") || task.equals("yinYuanQian"))
                && new ArrayList<>(server.kept(task)).stream().anyMatch(k -> a.get("pkId").equals(k.get("owner")) || a.get("userId").equals(k.get("userId"))));
    }

    // ---- messages, contacts, people nearby ----

    /** How many messages of any kind are kept for the asking account (the badges' count). */
    static int messageCount(StubServer server, StubServer.Request r) {
        int n = 0;
        for (Map<String, String> m : new ArrayList<>(server.kept("messages"))) {
            n += RoutesContent.buyer(server, r).equals(m.get("user")) ? 1 : 0;
        }
        return n;
    }

    private static void registerMessages(final StubServer server) {
        // The messages of the kind kept for the asking account (its pkId as "user").
        server.on("/message/getMessageList", r -> {
            JSONArray list = new JSONArray();
            synchronized (server.kept("messages")) {
                for (Map<String, String> m : server.kept("messages")) {
                    if (m.get("msgType").equals(r.param("msgType")) && RoutesContent.buyer(server, r).equals(m.get("user"))) {
                        list.put(new JSONObject().put("title", m.get("title")).put("content", m.get("content")));
                    }
                }
            }
            return body(list);
        });
        // The asking user's conversations in the kept chat (RoutesPeople.keep): each other party once, by its last
        // message, the latest first.
        server.on("/contact/getMsgList", r -> {
            JSONArray list = new JSONArray();
            List<String> seen = new ArrayList<>();
            List<Map<String, String>> chat = new ArrayList<>(server.kept("chat"));
            String me = String.valueOf(r.param("userId"));
            for (int i = chat.size() - 1; i >= 0; i--) {
                Map<String, String> m = chat.get(i);
                String other = me.equals(m.get("uid")) ? m.get("cid") : me.equals(m.get("cid")) ? m.get("uid") : null;
                if (other != null && !seen.contains(other)) {
                    seen.add(other);
                    Map<String, String> a = account(server, "userId", other);
                    list.put(new JSONObject().put("userId", other).put("name", a != null && a.containsKey("name") ? a.get("name") : other)
                            .put("content", m.get("cnt")));
                }
            }
            return body(list);
        });
        server.on("/contact/nearPeople", r -> {
            JSONArray list = new JSONArray();
            synchronized (server.kept("accounts")) {
                Map<String, String> me = current(server, r);
                for (Map<String, String> a : server.kept("accounts")) {
                    if (a != me && a.containsKey("name")) {
                        list.put(new JSONObject().put("userId", a.get("userId")).put("name", a.get("name"))
                                .put("avatar", RoutesCore.avatar(server, a, "")));
                    }
                }
            }
            return body(list);
        });
        server.on("/contact/matchPhoneContacts", r -> {
            Map<String, String> me = current(server, r);
            JSONArray list = new JSONArray();
            String phones = r.param("phones");
            for (String phone : phones == null || phones.isEmpty() ? new String[0] : phones.split(",")) {
                Map<String, String> a = account(server, "phone", phone);
                JSONObject row = new JSONObject().put("phone", phone);
                if (a == null) {
                    list.put(row.put("name", phone).put("relation", 1));
                } else {
                    list.put(row.put("name", a.getOrDefault("name", phone)).put("userId", a.get("userId"))
                            .put("relation", relation(server, me, a)));
                }
            }
            return body(list);
        });
        server.on("/contact/addContact", r -> friendRequest(server, r, "requested"));
        server.on("/contact/agreeContact", r -> friendRequest(server, r, "friends"));
        server.on("/poufuchan/getAnswers", r -> {
            String date = r.param("date");
            JSONArray list = new JSONArray();
            // The day's almanac decides: 宜 or 忌 of that date (cn.6tail lunar), and the hour of its day pillar.
            String[] ymd = (date == null ? "" : date).split("-");
            com.nlf.calendar.Lunar day = ymd.length == 3
                    ? com.nlf.calendar.Solar.fromYmd(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])).getLunar()
                    : com.nlf.calendar.Solar.fromCalendar(java.util.Calendar.getInstance()).getLunar();
            String[][] qa = { { "这一天适合签约吗？", "订盟" }, { "这一天适合出行吗？", "出行" } };
            for (String[] q : qa) {
                String answer = (day.getDayYi().contains(q[1]) ? "宜" : "不宜") + q[1] + "，" + day.getDayInGanZhi() + "日，喜神在"
                        + day.getDayPositionXiDesc() + "。";
                list.put(new JSONObject().put("question", date + " " + q[0]).put("answer", server.vip ? answer : ""));
            }
            return body(list);
        });
    }

    /** Relation of a to me as the contacts list shows it: 2 add, 3 request sent, 4 friend, 5 asks. */
    private static int relation(StubServer server, Map<String, String> me, Map<String, String> a) {
        if (me == null) {
            return 2;
        }
        synchronized (server.kept("friendRequests")) {
            for (Map<String, String> f : server.kept("friendRequests")) {
                boolean mine = f.get("from").equals(me.get("userId")) && f.get("to").equals(a.get("userId"));
                boolean theirs = f.get("to").equals(me.get("userId")) && f.get("from").equals(a.get("userId"));
                if ((mine || theirs) && f.get("state").equals("friends")) {
                    return 4;
                }
                if (mine) {
                    return 3;
                }
                if (theirs) {
                    return 5;
                }
            }
        }
        return 2;
    }

    private static String friendRequest(StubServer server, StubServer.Request r, String state) throws JSONException {
        Map<String, String> me = current(server, r);
        Map<String, String> other = account(server, "userId", r.param("contactUserId"));
        if (me == null || other == null) {
            return fail(1, "用户不存在");
        }
        synchronized (server.kept("friendRequests")) {
            for (Map<String, String> f : server.kept("friendRequests")) {
                if (f.get("from").equals(other.get("userId")) && f.get("to").equals(me.get("userId"))) {
                    f.put("state", state);
                    return body(new JSONObject());
                }
            }
        }
        Map<String, String> f = new ConcurrentHashMap<>();
        f.put("from", me.get("userId"));
        f.put("to", other.get("userId"));
        f.put("state", state);
        server.kept("friendRequests").add(f);
        return body(new JSONObject());
    }

    // ---- settings ----

    private static void registerSettings(final StubServer server) {
        server.on("/setting/secretInfo", r -> {
            Map<String, String> a = current(server, r);
            String sign = a == null ? "Y" : a.getOrDefault("signInfoStatus", "Y");
            String notify = a == null ? "Y" : a.getOrDefault("openMsgNotify", "Y");
            return data(new JSONObject().put("signInfoStatus", sign).put("openMsgNotify", notify));
        });
        server.on("/setting/closeHeHunMsgNotify", r -> {
            Map<String, String> a = current(server, r);
            if (a == null) {
                return fail(1, "未登录");
            }
            a.put("signInfoStatus", "true".equals(r.param("signInfoStatus")) ? "Y" : "N");
            a.put("openMsgNotify", "true".equals(r.param("heHunMsgStatus")) ? "Y" : "N");
            return data(new JSONObject());
        });
        server.on("/home/getEnergyWidgetData", r -> {
            // The level of this two-hour period by the energy rule, as the energy circle shows it.
            java.util.Calendar c = RoutesHome.today(0);
            int period = (c.get(java.util.Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
            return body(new JSONObject().put("circleValue",
                    RoutesHome.level(RoutesCore.birth(server, r), RoutesHome.epochDay(c) * 12 + period, 0)));
        });
        // The QR picture (served by RoutesShop at this stand-in) of the account's invite link.
        server.on("/promotion/generatPromotionQrCode", r -> {
            Map<String, String> a = current(server, r);
            String invite = "https://share.app.example/invite?userId=" + (a == null ? "" : a.get("userId"));
            return data(new JSONObject().put("qrcode",
                    server.base() + "/promotion/qrcode.png?link=" + java.net.URLEncoder.encode(invite, "UTF-8")));
        });
    }

    // ---- replies ----

    /** {"code":0,"body":...}: what HttpResult and HttpResultArray read. */
    static String body(Object body) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "ok").put("body", body).toString();
    }

    /** {"code":0,"data":...}: what HttpNewResult and HttpNewArrayResult read. */
    static String data(Object data) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", data).toString();
    }

    static String fail(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }
}
