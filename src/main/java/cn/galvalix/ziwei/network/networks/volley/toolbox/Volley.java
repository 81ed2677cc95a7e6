/*
 * Each call creates a new queue with its own two worker threads, so sharing one queue avoids extra
 * threads.
 */
package cn.galvalix.ziwei.network.networks.volley.toolbox;

import android.content.Context;

import cn.galvalix.ziwei.network.networks.volley.RequestQueue;

/**
 * Makes the app's request queue.
 */
public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
