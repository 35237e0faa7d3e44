/*
 * Checks MopubAdManager with a config whose only source is mopub. clear removes the shown banner,
 * and a failed banner must not cancel the rewarded reload queued after a close. A mopub entry with
 * only a banner unit still shows that banner and has no rewarded video.
 */
package com.syletia.tolersdk.mopub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.elvolio.words.connect.AppRun;
import com.elvolio.words.connect.R;
import com.mopub.mobileads.MoPubView;
import com.syletia.stat.StatSink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MopubAdManagerTest {

    @Test
    public void clearDestroysTheShownBanner() throws Exception {
        // The app id equals the rewarded unit's id here; the banner unit mopub-b is the one
        // cleared below.
        AppRun.storeConfig(2, "{'ad_version':2,'ads':[{'source':'mopub','app_id':'mopub-r','units':["
                + "{'unit_id':'mopub-r','source':'mopub','type':'rewarded'},"
                + "{'unit_id':'mopub-b','source':'mopub','type':'banner'}]}]}");
        try (StatSink sink = new StatSink()) {
            ViewGroup container = AppRun.launch().get().findViewById(R.id.banner_container);
            AppRun.idle(2000);
            assertTrue(container.getChildAt(0) instanceof MoPubView);
            // the banner came through MoPub's Google adapter
            assertTrue(sink.received("platform", "admob", "unit", "mopub-b", "action", "0"));

            MopubAdManager.getInstance().clear("mopub-b");
            // clear takes the banner's unit id and must empty the container at once, with no
            // looper time.
            assertEquals(0, container.getChildCount());
        }
    }

    @Test
    public void aFailedBannerLeavesTheRewardedReloadQueued() {
        AppRun.storeConfig(2, "{'ad_version':2,'ads':[{'source':'mopub','app_id':'mopub-r','units':["
                + "{'unit_id':'mopub-r','source':'mopub','type':'rewarded'},"
                + "{'unit_id':'','source':'mopub','type':'banner'}]}]}");
        AppRun.launch();
        AppRun.idle(500);
        // the close queues a reload for 2 s later; the banner fails in between
        MopubAdManager.getInstance().showRewardedVideo("bonus");
        // Three seconds cover the two-second reload delay plus the time for the reload to answer.
        AppRun.idle(3000);
        assertTrue(MopubAdManager.getInstance().isRewardedVideoAvailable());
    }

    @Test
    public void aNetworkWithoutRewardedUnitStillServesItsBanner() {
        AppRun.storeConfig(2, "{'ad_version':2,'ads':[{'source':'mopub','app_id':'mopub-b','units':["
                + "{'unit_id':'mopub-b','source':'mopub','type':'banner'}]}]}");
        ViewGroup container = AppRun.launch().get().findViewById(R.id.banner_container);
        AppRun.idle(2000);
        assertTrue(container.getChildAt(0) instanceof MoPubView);
        assertFalse(MopubAdManager.getInstance().isRewardedVideoAvailable());
    }
}
