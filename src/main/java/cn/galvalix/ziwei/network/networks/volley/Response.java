/*
 * Groups the success and error callbacks that RequestQueue calls on the main thread.
 */
package cn.galvalix.ziwei.network.networks.volley;

/**
 * The callbacks of a request.
 */
public class Response {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
