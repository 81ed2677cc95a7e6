/*
 * Runs the pairing screens as their callers open them, against a stub server seeded in setUp with
 * two contacts of type 2, labelled 爱人, and one of type 1, labelled 朋友. Each test starts a screen,
 * waits for the server's data to show, finds rows by their shown text and taps them, captures the
 * intent that was started, checks its class and extras, and often builds the next screen from it.
 * The two report helpers open a report through the contact's pairing page and return its line
 * holding 命宫主星, so tests can compare the reports of different contacts. server.paid is switched on
 * only while a bought report loads.
 */
package cn.galvalix.ziwei.hepan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.ParentReportContentActivity;
import cn.galvalix.ziwei.jiehuo.module.MingLiActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.pk.PKAiRenActivity;
import cn.galvalix.ziwei.pk.PKDetailActivity;
import cn.galvalix.ziwei.report.ReportContentActivity;
import cn.galvalix.ziwei.yinyuan.YinYuanBookActivity;
import cn.galvalix.ziwei.yinyuan.YinYuanHePanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pairing screens reached from the home icons, the user's page and the PK: each as its caller opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PairingScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Two women of type 2 and one man of type 1; several tests rely on the type-1 contact
        // being left out of the lists of mates.
        contact("c1", "王芳", "2", "F");
        contact("c2", "刘丽", "2", "F");
        contact("c3", "李雷", "1", "M");
    }

    /**
     * Builds the contact record as the server lists it; typeName is 爱人 only for type "2" and 朋友
     * for any other type, the 13, 14 and 26 used below included.
     */
    private Map<String, String> contact(String id, String name, String type, String gender) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("contactId", id);
        c.put("localName", name);
        c.put("localGender", gender);
        c.put("type", type);
        c.put("typeName", "2".equals(type) ? "爱人" : "朋友");
        c.put("localBirthday", "1992-03-05 08");
        c.put("showLocalBirthday", "1992年3月5日 8时");
        c.put("localAvatar", "");
        // The map is added before it is returned, so a caller's later put, such as a new
        // localBirthday, changes the record the server holds.
        server.kept("contacts").add(c);
        return c;
    }

    /**
     * Depth-first over the view tree in child order: the first TextView whose whole text equals
     * text and which is shown, its ancestors included, or null when none matches.
     */
    private static TextView text(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = text(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the view of the row holding the text that answers a tap on the row (the layouts hold the row's views side by side). */
    private static void tap(View text, int rowId) {
        ((View) text.getParent()).findViewById(rowId).performClick();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void aCategoryListsItsContactsAndOpensWhatThereIsToReadOnOne() throws Exception {
        // A plain activity is enough for HomeTools.toDiffActivity to start the category screen for
        // code ARHP, which is then built from the captured intent.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeTools.toDiffActivity(home, "ARHP", null);
        Activity list = Robolectric.buildActivity(HePanNewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        HomeAwait.until("the mates", () -> text(root(list), "刘丽") != null);
        assertEquals("ARHP", server.last("/user/getViewedCategoryContent").param("category"));
        // The type-1 contact is expected to be missing from the mates' list.
        assertNull("a friend is not a mate", text(root(list), "李雷"));

        HomeAwait.tap(root(list), "刘丽");
        Intent toInfo = shadowOf(list).getNextStartedActivity();
        assertEquals(HePanInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        // The info page is built from the intent the tap on the row started.
        Activity info = Robolectric.buildActivity(HePanInfoActivity.class, toInfo).setup().get();
        // the report and questions are offered; a mate has no parents' report
        HomeAwait.until("the banners", () -> info.findViewById(R.id.betweenbaogao).getVisibility() == View.GONE);
        // The report and questions banners are shown for a mate, while betweenbaogao stays gone.
        assertEquals(View.VISIBLE, info.findViewById(R.id.banner_baogao).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.banner_jiehuo).getVisibility());
        assertEquals("2", server.last("/user/getHePanViewedContent").param("contactId"));

        info.findViewById(R.id.banner_jiehuo).performClick();
        Intent questions = shadowOf(info).getNextStartedActivity();
        assertEquals(MingLiActivity.class.getName(), questions.getComponent().getClassName());
        // The questions screen and the report, type 9, both receive the id the page sent to the
        // server.
        assertEquals("2", questions.getStringExtra("contactId"));

        info.findViewById(R.id.banner_baogao).performClick();
        Intent report = shadowOf(info).getNextStartedActivity();
        assertEquals(ReportContentActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(9, report.getIntExtra("ReportType", 0));
        assertEquals("2", report.getStringExtra("ReportContactId"));
    }

    @Test
    public void anyTwoPeoplePickedAsLeadAndPartnerAreCompared() throws Exception {
        Activity any = Robolectric.buildActivity(AnyHepanActivity.class).setup().get();
        // With no lead or partner chosen, the start button only shows the 请选择角色 toast.
        any.findViewById(R.id.begin1).performClick();
        assertEquals("请选择角色", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(any).getNextStartedActivity());

        any.findViewById(R.id.love1).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        HomeAwait.until("the contacts", () -> text(pick.getWindow().getDecorView(), "王芳") != null);
        HomeAwait.tap(pick.getWindow().getDecorView(), "王芳");
        // One dialog asks for both roles: the first confirm takes the lead, then the same dialog
        // lists the partners, without the lead.
        pick.findViewById(R.id.confirm).performClick();
        HomeAwait.until("the partner asked for", () -> text(pick.getWindow().getDecorView(), "请选择配角") != null
                && text(pick.getWindow().getDecorView(), "李雷") != null);
        assertNull("the lead is not offered again", text(pick.getWindow().getDecorView(), "王芳"));
        HomeAwait.tap(pick.getWindow().getDecorView(), "李雷");
        pick.findViewById(R.id.confirm).performClick();
        // The second confirm closes the dialog and both names show on the screen.
        assertFalse(pick.isShowing());
        assertTrue(HomeAwait.shows(root(any), "王芳") && HomeAwait.shows(root(any), "李雷"));

        any.findViewById(R.id.begin1).performClick();
        Intent detail = shadowOf(any).getNextStartedActivity();
        assertEquals(AnyHePanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra("MyContactId"));
        assertEquals("c3", detail.getStringExtra("HePanContactId"));
        // The lead c1 goes as MyContactId and the partner c3 as HePanContactId; HePanContactSex is
        // true for the male partner, read with a default of false so a missing extra fails.
        assertEquals(9, detail.getIntExtra("HePanType", 0));
        assertTrue(detail.getBooleanExtra("HePanContactSex", false));
    }

    @Test
    public void aSwitchedPairSendsTheSexOfTheContactNowPartner() throws Exception {
        Activity any = Robolectric.buildActivity(AnyHepanActivity.class).setup().get();
        HomeAwait.touch(any.getWindow().getDecorView(), () -> any.findViewById(R.id.love1));
        Dialog pick = ShadowDialog.getLatestDialog();
        HomeAwait.until("the contacts", () -> text(pick.getWindow().getDecorView(), "王芳") != null);
        HomeAwait.tap(pick.getWindow().getDecorView(), "王芳");
        HomeAwait.touch(pick.getWindow().getDecorView(), () -> pick.findViewById(R.id.confirm));
        HomeAwait.until("the partner asked for", () -> text(pick.getWindow().getDecorView(), "李雷") != null);
        HomeAwait.tap(pick.getWindow().getDecorView(), "李雷");
        HomeAwait.touch(pick.getWindow().getDecorView(), () -> pick.findViewById(R.id.confirm));

        // Switching swaps lead and partner, so c3 is sent as the lead and c1 as the partner.
        HomeAwait.touch(any.getWindow().getDecorView(), () -> any.findViewById(R.id.switch1));
        HomeAwait.touch(any.getWindow().getDecorView(), () -> any.findViewById(R.id.begin1));
        Intent detail = shadowOf(any).getNextStartedActivity();
        assertEquals("c3", detail.getStringExtra("MyContactId"));
        assertEquals("c1", detail.getStringExtra("HePanContactId"));
        // Read with a default of true, so the assertion fails both when the extra is missing and
        // when it still follows the former partner, a man.
        assertFalse("王芳, now the partner, is a woman", detail.getBooleanExtra("HePanContactSex", true));

        // a new lead picked after the switch, then switched again: 王芳, still the partner shown, becomes the lead
        HomeAwait.touch(any.getWindow().getDecorView(), () -> any.findViewById(R.id.love1));
        // Traced: after the first switch the lead is c3 and the partner c1; picking c2 as lead
        // replaces c3, and switching again gives lead c1 and partner c2.
        Dialog lead = ShadowDialog.getLatestDialog();
        HomeAwait.until("the contacts", () -> text(lead.getWindow().getDecorView(), "刘丽") != null);
        HomeAwait.tap(lead.getWindow().getDecorView(), "刘丽");
        HomeAwait.touch(lead.getWindow().getDecorView(), () -> lead.findViewById(R.id.confirm));
        HomeAwait.touch(any.getWindow().getDecorView(), () -> any.findViewById(R.id.switch1));
        HomeAwait.touch(any.getWindow().getDecorView(), () -> any.findViewById(R.id.begin1));
        Intent again = shadowOf(any).getNextStartedActivity();
        assertEquals("c1", again.getStringExtra("MyContactId"));
        assertEquals("c2", again.getStringExtra("HePanContactId"));
    }

    @Test
    public void twoMatesPutSideBySideGoToThePkAndFromItToTheMarriageBook() throws Exception {
        Activity pk = Robolectric.buildActivity(PKAiRenActivity.class).setup().get();
        HomeAwait.until("the mates", () -> text(root(pk), "王芳") != null && text(root(pk), "刘丽") != null);
        // The PK screen asks for the contact cards of type m, and the type-1 contact does not
        // show.
        assertEquals("m", server.last("/hepan/getContactCards").param("type"));
        assertNull(text(root(pk), "李雷"));
        // one side empty: the button offers to add a mate instead
        tap(text(root(pk), "王芳"), R.id.head);
        assertEquals("王芳", ((TextView) pk.findViewById(R.id.pk_left_name)).getText().toString());
        // With the right side still empty, the button starts the screen that adds a mate, with
        // HePan 3.
        pk.findViewById(R.id.to_pk).performClick();
        Intent add = shadowOf(pk).getNextStartedActivity();
        assertEquals(HePanAddDialogActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(3, add.getIntExtra("HePan", 0));

        // The list is looked up again before the second tap.
        HomeAwait.until("the list again", () -> text(root(pk), "刘丽") != null);
        tap(text(root(pk), "刘丽"), R.id.head);
        assertEquals("刘丽", ((TextView) pk.findViewById(R.id.pk_right_name)).getText().toString());
        // With both sides filled, the same button starts the PK itself.
        pk.findViewById(R.id.to_pk).performClick();
        Intent toPk = shadowOf(pk).getNextStartedActivity();
        assertEquals(PKDetailActivity.class.getName(), toPk.getComponent().getClassName());

        Activity result = Robolectric.buildActivity(PKDetailActivity.class, toPk).setup().get();
        HomeAwait.until("the PK", () -> HomeAwait.shows(root(result), "王芳和刘丽的PK报告"));
        // The left head of the PK result opens that mate's pairing, which asks /hepan/getHePan.
        result.findViewById(R.id.head_left).performClick();
        Intent toPair = shadowOf(result).getNextStartedActivity();
        assertEquals(HePanDetailActivity.class.getName(), toPair.getComponent().getClassName());
        Activity pair = Robolectric.buildActivity(HePanDetailActivity.class, toPair).setup().get();
        HomeAwait.until("the pairing", () -> HomeAwait.shows(root(pair), "五行相生"));
        assertEquals("1", server.last("/hepan/getHePan").param("contactId"));

        // R.id.more on the pairing opens the marriage book, whose card greets the mate in a 恭祝恋人 …
        // 幸福美满！ line.
        pair.findViewById(R.id.more).performClick();
        Intent toBook = shadowOf(pair).getNextStartedActivity();
        assertEquals(YinYuanBookActivity.class.getName(), toBook.getComponent().getClassName());
        Activity book = Robolectric.buildActivity(YinYuanBookActivity.class, toBook).setup().get();
        String card = ((TextView) book.findViewById(R.id.name)).getText().toString();
        assertTrue(card, card.startsWith("恭祝恋人\n") && card.endsWith("\n王芳\n幸福美满！"));
    }

    @Test
    public void theMarriagePairingShowsTheMatesAndAddsOne() throws Exception {
        Activity yinyuan = Robolectric.buildActivity(YinYuanHePanActivity.class).setup().get();
        HomeAwait.until("the mates' cards", () -> HomeAwait.shows(root(yinyuan), "王芳"));
        assertFalse("a friend is no mate", HomeAwait.shows(root(yinyuan), "李雷"));
        // The add card here starts the same add screen as the PK, with HePan 3.
        yinyuan.findViewById(R.id.yinyuan_add_card).performClick();
        Intent add = shadowOf(yinyuan).getNextStartedActivity();
        assertEquals(HePanAddDialogActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(3, add.getIntExtra("HePan", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFathersReportReadsTheMotherPickedByFingerAndRefusesMe() throws Exception {
        // an unpaid account: the parents' report is no purchase
        contact("c4", "张父", "13", "M");
        // Two mothers with different births, so their reports with the same father must differ.
        contact("c5", "陈母", "14", "F").put("localBirthday", "1965-07-20 10");
        contact("c6", "吴母", "14", "F").put("localBirthday", "1968-11-02 04");
        // The order matters: the second report's request is the last one, so contactId2 names the
        // second mother, c6.
        String one = parentsReport("陈母"), two = parentsReport("吴母");
        assertEquals("c6", server.last("/baogao/getReport").param("contactId2"));
        assertTrue(one + two, one.startsWith("合盘") && two.startsWith("合盘") && !one.equals(two));
        // Picking 我 instead of a parent leaves the picker open, and its toast is what the helper
        // returns.
        assertEquals("必须选择父亲或母亲", parentsReport("我"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aContactsPairingReportReadsTheAskerWithThatContact() throws Exception {
        // two fathers (type 21) and two 同事 of kind 26 (type 22), each pair of two births
        contact("c4", "张父", "13", "M").put("localBirthday", "1960-02-11 06");
        contact("c5", "赵父", "13", "M").put("localBirthday", "1971-09-23 14");
        contact("c6", "孙同事", "26", "F").put("localBirthday", "1985-04-30 20");
        contact("c7", "周同事", "26", "M").put("localBirthday", "1999-12-08 02");
        // Types 13 and 26 open reports of type 21 and 22; within each type the two contacts differ
        // only in their birth, so their lines must differ.
        String[] read = {pairingReport("c4", 21), pairingReport("c5", 21), pairingReport("c6", 22), pairingReport("c7", 22)};
        assertTrue(String.join("|", read), !read[0].equals(read[1]) && !read[2].equals(read[3]));
    }

    /** The contact's 合盘报告 as its page opens it, bought: its pair line (the type the page opens checked). */
    private String pairingReport(String contactId, int type) throws Exception {
        // The contact's pairing page, opened by id alone as the user's list opens it.
        Activity info = HomeAwait.setup(HePanInfoActivity.class, new Intent().putExtra("contactId", contactId)).get();
        View root = root(info);
        HomeAwait.quiet(server);
        HomeAwait.until("the report's banner", () -> info.findViewById(R.id.banner_baogao).isShown());
        // The banner is swiped until it lies wholly on screen before the touch lands on it.
        HomeAwait.touch(root, () -> HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownView(root, R.id.banner_baogao))));
        Intent toReport = shadowOf(info).getNextStartedActivity();
        assertEquals(type, toReport.getIntExtra("ReportType", 0));
        // Turned on only after the pairing page has loaded and off again once the report is in, so
        // only the report's requests are answered as bought and later pages see an unpaid account.
        server.paid = true;
        Activity report = HomeAwait.setup(ReportContentActivity.class, toReport).get();
        HomeAwait.until("the report", () -> HomeAwait.textWith(root(report), "命宫主星") != null);
        HomeAwait.quiet(server);
        server.paid = false;
        return HomeAwait.textWith(root(report), "命宫主星");
    }

    /** The father's parents' report as his pairing page opens it, the mother picked by finger: what it shows, or the picker's toast. */
    private String parentsReport(String mother) throws Exception {
        // Father c4's pairing page, opened with his id and title.
        Activity info = HomeAwait.setup(HePanInfoActivity.class, new Intent().putExtra("contactId", "c4").putExtra("title", "张父")).get();
        // the button opens the report once the page's reply is in
        HomeAwait.quiet(server);
        HomeAwait.until("the parents' report", () -> info.findViewById(R.id.betweenbaogao).isShown());
        HomeAwait.touch(root(info), () -> info.findViewById(R.id.betweenbaogao));
        Intent toReport = shadowOf(info).getNextStartedActivity();
        assertEquals(ParentReportContentActivity.class.getName(), toReport.getComponent().getClassName());
        Activity report = HomeAwait.setup(ParentReportContentActivity.class, toReport).get();
        // R.id.addIv starts the contact picker for a result, so the intent is taken from the
        // started-for-result record.
        HomeAwait.touch(root(report), () -> report.findViewById(R.id.addIv));
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        Activity picker = HomeAwait.setup(MineHePanActivity.class, pick).get();
        View list = picker.getWindow().getDecorView();
        // the account's contacts under 我, more than 我 on the screen
        HomeAwait.until("the contacts", () -> HomeAwait.shownText(list, "我") != null && HomeAwait.shownText(list, "刘丽") != null);
        // The list is swiped until the mother's row lies wholly on screen, then tapped.
        HomeAwait.swipeTo(list, () -> HomeAwait.whole(HomeAwait.shownText(list, mother)));
        HomeAwait.tap(list, mother);
        // A picker still open means the choice was refused, so its latest toast is returned
        // instead of a report line.
        if (!picker.isFinishing()) {
            HomeAwait.quiet(server);
            return ShadowToast.getTextOfLatestToast();
        }
        // Robolectric does not pass a result between activities built separately, so the picker's
        // result code and intent are handed to the report by hand.
        shadowOf(report).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Confirming after the pick asks for the report with the chosen mother.
        HomeAwait.tap(root(report), "确定");
        HomeAwait.until("the report", () -> HomeAwait.textWith(root(report), "命宫主星") != null);
        HomeAwait.quiet(server);
        return HomeAwait.textWith(root(report), "命宫主星");
    }
}
