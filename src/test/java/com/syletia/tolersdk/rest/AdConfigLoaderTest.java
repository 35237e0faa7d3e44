/*
 * Checks, by reloading one loader after each AppRun.storeConfig call, that the bundled config with
 * five networks stays in use until a stored config's ad_version is high enough.
 */
package com.syletia.tolersdk.rest;

import static org.junit.Assert.assertEquals;

import com.elvolio.words.connect.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdConfigLoaderTest {

    @Test
    public void bundledConfigWinsUnlessTheStoredOneIsNewer() {
        AdConfigLoader loader = new AdConfigLoader();
        loader.load(RuntimeEnvironment.getApplication());
        assertEquals(5, loader.getConfig().ads.size());

        AppRun.storeConfig(1, "{'ad_version':1,'ads':[{'source':'fb'}]}");
        loader.load(RuntimeEnvironment.getApplication());
        assertEquals(5, loader.getConfig().ads.size());

        // Stored version 2 wins where version 1 did not, so the single stored network replaces the
        // five.
        AppRun.storeConfig(2, "{'ad_version':2,'ads':[{'source':'fb'}]}");
        loader.load(RuntimeEnvironment.getApplication());
        assertEquals(1, loader.getConfig().ads.size());
    }
}
