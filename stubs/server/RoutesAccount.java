/*
 * Server stand-in: the paths that the account, profile, settings and background parts call.
 * Accounts live in kept("accounts"): one who has registered (e-mail and password, a phone number
 * confirmed by its SMS code, or a sign-in service) can log in; a wrong password or code is
 * refused. The SMS codes the server "sends" are kept in kept("sms"), where a test reads them as a
 * phone would. The old action service (/tiangonggong/index.php) takes its action from the "c"
 * and "a" parameters; other parts add theirs with action(c, a, route).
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

    private static final Map<String, StubServer.Route> ACTIONS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(400000);
    private static final Random RANDOM = new Random();

    /** Registers the answer of the action service for one c/a pair. */
    static void action(String c, String a, StubServer.Route route) {
        ACTIONS.put(c + "/" + a, route);
    }

    static void register(final StubServer server) {
        server.on("/tiangonggong/index.php", r -> {
            StubServer.Route route = ACTIONS.get(r.param("c") + "/" + r.param("a"));
            return route == null ? null : route.answer(r);
        });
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
        action("account", "checkAccount", r -> account(server, "email", r.param("accountName")) != null ? "1" : "");
        action("account", "register", r -> {
            if (account(server, "email", r.param("account")) != null) {
                return "0";
            }
            Map<String, String> a = newAccount(server, r.param("account"), "天公公");
            a.put("email", r.param("account"));
            a.put("password", r.param("password"));
            return "1";
        });
        action("account", "login", r -> {
            Map<String, String> a = account(server, "email", r.param("account"));
            if (a == null || !a.get("password").equals(r.param("password"))) {
                return "false";
            }
            return new JSONObject().put("pkId", a.get("pkId")).toString();
        });
        action("account", "loginBy3rdPart", r -> {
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
            return data(new JSONObject().put("ifBind", a != null && a.containsKey("phone") ? "Y" : "N"));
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
                .put("pkId", a.get("userId")).put("accountId", a.get("pkId"))
                .put("name", a.get("name")).put("gender", a.get("gender"))
                .put("birthday", a.get("birthday")).put("lunarBirthday", a.get("lunarBirthday"))
                .put("criticalHour", "0").put("riZhu", a.get("riZhu")).put("mingGong", a.get("mingGong"))
                .put("avatar", a.get("avatarUrl"))
                .put("birthCountry", birth[0]).put("birthProvince", birth[1]).put("birthCity", birth[2])
                .put("birthCounty", "").put("liveCountry", live[0]).put("liveProvince", live[1])
                .put("liveCity", live[2]).put("liveCounty", "");
        JSONObject role = new JSONObject().put("_code", server.vip ? "role_middle-level" : "role_primary-level");
        return new JSONObject().put("baseInfo", base).put("roleInfo", role).put("acctBalance", 0).toString();
    }

    private static void registerProfile(final StubServer server) {
        action("user", "getUserInfo", r -> userInfo(server, account(server, "pkId", r.param("accountId"))));
        action("user", "saveUserBasicInfo", r -> {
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
    }

    // ---- settings ----

    private static void registerSettings(final StubServer server) {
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
