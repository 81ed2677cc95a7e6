/*
 * Tests the day's-questions list screen against a stub server: which day it asks for, and how
 * paying for a question works. Every test starts a fresh StubServer, opens DayDailyActivity with a
 * "dayType" extra and waits until a known question text shows. The helpers chain as the screens
 * do: a list is opened, a row is tapped, the pay dialog is answered, then the started answer
 * screen is built from the recorded Intent and read. A signed-in account's map is read afterwards
 * to see what the purchase took from "acctBalance".
 */
package cn.galvalix.ziwei.main.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.jiehuo.JieHuoAnswerActivity;

import cn.galvalix.ziwei.main.HomeAwait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The day's questions list, opened from a day page's "more" with that page's day. */
@RunWith(RobolectricTestRunner.class)
public class DayDailyActivityTest {

    @Test
    public void theTomorrowPagesListAsksForTomorrowsQuestions() throws Exception {
        StubServer server = StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayDailyActivity.class);
        intent.putExtra("dayType", 1);
        DayDailyActivity a = HomeAwait.setup(DayDailyActivity.class, intent).get();
        // The screen loads its list asynchronously, so the test waits for a question text before
        // looking at the recorded request's "type" parameter.
        HomeAwait.until("tomorrow's questions", () -> HomeAwait.shows(a.getWindow().getDecorView(), "明天适合表白吗？"));
        assertEquals("tomorrow", server.last("/home2/dailyQuestion").param("type"));
    }

    /**
     * Opens tomorrow's list (dayType 1) and returns its RecyclerView once the first question
     * shows; the server argument is unused here.
     */
    private static RecyclerView tomorrow(StubServer server) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayDailyActivity.class);
        intent.putExtra("dayType", 1);
        DayDailyActivity a = HomeAwait.setup(DayDailyActivity.class, intent).get();
        HomeAwait.until("tomorrow's questions", () -> HomeAwait.shows(a.getWindow().getDecorView(), "明天适合表白吗？"));
        RecyclerView rows = a.findViewById(R.id.rv_home_daily);
        // The list is measured and laid out by hand in a 1000 by 4000 box so that its rows exist
        // as children before a caller picks one with getChildAt.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return rows;
    }

    private static TextView answer(StubServer server, RecyclerView rows) throws Exception {
        // The list's context is the DayDailyActivity, so its shadow holds the Intent that the
        // row's click started; that Intent then builds the answer screen.
        Intent open = shadowOf((android.app.Activity) rows.getContext()).getNextStartedActivity();
        JieHuoAnswerActivity answer = Robolectric.buildActivity(JieHuoAnswerActivity.class, open).setup().get();
        HomeAwait.until("the answer", () -> ((TextView) answer.findViewById(R.id.answer_content)).getText().length() > 0);
        // the account's coins the answer asks for after it: a late reply would set the next test's user's
        HomeAwait.quiet(server);
        return answer.findViewById(R.id.answer_content);
    }

    /**
     * First visit: pay, then read the answer. Second visit: the same row opens its answer with no
     * dialog tapped.
     */
    @Test
    public void aBoughtDailyQuestionAnswersItselfAndOpensAgainWithoutPaying() throws Exception {
        StubServer server = StubServer.start();
        // The account starts at "3"; after the 2天币 purchase the map reads "1", two coins less.
        java.util.Map<String, String> me = HomeAwait.signedIn(server, "10301", "3");
        RecyclerView rows = tomorrow(server);
        rows.getChildAt(1).findViewById(R.id.rl_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_question_btn).performClick();
        assertEquals("明天适合表白：桃花星照命，真诚开口易得回应。", answer(server, rows).getText().toString());
        assertEquals("1", me.get("acctBalance"));

        // A fresh list for the same account; the bought row is clicked and its answer is read at
        // once, with no pay dialog this time.
        RecyclerView again = tomorrow(server);
        again.getChildAt(1).findViewById(R.id.rl_item).performClick();
        assertEquals("明天适合表白：桃花星照命，真诚开口易得回应。", answer(server, again).getText().toString());
        // The repeat answer still comes from the server, requested by content id 12.
        assertEquals("12", server.last("/jiehuo/getQuestionAnswer").param("contentId"));
    }

    /** The day's list (0 today, 1 tomorrow) once its first question shows. */
    private static DayDailyActivity day(int type, String question) throws Exception {
        DayDailyActivity a = HomeAwait.setup(DayDailyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DayDailyActivity.class).putExtra("dayType", type)).get();
        // Waits on shownText rather than shows, so it only needs a matching view to exist.
        HomeAwait.until(question, () -> HomeAwait.shownText(a.getWindow().getDecorView(), question) != null);
        return a;
    }

    /** Buys today's 谈合作 question with the signed-in account's coins: the pay dialog's 2天币, then its answer. */
    private static String buyToday(StubServer server) throws Exception {
        DayDailyActivity a = day(0, "今天适合谈合作吗？");
        HomeAwait.tap(a.getWindow().getDecorView(), "今天适合谈合作吗？");
        HomeAwait.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2天币");
        return answer(server, a.findViewById(R.id.rv_home_daily)).getText().toString();
    }

    /**
     * Reads the view count of the first item in the adapter's data, not in the drawn rows.
     */
    private static String views(DayDailyActivity a) {
        return ((HomeDayDailyAdapter) ((RecyclerView) a.findViewById(R.id.rv_home_daily)).getAdapter()).getDailyObjects().get(0).getViewNum();
    }

    /**
     * Runs on a 360 by 640 dp screen.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void todaysQuestionBoughtLeavesTomorrowsToBuyAndTodaysBuyersCountOnToday() throws Exception {
        StubServer server = StubServer.start();
        // Starts at "4", and buying today's question leaves "2".
        java.util.Map<String, String> one = HomeAwait.signedIn(server, "10311", "4");
        assertEquals("今天适合谈合作：贵人在侧，先谈条件再定细节。", buyToday(server));
        assertEquals("2", one.get("acctBalance"));
        // tomorrow's same question still asks for its coins
        DayDailyActivity tomorrow = day(1, "明天适合谈合作吗？");
        HomeAwait.tap(tomorrow.getWindow().getDecorView(), "明天适合谈合作吗？");
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HomeAwait.shows(pay, "明天适合谈合作吗？") && HomeAwait.shows(pay, "2天币"));

        // A second account buys today's question too. Afterwards today's first question counts "2"
        // views (one per buyer), while tomorrow's still shows "0".
        java.util.Map<String, String> two = HomeAwait.signedIn(server, "10312", "4");
        buyToday(server);
        assertEquals("2", two.get("acctBalance"));
        assertEquals("2", views(day(0, "今天适合谈合作吗？")));
        assertEquals("0", views(day(1, "明天适合谈合作吗？")));
    }
}
