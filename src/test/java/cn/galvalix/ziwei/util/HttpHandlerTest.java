/*
 * Checks HttpHandler's POST path end to end. The default params plus a pair from the caller reach
 * StubServer, and the reply comes back as a Message carrying the caller's what code, on a Handler
 * bound to the main looper. The second test covers a server error code, which ErrorCode maps to a
 * toast, and an unreachable server, whose message arrives with what set to Integer.MIN_VALUE. The
 * ziwei.server system property redirects the requests; the test points it at a dead port and
 * always restores it in finally. awaitMain pumps the main looper, because the request runs on a
 * background thread.
 */
package cn.galvalix.ziwei.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** A request made as the screens make it reaches the server stand-in; its reply, a refused code or a failed connection comes back on the caller's Handler. */
@RunWith(RobolectricTestRunner.class)
public class HttpHandlerTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void postCarriesDefaultParamsAndReplyIsParsed() {
        List<Message> got = handlerMessages();
        // The default list can be added to; the server sees client A in it.
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("app", "cn.galvalix.ziwei"));
        // what 7 checks that the caller's code is echoed back in the reply message.
        HttpHandler.httpPost("https://api.fortune.example/comm/checkVersion", params, handler(got), 7);
        awaitMain(() -> !got.isEmpty());

        // The request is looked up by path on StubServer, whatever host the URL names.
        StubServer.Request sent = server.last("/comm/checkVersion");
        assertEquals("A", sent.param("client"));
        assertEquals("cn.galvalix.ziwei", sent.param("app"));
        assertEquals(7, got.get(0).what);
        // HttpResult parses the reply text carried in obj.
        HttpResult result = new HttpResult(got.get(0).obj.toString());
        assertTrue(result.isOK);
        assertEquals("N", result.JsonBody.optString("update"));
    }

    @Test
    public void refusedCodeAndUnreachableServerArePassedOn() {
        // The server answers this path with error 1052.
        server.on("/hepan/usePackage", r -> StubServer.error(1052, "余额不足"));
        List<Message> got = handlerMessages();
        HttpHandler.httpPost("https://api.backend.example/hepan/usePackage", HttpHandler.getDefultParams(), handler(got), 3);
        awaitMain(() -> !got.isEmpty());
        HttpResult result = new HttpResult(got.get(0).obj.toString());
        assertEquals(false, result.isOK);
        assertEquals(1052, result.aResultCode);
        // The toast reads 天币不足, not the server's message, so ErrorCode picks the text by code
        // alone.
        cn.galvalix.ziwei.app.data.ErrorCode.ShowErrorToast(result.aResultCode);
        assertEquals("天币不足", ShadowToast.getTextOfLatestToast());

        got.clear();
        // Nothing listens on port 1, so the connection fails.
        System.setProperty("ziwei.server", "http://127.0.0.1:1");
        try {
            HttpHandler.httpPost("https://api.backend.example/hepan/usePackage", HttpHandler.getDefultParams(), handler(got), 3);
            awaitMain(() -> !got.isEmpty());
        } finally {
            System.setProperty("ziwei.server", server.base());
        }
        // Integer.MIN_VALUE, instead of the caller's 3, marks the failed connection; its obj still
        // parses, as not OK.
        assertEquals(Integer.MIN_VALUE, got.get(0).what);
        assertEquals(false, new HttpResult(got.get(0).obj.toString()).isOK);
    }

    private static List<Message> handlerMessages() {
        return new ArrayList<>();
    }

    private static Handler handler(final List<Message> got) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles the message after handleMessage returns, so a copy is kept
                // to read what and obj later.
                Message copy = Message.obtain();
                copy.copyFrom(msg);
                got.add(copy);
            }
        };
    }

    /** Lets the main looper run until the condition holds (the request runs on a background thread). */
    public static void awaitMain(java.util.function.BooleanSupplier done) {
        // Gives up after 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs every main-looper task that is due, delivering messages the background
            // thread posted; the 10 ms sleep lets that thread make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
