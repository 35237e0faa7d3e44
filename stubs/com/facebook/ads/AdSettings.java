/*
 * Stand-in for Facebook Audience Network (not served here; no network): keeps the test devices
 * and the reply delay of its ads, whose answers come on the main looper as a network reply would.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {
    private static final String TAG = "AdSettings";
    private static final long REPLY_DELAY_MS = 100;

    private static final Set<String> sTestDevices = new LinkedHashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        sTestDevices.add(deviceIdHash);
        Log.i(TAG, "test devices: " + sTestDevices);
    }

    static void reply(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, REPLY_DELAY_MS);
    }

    static AdError loadError(String placementId) {
        return placementId == null || placementId.isEmpty() ? new AdError("no placement id") : null;
    }
}
