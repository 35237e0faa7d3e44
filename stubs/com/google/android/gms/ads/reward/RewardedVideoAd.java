/*
 * Stand-in for Google Mobile Ads (not served here; no network): a rewarded video that loads when
 * it has an ad unit id, stays loaded until shown, and on show plays opened, started, completed,
 * rewarded and closed.
 */
package com.google.android.gms.ads.reward;

import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener mListener;
    private boolean mLoaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest request) {
        MobileAds.reply(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    mListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                mLoaded = true;
                mListener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        MobileAds.reply(new Runnable() {
            @Override
            public void run() {
                mListener.onRewardedVideoAdOpened();
                mListener.onRewardedVideoStarted();
                mListener.onRewardedVideoCompleted();
                mListener.onRewarded(new RewardItem() {
                });
                mListener.onRewardedVideoAdClosed();
            }
        });
    }

    public String getMediationAdapterClassName() {
        return getClass().getName();
    }
}
