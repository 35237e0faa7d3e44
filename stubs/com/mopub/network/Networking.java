/*
 * Stand-in for the MoPub SDK (not served here; no network): keeps the user agent that ad requests would send. MopubAdManager sets sUserAgent by
 * reflection.
 */
package com.mopub.network;

import android.content.Context;

public class Networking {
    private static volatile String sUserAgent;

    public static String getUserAgent(Context context) {
        return sUserAgent;
    }
}
