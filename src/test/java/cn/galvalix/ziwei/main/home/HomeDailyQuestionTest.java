/*
 * Robolectric tests of the home page's day sections, each driven through HomeAwait on a fresh
 * StubServer. Each test sets up MainActivity with frames held, drags a finger up until a target
 * view is whole on the screen, then taps or types and runs the looper until a reply is shown or
 * recorded. Where late replies move the layout, quiet() lets requests settle first. A started
 * answer screen is only recorded by Robolectric, so the test builds it from the recorded intent.
 */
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home day page's sections: a member's question opens its own answer, which 返回 closes; the sign's fortune; dreams. */
@RunWith(RobolectricTestRunner.class)
public class HomeDailyQuestionTest {

    /**
     * Unlike HomeAwait.textWith, this returns the view itself, and only a shown one, whose text
     * contains the part; the first such view in child order wins, else null.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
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

    /**
     * The vip flag and city are set before setup, so they hold from the page's first requests on.
     */
    @Test
    public void aMembersDailyQuestionOpensItsOwnAnswer() throws Exception {
        StubServer server = StubServer.start();
        server.vip = true;
        AppData.setCityName("杭州");
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View decor = a.getWindow().getDecorView();
        // whole() gives null until no bar clips the question, so swipeTo keeps dragging until
        // then.
        View question = HomeAwait.swipeTo(decor, () -> HomeAwait.whole(withText(decor, "今天适合表白吗？")));
        // The tap is searched within the question's parent under its trimmed text, because
        // shownText matches trimmed text exactly and the parent keeps a same-worded text elsewhere
        // from taking it.
        HomeAwait.tap((View) question.getParent(), ((TextView) question).getText().toString().trim());
        android.content.Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(JieHuoAnswerNewActivity.class.getName(), open.getComponent().getClassName());
        JieHuoAnswerNewActivity answer = Robolectric.buildActivity(JieHuoAnswerNewActivity.class, open).setup().get();
        HomeAwait.until("the answer", () -> ((TextView) answer.findViewById(R.id.answer_content)).getText().length() > 0);
        // The contentId is read only after the answer shows, so its request is already in the
        // server's record.
        assertEquals("12", server.last("/jiehuo/getQuestionAnswer").param("contentId"));
        assertEquals("今天适合表白：桃花星照命，真诚开口易得回应。", ((TextView) answer.findViewById(R.id.answer_content)).getText().toString());
        // isFinishing is true once 返回 has finished the answer screen.
        HomeAwait.tap(answer.getWindow().getDecorView(), "返回");
        assertTrue(answer.isFinishing());
    }

    @Test
    public void theSignsFortuneOfTomorrowIsNotTodays() throws Exception {
        StubServer server = StubServer.start();
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View decor = a.getWindow().getDecorView();
        // the tabs have no height until the sign's reply, and late replies move them: scrolled before, the page passes them
        HomeAwait.quiet(server);
        // The tabs view is kept so that the later tap on 明日 searches only within it.
        View tabs = HomeAwait.swipeTo(decor, () -> HomeAwait.whole(HomeAwait.shownView(decor, R.id.constellation_title)));
        HomeAwait.until("today's fortune", () -> ((TextView) HomeAwait.shownView(decor, R.id.tv_luck_number)).getText().length() > 0);
        String number = ((TextView) HomeAwait.shownView(decor, R.id.tv_luck_number)).getText().toString();
        // The first fortune request names no sign: an empty consName.
        assertEquals("", server.last("/home2/consFortune").param("consName"));
        HomeAwait.tap(tabs, "明日");
        // The number is compared straight after the tap, with no wait for a reply.
        assertNotEquals(number, ((TextView) HomeAwait.shownView(decor, R.id.tv_luck_number)).getText().toString());
    }

