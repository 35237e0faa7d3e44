/*
 * Picks the ad manager singleton for a platform string by comparing it against five AdConst source
 * constants, returning null when none match.
 */
package com.syletia.tolersdk.base;

import com.syletia.tolersdk.AdConst;
import com.syletia.tolersdk.admob.AdmobManager;
import com.syletia.tolersdk.facebook.FbAdManager;
import com.syletia.tolersdk.ironsource.IsAdManager;
import com.syletia.tolersdk.mopub.MopubAdManager;
import com.syletia.tolersdk.unity.UnityAdManager;

/**
 * Create a ad manager by ad platform
 */

public class AdFactory {
    public static BaseAdManager getManager(String platform) {
        if (AdConst.SOURCE_FB.equals(platform))
            return FbAdManager.getInstance();
        else if (AdConst.SOURCE_ADMOB.equals(platform))
            return AdmobManager.getInstance();
        else if (AdConst.SOURCE_UNITY.equals(platform))
            return UnityAdManager.getInstance();
        else if (AdConst.SOURCE_IRONSOURCE.equals(platform))
            return IsAdManager.getInstance();
        else if (AdConst.SOURCE_MOPUB.equals(platform))
            return MopubAdManager.getInstance();

        // Reached for any unmatched string, including null, since each equals is called on the
        // constant rather than on the argument.
        return null;
    }
}
