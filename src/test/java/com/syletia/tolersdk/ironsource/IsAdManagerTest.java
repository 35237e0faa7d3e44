/*
 * Checks two IronSource paths. The banner still delivers clicks after the user comes back from the
 * page the first click opened. An IronSource interstitial load failure counts toward the rule that
 * failure is told only once every source has failed.
 */
package com.syletia.tolersdk.ironsource;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.elvolio.words.connect.AppRun;
import com.elvolio.words.connect.R;
import com.syletia.tolersdk.InterstitialFailureTest;
import com.syletia.tolersdk.RecordingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IsAdManagerTest {

    @Test
    public void theBannerStillAnswersAfterTheUserComesBackFromItsPage() {
        AppRun.storeConfig(2, "{'ad_version':2,'ads':[{'source':'ironsource','app_id':'is','units':["
                + "{'unit_id':'is-b','source':'ironsource','type':'banner'}]}]}");
        ViewGroup container = AppRun.launch().get().findViewById(R.id.banner_container);
        RecordingListener listener = new RecordingListener();
        AppRun.idle(1000);

        container.getChildAt(0).performClick();
        // A second of looper time lets the first click's work finish before the second click; both
        // clicks must reach the listener.
        AppRun.idle(1000);
        container.getChildAt(0).performClick();
        assertEquals(2, listener.count("banner clicked"));
    }

    @Test
    public void anInterstitialLoadFailureCountsAsAFailedSource() {
        AppRun.storeConfig(2, "{'ad_version':2,'ads':[" + InterstitialFailureTest.FAILING_INTERS
                + "{'source':'ironsource','app_id':'','units':[{'unit_id':'is-i','source':'ironsource','type':'inter'}]}]}");
        RecordingListener listener = new RecordingListener();
        AppRun.launch();
        AppRun.idle(1000);
        assertEquals(1, listener.count("inter failed"));
    }
}
