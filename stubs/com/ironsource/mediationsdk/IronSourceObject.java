/*
 * Stand-in for the IronSource SDK (not served here; no network): holds the SDK's state. Ads load
 * when the SDK was initialised with an app key and fail otherwise; every answer comes on the main
 * looper after a short delay, as a network reply would. Rewarded videos load by themselves after
 * init and after each show.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSourceObject {
    private static final String TAG = "IronSource";
    private static final long REPLY_DELAY_MS = 100;
    private static final String DEFAULT_REWARDED_PLACEMENT = "DefaultRewardedVideo";

    private static IronSourceObject sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAppKey;
    private String mUserId;
    RewardedVideoListener mRewardedVideoListener;
    InterstitialListener mInterstitialListener;
    boolean mRewardedVideoAvailable;
    boolean mInterstitialReady;

    static synchronized IronSourceObject getInstance() {
        if (sInstance == null) {
            sInstance = new IronSourceObject();
        }
        return sInstance;
    }

    void init(String appKey) {
        mAppKey = appKey;
        Log.i(TAG, "init " + appKey + " for user " + mUserId);
        loadRewardedVideo();
    }

    void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * Lifecycle events are only logged in this stub; the real SDK needs onResume and onPause to
     * follow the app's foreground state.
     */
    void onLifeCycle(String event, Activity activity) {
        Log.i(TAG, event + " " + activity.getClass().getName());
    }

    /**
     * An empty app key is the only failure this stub knows; the real SDK can also fail a load when
     * no ad is filled.
     */
    private IronSourceError loadError() {
        return TextUtils.isEmpty(mAppKey) ? new IronSourceError(508, "init has no app key") : null;
    }

    private void reply(Runnable answer) {
        mHandler.postDelayed(answer, REPLY_DELAY_MS);
    }

    private void loadRewardedVideo() {
        reply(new Runnable() {
            @Override
            public void run() {
                mRewardedVideoAvailable = loadError() == null;
                if (mRewardedVideoListener != null) {
                    mRewardedVideoListener.onRewardedVideoAvailabilityChanged(mRewardedVideoAvailable);
                }
            }
        });
    }

    void showRewardedVideo() {
        final boolean available = mRewardedVideoAvailable;
        mRewardedVideoAvailable = false;
        reply(new Runnable() {
            @Override
            public void run() {
                if (!available) {
                    mRewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "no ad to show"));
                    return;
                }
                Placement placement = new Placement(DEFAULT_REWARDED_PLACEMENT);
                mRewardedVideoListener.onRewardedVideoAdOpened();
                mRewardedVideoListener.onRewardedVideoAdStarted();
                mRewardedVideoListener.onRewardedVideoAdEnded();
                mRewardedVideoListener.onRewardedVideoAdRewarded(placement);
                mRewardedVideoListener.onRewardedVideoAdClosed();
                loadRewardedVideo();
            }
        });
    }

    void loadInterstitial() {
        reply(new Runnable() {
            @Override
            public void run() {
                IronSourceError error = loadError();
                mInterstitialReady = error == null;
                if (error != null) {
                    mInterstitialListener.onInterstitialAdLoadFailed(error);
                } else {
                    mInterstitialListener.onInterstitialAdReady();
                }
            }
        });
    }

    /**
     * The placement name is ignored here, while the real SDK shows the interstitial with that
     * placement's settings.
     */
    void showInterstitial(String placementName) {
        final boolean ready = mInterstitialReady;
        mInterstitialReady = false;
        reply(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    mInterstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "no ad to show"));
                    return;
                }
                mInterstitialListener.onInterstitialAdOpened();
                mInterstitialListener.onInterstitialAdShowSucceeded();
                mInterstitialListener.onInterstitialAdClosed();
            }
        });
    }

    void loadBanner(final IronSourceBannerLayout banner) {
        reply(new Runnable() {
            @Override
            public void run() {
                if (banner.mBannerListener == null) {
                    return;
                }
                IronSourceError error = loadError();
                if (error != null) {
                    banner.mBannerListener.onBannerAdLoadFailed(error);
                } else {
                    banner.mBannerListener.onBannerAdLoaded();
                }
            }
        });
    }

    /** A live banner opens its page; the user comes back from it after a short while. */
    void clickBanner(final IronSourceBannerLayout banner) {
        if (banner.mBannerListener == null) {
            return;
        }
        banner.mBannerListener.onBannerAdClicked();
        banner.mBannerListener.onBannerAdScreenPresented();
        reply(new Runnable() {
            @Override
            public void run() {
                if (banner.mBannerListener != null) {
                    banner.mBannerListener.onBannerAdScreenDismissed();
                }
            }
        });
    }
}
