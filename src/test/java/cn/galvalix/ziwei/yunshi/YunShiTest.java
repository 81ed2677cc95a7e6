/*
 * Robolectric tests of the fortune screens against a stub server started before each test. They
 * cover the month list for a year, buying a month and reading it, the year's reading, the notes
 * list, and the ten-year, year and month readings. Screens are reached either through the app's
 * launch helpers, catching the started intent with Robolectric and opening it, or through
 * hand-built intents. Tests set server.paid or sign an account in, then check the parameters of
 * the last request to each report path and the texts shown.
 */
package cn.galvalix.ziwei.yunshi;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.recharge.ChargeActivityTest;
import cn.galvalix.ziwei.report.ReportContentActivity;
import cn.galvalix.ziwei.report.ReportIntroduceActivity;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.yunshi.liuyue.LiuYueYunShiReportListActivity;
import cn.galvalix.ziwei.yunshi.year.YunShiLiuNianActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Monthly and yearly fortune: the months of a year and the year's reading. */
@RunWith(RobolectricTestRunner.class)
public class YunShiTest {

    /**
     * Replaced in setUp before every test, so paid flags and recorded requests do not carry over
     * between tests.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    /**
     * Opens the month list the way ReportTools launches it from another screen, for 2026, and
     * waits for its twelve rows.
     */
    private LiuYueYunShiReportListActivity months() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReportTools.toLiuYueReportList(from, 2026);
        LiuYueYunShiReportListActivity months = Robolectric.buildActivity(LiuYueYunShiReportListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = months.findViewById(R.id.rv_show);
        Replies.until("the months", () -> list.getAdapter().getItemCount() == 12);
        // Measuring and laying the list out by hand gives it a 20000-pixel-tall frame, so all
        // twelve rows become children that getChildAt can reach.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return months;
    }

