/*
 * Checks the 我的 tab and the screens it opens, for accounts logged in through the login screen's
 * own LoginTool against a StubServer. Each test first keeps one or more accounts with account,
 * then mineTab logs one in by its pkId, builds a new main screen, selects the tab and waits for
 * the name and age lines; calling mineTab again with another pkId switches the logged-in account.
 * Values that depend on the clock, such as the age and the lunar month title, are computed at run
 * time. The last tests open the fate screens for kept contacts or accounts directly by intent.
 */
package cn.galvalix.ziwei.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.report.ReportIntroduceActivity;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.login.activity.LoginMainActivity;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.main.login.DayLoginActivity;
import cn.galvalix.ziwei.main.login.ZhuXiaoActivity;
import cn.galvalix.ziwei.main.home.fragment.today.ZiweiStarActivity;
import cn.galvalix.ziwei.activitynew.hepannew.HisFateNewActivity;
import cn.galvalix.ziwei.mine.hisFate.HisFateActivity;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.recharge.ChargeActivityTest;
import cn.galvalix.ziwei.report.ReportContentActivity;
import cn.galvalix.ziwei.report.ReportIntroduceActivity;
import cn.galvalix.ziwei.ranklist.RankListActivity;
import cn.galvalix.ziwei.setting.MineSettingPageActivity;
import cn.galvalix.ziwei.userinfo.edit.UpdateInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab of a signed-in user, and the pages it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private StubServer server;
    /** Held as the login screen holds it: its reply handler keeps only a weak reference. */
    private LoginTool login;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    /**
     * userId and the account number are built from pkId, so pkId 500041 gives userId 1500041; the
     * map is kept on the server and returned so a test can add keys such as avatarUrl.
     */
    private Map<String, String> account(String pkId, String name, String birthday, String coins) {
        Map<String, String> a = new ConcurrentHashMap<>();
        a.put("pkId", pkId);
        a.put("userId", "1" + pkId);
        a.put("account", "138" + pkId);
        a.put("fromPart", "手机");
        a.put("name", name);
        a.put("gender", "女");
        a.put("birthday", birthday);
        a.put("lunarBirthday", "");
        a.put("birthPlace", "中国-上海-上海");
        a.put("livePlace", "中国-上海-上海");
        a.put("acctBalance", coins);
        server.kept("accounts").add(a);
        return a;
    }

    /** Logs the account in as the login screen does, then taps the 我 tab of the main screen. */
    private MainActivity mineTab(String pkId, String name) throws Exception {
        LoginMainActivity entry = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        login = new LoginTool(entry);
        // Login is over once the login screen starts its next activity; the main screen is then
        // built separately, since the started intent is only recorded.
        login.loginAccount(pkId);
        HomeAwait.until("the login", () -> shadowOf(entry).getNextStartedActivity() != null);
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        a.findViewById(R.id.ll_mine).performClick();
        // Both the name and a non-empty age line must show before the tab counts as loaded.
        HomeAwait.until("the 我的 tab's info", () -> name.equals(text(a, R.id.user_name)) && !text(a, R.id.user_age).isEmpty());
        return a;
    }

    private static String text(MainActivity a, int id) {
        // Searched within main_mine_fragment only, so only that fragment's view with the id
        // counts.
        return ((TextView) a.findViewById(R.id.main_mine_fragment).findViewById(id)).getText().toString();
    }

    private static int age(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        int m = now.get(Calendar.MONTH) + 1;
        // Whole years since the birth, one fewer while this year's birthday is still ahead; born
        // month 4 day 10, on month 4 day 9 forty years later it gives 40 - 1 = 39. Calendar.MONTH
        // starts at 0, hence the + 1.
        return now.get(Calendar.YEAR) - year - (m < month || (m == month && now.get(Calendar.DAY_OF_MONTH) < day) ? 1 : 0);
    }

    @Test
    public void theTabShowsTheSignedInUsersNameAndCoins() throws Exception {
        account("500041", "小王", "1990-4-10", "120");
        MainActivity a = mineTab("500041", "小王");
        // The coin text carries a leading space.
        assertEquals(" 120", text(a, R.id.tv_mine_tianbi));
        assertEquals("1500041", text(a, R.id.tv_wei_id));
        // The account-cancel screen names the account the tab showed.
        ZhuXiaoActivity cancel = Robolectric.buildActivity(ZhuXiaoActivity.class).setup().get();
        // The cancel screen, built with no intent, must show the user id the tab showed, not the
        // pkId.
        assertTrue(HomeAwait.shows(cancel.getWindow().getDecorView(), "注销账号：1500041"));
    }

    @Test
    public void aFirstSignInOfTheDayAddsTheDaysFiveCoinsAndASecondNothing() throws Exception {
        account("500046", "小孙", "1990-4-10", "120");
        assertEquals(" 120", text(mineTab("500046", "小孙"), R.id.tv_mine_tianbi));
        DayLoginActivity day = Robolectric.buildActivity(DayLoginActivity.class, new Intent()).setup().get();
        // The page's month request is awaited first, so the page has loaded before the first
        // click.
        HomeAwait.until("the month", () -> server.last("/user/getMonThSignInUser") != null);
        // Two clicks, each waited for by counting the sign-in requests received, 1 and then 2; the
        // list is copied before streaming, as the server may add to it meanwhile.
        for (long n = 1; n <= 2; n++) {
            long signIns = n;
            day.findViewById(R.id.sign).performClick();
            cn.galvalix.ziwei.login.Replies.until("the sign-in", () -> new java.util.ArrayList<>(server.received).stream()
                    .filter(q -> q.path.equals("/comm/signin.action")).count() == signIns);
        }
        // 120 plus the first sign-in's 5 gives 125; the second sign-in the same day adds nothing.
        assertEquals(" 125", text(mineTab("500046", "小孙"), R.id.tv_mine_tianbi));
    }

    @Test
    public void aDiamondVipSeesTheMarkBesideTheCoinsAndAPlatinumOneDoesNot() throws Exception {
        account("500045", "小赵", "1990-4-10", "50");
        server.vip = true;
        // With vip on and vipLevel as the server starts it, the mark shows.
        assertTrue(HomeAwait.shows(mineTab("500045", "小赵").findViewById(R.id.expand_mine_tianbi), "钻石会员"));
        server.vipLevel = "role_middle-level";
        // After vipLevel changes to role_middle-level, a new login must leave the mark out.
        assertFalse(HomeAwait.shows(mineTab("500045", "小赵").findViewById(R.id.expand_mine_tianbi), "钻石会员"));
    }

    @Test
    public void twoUsersBornOnDifferentDaysSeeTheirOwnAgeAndSign() throws Exception {
        account("500042", "阿春", "1990-4-10", "0");
        account("500043", "阿秋", "2000-8-20", "0");
        // Both accounts log in one after the other on new main screens.
        String spring = text(mineTab("500042", "阿春"), R.id.user_age);
        String autumn = text(mineTab("500043", "阿秋"), R.id.user_age);
        // The April and August birthdays give 白羊座 and 狮子座, each after the age computed by age().
        assertTrue(spring, spring.contains(age(1990, 4, 10) + "岁 白羊座"));
        assertTrue(autumn, autumn.contains(age(2000, 8, 20) + "岁 狮子座"));
        assertNotEquals(spring, autumn);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFingerOpensTheProfileEditorAndTheRowsScrolledTo() throws Exception {
        account("500048", "小吴", "1990-4-10", "0");
        MainActivity a = mineTab("500048", "小吴");
        View root = a.getWindow().getDecorView();
        // A signed-in tab must not offer 去登录.
        assertNull(HomeAwait.shownText(root, "去登录"));
        // Each row is scrolled into view before it is tapped, on the 360x640 screen the Config
        // sets.
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(root, "小吴")));
        HomeAwait.tap(root, "小吴");
        assertEquals(UpdateInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(root, "设置")));
        HomeAwait.tap(root, "设置");
        assertEquals(MineSettingPageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(root, "我的命盘")));
        HomeAwait.tap(root, "我的命盘");
        assertEquals(MingPanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theAvatarShowsTheAccountsPictureOrThePlaceholderAndAFingerOnItOpensTheEditor() throws Exception {
        // the picture registration sends, and an account without one
        account("500051", "小陈", "1990-4-10", "0").put("avatarUrl", "group1/M00/00/05/i4FCnVtX6ECASj_iAACbbVtQJLY861_big.png");
        account("500052", "小褚", "1990-4-10", "0");
        MainActivity a = mineTab("500051", "小陈");
        android.widget.ImageView icon = a.findViewById(R.id.user_icon);
        // The picture is read from avatarUrl and loads after the tab shows, so the touch waits for
        // the drawable.
        HomeAwait.until("the avatar's picture", () -> icon.getDrawable() != null);
        HomeAwait.touch(a.getWindow().getDecorView(), () -> HomeAwait.whole(icon));
        assertEquals(UpdateInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        android.widget.ImageView none = mineTab("500052", "小褚").findViewById(R.id.user_icon);
        HomeAwait.touch(none.getRootView(), () -> HomeAwait.whole(none));
        // Without avatarUrl the icon has no drawable, only its background, and keeps its 56 pixel
        // width.
        assertNull(none.getDrawable());
        assertEquals(56, none.getWidth());
        assertNotNull(none.getBackground());
    }

    /** What a finger on the tab's card of this month opens. */
    private static Intent monthCard(MainActivity a) throws Exception {
        View root = a.getWindow().getDecorView();
        // The title is the current lunar month's Chinese name followed by 月运势, so it follows the
        // date of the run.
        String title = com.nlf.calendar.Solar.fromDate(new java.util.Date()).getLunar().getMonthInChinese() + "月运势";
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(root, title)));
        HomeAwait.tap(root, title);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theBuyerOfThisMonthOpensItFromTheTabAndAnotherAccountMeetsItsIntroduction() throws Exception {
        account("500049", "小钱", "1990-4-10", "0");
        account("500050", "小冯", "1990-4-10", "0");
        Intent intro = monthCard(mineTab("500049", "小钱"));
        assertEquals(ReportIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        // ChargeActivityTest.pay buys the month's report from the introduction the card opened.
        ChargeActivityTest.pay(server, HomeAwait.setup(ReportIntroduceActivity.class, intro).get());
        // After paying, the same account's card opens the report itself.
        Intent report = monthCard(mineTab("500049", "小钱"));
        assertEquals(ReportContentActivity.class.getName(), report.getComponent().getClassName());
        View read = HomeAwait.setup(ReportContentActivity.class, report).get().getWindow().getDecorView();
        HomeAwait.until("the month's report", () -> HomeAwait.shows(read, "先天格局"));
        // Another account still meets the introduction, so the purchase counts only for the buyer.
        assertEquals(ReportIntroduceActivity.class.getName(), monthCard(mineTab("500050", "小冯")).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFingerOnAPalaceOfTheMonthCardOpensTheMonthsReport() throws Exception {
        account("500049", "小郑", "1990-4-10", "0");
        MainActivity a = mineTab("500049", "小郑");
        // The palace text is searched within the month card only.
        View root = a.getWindow().getDecorView(), month = a.findViewById(R.id.mine_yunshi_month);
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(month, "命宫")));
        HomeAwait.touch(root, () -> HomeAwait.shownText(month, "命宫"));
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportIntroduceActivity.class.getName(), report.getComponent().getClassName());
        // the month report (type 7) of the card's own month
        assertEquals(7, report.getIntExtra("ReportType", 0));
        // liuYue is an index into LunarUtil.MONTH, whose name plus 月运势 must equal the card's
        // title, so the report is for the card's own month.
        assertEquals(HomeAwait.textWith(month, "运势"), com.nlf.calendar.util.LunarUtil.MONTH[Integer.parseInt(report.getStringExtra("liuYue"))] + "月运势");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aVisitorFromLookAroundIsOfferedTheLoginOnTheMineTab() throws Exception {
        LoginMainActivity entry = HomeAwait.setup(LoginMainActivity.class, null).get();
        // 先去看看 enters without an account; the login screen starting its next activity marks the
        // entry done.
        HomeAwait.tap(entry.getWindow().getDecorView(), "先去看看");
        HomeAwait.until("the login", () -> shadowOf(entry).getNextStartedActivity() != null);
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        HomeAwait.tap(root, "我的");
        // For a guest the name line reads 点击登录, and tapping it must open LoginDialogActivity.
        HomeAwait.until("the guest's name line", () -> HomeAwait.shownText(root, "点击登录") != null);
        HomeAwait.tap(root, "点击登录");
        assertEquals(cn.galvalix.ziwei.login.activity.LoginDialogActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void ziweiStarListsTheRowsAndItsRankRowOpensTheRankList() throws Exception {
        account("500044", "小李", "1990-4-10", "0");
        MainActivity a = mineTab("500044", "小李");
        View root = a.getWindow().getDecorView();
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(root, "紫微星球")));
        HomeAwait.tap(root, "紫微星球");
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(ZiweiStarActivity.class.getName(), opened.getComponent().getClassName());

        // Built from the intent the tab started.
        ZiweiStarActivity star = Robolectric.buildActivity(ZiweiStarActivity.class, opened).setup().get();
        RecyclerView rows = star.findViewById(R.id.rv_star);
        // An adapter and the 谁看过我 row mark the rows as loaded.
        HomeAwait.until("the five rows", () -> rows.getAdapter() != null && HomeAwait.shows(rows, "谁看过我"));
        assertTrue(HomeAwait.shows(rows, "同年同月"));
        ((View) HomeAwait.shownText(rows, "查看排名 >").getParent()).performClick();
        // The rank row's parent handles the click and opens the rank list.
        assertEquals(RankListActivity.class.getName(), shadowOf(star).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hisFateShowsTheContactsOwnSignAndPalaces() throws Exception {
        // The contact is kept with a solar birthday and hour; a late December birth gives 摩羯座.
        keepContact("c1", "小周", "1995-12-25 10");
        Intent intent = new Intent().putExtra(HisFateActivity.ContactId, "c1").putExtra(HisFateActivity.ContactName, "小周");
        HisFateActivity fate = Robolectric.buildActivity(HisFateActivity.class, intent).setup().get();
        View screen = fate.getWindow().getDecorView();
        HomeAwait.until("the contact's fate", () -> HomeAwait.shows(screen, "摩羯座"));
        // The fate request must name the contact's id.
        assertEquals("c1", server.last("/hepan/contactFateInfo").param("contactId"));
        assertTrue(HomeAwait.shows(screen, "姻缘运势"));
        assertTrue(HomeAwait.shows(screen, "命宫"));
    }

    /** A contact the user saved, with its name and solar birthday. */
    private void keepContact(String id, String name, String birthday) {
        // Keys as the contacts list stores them: id, local name and local birthday.
        Map<String, String> contact = new ConcurrentHashMap<>();
        contact.put("contactId", id);
        contact.put("localName", name);
        contact.put("localBirthday", birthday);
        server.kept("contacts").add(contact);
    }

    @Test
    public void theNewFateScreenShowsTheContactsSignStarsAndPalaces() throws Exception {
        // A late July birth gives 狮子座.
        keepContact("c2", "小林", "1996-7-30 8");
        Intent intent = new Intent().putExtra(HisFateNewActivity.ContactId, "c2").putExtra(HisFateNewActivity.ContactName, "小林");
        View screen = Robolectric.buildActivity(HisFateNewActivity.class, intent).setup().get().getWindow().getDecorView();
        HomeAwait.until("the contact's fate", () -> HomeAwait.shows(screen, "狮子座"));
        // The request for this contact is found by its contactId parameter.
        assertNotNull(HomeAwait.request(server, "/hepan/contactFateInfo", "contactId", "c2"));
        assertTrue(HomeAwait.shows(screen, "命中的主星:") && HomeAwait.shows(screen, "姻缘运势") && HomeAwait.shows(screen, "命宫"));
    }

    /** TA's fate of an account (its page entered with the account's user id), once its decades show. */
    private View taFate(String userId, String name) throws Exception {
        // The account's user id goes in the ContactId extra.
        Intent intent = new Intent().putExtra(HisFateActivity.ContactId, userId).putExtra(HisFateActivity.ContactName, name);
        View screen = Robolectric.buildActivity(HisFateActivity.class, intent).setup().get().getWindow().getDecorView();
        // The page counts as filled once its 起大运 line shows.
        HomeAwait.until(name + "'s fate", () -> HomeAwait.shows(screen, "起大运"));
        return screen;
    }

    @Test
    public void taFateCountsTheDecadesOfTheBirth() throws Exception {
        // These pkIds give the user ids 1500046 and 1500047 passed below.
        account("500046", "阿春", "1990-4-10", "0");
        account("500047", "阿秋", "2000-8-20", "0");
        // the calendar library's decades for a woman born 1990-4-10 and 2000-8-20: from the 2nd and the 5th year
        // (the main star the chart page sends at registration: LoginTest)
        assertTrue(HomeAwait.shows(taFate("1500046", "阿春"), "出生后第2年起大运"));
        assertTrue(HomeAwait.shows(taFate("1500047", "阿秋"), "出生后第5年起大运"));
    }
}
