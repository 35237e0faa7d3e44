/*
 * Drives Google Mobile Ads rewarded, interstitial and banner units for one configured network on
 * behalf of AdManager. init starts the Mobile Ads and MoPub SDKs and preloads the network's
 * rewarded unit. One shared rewarded ad and one interstitial ad object are reused across loads.
 * Each SDK callback becomes the matching AdManager listener call and StatManager event. Rewarded
 * and interstitial failures set the base class's failed flags and hand control back to AdManager,
 * which decides whether the app hears of the failure, and banner failures go to AdManager to try
 * the next source.
 */
package com.syletia.tolersdk.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.syletia.stat.StatManager;
import com.syletia.tolersdk.AdConst;
import com.syletia.tolersdk.AdManager;
import com.syletia.tolersdk.base.BaseAdManager;
import com.syletia.tolersdk.rest.AdNetwork;
import com.syletia.tolersdk.rest.AdUnit;
import com.syletia.tolersdk.util.Utils;

public class AdmobManager extends BaseAdManager {
    private static final String TAG = "AdmobAdManager";
    @SuppressLint("StaticFieldLeak")
    private static AdmobManager sInstance;
    /**
     * Shared rewarded ad from MobileAds, fetched on the first rewarded load and reused for every
     * later load and show.
     */
    private RewardedVideoAd mRewardedVideo;
    /**
     * Built on the first interstitial load with that unit's id; later loads reuse this object, so
     * the id set at that time stays in place.
     */
    private InterstitialAd mInterAd;

    private AdmobManager() {

    }

