/*
 * Stand-in for the AppsFlyer attribution SDK, which no registry serves as a jar. It keeps the
 * developer key and logs each launch it would report; it reaches no network.
 */
package com.appsflyer;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";

    private static final AppsFlyerLib sInstance = new AppsFlyerLib();

    private String mDevKey;

    public static AppsFlyerLib getInstance() {
        return sInstance;
    }

    public void startTracking(Application application, String devKey) {
        if (TextUtils.isEmpty(devKey)) {
            Log.e(TAG, "no dev key: tracking not started");
            return;
        }
        mDevKey = devKey;
        Log.i(TAG, "launch tracked for " + application.getPackageName() + " with key " + mDevKey);
    }
}
