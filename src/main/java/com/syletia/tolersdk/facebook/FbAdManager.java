/*
 * Drives Facebook rewarded video, interstitial and banner ads through one shared instance, which
 * keeps one rewarded ad object and one interstitial ad object. Each SDK listener forwards events
 * to the listeners held on the AdManager passed to init. Each listener also reports clicks (code
 * 1) and impressions (code 0) to StatManager, and records load failures both in the base-class
 * flags and on AdManager. init must run before any ad callback fires, because every callback
 * dereferences mAdManager. A closed rewarded video reloads itself, while a failed banner hands its
 * container and unit back to AdManager.loadNextBanner.
 */
package com.syletia.tolersdk.facebook;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.syletia.stat.StatManager;
import com.syletia.tolersdk.AdConst;
import com.syletia.tolersdk.AdManager;
import com.syletia.tolersdk.base.BaseAdManager;
import com.syletia.tolersdk.rest.AdNetwork;
import com.syletia.tolersdk.rest.AdUnit;
import com.syletia.tolersdk.util.Utils;

/**
 * Facebook interstitial ad, rewarded video ad, banner ad
 *
 */

public class FbAdManager extends BaseAdManager {
    public static final String TAG = "FbAdManager";

    /**
     * The ads are held strongly, so a loaded ad stays until it is shown, whatever the garbage
     * collector does.
     */
    private InterstitialAd mInterAd;
    private RewardedVideoAd mRewardedAd;

    private static FbAdManager sInstance;

    /**
     * Creates the instance on first call and returns the same one afterwards, so ad objects and
     * flags are shared by every caller.
     */
    public static FbAdManager getInstance() {
        if (sInstance == null)
            sInstance = new FbAdManager();

        return sInstance;
    }

    /**
     * Does not call super.init, so the base fields that method sets, mContext and the IronSource
     * presence flag, stay at their defaults for this instance.
     */
    @Override
    public void init(AdManager adManager, Activity activity, AdNetwork adNetwork) {
        mAdManager = adManager;

        Context context = activity.getApplicationContext();
        // Only the rewarded unit is preloaded here; interstitials and banners wait for their own
        // load or show calls.
        AdUnit unit = adNetwork.getUnitByType(AdConst.TYPE_REWARDED_VIDEO);
        if (unit != null)
            loadRewardedVideo(context, unit);
    }

