/*
 * Robolectric tests that drive the AI data screens against a StubServer started fresh before each
 * test, whose kept contact list is where every screen's file comes from. A test adds files, sets
 * server.vip, builds a page with a contactId extra, waits for the reply to render, then checks the
 * texts shown, the chart points drawn, the parameters of the last request to an endpoint, and
 * which screen a touch starts. Files born one day apart are compared to show that verdicts, advice
 * and curves follow the birth. Locked and unlocked views of the same page are compared by flipping
 * the server's VIP flag before the page opens.
 */
package cn.galvalix.ziwei.activitynew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aidata.AIBigDataActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIBigDataInfoActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIHRActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIHRDegreeActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIHRLzActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIHealthActivity;
import cn.galvalix.ziwei.activitynew.aidata.AILuckAtlasActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIMarriageActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIMarriageInfoActivity;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.recharge.ChargeActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AI big-data pages: each is entered for a saved file, as the contact list starts it, and shows what the server analysed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AiDataTest {
    /**
     * A new stub for every test. Tests add contacts and set its vip flag before opening a page,
     * because each page asks the server when it starts.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The default file c7 has a name but no birthday. It is what open(screen) uses, so pages
        // that need a birthday take their files from file() instead.
        Map<String, String> contact = new LinkedHashMap<>();
        contact.put("contactId", "c7");
        contact.put("localName", "李四");
        server.kept("contacts").add(contact);
    }

    /**
     * Opens the page for the default file c7.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return open(screen, "c7");
    }

    private <T extends Activity> T open(Class<T> screen, String contactId) {
        Intent intent = new Intent().putExtra("contactId", contactId);
        // setup() runs create, start and resume, so the page's request has gone out by the time
        // this returns. The reply is rendered later, which is why every caller waits with
        // Ui.waitUntil before it reads the screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A saved file with a birthday, as the file form keeps it (yyyyMMddHH). */
    private void file(String id, String name, String birthday) {
        // Call this before opening a page for the id, since the page looks the file up when it
        // starts. Birthdays such as 1990011508 and 1990011608 share an hour and differ by one day.
        Map<String, String> contact = new LinkedHashMap<>();
        contact.put("contactId", id);
        contact.put("localName", name);
        contact.put("localBirthday", birthday);
        server.kept("contacts").add(contact);
    }

    /** The verdicts (符合 / 不符合) a list shows, in order. */
    private static java.util.List<String> verdicts(Activity page) {
        // The texts are copied so that removeIf edits only this list, not the list Ui.texts
        // returned.
        java.util.List<String> out = new java.util.ArrayList<>(Ui.texts(page));
        // Keeps exactly 符合 and 不符合, in screen order. For example, [性格, 符合, 财运, 不符合] gives [符合,
        // 不符合].
        out.removeIf(t -> !t.equals("符合") && !t.equals("不符合"));
        return out;
    }

    @Test
    public void bigDataShowsTheFilesItemsAndOpensOne() throws Exception {
        Activity page = open(AIBigDataActivity.class);
        // Waits for the 性格 row, which shows the list has arrived. The header name and the request
        // parameter are checked only after that.
        Ui.waitUntil("the item list", () -> Ui.withText(page.getWindow().getDecorView(), "性格") != null);
        assertEquals("李四", ((TextView) page.findViewById(R.id.name)).getText().toString());
        assertEquals("c7", server.last("/aiData/aiBasicDataList").param("contactId"));
        // a user who is not VIP sees the verdict locked
        assertTrue(Ui.texts(page).contains("VIP"));

        // Clicking the row records the started intent in the shadow rather than launching it. The
        // test then builds the detail page itself from that same intent.
        Ui.clickRow(Ui.withText(page.getWindow().getDecorView(), "性格"));
        Intent info = shadowOf(page).getNextStartedActivity();
        assertEquals(AIBigDataInfoActivity.class.getName(), info.getComponent().getClassName());
        // The item id joins the section name and the item, here 基础数据 and 性格.
        assertEquals("基础数据-性格", info.getStringExtra("itemId"));
        Activity detail = Robolectric.buildActivity(AIBigDataInfoActivity.class, info).setup().get();
        Ui.waitUntil("the item", () -> Ui.texts(detail).contains("性格") && Ui.texts(detail).contains("李四"));
        // the analysis itself is for VIP users: the verdict's locked picture, touched, opens the charge screen
        assertTrue(!Ui.texts(detail).contains("性格的分析"));
        // Touches the locked overlay aiNoVipFl, the view that stands over the verdict for a user
        // who is not VIP.
        cn.galvalix.ziwei.main.HomeAwait.touch(detail.getWindow().getDecorView(), () -> detail.findViewById(R.id.aiNoVipFl));
        assertEquals(ChargeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVipUserSeesWhetherEachItemSuitsEachBirth() throws Exception {
        // Set before any page opens, so both lists are loaded as a VIP sees them.
        server.vip = true;
        file("c8", "王五", "1990011508");
        file("c9", "赵六", "1990011608");
        Activity one = open(AIMarriageActivity.class, "c8");
        // Both lists must hold all three verdicts before they are compared index by index.
        Ui.waitUntil("the marriage items", () -> verdicts(one).size() == 3);
        Activity two = open(AIMarriageActivity.class, "c9");
        Ui.waitUntil("the other file's items", () -> verdicts(two).size() == 3);
        assertTrue(!Ui.texts(one).contains("VIP"));
        // born a day apart: each item suits the one and not the other
        for (int i = 0; i < 3; i++) {
            // The three items must differ at every position, so each verdict flips between the two
            // births, not just one of them.
            assertTrue(!verdicts(one).get(i).equals(verdicts(two).get(i)));
        }
        // an item's page shows a VIP its verdict, with no offer to join over its picture
        Ui.clickRow(Ui.withText(one.getWindow().getDecorView(), verdicts(one).get(0)));
        Intent started = shadowOf(one).getNextStartedActivity();
        Activity item = Robolectric.buildActivity(AIMarriageInfoActivity.class, started).setup().get();
        Ui.waitUntil("the item's verdict", () -> Ui.texts(item).contains("符合") || Ui.texts(item).contains("不符合"));
        assertTrue(Ui.texts(item).toString(), Ui.texts(item).stream().noneMatch(t -> t.contains("开通会员")));
        // and the advice of its verdict, for each file (their verdicts differ)
        for (String id : new String[]{"c8", "c9"}) {
            // new Intent(started) keeps the item's extras and replaces only contactId, so the same
            // item opens once for each file.
            Activity page = Robolectric.buildActivity(AIMarriageInfoActivity.class, new Intent(started).putExtra("contactId", id)).setup().get();
            Ui.waitUntil("the item's verdict", () -> Ui.texts(page).contains("符合") || Ui.texts(page).contains("不符合"));
            // The advice follows the verdict. If 符合 is shown, a text ending in ：宜顺势而为 is expected;
            // otherwise one ending in ：宜谨慎行事. The exact-match contains tells 符合 apart from 不符合.
            String advice = Ui.texts(page).contains("符合") ? "：宜顺势而为" : "：宜谨慎行事";
            assertTrue(Ui.texts(page).toString(), Ui.texts(page).stream().anyMatch(t -> t.endsWith(advice)));
        }
    }

    /** The pair screen as the HR page opens it for a VIP: both people picked by finger from the files, then 开始. */
    private Activity jointGuidance(String left, String right) throws Exception {
        // The isVip extra opens the pair screen as a VIP would see it, whatever server.vip says.
        Activity page = HomeAwait.setup(AIHRDegreeActivity.class, new Intent().putExtra("isVip", true)).get();
        View window = page.getWindow().getDecorView();
        String[] picks = {left, right};
        int[] buttons = {R.id.personLeft, R.id.personRight};
        for (int i = 0; i < 2; i++) {
            // Copied into an effectively final local so the lambdas below can capture it.
            int side = i;
            HomeAwait.touch(window, () -> page.findViewById(buttons[side]));
            // Each side's button starts the file picker for a result; that pending request is what
            // receiveResult answers below.
            Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
            Activity files = HomeAwait.setup(MineHePanActivity.class, pick).get();
            View list = files.getWindow().getDecorView();
            // Scrolls the file list until the name's row is fully on screen, so the tap lands on
            // it.
            HomeAwait.swipeTo(list, () -> HomeAwait.whole(HomeAwait.shownText(list, picks[side])));
            HomeAwait.tap(list, picks[side]);
            // Returns the picker's result code and intent to the pair screen, as the system would
            // after the picker closes.
            shadowOf(page).receiveResult(pick, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        }
        // 开始 sends the pair request. 学业 showing means its items have rendered.
        HomeAwait.tap(window, "开始");
        HomeAwait.until("the items", () -> Ui.texts(page).contains("学业"));
        return page;
    }

    /** Whether each item's verdict for the left person is the right one's, as the rows show them. */
    private static java.util.List<Boolean> agree(Activity page, String left, String right) throws Exception {
        // Three rows starting with the left name means all three items have their verdicts.
        HomeAwait.until("the verdicts", () -> Ui.texts(page).stream().filter(t -> t.startsWith(left)).count() == 3);
        java.util.List<String> one = new java.util.ArrayList<>(), two = new java.util.ArrayList<>();
        for (String t : Ui.texts(page)) {
            // Each row is split into its person's prefix and the verdict after it. For example,
            // 王五适合 leaves 适合 in the left list.
            if (t.startsWith(left)) {
                one.add(t.substring(left.length()));
            } else if (t.startsWith(right)) {
                two.add(t.substring(right.length()));
            }
        }
        java.util.List<Boolean> out = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // True when both people have the same verdict at the same item position.
            out.add(one.get(i).equals(two.get(i)));
        }
        return out;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void jointGuidanceComparesTheTwoBirths() throws Exception {
        server.vip = true;
        file("c8", "王五", "1990011508");
        file("c9", "赵六", "1990011508");
        file("c10", "孙七", "1990011608");
        // born the same hour: each item suits both or neither; born a day apart: the one and not the other
        assertEquals(java.util.Arrays.asList(true, true, true), agree(jointGuidance("王五", "赵六"), "王五", "赵六"));
        assertEquals("c9", server.last("/aiData/aiJointGuidanceList").param("contactId2"));
        // Files c8 and c10 are a day apart, so every item disagrees.
        assertEquals(java.util.Arrays.asList(false, false, false), agree(jointGuidance("王五", "孙七"), "王五", "孙七"));
        assertEquals("c10", server.last("/aiData/aiJointGuidanceList").param("contactId2"));
    }

    @Test
    public void aUserNoLongerVipIsNotSentTheJointVerdicts() throws Exception {
        // the page was opened while VIP; the server now answers for a user who is not
        file("c8", "王五", "1990011508");
        // server.vip is left false while the page opens with isVip true.
        file("c9", "赵六", "1990011508");
        Activity page = jointGuidance("王五", "赵六");
        // Gives the server's reply time to render before checking that nothing did.
        Ui.settle(300);
        // Any text ending in 适合 would be a verdict, and that includes 不适合.
        assertTrue(Ui.texts(page).stream().noneMatch(t -> t.endsWith("适合")));
    }

    @Test
    public void healthListsTheOrgans() throws Exception {
        Activity page = open(AIHealthActivity.class);
        Ui.waitUntil("the health items", () -> Ui.texts(page).contains("脾胃"));
        // The health list is requested for the default file c7.
        assertEquals("c7", server.last("/aiData/aiHealthDataList").param("contactId"));
    }

    /** The resignation chart's advice and suited months a VIP sees for the file, opened from its HR page. */
    private String resignation(String contactId) throws Exception {
        Activity page = open(AIHRActivity.class, contactId);
        // 离职1 is the HR row that leads to the resignation chart.
        Ui.waitUntil("the HR items", () -> Ui.withText(page.getWindow().getDecorView(), "离职1") != null);
        Ui.clickRow(Ui.withText(page.getWindow().getDecorView(), "离职1"));
        Activity chart = Robolectric.buildActivity(AIHRLzActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        Ui.waitUntil("the advice", () -> Ui.texts(chart).stream().anyMatch(t -> t.startsWith("明年宜")));
        java.util.List<String> shown = new java.util.ArrayList<>(Ui.texts(chart));
        // Keeps the advice lines, which start with 近期宜 or 明年宜, and the month labels, which end in
        // 月.
        shown.removeIf(t -> !t.matches("(近期|明年)宜.*") && !t.endsWith("月"));
        // LinkedHashSet drops repeated texts but keeps first-seen order. That yields, for example,
        // 近期宜守 二月 七月 十二月 明年宜观望 五月 十月.
        return String.join(" ", new java.util.LinkedHashSet<>(shown));
    }

    @Test
    public void eachBirthHasItsOwnResignationAdviceAndMonths() throws Exception {
        server.vip = true;
        file("c8", "王五", "1990011508");
        file("c9", "赵六", "1990011608");
        // born a day apart, their curves differ by a level: the first point 2 (宜守) or 3 (宜观望), the highest elsewhere;
        // a year on (明年) by a level too
        assertEquals("近期宜守 二月 七月 十二月 明年宜观望 五月 十月", resignation("c8"));
        // File c9's near-term advice and months match c8's next-year ones (宜观望, 五月 十月), one level
        // up, as the comment above describes.
        assertEquals("近期宜观望 五月 十月 明年宜动 三月 八月", resignation("c9"));
    }

    @Test
    public void hrOpensTheResignationChartForAResignationItem() throws Exception {
        Activity page = open(AIHRActivity.class);
        Ui.waitUntil("the HR items", () -> Ui.withText(page.getWindow().getDecorView(), "离职1") != null);
        Ui.clickRow(Ui.withText(page.getWindow().getDecorView(), "离职1"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AIHRLzActivity.class.getName(), next.getComponent().getClassName());
        Activity chart = Robolectric.buildActivity(AIHRLzActivity.class, next).setup().get();
        // Waits both for the detail request and for the 离职分析 title, so the request's itemId is
        // read after it has been sent.
        Ui.waitUntil("the resignation chart", () -> server.last("/aiData/aiResignDataDetailInfo") != null
                && Ui.texts(chart).contains("离职分析"));
        // The item id here joins hr and the row name.
        assertEquals("hr-离职1", server.last("/aiData/aiResignDataDetailInfo").param("itemId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theResignationPageOffersMembershipOnlyToOneNotVipAndDrawsAVipsCurves() throws Exception {
        // One intent serves both pages, so the only difference between them is the server's VIP
        // flag.
        Intent intent = new Intent().putExtra("contactId", "c7").putExtra("itemId", "hr-离职1");
        // server.vip is still false here, so the page offers membership.
        Activity plain = HomeAwait.setup(AIHRLzActivity.class, intent).get();
        HomeAwait.until("the page", () -> Ui.texts(plain).contains("离职分析"));
        HomeAwait.tap(plain.getWindow().getDecorView(), "成为会员");
        assertEquals(ChargeActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
        // Flipped before the second page is built, because the page reads VIP status when it
        // loads.
        server.vip = true;
        Activity page = HomeAwait.setup(AIHRLzActivity.class, intent).get();
        View root = page.getWindow().getDecorView();
        HomeAwait.until("the page", () -> Ui.texts(page).contains("离职分析"));
        assertNull(HomeAwait.shownText(root, "成为会员"));
        // the years' chart, scrolled to, draws its points
        View chart = HomeAwait.swipeTo(root, () -> HomeAwait.whole(page.findViewById(R.id.chartYear).findViewById(R.id.lineChart)));
        // The year chart draws 10 points.
        assertEquals(10, Ui.drawn(chart).stream().filter(t -> t.startsWith("point")).count());
        // and each period's row, 近期 then 明年, its 12 (at mdpi: the ScrollView laid out only the rows its height held)
        for (int i = 0; i < 2; i++) {
            int row = i;
            // The row is looked up again on every try, so each attempt reads the child currently
            // laid out.
            View curve = HomeAwait.swipeTo(root, () -> HomeAwait.whole(((android.view.ViewGroup) page.findViewById(R.id.lzRecyclerView))
                    .getChildAt(row).findViewById(R.id.chartY).findViewById(R.id.lineChart)));
            assertEquals(12, Ui.drawn(curve).stream().filter(t -> t.startsWith("point")).count());
            // Rows come in order: 近期 first, then 明年.
            assertEquals(i == 0 ? "近期" : "明年", ((TextView) ((android.view.ViewGroup) page.findViewById(R.id.lzRecyclerView)).getChildAt(i).findViewById(R.id.year)).getText().toString());
        }
    }

    @Test
    public void luckAtlasShowsTheEnergyOfEachField() throws Exception {
        Activity page = open(AILuckAtlasActivity.class);
        Ui.waitUntil("the luck atlas", () -> Ui.texts(page).contains("大运事业能量走势图谱"));
        // The atlas is requested for the default file c7.
        assertEquals("c7", server.last("/aiData/fateTable").param("contactId"));
        // the person's picture, fetched from where the reply names it
        android.widget.ImageView picture = page.findViewById(R.id.userIv);
        // The picture counts as loaded once its URL has been requested, a drawable is set, and the
        // image loader no longer holds a loading URI for the view.
        Ui.waitUntil("the picture", () -> server.last("/picture/placeholder.png") != null && picture.getDrawable() != null
                && com.nostra13.universalimageloader.core.ImageLoader.getInstance().getLoadingUriForView(picture) == null);
    }

    @Test
    public void theLuckAtlasDrawsEachBirthsOwnLevels() throws Exception {
        file("c8", "王五", "1985031008");
        file("c9", "赵六", "1992112014");
        java.util.List<java.util.List<String>> curves = new java.util.ArrayList<>(), texts = new java.util.ArrayList<>();
        for (String id : new String[]{"c8", "c9"}) {
            Activity page = open(AILuckAtlasActivity.class, id);
            Ui.waitUntil("the decades", () -> Ui.drawn(page.findViewById(R.id.lineChart)).stream().anyMatch(t -> t.startsWith("point")));
            java.util.List<String> points = Ui.drawn(page.findViewById(R.id.lineChart));
            // Keeps only the chart's point entries.
            points.removeIf(t -> !t.startsWith("point"));
            curves.add(points);
            texts.add(new java.util.ArrayList<>(Ui.texts(page)));
            // Keeps stage texts of the form X年：事业 followed by one of 低迷, 平稳, 顺遂 or 旺盛.
            texts.get(texts.size() - 1).removeIf(t -> !t.matches(".年：事业(低迷|平稳|顺遂|旺盛)"));
            // Sorting makes the order depend on the text rather than the layout. In Unicode order
            // the stages come as 中, 童, 老, 青, which is the order the expected string shows.
            java.util.Collections.sort(texts.get(texts.size() - 1));
        }
        // The first file's curve has 10 points.
        assertEquals(10, curves.get(0).size());
        assertTrue(!curves.get(0).equals(curves.get(1)));
        // each stage's text names the level of its decade (the first, second, fourth and sixth)
        assertEquals("[[中年：事业顺遂, 童年：事业平稳, 老年：事业旺盛, 青年：事业旺盛], [中年：事业旺盛, 童年：事业顺遂, 老年：事业顺遂, 青年：事业低迷]]", texts.toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theAccountsOwnLuckAtlasShowsItsOwnPicture() throws Exception {
        // The method's NATIVE graphics mode renders real pixels, so the colour sampled from each
        // picture can differ.
        int[] colours = new int[2];
        for (int i = 0; i < 2; i++) {
            // two accounts with their own pictures: plain ones of two colours at the stand-in
            String id = "1008" + (3 + i);
            Map<String, String> account = HomeAwait.signedIn(server, id, "0");
            account.put("name", "小" + id);
            account.put("birthday", "1990-05-08 08");
            account.put("avatarUrl", "group1/M00/00/06/" + id + ".png");
            // Points UserInfo at this account, so the page opened without a contactId loads this
            // account's own atlas.
            cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setPkId(id);
            // the AI data tab opens the account's own atlas, naming no contact
            Activity page = HomeAwait.setup(AILuckAtlasActivity.class, new Intent()).get();
            android.widget.ImageView picture = page.findViewById(R.id.userIv);
            // Waits until the picture is the image loader's rounded drawable and is fully on
            // screen, so the sampled colour comes from the fetched picture.
            HomeAwait.until("the picture", () -> picture.getDrawable() instanceof com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable
                    && HomeAwait.whole(picture) != null);
            colours[i] = HomeAwait.shownColour(page.getWindow().getDecorView(), picture);
        }
        // The two accounts' pictures must show different colours, which proves each atlas used its
        // own account's avatar.
        org.junit.Assert.assertNotEquals(colours[0], colours[1]);
        HomeAwait.quiet(server);
    }
}
