/*
 * Records every rewarded, interstitial and banner callback from AdManager as a short string in
 * call order. Tests compare the whole sequence or count one kind. The constructor registers the
 * object on the AdManager singleton, so a test creates it before running the looper whenever it
 * needs the load callbacks.
 */
package com.syletia.tolersdk;

import com.syletia.tolersdk.base.TolerError;
import com.syletia.tolersdk.listener.BannerListener;
import com.syletia.tolersdk.listener.InterstitialListener;
import com.syletia.tolersdk.listener.RewardedVideoListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Set as all three AdManager listeners, it keeps each callback as a word, in order.
 */
public class RecordingListener implements RewardedVideoListener, InterstitialListener, BannerListener {
    /**
     * Public and mutable, so a test can clear it just before the step it checks and then compare
     * only that step's calls.
     */
    public final List<String> mCalls = new ArrayList<>();

    public RecordingListener() {
        AdManager.getInstance().setRewardedVideoListener(this);
        AdManager.getInstance().setInterstitialListener(this);
        AdManager.getInstance().setBannerListener(this);
    }

    /**
     * Counts whole-string matches, giving 0 when the callback never came.
     */
    public int count(String call) {
        return Collections.frequency(mCalls, call);
    }

    @Override public void onRewardedVideoAdOpened() { mCalls.add("rewarded opened"); }
    @Override public void onRewardedVideoAdClosed() { mCalls.add("rewarded closed"); }
    @Override public void onRewardedVideoAvailabilityChanged(boolean available) { mCalls.add("rewarded available " + available); }
    @Override public void onRewardedVideoAdStarted() { mCalls.add("rewarded started"); }
    @Override public void onRewardedVideoAdEnded() { mCalls.add("rewarded ended"); }
    /**
     * The placement name is part of the entry, so a test sees which placement was rewarded, for
     * example "rewarded in level_end".
     */
    @Override public void onRewardedVideoAdRewarded(String placementName) { mCalls.add("rewarded in " + placementName); }
    /**
     * The error itself is dropped; only the fact that a failure was told is kept.
     */
    @Override public void onRewardedVideoAdShowFailed(TolerError error) { mCalls.add("rewarded failed"); }
    @Override public void onRewardedVideoAdClicked(String placementName) { mCalls.add("rewarded clicked"); }
    @Override public void onInterstitialAdReady() { mCalls.add("inter ready"); }
    @Override public void onInterstitialAdLoadFailed(TolerError error) { mCalls.add("inter failed"); }
    @Override public void onInterstitialAdOpened() { mCalls.add("inter opened"); }
    @Override public void onInterstitialAdClosed() { mCalls.add("inter closed"); }
    @Override public void onInterstitialAdShowSucceeded() { mCalls.add("inter shown"); }
    @Override public void onInterstitialAdClicked() { mCalls.add("inter clicked"); }
    @Override public void onBannerAdLoaded() { mCalls.add("banner loaded"); }
    @Override public void onBannerAdLoadFailed(TolerError error) { mCalls.add("banner failed"); }
    @Override public void onBannerAdClicked() { mCalls.add("banner clicked"); }
}
