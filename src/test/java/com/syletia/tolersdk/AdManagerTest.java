/*
 * Checks how AdManager chooses among sources for a config stored before launch. A rewarded show
 * goes to the first ready source only, and a failure is reported only after every source has
 * failed. loadNextBanner moves forward through the banner units and sends a load-failure stat when
 * none is left. A single banner unit is retried, and a failed one leaves the container before its
 * retry.
 */
package com.syletia.tolersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.elvolio.words.connect.AppRun;
import com.elvolio.words.connect.R;
import com.syletia.stat.StatSink;
import com.syletia.tolersdk.facebook.FbAdManager;
import com.syletia.tolersdk.rest.AdUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Two rewarded sources expected to fail: AdMob with an empty unit id and Unity with an empty
     * app id; the trailing comma lets each test append further sources.
     */
    private static final String FAILING_REWARDED = "{'source':'admob','app_id':'a','units':[{'unit_id':'','source':'admob','type':'rewarded'}]},"
            + "{'source':'unity','app_id':'','units':[{'unit_id':'u','source':'unity','type':'rewarded'}]},";

    @Test
    public void rewardedShowsTheFirstReadySourceOnlyAndFailureWaitsForEverySource() {
        AppRun.storeConfig(2, "{'ad_version':2,'ads':[" + FAILING_REWARDED
                + "{'source':'mopub','app_id':'m','units':[{'unit_id':'mopub-r','source':'mopub','type':'rewarded'}]},"
                + "{'source':'fb','app_id':'f','units':[{'unit_id':'fb-r','source':'fb','type':'rewarded'}]}]}");
        RecordingListener listener = new RecordingListener();
        AppRun.launch();
        AppRun.idle(1000);
        // mopub and fb can still load, so the early failures of admob and unity must not yet reach
        // the listener.
        assertEquals(0, listener.count("rewarded failed"));

        AdManager.getInstance().showRewardedVideo("bonus");
        AppRun.idle(1000);
        // Exactly one reward for the bonus placement shows that only one source played, and
        // Facebook's rewarded video staying available shows it was not the one used.
        assertEquals(1, listener.count("rewarded in bonus"));
        assertTrue(FbAdManager.getInstance().isRewardedVideoAvailable());
    }

    @Test
    public void rewardedFailureIsToldOnceEverySourceHasFailed() {
        AppRun.storeConfig(2, "{'ad_version':2,'ads':[" + FAILING_REWARDED
                + "{'source':'mopub','app_id':'m','units':[{'unit_id':'','source':'mopub','type':'rewarded'}]}]}");
        RecordingListener listener = new RecordingListener();
        AppRun.launch();
        // admob and unity fail first; mopub answers after its init
        AppRun.idle(150);
        assertEquals(0, listener.count("rewarded failed"));
        AppRun.idle(1000);
        assertTrue(listener.count("rewarded failed") > 0);
    }

    @Test
    public void nextBannerGoesForwardOnlyAndTheStatsHearWhenNoneIsLeft() throws Exception {
        AppRun.storeConfig(2, "{'ad_version':2,'ads':["
                + "{'source':'admob','app_id':'a','units':[{'unit_id':'admob-b','source':'admob','type':'banner'}]},"
                + "{'source':'fb','app_id':'f','units':[{'unit_id':'fb-b','source':'fb','type':'banner'}]}]}");
        try (StatSink sink = new StatSink()) {
            ViewGroup container = AppRun.launch().get().findViewById(R.id.banner_container);
            // fb is the last banner unit, so asking for the banner after it finds none ahead; the
            // container keeps one view and the stats get an empty platform, type "banner" and
            // action 2.
            AdManager.getInstance().loadNextBanner(container, unit("fb"));
            AppRun.idle(2000);
            assertEquals(1, container.getChildCount());
            assertTrue(sink.received("platform", "", "unit", "banner", "action", "2"));
        }
    }

    @Test
    public void aSingleBannerIsRetried() {
        AppRun.storeConfig(2, "{'ad_version':2,'ads':["
                + "{'source':'admob','app_id':'a','units':[{'unit_id':'admob-b','source':'admob','type':'banner'}]}]}");
        ViewGroup container = AppRun.launch().get().findViewById(R.id.banner_container);
        // admob is the only banner unit, so the next banner is admob again; the test expects two
        // children right after the call, before any looper time passes.
        AdManager.getInstance().loadNextBanner(container, unit("admob"));
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void aFailedBannerLeavesTheContainerBeforeItIsRetried() {
        AppRun.storeConfig(2, "{'ad_version':2,'ads':["
                + "{'source':'admob','app_id':'a','units':[{'unit_id':'','source':'admob','type':'banner'}]}]}");
        ViewGroup container = AppRun.launch().get().findViewById(R.id.banner_container);
        // Five seconds leave room for the failure and its retry; the container must still hold a
        // single view rather than one per failed attempt.
        AppRun.idle(5000);
        assertEquals(1, container.getChildCount());
    }

    /**
     * Only source and type are set; the unit id stays null.
     */
    private static AdUnit unit(String source) {
        AdUnit unit = new AdUnit();
        unit.source = source;
        unit.type = AdConst.TYPE_BANNER;
        return unit;
    }
}
