/*
 * Stand-in for the app's chat socket server: the host that ChatService (service/chat/SendMsgThread) reaches at
 * AppData.getServerURL() on ChatService.PORT_SEND and PORT_READ (tests set that setting to 127.0.0.1). Plain
 * java.net.ServerSocket on loopback, started by the chat tests. It speaks what the app writes and reads: JSON objects
 * (quoted with ' or ") written back to back with no delimiter, UTF-8. A heartbeat {'cmd':'HTBT','data':{'userId':..}}
 * on a read-port connection makes it that user's read connection. A message {'code':..,'data':{'uuid','uid','cid',
 * 'cnt' | 'bq' | 'mid'}} taken on the send port is answered "SUCCESS" there; a text or face is kept in the HTTP
 * stand-in's "chat" (once per uuid, so history lists it); then it goes to every read connection of its addressee
 * (cid) and, a text or face, of its sender (uid: the sender's phones, where the chat screen takes it as its send's
 * echo) in the shape the chat screen parses: code, id, uuid, time, cid, data {cnt | bq | mid, usr {uid, name}}.
 */
package server;

import cn.galvalix.ziwei.service.ChatService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ChatSocketServer {

    private static ChatSocketServer running;

    private final ServerSocket sendPort;
    private final ServerSocket readPort;
    private volatile StubServer server;
    /** Each open connection, and the user a read connection's heartbeat named ("" until then). */
    private final Map<Socket, String> connections = new ConcurrentHashMap<>();
    /** Every message taken on the send port (heartbeats aside), in order. */
    public final List<JSONObject> received = Collections.synchronizedList(new ArrayList<JSONObject>());

    private ChatSocketServer() throws IOException {
        sendPort = listen(ChatService.PORT_SEND);
        try {
            readPort = listen(ChatService.PORT_READ);
        } catch (IOException e) {
            sendPort.close();
            throw e;
        }
        accept(sendPort, true);
        accept(readPort, false);
    }

    /**
     * Starts the stand-in once (or returns the one running, its connections dropped and its log emptied); it keeps
     * messages in server. Fails with a plain message when another program holds the chat ports.
     */
    public static synchronized ChatSocketServer start(StubServer server) throws IOException {
        if (running == null) {
            running = new ChatSocketServer();
        }
        for (Socket s : running.connections.keySet()) {
            close(s);
        }
        running.connections.clear();
        running.received.clear();
        running.server = server;
        return running;
    }

    /** Whether a read connection of this user is open (its heartbeat has arrived). */
    public boolean online(String userId) {
        return connections.containsValue(userId);
    }

    private static ServerSocket listen(int port) throws IOException {
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        try {
            s.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        } catch (BindException e) {
            s.close();
            throw new IOException("the chat socket stand-in needs port " + port + " on 127.0.0.1, which is busy: "
                    + e.getMessage(), e);
        }
        return s;
    }

    private void accept(ServerSocket port, boolean send) {
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = port.accept();
                    connections.put(s, "");
                    Thread reader = new Thread(() -> serve(s, send), "chat socket " + s.getPort());
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "chat socket accept " + port.getLocalPort());
        t.setDaemon(true);
        t.start();
    }

    /** Cuts the stream into JSON objects by their braces (quoted text aside) and takes each one. */
    private void serve(Socket s, boolean send) {
        try (Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)) {
            StringBuilder object = new StringBuilder();
            int depth = 0;
            char quote = 0;
            boolean escaped = false;
            for (int c; (c = in.read()) != -1; ) {
                if (depth == 0 && c != '{') {
                    continue;
                }
                object.append((char) c);
                if (quote != 0) {
                    if (escaped) {
                        escaped = false;
                    } else if (c == '\\') {
                        escaped = true;
                    } else if (c == quote) {
                        quote = 0;
                    }
                } else if (c == '\'' || c == '"') {
                    quote = (char) c;
                } else if (c == '{') {
                    depth++;
                } else if (c == '}' && --depth == 0) {
                    take(s, send, object.toString());
                    object.setLength(0);
                }
            }
        } catch (IOException | JSONException e) {
            // the connection closed
        } finally {
            connections.remove(s);
            close(s);
        }
    }

    private void take(Socket from, boolean send, String text) throws JSONException {
        JSONObject m;
        try {
            m = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        JSONObject d = m.optJSONObject("data");
        if (d == null) {
            return;
        }
        if ("HTBT".equals(m.optString("cmd"))) {
            if (!send && connections.containsKey(from)) {
                connections.put(from, d.optString("userId"));
            }
            return;
        }
        if (!send) {
            return;
        }
        write(from, "SUCCESS");
        String code = m.optString("code");
        String uid = d.optString("uid");
        String to = d.optString("cid");
        String content = d.optString("cnt", d.optString("bq"));
        JSONObject out = new JSONObject().put("code", code).put("uuid", d.optString("uuid")).put("cid", to);
        JSONObject data = new JSONObject().put("usr", new JSONObject().put("uid", uid).put("name", name(uid)));
        if (d.has("mid")) {
            data.put("mid", d.optString("mid"));
            out.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } else {
            Map<String, String> kept = RoutesPeople.keep(server, uid, to, code, content, d.optString("uuid"));
            data.put(d.has("bq") ? "bq" : "cnt", content);
            out.put("id", Long.parseLong(kept.get("id"))).put("time", kept.get("time"));
        }
        String message = out.put("data", data).toString();
        for (Map.Entry<Socket, String> c : connections.entrySet()) {
            if (c.getValue().equals(to) || (c.getValue().equals(uid) && !d.has("mid"))) {
                write(c.getKey(), message);
            }
        }
        // logged once passed on: the app reads each chunk of its socket as one message, so a test that sends the next
        // one after this sees it arrive apart
        received.add(m);
    }

    private String name(String userId) {
        Map<String, String> a = RoutesAccount.account(server, "pkId", userId);
        if (a == null) {
            a = RoutesAccount.account(server, "userId", userId);
        }
        return a == null || a.get("name") == null ? "" : a.get("name");
    }

    private static void write(Socket s, String text) {
        try {
            synchronized (s) {
                s.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
                s.getOutputStream().flush();
            }
        } catch (IOException e) {
            close(s);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
