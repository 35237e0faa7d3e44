/*
 * Routes an app's ad requests across the networks listed in a loaded AdConfig, using for each
 * AdUnit the per-source BaseAdManager that AdFactory returns and skipping sources that have none.
 * init must run first: it loads the config, initializes each network's manager and only then lets
 * activity lifecycle events fan out to those managers. The interstitial and rewarded load calls
 * ask every not-ready source at once, while their show calls take the first ready unit in config
 * order. Source managers call back into the public listener fields and into loadNextBanner and the
 * set...LoadFailed methods, which decide when a failure reaches the app.
 */
package com.syletia.tolersdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.ads.AdSettings;
import com.syletia.stat.StatManager;
import com.syletia.tolersdk.base.AdFactory;
import com.syletia.tolersdk.base.BaseAdManager;
import com.syletia.tolersdk.base.TolerError;
import com.syletia.tolersdk.lifecycle.LifeCycle;
import com.syletia.tolersdk.lifecycle.LifeCycleManager;
import com.syletia.tolersdk.lifecycle.LifeCycleState;
import com.syletia.tolersdk.listener.BannerListener;
import com.syletia.tolersdk.listener.InterstitialListener;
import com.syletia.tolersdk.listener.RewardedVideoListener;
import com.syletia.tolersdk.rest.AdConfig;
import com.syletia.tolersdk.rest.AdConfigLoader;
import com.syletia.tolersdk.rest.AdNetwork;
import com.syletia.tolersdk.rest.AdUnit;

import java.lang.ref.WeakReference;

public class AdManager {
    public static final String TAG = "AdManager";

    /**
     * Public so source managers can deliver callbacks directly; each may be null, and users check
     * before calling.
     */
    public BannerListener mBannerListener;
    public InterstitialListener mInterListener;
    public RewardedVideoListener mRewardedListener;

    private static AdManager sInstance = new AdManager();
    private AdConfig mAdConfig;
    /**
     * Held weakly so the singleton does not keep the activity passed to init alive; read through
     * getActivity.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * Set last in init, so lifecycle events that arrive before or during init are dropped.
     */
    private boolean mInitialized = false;

    private AdManager() {

        addTestDevice();
        LifeCycleManager.getInstance().setLifeCycleListener(new LifeCycleManager.LifeCycleListener() {
            @Override
            public void onActivityPaused(Activity activity) {
                onLifeCycleChanged(LifeCycleState.PAUSED, activity, null);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                onLifeCycleChanged(LifeCycleState.CREATED, activity, bundle);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                onLifeCycleChanged(LifeCycleState.RESUMED, activity, null);
            }
        });


    }

    /**
     * Sends each lifecycle event to the manager of every configured network, wrapped in a new
     * LifeCycle per manager; mAdConfig is null before init, which the early return guards.
     */
    private void onLifeCycleChanged(LifeCycleState state, Activity activity, Bundle bundle) {
        if (!mInitialized) {
            return;
        }
        for (AdNetwork network : mAdConfig.ads) {
            BaseAdManager manager = AdFactory.getManager(network.source);
            if (manager != null) {
                manager.onLifeCycleChange(new LifeCycle(state, activity, bundle));
            }
        }
    }

    public static AdManager getInstance() {
        return sInstance;
    }

    /**
     * The config is loaded synchronously before any network is touched, so mAdConfig is set for
     * the loop below; the show, load and failure methods read mAdConfig directly and need init to
     * have run.
     */
    public void init(Activity activity) {
        final Context context = activity.getApplicationContext();
        mActivityRef = new WeakReference<>(activity);
        AdConfigLoader loader = new AdConfigLoader();
        loader.load(context);
        mAdConfig = loader.getConfig();

        for (AdNetwork network : mAdConfig.ads) {
            BaseAdManager manager = AdFactory.getManager(network.source);
            if (manager == null) {
                continue;
            }
            manager.init(this, activity, network);
        }

        StatManager.getInstance().onEvent(activity.getBaseContext(), "app_open");
        mInitialized = true;
    }

    /**
     * Shows from the first rewarded unit, in config order, whose source reports an available
     * video, and does nothing if none does.
     */
    public void showRewardedVideo(String placementName) {
        Log.i(TAG, "show Rewarded Video...");
        for (AdUnit adUnit : mAdConfig.mRewards) {
            BaseAdManager manager = AdFactory.getManager(adUnit.source);
            if (manager != null && manager.isRewardedVideoAvailable()) {
                manager.showRewardedVideo(placementName);
                break;
            }
        }
    }

