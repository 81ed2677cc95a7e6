/*
 * Holds no state of its own: each method only builds its arguments and hands off to HttpHandler,
 * whose worker threads run the request.
 */
package cn.galvalix.ziwei.util;

import android.os.Handler;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Requests to the account service that takes "c" and "a" action parameters; replies reach the
 * caller's Handler as with {@link HttpHandler}.
 */
public class HttpTools {

    private static HttpTools instance;

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized HttpTools getInstance() {
        if (instance == null) {
            instance = new HttpTools();
        }
        return instance;
    }

    /** Posts params as given to url. */
    public void httpPost(String url, List<? extends NameValuePair> params, Handler handler, int code) {
        // No version and no default parameters are added.
        HttpHandler.httpPostNoVersion(url, params, handler, code);
    }

    /** Posts keys[i]=values[i] to the action service. */
    public void HttpPost(String[] keys, String[] values, Handler handler, int code) {
        HttpHandler.httpPostOnBaseUrl(keys, values, handler, code);
    }

    /** Asks the action service with keys[i]=values[i] in the query. */
    public void HttpGet(String[] keys, String[] values, Handler handler, int code) {
        // BASE_URL already ends with '?', so the first pair follows it directly and later ones are
        // joined with '&'. Keys {"c","a"} with values {"x","y"} give BASE_URL + "c=x&a=y", and
        // entries beyond the shorter array are dropped.
        StringBuilder url = new StringBuilder(HttpHandler.BASE_URL);
        try {
            for (int i = 0; i < keys.length && i < values.length; i++) {
                if (i > 0) {
                    url.append('&');
                }
                url.append(URLEncoder.encode(keys[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(values[i] == null ? "" : values[i], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // On an encoding error, the URL built so far is sent.
            e.printStackTrace();
        }
        HttpHandler.get(url.toString(), handler, code);
    }
}
