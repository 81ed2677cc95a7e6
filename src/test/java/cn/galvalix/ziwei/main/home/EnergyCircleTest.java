/*
 * Opens the energy-circle screen against a stub server and waits until it shows the heading 今日宜忌
 * and today's first 宜 entry. The expected entry is computed in the test from the lunar calendar
 * library for the current date, so it follows the real day rather than a fixed string.
 */
package cn.galvalix.ziwei.main.home;

import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;

import com.nlf.calendar.Solar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import server.StubServer;

import static org.junit.Assert.assertNotNull;

/** The energy circle: what the scan finds for the user today. */
@RunWith(RobolectricTestRunner.class)
public class EnergyCircleTest {

    @Test
    public void theScanShowsTodaysYiAndJi() throws Exception {
        StubServer server = StubServer.start();
        PowerQuanQuanActivity circle = HomeAwait.setup(PowerQuanQuanActivity.class, null).get();
        View screen = circle.getWindow().getDecorView();
        // The library's day for Calendar.getInstance() gives the list of 宜 items; its first item,
        // prefixed with 宜, is what the screen must show.
        String yi = "宜" + Solar.fromCalendar(Calendar.getInstance()).getLunar().getDayYi().get(0);
        // The scan goes through what the reply lists and then shows each section.
        HomeAwait.until("today's yi and ji", () -> HomeAwait.shows(screen, "今日宜忌") && HomeAwait.shows(screen, yi));
        // Also checks that the scan really went to the server.
        assertNotNull(server.last("/home/getNengLiangQuanQuan"));
    }
}
