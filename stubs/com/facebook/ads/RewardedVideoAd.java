/*
 * Stand-in for Facebook Audience Network (not served here; no network): a rewarded video that
 * plays impression, completed and closed on show.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void play() {
        mAdListener.onLoggingImpression(this);
        mAdListener.onRewardedVideoCompleted();
        mAdListener.onRewardedVideoClosed();
    }
}
