package com.syletia.tolersdk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSource;
import com.syletia.tolersdk.AdConst;
import com.syletia.tolersdk.AdManager;
import com.syletia.tolersdk.lifecycle.LifeCycle;
import com.syletia.tolersdk.rest.AdNetwork;
import com.syletia.tolersdk.rest.AdUnit;

/**
 * A base class for ad manager, implement the ad manager with some required methods
 *
 */

public class BaseAdManager {
    protected Handler mHandler; //A handler bound to the creating thread's looper
    protected Activity mContext;
    public boolean mRewardedLoadFailed; //True if rewarded load failed
    public boolean mInterstitialLoadFailed; //True if interstitial load failed
    public String mRewardedPlacementName; //Current played rewarded placement name
    private boolean mIronSourceExist; //True if iron source sdk class found

    protected AdManager mAdManager;

    /**
     * Subclass singletons are built by whichever thread first calls getInstance, and the handler
     * binds to that thread's looper.
     */
    public BaseAdManager() {
        mHandler = new Handler(Looper.myLooper());
    }

    /**
     * Init ad network sdk
     */
    public void init(AdManager adManager, Activity context, AdNetwork network) {
        // This probe decides whether onLifeCycleChange forwards pause and resume. If the class is
        // absent, the flag stays false and the trace is only printed. Subclasses that override
        // init without calling super skip the probe.
        try {
            Class.forName("com.ironsource.mediationsdk.IronSourceObject");
            mIronSourceExist = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        mContext = context;
    }

    /**
     * Return ad platform string value from the given class name,
     * however if not be able to know the platform return the defaultPlatform
     */
    @NonNull
    protected String getPlatformFromClassName(String className, String defaultPlatform) {
        // Matching is done on the lower-cased name, so "Google" also maps to admob. The first
        // match wins: a name containing both "google" and "facebook" gives "admob".
        String lowerName = className.toLowerCase();
        // An empty name maps to "mopub" rather than to defaultPlatform.
        if (TextUtils.isEmpty(lowerName))
            return AdConst.SOURCE_MOPUB;
        else if (lowerName.contains("google"))
            return AdConst.SOURCE_ADMOB;
        else if (lowerName.contains("facebook"))
            return AdConst.SOURCE_FB;
        else if (lowerName.contains("ironsource"))
            return AdConst.SOURCE_IRONSOURCE;
        else if (lowerName.contains("unity"))
            return AdConst.SOURCE_UNITY;
        else if (lowerName.contains("applovin"))
            return AdConst.SOURCE_APPLOVIN;

        return defaultPlatform;
    }

    /**
     * load rewarded video
     * @param context application context
     * @param unit rewarded unit
     */
    public void loadRewardedVideo(Context context, AdUnit unit) {
    }

    /**
     * Return true if rewarded video loaded
     */
    public boolean isRewardedVideoAvailable() {
        // Base stubs report nothing loaded, and load or show does nothing until a subclass
        // overrides them.
        return false;
    }

    /**
     * Show rewarded video in the given placement name
     */
    public void showRewardedVideo(String placementName) {
    }

    /**
     * load interstitial ad
     * @param context application context
     * @param unit interstitial unit
     */
    public void loadInterstitial(Context context, AdUnit unit) {
    }

    /**
     * @return true if interstitial ad loaded
     */
    public boolean isInterstitialReady() {
        return false;
    }

    /**
     * Show interstitial ad
     */
    public void showInterstitial() {
    }

    /**
     * @param container a container which show the ad view
     * @param unit banner ad unit
     */
    public void showBannerAd(ViewGroup container, AdUnit unit) {}

    /**
     * Pass the life cycle event to sdk
     */
    public void onLifeCycleChange(LifeCycle lifeCycle) {
        // The activity is held weakly, so nothing is forwarded once it has been collected. Only
        // PAUSED and RESUMED are passed on; other states are ignored.
        if (mIronSourceExist) {
            Activity activity = lifeCycle.activity.get();
            if (activity == null)
                return;

            switch (lifeCycle.state) {
                case PAUSED:
                    IronSource.onPause(activity);
                    break;
                case RESUMED:
                    IronSource.onResume(activity);
                    break;
                default:
                    break;
            }
        }
    }

    public void clear(String placement) {
    }
}
