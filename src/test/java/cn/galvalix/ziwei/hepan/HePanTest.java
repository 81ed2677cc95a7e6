/*
 * Robolectric tests that drive the contacts list, the two-person pairing screens and the
 * comparison history against a StubServer that setUp starts fresh and seeds with two contacts in
 * its "contacts" store. Each test builds an activity, waits with HomeAwait.until for the screen to
 * show the server's replies, then acts through clicks, popups and dialogs. It checks the visible
 * views, the last request received on a path, and the server's kept lists after deletions. signIn
 * sets both the server's account and UserInfo's pkId, so a test that switches accounts calls it
 * before building each activity; tearDown clears pkId between tests.
 */
package cn.galvalix.ziwei.hepan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My contacts (list, delete), comparing two people and the history of comparisons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HePanTest {

    /**
     * A new server each test; its kept lists act as the data the app's requests read and change,
     * and its paid flag decides whether a package or report counts as bought.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server must exist before contact() runs, because contact writes into its kept
        // "contacts" list.
        server = StubServer.start();
        // day masters 庚 (金) and 癸 (水), as the user's: 金 feeds 水
        contact("c1", "王芳", "2", "F", "1992-03-05 08");
        // c1 has type "2" and c2 type "1"; the relation filter test relies on c2 being the only
        // type "1" contact.
        contact("c2", "李雷", "1", "M", "1990-05-08 08");
    }

    @org.junit.After
    public void tearDown() {
        // UserInfo is a process-wide singleton, so a pkId left by a signIn would leak into the
        // next test's screens.
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setPkId(null);
    }

    /**
     * Adds one contact map to the server's kept list; showLocalBirthday repeats the raw birthday
     * string, and localAvatar is empty so screens fall back to the default head, which the avatar
     * check near the end of the file relies on.
     */
    private void contact(String id, String name, String type, String gender, String birthday) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("contactId", id);
        c.put("localName", name);
        c.put("localGender", gender);
        c.put("type", type);
        c.put("localBirthday", birthday);
        c.put("showLocalBirthday", birthday);
        c.put("leftBirthdayDays", "10");
        c.put("localAvatar", "");
        server.kept("contacts").add(c);
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given text exactly,
     * whether or not it is visible; it returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The text view showing text that the user can see, or null. */
    private static View shown(View root, String text) {
        View v = find(root, text);
        // Only the first match from find is checked, so a hidden copy that comes earlier in the
        // tree makes this return null even if a later copy is visible.
        return v != null && v.isShown() ? v : null;
    }

    @Test
    public void myContactsListsKeptContactsAndDeletesOne() throws Exception {
        // setup() runs create, start and resume, so the contacts request is already sent here and
        // the until call only waits for its reply.
        Activity a = Robolectric.buildActivity(MineHePanActivity.class, new Intent()).setup().get();
        View root = a.getWindow().getDecorView();
        HomeAwait.until("contacts listed", () -> HomeAwait.shows(root, "王芳") && HomeAwait.shows(root, "李雷"));

        // The trash of 李雷's row, then confirm in the popup.
        View row = find(root, "李雷");
        // Walks up from the name's TextView to the first ancestor that holds trashLl, which is the
        // row; a layout without that id would end in a null parent and a crash.
        while (row.findViewById(R.id.trashLl) == null) {
            row = (View) row.getParent();
        }
        HomeAwait.tap(row, "删除");
        // The confirmation is a PopupWindow, so it is fetched from the application's shadow rather
        // than as a dialog.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        HomeAwait.tap(popup.getContentView(), "确定");

        // Waiting for 李雷 to disappear proves the list was reloaded after the delete; the server
        // then shows the request carried contactId c2 and the kept list fell from 2 to 1.
        HomeAwait.until("list reloaded", () -> !HomeAwait.shows(root, "李雷"));
        assertEquals("c2", server.last("/contact/deleteContact").param("contactId"));
        assertEquals(1, server.kept("contacts").size());
        assertTrue(HomeAwait.shows(root, "王芳"));
    }

    @Test
    public void myContactsAreSearchedByName() throws Exception {
        Activity a = Robolectric.buildActivity(MineHePanActivity.class, new Intent()).setup().get();
        View root = a.getWindow().getDecorView();
        HomeAwait.until("contacts listed", () -> shown(root, "王芳") != null && shown(root, "李雷") != null);
        // Clicking searchTv reveals the search field; the visibility check confirms the field
        // appeared before text is typed.
        a.findViewById(R.id.searchTv).performClick();
        android.widget.EditText search = a.findViewById(R.id.searchEt);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("李");
        // The IME search action triggers the search as the keyboard key would; the request carries
        // searchContent "李", and only c2's name contains it.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        HomeAwait.until("only the match", () -> shown(root, "王芳") == null && shown(root, "李雷") != null);
        assertEquals("李", server.last("/hepan/getMyContacts").param("searchContent"));
    }

    @Test
    public void myContactsAreFilteredByRelation() throws Exception {
        Activity a = Robolectric.buildActivity(MineHePanActivity.class, new Intent()).setup().get();
        View root = a.getWindow().getDecorView();
        HomeAwait.until("contacts listed", () -> shown(root, "王芳") != null && shown(root, "李雷") != null);
        // allRl opens the relation popup; its entries may be filled after it opens, hence the wait
        // before looking up 朋友.
        a.findViewById(R.id.allRl).performClick();
        PopupWindow relations = org.robolectric.Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
        HomeAwait.until("the relations", () -> find(relations.getContentView(), "朋友") != null);
        View friends = find(relations.getContentView(), "朋友");
        // The 朋友 label itself has no click listener, so the walk climbs to the first ancestor that
        // has one.
        while (!friends.hasOnClickListeners()) {
            friends = (View) friends.getParent();
        }
        friends.performClick();
        HomeAwait.until("the friends alone", () -> shown(root, "王芳") == null && shown(root, "李雷") != null);
        // Type "1" is c2's type from setUp, so only 李雷 stays listed, and the chosen relation
        // replaces allRl's label.
        assertEquals("1", server.last("/hepan/getMyContacts").param("type"));
        assertEquals("朋友", ((android.widget.TextView) a.findViewById(R.id.allRl)).getText().toString());
    }

    @Test
    public void comparingTwoPeopleShowsTheirPairingAndIsRecorded() throws Exception {
        // Signing in before opening the pairing makes the comparison recorded under account 10001.
        signIn("10001");
        // HePanType 10 travels unchanged into the getTwoPeopleHePan request's type parameter, as
        // the assertion below checks.
        Intent it = new Intent().putExtra("MyContactId", "c1").putExtra("HePanContactId", "c2")
                .putExtra("HePanType", 10).putExtra("HePanContactSex", true);
        Activity a = Robolectric.buildActivity(AnyHePanDetailActivity.class, it).setup().get();
        View root = a.getWindow().getDecorView();
        // The title names the HePanContactId person (c2) first and the MyContactId person (c1)
        // second.
        HomeAwait.until("pairing shown", () -> HomeAwait.shows(root, "李雷和王芳的先天合盘配对"));
        assertTrue(HomeAwait.shows(root, "五行相生"));
        assertEquals("10", server.last("/hepan/getTwoPeopleHePan").param("type"));

        // The history screen is built after the pairing, so 李雷 appears only because viewing the
        // pairing recorded it for 10001.
        Activity history = Robolectric.buildActivity(HistoryHepanActivity.class).setup().get();
        View h = history.getWindow().getDecorView();
        HomeAwait.until("history shown", () -> HomeAwait.shows(h, "李雷"));

        // another account's history holds none of it, and its 清空 leaves the first one's
        signIn("10002");
        // The last request object is captured so the wait below, comparing by reference, detects a
        // new getHePanRecord request made for 10002.
        StubServer.Request before = server.last("/hepan/getHePanRecord");
        Activity theirs = Robolectric.buildActivity(HistoryHepanActivity.class).setup().get();
        HomeAwait.until("their history", () -> server.last("/hepan/getHePanRecord") != before);
        cn.galvalix.ziwei.login.Replies.settle();
        assertFalse(HomeAwait.shows(theirs.getWindow().getDecorView(), "李雷"));
        // Clear-all asks for confirmation in a dialog; tv_confirm_ok confirms it, and a delete
        // request with type All follows.
        theirs.findViewById(R.id.clearAll).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_ok).performClick();
        HomeAwait.until("cleared", () -> HomeAwait.request(server, "/hepan/deleteHePanRecord", "type", "All") != null);
        // Returning to 10001 and finding 李雷 again shows that 10002's clear-all removed nothing of
        // 10001's.
        signIn("10001");
        View again = Robolectric.buildActivity(HistoryHepanActivity.class).setup().get().getWindow().getDecorView();
        HomeAwait.until("the history kept", () -> HomeAwait.shows(again, "李雷"));
    }

    /**
     * Sets the server's account and a per-account avatarUrl built from the id, so two accounts get
     * different pictures; the report test compares their colours.
     */
    private void signIn(String id) {
        // each account with its own picture (plain ones of two colours at the stand-in)
        HomeAwait.signedIn(server, id, "0").put("avatarUrl", "group1/M00/00/06/" + id + ".png");
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setPkId(id);
    }

    @Test
    public void twoPeopleOfOneNameArePairedByTheirBirths() throws Exception {
        // c4 and c5 share one name but not a birth, so the two pairings differ only in score,
        // element text and palaces.
        contact("c3", "赵敏", "1", "F", "1992-03-05 08");
        contact("c4", "陈刚", "1", "M", "2005-07-01 00");
        contact("c5", "陈刚", "1", "M", "1980-01-01 00");
        View[] roots = new View[2];
        // i = 0 pairs c3 with c4, i = 1 pairs c3 with c5; each root is kept for the checks after
        // the loop.
        for (int i = 0; i < 2; i++) {
            Intent it = new Intent().putExtra("MyContactId", "c3").putExtra("HePanContactId", "c" + (4 + i)).putExtra("HePanType", 9);
            View root = Robolectric.buildActivity(AnyHePanDetailActivity.class, it).setup().get().getWindow().getDecorView();
            // Waiting also for "分" makes sure the score has been written before the assertions
            // read it.
            HomeAwait.until("pairing shown", () -> HomeAwait.shows(root, "陈刚和赵敏的先天合盘配对") && HomeAwait.shows(root, "分"));
            roots[i] = root;
        }
        // 赵敏 庚辰 (金), 命宫 天同; 陈刚 丙戌 (火, 戌 clashes 辰), 命宫 贪狼 five palaces off: 70 − 6 − 4 + 2
        assertTrue(HomeAwait.shows(roots[0], "62分") && HomeAwait.shows(roots[0], "火克金，需多包容"));
        assertTrue(HomeAwait.shows(roots[0], "贪狼") && HomeAwait.shows(roots[0], "两人命宫相隔5宫"));
        // 陈刚 癸酉 (水, 酉 六合 辰), 命宫 廉贞 天相 a palace off: 70 + 8 + 8 + 10
        assertTrue(HomeAwait.shows(roots[1], "96分") && HomeAwait.shows(roots[1], "金生水，彼此扶持"));
        assertTrue(HomeAwait.shows(roots[1], "廉贞\n天相") && HomeAwait.shows(roots[1], "两人命宫相隔1宫"));
    }

    @Test
    public void theReportOfAPairingIsOfferedForPaymentWhenUnpaid() throws Exception {
        // No signIn and no paid flag, so the server answers that there is no unused package.
        Intent it = new Intent().putExtra("MyContactId", "c1").putExtra("HePanContactId", "c2").putExtra("HePanType", 9);
        Activity a = Robolectric.buildActivity(AnyHePanDetailActivity.class, it).setup().get();
        // Waiting for the hasUnusedPackage request means the click below is handled after the
        // package state is known.
        HomeAwait.until("pairing and package answered", () -> server.last("/hepan/hasUnusedPackage") != null
                && HomeAwait.shows(a.getWindow().getDecorView(), "五行相生"));
        a.findViewById(R.id.hepan_image).performClick();
        HomeAwait.until("pay dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // An unpaid click only shows the pay dialog: no report activity is started and no package
        // is spent.
        assertEquals(null, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        assertEquals(null, server.last("/hepan/usePackage"));
    }

    @Test
    public void aPackageBoughtBeforeOpensTheMatesReportOnceSpent() throws Exception {
        // With paid set, the server reports an unused package for this account.
        server.paid = true;
        // as the PK opens one of its two people
        Intent it = new Intent().putExtra("HePanContactId", "1");
        Activity a = Robolectric.buildActivity(HePanDetailActivity.class, it).setup().get();
        // The private field hasUnusedPackage is read by reflection so the click happens only once
        // the package reply has been applied; renaming that field breaks this test.
        java.lang.reflect.Field hasPackage = HePanDetailActivity.class.getDeclaredField("hasUnusedPackage");
        hasPackage.setAccessible(true);
        HomeAwait.until("pairing and package answered", () -> (Boolean) hasPackage.get(a)
                && HomeAwait.shows(a.getWindow().getDecorView(), "五行相生"));
        a.findViewById(R.id.hepan_image).performClick();
        android.app.Dialog pay = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(HomeAwait.shows(pay.getWindow().getDecorView(), "使用套餐"));
        // Pressing the dialog's use-package button spends the package, and the report opens with
        // ReportType 9 for contact "1".
        pay.findViewById(R.id.pay_question_btn).performClick();
        HomeAwait.until("the report", () -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("1", server.last("/hepan/usePackage").param("contactId"));
        Intent report = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(9, report.getIntExtra("ReportType", 0));
        assertEquals("1", report.getStringExtra("ReportContactId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPairingQuestionOpensItsAnswerForItsBuyerAlone() throws Exception {
        // 10001 bought the 相生 question's answer of a friends' pairing (the test's own call: the app sells it nowhere)
        server.kept("boughtReports").add(new java.util.HashMap<>(Map.of("type", "10", "key", "q1", "buyer", "10001")));
        // answer is declared beside the intent so it survives the loop; because 10001 comes last,
        // it ends up holding the buyer's started intent.
        Intent it = new Intent().putExtra("HePanContactId", "c1").putExtra("HePanType", 10), answer = null;
        for (String id : new String[]{"10002", "10001"}) {
            signIn(id);
            Activity a = HomeAwait.setup(HePanDetailActivity.class, it).get();
            View root = a.getWindow().getDecorView();
            HomeAwait.until("the question", () -> HomeAwait.shows(root, "1人已经订阅")
                    && ((android.widget.ImageView) a.findViewById(R.id.item_iv_hepan)).getDrawable() != null);
            // The question's picture is scrolled fully into view first, then touched as a finger
            // would touch it rather than clicked programmatically.
            View picture = HomeAwait.swipeTo(root, () -> HomeAwait.shownView(root, R.id.item_iv_hepan));
            HomeAwait.touch(root, () -> picture);
            answer = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
            android.app.Dialog diamond = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // the one who didn't buy it is offered the diamond membership, the buyer its answer
            assertEquals(id.equals("10002"), answer == null && diamond instanceof cn.galvalix.ziwei.main.dialog.DiamondDialog && diamond.isShowing());
        }
        // The intent captured for 10001 is built into the answer page; it would be null if the
        // buyer had been offered the dialog instead.
        View page = HomeAwait.setup(cn.galvalix.ziwei.report.QuestionAnswerDetailActivity.class, answer).get().getWindow().getDecorView();
        HomeAwait.until("the answer", () -> HomeAwait.shows(page, "我们能彼此成就吗？") && HomeAwait.shows(page, "命宫能量"));
    }

    /** The colour at the centre of the picture, drawn on the screen once loaded and scrolled whole into sight. */
    private static int shownColour(View root, android.widget.ImageView picture) throws Exception {
        // The drawable loads asynchronously; sampling before it is set would read the empty view.
        HomeAwait.until("the picture", () -> picture.getDrawable() != null);
        return HomeAwait.shownColour(root, picture);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPairingsReportOpensForItsBuyerAndIsOfferedToAnother() throws Exception {
        // c3 has type "2", like c1, so both are mates whose reports use ReportType 9.
        contact("c3", "刘丽", "2", "F", "2005-07-01 00");
        // 10001 reads 王芳's and 刘丽's pairing reports while paid (the test's own call): delivered, each is kept as 10001's
        signIn("10001");
        // paid stays true only while the two reports are read, so the server records them as
        // 10001's; turning it off afterwards makes later screens depend on those bought reports
        // alone.
        server.paid = true;
        for (String c : new String[]{"c1", "c3"}) {
            Intent bought = new Intent().putExtra("ReportType", 9).putExtra("IsMine", true).putExtra("ReportContactId", c);
            View read = HomeAwait.setup(cn.galvalix.ziwei.report.ReportContentActivity.class, bought).get().getWindow().getDecorView();
            HomeAwait.until("the report bought", () -> HomeAwait.shows(read, "姻缘报告"));
        }
        server.paid = false;
        Map<String, Intent> reports = new LinkedHashMap<>();
        Map<String, Integer> mine = new LinkedHashMap<>();
        // Order matters: 10002 opens c1 first, then 10001 opens c1 and c3, so the reports map
        // keyed by contact ends with 10001's non-null intents for both.
        for (String[] asked : new String[][]{{"10002", "c1"}, {"10001", "c1"}, {"10001", "c3"}}) {
            signIn(asked[0]);
            Activity a = HomeAwait.setup(HePanDetailActivity.class, new Intent().putExtra("HePanContactId", asked[1]).putExtra("HePanType", 9)).get();
            View root = a.getWindow().getDecorView();
            // The wait matches the hasUnusedPackage request by this asker's userId, so the
            // previous account's request can't satisfy it.
            HomeAwait.until("the pairing", () -> HomeAwait.request(server, "/hepan/hasUnusedPackage", "userId", asked[0]) != null
                    && HomeAwait.shows(root, "五行") && a.findViewById(R.id.observable_scrollView).isShown());
            // before any scroll the bar's words are white over the coloured header
            android.graphics.Rect header = new android.graphics.Rect();
            a.findViewById(R.id.hepan_info_contain).getGlobalVisibleRect(header);
            // Each bar word must lie inside the header's on-screen rectangle and be drawn in plain
            // white.
            for (String word : new String[]{"返回", "爱人合盘", "更多"}) {
                android.widget.TextView shown = HomeAwait.shownText(root, word);
                android.graphics.Rect at = new android.graphics.Rect();
                assertTrue(word, shown.getGlobalVisibleRect(at) && header.contains(at));
                assertEquals(word, android.graphics.Color.WHITE, shown.getCurrentTextColor());
            }
            // the asker's own picture beside the pairing
            mine.put(asked[0], shownColour(root, a.findViewById(R.id.head_mine)));
            // a contact keeps no picture: the default head stands for it
            android.graphics.Bitmap head = android.graphics.BitmapFactory.decodeResource(a.getResources(), R.drawable.touxiang);
            // The default head's pixel at (4, 4), taken from the decoded resource, must match what
            // head_mate shows, because every contact here has an empty localAvatar.
            assertEquals(head.getPixel(4, 4), HomeAwait.shownColour(root, a.findViewById(R.id.head_mate)));
            View picture = HomeAwait.swipeTo(root, () -> HomeAwait.shownView(root, R.id.hepan_image));
            HomeAwait.touch(root, () -> picture);
            Intent report = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
            android.app.Dialog pay = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // the other account is offered the report at ￥198, its buyer opens it
            assertEquals(asked[0].equals("10002"), report == null && pay != null && pay.isShowing() && HomeAwait.shows(pay.getWindow().getDecorView(), "￥198.00"));
            if (pay != null) {
                // Closing the dialog keeps it from lingering over the next account's screen.
                pay.dismiss();
            }
            reports.put(asked[1], report);
        }
        // The two accounts' avatarUrls differ, so the colours drawn beside their pairings must
        // differ too.
        assertFalse(mine.get("10001").equals(mine.get("10002")));
        // each report reads the asker's birth (癸 水, 命宫 天梁) with its own contact's, as their pairings do
        View wang = HomeAwait.setup(cn.galvalix.ziwei.report.ReportContentActivity.class, reports.get("c1")).get().getWindow().getDecorView();
        View liu = HomeAwait.setup(cn.galvalix.ziwei.report.ReportContentActivity.class, reports.get("c3")).get().getWindow().getDecorView();
        // 王芳 庚 (金) feeds 水, her day branch 六合, 命宫 天同 two palaces off: 70 + 8 + 8 + 8
        HomeAwait.until("王芳's report", () -> HomeAwait.shows(wang, "合盘94分，命宫主星天梁与天同。") && HomeAwait.shows(wang, "五行相生：金生水"));
        // 刘丽 丙 (火) met by 水, 命宫 贪狼 five palaces off: 70 − 6 + 2
        HomeAwait.until("刘丽's report", () -> HomeAwait.shows(liu, "合盘66分，命宫主星天梁与贪狼。") && HomeAwait.shows(liu, "五行相克：水克火"));
        // Each report must carry only its own contact's score and element relation, not the other
        // one's.
        assertFalse(HomeAwait.shows(liu, "94分") || HomeAwait.shows(liu, "五行相生") || HomeAwait.shows(wang, "66分"));
        HomeAwait.quiet(server);
    }

    /**
     * Adds one history record; every record pairs ids c1 and c2 with type 9, and only the shown
     * names and recordId vary.
     */
    private void record(String id, String name1, String name2) {
        Map<String, String> h = new LinkedHashMap<>();
        h.put("recordId", id);
        h.put("contactId1", "c1");
        h.put("contactId2", "c2");
        h.put("contactName1", name1);
        h.put("contactName2", name2);
        h.put("hepanType", "9");
        server.kept("hepanRecords").add(h);
    }

    @Test
    public void comparisonsAreDeletedOneByOneOrAllAtOnce() throws Exception {
        record("1", "王芳", "李雷");
        record("2", "王芳", "刘丽");
        record("3", "韩梅", "李雷");
        Activity history = Robolectric.buildActivity(HistoryHepanActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        HomeAwait.until("the comparisons", () -> HomeAwait.shows(root, "刘丽") && HomeAwait.shows(root, "韩梅"));

        // The row's delete button sits beside the name under the same parent, hence the lookup
        // through getParent.
        View row = find(root, "刘丽");
        ((View) row.getParent()).findViewById(R.id.delete).performClick();
        HomeAwait.until("one deleted", () -> !HomeAwait.shows(root, "刘丽"));
        assertEquals("删除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Deleting 刘丽's row sends recordId "2", the second record added above, and leaves the
        // third visible.
        assertEquals("2", server.last("/hepan/deleteHePanRecord").param("recordId"));
        assertTrue(HomeAwait.shows(root, "韩梅"));

        history.findViewById(R.id.clearAll).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_ok).performClick();
        HomeAwait.until("all deleted", () -> shown(root, "韩梅") == null && shown(root, "王芳") == null);
        // Clear-all sends type All, and the server empties the kept list from 2 records to 0.
        assertEquals("All", server.last("/hepan/deleteHePanRecord").param("type"));
        assertEquals(0, server.kept("hepanRecords").size());
    }

    @Test
    public void theLastComparisonDeletedLeavesNoneShown() throws Exception {
        record("1", "王芳", "李雷");
        Activity history = Robolectric.buildActivity(HistoryHepanActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        HomeAwait.until("the comparison", () -> HomeAwait.shows(root, "李雷"));
        ((View) find(root, "李雷").getParent()).findViewById(R.id.delete).performClick();
        // The count of 2 getHePanRecord requests is the load on opening plus the reload after the
        // delete, so the absence check below runs after the reloaded reply.
        HomeAwait.until("deleted", () -> server.kept("hepanRecords").isEmpty()
                && server.received.stream().filter(r -> r.path.equals("/hepan/getHePanRecord")).count() == 2);
        HomeAwait.until("none shown", () -> shown(root, "李雷") == null);
    }
}
