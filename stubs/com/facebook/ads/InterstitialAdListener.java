/*
 * Stand-in for Facebook Audience Network (not served here; no network): interstitial callbacks.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