    @Test
    public void anotherSignPickedOnTheWheelShowsItsOwnFortune() throws Exception {
        StubServer server = StubServer.start();
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View decor = a.getWindow().getDecorView();
        // The sign row is scrolled whole into sight first, since tap fails on text off the screen.
        View sign = HomeAwait.swipeTo(decor, () -> HomeAwait.whole(HomeAwait.shownView(decor, R.id.rl_xingzuo_change)));
        HomeAwait.until("the own sign", () -> HomeAwait.shows(sign, "金牛座"));
        String number = ((TextView) HomeAwait.shownView(decor, R.id.tv_luck_number)).getText().toString();
        HomeAwait.tap(sign, "金牛座");
        // The wheel is a dialog with its own window, so its taps go to that window's root, not the
        // page's.
        View wheel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        HomeAwait.tap(wheel, "双子座");
        HomeAwait.tap(wheel, "确定");
        // Both the request for 双子座 and the row showing it must hold, so the number is read only
        // after that reply is handled.
        HomeAwait.until("the picked sign", () -> HomeAwait.request(server, "/home2/consFortune", "consName", "双子座") != null
                && HomeAwait.shows(HomeAwait.shownView(decor, R.id.rl_xingzuo_change), "双子座"));
        assertNotEquals(number, ((TextView) HomeAwait.shownView(decor, R.id.tv_luck_number)).getText().toString());
    }

    @Test
    public void aDreamWordIsReadAndAnUnknownOneShowsNone() throws Exception {
        StubServer server = StubServer.start();
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View decor = a.getWindow().getDecorView();
        TextView words = (TextView) HomeAwait.swipeTo(decor, () -> HomeAwait.whole(HomeAwait.shownView(decor, R.id.et_dream)));
        // The reading view is looked up in the word box's parent, beside it.
        TextView reading = (TextView) ((View) words.getParent()).findViewById(R.id.tv_dream_content);
        words.requestFocus();
        // Focus is set on the view and on the shadow's current focus, as a keyboard would leave
        // it.
        shadowOf(a).setCurrentFocus(words);
        words.setText("蛇");
        // The search action sends the words, as the keyboard's search key does.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomeAwait.until("the reading", () -> reading.getText().toString().contains("梦见蛇\n梦见蛇，主有财运将至"));
        words.setText("星星");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The request check keeps the earlier snake reading, or a not-yet-sent query, from passing
        // as the empty result.
        HomeAwait.until("no reading", () -> HomeAwait.request(server, "/home2/explainDream", "q", "星星") != null
                && reading.getText().toString().equals(a.getString(R.string.home_olive_dream)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aMembersQuestionOnTheYesterdayTabOpensYesterdaysAnswer() throws Exception {
        StubServer server = StubServer.start();
        server.vip = true;
        AppData.setCityName("杭州");
        MainActivity a = HomeAwait.setup(MainActivity.class, null).get();
        View decor = a.getWindow().getDecorView();
        HomeAwait.until("the tabs", () -> HomeAwait.shownText(decor, "我的昨日") != null);
        // Waiting for quiet keeps late replies from moving the tabs between finding 我的昨日 and
        // tapping it.
        HomeAwait.quiet(server);
        HomeAwait.tap(decor, "我的昨日");
        View question = HomeAwait.swipeTo(decor, () -> HomeAwait.whole(withText(decor, "昨天适合表白吗？")));
        // Quiet again, so the question does not move between the scroll and the tap.
        HomeAwait.quiet(server);
        HomeAwait.tap((View) question.getParent(), ((TextView) question).getText().toString().trim());
        android.content.Intent open = shadowOf(a).getNextStartedActivity();
        JieHuoAnswerNewActivity answer = Robolectric.buildActivity(JieHuoAnswerNewActivity.class, open).setup().get();
        HomeAwait.until("the answer", () -> ((TextView) answer.findViewById(R.id.answer_content)).getText().length() > 0);
        assertEquals("昨天适合表白：桃花星照命，真诚开口易得回应。", ((TextView) answer.findViewById(R.id.answer_content)).getText().toString());
    }
}