    public boolean isRewardedVideoAvailable() {
        for (AdUnit adUnit : mAdConfig.mRewards) {
            BaseAdManager manager = AdFactory.getManager(adUnit.source);
            if (manager != null && manager.isRewardedVideoAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a load on every interstitial unit whose source is not already ready, so several
     * sources may be loading at once; loadRewardedVideo follows the same pattern.
     */
    public void loadInterstitial(Context context) {
        Log.i(TAG, "load Interstitial...");
        for (AdUnit adUnit : mAdConfig.mInters) {
            BaseAdManager manager = AdFactory.getManager(adUnit.source);
            if (manager != null && !manager.isInterstitialReady()) {
                manager.loadInterstitial(context, adUnit);
            }
        }

    }

    public void loadRewardedVideo(Context context) {
        Log.i(TAG, "load RewardedVideo...");
        for (AdUnit adUnit : mAdConfig.mRewards) {
            BaseAdManager manager = AdFactory.getManager(adUnit.source);
            if (manager != null && !manager.isRewardedVideoAvailable()) {
                manager.loadRewardedVideo(context, adUnit);
            }
        }
    }

    public boolean isInterstitialReady() {
        for (AdUnit adUnit : mAdConfig.mInters) {
            BaseAdManager manager = AdFactory.getManager(adUnit.source);
            if (manager != null && manager.isInterstitialReady()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows only the first ready interstitial in config order.
     */
    public void showInterstitial(String placementName) {
        Log.i(TAG, "show Interstitial...");
        for (AdUnit adUnit : mAdConfig.mInters) {
            BaseAdManager manager = AdFactory.getManager(adUnit.source);
            if (manager != null && manager.isInterstitialReady()) {
                manager.showInterstitial();
                break;
            }
        }
    }

    /**
     * Shows the first banner unit that has a manager, without checking readiness; when that source
     * fails, its failure callback continues through loadNextBanner.
     */
    public void loadBanner(ViewGroup container, String placementName) {
        Log.i(TAG, "show Banner...");
        for (AdUnit adUnit : mAdConfig.mBanners) {
            BaseAdManager manager = AdFactory.getManager(adUnit.source);
            if (manager != null) {
                manager.showBannerAd(container, adUnit);
                break;
            }
        }
    }

    /**
     * Runs after a banner source fails. With one banner unit the same unit is retried. Otherwise
     * the list is scanned, and the first unit with a manager that comes after the failed unit's
     * source is shown: for banners [admob, fb, unity] and a failure from admob, fb is shown. If
     * the failed source is last, matches nothing or has no later unit with a manager, control
     * reaches the failure stat at the end.
     */
    public void loadNextBanner(ViewGroup container, AdUnit currentUnit) {
        if (mAdConfig.mBanners.size() == 1) {
            AdUnit adUnit = mAdConfig.mBanners.get(0);
            BaseAdManager manager = AdFactory.getManager(adUnit.source);
            if (manager != null) {
                manager.showBannerAd(container, adUnit);
                return;
            }
        } else {
            boolean needNext = false;
            for (AdUnit adUnit : mAdConfig.mBanners) {
                if (TextUtils.equals(adUnit.source, currentUnit.source)) {
                    needNext = true;
                    // Every unit that shares the failed source is skipped, not only the first one.
                    continue;
                }
                BaseAdManager manager = AdFactory.getManager(adUnit.source);
                if (manager != null) {
                    if (needNext) {
                        manager.showBannerAd(container, adUnit);
                        return;
                    }
                }
            }
        }
        // Reached only when no further banner was started; the stat carries TYPE_BANNER and 2, as
        // the other load-failure stats do.
        StatManager.getInstance().onAdEvent(container.getContext(), "", AdConst.TYPE_BANNER, 2);
    }


    public void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        mRewardedListener = rewardedVideoListener;
    }


    public void setInterstitialListener(InterstitialListener interListener) {
        mInterListener = interListener;
    }

    public void setBannerListener(BannerListener listener) {
        mBannerListener = listener;
    }

    /**
     * Called by a source manager after it sets mRewardedLoadFailed; nothing is checked when no
     * rewarded listener is set.
     */
    public void setRewardedLoadFailed() {
        if (mRewardedListener == null) {
            return;
        }
        // Starts true, so an empty rewarded list, or one in which no unit has a manager, also
        // reports failure.
        boolean failedFlag = true;
        for (AdUnit adUnit : mAdConfig.mRewards) {
            BaseAdManager manager = AdFactory.getManager(adUnit.source);
            if (manager != null && !manager.mRewardedLoadFailed) {
                failedFlag = false;
                break;
            }
        }
        if (failedFlag) {
            mRewardedListener.onRewardedVideoAdShowFailed(new TolerError(-1));
        }
    }

    /**
     * The listener and the stats hear of a failure only when every config unit with a manager is
     * flagged failed, as in setRewardedLoadFailed.
     */
    public void setInterstitialLoadFailed() {
        // An empty interstitial list falls straight through to both failure reports.
        for (AdUnit adUnit : mAdConfig.mInters) {
            BaseAdManager manager = AdFactory.getManager(adUnit.source);
            if (manager != null && !manager.mInterstitialLoadFailed) {
                return;
            }
        }
        if (mInterListener != null) {
            mInterListener.onInterstitialAdLoadFailed(new TolerError(-1));
        }
        // Skipped once the weakly held activity is gone.
        if (getActivity() != null) {
            StatManager.getInstance().onAdEvent(getActivity().getApplicationContext(), "", AdConst.TYPE_INTERSTITIAL, 2);
        }
    }

    public void addTestDevice(String deviceId) {
        AdSettings.addTestDevice(deviceId);
    }

    private void addTestDevice() {
        AdSettings.addTestDevice("c954cc33-eea1-4b3d-a055-56fc2f810f9d");
        AdSettings.addTestDevice("1C7F9FC2993143EBF8B1017AE593FCF8");
    }

    /**
     * Returns null if init has not run or the activity has been garbage collected.
     */
    public Activity getActivity() {

        if (mActivityRef == null || mActivityRef.get() == null) {
            return null;
        }
        return mActivityRef.get();
    }
}
