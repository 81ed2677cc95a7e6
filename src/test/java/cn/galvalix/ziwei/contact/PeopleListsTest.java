package cn.galvalix.ziwei.contact;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.chat.ChatActivity;
import cn.galvalix.ziwei.login.Replies;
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
        Replies.until("the people", () -> list.getAdapter().getCount() == 1);
        laidOut(list);
        assertEquals("小吴", ((TextView) list.getChildAt(0)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent details = shadowOf(near).getNextStartedActivity();
        assertEquals(UserDetalInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1500051", details.getStringExtra(UserDetalInfoActivity.IDENTIFIER));
    }

    @Test
    public void aConversationOpensTheChat() throws Exception {
        Map<String, String> message = new ConcurrentHashMap<>();
        message.put("userId", "1500052");
        message.put("name", "小郑");
        message.put("content", "明天见");
        server.kept("chatMessages").add(message);
        MineMsgListActivity messages = Robolectric.buildActivity(MineMsgListActivity.class).setup().get();
        ListView list = messages.findViewById(R.id.lv_account_list);
        Replies.until("the conversations", () -> list.getAdapter().getCount() == 1);
        laidOut(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chat = shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1500052", chat.getStringExtra("Identifier"));
    }
}
