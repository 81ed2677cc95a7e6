/*
 * Runs each added request on one of two worker threads. The worker makes the HTTP call, parses the
 * text with the request's own parseResponse, and posts either the result or the error to the main
 * thread. Any exception on that path, including a bad status, becomes a deliverError call.
 */
package cn.galvalix.ziwei.network.networks.volley;

import android.os.Handler;
import android.os.Looper;

import cn.galvalix.ziwei.util.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on background threads and delivers their replies on the main thread. URLs follow
 * the server setting of {@link HttpHandler#toServer(String)}.
 */
public class RequestQueue {

    /**
     * Daemon threads do not keep the process alive. With two threads at most two requests run at
     * once, and the rest wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, new java.util.concurrent.ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RequestQueue");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> Request<T> add(final Request<T> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parsing runs here on the worker, so a slow parseResponse never blocks the
                    // UI, and an exception it throws also becomes an error.
                    final T response = request.parseResponse(perform(request));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverResponse(response);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // A VolleyError, or a subclass such as AuthFailureError, is passed as
                            // it is; any other exception is wrapped with its toString as the
                            // message.
                            request.deliverError(e instanceof VolleyError ? (VolleyError) e : new VolleyError(e.toString()));
                        }
                    });
                }
            }
        });
        // Returns at once; the outcome arrives later through the callbacks.
        return request;
    }

    private static String perform(Request<?> request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpHandler.toServer(request.getUrl())).openConnection();
        try {
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            connection.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // A POST sends an empty body: output is enabled and the stream is closed immediately,
            // with nothing written.
            if (request.getMethod() == Request.Method.POST) {
                connection.setDoOutput(true);
                connection.getOutputStream().close();
            }
            int status = connection.getResponseCode();
            // Any status outside 200 to 299 is thrown, for example 404 becomes a VolleyError with
            // message status 404.
            if (status < 200 || status >= 300) {
                throw new VolleyError("status " + status);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // The reply is always decoded as UTF-8.
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            // Releases the connection on every path, including thrown errors.
            connection.disconnect();
        }
    }
}
