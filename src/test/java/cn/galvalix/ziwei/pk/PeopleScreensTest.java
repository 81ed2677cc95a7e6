/*
 * Covers the screens that pair or compare people: the PK report of two contacts, the marriage lot,
 * the mates' cards and pairing detail, the same-birthday list, who looked at the user, and the
 * rank lists. setUp starts a StubServer, clears the VIP info and keeps two female contacts, which
 * the tests open by id or by contact code; tearDown clears the VIP info and the user ids again.
 * The as helper switches the user in AppData and UserInfo together. lookedAt creates three
 * accounts and records visits through OtherUserDetailActivity, and row walks a view tree to find
 * one rank-list row.
 */
package cn.galvalix.ziwei.pk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aidata.StockPredictionActivity;
import cn.galvalix.ziwei.look.SeeActivity;
import cn.galvalix.ziwei.main.login.DayLoginActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.ranklist.RankListActivity;
import cn.galvalix.ziwei.samebirthday.SameBirthdayActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.yinyuan.YinYuanQianActivity;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.json.JSONObject;
import org.junit.After;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PK between two contacts, the marriage lot, people with the same birthday, who looked at me (VIP or not), rank lists of sign-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PeopleScreensTest {

    /**
     * Recreated in setUp for every test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // An empty VIP object starts every test as a non-VIP user; the VIP test changes the server
        // rather than this object.
        UserInfo.getInstance().setVIPInfo(new JSONObject());
        // The contacts are kept in this order, and the tests open them as identifiers 1 and 2 or
        // codes c1 and c2, in that same order.
        for (String[] c : new String[][] {{"c1", "王芳", "2005-07-01 00"}, {"c2", "刘丽", "1980-01-01 00"}}) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("contactId", c[0]);
            m.put("localName", c[1]);
            m.put("localBirthday", c[2]);
            m.put("localGender", "F");
            m.put("type", "2");
            server.kept("contacts").add(m);
        }
    }

    @After
    public void tearDown() throws Exception {
        UserInfo.getInstance().setVIPInfo(new JSONObject());
        // as(null) clears all four user ids so the next test starts with none set.
        as(null);
    }

    /**
     * The accounts lookedAt created, in the order 500101, 500102, 500103; the rank-list part of
     * the test edits them by index.
     */
    private final java.util.List<Map<String, String>> accounts = new java.util.ArrayList<>();

    /**
     * Builds and sets up the screen and returns its root view, for tests that only read text from
     * it.
     */
    private static View open(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void pkOfTwoContactsShowsBothAndTheirSections() throws Exception {
        View root = open(PKDetailActivity.class, new Intent()
                .putExtra(PKDetailActivity.PKPersonOne, "1").putExtra(PKDetailActivity.PKPersonTwo, "2"));
        // The title joins both contacts' names, so it shows that both were loaded.
        HomeAwait.until("PK shown", () -> HomeAwait.shows(root, "王芳和刘丽的PK报告"));
        assertTrue(HomeAwait.shows(root, "姻缘能量"));
        // each paired with the user (1990-05-08 08, 癸酉 水): 王芳 丙戌 (水 controls 火) 66, 刘丽 癸酉 87
        assertTrue(HomeAwait.shows(root, "66\n\n") && HomeAwait.shows(root, "87\n\n"));
        // the character lines by the day masters' elements
        assertTrue(HomeAwait.shows(root, "王芳日主丙火，性格热情") && HomeAwait.shows(root, "刘丽日主癸水，性格灵活"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPkWithAGoneContactIgnoresTapsOnTheHeads() throws Exception {
        // the second contact is no longer there: the server answers that there is no such person, so no heads come
        Activity pk = Robolectric.buildActivity(PKDetailActivity.class, new Intent()
                .putExtra(PKDetailActivity.PKPersonOne, "1").putExtra(PKDetailActivity.PKPersonTwo, "9")).setup().get();
        // Identifier 9 matches no kept contact.
        View root = pk.getWindow().getDecorView();
        HomeAwait.quiet(server);
        // The head views are looked up only when touched, after the server has gone quiet; neither
        // touch may start an activity.
        HomeAwait.touch(root, () -> root.findViewById(R.id.head_left));
        HomeAwait.touch(root, () -> root.findViewById(R.id.head_right));
        assertNull(shadowOf(pk).getNextStartedActivity());
    }

    @Test
    public void theMatesCardsNameTheMainStarsOfTheirLifePalaces() throws Exception {
        View cards = open(cn.galvalix.ziwei.yinyuan.YinYuanHePanActivity.class, new Intent());
        HomeAwait.until("the cards", () -> HomeAwait.shows(cards, "王芳") && HomeAwait.shows(cards, "刘丽"));
        // as the chart page places them: 王芳 (2005-07-01 子时, 巨蟹座) 贪狼, 刘丽 (1980-01-01 子时, 摩羯座) 廉贞 天相
        assertTrue(HomeAwait.shows(cards, " 贪狼 巨蟹座") && HomeAwait.shows(cards, " 廉贞天相 摩羯座"));
    }

    @Test
    public void theOwnCardsLoveYearAndAPairingsQuestionFollowTheBirths() throws Exception {
        // with 王芳 (丙 火 beside the user's 癸 水) and 刘丽 (癸 水, the same) the pairings ask their own questions; one
        // account buys 刘丽's answer, as the pairing's question opens it: only her pairing counts it
        server.paid = true;
        Robolectric.buildActivity(cn.galvalix.ziwei.report.QuestionAnswerDetailActivity.class, new Intent()
                .putExtra("QuestionType", 9).putExtra("YinYuanCode", "q2").putExtra("ContactId", "2")).setup();
        HomeAwait.until("the answer", () -> server.last("/baogao/getReportQuestionAnswer") != null);
        String[] counts = new String[2];
        for (int i = 0; i < 2; i++) {
            // HePanContactId 1 and 2 are the two contacts in setUp's order.
            View pair = open(cn.galvalix.ziwei.hepan.HePanDetailActivity.class, new Intent().putExtra("HePanContactId", "" + (i + 1)));
            HomeAwait.until("the pairing", () -> HomeAwait.shows(pair, "人已经订阅"));
            counts[i] = HomeAwait.textWith(pair, "人已经订阅");
        }
        // Only the second contact's pairing counts the one purchase.
        assertEquals("0人已经订阅", counts[0]);
        assertEquals("1人已经订阅", counts[1]);
        // two users born six days apart: their 夫妻 levels this year lie six apart, never of the same word
        String[] love = new String[2];
        for (int i = 0; i < 2; i++) {
            // The day is 2 + 6 * i, giving day 02 for account 500200 and day 08 for 500201, both
            // at hour 08 and six days apart.
            HomeAwait.signedIn(server, "50020" + i, "0").put("birthday", "1990-05-0" + (2 + 6 * i) + " 08");
            View cards = open(cn.galvalix.ziwei.yinyuan.YinYuanHePanActivity.class, new Intent());
            HomeAwait.until("the own card", () -> HomeAwait.shownView(cards, R.id.mine_ganqing) != null);
            love[i] = ((android.widget.TextView) HomeAwait.shownView(cards, R.id.mine_ganqing)).getText().toString().trim();
        }
        // Each level must be one of three words and the two must differ; the message shows both on
        // failure.
        assertTrue(love[0] + love[1], love[0].matches("旺盛|平稳|偏弱") && love[1].matches("旺盛|平稳|偏弱") && !love[0].equals(love[1]));
    }

    @Test
    public void marriageLotIsDrawnForTheContact() throws Exception {
        View root = open(YinYuanQianActivity.class, new Intent().putExtra(YinYuanQianActivity.YinYuanContactId, "c1"));
        // The lot's characters are shown one per line, so the wait looks for 签 followed by a
        // newline.
        HomeAwait.until("lot shown", () -> HomeAwait.shows(root, "签\n"));
        // The code c1 reaches the server as the contactId parameter.
        assertEquals("c1", server.last("/hepan/getYinYuanQian").param("contactId"));
        // the lot follows the pairing score with the user: 66 (王芳) under 80, 87 (刘丽) 80 or more
        assertTrue(HomeAwait.shows(root, "中\n吉\n签"));
        View other = open(YinYuanQianActivity.class, new Intent().putExtra(YinYuanQianActivity.YinYuanContactId, "c2"));
        HomeAwait.until("the other lot", () -> HomeAwait.shows(other, "上\n上\n签"));
    }

    @Test
    public void sameBirthdayLookedAtMeAndRankListsShowPeople() throws Exception {
        SameBirthdayActivity sameDay = Robolectric.buildActivity(SameBirthdayActivity.class, new Intent()).setup().get();
        View same = sameDay.getWindow().getDecorView();
        HomeAwait.until("same birthday", () -> HomeAwait.shows(same, "李四") && HomeAwait.shows(same, "王五"));
        android.widget.ListView people = sameDay.findViewById(R.id.list);
        // Position 1 is the second person listed, whose Identifier extra must be 20002.
        people.performItemClick(null, 1, 0);
        Intent toDetails = shadowOf(sameDay).getNextStartedActivity();
        assertEquals("20002", toDetails.getStringExtra("Identifier"));
        // his details: the person of that id, his age from his birthday (1988-05-08)
        Activity details = Robolectric.buildActivity(OtherUserDetailActivity.class, toDetails).setup().get();
        HomeAwait.until("his details", () -> HomeAwait.shows(details.findViewById(R.id.user_name), "王五"));
        // The age is whole years from the birthday to today through Period.between, so the
        // expected value changes with the day the test runs.
        assertEquals(String.valueOf(java.time.Period.between(java.time.LocalDate.of(1988, 5, 8), java.time.LocalDate.now()).getYears()),
                ((android.widget.TextView) details.findViewById(R.id.tv_mine_age)).getText().toString());

        // Not VIP: only how many opened the user's page (周八's: 吴九 twice and 郑十; 吴九's: no one), with the way to
        // VIP; the visitors themselves are not asked for.
        lookedAt();
        as("500101");
        View look = open(SeeActivity.class, new Intent());
        // Three visits from two accounts must count as 2 people, so each visitor is counted once.
        HomeAwait.until("look count", () -> HomeAwait.shows(look.findViewById(R.id.look_count), "2人看过你"));
        assertEquals(View.VISIBLE, look.findViewById(R.id.look_to_vip).getVisibility());
        // The visitor list must not be requested for a non-VIP user.
        assertNull(server.last("/hehun/queryViewLogByPage.action"));
        as("500102");
        View notLooked = open(SeeActivity.class, new Intent());
        // The second account opened a page but was never visited, so its count is 0.
        HomeAwait.until("no one", () -> HomeAwait.shows(notLooked.findViewById(R.id.look_count), "0人看过你"));

        // 周八 signed in the two days before today, 吴九 the 8 days up to 3 days ago (the missed days start it again):
        // the sign-in rank from their kept sign-ins; 周八 keeps a place and a platinum role
        java.time.format.DateTimeFormatter dated = java.time.format.DateTimeFormatter.ofPattern("yyyy-M-d");
        accounts.get(0).put("continueDays", "2");
        // Dates are written in yyyy-M-d form, so single-digit months and days get no leading zero.
        accounts.get(0).put("lastSignIn", java.time.LocalDate.now().minusDays(1).format(dated));
        accounts.get(0).put("livePlace", "中国-广东-深圳");
        accounts.get(0).put("role", "role_middle-level");
        accounts.get(1).put("continueDays", "8");
        accounts.get(1).put("lastSignIn", java.time.LocalDate.now().minusDays(3).format(dated));
        // The second account signs in first, then the first; each waits for its month request
        // before tapping sign, and for its own sign-in request after.
        for (String id : new String[]{"500102", "500101"}) {
            as(id);
            Activity day = Robolectric.buildActivity(DayLoginActivity.class, new Intent()).setup().get();
            HomeAwait.until("the month", () -> HomeAwait.request(server, "/user/getMonThSignInUser", "accountId", id) != null);
            day.findViewById(R.id.sign).performClick();
            HomeAwait.until("the sign-in", () -> HomeAwait.request(server, "/comm/signin.action", "accountId", id) != null);
        }
        View rank = open(RankListActivity.class, new Intent());
        // Both rows must show as online on the default tab before their city and VIP marks are
        // read.
        HomeAwait.until("online list", () -> row(rank, "周八", "在线") != null && row(rank, "吴九", "在线") != null);
        // each row with its account's own place and role: 周八 深圳 platinum, 吴九 the plain 北京 and none
        assertEquals("深圳", text(row(rank, "周八", "在线"), R.id.wq_order_perspon_city));
        assertEquals("北京", text(row(rank, "吴九", "在线"), R.id.wq_order_perspon_city));
        assertEquals(View.VISIBLE, row(rank, "周八", "在线").findViewById(R.id.wq_order_person_vip).getVisibility());
        assertEquals(View.GONE, row(rank, "吴九", "在线").findViewById(R.id.wq_order_person_vip).getVisibility());
        // The third sub-title switches the list to consecutive sign-ins.
        rank.findViewById(R.id.wq_order_sub_title_3).performClick();
        HomeAwait.until("sign-in list", () -> row(rank, "吴九", "连续签到") != null);
        // 周八 first (the top mark), 3 days and their 15 天币; 吴九 second, 1 day
        assertTrue(HomeAwait.shows(rank, "连续签到3天") && HomeAwait.shows(rank, "已奖15") && HomeAwait.shows(rank, "连续签到1天"));
        // Rank index 2 puts the second account below the first.
        assertEquals("2", text(row(rank, "吴九", "连续签到"), R.id.wq_order_person_index));
    }

    /** The kept accounts 周八, 吴九 and 郑十 (500101..500103); 吴九 opens 周八's page, 郑十 and 吴九 again after. */
    private void lookedAt() throws Exception {
        // Each account is created signed in through HomeAwait.signedIn, then given its name and
        // the same birthday.
        for (String[] a : new String[][]{{"500101", "周八"}, {"500102", "吴九"}, {"500103", "郑十"}}) {
            accounts.add(HomeAwait.signedIn(server, a[0], "0"));
            accounts.get(accounts.size() - 1).put("name", a[1]);
            accounts.get(accounts.size() - 1).put("birthday", "1990-05-08 08");
        }
        // The visitors come in the order 500102, 500103, then 500102 again, so 500102 is the
        // latest visitor.
        for (String visitor : new String[]{"500102", "500103", "500102"}) {
            as(visitor);
            // A bare Activity is the caller of toUserInfo; the intent it started builds the detail
            // page whose opening records the visit.
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            OtherUserDetailActivity.toUserInfo(from, "500101");
            Activity page = Robolectric.buildActivity(OtherUserDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            HomeAwait.until("周八's page", () -> HomeAwait.shows(page.findViewById(R.id.user_name), "周八"));
        }
    }

    /** The app's user is now the kept account of this id. */
    private static void as(String id) {
        // All four ids take the same value, and null clears them all.
        cn.galvalix.ziwei.app.data.AppData.setUserID(id);
        cn.galvalix.ziwei.app.data.AppData.setAccountId(id);
        UserInfo.getInstance().setPkId(id);
        UserInfo.getInstance().setAcountId(id);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sameBirthdayListsThoseBornOnTheUsersDay() throws Exception {
        // the signed-in account, born 1992-11-20, and other accounts: 小林 the same day, 小陈 1980's, 小何 the day after
        String[][] born = {{"500077", "周八", "1992-11-20 06"}, {"500078", "小林", "1992-11-20 09"},
                {"500079", "小陈", "1980-11-20 10"}, {"500080", "小何", "1992-11-21 06"}};
        for (String[] b : born) {
            Map<String, String> a = new java.util.concurrent.ConcurrentHashMap<>();
            a.put("pkId", b[0]);
            a.put("userId", "1" + b[0]);
            a.put("name", b[1]);
            a.put("birthday", b[2]);
            server.kept("accounts").add(a);
        }
        // Only the account id is set here; finally resets it to null so later tests do not inherit
        // it.
        cn.galvalix.ziwei.app.data.AppData.setAccountId("500077");
        try {
            Activity sameDay = HomeAwait.setup(SameBirthdayActivity.class, new Intent()).get();
            View same = sameDay.getWindow().getDecorView();
            HomeAwait.until("same birthday", () -> HomeAwait.shows(same, "赵六") && HomeAwait.shows(same, "小陈"));
            assertTrue(HomeAwait.shows(same, "同日生") && HomeAwait.shows(same, "同月同日生"));
            assertTrue(!HomeAwait.shows(same, "李四") && !HomeAwait.shows(same, "王五") && !HomeAwait.shows(same, "小何")
                    && !HomeAwait.shows(same, "周八"));
            // a finger opens the account born the same day
            HomeAwait.tap(same, "小林");
            // The tapped person's Identifier is the userId, that is, pkId with a leading 1.
            assertEquals("1500078", shadowOf(sameDay).getNextStartedActivity().getStringExtra("Identifier"));
        } finally {
            cn.galvalix.ziwei.app.data.AppData.setAccountId(null);
        }
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** The rank list's row of the person that shows this text too, or null. */
    private static View row(View v, String name, String with) {
        // A view counts as a row only if it is a RankListItemView showing both texts; otherwise
        // its children are searched depth-first and the first match wins.
        if (v instanceof cn.galvalix.ziwei.ui.RankListItemView && HomeAwait.shows(v, name) && HomeAwait.shows(v, with)) {
            return v;
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so the method
        // returns null.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View row = row(((android.view.ViewGroup) v).getChildAt(i), name, with);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aVipSeesWhoLookedAtThemAndOpensOne() throws Exception {
        lookedAt();
        as("500101");
        // the user's account is asked again, as after a purchase, and the server now holds a VIP
        server.vip = true;
        Robolectric.buildActivity(StockPredictionActivity.class).setup().get().getUserInfo();
        HomeAwait.until("the VIP state", () -> UserInfo.getInstance().getIsVip());

        SeeActivity look = Robolectric.buildActivity(SeeActivity.class, new Intent()).setup().get();
        android.widget.GridView grid = ((PullToRefreshGridView) look.findViewById(R.id.look_person_list)).getRefreshableView();
        // Two distinct visitors must be listed, not three visits.
        HomeAwait.until("the visitors", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals(View.GONE, look.findViewById(R.id.look_to_vip).getVisibility());
        // The first page of visitors is requested with pageIndex 1.
        assertEquals("1", server.last("/hehun/queryViewLogByPage.action").param("pageIndex"));
        // a finger on the second face
        HomeAwait.touch(look.getWindow().getDecorView(), () -> grid.getChildAt(1));
        Intent visitor = shadowOf(look).getNextStartedActivity();
        // the last visitor first: 吴九 opened the page again after 郑十, who comes second
        assertEquals(OtherUserDetailActivity.class.getName(), visitor.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(OtherUserDetailActivity.class, visitor).setup().get();
        HomeAwait.until("郑十's page", () -> HomeAwait.shows(page.findViewById(R.id.user_name), "郑十"));
    }
}
