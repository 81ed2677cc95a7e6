/*
 * Opens the chart activity on its bazi tab and checks where the tab's data comes from. The pillar
 * table comes from the tab's own page, computed from the lunar birthday on the shared UserInfo.
 * The reading modules and solar terms come from the server. tab() builds the activity and waits
 * until the pager page and its modules exist. baziTab adds the pillar table and returns its texts.
 * The payment test follows a locked reading through ChargeActivity with a diamond purchase. Only
 * the buyer's account then sees the readings unlocked.
 */
package cn.galvalix.ziwei.paipan;

import cn.galvalix.ziwei.login.Replies;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The bazi tab of the chart screen, opened as the home banner "BZPP" opens it (the "bazi" extra "4"):
 * the four pillars and hidden stems come from the bazi page's script (the user's birth), the reading modules from the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class BaziPanFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // the signed-in user (the bazi request carries the user's id)
        UserInfo.getInstance().setPkId("10001");
    }

    @After
    public void tearDown() {
        // Clears both fields the tests set on the shared UserInfo.
        UserInfo.getInstance().setmLunarBathday(null);
        UserInfo.getInstance().setPkId(null);
    }

    /**
     * Opens the bazi tab for the signed-in user born on the given lunar day and returns the pillar table's texts once
     * it shows the solar birthday.
     */
    private List<String> baziTab(String lunarBirthday, String solarBirthday, String solarTerm) throws Exception {
        UserInfo.getInstance().setmLunarBathday(lunarBirthday);
        Fragment bazi = tab();
        // The "bazi" extra "4" makes the pager open on item 4.
        assertEquals(4, bazi.getActivity().<android.support.v4.view.ViewPager>findViewById(R.id.paipan_pager).getCurrentItem());
        assertEquals("10001", server.last("/doushu/baZiPanInfo").param("userId"));
        // The 格局 module is part of the server's reading modules, not of the computed pillars.
        assertTrue(Screen.texts(bazi.getView().findViewById(R.id.recyclerView)).contains("格局"));
        // the tab's own page computes the pillars from the birth
        Replies.until("the pillars", () -> Screen.texts(bazi.getView().findViewById(R.id.rv_dayun)).stream()
                .anyMatch(text -> text.startsWith(solarBirthday)));
        // and the solar terms of the birth's month come from the server
        android.support.v7.widget.RecyclerView rows = bazi.getView().findViewById(R.id.rv_dayun);
        // Scans every row of the pillar table for the solar term, for example 立夏 1990-05-06 for a
        // May 1990 birth.
        Replies.until("the solar terms", () -> {
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                if (Screen.texts(HomeAwait.row(rows, i)).stream().anyMatch(text -> text.startsWith(solarTerm))) {
                    return true;
                }
            }
            return false;
        });
        return Screen.texts(bazi.getView().findViewById(R.id.rv_dayun));
    }

    /** The bazi tab of the signed-in user's chart, once its reading modules show. */
    private static Fragment tab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MingPanActivity.class);
        intent.putExtra("bazi", "4");
        MingPanActivity activity = Robolectric.buildActivity(MingPanActivity.class, intent).setup().get();
        // Pager pages are tagged "android:switcher:<pager id>:<position>", so this finds the page
        // at position 4.
        String tag = "android:switcher:" + R.id.paipan_pager + ":4";
        // The fragment is added before its view is created, so both are waited for.
        Replies.until("the bazi tab", () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        Fragment bazi = activity.getSupportFragmentManager().findFragmentByTag(tag);
        Replies.until("the modules shown", () -> Screen.texts(bazi.getView().findViewById(R.id.recyclerView)).contains("喜用神"));
        return bazi;
    }

    private static List<String> readings() throws Exception {
        // Each call builds a fresh chart activity, so the modules reflect whichever account is
        // currently set.
        return Screen.texts(tab().getView().findViewById(R.id.recyclerView));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aDiamondMembershipPaidForOpensTheReadingsToItsBuyerOnly() throws Exception {
        HomeAwait.signedIn(server, "10001", "0");
        UserInfo.getInstance().setmLunarBathday("1990-4-14-辰");
        Fragment bazi = tab();
        // a locked reading leads to the charge page, where diamond is paid for with WeChat, the payment answered paid
        HomeAwait.tap(bazi.getView(), "解锁查看");
        server.paid = true;
        // Makes the Ping++ payment report success.
        com.pingplusplus.android.Pingpp.setTestResult("success");
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class,
                org.robolectric.Shadows.shadowOf(bazi.getActivity()).getNextStartedActivity()).setup().get();
        View root = charge.getWindow().getDecorView();
        // Swipes until 钻石会员 is wholly on screen, so the tap lands on it.
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(root, "钻石会员")));
        HomeAwait.tap(root, "钻石会员");
        HomeAwait.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信支付");
        HomeAwait.until("paid", () -> charge.getString(R.string.charge_pay_success).equals(ShadowToast.getTextOfLatestToast()));
        // Lets pending replies finish before paid is turned off, so requests made right after
        // payment are still answered as paid.
        Replies.settle();
        server.paid = false;
        // The diamond purchase is sent as role D.
        assertEquals("D", server.last("/comm/rechargeRequest.action").param("role"));
        // the buyer's readings open, another account's stay locked
        assertTrue(readings().stream().anyMatch(t -> t.startsWith("喜用神：")));
        HomeAwait.signedIn(server, "10002", "0");
        UserInfo.getInstance().setPkId("10002");
        // The second account has bought nothing, so the unlock text shows again.
        assertTrue(readings().contains("解锁查看"));
    }

    @Test
    public void theBaziTabShowsThePillarsAndHiddenStemsOfTheUsersBirth() throws Exception {
        // born 1990-05-13 午时 (lunar 1990-4-19): 庚午 辛巳 戊寅 戊午, read from the hour pillar on the left
        List<String> pillars = baziTab("1990-4-19-午", "1990年5月13日午时", "立夏 1990-05-06");
        // Index 0 is the table's first text, and items 1–4 are its column headers from hour to
        // year.
        assertEquals(Arrays.asList("时柱", "日柱", "月柱", "年柱"), pillars.subList(1, 5));
        int stems = pillars.indexOf("天干");
        // After 天干 come 14 texts: four stems, 地支, four branches, 藏干 and four hidden-stem groups.
        // The columns read as follows: 戊午 hour gives 戊, 午, 丁己; 戊寅 day gives 戊, 寅, 甲丙戊; 辛巳 month
        // gives 辛, 巳, 丙庚戊; 庚午 year gives 庚, 午, 丁己.
        assertEquals(Arrays.asList("戊", "戊", "辛", "庚", "地支", "午", "寅", "巳", "午", "藏干", "丁\n己", "甲\n丙\n戊",
                "丙\n庚\n戊", "丁\n己"), pillars.subList(stems + 1, stems + 15));

        // another birth, 1985-11-02 子时 (lunar 1985-9-20), has its own pillars: 乙丑 丙戌 乙巳 丙子
        List<String> other = baziTab("1985-9-20-子", "1985年11月2日", "立冬 1985-11-0");
        stems = other.indexOf("天干");
        // The columns read as follows: 丙子 hour, where 子 hides 癸; 乙巳 day, which hides 丙庚戊; 丙戌
        // month, which hides 戊辛丁; 乙丑 year, which hides 己癸辛.
        assertEquals(Arrays.asList("丙", "乙", "丙", "乙", "地支", "子", "巳", "戌", "丑", "藏干", "癸", "丙\n庚\n戊",
                "戊\n辛\n丁", "己\n癸\n辛"), other.subList(stems + 1, stems + 15));
    }
}
