/*
 * Stand-in for the IronSource SDK (not served here; no network): the view a banner shows in. A tap
 * opens the ad's page.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener mBannerListener;

    IronSourceBannerLayout(Activity activity, EBannerSize size) {
        super(activity);
        setMinimumHeight((int) (size.mHeight * getResources().getDisplayMetrics().density));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                IronSourceObject.getInstance().clickBanner(IronSourceBannerLayout.this);
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        mBannerListener = listener;
    }
}
