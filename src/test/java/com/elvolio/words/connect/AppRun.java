package com.elvolio.words.connect;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.syletia.tolersdk.provider.LifeCycleProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app under Robolectric as Android does: Robolectric creates the Application but no
 * content provider, so the manifest's LifeCycleProvider is created here first.
 */
public final class AppRun {
    public static final String PROVIDER_AUTHORITY = "com.elvolio.words.connect.lifecycleprovider";

    private AppRun() {
    }

    /**
     * Creates the LifeCycleProvider and takes the launcher activity to resumed.
     */
    public static ActivityController<MainActivity> launch() {
        Robolectric.setupContentProvider(LifeCycleProvider.class, PROVIDER_AUTHORITY);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Stores an ad config (quotes written as ') as AdConfigLoader finds a downloaded one.
     */
    public static void storeConfig(int version, String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_config.txt", Context.MODE_PRIVATE)
                .edit().putString("ad_config", json.replace('\'', '"')).putInt("ad_version", version).commit();
    }

    /**
     * Whether the app logged a message under that tag that holds the text.
     */
    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper for that long, so the ad services' answers arrive.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
