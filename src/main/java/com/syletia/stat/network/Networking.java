/*
 * Lazily builds and starts one process-wide Volley RequestQueue over HurlStack with a disk cache;
 * double-checked locking on the class, together with the volatile field, lets only the first
 * caller construct it.
 */
package com.syletia.stat.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public class Networking {
    private static volatile RequestQueue sRequestQueue;

    /**
     * Returns null until getRequestQueue(Context) has run once.
     */
    public static RequestQueue getRequestQueue() {
        return sRequestQueue;
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            synchronized (Networking.class) {
                if (sRequestQueue == null) {
                    BasicNetwork network = new BasicNetwork(new HurlStack());
                    // 1024 * 1024 gives a 1,048,576-byte cache in the app's cache directory.
                    DiskBasedCache cache = new DiskBasedCache(context.getCacheDir(), 1024 * 1024);
                    sRequestQueue = new RequestQueue(cache, network);
                    sRequestQueue.start();
                }
            }
        }
        return sRequestQueue;
    }
}
