/*
 * Drives the birth-hour questionnaire end to end against a StubServer that is started fresh for
 * each test. DingPanActivity is launched with account, gender and birthday extras, waits for the
 * questions request, and then answers are clicked in its answer grid. After the last question it
 * starts DingPanResultActivity with the answers as a JSON array; that screen sends them with the
 * birthday and pages the returned candidate hours. Confirming a candidate finishes both screens
 * and leaves the chosen hour as the first screen's result. The other tests check that an
 * unanswered question blocks moving on, that two birthdays give different candidates, and that a
 * birthday picked lunar then solar goes on as solar only.
 */
package cn.galvalix.ziwei.dingpan;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.paipan.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.galvalix.ziwei.main.HomeAwait;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fixing a birth hour: answer the questions, and the server's candidate hours are shown. */
@RunWith(RobolectricTestRunner.class)
public class DingPanTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so server.last only sees this test's own requests.
        server = StubServer.start();
    }

    /** Entered as the birthday step of sign-up enters it: account, gender, the solar birthday, to choose an hour. */
    private DingPanActivity open() throws Exception {
        return open("1990-6-5");
    }

    private DingPanActivity open(String birthday) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DingPanActivity.class);
        intent.putExtra("types", "1");
        intent.putExtra("ACCOUNT_ID", "1");
        intent.putExtra("GENDER", "男");
        intent.putExtra("BIRTHDAY", birthday);
        DingPanActivity activity = Robolectric.buildActivity(DingPanActivity.class, intent).setup().get();
        // until waits for the questions request to reach the server; settle then lets its reply be
        // applied before the start button is clicked.
        Replies.until("the questions", () -> server.last("/user/getDingPanQuestions") != null);
        Replies.settle();
        activity.findViewById(R.id.dingpan_test_begin).performClick();
        return activity;
    }

    private static void answer(DingPanActivity activity, int choice) {
        GridView answers = (GridView) activity.findViewById(R.id.dingpan_question_answer);
        // getView builds a fresh cell for the position instead of the one on screen, and clicking
        // its text child has to register the choice in the activity.
        answers.getAdapter().getView(choice, null, answers).findViewById(R.id.text).performClick();
        activity.findViewById(R.id.dingpan_question_next).performClick();
    }

    @Test
    public void answersGiveTheCandidateHoursAndTheChosenOneComesBack() throws Exception {
        DingPanActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dingpan_question).getVisibility());

        answer(activity, 0);
        answer(activity, 1);
        answer(activity, 0);

        // With the third answer given, next starts the result screen instead of another question;
        // choices 0 and 1 are sent as the letters A and B.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DingPanResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("[\"A\",\"B\",\"A\"]", next.getStringExtra("string"));

        DingPanResultActivity result = Robolectric.buildActivity(DingPanResultActivity.class, next).setup().get();
        Replies.until("the candidate hours", () -> server.last("/user/dingPan") != null);
        Replies.settle();
        StubServer.Request sent = server.last("/user/dingPan");
        assertEquals("[\"A\",\"B\",\"A\"]", sent.param("questionAnswer"));
        assertEquals("1990-6-5", sent.param("birthday"));
        ViewPager pages = (ViewPager) result.findViewById(R.id.dingpan_result_detail);
        assertEquals(2, pages.getAdapter().getCount());
        // The page texts serve as both the failure message and the searched list, so a miss prints
        // what the pages did show.
        assertTrue(Screen.texts(pages).toString(), Screen.texts(pages).contains("武曲天相坐命，与您的回答最合"));

        result.findViewById(R.id.dingpan_result_sure).performClick();
        assertTrue(result.isFinishing());
        assertTrue(activity.isFinishing());
        // The chosen hour comes back as the questionnaire activity's own result: the birthday with
        // the hour's name appended.
        assertEquals(DingPanActivity.DingPan_ResultCode, shadowOf(activity).getResultCode());
        assertEquals("1990-6-5-辰时", shadowOf(activity).getResultIntent().getStringExtra(DingPanActivity.TIME));
    }

    @Test
    public void aQuestionLeftUnansweredKeepsTheUserOnIt() throws Exception {
        DingPanActivity activity = open();

        // Next is clicked with no answer selected.
        activity.findViewById(R.id.dingpan_question_next).performClick();

        assertEquals("请完成选择", ShadowToast.getTextOfLatestToast());
        // The index stays on the first of three questions.
        assertEquals("1/3", ((android.widget.TextView) activity.findViewById(R.id.dingpan_question_index)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The candidate hours' texts for a birthday, the questions answered A, B, A. */
    private List<String> candidates(String birthday) throws Exception {
        DingPanActivity activity = open(birthday);
        answer(activity, 0);
        answer(activity, 1);
        answer(activity, 0);
        DingPanResultActivity result = Robolectric.buildActivity(DingPanResultActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The wait matches this birthday's request, because candidates runs twice in one test and
        // server.last alone would already see the first call.
        Replies.until("the candidate hours", () -> HomeAwait.request(server, "/user/dingPan", "birthday", birthday) != null);
        Replies.settle();
        return Screen.texts(result.findViewById(R.id.dingpan_result_detail));
    }

    @Test
    public void twoBirthdaysGetTheirOwnLifePalaceStars() throws Exception {
        List<String> first = candidates("1990-6-5");
        List<String> second = candidates("1985-11-20");
        // Only inequality is checked: the two birthdays must not give the same candidate texts.
        assertNotEquals(first, second);
    }

    /** The 定盘 test from 我的: a birthday picked in 农历 and then again in 阳历 goes on to the hours as the solar one alone. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aBirthdayPickedLunarThenSolarGoesOnAsTheSolarOneAlone() throws Exception {
        // Started with no extras, so the birthday has to be picked on this screen.
        DingPanActivity activity = HomeAwait.setup(DingPanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DingPanActivity.class)).get();
        Replies.until("the questions", () -> server.last("/user/getDingPanQuestions") != null);
        HomeAwait.quiet(server);
        View root = activity.getWindow().getDecorView();
        HomeAwait.touch(root, () -> activity.findViewById(R.id.dingpan_birthday));
        // The picker's decor view is fetched once and reused for the second pick, so the same
        // dialog must be shown again.
        View pick = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        HomeAwait.tap(pick, "农历");
        HomeAwait.tap(pick, "确定");
        assertTrue(HomeAwait.shows(root, "农历："));
        HomeAwait.touch(root, () -> activity.findViewById(R.id.dingpan_birthday));
        HomeAwait.tap(pick, "阳历");
        HomeAwait.tap(pick, "确定");
        assertTrue(HomeAwait.shows(root, "阳历："));

        // Here the questions are answered through taps on visible texts in the decor view rather
        // than through view ids.
        HomeAwait.tap(root, "开始测试");
        HomeAwait.tap(root, "A、圆脸");
        HomeAwait.tap(root, "下一题");
        HomeAwait.tap(root, "B、内向");
        HomeAwait.tap(root, "下一题");
        HomeAwait.tap(root, "A、老大");
        HomeAwait.tap(root, "完成");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next.getStringExtra(DingPanActivity.BIRTHDAY));
        // After the switch back to solar, the lunar extra must be absent, not just empty.
        assertNull(next.getStringExtra(DingPanActivity.LUNARBIRTHDAY));
    }
}
