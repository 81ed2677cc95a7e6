/* Server stand-in: the paths that the shop, orders, payment and the service screens call. */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.body;
import static server.StubServer.data;
import static server.StubServer.map;

final class RoutesShop {

    private RoutesShop() {
    }

    static void register(StubServer server) {
        registerPrayerHall(server);
        registerGifts(server);
        registerCharges(server);
        registerShop(server);
        // The VIP privileges: each day's or month's questions (a plain array); an answer (vipReading) only for a VIP.
        server.onAction("vipPrivilege", "getVipPrivilegeQuestionListByCategory", r -> {
            String[] when = {"", "昨天", "明天", "上个月", "下个月"};
            int category = Integer.parseInt(r.param("category"));
            List<Map<String, Object>> questions = new ArrayList<>();
            String[] topics = {"运势如何", "财运如何", "感情如何"};
            for (int i = 0; i < topics.length; i++) {
                questions.add(map("question_id", category * 10 + i, "category", category, "question_type", i + 1,
                        "question_no", "Q" + (category * 10 + i), "question_name", when[category] + topics[i],
                        "js_method", "vipQuestion" + (category * 10 + i), "status", "未读"));
            }
            return StubServer.json(questions);
        });
        server.onAction("vipPrivilege", "getQuestionAnswerById", r -> StubServer.json(map("answer",
                server.vip ? vipReading(server, r) : "开通会员后可查看")));
        // The content the user has viewed, by category (subscriptions): the categories of what this account bought or
        // opened (RoutesContent.subscriptions), each viewed. Each category's picture is served here under its code.
        server.on("/user/getViewedContentCategory", r -> {
            List<Map<String, Object>> viewed = new ArrayList<>();
            for (String[] f : RoutesContent.subscriptions(server, r)) {
                viewed.add(map("functionCode", f[0], "name", f[1], "image", server.base() + "/dingyue/" + f[0] + ".png", "param", map("viewed", "Y")));
            }
            return body(viewed);
        });
        // The family tree's energy (mipu) of the user asked: twelve ten-year periods from the birth year and their
        // years; a level (1 to 4) is 1 + (7 × the birth's day number + the period's index or the year + 3 × the
        // palace) mod 4, the palace the index of gongWei among the twelve (another code: its hash mod 12, none: 0).
        server.on("/energy/getEnergy", r -> {
            int[] b = RoutesCore.birth(server, r);
            String gongWei = r.param("gongWei");
            int palace = gongWei == null ? 0 : java.util.Arrays.asList(RoutesHome.PALACES).contains(gongWei)
                    ? java.util.Arrays.asList(RoutesHome.PALACES).indexOf(gongWei) : Math.floorMod(gongWei.hashCode(), 12);
            long born = 7 * java.time.LocalDate.of(b[0], b[1], b[2]).toEpochDay() + 3L * palace;
            List<Map<String, Object>> daYun = new ArrayList<>();
            List<Map<String, Object>> liuNian = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                daYun.add(map("from", b[0] + 10 * i, "to", b[0] + 9 + 10 * i, "level", 1 + Math.floorMod(born + i, 4)));
                for (int y = b[0] + 10 * i; y < b[0] + 10 * i + 10; y++) {
                    liuNian.add(map("year", "" + y, "level", 1 + Math.floorMod(born + y, 4)));
                }
            }
            return body(map("userId", r.param("userId"), "title", gongWei == null ? null : gongWei + "宫能量",
                    "daYun", StubServer.json(daYun), "liuNian", StubServer.json(liuNian)));
        });
        // Heaven, earth and man's energy (tianshi) of the user today at the user's place (named in the text): 天时,
        // 地利 and 人和 are 40 + 5 × the user's level of today (RoutesHome.level) for the palaces 0, 1 and 2, the
        // energy 4 + 8 × the 命宫 level, and the day's word 旺盛 from level 8, 偏弱 to 4, else 平稳; the age (godInfo's
        // timeDesc) the years from the birth's day and hour to now, of 365.2425 days; today's weather of the city (as the day page's).
        server.on("/home2/getTenchijinEnergyData", r -> {
            String place = (r.param("province") == null ? "" : r.param("province")) + (r.param("cityName") == null ? "" : r.param("cityName"));
            int[] b = RoutesCore.birth(server, r);
            long day = RoutesHome.epochDay(RoutesHome.today(0));
            int level = RoutesHome.level(b, day, 0);
            List<Map<String, Object>> influ = new ArrayList<>();
            String[] kinds = {"天时", "地利", "人和", "气温", "湿度", "风向"};
            String[] weather = weather(r, day);
            for (int i = 0; i < kinds.length; i++) {
                influ.add(map("dataDetail", kinds[i] + (i < 3 ? 40 + 5 * RoutesHome.level(b, day, i) : weather[i - 3]), "timeDesc", (8 + i * 2) + ":00"));
            }
            return data(map("maxEnergy", 100, "currentEnergy", 4 + 8 * level, "minEnergy", 0, "influAndWeather", influ, "godInfo",
                    map("timeDesc", (System.currentTimeMillis() - java.time.LocalDateTime.of(b[0], b[1], b[2], b[3], 0)
                            .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()) / (365.2425 * 86400000), "dataDetail", (place.isEmpty() ? "此地" : place) + "今日能量" + (level >= 8 ? "旺盛" : level <= 4 ? "偏弱" : "平稳"))));
        });
        // The pictures the answers name: plain PNGs made here; the QR code encodes the link asked.
        server.onPicture("/bizhi/", r -> r.path.matches("/bizhi/\\d+(-s)?\\.png") ? solid(r.path, 90, 160) : null);
        server.onPicture("/goods/", r -> solid(r.path, 64, 64));
        server.onPicture("/dingyue/", r -> r.path.matches("/dingyue/[A-Z]+\\.png") ? solid(r.path, 64, 64) : null);
        server.onPicture("/promotion/qrcode.png", r -> r.param("link") == null ? null : qrCode(r.param("link")));
        // Wallpapers: one page, the culture tab's, each with the downloads that tab counted (RoutesContent).
        server.on("/comm/getBiZhi", r -> {
            List<Map<String, Object>> page = new ArrayList<>();
            if ("1".equals(r.param("pageIndex"))) {
                for (int i = 0; i < RoutesContent.WALLPAPERS.length; i++) {
                    page.add(map("pid", 701 + i, "name", RoutesContent.WALLPAPERS[i], "downloadNum", RoutesContent.downloads(server, "70" + (i + 1)),
                            "imageUrl", server.base() + "/bizhi/70" + (i + 1) + ".png"));
                }
            }
            return body(page);
        });
    }

    /**
     * The weather of the asked city (cityName, the day page's and 天时's key) on a day, p the sum of the city's character
     * codes and d the day number: 气温 (p + d) mod 35 °C, 湿度 30 + (p + 3d) mod 60 %, 风向 (p + d) mod 8 in 北 东北 东 东南 南 西南 西 西北.
     */
    static String[] weather(StubServer.Request r, long day) {
        long p = (r.param("cityName") == null ? "" : r.param("cityName")).chars().sum();
        return new String[]{(p + day) % 35 + "°C", 30 + (p + 3 * day) % 60 + "%", "北,东北,东,东南,南,西南,西,西北".split(",")[(int) ((p + day) % 8)]};
    }

    /**
     * Recharge and report purchases: each request is kept with its buyer and answered with a Ping++ charge for it;
     * the charge is unpaid unless a test sets server.paid, then a report's is kept as the buyer's (the Ping++
     * stand-in answers the payment in the app).
     */
    private static void registerCharges(StubServer server) {
        // What is left to pay for diamond (698) by the user's role: a platinum member has paid 298 and is shown the
        // 400 left; one not VIP has paid nothing (698 left, not shown), a diamond one all.
        server.on("/user/getUpgradeMoney", r -> {
            String role = RoutesCore.role(server, RoutesAccount.current(server, r));
            int paid = "role_advance-level".equals(role) ? 698 : "role_middle-level".equals(role) ? 298 : 0;
            return body(map("isShow", paid == 298 ? "Y" : "N", "alreayPay", paid, "leftPay", 698 - paid,
                    "desc", "再充值" + (698 - paid) + "元升级钻石会员", "role", "N"));
        });
        for (String path : new String[]{"/comm/rechargeRequest.action", "/pfc/rechargeRequest.action",
                "/hepan/subscribePackage", "/baogao/subscribeBaoGaoTaoCan", "/baogao/subscribeLiuNianLiuYueBaoGao"}) {
            server.on(path, r -> {
                String amount = r.param("rechageAmount") != null ? r.param("rechageAmount") : r.param("rechargeAmount");
                if (amount == null || !amount.matches("\\d+") || r.param("channel") == null) {
                    return StubServer.error(1, "no amount or channel");
                }
                List<Map<String, String>> charges = server.kept("charges");
                synchronized (charges) {
                    Map<String, String> c = new java.util.LinkedHashMap<>(r.params);
                    c.put("path", r.path);
                    c.put("buyer", RoutesContent.buyer(server, r));
                    c.put("paid", String.valueOf(server.paid));
                    charges.add(c);
                    if (server.paid && r.path.startsWith("/baogao/")) {
                        RoutesContent.chargePaid(server, r);
                    }
                    return body(map("id", "ch_" + charges.size(), "object", "charge", "channel", r.param("channel"),
                            "amount", Integer.parseInt(amount),
                            "paid", server.paid));
                }
            });
        }
    }

    /** The gift shop (kaiyun): products, the user's delivery addresses, orders and their payment requests. */
    private static void registerGifts(StubServer server) {
        server.on("/shop/product/list.action", r -> body("1".equals(r.param("pageIndex")) || r.param("pageIndex") == null
                || "0".equals(r.param("pageIndex")) ? products(server) : new ArrayList<>()));
        server.on("/shop/product/getProductInfo.action", r -> {
            for (Map<String, Object> p : products(server)) {
                if (String.valueOf(p.get("productId")).equals(r.param("productId"))) {
                    p.put("displayImg", "[\"" + p.get("mainPic") + "\"]");
                    p.put("productSpec", "[\"小号\",\"大号\"]");
                    p.put("buyNumLimit", 5);
                    p.put("productIntroduction", p.get("productName") + "，开光加持");
                    p.put("productInfo", "{\"材质\":\"水晶\"}");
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
            for (Map<String, Object> p : products(server)) {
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
                // placed now, closed unpaid 24 hours on, as the product page tells the buyer
                java.time.ZonedDateTime now = java.time.ZonedDateTime.now();
                java.time.format.DateTimeFormatter at = java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
                orders.add(texts("orderId", id, "userId", r.param("userId"), "orderCode", "KY" + (100000 + orders.size()),
                        "orderStatus", "WTP", "productId", r.param("productId"), "productName", "" + product.get("productName"),
                        "price", "" + price, "num", "" + num, "totalPrice", "" + price * num,
                        "productSpec", r.param("productSpec"), "productMinPic", "" + product.get("mainMinPic"),
                        "orderCloseDate", now.plusHours(24).format(at), "orderCreateDate", now.format(at),
                        "consignee", a.get("consignee"), "phoneNumber", a.get("phoneNumber"),
                        "shipAddress", a.get("province") + a.get("city") + a.get("region") + a.get("detail")));
                return body(Long.parseLong(id));
            }
        });
        // Current orders (C) are those not yet done; the history (H) holds the closed (COE, also an unpaid one past its
        // deadline: closeOverdue) and completed ones.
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

    /**
     * The blessed-goods shop (tmall): each floor's products (of the kind asked, where the floor has kinds), a
     * product's detail, the user's collected ones and the goods of the user's paid orders.
     */
    private static void registerShop(StubServer server) {
        server.on("/tmall/product/normalProductList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] it : SHOP_ITEMS) {
                String kind = r.param("showModuleType");
                if ("1".equals(r.param("pageNum")) && it[4].equals(r.param("floorCatagoryType"))
                        && (kind == null || kind.isEmpty() || it[5].equals(kind))) {
                    out.add(shopItem(server, r.param("userId"), it[0]));
                }
            }
            return data(map("products", out));
        });
        // The goods that bring luck to a person's palaces, from the floor's goods: one group a kind (its code is
        // the page's index); the person is the contact asked (the gift floor) or else the user; each kind's reading is
        // the person's level this year (RoutesHome.level) of its palace (财帛, 官禄, 夫妻): 旺盛 from 8, 偏弱 to 4, else
        // 平稳, and names its goods: the floor's first for 偏弱, second for 平稳, third for 旺盛 (on round the floor).
        server.on("/tmall/makeLuck", r -> {
            String[] kinds = {"财运", "事业", "感情"};
            List<String[]> floor = new ArrayList<>();
            for (String[] it : SHOP_ITEMS) {
                if (it[4].equals(r.param("floorCatagoryType"))) {
                    floor.add(it);
                }
            }
            String contact = r.param("contactId");
            String person = contact == null || contact.isEmpty() ? String.valueOf(r.param("userId")) : contact;
            int[] b = person.equals(contact) ? RoutesCore.birth(RoutesPeople.birth(server, contact, r.param("accountId"))[0])
                    : RoutesCore.birth(server, r);
            int[] palaces = {4, 8, 2};
            List<Map<String, Object>> groups = new ArrayList<>();
            for (int i = 0; i < kinds.length && !floor.isEmpty(); i++) {
                int level = RoutesHome.level(b, java.time.Year.now().getValue(), palaces[i]);
                int reading = level >= 8 ? 2 : level <= 4 ? 0 : 1;
                String[] it = floor.get(reading % floor.size());
                Map<String, Object> item = shopItem(server, r.param("userId"), it[0]);
                item.put("gongweiStatus", (person.equals(contact) ? "TA的" : "") + kinds[i] + "宫");
                item.put("gongweiStatusDesc", kinds[i] + "宫今年" + new String[]{"偏弱", "平稳", "旺盛"}[reading]);
                item.put("recommendationTips", "宜加持" + it[2]);
                item.put("jiachiAdvice", "");
                List<Object> products = new ArrayList<>();
                products.add(item);
                groups.add(map("makeLuckTypeCode", i, "makeLuckType", kinds[i], "makeLuckTypeDesc", "旺" + kinds[i],
                        "recommendationProducts", products));
            }
            return data(groups);
        });
        server.on("/tmall/product/itemDetail", r -> {
            Map<String, Object> item = shopItem(server, r.param("userId"), r.param("galvalixProductAlias"));
            return item == null ? data(map("item", map("productName", "null"))) : data(map("item", item));
        });
        server.on("/tmall/product/favor", r -> {
            String alias = r.param("galvalixProductAlias");
            if (shopItem(server, r.param("userId"), alias) == null) {
                return StubServer.error(1, "no such product");
            }
            List<Map<String, String>> favors = server.kept("favors");
            synchronized (favors) {
                Map<String, String> had = favorOf(server, r.param("userId"), alias);
                if ("unfavor".equals(r.param("actionType"))) {
                    if (had != null) {
                        favors.remove(had);
                        server.kept("favorsGone").add(had);
                    }
                    return data(map("favorId", 0));
                }
                if (had == null) {
                    had = texts("favorId", "" + (favors.size() + 1 + server.kept("favorsGone").size()),
                            "userId", r.param("userId"), "alias", alias, "favorTime", "2026-12-14");
                    favors.add(had);
                }
                return data(map("favorId", Integer.parseInt(had.get("favorId"))));
            }
        });
        server.on("/tmall/product/favorList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if ("1".equals(r.param("pageNum"))) {
                for (Map<String, String> f : new ArrayList<>(server.kept("favors"))) {
                    if (String.valueOf(r.param("userId")).equals(f.get("userId"))) {
                        out.add(shopItem(server, r.param("userId"), f.get("alias")));
                    }
                }
            }
            return data(map("favors", out));
        });
        // The goods of the user's paid orders (paid, sent or received), newest first, as one group; 人加持 its buyers.
        server.on("/tmall/product/payedOrders", r -> {
            List<Map<String, Object>> bought = new ArrayList<>();
            for (Map<String, String> o : orders(server, r.param("userId"))) {
                if (o.get("orderStatus").matches("OPWS|OS|OC|OCBA")) {
                    List<String> tags = new ArrayList<>();
                    tags.add(o.get("productSpec"));
                    bought.add(map("galvalixProductAlias", o.get("productId"), "youzanProductAlias", "",
                            "productName", o.get("productName"), "gongweiStatus", "订单" + o.get("orderCode"),
                            "gongweiStatusDesc", "OPWS".equals(o.get("orderStatus")) ? "已付款"
                                    : "OS".equals(o.get("orderStatus")) ? "已发货" : "交易完成",
                            "recommendationTips", o.get("productSpec") + " × " + o.get("num"), "jiachiNum", buyers(server, o.get("productId")),
                            "jiachiAdvice", "", "productTags", tags,
                            "recommendationPics", java.util.Collections.singletonList(picture(server, o.get("productId")))));
                }
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            if (!bought.isEmpty()) {
                groups.add(map("makeLuckTypeCode", 0, "makeLuckType", "已购宝贝", "makeLuckTypeDesc", "共" + bought.size() + "件",
                        "makeLuckTypeFontColor", "#D4373C", "recommendationProducts", bought));
            }
            return data(groups);
        });
    }

    /** The goods: alias, Youzan alias, name, price, floor, kind (for the floors that have kinds). */
    private static final String[][] SHOP_ITEMS = {
            {"SP001", "yz001", "开光貔貅吊坠", "168.00", "myKYFloor", ""},
            {"SP002", "yz002", "五帝钱挂件", "88.00", "myKYFloor", ""},
            {"SP003", "yz003", "紫微香薰", "58.00", "myKYFloor", ""},
            {"SP004", "yz004", "平安扣吊坠", "128.00", "sendKYFloor", ""},
            {"SP005", "yz005", "和合如意摆件", "198.00", "sendKYFloor", ""},
            {"SP006", "yz006", "红绳转运手链", "38.00", "sendKYFloor", ""},
            {"SP007", "yz007", "黑曜石手串", "99.00", "wearKYFloor", "huajiebixiongPType"},
            {"SP008", "yz008", "桃木平安牌", "45.00", "wearKYFloor", "tiaozhenqujiPType"},
            {"SP009", "yz009", "紫水晶手串", "158.00", "wearKYFloor", "nengliangkaiyunPType"},
            {"SP010", "yz010", "八卦凸镜", "66.00", "environmentKYFloor", "huajiebixiongPType"},
            {"SP011", "yz011", "铜葫芦摆件", "76.00", "environmentKYFloor", "tiaozhenqujiPType"},
            {"SP012", "yz012", "紫晶洞", "388.00", "environmentKYFloor", "nengliangkaiyunPType"}};

    private static Map<String, Object> shopItem(StubServer server, String userId, String alias) {
        for (String[] it : SHOP_ITEMS) {
            if (it[0].equals(alias)) {
                Map<String, String> favor = favorOf(server, userId, alias);
                List<String> tags = new ArrayList<>();
                tags.add("包邮");
                return map("galvalixProductAlias", it[0], "youzanProductAlias", it[1], "productName", it[2],
                        "youzanProductName", it[2], "price", it[3], "strPrice", it[3], "strNewPrice", it[3],
                        "strVIPPrice", it[3], "soldNum", "" + buyers(server, it[0]), "jiachiNum", "" + favors(server, it[0]), "coverPic", picture(server, it[0]),
                        "detailUrl", "goods/" + it[0] + ".html", "isFavored", favor == null ? 0 : 1,
                        "favorId", favor == null ? 0 : Integer.parseInt(favor.get("favorId")), "tags", tags,
                        "productTags", tags, "basePics", new ArrayList<String>(), "latestOrderMsg", latestOrders(server, it),
                        "recommendationPics", java.util.Collections.singletonList(picture(server, it[0])));
            }
        }
        return null;
    }

    /** The goods' latest paid orders (kept "orders"), at most four, latest first: who bought it and the buyer's
     *  kept picture path, which the app reads under its shop's picture host. */
    private static List<Map<String, Object>> latestOrders(StubServer server, String[] it) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, String>> all = new ArrayList<>(server.kept("orders"));
        for (int i = all.size() - 1; i >= 0 && out.size() < 4; i--) {
            Map<String, String> o = all.get(i);
            if (it[0].equals(o.get("productId")) && o.get("orderStatus").matches("OPWS|OS|OC|OCBA")) {
                Map<String, String> a = RoutesAccount.account(server, "userId", o.get("userId"));
                out.add(map("msg", (a == null ? o.get("userId") : a.getOrDefault("name", o.get("userId"))) + "购买了" + it[2],
                        "avatar", a == null ? "" : a.getOrDefault("avatarUrl", "")));
            }
        }
        return out;
    }

    /** How many accounts have collected the goods (kept "favors"): its 加持 count. */
    private static int favors(StubServer server, String alias) {
        return RoutesContent.accounts(server, "favors", "alias", alias, "userId");
    }

    /** How many accounts have a paid (paid, sent or received) order of the product (kept "orders"): its sold count. */
    private static int buyers(StubServer server, String productId) {
        java.util.Set<String> who = new java.util.HashSet<>();
        for (Map<String, String> o : new ArrayList<>(server.kept("orders"))) {
            if (productId.equals(o.get("productId")) && o.get("orderStatus").matches("OPWS|OS|OC|OCBA")) {
                who.add(o.get("userId"));
            }
        }
        return who.size();
    }

    private static Map<String, String> favorOf(StubServer server, String userId, String alias) {
        for (Map<String, String> f : new ArrayList<>(server.kept("favors"))) {
            if (String.valueOf(userId).equals(f.get("userId")) && f.get("alias").equals(alias)) {
                return f;
            }
        }
        return null;
    }

    /** The address of a product's picture at this stand-in. */
    private static String picture(StubServer server, String productId) {
        return server.base() + "/goods/" + productId + ".png";
    }

    /** A picture of one colour, the colour from the name. */
    static byte[] solid(String name, int width, int height) throws java.io.IOException {
        int rgb = name.hashCode() & 0xFFFFFF;
        return png(width, height, (x, y) -> rgb);
    }

    /** A QR code of the text, black on white. */
    static byte[] qrCode(String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        return png(m.getWidth(), m.getHeight(), (x, y) -> m.get(x, y) ? 0 : 0xFFFFFF);
    }

    /** A plain RGB PNG: each pixel's colour from rgb(x, y). */
    static byte[] png(int width, int height, java.util.function.IntBinaryOperator rgb) throws java.io.IOException {
        java.io.ByteArrayOutputStream rows = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            rows.write(0);
            for (int x = 0; x < width; x++) {
                int c = rgb.applyAsInt(x, y);
                rows.write(c >> 16 & 0xFF);
                rows.write(c >> 8 & 0xFF);
                rows.write(c & 0xFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        java.nio.ByteBuffer head = java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2);
        chunk(out, "IHDR", head.array());
        java.io.ByteArrayOutputStream packed = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(packed)) {
            rows.writeTo(z);
        }
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static List<Map<String, Object>> products(StubServer server) {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(map("productId", 101, "productCode", 9101, "productName", "紫水晶手链", "price", 16800, "tianBiNum", 0,
                "mainPic", picture(server, "101"), "mainMinPic", picture(server, "101"), "shipMode", "E", "status", "S", "transactionNum", buyers(server, "101")));
        out.add(map("productId", 102, "productCode", 9102, "productName", "黄水晶貔貅", "price", 28800, "tianBiNum", 0,
                "mainPic", picture(server, "102"), "mainMinPic", picture(server, "102"), "shipMode", "E", "status", "S", "transactionNum", buyers(server, "102")));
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
                closeOverdue(o);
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

    /** An unpaid order whose deadline (`orderCloseDate`, yyyyMMddHHmmss) has passed is closed (COE), as the product page tells. */
    private static void closeOverdue(Map<String, String> o) {
        String close = o.get("orderCloseDate");
        if ("WTP".equals(o.get("orderStatus")) && close != null
                && close.compareTo(java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))) < 0) {
            o.put("orderStatus", "COE");
        }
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
        // A sutra's 加持: the readings of it kept by /qifugong/foJingRecord.action (foJing 1 金刚经, 2 心经, 3 地藏经).
        server.on("/qifugong/foJingRecord.action", r -> {
            server.kept("foJing").add(texts("userId", r.param("userId"), "foJing", r.param("foJing"), "type", r.param("type")));
            return body(map("saved", true));
        });
        server.on("/qifugong/getAllFoJingInfo.action", r -> body(map("jinGangJing", readings(server, "1"), "xinJing", readings(server, "2"),
                "diZangJing", readings(server, "3"))));
        server.on("/qifugong/addHXJ.action", r -> {
            List<Map<String, String>> jis = server.kept("hxj");
            synchronized (jis) {
                // The writer: the asking user's account (its name and sex), else the plain user.
                Map<String, String> a = RoutesAccount.account(server, "userId", r.param("userId"));
                Object base = RoutesCore.user(server, a == null ? null : a.get("pkId")).get("baseInfo");
                String sex = String.valueOf(((Map<?, ?>) base).get("gender"));
                jis.add(texts("hxjId", "" + (jis.size() + 1), "userId", r.param("userId"),
                        "name", String.valueOf(((Map<?, ?>) base).get("name")),
                        "gender", sex.matches("M|男|1") ? "M" : "F", "content", r.param("content"),
                        "publishDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()),
                        "zanCount", "0"));
            }
            return body(map("saved", true));
        });
        // Newest first: from the start (hxjId 0) or older than hxjId (N), or newer than it (P).
        server.on("/qifugong/listHXJ.action", r -> body(seenBy(server, dedications(server, r.param("hxjId"), r.param("forward"), null), r.param("userId"))));
        server.on("/qifugong/listPersonHXJ.action", r -> body(seenBy(server, dedications(server, "0", "N", r.param("personId")), r.param("userId"))));
        // One 赞 per account and dedication: kept with the userId that gave it; a repeat counts nothing.
        server.on("/qifugong/praise", r -> {
            List<Map<String, String>> praises = server.kept("hxjPraise");
            synchronized (praises) {
                if (!praised(server, r.param("hxjId"), r.param("userId"))) {
                    praises.add(texts("hxjId", r.param("hxjId"), "userId", r.param("userId")));
                    for (Map<String, String> ji : server.kept("hxj")) {
                        if (ji.get("hxjId").equals(r.param("hxjId"))) {
                            ji.put("zanCount", "" + (Integer.parseInt(ji.get("zanCount")) + 1));
                        }
                    }
                }
            }
            return body(map("praised", true));
        });
    }

    private static boolean praised(StubServer server, String hxjId, String userId) {
        return new ArrayList<>(server.kept("hxjPraise")).stream().anyMatch(p -> String.valueOf(hxjId).equals(p.get("hxjId")) && String.valueOf(userId).equals(p.get("userId")));
    }

    /** The dedications as the asker sees them: each praiseBefore once its 赞 is kept. */
    private static List<Map<String, String>> seenBy(StubServer server, List<Map<String, String>> jis, String userId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> ji : jis) {
            Map<String, String> seen = new java.util.LinkedHashMap<>(ji);
            seen.put("praiseBefore", "" + praised(server, ji.get("hxjId"), userId));
            out.add(seen);
        }
        return out;
    }

    private static int readings(StubServer server, String foJing) {
        return (int) new ArrayList<>(server.kept("foJing")).stream().filter(f -> foJing.equals(f.get("foJing"))).count();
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

    /** A ten god's meaning for each VIP topic: 运势, 财运, 感情. */
    static final Map<String, String[]> TEN_GODS = new java.util.HashMap<>();

    static {
        String[] table = {"比肩|同辈相助，宜合作|分财之象，宜守不宜攻|朋友多于恋人，宜多相处", "劫财|竞争多，宜低调|易破财，忌借贷|易生波折，宜坦诚",
                "食神|心情舒畅，宜享受|以才生财，宜发挥所长|温和相处，感情甜蜜", "伤官|锋芒外露，宜谨言|偏门求财，宜谨慎|易起口角，宜多包容",
                "偏财|机遇多，宜把握|有意外之财，可小试|异性缘佳，宜主动", "正财|踏实有得，宜按部就班|正财稳进，宜守成|感情稳定，宜定情",
                "七杀|压力大，宜稳|财来财去，忌冒进|关系紧张，宜冷静", "正官|贵人提携，宜守规矩|职务带财，宜尽职|正缘之象，宜见家长",
                "偏印|思虑多，宜静心|财运平平，宜学习|情绪起伏，宜沟通", "正印|长辈相助，宜进修|财有助力，宜求人|被人照顾，感情温暖"};
        for (String row : table) {
            String[] f = row.split("\\|");
            TEN_GODS.put(f[0], new String[]{f[1], f[2], f[3]});
        }
    }

    /**
     * A VIP question's reading (question id = category × 10 + topic): the day asked (category 0 today, 1 yesterday,
     * 2 tomorrow) or month (3 last, 4 next), the ten god of its pillar's stem over the asking account's day master,
     * that god's meaning for the topic (运势, 财运, 感情) and its index as bazi.js scores it.
     */
    private static String vipReading(StubServer server, StubServer.Request r) {
        int id = Integer.parseInt(r.param("questionId"));
        int category = id / 10, topic = id % 10;
        int[] b = RoutesCore.birth(server, r);
        String dayGan = com.nlf.calendar.Solar.fromYmdHms(b[0], b[1], b[2], b[3], 0, 0).getLunar().getEightChar().getDayGan();
        java.time.LocalDate today = java.time.LocalDate.now();
        com.nlf.calendar.Solar day = com.nlf.calendar.Solar.fromYmd(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        day = category >= 3 ? day.nextMonth(category == 3 ? -1 : 1) : day.next(category == 1 ? -1 : category == 2 ? 1 : 0);
        String gan = category >= 3 ? day.getLunar().getMonthGanExact() : day.getLunar().getDayGan();
        String god = com.nlf.calendar.util.LunarUtil.SHI_SHEN_GAN.get(dayGan + gan);
        int index = god.matches("正财|正印") ? 5 : god.matches("食神|偏财|正官") ? 4 : god.matches("伤官|七杀") ? 2 : 3;
        return "日主" + dayGan + "逢" + god + "，" + TEN_GODS.get(god)[topic] + "，" + new String[]{"运势", "财运", "感情"}[topic] + "指数" + index + "。";
    }
}
