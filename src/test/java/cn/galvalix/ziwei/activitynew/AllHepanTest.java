package cn.galvalix.ziwei.activitynew;

import android.app.Activity;
import android.content.Intent;

import cn.galvalix.ziwei.activitynew.hepannew.AllHepanActivity;

import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.main.ui.PowerHistogramView;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import cn.galvalix.ziwei.main.HomeAwait;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The pages about the user and one contact (all hepan): their shared energy and what suits them today. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AllHepanTest {

    /** Two contacts of one name, born 1980-01-01 (a 己 year) and 2005-07-06 (乙), 6 days apart in the day levels' round of 12. */
    private static void twoContacts(StubServer server) {
        String[][] births = {{"c8", "1980-01-01 00"}, {"c9", "2005-07-06 00"}};
        for (String[] b : births) {
            Map<String, String> contact = new LinkedHashMap<>();
            contact.put("contactId", b[0]);
            contact.put("localName", "小红");
            contact.put("localBirthday", b[1]);
            server.kept("contacts").add(contact);
        }
    }

    private static Activity open(String contactId) {
        return HomeAwait.setup(AllHepanActivity.class, new Intent().putExtra("contactId", contactId).putExtra("localNames", "小红")).get();
    }

    @Test
    public void thePairsPageShowsTheirEnergyAndAdvice() throws Exception {
        StubServer server = StubServer.start();
        twoContacts(server);
        String[] warnings = {"TA生年文曲化忌，与小红少争执", "TA生年太阴化忌，与小红少争执"};
        for (int i = 0; i < 2; i++) {
            Activity page = open("c" + (8 + i));
            String warning = warnings[i];
            Ui.waitUntil("the pair's energy and 化忌", () -> Ui.texts(page).contains("今日合盘能量")
                    && Ui.texts(page).stream().anyMatch(t -> t.startsWith("与小红相处")) && Ui.texts(page).contains(warning));
            Ui.waitUntil("what suits them", () -> Ui.texts(page).contains("今日合盘宜忌") && Ui.texts(page).contains("忌"));
        }
        // the first page asks for today's, the next one (made ready beside it) for tomorrow's
        boolean today = false;
        for (StubServer.Request r : server.received) {
            if (r.path.equals("/home2/getOurHePanInfo") && "today".equals(r.param("type"))) {
                today |= "c9".equals(r.param("contactId"));
            }
        }
        assertTrue(today);
    }

    @Test
    public void theWeekTabDrawsThePairsDaysFromTheContactsBirth() throws Exception {
        StubServer server = StubServer.start();
        twoContacts(server);
        List<List<Integer>> weeks = new ArrayList<>();
        for (String id : new String[]{"c8", "c9"}) {
            Activity page = open(id);
            // the tab's text sits in its tab view, which selects the tab on a tap
            ((View) HomeAwait.shownText(page.getWindow().getDecorView(), "本周").getParent()).performClick();
            Ui.waitUntil("the week's curve", () -> week(page) != null);
            weeks.add(week(page));
            assertEquals(id, HomeAwait.request(server, "/hepan/contactWeekFate", "contactId", id).param("contactId"));
        }
        // a contact 6 days on in the round of 12 is 3 levels off each day: every bar differs
        assertEquals(7, weeks.get(0).size());
        for (int i = 0; i < 7; i++) {
            assertNotEquals(weeks.get(0).get(i), weeks.get(1).get(i));
        }
    }

    /** The bars of this week's curve as drawn, or null before it is. */
    private static List<Integer> week(Activity page) throws Exception {
        View view = page.findViewById(R.id.week_energy_content);
        PowerHistogramView curve = view == null || !view.isShown() ? null : view.findViewById(R.id.power_curve);
        if (curve == null) {
            return null;
        }
        Field datas = PowerHistogramView.class.getDeclaredField("datas");
        datas.setAccessible(true);
        List<?> bars = (List<?>) datas.get(curve);
        if (bars == null) {
            return null;
        }
        List<Integer> levels = new ArrayList<>();
        for (Object bar : bars) {
            levels.add(((HisogramItemData) bar).getPowers().get(0));
        }
        return levels;
    }

    @Test
    public void theJieHuoTabListsItsCategoriesAndOpensASecret() throws Exception {
        StubServer server = StubServer.start();
        Intent intent = new Intent().putExtra("contactId", "c9").putExtra("localNames", "小红");
        Activity page = HomeAwait.setup(AllHepanActivity.class, intent).get();
        HomeAwait.tap(page.getWindow().getDecorView(), page.getString(cn.galvalix.ziwei.R.string.hepan_tab_jiehuo));
        // the secrets' page first (its tag before each title), then a tab for each category
        Ui.waitUntil("the categories and the secrets", () -> Ui.texts(page).contains("感情") && Ui.texts(page).contains("小秘笈  命宫无主星怎么看？"));
        HomeAwait.tap(page.getWindow().getDecorView(), "小秘笈  命宫无主星怎么看？");
        Ui.waitUntil("the secret opened", () -> server.last("/home/accessXiaoMiJi") != null);
        assertEquals("501", server.last("/home/accessXiaoMiJi").param("contentId"));
        // a category's tab lists its questions; one tapped, paid for with the account's coins, shows its own answer
        HomeAwait.signedIn(server, "10073", "100");
        org.robolectric.Shadows.shadowOf(page).clearNextStartedActivities();
        HomeAwait.tap(page.getWindow().getDecorView(), "感情");
        // the pager scrolls to the tab's page as the screen draws its frames
        View root = page.getWindow().getDecorView();
        HomeAwait.until("the category's questions", () -> {
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            View question = HomeAwait.shownText(root, "1003  我什么时候遇到正缘？");
            android.graphics.Rect shown = new android.graphics.Rect();
            return question != null && question.getGlobalVisibleRect(shown) && shown.width() == question.getWidth();
        });
        HomeAwait.tap(root, "1003  我什么时候遇到正缘？");
        android.app.Dialog pay = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        HomeAwait.touch(pay.getWindow().getDecorView(), () -> pay.findViewById(R.id.pay_question_btn));
        android.app.Dialog sure = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        HomeAwait.touch(sure.getWindow().getDecorView(), () -> sure.findViewById(R.id.sure));
        Activity answer = HomeAwait.setup(cn.galvalix.ziwei.jiehuo.JieHuoAnswerActivity.class,
                org.robolectric.Shadows.shadowOf(page).getNextStartedActivity()).get();
        Ui.waitUntil("the answer", () -> Ui.texts(answer).contains("夫妻宫逢红鸾，流年走到桃花位时正缘将至。"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theMessageBadgeCountsTheAccountsOwnMessagesOnly() throws Exception {
        StubServer server = StubServer.start();
        // two messages kept for A (10071), one for B (10072)
        for (String user : new String[]{"10071", "10071", "10072"}) {
            Map<String, String> message = new LinkedHashMap<>();
            message.put("user", user);
            message.put("msgType", "21");
            server.kept("messages").add(message);
        }
        HomeAwait.signedIn(server, "10072", "0");
        Activity page = open("c8");
        android.widget.TextView badge = page.findViewById(R.id.msg_count);
        // whole on the screen once the frame after the reply has laid it out
        HomeAwait.until("B's badge", () -> server.last("/home2/getUserMessageNum") != null && badge.isShown() && HomeAwait.whole(badge) != null);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void myContactsShowEachAccountsOwnBirthAndPictureOnItsRowOfMe() throws Exception {
        StubServer server = StubServer.start();
        List<Integer> colours = new ArrayList<>();
        String[][] accounts = {{"10081", "1985-05-01 00", "男", "1985年5月1日 0时("}, {"10082", "1992-06-02 10", "女", "1992年6月2日 10时("}};
        for (String[] a : accounts) {
            Map<String, String> account = HomeAwait.signedIn(server, a[0], "0");
            account.put("name", "小" + a[0]);
            account.put("birthday", a[1]);
            account.put("gender", a[2]);
            // each with its own picture (plain ones of two colours at the stand-in)
            account.put("avatarUrl", "group1/M00/00/06/" + a[0] + ".png");
            cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setPkId(a[0]);
            // 我的合盘 as the home grid starts it
            View root = HomeAwait.setup(MineHePanActivity.class, new Intent()).get().getWindow().getDecorView();
            HomeAwait.until("the row of me", () -> HomeAwait.whole(HomeAwait.shownText(root, "我")) != null);
            String birth = HomeAwait.textWith((View) HomeAwait.shownText(root, "我").getParent(), "天生日");
            assertTrue(birth, birth.startsWith(a[3]));
            HomeAwait.quiet(server);
            android.widget.ImageView head = ((View) HomeAwait.shownText(root, "我").getParent()).findViewById(R.id.itemIvHead);
            HomeAwait.until("the picture", () -> head.getDrawable() != null);
            colours.add(HomeAwait.shownColour(root, head));
        }
        // the account's own picture, not the same placeholder for both
        assertNotEquals(colours.get(0), colours.get(1));
    }
}
