package cn.galvalix.ziwei.chat;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.service.ChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a person: a typed message is sent, kept and listed; a gift without coins is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ChatTest {

    @Test
    public void receivesAndSendsMessagesAndGiftsNeedCoins() throws Exception {
        StubServer server = StubServer.start();
        // The chat service (the account part's) is reached through its Messenger; here one that takes the registration.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChatService.class),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        Activity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("Identifier", "20001")).setup().get();
        View root = chat.getWindow().getDecorView();
        HomeAwait.until("history asked", () -> server.last("/contact/queryHisMsg") != null);
        assertEquals("20001", server.last("/contact/queryHisMsg").param("contactId"));

        ((EditText) chat.findViewById(R.id.weiquan_input)).setText("你好，李四");
        chat.findViewById(R.id.weiquan_send).performClick();
        HomeAwait.until("message sent", () -> server.kept("chat").size() == 1);
        Map<String, String> sent = server.kept("chat").get(0);
        assertEquals("你好，李四", sent.get("cnt"));
        assertEquals("20001", sent.get("cid"));
        HomeAwait.until("message listed", () -> HomeAwait.shows(root, "你好，李四"));

        chat.findViewById(R.id.tianbi).performClick();
        ((EditText) chat.findViewById(R.id.wq_send_tb_count)).setText("5");
        chat.findViewById(R.id.wq_send_but).performClick();
        HomeAwait.until("gift refused", () -> "天币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", server.last("/contact/songTianBi").param("tianBi"));
    }
}
