/*
 * Holds app-wide constants: the key given to AppsFlyer setup and an integer app id.
 */
package com.elvolio.words.connect;

public class AppConst {

    public static final String APPSFLYER_KEY = "YOUR_APPSFLYER_DEV_KEY";

    public static final int APP_ID = 2;
}
