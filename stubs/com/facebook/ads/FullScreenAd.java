/*
 * Stand-in for Facebook Audience Network (not served here; no network): a full-screen ad that
 * loads when it has a placement id and stays loaded until shown. Only its caller holds it.
 */
package com.facebook.ads;

abstract class FullScreenAd implements Ad {
    private final String mPlacementId;
    private boolean mLoaded;

    FullScreenAd(String placementId) {
        mPlacementId = placementId;
    }

    abstract AdListener getListener();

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
                    getListener().onError(FullScreenAd.this, error);
                    return;
                }
                mLoaded = true;
                getListener().onAdLoaded(FullScreenAd.this);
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
