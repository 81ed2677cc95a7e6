/*
 * Server stand-in: the paths that the account, profile, settings and background parts call.
 * Accounts live in kept("accounts"): one who has registered (e-mail and password, a phone number
 * confirmed by its SMS code, or a sign-in service) can log in; a wrong password or code is
 * refused. The SMS codes the server "sends" are kept in kept("sms"), where a test reads them as a
 * phone would. An account that no job registered is answered by RoutesCore's plain user.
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
                .put("avatar", a.getOrDefault("avatarUrl", ""))
                .put("birthCountry", birth[0]).put("birthProvince", birth[1]).put("birthCity", birth[2])
                .put("birthCounty", "").put("liveCountry", live[0]).put("liveProvince", live[1])
                .put("liveCity", live[2]).put("liveCounty", "");
        JSONObject role = new JSONObject().put("_code", server.vip ? "role_middle-level" : "role_primary-level");
        return new JSONObject().put("baseInfo", base).put("roleInfo", role).put("acctBalance", 0).toString();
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
            for (String key : new String[] { "birthday", "lunarBirthday", "isLunar" }) {
                if (r.param(key) != null) {
                    a.put(key, r.param(key));
                }
            }
            return body(new JSONObject());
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
                a.put("lastSignIn", today);
                a.put("continueDays", "" + (Integer.parseInt(a.getOrDefault("continueDays", "0")) + 1));
            }
            return body(new JSONObject().put("continueDays", Integer.parseInt(a.get("continueDays"))));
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
            return body(new JSONObject().put("signed", signed ? "Y" : "N").put("year", year).put("month", month)
                    .put("day", day).put("monthData", days).put("signInUserInfo", new JSONArray()));
        });
        server.on("/user/getTask", r -> {
            Map<String, String> a = current(server, r);
            boolean signed = a != null && a.containsKey("lastSignIn");
            boolean profile = a != null && a.containsKey("name");
            JSONArray tasks = new JSONArray()
                    .put(new JSONObject().put("taskName", "每日签到").put("taskDesp", "签到领天币")
                            .put("taskBtn", "QD").put("finish", signed ? "Y" : "N"))
                    .put(new JSONObject().put("taskName", "完善资料").put("taskDesp", "填写出生信息")
                            .put("taskBtn", "GRXX").put("finish", profile ? "Y" : "N"));
            return body(new JSONObject().put("award", new JSONObject().put("text", "完成全部任务可领取流月报告")
                    .put("img", "").put("reportType", 1).put("viewed", "N"))
                    .put("tasks", tasks).put("totalNum", 2).put("finishNum", (signed ? 1 : 0) + (profile ? 1 : 0)));
        });
        server.on("/user/useAward", r -> {
            Map<String, String> a = current(server, r);
            if (a == null || a.containsKey("awardUsed")) {
                return fail(1, "奖励已领取");
            }
            a.put("awardUsed", r.param("type"));
            return body(new JSONObject());
        });
        // The energy of a day (type today, tomorrow or yesterday): what suits it and what is strongest.
        server.on("/home2/todayEnergyTide", r -> {
            String day = "tomorrow".equals(r.param("type")) ? "明日" : "yesterday".equals(r.param("type")) ? "昨日" : "今日";
            JSONObject yiJi = new JSONObject().put("sectionTitle", day + "宜忌").put("texts", new JSONArray()
                    .put(new JSONObject().put("icon", "").put("text", "宜出行").put("status", "吉"))
                    .put(new JSONObject().put("icon", "").put("text", "忌争执").put("status", "凶")));
            JSONObject strongest = new JSONObject().put("sectionTitle", day + "最强").put("texts", new JSONArray()
                    .put(new JSONObject().put("icon", "").put("text", "事业运").put("status", "旺")));
            return data(new JSONObject().put("jinRiYiJi", yiJi).put("jinRiZuiQiang", strongest)
                    .put("sequenceNameList", new JSONArray().put("jinRiYiJi").put("jinRiZuiQiang"))
                    .put("gongWeiYunShi", new JSONArray()).put("negaText", new JSONArray()).put("posText", new JSONArray())
                    .put("neutralityText", new JSONArray()).put("timeEnergy", new JSONArray()).put("liuFenEnergy", new JSONArray()));
        });
        server.on("/user/newPeopleGift", r -> body(new JSONArray()
                .put(new JSONObject().put("name", "注册即送100天币"))
                .put(new JSONObject().put("name", "免费流月报告一份"))));
    }

    // ---- messages, contacts, people nearby ----

    private static void registerMessages(final StubServer server) {
        server.on("/message/getMessageList", r -> {
            JSONArray list = new JSONArray();
            synchronized (server.kept("messages")) {
                for (Map<String, String> m : server.kept("messages")) {
                    if (m.get("msgType").equals(r.param("msgType"))) {
                        list.put(new JSONObject().put("title", m.get("title")).put("content", m.get("content")));
                    }
                }
            }
            return body(list);
        });
        // Another user's details, as the person screens show them ("identifier" is the user's id).
        server.on("/user/getPersonalInfo", r -> {
            Map<String, String> a = account(server, "userId", r.param("identifier"));
            if (a == null) {
                // Someone the app meets (a chat partner) whom no job registered: a plain person.
                return body(new JSONObject().put("userId", Long.parseLong(r.param("identifier").replaceAll("\\D", "0")))
                        .put("name", "李四").put("avatar", "").put("gender", "F").put("age", 28)
                        .put("contactId", r.param("identifier")).put("energy", 6));
            }
            return body(new JSONObject().put("userId", Long.parseLong(a.get("userId")))
                    .put("name", a.getOrDefault("name", "")).put("gender", a.getOrDefault("gender", ""))
                    .put("avatar", a.getOrDefault("avatarUrl", "")).put("lunarBirthday", a.getOrDefault("lunarBirthday", ""))
                    .put("livePlace", a.getOrDefault("livePlace", "")).put("userRelation", "").put("push", "N")
                    .put("energy", Math.abs(a.get("userId").hashCode()) % 12 + 1));
        });
        server.on("/contact/getMsgList", r -> {
            JSONArray list = new JSONArray();
            synchronized (server.kept("chatMessages")) {
                for (Map<String, String> m : server.kept("chatMessages")) {
                    list.put(new JSONObject().put("userId", m.get("userId")).put("name", m.get("name"))
                            .put("content", m.get("content")));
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
                                .put("avatar", a.getOrDefault("avatarUrl", "")));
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
            String[][] qa = { { "这一天适合签约吗？", "宜签约，午时最佳。" }, { "这一天适合出行吗？", "宜向东南出行。" } };
            for (String[] q : qa) {
                list.put(new JSONObject().put("question", date + " " + q[0]).put("answer", server.vip ? q[1] : ""));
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
            // The level of the hour: a plain 1..12 from the user and the hour of the day.
            int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
            String user = r.param("userId") == null ? "" : r.param("userId");
            return body(new JSONObject().put("circleValue", (Math.abs(user.hashCode()) + hour) % 12 + 1));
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
