/*
 * Callbacks an app implements to follow a rewarded video through availability changes, opening,
 * start, end, reward, failure to show, click and close; the reward and click callbacks receive a
 * placement name string.
 */
package com.syletia.tolersdk.listener;

import com.syletia.tolersdk.base.TolerError;

public interface RewardedVideoListener {
    public void onRewardedVideoAdOpened();
    public void onRewardedVideoAdClosed();
    public void onRewardedVideoAvailabilityChanged(boolean available);
    public void onRewardedVideoAdStarted();
    public void onRewardedVideoAdEnded();
    public void onRewardedVideoAdRewarded(String placementName);
    public void onRewardedVideoAdShowFailed(TolerError error);
    public void onRewardedVideoAdClicked(String placementName);
}
