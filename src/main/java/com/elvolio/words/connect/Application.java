/*
 * Application subclass that, on process start, runs AppsFlyer setup with the key from AppConst and
 * then keeps itself in a static field so other code can reach the application object without a
 * Context.
 */
package com.elvolio.words.connect;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.syletia.sdk.AppsFlyerIntegrator;

public class Application extends MultiDexApplication {

    private static final String TAG = Application.class.getSimpleName();

    private static Application INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();

        //initialize apps flyer
        AppsFlyerIntegrator.setup(this, AppConst.APPSFLYER_KEY);

        // Set after the AppsFlyer setup, so code that calls getInstance during that setup still
        // sees null.
        INSTANCE = this;
        Log.d(TAG, "onCreate: applicationoncreate ,to string" +this.toString());
    }


    /**
     * Returns null until onCreate has run.
     */
    public static Application getInstance() {
        return INSTANCE;
    }

}
