/*
 * Exercises the course list, the reservations list, the user's own courses and the AI report list.
 * Each is hosted as a fragment in a bare FragmentActivity and talks to a StubServer whose counters
 * last for the whole test. show adds a fragment, waits until its adapter holds the expected number
 * of rows, and lays the list out so rows can be tapped. The tests then check the Intent that was
 * started and the request the tap sent. Showing a new fragment a second time is how a test sees
 * the server's updated counters.
 */
package cn.galvalix.ziwei.jieming;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.jieming.activity.MineCourseActivity;
import cn.galvalix.ziwei.jieming.activity.ZiweiClassroomActivity;
import cn.galvalix.ziwei.jieming.fragment.JieMingFragment;
import cn.galvalix.ziwei.report.ReportIntroduceActivity;
import cn.galvalix.ziwei.jieming.fragment.ClassroomHomeFragment;
import cn.galvalix.ziwei.jieming.fragment.ReservedListFragment;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The classes (a course opened and its view counted) and the reservations list. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {

    private StubServer server;
    /**
     * A plain FragmentActivity gives the fragments a container, android.R.id.content, without any
     * of the app's own screens around them.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        UserInfo.getInstance().setPkId("10001");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private RecyclerView show(Fragment fragment, int list) throws Exception {
        // Most lists here hold two rows; the AI report list passes 6 instead.
        return show(fragment, list, 2);
    }

    private RecyclerView show(Fragment fragment, int list, int count) throws Exception {
        // commitNow rather than commit, so the fragment's view exists on the next line; a queued
        // commit would leave getView() null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView rows = fragment.getView().findViewById(list);
        // Waits until the adapter holds exactly count rows, so a list that fills with a different
        // number keeps this waiting.
        Replies.until("the list", () -> rows.getAdapter().getItemCount() == count);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt
        // would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return rows;
    }

    @Test
    public void anOwnCourseOpensTheClassroomAndIsCountedAsViewed() throws Exception {
        RecyclerView courses = show(new ClassroomHomeFragment(), R.id.rv_culture);
        assertEquals("紫微斗数入门", ((TextView) courses.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // "0万" is the count before any tap; the same row reads "1万" once this account has entered
        // the course.
        assertEquals("0万", ((TextView) courses.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        HomeAwait.tap(courses.getChildAt(0), "紫微斗数入门");
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ZiweiClassroomActivity.class.getName(), open.getComponent().getClassName());
        Replies.until("the view", () -> server.last("/course/view") != null);
        // The view request names course c1 and enterPath courseList, because the course was
        // entered from this list.
        assertEquals("c1", server.last("/course/view").param("courseId"));
        assertEquals("courseList", server.last("/course/view").param("enterPath"));
        // the list shown again counts the account that entered it
        assertEquals("1万", ((TextView) show(new ClassroomHomeFragment(), R.id.rv_culture).getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aReservedChartReadingOpensTheChartOfItsKind() throws Exception {
        RecyclerView reserved = show(new ReservedListFragment(), R.id.rv_san_he);
        assertEquals("0人阅读", read(reserved, 0));
        assertEquals("0", reads(reserved, 0));
        HomeAwait.touch(reserved, () -> reserved.getChildAt(0).findViewById(R.id.image));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MingPanActivity.class.getName(), open.getComponent().getClassName());
        // The chart screen is chosen by the row's kind; this row's Intent carries bazi "4".
        assertEquals("4", open.getStringExtra("bazi"));
        // its chart read, the list shown again counts the reader there, the year report still none
        UserInfo.getInstance().setmLunarBathday("1990-4-19-午");
        // read twice by the one account: one reader, two reads
        for (int i = 1; i <= 2; i++) {
            // Each build of MingPanActivity from the captured Intent reads the chart once. times
            // copies i because the lambda needs an effectively final value. Waiting until the
            // server's "baZiReads" list reaches i keeps the two reads in order.
            Robolectric.buildActivity(MingPanActivity.class, open).setup();
            int times = i;
            Replies.until("the chart read", () -> server.kept("baZiReads").size() == times);
        }
        // Cleared so the birthday set above does not carry into later tests through the singleton.
        UserInfo.getInstance().setmLunarBathday(null);
        RecyclerView again = show(new ReservedListFragment(), R.id.rv_san_he);
        // Row 0 was read twice by one account, so it shows one reader ("1人阅读") but two reads
        // ("2"). Row 1 stays at zero for both.
        assertEquals("1人阅读", read(again, 0));
        assertEquals("0人阅读", read(again, 1));
        assertEquals("2", reads(again, 0));
        assertEquals("0", reads(again, 1));
    }

    /** The row's increaseNum, as the list keeps it. */
    private static String reads(RecyclerView rows, int row) {
        // increaseNum is taken from the adapter's model list, not from any TextView on the row.
        return ((cn.galvalix.ziwei.jieming.ReservedListAdapter) rows.getAdapter()).getReservedListModels().get(row).getIncreaseNum();
    }

    private static String read(RecyclerView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void aCourseEnteredIsListedInItsUsersCourses() throws Exception {
        // The id the course requests carry; the switch to 10002 below is confirmed by the userId
        // param of /course/myCourses.
        cn.galvalix.ziwei.app.data.AppData.setUserID("10001");
        RecyclerView courses = show(new ClassroomHomeFragment(), R.id.rv_culture);
        // Row 1 is entered through its rl_item; the view request records it as entered by 10001.
        courses.getChildAt(1).findViewById(R.id.rl_item).performClick();
        Replies.until("the view", () -> server.last("/course/view") != null);
        MineCourseActivity mine = Robolectric.buildActivity(MineCourseActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_course);
        Replies.until("my courses", () -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        assertEquals("四化精讲", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // another user has entered none
        cn.galvalix.ziwei.app.data.AppData.setUserID("10002");
        MineCourseActivity other = Robolectric.buildActivity(MineCourseActivity.class).setup().get();
        // Waits for the request made for 10002 in particular, because an empty adapter is also
        // what the screen shows before any reply. settle then lets that reply land.
        Replies.until("their courses", () -> HomeAwait.request(server, "/course/myCourses", "userId", "10002") != null);
        Replies.settle();
        assertEquals(0, ((RecyclerView) other.findViewById(R.id.rv_course)).getAdapter().getItemCount());
    }

    @Test
    public void anUnboughtReportOfTheAiListOpensItsIntroduction() throws Exception {
        // The AI report list holds 6 rows; row 1 is a report this account has not bought, so its
        // introduction opens.
        RecyclerView reports = show(new JieMingFragment(), R.id.rv_san_he, 6);
        reports.getChildAt(1).findViewById(R.id.image).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ReportIntroduceActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5, open.getIntExtra("ReportType", 0));
        // The seen mark is sent after the introduction is started, so it is awaited; it names
        // functionCode LNBG for this row.
        Replies.until("the seen mark", () -> server.last("/home/report/view") != null);
        assertEquals("LNBG", server.last("/home/report/view").param("functionCode"));
    }
}
