package cn.galvalix.ziwei.main.home;

import android.content.Intent;

import cn.galvalix.ziwei.main.HomeAwait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertEquals;

/** The day's questions list, opened from a day page's "more" with that page's day. */
@RunWith(RobolectricTestRunner.class)
public class DayDailyActivityTest {

    @Test
    public void theTomorrowPagesListAsksForTomorrowsQuestions() throws Exception {
        StubServer server = StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayDailyActivity.class);
        intent.putExtra("dayType", 1);
        DayDailyActivity a = Robolectric.buildActivity(DayDailyActivity.class, intent).setup().get();
        HomeAwait.until("tomorrow's questions", () -> HomeAwait.shows(a.getWindow().getDecorView(), "明天适合表白吗？"));
        assertEquals("tomorrow", server.last("/home2/dailyQuestion").param("type"));
    }
}
