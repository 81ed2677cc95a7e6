package cn.galvalix.ziwei.activitynew;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.JingzhunbizhiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 精准必知: the readings' pictures are shown; one not bought offers the diamond (VIP) prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MustKnowTest {

    @Test
    public void theReadingsShowAndAnUnboughtOneOffersVip() throws Exception {
        StubServer server = StubServer.start();
        Activity page = Robolectric.buildActivity(JingzhunbizhiActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.jzRecycler);
        Ui.waitUntil("the readings' pictures", () -> list.getChildCount() == 6 && server.last("/picture/placeholder.png") != null
                && ((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        list.getChildAt(0).findViewById(R.id.image).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(cn.galvalix.ziwei.main.dialog.DiamondDialog.class, ShadowDialog.getLatestDialog().getClass());
    }
}
