/*
 * Sends string requests through one shared request queue. init stores the context and builds the
 * queue. get encodes parameters into the URL, sends a POST, and reports either the reply string or
 * a bare error to a NetworkListener. The instance and the queue are static, so every caller shares
 * them, and init must run before the first get.
 */
package cn.galvalix.ziwei.network.networks.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.galvalix.ziwei.network.networks.volley.AuthFailureError;
import cn.galvalix.ziwei.network.networks.volley.Request;
import cn.galvalix.ziwei.network.networks.volley.RequestQueue;
import cn.galvalix.ziwei.network.networks.volley.Response;
import cn.galvalix.ziwei.network.networks.volley.VolleyError;
import cn.galvalix.ziwei.network.networks.volley.toolbox.StringRequest;
import cn.galvalix.ziwei.network.networks.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求主类
 */
public class MKNetwork {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static MKNetwork mInstance;

    private static RequestQueue mRequestQueue;

    protected Context mContext;

    public static MKNetwork getInstance() {
        if (mInstance == null) {
            mInstance = new MKNetwork();
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public void init(Context context) {
        mContext = context;
        // Calling init again replaces the shared queue; requests already added stay with the old
        // one.
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public void get(final String url, Map<String, Object> params, final NetworkListener listener) {

        // With no listener nothing is sent, so a call without one has no effect.
        if (listener == null) {
            return;
        }
        String finalUrl = url;
        if (params != null && params.size() > 0) {

            // "&" is appended directly to the URL, so url is expected to already contain "?".
            // With a, b the result is url&a=1&b=2.
            StringBuilder sb = new StringBuilder(url + "&");
            List<String> keys = new ArrayList<String>(params.keySet());
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                // Values must be Strings; any other type fails this cast.
                String value = (String) params.get(key);

                // Empty values are skipped. If the first key is skipped, the next one still gets a
                // leading "&", for example url&&b=2.
                if (!TextUtils.isEmpty(value)) {
                    if (i > 0) {
                        sb.append("&");
                    }
                    try {
                        // Only the value is URL-encoded, so "a b" becomes "a+b"; the key goes in
                        // as given.
                        sb.append(key + "=" + URLEncoder.encode(value, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        sb.append(key + "=" + value);
                    } catch (Exception e) {
                    }
                }
            }
            finalUrl = sb.toString();
            Log.d("http", finalUrl);
        }
        final String finalUrl1 = finalUrl;
        // Parameters travel only in the URL; the request itself is a POST with no body set here.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, finalUrl1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("response---->", finalUrl1 + " = " + response);

                        listener.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.getMessage() != null) {
                    Log.i("http volley error: ", finalUrl1 + "=" + error.getMessage());
                }
                // Every failure reaches the listener as onError without the VolleyError, so
                // callers cannot tell timeouts from server errors.
                listener.onError();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The returned map holds only the User-Agent entry, and each call builds a new
                // one.
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("User-Agent", "okhttp/2.5.0");
                return headers;
            }
        };

        // mRequestQueue is null until init runs.
        mRequestQueue.add(stringRequest);
    }

    public interface NetworkListener {
        void onSuccess(String jsonString);

        void onError();
    }

    public interface FromCacheListener {
        void onSuccess(String jsonString);

        void onError();
    }
}
