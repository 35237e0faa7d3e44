/*
 * Stand-in for the Android support library's MultiDexApplication, which no registry here serves.
 * On the JVM every class is already on the class path, so there is no secondary dex to install.
 */
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
