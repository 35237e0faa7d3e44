/*
 * Stand-in for Google Mobile Ads (not served here; no network): an interstitial that loads when it
 * has an ad unit id, stays loaded until shown, and plays opened, impression and closed on show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

public class InterstitialAd {
    private AdListener mAdListener;
    private String mAdUnitId;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void loadAd(AdRequest request) {
        MobileAds.reply(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mAdUnitId)) {
                    mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                mLoaded = true;
                mAdListener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        MobileAds.reply(new Runnable() {
            @Override
            public void run() {
                mAdListener.onAdOpened();
                mAdListener.onAdImpression();
                mAdListener.onAdClosed();
            }
        });
    }

    public String getMediationAdapterClassName() {
        return getClass().getName();
    }
}
