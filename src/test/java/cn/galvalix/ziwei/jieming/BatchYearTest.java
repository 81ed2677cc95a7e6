/*
 * Drives BatchYearActivity for the year 2026 against a StubServer, once as a plain member and once
 * as a VIP, and checks which list and panel each one shows and which requests reach the server.
 * Each test stores a user id and a role on the UserInfo singleton before the screen is built.
 * loggedIn picks the role from server.vip, so server.vip must be set first. Replies.until waits
 * for a given request or row count, and Replies.settle then lets pending replies land before the
 * views are read.
 */
package cn.galvalix.ziwei.jieming;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.jieming.activity.BatchYearActivity;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The yearly batch reading: a sample behind the VIP offer, the year's own reading for a VIP. */
@RunWith(RobolectricTestRunner.class)
public class BatchYearTest {

    /**
     * A new stub for each test; its vip flag also decides which role loggedIn stores.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // UserInfo is a singleton that outlives a test, so each test sets the id again rather than
        // inheriting one.
        UserInfo.getInstance().setPkId("10001");
    }

    /** The role the server's user info gives, as the app keeps it after login. */
    private void loggedIn() throws Exception {
        // The stored role follows server.vip: role_advance-level when it is true,
        // role_primary-level otherwise. Calling this before setting server.vip would store the
        // plain role.
        UserInfo.getInstance().setVIPInfo(new JSONObject(StubServer.json(server.vip
                ? StubServer.map("_code", "role_advance-level") : StubServer.map("_code", "role_primary-level"))));
    }

    private static BatchYearActivity open() {
        // setup() takes the activity through create, start and resume, so its first requests are
        // already under way; the "2026" extra is what the VIP test expects back as liuNian.
        return Robolectric.buildActivity(BatchYearActivity.class, new Intent().putExtra("year", "2026")).setup().get();
    }

    @Test
    public void withoutVipTheSampleIsShownAndNothingIsAsked() throws Exception {
        loggedIn();
        BatchYearActivity batch = open();
        // settle rather than until, because the check is that no yearly request was sent, so there
        // is no event to wait for.
        Replies.settle();
        assertNull(server.last("/user/traditionalYearInfo"));
        assertEquals(View.VISIBLE, batch.findViewById(R.id.rl_home_bottom_no_vip).getVisibility());
        assertEquals(12, ((RecyclerView) batch.findViewById(R.id.rv_batch)).getAdapter().getItemCount());
    }

    @Test
    public void aVipReadsTheYearAskedFor() throws Exception {
        server.vip = true;
        loggedIn();
        BatchYearActivity batch = open();
        // Waits for the request itself, then settles so its reply has filled the views before they
        // are asserted.
        Replies.until("the reading", () -> server.last("/user/traditionalYearInfo") != null);
        Replies.settle();
        assertEquals("2026", server.last("/user/traditionalYearInfo").param("liuNian"));
        assertEquals(View.VISIBLE, batch.findViewById(R.id.tv_content).getVisibility());
        assertEquals(12, ((RecyclerView) batch.findViewById(R.id.rv_batch_vip)).getAdapter().getItemCount());
        assertEquals(View.GONE, batch.findViewById(R.id.rl_home_bottom_no_vip).getVisibility());
        assertTrue(((TextView) batch.findViewById(R.id.tv_title)).getText().toString().startsWith("2026"));
    }

    @Test
    public void aVipOpensAWeakMonthsAreaWithItsGoodDays() throws Exception {
        server.vip = true;
        loggedIn();
        BatchYearActivity batch = open();
        RecyclerView months = batch.findViewById(R.id.rv_batch_vip);
        // Both conditions are needed: the request sent, and the adapter holding all 12 months, so
        // the row clicked below exists.
        Replies.until("the months", () -> server.last("/user/traditionalYearInfo") != null && months.getAdapter().getItemCount() == 12);
        Replies.settle();
        // Robolectric lays nothing out by itself; measuring and laying out at 1000x4000 creates
        // the child rows so getChildAt(0) is not null.
        months.measure(0, 0);
        months.layout(0, 0, 1000, 4000);
        // the first month's career is at its lowest (status 1)
        months.getChildAt(0).findViewById(R.id.iv_status_shiye).performClick();
        Replies.until("the detail", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // A tap on row 0's career icon sends month "1" and gongWei "1"; the dialog's title and
        // good-days text are then checked against what the screen shows.
        StubServer.Request asked = server.last("/user/traditionalMonthDetailInfo");
        assertEquals("1", asked.param("month"));
        assertEquals("1", asked.param("gongWei"));
        android.app.Dialog detail = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("事业：低迷", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_content)).getText().toString().startsWith("2026年正月吉日：初"));
    }
}
