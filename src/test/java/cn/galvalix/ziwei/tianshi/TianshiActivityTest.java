package cn.galvalix.ziwei.tianshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void theShareButtonSharesTheEnergyPicture() throws Exception {
        StubServer.start();
        // the user lets the app save the picture, as the system asks on the first share
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TianshiActivity activity = Robolectric.buildActivity(TianshiActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        HomeAwait.until("the energy", () -> HomeAwait.shownText(root, "分享") != null && HomeAwait.shows(root, "今日能量平稳"));
        HomeAwait.tap(root, "分享");
        HomeAwait.until("the share choices", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HomeAwait.shownText(choices, "朋友圈") != null && HomeAwait.shownText(choices, "取消") != null);
    }
}
