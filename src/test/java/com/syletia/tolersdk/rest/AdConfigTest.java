/*
 * Tests how AdConfig reads its JSON: units sorted into per-type lists across all networks,
 * first-match lookups of networks and units, ad_version parsing and the availability check. Each
 * case builds a config through the config helper and compares unit ids as one joined string.
 */
package com.syletia.tolersdk.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    private static AdConfig config(String json) {
        // Single quotes keep the JSON readable inside Java strings; a quote inside a value would
        // turn into a double quote as well.
        return new AdConfig(json.replace('\'', '"'));
    }

    private static String ids(List<AdUnit> units) {
        List<String> ids = new ArrayList<>();
        for (AdUnit unit : units) {
            ids.add(unit.unit_id);
        }
        return String.join(" ", ids);
    }

    @Test
    public void unitsAreGroupedByTypeInConfigOrder() {
        AdConfig config = config("{'ads':["
                + "{'source':'fb','units':[{'unit_id':'f1','source':'fb','type':'banner'},"
                + "{'unit_id':'f2','source':'fb','type':'native'},{'unit_id':'f3','source':'fb','type':'rewarded'}]},"
                + "{'source':'admob','units':[{'unit_id':'a1','source':'admob','type':'banner'},"
                + "{'unit_id':'a2','source':'admob','type':'inter'},{'unit_id':'a3','source':'admob','type':'rewarded'}]}]}");
        // Rewarded units come from both networks in config order, so fb's f3 precedes admob's a3,
        // while a network's own unit list keeps every type.
        assertEquals("f3 a3", ids(config.mRewards));
        assertEquals("a2", ids(config.mInters));
        assertEquals("f1 a1", ids(config.mBanners));
        assertEquals("f1 f2 f3", ids(config.getNetworkBySource("fb").units));
    }

    @Test
    public void lookupsGiveTheFirstMatchOrNull() {
        AdConfig config = config("{'ads':[{'source':'fb','units':[{'unit_id':'f1','type':'banner'},"
                + "{'unit_id':'f2','type':'banner'}]},{'source':'fb','units':[]}]}");
        AdNetwork fb = config.getNetworkBySource("fb");
        // Two networks share the source fb, and the lookup returns the first entry itself, the
        // same object held in ads.
        assertSame(config.ads.get(0), fb);
        assertNull(config.getNetworkBySource("unity"));
        assertEquals("f1", fb.getUnitByType("banner").unit_id);
        assertNull(fb.getUnitByType("inter"));
    }

    @Test
    public void versionAndAvailability() {
        // Text that is not JSON gives version 0 rather than throwing.
        assertEquals(0, AdConfig.getAdVersion("not json"));
        assertEquals(3, AdConfig.getAdVersion("{\"ad_version\":3}"));
        assertTrue(config("{'ads':[{},{},{},{}]}").isAvailable());
        assertFalse(config("{'ads':[{},{},{}]}").isAvailable());
    }
}
