/*
 * Connects the MoPub SDK to the shared BaseAdManager contract for rewarded video, interstitial and
 * banner ads. It passes each MoPub callback on to the listeners held by the owning AdManager and
 * reports impressions and clicks to StatManager. init must run first: it records the network,
 * starts MoPub initialization with consent handling, and installs the static rewarded listener,
 * while the first rewarded load waits until initialization finishes. Failed, errored or closed
 * rewarded ads schedule a reload on the inherited handler, and a failed banner asks AdManager for
 * the next banner one minute later. The ad network behind each event is found by reflecting into
 * MoPub's private adapter fields.
 */
package com.syletia.tolersdk.mopub;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.mopub.common.MediationSettings;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.GooglePlayServicesRewardedVideo;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.GooglePlayServicesNative;
import com.mopub.network.Networking;
import com.syletia.stat.StatManager;
import com.syletia.tolersdk.AdConst;
import com.syletia.tolersdk.AdManager;
import com.syletia.tolersdk.base.BaseAdManager;
import com.syletia.tolersdk.lifecycle.LifeCycle;
import com.syletia.tolersdk.rest.AdNetwork;
import com.syletia.tolersdk.rest.AdUnit;
import com.syletia.tolersdk.util.Utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MopubAdManager extends BaseAdManager {

    private static final String TAG = "MopubAdManager";

    private static final String START_PAGE = "start_page";
    private static final int MIN_START_PAGE = 5;

    private static MopubAdManager sInstance = null;

    /**
     * Kept from init so that the delayed rewarded reload runnables can look up the rewarded unit
     * again.
     */
    private AdNetwork mNetwork;

    /**
     * Set only in init; every rewarded load, availability check, show and stat event uses this id
     * rather than any unit passed in.
     */
    private String mRewardVideoAdUnitId;
    private PersonalInfoManager mPersonalInfoManager;
    /**
     * Created by the first loadInterstitial call with that call's unit id, then reused for every
     * later load and show.
     */
    private MoPubInterstitial mMoPubInterstitial;
    /**
     * Built once, on the first loadInterstitial call; it captures that call's context and unit,
     * which its stat events then always report.
     */
    private MoPubInterstitial.InterstitialAdListener mMoPubInterstitialListener;
    /**
     * Banners keyed by unit id, the flag that clear() takes. Entries are weak so the map alone does
     * not keep a view alive.
     */
    private HashMap<String, WeakReference<MoPubView>> mBannerMap = new HashMap<>();

    private MopubAdManager() {

    }

    /**
     * Created lazily on first call and never reset, so every caller shares one interstitial, one
     * banner map and one rewarded unit id.
     */
    public static MopubAdManager getInstance() {
        if (sInstance == null) {
            sInstance = new MopubAdManager();
        }
        return sInstance;
    }

    @Override
    public void init(AdManager adManager, final Activity activity, final AdNetwork network) {
        super.init(adManager, activity, network);
        // The callbacks below read listeners through mAdManager, so it must be set before any of
        // them can fire.
        mAdManager = adManager;
        mNetwork = network;

        // Without a "rewarded" unit the id stays null, and loadRewardedVideo does nothing.
        AdUnit rewardedUnit = network.getUnitByType(AdConst.TYPE_REWARDED_VIDEO);
        mRewardVideoAdUnitId = rewardedUnit == null ? null : rewardedUnit.unit_id;

        // Four mediation adapters are named by class string, so a misspelt name is not caught when
        // compiling.
        List<String> availableNetworks = new ArrayList<>();
        availableNetworks.add("com.mopub.mobileads.GooglePlayServicesRewardedVideo");
        availableNetworks.add("com.mopub.mobileads.FacebookRewardedVideo");
        availableNetworks.add("com.mopub.mobileads.UnityRewardedVideo");
        availableNetworks.add("com.mopub.mobileads.AppLovinRewardedVideo");

        // One Bundle instance, left empty, is handed to all four Google Play Services mediation
        // settings: banner, interstitial, rewarded and native.
        Bundle networkBundle = new Bundle();
        MediationSettings[] sdkMediationSettings = new MediationSettings[] {
                new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(networkBundle),
                new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(networkBundle),
                new GooglePlayServicesRewardedVideo.GooglePlayServicesMediationSettings(networkBundle),
                new GooglePlayServicesNative.GooglePlayServicesMediationSettings(networkBundle)
        };
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(network.app_id)
                .withMediationSettings(sdkMediationSettings)
                .withNetworksToInit(availableNetworks)
                .build();
        // When MoPub returns no manager, consent handling is skipped here and in every consent
        // callback. The change listener is subscribed before initializeSdk, so it is already in
        // place for any status change reported while initialization runs.
        mPersonalInfoManager = MoPub.getPersonalInformationManager();
        if (mPersonalInfoManager != null) {
            mPersonalInfoManager.subscribeConsentStatusChangeListener(initConsentChangeListener());
        }
        // Initialization completes in the callback from initSdkListener, which applies the user
        // agent and starts the first rewarded load.
        MoPub.initializeSdk(activity, sdkConfiguration, initSdkListener(activity, network));

        // Set through a static setter, so a later init call installs a new listener in place of
        // this one.
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {

            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                mRewardedLoadFailed = false;
                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAvailabilityChanged(true);
                }
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                Log.e(TAG, "Rewarded video ad failed to load: " + errorCode.toString());
                // Each load failure schedules another load 5 s later, so a unit that keeps failing
                // is retried about every 5 s while the process runs. The unit looked up here is
                // ignored by loadRewardedVideo.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardedVideo(mContext, mNetwork.getUnitByType(AdConst.TYPE_REWARDED_VIDEO));
                    }
                }, 5000L);
                mRewardedLoadFailed = true;
                // The failure is recorded both in the inherited flag and in the owning AdManager.
                mAdManager.setRewardedLoadFailed();
                StatManager.getInstance().onAdEvent(mContext.getApplicationContext(), "", AdConst.TYPE_REWARDED_VIDEO, 2);
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String adUnitId) {
                Log.d(TAG, "Rewarded video ad impression logged!");
                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAdStarted();
                }
            }

            @Override
            public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                Log.d(TAG, "onRewardedVideoPlaybackError: " + errorCode.toString());
                // A playback error retries on the same 5 s delay but leaves the failure flags and
                // app listeners untouched.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardedVideo(mContext, mNetwork.getUnitByType(AdConst.TYPE_REWARDED_VIDEO));
                    }
                }, 5000L);
            }

            @Override
            public void onRewardedVideoClicked(@NonNull String adUnitId) {
                Log.d(TAG, "Rewarded video ad clicked!");
                if (mAdManager.mRewardedListener != null) {
                    // Reports the placement name stored by the most recent showRewardedVideo call.
                    mAdManager.mRewardedListener.onRewardedVideoAdClicked(mRewardedPlacementName);
                }
                StatManager.getInstance().onAdEvent(mContext, AdConst.SOURCE_MOPUB, mRewardVideoAdUnitId, 1);
            }

            @Override
            public void onRewardedVideoClosed(@NonNull String adUnitId) {
                Log.d(TAG, "Rewarded video ad closed!");
                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAdClosed();
                }
                // After each close the flag is reset and the next ad is requested 2 s later, so a
                // fresh rewarded video is preloaded after every view.
                mRewardedLoadFailed = false;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardedVideo(mContext, mNetwork.getUnitByType(AdConst.TYPE_REWARDED_VIDEO));
                    }
                }, 2000L);
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                Log.d(TAG, "Rewarded video completed!");
                if (mAdManager.mRewardedListener != null) {
                    mAdManager.mRewardedListener.onRewardedVideoAdRewarded(mRewardedPlacementName);
                }
                // Passing null selects the rewarded-video branch of getPlatformFromMopub.
                String platform = getPlatformFromMopub(null);
                StatManager.getInstance().onAdEvent(mContext, platform, mRewardVideoAdUnitId, 0);
            }
        });
    }

    /**
     * Reacts to every status change, whatever the old and new states, by loading the dialog when
     * MoPub says it should be shown. The dialog itself is shown from initDialogLoadListener once
     * it has loaded.
     */
    private ConsentStatusChangeListener initConsentChangeListener() {
        return new ConsentStatusChangeListener() {
            @Override
            public void onConsentStateChange(@NonNull ConsentStatus oldConsentStatus, @NonNull ConsentStatus newConsentStatus, boolean canCollectPersonalInformation) {
                if (mPersonalInfoManager != null && mPersonalInfoManager.shouldShowConsentDialog()) {
                    mPersonalInfoManager.loadConsentDialog(initDialogLoadListener());
                }
            }
        };
    }

    /**
     * A new listener is made for each dialog load; a failed load is only logged and nothing
     * retries it.
     */
    private ConsentDialogListener initDialogLoadListener() {
        return new ConsentDialogListener() {
            public void onConsentDialogLoaded() {
                if (mPersonalInfoManager != null) {
                    mPersonalInfoManager.showConsentDialog();
                }
            }

            public void onConsentDialogLoadFailed(@NonNull MoPubErrorCode errorCode) {
                Log.d(TAG, "onConsentDialogLoadFailed: Consent dialog failed to load.");
            }
        };
    }

    /**
     * Captures the activity and network passed to init, so the first rewarded load uses those
     * rather than the fields.
     */
    private SdkInitializationListener initSdkListener(final Activity activity, final AdNetwork network) {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                if (mPersonalInfoManager != null && mPersonalInfoManager.shouldShowConsentDialog()) {
                    mPersonalInfoManager.loadConsentDialog(initDialogLoadListener());
                }
                // The user agent is rewritten right after initialization, before the first
                // rewarded load below is posted.
                fixUserAgent(activity);
                Log.d(TAG, "onInitializationFinished:\u2460 +" + (Looper.myLooper() == Looper.getMainLooper()));
                Log.d(TAG, "onInitializationFinished: " + Networking.getUserAgent(activity));
                // A 0 ms delay still defers the load to a later pass of the handler's queue,
                // instead of running it inside the init callback.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "onInitializationFinished: " + Networking.getUserAgent(activity));
                        AdUnit rewardedUnit = network.getUnitByType(AdConst.TYPE_REWARDED_VIDEO);
                        if (rewardedUnit != null) {
                            loadRewardedVideo(activity, rewardedUnit);
                        }

                    }
                }, 0);
            }
        };
    }

    // Writes the device's default user agent into MoPub's cached user agent field.
    private void fixUserAgent(Context context) {
        String userAgent = null;
        try {
            // API 17 and up read the default agent without a WebView. Older versions build a
            // WebView only on the main thread, where WebView must be created, and otherwise fall
            // back to the http.agent system property.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } else {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    WebView webview = new WebView(context);
                    userAgent = webview.getSettings().getUserAgentString();
                } else {
                    userAgent = System.getProperty("http.agent");
                }
            }
        } catch (Exception e) {
            // Any failure while reading, including WebView creation, falls back to the JVM's
            // http.agent property, which may be null.
            userAgent = System.getProperty("http.agent");
        }
        String settedUserAgent = null;
        try {
            // Writes the private static field by reflection and reads it back only to log what was
            // stored. A missing class or field, or denied access, is printed, and the field is
            // then left as it was.
            Class<?> clazz = Class.forName("com.mopub.network.Networking");
            Field field = clazz.getDeclaredField("sUserAgent");
            field.setAccessible(true);
            field.set(null, userAgent);
            settedUserAgent = (String) field.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "fixuserAgent: " + userAgent);
        Log.d(TAG, "fixuserAgent: settedUserAgent " + settedUserAgent);
    }

    @Override
    public void loadRewardedVideo(Context context, AdUnit adUnit) {
        Log.d(TAG, "loadRewardedVideo: ");
        // Both arguments are ignored and the id fixed in init is always used, so the unit that the
        // retry runnables look up has no effect on what loads.
        if(mRewardVideoAdUnitId == null){
            return;
        }
        MoPubRewardedVideos.loadRewardedVideo(mRewardVideoAdUnitId);
    }

    @Override
    public boolean isRewardedVideoAvailable() {
        return MoPubRewardedVideos.hasRewardedVideo(mRewardVideoAdUnitId);
    }

    @Override
    public void showRewardedVideo(String placementName) {
        // Stored before showing so the click and reward callbacks can report the placement name.
        mRewardedPlacementName = placementName;
        MoPubRewardedVideos.showRewardedVideo(mRewardVideoAdUnitId);
    }

    @Override
    public void loadInterstitial(final Context context, final AdUnit unit) {
        // The listener and the interstitial are built on the first call only. Later calls reuse
        // both, so the context, unit id and stat unit all come from that first call.
        if (mMoPubInterstitialListener == null) {
            mMoPubInterstitialListener = new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    Log.i(TAG, "Loaded mopub interstitial");
                    mInterstitialLoadFailed = false;
                    if (mAdManager.mInterListener != null) {
                        mAdManager.mInterListener.onInterstitialAdReady();
                    }
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    Log.d(TAG, "mopub show interstitial onError: " + errorCode.toString());
                    // A failed load sets both failure flags but schedules no retry here, unlike
                    // rewarded video.
                    mInterstitialLoadFailed = true;
                    mAdManager.setInterstitialLoadFailed();
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {
                    Log.i(TAG, "mopub Interstitial Ad Impression");
                    if (mAdManager.mInterListener != null) {
                        mAdManager.mInterListener.onInterstitialAdShowSucceeded();
                    }

                    String platform = getPlatformFromMopub(interstitial);
                    StatManager.getInstance().onAdEvent(context, platform, unit.unit_id, 0);
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {
                    if (mAdManager.mInterListener != null) {
                        mAdManager.mInterListener.onInterstitialAdClicked();
                    }

                    String platform = getPlatformFromMopub(interstitial);
                    StatManager.getInstance().onAdEvent(context, platform, unit.unit_id, 1);
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    if (mAdManager.mInterListener != null) {
                        mAdManager.mInterListener.onInterstitialAdClosed();
                    }
                }
            };
        }
        if (mMoPubInterstitial == null) {
            // Built with the inherited mContext, not the context argument.
            mMoPubInterstitial = new MoPubInterstitial(mContext, unit.unit_id);
        }
        // Reattaches the shared listener whenever the interstitial reports a different one, before
        // every load.
        if (mMoPubInterstitialListener != null
                && mMoPubInterstitial.getInterstitialAdListener() != mMoPubInterstitialListener) {
            mMoPubInterstitial.setInterstitialAdListener(mMoPubInterstitialListener);
        }
        mMoPubInterstitial.load();
    }

    @Override
    public boolean isInterstitialReady() {
        // Returns false until loadInterstitial has created the interstitial.
        if (mMoPubInterstitial != null) {
            return mMoPubInterstitial.isReady();
        }
        return false;
    }

    @Override
    public void showInterstitial() {
        // Needs loadInterstitial to have created the interstitial first.
        mMoPubInterstitial.show();
    }

    @Override
    public void showBannerAd(final ViewGroup container, final AdUnit unit) {
        // Each call builds a new 320 x 50 dp view from the inherited context and adds it to the
        // container.
        final Context context = mContext;
        final MoPubView moPubView = new MoPubView(context);
        moPubView.setLayoutParams(new FrameLayout.LayoutParams(Utils.dip2px(context, 320),
                Utils.dip2px(context, 50)));
        moPubView.setAdUnitId(unit.unit_id);
        // Replaces any earlier entry for the same unit id without destroying that view, so clear()
        // afterwards reaches only the newest banner.
        mBannerMap.put(unit.unit_id, new WeakReference<>(moPubView));

        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                Log.d(TAG, "Loaded mopub banner onAdLoaded");
                if (mAdManager.mBannerListener != null) {
                    mAdManager.mBannerListener.onBannerAdLoaded();
                }
                String platform = getPlatformFromMopub(banner);
                StatManager.getInstance().onAdEvent(context, platform, unit.unit_id, 0);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                Log.d(TAG, "mopub show banner onError: " + errorCode.toString());
                // The listener is detached first so this view reports no further events through
                // it.
                moPubView.setBannerAdListener(null);
                // This drops the retries still pending for this container, so only this 60 s retry
                // remains there. Rewarded reloads stay queued.
                mHandler.removeCallbacksAndMessages(container);
                // The retry is tagged with the container as its token, which lets the cancel above
                // find it. It fires after 60 s of uptime and asks AdManager for the next banner;
                // for example, a failure at uptime 100000 ms reloads at 160000 ms.
                mHandler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        mAdManager.loadNextBanner(container, unit);
                    }
                }, container, SystemClock.uptimeMillis() + 60000L);
                // The failed view leaves the container but stays in mBannerMap until clear() runs
                // for its unit id.
                Utils.removeBannerViewToViewGroup(container, moPubView);
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                if (mAdManager.mBannerListener != null) {
                    mAdManager.mBannerListener.onBannerAdClicked();
                }
                String platform = getPlatformFromMopub(banner);
                StatManager.getInstance().onAdEvent(context, platform, unit.unit_id, 1);
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                Log.d(TAG, "onBannerExpanded: ");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                Log.d(TAG, "onBannerCollapsed: ");
            }
        });
        // The view is attached before loading and loadAd is deferred by 1 s. This post carries no
        // token, so removeCallbacksAndMessages(container) does not cancel it.
        container.addView(moPubView);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moPubView.loadAd();
            }
        }, 1000L);
    }

    // Finds the mediated network behind a MoPub ad from its custom event class; null means the rewarded video.
    private String getPlatformFromMopub(Object extra) {
        // An extra of any other non-null type skips reflection and leaves this unset.
        String customClass = "";
        try {
            if(extra instanceof MoPubView ){
                long ts = System.currentTimeMillis();
                MoPubView moPubView = (MoPubView) extra;
                Class<?> moPubViewClass = moPubView.getClass();
                // Follows MoPubView.mCustomEventBannerAdapter to its mCustomEventBanner and takes
                // that object's toString(). A missing field or a null value at either step throws,
                // and the outer catch returns SOURCE_MOPUB.
                Field field = moPubViewClass.getDeclaredField("mCustomEventBannerAdapter");
                field.setAccessible(true);
                Object customEventBannerAdapter = field.get(moPubView);

                Class<?> customEventBannerAdapterClass = customEventBannerAdapter.getClass();
                Field customEventBannerField = customEventBannerAdapterClass.getDeclaredField("mCustomEventBanner");
                customEventBannerField.setAccessible(true);
                Object customEventBanner = customEventBannerField.get(customEventBannerAdapter);
                customClass = customEventBanner.toString();
                Log.d(TAG, "getPlatformFromMopub:banner"+ customClass+ ":cost:"+(System.currentTimeMillis()-ts));
            } else if(extra instanceof MoPubInterstitial){
                long ts = System.currentTimeMillis();
                MoPubInterstitial moPubInterstitial = (MoPubInterstitial) extra;
                Class<?> moPubInterstitialClass = moPubInterstitial.getClass();
                // The same two-step walk, through the interstitial adapter to its
                // mCustomEventInterstitial.
                Field field = moPubInterstitialClass.getDeclaredField("mCustomEventInterstitialAdapter");
                field.setAccessible(true);
                Object customEventInterstitialAdapter = field.get(moPubInterstitial);
                Class<?> customEventInterstitialAdapterClass = customEventInterstitialAdapter.getClass();
                Field customEventInterstitialField = customEventInterstitialAdapterClass.getDeclaredField("mCustomEventInterstitial");
                customEventInterstitialField.setAccessible(true);
                Object customEventInterstitial = customEventInterstitialField.get(customEventInterstitialAdapter);
                customClass = customEventInterstitial.toString();
                Log.d(TAG, "getPlatformFromMopub:MoPubInterstitial"+ customClass+ ":cost:"+(System.currentTimeMillis()-ts));
            } else if(extra == null){
                long ts = System.currentTimeMillis();
                //rewardvideo
                try{
                    // Reads the manager singleton and its ad data, then calls the private
                    // getCustomEvent with the rewarded unit id and takes the class name. For
                    // example, 'class com.mopub.mobileads.GooglePlayServicesRewardedVideo' is
                    // turned by the lowercasing below into 'class
                    // com.mopub.mobileads.googleplayservicesrewardedvideo'.
                    Class<?> managerClass = MoPubRewardedVideoManager.class;
                    Field instanceField = managerClass.getDeclaredField("sInstance");
                    instanceField.setAccessible(true);
                    Object manager = instanceField.get(null);
                    Field adDataField = managerClass.getDeclaredField("mRewardedAdData");
                    adDataField.setAccessible(true);
                    Object adData = adDataField.get(manager);
                    Method method = adData.getClass().getDeclaredMethod("getCustomEvent", String.class);
                    method.setAccessible(true);
                    Object customEvent = method.invoke(adData, mRewardVideoAdUnitId);
                    customClass = customEvent.getClass().toString();
                    Log.d(TAG, "getPlatformFromMopub:rewardvideo"+ customClass+ ":cost:"+(System.currentTimeMillis()-ts));
                }catch(Exception e) {
                    Log.e(TAG, "getPlatformFromMopub:rewardvideo", e);
                }

            }



        } catch (Exception e) {
            Log.e(TAG, "getPlatformFromMopub: ", e);
            return AdConst.SOURCE_MOPUB;
        }

        // Lowercased before the inherited getPlatformFromClassName matches it, with SOURCE_MOPUB
        // passed as its second argument.
        customClass = customClass.toLowerCase();
        return getPlatformFromClassName(customClass, AdConst.SOURCE_MOPUB);
    }

    @Override
    public void onLifeCycleChange(LifeCycle event) {
        // The event holds the activity weakly, and the event is dropped once the activity has been
        // collected. Only CREATED, PAUSED and RESUMED are forwarded to MoPub; any other state is
        // ignored.
        Activity activity = event.activity.get();
        if (activity == null) {
            return;
        }
        switch (event.state) {
            case CREATED:
                MoPub.onCreate(activity);
                break;
            case PAUSED:
                MoPub.onPause(activity);
                break;
            case RESUMED:
                MoPub.onResume(activity);
                break;
        }
    }

    @Override
    public void clear(String flag) {
        try {
            // flag is a banner unit id, and an unknown id does nothing. The entry is removed even
            // when its view was already collected, and any exception from destroy is swallowed.
            WeakReference<MoPubView> bannerRef = mBannerMap.get(flag);
            if (bannerRef != null) {
                if (bannerRef.get() != null) {
                    bannerRef.get().destroy();
                }
                mBannerMap.remove(flag);
            }
        } catch (Exception e) {

        }
    }
}
