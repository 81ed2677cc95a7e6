/*
 * Exercises the daily sign-in page, its share card, the task list with its award, and account
 * deletion for one account kept in the StubServer's accounts list. setUp puts that account's map
 * into the server's kept data and sets the same ids in AppData, so the pages act as that account;
 * tests add or change keys on the same map and read back what the server wrote into it. Other
 * accounts, contacts and sticks are added to the kept lists to check that pages count only the
 * current account's records, and changing the AppData ids mid-test makes later pages act as
 * another account.
 */
package cn.galvalix.ziwei.main.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.dialog.QuitDialog;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.dialog.ShareSignDialogNew;
import cn.galvalix.ziwei.phonecontact.PhoneActivity;
import cn.galvalix.ziwei.report.ReportContentActivity;
import cn.galvalix.ziwei.report.ReportIntroduceActivity;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily sign-in and its share card, the task list and deleting the account, for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AccountTasksTest {

    private StubServer server;
    /**
     * The very map the server keeps, so the server's writes, such as lastSignIn and continueDays,
     * show here, and keys the tests add reach the server.
     */
    private Map<String, String> account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = new ConcurrentHashMap<>();
        account.put("pkId", "500001");
        account.put("userId", "1500001");
        account.put("account", "13800000009");
        account.put("phone", "13800000009");
        account.put("fromPart", "手机");
        server.kept("accounts").add(account);
        // These ids must match the map's pkId and userId for the pages to act as the kept account.
        AppData.setAccountId("500001");
        AppData.setUserID("1500001");
    }

    /** The colour at the centre of the picture in the sign-in row of the name, drawn on the screen once loaded. */
    private static int picture(View page, String name) throws Exception {
        // The row is reached through the shown name's parent, so the name's text view and
        // iv_sign_head must sit side by side in the row.
        android.widget.ImageView head = ((View) HomeAwait.shownText(page, name).getParent()).findViewById(R.id.iv_sign_head);
        // The picture loads after the row shows, so the colour is sampled only once a drawable is
        // set.
        HomeAwait.until(name + "'s picture", () -> head.getDrawable() != null);
        return HomeAwait.shownColour(page, head);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void signingInTodayCountsTheDayAndListsTheAccount() throws Exception {
        account.put("name", "小郑");
        // each listed with its own picture (two plain pictures of two colours at the stand-in)
        account.put("avatarUrl", "group1/M00/00/01/zheng.png");
        // the page lists today's sign-ins: 小周's, not 小吴's of yesterday
        String[][] others = {{"500002", "小周", new SimpleDateFormat("yyyy-M-d").format(new Date())},
                {"500003", "小吴", java.time.LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-M-d"))}};
        // Both other accounts are kept with one day in a row; only the one whose lastSignIn is
        // today should be listed.
        for (String[] o : others) {
            Map<String, String> other = new ConcurrentHashMap<>();
            other.put("pkId", o[0]);
            other.put("name", o[1]);
            other.put("lastSignIn", o[2]);
            other.put("continueDays", "1");
            other.put("avatarUrl", "group1/M00/00/02/" + o[0] + ".png");
            server.kept("accounts").add(other);
        }
        DayLoginActivity day = HomeAwait.setup(DayLoginActivity.class, new Intent()).get();
        View page = day.getWindow().getDecorView();
        HomeAwait.until("today's sign-ins", () -> HomeAwait.shows(page, "小周"));
        // The account itself has not signed in yet, so neither it nor the one that signed in
        // yesterday is listed.
        assertFalse(HomeAwait.shows(page, "小吴") || HomeAwait.shows(page, "小郑"));
        HomeAwait.touch(page, () -> day.findViewById(R.id.sign));
        HomeAwait.until("the sign-in kept", () -> account.get("lastSignIn") != null);
        // A first sign-in with no sign-in the day before gives one day in a row, written into the
        // shared map.
        assertEquals("1", account.get("continueDays"));
        // the page reloads after the coins fall: the account is among today's sign-ins, the latest first
        HomeAwait.until("the account listed", () -> HomeAwait.shows(page, "小郑"));
        HomeAwait.swipeTo(page, () -> HomeAwait.shownText(page, "小郑"));
        assertFalse(HomeAwait.shows(page, "小吴"));
        // a row bound again after the reload shows the picture it had until its own has come
        HomeAwait.quiet(server);
        assertNotEquals(picture(page, "小周"), picture(page, "小郑"));
        // 小吴 signs in moments later, within the minute: listed above 小郑, its days in a row going on from yesterday
        AppData.setAccountId("500003");
        DayLoginActivity next = HomeAwait.setup(DayLoginActivity.class, new Intent()).get();
        View list = next.getWindow().getDecorView();
        HomeAwait.until("today's sign-ins", () -> HomeAwait.shows(list, "小郑"));
        HomeAwait.touch(list, () -> next.findViewById(R.id.sign));
        HomeAwait.until("小吴 listed", () -> HomeAwait.shows(list, "小吴"));
        int[] earlier = new int[2];
        int[] later = new int[2];
        HomeAwait.swipeTo(list, () -> HomeAwait.shownText(list, "小郑")).getLocationInWindow(earlier);
        HomeAwait.shownText(list, "小吴").getLocationInWindow(later);
        // Window y grows downward, so a smaller y means the later signer is listed above.
        assertTrue(later[1] < earlier[1]);
        // Index 2 is the account that signed in yesterday (setUp adds one, the loop two more); its
        // yesterday's single day becomes two days in a row.
        assertEquals("2", server.kept("accounts").get(2).get("continueDays"));
    }

    /** The count of done tasks the task list shows once it opens. */
    private static String doneTasks() throws Exception {
        // A new task list on each call, so the count follows the AppData ids set at that moment.
        MineTaskActivity tasks = Robolectric.buildActivity(MineTaskActivity.class).setup().get();
        TextView count = tasks.findViewById(R.id.mask_complete_number);
        // The /5 total appears only once the tasks have loaded; the whole text, such as 1/5, is
        // returned.
        Replies.until("the count", () -> count.getText().toString().contains("/5"));
        return count.getText().toString();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void theTaskListShowsWhatIsDone() throws Exception {
        // A lastSignIn long past leaves the sign-in task undone for this account.
        account.put("lastSignIn", "2024-1-1");
        // another account's contact and marriage stick, kept with it as its own saves keep them
        Map<String, String> other = new ConcurrentHashMap<>();
        other.put("pkId", "500002");
        other.put("userId", "1500002");
        server.kept("accounts").add(other);
        // The contact is tied to the other account by its owner pkId and the stick by its userId,
        // so each list is keyed differently.
        server.kept("contacts").add(new ConcurrentHashMap<>(java.util.Collections.singletonMap("owner", "500002")));
        server.kept("yinYuanQian").add(new ConcurrentHashMap<>(java.util.Collections.singletonMap("userId", "1500002")));
        // this account: its bound phone alone; the other: its contact and its stick
        assertEquals("1/5", doneTasks());
        AppData.setAccountId("500002");
        AppData.setUserID("1500002");
        // The same kept lists now count for the other account: its contact and its stick give 2 of
        // 5.
        assertEquals("2/5", doneTasks());
    }

    /** What a finger on the task list's award opens, at 360x640, once the list has loaded. */
    private static Intent award() throws Exception {
        // The award image is touched once its caption shows; the intent it started tells which
        // screen the award leads to.
        MineTaskActivity tasks = HomeAwait.setup(MineTaskActivity.class, new Intent()).get();
        View page = tasks.getWindow().getDecorView();
        HomeAwait.until("the award", () -> HomeAwait.shows(page, "完成全部任务可领取流月报告"));
        HomeAwait.touch(page, () -> tasks.findViewById(R.id.mash_report_image));
        return shadowOf(tasks).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theAwardIsTheReportOnceEveryTaskIsDone() throws Exception {
        // every task done, placed as the saves keep them (sharing can't succeed here, the other flows are long): the
        // bound phone, a report shared, the app recommended, a contact it owns, a stick it drew
        account.put("birthday", "1990-05-13 12");
        account.put("shared", "S");
        account.put("recommended", "P");
        server.kept("contacts").add(new ConcurrentHashMap<>(java.util.Collections.singletonMap("owner", "500001")));
        server.kept("yinYuanQian").add(new ConcurrentHashMap<>(java.util.Collections.singletonMap("userId", "1500001")));
        Intent opened = award();
        // With all five tasks done the award leads straight to the report.
        assertEquals(ReportContentActivity.class.getName(), opened.getComponent().getClassName());
        View report = HomeAwait.setup(ReportContentActivity.class, opened).get().getWindow().getDecorView();
        // The report title carries the current year, taken from java.time.Year.now().
        HomeAwait.until("the report", () -> HomeAwait.shows(report, java.time.Year.now() + "年流月报告") && HomeAwait.shows(report, "先天格局"));
        // without the stick, its introduction
        server.kept("yinYuanQian").clear();
        opened = award();
        assertEquals(ReportIntroduceActivity.class.getName(), opened.getComponent().getClassName());
        View introduction = HomeAwait.setup(ReportIntroduceActivity.class, opened).get().getWindow().getDecorView();
        HomeAwait.until("the introduction", () -> HomeAwait.shows(introduction, java.time.Year.now() + "年流月报告")
                && HomeAwait.shows(introduction, "流月报告：依你的命盘逐宫解读。"));
        HomeAwait.quiet(server);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSignedInUserSharesTodaysCard() throws Exception {
        account.put("lastSignIn", new SimpleDateFormat("yyyy-M-d").format(new Date()));
        // lastSignIn is already today, so the sign-in below keeps the count at 3 rather than
        // adding a day.
        account.put("continueDays", "3");
        // the 寄语: the ten god of today's stem over the day master, born 60 days ago (the same stem) 比肩, 62 食神
        String[][] births = {{"60", "同辈相助，宜合作"}, {"62", "心情舒畅，宜享受"}};
        for (String[] birth : births) {
            // The birthday is a date plus an hour; each pass moves it 60 or 62 days back while
            // today stays the same, so only the day master changes between passes.
            account.put("birthday", java.time.LocalDate.now().minusDays(Integer.parseInt(birth[0])) + " 12");
            DayLoginActivity day = HomeAwait.setup(DayLoginActivity.class, new Intent()).get();
            // The sign button is touched only once the month view is shown.
            HomeAwait.until("the month", () -> day.findViewById(R.id.allview).isShown());
            HomeAwait.touch(day.getWindow().getDecorView(), () -> day.findViewById(R.id.sign));
            // The wait needs the dialog's type, that it is showing and the pass's phrase, so the
            // card dismissed at the end of the previous pass can't satisfy it.
            HomeAwait.until("the share card", () -> ShadowDialog.getLatestDialog() instanceof ShareSignDialogNew
                    && ShadowDialog.getLatestDialog().isShowing() && HomeAwait.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), birth[1]));
            View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            Lunar today = Solar.fromCalendar(Calendar.getInstance()).getLunar();
            assertTrue(HomeAwait.shows(card, "已连续签到3天"));
            // The card's lunar date uses the library's Chinese month and day names for today.
            assertTrue(HomeAwait.shows(card, "农历" + today.getMonthInChinese() + "月" + today.getDayInChinese()));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void aTaskRowsButtonLeadsToItsScreen() throws Exception {
        MineTaskActivity tasks = Robolectric.buildActivity(MineTaskActivity.class).setup().get();
        ListView rows = tasks.findViewById(R.id.mask_list);
        // Five rows mark the task reply as applied.
        Replies.until("the tasks", () -> rows.getAdapter().getCount() == 5);
        int bind = -1;
        // The binding row is found by its button text rather than by a fixed position.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (HomeAwait.shows(rows.getAdapter().getView(i, null, rows), tasks.getString(R.string.task_go_bind))) {
                bind = i;
            }
        }
        // performItemClick goes through the list's item click listener as a tap on the row would.
        rows.performItemClick(rows.getAdapter().getView(bind, null, rows), bind, 0);
        assertEquals(PhoneActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountNeedsAConfirmation() throws Exception {
        ZhuXiaoActivity zhuXiao = Robolectric.buildActivity(ZhuXiaoActivity.class).setup().get();
        // The agreement box is ticked first, since the next test shows the button asks nothing
        // without it.
        zhuXiao.findViewById(R.id.lls).performClick();
        zhuXiao.findViewById(R.id.btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The latest dialog itself is the failure message.
        assertTrue(String.valueOf(confirm), confirm instanceof QuitDialog);
        confirm.findViewById(R.id.tv_confirm_ok).performClick();

        // The toast confirms the deletion reply reached the page.
        Replies.until("the deletion", () -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        // The request names the account by its pkId, and the server drops that very map from its
        // kept accounts.
        assertEquals("500001", server.last("/user/deleteAccount").param("accountId"));
        assertFalse(server.kept("accounts").contains(account));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theDeleteButtonWaitsForTheAgreement() throws Exception {
        ZhuXiaoActivity zhuXiao = HomeAwait.setup(ZhuXiaoActivity.class, new Intent()).get();
        View page = zhuXiao.getWindow().getDecorView();
        HomeAwait.quiet(server);
        // the box not ticked: the button asks nothing
        HomeAwait.tap(page, "确认注销");
        // The latest dialog may be null or some other dialog; it only must not be a QuitDialog.
        assertFalse(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof QuitDialog);
        // ticked: it asks for the confirmation
        HomeAwait.tap(page, "注销须知");
        HomeAwait.tap(page, "确认注销");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(confirm), confirm instanceof QuitDialog && confirm.isShowing());
        confirm.dismiss();
        // Dismissing the confirmation sends nothing, so the server never saw a deletion request.
        assertEquals(null, server.last("/user/deleteAccount"));
    }
}
