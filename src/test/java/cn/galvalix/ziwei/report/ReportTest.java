/*
 * Drives the report screens under Robolectric against a StubServer that setUp starts fresh, with
 * the signed-in id fixed at 10001 before each test. Each test builds a blank Activity, routes
 * through ReportTools.toReport or HomeTools.toDiffActivity, takes the recorded next Intent and
 * builds the target activity from it. It then polls with Replies.until until the server has logged
 * a new request or a view shows the expected text. State is shared with the server through
 * server.paid and kept lists such as "accounts" and "boughtReports". These must be set before a
 * screen is built, because each activity asks the server during setup.
 */
package cn.galvalix.ziwei.report;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a report: one's own stays behind its purchase, the sample is open to all. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * A new stub per test, so paid flags and kept records set by one test never reach another.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The id the app sends as userId; later tests replace it to act as a second account that
        // has bought nothing.
        UserInfo.getInstance().setPkId("10001");
    }

    /** Opens the report as the app's report router does and waits for the server's answer. */
    private ReportContentActivity open(boolean mine) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Goes through the app's own router instead of a hand-made Intent, so the extras under
        // test are the ones it sets; mine chooses the own report or the sample, which asks under a
        // different userId.
        ReportTools.toReport(from, null, 4, true, mine, null, ReportTools.DaYunIndex_Unknow, 2026, null);
        // Robolectric only records the started Intent, so the activity is built from it by hand
        // below.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // a report opened before in the test has asked already: this one's own request is the next
        StubServer.Request before = server.last("/baogao/getReport");
        ReportContentActivity report = Robolectric.buildActivity(ReportContentActivity.class, intent).setup().get();
        // Compares references, so the wait ends only when the server's latest request is a new
        // object, namely this activity's own; when none was logged before, any request differs
        // from null.
        Replies.until("the report", () -> server.last("/baogao/getReport") != before);
        Replies.settle();
        return report;
    }

    private static String title(ReportContentActivity report) {
        // Tests compare this text whole, so any extra prefix or suffix in the title view fails
        // them.
        return ((TextView) report.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void anOwnReportIsShownOnlyOnceBought() throws Exception {
        ReportContentActivity unpaid = open(true);
        // The request still goes out unpaid, with the signed-in id; only the list stays without an
        // adapter.
        assertEquals("10001", server.last("/baogao/getReport").param("userId"));
        assertEquals(null, ((ListView) unpaid.findViewById(R.id.list)).getAdapter());

        // Affects only later requests; the unpaid activity already built stays empty, so a second
        // one is opened.
        server.paid = true;
        ReportContentActivity paid = open(true);
        assertEquals("性格报告", title(paid));
        // The report type 4 given to the router reaches the server as the string "4".
        assertEquals("4", server.last("/baogao/getReport").param("type"));
    }

    /** Keeps an account of the signed-in user (10001) born on the given day. */
    private void bornOn(String birthday) {
        java.util.Map<String, String> account = new java.util.concurrent.ConcurrentHashMap<>();
        account.put("userId", "10001");
        account.put("birthday", birthday);
        // Added to the stub's kept accounts for 10001, so later reports for this id are worked out
        // from this birthday instead of the default one.
        server.kept("accounts").add(account);
    }

    /** The words the bought report's first section shows. */
    private static String firstSection(ReportContentActivity report) {
        ListView list = report.findViewById(R.id.list);
        // Has no bound: it ends only at the first row whose view contains a content text, so rows
        // without one are skipped.
        for (int i = 0; ; i++) {
            android.view.View section = list.getAdapter().getView(i, null, list);
            if (section.findViewById(R.id.content) != null) {
                // Joined as "title:content", the form that the expected strings in the tests use.
                return ((TextView) section.findViewById(R.id.title)).getText() + ":" + ((TextView) section.findViewById(R.id.content)).getText();
            }
        }
    }

    @Test
    public void aBoughtReportShowsTheWordsOfItsSectionsForTheBirth() throws Exception {
        server.paid = true;
        // (1990 + 5 + 8) mod 5 + 1 = 4 and (1992 + 3 + 4) mod 5 + 1 = 5: the palace energy rule in the README
        assertEquals("先天格局:命宫能量旺盛。", firstSection(open(true)));
        bornOn("1992-03-04 10");
        assertEquals("先天格局:命宫能量极旺。", firstSection(open(true)));
    }

    /** Opens a bought question as 我的报告 does (its type, question and title) and waits for its answer. */
    private String question(int type, String code) throws Exception {
        // Built directly rather than routed, with the code doubling as TITLE, so the answer text
        // starts with the code on its own line, as in "工作\n…".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionAnswerDetailActivity.class)
                .putExtra("QuestionType", type).putExtra("YinYuanCode", code).putExtra("YEAR", 2026).putExtra("TITLE", code);
        StubServer.Request before = server.last("/baogao/getReportQuestionAnswer");
        QuestionAnswerDetailActivity answer = Robolectric.buildActivity(QuestionAnswerDetailActivity.class, intent).setup().get();
        TextView items = answer.findViewById(R.id.answer_items);
        // Waits for both a new request and some text, since the request can be logged before the
        // answer is shown.
        Replies.until("the answer", () -> server.last("/baogao/getReportQuestionAnswer") != before && items.getText().length() > 0);
        // Trimmed so that surrounding whitespace or newlines in the view don't break the exact
        // compare.
        return items.getText().toString().trim();
    }

    @Test
    public void aBoughtQuestionShowsItsAnswerForTheBirth() throws Exception {
        server.paid = true;
        // the palace the question's words name and the year 2026 count in: 工作 官禄 (8), (1990 + 5 + 8 + 7 × 8 + 2026)
        // mod 5 + 1 = 1; 感情 夫妻 (2), (1990 + 5 + 8 + 7 × 2 + 2026) mod 5 + 1 = 4; another birth (1992 + 3 + 4 + 56 + 2026) → 2
        assertEquals("工作\n工作：官禄能量低迷。", question(15, "工作"));
        // The QuestionType extra arrives unchanged as the type parameter.
        assertEquals("15", server.last("/baogao/getReportQuestionAnswer").param("type"));
        assertEquals("感情\n感情：夫妻能量旺盛。", question(2, "感情"));
        bornOn("1992-03-04 10");
        // Type 13 instead of 15 still gives 官禄, because the palace follows the code's words; only
        // the birth changed, giving index 2 (偏弱).
        assertEquals("工作\n工作：官禄能量偏弱。", question(13, "工作"));
    }

    @Test
    public void theSampleReportIsOpenToAll() throws Exception {
        ReportContentActivity sample = open(false);
        // The sample is asked for under a fixed id rather than 10001, and server.paid is never
        // set, yet its title still fills.
        assertEquals("339344", server.last("/baogao/getReport").param("userId"));
        assertEquals("示例性格报告", title(sample));
    }

    @Test
    public void myReportsListABoughtReportWhichOpensAgainUnpaid() throws Exception {
        server.paid = true;
        // Bought while paid is on; paid is then turned off so the reopen below proves that the
        // listing opens it, not the flag.
        open(true);
        server.paid = false;
        MineReportActivity mine = myReports(1);
        ListView list = mine.findViewById(R.id.list);
        // The category string is the same "REPORT" that myReports hands to toDiffActivity.
        assertEquals("REPORT", server.last("/user/getViewedCategoryContent").param("category"));
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("性格报告", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The click runs the list's listener, which starts the report; its Intent is recorded on
        // the MineReportActivity shadow.
        list.performItemClick(row, 0, 0);
        ReportContentActivity again = Robolectric.buildActivity(ReportContentActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // Waits on the title instead of a request, because no earlier request is kept here to
        // compare against.
        Replies.until("the report", () -> "性格报告".equals(title(again)));

        // another user, unpaid, meets that report's purchase, and their 我的报告 holds none
        UserInfo.getInstance().setPkId("10002");
        // A null adapter is the unpaid state, the same check as in the first test.
        assertEquals(null, ((ListView) open(true).findViewById(R.id.list)).getAdapter());
        // The zero count is asserted inside myReports, so this call is the check.
        myReports(0);
    }

    /** 我的报告 (the subscriptions' REPORT entry), which lists this many once the server has answered. */
    private MineReportActivity myReports(int count) throws Exception {
        StubServer.Request before = server.last("/user/getViewedCategoryContent");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeTools.toDiffActivity(from, "REPORT", null);
        MineReportActivity mine = Robolectric.buildActivity(MineReportActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ListView list = mine.findViewById(R.id.list);
        // Requires both a new request and the expected count, so a list still showing an earlier
        // answer doesn't end the wait.
        Replies.until("my reports", () -> server.last("/user/getViewedCategoryContent") != before && list.getAdapter().getCount() == count);
        Replies.settle();
        // Checked again after settle, so an update that changes the count after the wait still
        // fails.
        assertEquals(count, list.getAdapter().getCount());
        return mine;
    }

    /** The colour at the centre of the picture, drawn on the screen once loaded and scrolled whole into sight. */
    private static int shownColour(android.view.View root, android.widget.ImageView picture) throws Exception {
        // An ImageView with no drawable yet has no colour to compare, so the colour is read only
        // after loading.
        HomeAwait.until("the picture", () -> picture.getDrawable() != null);
        return HomeAwait.shownColour(root, picture);
    }

    /**
     * A fixed small screen and native graphics, so the avatars are really drawn and their centre
     * pixels can be read.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aYearsIntroductionOffersItsPurchase() throws Exception {
        // year reports bought: two by one account, one by a diamond account; each buyer counted once, with its role
        for (String[] b : new String[][]{{"400001", "2025"}, {"400001", "2026"}, {"400002", "2026"}}) {
            // Three purchases by two buyers; the counter later reads 2, one per distinct buyer.
            server.kept("boughtReports").add(new java.util.HashMap<>(java.util.Map.of("type", "5", "buyer", b[0], "liuNian", b[1])));
        }
        // each buyer with its own picture (plain ones of two colours at the stand-in)
        server.kept("accounts").add(new java.util.HashMap<>(java.util.Map.of("pkId", "400001", "userId", "1400001", "avatarUrl", "group1/M00/00/07/400001.png")));
        // Only this account has a role, and only its row (index 1) shows the vip badge while row 0
        // hides it.
        server.kept("accounts").add(new java.util.HashMap<>(java.util.Map.of("pkId", "400002", "userId", "1400002", "role", "role_advance-level",
                "avatarUrl", "group1/M00/00/07/400002.png")));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // With false in that position and nothing paid, the router opens ReportIntroduceActivity;
        // the year test further down passes true with paid on and gets ReportContentActivity.
        ReportTools.toReport(from, null, 5, false, true, null, -1, 2026, null);
        ReportIntroduceActivity intro = Robolectric.buildActivity(ReportIntroduceActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Replies.until("the introduction", () -> "2026年流年报告".equals(((TextView) intro.findViewById(R.id.title)).getText().toString()));
        Replies.until("its buyers", () -> "2人已经购买".equals(((TextView) intro.findViewById(R.id.tv_buy_number)).getText().toString()));
        android.support.v7.widget.RecyclerView heads = intro.findViewById(R.id.rv_head);
        assertEquals(android.view.View.GONE, HomeAwait.row(heads, 0).findViewById(R.id.item_report_user_vip).getVisibility());
        assertEquals(android.view.View.VISIBLE, HomeAwait.row(heads, 1).findViewById(R.id.item_report_user_vip).getVisibility());
        // the buyers' pictures are seen in their row, each its own
        android.view.View root = intro.getWindow().getDecorView();
        // getChildAt reads attached children, so both rows must be laid out first.
        HomeAwait.until("the buyers' rows", () -> heads.getChildCount() == 2);
        assertTrue(shownColour(root, heads.getChildAt(0).findViewById(R.id.item_report_user_head))
                != shownColour(root, heads.getChildAt(1).findViewById(R.id.item_report_user_head)));
        android.view.ViewGroup buttons = intro.findViewById(R.id.flowlayout_imagebuttons);
        assertEquals(3, buttons.getChildCount());
        // The third of the three buttons buys: it starts ChargeActivity carrying type 5 and the
        // year.
        buttons.getChildAt(2).performClick();
        Intent charge = shadowOf(intro).getNextStartedActivity();
        assertEquals(cn.galvalix.ziwei.recharge.ChargeActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals(5, charge.getIntExtra("CHARGE_TYPE", 0));
        assertEquals(2026, charge.getIntExtra("TimeYear", 0));
    }

    @Test
    public void aBoughtRoyalReportShowsTheMainStarAndThePalacesOfTheBirth() throws Exception {
        server.paid = true;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The "RSBG" key routes to KingReportActivity, which then asks getReport with type 1.
        HomeTools.toDiffActivity(from, "RSBG", null);
        cn.galvalix.ziwei.report.kingreport.KingReportActivity king = Robolectric.buildActivity(
                cn.galvalix.ziwei.report.kingreport.KingReportActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The scroll view turning visible is taken as the sign that the report has loaded.
        Replies.until("the royal report", () -> king.findViewById(R.id.scrollview).getVisibility() == android.view.View.VISIBLE);
        assertEquals("1", server.last("/baogao/getReport").param("type"));
        // born 1990-05-08 辰时 (the default): 天梁 sits in the 命宫
        assertEquals(true, ((TextView) king.findViewById(R.id.zhuxing)).getText().toString().contains("天梁"));
        android.view.ViewGroup palaces = king.findViewById(R.id.flowlayout_gongwei);
        assertEquals(3, palaces.getChildCount());
        // the 命理 line: lucky number, direction and colour, life palace, embryo, kong wang and when the decades start
        String line = ((TextView) king.findViewById(R.id.king_mingli).findViewById(R.id.king_jishu_title)).getText().toString();
        // The line is passed as the message so that a failure prints it; "null" in it would mean a
        // missing field joined into the text.
        assertTrue(line, !line.contains("null") && line.contains("起运"));

        // a master's tip opens its palace's question
        king.findViewById(R.id.king_report_dashi_question_1).performClick();
        android.app.Activity question = Robolectric.buildActivity(cn.galvalix.ziwei.report.kingreport.KingReportQuestionActivity.class,
                shadowOf(king).getNextStartedActivity()).setup().get();
        // A non-null check is enough, since nothing earlier in this test asks this endpoint.
        Replies.until("the palace's question", () -> server.last("/baogao/getXianTianJieXi") != null
                && ((TextView) question.findViewById(R.id.king_answer_item_content)).getText().length() > 0);
        assertEquals("命宫", server.last("/baogao/getXianTianJieXi").param("gongWei"));
        // The content starts with the palace name passed as gongWei, followed by its energy words.
        assertTrue(((TextView) question.findViewById(R.id.king_answer_item_content)).getText().toString().startsWith("命宫能量"));
    }

    @Test
    public void aBoughtRoyalReportShowsTheEnergyIndexOfEachPalace() throws Exception {
        server.paid = true;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeTools.toDiffActivity(from, "RSBG", null);
        Activity king = Robolectric.buildActivity(cn.galvalix.ziwei.report.kingreport.KingReportActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Replies.until("the royal report", () -> king.findViewById(R.id.scrollview).getVisibility() == android.view.View.VISIBLE);
        // each of the three palaces the server sends (命宫, 财帛, 官禄) has an index of its own
        android.view.View indexes = king.findViewById(R.id.flowlayout_zhishu);
        for (String palace : new String[]{"命宫", "财帛", "官禄"}) {
            // shownText returns null when no view under indexes shows that text, such as "命宫指数".
            assertTrue(palace, cn.galvalix.ziwei.main.HomeAwait.shownText(indexes, palace + "指数") != null);
        }
    }

    /** The royal report's explained star, 正能量, 格局 and 八字性格 for the user of this id born then. */
    private String royal(String id, String birthday) throws Exception {
        server.paid = true;
        // The birthday goes on the account map that signedIn returns, so reports for this id use
        // it.
        cn.galvalix.ziwei.main.HomeAwait.signedIn(server, id, "0").put("birthday", birthday);
        // The report's request reads the id from UserInfo, so that id is set as well as the
        // signed-in account.
        UserInfo.getInstance().setPkId(id);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeTools.toDiffActivity(from, "RSBG", null);
        Activity king = Robolectric.buildActivity(cn.galvalix.ziwei.report.kingreport.KingReportActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Replies.until("the royal report", () -> king.findViewById(R.id.scrollview).getVisibility() == android.view.View.VISIBLE);
        android.view.View mingLi = king.findViewById(R.id.king_mingli);
        android.view.ViewGroup traits = king.findViewById(R.id.king_zhuxing).findViewById(R.id.flowlayout);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < traits.getChildCount(); i++) {
            words.append(((TextView) traits.getChildAt(i).findViewById(R.id.text)).getText()).append(' ');
        }
        // Traits joined with spaces, then the star's explanation, its detail, the pattern title
        // and the 八字 text separated by "|", matching the expected strings.
        return words.toString() + ((TextView) king.findViewById(R.id.king_zhuixing_kepu)).getText() + "|" + ((TextView) king.findViewById(R.id.king_zhuxing_kepu_detail)).getText()
                + "|" + ((TextView) mingLi.findViewById(R.id.king_geju_title)).getText() + "|" + ((TextView) mingLi.findViewById(R.id.king_bazi_content)).getText();
    }

    @Test
    public void eachBirthsRoyalReportExplainsItsOwnStarsPatternAndNature() throws Exception {
        // 1990-05-08 辰时: 天梁 in the 命宫, day master 癸 (水)
        assertEquals("清高 有担当 天梁星|天梁为荫星，主庇荫。|紫微格局：天梁坐命格|日主癸水，性格灵活。", royal("10011", "1990-05-08 08"));
        // 1992-11-20 未时: 破军, day master 庚 (金)
        assertEquals("开拓 敢变 破军星|破军为耗星，主开创。|紫微格局：破军坐命格|日主庚金，性格果断。", royal("10012", "1992-11-20 14"));
    }

    @Test
    public void myMarriageReportShowsTheEnergyOfTheBirth() throws Exception {
        // Built straight with ReportType 101, and no paid flag is set; the wait is on the first
        // power text filling.
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).setup().get(), MainReportActivity.class).putExtra("ReportType", 101);
        MainReportActivity marriage = Robolectric.buildActivity(MainReportActivity.class, intent).setup().get();
        Replies.until("the marriage report", () -> ((TextView) marriage.findViewById(R.id.power1_text)).getText().length() > 0);
        // the account's birthday 1990-05-08, the spouse palace (2): (1990 + 5 + 8 + 14) mod 5 + 1 = 3, 平稳
        assertEquals("先天姻缘平稳", ((TextView) marriage.findViewById(R.id.power1_text)).getText().toString());
    }

    @Test
    public void feedbackOnAnOwnReportIsSent() throws Exception {
        server.paid = true;
        ReportContentActivity report = open(true);
        report.findViewById(R.id.feedback_write_btn).performClick();
        // The latest dialog is the feedback one the click just opened.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.update_text)).setText("解读很准");
        dialog.findViewById(R.id.feedback_ok).performClick();
        Replies.until("the feedback", () -> server.last("/baogao/submitBaoGaoFeedBack") != null);
        assertEquals("解读很准", server.last("/baogao/submitBaoGaoFeedBack").param("feedBack"));
        // The toast follows the reply, so it is awaited separately after the request is seen.
        Replies.until("the thanks", () -> "反馈成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPalaceOfABoughtYearOpensItsReading() throws Exception {
        server.paid = true;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReportTools.toReport(from, null, 5, true, true, null, -1, 2026, null);
        ReportContentActivity year = Robolectric.buildActivity(ReportContentActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Replies.until("the year", () -> "2026年流年报告".equals(title(year)));
        ListView list = year.findViewById(R.id.list);
        // Row 3 of the year report holds the palace grid, and item 1 in it is 财帛.
        android.view.View section = list.getAdapter().getView(3, null, list);
        android.widget.GridView palaces = section.findViewById(R.id.report_liunian_xiangjie);
        palaces.performItemClick(palaces.getAdapter().getView(1, null, palaces), 1, 0);
        Intent open = shadowOf(year).getNextStartedActivity();
        assertEquals("财帛", open.getStringExtra("GongWei"));
        // Assigning this to a ReportContentActivity variable compiles only because the palace
        // screen is a subclass, so title() works on it.
        ReportContentActivity palace = Robolectric.buildActivity(cn.galvalix.ziwei.report.dayun.gongwei.ReportGongWeiJieXiActivity.class, open).setup().get();
        Replies.until("the palace", () -> "2026年财帛".equals(title(palace)));
        // The year given to the router reaches this request as liuNian.
        assertEquals("2026", server.last("/baogao/getLiuNianGongWeiJieXi").param("liuNian"));
    }
}
