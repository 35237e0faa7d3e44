/*
 * Adapts the IronSource mediation SDK to the BaseAdManager contract used by AdManager, covering
 * rewarded video, interstitial and banner ads. init starts the SDK and installs the rewarded
 * listener. The load and show methods install listeners that forward SDK events to the callback
 * fields on the shared AdManager and report shows, rewards and clicks to StatManager. State shared
 * across calls is the mAdManager reference set in init, the load-failed flags, and the rewarded
 * placement name that showRewardedVideo stores and the reward and click callbacks read back. init
 * must run before any other method, since every callback dereferences mAdManager.
 */
package com.syletia.tolersdk.ironsource;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.EBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.syletia.stat.StatManager;
import com.syletia.tolersdk.AdConst;
import com.syletia.tolersdk.AdManager;
import com.syletia.tolersdk.base.BaseAdManager;
import com.syletia.tolersdk.rest.AdNetwork;
import com.syletia.tolersdk.rest.AdUnit;
import com.syletia.tolersdk.util.Utils;

public class IsAdManager extends BaseAdManager {
    public static final String TAG = "IsAdManager";

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static IsAdManager sInstance = null;

    /**
     * A fixed user id passed to IronSource.setUserId in init, the same for every install.
     */
    private final String userId = "is_user_id";

    public static IsAdManager getInstance() {
        if (sInstance == null) {
            sInstance = new IsAdManager();
        }
        return sInstance;
    }

    @Override
    public void init(final AdManager adManager, final Activity activity, AdNetwork network) {
        // Stored first because every listener below reaches callbacks and failure hooks through
        // mAdManager.
        this.mAdManager = adManager;
        // The application context outlives the activity, and the rewarded listener captures it for
        // its StatManager calls.
        Context ctx = activity.getApplicationContext();

        // Set before init so the id is already in place when the SDK starts.
        IronSource.setUserId(userId);
        IronSource.init(activity, network.app_id);
        IronSource.shouldTrackNetworkState(ctx, true);

        // Only the rewarded unit is set up here, because interstitial and banner listeners are
        // installed only by loadInterstitial and showBannerAd. If the network has no rewarded
        // unit, no rewarded listener is installed.
        AdUnit unit = network.getUnitByType(AdConst.TYPE_REWARDED_VIDEO);
        if (unit != null) {
            loadRewardedVideo(ctx, unit);
        }
    }

    @Override
    public boolean isRewardedVideoAvailable() {
        // Asks the SDK directly instead of keeping a local flag, so the answer follows
        // IronSource's own state.
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void loadRewardedVideo(final Context context, final AdUnit unit) {
        // Replaces any earlier rewarded listener. This method sends no load request, and
        // availability arrives through onRewardedVideoAvailabilityChanged.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                Log.i(TAG, "ironsource rewarded video Opened");
                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAdOpened();
                }
            }

