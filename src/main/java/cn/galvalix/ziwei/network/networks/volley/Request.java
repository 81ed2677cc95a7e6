/*
 * Base of every queued request. Subclasses turn the reply text into a value in parseResponse,
 * which runs on a worker thread, and hand it on in deliverResponse, which RequestQueue calls on
 * the main thread. Failures reach the optional error listener through deliverError.
 */
package cn.galvalix.ziwei.network.networks.volley;

import java.util.Collections;
import java.util.Map;

/**
 * One request of a {@link RequestQueue}: method, URL, headers, and what to do with the reply.
 */
public abstract class Request<T> {

    /** The request methods. */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns no headers by default. Subclasses may override this and may throw AuthFailureError,
     * which fails the request before any connection is made.
     */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /** Turns the reply's text into the value delivered to the listener. */
    protected abstract T parseResponse(String text);

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
