package com.syletia.tolersdk.base;

import com.syletia.tolersdk.admob.AdmobManager;
import com.syletia.tolersdk.facebook.FbAdManager;
import com.syletia.tolersdk.ironsource.IsAdManager;
import com.syletia.tolersdk.mopub.MopubAdManager;
import com.syletia.tolersdk.unity.UnityAdManager;

/**
 * Create a ad manager by ad platform
 */

public class AdFactory {
    /**
     * Returns the shared singleton for a platform key. Only "fb", "admob", "unity", "ironsource"
     * and "mopub" match, and the match is case-sensitive.
     */
    public static BaseAdManager getManager(String platform) {
        if ("fb".equals(platform))
            return FbAdManager.getInstance();
        else if ("admob".equals(platform))
            return AdmobManager.getInstance();
        else if ("unity".equals(platform))
            return UnityAdManager.getInstance();
        else if ("ironsource".equals(platform))
            return IsAdManager.getInstance();
        else if ("mopub".equals(platform))
            return MopubAdManager.getInstance();

        // Any other key, including null, gives null, so callers must check the result.
        return null;
    }
}
