/*
 * Drives SanHePanActivity, and in one case SanHePanNewActivity, under Robolectric with one fixed
 * birth from the intent extras, a man born in a 庚午 year at 午时. It checks three things: the chart
 * data the chart view ends up holding, the requests the screen sends to a StubServer started
 * before each test, and what touches on the drawn chart do. open builds the activity and returns
 * once the view has chart data, so every test reads that data through shown and at. Tests that
 * touch the chart first run Screen.frames until the view has computed the rectangles they aim at,
 * then read those rectangles by reflection and touch their centres. Any contact a test needs is
 * added to the server's kept contacts before the activity opens with its id.
 */
package cn.galvalix.ziwei.paipan;

import cn.galvalix.ziwei.login.Replies;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.paipan.data.GongWeiData;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.paipan.data.XingXingData;
import cn.galvalix.ziwei.paipan.data.XingYaoData;
import cn.galvalix.ziwei.paipan.paipan.SanHeMingPanView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ziwei chart: birth data entered for a chart (as SanHePanFragment's "当前起盘" does) gives
 * the twelve palaces with their stars and transformations, computed by the chart page, and the
 * decade can be switched.
 */
@RunWith(RobolectricTestRunner.class)
public class SanHePanActivityTest {

    /** The branches in order, 子 first. */
    static final String[] DI_ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /** A man born 1990-05-13 午时: the palaces on the branches 子 to 亥. */
    static final String[] GONG = {"父母", "福德", "田宅", "事业", "交友", "迁移", "疾厄", "财帛", "子女", "夫妻", "兄弟", "命宫"};

    /**
     * A new server is started before every test; tests read its last requests by path and add
     * contacts to its kept lists.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    private SanHePanActivity open(int type) throws Exception {
        return open(type, null);
    }

    /**
     * Builds the activity from the fixed birth extras and a chart type, with the types as these
     * tests use them: 0 birth chart, 1 decade, 2 year, 4 day. It checks that the WebView loaded
     * the chart page from assets, then waits until the chart view holds data. A null contactId
     * goes in as a null extra.
     */
    private SanHePanActivity open(int type, String contactId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SanHePanActivity.class);
        intent.putExtra("PaiPanContactID", contactId);
        intent.putExtra("PaiPanIsMine", false);
        intent.putExtra("bazi", "庚午-辛巳-戊寅-戊午");
        // The birth string must agree with the bazi extra, a 庚午 year at 午 hour; the year stem 庚 is
        // what gives the transformations asserted below.
        intent.putExtra("PaiPanJSBirthday", "saveUserBasicInfo(\"0,XXX,男,1990,5,13,午时\")");
        intent.putExtra(SanHePanActivity.PAIPAN_TYPE, type);
        SanHePanActivity activity = Robolectric.buildActivity(SanHePanActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.san_he_list_wv);
        // The chart is computed by this asset page, so if a different URL loads, the view's data
        // is never set and the wait below never holds.
        assertEquals("file:///android_asset/sanhePan/tiangonggong.html", shadowOf(webView).getLastLoadedUrl());
        Replies.until("the chart drawn", () -> shown(activity) != null);
        return activity;
    }

    private static MingPanData shown(SanHePanActivity activity) {
        // Reads the view's mMingPanData field directly; the waits in this class poll it until it
        // is no longer null.
        return ((SanHeMingPanView) activity.findViewById(R.id.san_pan_view)).mMingPanData;
    }

    /**
     * Looks a palace up by its earthly branch and fails with that branch named, rather than
     * handing back null.
     */
    private static GongWeiData at(MingPanData chart, String diZhi) {
        GongWeiData palace = chart.getGongWeiDataByDiZhi(diZhi);
        assertNotNull("no palace at " + diZhi, palace);
        return palace;
    }

    private static List<String> names(GongWeiData palace) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < palace.getXingxings().size(); i++) {
            XingXingData star = palace.getXingxings().get(i);
            // A transformation is written straight after the star's name, so 天同 with 忌 reads 天同忌,
            // and a star without one keeps its bare name; the expected lists below depend on this
            // format and on the palace's star order.
            names.add(star.name + (star.siHua == null ? "" : star.siHua));
        }
        return names;
    }

    @Test
    public void birthDataGivesTheTwelvePalacesWithStarsAndTransformations() throws Exception {
        SanHePanActivity activity = open(0);

        MingPanData chart = shown(activity);
        assertEquals(MingPanData.MingPanType.MingPan_XianTian, chart.getMingPanType());
        assertEquals(12, chart.getGongWeiData().size());
        // GONG[i] is the name expected on DI_ZHI[i], so all twelve are checked against their
        // branches, e.g. 父母 on 子 and 命宫 on 亥.
        for (int i = 0; i < 12; i++) {
            assertEquals(GONG[i], at(chart, DI_ZHI[i]).getGongWeiName());
        }
        // 庚 year: 太阳禄 武曲权 太阴科 天同忌
        GongWeiData ming = at(chart, "亥");
        // Order matters here: 天同 with its 忌 comes first, and it is the star whose brightness 庙 is
        // checked next.
        assertEquals("[天同忌, 天巫, 天官, 月德]", names(ming).toString());
        assertEquals("庙", ming.getXingxings().get(0).descriptor);
        // 太阳禄 and 太阴科 share the 丑 palace; containsAll lets other stars sit there in any order.
        assertTrue(names(at(chart, "丑")).containsAll(java.util.Arrays.asList("太阳禄", "太阴科")));
        assertTrue(names(at(chart, "子")).contains("武曲权"));
        assertTrue("命宫 is the body palace too", ming.isShengGong);
        // the 三方四正 of 命宫: itself, the two trines and the opposite palace
        assertEquals("[亥, 卯, 未, 巳]", java.util.Arrays.toString(chart.getLinePoint("命宫")));

        // The breakdown list is requested after the chart is drawn, and the birth chart's request
        // carries mingPanType 0.
        Replies.until("the chart's breakdown list", () -> server.last("/doushu/getMingPanList") != null);
        assertEquals("0", server.last("/doushu/getMingPanList").param("mingPanType"));
    }

    /** The chart's person kept as contact c1, born as the chart's birth data say (1990-05-13 午时, a man). */
    private void contactC1() {
        // The contact's birthday must match the chart's birth data for the tests that open charts
        // with contact id c1.
        java.util.Map<String, String> contact = new java.util.concurrent.ConcurrentHashMap<>();
        contact.put("contactId", "c1");
        contact.put("localBirthday", "1990-05-13 12");
        server.kept("contacts").add(contact);
    }

    @Test
    public void choosingTheThirdDecadeRedrawsTheDecadeChart() throws Exception {
        SanHePanActivity activity = open(0);

        // Opens the decade choice dialog from the birth chart; the list is then taken from the
        // latest dialog shown.
        activity.selectMainDate(MingPanData.MingPanType.MingPan_XianTian);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.getWindow().findViewById(R.id.list);
        // Position 2 is the third decade, since list positions count from 0; the view argument is
        // passed as null.
        list.performItemClick(null, 2, 2);
        Replies.until("the decade chart", () -> shown(activity).getMingPanType() == MingPanData.MingPanType.MingPan_DaYun);

        MingPanData decade = shown(activity);
        // 土五局 counts the decades on from 5: the third, ages 25 to 34, has its 命宫 two branches on, at 丑
        assertEquals("命宫", at(decade, "丑").daYunGongWei);
        // Ages are written begin/end with a slash, which the arrow test below splits on.
        assertEquals("25/34", at(decade, "丑").daYun_Begin_End);
        assertTrue(names(at(decade, "丑")).toString(), names(at(decade, "丑")).containsAll(java.util.Arrays.asList("太阳禄", "太阴科")));
        // From 丑 the two trines lie four branches each way, 巳 and 酉, and the opposite palace is
        // six on, 未.
        assertEquals("[丑, 巳, 酉, 未]", java.util.Arrays.toString(decade.getLinePoint("命宫")));
    }

    @Test
    public void theYearChartNamesTheYearsPalacesAndAddsTheYao() throws Exception {
        SanHePanActivity activity = open(2);

        MingPanData chart = shown(activity);
        assertEquals(MingPanData.MingPanType.MingPan_LiuNian, chart.getMingPanType());
        // The chart's year is read from the 子 palace, and every expected branch below is derived
        // from it; (year − 4) % 12 counts branches from 子, so a year where it comes to 6 is a 午
        // year.
        int year = at(chart, "子").getLiuNian();
        // the year's 命宫 sits on the year's branch
        assertEquals("命宫", at(chart, DI_ZHI[(year - 4) % 12]).liuNianGongWei);
        // the year's 禄 (流禄) sits where the year's stem has its 禄存: 甲寅 乙卯 丙戊巳 丁己午 庚申 辛酉 壬亥 癸子
        String[] lu = {"寅", "卯", "巳", "午", "巳", "午", "申", "酉", "亥", "子"};
        // Collects the short names of every yao, of either type, in the palace on the year's 禄
        // branch.
        List<String> yao = new ArrayList<>();
        // Becomes true only when, inside one palace, a year yao follows a decade yao; it stays
        // false if the two kinds never share a palace.
        boolean both = false;
        for (String zhi : DI_ZHI) {
            GongWeiData palace = at(chart, zhi);
            boolean yearSeen = false;
            boolean decadeSeen = false;
            for (int i = 0; i < palace.getXingYaoDatas().size(); i++) {
                XingYaoData y = palace.getXingYaoDatas().get(i);
                // the decade's yao come first, then the year's
                if (y.type == XingYaoData.XingYaoType.XingYao_YunYao) {
                    // A decade yao that comes after a year yao in the same palace breaks the
                    // required order.
                    assertFalse(yearSeen);
                    assertTrue(y.shortName, y.shortName.startsWith("运"));
                    decadeSeen = true;
                } else {
                    yearSeen = true;
                    assertFalse(y.shortName, y.shortName.startsWith("运"));
                    both |= decadeSeen;
                }
                // lu is indexed by stem, and (year − 4) % 10 counts stems from 甲 as (year − 4) %
                // 12 counts branches from 子; e.g. a year ending in 6 gives index 2, stem 丙, whose
                // 禄 branch is 巳.
                if (zhi.equals(lu[(year - 4) % 10])) {
                    yao.add(y.shortName);
                }
            }
        }
        assertTrue(yao.toString(), yao.contains("流禄"));
        assertTrue("a palace holds both kinds", both);
    }

    /** The branch of the palace a year's (or a decade's) chart names 命宫. */
    private static String ming(SanHePanActivity activity, boolean year) {
        // Scans branches in DI_ZHI order and returns the first whose year or decade palace name is
        // 命宫.
        for (String zhi : DI_ZHI) {
            if ("命宫".equals(year ? at(shown(activity), zhi).liuNianGongWei : at(shown(activity), zhi).daYunGongWei)) {
                return zhi;
            }
        }
        // When no palace is named 命宫 this null makes the callers' comparisons fail instead of
        // throwing.
        return null;
    }

    /** A finger on the chart's next arrow (right of its date, at the top of its centre), the screen drawn as a phone draws it, once the list is answered (the page drops a list request while one is unanswered). */
    private void next(SanHePanActivity activity) throws Exception {
        HomeAwait.quiet(server);
        android.view.View window = activity.getWindow().getDecorView(), chart = activity.findViewById(R.id.san_pan_view);
        // nextYearRect is set only after the view has drawn, so frames lays out and draws the
        // window until the field is filled; reading it earlier would give null.
        Screen.frames("the chart drawn", window, () -> org.robolectric.util.ReflectionHelpers.getField(chart, "nextYearRect") != null);
        android.graphics.RectF arrow = org.robolectric.util.ReflectionHelpers.getField(chart, "nextYearRect");
        // The arrow's centre comes from the view's own rectangle, so the touch lands where the
        // view draws the arrow at this screen size.
        HomeAwait.touch(window, () -> chart, arrow.centerX(), arrow.centerY());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aFingerOnTheNextArrowShowsTheNextYearAndTheNextDecade() throws Exception {
        // c1 has to be kept on the server before a chart opens with that contact id.
        contactC1();
        SanHePanActivity years = open(2, "c1");
        // The year before the touch. The next year's branch is (year + 1 − 4) % 12, written below
        // as (year − 3) % 12, so a 午 year steps on to 未.
        int year = at(shown(years), "子").getLiuNian();
        next(years);
        // the year's 命宫 moves on to the next year's branch, and the breakdown reads it there
        String zhi = DI_ZHI[(year - 3) % 12];
        // Both the request for year + 1 and the breakdown row showing the new branch must be seen
        // before the chart's 命宫 branch is compared.
        Replies.until("the next year's items", () -> HomeAwait.request(server, "/doushu/getMingPanList", "year", String.valueOf(year + 1)) != null
                && HomeAwait.shows(years.findViewById(R.id.rv_pan), "命宫在" + zhi));
        assertEquals(zhi, ming(years, true));

        // A second activity, a decade chart for the same contact.
        SanHePanActivity decades = open(1, "c1");
        // ages holds begin/end text such as 25/34.
        String first = ming(decades, false), ages = at(shown(decades), first).daYun_Begin_End;
        next(decades);
        // the decade's 命宫 moves one branch on (a yang-year man's decades go forward), ten years later
        String then = DI_ZHI[(java.util.Arrays.asList(DI_ZHI).indexOf(first) + 1) % 12];
        Replies.until("the next decade's items", () -> then.equals(ming(decades, false)) && HomeAwait.shows(decades.findViewById(R.id.rv_pan), "命宫在" + then));
        // The start age must rise by exactly ten, so 25/34 before gives 35 after.
        assertEquals(Integer.parseInt(ages.split("/")[0]) + 10, Integer.parseInt(at(shown(decades), then).daYun_Begin_End.split("/")[0]));
    }

    /** The day chart's header, as the calendar's 流日 opens it for a contact on the day the calendar chose: its pillar and energy. */
    private String dayHeader(String day) throws Exception {
        // Reads the activity's day chart from its mpLiuRiMingPan field, which dayChart has already
        // waited on, and joins its pillar and energy text with a space.
        MingPanData chart = org.robolectric.util.ReflectionHelpers.getField(dayChart(day), "mpLiuRiMingPan");
        return chart.getGanzhi() + " " + chart.getEnergyStr();
    }

    /** Opens the day chart as the calendar's 流日 does for a contact, on the day the calendar chose. */
    private SanHePanActivity dayChart(String day) throws Exception {
        // The day reaches the chart through this static TimeUtils field, so it must be set before
        // the activity is built; nothing here resets it.
        cn.galvalix.ziwei.utils.TimeUtils.dataStr = day;
        String js = "saveUserBasicInfo(\"0,XXX,男,1990,5,13,午时\")";
        // paiPanType 4 with the liuri extra opens the day chart for contact c1, with the same
        // birth string in both birthday extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SanHePanActivity.class).putExtra("PaiPanJSBirthday", js)
                .putExtra("PaiPanJSJianBirthday", js).putExtra("PaiPanIsMine", false).putExtra("PaiPanContactID", "c1")
                .putExtra("paiPanType", 4).putExtra("liuri", "liuri");
        SanHePanActivity activity = Robolectric.buildActivity(SanHePanActivity.class, intent).setup().get();
        // Waits on the activity's own day chart field and its pillar, not on the view's data.
        Replies.until("the day's energy", () -> org.robolectric.util.ReflectionHelpers.getField(activity, "mpLiuRiMingPan") != null
                && ((MingPanData) org.robolectric.util.ReflectionHelpers.getField(activity, "mpLiuRiMingPan")).getGanzhi() != null);
        return activity;
    }

    /** A day of 2025's 六月, the month its 闰六月 repeats: the day chart names that day's solar date under its centre. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void theDayChartOfAMonthTheLeapMonthRepeatsNamesThatDaysSolarDate() throws Exception {
        SanHePanActivity activity = dayChart("2025-07-02");
        android.view.View window = activity.getWindow().getDecorView(), chart = activity.findViewById(R.id.san_pan_view);
        // The view must hold the day-chart type before anything is drawn.
        Replies.until("the day chart", () -> shown(activity) != null && shown(activity).getMingPanType() == MingPanData.MingPanType.MingPan_LiuRi);
        // A 1×1 bitmap is enough, because the shadow canvas records each text drawn and the test
        // only reads that record.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        // yearRect is filled by drawing, so this ensures the chart has been laid out and drawn at
        // screen size before it is drawn again onto the test's canvas.
        Screen.frames("the chart drawn", window, () -> org.robolectric.util.ReflectionHelpers.getField(chart, "yearRect") != null);
        chart.draw(canvas);
        List<String> drawn = new ArrayList<>();
        // Every text draw call is recorded in order; the date may carry more text after it, hence
        // startsWith.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            drawn.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        assertTrue(drawn.toString(), drawn.stream().anyMatch(t -> t.startsWith("2025年7月2日")));
    }

    @Test
    public void theCalendarsDayChartHeadsWithThatDaysPillarAndTheContactsEnergy() throws Exception {
        // The same contact that contactC1 adds, built inline.
        java.util.Map<String, String> contact = new java.util.concurrent.ConcurrentHashMap<>();
        contact.put("contactId", "c1");
        contact.put("localBirthday", "1990-05-13 12");
        server.kept("contacts").add(contact);
        // the energy rule: 1 + (7 × the birth's epoch day + the day's epoch day) mod 12
        long born = java.time.LocalDate.of(1990, 5, 13).toEpochDay() * 7;
        // The pillar moves on one stem and one branch a day, 甲戌 then 乙亥, and the energy rises by
        // one each day, wrapping from 12 back to 1, so 9 here is followed by 10.
        assertEquals("甲戌 能量 " + (1 + (born + java.time.LocalDate.of(2026, 3, 1).toEpochDay()) % 12), dayHeader("2026-03-01"));
        // The energy request carries the day as lunar text in this year-month-day form.
        assertEquals("2026年-正月-十三", server.last("/doushu/getEnergyInfo").param("time"));
        assertEquals("乙亥 能量 " + (1 + (born + java.time.LocalDate.of(2026, 3, 2).toEpochDay()) % 12), dayHeader("2026-03-02"));
        // The contact's id goes with the energy request, so the energy shown is that contact's.
        assertEquals("c1", server.last("/doushu/getEnergyInfo").param("contactId"));
    }

    /** The breakdown item at a row under the chart of the user (no contact) or of a contact, as its row shows it. */
    private android.view.View breakdown(String contactId, int row) throws Exception {
        // Uses the birth chart, type 0.
        return breakdown(0, contactId, row);
    }

    private android.view.View breakdown(int type, String contactId, int row) throws Exception {
        SanHePanActivity activity = open(type, contactId);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.rv_pan);
        // The wait needs rows in the adapter and a breakdown request for this very contact.
        // String.valueOf turns both a null contactId and a missing param into the text null, so
        // the user's own chart matches, while an earlier request for someone else does not.
        Replies.until("the chart's breakdown list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && server.last("/doushu/getMingPanList") != null
                && String.valueOf(contactId).equals(String.valueOf(server.last("/doushu/getMingPanList").param("contactId"))));
        Replies.settle();
        return HomeAwait.row(list, row);
    }

    private List<String> firstBreakdown(String contactId) throws Exception {
        return Screen.texts(breakdown(contactId, 0));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aContactsItemReadByOneAccountIsStillPricedForAnother() throws Exception {
        // Signs in account 10001 with 1000 on the server; the acctBalance read below is this
        // map's.
        java.util.Map<String, String> account = HomeAwait.signedIn(server, "10001", "1000");
        // Row 1 of contact 20003's birth-chart breakdown starts by showing its cost.
        android.view.View wealth = breakdown("20003", 1);
        assertTrue(wealth.findViewById(R.id.ll_cost).getVisibility() == android.view.View.VISIBLE);
        // The row's context is the chart activity, which is where the started reading intent is
        // fetched from.
        android.app.Activity chart = (android.app.Activity) wealth.getContext();
        android.view.View window = chart.getWindow().getDecorView();
        android.view.ViewGroup rows = chart.findViewById(R.id.rv_pan);
        // a finger opens the item, pays its 500 天币 in the dialog, then opens it again for nothing
        for (int i = 0; i < 2; i++) {
            // Each pass scrolls until the second child's item is on screen and touches it; rows is
            // asked again each time because the list may rebind its children.
            HomeAwait.touch(window, () -> HomeAwait.swipeTo(window, () -> rows.getChildCount() > 1 ? rows.getChildAt(1).findViewById(R.id.rl_item) : null));
            // Only the first opening asks for payment, and tapping the 500天币 choice in that dialog
            // pays.
            if (i == 0) {
                HomeAwait.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "500天币");
            }
            // Takes the started intent and opens the reading from it; the balance is checked once
            // the main-star text arrives.
            Intent reading = shadowOf(chart).getNextStartedActivity();
            android.widget.TextView stars = Robolectric.buildActivity(MingPanAnalyActivity.class, reading).setup().get().findViewById(R.id.tv_main_star);
            Replies.until("the reading", () -> stars.length() > 0);
            // 1000 − 500 leaves 500 after the first pass, and still 500 after the second, so the
            // second opening cost nothing.
            assertEquals("500", account.get("acctBalance"));
        }
        // A fresh chart for the same account no longer shows the cost.
        assertTrue(breakdown("20003", 1).findViewById(R.id.ll_cost).getVisibility() == android.view.View.GONE);

        HomeAwait.signedIn(server, "10002", "1000");
        // A second account sees the cost again, so the payment counts for the account that made
        // it, not for the contact.
        assertTrue(breakdown("20003", 1).findViewById(R.id.ll_cost).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aYearChartsFirstItemOpensTheReadingOfItsPalace() throws Exception {
        contactC1();
        // Row 0 of a year chart for c1; the row's context is the chart activity.
        SanHePanActivity chart = (SanHePanActivity) breakdown(2, "c1", 0).getContext();
        android.view.View window = chart.getWindow().getDecorView();
        HomeAwait.touch(window, () -> HomeAwait.swipeTo(window, () -> HomeAwait.shownView(window, R.id.rl_item)));
        Intent reading = shadowOf(chart).getNextStartedActivity();
        android.widget.TextView stars = Robolectric.buildActivity(MingPanAnalyActivity.class, reading).setup().get().findViewById(R.id.tv_main_star);
        Replies.until("the year's 命宫 reading", () -> stars.length() > 0);
        // it reads the palace the year chart names 命宫, on the year's branch, with its main star (the opposite's when empty)
        int year = at(shown(chart), "子").getLiuNian(), zhi = (year - 4) % 12;
        // With zhi = (year − 4) % 12, the year's 命宫 sits on DI_ZHI[zhi].
        assertEquals("命宫", at(shown(chart), DI_ZHI[zhi]).liuNianGongWei);
        // The reading's heading is the year, then 命宫在, the branch and 宫.
        assertEquals(year + "命宫在" + DI_ZHI[zhi] + "宫", ((android.widget.TextView) ((android.app.Activity) stars.getContext())
                .findViewById(R.id.tv_gong_introduce)).getText().toString());
        // Only the first space-separated word of the main-star text is compared.
        String first = stars.getText().toString().split(" ")[0];
        // That star must be in the 命宫 palace or, when that palace has none, in the opposite one
        // six branches on, e.g. 午 at 6 pairs with 子 at 0.
        assertTrue(first, names(at(shown(chart), DI_ZHI[zhi])).stream().anyMatch(n -> n.startsWith(first))
                || names(at(shown(chart), DI_ZHI[(zhi + 6) % 12])).stream().anyMatch(n -> n.startsWith(first)));
    }

    @Test
    public void theBreakdownNamesTheStarsOfEachPersonsPalaces() throws Exception {
        // A null contact reads the user's own birth chart.
        List<String> own = firstBreakdown(null);
        List<String> contacts = firstBreakdown("20003");
        // Item text reads 命宫在, the branch, a full-width comma, then the stars joined by spaces and
        // 坐守.
        assertTrue(own.toString(), own.contains("命宫在丑，天梁坐守"));
        assertTrue(contacts.toString(), contacts.contains("命宫在申，太阳 巨门坐守"));
        // a decade's items read the palace its chart names the decade's 命宫 (the birth's is 亥), with its stars
        contactC1();
        android.view.View item = breakdown(1, "c1", 0);
        MingPanData decade = shown((SanHePanActivity) item.getContext());
        // Finds the branch that the decade chart names 命宫.
        String ming = java.util.Arrays.stream(DI_ZHI).filter(z -> "命宫".equals(at(decade, z).daYunGongWei)).findFirst().get();
        // That branch must differ from the birth 命宫 at 亥, and the item must name it with its first
        // star.
        assertTrue(ming, !"亥".equals(ming) && Screen.texts(item).toString().contains("命宫在" + ming + "，" + at(decade, ming).getXingxings().get(0).name));
    }

    /** A finger on a day chart's date opens its picker; its 确定 takes the day picked: the picker closes and the chart asks that day's energy. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aFingerConfirmingTheDayPickerTakesTheDay() throws Exception {
        SanHePanActivity activity = open(4);
        android.view.View window = activity.getWindow().getDecorView(), chart = activity.findViewById(R.id.san_pan_view);
        assertEquals(MingPanData.MingPanType.MingPan_LiuRi, shown(activity).getMingPanType());
        HomeAwait.quiet(server);
        // yearRect is the date area the view draws; it is filled only once the chart has been
        // drawn.
        Screen.frames("the chart drawn", window, () -> org.robolectric.util.ReflectionHelpers.getField(chart, "yearRect") != null);
        android.graphics.RectF date = org.robolectric.util.ReflectionHelpers.getField(chart, "yearRect");
        HomeAwait.touch(window, () -> chart, date.centerX(), date.centerY());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The last energy request is kept before confirming, so a new one is told apart by
        // reference, not by content.
        StubServer.Request before = server.last("/doushu/getEnergyInfo");
        HomeAwait.tap(picker.getWindow().getDecorView(), "确定");
        // Confirming closes the picker before the new energy request is awaited.
        assertFalse(picker.isShowing());
        Replies.until("the day's energy", () -> server.last("/doushu/getEnergyInfo") != before);
    }

    /** A minute chart, as a person's chart list opens its 分 row: a finger on its date (no picker there) leaves its arrows working. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aFingerOnAMinuteChartsDateLeavesItsArrowsWorking() throws Exception {
        String js = "saveUserBasicInfo(\"0,XXX,男,1990,5,13,午时\")";
        // SanHePanNewActivity with type 6 gives the minute chart, as the wait below checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SanHePanNewActivity.class).putExtra("oldPeople", false)
                .putExtra("paiPanType", 6).putExtra("isFamouse", true).putExtra("PaiPanIsMine", false)
                .putExtra("PaiPanJSJianBirthday", js).putExtra("PaiPanJSBirthday", js);
        SanHePanNewActivity activity = Robolectric.buildActivity(SanHePanNewActivity.class, intent).setup().get();
        android.view.View window = activity.getWindow().getDecorView(), chart = activity.findViewById(R.id.san_pan_view);
        Replies.until("the minute chart", () -> ((SanHeMingPanView) chart).mMingPanData != null
                && ((SanHeMingPanView) chart).mMingPanData.getMingPanType() == MingPanData.MingPanType.MingPan_LiuFen);
        HomeAwait.quiet(server);
        Screen.frames("the chart drawn", window, () -> org.robolectric.util.ReflectionHelpers.getField(chart, "yearRect") != null);
        android.graphics.RectF date = org.robolectric.util.ReflectionHelpers.getField(chart, "yearRect");
        // Here a touch on the date must open nothing and must not stop the arrows; only the
        // arrow's effect on the minute is checked.
        HomeAwait.touch(window, () -> chart, date.centerX(), date.centerY());

        // minute is read by reflection before the arrow is touched.
        int minute = org.robolectric.util.ReflectionHelpers.getField(activity, "minute");
        // Below 109 the next arrow is touched and the minute must rise by 10; otherwise the
        // previous arrow is touched and it must fall by 10.
        boolean on = minute < 109;
        android.graphics.RectF arrow = org.robolectric.util.ReflectionHelpers.getField(chart, on ? "nextYearRect" : "preYearRect");
        HomeAwait.touch(window, () -> chart, arrow.centerX(), arrow.centerY());
        assertEquals(minute + (on ? 10 : -10), (int) org.robolectric.util.ReflectionHelpers.getField(activity, "minute"));
    }
}
