package com.syletia.sdk;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

/**
 * Sets up AppsFlyer install attribution for the app.
 */
public class AppsFlyerIntegrator {

    /**
     * Initialises AppsFlyer with the developer key and starts tracking the app's launches.
     */
    public static void setup(Application application, String devKey) {
        AppsFlyerLib.getInstance().startTracking(application, devKey);
    }
}
