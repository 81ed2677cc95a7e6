/* Server stand-in: the paths that the core (user info, balance, config, update check, socket server path) call. */
package server;

import java.util.List;
import java.util.Map;

import static server.StubServer.body;
import static server.StubServer.data;
import static server.StubServer.map;

final class RoutesCore {

    /** The app's version: a check from it finds no newer one. */
    static final String VERSION = "8.5.0";

    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private RoutesCore() {
    }

    static void register(StubServer server) {
        // The account service answers with the account object itself (baseInfo, roleInfo, acctBalance).
        server.onAction("user", "getUserInfo", r -> StubServer.json(user(server, r.param("accountId"))));
        server.onAction("account", "getAccountInfo", r -> StubServer.json(map("accountBalance", balance(server, r.param("accountId")))));
        // The shop token is made from the user who asks.
        server.on("/youzanauth/openLogin", r -> data(map("access_token", "token-" + nz(r.param("userId")),
                "cookie_key", "open_cookie", "cookie_value", "cookie-" + nz(r.param("userId")))));
        // There is no socket server here; its address is the loopback host.
        server.on("/comm/getSocketServerPath", r -> body("127.0.0.1"));
        server.on("/comm/checkVersion", r -> {
            String version = nz(r.param("version"));
            boolean newer = !version.isEmpty() && compare(version, VERSION) < 0;
            return body(map("update", newer ? "Y" : "N", "isPop", newer ? "Y" : "N",
                    "address", newer ? "http://127.0.0.1/ziwei.apk" : "", "androidUpdateDesc", newer ? "新版本" : ""));
        });
        server.on("/comm/updatePrivacy", r -> data(map("needUpdate", "Y",
                "content", "我们会按照隐私政策保护您的个人信息。点击同意即表示您已阅读并同意《用户协议》和《隐私政策》。")));
        // The four pillars of the asking user's birthday, or of the contact asked for (Birth computes them).
        server.on("/user/getUserSiZhu", r -> {
            Map<String, String> user = kept(server, r.param("userId"), r.param("accountId"));
            String contact = r.param("contactId");
            String[] p = Birth.of(contact == null ? user.getOrDefault("birthday", "1990-05-08 08")
                    : RoutesPeople.birth(server, contact, r.param("accountId"))[0]).pillars();
            return data(map("nianZhu", p[0], "yueZhu", p[1], "riZhu", p[2], "shiZhu", p[3]));
        });
    }

    /**
     * The account's data: an account kept under "accounts" (its pkId is the app's accountId)
     * overrides the plain defaults; VIP only when a test sets {@link StubServer#vip}. The default account 352432
     * (先去看看) is the one the app knows by pkId 339344.
     */
    static Map<String, Object> user(StubServer server, String accountId) {
        Map<String, String> u = kept(server, null, accountId);
        String[] birthPlace = place(u.get("birthPlace")), livePlace = place(u.get("livePlace"));
        Map<String, Object> base = map(
                "name", u.getOrDefault("name", "张三"),
                "gender", u.getOrDefault("gender", "男"),
                "birthday", u.getOrDefault("birthday", "1990-05-08 08"),
                "criticalHour", u.getOrDefault("criticalHour", "0"),
                "lunarBirthday", u.getOrDefault("lunarBirthday", "1990年四月月十四日辰时"),
                "riZhu", u.getOrDefault("riZhu", "庚辰"),
                "mingGong", u.getOrDefault("mingGong", "命宫"),
                "pkId", u.getOrDefault("userId", nz(accountId).isEmpty() ? "10001" : "352432".equals(accountId) ? "339344" : accountId),
                "hasUpdate", u.containsKey("birthdayChanged") ? "1" : "0",
                "birthday_front", u.getOrDefault("birthday", "1990-05-08 08"),
                "lunarBirthday_front", RoutesAccount.lunarFront(u.getOrDefault("birthday", "1990-05-08 08")),
                "avatar", avatar(server, u, "avatar/10001.png"),
                "birthCountry", birthPlace[0], "birthProvince", birthPlace[1], "birthCity", birthPlace[2], "birthCounty", birthPlace[3],
                "liveCountry", livePlace[0], "liveProvince", livePlace[1], "liveCity", livePlace[2], "liveCounty", livePlace[3]);
        return map("baseInfo", base,
                "roleInfo", map("_code", role(server, u)),
                "acctBalance", balance(server, accountId));
    }

    /** An account's picture: its kept avatarUrl at the stand-in's own address (an address as kept), def without one. */
    static String avatar(StubServer server, Map<String, String> a, String def) {
        String p = a == null ? "" : a.getOrDefault("avatarUrl", "");
        return p.isEmpty() ? def : p.startsWith("http") ? p : server.base() + "/" + p.replaceFirst("^/", "");
    }

    /** The account's role: not VIP unless a test sets {@link StubServer#vip}, then the level it names. */
    static String role(StubServer server) {
        return server.vip ? server.vipLevel : "role_primary-level";
    }

    /** A kept account's role: the role code it keeps ("role"), else {@link #role(StubServer)}. */
    static String role(StubServer server, Map<String, String> account) {
        return account != null && account.containsKey("role") ? account.get("role") : role(server);
    }

    /** A role code's name as the people pages read it: 钻石会员, 铂金会员 or 普通. */
    static String roleName(String code) {
        return "role_advance-level".equals(code) ? "钻石会员" : "role_middle-level".equals(code) ? "铂金会员" : "普通";
    }

    /** A kept place (country-province-city[-county]) in its four parts; the plain user's 中国-北京-北京-东城区 for none. */
    private static String[] place(String kept) {
        return ((kept == null ? "中国-北京-北京-东城区" : kept) + "---").split("-", -1);
    }

    /** The asking account's birth as year, month, day and hour: its kept birthday, else the plain user's. */
    static int[] birth(StubServer server, StubServer.Request r) {
        return birth(kept(server, r.param("userId"), r.param("accountId")).get("birthday"));
    }

    /** Year, month, day and hour of a solar birthday (as {@link Birth} reads it); the plain user's when it holds none. */
    static int[] birth(String birthday) {
        Birth b = Birth.of(birthday);
        b = b == null ? Birth.of("1990-05-08 08") : b;
        return new int[]{b.year, b.month, b.day, b.hour};
    }

    /** Whether the user (userId) or the account (accountId) is a woman, by the kept gender (女 or F). */
    static boolean female(StubServer server, StubServer.Request r) {
        String gender = kept(server, r.param("userId"), r.param("accountId")).get("gender");
        return "女".equals(gender) || "F".equals(gender);
    }

    /** The coins of the account: what a kept account holds, else none. */
    static int balance(StubServer server, String accountId) {
        String kept = kept(server, null, accountId).get("acctBalance");
        return kept == null ? 0 : Integer.parseInt(kept);
    }

    /** The kept account of the user (userId) or of the account (accountId, the account's pkId). */
    private static Map<String, String> kept(StubServer server, String userId, String accountId) {
        List<Map<String, String>> users = server.kept("accounts");
        synchronized (users) {
            for (Map<String, String> u : users) {
                if ((userId != null && userId.equals(u.get("userId"))) || (accountId != null && accountId.equals(u.get("pkId")))) {
                    return u;
                }
            }
        }
        return new java.util.HashMap<>();
    }

    static String ganZhi(int year) {
        int n = ((year - 4) % 60 + 60) % 60;
        return GAN[n % 10] + ZHI[n % 12];
    }

    /** Compares dotted versions: negative when a is older than b. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p - q;
            }
        }
        return 0;
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }
}
