/*
 * Stand-in for the MoPub SDK (not served here; no network): the static rewarded video API, handed on to MoPubRewardedVideoManager.
 */
package com.mopub.mobileads;

public class MoPubRewardedVideos {

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideoManager.getInstance().mListener = listener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        MoPubRewardedVideoManager.getInstance().load(adUnitId);
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return MoPubRewardedVideoManager.getInstance().mRewardedAdData.mReadyUnits.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        MoPubRewardedVideoManager.getInstance().show(adUnitId);
    }
}
