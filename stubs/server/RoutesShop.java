/* Server stand-in: the paths that the shop, orders, payment and the service screens call. */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.body;
import static server.StubServer.map;

final class RoutesShop {

    private RoutesShop() {
    }

    static void register(StubServer server) {
        registerPrayerHall(server);
    }

    /** The prayer hall (qifugong): the sutras' counts, and the dedications users write and praise. */
    private static void registerPrayerHall(StubServer server) {
        server.on("/qifugong/getAllFoJingInfo.action", r -> body(map("jinGangJing", 1080, "xinJing", 365,
                "diZangJing", 49)));
        server.on("/qifugong/addHXJ.action", r -> {
            List<Map<String, String>> jis = server.kept("hxj");
            synchronized (jis) {
                jis.add(texts("hxjId", "" + (jis.size() + 1), "userId", r.param("userId"),
                        "name", "张三", "gender", "M", "content", r.param("content"), "publishDate", "刚刚",
                        "zanCount", "0"));
            }
            return body(map("saved", true));
        });
        // Newest first: from the start (hxjId 0) or older than hxjId (N), or newer than it (P).
        server.on("/qifugong/listHXJ.action", r -> body(dedications(server, r.param("hxjId"), r.param("forward"), null)));
        server.on("/qifugong/listPersonHXJ.action", r -> body(dedications(server, "0", "N", r.param("personId"))));
        server.on("/qifugong/praise", r -> {
            for (Map<String, String> ji : server.kept("hxj")) {
                if (ji.get("hxjId").equals(r.param("hxjId"))) {
                    ji.put("zanCount", "" + (Integer.parseInt(ji.get("zanCount")) + 1));
                }
            }
            return body(map("praised", true));
        });
    }

    /** A kept item: key, value, key, value, ... as strings. */
    private static Map<String, String> texts(String... kv) {
        Map<String, String> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private static List<Map<String, String>> dedications(StubServer server, String from, String forward, String userId) {
        long cursor = from == null ? 0 : Long.parseLong(from);
        List<Map<String, String>> out = new ArrayList<>();
        List<Map<String, String>> jis = server.kept("hxj");
        synchronized (jis) {
            for (int i = jis.size() - 1; i >= 0; i--) {
                Map<String, String> ji = jis.get(i);
                long id = Long.parseLong(ji.get("hxjId"));
                boolean inPage = "P".equals(forward) ? id > cursor : cursor == 0 || id < cursor;
                if (inPage && (userId == null || userId.equals(ji.get("userId")))) {
                    out.add(ji);
                }
            }
        }
        return out;
    }
}
