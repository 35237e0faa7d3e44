/*
 * Stand-in for the MoPub SDK (not served here; no network): the adapter through which MoPub mediates Google ads; the stand-in serves every ad through it.
 */
package com.mopub.mobileads;

import android.os.Bundle;

import com.mopub.common.MediationSettings;

public class GooglePlayServicesInterstitial {

    public static class GooglePlayServicesMediationSettings implements MediationSettings {
        public GooglePlayServicesMediationSettings(Bundle extras) {
        }
    }
}
