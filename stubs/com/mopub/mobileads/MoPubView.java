/*
 * Stand-in for the MoPub SDK (not served here; no network): a banner view that loads when it has an ad unit id and fails otherwise. The ad is served
 * through the Google Play Services adapter, which mCustomEventBannerAdapter holds once it loads.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mopub.common.MoPub;

public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    /** Holds the mediated network's banner that served the ad. */
    static class CustomEventBannerAdapter {
        private final Object mCustomEventBanner = new GooglePlayServicesBanner();
    }

    private String mAdUnitId;
    private BannerAdListener mBannerAdListener;
    private CustomEventBannerAdapter mCustomEventBannerAdapter;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        mBannerAdListener = listener;
    }

    public void loadAd() {
        MoPub.reply(new Runnable() {
            @Override
            public void run() {
                if (mBannerAdListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(mAdUnitId)) {
                    mBannerAdListener.onBannerFailed(MoPubView.this, MoPubErrorCode.MISSING_AD_UNIT_ID);
                    return;
                }
                mCustomEventBannerAdapter = new CustomEventBannerAdapter();
                mBannerAdListener.onBannerLoaded(MoPubView.this);
            }
        });
    }

    /**
     * Stops the banner's callbacks and takes it off the screen.
     */
    public void destroy() {
        mBannerAdListener = null;
        mCustomEventBannerAdapter = null;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
