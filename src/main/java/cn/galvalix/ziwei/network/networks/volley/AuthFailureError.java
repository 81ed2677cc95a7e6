/*
 * A VolleyError that getHeaders may throw; RequestQueue passes it to deliverError without wrapping
 * it.
 */
package cn.galvalix.ziwei.network.networks.volley;

/**
 * The request's headers could not be made.
 */
public class AuthFailureError extends VolleyError {

    public AuthFailureError(String message) {
        super(message);
    }
}
