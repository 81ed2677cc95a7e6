package cn.galvalix.ziwei.paipan;

import cn.galvalix.ziwei.login.Replies;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The bazi tab of the chart screen, opened as the home banner "BZPP" opens it (the "bazi" extra "4"):
 * the four pillars come from the bazi page's script, the reading modules from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BaziPanFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // the signed-in user (the bazi request carries the user's id), born lunar 1990-5-13 午时
        UserInfo.getInstance().setPkId("10001");
        UserInfo.getInstance().setmLunarBathday("1990-5-13-午");
    }

    @After
    public void tearDown() {
        UserInfo.getInstance().setmLunarBathday(null);
        UserInfo.getInstance().setPkId(null);
    }

    @Test
    public void theBaziTabShowsThePillarsAndTheModules() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MingPanActivity.class);
        intent.putExtra("bazi", "4");
        MingPanActivity activity = Robolectric.buildActivity(MingPanActivity.class, intent).setup().get();
        Replies.until("the bazi modules", () -> server.last("/doushu/baZiPanInfo") != null);
        Fragment bazi = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.paipan_pager + ":4");
        Replies.until("the modules shown", () -> Screen.texts(bazi.getView().findViewById(R.id.recyclerView)).contains("喜用神"));

        // the bazi page computes the pillars from the user's birth
        Replies.until("the pillars", () -> Screen.texts(bazi.getView().findViewById(R.id.rv_dayun)).toString().contains("1990年6月5日午时"));
        List<String> pillars = Screen.texts(bazi.getView().findViewById(R.id.rv_dayun));
        // the chart reads hour, day, month, year pillar from left to right
        int stems = pillars.indexOf("天干");
        assertEquals(Arrays.asList("时柱", "日柱", "月柱", "年柱"), pillars.subList(1, 5));
        assertEquals(Arrays.asList("庚", "甲", "辛", "庚", "地支", "午", "子", "巳", "午"), pillars.subList(stems + 1, stems + 10));

        assertEquals("10001", server.last("/doushu/baZiPanInfo").param("userId"));
        List<String> shown = Screen.texts(bazi.getView().findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.contains("格局"));
        assertEquals(4, activity.<android.support.v4.view.ViewPager>findViewById(R.id.paipan_pager).getCurrentItem());
    }
}