    public static AdmobManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdmobManager();
        }
        return sInstance;
    }

    @Override
    public void init(AdManager adManager, Activity activity, AdNetwork network) {
        super.init(adManager, activity, network);
        mAdManager = adManager;
        // Mobile Ads is started with the network's app_id before the rewarded preload below.
        MobileAds.initialize(mContext, network.app_id);


        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").build();
        MoPub.initializeSdk(mContext, sdkConfiguration, null);



        // Only the rewarded unit is preloaded here; interstitials and banners load when AdManager
        // asks for them.
        AdUnit adUnit = network.getUnitByType(AdConst.TYPE_REWARDED_VIDEO);
        if (adUnit != null) {
            loadRewardedVideo(mContext, adUnit);
        }



    }


    @Override
    public void loadRewardedVideo(final Context context, final AdUnit unit) {
        if (mRewardedVideo == null) {
            mRewardedVideo = MobileAds.getRewardedVideoAdInstance(mContext);
        }
        // The listener is replaced on every call, so callbacks use the context and unit of the
        // most recent load.
        mRewardedVideo.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG, "Loaded admob rewarded video ");
                // Clears the flag so AdManager no longer counts this source as failed.
                mRewardedLoadFailed = false;

                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAvailabilityChanged(true);
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.i(TAG, "Loaded admob rewarded video onRewardedVideoAdOpened");
                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAdOpened();
                }
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.i(TAG, "Loaded admob rewarded video onRewardedVideoStarted");
                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAdStarted();
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.i(TAG, "Loaded admob rewarded video onRewardedVideoAdClosed");
                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAdClosed();
                }
                // A new video starts loading with the same unit as soon as the shown one closes.
                mRewardedLoadFailed = false;
                mRewardedVideo.loadAd(unit.unit_id, new AdRequest.Builder().build());
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.i(TAG, "Loaded admob rewarded video onRewarded");
                if (mAdManager.mRewardedListener != null) {
                    // Passes the placement name that showRewardedVideo stored just before calling
                    // show.
                    mAdManager.mRewardedListener.onRewardedVideoAdRewarded(mRewardedPlacementName);
                }
                // The reward stat is keyed by the mediation adapter class name, with SOURCE_ADMOB
                // as the second argument, and by the unit id.
                StatManager.getInstance().onAdEvent(context, getPlatformFromClassName(mRewardedVideo.getMediationAdapterClassName(), AdConst.SOURCE_ADMOB), unit.unit_id, 0);

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.i(TAG, "Loaded admob rewarded video onRewardedVideoAdLeftApplication");
            }

            // On failure the same unit is requested again at once. The source is then flagged as
            // failed, and AdManager checks whether every rewarded source has failed before it
            // tells the app.
            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.i(TAG, "Loaded admob rewarded video onRewardedVideoAdFailedToLoad");
                //尝试再次加载
                mRewardedVideo.loadAd(unit.unit_id, new AdRequest.Builder().build());
                mRewardedLoadFailed = true;
                mAdManager.setRewardedLoadFailed();
                // Sent for every failed attempt of this source, whether or not AdManager reported
                // a final failure.
                StatManager.getInstance().onAdEvent(mContext.getApplicationContext(), "",  AdConst.TYPE_REWARDED_VIDEO, 2);
            }

            @Override
            public void onRewardedVideoCompleted() {
                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAdEnded();
                }
            }
        });
        // Clearing the flag before loading keeps a source whose load is in progress from being
        // counted as failed.
        mRewardedLoadFailed = false;
        mRewardedVideo.loadAd(unit.unit_id, new AdRequest.Builder().build());

    }

    @Override
    public boolean isRewardedVideoAvailable() {
        return mRewardedVideo != null && mRewardedVideo.isLoaded();
    }

    @Override
    public void showRewardedVideo(String placementName) {
        // Calls show whether or not a video is loaded; AdManager calls this only after this
        // source's isRewardedVideoAvailable returned true.
        if (mRewardedVideo != null) {
            mRewardedPlacementName = placementName;
            mRewardedVideo.show();
        }
    }

    @Override
    public void loadInterstitial(final Context context,final AdUnit  unit) {
        if (mInterAd == null) {
            mInterAd = new InterstitialAd(mContext);
            mInterAd.setAdUnitId(unit.unit_id);
        }
        // When an ad is already loaded, nothing is requested and the existing listener stays;
        // otherwise the listener is replaced so that callbacks use the current context and unit.
        if (!mInterAd.isLoaded()) {
            mInterAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.i(TAG, "Load admob interstitial error " + errorCode);
                    // This path does not retry a failed load; the flag and AdManager's check
                    // decide whether the app hears of the failure.
                    mInterstitialLoadFailed = true;
                    mAdManager.setInterstitialLoadFailed();
                }

                @Override
                public void onAdLoaded() {
                    Log.i(TAG, "Loaded admob interstitial :" + unit.unit_id);
                    mInterstitialLoadFailed = false;
                    if (mAdManager.mInterListener != null) {
                        mAdManager.mInterListener.onInterstitialAdReady();
                    }
                }

                @Override
                public void onAdImpression() {
                    Log.i(TAG, "Admob Interstitial Ad Impression");
                    if (mAdManager.mInterListener != null) {
                        // The app sees the impression, not the show call, as the successful show.
                        mAdManager.mInterListener.onInterstitialAdShowSucceeded();
                    }
                    StatManager.getInstance().onAdEvent(context, getPlatformFromClassName(mInterAd.getMediationAdapterClassName(), AdConst.SOURCE_ADMOB),unit.unit_id, 0);

                }

                @Override
                public void onAdClicked() {
                    if (mAdManager.mInterListener != null) {
                        mAdManager.mInterListener.onInterstitialAdClicked();
                    }
                    // Same stat as the impression, but with 1 as the last argument.
                    StatManager.getInstance().onAdEvent(context, getPlatformFromClassName(mInterAd.getMediationAdapterClassName(), AdConst.SOURCE_ADMOB), unit.unit_id, 1);
                }

                @Override
                public void onAdClosed() {
                    if (mAdManager.mInterListener != null) {
                        mAdManager.mInterListener.onInterstitialAdClosed();
                    }
                }

            });
            // The request goes to the ad unit id that was set when mInterAd was built.
            mInterAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean isInterstitialReady() {
        return mInterAd != null && mInterAd.isLoaded();
    }

    @Override
    public void showInterstitial() {
        if (mInterAd != null) {
            mInterAd.show();
        }
    }

    @Override
    public void showBannerAd(final ViewGroup container, final AdUnit unit) {
        // A new AdView is created and added to the container on every call, including the
        // fallbacks started from onAdFailedToLoad, which first takes the failed view out.
        final AdView adView = new AdView(mContext);
        // Every unit gets the fixed AdSize.BANNER size.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unit.unit_id);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Loaded admob banner onAdLoaded");
                if (mAdManager.mBannerListener != null) {
                    mAdManager.mBannerListener.onBannerAdLoaded();
                }
            }

            @Override
            public void onAdImpression() {
                StatManager.getInstance().onAdEvent(mContext, getPlatformFromClassName(adView.getMediationAdapterClassName(), AdConst.SOURCE_ADMOB), unit.unit_id, 0);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "adbmob show banner onError: " + errorCode);
                // Detaching the listener stops further callbacks from the failed view, and the view
                // leaves the container before the next source is tried.
                adView.setAdListener(null);
                Utils.removeBannerViewToViewGroup(container, adView);
                // unit is the unit that failed; AdManager uses its source to pick the next banner,
                // or retries it when only one banner is configured.
                mAdManager.loadNextBanner(container, unit);
            }

            @Override
            public void onAdClicked() {
                if (mAdManager.mBannerListener != null) {
                    mAdManager.mBannerListener.onBannerAdClicked();
                }
                StatManager.getInstance().onAdEvent(mContext, getPlatformFromClassName(adView.getMediationAdapterClassName(), AdConst.SOURCE_ADMOB), unit.unit_id, 1);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {

            }
        });
        final AdRequest adRequest = new AdRequest.Builder().build();

        // The view is attached before its load starts, so a failure can remove it from this same
        // container.
        container.addView(adView);
        // mHandler comes from the base class; the load runs 1000 ms after the view is added.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adView.loadAd(adRequest);
            }
        }, 1000);
    }
}
