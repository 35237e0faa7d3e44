/*
 * Stand-in for Google Mobile Ads (not served here; no network). Every answer comes on the main
 * looper after a short delay, as a network reply would.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static final String TAG = "MobileAds";
    private static final long REPLY_DELAY_MS = 100;

    public static void initialize(Context context, String appId) {
        Log.i(TAG, "initialized for " + appId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }

    /**
     * Runs an answer of the ad service on the main looper after the reply delay.
     */
    public static void reply(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, REPLY_DELAY_MS);
    }
}
