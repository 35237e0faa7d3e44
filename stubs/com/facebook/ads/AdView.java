/*
 * Stand-in for Facebook Audience Network (not served here; no network): a banner view that loads
 * when it has a placement id and fails otherwise; a loaded banner logs its impression, a destroyed
 * one answers nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String mPlacementId;
    private AdListener mAdListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        setMinimumHeight((int) (adSize.mHeight * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void destroy() {
        mAdListener = null;
    }

    public void loadAd() {
        AdSettings.reply(new Runnable() {
            @Override
            public void run() {
                if (mAdListener == null) {
                    return;
                }
                AdError error = AdSettings.loadError(mPlacementId);
                if (error != null) {
                    mAdListener.onError(AdView.this, error);
                    return;
                }
                mAdListener.onAdLoaded(AdView.this);
                mAdListener.onLoggingImpression(AdView.this);
            }
        });
    }
}
