package cn.galvalix.ziwei.main.home.dateview;

import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The almanac tab: the calendar's home page asks for the chosen day's yi and ji and lists its festivals. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabTest {

    @Test
    public void theAlmanacPageShowsTheDaysYiJiAndFestivals() throws Exception {
        StubServer server = StubServer.start();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.ll_calendar).performClick();
        HomeAwait.until("the calendar's tabs", () -> a.findViewById(R.id.huangliTv) != null);
        a.findViewById(R.id.huangliTv).performClick();
        View screen = a.getWindow().getDecorView();
        HomeAwait.until("the day's festivals", () -> HomeAwait.shows(screen, "国际志愿者日"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(today, server.last("/calendar/home/doushuYiJi.mvc").param("day"));
        assertTrue(HomeAwait.shows(screen, a.getString(R.string.home_foot_overseas_holiday)));
        assertTrue(HomeAwait.shows(screen, "太上老君圣诞"));
        assertTrue(HomeAwait.shows(screen, "祭祀"));
    }
}
