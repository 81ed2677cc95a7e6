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
        registerGifts(server);
    }

    /** The gift shop (kaiyun): products, the user's delivery addresses, orders and their payment requests. */
    private static void registerGifts(StubServer server) {
        server.on("/shop/product/list.action", r -> body("1".equals(r.param("pageIndex")) || r.param("pageIndex") == null
                || "0".equals(r.param("pageIndex")) ? products() : new ArrayList<>()));
        server.on("/shop/product/getProductInfo.action", r -> {
            for (Map<String, Object> p : products()) {
                if (String.valueOf(p.get("productId")).equals(r.param("productId"))) {
                    p.put("displayImg", "[\"gift/" + p.get("productId") + ".png\"]");
                    p.put("productSpec", "[\"小号\",\"大号\"]");
                    p.put("buyNumLimit", 5);
                    p.put("productIntroduction", p.get("productName") + "，开光加持");
                    p.put("productInfo", "材质:水晶");
                    p.put("productDetail", "<p>" + p.get("productName") + "</p>");
                    return body(p);
                }
            }
            return StubServer.error(1, "no such product");
        });
        server.on("/shop/address/add.action", r -> {
            List<Map<String, String>> all = server.kept("addresses");
            synchronized (all) {
                String id = "" + (all.size() + 1 + deleted(server));
                Map<String, String> a = address(r, id);
                if ("true".equals(a.get("defaultAddress")) || mine(server, r.param("userId")).isEmpty()) {
                    a.put("defaultAddress", "true");
                    for (Map<String, String> o : mine(server, r.param("userId"))) {
                        o.put("defaultAddress", "false");
                    }
                }
                all.add(a);
                return body(Long.parseLong(id));
            }
        });
        server.on("/shop/address/update.action", r -> {
            Map<String, String> a = addressOf(server, r.param("userId"), r.param("addressId"));
            if (a == null) {
                return StubServer.error(1, "no such address");
            }
            Map<String, String> edited = address(r, a.get("addressId"));
            if ("true".equals(edited.get("defaultAddress"))) {
                for (Map<String, String> o : mine(server, r.param("userId"))) {
                    o.put("defaultAddress", "false");
                }
            }
            a.putAll(edited);
            return body(map("updated", true));
        });
        server.on("/shop/address/delete.action", r -> {
            Map<String, String> a = addressOf(server, r.param("userId"), r.param("addressId"));
            if (a == null) {
                return StubServer.error(1, "no such address");
            }
            server.kept("addresses").remove(a);
            server.kept("addressesDeleted").add(a);
            return body(map("deleted", true));
        });
        server.on("/shop/address/list.action", r -> body(mine(server, r.param("userId"))));
        server.on("/shop/address/getAddress.action", r -> body(addressOf(server, r.param("userId"), r.param("addressId"))));
        server.on("/shop/address/getDefaultAddress.action", r -> {
            for (Map<String, String> a : mine(server, r.param("userId"))) {
                if ("true".equals(a.get("defaultAddress"))) {
                    return body(a);
                }
            }
            return body(null);
        });
        server.on("/shop/order/order.action", r -> {
            Map<String, String> a = addressOf(server, r.param("userId"), r.param("addressId"));
            Map<String, Object> product = null;
            for (Map<String, Object> p : products()) {
                if (String.valueOf(p.get("productId")).equals(r.param("productId"))) {
                    product = p;
                }
            }
            if (a == null || product == null) {
                return StubServer.error(1, "no such address or product");
            }
            List<Map<String, String>> orders = server.kept("orders");
            synchronized (orders) {
                String id = "" + (orders.size() + 1);
                int num = Integer.parseInt(r.param("buyNum"));
                long price = ((Number) product.get("price")).longValue();
                orders.add(texts("orderId", id, "userId", r.param("userId"), "orderCode", "KY" + (100000 + orders.size()),
                        "orderStatus", "WTP", "productId", r.param("productId"), "productName", "" + product.get("productName"),
                        "price", "" + price, "num", "" + num, "totalPrice", "" + price * num,
                        "productSpec", r.param("productSpec"), "productMinPic", "" + product.get("mainMinPic"),
                        "orderCloseDate", "20991231235959", "orderCreateDate", "2026-12-14 08:00:00",
                        "consignee", a.get("consignee"), "phoneNumber", a.get("phoneNumber"),
                        "shipAddress", a.get("province") + a.get("city") + a.get("region") + a.get("detail")));
                return body(Long.parseLong(id));
            }
        });
        // Current orders (C) are those not yet done; the history (H) holds the closed and completed ones.
        server.on("/shop/order/list.action", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            if ("1".equals(r.param("pageIndex")) || "0".equals(r.param("pageIndex")) || r.param("pageIndex") == null) {
                for (Map<String, String> o : orders(server, r.param("userId"))) {
                    boolean done = o.get("orderStatus").matches("COE|OC|OCBA");
                    if (done == "H".equals(r.param("type")) && !"OD".equals(o.get("orderStatus"))) {
                        out.add(o);
                    }
                }
            }
            return body(out);
        });
        server.on("/shop/order/getTotalInfo.action", r -> {
            Map<String, String> o = orderOf(server, r.param("userId"), r.param("orderId"));
            return o == null ? StubServer.error(1, "no such order") : body(o);
        });
        server.on("/shop/order/delete.action", r -> orderStatus(server, r, "OD"));
        server.on("/shop/order/confirmReceipt.action", r -> orderStatus(server, r, "OC"));
        // The payment channel's charge for an unpaid order; the order is paid only once a test sets server.paid.
        server.on("/shop/pay/request.action", r -> {
            Map<String, String> o = orderOf(server, r.param("userId"), r.param("orderId"));
            if (o == null || !"WTP".equals(o.get("orderStatus"))) {
                return StubServer.error(1, "no order to pay");
            }
            return body(map("id", "ch_" + o.get("orderId"), "order_no", o.get("orderCode"), "channel", r.param("payChannel"),
                    "amount", Long.parseLong(o.get("totalPrice")), "paid", false));
        });
    }

    private static List<Map<String, Object>> products() {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(map("productId", 101, "productCode", 9101, "productName", "紫水晶手链", "price", 16800, "tianBiNum", 0,
                "mainPic", "gift/101.png", "mainMinPic", "gift/101s.png", "shipMode", "E", "status", "S", "transactionNum", 12));
        out.add(map("productId", 102, "productCode", 9102, "productName", "黄水晶貔貅", "price", 28800, "tianBiNum", 0,
                "mainPic", "gift/102.png", "mainMinPic", "gift/102s.png", "shipMode", "E", "status", "S", "transactionNum", 5));
        return out;
    }

    private static int deleted(StubServer server) {
        return server.kept("addressesDeleted").size();
    }

    private static Map<String, String> address(StubServer.Request r, String id) {
        Map<String, String> a = texts("addressId", id, "userId", r.param("userId"), "consignee", r.param("consignee"),
                "phoneNumber", r.param("phoneNumber"), "province", r.param("province"), "city", r.param("city"),
                "region", r.param("region"), "detail", r.param("detail"),
                "defaultAddress", "" + "Y".equals(r.param("isDefault")));
        if (r.param("zipCode") != null) {
            a.put("zipCode", r.param("zipCode"));
        }
        return a;
    }

    private static List<Map<String, String>> mine(StubServer server, String userId) {
        List<Map<String, String>> out = new ArrayList<>();
        List<Map<String, String>> all = server.kept("addresses");
        synchronized (all) {
            for (Map<String, String> a : all) {
                if (String.valueOf(userId).equals(a.get("userId"))) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    private static Map<String, String> addressOf(StubServer server, String userId, String addressId) {
        for (Map<String, String> a : mine(server, userId)) {
            if (a.get("addressId").equals(addressId)) {
                return a;
            }
        }
        return null;
    }

    /** The user's orders, newest first; a waiting order shows paid once a test has set server.paid. */
    private static List<Map<String, String>> orders(StubServer server, String userId) {
        List<Map<String, String>> out = new ArrayList<>();
        List<Map<String, String>> all = server.kept("orders");
        synchronized (all) {
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, String> o = all.get(i);
                if (server.paid && "WTP".equals(o.get("orderStatus"))) {
                    o.put("orderStatus", "OPWS");
                }
                if (String.valueOf(userId).equals(o.get("userId"))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    private static Map<String, String> orderOf(StubServer server, String userId, String orderId) {
        for (Map<String, String> o : orders(server, userId)) {
            if (o.get("orderId").equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    private static String orderStatus(StubServer server, StubServer.Request r, String status) {
        Map<String, String> o = orderOf(server, r.param("userId"), r.param("orderId"));
        if (o == null) {
            return StubServer.error(1, "no such order");
        }
        o.put("orderStatus", status);
        return body(map("orderId", Long.parseLong(o.get("orderId"))));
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
