/*
 * Stand-in for the MoPub SDK (not served here; no network): an interstitial that loads when it has an ad unit id, stays ready until shown, and plays
 * shown and dismissed on show. The ad is served through the Google Play Services adapter, which
 * mCustomEventInterstitialAdapter holds once it loads.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.text.TextUtils;

import com.mopub.common.MoPub;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    /** Holds the mediated network's interstitial that served the ad. */
    static class CustomEventInterstitialAdapter {
        private final Object mCustomEventInterstitial = new GooglePlayServicesInterstitial();
    }

    private final String mAdUnitId;
    private InterstitialAdListener mListener;
    private CustomEventInterstitialAdapter mCustomEventInterstitialAdapter;
    private boolean mReady;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public InterstitialAdListener getInterstitialAdListener() {
        return mListener;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void load() {
        MoPub.reply(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mAdUnitId)) {
                    mListener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.MISSING_AD_UNIT_ID);
                    return;
                }
                mCustomEventInterstitialAdapter = new CustomEventInterstitialAdapter();
                mReady = true;
                mListener.onInterstitialLoaded(MoPubInterstitial.this);
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (!mReady) {
            return;
        }
        mReady = false;
        MoPub.reply(new Runnable() {
            @Override
            public void run() {
                mListener.onInterstitialShown(MoPubInterstitial.this);
                mListener.onInterstitialDismissed(MoPubInterstitial.this);
            }
        });
    }
}
