/*
 * Follows the home page's almanac row into the perpetual calendar: a reply stubbed for the home
 * page names the row's day, a click on the row's more link records an intent, and that intent
 * builds the calendar activity. The calendar's text is then checked for that day's holiday, month,
 * lunar date, pillars and first hour, and its request for that day is looked up on the server. The
 * controller field holds only the calendar, so leave destroys that activity.
 */
package cn.galvalix.ziwei.main.home.dateview;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import server.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StubServer.data;
import static server.StubServer.map;

/** The perpetual calendar as the home page's almanac row opens it: on the day the row names, with its lunar date and pillars. */
@RunWith(RobolectricTestRunner.class)
public class PermanentCalendarNewActivityTest {

    private ActivityController<PermanentCalendarNewActivity> controller;

    @After
    public void leave() {
        // The chosen day is kept in statics until the screen is left.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theHomePagesAlmanacRowOpensTheCalendarOnItsDay() throws Exception {
        StubServer server = StubServer.start();
        // The reply lists one row sequence, luckDay, with its day and yi and ji texts; the yi text
        // doubles as the sign that the row has rendered.
        server.on("/home2/dailyTideData", r -> data(map("sequenceNameList", Arrays.asList("luckDay"),
                "luckDay", map("day", "2025-10-06", "yiText", Arrays.asList("嫁娶"), "jiText", Arrays.asList("动土"),
                        "huangLiYiText", "嫁娶", "huangLiJiText", "动土"))));
        MainActivity home = HomeAwait.setup(MainActivity.class, null).get();
        HomeAwait.until("the almanac row with the reply's day", () -> {
            RecyclerView rows = home.findViewById(R.id.rv_home_content);
            // The list is absent until the home content attaches, so scrolling waits for it;
            // scrolling brings the almanac row into binding so that moreLl can be found.
            if (rows != null) {
                // the almanac row is the list's third (HomePageAdapter.getItemViewType)
                rows.scrollToPosition(2);
            }
            return home.findViewById(R.id.moreLl) != null && HomeAwait.shows(home.getWindow().getDecorView(), "嫁娶");
        });
        home.findViewById(R.id.moreLl).performClick();
        // The intent the row started is taken from the main screen and used as it is, so the
        // calendar receives whatever day the row put into it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        controller = Robolectric.buildActivity(PermanentCalendarNewActivity.class, intent).setup();
        View screen = controller.get().getWindow().getDecorView();
        HomeAwait.until("the day's almanac", () -> HomeAwait.shows(screen, "2025-10-06 中秋节"));
        // The request for the reply's day shows the calendar opened on that day rather than on
        // today.
        assertNotNull(HomeAwait.request(server, "/calendar/home/doushuYiJi.mvc", "day", "2025-10-06"));
        // The month header follows the same day.
        assertTrue(HomeAwait.shows(screen, "2025年10月"));
        // the day's lunar date and pillars come from the almanac's chart page
        HomeAwait.until("the day's pillars", () -> HomeAwait.shows(screen, "戊申日"));
        assertTrue(HomeAwait.shows(screen, "八月十五"));
        assertTrue(HomeAwait.shows(screen, "乙巳年"));
        // the calendar's day view shows the first hour's pillar and the year's animal
        assertTrue(HomeAwait.shows(screen, "壬子时[蛇]"));
    }
}
