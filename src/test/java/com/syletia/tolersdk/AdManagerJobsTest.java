/*
 * Drives AdManager's jobs end to end under Robolectric. Most tests launch the app through AppRun,
 * whose activity calls init and the banner and interstitial loads, then advance the main looper so
 * the ad answers arrive. RecordingListener keeps the callbacks in order and StatSink keeps the
 * stats posts, so a test checks both what the app was told and what it reported. A config stored
 * with storeConfig is written before launch, so it is already there when the ads start.
 */
package com.syletia.tolersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.elvolio.words.connect.AppRun;
import com.elvolio.words.connect.MainActivity;
import com.elvolio.words.connect.R;
import com.syletia.stat.StatSink;
import com.syletia.tolersdk.base.AdFactory;
import com.syletia.tolersdk.facebook.FbAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The ad jobs through AdManager, with the bundled config unless a test stores another.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerJobsTest {

    @Test
    public void initPreloadsRewardedVideoOnEveryNetworkAndSendsAppOpen() throws Exception {
        try (StatSink sink = new StatSink()) {
            AppRun.launch();
            AppRun.idle(1000);
            // Each of these five sources must have a rewarded video ready after one second, the
            // message naming the source that is not.
            for (String source : Arrays.asList("admob", "fb", "unity", "ironsource", "mopub")) {
                assertTrue(source, AdFactory.getManager(source).isRewardedVideoAvailable());
            }
            assertTrue(sink.received("event", "app_open"));
        }
    }

    @Test
    public void rewardedVideoIsShownRewardedClosedAndReloaded() throws Exception {
        try (StatSink sink = new StatSink()) {
            AppRun.launch();
            // The listener is registered after launch but before the looper runs, so it receives
            // the load callbacks that arrive during the idle.
            RecordingListener listener = new RecordingListener();
            AppRun.idle(2000);
            assertTrue(AdManager.getInstance().isRewardedVideoAvailable());

            // Clearing drops the load callbacks, so the list holds only what the show produces;
            // the last entry is the availability report after the close.
            listener.mCalls.clear();
            AdManager.getInstance().showRewardedVideo("level_end");
            AppRun.idle(1000);
            assertEquals(Arrays.asList("rewarded opened", "rewarded started", "rewarded ended",
                    "rewarded in level_end", "rewarded closed", "rewarded available true"), listener.mCalls);
            // Action 0 is the impression or reward code, here for the AdMob rewarded unit.
            assertTrue(sink.received("platform", "admob", "unit", "admob-rewarded-1", "action", "0"));
        }
    }

    @Test
    public void interstitialIsLoadedShownAndClosed() throws Exception {
        try (StatSink sink = new StatSink()) {
            AppRun.launch();
            RecordingListener listener = new RecordingListener();
            AppRun.idle(2000);
            assertEquals(4, listener.count("inter ready"));
            assertTrue(AdManager.getInstance().isInterstitialReady());

            listener.mCalls.clear();
            AdManager.getInstance().showInterstitial("level_end");
            AppRun.idle(1000);
            assertEquals(Arrays.asList("inter shown", "inter closed"), listener.mCalls);
            assertTrue(sink.received("platform", "admob", "unit", "admob-inter-1", "action", "0"));
        }
    }

    @Test
    public void loadedFacebookAdsOutliveAGarbageCollection() {
        AppRun.launch();
        AppRun.idle(2000);
        // The collection runs after the loads, so the Facebook ads must still be strongly
        // referenced to report ready afterwards.
        System.gc();
        assertTrue(FbAdManager.getInstance().isRewardedVideoAvailable());
        assertTrue(FbAdManager.getInstance().isInterstitialReady());
    }

    @Test
    public void bannerFallsBackToTheNextSourceWhenOneFails() {
        // AdMob's banner unit has an empty id and is expected to fail, so Facebook, the next
        // banner source, must fill the container; the listener must hear one banner loaded and no
        // failure.
        AppRun.storeConfig(2, "{'ad_version':2,'ads':["
                + "{'source':'admob','app_id':'a','units':[{'unit_id':'','source':'admob','type':'banner'}]},"
                + "{'source':'fb','app_id':'f','units':[{'unit_id':'fb-b','source':'fb','type':'banner'}]}]}");
        MainActivity activity = AppRun.launch().get();
        RecordingListener listener = new RecordingListener();
        AppRun.idle(2000);

        ViewGroup container = activity.findViewById(R.id.banner_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(Arrays.asList("banner loaded"), listener.mCalls);
    }

    @Test
    public void addTestDeviceReachesTheAdSdk() {
        // No launch is needed; the test only checks that the device id appears under the
        // AdSettings log tag.
        AdManager.getInstance().addTestDevice("test-device-7");
        assertTrue(AppRun.logged("AdSettings", "test-device-7"));
    }
}
