package cn.galvalix.ziwei.main.home;

import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.JieHuoAnswerNewActivity;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home day page's questions: a member's question opens its own answer. */
@RunWith(RobolectricTestRunner.class)
public class HomeDailyQuestionTest {

    private static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the day pages' lists out tall, as a user scrolls down to their questions. */
    private static void scrollDown(View v) {
        if (v instanceof android.support.v7.widget.RecyclerView
                && ((android.support.v7.widget.RecyclerView) v).getAdapter() instanceof HomePageAdapter) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 20000);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                scrollDown(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
    }

    @Test
    public void aMembersDailyQuestionOpensItsOwnAnswer() throws Exception {
        StubServer server = StubServer.start();
        server.vip = true;
        AppData.setCityName("杭州");
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        HomeAwait.until("today's questions", () -> {
            scrollDown(a.getWindow().getDecorView());
            return withText(a.getWindow().getDecorView(), "今天适合表白吗？") != null;
        });
        View row = withText(a.getWindow().getDecorView(), "今天适合表白吗？");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        android.content.Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(JieHuoAnswerNewActivity.class.getName(), open.getComponent().getClassName());
        JieHuoAnswerNewActivity answer = Robolectric.buildActivity(JieHuoAnswerNewActivity.class, open).setup().get();
        HomeAwait.until("the answer", () -> ((TextView) answer.findViewById(R.id.answer_content)).getText().length() > 0);
        assertEquals("12", server.last("/jiehuo/getQuestionAnswer").param("contentId"));
        assertEquals("今天适合表白：桃花星照命，真诚开口易得回应。", ((TextView) answer.findViewById(R.id.answer_content)).getText().toString());
    }
}
