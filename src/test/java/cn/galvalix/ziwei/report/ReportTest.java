package cn.galvalix.ziwei.report;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opening a report: one's own stays behind its purchase, the sample is open to all. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        UserInfo.getInstance().setPkId("10001");
    }

    /** Opens the report as the app's report router does and waits for the server's answer. */
    private ReportContentActivity open(boolean mine) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReportTools.toReport(from, null, 4, true, mine, null, ReportTools.DaYunIndex_Unknow, 2026, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ReportContentActivity report = Robolectric.buildActivity(ReportContentActivity.class, intent).setup().get();
        Replies.until("the report", () -> server.last("/baogao/getReport") != null);
        Replies.settle();
        return report;
    }

    private static String title(ReportContentActivity report) {
        return ((TextView) report.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void anOwnReportIsShownOnlyOnceBought() throws Exception {
        ReportContentActivity unpaid = open(true);
        assertEquals("10001", server.last("/baogao/getReport").param("userId"));
        assertEquals(null, ((ListView) unpaid.findViewById(R.id.list)).getAdapter());

        server.paid = true;
        ReportContentActivity paid = open(true);
        assertEquals("性格报告", title(paid));
        assertEquals("4", server.last("/baogao/getReport").param("type"));
    }

    @Test
    public void theSampleReportIsOpenToAll() throws Exception {
        ReportContentActivity sample = open(false);
        assertEquals("339344", server.last("/baogao/getReport").param("userId"));
        assertEquals("示例性格报告", title(sample));
    }

    @Test
    public void myReportsListABoughtReportWhichOpensAgainUnpaid() throws Exception {
        server.paid = true;
        open(true);
        server.paid = false;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeTools.toDiffActivity(from, "REPORT", null);
        MineReportActivity mine = Robolectric.buildActivity(MineReportActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ListView list = mine.findViewById(R.id.list);
        Replies.until("my reports", () -> list.getAdapter().getCount() == 1);
        assertEquals("REPORT", server.last("/user/getViewedCategoryContent").param("category"));
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("性格报告", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        list.performItemClick(row, 0, 0);
        ReportContentActivity again = Robolectric.buildActivity(ReportContentActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        Replies.until("the report", () -> "性格报告".equals(title(again)));
    }

    @Test
    public void aYearsIntroductionOffersItsPurchase() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReportTools.toReport(from, null, 5, false, true, null, -1, 2026, null);
        ReportIntroduceActivity intro = Robolectric.buildActivity(ReportIntroduceActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Replies.until("the introduction", () -> "2026年流年报告".equals(((TextView) intro.findViewById(R.id.title)).getText().toString()));
        android.view.ViewGroup buttons = intro.findViewById(R.id.flowlayout_imagebuttons);
        assertEquals(3, buttons.getChildCount());
        buttons.getChildAt(2).performClick();
        Intent charge = shadowOf(intro).getNextStartedActivity();
        assertEquals(cn.galvalix.ziwei.recharge.ChargeActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals(5, charge.getIntExtra("CHARGE_TYPE", 0));
        assertEquals(2026, charge.getIntExtra("TimeYear", 0));
    }
}
