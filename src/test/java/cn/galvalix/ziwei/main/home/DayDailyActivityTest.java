package cn.galvalix.ziwei.main.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
        HomeAwait.until("tomorrow's questions", () -> HomeAwait.shows(a.getWindow().getDecorView(), "明天适合表白吗？"));
        assertEquals("tomorrow", server.last("/home2/dailyQuestion").param("type"));
    }

    private static RecyclerView tomorrow(StubServer server) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayDailyActivity.class);
        intent.putExtra("dayType", 1);
        DayDailyActivity a = HomeAwait.setup(DayDailyActivity.class, intent).get();
        HomeAwait.until("tomorrow's questions", () -> HomeAwait.shows(a.getWindow().getDecorView(), "明天适合表白吗？"));
        RecyclerView rows = a.findViewById(R.id.rv_home_daily);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return rows;
    }

    private static TextView answer(StubServer server, RecyclerView rows) throws Exception {
        Intent open = shadowOf((android.app.Activity) rows.getContext()).getNextStartedActivity();
        JieHuoAnswerActivity answer = Robolectric.buildActivity(JieHuoAnswerActivity.class, open).setup().get();
        HomeAwait.until("the answer", () -> ((TextView) answer.findViewById(R.id.answer_content)).getText().length() > 0);
        return answer.findViewById(R.id.answer_content);
    }

    @Test
    public void aBoughtDailyQuestionAnswersItselfAndOpensAgainWithoutPaying() throws Exception {
        StubServer server = StubServer.start();
        java.util.Map<String, String> me = HomeAwait.signedIn(server, "10301", "3");
        RecyclerView rows = tomorrow(server);
        rows.getChildAt(1).findViewById(R.id.rl_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_question_btn).performClick();
        assertEquals("明天适合表白：桃花星照命，真诚开口易得回应。", answer(server, rows).getText().toString());
        assertEquals("1", me.get("acctBalance"));

        RecyclerView again = tomorrow(server);
        again.getChildAt(1).findViewById(R.id.rl_item).performClick();
        assertEquals("明天适合表白：桃花星照命，真诚开口易得回应。", answer(server, again).getText().toString());
        assertEquals("12", server.last("/jiehuo/getQuestionAnswer").param("contentId"));
    }
}
