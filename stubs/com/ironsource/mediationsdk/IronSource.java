/*
 * Stand-in for the IronSource SDK (not served here; no network): the static API, which hands every
 * call to the one IronSourceObject that holds the SDK's state.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    public static void init(Activity activity, String appKey) {
        IronSourceObject.getInstance().init(appKey);
    }

    public static void setUserId(String userId) {
        IronSourceObject.getInstance().setUserId(userId);
    }

    /**
     * Both arguments are ignored here, whereas the real SDK uses this call to switch its
     * network-state tracking on or off.
     */
    public static void shouldTrackNetworkState(Context context, boolean track) {
        // There is no network state to track here.
    }

    public static void onResume(Activity activity) {
        IronSourceObject.getInstance().onLifeCycle("onResume", activity);
    }

    public static void onPause(Activity activity) {
        IronSourceObject.getInstance().onLifeCycle("onPause", activity);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        IronSourceObject.getInstance().mRewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return IronSourceObject.getInstance().mRewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        IronSourceObject.getInstance().showRewardedVideo();
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        IronSourceObject.getInstance().mInterstitialListener = listener;
    }

    public static void loadInterstitial() {
        IronSourceObject.getInstance().loadInterstitial();
    }

    public static boolean isInterstitialReady() {
        return IronSourceObject.getInstance().mInterstitialReady;
    }

    public static void showInterstitial(String placementName) {
        IronSourceObject.getInstance().showInterstitial(placementName);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, EBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        IronSourceObject.getInstance().loadBanner(banner);
    }

    /**
     * This stub only drops the listener, so pending loads and later clicks answer nothing; the
     * real SDK destroys the banner.
     */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.mBannerListener = null;
    }
}
