/*
 * A Robolectric shadow that makes WebView run the app's asset pages in GraalJS. loadUrl closes the
 * current page, remembers the new URL, and posts load on the main looper. load builds one polyglot
 * Context on a shared Engine, evaluates PRELUDE, binds the bridges and runs the page's scripts in
 * order. It then reports progress 100 and page finished. evaluateJavascript and javascript: URLs
 * go through run, which returns the result as JSON. pageUrl is set only while an asset page is
 * current, so scripts sent to any other page are ignored, and a load posted for a URL since
 * replaced does nothing.
 */
package cn.galvalix.ziwei.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.Engine;
import org.graalvm.polyglot.HostAccess;
import org.graalvm.polyglot.Source;
import org.graalvm.polyglot.Value;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The WebView's script engine for the app's own asset pages (file:///android_asset/...): Robolectric's
 * WebView runs no JavaScript, so this shadow runs the page's inline and {@code src} scripts in GraalJS
 * (one context a page, window = the global object), binds each addJavascriptInterface object under its
 * name with only its @JavascriptInterface methods, and then tells the WebViewClient onPageFinished (and
 * the WebChromeClient progress 100), posted on the main looper as a WebView does. evaluateJavascript
 * hands its result to the callback as the WebView does (JSON: a string quoted, undefined as "null");
 * {@code javascript:} URLs run their script. Other URLs keep Robolectric's behaviour (only recorded).
 */
@Implements(WebView.class)
public class ShadowJsWebView extends ShadowWebView {

    private static final String ASSET = "file:///android_asset/";
    /**
     * Group 1 is set only when src="..." comes straight after "<script". For <script type="x"
     * src="a.js"> it is null, and the empty body is run inline. DOTALL lets a body span lines, and
     * the lazy .*? stops at the first </script>.
     */
    private static final Pattern SCRIPT = Pattern.compile(
            "<script(?:\\s+src=\"([^\"]+)\")?[^>]*>(.*?)</script>", Pattern.DOTALL);
    /**
     * setTimeout calls its function at once and returns 0, so timed code runs during the load;
     * alert only goes to console.log.
     */
    private static final String PRELUDE = "var window = globalThis, self = globalThis;"
            + "var document = {readyState: 'complete', cookie: '', title: '',"
            + " addEventListener: function () {}, getElementById: function () { return null; },"
            + " createElement: function () { return {style: {}, setAttribute: function () {}, appendChild: function () {}}; },"
            + " body: {appendChild: function () {}, innerHTML: ''}};"
            + "var navigator = {userAgent: 'Mozilla/5.0 (Linux; Android 15) AppleWebKit/537.36 Chrome Mobile Safari/537.36'};"
            + "var location = {href: '', protocol: 'file:'};"
            + "function addEventListener() {} function alert(m) { console.log('alert: ' + m); }"
            + "function setTimeout(f) { f(); return 0; } function clearTimeout() {}";

    /** Shared by every page, so the big library files are parsed once for all tests. */
    private static Engine engine;
    /**
     * Keyed by the normalized asset path, so "pan/../lib/x.js" and "lib/x.js" share one entry. An
     * entry is built once and never read again from the assets.
     */
    private static final Map<String, Source> SOURCES = new ConcurrentHashMap<>();
    /**
     * The open pages and the application of the test that opened them: an earlier test's pages are closed
     * when the next page loads (the shared engine would keep them).
     */
    private static final Map<Context, Object> OPEN = new java.util.IdentityHashMap<>();
    private static final HostAccess BRIDGE = HostAccess.newBuilder()
            .allowAccessAnnotatedBy(JavascriptInterface.class).build();

    @RealObject
    private WebView webView;
    /**
     * Names to objects, kept for this WebView and bound into each page as it loads. An object
     * added after a load reaches scripts only at the next load.
     */
    private final Map<String, Object> bridges = new HashMap<>();
    /**
     * The current page's context, or null when no asset page is loaded.
     */
    private Context page;
    private String pageUrl;

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Run on the current page only; without one, a javascript: URL falls through as an
        // ordinary load, which closes the page and returns.
        if (url != null && url.startsWith("javascript:") && pageUrl != null) {
            final String script = url.substring("javascript:".length());
            onMain(() -> run(script));
            return;
        }
        // Robolectric's own recording of the URL still happens for every address.
        super.loadUrl(url, additionalHttpHeaders);
        // a new page replaces the one loaded before; only asset pages run their scripts here
        closePage();
        if (url == null || !url.startsWith(ASSET)) {
            return;
        }
        pageUrl = url;
        // Posted so the page loads after the caller returns, as a WebView does. load checks
        // pageUrl again in case another URL replaced it meanwhile.
        onMain(() -> load(url));
    }

    @Override
    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        // The call is still recorded with no page; the callback is called only when an asset page
        // is current.
        super.evaluateJavascript(script, callback);
        if (pageUrl == null) {
            return;
        }
        onMain(() -> {
            String result = run(script);
            if (callback != null) {
                callback.onReceiveValue(result);
            }
        });
    }

    @Override
    @Implementation
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        bridges.put(name, object);
    }

    @Override
    @Implementation
    protected void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        bridges.remove(name);
    }

    @Override
    @Implementation
    protected void destroy() {
        super.destroy();
        closePage();
    }

    private void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void closePage() {
        if (page != null) {
            OPEN.remove(page);
            // close(true) also cancels any script still running in that context.
            page.close(true);
            page = null;
        }
        pageUrl = null;
    }

    /**
     * Closes contexts opened under an earlier test's application, which the shared static map and
     * engine would otherwise keep alive. It leaves this test's pages open.
     */
    private static synchronized void closeEarlierTests() {
        Object app = RuntimeEnvironment.getApplication();
        for (java.util.Iterator<Map.Entry<Context, Object>> it = OPEN.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Context, Object> open = it.next();
            if (open.getValue() != app) {
                open.getKey().close(true);
                it.remove();
            }
        }
    }

    private static synchronized Engine engine() {
        if (engine == null) {
            // The option only turns off the engine's warning about running in interpreter mode.
            engine = Engine.newBuilder("js").option("engine.WarnInterpreterOnly", "false").build();
        }
        return engine;
    }

    private void load(String url) {
        // Stops a stale load posted before another loadUrl or closePage changed pageUrl.
        if (!url.equals(pageUrl)) {
            return;
        }
        String path = url.substring(ASSET.length());
        int query = path.indexOf('?');
        path = query < 0 ? path : path.substring(0, query);
        String dir = path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "";
        closeEarlierTests();
        page = Context.newBuilder("js").engine(engine()).allowHostAccess(BRIDGE).build();
        OPEN.put(page, RuntimeEnvironment.getApplication());
        try {
            page.eval("js", PRELUDE);
            // Bound before any script runs, so top-level page code can already call the
            // interfaces.
            for (Map.Entry<String, Object> bridge : bridges.entrySet()) {
                page.getBindings("js").putMember(bridge.getKey(), bridge.getValue());
            }
            Matcher m = SCRIPT.matcher(asset(path));
            int inline = 0;
            while (m.find()) {
                // Each script has its own catch, so one failing script is logged and the later
                // ones still run. inline counts every tag, src ones too, so "#n" is a tag's
                // position in the page.
                try {
                    if (m.group(1) != null) {
                        // src is resolved against the page's directory, so a "../" reference
                        // climbs out of it.
                        String src = normalize(dir + m.group(1));
                        page.eval(SOURCES.computeIfAbsent(src,
                                s -> Source.newBuilder("js", asset(s), s).buildLiteral()));
                    } else {
                        page.eval(Source.create("js", m.group(2)));
                    }
                } catch (RuntimeException e) {
                    System.err.println("page " + url + " script " + (m.group(1) != null ? m.group(1) : "#" + inline) + ": " + e);
                }
                inline++;
            }
        } catch (RuntimeException e) {
            System.err.println("page " + url + ": " + e);
        }
        if (System.getenv("JS_TRACE") != null) System.err.println("JSTRACE loaded " + url + " (" + OPEN.size() + " open)");
        // Both callbacks come after every script has run, and on the main looper because load
        // itself was posted there.
        WebChromeClient chrome = getWebChromeClient();
        if (chrome != null) {
            chrome.onProgressChanged(webView, 100);
        }
        WebViewClient client = getWebViewClient();
        if (client != null) {
            client.onPageFinished(webView, url);
        }
    }

    /** Runs a script on the loaded page; its result as the WebView hands it on (JSON, "null" for none). */
    private String run(String script) {
        if (page == null) {
            return "null";
        }
        long t0 = System.nanoTime();
        try {
            Value result = page.eval("js", script);
            if (System.getenv("JS_TRACE") != null) System.err.println("JSTRACE " + (System.nanoTime() - t0) / 1000000 + "ms " + abbreviate(script));
            // Uses the page's own JSON.stringify, so a string comes back quoted. undefined, or any
            // value stringify gives no text for, becomes "null".
            Value json = page.getBindings("js").getMember("JSON").invokeMember("stringify", result);
            return json.isString() ? json.asString() : "null";
        } catch (RuntimeException e) {
            System.err.println("page " + pageUrl + " script " + abbreviate(script) + ": " + e);
            return "null";
        }
    }

    private static String abbreviate(String s) {
        return s.length() > 200 ? s.substring(0, 200) + "..." : s;
    }

    private static String normalize(String path) {
        // For example, "pan/../lib/./x.js" becomes "lib/x.js". A ".." with nothing left to remove
        // is dropped, and so are the empty parts that double slashes leave.
        java.util.LinkedList<String> parts = new java.util.LinkedList<>();
        for (String p : path.split("/")) {
            if (p.equals("..")) {
                if (!parts.isEmpty()) {
                    parts.removeLast();
                }
            } else if (!p.isEmpty() && !p.equals(".")) {
                parts.add(p);
            }
        }
        return String.join("/", parts);
    }

    private String asset(String path) {
        try (InputStream in = webView.getContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Assets are decoded as UTF-8 whatever charset the page declares.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (java.io.IOException e) {
            // Thrown as a RuntimeException, so inside load a missing src file is logged with that
            // script's label, and the remaining scripts still run.
            throw new IllegalStateException("asset " + path + " not found", e);
        }
    }
}
