/*
 * Launches the app once through AppRun and checks the whole start path. The Application singleton
 * exists, AppsFlyer logged the tracked launch for the package, and MainActivity's resume reached
 * both IronSource and MoPub. After two seconds of main-looper time the banner container holds
 * exactly one AdMob AdView.
 */
package com.elvolio.words.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchSetsUpTheAppForwardsResumeAndShowsABanner() {
        ActivityController<MainActivity> controller = AppRun.launch();

        assertNotNull(Application.getInstance());
        assertTrue(AppRun.logged("AppsFlyer", "launch tracked for com.elvolio.words.connect"));
        // Resume reaches IronSource and MoPub through LifeCycleProvider, LifeCycleManager and
        // AdManager.
        assertTrue(AppRun.logged("IronSource", "onResume " + MainActivity.class.getName()));
        assertTrue(AppRun.logged("MoPub", "onResume " + MainActivity.class.getName()));

        // The banner checks wait for two seconds of main-looper time, in which the ad services'
        // answers are delivered.
        AppRun.idle(2000);
        ViewGroup container = controller.get().findViewById(R.id.banner_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
