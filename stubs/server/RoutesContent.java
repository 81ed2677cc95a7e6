/* Server stand-in: the paths that reports, jiehuo, jieming, names, culture, articles, yunshi call. */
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
                "慧15", "陈16", "龙16", "静16", "丽19", "宇6", "晨11", "涵12", "欣8", "怡9", "婷12", "博12", "轩10"};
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
                map("pid", "5", "category", "命理漫谈", "isShow", "Y", "hasNew", "N", "sequence", "2"))));
        server.on("/setting/getNotifyStatus", r -> data(map("popArticleNotify", false)));
        server.on("/ziweiculture/article/getArticleList", r -> {
            if (!"1".equals(nz(r.param("pageNo")))) {
                return data(new ArrayList<>());
            }
            String category = nz(r.param("category"));
            List<Object> list = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                String id = category + "0" + i;
                list.add(map("pkId", id, "category", category, "title", "紫微文化第" + i + "篇", "source", "紫微文化",
                        "wxArticleUrl", "https://nginx.astro-portal.example/article/" + id + ".html", "showType", "1",
                        "bigImg", "culture/" + id + ".png", "supportNum", supports(server, id),
                        "isSupported", supports(server, id) > 0 ? "Y" : "N", "cultureComment", 0));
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

    private static int supports(StubServer server, String articleId) {
        int n = 0;
        for (Map<String, String> like : new ArrayList<>(server.kept("supports"))) {
            n += articleId.equals(like.get("articleId")) ? 1 : 0;
        }
        return n;
    }

    // ---------------------------------------------------------------- names

    private static void registerNames(StubServer server) {
        // A name's reading: its five grids from the Kangxi strokes of its characters.
        server.on("/family/jieMing.action", r -> {
            String name = nz(r.param("name"));
            Map<String, Object> grids = sanCaiWuGe(name, 1);
            if (grids == null) {
                return error(1001, "无法解析此名");
            }
            return body(map("sanCaiWuGe", grids, "baZi", baZi(), "isBuckled", server.paid ? "Y" : "N"));
        });
        // Names for a child: the surname with the given names of the type asked for; paid only when a test sets it.
        server.on("/family/qiMing.action", r -> {
            String xing = nz(r.param("xing"));
            String[] given = "D".equals(r.param("nameType")) ? new String[]{"浩宇", "思涵", "嘉怡"} : new String[]{"杰", "婷", "轩"};
            List<Object> names = new ArrayList<>();
            for (String g : given) {
                Map<String, Object> grids = sanCaiWuGe(xing + g, 1);
                if (grids != null) {
                    names.add(grids.get("name"));
                }
            }
            return body(map("names", names, "isBuckled", server.paid ? "Y" : "N"));
        });
        server.on("/family/buyQiMingAuthority.action", r -> error(1052, "天币不足"));
    }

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

    private static Map<String, Object> baZi() {
        return map("nianZhu", "庚午", "yueZhu", "辛巳", "riZhu", "庚辰", "shiZhu", "庚辰",
                "xiYongShen", "木、火", "baZiXingGe", "金旺", "wuXingZhuLi", "木火");
    }
}