    /**
     * Taps the image in the row at index and returns the intent the list started. Index 2 is the
     * third row.
     */
    private static Intent openMonth(LiuYueYunShiReportListActivity months, int index) {
        RecyclerView list = months.findViewById(R.id.rv_show);
        list.getChildAt(index).findViewById(R.id.image).performClick();
        return shadowOf(months).getNextStartedActivity();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anUnboughtMonthOpensItsIntroductionAndAPaidOneItsReportToItsBuyerOnly() throws Exception {
        cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "10081", "0");
        LiuYueYunShiReportListActivity months = months();
        assertEquals("2026年流月报告", ((TextView) months.findViewById(R.id.title)).getText().toString());
        assertEquals("2026", server.last("/baogao/getLiuYueInfo").param("liuNian"));
        Intent intro = openMonth(months, 2);
        assertEquals(ReportIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        // Rows count from index 0 and months from 1, so index 2 is sent as liuYue "3".
        assertEquals("3", intro.getStringExtra("liuYue"));

        // paid for on the charge page its introduction opens
        ChargeActivityTest.pay(server, Robolectric.buildActivity(ReportIntroduceActivity.class, intro).setup().get());
        assertEquals("3", server.last("/baogao/subscribeLiuNianLiuYueBaoGao").param("liuYue"));
        // A freshly opened list reflects the purchase: the bought month now opens its report, with
        // the month and year as extras.
        Intent report = openMonth(months(), 2);
        assertEquals(ReportContentActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("3", report.getStringExtra("ReportLiuYue"));
        assertEquals(2026, report.getIntExtra("ReportOfYear", 0));
        // its report read now is bought: March counts the one account that bought it, January none
        Robolectric.buildActivity(ReportContentActivity.class, report).setup();
        Replies.until("the report", () -> server.last("/baogao/getReport") != null);
        // A new list is opened so the subscriber counts are read after the report was fetched.
        RecyclerView list = months().findViewById(R.id.rv_show);
        assertEquals("1人已订阅", ((TextView) list.getChildAt(2).findViewById(R.id.text)).getText().toString());
        assertEquals("0人已订阅", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
        // another account has not bought it
        cn.galvalix.ziwei.main.HomeAwait.signedIn(server, "10082", "0");
        // After another account signs in, the same month opens its introduction again, so the
        // purchase belongs to the buyer only.
        assertEquals(ReportIntroduceActivity.class.getName(), openMonth(months(), 2).getComponent().getClassName());
    }

    @Test
    public void theYearsReadingIsAskedForThatYear() throws Exception {
        server.paid = true;
        Intent intent = new Intent().putExtra(YunShiLiuNianActivity.YunShiIsMine, true).putExtra(YunShiLiuNianActivity.YunShiYear, 2026);
        YunShiLiuNianActivity year = Robolectric.buildActivity(YunShiLiuNianActivity.class, intent).setup().get();
        Replies.until("the reading", () -> server.last("/baogao/getReport") != null);
        Replies.settle();
        // The year's reading is fetched with type 5 and titled with the year from the intent.
        assertEquals("5", server.last("/baogao/getReport").param("type"));
        assertEquals("2026年流年报告", ((TextView) year.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theMastersNotesListTheDaysUpToToday() throws Exception {
        cn.galvalix.ziwei.yunshi.dashi.DaShiJiYuActivity notes = Robolectric.buildActivity(cn.galvalix.ziwei.yunshi.dashi.DaShiJiYuActivity.class).setup().get();
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) notes.findViewById(R.id.jiyu_list)).getRefreshableView();
        // Header views are subtracted so that only the five note rows count.
        Replies.until("the notes", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 5);
        // LocalDate's text is the ISO form, year-month-day, and the first row after the headers
        // must show it.
        String today = java.time.LocalDate.now().toString();
        assertEquals(true, cn.galvalix.ziwei.main.HomeAwait.shows(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), today));
    }

    @Test
    public void aBoughtTenYearPeriodShowsItsPalaces() throws Exception {
        server.paid = true;
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).setup().get(), YunShiActivity.class);
        intent.putExtra("YunShi", 6);
        // the 4th: a period paid for with money (the 1st, 2nd and 8th are bought with coins)
        intent.putExtra("YUNSHI_TYPE_DaYun_Year", 4);
        YunShiActivity period = Robolectric.buildActivity(YunShiActivity.class, intent).setup().get();
        Replies.until("the period", () -> ((TextView) period.findViewById(R.id.xiantian_introduce)).getText().toString().contains("本步大运命宫"));
        assertEquals("4", server.last("/baogao/getReport").param("daYun"));
    }

    @Test
    public void aBoughtYearsReadingShowsThatYearsPalaces() throws Exception {
        server.paid = true;
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).setup().get(), YunShiActivity.class);
        intent.putExtra("YunShi", 2);
        intent.putExtra("USER", 1);
        intent.putExtra("QuestionID", "2026JX");
        intent.putExtra("YunShiYear", 2026);
        YunShiActivity year = Robolectric.buildActivity(YunShiActivity.class, intent).setup().get();
        Replies.until("the year", () -> ((TextView) year.findViewById(R.id.xiantian_introduce)).getText().toString().contains("2026年命宫"));
        assertEquals("2026", server.last("/baogao/getReportQuestionAnswer").param("liuNian"));
        assertEquals("5", server.last("/baogao/getReportQuestionAnswer").param("type"));
    }

    @Test
    public void aBoughtMonthsReadingShowsThisMonthsPalaces() throws Exception {
        server.paid = true;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // HomeTools is called with id 3 and year 2026; the intent it starts is then opened as
        // YunShiActivity.
        cn.galvalix.ziwei.main.ui.HomeTools.toDiffentYunShiPartByID(from, 3, null, null, true, 2026);
        YunShiActivity month = Robolectric.buildActivity(YunShiActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Replies.until("the month", () -> ((TextView) month.findViewById(R.id.xiantian_introduce)).getText().toString().contains("月命宫"));
        assertEquals("7", server.last("/baogao/getReportQuestionAnswer").param("type"));
        // this lunar month of its lunar year, by number, as the month list keeps a purchase
        com.nlf.calendar.Lunar today = com.nlf.calendar.Lunar.fromDate(new java.util.Date());
        assertEquals(String.valueOf(today.getYear()), server.last("/baogao/getReportQuestionAnswer").param("liuNian"));
        // getMonth returns a negative number for a leap month, so the absolute value is the month
        // number expected as liuYue.
        assertEquals(String.valueOf(Math.abs(today.getMonth())), server.last("/baogao/getReportQuestionAnswer").param("liuYue"));
    }
}
