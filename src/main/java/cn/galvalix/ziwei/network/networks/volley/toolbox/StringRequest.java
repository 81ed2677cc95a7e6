/*
 * The simplest request: parseResponse passes the reply text through unchanged, and deliverResponse
 * hands it to the listener. With a null listener the reply is simply dropped.
 */
package cn.galvalix.ziwei.network.networks.volley.toolbox;

import cn.galvalix.ziwei.network.networks.volley.Request;
import cn.galvalix.ziwei.network.networks.volley.Response;

/**
 * A request whose reply is delivered as text.
 */
public class StringRequest extends Request<String> {

    private final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected String parseResponse(String text) {
        return text;
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
