package cn.galvalix.ziwei.tianshi;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import server.StubServer;

/** The tianshi screen, as the home energy panel opens it: once the share code has come, the energy pages show. */
@RunWith(RobolectricTestRunner.class)
public class TianshiActivityTest {

    @Test
    public void showsTheEnergyOfThePlace() throws Exception {
        StubServer server = StubServer.start();
        final TianshiActivity activity = Robolectric.buildActivity(TianshiActivity.class).setup().get();
        HomeAwait.until("the energy", () -> HomeAwait.shows(activity.getWindow().getDecorView(), "今日能量平稳")
                && HomeAwait.shows(activity.getWindow().getDecorView(), "人和70"));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.my_pager)).getCurrentItem());
        assertEquals("1", server.last("/home2/getTenchijinEnergyData").param("type"));
    }
}
