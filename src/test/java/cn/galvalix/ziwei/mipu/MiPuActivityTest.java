package cn.galvalix.ziwei.mipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.userinfo.UserInfo;
import server.StubServer;

/** The life's energy chart (mipu): without VIP it is the example person's, with the offer to pay. */
@RunWith(RobolectricTestRunner.class)
public class MiPuActivityTest {

    @Test
    public void notVipSeesTheExample() throws Exception {
        StubServer server = StubServer.start();
        UserInfo.getInstance().setPkId("10001");
        final MiPuActivity activity = Robolectric.buildActivity(MiPuActivity.class).setup().get();
        HomeAwait.until("the chart", () -> ((TextView) activity.findViewById(R.id.title_dayun)).getText().length() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.title_dayun)).getText().toString().startsWith("王芳（示例）"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mipu_pay).getVisibility());
        assertEquals(MiPuActivity.EXPLAE_ID, server.last("/energy/getEnergy").param("userId"));
    }
}
