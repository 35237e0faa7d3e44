/*
 * Stand-in for the MoPub SDK (not served here; no network): what the SDK is initialised with. The stand-in mediates nothing, so it keeps only the ad
 * unit id.
 */
package com.mopub.common;

import java.util.List;

public class SdkConfiguration {
    final String mAdUnitId;

    private SdkConfiguration(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public static class Builder {
        private final String mAdUnitId;

        public Builder(String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public Builder withMediationSettings(MediationSettings... mediationSettings) {
            return this;
        }

        public Builder withNetworksToInit(List<String> networks) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(mAdUnitId);
        }
    }
}
