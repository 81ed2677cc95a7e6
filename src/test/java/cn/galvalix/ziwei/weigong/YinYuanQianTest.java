/*
 * Walks the marriage-lot flow against the stub server. The edit page works out both bazis from
 * birth data and asks the server for a lot with them and a marriage index; the sticks list and 我的签
 * then show what was drawn. The signed-in user's record comes from HomeAwait.signedIn as a live
 * map, so the test sets and reads its balance to check what a lot costs. Every check waits on the
 * server's request log or on shown text, because answers arrive without blocking the test.
 */
package cn.galvalix.ziwei.weigong;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.DatePicker;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.weigong.activity.WGZiYaoYinYuanActivity;
import cn.galvalix.ziwei.weigong.yinyuanqian.YinYuanQianEditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Asking the marriage lot: both bazis and the marriage index come from the chart engine page; each stick is listed with its lot. */
@RunWith(RobolectricTestRunner.class)
public class YinYuanQianTest {

    @After
    public void tearDown() {
        // The lunar birthday and the signed-in id both live on the shared user instance, so they
        // are cleared for later tests.
        UserInfo.getInstance().setmLunarBathday(null);
        UserInfo.getInstance().setPkId(null);
    }

    @Test
    public void theLotIsAskedWithBothBazisAndTheMarriageIndex() throws Exception {
        // the user has agreed to the privacy terms: the app then starts its chart engine page
        AppData.getSharedPreferences().edit().putInt("yinsi", 2).commit();
        // Two seconds on the main looper give the app time to start its chart engine page before
        // any bazi is needed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        StubServer server = StubServer.start();
        // The returned map is the user's record on the stub server, starting with 15 coins;
        // changing acctBalance in it changes what the server sees.
        java.util.Map<String, String> me = cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "1", "15");
        // the signed-in user, born 1990-05-13 午时 (lunar 1990-4-19)
        me.put("birthday", "1990-05-13 12");
        UserInfo.getInstance().setPkId("1");
        UserInfo.getInstance().setmLunarBathday("1990-4-19-午");
        UserInfo.getInstance().setmSolarBathday("1990-05-13");
        // The edit page takes the lot type under the key WGZiYaoYinYuanEditActivity, while the
        // list page below takes it under WGZiYaoYinYuanActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YinYuanQianEditActivity.class)
                .putExtra("WGZiYaoYinYuanEditActivity", WGZiYaoYinYuanActivity.TYPE_YinYuan);
        YinYuanQianEditActivity edit = Robolectric.buildActivity(YinYuanQianEditActivity.class, intent).setup().get();
        TextView mine = edit.findViewById(R.id.wg_yinyuan_my_bazi);
        Replies.until("the user's bazi", () -> mine.getText().toString().startsWith("庚午 辛巳 戊寅 戊午"));

        // TA was born 1992-03-08 辰时 (壬申 癸卯 癸未 丙辰); the day branches 寅 and 未 neither combine nor clash
        edit.findViewById(R.id.wg_yinyun_bazi_other_text).performClick();
        // The picked hour ends up as the last two digits of mateBirthday: 1992-03-08 picked with 4
        // is sent as 1992030808, and 1988-05-08 picked with 7 as 1988050814.
        DatePicker.pick(ShadowDialog.getLatestDialog(), 1992, 3, 8, 4);
        TextView other = edit.findViewById(R.id.wg_yinyun_bazi_other_text);
        Replies.until("TA's bazi", () -> other.getText().toString().startsWith("壬申 癸卯 癸未 丙辰"));
        Replies.settle();
        edit.findViewById(R.id.wg_yinyun_buttom).performClick();