    @Override
    public void loadRewardedVideo(final Context context, final AdUnit unit) {
        RewardedVideoAd ad;
        // An earlier ad is reused. Its unit id was fixed when it was created, so a different unit
        // passed later is not applied.
        if (mRewardedAd != null) {
            ad = mRewardedAd;
        } else {
            ad = new RewardedVideoAd(context, unit.unit_id);
            mRewardedAd = ad;
        }

        // A final alias is needed so the close callback below can call loadAd on this same object.
        final RewardedVideoAd rewardedVideoAd = ad;

        // A new listener is set on every call, and it captures this call's context and unit for
        // StatManager events, even when the ad object itself is reused.
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded video ad failed to load
                Log.e(TAG, "Rewarded video ad failed to load: "
                        + adError.getErrorMessage());
                // Sets the local flag and also notifies AdManager, so both this manager and the
                // coordinator see the failure.
                mRewardedLoadFailed = true;

                mAdManager.setRewardedLoadFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                mRewardedLoadFailed = false;

                // Listeners on AdManager are optional, so each callback checks for null before
                // forwarding.
                if (mAdManager.mRewardedListener != null)
                    mAdManager.mRewardedListener.onRewardedVideoAvailabilityChanged(true);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d(TAG, "Rewarded video ad clicked!");

                if (mAdManager.mRewardedListener != null)
                    mAdManager.mRewardedListener.onRewardedVideoAdClicked
                            (mRewardedPlacementName);

                StatManager.getInstance().onAdEvent(context, AdConst.SOURCE_FB, unit.unit_id,
                        1);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Rewarded video ad impression logged!");

                // The logged impression is reported to callers as the start of the rewarded video.
                if (mAdManager.mRewardedListener != null)
                    mAdManager.mRewardedListener.onRewardedVideoAdStarted();

                StatManager.getInstance().onAdEvent(context, AdConst.SOURCE_FB, unit.unit_id,
                        0);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "Rewarded video completed!");
                // Completion is reported as the reward, tagged with the placement name stored by
                // showRewardedVideo.
                if (mAdManager.mRewardedListener != null)
                    mAdManager.mRewardedListener.onRewardedVideoAdRewarded
                            (mRewardedPlacementName);
            }

            @Override
            public void onRewardedVideoClosed() {
                // The rewarded video ad was closed, load the next one
                Log.d(TAG, "Rewarded video ad closed!");
                if (mAdManager.mRewardedListener != null)
                    mAdManager.mRewardedListener.onRewardedVideoAdClosed();
                mRewardedLoadFailed = false;

                // Reloads right after close, so the next show has a fresh ad; the listener set
                // above stays attached for that load.
                rewardedVideoAd.loadAd();
            }
        });

        // Clearing the flag before loading means an earlier failure does not linger while the new
        // request is pending.
        mRewardedLoadFailed = false;
        ad.loadAd();
    }

    @Override
    public boolean isRewardedVideoAvailable() {
        // True only when an ad exists and the SDK reports it as loaded.
        return mRewardedAd != null && mRewardedAd.isAdLoaded();
    }

    @Override
    public void showRewardedVideo(String placementName) {
        // Does nothing if no rewarded ad was ever created, and it does not check isAdLoaded;
        // callers use isRewardedVideoAvailable for that.
        if (mRewardedAd != null) {
            // The name is stored before show so the click and reward callbacks fired during
            // playback report it.
            mRewardedPlacementName = placementName;
            mRewardedAd.show();
        }
    }

    @Override
    public void loadInterstitial(final Context context, final AdUnit unit) {
        InterstitialAd ad;
        // As with rewarded video, an earlier interstitial object is reused, and its original unit
        // id stays in effect.
        if (mInterAd != null) {
            ad = mInterAd;
        } else {
            ad = new InterstitialAd(context.getApplicationContext(), unit.unit_id);
            mInterAd = ad;
        }

        // The listener is set only when no ad is loaded yet, but loadAd below runs in both cases.
        if (!ad.isAdLoaded()) {
            ad.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.i(TAG, "Facebook Interstitial Ad Impression");
                    if (mAdManager.mInterListener != null)
                        mAdManager.mInterListener.onInterstitialAdShowSucceeded();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (mAdManager.mInterListener != null)
                        mAdManager.mInterListener.onInterstitialAdClosed();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d(TAG, "facebook show interstitial onError: "
                            + adError.getErrorMessage());
                    // The failure is recorded locally and on AdManager, just as in the rewarded
                    // path.
                    mInterstitialLoadFailed = true;
                    mAdManager.setInterstitialLoadFailed();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.i(TAG, "Loaded Facebook interstitial");
                    mInterstitialLoadFailed = false;
                    if (mAdManager.mInterListener != null)
                        mAdManager.mInterListener.onInterstitialAdReady();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    if (mAdManager.mInterListener != null)
                        mAdManager.mInterListener.onInterstitialAdClicked();
                    StatManager.getInstance().onAdEvent(context, AdConst.SOURCE_FB,
                            unit.unit_id, 1);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    StatManager.getInstance().onAdEvent(context, AdConst.SOURCE_FB,
                            unit.unit_id, 0);
                }
            });
        }

        ad.loadAd();
    }

    @Override
    public boolean isInterstitialReady() {
        // Ready only when an interstitial exists and the SDK reports it as loaded.
        return mInterAd != null && mInterAd.isAdLoaded();
    }

    @Override
    public void showInterstitial() {
        // Shows without checking readiness; isInterstitialReady is the check.
        if (mInterAd != null)
            mInterAd.show();
    }

    /**
     * Each call builds a new AdView that is not kept in a field, so the view lives only through
     * its listener and, once loaded, the container.
     */
    @Override
    public void showBannerAd(final ViewGroup container, final AdUnit unit) {
        final Context context = container.getContext().getApplicationContext();
        // The SDK's 50-unit-high banner size is used for every unit.
        final AdView adView = new AdView(context, unit.unit_id, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "facebook show banner onError: "
                        + adError.getErrorMessage());
                // The listener is detached and the failed view destroyed, so it sends no further
                // callbacks before the same container and unit go to loadNextBanner.
                adView.setAdListener(null);
                adView.destroy();

                mAdManager.loadNextBanner(container, unit);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Loaded facebook banner onAdLoaded");

                // The container receives the view only after a successful load, so a failed
                // attempt leaves it unchanged.
                Utils.fillBannerViewToViewGroup(adView, container);

                if (mAdManager.mBannerListener != null)
                    mAdManager.mBannerListener.onBannerAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (mAdManager.mBannerListener != null)
                    mAdManager.mBannerListener.onBannerAdClicked();
                // Clicks go to StatManager with code 1, and impressions below with code 0,
                // matching the other ad types.
                StatManager.getInstance().onAdEvent(context, AdConst.SOURCE_FB,
                        unit.unit_id, 1);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                StatManager.getInstance().onAdEvent(context, AdConst.SOURCE_FB,
                        unit.unit_id, 0);
            }
        });

        // Loading starts only after the listener is attached, so the load result always reaches
        // it.
        adView.loadAd();
    }
}
