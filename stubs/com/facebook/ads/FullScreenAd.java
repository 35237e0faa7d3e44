/*
 * Stand-in for Facebook Audience Network (not served here; no network): a full-screen ad that
 * loads when it has a placement id and stays loaded until shown. Only its caller holds it.
 */
package com.facebook.ads;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String mPlacementId;
    private boolean mLoaded;
    L mAdListener;

    FullScreenAd(String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(L adListener) {
        mAdListener = adListener;
    }

    /** Plays the ad's callbacks in their order once it is shown. */
    abstract void play();

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public void loadAd() {
        AdSettings.reply(new Runnable() {
            @Override
            public void run() {
                AdError error = AdSettings.loadError(mPlacementId);
                if (error != null) {
                    mAdListener.onError(FullScreenAd.this, error);
                    return;
                }
                mLoaded = true;
                mAdListener.onAdLoaded(FullScreenAd.this);
            }
        });
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        AdSettings.reply(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });
    }
}
