/*
 * Stand-in for Facebook Audience Network (not served here; no network): a full-screen ad that
 * loads when it has a placement id and stays loaded until shown. The SDK holds each ad from its
 * load until it is shown.
 */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

abstract class HeldAd implements Ad {
    private static final Set<HeldAd> sHeld = new HashSet<>();

    private final String mPlacementId;
    private boolean mLoaded;

    HeldAd(String placementId) {
        mPlacementId = placementId;
    }

    abstract AdListener getListener();

    /** Plays the ad's callbacks in their order once it is shown. */
    abstract void play();

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public void loadAd() {
        sHeld.add(this);
        AdSettings.reply(new Runnable() {
            @Override
            public void run() {
                AdError error = AdSettings.loadError(mPlacementId);
                if (error != null) {
                    sHeld.remove(HeldAd.this);
                    getListener().onError(HeldAd.this, error);
                    return;
                }
                mLoaded = true;
                getListener().onAdLoaded(HeldAd.this);
            }
        });
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        sHeld.remove(this);
        AdSettings.reply(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });
    }
}
