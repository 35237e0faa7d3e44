/*
 * Holds the string keys for ad types and network sources, the bundled config asset name and a
 * cache duration shared across the ad code.
 */
package com.syletia.tolersdk;

public class AdConst {
    /**
     * Evaluates to 1,800,000, which is 30 minutes when read as milliseconds.
     */
    public static final int DURATION_CACHE = 30 * 60 * 1000;

    public static final String SOURCE_ADMOB = "admob";

    //AdType
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_INTERSTITIAL = "inter";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_REWARDED_VIDEO = "rewarded";

    //sources
    public static final String SOURCE_APPLOVIN = "applovin";
    public static final String SOURCE_FB = "fb";
    public static final String SOURCE_UNITY = "unity";
    public static final String SOURCE_MOPUB = "mopub";
    public static final String SOURCE_IRONSOURCE = "ironsource";

    public static final String ASSETS_AD_FILE_NAME = "toler.json";


}
