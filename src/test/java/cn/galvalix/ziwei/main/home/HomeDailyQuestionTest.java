package cn.galvalix.ziwei.main.home;

import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home day page's sections: a member's question opens its own answer; the sign's fortune; dreams. */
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

    /** The first shown view of the id on the screen (the today page's, laid out tall) whose text is not the given one. */
    private static TextView shownView(MainActivity a, int id, String not) throws Exception {
        TextView[] found = new TextView[1];
        HomeAwait.until("a shown " + a.getResources().getResourceEntryName(id), () -> {
            scrollDown(a.getWindow().getDecorView());
            found[0] = (TextView) first(a.getWindow().getDecorView(), id);
            return found[0] != null && !found[0].getText().toString().equals(not);
        });
        return found[0];
    }

    /** A finger's drag up the screen, from its lower part to its upper part, held there before it lifts (no fling). */
    private static void swipeUp(View window) {
        long down = android.os.SystemClock.uptimeMillis();
        float x = window.getWidth() / 2f;
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent touch = android.view.MotionEvent.obtain(down, down + 20 * i + (i == 10 ? 300 : 0), action, x, window.getHeight() * (0.8f - 0.05f * Math.min(i, 9)), 0);
            window.dispatchTouchEvent(touch);
            touch.recycle();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static View first(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = first(((android.view.ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSignsFortuneOfTomorrowIsNotTodays() throws Exception {
        StubServer server = StubServer.start();
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        TextView today = shownView(a, R.id.tv_luck_number, "");
        String number = today.getText().toString();
        View list = today;
        while (!(list instanceof android.support.v7.widget.RecyclerView)) {
            list = (View) list.getParent();
        }
        View homeList = list;
        assertEquals("", server.last("/home2/consFortune").param("consName"));
        View decor = a.getWindow().getDecorView();
        View[] tabs = new View[1];
        // the user scrolls the home list down until the fortune's tabs are on the screen
        HomeAwait.until("the fortune's tabs on the screen", () -> {
            tabs[0] = first(decor, R.id.constellation_title);
            int[] at = new int[2];
            if (tabs[0] != null) {
                tabs[0].getLocationInWindow(at);
            }
            if (tabs[0] == null || at[1] + tabs[0].getHeight() > decor.getHeight()) {
                swipeUp(decor);
                return false;
            }
            return true;
        });
        HomeAwait.tap(tabs[0], "明日");
        assertNotEquals(number, ((TextView) first(decor, R.id.tv_luck_number)).getText().toString());
    }

    @Test
    public void aDreamWordIsReadAndAnUnknownOneShowsNone() throws Exception {
        StubServer server = StubServer.start();
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        TextView words = shownView(a, R.id.et_dream, null);
        TextView reading = (TextView) ((View) words.getParent()).findViewById(R.id.tv_dream_content);
        words.requestFocus();
        shadowOf(a).setCurrentFocus(words);
        words.setText("蛇");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomeAwait.until("the reading", () -> reading.getText().toString().contains("梦见蛇\n梦见蛇，主有财运将至"));
        words.setText("星星");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomeAwait.until("no reading", () -> HomeAwait.request(server, "/home2/explainDream", "q", "星星") != null
                && reading.getText().toString().equals(a.getString(R.string.home_olive_dream)));
    }
}