        Replies.until("the lot asked", () -> server.last("/weigong/yinYuanQian") != null);
        StubServer.Request asked = server.last("/weigong/yinYuanQian");
        assertEquals("庚午 辛巳 戊寅 戊午", asked.param("userBaZi"));
        assertEquals("壬申 癸卯 癸未 丙辰", asked.param("mateBaZi"));
        // 60 is the index this pair is sent with.
        assertEquals("60", asked.param("marriageIndex"));
        assertEquals("1992030808", asked.param("mateBirthday"));
        // a lot costs 20 coins: 15 are too few, nothing taken; with 35 it is drawn and 20 taken
        Replies.until("refused", () -> "天币不足!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("15", me.get("acctBalance"));
        me.put("acctBalance", "35");
        edit.findViewById(R.id.wg_yinyun_buttom).performClick();
        Replies.until("drawn", () -> "求签成功".equals(ShadowToast.getTextOfLatestToast()));
        // 35 - 20 = 15 coins are left after the draw.
        assertEquals("15", me.get("acctBalance"));

        // another stick from the sticks' page, TA born 1988-05-08 未时; the page lists each stick with its own lot:
        // the pairing scores 76 (under 80: 中吉签) and 80 (上上签), and TA's 主星
        me.put("acctBalance", "20");
        Intent intentList = new Intent(RuntimeEnvironment.getApplication(), WGZiYaoYinYuanActivity.class)
                .putExtra("WGZiYaoYinYuanActivity", WGZiYaoYinYuanActivity.TYPE_YinYuan);
        WGZiYaoYinYuanActivity sticks = Robolectric.buildActivity(WGZiYaoYinYuanActivity.class, intentList).setup().get();
        HomeAwait.touch(sticks.getWindow().getDecorView(), () -> sticks.findViewById(R.id.wg_ziyao_add));
        // The editor is built from the intent the list page started, so it carries the list's own
        // extras.
        YinYuanQianEditActivity second = Robolectric.buildActivity(YinYuanQianEditActivity.class,
                Shadows.shadowOf(sticks).getNextStartedActivity()).setup().get();
        Replies.until("the user's bazi", () -> ((TextView) second.findViewById(R.id.wg_yinyuan_my_bazi)).getText().toString().startsWith("庚午"));
        second.findViewById(R.id.wg_yinyun_bazi_other_text).performClick();
        DatePicker.pick(ShadowDialog.getLatestDialog(), 1988, 5, 8, 7);
        Replies.until("TA's bazi", () -> ((TextView) second.findViewById(R.id.wg_yinyun_bazi_other_text)).getText().toString().contains("\n"));
        Replies.settle();
        second.findViewById(R.id.wg_yinyun_buttom).performClick();
        // The wait ends only when the last lot request carries the second TA's birthday,
        // 1988050814, and not the first one's.
        Replies.until("drawn again", () -> "1988050814".equals(server.last("/weigong/yinYuanQian").param("mateBirthday")));
        // A fresh list page loads the sticks from the server; both are now listed with their lots,
        // and each shows TA's main star under the birthday.
        View listed = Robolectric.buildActivity(WGZiYaoYinYuanActivity.class, intentList).setup().get().getWindow().getDecorView();
        Replies.until("the first listed", () -> HomeAwait.shows(listed, "平淡之中见真情\n\n彼此包容，日久情深，合盘76分"));
        assertTrue(HomeAwait.shows(listed, "1992030808\n天机"));
        // The second stick may be off screen, so the list is swiped until its text shows.
        HomeAwait.swipeTo(listed, () -> HomeAwait.shownText(listed, "两心相印，情深意长\n\n缘分天定，相守可期，合盘80分"));
        assertTrue(HomeAwait.shows(listed, "1988050814\n太阴"));

        // 我的签 holds the asking account's sticks: the one drawn for this account, none for another
        mySticks(server, 1);
        // Account 2 is signed in with no coins, and its 我的签 lists none of account 1's sticks.
        cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "2", "0");
        mySticks(server, 0);
    }

    @Test
    public void aStickIsListedOnceAfterComingBackFromTheEditor() throws Exception {
        StubServer server = StubServer.start();
        cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "1", "0");
        UserInfo.getInstance().setPkId("1");
        // one stick drawn earlier, for TA born 1992-03-08 辰时
        server.kept("yinYuanQian").add(new java.util.HashMap<>(java.util.Map.of("qianId", "3000", "userId", "1", "qianName", "平淡之中见真情",
                "qianDescriptor", "中吉签", "qianContent", "彼此包容", "qianDetail", "日久情深", "mateBirthday", "1992030808")));
        Intent intentList = new Intent(RuntimeEnvironment.getApplication(), WGZiYaoYinYuanActivity.class)
                .putExtra("WGZiYaoYinYuanActivity", WGZiYaoYinYuanActivity.TYPE_YinYuan);
        org.robolectric.android.controller.ActivityController<WGZiYaoYinYuanActivity> screen =
                Robolectric.buildActivity(WGZiYaoYinYuanActivity.class, intentList).setup();
        WGZiYaoYinYuanActivity sticks = screen.get();
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) sticks.findViewById(R.id.wg_ziyao_list)).getRefreshableView();
        // Counts the rows showing 1992030808 by building each row from the adapter, so rows off
        // screen count too and a listed duplicate would count twice.
        java.util.concurrent.Callable<Integer> listed = () -> {
            int n = 0;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                n += HomeAwait.shows(list.getAdapter().getView(i, null, list), "1992030808") ? 1 : 0;
            }
            return n;
        };
        Replies.until("the stick listed", () -> listed.call() == 1);
        HomeAwait.quiet(server);

        // the user opens the editor from + and comes back from it without drawing
        HomeAwait.touch(sticks.getWindow().getDecorView(), () -> sticks.findViewById(R.id.wg_ziyao_add));
        Intent editor = Shadows.shadowOf(sticks).getNextStartedActivity();
        // Stopping, restarting, handing back a cancelled result and then resuming follows the
        // order in which Android returns to an activity from one it started.
        screen.pause().stop().restart();
        Shadows.shadowOf(sticks).receiveResult(editor, android.app.Activity.RESULT_CANCELED, null);
        screen.resume();
        HomeAwait.quiet(server);
        // After the return and any reload it set off, the stick still appears in exactly one row.
        assertEquals(1, (int) listed.call());
    }

    @Test
    public void theBirthdayPickerClosedByATapOutsideShowsItsWheelsWhenOpenedAgain() throws Exception {
        StubServer server = StubServer.start();
        HomeAwait.signedIn(server, "1", "15");
        UserInfo.getInstance().setPkId("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YinYuanQianEditActivity.class)
                .putExtra("WGZiYaoYinYuanEditActivity", WGZiYaoYinYuanActivity.TYPE_YinYuan);
        YinYuanQianEditActivity edit = HomeAwait.setup(YinYuanQianEditActivity.class, intent).get();
        View screen = edit.getWindow().getDecorView();
        HomeAwait.quiet(server);
        HomeAwait.touch(screen, () -> edit.findViewById(R.id.wg_yinyun_bazi_other_text));
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // a tap above the wheels closes the picker as it slides down
        HomeAwait.touch(picker.getWindow().getDecorView(), () -> picker.findViewById(R.id.allContentLl));
        HomeAwait.until("the picker closed", () -> !picker.isShowing());
        // The same dialog object opens again, and its year wheel and OK button must show.
        HomeAwait.touch(screen, () -> edit.findViewById(R.id.wg_yinyun_bazi_other_text));
        HomeAwait.until("the picker open again", picker::isShowing);
        assertTrue(picker.findViewById(R.id.userinfo_year).isShown());
        assertTrue(picker.findViewById(R.id.userinfo_date_ok).isShown());
    }

    /** Opens 我的签 for the signed-in account, which lists this many sticks (the one drawn) once the server has answered. */
    private static void mySticks(StubServer server, int count) throws Exception {
        // The last request before opening is kept so that the wait below needs a newer one,
        // compared by identity.
        StubServer.Request before = server.last("/weigong/queryUserYinYuanQianData");
        android.app.Activity mine = Robolectric.buildActivity(cn.galvalix.ziwei.weigong.activity.MineQianAndZiYaoActivity.class,
                new Intent().putExtra(cn.galvalix.ziwei.weigong.activity.MineQianAndZiYaoActivity.QianType, 2)).setup().get();
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) mine.findViewById(R.id.lv_yingyuanmuqian)).getRefreshableView();
        // Only rows showing the first TA's birthday, 1992030808, are counted, so account 1 expects
        // 1 even though it drew a second lot.
        java.util.concurrent.Callable<Integer> sticks = () -> {
            int n = 0;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                n += cn.galvalix.ziwei.main.HomeAwait.shows(list.getAdapter().getView(i, null, list), "1992030808") ? 1 : 0;
            }
            return n;
        };
        Replies.until("my sticks", () -> server.last("/weigong/queryUserYinYuanQianData") != before && sticks.call() == count);
        // Settling and then asserting again checks that the count still holds once nothing is
        // pending.
        Replies.settle();
        assertEquals(count, (int) sticks.call());
    }
}
