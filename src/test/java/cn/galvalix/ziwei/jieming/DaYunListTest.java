/*
 * Covers the list of ten-year periods reached through ReportTools.toReport with an unknown period.
 * It checks paying through the introduction page, per-account ownership, coin purchases from the
 * price dialog, a diamond role that reads without spending, and the age each birth's periods start
 * at. periods builds a new list each time from the Intent that toReport starts, and waits for its
 * 8 rows. reading opens the YunShiActivity the list started and returns its text. Each test signs
 * in with HomeAwait.signedIn, which returns a map the stub keeps updated, so balance changes are
 * checked on it directly.
 */
package cn.galvalix.ziwei.jieming;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.jieming.activity.DaYunListActivity;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.recharge.ChargeActivityTest;
import cn.galvalix.ziwei.report.ReportContentActivity;
import cn.galvalix.ziwei.report.ReportIntroduceActivity;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.yunshi.YunShiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ten-year periods: an unbought one asks to be paid for, a paid one opens its reading to its buyer. */
@RunWith(RobolectricTestRunner.class)
public class DaYunListTest {

    private DaYunListActivity periods() throws Exception {
        // A throwaway Activity lets toReport start the list as the app does, so the list gets
        // exactly the extras toReport puts on its Intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // a ten-year report without a period opens the list of periods
        ReportTools.toReport(from, "DYBG", 12, true, true, null, ReportTools.DaYunIndex_Unknow, 2026, null);
        DaYunListActivity list = Robolectric.buildActivity(DaYunListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.dayun_list);
        // The adapter may still be null before the reply, hence the check; the list counts as
        // ready at 8 periods.
        Replies.until("the periods", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 8);
        return list;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anUnboughtPeriodAsksToBePaidAndAPaidOneOpensToItsBuyerOnly() throws Exception {
        StubServer server = StubServer.start();
        HomeAwait.signedIn(server, "10091", "0");
        DaYunListActivity list = periods();
        ListView rows = list.findViewById(R.id.dayun_list);
        // Position 1 is an unbought period: it shows a dialog and starts no screen.
        rows.performItemClick(null, 1, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());

        // the 4th period, paid for on the charge page its introduction opens, opens its report to its buyer only
        rows.performItemClick(null, 3, 0);
        // Position 3 opens the introduction, and the payment is made there. The subscribe request
        // then names daYun "4", the fourth period.
        ChargeActivityTest.pay(server, Robolectric.buildActivity(ReportIntroduceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get());
        assertEquals("4", server.last("/baogao/subscribeBaoGaoTaoCan").param("daYun"));
        // A new list for the buyer opens the report itself. The same tap under account 10092 leads
        // back to the introduction.
        assertEquals(ReportContentActivity.class.getName(), fourth(periods()));
        HomeAwait.signedIn(server, "10092", "0");
        assertEquals(ReportIntroduceActivity.class.getName(), fourth(periods()));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aPeriodBoughtWithCoinsShowsItsReadingAndTakesItsPriceOnce() throws Exception {
        StubServer server = StubServer.start();
        java.util.Map<String, String> account = HomeAwait.signedIn(server, "10093", "40");
        // a plain member, whatever role an earlier test's screens left in the app
        UserInfo.getInstance().setVIPInfo(new org.json.JSONObject());
        DaYunListActivity list = periods();
        // A tap on the period row opens the price dialog; a tap on "30天币" there buys it with
        // coins.
        HomeAwait.tap(list.getWindow().getDecorView(), "第1大运");
        HomeAwait.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "30天币");
        assertTrue(reading(list).startsWith("第1步大运"));
        // The balance of 40 less the price of 30 leaves "10" on the account.
        assertEquals("10", account.get("acctBalance"));

        // opened again from the list, it costs nothing; the next period, with 10 天币 left, asks for coins
        DaYunListActivity again = periods();
        // Waits until the app itself reads the balance of 10, so the second purchase is judged
        // against it.
        Replies.until("the balance", () -> UserInfo.getInstance().getTianGongGongBi() == 10);
        HomeAwait.tap(again.getWindow().getDecorView(), "第1大运");
        assertTrue(reading(again).startsWith("第1步大运"));
        HomeAwait.tap(again.getWindow().getDecorView(), "第2大运");
        HomeAwait.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "30天币");
        // With 10 left, the price of 30 gives 余额不足: no screen starts and the balance stays at
        // "10".
        assertTrue(HomeAwait.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "余额不足"));
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("10", account.get("acctBalance"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aDiamondAccountReadsThePeriodsWithItsCoinsKeptAPlainOnePays() throws Exception {
        StubServer server = StubServer.start();
        java.util.Map<String, String> account = HomeAwait.signedIn(server, "10094", "30");
        account.putAll(java.util.Map.of("name", "小钻", "birthday", "1990-05-08 08"));
        // The role is put on the account before the list loads; the wait below follows because the
        // app picks it up from a reply.
        account.put("role", "role_advance-level");
        DaYunListActivity list = periods();
        Replies.until("the role", () -> UserInfo.getInstance().isDiamondVIP());
        for (String period : new String[]{"1", "2"}) {
            HomeAwait.tap(list.getWindow().getDecorView(), "第" + period + "大运");
            HomeAwait.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "30天币");
            assertTrue(reading(list).startsWith("第" + period + "步大运"));
        }
        // Two periods read, and the balance is still the full "30".
        assertEquals("30", account.get("acctBalance"));

        java.util.Map<String, String> plain = HomeAwait.signedIn(server, "10095", "30");
        plain.putAll(java.util.Map.of("name", "小普", "birthday", "1990-05-08 08"));
        DaYunListActivity again = periods();
        // Waits until the singleton no longer holds the diamond role from the account before;
        // otherwise the plain account would read for free.
        Replies.until("the role", () -> !UserInfo.getInstance().isDiamondVIP());
        HomeAwait.tap(again.getWindow().getDecorView(), "第1大运");
        HomeAwait.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "30天币");
        assertTrue(reading(again).startsWith("第1步大运"));
        // The plain account pays 30 out of 30 and is left with "0".
        assertEquals("0", plain.get("acctBalance"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void eachBirthsPeriodsStartAtItsChartsAge() throws Exception {
        StubServer server = StubServer.start();
        // 1990-05-08 辰时 is a 火六局 chart (decades from 6), 1988-08-08 巳时 a 水二局 one (from 2)
        String[][] births = {{"10096", "1990-05-08 08", "6-15岁", "16-25岁"}, {"10097", "1988-08-08 10", "2-11岁", "12-21岁"}};
        for (String[] birth : births) {
            // The birthday is put on the account before periods builds the list, so the list is
            // computed from it.
            HomeAwait.signedIn(server, birth[0], "0").put("birthday", birth[1]);
            View screen = periods().getWindow().getDecorView();
            // Waits rather than asserts, because the labels appear only after the reply fills the
            // list.
            HomeAwait.until("the first periods on screen", () -> HomeAwait.whole(HomeAwait.shownText(screen, birth[2])) != null
                    && HomeAwait.whole(HomeAwait.shownText(screen, birth[3])) != null);
        }
        HomeAwait.quiet(server);
    }

    /** The reading of the period the list opened, once shown. */
    private static String reading(DaYunListActivity list) throws Exception {
        // Builds the period screen from the Intent the list started last; that Intent is taken off
        // the queue, so each tap can be read only once.
        YunShiActivity period = Robolectric.buildActivity(YunShiActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The scrollview becomes visible once the reading has been filled in, so the text is read
        // only after that.
        Replies.until("the period's reading", () -> period.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        return ((TextView) period.findViewById(R.id.xiantian_introduce)).getText().toString();
    }

    /** The screen a tap on the 4th period opens. */
    private static String fourth(DaYunListActivity list) {
        ((ListView) list.findViewById(R.id.dayun_list)).performItemClick(null, 3, 0);
        // Position 3 is the fourth period; the class of the screen started tells whether it opened
        // the report or its introduction.
        return shadowOf(list).getNextStartedActivity().getComponent().getClassName();
    }
}
