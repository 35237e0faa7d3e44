/*
 * Checks that getPlatformFromClassName maps an adapter class name to a platform key and falls back
 * to the default it is given.
 */
package com.syletia.tolersdk.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAdManagerTest {

    @Test
    public void platformFromClassName() {
        BaseAdManager manager = new BaseAdManager();
        // the first match wins, whatever the case
        assertEquals("admob", manager.getPlatformFromClassName("com.google.ads.FacebookAdapter", "x"));
        assertEquals("fb", manager.getPlatformFromClassName("com.Facebook.ads.UnityBridge", "x"));
        assertEquals("ironsource", manager.getPlatformFromClassName("com.ironsource.adapters.Unity", "x"));
        assertEquals("mopub", manager.getPlatformFromClassName("", "x"));
        assertEquals("x", manager.getPlatformFromClassName("com.example.OtherAdapter", "x"));
    }
}
