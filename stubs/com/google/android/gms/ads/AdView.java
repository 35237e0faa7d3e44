/*
 * Stand-in for Google Mobile Ads (not served here; no network): a banner view that loads when it
 * has an ad unit id and fails otherwise. The stand-in serves its ads itself, so its own class is
 * the adapter class that served them.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener mAdListener;
    private String mAdUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.mWidth * density));
        setMinimumHeight((int) (adSize.mHeight * density));
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.reply(new Runnable() {
            @Override
            public void run() {
                if (mAdListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(mAdUnitId)) {
                    mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                mAdListener.onAdLoaded();
                mAdListener.onAdImpression();
            }
        });
    }

    public String getMediationAdapterClassName() {
        return getClass().getName();
    }
}
