package cn.galvalix.ziwei.main;

import android.view.View;

import cn.galvalix.ziwei.app.data.AppData;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import server.StubServer;


/** The home tab as a user taps it: the period tabs (the grid's 我的命盘 is tapped in PaiPanFragmentTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomePagesTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AppData.setCityName("杭州");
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
}
