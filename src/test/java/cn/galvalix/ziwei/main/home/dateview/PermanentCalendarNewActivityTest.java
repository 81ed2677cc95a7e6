package cn.galvalix.ziwei.main.home.dateview;

import android.content.Intent;
import android.view.View;

import cn.galvalix.ziwei.main.HomeAwait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

import static org.junit.Assert.assertTrue;

/** The perpetual calendar as the home page's almanac row opens it: on the day the row names. */
@RunWith(RobolectricTestRunner.class)
public class PermanentCalendarNewActivityTest {

    private ActivityController<PermanentCalendarNewActivity> controller;

    @After
    public void leave() {
        // The chosen day is kept in statics until the screen is left.
        controller.pause().stop().destroy();
    }

    @Test
    public void theCalendarOpensOnTheDayTheHomePageSends() throws Exception {
        StubServer server = StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermanentCalendarNewActivity.class).putExtra("day", "2025-10-06");
        controller = Robolectric.buildActivity(PermanentCalendarNewActivity.class, intent).setup();
        View screen = controller.get().getWindow().getDecorView();
        HomeAwait.until("the day's almanac", () -> HomeAwait.shows(screen, "2025-10-06 国际志愿者日"));
        assertTrue(HomeAwait.request(server, "/calendar/home/doushuYiJi.mvc", "day", "2025-10-06") != null);
        assertTrue(HomeAwait.shows(screen, "2025年10月"));
    }
}