            /**
             * Invoked when the RewardedVideo ad view has closed.
             * The user is about to return to the application after closing RewardedVideo ad.
             **/
            @Override
            public void onRewardedVideoAdClosed() {
                Log.i(TAG, "ironsource rewarded video Closed");
                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAdClosed();
                }
                // Cleared after a close so that an earlier show failure does not stay recorded.
                mRewardedLoadFailed = false;
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.i(TAG, "ironsource AvailabilityChanged " + available);
                // Any availability report, true or false, resets the failure flag, and only a show
                // failure sets it.
                mRewardedLoadFailed = false;
                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAvailabilityChanged(available);
                }
            }

            @Override
            public void onRewardedVideoAdStarted() {
                Log.i(TAG, "ironsource rewarded video started");
                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAdStarted();
                }
            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.i(TAG, "ironsource rewarded video onRewarded");
                if (mAdManager.mRewardedListener != null) {
                    // Passes the name stored by showRewardedVideo, not the SDK's Placement
                    // argument.
                    mAdManager.mRewardedListener.onRewardedVideoAdRewarded(mRewardedPlacementName);
                }
                // Rewards are logged with event code 0 against the unit captured when this
                // listener was installed.
                StatManager.getInstance().onAdEvent(context, AdConst.SOURCE_IRONSOURCE,
                        unit.unit_id, 0);
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                Log.i(TAG, "ironsource rewarded video onRewardedVideoAdFailedToLoad");
                // Sets the local flag and tells AdManager, but rewarded listeners get no callback
                // for this failure.
                mRewardedLoadFailed = true;
                mAdManager.setRewardedLoadFailed();
            }

            // fires when video ad clicked
            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Log.d(TAG, "Rewarded video ad clicked!");
                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAdClicked(mRewardedPlacementName);
                }
                // Clicks log event code 1, the same code that interstitial and banner clicks use.
                StatManager.getInstance().onAdEvent(context, AdConst.SOURCE_IRONSOURCE,
                        unit.unit_id, 1);
            }
        });

        mRewardedLoadFailed = false;
    }

    @Override
    public void showRewardedVideo(String name) {
        mRewardedPlacementName = name;
        IronSource.showRewardedVideo();
    }

    @Override
    public boolean isInterstitialReady() {
        return IronSource.isInterstitialReady();
    }

    @Override
    public void loadInterstitial(final Context context, final AdUnit unit) {
        // This replaces any earlier interstitial listener. A load or show failure sets
        // mInterstitialLoadFailed and tells AdManager.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override

            public void onInterstitialAdLoadFailed(IronSourceError error) {
                Log.w(TAG, "ironsource interstitial error code : " + error.getErrorCode() + " msg : " + error.getErrorMessage());
                mInterstitialLoadFailed = true;
                mAdManager.setInterstitialLoadFailed();
            }

            @Override

            public void onInterstitialAdOpened() {


            }

            @Override

            public void onInterstitialAdClosed() {
                // Only forwards the close, and no new load is requested here.
                if (mAdManager.mInterListener != null) {
                    mAdManager.mInterListener.onInterstitialAdClosed();
                }
            }

            @Override

            public void onInterstitialAdShowSucceeded() {
                Log.i(TAG, "ironsource Interstitial Ad ShowSucceeded");
                if (mAdManager.mInterListener != null) {
                    mAdManager.mInterListener.onInterstitialAdShowSucceeded();
                }
                // For interstitials, a successful show logs event code 0 and a click logs event
                // code 1.
                StatManager.getInstance().onAdEvent(context, AdConst.SOURCE_IRONSOURCE,
                        unit.unit_id, 0);
            }

            /**
             * Invoked when the Interstitial Ad Unit has failed to open.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                mInterstitialLoadFailed = true;
                mAdManager.setInterstitialLoadFailed();
            }

            @Override
            public void onInterstitialAdClicked() {
                if (mAdManager.mInterListener != null) {
                    mAdManager.mInterListener.onInterstitialAdClicked();
                }
                StatManager.getInstance().onAdEvent(context, AdConst.SOURCE_IRONSOURCE,
                        unit.unit_id, 1);
            }

            @Override

            public void onInterstitialAdReady() {
                Log.i(TAG, "ironsource InterstitialAd Ready ");
                // Cleared only when an ad becomes ready, so a failure stays recorded until the
                // next successful load.
                mInterstitialLoadFailed = false;
                if (mAdManager.mInterListener != null) {
                    mAdManager.mInterListener.onInterstitialAdReady();
                }

            }

        });

        // Called after the listener is set so the ready or failure result reaches the new
        // listener.
        IronSource.loadInterstitial();
    }

    @Override
    public void showInterstitial() {
        // Always shows under the fixed placement name Game_Screen. The rewarded placement name is
        // not used here.
        IronSource.showInterstitial("Game_Screen");
    }

    @Override
    public void showBannerAd(final ViewGroup container, final AdUnit unit) {
        // A banner needs an Activity. If AdManager has none, nothing is created and no listener is
        // told.
        final Activity activity = mAdManager.getActivity();
        if (activity == null) {
            return;
        }
        // Each call builds a new layout, so the reload in onBannerAdScreenDismissed also gets a
        // fresh one.
        final IronSourceBannerLayout bannerLayout = IronSource.createBanner(activity, EBannerSize.BANNER);
        bannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // The layout is put into the container only after it loads, so a failed load never
                // touches the container.
                Utils.fillBannerViewToViewGroup(bannerLayout, container);
                if (mAdManager.mBannerListener != null) {
                    mAdManager.mBannerListener.onBannerAdLoaded();
                }
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // AdManager.loadNextBanner gets the same container and unit before this layout is
                // destroyed.
                mAdManager.loadNextBanner(container, unit);
                IronSource.destroyBanner(bannerLayout);
            }

            @Override
            public void onBannerAdClicked() {
                if (mAdManager.mBannerListener != null) {
                    mAdManager.mBannerListener.onBannerAdClicked();
                }
                // Banner events use the Activity as their context, while rewarded and interstitial
                // events use the context passed to their load method.
                StatManager.getInstance().onAdEvent(activity, AdConst.SOURCE_IRONSOURCE,
                        unit.unit_id, 1);
            }

            @Override
            public void onBannerAdLeftApplication() {
            }

            @Override
            public void onBannerAdScreenPresented() {
                StatManager.getInstance().onAdEvent(activity, AdConst.SOURCE_IRONSOURCE,
                        unit.unit_id, 0);
            }

            @Override
            public void onBannerAdScreenDismissed() {
                // The layout is destroyed when its full-screen view is dismissed, and a new banner
                // is loaded into the container in its place.
                IronSource.destroyBanner(bannerLayout);
                showBannerAd(container, unit);
            }

        });

        // The listener is attached before loading so the load result is not missed.
        IronSource.loadBanner(bannerLayout);
    }
}
