/*
 * Callbacks an app implements to follow an interstitial ad through its stages: ready, failed to
 * load, opened, shown, clicked and closed.
 */
package com.syletia.tolersdk.listener;

import com.syletia.tolersdk.base.TolerError;

public interface InterstitialListener {
    public void onInterstitialAdReady();
    public void onInterstitialAdLoadFailed(TolerError error);
    public void onInterstitialAdOpened();
    public void onInterstitialAdClosed();
    public void onInterstitialAdShowSucceeded();
    public void onInterstitialAdClicked();
}
