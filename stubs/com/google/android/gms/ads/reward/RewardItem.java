/*
 * Stand-in for Google Mobile Ads (not served here; no network): the reward that a watched video
 * earns.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
