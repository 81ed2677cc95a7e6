package cn.galvalix.ziwei.main;

import android.content.Intent;
import android.view.View;

import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.paipan.MingPanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab as a user taps it: the grid's entries and the period tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomePagesTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AppData.setCityName("杭州");
    }

    @Test
    public void theGridsMyChartOpensTheChart() throws Exception {
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        HomeAwait.until("the grid", () -> HomeAwait.shownText(root, "我的命盘") != null);
        HomeAwait.tap(root, "我的命盘");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MingPanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("PaipanActivity", 0));
    }

    @Test
    public void theWeekTabShowsThisAndNextWeeksDays() throws Exception {
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        HomeAwait.until("the tabs", () -> HomeAwait.shownText(root, "我的本周") != null);
        HomeAwait.tap(root, "我的本周");
        HomeAwait.until("this week's days", () -> HomeAwait.shownText(root, "本周宜出行、会友") != null
                && HomeAwait.shownText(root, "周一") != null);
        HomeAwait.until("next week's days", () -> HomeAwait.shownText(root, "下周忌争执") != null);
    }

    @Test
    public void theMonthTabShowsTheMonth() throws Exception {
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View root = a.getWindow().getDecorView();
        HomeAwait.until("the tabs", () -> HomeAwait.shownText(root, "我的本月") != null);
        HomeAwait.tap(root, "我的本月");
        HomeAwait.until("the month's rows", () -> HomeAwait.shownText(root, "十月运势") != null
                && HomeAwait.shownText(root, "十月每日") != null && HomeAwait.shownText(root, "冬月") != null);
    }
}
