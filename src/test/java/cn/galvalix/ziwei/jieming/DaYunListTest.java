package cn.galvalix.ziwei.jieming;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.jieming.activity.DaYunListActivity;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.yunshi.YunShiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ten-year periods: an unbought one asks to be paid for, a bought one opens its reading. */
@RunWith(RobolectricTestRunner.class)
public class DaYunListTest {

    private DaYunListActivity periods() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // a ten-year report without a period opens the list of periods
        ReportTools.toReport(from, "DYBG", 12, true, true, null, ReportTools.DaYunIndex_Unknow, 2026, null);
        DaYunListActivity list = Robolectric.buildActivity(DaYunListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.dayun_list);
        Replies.until("the periods", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 8);
        return list;
    }

    @Test
    public void anUnboughtPeriodAsksToBePaidAndABoughtOneOpens() throws Exception {
        StubServer server = StubServer.start();
        DaYunListActivity list = periods();
        ListView rows = list.findViewById(R.id.dayun_list);
        rows.performItemClick(null, 1, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());

        server.paid = true;
        list = periods();
        rows = list.findViewById(R.id.dayun_list);
        rows.performItemClick(null, 1, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(YunShiActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("YUNSHI_TYPE_DaYun_Year", 0));
    }
}
