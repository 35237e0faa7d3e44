/*
 * Checks that an interstitial failure reaches the interstitial listener once, only when every
 * interstitial source has failed, and never reaches the rewarded listener. FAILING_INTERS is
 * public so IsAdManagerTest can build on it.
 */
package com.syletia.tolersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvolio.words.connect.AppRun;
import com.syletia.stat.StatSink;
import com.syletia.tolersdk.ironsource.IsAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialFailureTest {
    /**
     * The AdMob and Facebook interstitials have empty unit ids; Facebook also has a working
     * rewarded unit, whose presence must not turn an interstitial failure into a rewarded one. The
     * trailing comma lets a caller append the last source.
     */
    public static final String FAILING_INTERS = "{'source':'admob','app_id':'a','units':[{'unit_id':'','source':'admob','type':'inter'}]},"
            + "{'source':'fb','app_id':'f','units':[{'unit_id':'fb-r','source':'fb','type':'rewarded'},"
            + "{'unit_id':'','source':'fb','type':'inter'}]},";

    @Test
    public void failureIsToldOnceEverySourceHasFailedAndNeverToTheRewardedListener() throws Exception {
        AppRun.storeConfig(2, "{'ad_version':2,'ads':[" + FAILING_INTERS
                + "{'source':'ironsource','app_id':'is','units':[{'unit_id':'is-i','source':'ironsource','type':'inter'}]}]}");
        try (StatSink sink = new StatSink()) {
            RecordingListener listener = new RecordingListener();
            AppRun.launch();
            AppRun.idle(1000);
            // admob and fb failed to load; ironsource is ready
            assertEquals(0, listener.count("inter failed"));
            assertEquals(0, listener.count("rewarded failed"));

            // the first show takes ironsource's ad, the second finds none
            IsAdManager.getInstance().showInterstitial();
            IsAdManager.getInstance().showInterstitial();
            AppRun.idle(1000);
            assertEquals(1, listener.count("inter failed"));
            // An empty platform, ad type "inter" and action 2 make up the load-failure stat sent
            // when no source had an interstitial.
            assertTrue(sink.received("platform", "", "unit", "inter", "action", "2"));
        }
    }
}
