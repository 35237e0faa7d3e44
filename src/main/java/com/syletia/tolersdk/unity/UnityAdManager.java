/*
 * Bridges Unity Ads rewarded video into the shared AdManager. init starts the Unity SDK with the
 * network's app id and a single inner listener. showRewardedVideo plays an ad through the
 * manager's current activity and logs a stat event. The listener turns Unity callbacks into calls
 * on the manager's rewarded listener, and reports errors through setRewardedLoadFailed. The
 * listener callbacks need the mAdManager set by init.
 */
package com.syletia.tolersdk.unity;

import android.app.Activity;
import android.util.Log;

import com.syletia.stat.StatManager;
import com.syletia.tolersdk.AdConst;
import com.syletia.tolersdk.AdManager;
import com.syletia.tolersdk.base.BaseAdManager;
import com.syletia.tolersdk.rest.AdNetwork;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdManager extends BaseAdManager {

    public static final String TAG = "UnityAdManager";

    private static UnityAdManager sInstance;

    private UnityAdsListener mAdListener = new UnityAdsListener();

    private UnityAdManager() {
    }

    /**
     * Created on first call and reused afterwards.
     */
    public static UnityAdManager getInstance() {
        if(sInstance == null) {
            sInstance = new UnityAdManager();
        }
        return sInstance;
    }

    @Override
    public void init(AdManager adManager, Activity activity, AdNetwork network) {
        mAdManager = adManager;
        // Cleared here so a failure from an earlier setup does not carry over.
        mRewardedLoadFailed = false;
        // The false argument turns off test mode.
        UnityAds.initialize(activity, network.app_id, mAdListener, false);
        UnityAds.setDebugMode(false);
    }

    @Override
    public boolean isRewardedVideoAvailable() {
        // Asks Unity whether an ad is ready.
        return UnityAds.isReady();
    }

    @Override
    public void showRewardedVideo(String placementName) {
        // Does nothing when no ad is ready or the manager has no activity.
        if(UnityAds.isReady()) {
            Activity activity = mAdManager.getActivity();
            if(activity != null) {
                // The placement name is not passed to Unity; it is stored so the completion
                // callback can report it.
                mRewardedPlacementName = placementName;
                UnityAds.show(activity);
                StatManager.getInstance().onAdEvent(activity, AdConst.SOURCE_UNITY, AdConst.TYPE_REWARDED_VIDEO, 0);
            }
        }
    }

    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            Log.i(TAG, "Unity Loaded rewarded video ");

            // A ready ad clears any earlier failure before availability is announced.
            mRewardedLoadFailed = false;
            if(mAdManager.mRewardedListener != null) {
                mAdManager.mRewardedListener.onRewardedVideoAvailabilityChanged(true);
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.i(TAG, "Unity rewarded video onUnityAdsStart");
            if(mAdManager.mRewardedListener != null) {
                mAdManager.mRewardedListener.onRewardedVideoAdStarted();
            }
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // COMPLETED leads to a reward and SKIPPED to a close; any other finish state notifies
            // nothing.
            if(finishState == UnityAds.FinishState.COMPLETED) {
                if(mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAdRewarded(mRewardedPlacementName);
                }
            } else if(finishState == UnityAds.FinishState.SKIPPED) {
                if(mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAdClosed();
                }
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Log.i(TAG, "Unity onUnityAdsError");
            // The local flag and the manager are both told, so both sides record the failure.
            mRewardedLoadFailed = true;
            mAdManager.setRewardedLoadFailed();
        }
    }
}
