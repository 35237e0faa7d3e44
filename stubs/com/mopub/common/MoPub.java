/*
 * Stand-in for the MoPub SDK (not served here; no network). Initialisation with an ad unit id finishes on the main looper after a short delay, as a
 * network reply would; without one it never finishes. There is no consent manager to hand out.
 */
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {
    private static final String TAG = "MoPub";
    public static final long REPLY_DELAY_MS = 100;

    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        if (TextUtils.isEmpty(configuration.mAdUnitId)) {
            Log.e(TAG, "no ad unit id: not initialised");
            return;
        }
        reply(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitializationFinished();
                }
            }
        });
    }

    /** Runs an answer of the ad service on the main looper after the reply delay. */
    public static void reply(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, REPLY_DELAY_MS);
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return null;
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getName());
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getName());
    }
}
