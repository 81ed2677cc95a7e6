/*
 * Robolectric tests that run the date screen into the answers screen against a local stub server.
 * The select screen's button starts an intent carrying the date, and the test builds the answers
 * activity from that same intent. It then waits for the list to fill and checks the date the stub
 * received and the rows shown. One test runs as a primary-level user and expects a tap on a
 * question to open the charge screen. The other marks both the stub and the user as VIP and checks
 * the almanac text for a fixed date.
 */
package cn.galvalix.ziwei.poufuchan;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.recharge.ChargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a day and reading its answers; the answers are for VIP users only. */
@RunWith(RobolectricTestRunner.class)
public class PouFuChanTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // UserInfo is a shared singleton, so each test starts from the primary-level role; the
        // member test replaces it afterwards.
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setVIPInfo(new org.json.JSONObject("{\"_code\":\"role_primary-level\"}"));
    }

    @Test
    public void theChosenDaysQuestionsShowAndTheAnswerAsksForVip() throws Exception {
        SelectDateActivity select = Robolectric.buildActivity(SelectDateActivity.class).setup().get();
        select.findViewById(R.id.btn_select_date).performClick();
        // Robolectric does not launch the started activity itself; the test reads the intent and
        // builds the next screen from it.
        Intent toAnswers = shadowOf(select).getNextStartedActivity();
        String date = toAnswers.getStringExtra(PouFuChanAnswerActivity.DATE);

        PouFuChanAnswerActivity answers = Robolectric.buildActivity(PouFuChanAnswerActivity.class, toAnswers).setup().get();
        // The rows only appear once the stub's reply has been applied, so this polls instead of
        // reading the list straight away.
        Replies.until("the questions", () -> ((LinearLayout) answers.findViewById(R.id.ll_poufuchan)).getChildCount() > 0);
        // The date sent to the server must be exactly the extra the select screen put on the
        // intent.
        assertEquals(date, server.last("/poufuchan/getAnswers").param("date"));
        LinearLayout list = answers.findViewById(R.id.ll_poufuchan);
        TextView question = list.getChildAt(0).findViewById(R.id.pfc_question);
        assertTrue(question.getText().toString().startsWith(date));

        question.performClick();
        Intent pay = shadowOf(answers).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), pay.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, so an intent without a charge
        // type fails here.
        assertEquals(ChargeActivity.Charge_Type_PouFuChan, pay.getIntExtra(ChargeActivity.CHARGE_TYPE, 0));
    }

    @Test
    public void aMembersAnswersFollowTheChosenDaysAlmanac() throws Exception {
        server.vip = true;
        cn.galvalix.ziwei.userinfo.UserInfo.getInstance().setVIPInfo(new org.json.JSONObject("{\"_code\":\"role_advance-level\"}"));
        SelectDateActivity select = Robolectric.buildActivity(SelectDateActivity.class).setup().get();
        ((android.widget.DatePicker) select.findViewById(R.id.date_picker)).updateDate(2026, 0, 1);
        select.findViewById(R.id.btn_select_date).performClick();
        PouFuChanAnswerActivity answers = Robolectric.buildActivity(PouFuChanAnswerActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        Replies.until("the answers", () -> ((LinearLayout) answers.findViewById(R.id.ll_poufuchan)).getChildCount() > 0);
        assertEquals("2026-1-1", server.last("/poufuchan/getAnswers").param("date"));
        LinearLayout list = answers.findViewById(R.id.ll_poufuchan);
        // The row at index 1 is read, so the list must hold at least two rows.
        String travel = ((TextView) list.getChildAt(1).findViewById(R.id.pfc_answer)).getText().toString();
        // 2026-1-1 is an 乙亥 day whose almanac has 出行 among its good deeds
        assertTrue(travel, travel.startsWith("宜出行，乙亥日"));
    }
}
