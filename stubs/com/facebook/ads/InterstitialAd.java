/*
 * Stand-in for Facebook Audience Network (not served here; no network): an interstitial that
 * plays displayed, impression and dismissed on show.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void play() {
        mAdListener.onInterstitialDisplayed(this);
        mAdListener.onLoggingImpression(this);
        mAdListener.onInterstitialDismissed(this);
    }
}
