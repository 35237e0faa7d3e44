/*
 * Stand-in for the Unity Ads SDK (not served here; no network). After init with a game id its
 * video placement gets ready, and again after each show; init without one fails through
 * onUnityAdsError. Every answer comes on the main looper after a short delay, as a network reply
 * would.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UnityAds {
    private static final long REPLY_DELAY_MS = 100;
    private static final String PLACEMENT_ID = "rewardedVideo";

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT
    }

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener sListener;
    private static boolean sReady;

    public static void initialize(Activity activity, final String gameId, IUnityAdsListener listener, boolean testMode) {
        sListener = listener;
        sReady = false;
        if (TextUtils.isEmpty(gameId)) {
            reply(new Runnable() {
                @Override
                public void run() {
                    sListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "no game id");
                }
            });
            return;
        }
        load();
    }

    private static void load() {
        reply(new Runnable() {
            @Override
            public void run() {
                sReady = true;
                sListener.onUnityAdsReady(PLACEMENT_ID);
            }
        });
    }

    private static void reply(Runnable answer) {
        sHandler.postDelayed(answer, REPLY_DELAY_MS);
    }

    public static void setDebugMode(boolean debugMode) {
        // The stand-in logs nothing either way.
    }

    public static boolean isReady() {
        return sReady;
    }

    public static void show(Activity activity) {
        if (!sReady) {
            return;
        }
        sReady = false;
        reply(new Runnable() {
            @Override
            public void run() {
                sListener.onUnityAdsStart(PLACEMENT_ID);
                sListener.onUnityAdsFinish(PLACEMENT_ID, FinishState.COMPLETED);
                load();
            }
        });
    }
}
