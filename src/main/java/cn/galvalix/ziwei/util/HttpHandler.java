/*
 * Every public entry point builds a request body (form, JSON or multipart) and queues one task on
 * a shared pool of four worker threads. Each task ends in send, which opens the connection, writes
 * the body, reads a 2xx reply as UTF-8 and posts one Message. Form posts made through httpPost get
 * a version field appended, while httpPostNoVersion, httpPostOnBaseUrl, the JSON post and uploads
 * send exactly what they are given. With four workers, replies can reach the Handler in a
 * different order from the calls, so callers tell them apart by code.
 */
package cn.galvalix.ziwei.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.galvalix.ziwei.app.data.AppData;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts requests to the app's server on a background thread and hands each reply to the caller's
 * Handler as a Message: what is the caller's code and obj the reply text ("NULL" when the server
 * answers with an error status or nothing); a request that cannot reach the server arrives as
 * what {@link Integer#MIN_VALUE}.
 */
public class HttpHandler {

    /** The service that takes "c" and "a" action parameters (httpPostOnBaseUrl). */
    public static final String BASE_URL = "https://api.example/tiangonggong/index.php?";

    /** The system property naming the server that stands in for every host in the code's URLs. */
    public static final String SERVER_PROPERTY = "ziwei.server";

    /**
     * Used for both the connect and the read timeout. The read limit applies to each wait for
     * data, so a slow reply can take far longer than 15 s in total before it fails.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * At most four requests run at once, and further tasks wait in the pool's unbounded queue in
     * submission order. The threads are daemons, so they never hold the JVM open on their own.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(4, new java.util.concurrent.ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpHandler");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * With the system property ziwei.server set (e.g. http://127.0.0.1:8080) the scheme and host of
     * url are replaced with it; unset, url is returned as written.
     */
    public static String toServer(String url) {
        // Read on every call, so setting or clearing the property takes effect from the next
        // request.
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        // A URL without "://" is left untouched, even when a server is set.
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        int query = url.indexOf('?', scheme + 3);
        if (path < 0 || (query >= 0 && query < path)) {
            path = query;
        }
        // A trailing '/' on the server is dropped so it does not double the '/' that starts the
        // rest.
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return path < 0 ? base + "/" : base + url.substring(path);
    }

    /**
     * The parameters every request carries: who the user is and which build asks. A raw list: the
     * screens hold it as a list of BasicNameValuePair or of NameValuePair.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List getDefultParams() {
        // A new list on each call, so callers may append their own pairs to it; null ids are sent
        // as empty strings through valueOf.
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userId", valueOf(AppData.getUserID())));
        params.add(new BasicNameValuePair("accountId", valueOf(AppData.getAccuntID())));
        params.add(new BasicNameValuePair("client", "A"));
        params.add(new BasicNameValuePair("channel", BuildTools.getChannelStr()));
        return params;
    }

    /** Posts params (with the app's version added) as a form. */
    public static void httpPost(String url, List<? extends NameValuePair> params, Handler handler, int code) {
        // Copied so the caller's list is not changed by the added pair. The version goes last,
        // after the caller's pairs, and a list that already holds "version" sends it twice.
        List<NameValuePair> all = new ArrayList<NameValuePair>(params);
        all.add(new BasicNameValuePair("version", valueOf(AppData.getVersion())));
        post(url, all, handler, code);
    }

    public static void httpPost(String url, Map<String, String> params, Handler handler, int code) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Pairs follow the map's iteration order. This path goes through httpPost, so the version
        // is added here too.
        for (Map.Entry<String, String> e : params.entrySet()) {
            list.add(new BasicNameValuePair(e.getKey(), e.getValue()));
        }
        httpPost(url, list, handler, code);
    }

    /** Posts json as the request body. */
    public static void httpPost(final String url, final JSONObject json, final Handler handler, final int code) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The JSON becomes text on the worker thread, not at the call, so the caller must
                // not change json after handing it over. No version or default parameters are
                // added.
                byte[] body = json.toString().getBytes(java.nio.charset.Charset.forName("UTF-8"));
                send(url, "application/json; charset=utf-8", body, handler, code);
            }
        });
    }

    public static void httpPost1(String url, List<? extends NameValuePair> params, Handler handler, int code) {
        // Identical to httpPost, version included.
        httpPost(url, params, handler, code);
    }

    /** Posts params as given: the caller carries its own version. */
    public static void httpPostNoVersion(String url, List<? extends NameValuePair> params, Handler handler, int code) {
        // Copied into a fresh list because post takes a List of NameValuePair.
        post(url, new ArrayList<NameValuePair>(params), handler, code);
    }

    /** Posts keys[i]=values[i] to the action service at {@link #BASE_URL}. */
    public static void httpPostOnBaseUrl(String[] keys, String[] values, Handler handler, int code) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Pairs stop at the shorter array: three keys with two values send two pairs. Nothing else
        // is added, neither default parameters nor version.
        for (int i = 0; i < keys.length && i < values.length; i++) {
            params.add(new BasicNameValuePair(keys[i], values[i]));
        }
        post(BASE_URL, params, handler, code);
    }

    /** Uploads one file (form field "file") with the given fields. */
    public static void httpFile(String url, Handler handler, File file, int code, Map<String, String> params) {
        List<File> files = new ArrayList<File>();
        // A null file sends only the fields, with no file part.
        if (file != null) {
            files.add(file);
        }
        upload(url, handler, files, code, params);
    }

    public static void httpFile(String url, Handler handler, String path, int code, Map<String, String> params) {
        httpFile(url, handler, path == null ? null : new File(path), code, params);
    }

    /** Uploads several files (form fields "file0", "file1", ...) with the given fields. */
    public static void httpFiles(String url, Handler handler, ArrayList<String> paths, int code, Map<String, String> params) {
        List<File> files = new ArrayList<File>();
        // A single path is sent as field "file", as in httpFile, since the field name depends on
        // how many files there are.
        for (String path : paths) {
            files.add(new File(path));
        }
        upload(url, handler, files, code, params);
    }

    private static void post(final String url, final List<NameValuePair> params, final Handler handler, final int code) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The form is encoded on the worker thread: each name and value is URL-encoded as
                // UTF-8 and pairs are joined with '&'. So name "a b" with a null value becomes
                // "a+b=".
                StringBuilder form = new StringBuilder();
                try {
                    for (NameValuePair pair : params) {
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(valueOf(pair.getValue()), "UTF-8"));
                    }
                } catch (IOException e) {
                    // Encoding fails only on an unknown charset; the pairs built until then are
                    // still sent.
                    e.printStackTrace();
                }
                send(url, "application/x-www-form-urlencoded; charset=utf-8",
                        form.toString().getBytes(java.nio.charset.Charset.forName("UTF-8")), handler, code);
            }
        });
    }

    private static void upload(final String url, final Handler handler, final List<File> files, final int code,
                               final Map<String, String> params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The boundary changes each millisecond and is repeated in the Content-Type
                // header, which is how the server splits the parts.
                String boundary = "----ziwei" + System.currentTimeMillis();
                // The whole body, file contents included, is built in memory before any byte is
                // sent.
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try {
                    // Null params mean no fields. Fields come first, in the map's order, then the
                    // files.
                    Map<String, String> fields = params == null ? new LinkedHashMap<String, String>() : params;
                    for (Map.Entry<String, String> e : fields.entrySet()) {
                        write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                + "\"\r\n\r\n" + valueOf(e.getValue()) + "\r\n");
                    }
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        // With one file the field is "file"; with two or more they are "file0",
                        // "file1" and so on.
                        String name = files.size() == 1 ? "file" : "file" + i;
                        write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name
                                + "\"; filename=\"" + file.getName()
                                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                        // A file that does not exist still gets its part header, with empty
                        // content.
                        if (file.exists()) {
                            FileInputStream in = new FileInputStream(file);
                            try {
                                copy(in, body);
                            } finally {
                                in.close();
                            }
                        }
                        // Each part's content ends with CRLF before the next boundary line.
                        write(body, "\r\n");
                    }
                    // The closing boundary carries a trailing "--", which marks the end of the
                    // form.
                    write(body, "--" + boundary + "--\r\n");
                } catch (IOException e) {
                    // On a read error, the body built so far is still sent.
                    e.printStackTrace();
                }
                send(url, "multipart/form-data; boundary=" + boundary, body.toByteArray(), handler, code);
            }
        });
    }

    /** Asks url with GET (the parameters already in it). */
    static void get(final String url, final Handler handler, final int code) {
        // Package-private: HttpTools builds the query URL and calls this.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send(url, null, null, handler, code);
            }
        });
    }

    /**
     * Runs on a worker thread and posts exactly one Message per request, whatever the outcome.
     */
    private static void send(String url, String contentType, byte[] body, Handler handler, int code) {
        Message msg = Message.obtain();
        msg.what = code;
        HttpURLConnection connection = null;
        try {
            // The URL is rewritten by toServer only here, so the URL logged in the catch is the
            // one before rewriting.
            connection = (HttpURLConnection) new URL(toServer(url)).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Without a body no method is set, and HttpURLConnection then sends a GET.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            // For a GET this call is what makes the connection, so an unreachable server surfaces
            // here as an IOException.
            int status = connection.getResponseCode();
            String reply = null;
            // Only a 2xx reply is read. Any other status leaves reply null and gives obj "NULL"
            // while what keeps the caller's code; a 2xx reply with an empty body gives an empty
            // string, not "NULL".
            if (status >= 200 && status < 300) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                InputStream in = connection.getInputStream();
                try {
                    copy(in, text);
                } finally {
                    in.close();
                }
                reply = new String(text.toByteArray(), "UTF-8");
            }
            msg.obj = reply == null ? "NULL" : reply;
        } catch (IOException e) {
            TLog.e("HttpHandler", url + " " + e);
            // Any IOException, including a timeout or a malformed URL, replaces the caller's code
            // with Integer.MIN_VALUE, so only a handler that checks for this value sees the
            // failure.
            msg.what = Integer.MIN_VALUE;
            msg.obj = "NULL";
        } finally {
            // Runs on every path, closing the connection once the reply has been read or has
            // failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // With a null handler the request is still made and its reply dropped.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Reads until read returns -1 at the end of the stream, copying up to 8192 bytes at a
        // time.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Turns null into an empty string, so a null field is sent as an empty value.
     */
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
