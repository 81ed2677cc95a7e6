package cn.galvalix.ziwei.chat;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.view.View;
import android.widget.EditText;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.HomeAwait;
import cn.galvalix.ziwei.service.ChatService;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.ChatSocketServer;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat with a person: a message received before shows, one typed is sent and kept; through the chat socket a typed
 * message reaches the server, the other person's message and the user's own from another phone show, and the ended
 * service leaves the socket; a gift is refused without enough coins and given with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ChatTest {

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start();
        // The chat is a signed-in user's: each message's sender is compared with the user's id.
        UserInfo.getInstance().setPkId("10001");
    }

    /** Opens the chat with person 20001 as the person's page does; the bound chat service answers with service. */
    private Activity open(IBinder service) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChatService.class), service);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("Identifier", "20001"))
                .setup().get();
        HomeAwait.until("history asked", () -> server.last("/contact/queryHisMsg") != null);
        assertEquals("20001", server.last("/contact/queryHisMsg").param("contactId"));
        assertEquals("10001", server.last("/contact/queryHisMsg").param("userId"));
        return chat;
    }

    private void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.weiquan_input)).setText(text);
        HomeAwait.tap(chat.getWindow().getDecorView(), "发送");
    }

    @Test
    public void showsReceivedAndSendsMessages() throws Exception {
        Map<String, String> received = new HashMap<>();
        received.put("id", "1");
        received.put("uid", "20001");
        received.put("cid", "10001");
        received.put("code", "cttxt");
        received.put("cnt", "在吗？");
        received.put("time", "2026-12-14 08:00:00");
        server.kept("chat").add(received);
        Activity chat = open(new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        View root = chat.getWindow().getDecorView();
        HomeAwait.until("received message listed", () -> HomeAwait.shows(root, "在吗？"));

        send(chat, "你好，李四");
        HomeAwait.until("message sent", () -> server.kept("chat").size() == 2);
        Map<String, String> sent = server.kept("chat").get(1);
        assertEquals("你好，李四", sent.get("cnt"));
        assertEquals("10001", sent.get("uid"));
        assertEquals("20001", sent.get("cid"));
        HomeAwait.until("message listed", () -> HomeAwait.shows(root, "你好，李四"));
    }

    @Test
    public void messagesGoThroughTheChatSocket() throws Exception {
        // First, so that chat ports held by another program fail the test with that reason.
        ChatSocketServer socket = ChatSocketServer.start(server);
        AppData.setServerURL("127.0.0.1");
        Application app = RuntimeEnvironment.getApplication();
        // The system creates the service the screen binds to with BIND_AUTO_CREATE; under Robolectric the test does.
        ServiceController<ChatService> running = Robolectric.buildService(ChatService.class).create();
        Activity chat = open(running.get().onBind(new Intent(app, ChatService.class)));
        View root = chat.getWindow().getDecorView();
        // The service's heartbeat, every few seconds, names the user on its read connection.
        HomeAwait.until("user online", () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return socket.online("10001");
        });

        send(chat, "今晚有空吗");
        HomeAwait.until("message on the socket", () -> taken(socket, "cttxt") != null);
        JSONObject sent = taken(socket, "cttxt").getJSONObject("data");
        assertEquals("今晚有空吗", sent.getString("cnt"));
        assertEquals("10001", sent.getString("uid"));
        assertEquals("20001", sent.getString("cid"));

        // The other person's phone sends on the same port; the server hands it to the user's read connection.
        try (Socket other = new Socket("127.0.0.1", ChatService.PORT_SEND)) {
            OutputStream out = other.getOutputStream();
            out.write("{'code' : 'cttxt','data' : {'uuid':'1765699200000','uid' : '20001', 'cid' : '10001', 'cnt' : '有空，七点见'}}"
                    .getBytes(StandardCharsets.UTF_8));
            out.flush();
            HomeAwait.until("pushed message listed", () -> HomeAwait.shows(root, "有空，七点见"));
            // The user's other phone writes to the same person; the server passes it to the user's phones too.
            out.write("{'code' : 'cttxt','data' : {'uuid':'1765699200001','uid' : '10001', 'cid' : '20001', 'cnt' : '我换了台手机'}}"
                    .getBytes(StandardCharsets.UTF_8));
            out.flush();
            HomeAwait.until("message from the other phone listed", () -> HomeAwait.shows(root, "我换了台手机"));
        }
        // The screen tells the other person it was read, by the id the server gave it.
        HomeAwait.until("read receipt", () -> taken(socket, "ctnty") != null);
        JSONObject read = taken(socket, "ctnty").getJSONObject("data");
        assertEquals("20001", read.getString("cid"));
        String id = null;
        for (Map<String, String> m : server.kept("chat")) {
            id = "有空，七点见".equals(m.get("cnt")) ? m.get("id") : id;
        }
        assertEquals(id, read.getString("mid"));

        // The system ends the service once nothing holds it; its connections close and it reads no more.
        running.destroy();
        HomeAwait.until("user offline", () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return !socket.online("10001");
        });
    }

    /** The first message of this code that the chat socket server took, or null. */
    private static JSONObject taken(ChatSocketServer socket, String code) {
        synchronized (socket.received) {
            for (JSONObject m : socket.received) {
                if (code.equals(m.optString("code"))) {
                    return m;
                }
            }
        }
        return null;
    }

    @Test
    public void giftsNeedEnoughCoins() throws Exception {
        Map<String, String> me = new HashMap<>();
        me.put("pkId", "10001");
        me.put("userId", "10001");
        me.put("acctBalance", "20");
        server.kept("accounts").add(me);
        Activity chat = open(new Messenger(new Handler(Looper.getMainLooper())).getBinder());

        chat.findViewById(R.id.tianbi).performClick();
        ((EditText) chat.findViewById(R.id.wq_send_tb_count)).setText("50");
        chat.findViewById(R.id.wq_send_but).performClick();
        HomeAwait.until("gift refused", () -> "天币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50", server.last("/contact/songTianBi").param("tianBi"));
        assertEquals("20", me.get("acctBalance"));

        ((EditText) chat.findViewById(R.id.wq_send_tb_count)).setText("5");
        chat.findViewById(R.id.wq_send_but).performClick();
        HomeAwait.until("gift given", () -> "天币赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20001", server.last("/contact/songTianBi").param("contactId"));
        assertEquals("15", me.get("acctBalance"));
        assertFalse(chat.findViewById(R.id.wq_send_but).isShown());
    }
}
