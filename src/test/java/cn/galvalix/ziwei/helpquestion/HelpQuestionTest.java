/*
 * Starts the StubServer, opens HelpQusetionActivity and waits for its list's adapter, then checks
 * the sectioned row count. It clicks a question of the second section and follows the started
 * intent into QuestionContent to read its answer text.
 */
package cn.galvalix.ziwei.helpquestion;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.Replies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The help questions: the sectioned list from the server, a question opened from it. */
@RunWith(RobolectricTestRunner.class)
public class HelpQuestionTest {

    @Test
    public void aQuestionOfTheSecondSectionOpensWithItsAnswer() throws Exception {
        StubServer.start();
        HelpQusetionActivity help = Robolectric.buildActivity(HelpQusetionActivity.class).setup().get();
        ListView list = help.findViewById(R.id.list);
        Replies.until("the questions", () -> list.getAdapter() != null);
        // two sections of two and one questions, each under its header row
        assertEquals(5, list.getAdapter().getCount());
        // Headers sit at 0 and 3 and questions at 1, 2 and 4, so position 4 is the only question
        // of the second section.
        list.performItemClick(null, 4, 0);
        Intent open = shadowOf(help).getNextStartedActivity();
        assertEquals("什么是命宫？", open.getStringExtra("title"));
        // The content screen is built from the intent the list started, so the title extra and the
        // answer must agree.
        QuestionContent content = Robolectric.buildActivity(QuestionContent.class, open).setup().get();
        assertEquals("命宫是命盘十二宫之首。", ((TextView) content.findViewById(R.id.tv_content)).getText().toString());
    }
}
