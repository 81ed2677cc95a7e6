/*
 * Tests the charge activity with the Ping++ SDK's test result and the stub server. payWeChat picks
 * the 1200-coin option, taps WeChat, and waits until the stub has kept the given number of charges
 * and the same number of toasts has been shown. The first test expects a failure first and a
 * success after setTestResult, then waits for the role refresh, counted as getUserInfo requests.
 * The second shows a platinum member what is left to pay for diamond and checks that a
 * primary-level user is offered nothing. pay() is a public helper that drives another screen's buy
 * button through to a paid charge.
 */
package cn.galvalix.ziwei.recharge;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pingplusplus.android.Pingpp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;
import server.StubServer;

/** Recharging coins: pick an amount, pay by WeChat; unpaid unless the test makes the payment succeed. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    @Test
    public void rechargeIsUnpaidUntilThePaymentSucceeds() throws Exception {
        StubServer server = StubServer.start();
        // frames held, as on the home screens: a screen of an earlier test that the role's refresh reaches animates
        ShadowChoreographer.setPaused(true);
        UserInfo.getInstance().setPkId("10001");
        Intent intent = new Intent().putExtra(ChargeActivity.CHARGE_TYPE, ChargeActivity.Charge_Type_TianBi);
        final ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();

        payWeChat(activity, server, 1);
        // The 1200 option must be sent as the duration, with role "N".
        assertEquals("1200", server.last("/comm/rechargeRequest.action").param("duration"));
        assertEquals("N", server.last("/comm/rechargeRequest.action").param("role"));
        // No test result has been set yet, so the payment fails and the failure toast is shown.
        assertEquals(activity.getString(R.string.charge_pay_fail), ShadowToast.getTextOfLatestToast());

        Pingpp.setTestResult("success");
        // The count is taken before paying, so the later wait can tell that a new refresh arrived.
        long roles = roleRefreshes(server);
        // The count passed is 2 because charges kept and toasts shown add up over this test.
        payWeChat(activity, server, 2);
        assertEquals(activity.getString(R.string.charge_pay_success), ShadowToast.getTextOfLatestToast());
        // A success refreshes the user's role and tells every screen (BecomeVIPEvent): the reply is awaited here, so
        // that it does not reach the screens of a later test.
        HomeAwait.until("the role refreshed", () -> roleRefreshes(server) > roles);
        Replies.settle();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPlatinumMemberIsShownWhatIsLeftForDiamond() throws Exception {
        StubServer server = StubServer.start();
        ShadowChoreographer.setPaused(true);
        server.vip = true;
        server.vipLevel = "role_middle-level";
        UserInfo.getInstance().setVIPInfo(new org.json.JSONObject().put("_code", "role_middle-level"));
        Intent intent = new Intent().putExtra(ChargeActivity.CHARGE_TYPE, ChargeActivity.Charge_Type_TianBi);
        ChargeActivity platinum = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
        // The remaining amount appears only after the stub's reply; note the trailing space in "¥
        // 400 ".
        HomeAwait.until("the upgrade", () -> ((TextView) platinum.findViewById(R.id.tv_left_pay)).getText().toString().equals("¥ 400 "));
        assertEquals(android.view.View.VISIBLE, platinum.findViewById(R.id.rl_charge_top).getVisibility());
        // the yuan paid of the 698, shown on its bar; 去升级 offers the payment of what is left
        assertEquals("您已支付298元", ((TextView) platinum.findViewById(R.id.tv_already_pay)).getText().toString());
        android.widget.ProgressBar bar = (android.widget.ProgressBar) platinum.findViewById(R.id.pb_charge);
        // Joined into one string so that a failure shows whether the bar is indeterminate as well
        // as both of its numbers: 298 of a maximum of 698.
        assertEquals("298 of 698", (bar.isIndeterminate() ? "indeterminate " : "") + bar.getProgress() + " of " + bar.getMax());
        HomeAwait.tap(platinum.getWindow().getDecorView(), "去升级");
        // The dialog's cancel button is the WeChat choice, as in payWeChat.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        HomeAwait.until("the upgrade answered", () -> server.last("/comm/rechargeRequest.action") != null
                && platinum.getString(R.string.charge_pay_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("D", server.last("/comm/rechargeRequest.action").param("role"));
        // 40000 is the 400 shown, times 100.
        assertEquals("40000", server.last("/comm/rechargeRequest.action").param("rechageAmount"));

        // one not VIP has paid nothing toward it: no upgrade is offered
        server.vip = false;
        UserInfo.getInstance().setVIPInfo(new org.json.JSONObject().put("_code", "role_primary-level"));
        // Reuses the same intent; only the stub's VIP flag and the user's role have changed.
        ChargeActivity plain = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
        HomeAwait.until("the offer hidden", () -> plain.findViewById(R.id.rl_charge_top).getVisibility() == android.view.View.GONE);
    }

    /** Pays with WeChat, the payment answered paid, on the charge page that a finger on the introduction's buy button (scrolled to) opens. */
    public static void pay(StubServer server, android.app.Activity intro) throws Exception {
        android.view.ViewGroup buttons = intro.findViewById(R.id.flowlayout_imagebuttons);
        // Waits for three buttons and for the third one's picture to load, since touching it
        // before then would hit an empty view.
        HomeAwait.until("the buy button's picture", () -> buttons.getChildCount() == 3
                && ((android.widget.ImageView) buttons.getChildAt(2).findViewById(R.id.image)).getDrawable() != null);
        // Scrolls until the whole button is on screen, then touches it.
        HomeAwait.swipeTo(intro.getWindow().getDecorView(), () -> HomeAwait.whole(buttons.getChildAt(2)));
        HomeAwait.touch(intro.getWindow().getDecorView(), () -> buttons.getChildAt(2));
        // The stub is marked paid before the payment starts, and the flag is reset at the end so
        // that later tests see unpaid charges again.
        server.paid = true;
        Pingpp.setTestResult("success");
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, org.robolectric.Shadows.shadowOf(intro).getNextStartedActivity()).setup().get();
        android.view.View root = charge.getWindow().getDecorView();
        // Taken before the tap, so the wait below needs a role refresh caused by this payment.
        long roles = roleRefreshes(server);
        HomeAwait.swipeTo(root, () -> HomeAwait.whole(HomeAwait.shownText(root, "微信支付")));
        HomeAwait.tap(root, "微信支付");
        HomeAwait.until("paid", () -> charge.getString(R.string.charge_pay_success).equals(ShadowToast.getTextOfLatestToast())
                && roleRefreshes(server) > roles);
        // Lets outstanding replies finish so none of them reach the screens of a later test.
        Replies.settle();
        server.paid = false;
    }

    /**
     * Streams over a copy of the received requests, so requests recorded during the count do not
     * change the list being read.
     */
    private static long roleRefreshes(StubServer server) {
        return new java.util.ArrayList<>(server.received).stream()
                .filter(r -> r.path.equals(StubServer.ACTION_PATH) && "getUserInfo".equals(r.param("a"))).count();
    }

    private static void payWeChat(ChargeActivity activity, StubServer server, int charges) throws Exception {
        // The 1200-coin option; the same view is tapped on every call.
        activity.findViewById(R.id.charge_30_1200).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's cancel button carries the WeChat label.
        dialog.findViewById(R.id.cancel).performClick();
        // charges is a running total within a test, because both the kept list and the toast count
        // keep growing.
        HomeAwait.until("the payment answered", () -> server.kept("charges").size() == charges
                && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.shownToastCount() == charges);
    }
}
