/*
 * Callbacks an app implements to hear when a banner ad loads, fails to load or is clicked.
 */
package com.syletia.tolersdk.listener;

import com.syletia.tolersdk.base.TolerError;

public interface BannerListener {
    public void onBannerAdLoaded();
    public void onBannerAdLoadFailed(TolerError error);
    public void onBannerAdClicked();
}
