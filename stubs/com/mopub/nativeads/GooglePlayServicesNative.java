/*
 * Stand-in for the MoPub SDK (not served here; no network): the adapter through which MoPub mediates Google native ads.
 */
package com.mopub.nativeads;

import android.os.Bundle;

import com.mopub.common.MediationSettings;

public class GooglePlayServicesNative {

    public static class GooglePlayServicesMediationSettings implements MediationSettings {
        public GooglePlayServicesMediationSettings(Bundle extras) {
        }
    }
}
