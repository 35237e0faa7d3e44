/*
 * Checks that LifeCycleProvider forwards activity lifecycle events only for the launcher activity
 * and only after AdManager.init. It also checks that the provider rejects its own class name as
 * its authority.
 */
package com.syletia.tolersdk.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ProviderInfo;

import com.elvolio.words.connect.AppRun;
import com.elvolio.words.connect.MainActivity;
import com.syletia.tolersdk.AdManager;
import com.syletia.tolersdk.provider.LifeCycleProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifeCycleTest {

    @Test
    public void onlyTheLauncherActivityReachesIronSourceAndMoPubAndOnlyAfterInit() {
        // Creates the AdManager singleton before launch without calling init.
        AdManager.getInstance();
        ActivityController<MainActivity> controller = AppRun.launch();
        String launcher = MainActivity.class.getName();
        // created before AdManager.init: dropped
        assertFalse(AppRun.logged("MoPub", "onCreate " + launcher));

        // The pause comes after init, so it must appear in both networks' logs.
        controller.pause();
        assertTrue(AppRun.logged("IronSource", "onPause " + launcher));
        assertTrue(AppRun.logged("MoPub", "onPause " + launcher));

        // A plain Activity is not the launcher, so neither network may log its resume.
        Robolectric.buildActivity(Activity.class).setup();
        assertFalse(AppRun.logged("IronSource", "onResume " + Activity.class.getName()));
        assertFalse(AppRun.logged("MoPub", "onResume " + Activity.class.getName()));
    }

    @Test
    public void providerRefusesItsClassNameAsAuthority() {
        final ProviderInfo info = new ProviderInfo();
        info.authority = LifeCycleProvider.class.getName();
        // attachInfo must throw IllegalStateException when the authority equals the provider's
        // class name.
        assertThrows(IllegalStateException.class,
                () -> new LifeCycleProvider().attachInfo(RuntimeEnvironment.getApplication(), info));
    }
}
