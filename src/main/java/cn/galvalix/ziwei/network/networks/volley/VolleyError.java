/*
 * A checked exception carrying only a message; RequestQueue wraps other failures in it.
 */
package cn.galvalix.ziwei.network.networks.volley;

/**
 * A request that failed: no connection, or an error status.
 */
public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }
}
