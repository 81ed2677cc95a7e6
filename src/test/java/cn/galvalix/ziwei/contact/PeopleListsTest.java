/*
 * Checks the nearby people list and the conversation list against a StubServer, with AppData's
 * account id set to 500050 before each test. Each test seeds kept accounts or chat messages and
 * builds the list activity. It waits with Replies.until for the adapter to fill, then lays the
 * list out so rows exist as children. It checks a row's text and the intent that tapping the row
 * starts.
 */
package cn.galvalix.ziwei.contact;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.chat.ChatActivity;
import cn.galvalix.ziwei.login.Replies;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.personinfo.UserDetalInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The people nearby and the user's conversations: each row opens that person. */
@RunWith(RobolectricTestRunner.class)
public class PeopleListsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppData.setAccountId("500050");
    }

    /**
     * A ListView makes child views only during layout; measuring with unspecified specs and laying
     * out at 1000 by 2000 makes getChildAt(0) usable, and idling the main looper runs whatever the
     * layout posted.
     */
    private static ListView laidOut(ListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void aPersonNearbyOpensTheirDetails() throws Exception {
        Map<String, String> other = new ConcurrentHashMap<>();
        other.put("pkId", "500051");
        other.put("userId", "1500051");
        other.put("name", "小吴");
        server.kept("accounts").add(other);
        NearPeopleActivity near = Robolectric.buildActivity(NearPeopleActivity.class).setup().get();
        ListView list = near.findViewById(R.id.lv_account_list);
        // The people arrive asynchronously, so the adapter is polled until it holds the one seeded
        // account.
        Replies.until("the people", () -> list.getAdapter().getCount() == 1);
        laidOut(list);
        assertEquals("小吴", ((TextView) list.getChildAt(0)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent details = shadowOf(near).getNextStartedActivity();
        assertEquals(UserDetalInfoActivity.class.getName(), details.getComponent().getClassName());
        // The details are opened by the account's userId, 1500051, not its pkId.
        assertEquals("1500051", details.getStringExtra(UserDetalInfoActivity.IDENTIFIER));
    }

    @Test
    public void aConversationOpensTheChatAndIsItsPartiesOnly() throws Exception {
        // 小郑 wrote to the user (as the chat keeps a message)
        HomeAwait.signedIn(server, "1500052", "0").put("name", "小郑");
        // uid is the sender and cid the receiver 500050, the account signed in next, so the
        // conversation belongs to it.
        Map<String, String> message = new ConcurrentHashMap<>();
        message.put("id", "1");
        message.put("uid", "1500052");
        message.put("cid", "500050");
        message.put("cnt", "明天见");
        server.kept("chat").add(message);
        HomeAwait.signedIn(server, "500050", "0");
        MineMsgListActivity messages = Robolectric.buildActivity(MineMsgListActivity.class).setup().get();
        ListView list = messages.findViewById(R.id.lv_account_list);
        Replies.until("the conversations", () -> list.getAdapter().getCount() == 1);
        laidOut(list);
        // The row's second text is the conversation's message.
        assertEquals("明天见", ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        HomeAwait.tap(list, "小郑");
        Intent chat = shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the other party, the message's uid.
        assertEquals("1500052", chat.getStringExtra("Identifier"));
        // another account has no conversation
        HomeAwait.signedIn(server, "500053", "0");
        MineMsgListActivity none = Robolectric.buildActivity(MineMsgListActivity.class).setup().get();
        Replies.until("answered", () -> HomeAwait.request(server, "/contact/getMsgList", "userId", "500053") != null);
        // The request is awaited with this userId and pending replies are settled, so an empty
        // adapter means the reply listed no conversations rather than not having arrived yet.
        Replies.settle();
        assertEquals(0, ((ListView) none.findViewById(R.id.lv_account_list)).getAdapter().getCount());
    }
}
