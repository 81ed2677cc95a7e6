/*
 * Opens the mipu energy chart screen against StubServer and checks what it shows in two cases. A
 * user without VIP gets the example person's chart with the pay button. A diamond member gets a 大运
 * curve drawn from their own birthday. ownCurve signs an account in with a birthday and sets the
 * VIP code on the shared UserInfo. It then waits for both the energy request and the title,
 * renders the curve view onto a canvas and returns Robolectric's text record of the drawing calls.
 */
package cn.galvalix.ziwei.mipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;
import server.StubServer;

/** The life's energy chart (mipu): without VIP it is the example person's, with the offer to pay. */
@RunWith(RobolectricTestRunner.class)
public class MiPuActivityTest {

    @Test
    public void notVipSeesTheExample() throws Exception {
        StubServer server = StubServer.start();
        UserInfo.getInstance().setPkId("10001");
        final MiPuActivity activity = Robolectric.buildActivity(MiPuActivity.class).setup().get();
        // The chart arrives asynchronously from the server, so this polls until the title has any
        // text.
        HomeAwait.until("the chart", () -> ((TextView) activity.findViewById(R.id.title_dayun)).getText().length() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.title_dayun)).getText().toString().startsWith("王芳（示例）"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mipu_pay).getVisibility());
        // The energy request is made for the example id, not for the signed-in 10001.
        assertEquals(MiPuActivity.EXPLAE_ID, server.last("/energy/getEnergy").param("userId"));
    }

    /** What the 大运 curve of a diamond member born on this day draws (its line through the levels). */
    private static String ownCurve(StubServer server, String id, String birthday) throws Exception {
        // The server registers the account, and the birthday put here is the one the chart is
        // computed from.
        HomeAwait.signedIn(server, id, "0").put("birthday", birthday);
        UserInfo.getInstance().setPkId(id);
        UserInfo.getInstance().setVIPInfo(new org.json.JSONObject().put("_code", "role_advance-level"));
        final MiPuActivity activity = Robolectric.buildActivity(MiPuActivity.class).setup().get();
        // Waits for the request carrying this id and for the own-chart title, so the earlier
        // account's chart is never read by mistake.
        HomeAwait.until("the own chart", () -> HomeAwait.request(server, "/energy/getEnergy", "userId", id) != null
                && ((TextView) activity.findViewById(R.id.title_dayun)).getText().toString().contains("一生大运"));
        assertEquals(View.GONE, activity.findViewById(R.id.mipu_pay).getVisibility());
        // A 3000×800 bitmap gives the view room to draw. visualize then lists each drawing
        // operation as text, so two curves can be compared as strings.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(3000, 800, android.graphics.Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.power_curve_dayun).draw(canvas);
        return org.robolectric.shadows.ShadowCanvas.visualize(canvas);
    }

    @Test
    public void aDiamondMemberSeesTheEnergyOfTheirOwnBirth() throws Exception {
        StubServer server = StubServer.start();
        server.vip = true;
        String one = ownCurve(server, "10511", "1990-05-08 08");
        String other = ownCurve(server, "10512", "1990-05-09 08");
        // Puts the shared UserInfo back to the primary level so later tests do not inherit diamond
        // status.
        UserInfo.getInstance().setVIPInfo(new org.json.JSONObject().put("_code", "role_primary-level"));
        // the curve through the periods' levels
        assertTrue(one.contains("LINE_TO") && !one.equals(other));
    }
}
